package obbetor.offel.protect;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {
	public boolean m_isUseBaojinbi;
	public boolean isback = false;
	private static int[] gamekey = new int[2];//多线程可能有问题
	public static int mapStar[] = new int[45];
	public static int playGem = 0;
	private static final int[] STATE_FRAME;

	public boolean[] iswin = new boolean[3];
	private int winStar = 0;
	private boolean isNoDecto[] = new boolean[45];
	private boolean isNoTimeDecto[] = new boolean[45];
	private boolean isNoStop[] = new boolean[45];

	private int touchX;// 触摸点
	private int touchY;// 双线程会对数据有影响
	private int playtime;
	private int playBo;
	private boolean isStop;
	private boolean isdouble;
	private int playMoney;
	private Bao bao;
	private int endboTime;// 波次间隔时间
	private int startframe;
	private int enemyInvTime;
	private int teachIndex;
	private int teachID;
	private int teachframe;
	private Vector<Bullet> bulletVec;
	private Vector<int[]> smallVec;

	private int enemyCreateIndex0;
	private int enemyCreateIndex1;
	private int[][][] mapEnemy;
	public int mapid;
	private int mapDist0;
	private int mapDist1;
	private int[][] mapRoad;
	public Battery[][] mapBattery;
	private boolean iscreate;
	private byte createRow;
	private byte createCol;
	private int createBaX;
	private int createBaY;
	private byte[] createID;
	private int createtime;
	private int createRectFrame;
	private final byte CREATE_RECT_FRAME[];
	private int targetID;// 当前瞄准的怪物
	public int targetFrame;// 瞄准器帧数
	private int nothingID;
	private int nothingTime;
	private Vector<Decor> decorVec;
	private int readyTime;
	private boolean isReadySound[];
	private boolean isPlayInfo;
	private int arrowTime;// 指引时间
	private int ARROW_MAX_TIME;
	private boolean isArrow;
	private Enemy allEnemy[];
	public static final int TARGET_ALLFRAME[];

	private void ontimerPlay() {
		// Take the pending tap and clear it at once, so each tap is handled by only one tick.
		// onTouchPlay stores a new tap only while touchX is -1.
		int tempx = touchX;// 双线程对touchX,touchY公用，不加锁会出现数据错误
		int tempy = touchY;
		touchX = -1;
		touchY = -1;

		createRectFrame += atFrame;
		createRectFrame %= CREATE_RECT_FRAME.length;
		if (teachID == 0)// 教学流程
		{

			if (teachRun()) {
				return;
			}

			// The skip button ends the tutorial.
			if (isHit(tempx, tempy,
					Common.TEACH_POS[0][0] + 200,
					Common.TEACH_POS[0][1] + 104, 80, 80)) {
				teachID = -2;
				return;
			}

			switch (teachIndex) {
			case 0:
				tempx = -1;// 无点击效果
				break;
			case 1:
				// 触屏底塔，提示可建造的点
				if (tempx != -1) {
					int temp = mapBattery[4][4].isHitBattery(tempx, tempy, false);
					if (temp == 0) {
						teachIndex = 2;// 显示创建窗口
						teachframe = 0;
						iscreate = true;
						createRow = 4;
						createCol = 4;
						getLandPos(createRow, createCol, createID.length);
					}
				}
				break;
			case 2:
				// The icon fade-in time is capped at 300 ms.
				createtime += atTime;
				if (createtime >= 300) {
					createtime = 300;
				}
				// 图标可点
				if (tempx != -1) {
					if (iscreate
							&& isHit(tempx, tempy, createBaX, createBaY, 106, 106)) {
						teachIndex = 3;
						playMoney -= 100;
						startSound(Sound.SOUND_23);

						mapBattery[4][4].setBatteryID(createID[0]);
						iscreate = false;
						createtime = 0;// 创建窗事件
					} else {
						// 取消创建
						createtime = 0;
						iscreate = false;
						teachIndex = 1;
					}
				}
				break;
			case 4:
				// 触屏底塔，提示可升级
				if (tempx != -1) {
					int temp = mapBattery[4][4].isHitBattery(tempx, tempy, false);
					if (temp == 3) {
						teachIndex = 5;
						teachframe = 0;
					}
				}

				break;
			case 5:
				// 点可升级的图标
				if (tempx != -1) {
					// Step 5 branches on the result: state 2 returns to building a second tower,
					// level 1 moves to step 6, and anything else goes back to step 4.
					mapBattery[4][4].isHitClick(tempx, tempy);
					if (mapBattery[4][4].state == 2) {
						// 升级事件
						teachframe = 0;
						teachIndex = 1;// 继续建造第二个
						playMoney = 400;
						if (m_isUseBaojinbi) {
							playMoney += 500;
						}
					} else {
						if (mapBattery[4][4].lvl == 1) {
							teachframe = 0;
							teachIndex = 6;// 换塔
							playMoney = 120;
							if (m_isUseBaojinbi) {
								playMoney += 500;
							}
						} else {
							teachframe = 0;
							teachIndex = 4;// 继续升级
						}
					}
				}

				if (mapBattery[4][4].isClick) {
					if (mapBattery[4][4].clickTime < 300) {
						mapBattery[4][4].clickTime += atTime;
						if (mapBattery[4][4].clickTime >= 300) {
							mapBattery[4][4].clickTime = 300;
						}
						// 图标可点
					}
				} else {
					mapBattery[4][4].clickTime = 0;
				}

				break;
			case 7:
				if (isHit(tempx, tempy, Common.TEACH_POS[3][0] - 45,
						Common.TEACH_POS[3][1] - 45, 90, 90)) {
					targetID = 102;
					tempx = -1;
					tempy = -1;
					teachIndex = 8;
					startSound(Sound.SOUND_52);
				}
				break;

			}

			// Outside step 8 the tutorial discards taps and elapsed time, so waves and timers do
			// not advance.
			if (teachIndex != 8) {
				tempx = -1;
				tempy = -1;
				atTime = 0;
			}

			resetGameKey();
		} else
		// 开局倒计时
		{
			if (readyTime >= 0) {
				readyTime += atTime;
				for (int i = 0; i < isReadySound.length - 1; i++) {
					if (readyTime > i * (1000) && !isReadySound[i]) {
						isReadySound[i] = true;
						startSound(Sound.SOUND_49);
					}
				}
				if (readyTime > 3000 && !isReadySound[3]) {
					startSound(Sound.SOUND_50);
					isReadySound[3] = true;
				}
				if (readyTime >= 4000) {
					readyTime = -1;
				}
				return;
			}
		}
		// 处理物理键盘
		if (isback) {
			// 跳出游戏事件
			gamekey[1] = 2;
			gamekey[0] = 2;
			isback = false;
		}

		if (isGameKey()) {
			switch (gamekey[0]) {
			case 0:
				isdouble = !isdouble;
				if (isdouble) {
					setThreadFrame(50);
				} else {
					setThreadFrame(100);
				}
				resetGameKey();
				return;

			case 1:
				isStop = !isStop;
				// Pausing clears iswin[2], which forfeits the no-pause bonus paid at settlement.
				if (iswin[2]) {
					setPlayInfo(0);
					iswin[2] = false;
				}
				break;
			case 2:
				setSecState(0);
				resetGameKey();
				return;

			}

			resetGameKey();
		}

		// Tap priority: the create window first, then the jar, then open tower menus, then
		// enemies, then map cells. Only the first hit counts.
		if (tempx != -1) {
			// 点击了创建塔
			if (iscreate) {
				for (int i = 0; i < createID.length; i++) {
					if (isHit(tempx, tempy, createBaX + i * 106, createBaY,
							106, 106)) {
						// If addMoney fails nothing is built, but the window still closes.
						if (addMoney(Common.CREATE_BATTERY[createID[i]][2])) {// 修改金币
							if (createID[i] == 10)// 大炸弹放置
							{
								Decor tempdecor = new Decor(this, createCol,
										createRow);
								tempdecor.initDecor(100,
										100,
										5);
								decorVec.addElement(tempdecor);
								// A bomb is stored as decor, so the cell id becomes its decor
								// index + 100, matching the targetID encoding.
								mapBattery[createRow][createCol].id = decorVec
										.size()
										+ 100 - 1;
							} else {
								startSound(Sound.SOUND_23);
								mapBattery[createRow][createCol]
										.setBatteryID(createID[i]);
								if (createID[i] == 0) {
									resetBatteryLight(createRow, createCol,
											true, false, -1);
								}
							}
						}
						break;// 只允许碰到一个方块
					}
				}
				createtime = 0;
				iscreate = false;
				// 创建窗事件
			}// 建造塔
			else// 没有打开创建窗
			{
				boolean is = false;
				for (int i = 0; i < mapBattery.length; i++) {
					for (int j = 0; j < mapBattery[i].length; j++) {
						if (mapBattery[i][j].isClick) {
							is = true;// 有一点没点完成，坚决不可继续点
							break;
						}
					}
					if (is) {
						break;
					}
				}
				// While any cell has its menu open, jar taps are ignored.
				if (!is) // 点击宝瓶事件
				{
					int temp = bao.isHitBao(tempx, tempy);
					if (temp != 0) {
						tempx = -1;
						tempy = -1;
					}

					if (temp == -1) {
						startSound(Sound.SOUND_26);
						nothingID = 200;
						nothingTime = 1000;
					}
				}
				// 判断是否触屏墓碑 ,只优先显示父一级
				is = false;
				boolean isempty = true;
				// isempty is only used when no menu was hit, and then the loop has scanned every
				// cell.
				for (int i = 0; i < mapBattery.length; i++) {
					for (int j = 0; j < mapBattery[i].length; j++) {
						if (mapBattery[i][j].id >= 0
								&& mapBattery[i][j].id < 100)
						// 有建筑物
						{
							isempty = false;// 0-100物体表示建筑物
						}
						if (mapBattery[i][j].isHitClick(tempx, tempy)) {
							is = true;
							break;
						}
					}
					if (is) {
						break;
					}
				}

				if (!is) {
					for (int i = 0; i < allEnemy.length; i++) {
						if (allEnemy[i].isTouchEnemy(tempx, tempy)) {
							targetID = i;
							is = true;
							break;
						}
					}
					if (!is)// 触屏底塔，提示可升级
					{
						for (int i = 0; i < mapBattery.length; i++) {
							for (int j = 0; j < mapBattery[i].length; j++) {
								int temp = mapBattery[i][j]
										.isHitBattery(tempx, tempy, isempty);
								switch (temp) {
								case 0:
									// 创造墓碑
									iscreate = true;
									createRow = (byte) i;
									createCol = (byte) j;
									getLandPos(createRow, createCol,
											createID.length);
									break;
								case 1:
									// Tapping the targeted obstacle again clears the target.
									if (targetID != mapBattery[i][j].id) {
										targetID = mapBattery[i][j].id;
										resetSound(Sound.SOUND_52);
										System.err.println("点到了选择障碍物");
									} else {
										targetID = -1;
									}// 触屏到障碍物了，查询是不是要瞄准
									break;
								case 2:
									startSound(Sound.SOUND_26);
									nothingTime = 1000;
									// The stride of 12 keeps cell ids distinct only while a row
									// has at most 12 cells.
									nothingID = i * 12 + j;
									break;
								default:
									break;
								}
								if (temp != -1) {
									is = true;
									break;
								}// 触屏了塔
							}
							if (is) {
								break;
							}
						}
					}
				}
			}
		} // 点画面
		// From here on, double speed doubles the elapsed time for all game logic.
		atTime = isdouble ? atTime * 2 : atTime;

		if (endboTime > 0) {
			endboTime -= atTime;
			if (endboTime <= 0) {
				endboTime = 0;
			}
		}

		startframe += atFrame;// 动画同步
		startframe %= STATE_FRAME.length;// 动画同步

		if (iscreate) {// 创建墓碑
			createtime += atTime;
			if (createtime >= 300) {
				createtime = 300;
			}
			// 图标可点
		}

		if (nothingTime > 0) {
			nothingTime -= atTime;
			if (nothingTime <= 0) {
				nothingTime = 0;
				nothingID = -1;
			}
		}
		if (isArrow) {
			arrowTime += atTime;
			if (arrowTime >= ARROW_MAX_TIME) {
				arrowTime = 0;
				isArrow = false;
			}

		}

		// The wave clock stops during wave breaks, while the arrow shows, and while paused.
		if (endboTime == 0 && !isArrow) {
			playtime += isStop ? 0 : atTime;
		}// 如果不是暂停时间，修改波次时间
			// 放波次,

		int temp = (playtime - 1000) / enemyInvTime;
		// 控制怪物波次
		if (temp >= 0 && enemyCreateIndex0 < temp
				&& enemyCreateIndex0 < mapEnemy[playBo].length) {
			startSound(Sound.SOUND_7);
			allEnemy[enemyCreateIndex1].initEnemy(
					mapEnemy[playBo][enemyCreateIndex0][0],
					mapEnemy[playBo][enemyCreateIndex0][1],
					mapEnemy[playBo][enemyCreateIndex0][2],
					mapEnemy[playBo][enemyCreateIndex0][3],
					mapEnemy[playBo][enemyCreateIndex0][4],
					mapEnemy[playBo][enemyCreateIndex0][6] == 0 ? mapDist0
							: mapDist1,
					mapEnemy[playBo][enemyCreateIndex0][5],
					mapEnemy[playBo][enemyCreateIndex0][6]);
			// 放怪，操作编号加1

			if (mapEnemy[playBo][enemyCreateIndex0][0] == 26) {
				temp = enemyCreateIndex1;
				allEnemy[enemyCreateIndex1].setInsect(0, temp, 0);// 子虫

				enemyCreateIndex1++;
				allEnemy[enemyCreateIndex1].initEnemy(
						mapEnemy[playBo][enemyCreateIndex0][0],
						mapEnemy[playBo][enemyCreateIndex0][1],
						mapEnemy[playBo][enemyCreateIndex0][2],
						mapEnemy[playBo][enemyCreateIndex0][3],
						mapEnemy[playBo][enemyCreateIndex0][4],
						mapEnemy[playBo][enemyCreateIndex0][6] == 0 ? mapDist0
								: mapDist1,
						mapEnemy[playBo][enemyCreateIndex0][5],
						mapEnemy[playBo][enemyCreateIndex0][6]);
				allEnemy[enemyCreateIndex1].setInsect(-200, temp, 1);// 子虫

				enemyCreateIndex1++;
				allEnemy[enemyCreateIndex1].initEnemy(
						mapEnemy[playBo][enemyCreateIndex0][0],
						mapEnemy[playBo][enemyCreateIndex0][1],
						mapEnemy[playBo][enemyCreateIndex0][2],
						mapEnemy[playBo][enemyCreateIndex0][3],
						mapEnemy[playBo][enemyCreateIndex0][4],
						mapEnemy[playBo][enemyCreateIndex0][6] == 0 ? mapDist0
								: mapDist1,
						mapEnemy[playBo][enemyCreateIndex0][5],
						mapEnemy[playBo][enemyCreateIndex0][6]);
				allEnemy[enemyCreateIndex1].setInsect(-400, temp, 2);// 子虫

				enemyCreateIndex1++;
				allEnemy[enemyCreateIndex1].initEnemy(
						mapEnemy[playBo][enemyCreateIndex0][0],
						mapEnemy[playBo][enemyCreateIndex0][1],
						mapEnemy[playBo][enemyCreateIndex0][2],
						mapEnemy[playBo][enemyCreateIndex0][3],
						mapEnemy[playBo][enemyCreateIndex0][4],
						mapEnemy[playBo][enemyCreateIndex0][6] == 0 ? mapDist0
								: mapDist1,
						mapEnemy[playBo][enemyCreateIndex0][5],
						mapEnemy[playBo][enemyCreateIndex0][6]);
				allEnemy[enemyCreateIndex1].setInsect(-600, temp, 3);// 子虫

				enemyCreateIndex1++;
			}
			enemyCreateIndex1++;
			enemyCreateIndex0++;
		}
		// 波次是否已经放完了
		if (enemyCreateIndex0 == mapEnemy[playBo].length) {
			boolean is = false;
			for (int i = 0; i < allEnemy.length; i++) {
				if (allEnemy[i].id != -1) {
					is = true;
					break;
				}
			}
			if (!is) {
				playtime = 0;
				playBo++;
				resetArrow();
				enemyCreateIndex0 = 0;
				enemyCreateIndex1 = 0;// 进入下一波
				if (playBo < mapEnemy.length) {
					for (int i = 0; i < mapEnemy[playBo].length; i++) {
						// Any type >= 20 in the next wave adds a 1500 ms break. The wave clock
						// does not run during that break.
						if (mapEnemy[playBo][i][0] >= 20) {
							endboTime = 1500;
							startSound(Sound.SOUND_50);
							break;
						}
					}
				} else if (playBo == mapEnemy.length) {
					// 结算
					winStar = Common.STAR[bao.life];
					if (winStar > mapStar[mapid]) {
						// Only the gain is paid. Going from 1 to 3 stars pays STAR_GEM[3] -
						// STAR_GEM[1]. A lower or equal result pays nothing.
						playGem += Common.STAR_GEM[winStar]
								- Common.STAR_GEM[mapStar[mapid]];
						mapStar[mapid] = winStar;
					}
					// 判断特定星次
					if (!isNoDecto[mapid] && iswin[0]) {
						playGem += 5;
						isNoDecto[mapid] = true;
					}
					if (!isNoTimeDecto[mapid] && iswin[1]) {
						playGem += 5;
						isNoTimeDecto[mapid] = true;
					}
					if (!isNoStop[mapid] && iswin[2]) {
						playGem += 5;
						isNoStop[mapid] = true;
					}
					saveRms();

					startSound(Sound.SOUND_1);
					setSecState(1);
					return;
				}// 本关结束
			}

		}

		// Light is cleared first and then set only for enemies inside the 60x60 box centred on a
		// lit road cell. The cell centre is j*90+45, (i+1)*90+45, one 90-pixel row lower than the
		// cell row.
		for (int i = 0; i < allEnemy.length; i++) {
			allEnemy[i].setLight(false);
		}// 默认无光源
		for (int i = 0; i < mapRoad.length; i++) {
			for (int j = 0; j < mapRoad[i].length; j++) {
				if (mapRoad[i][j] != -1) {
					if (isLightAtt(mapRoad[i][j] / 10)) {
						for (int k = 0; k < allEnemy.length; k++) {
							if (allEnemy[k].isAtt()) {
								if (isHit(allEnemy[k].x, allEnemy[k].y, j * 90
										+ 90 / 2 - 30, (i + 1) * 90 + 90 / 2
										- 30, 60, 60)) {
									allEnemy[k].setLight(true);
								}
							}
						}
					}
				}

			}
		}

		for (int i = 0; i < allEnemy.length; i++) {
			allEnemy[i].enemyRun(isStop ? 0 : atTime, atFrame, isStop);
		}// 怪物行走

		targetFrame += atFrame;
		targetFrame %= TARGET_ALLFRAME.length;

		for (int i = 0; i < decorVec.size(); i++) {
			decorVec.elementAt(i).decorRun(isStop || isArrow ? 0 : atTime,
					atFrame);
		}
		// 判断目标是否还存在
		if (targetID >= 0 && targetID < 100) {// 敌人
			if (!allEnemy[targetID].isAtt()) {
				targetID = -1;
			}
		} else if (targetID >= 100
				&& targetID <= 10000) {
			if (decorVec.elementAt(targetID - 100).isAtt()) {
				if (!isEnemyBattery()) {
					targetID = -1;
				}
			} else {
				targetID = -1;
			}
		} else if (targetID >= 10000) {
			if (decorVec
					.elementAt(
							targetID % 1000
									- 100).isAtt()) {
				if (!isEnemyBattery()) {
					targetID = -1;
				}
			} else {
				targetID = -1;
			}
		}

		for (int i = 0; i < mapBattery.length; i++) {
			for (int j = 0; j < mapBattery[i].length; j++) {
				mapBattery[i][j].batteryRun(isStop ? 0 : atTime, atFrame,
						allEnemy, playMoney, targetID, decorVec, atTime);
			}
		}

		// iswin[0] is set once, when no decor other than imgid 100 or -1 is left.
		if (!iswin[0]) {
			if (isEmptyDecor()) {
				setPlayInfo(2);
				iswin[0] = true;
			}
		}
		if (!isPlayInfo) {
			if (iswin[1]) {
				if (!isNoTimeDecor()) {
					setPlayInfo(3);
					isPlayInfo = true;
				}
			}
		}

		bao.baoRun(isStop ? 0 : atTime, atFrame, allEnemy);
		if (bao.life <= 0) {
			startSound(Sound.SOUND_2);
			setSecState(2);
		} else {
			// Iterate backwards so removeElementAt does not skip the next element.
			for (int i = bulletVec.size() - 1; i >= 0; i--) {
				Bullet tempbu = bulletVec.elementAt(i);
				if (tempbu.buttleRun(isStop ? 0 : atTime, atFrame, true,
						allEnemy, decorVec)) {
					bulletVec.removeElementAt(i);
				} // 判断子弹是否要删除
			}
			// Each entry holds x, y, angle and age in frames. An entry is dropped after age 5 and
			// moves 30 pixels per frame.
			for (int i = smallVec.size() - 1; i >= 0; i--) {
				int[] smalltemp = smallVec.elementAt(i);
				smalltemp[3] += atFrame;
				if (smalltemp[3] > 5) {
					smallVec.removeElementAt(i);
				} else if (atFrame > 0) {
					smalltemp[0] += getAngleX(smalltemp[2], atFrame * 30);
					smalltemp[1] += getAngleY(smalltemp[2], atFrame * 30);
				}
			}
		}
	}

	private void onTouchPlay(MotionEvent event) {

		// Convert screen coordinates to game coordinates using the same offset and scale as
		// drawing.
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// A new press starts only after the previous button press was consumed and reset to
			// -1.
			if (gamekey[0] == -1)// 上一个判断已结束可继续判断
			{
				for (int i = 0; i < Common.PLAY_UI_HIT_POS.length; i++) {
					if (isHit(x, y, Common.PLAY_UI_HIT_POS[i][0],
							Common.PLAY_UI_HIT_POS[i][1], Common.PLAY_UI_HIT_POS[i][2],
							Common.PLAY_UI_HIT_POS[i][3])) {
						startSound(Sound.SOUND_22);
						gamekey[0] = i;
						break;
					}
				}

				if (gamekey[0] == -1 && touchX == -1) {
					touchX = x;
					touchY = y;
				} // 没有点到物理键盘，便是触屏
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			// Dragging off the pressed button cancels it.
			if (gamekey[0] != -1) {
				if (!isHit(x, y, Common.PLAY_UI_HIT_POS[gamekey[0]][0],
						Common.PLAY_UI_HIT_POS[gamekey[0]][1],
						Common.PLAY_UI_HIT_POS[gamekey[0]][2],
						Common.PLAY_UI_HIT_POS[gamekey[0]][3])) {
					gamekey[0] = -1;
				}
			}
		}
			break;
		case MotionEvent.ACTION_UP: {
			// Release commits the press to gamekey[1]. It also drops a tap the tick has not yet
			// taken.
			gamekey[1] = gamekey[0];
			touchX = -1;
			touchY = -1;
		}
			break;
		}
	}
	

	/**
	 * Returns true when every decor has imgid 100 or -1, including when decorVec is empty.
	 */
	private boolean isEmptyDecor() {
		for (int i = 0; i < decorVec.size(); i++) {
			if (decorVec.elementAt(i).imgid != 100
					&& decorVec.elementAt(i).imgid != -1) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns true while any decor with imgid 7 remains.
	 */
	private boolean isNoTimeDecor() {
		for (int i = 0; i < decorVec.size(); i++) {
			if (decorVec.elementAt(i).imgid == 7) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Fills the given array in place, replacing every element with a new LayoutImage.
	 */
	private void createLayout(LayoutImage[] temp) {
		for (int i = 0; i < temp.length; i++) {
			temp[i] = new LayoutImage();
		}
	}
}
