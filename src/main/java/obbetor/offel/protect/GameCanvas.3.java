package obbetor.offel.protect;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.util.Vector;

/**
 * Screen logic for the map chooser, help pages and baby area. Touch handlers only record a hit id
 * in gamekey; the matching onTimer method acts on it and then clears it.
 */
public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {

	/**
	 * [0] and [1] always get the same hit id. A value of -1 is tested as "no pending key" while
	 * the car panel is open.
	 */
	private static int[] gamekey = new int[2];
	
	private boolean isdemo = false;
	public boolean isback = false;
	private int secFrame = 0;
	public int mapid;
	public static int[] mapStar = new int[45];
	private final int[] GEM_JUMP_X;
	private final int[] GEM_JUMP_Y;
	public myShop m_myShop;
	
	/* ShowChooseMap数据 */
	int m_clicktemp;
	private int nothingID; // 没有的点
	private int nothingTime;
	
	private Bitmap[] secLifeNum;
	/**
	 * Each entry is {map, x in map, y, flight ms or -1 when lying, jump frame, direction}.
	 * Direction values above 50 jump right.
	 */
	public Vector<short[]> babyGem = new Vector<short[]>();
	public static int playGem = 0;
	public int babyMapNum = 1;
	public int babyBaoNum = 0;
	public boolean[] isLock = new boolean[10];
	/**
	 * Covers maps 26 and up. Map 30 checks isLockMap[4]. The 19 entries reach map 44, the last
	 * index of mapStar.
	 */
	public boolean[] isLockMap = new boolean[19];

	/* HelpInit数据 */
	private Bitmap helpBackImg;
	private Bitmap[] helpItemImg;
	private Bitmap helpInfoImg;
	private Bitmap[] helpImg;
	private Bitmap[] cardImg;
	private Bitmap[] cardItemImg;
	private int helpIndex = 0;
	private int helpMaxIndex = 2;
	private int helpItemIndex = 0;
	private int helpX = 0;
	private int[] helpCardTime = new int[9];
	private int[] helpCardTran = new int[9];
	private int cardid = 0;

	/* GameInit数据 */
	private int[][] babydecorPos;
	private Bitmap backImg;
	private Bitmap[] chooseNumImg;
	private Bitmap gemBackImg;
	private Bitmap babyMapBackImg;
	private Bitmap[] babyDecorImg;
	private Bitmap baoBackImg;
	private Bitmap enemyBackImg;
	private Bitmap babyShopImg;
	private Bitmap babyCarBackImg;
	private Bitmap[] babyArrowImg;
	private Bitmap gemImg;
	public Baby[] allBaby;
	public Vector<int[]> babyCarID;
	private int babyMapX;
	private boolean isEnemy;
	private int babyEnemyStartX;
	private int babyEnemyIndex;
	private Bitmap[] enemyImg;
	private Bitmap[] createNumImg;
	private Bitmap[] baoImg;
	private BabyBao[] babyBao;
	private Bitmap[] bossImg;
	private Bitmap arrowImg;
	
	/* onTimerChooseMap数据 */
	chooseMap m_chooseMap;

	private int chooseStartX = 0;
	private int chooseEndX = 0;
	private int chooseDist = 0;
	private int chooseDir = 0;

	private int mapIndex = 0;
	private int chooseMapY = 0;

	private void onTimerChooseMap() {
		if (isback) {
			gamekey[0] = gamekey[1] = 0;
			isback = false;
		}
		if (nothingTime > 0) {
			nothingTime -= atTime;
			if (nothingTime <= 0) {
				nothingTime = 0;
				nothingID = -1;
			}
		}
		if (isGameKey()) {// 有点击点
			switch (gamekey[0]) {
			case 0:// 返回
				m_chooseMap.m_backKeyClickEvent.update();
				break;

			default:// 更换章！！
				// Level icons are posted as i + 2, so temp is the index into CHOOSE_POS and
				// mapStar.
				int temp = gamekey[0] - 2;
				m_clicktemp = temp;
				if (isdemo) {
					if (temp > 0) {
						showToast("demo版只开启一关!!");
						resetGameKey();
						return;
					}
				}
				// A level with no stars opens only if the level named by openToID has stars.
				// Otherwise the "nothing" marker shows for 1000 time units and the level is not
				// entered.
				if (mapStar[temp] <= 0) {
					if (Common.openToID[temp] >= 0
							&& mapStar[Common.openToID[temp]] <= 0) {
						nothingID = temp;
						nothingTime = 1000;
						break;
					}
				}
				// mapid is already set here even when the purchase lock below stops entry.
				mapid = temp;
				if(mapid>25 && !isLockMap[mapid-26]){
					resetGameKey();
					GameActivity.m_jifei.kaisuo();
					break;
				}
				if(mapStar[mapid]>0){
					m_chooseMap.clicktoReadyUI();
				}else{
					m_chooseMap.clicktoReadyUI();
				}
				
			}
			resetGameKey();
		} else {
			// Despite the names, chooseStartX and chooseEndX hold y values. Each tick applies the
			// drag since the last tick. For example, 300 to 260 moves the map up by 40. The offset
			// is clamped to -1440..0.
			if (chooseStartX != -1 &&chooseEndX!= -1 ) {
				chooseMapY += chooseEndX - chooseStartX;
				chooseStartX = chooseEndX;
				if (chooseMapY > 0) {
					chooseMapY = 0;
				} else if (chooseMapY < -1440) {
					chooseMapY = -1440;
				}
			}
		}
	}


	private void onTouchChooseMap(MotionEvent event) {
		// Converts screen pixels to layout coordinates.
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		// Touches at y 89 or above are ignored here.
		if (y > 89) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (chooseStartX == -1) {
					chooseStartX = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (chooseStartX != -1) {
					chooseEndX = y;
					chooseDist += Math.abs(chooseEndX - chooseStartX);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release with no MOVE leaves chooseEndX at -1 and is ignored. When the total
				// travel is under 40 times ratio, the gesture is taken as a tap.
				if (chooseStartX != -1 && chooseEndX != -1) {
					if (chooseDist < 40 * ratio) {
						chooseDist = 0;
						chooseDir = chooseStartX = chooseEndX = -1;
						for (int i = 0; i < Common.CHOOSE_MAP_POS.length; i++) {
							if (isHit((int) x, (int) y, Common.CHOOSE_MAP_POS[i][0],
									Common.CHOOSE_MAP_POS[i][1], Common.CHOOSE_MAP_POS[i][2],
									Common.CHOOSE_MAP_POS[i][3])) {
								startSound(Sound.SOUND_22);
								gamekey[1] = gamekey[0] = i;
								return;
							}
						}
						// This loop does not stop at a hit, so the last icon that matches wins.
						// Icons are 90 by 90 and shift with the scroll offset.
						for (int i = 0; i < Common.CHOOSE_POS.length; i++) {
							if (isHit(
									(int) x,
									(int) y,
									Common.CHOOSE_POS[i][0],
									Common.CHOOSE_POS[i][1] + chooseMapY,
									90,
									90)) {
								startSound(Sound.SOUND_22);
								gamekey[1] = gamekey[0] = i + 2;
							}
						}
						return;
					}
					chooseDist = 0;
					chooseStartX = chooseEndX = -1;
				}
				break;
			default:
				break;
			}
		}
	}

	private void initHelp() {
		helpBackImg = createImage(this, "images/helpback", true);
		for (int i = 0; i < cardImg.length; i++) {
			cardImg[i] = createImage(this, "images/card" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < cardItemImg.length; i++) {
			cardItemImg[i] = createImage(this, "images/carditem" + i, true);
			onTimerLoading();
		}
		
		for (int i = 0; i < helpItemImg.length; i++) {
			helpItemImg[i] = createImage(this, "images/helpitem" + i, true);
		}
		helpInfoImg = createImage(this, "images/helpinfo", true);
		for (int i = 0; i < helpImg.length; i++) {
			helpImg[i] = createImage(this, "images/help" + i, true);
		}
		for (int i = 0; i < secLifeNum.length; i++) {
			secLifeNum[i] = createImage(this, "images/seclifenum" + i, true);
			onTimerLoading();
		}
		helpItemIndex = 0;
		helpIndex = 0;
		helpMaxIndex = 2;
		helpX = 0;
		for (int i = 0; i < helpCardTime.length; i++) {
			helpCardTime[i] = 0;
		}
		for (int i = 0; i < helpCardTran.length; i++) {
			helpCardTran[i] = -1;
		}
	}

	private void drawHelp() {
		drawBitmap(helpBackImg, 0, 0, 0);
		drawBitmap(helpItemImg[helpItemIndex], Common.HELP_POS[helpItemIndex][0], Common.HELP_POS[helpItemIndex][1], 0);
		// Page counter: helpIndex is 0-based, so 1 is added, and helpMaxIndex is the total.
		drawBitmap(secLifeNum[helpIndex + 1], 496, 683, 4);
		drawBitmap(secLifeNum[helpMaxIndex], 572, 683, 4);
		if (helpItemIndex == 0) {
			for (int i = 0; i < helpMaxIndex; i++) {
				// Pages sit 1080 apart with centres at 540. helpX scrolls the strip.
				drawBitmap(helpImg[i], helpX + i * 1080 + 540, 360, 4);
			}
		} else {
			for (int i = 0; i < helpMaxIndex; i++) {
				int id = Common.CARD_TO_ID[i];
				// Time 0 shows the front image (id*2) and 300 shows the back (id*2+1). In between,
				// a shared frame is used. For example, 150 selects cardImg[21].
				if (helpCardTime[i] == 300) {
					drawBitmap(cardImg[id * 2 + 1], helpX + i * 1080 + 540, 360, 4);
					if (isLock[cardid]) {
						drawBitmap(cardItemImg[1], helpX + i * 1080 + 540 - 390 + 196, 565, 4);
					}
				} else if (helpCardTime[i] == 0) {
					drawBitmap(cardImg[id * 2], helpX + i * 1080 + 540, 360, 4);
				} else {
					drawBitmap(cardImg[helpCardTime[i] / 100 + 20], helpX + i
							* 1080 + 540, 360, 4);
				}
			}
			// Shifts left 0 to 10 px in a loop of six frames.
			drawBitmap(helpInfoImg, 860 - secFrame % 6 * 2, 360, 4);
		}
	}

	private void initBaby() {
		babyMapBackImg = createImage(this, "images/babymapback", true);
		onTimerLoading();
		for (int i = 0; i < babyDecorImg.length; i++) {
			babyDecorImg[i] = createImage(this, "images/babydecor" + i, true);
			onTimerLoading();
		}
		enemyBackImg = createImage(this, "images/enemyback", true);
		onTimerLoading();
		backImg = createImage(this, "images/back", true);
		onTimerLoading();
		baoBackImg = createImage(this, "images/baoback", true);
		onTimerLoading();
		babyShopImg = createImage(this, "images/babyshop", true);
		onTimerLoading();
		gemBackImg = createImage(this, "images/gemback", true);
		onTimerLoading();
		for (int i = 0; i < chooseNumImg.length; i++) {
			chooseNumImg[i] = createImage(this, "images/choosenum" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < babyArrowImg.length; i++) {
			babyArrowImg[i] = createImage(this, "images/babyarrow" + i, true);
			onTimerLoading();
		}
		babyCarBackImg = createImage(this, "images/babycarback", true);
		onTimerLoading();
		for (int i = 0; i < enemyImg.length; i++) {
			enemyImg[i] = createImage(this, "images/enemy" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < baoImg.length; i++) {
			baoImg[i] = createImage(this, "images/bao" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < bossImg.length; i++) {
			bossImg[i] = createImage(this, "images/boss" + i, true);
			onTimerLoading();
		}
		gemImg = createImage(this, "images/gem", true);
		onTimerLoading();
		for (int i = 0; i < createNumImg.length; i++) {
			createNumImg[i] = createImage(this, "images/createnum" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < babyBao.length; i++) {
			if (babyBao[i] == null) {
				babyBao[i] = new BabyBao(this, i);
			}
		}
		arrowImg = createImage(this, "images/arrow", true);
		onTimerLoading();
		for (int i = 0; i < babydecorPos.length; i++) {
			// x ranges over 0..5400 px, stored times 100.
			babydecorPos[i][0] = getRandom(0, 5400) * 100;
			babydecorPos[i][1] = getRandom(100, 350);
			babydecorPos[i][2] = (babydecorPos[i][0] % 2);
		}
		isEnemy = false;
		mapIndex = 0;
		// all maps full while babies are still waiting
		boolean max = babyCarID.size() > 0;
		if (max) {
			for (int i = 0; i < babyMapNum; i++) {
				// Each map holds at most 10 babies.
				if (getBabyMapNum(i) != 10) {
					max = false;
					break;
				}
			}
		}
		if (max) {
			setSecState(10);
		}
	}

	private void drawBaby() {
		for (int i = 0; i < babyMapNum; i++) {
			drawBitmap(babyMapBackImg, babyMapX + i * 1080, 0, 0);
		}
		for (int i = 0; i < babydecorPos.length; i++) {
			drawBitmap(babyDecorImg[babydecorPos[i][2]],
					(babyMapX + babydecorPos[i][0] / 100), babydecorPos[i][1],
					7);
		}
		for (int i = 0; i < babyGem.size(); i++) {
			short[] temp = babyGem.elementAt(i);
			if (temp[3] == -1) {
				if (temp[4] == 3) {
					drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1],
							temp[2], 4);
				} else {
					if(temp[5]>50){
						drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1]
								+ GEM_JUMP_X[temp[4]], temp[2]
								- GEM_JUMP_Y[temp[4]], 4);
					}else{
						drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1]
								- GEM_JUMP_X[temp[4]], temp[2]
								- GEM_JUMP_Y[temp[4]], 4);
					}
					
				}
			} else {
				// A picked gem moves linearly toward the gem counter. When [3] is 500 it is
				// halfway, and at 1000 onTimerBaby removes it.
				drawBitmap(gemImg, temp[1] + (Common.BABY_POS[4][0] + 45 - temp[1]) * temp[3] / 1000,
						temp[2] + (Common.BABY_POS[4][1] + 45 - temp[2]) * temp[3] / 1000, 4);
			}
		}
		for (int i = 0; i < allBaby.length; i++) {
			allBaby[i].drawBaby(enemyImg, bossImg, babyMapX);
		}
		for (int i = 0; i < babyBao.length; i++) {
			babyBao[i].drawBabyBao(baoImg, babyMapX);
		}
		drawLayoutImg();
		if (isEnemy) {
			int sum = babyCarID.size();
			drawBitmap(babyCarBackImg, 540, 200, 4);
			setClip(170, 0, 720, 720);
			// The car panel shows 4 babies per page, spaced 180 px apart. The clip limits drawing
			// to 170..890.
			for (int i = 0; i < babyCarID.size(); i++) {
				allBaby[babyCarID.elementAt(i)[0]]
						.drawCarBaby(
								enemyImg,
								bossImg,
								babyEnemyStartX + 250
										+ (i - babyEnemyIndex * 4) * 180, 230);
			}
			resetClip();
			if (sum > 4) {
				if (babyEnemyIndex != 0) {
					drawBitmap(babyArrowImg[0], 130, 200, 5);
				}
			}
			// The right arrow appears only when babies remain beyond the current page.
			if (sum > (babyEnemyIndex + 1) * 4) {
				drawBitmap(babyArrowImg[1], 950, 200, 3);
			}
		}
		drawBitmap(backImg, Common.BABY_POS[0][0], Common.BABY_POS[0][1], 0);
		drawBitmap(babyShopImg, Common.BABY_POS[1][0], Common.BABY_POS[1][1], 0);
		drawBitmap(enemyBackImg, Common.BABY_POS[2][0], Common.BABY_POS[2][1], 0);
		if(babyCarID.size()>0){
			if(secFrame<4){
				// Pulses the panel icon from scale 1.0 to 1.375 over the first four frames.
				drawScaleImg(enemyBackImg, Common.BABY_POS[2][0] + 108, Common.BABY_POS[2][1] + 45, (1+0.5f*secFrame/4.0f));
			}
		}
		if (mapIndex > 0) {
			drawTranImg(arrowImg, 100 - secFrame * 2, 360, -1, 4);
		}
		if (mapIndex < babyMapNum - 1) {
			drawBitmap(arrowImg, 980 + secFrame * 2, 360, 4);
		}
		drawGemNum(babyCarID.size(), Common.BABY_POS[2][0] + 140,
				Common.BABY_POS[2][1] + 30);
		drawBitmap(baoBackImg, Common.BABY_POS[3][0], Common.BABY_POS[3][1], 0);
		drawGemNum(babyBaoNum, Common.BABY_POS[3][0] + 140,
				Common.BABY_POS[3][1] + 30);
		drawBitmap(gemBackImg, Common.BABY_POS[4][0], Common.BABY_POS[4][1], 0);
		drawGemMoney(playGem, Common.BABY_POS[4][0] + 140,
				Common.BABY_POS[4][1] + 50);

	}

	private void onTimerBaby() {
		if (isback) {
			gamekey[0] = gamekey[1] = 0;
			isback = false;
		}
		if (isGameKey()) {// 有点击点
			switch (gamekey[0]) {
			case 0:
				setGameState(1);
				return;
			case 1:
				setGameState(10);
				// The gem counter also posts key 1 (see onTouchBaby), so tapping it opens the
				// shop.
				m_myShop = new myShop(1);
				break;
			case 2:
				if (babyCarID.size() > 0) {
					isEnemy = true;
				}
				break;
			case 3:
				if (babyBaoNum > 0) {
					if (!babyBao[mapIndex].isBao()) {
						babyBaoNum--;
						babyBao[mapIndex].addTime();
					}
				} else {
					setSecState(12);
				}
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				// Car slots 10..13 map to list index page*4 + slot.
				int temp = gamekey[0] - 10;
				if (babyEnemyIndex * 4 + temp < babyCarID.size()) {
					int id = babyCarID.elementAt(babyEnemyIndex * 4 + temp)[0];
					if (getBabyMapNum(babyEnemyIndex) + 1 <= 10) {
						allBaby[id].setMapIndex(mapIndex);
						babyCarID.removeElementAt(babyEnemyIndex * 4 + temp);
						break;
					}
					for (int i = 0; i < babyMapNum; i++) {
						if (getBabyMapNum(i) + 1 < 10) {
							allBaby[id].setMapIndex(i);
							babyCarID.removeElementAt(babyEnemyIndex * 4 + temp);
							resetGameKey();
							return;
						}
					}
					isEnemy = false;
					// No map has room, so the panel closes and state 10 is shown.
					setSecState(10);
				}
				break;
			case 100:
				if (babyEnemyIndex > 0) {
					babyEnemyIndex--;
				}
				break;
			case 101:
				// The page advances only when more than 4 babies follow the current page start.
				if (babyEnemyIndex * 4 < babyCarID.size() - 4) {
					babyEnemyIndex++;
				}
				break;
			case 200:
				if (mapIndex > 0) {
					mapIndex--;
				}
				break;
			case 201:
				if (mapIndex < babyMapNum - 1) {
					mapIndex++;
				}
				break;
			}
			resetGameKey();
		}
		int temp = babyGem.size();
		// Walks backwards so removeElementAt does not skip the next entry.
		for (int i = temp - 1; i >= 0; i--) {
			short[] gem = babyGem.elementAt(i);
			if (gem[3] >= 0) {
				gem[3] += atTime;
				// Each gem that lands adds exactly 1.
				if (gem[3] >= 1000) {
					babyGem.removeElementAt(i);
					addGem(1);
				}
			} else {
				if (gem[4] < 5) {
					gem[4] += atFrame;
				}
			}
		}
		for (int i = 0; i < babydecorPos.length; i++) {
			// Even rows drift 2, odd rows 3, in hundredths of a pixel per time unit.
			babydecorPos[i][0] -= atTime * ((i % 2 == 0) ? 2 : 3);
			// wrap the decoration back past the right edge
			if (babydecorPos[i][0] < -20000) {
				babydecorPos[i][0] = 560000;
			}
		}
		// Slides the map strip toward page mapIndex at atTime px per tick and stops exactly on the
		// page edge without overshooting.
		if (babyMapX > -mapIndex * 1080) {
			babyMapX -= atTime;
			if (babyMapX <= -mapIndex * 1080) {
				babyMapX = -mapIndex * 1080;
			}
		} else if (babyMapX < -mapIndex * 1080) {
			babyMapX += atTime;
			if (babyMapX >= -mapIndex * 1080) {
				babyMapX = -mapIndex * 1080;
			}
		}
	}

	private void onTouchBaby(MotionEvent event) {
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isEnemy) {
				// While the panel is open, a tap that hits nothing, or any tap while a key is
				// still pending, closes the panel.
				if (gamekey[0] == -1) {
					if (isHit((int) x, (int) y, 30, 100, 140, 140)) {
						startSound(Sound.SOUND_22);
						gamekey[1] = gamekey[0] = 100;
						return;
					}
					if (isHit((int) x, (int) y, 950, 100, 140, 140)) {
						startSound(Sound.SOUND_22);
						gamekey[1] = gamekey[0] = 101;
						return;
					}
					for (int i = 0; i < 4; i++) {
						if (isHit((int) x, (int) y, 160 + i * 180, 80, 180,
								150)) {
							startSound(Sound.SOUND_22);
							gamekey[1] = gamekey[0] = 10 + i;
							return;
						}
					}
				}
				isEnemy = false;
				return;
			}
			for (int i = 0; i < Common.BABY_POS.length; i++) {
				if (isHit((int) x, (int) y, Common.BABY_POS[i][0],
						Common.BABY_POS[i][1], Common.BABY_POS[i][2],
						Common.BABY_POS[i][3])) {
					startSound(Sound.SOUND_22);
					// BABY_POS[4] is the gem counter. It shares key 1 with the shop.
					gamekey[1] = gamekey[0] = (i == 4) ? 1 : i;
					return;
				}
			}
			if (isHit((int) x, (int) y, 50, 310, 100, 100)) {
				gamekey[1] = gamekey[0] = 200;
				return;
			}
			if (isHit((int) x, (int) y, 930, 310, 100, 100)) {
				gamekey[1] = gamekey[0] = 201;
				return;
			}
			int size = babyGem.size();
			for (int i = size - 1; i >= 0; i--) {
				short[] temp = babyGem.elementAt(i);
				if (temp[3] == -1) {
					// Only gems that have finished jumping (frame 5) can be picked. The hit circle
					// has radius 110, centred 30 px above the gem. There is no break, so every
					// overlapping gem is picked together.
					if (temp[4] == 5) {
						if (posHitRound(x, y, babyMapX + temp[0] * 1080
								+ temp[1], temp[2] - 30, 110)) {
							resetSound(Sound.SOUND_55);
							temp[3] = 0;
						}
					}
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		case MotionEvent.ACTION_UP:
			break;

		}
	}
}
