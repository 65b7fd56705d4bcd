/*
 * Stands in for a button whose free() only takes its update and free handlers out of the shared
 * test events.
 */
package obbetor.offel.protect;

class buttonNoSp extends button {
	test m_test = GameActivity.m_test;

	public buttonNoSp(Rect touchRect,dosomething singleClicl) {
		enterNormal();
		init(singleClicl ,touchRect);
	}
	@Override
	public void free() {
		m_test.m_updateEvent.remove(m_updateDoit);
		m_test.m_freeEvent.remove(m_freeDoit);
	}	
}
