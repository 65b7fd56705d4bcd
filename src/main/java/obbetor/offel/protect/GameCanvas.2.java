package obbetor.offel.protect;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback
{
	private int  img_num = 40;

	private int gameState = 2;
	
	private int lastState = -1;
	
	/**
	 * [0] is the item under the finger and [1] is the item released; -1 means none.
	 */
	private static int[] gamekey = new int[2];
	
	// 各关卡获得的星数
	public static int[] mapStar = new int[45];
	
	
	public boolean isback = false;

	
	private static byte[] MAP_SOUND_ID;
	
	
	private int secFrame = 0;
	

	// 绘制数字用的缓存
	private byte[] numByte = new byte[10];

	// ----------------------------loading-------------------------------
	/** 载入界面 画面 */
	private Bitmap loadingImg;

	private int loadingindex = 0;

	private String loadingInfoStr;

	// ---------------------------menu-----------------------------
	private Bitmap menuBackImg;

	private Bitmap[] menuItemImg;

	private Bitmap menuStarImg;

	private int[] menuID = null;

	private Bitmap[] menuOptionItem;
	
	private Bitmap aboutImg;// 关于
	
	private Bitmap moregameStrImg;
	
	private boolean isOption = false;
	
	private int[] menuItemPos = new int[3];
	
	private boolean isweibo = false;

	private int menuFrame = 0;

	

	/** 布尔地图屏蔽魔法熊 */
	private boolean[] isNoDecto = new boolean[45];
	/** 布尔地图屏蔽时间沙漏 */
	private boolean[] isNoTimeDecto = new boolean[45];
	/** 布尔地图屏蔽块块 */
	private boolean[] isNoStop = new boolean[45];
	/** 26关以后的关卡的开启状态 */
	public boolean[] isLockMap = new boolean[19];

	// 选关
	/** 滑动开始X位置 */
	private int chooseStartX = 0;
	/** 滑动结束X位置 */
	private int chooseEndX = 0;
	/** 手指滑动 距离 */
	private int chooseDist = 0;
	/** 手指滑动 方向 */
	private int chooseDir = 0;
	/** 地图所在屏的Index */
	private int mapIndex = 0;
	/** 第一屏 和第二屏 移动偏移量 */
	private int chooseMapY = 0;
	private Bitmap chooseMapBackImg;
	private Bitmap[] chooseItemImg;
	private Bitmap[] chooseNumImg;
	private Bitmap lifebackImg;
	private Bitmap gemBackImg;
	private Bitmap mapLockImg;
	private Bitmap[] chooseMapIDImg;

	// 准备界面
	private Bitmap readyBackImg;
	private Bitmap[] readyStarImg;
	private Bitmap[] readyStrImg;

	// 第二屏
	private Bitmap secLifeBackImg;
	private Bitmap[] secLifeNum;
	private Bitmap secNoGemBackImg;
	private Bitmap lockMapImg;
	private Bitmap shopBackImg;
	private Bitmap[] shopItemImg;
	private Bitmap[] cardImg;
	private Bitmap[] addBatteryImg;
	private Bitmap[] cardItemImg;
	private Bitmap[] createNumImg;
	private Bitmap nothingImg;

	private Bitmap backImg;

	/** baby界面新卡片的ID和时间 */
	public Vector<int[]> babyCarID;

	/** 对应关卡效果出现 */
	private int nothingID;
	/** 对应关卡效果出现时间递增 */
	private int nothingTime;

	/** 地图id */
	public int mapid;

	chooseMap m_chooseMap;
	public void chooseMapToMenu() 
	{
		// Frees the level-select helper before the menu loads its images.
		m_chooseMap.free();
				
		setGameState(1);
	}
	
	/** 设置游戏状态 */
	public void setGameState(int state) 
	{	
		isback = false;		
		loadingInfoStr = null;
		System.gc();
		// Clears any pending press so a touch from the old screen does not fire in the new one.
		resetGameKey();
		// Old images are released before the new screen loads its own.
		releseAllImg();
		releseSecImg();
		setSecState(-1);
		System.gc();		
		lastState = gameState;
		// While loading, gameState stays 0 so the loop shows the loading screen; the requested
		// state is only set after every init step below has finished.
		gameState = 0;	
		loadingindex = 0;		
		menuFrame = 0;
		// 随机选取载入界面的提示信息
		if (state == 5) 
		{
			// The play screen draws its tip from InfoStr0; every other screen uses InfoStr1.
			loadingInfoStr = Common.InfoStr0[getRandom(0,Common.InfoStr0.length)];
		} else {
			loadingInfoStr = Common.InfoStr1[getRandom(0,Common.InfoStr1.length)];
		}
		// 根据游戏状态设置游戏
		switch (state) 
		{
			case 1:
				initMenu();
				GameActivity.m_test.initMenu();
				break;
			case 5:
				// Stops the menu track, which case 6 in onTimerMenu starts when sound is on.
				pauseSound(Sound.SOUND_0);
				initPlay();
				initSecImg(5);
				break;
			case 7:
				initChooseMap();
				break;
			case 8:
				initBaby();
				initSecImg(8);
				break;
			case 9:
				initHelp();
				break;
		}
		setThreadFrame(100);
		System.gc();		
		gameState = state;
		
	}

	private void resetGameKey() 
	{
		gamekey[1] = gamekey[0] = -1;
	}

	private boolean isGameKey() {
		return gamekey[0] != -1 && gamekey[1] != -1;
	}

	private void onTimerLoading() 
	{
		// 第一次载入时先绘制一次画面
		if (loadingindex == 0)
			drawGame();
		
		// Progress stops at img_num (40), so loading more images than that never overruns the bar.
		if (++loadingindex >= img_num)
			loadingindex = img_num;
	}

	private void drawLoading() 
	{
		drawBitmap(loadingImg, 0, 0, 0);
		setPaintSize(40);
		if (loadingInfoStr != null)
			drawString(loadingInfoStr, -1, 540, 50, 4);
	}

	private void initMenu() 
	{
		// 读取图片
		menuBackImg = createImage(this,"images/menuback",true);
		onTimerLoading();
		aboutImg = getAboutImg();
		moregameStrImg = createImage(this,"images/moregame",true);
		
		for (int i = 0; i < menuItemImg.length; i++) 
		{
			menuItemImg[i] = createImage(this,"images/menuitem"+i,true);
			onTimerLoading();
		}
		
		for (int i = 0; i < menuOptionItem.length; i++) 
		{
			menuOptionItem[i] = createImage(this,"images/optionitem"+i,true);
			onTimerLoading();
		}
			
		menuStarImg = createImage(this,"images/readystar3",true);
		onTimerLoading();
		isOption = false;
		// 根据运营商选择菜单项
		if (isMobile() || isTelecom())
			menuID = Common.MENU_MORE_ID;
		else
			menuID = Common.MENU_ID;
				
	}

	private void onTimerMenu() 
	{
		if(isback)
		{
			isexit = true;
			isback = false;
		}		
		else
		{
			menuFrame += atFrame;
			// The menu animation repeats every 537 frames.
			menuFrame %= 537;
			
			// Cues fire only when menuFrame lands exactly on one of these values, so the step size
			// atFrame decides which of them are reached.
			if (menuFrame == 74 || menuFrame == 267 || menuFrame == 420 || menuFrame == 344)
				startSound(Sound.SOUND_59);
			else if (menuFrame == 192 || menuFrame == 307)
				startSound(Sound.SOUND_61);
			else if (menuFrame == 112 || menuFrame == 227 || menuFrame == 460)
				startSound(Sound.SOUND_24);
			else if (menuFrame == 16 || menuFrame == 154 || menuFrame == 379 || menuFrame == 491)
				startSound(Sound.SOUND_58);
			
			// 按键处理
			if (isGameKey()) 
			{
				switch (gamekey[0]) 
				{
					case 0:
						toWeb();
						break;
					case 1:
						setGameState(7);
						break;
					case 2:
						setGameState(8);
						break;
					case 3:
						setGameState(9);
						break;
					case 4:
						isOption = !isOption;
						break;
					case 5:
						if (isOption) 
						{
							setSecState(13);
						}
						break;
					case 6:
						if (isOption) 
						{
							isSound[0] = !isSound[0];
							if (isSound[0])
								startSound(Sound.SOUND_0);
							else
								pauseSound(Sound.SOUND_0);
						}
						break;
					case 7:
						if (isOption) 
						{
							isSound[1] = !isSound[1];
						}
						break;
					case 100:
						// Clears the key before sharing, as well as after the switch.
						resetGameKey();
						sendSinaShare();
						break;
				}
				resetGameKey();
			}
			
			menuItemPos[0] += atTime;
			menuItemPos[0] %= 4000;
			menuItemPos[1] += atTime;
			menuItemPos[1] %= 20000;
			menuItemPos[2] += atTime;
			menuItemPos[2] %= 30000;
		}
	}

	private void onTouchMenu(MotionEvent event) 
	{
		// Converts screen pixels to layout coordinates by removing the letterbox offset and
		// dividing by the scale ratio.
		int ex = (int)((event.getX()-offsetx)/ratio),ey = (int)((event.getY()-offsety)/ratio);

		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				// Only one press is tracked at a time; a new down is ignored until the current key
				// is consumed or cancelled.
				if (gamekey[0] != -1)
					break;
				for(int i = 0;i<menuID.length;i++) 
				{
					if(isHit(ex, ey, Common.MENU_POS[menuID[i]][0], Common.MENU_POS[menuID[i]][1],Common.MENU_POS[menuID[i]][2], Common.MENU_POS[menuID[i]][3]))
					{						
						startSound(Sound.SOUND_22);
						gamekey[0] = menuID[i];
						break;
					}
				}
		
				// 没有点中菜单项时才检查微博按钮
				if (gamekey[0] == -1 && isweibo && isHit(ex, ey, 683, 113, 200, 120)) 
				{
					startSound(Sound.SOUND_22);
					gamekey[0] = 100;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Releasing copies the pressed item into gamekey[1], which makes isGameKey() true
				// so onTimerMenu acts on it once. If a move already cleared gamekey[0], -1 is
				// copied and nothing fires.
				gamekey[1] = gamekey[0];
				break;
			case MotionEvent.ACTION_MOVE:
				if(gamekey[0]==-1)	break;
				if (isweibo && gamekey[0] == 100) 
				{
					if (!isHit(ex, ey, 683, 113, 200, 120))
						gamekey[0] = -1;
					break;
				}
				
				if (isHit(ex, ey, Common.MENU_POS[gamekey[0]][0], Common.MENU_POS[gamekey[0]][1], Common.MENU_POS[gamekey[0]][2],Common.MENU_POS[gamekey[0]][3]))
				{
					break;
				}
				// Dragging off the pressed item cancels it, so lifting the finger elsewhere
				// triggers nothing.
				gamekey[0] = -1;
				break;
		}
	}

  
  /**菜单绘制*/
  private void drawMenu() 
  {
    drawBitmap(menuBackImg, 0, 0, 0);
   
	//------------------------------移动的背景小图片-----------------------------------------
    // 移动图片
	int x,y;
	y = 150;
    // Sweeps x from -180 to 1500 over the 20000 cycle; e.g. 10000 gives 840 - 180 = 660. The
    // largest product, 30000 * 1680, still fits an int.
    x = menuItemPos[1] * 1680/20000-180;
    drawBitmap(menuItemImg[10], x, y, 4);
    y = 300;
    x = menuItemPos[2] * 1680/30000-180;
    drawBitmap(menuItemImg[11], x, y, 4);
    
    // PINHEAD
    x = 15;
    // Bobs between y = 20 and 0: y is 0 at 2000 and 20 at both 0 and 4000.
    if (menuItemPos[0] <= 2000)
    	y = 20 - menuItemPos[0] * 20 / 2000;
    else 
    	y = (menuItemPos[0] - 2000) * 20 / 2000;

    drawBitmap(menuItemImg[8], x, y, 0);
    
    // PINHEAD THOUGHT
    x = 456;
    y = 521;
    int tran = 0;
    int index = menuFrame - 16;
    // The chained conditions assign index in turn, so after a match it holds the offset within the
    // first window that fits, 0..7. The angles run 0, 5, 10, 5, 360, 355, 350, 355, and only index
    // 0 takes the plain draw.
    if (index >= 0 && index <= 7
    		|| (index = menuFrame - 153) >=0 && index <=7
    		|| (index = menuFrame - 379) >= 0 && index <= 7
    		|| (index = menuFrame - 491) >= 0 && index <= 7) {
    	
    	if (index == 7) {
    		tran = 355;
    	} else if (index > 3) {
    		tran = 360 - (index - 4) * 5;
    	} else if (index == 3) {
    		tran = 5;
    	} else {
    		tran = index * 5;
    	}
    }
    if (tran == 0) {
	    drawBitmap(menuItemImg[9], x, y, 4);
	} else 
	    drawTranImg(menuItemImg[9],x,y,tran,4);

    // 菜单项
    for (int i = 0; i < menuID.length; i++) 
	{
		x = Common.MENU_POS[menuID[i]][0];
		y = Common.MENU_POS[menuID[i]][1];
		if(isOption)
		{
		  if(menuID[i] == 6)
		  {
			  drawBitmap(menuOptionItem[isSound[0] ? 1 : 2], x, y, 0);
		  }
		  else
		  {
			  if(menuID[i] == 7)
			  {
				  drawBitmap(menuOptionItem[isSound[1] ? 3 : 4], x, y, 0);
			  }
			  else if(menuID[i] == 5)
			  {
				  drawBitmap(menuOptionItem[0], x, y, 0);
			  }
		  }
		}

		if (menuID[i] == 0) 
		{
			drawBitmap(moregameStrImg, x, y, 0);
		} 
		else if (menuID[i] == 2)
		{
			index = menuFrame - 192;
			if (!(index >= 0 && index <= 8)) 
			{
				index = menuFrame - 307;
			    if (index >= 0 && index <= 8)
			    {  
			    	 // Alternates a 0 and 10 pixel drop on each frame of the windows starting at
			    	 // 192 and 307.
			    	 y += index % 2 * 10;
			    }
			} 
			else 
			{
			    y += index % 2 * 10;
			}
			// Item id n uses menuItemImg[(n-1)*2] normally and [(n-1)*2+1] while pressed; e.g. id
			// 3 uses 4 and 5.
			if (gamekey[0] == menuID[i])
			       drawBitmap(menuItemImg[(menuID[i] - 1) * 2 + 1], x, y, 0);
			else 
			{
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2], x, y, 0);
			}	    
			
			//------------------------ 在baby界面有新卡片出现，闪烁的星星提示  ----------
			if (babyCarID.size() > 0) 
			{
			       drawBitmap(menuStarImg, x + 280, y + 80, 4);
			       if (secFrame < 4)
			       {
			    	   // Pulses the star from scale 1.0 up to 1.375 over secFrame 0..3.
			    	   drawScaleImg(menuStarImg, x + 280, y + 80, 1 + 0.5f * secFrame / 4);
			       }
			}
		} 
		else if (menuID[i] <= 4) 
		{
			if (gamekey[0] == menuID[i])
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2 + 1], x, y, 0);
			else 
			{
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2], x, y, 0);
			}	  
	    }
	
	    if (menuID[i] == 1) 
		{
			if (menuFrame >= 112 && menuFrame < 117)
			{
				// Grows the item from scale 1.0 to 1.4 across five frames.
				drawScaleImg(menuItemImg[(menuID[i] - 1) * 2], x + 150, y + 60, 1 + 0.5f * (menuFrame - 112) / 5);
			} 
			else if (menuFrame >= 227 && menuFrame < 232) 
			{
			    drawScaleImg(menuItemImg[(menuID[i] - 1) * 2], x + 150, y + 60, 1 + 0.5f * (menuFrame - 227) / 5);
			} 
			else if (menuFrame >= 460 && menuFrame < 465) 
			{
			    drawScaleImg(menuItemImg[(menuID[i] - 1) * 2], x + 150, y + 60, 1 + 0.5f * (menuFrame - 460) / 5);
			}
		}
    }
    if (isweibo)
    	drawBitmap(menuItemImg[12], 683, 113, 0);

  }

  /** 获得总星数 */
  public static int getTotalStar()
  {
    int temp = 0;

    // Sums the stars of all 45 levels.
    for (int i = 0; i < 45; i++)
      temp += mapStar[i];

    return temp;
  }
  
  /**初始化选关界面*/
  private void initChooseMap() 
  {
	  	//读取图片
    	// 滑动底部
		chooseMapBackImg = createImage(this,"images/chooseback",true);
		onTimerLoading();

		for (int i = 0; i < chooseItemImg.length; i++) 
		{
			chooseItemImg[i] = createImage(this,"images/chooseitem"+i,true);
			onTimerLoading();
		}

		lifebackImg = createImage(this,"images/lifeback",true);
		onTimerLoading();

		// 宝石底部图
		gemBackImg = createImage(this,"images/gemback",true);
		onTimerLoading();

		// 锁图
		mapLockImg = createImage(this,"images/lock",true);
		onTimerLoading();

		shopBackImg = createImage(this,"images/shop",true);
		onTimerLoading();

		secNoGemBackImg = createImage(this,"images/secgemback",true);
		onTimerLoading();

		lockMapImg = createImage(this,"images/seclock",true);
		onTimerLoading();

		// 第二屏血底
		secLifeBackImg = createImage(this,"images/seclifeback",true);
		onTimerLoading();

		for (int i = 0; i < cardImg.length; i++) 
		{
			cardImg[i] = createImage(this,"images/card"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < cardItemImg.length; i++) 
		{
			cardItemImg[i] = createImage(this,"images/carditem"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < addBatteryImg.length; i++) 
		{
			addBatteryImg[i] = createImage(this,"images/addbattery"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < chooseMapIDImg.length; i++) 
		{
			chooseMapIDImg[i] = createImage(this,"images/choosemapid"+i,true);
			onTimerLoading();
		}

		// 准备界面背景
		readyBackImg = createImage(this,"images/readyback",true);
		onTimerLoading();

		for (int i = 0; i < readyStarImg.length; i++) 
		{
			readyStarImg[i] = createImage(this, "images/readystar"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < readyStrImg.length; i++) 
		{
			readyStrImg[i] = createImage(this,"images/readystr"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < secLifeNum.length; i++) 
		{
			secLifeNum[i] = createImage(this,"images/seclifenum"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < chooseNumImg.length; i++) 
		{
			chooseNumImg[i] = createImage(this,"images/choosenum"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < createNumImg.length; i++) 
		{
			createNumImg[i] = createImage(this,"images/createnum"+i,true);
			onTimerLoading();
		}

		for (int i = 0; i < shopItemImg.length; i++) 
		{
			shopItemImg[i] = createImage(this,"images/shopitem"+i,true);
			onTimerLoading();
		}

		backImg = createImage(this,"images/back",true);
		onTimerLoading();

		nothingImg = createImage(this,"images/nothing",true);
		onTimerLoading();
		// 确定第二屏幕位置
		
		if (MAP_SOUND_ID[mapid] == 4) 
		{
			mapIndex = 0;
			chooseMapY = 0;
		} 
		else if (MAP_SOUND_ID[mapid] == 3) 
		{
			mapIndex = 1;
			chooseMapY = -720;
		} 
		else 
		{
			mapIndex = 2;
			chooseMapY = -1440;
		}
		nothingTime = 0;
		nothingID = -1;
		chooseStartX = -1;
		chooseEndX = -1;
		chooseDist = 0;
		chooseDir = -1;
		m_chooseMap = new chooseMap();
  }
  
  /** 绘制选关界面 */
  private void drawChooseMap() 
  {
		// 背景

		drawBitmap(chooseMapBackImg, 0, chooseMapY, 0);

		// 关卡状态
		for (int i = 0; i < 45; i++) 
		{
			// 如果本关通关了
			if (mapStar[i] > 0) 
			{
				// 完美画面
				if (i <= 25)
					drawBitmap(chooseItemImg[3], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 + chooseMapY,4);
				// 画星星
				for (int j = 0; j < mapStar[i]; j++)
					drawBitmap(chooseItemImg[1], Common.CHOOSE_POS[i][0] + 15+ j * 31, Common.CHOOSE_POS[i][1] + 45 + 40+ chooseMapY,4);
				// 如果屏蔽魔法熊
				if (isNoDecto[i]) 
				{
					drawBitmap(chooseItemImg[0], Common.CHOOSE_POS[i][0] + 7,Common.CHOOSE_POS[i][1] + 45 - 35 + chooseMapY, 4);
				}
				// 如果屏蔽沙漏
				if (isNoTimeDecto[i]) 
				{
					drawBitmap(chooseItemImg[1], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 - 50 + chooseMapY, 4);
				}
				// 如果屏蔽块块
				if (isNoStop[i]) 
				{
					drawBitmap(chooseItemImg[2], Common.CHOOSE_POS[i][0] + 83,Common.CHOOSE_POS[i][1] + 45 - 35 + chooseMapY, 4);
				}

				drawChooseNum(i, Common.CHOOSE_POS[i][0] + 45, Common.CHOOSE_POS[i][1] + 45 + chooseMapY);
			} 
			else 
			{
				// 前置关卡没有通关时，半透明显示关卡号
				if (Common.openToID[i] >= 0 && mapStar[Common.openToID[i]] <= 0) 
				{
					if (i <= 25) 
					{
						// Locked-ahead level numbers are drawn at half opacity.
						setAlpha(127);
						drawChooseNum(i, Common.CHOOSE_POS[i][0] + 1 * 44,Common.CHOOSE_POS[i][1] + 44 + chooseMapY);
						setAlpha(255);
					}
				} 
				else 
				{
					// 普通关卡
					if (i <= 25) {
						drawBitmap(chooseItemImg[3], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 + chooseMapY, 4);
						// 画数字
						drawChooseNum(i, Common.CHOOSE_POS[i][0] + 44, Common.CHOOSE_POS[i][1] + 44 + chooseMapY);
					}
				}
			}
			// 26关以后的关卡若未开启，画锁
			if (i > 25 && !isLockMap[i - 26]) 
			{
				// 前置关卡已通关时锁图闪动
				if (mapStar[Common.openToID[i]] > 0 && secFrame < 4) 
				{
					int tran = 0;
					if (secFrame == 0 || secFrame == 2)
					{
						// The lock alternates between a 20 and 340 degree tilt to shake.
						tran = 20;
					} else
						tran = 340;
					drawTranImg(mapLockImg, Common.CHOOSE_POS[i][0] + 37, Common.CHOOSE_POS[i][1] + 47 + chooseMapY,tran, 4);
				} 
				else 
				{
					// 加锁
					drawBitmap(mapLockImg, Common.CHOOSE_POS[i][0] + 37,Common.CHOOSE_POS[i][1] + 47 + chooseMapY, 4);
				}
			}

		}

		// 提示效果淡入
		if (nothingID != -1) 
		{
			// Fades in over 1000 time units; e.g. nothingTime 500 gives alpha 127.
			setAlpha(nothingTime * 255 / 1000);
			drawBitmap(nothingImg, Common.CHOOSE_POS[nothingID][0] + 37,Common.CHOOSE_POS[nothingID][1] + 47 + chooseMapY, 4);
			setAlpha(255);
		}

		// 地图

		drawBitmap(chooseMapIDImg[MAP_SOUND_ID[mapid] == 56 ? 0 : MAP_SOUND_ID[mapid] == 3 ? 1 : 2],
				Common.CHOOSE_POS[mapid][0] + 45,Common.CHOOSE_POS[mapid][1] + 45 + chooseMapY - (secFrame < 6 ? secFrame : 12 - secFrame) * 2,7);
  }
  
	/**
	 * Shows num + 1: indices below 9 are one digit, 9..25 are two digits 18 pixels either side of
	 * px (e.g. 14 shows "1" and "5"). Higher indices draw nothing.
	 */
	private void drawChooseNum(int num, int px, int py) 
	{
		if (num < 9) 
		{
			drawBitmap(chooseNumImg[num + 1], px, py, 4);
		}else
			if (num < 26)
			{
				drawBitmap(chooseNumImg[(num + 1) / 10], px - 18, py,4);
				drawBitmap(chooseNumImg[(num + 1) % 10], px + 18, py,4);
			}
	}

	/** 绘制宝石的数量 */
	private void drawGemNum(int num, int px, int py) 
	{
		int tempnum = num % 10;
		int w = 0;
		int index = 9;

		do 
		{
			numByte[index--] = (byte) tempnum;
			num /= 10;
			tempnum = num % 10;
			w += 35;
		} while (num > 0);

		int x = px - w / 2;

		for (int i = index + 1; i < 10; i++) 
		{
			drawBitmap(chooseNumImg[numByte[i]], x, py, 0);
			x += 35;
		}
	}

	/** 绘制购买卡宝石的数量 */
	private void drawGemMoney(int num, int px, int py) 
	{
		int tempnum = num % 10;
		int w = 0;
		int index = 9;

		do 
		{
			numByte[index--] = (byte) tempnum;
			num /= 10;
			tempnum = num % 10;
			w += 16;
		} while (num > 0);

		int x = px - w / 2;
		for (int i = index + 1; i < 10; i++) 
		{
			drawBitmap(createNumImg[numByte[i]], x, py - 13, 0);
			x += 16;
		}
	}

	/** 绘制第二屏幕剩余生命的数量 */
	private void drawSecLifeNum(int num, int px, int py) 
	{
		int tempnum = num % 10;
		int w = 0;
		int index = 9;

		do 
		{
			numByte[index--] = (byte) tempnum;
			num /= 10;
			tempnum = num % 10;
			w += 38;
		} while (num > 0);

		int x = px - w / 2;
		for (int i = index + 1; i < 10; i++) 
		{
			drawBitmap(secLifeNum[numByte[i]], x, py - 19, 0);
			x += 38;
		}
	}

}
