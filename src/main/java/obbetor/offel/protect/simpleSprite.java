/*
 * A single-image sprite. The constructor loads "images/" + name, stores the position, registers
 * with SimpleSpriteManager and caches the bitmap size. update draws the image from its top
 * position, or scaled once setFangsuo has been called. setFangsuoFlase returns it to unscaled
 * drawing.
 */
package obbetor.offel.protect;

//单一贴图精灵

class simpleSprite extends simpleBase {

	String m_name;// 图片名

	myBitmap m_myBitmap;// 图

	// 坐标
	int m_x;
	int m_y;
	
	//放缩倍数
	float m_fangsuoW;
	float m_fangsuoH;
	
	boolean m_isfangsuo;
	
	boolean m_isHide;
	
	int m_w;//宽
	int m_h;//高

	// 构造函数

	public simpleSprite(String name,
							float x
							,float y
							, float drawlvl
							) {
		m_name = name;
		
		GameInfo.myCreateImage(GameActivity.gamecanvas,"images/"+name,name,true);
		m_myBitmap = GameInfo.getMyBitmap(m_name);

		// Float coordinates are truncated toward zero: 10.7 becomes 10.
		m_x = (int) x;
		m_y = (int) y;
		
		m_drawlvl=drawlvl;

		SimpleSpriteManager.addSimpleSprite(this);
		
		m_isHide=false;
		
		m_fangsuoW=1;
		m_fangsuoH=1;
		m_isfangsuo=false;
		// These are the unscaled bitmap sizes; getWidth and getHeight do not reflect setFangsuo.
		m_w=m_myBitmap.getWidth();
		m_h=m_myBitmap.getHeight();
	}
	
	// 由批量来进行的及时渲染
	
	@Override
	public void update()
	{
		
		if(!m_isHide)
		{
		if(!m_isfangsuo)
			GameInfo.drawBitmap(m_myBitmap.m_Bitmap, m_x, m_y, GameInfo.MODE_TOP);
		else
			GameInfo.myDrawScaleImg(m_myBitmap.m_Bitmap, m_x, m_y,m_fangsuoW,m_fangsuoH);
		}
	}
	
	
	public void setFangsuo(float fsW ,float fsH)
	{
		m_fangsuoW=fsW;
		m_fangsuoH=fsH;
		m_isfangsuo=true;
	}
	
	public void setFangsuoFlase()
	{
		m_fangsuoW=1;
		m_fangsuoH=1;
		m_isfangsuo=false;
	}

	public void setXY(float x,float y)
	{
			// Truncated to int in the same way as in the constructor.
			m_x=(int)x;
			m_y=(int)y;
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

	public float getWidth() {
		return m_w;
	}

	public float getHeight() {
		return m_h;
	}

}
