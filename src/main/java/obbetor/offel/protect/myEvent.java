/*
 * Keeps an ordered list of dosomething callbacks; update calls each one in the order it was added.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class myEvent {
	ArrayList m_list;

	public myEvent() {
		m_list = new ArrayList();
	}

	public void update() {
		int i;
		// The size is read again each pass, so a handler added during update runs in the same
		// pass, and removing an earlier entry shifts later ones down.
		for (i = 0; i < m_list.size(); i++) {
			((dosomething) m_list.get(i)).dosomething();
		}
	}

	public void add(dosomething doit) {
		m_list.add(doit);
	}

	public void remove(dosomething doit) {
		m_list.remove(doit);
	}
	public void clear() {
		m_list.clear();
	}
}
