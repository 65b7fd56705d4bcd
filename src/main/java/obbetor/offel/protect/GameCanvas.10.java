package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback
{
	
	//////////////////定义////////////////////
    public static int[] mapStar = new int[45];  //记录地图的胜利的星数
    public int m_isjihuo;		//正版激活状态
    
    GameActivity gameact = null;
    private boolean isdemo = false;
	
	public static int playLife = 0; //至尊血
	public int babyMapNum = 1;   //装载二阶段地图数
	public int mapid;
	
	
	public boolean[] isLock = new boolean[10];//卡片是否已解锁
	public boolean[] isLockMap = new boolean[19]; //已开启的二阶段地图
	
	private int gameState = 2;
	private int secState = 0;
	private int secLastState = 0;
	private int[] secKey = new int[2];
	private int secTime = 0;
	private int secIndexTime = 0;
	public boolean[] iswin = new boolean[3];
	private int winStar = 0;
	private int cardTime = 0;
	private int cardid = 0;
	private byte cardTranIndex = -1;
	private Bitmap[] readyStrImg;
	private Bitmap babyFullImg;
	private Bitmap lockMapImg;
	private Bitmap shopBackImg;
	private Bitmap[] shopItemImg;
	private Bitmap[] cardImg;
	private Bitmap[] cardItemImg;
	private Bitmap secReadyImg;
	boolean[] isWinSound;
	
	/**
	 * Advances the open animation of the current panel and applies the button released on it.
	 * Input is ignored until secTime reaches 300, and the touch handlers also return until then.
	 */
	private void onTimerSec()
	{
		if(secTime<300)
		{
			secTime += atTime;
			if(secTime >=300)
			{
				secTime = 300;
			}
			// Clears any press made during the animation so it cannot fire once the panel is
			// ready.
			resetSecKey();
			return ;
		}
		
		
		// The pressed index is read before isSecKey() is called and is the value each panel
		// switches on.
		int temp = secKey[0];
		boolean iskey = isSecKey();
		switch(secState)
		{
			case -1:
				break;
			case 0://中间菜单
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0:
						setSecState(-1);
						break;
					case 1:
						if(mapStar[mapid] == 0)
						{
							setSecState(9);
						}else
						{
							setSecState(-1);
							resetPlayData(false);
						}
						break;
					default:
						setGameState(7);
						break;
				}
				resetSecKey();
				break;
			case 1://胜利菜单
				// secIndexTime runs 0..3600 in six 600-wide slots. Slots 0-2 show stars and slots
				// 3-5 show iswin[0..2]; each slot plays its sound once through isWinSound, so that
				// array needs at least six entries.
				if(secIndexTime < 3600)
				{
					if(isWinSound[secIndexTime/600])
					{
						isWinSound[secIndexTime/600] = false;
						resetSound(Sound.SOUND_62);
					}
					secIndexTime+=atTime;
					// Skips star slots past winStar. With winStar = 1 and secIndexTime = 700, it
					// jumps to 1300, then on the next tick to 1900.
					if(secIndexTime>600*winStar&&secIndexTime<1800)
					{
						secIndexTime+=600;
					}
					for(int i = 0; i < iswin.length; i++)
					{
						// Skips slot i+3 when iswin[i] is false, so only results that were reached
						// are revealed.
						if(secIndexTime>600*(i+3)&&secIndexTime<600*(i+4)&&!iswin[i])
						{
							secIndexTime+=600;
						}
					}
					if(secIndexTime>=3600)
					{
						secIndexTime = 3600;
					}
				}
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://西守侯
						setGameState(7);
						break;
					case 1://下一关
						if(isdemo)
						{
							showToast("demo版只开启一关!!");
							break;
						}
						mapid+=1;
						// Maps 26..44 need isLockMap[mapid-26] set; its 19 entries match that
						// range. A locked map leaves for state 7 instead of loading.
						if(mapid>25 && mapid<45 && !isLockMap[mapid-26])
						{
							setGameState(7);
							break;
						}else if(mapid >= 45)
						{
							setGameState(1);
							break;
						}else if(mapid == 1 && m_isjihuo == 0)
						{
							resetSecKey();
							mapid-=1;//去充值界面
							GameActivity.m_jifei.zhengbanjihuo();
							break;
						}else
						{
							setGameState(5);
						}
						break;
				}
				resetSecKey();
				break;
			case 2:
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://西守候
						setGameState(7);
						break;
					case 1://继续
						setSecState(-1);
						resetPlayData(false);
						break;
				}
				resetSecKey();
				break;
			case 3://至尊补缺
				// This panel only stays open while playLife is 0 or less; otherwise it closes on
				// the next tick.
				if(playLife<=0)
				{
					if(!iskey)
					{
						break;
					}
					switch(temp)
					{
						case 0://返回
							setSecState(-1);
							break;
						case 1://补缺
							// Costs 100 gem for one playLife. If addGem reports failure, it moves
							// to the gem panel.
							if(addGem(-100))
							{
								playLife+=1;
								//改变积分
								setSecState(5);
							}else
							{
								//去买GEM
								setSecState(6);
							}
							break;
					}
					resetSecKey();
				}else
				{
					setSecState(-1);
				}
				break;
			case 4://准备界面0
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						if(gameState == 5)
						{
							setSecState(0);
						}else
						{
							setSecState(-1);
						}
						break;
					case 1://开始游戏
						setSecState(-1);
						setGameState(5);
						break;
					default://卡片
						// Buttons 10 and up are cards. temp-10 selects a column in the
						// PLAY_START_INFO row for MAP_ID[mapid]-1. A card opens only while isLock
						// is false for it, starting at cardTime 300.
						int temp1 = Common.MAP_ID[mapid]-1;
						if(!isLock[Common.PLAY_START_INFO[temp1][temp-10]])
						{
							cardTime = 300;
							cardid = Common.PLAY_START_INFO[temp1][temp-10];
							setSecState(8);
						}
						break;
				}
				resetSecKey();
				break;
			case 5://游戏准备1
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						setSecState(-1);
						break;
					case 1://开始游戏
						// Starting from this panel spends one playLife. With none left it opens
						// panel 3 instead.
						if(playLife>0)
						{
							playLife-=1;
							setSecState(-1);
							setGameState(5);
						}else
						{
							//补满至尊血
							setSecState(3);
						}
						break;
					default://卡片
						int temp1 = Common.MAP_ID[mapid]-1;
						if(!isLock[Common.PLAY_START_INFO[temp1][temp-10]])
						{
							cardTime = 300;
							cardid = Common.PLAY_START_INFO[temp1][temp-10];
							setSecState(8);
						}
						break;
				}
				resetSecKey();
				break;
			case 6://买GEM
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						// Going back returns to whichever panel was open before the gem panel.
						setSecState(secLastState);
						break;
					case 1://买GEM
						setSecState(7);
						break;
				}
				resetSecKey();
				break;
			case 7: //商店
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://金币
						// Each item goes to the first payment route that matches, in this order.
						// If none matches, nothing happens.
						if(isTelecom())
						{
							sendTelecomSms(0);
						}else if(isT())
						{
							Tpay(0);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(0);
						}
						break;
					case 1://至尊血
						// Item 1 is refused once babyMapNum reaches 3.
						if(babyMapNum >= 3)
						{
							break;
						}
						if(isTelecom())
						{
							sendTelecomSms(1);
						}else if(isT())
						{
							Tpay(1);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(1);
						}
						break;
					case 2://无敌时间
						if(isTelecom())
						{
							sendTelecomSms(2);
						}else if(isT())
						{
							Tpay(2);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(2);
						}
						break;
					case 3://大宝
						if(isTelecom())
						{
							sendTelecomSms(3);
						}else if(isT())
						{
							Tpay(3);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(3);
						}
						break;
					case 4://双倍积分
						if(isTelecom())
						{
							sendTelecomSms(4);
						}else if(isT())
						{
							Tpay(4);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(4);
						}
						break;
					case 5://关闭地雷
						if(isTelecom())
						{
							sendTelecomSms(5);
						}else if(isT())
						{
							Tpay(5);						
						}else if(isTianyi())
						{
							gameact.sendTianYiFufei(5);
						}
						break;
					case 6://返回
						setSecState(-1);
						break;
				}
				// Runs on every release in the shop, including back or an item that sent nothing.
				saveRms();
				resetSecKey();
				break;
			case 8://卡片
				if(iskey)
				{
					switch(temp)
					{
						case 0: //换面
							resetSound(Sound.SOUND_53);
							// cardTime 300 and 0 are the two resting faces. A flip always heads
							// toward the face not shown now.
							if(cardTime == 0)
							{
								cardTranIndex = 0;
							}else 
							{
								cardTranIndex = 1;
							}
							break;
						case 1: 
							//退出
							if(gameState == 7)
							{
								// Leaving a card in state 7 returns to ready panel 4 if this map
								// has stars, otherwise to panel 5.
								setSecState((mapStar[mapid] >0)?4:5);
							}else
							{
								setSecState(-1);
							}
							break;
						case 2: //升级
							// No upgrade for a card already unlocked, or while gameState is 5. The
							// price comes from CARD_MONEY[getCardLuckNum()].
							if(isLock[cardid]||gameState == 5)
							{
								break;
							}
							if(addGem(-Common.CARD_MONEY[getCardLuckNum()]))
							{
								//改变积分
								isLock[cardid] = true;
								//保存
								saveRms();
							}else
							{
								//去买GEM
								setSecState(6);
							}
							break;
					}
					resetSecKey();
				}
				// cardTranIndex 0 raises cardTime to 300 and 1 lowers it to 0. Both end at -1,
				// which means idle.
				if(cardTranIndex ==0)
				{
					cardTime += atTime;
					if(cardTime>= 300)
					{
						cardTime = 300;
						cardTranIndex = -1;
					}
				}else if(cardTranIndex ==1)
				{
					cardTime -= atTime;
					if(cardTime<= 0)
					{
						cardTime = 0;
						cardTranIndex = -1;
					}
				}
				break;
			case 9://产看建议
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://补血
						if (playLife>0)
						{
							playLife-=1;
							setSecState(-1);
							resetPlayData(false);
							saveRms();
						}else
						{
							showToast("生命值不够了！");
							setSecState(0);
						}
						break;
					case 1://返回
						setSecState(0);
						break;
				}
				break;
			case 10://至尊满仓界面
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://升级
						setSecState(7);
						break;
					case 1://继续游戏
						setSecState(-1);
						break;
				}
				break;
			case 11://开启二阶段提示
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://开启
						// The price is indexed by mapid-26, so this panel only works for maps
						// 26..44.
						if(addGem(-Common.MAP_MONEY[mapid-26]))
						{
							//进入game
							isLockMap[mapid-26] = true;
							setSecState(-1);
						}else
						{
							setSecState(6);
						}
						break;
					case 1://返回
						setSecState(-1);
						break;
				}
				break;
			case 12://宝飞国原画卡片
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://升级
						setSecState(7);
						break;
					case 1://继续游戏
						setSecState(-1);
						break;
				}
				break;
			case 13://关于

				if(iskey)
				{
					setSecState(-1);
				}
				break;
				
		}
		
	}
	
	
	/**
     * 触发事件
     * 
     * @param event
     */
    private void onTouchSec(MotionEvent event) {
        // Sends touches only to the handler of the panel that is open. secState -1 has no handler.
        switch (secState) {
         case 0:
             onTouchMiddleMenu(event);
             break;
         case 1:
             onTouchWin(event);
             break;
         case 2:
             onTouchLose(event);
             break;
         case 3:
             onTouchNoLife(event);
             break;
         case 4:
             onTouchReady0(event);
             break;
         case 5:
             onTouchReady1(event);
             break;
         case 6:
             onTouchNoGem(event);
             break;
         case 7:
             onTouchShop(event);
             break;
         case 8:
             onTouchCard(event);
             break;
         case 9:
             onTouchSecReady(event);
             break;
         case 10:
             onTouchFullBaby(event);
             break;   
         case 11:
             onTouchSecLock(event);
             break;
         case 12:
             onTouchSecBao(event);
             break;
         case 13:
             onTouchAbout(event);
             break;
       }
        
    }
    
    	private void drawShop(int temp)
    	{
    		int x = 125;
        	int y = 65; 
    		if(secTime < 300)
    		{
    			//放大动画
    			drawTranScaleImg(shopBackImg,540,360,secTime*360/300,secTime*1f/300);
    		}else
    		{
    			drawBitmap(shopBackImg,x,y,0);
    			
    			switch(temp)
    			{
    				case 0:////金币
    					// Button positions are offsets from the panel origin 125,65. onTouchShop
    					// adds the same origin, so the two must change together.
    					drawBitmap(shopItemImg[1],Common.SEC_SHOP_POS[0][0]+x,Common.SEC_SHOP_POS[0][1]+y,0);
    					break;
    				case 1://至尊血
    					drawBitmap(shopItemImg[0],Common.SEC_SHOP_POS[1][0]+x,Common.SEC_SHOP_POS[1][1]+y,0);
    					break;
    				case 2://无敌
    					drawBitmap(shopItemImg[3],Common.SEC_SHOP_POS[2][0]+x,Common.SEC_SHOP_POS[2][1]+y,0);
    					break;
    				case 3://大宝
    					drawBitmap(shopItemImg[2],Common.SEC_SHOP_POS[3][0]+x,Common.SEC_SHOP_POS[3][1]+y,0);
    					break;
    				case 4://双倍
    					drawBitmap(shopItemImg[5],Common.SEC_SHOP_POS[4][0]+x,Common.SEC_SHOP_POS[4][1]+y,0);
    					break;
    				case 5://zidi
    					drawBitmap(shopItemImg[4],Common.SEC_SHOP_POS[5][0]+x,Common.SEC_SHOP_POS[5][1]+y,0);
    					break;
    				case 6:
    					drawBitmap(readyStrImg[0],Common.SEC_SHOP_POS[6][0]+x,Common.SEC_SHOP_POS[6][1]+y,0);
    					break;    				
    			}
    		}
    	}
    	
    	/**
         * 触发事件
         * 
         * @param event
         */
        private void onTouchShop(MotionEvent event)
        {
        	if(secTime != 300)
        	{
        		return;
        	}
        	// Turns screen pixels into layout units by removing offset and dividing by ratio, the
        	// same space the drawing uses.
        	int x = (int) ((event.getX() - offsetx) / ratio);
	        int y = (int) ((event.getY() - offsety) / ratio);
        	int x1 = 125;
        	int y1 = 65;
        	switch(event.getAction())
        	{
        		case MotionEvent.ACTION_DOWN:
                    // A press is ignored while another button is held. When rects overlap, the
                    // first one in SEC_SHOP_POS wins.
                    if(secKey[0] != -1)
                    {
                    	break;
                    }
                    for(int i=0;i<Common.SEC_SHOP_POS.length;i++)
                    {
                    	if(GameCanvas.isHit(x, y, Common.SEC_SHOP_POS[i][0]+x1, Common.SEC_SHOP_POS[i][1]+y1, Common.SEC_SHOP_POS[i][2], Common.SEC_SHOP_POS[i][3]))
                    	{
                    		startSound(Sound.SOUND_22);
                    		secKey[0] = i;
                    		break;
                    	}
                    }
                    break;
        		case MotionEvent.ACTION_UP:
        			// Release copies the held button into secKey[1]. Moving off the button has
        			// already set it to -1.
        			secKey[1] = secKey[0];
        			break;
        		case MotionEvent.ACTION_MOVE:
        			if(secKey[0] != -1)
                    {
                    	// Sliding off the pressed button cancels it.
                    	if(!GameCanvas.isHit(x, y, Common.SEC_SHOP_POS[secKey[0]][0]+x1, Common.SEC_SHOP_POS[secKey[0]][1]+y1, Common.SEC_SHOP_POS[secKey[0]][2], Common.SEC_SHOP_POS[secKey[0]][3]))
                    	{
	                    	secKey[0] = -1;
                    	}
                    }
                    break;
        	}
        	
        }
        
        
        private void drawCard(int temp)
        {
        	if(cardTime == 300)
        	{
        		if(secTime<300)
        		{
        			drawTranScaleImg(cardImg[cardid*2+1],540,360,secTime*360/300,secTime*1f/300);
        		}else
        		{
        			drawBitmap(cardImg[cardid*2+1],540,360,4);
        			if(gameState == 7 && !isLock[cardid])//商店状态
        			{
        				drawBitmap(cardItemImg[0],541,565,4);
        				drawGemMoney(Common.CARD_MONEY[getCardLuckNum()],602,565);
        			}else if(isLock[cardid])
        			{
        				drawBitmap(cardItemImg[1],541,565,4);
        			}
        		}
        	}else if(cardTime == 0)
        	{
        		if(secTime<300)
        		{
        			drawTranScaleImg(cardImg[cardid*2],540,360,secTime*360/300,secTime*1f/300);
        		}else
        		{
        			drawBitmap(cardImg[cardid*2],540,360,4);
        		}
        	}else
        	{
        		// Between the faces, cardTime 1..299 picks flip frames 20..22. For example, 150
        		// gives frame 21. Face images use cardid*2 and cardid*2+1.
        		drawBitmap(cardImg[cardTime/100+20],540,360,4);
        	}
        	
        }
        
        
        /**
         * 触发事件
         * 
         * @param event
         */
        private void onTouchCard(MotionEvent event)
        {
        	if(secTime != 300)
        	{
        		return;
        	}
        	// Touches only count while the card rests on a face, not during a flip.
        	if(cardTime == 300 || cardTime == 0)
        	{
        		
        	}else
        	{
        		return ;
        	}
        	int x = (int) ((event.getX() - offsetx) / ratio);
	        int y = (int) ((event.getY() - offsety) / ratio);
        	int x1 = 345;
        	int y1 = 85;
        	switch(event.getAction())
        	{
        		case MotionEvent.ACTION_DOWN:
                    if(secKey[0] != -1)
                    {
                    	break;
                    }
                    // The upgrade area is tested first so a press there is not taken as a flip. It
                    // only exists on the cardTime 300 face. Both keys are set on press, so the
                    // action fires without waiting for release.
                    if (cardTime == 300 && GameCanvas.isHit(x,y,398,515,280,90))
                    {
                        startSound(Sound.SOUND_22);
                        secKey[1] = secKey[0] = 2;
                        break;
                    }else if(GameCanvas.isHit(x,y,x1,y1,390,550))
                    {
                    	secKey[0] = secKey[1] = 0;
                    	break;
                    }else
                    {
                    	// Any press outside the card area closes the card.
                    	startSound(Sound.SOUND_22);
                    	secKey[1] = secKey[0] = 1;
                    }
                    break;
        		default:
        			break;
        	}
        	
        }
        
        private void drawSecReady(int temp)
        {
        	int x = 275;
        	int y = 150; 
    		if(secTime < 300)
    		{
    			//放大动画
    			drawTranScaleImg(secReadyImg,540,360,secTime*360/300,secTime*1f/300);
    		}else
    		{
    			drawBitmap(secReadyImg,540,360,4);
    			
    			switch(temp)
    			{
    				case 0:////返回
    					drawBitmap(readyStrImg[5],Common.SEC_READY_POS[0][0]+x,Common.SEC_READY_POS[0][1]+y,0);
    					break;
    				case 1://开启
    					drawBitmap(readyStrImg[4],Common.SEC_READY_POS[1][0]+x,Common.SEC_READY_POS[1][1]+y,0);
    					break;
    			}
    		}
    	}
        
        /**
         * 触发事件
         * 
         * @param event
         */
        private void onTouchSecReady(MotionEvent event)
        {
        	if(secTime != 300)
        	{
        		return;
        	}
        	int x = (int) ((event.getX() - offsetx) / ratio);
	        int y = (int) ((event.getY() - offsety) / ratio);
        	int x1 = 275;
        	int y1 = 150;
        	switch(event.getAction())
        	{
        		case MotionEvent.ACTION_DOWN:
                    if(secKey[0] != -1)
                    {
                    	break;
                    }
                    for(int i=0;i<Common.SEC_READY_POS.length;i++)
                    {
                    	if(GameCanvas.isHit(x, y, Common.SEC_READY_POS[i][0]+x1, Common.SEC_READY_POS[i][1]+y1, Common.SEC_READY_POS[i][2], Common.SEC_READY_POS[i][3]))
                    	{
                    		startSound(Sound.SOUND_22);
                    		secKey[0] = i;
                    		break;
                    	}
                    }
                    break;
        		case MotionEvent.ACTION_UP:
        			secKey[1] = secKey[0];
        			break;
        		case MotionEvent.ACTION_MOVE:
        			if(secKey[0] != -1)
                    {
                    	if(!GameCanvas.isHit(x, y, Common.SEC_READY_POS[secKey[0]][0]+x1, Common.SEC_READY_POS[secKey[0]][1]+y1, Common.SEC_READY_POS[secKey[0]][2], Common.SEC_READY_POS[secKey[0]][3]))
                    	{
	                    	secKey[0] = -1;
                    	}
                    }
                    break;
        	}
        	
        }
		
		private void drawFullBaby(int temp)
        {
        	int x = 240;
        	int y = 125; 
    		if(secTime < 300)
    		{
    			//放大动画
    			drawTranScaleImg(babyFullImg,540,360,secTime*360/300,secTime*1f/300);
    		}else
    		{
    			drawBitmap(babyFullImg,x,y,0);
    			
    			switch(temp)
    			{
    				case 0:////返回
    					drawBitmap(readyStrImg[5],Common.BABY_FULL_POS[0][0]+x,Common.BABY_FULL_POS[0][1]+y,0);
    					break;
    				case 1://开启
    					drawBitmap(readyStrImg[4],Common.BABY_FULL_POS[1][0]+x,Common.BABY_FULL_POS[1][1]+y,0);
    					break;
    			}
    		}
    	}
        
        /**
         * 触发事件
         * 
         * @param event
         */
        private void onTouchFullBaby(MotionEvent event)
        {
        	if(secTime != 300)
        	{
        		return;
        	}
        	int x = (int) ((event.getX() - offsetx) / ratio);
	        int y = (int) ((event.getY() - offsety) / ratio);
        	int x1 = 240;
        	int y1 = 125;
        	switch(event.getAction())
        	{
        		case MotionEvent.ACTION_DOWN:
                    if(secKey[0] != -1)
                    {
                    	break;
                    }
                    for(int i=0;i<Common.BABY_FULL_POS.length;i++)
                    {
                    	if(GameCanvas.isHit(x, y, Common.BABY_FULL_POS[i][0]+x1, Common.BABY_FULL_POS[i][1]+y1, Common.BABY_FULL_POS[i][2], Common.BABY_FULL_POS[i][3]))
                    	{
                    		startSound(Sound.SOUND_22);
                    		secKey[0] = i;
                    		break;
                    	}
                    }
                    break;
        		case MotionEvent.ACTION_UP:
        			secKey[1] = secKey[0];
        			break;
        		case MotionEvent.ACTION_MOVE:
        			if(secKey[0] != -1)
                    {
                    	if(!GameCanvas.isHit(x, y, Common.BABY_FULL_POS[secKey[0]][0]+x1, Common.BABY_FULL_POS[secKey[0]][1]+y1, Common.BABY_FULL_POS[secKey[0]][2], Common.BABY_FULL_POS[secKey[0]][3]))
                    	{
	                    	secKey[0] = -1;
                    	}
                    }
                    break;
        	}
        	
        }
		private void drawSecLock(int temp)
        {
    		int x = 280;
        	int y = 160; 
    		if(secTime < 300)
    		{
    			//放大动画
    			drawTranScaleImg(lockMapImg,540,360,secTime*360/300,secTime*1f/300);
    		}else
    		{
    			drawBitmap(lockMapImg,x,y,0);
    			// The price uses mapid-26, valid only for maps 26..44.
    			drawSecLifeNum(Common.MAP_MONEY[mapid-26],463,326);
    			
    			switch(temp)
    			{
    				case 0://开启
    					drawBitmap(readyStrImg[5],Common.SEC_LOCK_POS[0][0]+x,Common.SEC_LOCK_POS[0][1]+y,0);
    					break;
    				case 1://返回
    					drawBitmap(readyStrImg[4],Common.SEC_LOCK_POS[1][0]+x,Common.SEC_LOCK_POS[1][1]+y,0);
    					break;
    			}
    		}
    	}
	
}
