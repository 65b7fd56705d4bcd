/*
 * Shows a centered 260 by 368 item card in a popup. Its single button depends on the item's state.
 * When the item is bought, the button has no click action and a check mark shows. When it is not
 * bought, the button uses the item if m_baojinbiNum is above zero and otherwise leads to the shop.
 * A touch outside the card or the back key frees the popup and gives the back key back to the
 * ready UI. Subclasses change the card image by overriding initsp0, which the constructor calls.
 */
package obbetor.offel.protect;

class fanCardbaojinbi {
	simpleSprite m_cardsp;
	button1 m_goumaibt = null;
	button2 m_shiyongbt = null;
	update m_update;
	float m_drawlvl;
	readyUnitBase m_readyUnitBase;
	chooseMap m_chooseMap;
	test m_test;
	GameCanvas m_gameCanvas;
	int m_w;
	int m_h;
	int m_x;
	int m_y;
	Rect m_rect;
	int m_x1;
	int m_y1;
	Rect m_anniuRect;
	simpleSprite m_gou;

	void initsp0() {
		m_cardsp = new simpleSprite("m2jinbicard", m_x, m_y, m_drawlvl);
	}

	void initsp() {
		// The bought case passes null as the click action, so the button only displays.
		if (m_readyUnitBase.m_isBuy == true) {
			m_shiyongbt = new button2("m2shiyongbt2", m_anniuRect, null,
					m_drawlvl + 0.1f);
			m_gou.setShow();
		} else {
			if (m_gameCanvas.m_baojinbiNum > 0) {
				m_shiyongbt = new button2("m2shiyongbt2", m_anniuRect,
						new shiyongbtClick(), m_drawlvl + 0.1f);
			} else {
				m_goumaibt = new button1("m2goumaibt", m_anniuRect,
						new goumaibtClick(), m_drawlvl + 0.1f);
			}
		}
	}

	public fanCardbaojinbi(float drawlvl, readyUnitBase rub) {
		m_update = new update();
		m_drawlvl = drawlvl;
		m_readyUnitBase = rub;
		m_chooseMap = GameActivity.gamecanvas.m_chooseMap;
		m_test = GameActivity.m_test;
		m_gameCanvas = GameActivity.gamecanvas;
		m_w = 260;
		m_h = 368;
		m_x = (GameInfo.LCD_WIDTH - m_w) / 2;
		m_y = (GameInfo.LCD_HEIGHT - m_h) / 2;
		m_rect = new Rect(m_x, m_y, m_w, m_h);
		initsp0();
		m_chooseMap.m_backKeyClickEvent.clear();
		m_chooseMap.m_backKeyClickEvent.add(new leaveState());
		// m_update runs every frame from here until free removes it.
		m_test.m_updateEvent.add(m_update);
		m_x1 = m_x + (m_w - 190) / 2;
		m_y1 = m_y + 298;
		m_anniuRect = new Rect(m_x1, m_y1, 190, 60);
		m_gou = new simpleSprite("gou", m_x1 + 74, m_y1 + 14, m_drawlvl + 0.2f);
		m_gou.setHide();
		// initsp shows m_gou, so m_gou must exist before this call.
		initsp();
	}

	public void free() {
		m_cardsp.free();
		m_gou.free();
		if (m_goumaibt != null) {
			m_goumaibt.free();
		}
		if (m_shiyongbt != null) {
			m_shiyongbt.free();
		}
		m_test.m_updateEvent.remove(m_update);
		// Clears the owner's reference so the owner can see the popup is closed.
		m_readyUnitBase.m_fanCardbaojinbi = null;
	}

	class update implements dosomething {
		@Override
		public void dosomething() {
			if (m_test.m_keyControl.m_isTouching == true) {
				// Touches inside the card do nothing here; the buttons handle their own clicks.
				if (m_rect.Contain(m_test.m_keyControl.m_touchingP) == true) {

				} else {
					leaveState();
				}
			}
		}
	}

	class leaveState implements dosomething {
		@Override
		public void dosomething() {
			leaveState();
		}
	}

	void leaveState() {
		free();
		GameActivity.gamecanvas.m_chooseMap.m_readyUI.setYouxiao();
		m_chooseMap.m_backKeyClickEvent.clear();
		m_chooseMap.m_backKeyClickEvent
				.add(m_chooseMap.m_readyUI.m_backClick);
	}

	class goumaibtClick implements dosomething {
		@Override
		public void dosomething() {
			// Calls tuiqian before the shop action, which frees the choose-map screen and opens
			// the shop.
			GameActivity.gamecanvas.m_chooseMap.m_readyUI.tuiqian();
			GameActivity.gamecanvas.m_chooseMap.m_singleCliclToShop
					.dosomething();
		}
	}

	class shiyongbtClick implements dosomething {
		@Override
		public void dosomething() {
			// Buys only when not yet bought, then shows the check if m_isBuy is now true.
			if (m_readyUnitBase.m_isBuy != true) {
				m_readyUnitBase.buyIt();
			}
			if (m_readyUnitBase.m_isBuy == true) {
				m_gou.setShow();
			}
		}
	}
}
