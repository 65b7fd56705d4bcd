package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import java.util.Vector;

public class GameCanvas extends GameInfo implements
		SurfaceHolder.Callback {
	
	public boolean[] iswin = new boolean[3];
	public boolean[] isLock = new boolean[10];
	private Vector<Bullet> bulletVec;
	private Vector<int[]> smallVec;
	private Vector<Decor> decorVec;
	public Battery[][] mapBattery;
	public int[][] mapID;
	public int[][] mapDecor;
	public int[][] playInfoPos;
	private int[][][] mapEnemy;
	private int[][] mapHasID;
	private int[][] roadPos;
	private Enemy[] allEnemy;
	public int mapid;
	private int enemyCreateIndex0;
	private int enemyCreateIndex1;
	private int teachIndex;
	private int teachID;
	private int touchX;
	private int touchY;
	private int playtime;
	private int cardTime = 0;
	private int cardid = 0;
	private int playBo;
	private int endboTime;
	private int playMoney;
	private int createBaX;
	private int createBaY;
	public boolean m_isUseBaojinbi;
	public boolean m_isUseBaotoukui;

	private int createtime;
	private int targetID;
	private int nothingID;
	private int nothingTime;
	private int readyTime;
	private int winStar = 0;
	private int mapDist0, mapDist1;
	private boolean isStop;
	private boolean isdouble;
	private boolean iscreate;
	private boolean isHasBaby = false;
	private boolean isPlayInfo;
	private boolean[] isReadySound;
	private byte createRow;
	private byte createCol;
	private byte[] createID;
	private byte cardTranIndex = -1;
	private Bao bao;
	private Bitmap mapBackImg, mapRoadImg, mapTitleImg;
	private Bitmap[] mapBottomImg;
	private Bitmap[] batteryImg, batteryBackImg, bulletImg;
	private Bitmap[] boImg, lifeImg, startImg, dieImg;
	private Bitmap[] enemyImg;
	private Bitmap giveMoneyBackImg;
	private Bitmap[] lvlupImg, createNumImg;
	private Bitmap moneyBackImg;
	private Bitmap[] baoImg, targetImg, playMenuImg;
	private Bitmap endboImg, nothingImg, baoLifeBackImg;
	private Bitmap enemyCreateImg, arrowImg, roadImg;
	private Bitmap[] numImg, createRectImg, createBatteryImg;
	private Bitmap[] effectImg, decorImg;
	private Bitmap[] catBulletImg, excepImg;
	private Bitmap[] bossImg, cityEffectImg, bombImg;
	private Bitmap[] bowImg, batteryItemImg, readyImg;
	private Bitmap smallImg, demoImg, cardImg[], cardItemImg[];
	private Bitmap[] teachImg, teachBackImg, playInfoImg;
	private static byte[] MAP_SOUND_ID;
	
	private void initPlay() {
		// MAP_ID values are 1-based. id is the 0-based index into the Common tables.
		int id = Common.MAP_ID[mapid] - 1;
		// This must run before any image loading, because it fills mapEnemy and decorVec, and the
		// loops below read both.
		resetPlayData(true);
		
		mapBackImg = createImage(this, "images/mapback" + 
				(int) Common.PALY_BACK_ID[id], true);
		
		for (int i = 0; i < batteryImg.length; i++) {
			batteryImg[i] = createImage(this, "images/battery" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < batteryItemImg.length; i++) {
			batteryItemImg[i] = createImage(this, "images/item" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < bulletImg.length; i++) {
			bulletImg[i] = createImage(this, "images/buttle" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < mapEnemy.length; i++) {
			for (int j = 0; j < mapEnemy[i].length; j++) {
				// Types below 25 use two frames each, at type*2 and type*2+1; type 7 loads enemy14
				// and enemy15. Types 25 and up are bosses whose frames come from BOSS_FRAME[type -
				// 25]. The null check loads each shared frame only once.
				if (mapEnemy[i][j][0] < 25) {
					if (enemyImg[mapEnemy[i][j][0] * 2] == null) {
						enemyImg[mapEnemy[i][j][0] * 2] = createImage(this,
								"images/enemy" + mapEnemy[i][j][0] * 2, true);
						onTimerLoading();
						enemyImg[mapEnemy[i][j][0] * 2 + 1] = createImage(this,
								"images/enemy" + (mapEnemy[i][j][0] * 2 + 1),
								true);
						onTimerLoading();
					}
				} else {
					for (int k = 0; k < Enemy.BOSS_FRAME[mapEnemy[i][j][0] - 25].length; k++) {
						for (int l = 0; l < Enemy.BOSS_FRAME[mapEnemy[i][j][0] - 25][k].length; l++) {
							if (bossImg[Enemy.BOSS_FRAME[mapEnemy[i][j][0] - 25][k][l]] == null) {
								bossImg[Enemy.BOSS_FRAME[mapEnemy[i][j][0] - 25][k][l]] = createImage(this,
								"images/boss" + Enemy.BOSS_FRAME[mapEnemy[i][j][0] - 25][k][l], true);
								onTimerLoading();
							}
						}
					}
				}
			}
		}
		for (int i = 0; i < dieImg.length; i++) {
			dieImg[i] = createImage(this, "images/die" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < createNumImg.length; i++) {
			createNumImg[i] = createImage(this, "images/createnum" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < numImg.length; i++) {
			numImg[i] = createImage(this, "images/num" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < createBatteryImg.length; i++) {
			createBatteryImg[i] = createImage(this, "images/createbattery" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < lvlupImg.length; i++) {
			lvlupImg[i] = createImage(this, "images/lvlup" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < baoImg.length; i++) {
			baoImg[i] = createImage(this, "images/bao" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < targetImg.length; i++) {
			targetImg[i] = createImage(this, "images/target" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < playMenuImg.length; i++) {
			playMenuImg[i] = createImage(this, "images/playmenu" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < boImg.length; i++) {
			boImg[i] = createImage(this, "images/bo" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < createRectImg.length; i++) {
			createRectImg[i] = createImage(this, "images/createrect" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < effectImg.length; i++) {
			effectImg[i] = createImage(this, "images/effect" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < decorVec.size(); i++) {
			// Imgid 100 marks the decors built for id-10 cells, which have no decor image.
			if (decorVec.elementAt(i).imgid != 100 && decorImg[decorVec.elementAt(i).imgid] == null) {
				decorImg[decorVec.elementAt(i).imgid] = createImage(this,
						"images/decor" + decorVec.elementAt(i).imgid, true);
				onTimerLoading();
			}
		}
		// decor6 is loaded on every map, even when no decor on this map uses it.
		if (decorImg[6] == null) {
			decorImg[6] = createImage(this, "images/decor6", true);
			onTimerLoading();
		}
		
		for (int i = 0; i < lifeImg.length; i++) {
			lifeImg[i] = createImage(this, "images/life" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < batteryBackImg.length; i++) {
			batteryBackImg[i] = createImage(this, "images/batteryback" + i, true);
			onTimerLoading();
		}
		endboImg = createImage(this, "images/endbo", true);
		onTimerLoading();
		for (int i = 0; i < startImg.length; i++) {
			startImg[i] = createImage(this, "images/start" + i, true);
			onTimerLoading();
		}
		nothingImg = createImage(this, "images/nothing", true);
		onTimerLoading();
		baoLifeBackImg = createImage(this, "images/baolifeback", true);
		onTimerLoading();
		mapRoadImg = createImage(this, "images/maproad" + id, true);
		onTimerLoading();
		mapTitleImg = createImage(this, "images/maptitle", true);
		onTimerLoading();

		for (int i = 0; i < 3; i++) {
			// -1 means this map has no bottom layer in that slot, and the slot keeps its previous
			// bitmap.
			if (Common.PLAY_BOTTOM_ID[id][i] != -1) {
				mapBottomImg[i] = createImage(this, "images/mapbottom"
						+ (int) Common.PLAY_BOTTOM_ID[id][i], true);
				onTimerLoading();
			}
		}
		onTimerLoading();
		giveMoneyBackImg = createImage(this, "images/givemoney", true);
		onTimerLoading();
		enemyCreateImg = createImage(this, "images/enemycreate", true);
		onTimerLoading();
		moneyBackImg = createImage(this, "images/moneyback", true);
		arrowImg = createImage(this, "images/arrow", true);
		onTimerLoading();
		demoImg = createImage(this, "images/demo", true);
		onTimerLoading();
		roadImg = createImage(this, "images/road", true);
		onTimerLoading();
		for (int i = 0; i < catBulletImg.length; i++) {
			catBulletImg[i] = createImage(this, "images/catbullet" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < excepImg.length; i++) {
			excepImg[i] = createImage(this, "images/excep" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < cityEffectImg.length; i++) {
			cityEffectImg[i] = createImage(this, "images/cityeffect" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < bowImg.length; i++) {
			bowImg[i] = createImage(this, "images/bow" + i, true);
			onTimerLoading();
		}
		smallImg = createImage(this, "images/small", true);
		for (int i = 0; i < readyImg.length; i++) {
			readyImg[i] = createImage(this, "images/ready" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < playInfoImg.length; i++) {
			playInfoImg[i] = createImage(this, "images/playinfo" + i, true);
			onTimerLoading();
		}
		for (int i = 0; i < bombImg.length; i++) {
			bombImg[i] = createImage(this, "images/bomb" + i, true);
			onTimerLoading();
		}
		// Teaching images are loaded only for the first map while teachIndex is still 0.
		if (teachIndex == 0 && mapid == 0) {
			for (int i = 0; i < teachImg.length; i++) {
				teachImg[i] = createImage(this, "images/teach" + i, true);
				onTimerLoading();
			}
			for (int i = 0; i < teachBackImg.length; i++) {
				teachBackImg[i] = createImage(this, "images/teachback" + i, true);
				onTimerLoading();
			}
		}
		for (int i = 0; i < cardItemImg.length; i++) {
			cardItemImg[i] = createImage(this, "images/carditem" + i, true);
			onTimerLoading();
		}
		// Only the first CARD_ID entry for this map applies. Cards 20 and up are loaded together
		// with this card's two images, and then state 8 is entered and loading stops.
		for (int i = 0; i < Common.CARD_ID.length; i++) {
			if (id == Common.CARD_ID[i][0] - 1) {
				for (int j = 20; j < cardImg.length; j++) {
					cardImg[j] = createImage(this, "images/card" + j, true);
					onTimerLoading();
				}
				cardImg[Common.CARD_ID[i][1] * 2] = createImage(this, "images/card" + Common.CARD_ID[i][1] * 2, true);
				onTimerLoading();
				cardImg[Common.CARD_ID[i][1] * 2 + 1] = createImage(this, "images/card" + (Common.CARD_ID[i][1] * 2 + 1), true);
				onTimerLoading();
				cardTime = 0;
				cardTranIndex = 0;
				cardid = Common.CARD_ID[i][1];
				setSecState(8);
				return;
			}
		}
	}
	
	private void resetPlayData(boolean isUpdata) {//需要回复的变量
		int id = Common.MAP_ID[mapid] - 1;
		resetGameKey();
		bulletVec.removeAllElements();
		smallVec.removeAllElements();
		resetLayout();
		isStop = false;
		isdouble = false;
		playtime = 0;
		touchX = touchY = -1;
		isHasBaby = true;
		readyTime = 0;
		for (int i = 0; i < isReadySound.length; i++) {
			isReadySound[i] = false;
		}
		for (int i = 0; i < playInfoPos.length; i++) {
			playInfoPos[i][0] = -1;
		}
		isPlayInfo = false;
		// A teachID of -2 is kept across resets. Otherwise only map 0 starts the teaching
		// sequence.
		if (teachID != -2) {
			if (mapid == 0) {
				teachID = 0;
			} else {
				teachID = -1;
			}
		}
		winStar = 0;
		// All win flags start true except flag 0.
		for (int i = 0; i < iswin.length; i++) {
			iswin[i] = true;
		}
		iswin[0] = false;
		targetID = -1;
		nothingTime = 0;
		nothingID = -1;
		resetMapRoad();
		playBo = 0;
		endboTime = 0;
		iscreate = false;
		createBaX = createBaY = 0;
		createRow = createCol = 0;
		createtime = 0;
		enemyCreateIndex0 = enemyCreateIndex1 = 0;
		// The starting money is entry 0 of this map's start info. Using Baojinbi adds 500.
		playMoney = Common.PLAY_START_INFO[id][0];
		if (m_isUseBaojinbi) {
			playMoney += 500;
		}
		// With isUpdata false, the map, road, decor and enemy data from the last load are kept.
		// Only the run state is reset.
		if (isUpdata) {
			readMapData(id);
			readRoadData(id);
			readDectorData(id);
		
			for (int i = 0; i < mapDecor.length; i++) {
				switch (Decor.SIZE[mapDecor[i][0]]) {
				case 0:
					// Decor cells are tagged 100 + their index in mapDecor. Entry [1] is the
					// column and [2] is the row. SIZE 1 also covers the next column, SIZE 2 the
					// next row, and SIZE 3 a 2x2 block.
					mapID[mapDecor[i][2]][mapDecor[i][1]] = 100 + i;
					break;
				case 1:
					mapID[mapDecor[i][2]][mapDecor[i][1]] = 100 + i;
					mapID[mapDecor[i][2]][mapDecor[i][1] + 1] = 100 + i;
					break;
				case 2:
					mapID[mapDecor[i][2]][mapDecor[i][1]] = 100 + i;
					mapID[mapDecor[i][2] + 1][mapDecor[i][1]] = 100 + i;
					break;
				case 3:
					mapID[mapDecor[i][2]][mapDecor[i][1]] = 100 + i;
					mapID[mapDecor[i][2]][mapDecor[i][1] + 1] = 100 + i;
					mapID[mapDecor[i][2] + 1][mapDecor[i][1]] = 100 + i;
					mapID[mapDecor[i][2] + 1][mapDecor[i][1] + 1] = 100 + i;
				}
			}
			for (int i = 0; i < mapHasID.length; i++) {
				for (int j = 0; j < mapHasID[i].length; j++) {
					if (mapHasID[i][j] != -1) {
						if (mapID[i][j] == -1) {
							mapID[i][j] = mapHasID[i][j];
						} else if (mapID[i][j] >= 100) {
							// A cell holding both a decor and a preset id keeps both in one
							// number: 10000 + preset * 1000 + decor code. For example, decor 3
							// (code 103) on preset 2 becomes 12103.
							mapID[i][j] += 10000 + mapHasID[i][j] * 1000;
						}
					}
				}
			}
			// Entry 0 of PLAY_START_INFO is the starting money, so the list has length - 1 ids.
			// Each id 2 with isLock[2] set, or id 5 with isLock[5] set, adds one slot for an extra
			// id.
			int index = Common.PLAY_START_INFO[id].length - 1;
			for (int i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
				if (Common.PLAY_START_INFO[id][i] == 2 && isLock[2]) {
					index++;
				} else if (Common.PLAY_START_INFO[id][i] == 5 && isLock[5]) {
					index++;
				}
			}
			createID = new byte[index];
			index = 0;
			// The extra id goes right after its source id. For example, {money, 1, 2, 5} with only
			// isLock[2] set gives {1, 2, 3, 5}.
			for (int i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
				createID[index] = (byte)Common.PLAY_START_INFO[id][i];
				if (Common.PLAY_START_INFO[id][i] == 2 && isLock[2]) {
					index++;
					createID[index] = 3;
				} else if (Common.PLAY_START_INFO[id][i] == 5 && isLock[5]) {
					index++;
					createID[index] = 10;
				}
				index++;
			}
			// Dropped before reading so no enemy list from the previous map survives.
			mapEnemy = null;
			readEnemyData(id);
			mapDist0 = 0;
			// The path length is the sum of its segment lengths, and it stays 0 with fewer than
			// two road points. The boss road is measured the same way.
			for (int i = 0; i < roadPos.length - 1; i++) {
				mapDist0 += getDistance(roadPos[i][0], roadPos[i][1], roadPos[i + 1][0], roadPos[i + 1][1]);
			}
			mapDist1 = 0;
			if (Common.BOSS_ROAD[id].length > 0) {
				for (int i = 0; i < Common.BOSS_ROAD[id].length - 1; i++) {
					mapDist1 += getDistance(Common.BOSS_ROAD[id][i][0], Common.BOSS_ROAD[id][i][1], Common.BOSS_ROAD[id][i + 1][0], Common.BOSS_ROAD[id][i + 1][1]);
				}
			}
		}
		
		resetArrow();
		// Enemy objects are made once and reused. Every later reset only reinitialises them.
		for (int i = 0; i < allEnemy.length; i++) {
			if (allEnemy[i] == null) {
				allEnemy[i] = new Enemy(this);
			}
			allEnemy[i].initEnemy(-1, 0, 0, 0, 1, 0, 0, -1);
		}
		// The id-10 decors are added first, before the map decors appended below, so their
		// decorVec indices start at 0.
		decorVec.removeAllElements();
		for (int i = 0; i < mapBattery.length; i++) {
			for (int j = 0; j < mapBattery[i].length; j++) {
				if (mapBattery[i][j] == null) {
					mapBattery[i][j] = new Battery(this);
				}
				// An id-10 cell becomes a Decor with no battery. The battery id is set to 100 +
				// that decor's index in decorVec so the cell can find it.
				if (mapID[i][j] == 10) {
					Decor tempdecor = new Decor(this, i, j);
					tempdecor.initDecor(100, 100, 5);
					decorVec.addElement(tempdecor);
					mapBattery[i][j].id = decorVec.size() + 100 - 1;
				} else {
					// Cells are 90 px square. The battery centre is at column*90+45, row*90+135,
					// so row 1, column 2 gives (225, 225).
					mapBattery[i][j].initBatteryData(i, j, j * 90 + 45, i * 90 + 135, mapID[i][j]);
				}
			}
		}
		if (bao == null) {
			bao = new Bao(this);
		}
		// The base sits on the last road point, so roadPos must hold at least one point.
		bao.resetBao(roadPos[roadPos.length - 1][0], roadPos[roadPos.length - 1][1]);
		if (m_isUseBaotoukui) {
			bao.life += 4;//使用堡垒头盔，增加生命值
		}
		for (int i = 0; i < mapDecor.length; i++) {
			Decor tempdecor = new Decor(this, mapDecor[i][1], mapDecor[i][2]);
			tempdecor.initDecor(mapDecor[i][0], mapDecor[i][3], mapDecor[i][4]);
			decorVec.addElement(tempdecor);
		}
		if (MAP_SOUND_ID[mapid] != -1) {
			startSound(MAP_SOUND_ID[mapid]);
		}
		// Asks for a collection after the large bitmap and object allocations.
		System.gc();
	}

}
