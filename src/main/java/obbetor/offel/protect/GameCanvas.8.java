package obbetor.offel.protect;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback{
	
	private byte[] numByte = new byte[10];
	public boolean[] isLock = new boolean[10];

	private LayoutImage[] layoutDraw;/**图层*/
	private int layoutLen;/**图层计数*/
	
	private int playBo;/**开始播放时，记录播放第几波*/
	private boolean isStop;/**地图是否结束*/
	private boolean isdouble;/**是否双倍加速*/
	private int playMoney;/**加载时所拥有的金币数量*/
	private Bao bao; /**游戏所保护的建筑*/
	private Vector<Bullet> bulletVec;/**玩家子弹队列*/

	private int[][][] mapEnemy;/**地图上所出现的怪物*/
	public int[][] mapID;/**地图ID*/
	public int mapid;/**当前地图的ID*/
	private int mapDist0;/**默认寻路模式 - 临时距离*/
	private int mapDist1;/**Boss寻路模式 - 临时距离*/
    private int[][] mapRoad;/**地图道路*/
    private int[][] roadPos;/**实际寻路道路*/
    public Battery[][] mapBattery;/**建造炮楼点数据*/
    private int createBaX;/**选中建筑x*/
    private int createBaY;/**选中建筑y*/
	private Vector<Decor> decorVec;
    private Enemy[] allEnemy;/**出现的敌人*/
	private Bitmap mapTitleImg;
	private Bitmap giveMoneyBackImg;
	private Bitmap[] numImg;
	private Bitmap[] createNumImg;/**建造钱图片*/
	private Bitmap baoLifeBackImg;
	private Bitmap moneyBackImg;
	private Bitmap[] playMenuImg;
	private Bitmap[] boImg;
	
	/**临时坐标列表（行、列）*/
	int[][] tempVec;
	/**设置临时计数*/
	int tempVecLength;
	
	public final void addLayout(Bitmap img, int x, int y, int layouty, int alpha, float ratio, boolean islayout){
		if(!islayout){
			setAlpha(alpha);
			drawTranScaleImg(img, x, y, 0, ratio);
			setAlpha(255);
		}else{
			if(layoutDraw != null){
				if(layoutLen == layoutDraw.length){
					/**新建*/
					LayoutImage[] layi = new LayoutImage[layoutLen + 10];
					// New slots are filled first, then the old references overwrite the first
					// part. Entries are reused through copy and initLayout rather than recreated.
					createLayout(layi);
					System.arraycopy(layoutDraw, 0, layi, 0, layoutDraw.length);
					layoutDraw = null;
					layoutDraw = layi;
				}
				int index = -1;
				for(int i = 0; i < layoutLen; i++){
					// Keeps layoutDraw sorted by ascending layoutY. A new entry goes before the
					// first strictly greater one, so equal depths keep insertion order and the
					// later one is drawn on top.
					if(layoutDraw[i].layoutY > layouty){
						index = i;
						break;
					}
				}
				if(index != -1){
					// Shifts from the end backwards so no slot is overwritten before it has been
					// copied. Slot layoutLen is free because the array was grown above.
					for(int i = layoutLen - 1; i >= index; i--){
						layoutDraw[i+1].copy(layoutDraw[i]);
					}
					layoutDraw[index].initLayout(img, x, y, layouty, alpha, ratio);
				}else{
					layoutDraw[layoutLen].initLayout(img, x, y, layouty, alpha, ratio);
				}
				layoutLen += 1;
				return;
			}
			layoutDraw = new LayoutImage[10];
			createLayout(layoutDraw);
			layoutDraw[0].initLayout(img, x, y, layouty, alpha, ratio);
			layoutLen = 1;
		}
	}
	
	public final void addLayout(Bitmap img, int x, int y, int layouty, int alpha, int angle, int mode, boolean islayout){
		if(!islayout){
			setAlpha(alpha);
			if(angle != 0)drawTranImg(img, x, y, angle, mode);
			else drawBitmap(img, x, y, mode);
			setAlpha(255);
		}else{
			if(img == null)return;
			if(layoutDraw != null){
				if(layoutLen == layoutDraw.length){
					LayoutImage[] layi = new LayoutImage[layoutLen + 10];
					createLayout(layi);
					System.arraycopy(layoutDraw, 0, layi, 0, layoutDraw.length);
					layoutDraw = null;
					layoutDraw = layi;
				}
				int index = -1;
				for(int i = 0; i < layoutLen; i++){
					if(layoutDraw[i].layoutY > layouty){
						index = i;
						break;
					}
				}
				if(index != -1){
					for(int i = layoutLen - 1; i >= index; i--){
						layoutDraw[i+1].copy(layoutDraw[i]);
					}
					layoutDraw[index].initLayout(img, x, y, layouty, alpha, angle, mode);
				}else{
					layoutDraw[layoutLen].initLayout(img, x, y, layouty, alpha, angle, mode);
				}
				layoutLen += 1;
				return;
			}
			layoutDraw = new LayoutImage[10];
			createLayout(layoutDraw);
			layoutDraw[0].initLayout(img, x, y, layouty, alpha, angle, mode);
			layoutLen = 1;
		}
	}
	
	public final void addLayout(Bitmap img, int x, int y, int srcx, int srcy, int srcw, int srch, int layouty, int mode, boolean isLayout){
		if(!isLayout){
			drawBitmap(img, x, y, srcx, srcy, srcw, srch, mode);
		}else{
			if(layoutDraw != null){
				if(layoutLen == layoutDraw.length){
					LayoutImage[] layi = new LayoutImage[layoutLen + 10];
					createLayout(layi);
					System.arraycopy(layoutDraw, 0, layi, 0, layoutDraw.length);
					layoutDraw = null;
					layoutDraw = layi;
				}
				int index = -1;
				for(int i = 0; i < layoutLen; i++){
					if(layoutDraw[i].layoutY > layouty){
						index = i;
						break;
					}
				}
				if(index != -1){
					for(int i = layoutLen - 1; i >= index; i--){
						layoutDraw[i+1].copy(layoutDraw[i]);
					}
					layoutDraw[index].initLayout(img, x, y, srcx, srcy, srcw, srch, layouty, mode);
				}else{
					layoutDraw[layoutLen].initLayout(img, x, y, srcx, srcy, srcw, srch, layouty, mode);
				}
				layoutLen += 1;
				return;
			}
			layoutDraw = new LayoutImage[10];
			createLayout(layoutDraw);
			layoutDraw[0].initLayout(img, x, y, srcx, srcy, srcw, srch, layouty, mode);
			layoutLen = 1;
		}
	}
	
	public final void addLayout(int x, int y, int w, int layouty, int color){
		if(layoutDraw != null){
			if(layoutLen == layoutDraw.length){
				LayoutImage[] layi = new LayoutImage[layoutLen + 10];
				createLayout(layi);
				System.arraycopy(layoutDraw, 0, layi, 0, layoutDraw.length);
				layoutDraw = null;
				layoutDraw = layi;
			}
			int index = -1;
			for(int i = 0; i < layoutLen; i++){
				// This overload inserts before the first entry with a lower layoutY, the opposite
				// test from the image overloads.
				if(layoutDraw[i].layoutY < layouty){
					index = i;
					break;
				}
			}
			if(index != -1){
				for(int i = layoutLen - 1; i >= index; i--){
					layoutDraw[i+1].copy(layoutDraw[i]);
				}
				layoutDraw[index].initLayout(x, y, w, layouty, color);
			}else{
				layoutDraw[layoutLen].initLayout(x, y, w, layouty, color);
			}
			layoutLen += 1;
			return;
		}
		layoutDraw = new LayoutImage[10];
		createLayout(layoutDraw);
		layoutDraw[0].initLayout(x, y, w, layouty, color);
		layoutLen = 1;
	}
	
	private void drawLayoutImg(){
		if(layoutDraw != null){
			for(int i = 0; i < layoutLen; i++){
				layoutDraw[i].drawLayoutImage();
			}
		}
		// The queue is emptied after each draw, so layered images must be added again every frame.
		layoutLen = 0;
	}
	
	/**取得建造塔的位置*/
	private void getLandPos(int row, int col, int num){
		// Centres a row of num 106-wide buttons on the cell and clamps it to x 53..1080. Example:
		// col 11, num 3 gives 876, then 1080 - 318 = 762.
		int w = num * 106;
		createBaX = col * 90 + 45 - w / 2;
		if(createBaX < 53)createBaX = 53;
		if(createBaX + w > 1080)createBaX = 1080 - w; 
		// Rows 0 to 2 place the menu below the cell, the others above it.
		if(row < 3)createBaY = row * 90 + 90 + 105;
		else createBaY = row * 90 + 90 - 105;
	}

	public int getDist(int time, int maxtime){
		// Multiplies before dividing to keep integer precision. Example: mapDist0 400 at a quarter
		// of maxtime leaves 300.
		return mapDist0 - (mapDist0 * time/maxtime);
	}
	
	/**
	 * Returns {x, y, dir} for a walker after time of maxtime; roadid 0 follows roadPos with
	 * mapDist0, any other value follows the map's BOSS_ROAD with mapDist1. Negative time is
	 * treated as 0, and time at or past maxtime gives the last point with dir -1.
	 */
	public int[] getDirXY(int time, int maxtime, int roadid){
		int id = Common.MAP_ID[mapid] - 1;
		if(time < 0)time = 0;
		int[] temp = new int[3];
		int tempIndex = 0; 
		int tempdist, dist, tempdata[][];
		if(time == 0){
			temp[0] = roadid==0?roadPos[0][0]:Common.BOSS_ROAD[id][0][0];
			temp[1] = roadid==0?roadPos[0][1]:Common.BOSS_ROAD[id][0][1];
			temp[2] = -1;
			tempdata = roadid==0?roadPos:Common.BOSS_ROAD[id];
			while(tempIndex + 1 < tempdata.length){
				temp[2] = getDir(tempdata[tempIndex][0], tempdata[tempIndex][1], tempdata[tempIndex + 1][0], tempdata[tempIndex + 1][1]);
				if(temp[2] != -1)break;
				tempIndex++;
			}
			return temp;
		}else if(time < maxtime){
			dist = 0;
			int atdist = roadid==0?(mapDist0 * time/maxtime):(mapDist1 * time/maxtime);/**移动的距离*/
			tempIndex = 0;
			tempdata = roadid==0?roadPos:Common.BOSS_ROAD[id];
			while(true){
				tempdist = getDistance(tempdata[tempIndex][0], tempdata[tempIndex][1], tempdata[tempIndex + 1][0], tempdata[tempIndex + 1][1]);
				dist += tempdist;
				if(dist >= atdist){
					// The position is interpolated inside the segment where the summed length
					// first reaches atdist. Example: segments of 100 and 100 with atdist 150 give
					// dist 200, so the point lies 100 - 50 = 50 into the second segment.
					temp[0] = tempdata[tempIndex][0] + (tempdata[tempIndex + 1][0] - tempdata[tempIndex][0]) * (tempdist - (dist - atdist))/tempdist;
					temp[1] = tempdata[tempIndex][1] + (tempdata[tempIndex + 1][1] - tempdata[tempIndex][1]) * (tempdist - (dist - atdist))/tempdist;
					temp[2] = -1;
					// dir looks ahead past segments with no x change, so vertical stretches report
					// the next horizontal direction.
					while(tempIndex + 1 < tempdata.length){
						temp[2] = getDir(tempdata[tempIndex][0], tempdata[tempIndex][1], tempdata[tempIndex + 1][0], tempdata[tempIndex + 1][1]);
						if(temp[2] != -1)break;
						tempIndex++;
					}
					break;
				}
				tempIndex++;
			}
		}else{
			temp[0] = roadid==0?roadPos[roadPos.length-1][0]:Common.BOSS_ROAD[id][Common.BOSS_ROAD[id].length-1][0];
			temp[1] = roadid==0?roadPos[roadPos.length-1][1]:Common.BOSS_ROAD[id][Common.BOSS_ROAD[id].length-1][1];
			temp[2] = -1;
		}
		return temp;
	}
	
	/**
	 * Only x is compared: 0 when the target lies to the left, 1 to the right, -1 when x is equal.
	 */
	public static int getDir(int x, int y, int x1, int y1){
		return x > x1? 0 : x < x1 ? 1 : -1;
	}
	
	public void addBullet(int id, int x, int y, int enemyindex, int bowtime, int bowmaxtime){
		int angle = 0;
		Bullet bu;
		// A target of 100 or more is a decor at index target % 1000 - 100, so 1105 gives decor 5.
		// Targets 0 to 99 are enemies, and a negative target leaves the angle at 0.
		if(enemyindex >= 100)angle = getAngle(x, y, decorVec.elementAt(enemyindex % 1000 - 100).getPosX(), decorVec.elementAt(enemyindex % 1000 - 100).getPosY());
		else if(enemyindex >= 0)angle = getAngle(x, y, allEnemy[enemyindex].x, allEnemy[enemyindex].y);
		if(id >= 10 && id <= 12)bu = new Bullet(id, x, y, angle, bowtime, bowmaxtime, GameCanvas.this);
		else{
			if(id >= 16 && id <= 18){
				// isLock[7] adds a second bullet turned 10 to 44 degrees left or right of the aim.
				// Adding 360 keeps the left angle from going negative under %.
				if(isLock[7]){
					int rand = getRandom(0, 70);
					if(rand < 35){
						Bullet bu1 = new Bullet(id, x, y, (angle - 10 - rand +360)%360, -1, GameCanvas.this);
						bulletVec.addElement(bu1);
					}
					else{
						Bullet bu1 = new Bullet(id, x, y, (angle + 10 + (rand-35))%360, -1, GameCanvas.this);
						bulletVec.addElement(bu1);
					}
				}
				// Bullets 16 to 18 keep a decor target but drop an enemy target.
				if(enemyindex >= 100)bu = new Bullet(id, x, y, angle, enemyindex, GameCanvas.this);
				else bu = new Bullet(id, x, y, angle, -1, GameCanvas.this);
			}
			else bu = new Bullet(id, x, y, angle, enemyindex, GameCanvas.this);
		}
		bulletVec.addElement(bu);
	}
	
	public void addLife(int att){
		resetSound(Sound.SOUND_31);
		bao.life -= att;
		// Life is clamped so it never goes below 0.
		if(bao.life < 0)bao.life = 0;
	}
	
	public void drawLayoutMoney(int num, int x, int y, int layouty){
		int tempnum = num % 10;
		int index = 9;
		do{
			// Digits fill numByte from the right; num must not be negative. Ten slots fit any
			// non-negative int.
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
		}while(num > 0);
		for(int i = index + 1; i < 10; i++){
			this.addLayout(numImg[numByte[i] + 20], x, y, layouty, 255, 0, 0, true);
			x += 20;
		}
	}
	
	public void drawMoney(int num, int x, int y, int id){
		int tempnum = num % 10;
		int index = 9;
		do{
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
		}while(num > 0);
		for(int i = index + 1; i < 10; i++){
			drawBitmap(numImg[numByte[i] + id * 10], x, y, 0);
			// id selects the glyph set at id * 10; set 0 advances 22 pixels per digit, others 33.
			x += (id==0?22:33);
		}
	}
	
	public void drawCreateMoney(int num, int x, int y, boolean islayout, int layouty){
		int tempnum = num % 10;
		int index = 9, w = 0;
		do{
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
			w += 20;
		}while(num > 0);
		// Centres the number on x, for example 350 is 60 wide and starts at x - 30.
		x -= w/2;
		for(int i = index + 1; i < 10; i++){
			this.addLayout(createNumImg[numByte[i]], x, y, layouty, 255, 0, 4, islayout);
			x += 20;
		}
	}
	
	public boolean addMoney(int money){
		// Spends the amount only when it can be covered. Otherwise playMoney stays unchanged and
		// false is returned.
		if(money > playMoney)return false;
		else{
			playMoney -= money;
			return true;
		}
	}
	
	private void drawBaoLife(){
		int x, y;
		if(bao.y == 135){
			if(bao.x == 135){
				x = bao.x - 29 + 90;
				y = bao.y - 45;
			}else{
				x = bao.x - 29 - 90;
				y = bao.y;
			}
		}else{
			x = bao.x - 29;
			y = bao.y - 70 - 60;
		}
		// Uses bao.y as the layer depth so the life display sorts together with the building.
		addLayout(baoLifeBackImg, x, y, bao.y, 255, 0, 0, true);
		if(bao.life >= 10){
			drawLayoutMoney(bao.life/10, x + 7, y + 10, bao.y);
			drawLayoutMoney(bao.life%10, x + 29, y + 10, bao.y);
		}else{
			drawLayoutMoney(bao.life%10, x + 18, y + 10, bao.y);
		}
	}
	
	/**绘制游戏内UI*/
	private void drawUI(){
		/**绘制2倍速开启*/
		if(isdouble)drawBitmap(playMenuImg[1], Common.demoUIPos[10][0], Common.demoUIPos[10][1], 0);
		/**绘制地图名称*/
		drawBitmap(mapTitleImg, Common.demoUIPos[0][0], Common.demoUIPos[0][1], 0);
		/**绘制金币*/
		drawBitmap(moneyBackImg, Common.demoUIPos[1][0], Common.demoUIPos[1][1], 0);	
		drawMoney(playMoney, Common.demoUIPos[2][0], Common.demoUIPos[2][1], 0);/**ID为0*/
		/**绘制波数*/
		if(isStop)drawBitmap(boImg[2], Common.demoUIPos[3][0], Common.demoUIPos[3][1], 4);/**放在xy中心点*/
		else{
			// Shows the 1-based wave number without exceeding the total; only two digits are
			// drawn.
			int playBo = this.playBo == mapEnemy.length ? this.playBo : this.playBo + 1;
			drawMoney(playBo/10, Common.demoUIPos[4][0], Common.demoUIPos[4][1], 1);/**ID为1*/
			drawMoney(playBo%10, Common.demoUIPos[5][0], Common.demoUIPos[5][1], 1);
			drawBitmap(boImg[0], Common.demoUIPos[6][0], Common.demoUIPos[6][1], 0);
			drawMoney(mapEnemy.length/10, Common.demoUIPos[7][0], Common.demoUIPos[7][1], 0);
			drawMoney(mapEnemy.length%10, Common.demoUIPos[8][0], Common.demoUIPos[8][1], 0);
			drawBitmap(boImg[1], Common.demoUIPos[9][0], Common.demoUIPos[9][1], 0);
		}
		/**绘制菜单按键*/
		if(isStop)drawBitmap(playMenuImg[3], Common.demoUIPos[11][0], Common.demoUIPos[11][1], 0);/**重来*/
		if(!isdouble)drawBitmap(playMenuImg[0], Common.demoUIPos[12][0], Common.demoUIPos[12][1], 0);/**2倍*/
		if(!isStop)drawBitmap(playMenuImg[2], Common.demoUIPos[13][0], Common.demoUIPos[13][1], 0);/**读取*/
		drawBitmap(playMenuImg[4], Common.demoUIPos[14][0], Common.demoUIPos[14][1], 0);/**返回*/
	}
	
	public void drawHasMoney(int num, int x, int y, int layouty){
		this.addLayout(giveMoneyBackImg, x, y, layouty, 255, 0, 4, true);
		drawCreateMoney(num, x + 10, y, true, layouty);
	}
	
	public void resetBatteryLight(int row, int col, boolean iscreate, boolean isatt, int delIndex){
		for(int i = 0; i < mapBattery.length; i++){
			for(int j = 0; j < mapBattery[i].length; j++){
				mapBattery[i][j].batteryID = -1;
			}
		}
		int index = 0;
		for(int i = 0; i < mapBattery.length; i++){
			for(int j = 0; j < mapBattery[i].length; j++){
				/**如果是空白点，且没有被标记为已归附 在点亮的时候，设置它周围的为亮的，如果数量大于1 则显示*/
				if(mapBattery[i][j].id == 0 && mapBattery[i][j].batteryID == -1 && mapBattery[i][j].state != 2){
					tempVecLength = 0;
					setBatteryLight(i, j);
					// Only groups of two or more points get a shared batteryID; single points stay
					// at -1.
					if(tempVecLength > 1){
						for(int k = 0; k < tempVecLength; k++){
							mapBattery[tempVec[k][0]][tempVec[k][1]].batteryID = index;
						}
						index += 1;
					}
				}
			}
		}
		if(iscreate){
			index = mapBattery[row][col].batteryID;/**取得玩家当前建造塔的路径ID*/
			if(index != -1){
				for(int i = 0; i < mapBattery.length; i++){
					for(int j = 0; j < mapBattery[i].length; j++){
						// Every other point of the built tower's group takes over its frame,
						// timers and state.
						if(mapBattery[i][j].id == 0 && mapBattery[i][j].batteryID == index && !(i == row && j == col)){
							mapBattery[i][j].frame = mapBattery[row][col].frame;
							mapBattery[i][j].atttime = mapBattery[row][col].atttime;
							mapBattery[i][j].state = mapBattery[row][col].state;
							mapBattery[i][j].attLongTime = mapBattery[row][col].attLongTime;
						}
					}
				}
			}
		}else{
			/**重设出售独立 或者是攻击*/
			resetMapRoad(delIndex);
			if(isatt)setMapRoad(delIndex);
		}
	}
	
	/**
	 * Recursive flood fill over empty tower points. tempVec doubles as the visited list, so it
	 * must have room for every cell of the 7 by 12 grid.
	 */
	public void setBatteryLight(int row, int col){
		for(int i = 0; i < tempVecLength; i++){
			if(tempVec[i][0] == row && tempVec[i][1] == col)return;
		}
		tempVec[tempVecLength][0] = row;
		tempVec[tempVecLength][1] = col;
		tempVecLength += 1;
		int temp = 1;
		while(col - temp >= 0){
			// Cells marked -3 in mapID are skipped over. The search stops at the first other cell
			// and links it only if it is empty, not state 2, and at least one cell away (temp >
			// 1).
			if(mapID[row][col - temp] == -3){temp += 1;continue;}
			if(mapBattery[row][col - temp].id == 0 && temp > 1 && mapBattery[row][col - temp].state != 2){
				setBatteryLight(row, col - temp);
			}
			break;
		}
		temp = 1;
		while(col + temp < 12){
			if(mapID[row][col + temp] == -3){temp += 1;continue;}
			if(mapBattery[row][col + temp].id == 0 && temp > 1 && mapBattery[row][col + temp].state != 2){
				setBatteryLight(row, col + temp);
			}
			break;
		}
		temp = 1;
		while(row - temp >= 0){
			if(mapID[row - temp][col] == -3){temp += 1;continue;}
			if(mapBattery[row - temp][col].id == 0 && temp > 1 && mapBattery[row - temp][col].state != 2){
				setBatteryLight(row - temp, col);
			}
			break;
		}
		temp = 1;
		while(row + temp < 7){
			if(mapID[row + temp][col] == -3){temp += 1;continue;}
			if(mapBattery[row + temp][col].id == 0 && temp > 1 && mapBattery[row + temp][col].state != 2){
				setBatteryLight(row + temp, col);
			}
			break;
		}
	}
	
	private void resetMapRoad(int index){
		for(int i = 0; i < mapRoad.length; i++){
			for(int j = 0; j < mapRoad[i].length; j++){
				// The group is read as value / 10 with integer division, so 23 belongs to group 2.
				if(mapRoad[i][j] / 10 == index/**直接为-1则重设已经被拆的路线*/)
					mapRoad[i][j] = -1;
			}
		}
	}

	/**地图上所有数据重设*/
	private void resetMapRoad(){
		for(int i = 0; i < mapRoad.length; i++){
			for(int j = 0; j < mapRoad[i].length; j++){
				mapRoad[i][j] = -1;
			}
		}
	}
	
	/**设置集合的连锁路线*/
	public void setMapRoad(int index){
		tempVecLength = 0;
		for(int i = 0; i < mapBattery.length; i++){
			for(int j = 0; j < mapBattery[i].length; j++){
				/**根据集合来判断*/
				if(mapBattery[i][j].id == 0 && mapBattery[i][j].batteryID == index){
					tempVec[tempVecLength][0] = i;
					tempVec[tempVecLength][1] = j;
					tempVecLength += 1;
				}
			}
		}
		if(tempVecLength > 1){
			// Calls setRoad once for each pair of points in the group: 4 points give 6 calls.
			for(int i = 0; i < tempVecLength - 1; i++){
				for(int j = i + 1; j < tempVecLength; j++){
					setRoad(tempVec[i][0], tempVec[i][1], tempVec[j][0], tempVec[j][1], index);
				}
			}
		}
	}
}
