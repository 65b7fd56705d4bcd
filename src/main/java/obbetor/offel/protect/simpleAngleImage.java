/*
 * A sprite drawn rotated about a centre point. The constructor loads "images/" + name, caches the
 * bitmap size and registers with SimpleSpriteManager. Each update draws at m_angle unless hidden.
 * free() unregisters and releases the bitmap.
 */
package obbetor.offel.protect;

class simpleAngleImage extends simpleBase {

	String m_name;

	myBitmap m_myBitmap;

	// angle
	int m_angle=0;
	
	// 要显示的中心点坐标
	int m_midx;
	int m_midy;

	boolean m_isHide;
	
	int m_w;
	int m_h;

	public simpleAngleImage(String name,int midx, int midy, float drawlvl) {
		m_name = name;
		
		GameInfo.myCreateImage(GameActivity.gamecanvas,"images/"+name,name,true);
		m_myBitmap = GameInfo.getMyBitmap(m_name);

		m_midx=midx;
		m_midy=midy;
		
		m_drawlvl=drawlvl;

		SimpleSpriteManager.addSimpleSprite(this);
		
		m_isHide=false;	
		m_w=m_myBitmap.getWidth();
		m_h=m_myBitmap.getHeight();
	}
	
	@Override
	public void update()
	{
		// setAngle only stores the value; the change shows on the next update.
		if(!m_isHide)
		GameInfo.drawTranImg(m_myBitmap.m_Bitmap, m_midx, m_midy, m_angle, GameInfo.MODE_MID_MID);
	}
	
	
	public void setAngle(int angle)
	{
		m_angle=angle;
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
