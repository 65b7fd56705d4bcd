/*
 * Builds the map-choice top bar and manages its three modes of use. It draws a dark strip, three
 * frame sprites, gem, star and life counters, and shop, help and back buttons. clicktoReadyUI
 * opens a readyUI, grows the strip and disables the buttons. ReadyUIbackToChooseMap undoes those
 * steps and must follow a clicktoReadyUI. The back key goes through m_backKeyClickEvent, which
 * starts out returning to the menu and which popups elsewhere swap out. free releases every
 * sprite, counter and button, plus any open readyUI.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class chooseMap {

	public ArrayList m_spList = new ArrayList(); // 需要显示的图片的集合
	public ArrayList m_btList = new ArrayList();

	simpleRect m_spRect; // spList里的一个

	number0 m_baoshiNumber;
	number1 m_chengjiuNumber;
	number0 m_shengmingNumber;

	readyUI m_readyUI = null;

	// ------------回退键的singleClicl事件-----
	class FanHuisingleClicl implements dosomething {
		@Override
		public void dosomething() {
			GameActivity.gamecanvas.chooseMapToMenu();
		}
	}

	class singleClicl implements dosomething {

		@Override
		public void dosomething() {

		}
	}

	int m_smallHeight;
	int m_largeHeight;

	public chooseMap() {
		// Java runs the field initializers declared below before this body, so m_shopButton,
		// m_backKeyClickEvent and m_FanHuisingleClicl already exist here.
		m_btList.add(m_shopButton);
		m_helpButton = new button2("m0bangzhu", new Rect(843, 0, 100, 89),
				new singleCliclhelp(), 0.1f);
		m_btList.add(m_helpButton);
		m_backButton = new button2("m0xiaofanhui", new Rect(938, 20, 130, 48),
				new FanHuisingleClicl(), 0.1f);
		m_btList.add(m_backButton);
		m_smallHeight = 90;
		m_largeHeight = 720;
		// The strip starts m_smallHeight (90) tall; clicktoReadyUI stretches the same rectangle to
		// m_largeHeight.
		m_spRect = new simpleRect(0, 0, 1080, 90, 0f, 0xAF000000);
		m_spList.add(m_spRect);
		float drawlvl = 0.1f;

		simpleBase bgSprite = new simpleSprite("m0baoshikuang", 0, 14, drawlvl);
		m_spList.add(bgSprite);
		simpleBase starSprite = new simpleSprite("m0xingxingkuang", 252, 7,
				drawlvl);
		m_spList.add(starSprite);
		simpleBase loveSprite = new simpleSprite("m0aixinkuang", 526, 11,
				drawlvl);
		m_spList.add(loveSprite);
		drawlvl = 0.2f;
		// k moves all three counters down and narrows them together; at 0 they sit at y 35, with
		// widths 86, 142 and 86.
		int k = 0;
		m_baoshiNumber = new number0(GameCanvas.playGem, 67, 35 + k, 86 - k,
				drawlvl);
		m_chengjiuNumber = new number1(GameCanvas.getTotalStar(), 318,
				35 + k, 142 - k, drawlvl);
		m_shengmingNumber = new number0(GameCanvas.playLife, 596, 35 + k,
				86 - k, drawlvl);
		m_backKeyClickEvent.add(m_FanHuisingleClicl);
	}

	public myEvent m_backKeyClickEvent = new myEvent();
	test m_test = GameActivity.m_test;
	public FanHuisingleClicl m_FanHuisingleClicl = new FanHuisingleClicl();
	public singleCliclToShop m_singleCliclToShop = new singleCliclToShop();
	public button2 m_shopButton = new button2("m0shangdian", new Rect(735, 4,
			101, 83), m_singleCliclToShop, 0.1f);
	public button2 m_helpButton;
	public button2 m_backButton;

	public void clicktoReadyUI() {
		m_readyUI = new readyUI(this);
		// The strip grows from 90 to 720 while the ready UI is open and shrinks back in
		// ReadyUIbackToChooseMap.
		m_spRect.setH(m_largeHeight);
		m_test.m_IsZSKeyPingbi = true;
		int i;
		// Disables shop, help and back so taps reach only the ready UI; the casts rely on m_btList
		// holding only button2 objects.
		for (i = 0; i < m_btList.size(); i++) {
			((button2) m_btList.get(i)).setWuxiao();
		}
	}

	public void ReadyUIbackToChooseMap() {
		// Throws NullPointerException unless clicktoReadyUI ran first, since m_readyUI is null
		// otherwise.
		m_readyUI.free();
		m_readyUI = null;
		m_spRect.setH(m_smallHeight);
		m_test.m_IsZSKeyPingbi = false;
		int i;
		for (i = 0; i < m_btList.size(); i++) {
			((button2) m_btList.get(i)).setYouxiao();
		}
	}

	// 点击帮助按钮后的操作
	class singleCliclhelp implements dosomething {
		@Override
		public void dosomething() {
			// Sets the help flag and frees this screen before switching to the help state.
			GameActivity.m_test.m_enterHelpFlag = true;
			chooseMap.this.free();
			GameActivity.gamecanvas.setGameState(GameCanvas.STATE_HELP);
		}
	}

	class singleCliclToShop implements dosomething {
		@Override
		public void dosomething() {
			// Switches to STATE_NONE first, then frees this screen, then creates the shop with
			// argument 0.
			GameActivity.gamecanvas.setGameState(GameCanvas.STATE_NONE);
			chooseMap.this.free();
			GameActivity.gamecanvas.m_myShop = new myShop(0);
		}
	}

	public void free() {
		m_baoshiNumber.free();
		m_chengjiuNumber.free();
		m_shengmingNumber.free();
		int i;
		for (i = 0; i < m_spList.size(); i++) {
			((simpleBase) m_spList.get(i)).free();
		}
		for (i = 0; i < m_btList.size(); i++) {
			((button2) m_btList.get(i)).free();
		}
		// A ready UI still open when the screen is freed is released too and the reference
		// cleared.
		if (m_readyUI != null) {
			m_readyUI.free();
			m_readyUI = null;
		}
	}

}
