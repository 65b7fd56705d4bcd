/*
 * Uses a 13-pixel digit step and the m0shuzi2 image, while setNumber's centring stays the same.
 */
package obbetor.offel.protect;

class numberSmall extends number0{

	public numberSmall(int num, int x, int y, int w, float drawlvl) {
		super(num, x, y, w, drawlvl);
	}
	@Override
	public void initwh()
	{
		m_iw = 13;
		m_ih = 14;
	}
	@Override
	public simpleSpriteClip newyigesp(int num,int i)
	{
		return new simpleSpriteClip("m0shuzi2", 10, 1, num,
				m_sx + m_iw*i, m_y, m_drawlvl);
	}
}
