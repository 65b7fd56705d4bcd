package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {
	private int playMoney;// 玩家的金钱
	private Bao bao;
	private Bitmap[] baoImg;
	private int endboTime;

	private int startframe;
	private static final int[] STATE_FRAME;// 起始点的光圈动画
	private Vector<Bullet> bulletVec;// 子弹的队列
	private Vector<int[]> smallVec;// 小碎片队列
	private int[][] mapRoad;// 地图上道路格子的状态
	private int[][] roadPos;// 道路的点
	public Battery[][] mapBattery;// 塔队列

	// 创建的变量
	private boolean iscreate;
	private byte createRow;
	private byte createCol;
	private int createBaX;// 创建塔的选择框位置
	private int createBaY;
	private byte[] createID;// 创建的塔的ID
	private int createtime;

	// 塔的特效
	private int createRectFrame;
	private final byte[] CREATE_RECT_FRAME;

	// 目标
	private int targetID;
	public int targetFrame;
	public static final int[] TARGET_ALLFRAME;

	private int nothingID;
	private int nothingTime;
	private Vector<Decor> decorVec;

	private Bitmap[] batteryImg;// 图片
	private Bitmap[] batteryBackImg;// 图片
	private Bitmap[] batteryItemImg;

	private Bitmap[] bulletImg;// 子弹的动画

	private Bitmap mapBackImg;
	private Bitmap mapRoadImg;

	private int readyTime;// 准备动画

	private Bitmap[] mapBottomImg;
	private int arrowTime;
	private int ARROW_MAX_TIME;
	private boolean isArrow;
	private byte[] arrowRoad;// 箭头方向
	private int arrowMapID;

	private Enemy[] allEnemy;

	private Bitmap[] enemyImg;
	private Bitmap[] dieImg;
	private Bitmap[] createBatteryImg;
	private Bitmap[] createRectImg;
	private Bitmap[] effectImg;
	private Bitmap[] decorImg;
	private Bitmap[] lifeImg;
	private Bitmap[] lvlupImg;
	private Bitmap[] startImg;
	private Bitmap[] bowImg;

	private Bitmap nothingImg;
	private Bitmap[] targetImg;
	private Bitmap enemyCreateImg;

	private Bitmap arrowImg;
	private Bitmap roadImg;

	private Bitmap smallImg;
	private Bitmap[] readyImg;
	private Bitmap[] bombImg;
	private Bitmap endboImg;

	private Bitmap[] catBulletImg;

	private Bitmap[] bossImg;
	private Bitmap[] excepImg;
	private Bitmap[] cityEffectImg;

	private void drawPlay() {

		// 绘制背景图片
		drawBitmap(mapBackImg, 0, 0, 0);
		drawBitmap(mapRoadImg, 0, 0, 0);

		drawTeachBack();

		int i, j;
		// 绘制轨迹的地图
		for (i = 0; i < mapRoad.length; i++) {
			for (j = 0; j < mapRoad[i].length; j++) {
				// A road cell holds -1 when empty. Otherwise value / 10 goes to isLightAtt and
				// value % 10 == 1 selects the unrotated road image; other values rotate it 90.
				if (mapRoad[i][j] != -1 && isLightAtt(mapRoad[i][j] / 10)) {
					if (mapRoad[i][j] % 10 == 1) {
						// Cells are 90 px with the grid starting 90 px down, so row 0, col 0
						// centres at (45, 135).
						drawBitmap(roadImg, j * 90 + 45, i * 90 + 90 + 45, 4);
					} else {
						drawTranImg(roadImg, j * 90 + 45, i * 90 + 90 + 45, 90,
								4);
					}
				}
			}
		}

		// 箭头
		if (isArrow) {
			int angle;
			int index = 50;
			int temp1[];
			for (i = 0; i < arrowRoad.length; i++) {
				// Each arrow starts 100 ms after the one before and shows only while 0 < temp <
				// 800. It fades in over 300, holds until 500, then fades out over 300.
				int temp = arrowTime - i * index * 2;
				if (temp <= 0 || temp >= 800) {
					continue;
				}
				temp1 = getDirXY(i * index, (ARROW_MAX_TIME - 300) / 2,
						arrowMapID);
				if (arrowRoad[i] == 0) {
					// 向左
					angle = 180;
				} else if (arrowRoad[i] == 1) {
					angle = 0;
				} else if (arrowRoad[i] == 2) {
					// 向上
					angle = 270;
				} else {
					// 向下
					angle = 90;
				}
				if (temp < 300) {
					setAlpha(temp * 255 / 300);
				} else if (temp >= 500) {
					setAlpha((800 - temp) * 255 / 300);
				}
				drawTranImg(arrowImg, temp1[0], temp1[1], angle, 4);
				setAlpha(255);
			}
		}

		// 绘制塔
		for (i = 0; i < mapBattery.length; i++) {
			for (j = 0; j < mapBattery[i].length; j++) {
				mapBattery[i][j].drawBattery(batteryImg, batteryItemImg,
						lvlupImg, playMoney, dieImg, createRectImg,
						CREATE_RECT_FRAME[createRectFrame], batteryBackImg,
						catBulletImg, null, bowImg, bulletImg, bombImg);
			}
		}

		int temp = targetID;
		// 绘制干扰物 // 先绘制障碍物
		for (i = 0; i < decorVec.size(); i++) {
			decorVec.elementAt(i).drawDecor(decorImg, effectImg, lifeImg,
					dieImg, excepImg);
			// targetID doubles as a decor reference: when it is positive, its value mod 1000 minus
			// 100 is the decor index, e.g. 1102 marks decor 2. Otherwise it matches an enemy index
			// directly.
			if (temp > 0 && temp % 1000 - 100 == i) {
				decorVec.elementAt(i).drawTarger(targetImg);
			}
		}

		for (i = 0; i < allEnemy.length; i++) {
			if (temp == i) {
				// 绘制标志
				addLayout(targetImg[TARGET_ALLFRAME[targetFrame]],
						allEnemy[i].x, allEnemy[i].y - 60, allEnemy[i].y, 255,
						0, 7, true);
			}
			allEnemy[i].drawEnemy(enemyImg, dieImg, enemyCreateImg, effectImg,
					lifeImg, bossImg, excepImg, cityEffectImg);

		}

		// 绘制起点
		addLayout(startImg[STATE_FRAME[startframe]], roadPos[0][0],
				roadPos[0][1] + 20, roadPos[0][1], 255, 0, 7, true);

		bao.drawBao(baoImg);
		drawBaoLife();

		drawLayoutImg();

		for (i = 0; i < bulletVec.size(); i++) {
			bulletVec.elementAt(i).drawButtle(bulletImg, bowImg);
		}

		for (i = 0; i < smallVec.size(); i++) {
			int[] tempsmall = smallVec.elementAt(i);
			drawTranImg(smallImg, tempsmall[0], tempsmall[1], tempsmall[2], 4);
		}
		// 绘制UI界面
		drawUI();

		if (iscreate) {
			// 绘制选中的格子
			drawBitmap(createRectImg[CREATE_RECT_FRAME[createRectFrame]],
					createCol * 90 + 45, createRow * 90 + 135, 4);
			for (i = 0; i < createID.length; i++) {

				int index;
				// A CREATE_BATTERY row holds the cost at [2], the affordable image at [0] and the
				// unaffordable one at [1].
				if (playMoney >= Common.CREATE_BATTERY[createID[i]][2]) {
					index = Common.CREATE_BATTERY[createID[i]][0];
				} else {
					index = Common.CREATE_BATTERY[createID[i]][1];
				}
				// 绘制可创建的塔
				drawScaleImg(createBatteryImg[index],
						createBaX + 52 + i * 106, createBaY + 25, createtime
								* 1.0f / 300);

				if (createtime == 300) {
					drawCreateMoney(Common.CREATE_BATTERY[createID[i]][2], createBaX
							+ 52 + i * 106 + 15, createBaY + 25 + 38, false,
							720);
				}
			}
		}

		if (nothingID != -1) {
			// 200 targets bao. Any other value is a tower cell numbered row * 12 + col, e.g. 27 is
			// row 2, col 3. It fades out as nothingTime drops toward 0.
			if (nothingID == 200) {
				bao.drawNothing(nothingImg, nothingTime, 1000);
			} else {
				setAlpha(255 * nothingTime / 1000);
				drawBitmap(nothingImg,
						mapBattery[nothingID / 12][nothingID % 12].x,
						mapBattery[nothingID / 12][nothingID % 12].y, 4);
				setAlpha(255);
			}

		}

		// 底部的图片
		addLayout(mapBottomImg[0], 0, 720, 718, 255, 0, 6, true);
		addLayout(mapBottomImg[1], 1080, 720, 718, 255, 0, 8, true);
		addLayout(mapBottomImg[2], 540, 720, 718, 255, 0, 7, true);

		// 结束动画
		if (endboTime > 0) {
			// Above 1200, alpha falls from 255 at 1500 toward 0 while scale grows from 0 to 1.
			if (endboTime > 1200) {
				setAlpha((endboTime - 1200) * 255 / 300);
				drawScaleImg(endboImg, 540, 360, 1.0f * (1500 - endboTime) / 300);
				setAlpha(255);
			} else if (endboTime > 300) {
				drawBitmap(endboImg, 540, 360, 4);
			} else {
				setAlpha(endboTime * 255 / 300);
				// Scale reaches 1.6 as endboTime reaches 0.
				drawScaleImg(endboImg, 540, 360, 1.0f + (300 - endboTime) * 2.0f
						/ 1000);
				setAlpha(255);
			}
		}

		drawTeach();
		// 绘制待战状态
		if (readyTime > 0) {
			// Above 2500, alpha runs from 0 at 4000 to 255 at 2500. Below 2000 it fades back to 0.
			if (readyTime > 2500) {
				setAlpha((4000 - readyTime) * 255 / 1500);
			} else if (readyTime < 2000) {
				setAlpha(255 * readyTime / 2000);
			}
			// 绘制可放置的地方
			for (i = 0; i < mapBattery.length; i++) {
				for (j = 0; j < mapBattery[i].length; j++) {
					if (mapBattery[i][j].id == -1) {
						// 绘制空底图

						drawBitmap(
								createRectImg[CREATE_RECT_FRAME[createRectFrame]],
								mapBattery[i][j].x, mapBattery[i][j].y, 4);

					}
				}
			}
			setAlpha(255);

			// 获得当前帧
			temp = readyTime / 1000;
			int index = readyTime % 1000;
			if (index < 300 && temp != 3) {
				setAlpha(255 * index / 300);
				drawScaleImg(readyImg[temp], 540, 360, 1.0f * index / 300);
				setAlpha(255);
			} else if (temp != 3) {
				drawBitmap(readyImg[temp], 540, 360, 4);
			} else {
				// 最后一个动画
				if (index < 300) {
					// The last image turns twice in 300 ms; at index 150 the angle is 360 % 360 =
					// 0.
					drawTranScaleImg(readyImg[3], 540, 360, 720 * index / 300
							% 360, 1.0f * index / 300);
				} else {

					drawBitmap(readyImg[3], 540, 360, 4);
				}
			}
		}

		drawPlayInfo();
	}
}
