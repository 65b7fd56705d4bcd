/*
 * Draws a non-negative integer as a row of digit sprites, centred in a box of width m_w starting
 * at m_x. setNumber splits the value into digits, frees the old sprites and builds one sprite per
 * digit. Subclasses change the digit step through initwh, the image through newyigesp, and add
 * extra entries through addgang.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class number0 {
	public ArrayList m_list = new ArrayList();
	public ArrayList m_spList = new ArrayList();
	int m_number;
	int m_x;
	int m_y;
	int m_w;
	int m_iw;
	int m_ih;
	int m_sx;
	float m_drawlvl;
	public number0(int num,int x,int y,int w,float drawlvl)
	{
		m_number = num;
		m_x = x;
		m_y = y;
		m_w = w;
		// Must run before setNumber, which uses m_iw to centre the row.
		initwh();
		m_drawlvl = drawlvl;
		setNumber(m_number);
	}
	public void setHide()//设为隐藏
	{
		for(int i = 0; i < m_spList.size(); i ++)
		{
			((simpleSpriteClip)m_spList.get(i)).setHide();
		}
	}
	public void setShow()//设为可视
	{
		for(int i = 0; i < m_spList.size(); i ++)
		{
			((simpleSpriteClip)m_spList.get(i)).setShow();
		}
	}
	public void initwh()
	{
			m_iw = 20;
			m_ih = 22;
	}
	public simpleSpriteClip newyigesp(int num,int i)
	{
		return new simpleSpriteClip("m0shuzi1", 12, 1, num,
				m_sx + m_iw*i, m_y, m_drawlvl);
	}
	public void addgang()
	{
	}
	public void setNumber(int num)
	{
		m_number = num;
		m_list.clear();
		int temp = m_number;
		addgang();
		while(true)
		{
			// Digits are added least significant first; a value of 0 still gives one digit.
			m_list.add(temp%10);
			if(temp < 10)
				break;
			temp = temp / 10;
		}
		// Example: 3800 in width 170 at x 330 takes 4*20 = 80, so m_sx = 330 + (170-80)/2 = 375.
		m_sx = m_x + (m_w - m_list.size()*m_iw)/2;
		
		for(int i = 0; i < m_spList.size(); i ++)
		{
			((simpleBase)m_spList.get(i)).free();
		}
		m_spList.clear();
		
		for(int i = 0; i < m_list.size(); i ++)
		{
			// Reading the list backward puts the most significant digit on the left.
			temp = (Integer)m_list.get(m_list.size() - i - 1);
			simpleSpriteClip tempSp = newyigesp(temp, i);
			m_spList.add(tempSp);
		}
	}
	public void free()
	{
		for(int i = 0; i < m_spList.size(); i ++)
		{
			((simpleBase)m_spList.get(i)).free();
		}
	}
}
