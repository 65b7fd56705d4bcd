/*
 * Shows one frame from a sprite sheet cut into an even grid of wCount columns and hCount rows.
 * Frame size comes from dividing the bitmap size by the counts, and the clip origin comes from the
 * frame index in row-major order. SetDrawData moves the sprite and changes frame in one call.
 */
package obbetor.offel.protect;

//裁剪精灵

class simpleSpriteClip extends simpleBase {

	myBitmap m_myBitmap;// 图

	// 坐标
	int m_x;
	int m_y;
	
	int m_cx;// clip坐标x
	int m_cy;// clip坐标y

	// 裁剪关键数据
	int m_wCount;
	int m_hCount;
	int m_frame;
	
	int m_w;
	int m_h;
	
	boolean m_isHide;

	// 构造函数

	public simpleSpriteClip(String name,int wCount,int hCount,int frame,float x,float y,float drawlvl
	) {
		GameInfo.myCreateImage(GameActivity.gamecanvas,"images/"+name,name,true);
		m_myBitmap = GameInfo.getMyBitmap(name);


		m_x = (int) x;
		m_y = (int) y;
		
		m_drawlvl=drawlvl;
		
		m_wCount=wCount;
		m_hCount=hCount;
		m_frame=frame;
		
		// Integer division, so any leftover pixels at the right or bottom edge of the sheet are
		// never shown. wCount and hCount must be non-zero.
		m_w=m_myBitmap.getWidth()/m_wCount;
		m_h=m_myBitmap.getHeight()/m_hCount;
		
		// For wCount 4, frame 6 and m_w 32: m_cx = (6 % 4) * 32 = 64 and m_cy = (6 / 4) * m_h =
		// m_h, which is column 2 of row 1.
		m_cx=m_frame%m_wCount*m_w;
		m_cy=m_frame/m_wCount*m_h;

		SimpleSpriteManager.addSimpleSprite(this);
		
		m_isHide=false;
	}
	
	// 由外界传数据进来显示
	
	public void SetDrawData(float x,float y,int frame)
	{
		m_frame=frame;
		m_x=(int)x;
		m_y=(int)y;
		// The clip origin is recomputed from the new frame using the same formula as the
		// constructor.
		m_cx=m_frame%m_wCount*m_w;
		m_cy=m_frame/m_wCount*m_h;
	}
	
	// 由批量来进行的及时渲染
	
	@Override
	public void update()
	{
		
		if(!m_isHide)
		GameInfo.drawBitmap(m_myBitmap.m_Bitmap, m_x, m_y, m_cx, m_cy, m_w, m_h, GameInfo.MODE_TOP);
	}

	// 释放图资源
	
	@Override
	public void free() {
		SimpleSpriteManager.m_spList.remove(this);
		m_myBitmap.free();
	}

	@Override
	public void setHide() {
		m_isHide=true;
	}

	@Override
	public void setShow() {
		m_isHide=false;
	}

}
