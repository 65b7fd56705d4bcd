/*
 * A text sprite. It registers with SimpleSpriteManager and, on each update, draws its string with
 * the stored colour, position and mode unless hidden.
 */
package obbetor.offel.protect;

//字体精灵

class simpleString extends simpleBase {

	// 字符串
	String m_string;

		// 坐标
	int m_x;// 标准中心点x
	int m_y;// 标准中心点y

	int m_color;// 颜色
	int m_mode;// 绘图模式

	boolean m_isHide;

	// 构造函数

	public simpleString(String str, int x, int y, float drawlvl, int color,
			int mode) {
		m_string = str;

		m_x = x;
		m_y = y;

		m_drawlvl = drawlvl;
		m_color = color;
		m_mode = mode;
		
		SimpleSpriteManager.addSimpleSprite(this);
		
		m_isHide=false;
	}

	// 由批量来进行的及时渲染
	
	@Override
	public void update()
	{
		// The string, colour and mode are fixed after construction; only visibility can change.
		if(!m_isHide)
		GameInfo.drawString(m_string, m_color, m_x, m_y, m_mode);
	}

	// 释放图资源
	
	@Override
	public void free() {
		SimpleSpriteManager.m_spList.remove(this);
	}

	@Override
	public void setShow() {
		m_isHide=false;
		
	}

	@Override
	public void setHide() {
		m_isHide=true;
		
	}

}
