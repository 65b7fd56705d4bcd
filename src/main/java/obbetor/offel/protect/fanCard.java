/*
 * Shows an animated flip card for readyUnitBase m_readyUnitBase, driven by m_update on the shared
 * per-frame update event. Sprites 0 and 1 are this id's two faces, and sprites 2 to 4 are shared
 * middle frames. m_state moves from 3 to 2 to 0 to 1 and back to 3. States 3 and 0 read touches,
 * and states 1 and 2 step frames through m_timeControl. While the card is open it owns the back
 * key, and leaveState frees it and hands the back key back to the ready UI.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class fanCard {
	simpleSprite[] m_cardAry;
	public ArrayList m_spList;
	readyUnitBase m_readyUnitBase;
	update m_update;
	int m_frameTofan[];
	int[] m_frameTozheng;
	tofanUpdate m_tofanUpdate;
	int m_index;
	tozhengUpdate m_tozhengUpdate;
	simpleSprite m_anniu;
	Rect m_anniuRect;
	number0 m_number0;
	simpleSprite m_gou;
	int m_anniuX;
	int m_anniuY;
	timeControl m_timeControl;
	float m_drawlvl;

	public fanCard(int id, float drawlvl, readyUnitBase rub) {
		m_cardAry = new simpleSprite[5];
		m_spList = new ArrayList();
		m_update = new update();
		m_test = GameActivity.m_test;
		m_chooseMap = GameActivity.gamecanvas.m_chooseMap;
		m_readyUnitBase = rub;
		m_id = id;
		m_w = 390;
		m_h = 551;
		// Centers the 390 by 551 card on the logical screen.
		m_x = (GameInfo.LCD_WIDTH - m_w) / 2;
		m_y = (GameInfo.LCD_HEIGHT - m_h) / 2;
		// The button strip starts below the 437-pixel-high upper area that m_rect1 covers.
		m_anniuY = m_y + 437;
		m_rect = new Rect(m_x, m_y, m_w, m_h);
		m_rect1 = new Rect(m_x, m_y, m_w, 437);
		m_drawlvl = drawlvl;
		m_frameTofan = new int[5];
		// Index 0 keeps the default 0, so flipping runs through sprites 0, 2, 3, 4 and ends on 1.
		m_frameTofan[1] = 2;
		m_frameTofan[2] = 3;
		m_frameTofan[3] = 4;
		m_frameTofan[4] = 1;
		m_frameTozheng = new int[5];
		// Index 4 keeps the default 0, so flipping back runs through sprites 1, 2, 3, 4 and ends
		// on 0.
		m_frameTozheng[0] = 1;
		m_frameTozheng[1] = 2;
		m_frameTozheng[2] = 3;
		m_frameTozheng[3] = 4;

		m_tofanUpdate = new tofanUpdate();
		m_tozhengUpdate = new tozhengUpdate();
		int[] idAry = new int[5];
		idAry[0] = m_id * 2;
		idAry[1] = m_id * 2 + 1;
		idAry[2] = 20;
		idAry[3] = 21;
		idAry[4] = 22;
		int tu2X = 402;
		int tu3X = 468;
		int tu4X = 405;
		// The two faces use m_x, while the middle frames use fixed x positions and no offset.
		int[] xAry = { m_x, m_x, tu2X, tu3X, tu4X };
		for (int i = 0; i < m_cardAry.length; i++) {
			m_cardAry[i] = new simpleSprite("card" + idAry[i], xAry[i], m_y,
					m_drawlvl);
			m_cardAry[i].setHide();
		}
		// The card opens on face 1 (sprite 1) in state 3, waiting for a tap.
		m_state = 3;
		m_cardAry[1].setShow();
		m_timeControl = new timeControl(0.05f);
		// (390 - 300) / 2 = 45, which centers the 300-wide button in the card.
		m_anniuX = (m_w - 300) / 2 + m_x;
		m_anniu = new simpleSprite("m1aniu0", m_anniuX, m_anniuY, 0.1f
				+ drawlvl);
		m_spList.add(m_anniu);
		m_anniuRect = new Rect(m_anniuX, m_anniuY, 300, 100);
		m_gou = new simpleSprite("gou", m_anniuX + 129, m_anniuY + 34,
				0.3f + drawlvl);
		// Needs chooseMap's readyUI to be open, because the price comes from its m_taPrice[m_id].
		m_number0 = new number0(
				m_chooseMap.m_readyUI.m_taPrice[m_id],
				m_anniuX, m_anniuY + 39,
				300, 0.2f + drawlvl);
		showAnniu();
		m_spList.add(m_gou);
		m_test.m_updateEvent.add(m_update);
		// Clearing first leaves leaveState as the only back-key handler while the card is open.
		m_chooseMap.m_backKeyClickEvent.clear();
		m_chooseMap.m_backKeyClickEvent.add(new leaveState());
	}

	void showAnniu() {
		m_anniu.setShow();
		m_number0.setShow();
		if (m_readyUnitBase.m_isBuy == true) {
			m_gou.setShow();
		} else {
			m_gou.setHide();
		}
	}

	void hideAnniu() {
		m_anniu.setHide();
		m_gou.setHide();
		m_number0.setHide();
	}

	class update implements dosomething {
		@Override
		public void dosomething() {
			switch (m_state) {
			case 0:
				clickTofan();
				break;
			case 1:
				m_timeControl.update(m_tofanUpdate);
				break;
			case 2:
				m_timeControl.update(m_tozhengUpdate);
				break;
			case 3:
				clickTozheng();
				break;
			default:
				break;
			}
		}
	}

	class tofanUpdate implements dosomething {
		@Override
		public void dosomething() {
			// m_index goes 1 to 4 over four ticks, hiding the previous frame and showing the next;
			// the fifth tick returns to state 3.
			m_index++;
			if (m_index < m_frameTofan.length) {
				m_cardAry[m_frameTofan[m_index - 1]].setHide();
				m_cardAry[m_frameTofan[m_index]].setShow();
				// The buttons reappear on the last frame and again on the closing tick.
				if (m_index == m_frameTofan.length - 1) {
					showAnniu();

				}

			} else {
				m_state = 3;
				showAnniu();

			}
		}
	}

	class tozhengUpdate implements dosomething {
		@Override
		public void dosomething() {
			m_index++;
			// Uses m_frameTofan.length, which equals m_frameTozheng.length (5); the fifth tick
			// moves to state 0.
			if (m_index < m_frameTofan.length) {
				m_cardAry[m_frameTozheng[m_index - 1]].setHide();
				m_cardAry[m_frameTozheng[m_index]].setShow();
			} else {
				m_state = 0;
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

	test m_test;
	chooseMap m_chooseMap;
	int m_state;// 0 等待点击翻面 1 正在翻面 2 正在翻回 3 等待点击翻回
	int m_id;
	int m_w;
	int m_h;
	int m_x;
	int m_y;
	Rect m_rect;
	Rect m_rect1;

	public void clickTofan() {
		// Uses m_isTouching, true on both down and move, so even a drag outside closes the card.
		if (m_test.m_keyControl.m_isTouching == true) {
			if (m_rect.Contain(m_test.m_keyControl.m_touchingP) == true) {
				setTofan();
			} else {
				leaveState();
			}
		}
	}

	public void clickTozheng() {
		// Uses m_downOK, true only for the down event itself, so each press acts once.
		if (m_test.m_keyControl.m_downOK == true) {
			if (m_rect.Contain(m_test.m_keyControl.m_touchingP) == true) {
				if (m_readyUnitBase.m_isBuy == true) {
					// When already bought, only a tap in the upper 437 pixels flips the card and a
					// tap on the button does nothing.
					if (m_rect1.Contain(m_test.m_keyControl.m_touchingP) == true) {
						setTozheng();
					}
				} else {
					if (m_anniuRect
							.Contain(m_test.m_keyControl.m_touchingP) == true) {
						// buyIt may leave m_isBuy false, so the check mark shows only after the
						// result is read again.
						m_readyUnitBase.buyIt();
						if (m_readyUnitBase.m_isBuy == true) {
							m_gou.setShow();
						}
					} else {
						setTozheng();
					}
				}
			} else {
				leaveState();
			}
		}
	}

	public void free() {
		int i = 0;
		for (i = 0; i < m_cardAry.length; i++) {
			m_cardAry[i].free();
		}
		// m_anniu and m_gou sit in m_spList and are freed here; the number display is not in the
		// list and is freed separately.
		for (i = 0; i < m_spList.size(); i++) {
			((simpleBase) m_spList.get(i)).free();
		}
		m_number0.free();
		m_test.m_updateEvent.remove(m_update);
		// Clears the owner's reference so it can see that no card is open.
		m_readyUnitBase.m_fanCard = null;
	}

	void setTofan() {
		m_state = 1;
		m_index = 0;
		// Resets the frame index and timer so the animation restarts from the first frame.
		m_timeControl.setZero();
	}

	void setTozheng() {
		m_state = 2;
		m_index = 0;
		m_timeControl.setZero();
		hideAnniu();
	}
}
