package obbetor.offel.protect;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {
	/** 定义游戏主线程对象 */
	private TutorialThread gamethread = null;
	private Sound sound = null;

	private int gameState = 2;
	
	private static int[] gamekey = new int[2];

	/** 暂停点击标志 */
	public boolean isback = false;
	private int secState = 0;
	private int secFrame = 0;

	private int loadingindex = 0;
	
	public static int playLife = 0;
	
	private long playLifeTime = 0;

	private int helpIndex = 0;
	private int helpMaxIndex = 2;
	private int helpItemIndex = 0;

	private int helpX = 0;

	
	/**
	 * One flip time and one flip state per card page. There are nine, matching helpMaxIndex on the
	 * card tab.
	 */
	private int[] helpCardTime = new int[9];
	private int[] helpCardTran = new int[9];

	private int chooseStartX = 0;
	private int chooseEndX = 0;
	private int chooseDist = 0;
	private int chooseDir = 0;

	// 宝贝对象
	public Baby[] allBaby;
	// 宝包
	private BabyBao[] babyBao;

	// ------------------------------------------------------------
	private Bitmap menuBackImg;
	private Bitmap[] menuItemImg;
	private Bitmap[] menuOptionItem;
	private Bitmap menuStarImg;
	private Bitmap aboutImg;
	private Bitmap moregameStrImg;
	private Bitmap demoImg;
	private Bitmap helpBackImg;
	private Bitmap[] helpItemImg;
	private Bitmap[] helpImg;
	private Bitmap helpInfoImg;
	private Bitmap backImg;
	private Bitmap chooseMapBackImg;
	private Bitmap[] chooseItemImg;
	private Bitmap[] chooseNumImg;
	private Bitmap lifebackImg;
	private Bitmap gemBackImg;
	private Bitmap mapLockImg;
	private Bitmap[] chooseMapIDImg;

	private Bitmap[] teachBackImg;
	private Bitmap[] teachImg;

	private Bitmap babyMapBackImg;
	private Bitmap[] babyDecorImg;

	private Bitmap baoBackImg;
	private Bitmap enemyBackImg;
	private Bitmap babyShopImg;

	private Bitmap babyCarBackImg;
	private Bitmap[] babyArrowImg;
	private Bitmap gemImg;
	private Bitmap[] batteryImg;
	private Bitmap[] batteryBackImg;
	private Bitmap[] batteryItemImg;
	private Bitmap[] bulletImg;
	private Bitmap mapBackImg;
	private Bitmap mapRoadImg;
	private Bitmap mapTitleImg;
	private Bitmap[] mapBottomImg;
	private Bitmap[] enemyImg;
	private Bitmap[] dieImg;
	private Bitmap giveMoneyBackImg;
	private Bitmap[] numImg;
	private Bitmap[] createNumImg;
	private Bitmap[] createBatteryImg;
	private Bitmap enemyCreateImg;
	private Bitmap[] lvlupImg;
	private Bitmap[] baoImg;
	private Bitmap nothingImg;

	private Bitmap[] targetImg;
	private Bitmap baoLifeBackImg;
	private Bitmap moneyBackImg;
	private Bitmap[] playMenuImg;

	private Bitmap[] boImg;
	private Bitmap[] createRectImg;
	private Bitmap[] effectImg;
	private Bitmap[] decorImg;
	private Bitmap[] lifeImg;
	private Bitmap endboImg;
	private Bitmap[] startImg;
	private Bitmap arrowImg;

	private Bitmap roadImg;
	private Bitmap[] catBulletImg;

	private Bitmap[] bossImg;
	private Bitmap[] excepImg;
	private Bitmap[] cityEffectImg;
	private Bitmap[] bowImg;
	private Bitmap[] readyImg;
	private Bitmap[] playInfoImg;
	private Bitmap[] bombImg;

	public static Bitmap m0bangzhuImg;
	
	public static Bitmap m0baoshikuangImg;

	public static Bitmap m0beijingkuangImg;
	public static Bitmap m0dafanhuiImg;
	public static Bitmap m0fuzhudaojuImg;
	public static Bitmap m0gantanhaoImg;
	public static Bitmap m0huangkuangImg;
	public static Bitmap m0hutoutoukuiImg;
	public static Bitmap m0iImg;
	public static Bitmap m0jiahaoImg;
	public static Bitmap m0jiantouImg;
	public static Bitmap m0jiantou2Img;
	public static Bitmap m0jinbikuangImg;
	public static Bitmap m0jinguangquanImg;
	public static Bitmap m0kaishiyouxiImg;
	public static Bitmap m0aixinkuangImg;
	public static Bitmap m0shangdianImg;
	public static Bitmap m0shuzi1Img;
	public static Bitmap m0shuzi2Img;
	public static Bitmap m0xiaofanhuiImg;
	public static Bitmap m0xiaozuanImg;
	public static Bitmap m0xingxingkuangImg;
	public static Bitmap m0zhuanquanImg;
	public static Bitmap m0zuanshiImg;

	@Override
	public void drawGame() {
		// lockCanvas returns null when the surface is not available, so the canvas is posted back
		// only when one was obtained.
		Canvas c = this.getHolder().lockCanvas(null);
		onDraw(c);
		if (c != null)
			this.getHolder().unlockCanvasAndPost(c);
	}

	@Override
	public void onTimer() {
		// ------------------------------------------------------------
		if (gameState != 2 && gameState != 3
				&& gameState != 0) {
			// Babies and baby bags keep running in every state except 0, 2 and 3. Bag slots may be
			// null and are skipped.
			for (int i = 0; i < allBaby.length; i++) {
				allBaby[i].babyRun(atFrame, atTime, false, true);
			}
			for (int i = 0; i < babyBao.length; i++) {
				if (babyBao[i] == null) {
					continue;
				}
				babyBao[i].babyBaoRun(atTime, atFrame);
			}
			// 体力更新
			if(playLife >= 5){
				// At 5 or more, the timer is pinned to now, so no time banks up while stamina is
				// full and the first refill comes a full interval after it drops.
				playLifeTime = System.currentTimeMillis();
			} else if(System.currentTimeMillis() - playLifeTime >= 1800000L){
				// Stamina refills one point per 1800000 ms (30 minutes) while below 5. The
				// timestamp moves forward by exactly that step instead of jumping to now, so
				// leftover time carries over. For example, 65 minutes idle gives one point on this
				// tick, another on the next, and keeps 5 minutes toward the third.
				playLifeTime += 1800000L;
				playLife ++;
			}
		}

		// ------------------------------------------------------------
		if (gameState != 2 && gameState != 3
				&& gameState != 5 && gameState != 0) {
			// The looping sound plays outside play state 5 and the logo states.
			startSound(Sound.SOUND_0);
		}
		// ------------------------------------------------------------
		onTimerPlayInfo();
		secFrame += atFrame;
		// secFrame wraps in the range 0..11.
		secFrame %= 12;

		// While a secondary state is active (secState not -1), it takes every tick and the
		// per-screen timers are paused.
		if (secState != -1) {
			onTimerSec();
		} else {
			switch (gameState) {
			case 1:
				onTimerMenu();
				break;
			case 2:
				ontimerLogo();
				break;
			case 5:
				ontimerPlay();
				break;
			case 7:
				onTimerChooseMap();
				break;
			case 8:
				onTimerBaby();
				break;
			case 9:
				onTimerHelp();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void startThread() {
		threadrun = true;
		gamethread = new TutorialThread();
		gamethread.start();

	}

	private void onTimerHelp() {
		if (isback == true) {
			// The pause/back flag is turned into key 2, so it takes the same path as the on-screen
			// back button.
			gamekey[0] = gamekey[1] = 2;
			isback = false;
		}
		boolean iskey = isGameKey();
		// The key is read before the settle check below, which may reset it.
		int temp = gamekey[0];
		// While no drag is active and the pages are still sliding toward -helpIndex * 1080, key
		// presses are thrown away. This stops a tab switch or card flip from acting on a page that
		// is still moving.
		if (chooseStartX == -1 && chooseEndX == -1 && helpX != -helpIndex * 1080) {
			iskey = false;
			resetGameKey();
		}
		if (iskey) {
			switch (temp) {
			case 0:
				if (helpItemIndex != 0) {
					helpItemIndex = 0;
					helpMaxIndex = 2;
					helpIndex = 0;
					helpX = 0;
				}
				break;
			case 1:
				if (helpItemIndex != 1) {
					helpIndex = 0;
					helpItemIndex = 1;
					helpMaxIndex = 9;
					// The pages start three widths to the left so the switch animates back to page
					// 0.
					helpX = -3240;
					for (int i = 0; i < helpCardTime.length; i++) {
						helpCardTime[i] = 0;
					}
					for (int i = 0; i < helpCardTran.length; i++) {
						helpCardTran[i] = -1;
					}
				}
				break;
			case 2:
				// Back returns to map choice only when help was opened from there, and the flag is
				// cleared so the next visit returns to the menu.
				if (GameActivity.m_test.m_enterHelpFlag == false) {
					setGameState(1);
				} else {
					setGameState(7);
					GameActivity.m_test.m_enterHelpFlag = false;
				}
				break;
			case 3:
				// A flip starts only from a resting face, time 0 or 300. Taps during a flip are
				// ignored because the time is then strictly between the two.
				if (helpCardTime[helpIndex] == 0) {
					resetSound(Sound.SOUND_53);
					helpCardTran[helpIndex] = 0;
				} else if (helpCardTime[helpIndex] == 300) {
					resetSound(Sound.SOUND_53);
					helpCardTran[helpIndex] = 1;
				}

				break;
			}
			resetGameKey();
		}
		// Flip state per card: 0 counts time up to 300, 1 counts it down to 0, and -1 is idle. The
		// time is clamped to 0..300 and the card goes idle when it reaches either end.
		for (int i = 0; i < helpCardTran.length; i++) {
			if (helpCardTran[i] == 0) {
				helpCardTime[i] += atTime;
				if (helpCardTime[i] >= 300) {
					helpCardTime[i] = 300;
					helpCardTran[i] = -1;
				}
			} else if (helpCardTran[i] == 1) {
				helpCardTime[i] -= atTime;
				if (helpCardTime[i] <= 0) {
					helpCardTime[i] = 0;
					helpCardTran[i] = -1;
				}
			}
		}

		if (chooseStartX == -1 && chooseEndX == -1) {
			if (chooseDir != -1) {
				startSound(Sound.SOUND_53);
				// chooseDir 0 means the finger moved left and turns to the next page. The index is
				// clamped to 0..helpMaxIndex-1, so swiping past either end only replays the sound.
				if (chooseDir == 0) {
					helpIndex++;
					if (helpIndex >= helpMaxIndex) {
						helpIndex = (int) (helpMaxIndex - 1);
					}
				} else {
					helpIndex--;
					if (helpIndex < 0) {
						helpIndex = 0;
					}
				}
				chooseDir = -1;
			}

			// Slides helpX toward the page position at 3 units per atTime, snapping exactly onto
			// it. From -3240 with helpIndex 0, this scrolls back across three 1080-wide pages.
			if (helpX > -helpIndex * 1080) {
				helpX -= atTime * 3;
				if (helpX <= -helpIndex * 1080) {
					helpX = -helpIndex * 1080;
				}
			} else if (helpX < -helpIndex * 1080) {
				helpX += atTime * 3;
				if (helpX >= -helpIndex * 1080) {
					helpX = -helpIndex * 1080;
				}
			}
		} else if (chooseStartX != -1 && chooseEndX != -1 && chooseDist >= 50 * ratio) {
			// During a long drag the pages follow the finger. The start is then moved to the end,
			// so each move event adds only its own new offset.
			helpX += chooseEndX - chooseStartX;
			chooseStartX = chooseEndX;
		}
	}

	@Override
	public void resetGame() {
		if (sound != null)
			sound.reseleAll();
		sound = null;
		loadingindex = 0;
		isback = false;
		// State 2 is the logo screen, which moves on to state 1 when its timer finishes.
		gameState = 2;
		isexit = false;
	}

	private void releseImg(Bitmap img) {

	}

	private void releseAllImg() {
		releseImg(menuBackImg);
		menuBackImg = null;

		releseImg(menuStarImg);
		menuStarImg = null;

		// Every image array must already be allocated, or this throws. releseImg does nothing
		// itself, so memory is reclaimed only because the references are set to null. The
		// System.gc() calls are spread between groups.
		for (int i = 0; i < menuOptionItem.length; i++) {
			releseImg(menuOptionItem[i]);
			menuOptionItem[i] = null;
		}
		// ------------------------------------------------------------
		System.gc();
		for (int i = 0; i < menuItemImg.length; i++) {
			releseImg(menuItemImg[i]);
			menuItemImg[i] = null;
		}
		// ------------------------------------------------------------
		releseImg(aboutImg);
		aboutImg = null;
		releseImg(moregameStrImg);
		moregameStrImg = null;
		releseImg(demoImg);
		demoImg = null;
		// ------------------------------------------------------------
		releseImg(backImg);
		backImg = null;
		// ------------------------------------------------------------
		releseImg(chooseMapBackImg);
		chooseMapBackImg = null;
		releseImg(gemBackImg);
		gemBackImg = null;
		System.gc();

		releseImg(lifebackImg);
		lifebackImg = null;
		for (int i = 0; i < chooseItemImg.length; i++) {
			releseImg(chooseItemImg[i]);
			chooseItemImg[i] = null;
		}
		releseImg(mapLockImg);
		mapLockImg = null;
		for (int i = 0; i < chooseNumImg.length; i++) {
			releseImg(chooseNumImg[i]);
			chooseNumImg[i] = null;
		}
		for (int i = 0; i < chooseMapIDImg.length; i++) {
			releseImg(chooseMapIDImg[i]);
			chooseMapIDImg[i] = null;
		}

		System.gc();
		releseImg(babyMapBackImg);
		babyMapBackImg = null;
		releseImg(enemyBackImg);
		enemyBackImg = null;
		releseImg(baoBackImg);
		baoBackImg = null;
		releseImg(babyShopImg);
		babyShopImg = null;
		for (int i = 0; i < babyDecorImg.length; i++) {
			releseImg(babyDecorImg[i]);
			babyDecorImg[i] = null;
		}
		System.gc();
	
		for (int i = 0; i < babyArrowImg.length; i++) {
			releseImg(babyArrowImg[i]);
			babyArrowImg[i] = null;
		}
		releseImg(babyCarBackImg);
		babyCarBackImg = null;
		releseImg(gemImg);
		gemImg = null;
		for (int i = 0; i < batteryImg.length; i++) {
			releseImg(batteryImg[i]);
			batteryImg[i] = null;
		}
		for (int i = 0; i < batteryBackImg.length; i++) {
			releseImg(batteryBackImg[i]);
			batteryBackImg[i] = null;
		}
		System.gc();
		for (int i = 0; i < batteryItemImg.length; i++) {
			releseImg(batteryItemImg[i]);
			batteryItemImg[i] = null;
		}
		for (int i = 0; i < bulletImg.length; i++) {
			releseImg(bulletImg[i]);
			bulletImg[i] = null;
		}
		releseImg(mapBackImg);
		mapBackImg = null;
		releseImg(mapRoadImg);
		mapRoadImg = null;
		releseImg(mapTitleImg);
		mapTitleImg = null;
		System.gc();
		for (int i = 0; i < mapBottomImg.length; i++) {
			releseImg(mapBottomImg[i]);
			mapBottomImg[i] = null;

		}
		for (int i = 0; i < enemyImg.length; i++) {
			releseImg(enemyImg[i]);
			enemyImg[i] = null;
		}
		for (int i = 0; i < dieImg.length; i++) {
			releseImg(dieImg[i]);
			dieImg[i] = null;
		}
		releseImg(giveMoneyBackImg);
		giveMoneyBackImg = null;
		for (int i = 0; i < numImg.length; i++) {
			releseImg(numImg[i]);
			numImg[i] = null;
		}
		for (int i = 0; i < createNumImg.length; i++) {
			releseImg(createNumImg[i]);
			createNumImg[i] = null;
		}
		System.gc();
		for (int i = 0; i < createBatteryImg.length; i++) {
			releseImg(createBatteryImg[i]);
			createBatteryImg[i] = null;
		}
		releseImg(enemyCreateImg);
		enemyCreateImg = null;
		for (int i = 0; i < lvlupImg.length; i++) {
			releseImg(lvlupImg[i]);
			lvlupImg[i] = null;
		}
		for (int i = 0; i < baoImg.length; i++) {
			releseImg(baoImg[i]);
			baoImg[i] = null;
		}
		System.gc();
		releseImg(nothingImg);
		nothingImg = null;
		for (int i = 0; i < targetImg.length; i++) {
			releseImg(targetImg[i]);
			targetImg[i] = null;
		}
		releseImg(baoLifeBackImg);
		baoLifeBackImg = null;
		releseImg(moneyBackImg);
		moneyBackImg = null;
		for (int i = 0; i < playMenuImg.length; i++) {
			releseImg(playMenuImg[i]);
			playMenuImg[i] = null;
		}
		System.gc();
	
		for (int i = 0; i < boImg.length; i++) {
			releseImg(boImg[i]);
			boImg[i] = null;
		}
		for (int i = 0; i < createRectImg.length; i++) {
			releseImg(createRectImg[i]);
			createRectImg[i] = null;
		}
	
		for (int i = 0; i < effectImg.length; i++) {
			releseImg(effectImg[i]);
			effectImg[i] = null;
		}
		for (int i = 0; i < decorImg.length; i++) {
			releseImg(decorImg[i]);
			decorImg[i] = null;
		}
	
		for (int i = 0; i < lifeImg.length; i++) {
			releseImg(lifeImg[i]);
			lifeImg[i] = null;
		}
		System.gc();
		releseImg(endboImg);
		endboImg = null;
	
		for (int i = 0; i < startImg.length; i++) {
			releseImg(startImg[i]);
			startImg[i] = null;
		}
		System.gc();
		releseImg(arrowImg);
		arrowImg = null;
		releseImg(roadImg);
		roadImg = null;
		
		for (int i = 0; i < catBulletImg.length; i++) {
			releseImg(catBulletImg[i]);
			catBulletImg[i] = null;
		}
		for (int i = 0; i < bossImg.length; i++) {
			releseImg(bossImg[i]);
			bossImg[i] = null;
		}
		System.gc();
		for (int i = 0; i < excepImg.length; i++) {
			releseImg(excepImg[i]);
			excepImg[i] = null;
		}
		for (int i = 0; i < cityEffectImg.length; i++) {
			releseImg(cityEffectImg[i]);
			cityEffectImg[i] = null;
		}
		for (int i = 0; i < bowImg.length; i++) {
			releseImg(bowImg[i]);
			bowImg[i] = null;
		}
		System.gc();
		for (int i = 0; i < readyImg.length; i++) {
			releseImg(readyImg[i]);
			readyImg[i] = null;
		}
		for (int i = 0; i < playInfoImg.length; i++) {
			releseImg(playInfoImg[i]);
			playInfoImg[i] = null;
		}
		for (int i = 0; i < bombImg.length; i++) {
			releseImg(bombImg[i]);
			bombImg[i] = null;
		}
		// ------------------------------------------------------------
	
		for (int i = 0; i < teachImg.length; i++) {
			releseImg(teachImg[i]);
			teachImg[i] = null;
		}
		System.gc();
		for (int i = 0; i < teachBackImg.length; i++) {
			releseImg(teachBackImg[i]);
			teachBackImg[i] = null;
		}
		releseImg(helpBackImg);
		helpBackImg = null;
		releseImg(helpInfoImg);
		helpInfoImg = null;
	
		for (int i = 0; i < helpItemImg.length; i++) {
			releseImg(helpItemImg[i]);
			helpItemImg[i] = null;
		}
	
		for (int i = 0; i < helpImg.length; i++) {
			releseImg(helpImg[i]);
			helpImg[i] = null;
		}
		
		// These static images are shared by every instance, so clearing them here affects all
		// users.
		releseImg(m0bangzhuImg);
		m0bangzhuImg = null;
		
		releseImg(m0baoshikuangImg);
		m0baoshikuangImg = null;
		
		releseImg(m0beijingkuangImg);
		m0beijingkuangImg = null;
		
		releseImg(m0dafanhuiImg);
		m0dafanhuiImg = null;
		
		releseImg(m0fuzhudaojuImg);
		m0fuzhudaojuImg = null;
		
		releseImg(m0gantanhaoImg);
		m0gantanhaoImg = null;
		
		releseImg(m0huangkuangImg);
		m0huangkuangImg = null;
		
		releseImg(m0hutoutoukuiImg);
		m0hutoutoukuiImg = null;
		
		releseImg(m0iImg);
		m0iImg = null;
		
		releseImg(m0jiahaoImg);
		m0jiahaoImg = null;
		
		releseImg(m0jiantouImg);
		m0jiantouImg = null;
		
		releseImg(m0jiantou2Img);
		m0jiantou2Img = null;
		
		releseImg(m0jinbikuangImg);
		m0jinbikuangImg = null;
		
		releseImg(m0jinguangquanImg);
		m0jinguangquanImg = null;
		
		releseImg(m0kaishiyouxiImg);
		m0kaishiyouxiImg = null;
		
		releseImg(m0aixinkuangImg);
		m0aixinkuangImg = null;
		
		releseImg(m0shangdianImg);
		m0shangdianImg = null;
		
		releseImg(m0shuzi1Img);
		m0shuzi1Img = null;
		
		releseImg(m0shuzi2Img);
		m0shuzi2Img = null;
		
		releseImg(m0xiaofanhuiImg);
		m0xiaofanhuiImg = null;
		
		releseImg(m0xiaozuanImg);
		m0xiaozuanImg = null;
		
		releseImg(m0xingxingkuangImg);
		m0xingxingkuangImg = null;
		
		releseImg(m0zhuanquanImg);
		m0zhuanquanImg = null;
		
		releseImg(m0zuanshiImg);
		m0zuanshiImg = null;
		
		System.gc();
	}

	private void drawLogo() {
		drawGameLogo();
	}

	private void ontimerLogo() {
		if (onTimerGameLogo()) {
			setGameState(1);
		}
	}

	private void onTouchHelp(MotionEvent event) {
		// Touch points are mapped into the layout's coordinate space by removing the screen offset
		// and scale.
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A hit on a button sets the key and returns, so no swipe starts from that touch.
			for (int i = 0; i < Common.HELP_POS.length; i++) {
				if (isHit(x, y, Common.HELP_POS[i][0], Common.HELP_POS[i][1],
						Common.HELP_POS[i][2], Common.HELP_POS[i][3])) {
					startSound(Sound.SOUND_22);
					gamekey[1] = gamekey[0] = i;
					return;
				}
			}
			if (chooseStartX == -1)
				chooseStartX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			if (chooseStartX != -1) {
				chooseEndX = x;
				// The distance adds up over every move event, so a back-and-forth drag can pass
				// the tap threshold.
				chooseDist += Math.abs(chooseEndX - chooseStartX);
				chooseDir = chooseStartX > chooseEndX ? 0 : 1;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (chooseStartX != -1 && chooseEndX != -1) {
				// A drag shorter than 50 * ratio counts as a tap. chooseDir is cleared here so the
				// timer does not turn the page. A longer drag keeps chooseDir, so the page turns
				// exactly once.
				if (chooseDist < 50 * ratio) {
					chooseDist = 0;
					chooseEndX = chooseStartX = -1;
					chooseDir = -1;
					// 点击卡片区域翻转卡片
					if (helpItemIndex == 1) {
						// On the card tab, a tap inside the card area becomes key 3, which flips
						// the card.
						if (isHit(x, y, 370, 120, 340, 480)) {
							gamekey[1] = gamekey[0] = 3;
						}
					}
				} else {
					chooseDist = 0;
					chooseEndX = chooseStartX = -1;
				}
			} else if (chooseStartX != -1 && chooseEndX == -1) {

				// A release with no move event is also a tap.
				if (helpItemIndex == 1) {
					if (isHit(x, y, 370, 120, 340, 480)) {
						gamekey[1] = gamekey[0] = 3;
					}
				}
			}
			break;
		}
	}

	private void drawOpen() {

	}


}
