package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.lang.reflect.Array;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback 
{

	/**
	 * 游戏状态 
	 */
	public static final int STATE_NONE=10;
	/**
	 * 游戏加载
	 */
	public static final int STATE_LOADING=0;
	/**
	 * 游戏主菜单 
	 */
	public static final int STATE_MENU=1;
	/**
	 * 游戏logo 
	 */
	public static final int STATE_LOGO=2;
	/**
	 * 游戏开场动画 
	 */
	public static final int STATE_OPEN=3;
	/**
	 * 游戏中
	 */
	public static final int STATE_PLAY=5;
	/**
	 * 游戏选关
	 */
	public static final int STATE_CHOOSE_MAP=7;
	/**
	 * 游戏娃娃管理
	 */
	public static final int STATE_BABY=8;
	/**
	 * 游戏帮助
	 */
	public static final int STATE_HELP=9;
	
	/**
	 * 次级菜单状态 
	 */
	public static final int SEC_NONE=-1;
	/**
	 * 中级菜单 
	 */
	private static final int SEC_MIDDLE_MENU=0;
	/**
	 * 失败菜单 
	 */
	private static final int SEC_LOSE=2;
	/**
	 * 生命不足菜单 
	 */
	private static final int SEC_NOLIFE=3;
	/**
	 * 单元开始菜单0  
	 */
	private static final int SEC_START0=4;
	/**
	 * 单元开始菜单1
	 */
	private static final int SEC_START1=5;
	/**
	 * 菜单游戏币不足 
	 */
	private static final int SEC_NOGEM=6;
	/**
	 * 商店菜单
	 */
	private static final int SEC_SHOP=7;
	/**
	 * 次级菜单传送卡片 
	 */
	private static final int SEC_CARD=8;
	/**
	 * 次级菜单娃娃满员 
	 */
	private static final int SEC_FULL_BABY=10;
	/**
	 * 准备菜单
	 */
	private static final int SEC_READY=9;
	/**
	 * 关卡锁定
	 */
	private static final int SEC_LOCK=11;
	/**
	 * 宝箱选择
	 */
	private static final int SEC_BAO=12;
	/**
	 * 关于菜单
	 */
	private static final int SEC_ABOUT=13;
	/**
	 * 单元游戏胜利菜单 
	 */
	private static final int SEC_WIN=1;
	/**
	 * 次级菜单最大时间 
	 */
	private static final int SEC_MAX_TIME=300;
	/**
	 * 空白时间
	 */
	private static final int NOTHING_MAX_TIME=1000;
	
	/**
	 * 开始游戏间隔
	 */
	private static final int PLAY_START_TIME=1000;
	/**
	 * 增加生命的最大时间
	 */
	private static final int PLAY_ADD_LIFE=1800000;
	/**
	 * Like the other times here, this is a named constant with no stated unit.
	 */
	private static final int WIN_INDEX_TIME=600;
	
	
	private static int[] gamekey=new int[2];
	private static final int MAX_MAP=45;
	public static int[] mapStar=new int[MAX_MAP];
	public static int playLife=0;
	public static int playGem=0;
	/**
	 * Each frame lasts two ticks: ticks 0-1 give frame 0, 2-3 frame 1 and 4-5 frame 2.
	 */
	private static final int[] STATE_FRAME={0,0,1,1,2,2};
	/**
	 * Holds one entry per map, 45 in all, the same as MAX_MAP; keep the lengths equal when maps
	 * are added.
	 */
	private static byte[] MAP_SOUND_ID={56, 56, 56, 56, 56, 56, 56, 56, 56, 56, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4,
			4, 56, 56, 56, 56, 56, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4};
	/**
	 * Each frame lasts three ticks: ticks 0-2 give frame 0 and 3-5 frame 1.
	 */
	public static final int[] TARGET_ALLFRAME={0,0,0,1,1,1};
	public static Bitmap m0bangzhuImg=null;
	public static Bitmap m0baoshikuangImg=null;
	public static Bitmap m0beijingkuangImg=null;
	public static Bitmap m0dafanhuiImg=null;
	public static Bitmap m0fuzhudaojuImg=null;
	public static Bitmap m0gantanhaoImg=null;
	public static Bitmap m0huangkuangImg=null;
	public static Bitmap m0hutoutoukuiImg=null;
	public static Bitmap m0iImg=null;
	public static Bitmap m0jiahaoImg=null;
	public static Bitmap m0jiantouImg=null;
	public static Bitmap m0jiantou2Img=null;
	public static Bitmap m0jinbikuangImg=null;
	public static Bitmap m0jinguangquanImg=null;
	public static Bitmap m0kaishiyouxiImg=null;
	public static Bitmap m0aixinkuangImg=null;
	public static Bitmap m0shangdianImg=null;
	public static Bitmap m0shuzi1Img=null;
	public static Bitmap m0shuzi2Img=null;
	public static Bitmap m0xiaofanhuiImg=null;
	public static Bitmap m0xiaozuanImg=null;
	public static Bitmap m0xingxingkuangImg=null;
	public static Bitmap m0zhuanquanImg=null;
	public static Bitmap m0zuanshiImg=null;
	GameActivity gameact=null;
	private int img_num = 40;
	private GameInfo.TutorialThread gamethread = null;
	private Sound sound=null;
	public int m_baotoukuiNum;
	public int m_baojinbiNum;
	public int m_isjihuo;
	
	private boolean isdemo=false;
	/**
	 * The game always starts on the logo screen.
	 */
	private int gameState = STATE_LOGO;
	private int lastState = -1;
	public boolean isback=false;
	/**
	 * initLogoImg sets this to SEC_NONE during construction.
	 */
	private int secState =SEC_MIDDLE_MENU;
	private int secLastState=SEC_MIDDLE_MENU;
	private int[] secKey=new int[2];
	private int secTime=0;
	private int secIndexTime=0;
	public boolean []iswin=new boolean[3];
	private int winStar=0;
	private int secFrame=0;
	
	private byte []numByte=new byte[10];
	
	private int loadingindex=0;
	private int []menuID=null;
	private boolean isOption=false;
	private int[] menuItemPos = new int[3];
	private boolean isweibo=false;
	
	private int menuFrame=0;
	//游戏测试不可吃蘑菇
	private boolean []isNoDecto=new boolean[MAX_MAP];
	//游戏测试不自动吃蘑菇
	private boolean []isNoTimeDecto=new boolean[MAX_MAP];
	//游戏测试不自动停止
	private boolean []isNoStop=new boolean[MAX_MAP];
	
	private long playLifeTime=0;
	public Vector<short[]> babyGem=new Vector<short[]>();
	public int babyMapNum=1;
	public int babyBaoNum=0;
	public boolean[]isLock=new boolean[10];
	public boolean[]isLockMap=new boolean[19];
	
	//帮助系统数据
	private int helpIndex=0;
	private int helpMaxIndex=2;
	private int helpItemIndex=0;
	private int helpX=0;
	private int []helpCardTime=new int[9];
	private int []helpCardTran=new int[9];
	private int cardTime=0;
	private int cardid=0;
	private byte cardTranIndex=-1;
	
	private int chooseStartX=0;
	private int chooseEndX=0;
	private int chooseDist=0;
	private int chooseDir=0;
	
	private int mapIndex=0;
	private int chooseMapY=0;
	//娃娃魔兽系统参数
	private boolean isHasBaby=false;
	private int [][]babydecorPos=new int[10][3];
	public Baby[]allBaby=new Baby[30];
	private BabyBao []babyBao=new BabyBao[3];

	public Vector<int[]> babyCarID = new Vector<int[]>();
	private int babyMapX=0;
	
	//娃娃Boss
	private boolean isEnemy=false;
	private int babyEnemyStartX=0;
	private int babyEnemyIndex=0;
	/**
	 * Both tables are read at the same index, six steps each; X falls by 10 per step to 0 and Y
	 * rises to 24 and back, so the last step is (0,0).
	 */
	private final int[] GEM_JUMP_X={50,40,30,20,10,0};
	private final int[] GEM_JUMP_Y={8,16,24,16,8,0};
	private LayoutImage []layoutDraw=null;
	private int layoutLen=0;
	private int touchX=-1;
	private int touchY=-1;
	
	private int playtime=0;
	private int playBo=0;
	private boolean isStop=false;
	private boolean isdouble=false;
	private int playMoney=0;
	private Bao bao=null;
	private int endboTime=0;
	private int startframe=0;
	private String loadingInfoStr=null;
	
	
	private int enemyInvTime=PLAY_START_TIME;
	private int teachIndex=0;
	private int teachID=0;
	private int teachframe=0;
	private int teachtime=PLAY_START_TIME;
	private Vector<Bullet>bulletVec=new Vector<Bullet>();

	private Vector<int[]>smallVec=new Vector<int[]>();
	
	private int enemyCreateIndex0=0;
	private int enemyCreateIndex1=0;
	private int[][][]mapEnemy=null;
	/**
	 * mapID, mapHasID, mapRoad and mapBattery all share the 7 by 12 grid shape and must be resized
	 * together.
	 */
	public int[][]mapID=new int[7][12];
	private int[][]mapHasID=new int[7][12];
	public int mapid=0;
	private int mapDist0=0,mapDist1=0;
	
	private int[][]mapRoad=new int[7][12];
	private int[][] roadPos=null;
	public Battery[][] mapBattery = new Battery[7][12];
    private boolean iscreate=false;
    private byte createRow=0;
    private byte createCol=0;
    private int createBaX=0,createBaY=0;
    private byte []createID=null;
    private int createtime=0;
    private int createRectFrame=0;
    /**
     * Uses the same three-ticks-per-frame pattern as TARGET_ALLFRAME.
     */
    private final byte []CREATE_RECT_FRAME={0,0,0,1,1,1};
    private int targetID=-1;
    public int targetFrame=0;
    int m_clicktemp=0;
    private int nothingID=-1;
    private int nothingTime=0;
    public int[][]mapDecor=null;
    private Vector<Decor>decorVec=new Vector<Decor>();
    private int readyTime=0;
    private boolean[]isReadySound=new boolean[4];
    public int[][]playInfoPos=new int[5][2];
    private boolean isPlayInfo=false;
    private int arrowTime=0;
    private int ARROW_MAX_TIME=0;
    private boolean isArrow=false;
    private byte []arrowRoad=null;
    private int arrowMapID=0;

    private Bitmap menuBackImg=null;
    private Bitmap menuItemImg[]=new Bitmap[13];
    private Bitmap menuOptionItem[]=new Bitmap[5];
    private Bitmap menuStarImg=null;
    
    private Bitmap loadingImg=null;
    private Bitmap aboutImg = null;
    private Bitmap moregameStrImg=null;
    private Bitmap demoImg=null;

    private Bitmap helpBackImg=null;
    private Bitmap []helpItemImg=new Bitmap[2];
	private Bitmap []helpImg=new Bitmap[2];
	private Bitmap helpInfoImg=null;
    
    private Bitmap  backImg=null;
    private Bitmap chooseMapBackImg=null;
    private Bitmap[] chooseItemImg=new Bitmap[4];
    private Bitmap[] chooseNumImg=new Bitmap[10];
    private Bitmap lifebackImg=null;
    private Bitmap gemBackImg=null;
    private Bitmap mapLockImg=null;
    private Bitmap[] chooseMapIDImg=new Bitmap[3];
    private Bitmap[]teachBackImg=new Bitmap[2];
    private Bitmap[]teachImg=new Bitmap[11];
    
    private Bitmap babyMapBackImg=null;
    private Bitmap[]babyDecorImg=new Bitmap[2];
    private Bitmap baoBackImg=null;
    private Bitmap enemyBackImg=null;
    private Bitmap babyShopImg=null;
    private Bitmap babyCarBackImg=null;
	private Bitmap []babyArrowImg=new Bitmap[2];
	private Bitmap gemImg=null;
    
    private Bitmap secMenuBackImg=null;
    private Bitmap[] secMenuStrImg=new Bitmap[3];
    private Bitmap secWinBackImg=null;
    private Bitmap secLoseBackImg=null;
    private Bitmap[] secIconImg=new Bitmap[7];
    private Bitmap[] secIconEffectImg=new Bitmap[6];
    private Bitmap readyBackImg=null;
    private Bitmap[]readyStarImg=new Bitmap[4];
    private Bitmap[]readyStrImg=new Bitmap[9];
    private Bitmap secLifeBackImg=null;
    private Bitmap[]secLifeNum=new Bitmap[11];
    private Bitmap secNoGemBackImg=null;
    private Bitmap babyFullImg=null;
    private Bitmap lockMapImg=null;
    private Bitmap secBaoImg=null;
    private Bitmap shopBackImg=null;
    private Bitmap[] shopItemImg=new Bitmap[6];
    private Bitmap[]cardImg=new Bitmap[23];
    private Bitmap[]addBatteryImg=new Bitmap[11];
    private Bitmap[]cardItemImg=new Bitmap[2];
    private Bitmap secReadyImg=null;
    
    private Enemy []allEnemy=new Enemy[30];
    private Bitmap []batteryImg=new Bitmap[53];
    private Bitmap []batteryBackImg=new Bitmap[4];
    private Bitmap []batteryItemImg=new Bitmap[5];
    private Bitmap []bulletImg=new Bitmap[32];
    private Bitmap mapBackImg=null;
    private Bitmap mapRoadImg=null;
    private Bitmap mapTitleImg=null;
    private Bitmap[]mapBottomImg=new Bitmap[3];
    private Bitmap[]enemyImg=new Bitmap[50];
    private Bitmap []dieImg=new Bitmap[6];
    private Bitmap giveMoneyBackImg=null;
    private Bitmap[]numImg=new Bitmap[30];
    private Bitmap []createNumImg=new Bitmap[10];
    private Bitmap []createBatteryImg=new Bitmap[22];
    private Bitmap enemyCreateImg=null;
    private Bitmap []lvlupImg=new Bitmap[8];
    private Bitmap[]baoImg=new Bitmap[18];
    private Bitmap nothingImg=null;
    private Bitmap []targetImg=new Bitmap[2];
    private Bitmap baoLifeBackImg=null;
    private Bitmap moneyBackImg=null;
    private Bitmap[] playMenuImg=new Bitmap[5];
    private Bitmap []boImg=new Bitmap[3];
    private Bitmap []createRectImg=new Bitmap[2];
    private Bitmap[]effectImg=new Bitmap[20];
    private Bitmap []decorImg=new Bitmap[23];
    private Bitmap[] lifeImg=new Bitmap[2];
    private Bitmap endboImg=null;
    private Bitmap[]startImg=new Bitmap[3];
    private Bitmap arrowImg=null;
    private Bitmap roadImg=null;
    private Bitmap[]catBulletImg=new Bitmap[3];
    private Bitmap[] bossImg=new Bitmap[35];
    private Bitmap []excepImg=new Bitmap[4];
    private Bitmap[] cityEffectImg=new Bitmap[3];
	private Bitmap []bowImg=new Bitmap[4];
	private Bitmap smallImg=null;
	private Bitmap []readyImg=new Bitmap[4];
	private Bitmap []playInfoImg=new Bitmap[5];
	private Bitmap []bombImg=new Bitmap[6];
	chooseMap m_chooseMap=null;
	public myShop m_myShop;
	
	public boolean m_isUseBaojinbi;
	public boolean m_isUseBaotoukui;
	
	int[][] tempVec = new int[10][2];
	int tempVecLength = 0;
	boolean[] isWinSound = new boolean[6];
	
	public GameCanvas(GameActivity act) 
	{
		// super为父类的构造函数
		super(act,GameActivity.actWidth,GameActivity.actHeight);
		gameact = act;
		sound=new Sound(this);
		sound.createSound(Sound.SOUND_0, R.raw.sound00,true);
		initLogoImg();
	}
	public void canvasCreate()
	{
		// Registering the callback lets the surface methods below start and stop the game thread.
		getHolder().addCallback(this);
		// Focus in touch mode is needed for key events such as Back to reach onKeyDown.
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		// Every surface change is handled like the game being hidden, so resizing or rotating also
		// pauses the sound and can open the middle menu.
		hideNotify();
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		startThread();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// The flag is cleared before joining, and the join is retried after every interrupt until
		// the thread has really ended; gamethread is dropped only after that.
		threadrun = false;
		boolean isWaiting = true;
		while (isWaiting)
		{
			try
			{
				gamethread.join();
				isWaiting = false;
			}
			catch (InterruptedException ie)
			{
			}
		}
		// Sound 0 is paused only once the game thread has stopped.
		pauseSound(Sound.SOUND_0);
		gamethread = null;
	}
	
	

	public void hideNotify()
	{
		pauseSound(Sound.SOUND_0);
		// The middle menu is forced open only during play and only when no other secondary menu is
		// open, so a win, lose or shop menu already on screen is not replaced.
		if ((gameState == STATE_PLAY)&&
				(secState==SEC_NONE))
		{
			setSecState(SEC_MIDDLE_MENU);
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean res = true;
		// Back is consumed here and never passed to the superclass; the game loop is left to react
		// to isback.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			isback = true;
		}
		else
		{
			if (keyCode == KeyEvent.KEYCODE_HOME || keyCode ==KeyEvent.KEYCODE_MENU)
			{
				event.getRepeatCount();
			}
			res =  super.onKeyDown(keyCode, event);
		}
		return res;
	}
	@Override
	protected void onDraw(Canvas c) {
		// The whole 1080x720 area is cleared to white first, so STATE_NONE, STATE_OPEN and any
		// other state without a case show a blank screen.
		fillRect(0, 0, 1080, 720, 0xffffffff);
		switch (gameState) {
		/* logo界面 */
		case STATE_LOGO:
			drawLogo();
			break;
		/* 游戏主菜单 */
		case STATE_MENU:
			drawMenu();
			break;
		/* 帮助和说明 */
		case STATE_HELP:
			drawHelp();
			break;
		/* 选关 */
		case STATE_CHOOSE_MAP:
			drawChooseMap();
			break;
		/* 游戏中 */
		case STATE_PLAY:
			drawPlay();
			break;
		/* 娃娃管理 */
		case STATE_BABY:
			drawBaby();
			break;
		case STATE_LOADING:
			drawLoading();
			break;
		}
		// The secondary menu is drawn after the main state so it always lies on top of it.
		if (secState != SEC_NONE)
			drawSec();
		GameActivity.m_test.m_SimpleSpriteManager.update();
		// Drawing happens before this call and sprite updates just before it, so every layer
		// reaches the real canvas in one pass.
		drawScreen(c);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Key control sees every touch, even those blocked or outside the play area below.
		GameActivity.m_test.m_keyControl.update(event);
		if(GameActivity.m_test.m_IsZSKeyPingbi)
			return true;
		// A touch outside the active area ends any drag, and start and end are set to -1 so the
		// next swipe on the map chooser starts fresh.
		if (isHit((int) event.getX(), (int) event.getY(), offsetx, offsety, actW, actH) == false)
		{
			chooseDist=0;
			chooseEndX=chooseStartX=-1;
			return true;
		}
		// While a secondary menu is open it takes every touch and the screen below gets none.
		if (secState != SEC_NONE)
		{
			onTouchSec(event);
			return true;
		}
		// Loading, opening and none states have no case, so their touches are consumed and
		// ignored.
		switch(gameState)
		{
		case STATE_MENU:
			onTouchMenu(event);
			break;
		case STATE_LOGO:
			onTouchGameLogo(event);
			break;
		case STATE_HELP:
			onTouchHelp(event);
			break;
			
		case STATE_CHOOSE_MAP:
			onTouchChooseMap(event);
			break;
			
		case STATE_BABY:
			onTouchBaby(event);
			break;
		case STATE_PLAY:
			onTouchPlay(event);
			break;
		}
		return true;
	}

	private void initLogoImg()
	{
		loadingImg=createImage(this,"images/loading",true);
		// All 30 babies exist before readRms runs, so saved data can be applied to them.
		for(int i=0;i<allBaby.length;i++)
		{
			allBaby[i]=new Baby(this);
		}
		readRms();
		resetGameKey();
		// secState starts as SEC_MIDDLE_MENU, so it must be cleared here or a menu would cover the
		// logo.
		setSecState(SEC_NONE);	
	}
}
