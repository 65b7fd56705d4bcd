/*
 * A filled rectangle sprite with optional translucency. It registers itself with
 * SimpleSpriteManager and draws on each update. An alpha of 255 is drawn as opaque; any other
 * value turns on the translucent path.
 */
package obbetor.offel.protect;

class simpleRect extends simpleBase {

	int m_x;
	int m_y;
	int m_w;
	int m_h;
	int m_color;
	
	int m_toumingdu;
	boolean m_isTouming;

	// 构造函数

	public simpleRect(int x, int y, int w, int h, float drawlvl, int color) {

		m_x = x;
		m_y = y;
		m_w = w;
		m_h = h;

		m_drawlvl = drawlvl;

		m_color = color;
		
		m_isTouming=false;
		
		SimpleSpriteManager.addSimpleSprite(this);

	}

	// 设置透明度，255为不透明

	public void setToumingdu(int toumingdu) {
		// Only exactly 255 counts as opaque; every other value, including 0, is drawn through the
		// alpha path.
		if(toumingdu==255)
		{
			m_isTouming=false;
			m_toumingdu=toumingdu;
		}
		else
		{
			m_isTouming=true;
			m_toumingdu=toumingdu;
		}
	}

	public void setH(int h) {
		m_h = h;
	}

	// 由批量来进行的及时渲染

	@Override
	public void update() {
		if(!m_isTouming)
		{
		GameInfo.fillRect(m_x, m_y, m_w, m_h, m_color);
		GameInfo.setAlpha(255);
		}
		else
		{
			// Alpha is set before filling and reset to 255 afterwards, so the translucency does
			// not carry over to later draws.
			GameInfo.setAlpha(m_toumingdu);
			GameInfo.fillRect(m_x, m_y, m_w, m_h, m_color);
			GameInfo.setAlpha(255);
		}
	}

	// 释放图资源

	@Override
	public void free() {
		SimpleSpriteManager.m_spList.remove(this);
	}

}
