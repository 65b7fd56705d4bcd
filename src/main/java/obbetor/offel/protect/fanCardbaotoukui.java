/*
 * Works like its base popup but draws a different card image through the initsp0 override, which
 * the base constructor calls.
 */
package obbetor.offel.protect;

class fanCardbaotoukui extends fanCardbaojinbi {
	public fanCardbaotoukui(float drawlvl, readyUnitBase rub) {
		super(drawlvl, rub);
	}

	@Override
	void initsp0() {
		m_cardsp = new simpleSprite("m2toukuicard", m_x, m_y, m_drawlvl);
	}

}
