/*
 * Draws a diamond icon, a small number and a blinking two-frame arrow from one origin point, and
 * registers a per-tick callback on the shared game object to swap the arrow frames; free()
 * unregisters it.
 */
package obbetor.offel.protect;

class zuanshiNumber
{
	simpleSprite[] m_arrowSp = new simpleSprite[2];
	int m_state = 0;

	update m_update = new update();
	boolean m_isHide = false;

	int m_x;
	int m_y;
	test m_test;
	simpleSprite m_zuanshiSp;
	float m_drawlvl;
	int m_number;
	numberSmall m_numberSmall;

	public zuanshiNumber(int number, int x, int y, float drawlvl)
	{
		m_x = x;
		m_y = y;
		m_number = number;
		m_drawlvl = drawlvl;
		// Offsets from the origin: number at +29, icon at +13 and arrow at +78; for example, x=100
		// gives 129, 113 and 178.
		m_numberSmall = new numberSmall(number, x + 29, y + 8, 49, m_drawlvl);
		m_zuanshiSp = new simpleSprite("m0xiaozuan", x + 13, y + 8, m_drawlvl);
		m_arrowSp[0] = new simpleSprite("m0jiantou", x + 78, y + 5, drawlvl);
		m_arrowSp[1] = new simpleSprite("m0jiantou2", x + 78, y + 5, drawlvl);
		m_test = GameActivity.m_test;
		m_test.m_updateEvent.add(m_update);
	}

	public void setShow()
	{
		m_zuanshiSp.setShow();
		m_arrowSp[0].setShow();
		m_arrowSp[1].setHide();
		m_numberSmall.setShow();
		m_isHide = false;
	}

	public void setHide()
	{
		m_zuanshiSp.setHide();
		m_arrowSp[0].setHide();
		m_arrowSp[1].setHide();
		m_numberSmall.setHide();
		// While this flag is set, the update callback returns early, so it never reshows the
		// arrows.
		m_isHide = true;
		m_arrowSp[0].setHide();
		m_arrowSp[1].setHide();
	}

	public void free()
	{
		m_zuanshiSp.free();
		m_arrowSp[0].free();
		m_arrowSp[1].free();
		m_numberSmall.free();
		// Removing m_update stops ticks from reaching sprites that were just freed.
		m_test.m_updateEvent.remove(m_update);
	}

	class update implements dosomething
	{
		@Override
		public void dosomething()
		{
			if (m_isHide)
			{
				return;
			}

			// alternate the two arrow frames every 20 ticks
			if (GameInfo.m_iGameTime / 20 % 2 == 0)
			{
				m_arrowSp[0].setShow();
				m_arrowSp[1].setHide();
			}
			else
			{
				m_arrowSp[0].setHide();
				m_arrowSp[1].setShow();
			}
		}
	}
}
