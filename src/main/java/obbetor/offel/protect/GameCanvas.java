/*
 * Runs a grid defense game on an Android SurfaceView. Towers go on a 7 by 12 grid while waves of
 * enemies, loaded from asset files, follow a road; a menu, a level chooser, a help screen and a
 * baby screen surround it. gameState picks the screen, and secState, unless SEC_NONE, picks a
 * modal panel drawn on top that takes every tick and every touch. Touch handlers only latch taps
 * into gamekey, secKey or touchX/touchY, and onTimer consumes them and advances the active screen.
 * setGameState drops all images and shows the loading screen while the next init method reloads,
 * then switches. readRms and saveRms share one field order.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import java.lang.reflect.Array;
import java.util.Vector;
import android.content.res.AssetManager;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import org.apache.http.util.EncodingUtils;
import com.sina.weibo.sdk.api.BaseResponse;

/**
 * The drawing helpers, hit tests, the frame values atTime and atFrame, and the sound flags used
 * here are inherited, not declared in this class. Implementing SurfaceHolder.Callback ties the
 * game thread to the surface: it starts when the surface is created and is joined when the surface
 * is destroyed.
 */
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
	 * Length in ms of one step of the win panel timeline; onTimerSec and drawSecWin write this
	 * step out as the literal 600.
	 */
	private static final int WIN_INDEX_TIME=600;
	
	
	/**
	 * Two-slot tap latch for the main screens. ACTION_DOWN stores the pressed item in [0], sliding
	 * off clears it, and ACTION_UP copies [0] into [1]. isGameKey is true only when both are set,
	 * so a screen's timer acts once per completed tap and then calls resetGameKey. Some handlers
	 * set both slots at once so the press itself counts as the tap.
	 */
	private static int[] gamekey=new int[2];
	/**
	 * Number of levels. It sizes mapStar and the three bonus flag arrays, and saveRms and readRms
	 * loop over exactly this many entries of each.
	 */
	private static final int MAX_MAP=45;
	/**
	 * Best star count per level, 0 while uncleared. A level whose Common.openToID entry names an
	 * uncleared level cannot be chosen, and only a better result pays out the STAR_GEM difference.
	 */
	public static int[] mapStar=new int[MAX_MAP];
	/**
	 * Lives spent to start a level from SEC_START1 or to retry through SEC_READY. onTimer adds one
	 * per PLAY_ADD_LIFE milliseconds while the count is below 5.
	 */
	public static int playLife=0;
	/**
	 * Gem balance. addGem refuses to spend more than is held and caps the balance at 9999.
	 */
	public static int playGem=0;
	/**
	 * Maps startframe (0 to 5) onto three start marker images, holding each for two frames.
	 */
	private static final int[] STATE_FRAME={0,0,1,1,2,2};
	/**
	 * One entry per level. resetPlayData passes it to startSound, and the chooser reads 4, 3 or 56
	 * to pick the scroll page and the marker image that belong to the current level.
	 */
	private static byte[] MAP_SOUND_ID={56, 56, 56, 56, 56, 56, 56, 56, 56, 56, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4,
			4, 56, 56, 56, 56, 56, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 4, 4, 4};
	/**
	 * Maps targetFrame (0 to 5) onto the two target marker images, three frames each.
	 */
	public static final int[] TARGET_ALLFRAME={0,0,0,1,1,1};
	/**
	 * Static image slots that releseAllImg sets back to null on every state change; this class
	 * never loads them itself.
	 */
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
	/**
	 * Owning activity. It opens the save file for reading and writing and takes one of the shop's
	 * payment calls.
	 */
	GameActivity gameact=null;
	/**
	 * Ceiling for loadingindex: onTimerLoading counts each loaded image and stops counting at 40.
	 */
	private int img_num = 40;
	/**
	 * Created by startThread when the surface appears and joined by surfaceDestroyed.
	 */
	private GameInfo.GameThread gamethread = null;
	/**
	 * Plays every effect and the looping SOUND_0 track. resetGame sets it to null, and pauseSound
	 * checks for that.
	 */
	private Sound sound=null;
	public int m_baotoukuiNum;
	public int m_baojinbiNum;
	/**
	 * Persisted with the two counters above at the end of the save record. While it is 0, the win
	 * panel's next-level button after level 0 calls m_jifei.zhengbanjihuo instead of advancing.
	 */
	public int m_isjihuo;
	
	/**
	 * When true, the chooser refuses every level after the first and the win panel refuses next
	 * level, each with a toast.
	 */
	private boolean isdemo=false;
	/**
	 * Active screen. It starts at STATE_LOGO, and inside setGameState it holds STATE_LOADING until
	 * the new screen's images are loaded.
	 */
	private int gameState = STATE_LOGO;
	private int lastState = -1;
	/**
	 * Set by the back key in onKeyDown. Each screen's timer turns it into a press of its own back
	 * button and clears it; setGameState and setSecState clear it too.
	 */
	public boolean isback=false;
	/**
	 * Modal panel code. Any value but SEC_NONE reroutes drawing, ticks and touches to the panel
	 * methods.
	 */
	private int secState =SEC_MIDDLE_MENU;
	/**
	 * Previous panel, saved by setSecState so that the no-gem panel's back button returns to
	 * whichever panel opened it.
	 */
	private int secLastState=SEC_MIDDLE_MENU;
	/**
	 * Two-slot tap latch for the panels, used like gamekey: [0] is set on press, [1] on release,
	 * and isSecKey is true only when both are set.
	 */
	private int[] secKey=new int[2];
	/**
	 * Opening animation clock of the current panel, from 0 to 300 ms. Panel touch handlers ignore
	 * input until it equals 300.
	 */
	private int secTime=0;
	/**
	 * Win panel timeline from 0 to 3600 ms in six 600 ms steps: three stars first, then three
	 * bonus icons.
	 */
	private int secIndexTime=0;
	/**
	 * Bonus conditions for the current run, each worth 5 gems once per level. [0] becomes true
	 * when isEmptyDecor holds, [1] starts true, and [2] starts true and is lost at the first
	 * pause.
	 */
	public boolean []iswin=new boolean[3];
	/**
	 * Stars earned by the run just finished, looked up in Common.STAR at bao.life.
	 */
	private int winStar=0;
	/**
	 * Shared 12-step counter that drives blinking stars, lock wobble, arrow nudges and the chooser
	 * marker bob.
	 */
	private int secFrame=0;
	
	/**
	 * Digit scratch buffer for the number drawing methods. Digits are written from index 9
	 * backwards, so at most ten digits fit.
	 */
	private byte []numByte=new byte[10];
	
	/**
	 * Count of images loaded since the last state change, capped at img_num. A value of 0 tells
	 * onTimerLoading to paint the loading screen first.
	 */
	private int loadingindex=0;
	/**
	 * Menu item ids to show and hit test, chosen in initMenu. Each id indexes Common.MENU_POS.
	 */
	private int []menuID=null;
	/**
	 * Option row toggle. When true, items 5 to 7 show the about entry and the two sound switches,
	 * and they respond to taps.
	 */
	private boolean isOption=false;
	/**
	 * Three millisecond clocks for the menu animation, wrapped at 4000, 20000 and 30000 ms by
	 * onTimerMenu.
	 */
	private int[] menuItemPos = new int[3];
	/**
	 * When true, the menu draws menuItemImg[12] at 683,113 and treats a press there as item 100.
	 */
	private boolean isweibo=false;
	
	/**
	 * Menu animation frame counter wrapping at 537; certain exact values trigger sounds and short
	 * pulses.
	 */
	private int menuFrame=0;
	//游戏测试不可吃蘑菇
	private boolean []isNoDecto=new boolean[MAX_MAP];
	//游戏测试不自动吃蘑菇
	private boolean []isNoTimeDecto=new boolean[MAX_MAP];
	//游戏测试不自动停止
	private boolean []isNoStop=new boolean[MAX_MAP];
	
	/**
	 * Timestamp from which the next life is counted. onTimer keeps it at the current time while
	 * lives are full.
	 */
	private long playLifeTime=0;
	/**
	 * Gems on the baby screen, six shorts each: page, x, y, flight progress (-1 while lying, then
	 * 0 to 1000 ms toward the counter), jump frame 0 to 5, and a random value that picks the jump
	 * direction.
	 */
	public Vector<short[]> babyGem=new Vector<short[]>();
	/**
	 * Number of baby pages. Each page is 1080 px wide and holds up to 10 babies.
	 */
	public int babyMapNum=1;
	/**
	 * Stock of bag items. Spending one starts the bag on the current page if that bag is not
	 * already active.
	 */
	public int babyBaoNum=0;
	/**
	 * Per-card unlock flags. Unlocked cards 2 and 5 add tower choices to the build panel, card 7
	 * adds an extra shot for some bullets, and the count unlocked sets the next card's price.
	 */
	public boolean[]isLock=new boolean[10];
	/**
	 * Paid unlock flags for levels 26 to 44, indexed by mapid - 26.
	 */
	public boolean[]isLockMap=new boolean[19];
	
	//帮助系统数据
	private int helpIndex=0;
	/**
	 * Page count of the current help tab: 2 for the picture tab, 9 for the card tab.
	 */
	private int helpMaxIndex=2;
	private int helpItemIndex=0;
	/**
	 * Horizontal offset of the help pages. At rest the shown page sits at -helpIndex * 1080.
	 */
	private int helpX=0;
	/**
	 * Flip progress of each help card, from 0 (back) to 300 (front) ms; values in between select
	 * flip frames.
	 */
	private int []helpCardTime=new int[9];
	/**
	 * Flip direction per help card: 0 turning to the front, 1 turning back, -1 at rest.
	 */
	private int []helpCardTran=new int[9];
	/**
	 * Flip progress of the card panel, 0 to 300 ms, stepped in the direction cardTranIndex gives.
	 */
	private int cardTime=0;
	private int cardid=0;
	/**
	 * Card panel flip direction: 0 toward 300, 1 toward 0, -1 idle.
	 */
	private byte cardTranIndex=-1;
	
	/**
	 * Drag tracking shared by the chooser and the help screen. The chooser stores y coordinates in
	 * these x-named fields because it scrolls vertically. chooseDist sums the movement so a tap
	 * can be told from a drag.
	 */
	private int chooseStartX=0;
	private int chooseEndX=0;
	private int chooseDist=0;
	/**
	 * Help swipe direction: 0 when the finger moved left, 1 when it moved right, -1 for none.
	 */
	private int chooseDir=0;
	
	/**
	 * Page index: the chooser's scroll page set in initChooseMap, or the baby page the view slides
	 * to.
	 */
	private int mapIndex=0;
	/**
	 * Chooser scroll offset, kept between 0 and -1440 by onTimerChooseMap, which is three screens
	 * of 720.
	 */
	private int chooseMapY=0;
	//娃娃魔兽系统参数
	private boolean isHasBaby=false;
	/**
	 * Ten background decorations on the baby screen: x in hundredths of a pixel, y, and image
	 * index 0 or 1.
	 */
	private int [][]babydecorPos=new int[10][3];
	/**
	 * All 30 babies. The slot index is the baby id stored in babyCarID and in the save file.
	 */
	public Baby[]allBaby=new Baby[30];
	/**
	 * One bag per baby page. Bags are created on the first visit to the baby screen and skipped in
	 * onTimer while null.
	 */
	private BabyBao []babyBao=new BabyBao[3];

	/**
	 * Ids of babies waiting to be placed (mapIndex 100), each wrapped in a one-element array.
	 */
	public Vector<int[]> babyCarID = new Vector<int[]>();
	/**
	 * Current scroll of the baby pages, eased toward -mapIndex * 1080 by onTimerBaby.
	 */
	private int babyMapX=0;
	
	//娃娃Boss
	private boolean isEnemy=false;
	private int babyEnemyStartX=0;
	/**
	 * Page of four in the waiting baby panel.
	 */
	private int babyEnemyIndex=0;
	/**
	 * Per-frame offsets for a newly dropped gem's jump; frame 5 is at rest, at 0,0.
	 */
	private final int[] GEM_JUMP_X={50,40,30,20,10,0};
	private final int[] GEM_JUMP_Y={8,16,24,16,8,0};
	/**
	 * Deferred draw list ordered by layouty, so items lower on the screen paint over higher ones.
	 * Entries are reused between frames.
	 */
	private LayoutImage []layoutDraw=null;
	/**
	 * Number of entries used in layoutDraw this frame; drawLayoutImg resets it to 0.
	 */
	private int layoutLen=0;
	/**
	 * Last play-screen tap not yet consumed, or -1 for none. It is shared between onTouchPlay and
	 * the tick under synchronized(this).
	 */
	private int touchX=-1;
	private int touchY=-1;
	
	/**
	 * Milliseconds into the current wave. It advances only while not paused and while no boss
	 * intro or arrow animation runs, and it paces spawning.
	 */
	private int playtime=0;
	/**
	 * Current wave index into mapEnemy. It equals mapEnemy.length once every wave is cleared.
	 */
	private int playBo=0;
	/**
	 * Pause flag. While it is set, world updates receive 0 elapsed time.
	 */
	private boolean isStop=false;
	/**
	 * Double speed flag. It doubles atTime in ontimerPlay and halves the value passed to
	 * setThreadFrame.
	 */
	private boolean isdouble=false;
	/**
	 * Coins for building and upgrading within a level, reset from Common.PLAY_START_INFO.
	 */
	private int playMoney=0;
	private Bao bao=null;
	/**
	 * Boss intro timer counting down from 1500 ms; while it is above 0, playtime stands still.
	 */
	private int endboTime=0;
	private int startframe=0;
	/**
	 * Random tip shown on the loading screen: from InfoStr0 for play, InfoStr1 otherwise.
	 */
	private String loadingInfoStr=null;
	
	
	/**
	 * Milliseconds between enemy spawns within a wave.
	 */
	private int enemyInvTime=PLAY_START_TIME;
	/**
	 * Tutorial step 0 to 8, used only while teachID is 0.
	 */
	private int teachIndex=0;
	/**
	 * Tutorial mode: 0 running, -1 off for this level, -2 finished or skipped; resetPlayData keeps
	 * -2.
	 */
	private int teachID=0;
	/**
	 * Animation frame within the current tutorial step.
	 */
	private int teachframe=0;
	/**
	 * Tutorial panel slide offset. It falls to 0 as the panel opens and rises to 1000 as it
	 * closes.
	 */
	private int teachtime=PLAY_START_TIME;
	private Vector<Bullet>bulletVec=new Vector<Bullet>();

	/**
	 * Short-lived fragments, four ints each: x, y, angle and age in frames.
	 */
	private Vector<int[]>smallVec=new Vector<int[]>();
	
	/**
	 * enemyCreateIndex0 is the next entry of the current wave. enemyCreateIndex1 is the next slot
	 * of allEnemy, which moves four slots on for type 26.
	 */
	private int enemyCreateIndex0=0;
	private int enemyCreateIndex1=0;
	/**
	 * Waves from the level's enemy file. mapEnemy[wave][entry] holds seven ints, with [0] the type
	 * and [6] the road (0 for the main road).
	 */
	private int[][][]mapEnemy=null;
	/**
	 * Cell codes for the grid: -1 empty, -2 and -3 as read from the map file (-3 is road), 0 to 10
	 * preset towers, 100 + i for decor i, and 10000 + 1000 * preset + 100 + i for a decor covering
	 * a preset.
	 */
	public int[][]mapID=new int[7][12];
	/**
	 * Preset tower codes read from the map file, before they are merged into mapID.
	 */
	private int[][]mapHasID=new int[7][12];
	public int mapid=0;
	/**
	 * Lengths in pixels of the main road (mapDist0) and the boss road (mapDist1), summed segment
	 * by segment in resetPlayData.
	 */
	private int mapDist0=0,mapDist1=0;
	
	/**
	 * Links drawn between light towers: group * 10 for a horizontal link, group * 10 + 1 for a
	 * vertical one, -1 for none.
	 */
	private int[][]mapRoad=new int[7][12];
	/**
	 * Main road way points from the road file, each {x, y}. The first point is the spawn and the
	 * last is where bao stands.
	 */
	private int[][] roadPos=null;
	/**
	 * Tower objects for every cell, created once and re-initialised for each level.
	 */
	public Battery[][] mapBattery = new Battery[7][12];
    /**
     * Build panel state: open flag, target cell, panel top-left corner and a grow timer from 0 to
     * 300 ms.
     */
    private boolean iscreate=false;
    private byte createRow=0;
    private byte createCol=0;
    private int createBaX=0,createBaY=0;
    /**
     * Tower ids offered in the build panel, one 106 px slot each. Extra entries follow ids 2 and 5
     * when their cards are unlocked.
     */
    private byte []createID=null;
    private int createtime=0;
    private int createRectFrame=0;
    /**
     * Maps createRectFrame (0 to 5) onto the two highlight images.
     */
    private final byte []CREATE_RECT_FRAME={0,0,0,1,1,1};
    /**
     * Attack target: -1 none, 0 to 99 an allEnemy index, 100 and up a decor at index targetID %
     * 1000 - 100 in decorVec.
     */
    private int targetID=-1;
    public int targetFrame=0;
    /**
     * Level index of the last chooser tap, saved before any lock check.
     */
    int m_clicktemp=0;
    /**
     * Item under the fading hint: a chooser level, a grid cell as row * 12 + col, or 200 for bao.
     * nothingTime counts its 1000 ms down.
     */
    private int nothingID=-1;
    private int nothingTime=0;
    /**
     * Decor records from the level file, five ints each: type, column, row and two values passed
     * to initDecor.
     */
    public int[][]mapDecor=null;
    private Vector<Decor>decorVec=new Vector<Decor>();
    /**
     * Start countdown clock, 0 to 4000 ms, then -1 once play has begun.
     */
    private int readyTime=0;
    /**
     * One flag per countdown sound, so each sound plays once.
     */
    private boolean[]isReadySound=new boolean[4];
    /**
     * Five slots of on-screen notices, each holding an image id (-1 when free) and an age in ms; a
     * notice expires at 5000.
     */
    public int[][]playInfoPos=new int[5][2];
    private boolean isPlayInfo=false;
    /**
     * Path arrow animation. It runs for ARROW_MAX_TIME ms at the start of each wave, with one
     * direction per 50 px of road in arrowRoad, on the road picked by arrowMapID.
     */
    private int arrowTime=0;
    private int ARROW_MAX_TIME=0;
    private boolean isArrow=false;
    private byte []arrowRoad=null;
    private int arrowMapID=0;

    /**
     * Menu images, loaded by initMenu and nulled by releseAllImg. menuItemImg holds normal and
     * pressed pairs at even and odd indices for items 1 to 4, and moving decorations at 8 to 12.
     */
    private Bitmap menuBackImg=null;
    private Bitmap menuItemImg[]=new Bitmap[13];
    private Bitmap menuOptionItem[]=new Bitmap[5];
    private Bitmap menuStarImg=null;
    
    /**
     * loadingImg is loaded once in initLogoImg and is not touched by releseAllImg, so the loading
     * screen can draw during every state change.
     */
    private Bitmap loadingImg=null;
    private Bitmap aboutImg = null;
    private Bitmap moregameStrImg=null;
    private Bitmap demoImg=null;

    /**
     * Help screen images, loaded by initHelp.
     */
    private Bitmap helpBackImg=null;
    private Bitmap []helpItemImg=new Bitmap[2];
	private Bitmap []helpImg=new Bitmap[2];
	private Bitmap helpInfoImg=null;
    
    /**
     * Chooser images, loaded by initChooseMap; backImg, gemBackImg and chooseNumImg are also
     * loaded again for the baby screen.
     */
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
    
    /**
     * Baby screen images, loaded by initBaby.
     */
    private Bitmap babyMapBackImg=null;
    private Bitmap[]babyDecorImg=new Bitmap[2];
    private Bitmap baoBackImg=null;
    private Bitmap enemyBackImg=null;
    private Bitmap babyShopImg=null;
    private Bitmap babyCarBackImg=null;
	private Bitmap []babyArrowImg=new Bitmap[2];
	private Bitmap gemImg=null;
    
    /**
     * Panel images. releseSecImg nulls them; initChooseMap loads the chooser's panels and
     * initSecImg the play and baby panels.
     */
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
    
    /**
     * Enemy slots are reused for every spawn. The images below are loaded by initPlay, enemy and
     * boss images only for the types the level uses.
     */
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
	/**
	 * Chooser helper created in initChooseMap. onTimerChooseMap calls its back handler and
	 * clicktoReadyUI, and chooseMapToMenu frees it.
	 */
	chooseMap m_chooseMap=null;
	/**
	 * Shop object created when the baby screen's shop button is pressed.
	 */
	public myShop m_myShop;
	
	/**
	 * Start-of-level bonuses: m_isUseBaojinbi adds 500 coins (also after the tutorial's coin
	 * resets), and m_isUseBaotoukui adds 4 life to bao in resetPlayData.
	 */
	public boolean m_isUseBaojinbi;
	public boolean m_isUseBaotoukui;
	
	/**
	 * Scratch cell list for the light grouping code, with one slot per grid cell (84);
	 * tempVecLength entries are in use.
	 */
	int[][] tempVec = new int[7 * 12][2];
	int tempVecLength = 0;
	/**
	 * One flag per win panel step. setSecState sets them all true, and onTimerSec clears each one
	 * when its sound plays.
	 */
	boolean[] isWinSound = new boolean[6];
	
	/**
	 * Passes the activity size to GameInfo and creates the sound player with the looping SOUND_0
	 * track; then initLogoImg loads the loading image and the saved progress.
	 */
	public GameCanvas(GameActivity act) 
	{
		// super为父类的构造函数
		super(act,GameActivity.actWidth,GameActivity.actHeight);
		gameact = act;
		sound=new Sound(this);
		sound.createSound(Sound.SOUND_0, R.raw.sound00,true);
		initLogoImg();
	}
	/**
	 * Must run before the surface exists, because registering the callback is what makes
	 * surfaceCreated start the thread. Focus in touch mode lets onKeyDown receive the back key.
	 */
	public void canvasCreate()
	{
		getHolder().addCallback(this);
		setFocusableInTouchMode(true);
		requestFocus();
	}
	
	
	/**
	 * Any surface change is handled like the app going to the background.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	{
		hideNotify();
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		startThread();
	}
	/**
	 * Stops the loop by clearing threadrun and waits for the thread to end, retrying the join if
	 * interrupted, so nothing draws to a surface that is going away; then the music pauses.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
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
		pauseSound(Sound.SOUND_0);
		gamethread = null;
	}
	
	

	/**
	 * Pauses the music and, during play with no panel open, opens the pause menu so the game is
	 * halted when the player comes back.
	 */
	public void hideNotify()
	{
		pauseSound(Sound.SOUND_0);
		if ((gameState == STATE_PLAY)&&
				(secState==SEC_NONE))
		{
			setSecState(SEC_MIDDLE_MENU);
		}

	}
	/**
	 * The back key is consumed here, returning true, and only raises isback for the next tick to
	 * handle. Every other key goes to the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean res = true;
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
	/**
	 * Paints in layers into the inherited drawing target: white background, the active screen, the
	 * dimmed panel if any, then the sprite manager update. drawScreen hands the result to c last.
	 */
	@Override
	protected void onDraw(Canvas c) {
		fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0xffffffff);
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
		if (secState != SEC_NONE)
			drawSec();
		GameActivity.m_test.m_SimpleSpriteManager.update();
		drawScreen(c);
	}

	/**
	 * The event goes to m_keyControl first; while m_IsZSKeyPingbi is set, nothing else sees it.
	 * Otherwise an open panel takes the touch in place of the active screen.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		GameActivity.m_test.m_keyControl.update(event);
		if(GameActivity.m_test.m_IsZSKeyPingbi)
			return true;
		// A touch outside the game area cancels any drag in progress and goes no further.
		if (isHit((int) event.getX(), (int) event.getY(), offsetx, offsety, actW, actH) == false)
		{
			chooseDist=0;
			chooseEndX=chooseStartX=-1;
			return true;
		}
		if (secState != SEC_NONE)
		{
			onTouchSec(event);
			return true;
		}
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

	/**
	 * The babies must exist before readRms, because readRms calls initBaby on each of them.
	 * Afterwards the tap latch is cleared and no panel is open.
	 */
	private void initLogoImg()
	{
		loadingImg=createImage(this,"images/loading",true);
		for(int i=0;i<allBaby.length;i++)
		{
			allBaby[i]=new Baby(this);
		}
		readRms();
		resetGameKey();
		setSecState(SEC_NONE);	
	}
	/**
	 * Frees the chooser helper, then switches to the menu.
	 */
	public void chooseMapToMenu() 
	{
		m_chooseMap.free();
				
		setGameState(STATE_MENU);
	}
	
	/** 设置游戏状态 */
	public void setGameState(int state) 
	{	
		// Everything is dropped before the next screen loads: the tap latch, every image reference
		// and the open panel, with garbage collection requested around it.
		isback = false;		
		loadingInfoStr = null;
		System.gc();
		resetGameKey();
		releseAllImg();
		releseSecImg();
		setSecState(SEC_NONE);
		System.gc();		
		// Remember the old screen, then mark the state as loading so ticks and draws show the
		// loading screen while the init below runs.
		lastState = gameState;
		// gameState stays STATE_LOADING, so the loop shows the loading screen; the requested
		// state is only set after every init step below has finished.
		gameState = STATE_LOADING;	
		// Restart the counter so that the first image loaded by the init paints the loading screen
		// once.
		loadingindex = 0;		
		menuFrame = 0;
		// 随机选取载入界面的提示信息
		if (state == STATE_PLAY) 
		{
			// Pick a random tip; play draws from its own list.
			loadingInfoStr = Common.InfoStr0[getRandom(0,Common.InfoStr0.length)];
		} else {
			loadingInfoStr = Common.InfoStr1[getRandom(0,Common.InfoStr1.length)];
		}
		// 根据游戏状态设置游戏
		switch (state) 
		{
			case STATE_MENU:
				initMenu();
				GameActivity.m_test.initMenu();
				break;
			case STATE_PLAY:
				// Stop the menu music before resetPlayData starts the level's own track.
				pauseSound(Sound.SOUND_0);
				initPlay();
				// Play and baby screens load their panel images here; the chooser's panels come
				// from initChooseMap.
				initSecImg(STATE_PLAY);
				break;
			case STATE_CHOOSE_MAP:
				initChooseMap();
				break;
			case STATE_BABY:
				initBaby();
				initSecImg(STATE_BABY);
				break;
			case STATE_HELP:
				initHelp();
				break;
		}
		// Restore the normal rate so that double speed from a previous level does not carry over.
		setThreadFrame(100);
		System.gc();		
		// Switching only now keeps onTimer from running the new screen before its images exist.
		gameState = state;
		
	}

	/**
	 * -1 in both slots means no press and no release.
	 */
	private void resetGameKey() 
	{
		gamekey[1] = gamekey[0] = -1;
	}

	/**
	 * A tap counts only after both its press and its release have been latched.
	 */
	private boolean isGameKey() {
		return gamekey[0] != -1 && gamekey[1] != -1;
	}

	/**
	 * Called after each image load. The first call paints the loading screen at once through
	 * drawGame, since gameState is already STATE_LOADING; later calls only count.
	 */
	private void onTimerLoading() 
	{
		// 第一次载入时先绘制一次画面
		if (loadingindex == 0)
			drawGame();
		
		if (++loadingindex >= img_num)
			loadingindex = img_num;
	}

	/**
	 * Loading image with the tip text drawn at size 40.
	 */
	private void drawLoading() 
	{
		drawBitmap(loadingImg, 0, 0, MODE_TOP);
		setPaintSize(40);
		if (loadingInfoStr != null)
			drawString(loadingInfoStr, -1, 540, 50, MODE_MID_MID);
	}

	/**
	 * Loads the menu background, about box, item and option images and the star, counting each
	 * load for the loading screen, then picks which item ids appear.
	 */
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
		// Each visit to the menu starts with the option row closed; isMobile and isTelecom then
		// choose between the two item lists.
		isOption = false;
		// 根据运营商选择菜单项
		if (isMobile() || isTelecom())
			menuID = Common.MENU_MORE_ID;
		else
			menuID = Common.MENU_ID;
				
	}

	/**
	 * On the menu, back raises isexit to leave the game. Otherwise the animation frame advances,
	 * sound cues fire at fixed frames, a completed tap is acted on, and the three motion clocks
	 * advance.
	 */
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
			// Wrap at 537 frames. The cue checks compare exact values, so a cue frame stepped over
			// when atFrame is above 1 stays silent that cycle.
			menuFrame %= 537;
			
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
				// Item ids: 0 toWeb, 1 chooser, 2 babies, 3 help, 4 option toggle, 5 to 7 only
				// with options open, 100 the share button.
				switch (gamekey[0]) 
				{
					case 0:
						toWeb();
						break;
					case 1:
						setGameState(STATE_CHOOSE_MAP);
						break;
					case 2:
						setGameState(STATE_BABY);
						break;
					case 3:
						setGameState(STATE_HELP);
						break;
					case 4:
						isOption = !isOption;
						break;
					case 5:
						if (isOption) 
						{
							setSecState(SEC_ABOUT);
						}
						break;
					case 6:
						if (isOption) 
						{
							// Toggling music starts or pauses the loop at once; both isSound flags
							// are passed with every later sound call.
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
					// Clears the latch before sending the share, in addition to the reset after
					// the switch.
					case 100:
						resetGameKey();
						sendSinaShare();
						break;
				}
				resetGameKey();
			}
			
			// menuItemPos[0] drives the 4 s bob; [1] and [2] drive the 20 s and 30 s drifts across
			// the screen.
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
		// Converts screen pixels to design coordinates by removing the letterbox offset and
		// dividing by the scale.
		int ex = (int)((event.getX()-offsetx)/ratio),ey = (int)((event.getY()-offsety)/ratio);

		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				// Ignore a second press while one is still pending.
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
				// Release commits whatever is latched. A release after sliding off copies -1,
				// which leaves isGameKey false.
				gamekey[1] = gamekey[0];
				break;
			case MotionEvent.ACTION_MOVE:
				// Sliding off the pressed item cancels it, so the release does nothing.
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
				gamekey[0] = -1;
				break;
		}
	}

  
  /**菜单绘制*/
  private void drawMenu() 
  {
    // Background first, then the two drifting images, the bobbing figure, the rocking image, the
    // items and the share button.
    drawBitmap(menuBackImg, 0, 0, MODE_TOP);
   
	//------------------------------移动的背景小图片-----------------------------------------
    // 移动图片
	int x,y;
	y = 150;
    // Drifts from -180 to 1500 over 20 s. For menuItemPos[1] = 10000, x = 10000 * 1680 / 20000 -
    // 180 = 660.
    x = menuItemPos[1] * 1680/20000-180;
    drawBitmap(menuItemImg[10], x, y, MODE_MID_MID);
    y = 300;
    x = menuItemPos[2] * 1680/30000-180;
    drawBitmap(menuItemImg[11], x, y, MODE_MID_MID);
    
    // PINHEAD
    x = 15;
    // Triangle wave over 4 s: y falls from 20 to 0 in the first 2 s and climbs back to 20 in the
    // next 2 s.
    if (menuItemPos[0] <= 2000)
    	y = 20 - menuItemPos[0] * 20 / 2000;
    else 
    	y = (menuItemPos[0] - 2000) * 20 / 2000;

    drawBitmap(menuItemImg[8], x, y, MODE_TOP);
    
    // PINHEAD THOUGHT
    x = 456;
    y = 521;
    int tran = 0;
    // Four 8-frame windows starting at menuFrame 16, 153, 379 and 491. Each failed test overwrites
    // index, so after the condition it holds the offset into the matching window. Offsets 0 to 7
    // give angles 0, 5, 10, 5, 360, 355, 350, 355, which rock the image right and then left.
    int index = menuFrame - 16;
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
	    drawBitmap(menuItemImg[9], x, y, MODE_MID_MID);
	} else 
	    drawTranImg(menuItemImg[9],x,y,tran,MODE_MID_MID);

    // 菜单项
    for (int i = 0; i < menuID.length; i++) 
	{
		x = Common.MENU_POS[menuID[i]][0];
		y = Common.MENU_POS[menuID[i]][1];
		// With options open, items 5 to 7 draw from menuOptionItem, using on or off images for the
		// two sound switches.
		if(isOption)
		{
		  if(menuID[i] == 6)
		  {
			  drawBitmap(menuOptionItem[isSound[0] ? 1 : 2], x, y, MODE_TOP);
		  }
		  else
		  {
			  if(menuID[i] == 7)
			  {
				  drawBitmap(menuOptionItem[isSound[1] ? 3 : 4], x, y, MODE_TOP);
			  }
			  else if(menuID[i] == 5)
			  {
				  drawBitmap(menuOptionItem[0], x, y, MODE_TOP);
			  }
		  }
		}

		// Item 0 uses its text image. Items 1 to 4 use the pressed image at the odd index while
		// held.
		if (menuID[i] == 0) 
		{
			drawBitmap(moregameStrImg, x, y, MODE_TOP);
		} 
		else if (menuID[i] == 2)
		{
			// During frames 192 to 200 and 307 to 315, item 2 jumps 10 px on every other frame.
			index = menuFrame - 192;
			if (!(index >= 0 && index <= 8)) 
			{
				index = menuFrame - 307;
			    if (index >= 0 && index <= 8)
			    {  
			    	 y += index % 2 * 10;
			    }
			} 
			else 
			{
			    y += index % 2 * 10;
			}
			if (gamekey[0] == menuID[i])
			       drawBitmap(menuItemImg[(menuID[i] - 1) * 2 + 1], x, y, MODE_TOP);
			else 
			{
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2], x, y, MODE_TOP);
			}	    
			
			//------------------------ 在baby界面有新卡片出现，闪烁的星星提示  ----------
			if (babyCarID.size() > 0) 
			{
			       drawBitmap(menuStarImg, x + 280, y + 80, MODE_MID_MID);
			       if (secFrame < 4)
			       {
			    	   drawScaleImg(menuStarImg, x + 280, y + 80, 1 + 0.5f * secFrame / 4);
			       }
			}
		} 
		else if (menuID[i] <= 4) 
		{
			if (gamekey[0] == menuID[i])
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2 + 1], x, y, MODE_TOP);
			else 
			{
			    drawBitmap(menuItemImg[(menuID[i] - 1) * 2], x, y, MODE_TOP);
			}	  
	    }
	
	    // Item 1 swells toward 1.5 times its size over five frames at menuFrame 112, 227 and 460,
	    // the frames of the SOUND_24 cues.
	    if (menuID[i] == 1) 
		{
			if (menuFrame >= 112 && menuFrame < 117)
			{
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
    	drawBitmap(menuItemImg[12], 683, 113, MODE_TOP);

  }

  /** 获得总星数 */
  public static int getTotalStar()
  {
    // Sum of the stars over all 45 levels.
    int temp = 0;

    for (int i = 0; i < MAX_MAP; i++)
      temp += mapStar[i];

    return temp;
  }
  
  /**初始化选关界面*/
  private void initChooseMap() 
  {
	  	//读取图片
    	// 滑动底部
		chooseMapBackImg = createImage(this,"images/chooseback",true);
		// Loads the chooser images plus every panel image the chooser can open (shop, no gem,
		// lock, no life, cards, ready), because initSecImg loads none for this state.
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
			// Open on the page that holds the current level: offset 0 for levels marked 4, -720
			// for 3, -1440 otherwise.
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
		// Reset the hint and drag state so nothing carries over from a previous visit.
		nothingTime = 0;
		nothingID = -1;
		chooseStartX = -1;
		chooseEndX = -1;
		chooseDist = 0;
		chooseDir = -1;
		// A fresh helper each visit; chooseMapToMenu frees it.
		m_chooseMap = new chooseMap();
  }
  
  /** 绘制选关界面 */
  private void drawChooseMap() 
  {
		// 背景

		drawBitmap(chooseMapBackImg, 0, chooseMapY, MODE_TOP);

		// 关卡状态
		for (int i = 0; i < MAX_MAP; i++) 
		{
			// 如果本关通关了
			if (mapStar[i] > 0) 
			{
				// 完美画面
				if (i <= 25)
					drawBitmap(chooseItemImg[3], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 + chooseMapY,MODE_MID_MID);
				// 画星星
				for (int j = 0; j < mapStar[i]; j++)
					drawBitmap(chooseItemImg[1], Common.CHOOSE_POS[i][0] + 15+ j * 31, Common.CHOOSE_POS[i][1] + 45 + 40+ chooseMapY,MODE_MID_MID);
				// 如果屏蔽魔法熊
				if (isNoDecto[i]) 
				{
					// On cleared levels, each bonus earned there shows its own icon around the
					// cell.
					drawBitmap(chooseItemImg[0], Common.CHOOSE_POS[i][0] + 7,Common.CHOOSE_POS[i][1] + 45 - 35 + chooseMapY, MODE_MID_MID);
				}
				// 如果屏蔽沙漏
				if (isNoTimeDecto[i]) 
				{
					drawBitmap(chooseItemImg[1], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 - 50 + chooseMapY, MODE_MID_MID);
				}
				// 如果屏蔽块块
				if (isNoStop[i]) 
				{
					drawBitmap(chooseItemImg[2], Common.CHOOSE_POS[i][0] + 83,Common.CHOOSE_POS[i][1] + 45 - 35 + chooseMapY, MODE_MID_MID);
				}

				// Cleared levels show a plate (only up to index 25), their stars in a row 31 px
				// apart, and the level number.
				drawChooseNum(i, Common.CHOOSE_POS[i][0] + 45, Common.CHOOSE_POS[i][1] + 45 + chooseMapY);
			} 
			else 
			{
				// 前置关卡没有通关时，半透明显示关卡号
				if (Common.openToID[i] >= 0 && mapStar[Common.openToID[i]] <= 0) 
				{
					if (i <= 25) 
					{
						// Levels whose prerequisite is uncleared show only a half-transparent
						// number; alpha is restored right after.
						setAlpha(127);
						drawChooseNum(i, Common.CHOOSE_POS[i][0] + 1 * 44,Common.CHOOSE_POS[i][1] + 44 + chooseMapY);
						setAlpha(255);
					}
				} 
				else 
				{
					// 普通关卡
					if (i <= 25) {
						// Open but unplayed levels show the plate and the number at full opacity.
						drawBitmap(chooseItemImg[3], Common.CHOOSE_POS[i][0] + 45,Common.CHOOSE_POS[i][1] + 45 + chooseMapY, MODE_MID_MID);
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
					// Paid levels after index 25 show a lock until bought. Once their prerequisite
					// is cleared, the lock tilts to 20 and 340 degrees during the first four
					// secFrame steps.
					int tran = 0;
					if (secFrame == 0 || secFrame == 2)
					{
						tran = 20;
					} else
						tran = 340;
					drawTranImg(mapLockImg, Common.CHOOSE_POS[i][0] + 37, Common.CHOOSE_POS[i][1] + 47 + chooseMapY,tran, MODE_MID_MID);
				} 
				else 
				{
					// 加锁
					drawBitmap(mapLockImg, Common.CHOOSE_POS[i][0] + 37,Common.CHOOSE_POS[i][1] + 47 + chooseMapY, MODE_MID_MID);
				}
			}

		}

		// 提示效果淡入
		if (nothingID != -1) 
		{
			// Fades the hint out over 1000 ms: alpha = nothingTime * 255 / 1000, so 500 ms left
			// gives 127.
			setAlpha(nothingTime * 255 / 1000);
			drawBitmap(nothingImg, Common.CHOOSE_POS[nothingID][0] + 37,Common.CHOOSE_POS[nothingID][1] + 47 + chooseMapY, MODE_MID_MID);
			setAlpha(255);
		}

		// 地图

		drawBitmap(chooseMapIDImg[MAP_SOUND_ID[mapid] == 56 ? 0 : MAP_SOUND_ID[mapid] == 3 ? 1 : 2],
				Common.CHOOSE_POS[mapid][0] + 45,Common.CHOOSE_POS[mapid][1] + 45 + chooseMapY - (secFrame < 6 ? secFrame : 12 - secFrame) * 2,MODE_MID_BOTTOM);
  }
  
	/**
	 * Draws level number num + 1: one centred digit for 1 to 9, two digits 36 px apart for 10 to
	 * 26 (num 12 shows 1 and 3), and nothing for later levels.
	 */
	private void drawChooseNum(int num, int px, int py) 
	{
		if (num < 9) 
		{
			drawBitmap(chooseNumImg[num + 1], px, py, MODE_MID_MID);
		}else
			if (num < 26)
			{
				drawBitmap(chooseNumImg[(num + 1) / 10], px - 18, py,MODE_MID_MID);
				drawBitmap(chooseNumImg[(num + 1) % 10], px + 18, py,MODE_MID_MID);
			}
	}

	/** 绘制宝石的数量 */
	private void drawGemNum(int num, int px, int py) 
	{
		// Splits num into digits from the end of numByte, adding 35 px of width per digit, then
		// draws left to right centred on px. For 205, numByte[7..9] gets 2, 0, 5, w is 105 and
		// drawing starts at px - 52. The do-while still draws a single 0.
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
			drawBitmap(chooseNumImg[numByte[i]], x, py, MODE_TOP);
			x += 35;
		}
	}

	/** 绘制购买卡宝石的数量 */
	private void drawGemMoney(int num, int px, int py) 
	{
		// Same digit split as drawGemNum, with 16 px digits from createNumImg drawn 13 px above
		// py.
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
			drawBitmap(createNumImg[numByte[i]], x, py - 13, MODE_TOP);
			x += 16;
		}
	}

	/** 绘制第二屏幕剩余生命的数量 */
	private void drawSecLifeNum(int num, int px, int py) 
	{
		// Same digit split, with 38 px digits from secLifeNum drawn 19 px above py.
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
			drawBitmap(secLifeNum[numByte[i]], x, py - 19, MODE_TOP);
			x += 38;
		}
	}

	/**
	 * Back becomes button 0. The hint counts down, then a completed tap is handled: 0 runs the
	 * helper's back handler, and other values are level index + 2. Without a tap, a drag scrolls
	 * the map.
	 */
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
				// Keys 0 and 1 are the buttons of Common.CHOOSE_MAP_POS; levels start at key 2.
				int temp = gamekey[0] - 2;
				m_clicktemp = temp;
				if (isdemo) {
					if (temp > 0) {
						showToast("demo版只开启一关!!");
						resetGameKey();
						return;
					}
				}
				// A level can be opened if it was cleared or its prerequisite (openToID, negative
				// for none) was. Otherwise the hint shows on it.
				if (mapStar[temp] <= 0) {
					if (Common.openToID[temp] >= 0
							&& mapStar[Common.openToID[temp]] <= 0) {
						nothingID = temp;
						nothingTime = 1000;
						break;
					}
				}
				mapid = temp;
				// A paid level not yet bought is handed to m_jifei.kaisuo instead of opening.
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
			// Applies the finger movement since the last tick to the scroll and clamps it to
			// 0..-1440. chooseStartX moves up, so each tick adds only the new part.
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


	/**
	 * Only touches below y 89 count. A release after less than 40 * ratio of total movement is a
	 * tap: the buttons are checked first and return at once, then the 90 px level cells, shifted
	 * by the scroll.
	 */
	private void onTouchChooseMap(MotionEvent event) {
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		if (y > 89) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (chooseStartX == -1) {
					// The x-named fields hold y values here because the chooser scrolls
					// vertically.
					chooseStartX = y;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (chooseStartX != -1) {
					chooseEndX = y;
					// Accumulates absolute movement to tell a tap from a drag.
					chooseDist += Math.abs(chooseEndX - chooseStartX);
				}
				break;
			case MotionEvent.ACTION_UP:
				// A press released without any move event leaves chooseEndX at -1 and is not taken
				// as a tap here.
				if (chooseStartX != -1 && chooseEndX != -1) {
					if (chooseDist < 40 * ratio) {
						chooseDist = 0;
						chooseDir = chooseStartX = chooseEndX = -1;
						for (int i = 0; i < Common.CHOOSE_MAP_POS.length; i++) {
							if (isHit(x, y, Common.CHOOSE_MAP_POS[i][0],
									Common.CHOOSE_MAP_POS[i][1], Common.CHOOSE_MAP_POS[i][2],
									Common.CHOOSE_MAP_POS[i][3])) {
								startSound(Sound.SOUND_22);
								gamekey[1] = gamekey[0] = i;
								return;
							}
						}
						// There is no return inside this loop, so if cells overlap, the last match
						// wins.
						for (int i = 0; i < Common.CHOOSE_POS.length; i++) {
							if (isHit(
									x,
									y,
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
					// A drag only ends the gesture.
					chooseDist = 0;
					chooseStartX = chooseEndX = -1;
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Loads the help images and both sides of every card, then starts on the first page of the
	 * picture tab with every card showing its back and idle.
	 */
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
		chooseDist = 0;
		chooseDir = chooseStartX = chooseEndX = -1;
		for (int i = 0; i < helpCardTime.length; i++) {
			helpCardTime[i] = 0;
		}
		for (int i = 0; i < helpCardTran.length; i++) {
			helpCardTran[i] = -1;
		}
	}

	/**
	 * Draws the tab button, the page number 'helpIndex + 1 of helpMaxIndex' using secLifeNum
	 * digits, and each page 1080 px apart, shifted by helpX.
	 */
	private void drawHelp() {
		drawBitmap(helpBackImg, 0, 0, MODE_TOP);
		drawBitmap(helpItemImg[helpItemIndex], Common.HELP_POS[helpItemIndex][0], Common.HELP_POS[helpItemIndex][1], MODE_TOP);
		drawBitmap(secLifeNum[helpIndex + 1], 496, 683, MODE_MID_MID);
		drawBitmap(secLifeNum[helpMaxIndex], 572, 683, MODE_MID_MID);
		if (helpItemIndex == 0) {
			for (int i = 0; i < helpMaxIndex; i++) {
				drawBitmap(helpImg[i], helpX + i * 1080 + 540, 360, MODE_MID_MID);
			}
		} else {
			for (int i = 0; i < helpMaxIndex; i++) {
				// Page i of the card tab shows card Common.CARD_TO_ID[i]: the front at 300, the
				// back at 0, otherwise flip frame helpCardTime / 100 + 20 (150 ms gives card21).
				int id = Common.CARD_TO_ID[i];
				if (helpCardTime[i] == 300) {
					drawBitmap(cardImg[id * 2 + 1], helpX + i * 1080 + 540, 360, MODE_MID_MID);
					// Unlocked cards carry a marker on the front.
					if (isLock[id]) {
						drawBitmap(cardItemImg[1], helpX + i * 1080 + 540 - 390 + 196, 565, MODE_MID_MID);
					}
				} else if (helpCardTime[i] == 0) {
					drawBitmap(cardImg[id * 2], helpX + i * 1080 + 540, 360, MODE_MID_MID);
				} else {
					drawBitmap(cardImg[helpCardTime[i] / 100 + 20], helpX + i
							* 1080 + 540, 360, MODE_MID_MID);
				}
			}
			// A hint image that nudges left by up to 10 px with secFrame.
			drawBitmap(helpInfoImg, 860 - secFrame % 6 * 2, 360, MODE_MID_MID);
		}
	}

	/**
	 * Loads the baby screen images, creates the three bags once and scatters ten decorations. If
	 * babies are waiting and every page already holds 10, the full panel opens straight away.
	 */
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
			// x is kept in hundredths across five pages (5400 px). The stored hundredths divided
			// by 100 give back the random value, whose parity picks the image.
			babydecorPos[i][0] = getRandom(0, 5400) * 100;
			babydecorPos[i][1] = getRandom(100, 350);
			babydecorPos[i][2] = (babydecorPos[i][0] / 100 % 2);
		}
		isEnemy = false;
		mapIndex = 0;
		// all maps full while babies are still waiting
		boolean max = babyCarID.size() > 0;
		if (max) {
			for (int i = 0; i < babyMapNum; i++) {
				if (getBabyMapNum(i) != 10) {
					max = false;
					break;
				}
			}
		}
		if (max) {
			setSecState(SEC_FULL_BABY);
		}
	}

	/**
	 * Draws pages, decorations, gems, babies and bags in page space shifted by babyMapX, then
	 * flushes the depth list, then draws the waiting panel and the fixed buttons and counters on
	 * top.
	 */
	private void drawBaby() {
		for (int i = 0; i < babyMapNum; i++) {
			drawBitmap(babyMapBackImg, babyMapX + i * 1080, 0, MODE_TOP);
		}
		for (int i = 0; i < babydecorPos.length; i++) {
			drawBitmap(babyDecorImg[babydecorPos[i][2]],
					(babyMapX + babydecorPos[i][0] / 100), babydecorPos[i][1],
					MODE_MID_BOTTOM);
		}
		for (int i = 0; i < babyGem.size(); i++) {
			short[] temp = babyGem.elementAt(i);
			// A lying gem (flight -1) jumps through the GEM_JUMP offsets until frame 5, to the
			// right when temp[5] > 50 and to the left otherwise.
			if (temp[3] == -1) {
				if (temp[4] == 5) {
					drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1],
							temp[2], MODE_MID_MID);
				} else {
					if(temp[5]>50){
						drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1]
								+ GEM_JUMP_X[temp[4]], temp[2]
								- GEM_JUMP_Y[temp[4]], MODE_MID_MID);
					}else{
						drawBitmap(gemImg, babyMapX + temp[0] * 1080 + temp[1]
								- GEM_JUMP_X[temp[4]], temp[2]
								- GEM_JUMP_Y[temp[4]], MODE_MID_MID);
					}
					
				}
			} else {
				// A collected gem flies in screen space from where it lay to the gem counter; at
				// 500 of 1000 ms it is halfway.
				drawBitmap(gemImg, temp[1] + (Common.BABY_POS[4][0] + 45 - temp[1]) * temp[3] / 1000,
						temp[2] + (Common.BABY_POS[4][1] + 45 - temp[2]) * temp[3] / 1000, MODE_MID_MID);
			}
		}
		for (int i = 0; i < allBaby.length; i++) {
			allBaby[i].drawBaby(enemyImg, bossImg, babyMapX);
		}
		for (int i = 0; i < babyBao.length; i++) {
			babyBao[i].drawBabyBao(baoImg, babyMapX);
		}
		drawLayoutImg();
		// Waiting babies show four per page, 180 px apart, clipped to the strip from 170 to 890.
		// Arrows appear when there are more pages on either side.
		if (isEnemy) {
			int sum = babyCarID.size();
			drawBitmap(babyCarBackImg, 540, 200, MODE_MID_MID);
			setClip(170, 0, 720, 720);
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
					drawBitmap(babyArrowImg[0], 130, 200, MODE_RIGHT_MID);
				}
			}
			if (sum > (babyEnemyIndex + 1) * 4) {
				drawBitmap(babyArrowImg[1], 950, 200, MODE_LEFT_MID);
			}
		}
		drawBitmap(backImg, Common.BABY_POS[0][0], Common.BABY_POS[0][1], MODE_TOP);
		drawBitmap(babyShopImg, Common.BABY_POS[1][0], Common.BABY_POS[1][1], MODE_TOP);
		drawBitmap(enemyBackImg, Common.BABY_POS[2][0], Common.BABY_POS[2][1], MODE_TOP);
		if(babyCarID.size()>0){
			if(secFrame<4){
				drawScaleImg(enemyBackImg, Common.BABY_POS[2][0] + 108, Common.BABY_POS[2][1] + 45, (1+0.5f*secFrame/4.0f));
			}
		}
		// The page arrows nudge outward with secFrame and appear only where another page exists.
		if (mapIndex > 0) {
			drawTranImg(arrowImg, 100 - secFrame * 2, 360, -1, MODE_MID_MID);
		}
		if (mapIndex < babyMapNum - 1) {
			drawBitmap(arrowImg, 980 + secFrame * 2, 360, MODE_MID_MID);
		}
		// Counters: waiting babies, bag stock and gem balance.
		drawGemNum(babyCarID.size(), Common.BABY_POS[2][0] + 140,
				Common.BABY_POS[2][1] + 30);
		drawBitmap(baoBackImg, Common.BABY_POS[3][0], Common.BABY_POS[3][1], MODE_TOP);
		drawGemNum(babyBaoNum, Common.BABY_POS[3][0] + 140,
				Common.BABY_POS[3][1] + 30);
		drawBitmap(gemBackImg, Common.BABY_POS[4][0], Common.BABY_POS[4][1], MODE_TOP);
		drawGemMoney(playGem, Common.BABY_POS[4][0] + 140,
				Common.BABY_POS[4][1] + 50);

	}

	/**
	 * Back becomes button 0. After the completed tap is handled, collected gems move, lying gems
	 * animate, decorations scroll and the page view eases toward its target.
	 */
	private void onTimerBaby() {
		if (isback) {
			gamekey[0] = gamekey[1] = 0;
			isback = false;
		}
		if (isGameKey()) {// 有点击点
			switch (gamekey[0]) {
			case 0:
				setGameState(STATE_MENU);
				return;
			case 1:
				// Entering STATE_NONE releases this screen's images before the shop object is
				// created.
				setGameState(STATE_NONE);
				m_myShop = new myShop(1);
				break;
			case 2:
				if (babyCarID.size() > 0) {
					isEnemy = true;
				}
				break;
			case 3:
				if (babyBaoNum > 0) {
					// A bag item is used only if the current page's bag is not active; with none
					// left, the bag panel opens.
					if (!babyBao[mapIndex].isBao()) {
						babyBaoNum--;
						babyBao[mapIndex].addTime();
					}
				} else {
					setSecState(SEC_BAO);
				}
				break;
			case 10:
			case 11:
			case 12:
			case 13:
				// Slots 10 to 13 are the four visible waiting babies. The baby goes to the current
				// page if it has room (10 at most), else to the first page with room. With every
				// page full, the panel closes and the full panel opens.
				int temp = gamekey[0] - 10;
				if (babyEnemyIndex * 4 + temp < babyCarID.size()) {
					int id = babyCarID.elementAt(babyEnemyIndex * 4 + temp)[0];
					if (getBabyMapNum(mapIndex) + 1 <= 10) {
						allBaby[id].setMapIndex(mapIndex);
						babyCarID.removeElementAt(babyEnemyIndex * 4 + temp);
						break;
					}
					for (int i = 0; i < babyMapNum; i++) {
						if (getBabyMapNum(i) + 1 <= 10) {
							allBaby[id].setMapIndex(i);
							babyCarID.removeElementAt(babyEnemyIndex * 4 + temp);
							resetGameKey();
							return;
						}
					}
					isEnemy = false;
					setSecState(SEC_FULL_BABY);
				}
				break;
			case 100:
				if (babyEnemyIndex > 0) {
					babyEnemyIndex--;
				}
				break;
			case 101:
				// Page forward only if at least one baby lies beyond the current four.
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
		// Walks backwards so that removing a gem does not skip the next one. A collected gem flies
		// for 1000 ms and then adds one gem.
		int temp = babyGem.size();
		for (int i = temp - 1; i >= 0; i--) {
			short[] gem = babyGem.elementAt(i);
			if (gem[3] >= 0) {
				gem[3] += atTime;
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
			// Even decorations move 2 and odd ones 3 hundredths of a pixel per unit of atTime.
			// Past -200 px they wrap to 5600 px.
			babydecorPos[i][0] -= atTime * ((i % 2 == 0) ? 2 : 3);
			// wrap the decoration back past the right edge
			if (babydecorPos[i][0] < -20000) {
				babydecorPos[i][0] = 560000;
			}
		}
		// Slides babyMapX toward the selected page by atTime px per tick and snaps on arrival.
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

	/**
	 * Each hit commits on the press itself by setting both latch slots.
	 */
	private void onTouchBaby(MotionEvent event) {
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// While the waiting panel is open, only its arrows and four slots count; any other
			// press closes it.
			if (isEnemy) {
				if (gamekey[0] == -1) {
					if (isHit(x, y, 30, 100, 140, 140)) {
						startSound(Sound.SOUND_22);
						gamekey[1] = gamekey[0] = 100;
						return;
					}
					if (isHit(x, y, 950, 100, 140, 140)) {
						startSound(Sound.SOUND_22);
						gamekey[1] = gamekey[0] = 101;
						return;
					}
					for (int i = 0; i < 4; i++) {
						if (isHit(x, y, 160 + i * 180, 80, 180,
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
				if (isHit(x, y, Common.BABY_POS[i][0],
						Common.BABY_POS[i][1], Common.BABY_POS[i][2],
						Common.BABY_POS[i][3])) {
					startSound(Sound.SOUND_22);
					// Button 4, the gem counter, acts as the shop button, 1.
					gamekey[1] = gamekey[0] = (i == 4) ? 1 : i;
					return;
				}
			}
			if (isHit(x, y, 50, 310, 100, 100)) {
				gamekey[1] = gamekey[0] = 200;
				return;
			}
			if (isHit(x, y, 930, 310, 100, 100)) {
				gamekey[1] = gamekey[0] = 201;
				return;
			}
			// A press within 110 px of the point 30 px above a resting gem starts that gem's
			// flight. Every matching gem starts, newest first.
			int size = babyGem.size();
			for (int i = size - 1; i >= 0; i--) {
				short[] temp = babyGem.elementAt(i);
				if (temp[3] == -1) {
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

	@Override
	public void drawGame() {
		// Paints one frame at once. The canvas is posted only when lockCanvas returned one.
		Canvas c = this.getHolder().lockCanvas(null);
		onDraw(c);
		if (c != null)
			this.getHolder().unlockCanvasAndPost(c);
	}

	/**
	 * One game tick. Babies, bags and life regeneration run first, then notices and secFrame
	 * advance, then either the open panel or the active screen's timer runs.
	 */
	@Override
	public void onTimer() {
		// ------------------------------------------------------------
		if (gameState != STATE_LOGO && gameState != STATE_OPEN
				&& gameState != STATE_LOADING) {
			// Babies and bags run in all states but loading, logo and opening. Bag slots may be
			// null and are skipped.
			for (int i = 0; i < allBaby.length; i++) {
				int page = allBaby[i].mapIndex;
				allBaby[i].babyRun(atFrame, atTime, page >= 0 && page < babyBao.length
						&& babyBao[page] != null && babyBao[page].isBao(), true);
			}
			for (int i = 0; i < babyBao.length; i++) {
				if (babyBao[i] == null) {
					continue;
				}
				babyBao[i].babyBaoRun(atTime, atFrame);
			}
			// 体力更新
			if(playLife >= 5){
				// With full lives the clock stays at now, so the wait starts when a life is spent.
				// Below 5 the clock moves forward by exactly PLAY_ADD_LIFE, keeping any surplus,
				// and at most one life is added per tick. After 70 minutes away, two lives return
				// over two ticks.
				playLifeTime = System.currentTimeMillis();
			} else if(System.currentTimeMillis() - playLifeTime >= PLAY_ADD_LIFE){
				playLifeTime += PLAY_ADD_LIFE;
				playLife ++;
			}
		}

		// ------------------------------------------------------------
		if (gameState != STATE_LOGO && gameState != STATE_OPEN
				&& gameState != STATE_PLAY && gameState != STATE_LOADING) {
			// The looping sound plays outside play and the loading, logo and opening states.
			startSound(Sound.SOUND_0);
		}
		// ------------------------------------------------------------
		onTimerPlayInfo();
		// secFrame wraps at 12; several animations read its value.
		secFrame += atFrame;
		secFrame %= 12;

		// While a secondary state is active (secState not SEC_NONE), it takes every tick and the
		// per-screen timers are paused.
		if (secState != SEC_NONE) {
			onTimerSec();
		} else {
			switch (gameState) {
			case STATE_MENU:
				onTimerMenu();
				break;
			case STATE_LOGO:
				ontimerLogo();
				break;
			case STATE_PLAY:
				ontimerPlay();
				break;
			case STATE_CHOOSE_MAP:
				onTimerChooseMap();
				break;
			case STATE_BABY:
				onTimerBaby();
				break;
			case STATE_HELP:
				onTimerHelp();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Creates a new GameThread each time the surface appears.
	 */
	@Override
	public void startThread() {
		threadrun = true;
		gamethread = new GameThread();
		gamethread.start();

	}

	/**
	 * Back is button 2. Taps are dropped while the pages are still sliding; otherwise tabs, back
	 * and card flips are handled. Card flips animate, and after release the pages snap to
	 * helpIndex; during a long drag they follow the finger.
	 */
	private void onTimerHelp() {
		if (isback == true) {
			gamekey[0] = gamekey[1] = 2;
			isback = false;
		}
		boolean iskey = isGameKey();
		int temp = gamekey[0];
		// Ignore taps while no finger is down and the pages are not yet at rest.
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
					// The card tab starts 3240 px left, three pages over, so the view slides back
					// to the first card.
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
				// Return to the chooser if help was opened from there (m_enterHelpFlag), otherwise
				// to the menu.
				if (GameActivity.m_test.m_enterHelpFlag == false) {
					setGameState(STATE_MENU);
				} else {
					setGameState(STATE_CHOOSE_MAP);
					GameActivity.m_test.m_enterHelpFlag = false;
				}
				break;
			case 3:
				// Flip the current card only when it is fully front or fully back.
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
		// Each turning card moves atTime ms per tick through its 300 ms flip.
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
			// A finished swipe moves one page, clamped to the first and last pages.
			if (chooseDir != -1) {
				startSound(Sound.SOUND_53);
				if (chooseDir == 0) {
					helpIndex++;
					if (helpIndex >= helpMaxIndex) {
						helpIndex = helpMaxIndex - 1;
					}
				} else {
					helpIndex--;
					if (helpIndex < 0) {
						helpIndex = 0;
					}
				}
				chooseDir = -1;
			}

			if (helpX > -helpIndex * 1080) {
				// Slides at three times atTime px per tick and snaps on arrival.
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
			// Once a drag passes 50 * ratio, the pages follow the finger.
			helpX += chooseEndX - chooseStartX;
			chooseStartX = chooseEndX;
		}
	}

	@Override
	public void resetGame() {
		// Releases every sound and returns to the logo state with the exit flag cleared.
		if (sound != null)
			sound.reseleAll();
		sound = null;
		loadingindex = 0;
		isback = false;
		gameState = STATE_LOGO;
		isexit = false;
	}

	private void releseImg(Bitmap img) {

	}

	/**
	 * Nulls every screen's image references, the static m0 slots included, with collection
	 * requested between groups. loadingImg and the panel images are left alone; releseSecImg
	 * handles the panel images.
	 */
	private void releseAllImg() {
		releseImg(menuBackImg);
		menuBackImg = null;

		releseImg(menuStarImg);
		menuStarImg = null;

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

	/**
	 * Leaves the logo for the menu once onTimerGameLogo reports it is done.
	 */
	private void ontimerLogo() {
		if (onTimerGameLogo()) {
			setGameState(STATE_MENU);
		}
	}

	/**
	 * Tabs and back commit on press. Any other press starts a drag, and moves record its direction
	 * and distance. A release after less than 50 * ratio of movement, or with no move at all, is a
	 * tap; in the card tab, a tap on the card area flips the card.
	 */
	private void onTouchHelp(MotionEvent event) {
		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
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
				chooseDist += Math.abs(chooseEndX - chooseStartX);
				// 0 means the finger moved left, which onTimerHelp turns into the next page.
				chooseDir = chooseStartX > chooseEndX ? 0 : 1;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (chooseStartX != -1 && chooseEndX != -1) {
				if (chooseDist < 50 * ratio) {
					chooseDist = 0;
					chooseEndX = chooseStartX = -1;
					chooseDir = -1;
					// 点击卡片区域翻转卡片
					if (helpItemIndex == 1) {
						if (isHit(x, y, 370, 120, 340, 480)) {
							gamekey[1] = gamekey[0] = 3;
						}
					}
				} else {
					chooseDist = 0;
					chooseEndX = chooseStartX = -1;
				}
			} else if (chooseStartX != -1 && chooseEndX == -1) {

				chooseStartX = -1;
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
	
	/**
	 * resetPlayData must run first, because it reads the level files that decide which enemy, boss
	 * and decor images are needed. The images are loaded next, and on a level that introduces a
	 * card, the card panel opens.
	 */
	private void initPlay() {
		// Common.MAP_ID maps the level index to the 1-based data id used for the level files and
		// tables.
		int id = Common.MAP_ID[mapid] - 1;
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
		// Only enemy types present in the waves are loaded. Types 0 to 24 use two images at type *
		// 2; bosses load the frames listed in Enemy.BOSS_FRAME[type - 25].
		for (int i = 0; i < mapEnemy.length; i++) {
			for (int j = 0; j < mapEnemy[i].length; j++) {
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
		// Decor images are loaded per type present. Bombs (imgid 100) have no decor image, and
		// decor6 is always loaded.
		for (int i = 0; i < decorVec.size(); i++) {
			if (decorVec.elementAt(i).imgid != 100 && decorImg[decorVec.elementAt(i).imgid] == null) {
				decorImg[decorVec.elementAt(i).imgid] = createImage(this,
						"images/decor" + decorVec.elementAt(i).imgid, true);
				onTimerLoading();
			}
		}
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

		// Up to three bottom overlays per map; -1 means none.
		for (int i = 0; i < 3; i++) {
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
		// Tutorial images load only for level 0 while teachIndex is 0, which resetPlayData sets
		// unless the tutorial is finished (teachID -2).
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
		// If this map introduces a card, load the flip frames and that card's two sides and open
		// the card panel before play starts.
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
				setSecState(SEC_CARD);
				return;
			}
		}
	}
	
	/**
	 * Resets a run. With isUpdata true it also reloads the map, road, decor and enemy files and
	 * rebuilds mapID and the build list; retries pass false and keep them.
	 */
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
		// Allows one baby drop per run (see addBaby).
		isHasBaby = true;
		readyTime = 0;
		for (int i = 0; i < isReadySound.length; i++) {
			isReadySound[i] = false;
		}
		for (int i = 0; i < playInfoPos.length; i++) {
			playInfoPos[i][0] = -1;
		}
		isPlayInfo = false;
		// A finished or skipped tutorial (-2) stays off; otherwise only level 0 runs it.
		if (teachID != -2) {
			if (mapid == 0) {
				teachID = 0;
				teachIndex = 0;
				teachtime = PLAY_START_TIME;
			} else {
				teachID = -1;
			}
		}
		winStar = 0;
		for (int i = 0; i < iswin.length; i++) {
			iswin[i] = true;
		}
		// Bonuses [1] and [2] start earned; [0] must be earned during the run.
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
		// Starting coins come from the first entry of the level's start info.
		playMoney = Common.PLAY_START_INFO[id][0];
		if (m_isUseBaojinbi) {
			playMoney += 500;
		}
		if (isUpdata) {
			readMapData(id);
			readRoadData(id);
			readDectorData(id);
		
			// Marks decor cells with 100 + i: size 0 is one cell, 1 two across, 2 two down, 3 a 2
			// by 2 block.
			for (int i = 0; i < mapDecor.length; i++) {
				switch (Decor.SIZE[mapDecor[i][0]]) {
				case 0:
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
			// Merges preset towers: directly into empty cells, and onto decor cells as 10000 +
			// preset * 1000 + the decor code. Decor 103 over preset 2 gives 12103; setRoadEmpty
			// recovers 2 as 12103 / 1000 - 10, and drawPlay finds decor 3 as 12103 % 1000 - 100.
			for (int i = 0; i < mapHasID.length; i++) {
				for (int j = 0; j < mapHasID[i].length; j++) {
					if (mapHasID[i][j] != -1) {
						if (mapID[i][j] == -1) {
							mapID[i][j] = mapHasID[i][j];
						} else if (mapID[i][j] >= 100) {
							mapID[i][j] += 10000 + mapHasID[i][j] * 1000;
						}
					}
				}
			}
			// Build list size: the entries after the coins, plus one after id 2 if card 2 is
			// unlocked and one after id 5 if card 5 is. Start info {coins, 1, 2, 5} with both
			// cards gives 3 + 2 = 5 slots, holding 1, 2, 3, 5, 10.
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
			mapEnemy = null;
			readEnemyData(id);
			// Road lengths set enemy travel distances and arrow lengths. The boss road may be
			// empty, which leaves mapDist1 at 0.
			mapDist0 = 0;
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
		
		// resetArrow needs mapEnemy and the road lengths computed above.
		resetArrow();
		for (int i = 0; i < allEnemy.length; i++) {
			if (allEnemy[i] == null) {
				allEnemy[i] = new Enemy(this);
			}
			// Every enemy slot is emptied to id -1; slots are created on the first run.
			allEnemy[i].initEnemy(-1, 0, 0, 0, 1, 0, 0, -1);
		}
		decorVec.removeAllElements();
		for (int i = 0; i < mapBattery.length; i++) {
			for (int j = 0; j < mapBattery[i].length; j++) {
				if (mapBattery[i][j] == null) {
					mapBattery[i][j] = new Battery(this);
				}
				// Cells with code 10 become bomb decors (imgid 100), and the cell's id points at
				// the bomb as decor index + 100. Other cells build from mapID, centred at x = col
				// * 90 + 45, y = row * 90 + 135.
				if (mapID[i][j] == 10) {
					Decor tempdecor = new Decor(this, j, i);
					tempdecor.initDecor(100, 100, 5);
					decorVec.addElement(tempdecor);
					mapBattery[i][j].id = decorVec.size() + 100 - 1;
				} else {
					mapBattery[i][j].initBatteryData(i, j, j * 90 + 45, i * 90 + 135, mapID[i][j]);
				}
			}
		}
		if (bao == null) {
			bao = new Bao(this);
		}
		// bao sits on the last road point.
		bao.resetBao(roadPos[roadPos.length - 1][0], roadPos[roadPos.length - 1][1]);
		if (m_isUseBaotoukui) {
			bao.life += 4;//使用堡垒头盔，增加生命值
		}
		// Level decors are appended after the bombs.
		for (int i = 0; i < mapDecor.length; i++) {
			Decor tempdecor = new Decor(this, mapDecor[i][1], mapDecor[i][2]);
			tempdecor.initDecor(mapDecor[i][0], mapDecor[i][3], mapDecor[i][4]);
			decorVec.addElement(tempdecor);
		}
		// Start this level's track.
		if (MAP_SOUND_ID[mapid] != -1) {
			startSound(MAP_SOUND_ID[mapid]);
		}
		System.gc();
	}

	private void drawPlay() {

		// 绘制背景图片
		drawBitmap(mapBackImg, 0, 0, MODE_TOP);
		// Draw order: background, road, tutorial highlight, light links, path arrows, towers,
		// decors, enemies, start marker, bao, depth list, bullets, fragments, UI, build panel,
		// hints, bottom overlays, boss intro, tutorial, countdown, notices.
		drawBitmap(mapRoadImg, 0, 0, MODE_TOP);

		drawTeachBack();

		int i, j;
		// 绘制轨迹的地图
		for (i = 0; i < mapRoad.length; i++) {
			for (j = 0; j < mapRoad[i].length; j++) {
				// A link cell is drawn only while some tower of its group has attLongTime > 0. A
				// value with % 10 == 1 marks a vertical link, drawn rotated 90 degrees.
				if (mapRoad[i][j] != -1 && isLightAtt(mapRoad[i][j] / 10)) {
					if (mapRoad[i][j] % 10 == 1) {
						drawBitmap(roadImg, j * 90 + 45, i * 90 + 90 + 45, MODE_MID_MID);
					} else {
						drawTranImg(roadImg, j * 90 + 45, i * 90 + 90 + 45, 90,
								MODE_MID_MID);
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
				// Arrow i appears 100 ms after arrow i - 1 and lives 800 ms, fading in over the
				// first 300 ms and out over the last 300.
				int temp = arrowTime - i * index * 2;
				if (temp <= 0 || temp >= 800) {
					continue;
				}
				// (ARROW_MAX_TIME - 300) / 2 equals the road length, so asking for time i * 50
				// yields the point exactly 50 * i px along that road.
				temp1 = getDirXY(i * index, (ARROW_MAX_TIME - 300) / 2,
						arrowMapID);
				// Direction codes come from getMapDir: 0 left, 1 right, 2 up, 3 down.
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
				drawTranImg(arrowImg, temp1[0], temp1[1], angle, MODE_MID_MID);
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
			// Marks the targeted decor; a code for a decor covering a preset, such as 12103, maps
			// to decor 3 through % 1000 - 100.
			if (temp > 0 && temp % 1000 - 100 == i) {
				decorVec.elementAt(i).drawTarger(targetImg);
			}
		}

		for (i = 0; i < allEnemy.length; i++) {
			// The target marker is queued in the depth list 60 px above the enemy.
			if (temp == i) {
				// 绘制标志
				addLayout(targetImg[TARGET_ALLFRAME[targetFrame]],
						allEnemy[i].x, allEnemy[i].y - 60, allEnemy[i].y, 255,
						0, MODE_MID_BOTTOM, true);
			}
			allEnemy[i].drawEnemy(enemyImg, dieImg, enemyCreateImg, effectImg,
					lifeImg, bossImg, excepImg, cityEffectImg);

		}

		// 绘制起点
		addLayout(startImg[STATE_FRAME[startframe]], roadPos[0][0],
				roadPos[0][1] + 20, roadPos[0][1], 255, 0, MODE_MID_BOTTOM, true);

		bao.drawBao(baoImg);
		drawBaoLife();

		// Everything queued so far is drawn now, ordered by layouty.
		drawLayoutImg();

		for (i = 0; i < bulletVec.size(); i++) {
			bulletVec.elementAt(i).drawButtle(bulletImg, bowImg);
		}

		for (i = 0; i < smallVec.size(); i++) {
			int[] tempsmall = smallVec.elementAt(i);
			drawTranImg(smallImg, tempsmall[0], tempsmall[1], tempsmall[2], MODE_MID_MID);
		}
		// 绘制UI界面
		drawUI();

		if (iscreate) {
			// 绘制选中的格子
			drawBitmap(createRectImg[CREATE_RECT_FRAME[createRectFrame]],
					createCol * 90 + 45, createRow * 90 + 135, MODE_MID_MID);
			for (i = 0; i < createID.length; i++) {

				int index;
				// Each offered tower shows its affordable or its unaffordable image, comparing
				// playMoney with the cost in CREATE_BATTERY[id][2]. Icons grow with createtime /
				// 300, and prices appear once the panel is fully open.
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
			// 200 is bao's hint; any other value is a cell index, row * 12 + col.
			if (nothingID == 200) {
				bao.drawNothing(nothingImg, nothingTime, 1000);
			} else {
				setAlpha(255 * nothingTime / 1000);
				drawBitmap(nothingImg,
						mapBattery[nothingID / 12][nothingID % 12].x,
						mapBattery[nothingID / 12][nothingID % 12].y, MODE_MID_MID);
				setAlpha(255);
			}

		}

		// 底部的图片
		addLayout(mapBottomImg[0], 0, 720, 718, 255, 0, MODE_LEFT_BOTTOM, true);
		addLayout(mapBottomImg[1], 1080, 720, 718, 255, 0, MODE_RIGHT_BOTTOM, true);
		addLayout(mapBottomImg[2], 540, 720, 718, 255, 0, MODE_MID_BOTTOM, true);

		// 结束动画
		if (endboTime > 0) {
			// Boss intro over 1500 ms: above 1200 it zooms in while fading in, from 1200 to 300 it
			// holds, and below 300 it grows while fading out.
			if (endboTime > 1200) {
				setAlpha((endboTime - 1200) * 255 / 300);
				drawScaleImg(endboImg, 540, 360, 1.0f * (1500 - endboTime) / 300);
				setAlpha(255);
			} else if (endboTime > 300) {
				drawBitmap(endboImg, 540, 360, MODE_MID_MID);
			} else {
				setAlpha(endboTime * 255 / 300);
				drawScaleImg(endboImg, 540, 360, 1.0f + (300 - endboTime) * 2.0f
						/ 1000);
				setAlpha(255);
			}
		}

		drawTeach();
		// 绘制待战状态
		if (readyTime > 0) {
			// The countdown fades in over the first 2000 ms and out from 2500 to 4000; empty cells
			// are highlighted at the same alpha.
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
								mapBattery[i][j].x, mapBattery[i][j].y, MODE_MID_MID);

					}
				}
			}
			setAlpha(255);

			// 获得当前帧
			temp = readyTime / 1000;
			// Each second shows readyImg[second], zoomed in over its first 300 ms; the fourth
			// image spins two full turns while growing.
			int index = readyTime % 1000;
			if (index < 300 && temp != 3) {
				setAlpha(255 * index / 300);
				drawScaleImg(readyImg[temp], 540, 360, 1.0f * index / 300);
				setAlpha(255);
			} else if (temp != 3) {
				drawBitmap(readyImg[temp], 540, 360, MODE_MID_MID);
			} else {
				// 最后一个动画
				if (index < 300) {
					drawTranScaleImg(readyImg[3], 540, 360, 720 * index / 300
							% 360, 1.0f * index / 300);
				} else {

					drawBitmap(readyImg[3], 540, 360, MODE_MID_MID);
				}
			}
		}

		drawPlayInfo();
	}

	/**
	 * Play tick. Takes the pending tap, runs the tutorial or the start countdown, handles buttons
	 * and taps, then advances waves, enemies, decors, towers, bao, bullets and fragments.
	 */
	private void ontimerPlay() {
		int tempx, tempy;
		synchronized (this) {
			tempx = touchX;// 双线程对touchX,touchY公用，不加锁会出现数据错误
			tempy = touchY;
			touchX = -1;
			touchY = -1;
		}

		// The build highlight frame cycles through 0 to 5.
		createRectFrame += atFrame;
		createRectFrame %= CREATE_RECT_FRAME.length;
		if (teachID == 0)// 教学流程
		{

			// teachRun returns true only in the closing step, which skips the rest of the tick.
			if (teachRun()) {
				return;
			}

			// Tapping where teachBackImg[1] is drawn closes the tutorial for good.
			if (isHit(tempx, tempy,
					Common.TEACH_POS[0][0] + 200,
					Common.TEACH_POS[0][1] + 104, 80, 80)) {
				teachID = -2;
				return;
			}

			switch (teachIndex) {
			case 0:
				// Step 0 ignores taps while the panel slides in.
				tempx = -1;// 无点击效果
				break;
			case 1:
				// 触屏底塔，提示可建造的点
				if (tempx != -1) {
					// Step 1 waits for a tap on cell 4,4 that isHitBattery reports as 0, then
					// opens the build panel there.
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
				createtime += atTime;
				if (createtime >= 300) {
					createtime = 300;
				}
				// 图标可点
				if (tempx != -1) {
					if (iscreate
							&& isHit(tempx, tempy, createBaX, createBaY, 106, 106)) {
						teachIndex = 3;
						// In the tutorial, the first tower costs a fixed 100.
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
					// Step 4 waits until isHitBattery on cell 4,4 returns 3.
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
					mapBattery[4][4].isHitClick(tempx, tempy);
					// A tower left in STATE_DIE sends the tutorial back to building with 400
					// coins. A tower at level 1 moves on to step 6 with 120 coins. Otherwise the
					// player keeps upgrading.
					if (mapBattery[4][4].state == Battery.STATE_DIE) {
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

				// Grows cell 4,4's click timer here, because atTime is zeroed further down for the
				// rest of this tick.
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
				// Step 7 waits for a tap on the marked spot, targets decor 2 (code 102) and moves
				// to the closing step.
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

			// Outside the closing step, taps are consumed and elapsed time is zeroed, so the world
			// stands still under the tutorial.
			if (teachIndex != 8) {
				tempx = -1;
				tempy = -1;
				atTime = 0;
			}

			resetGameKey();
		} else
		// 开局倒计时
		{
			// Without a tutorial, the first 4000 ms are a countdown: a beep at the start and after
			// 1000 and 2000 ms, SOUND_50 after 3000. readyTime then becomes -1 and play starts on
			// the next tick.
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
			// Back acts as the menu button, 2.
			gamekey[0] = 2;
			isback = false;
		}

		if (isGameKey()) {
			switch (gamekey[0]) {
			case 0:
				// Button 0 toggles double speed, 1 toggles pause and costs the no-pause bonus, 2
				// opens the pause menu.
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
				// The first pause of a run loses bonus 2 and shows notice 0.
				if (iswin[2]) {
					setPlayInfo(0);
					iswin[2] = false;
				}
				break;
			case 2:
				setSecState(SEC_MIDDLE_MENU);
				resetGameKey();
				return;

			}

			resetGameKey();
		}

		if (tempx != -1) {
			// 点击了创建塔
			if (iscreate) {
				// A tap in the open build panel buys the tower in the slot hit, if coins suffice.
				// Id 10 places a bomb decor instead of a tower, and id 0 regroups the light
				// towers.
				for (int i = 0; i < createID.length; i++) {
					if (isHit(tempx, tempy, createBaX + i * 106, createBaY,
							106, 106)) {
						if (addMoney(Common.CREATE_BATTERY[createID[i]][2])) {// 修改金币
							if (createID[i] == 10)// 大炸弹放置
							{
								Decor tempdecor = new Decor(this, createCol,
										createRow);
								tempdecor.initDecor(100,
										100,
										5);
								decorVec.addElement(tempdecor);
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
				// Any tap closes the build panel, whether or not something was bought.
				createtime = 0;
				iscreate = false;
				// 创建窗事件
			}// 建造塔
			else// 没有打开创建窗
			{
				// While any tower's click menu is open, bao ignores taps.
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
				if (!is) // 点击宝瓶事件
				{
					// bao swallows taps it reports as hits; -1 also shows the hint over it.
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
				// isempty stays true while no cell holds a built tower (id 0 to 99) and is passed
				// to isHitBattery.
				boolean isempty = true;
				for (int i = 0; i < mapBattery.length; i++) {
					for (int j = 0; j < mapBattery[i].length; j++) {
						if (mapBattery[i][j].id >= 0
								&& mapBattery[i][j].id < 100)
						// 有建筑物
						{
							isempty = false;// 0-100物体表示建筑物
						}
						// Towers' click menus get the tap first; the first one to accept it ends
						// the search.
						if (mapBattery[i][j].isHitClick(tempx, tempy)) {
							is = true;
							break;
						}
					}
					if (is) {
						break;
					}
				}

				// Enemies come next: tapping one makes it the target.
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
								// Cells come last. 0 opens the build panel there, 1 toggles
								// targeting that cell's decor, 2 shows the hint on it, and any
								// result other than -1 ends the search.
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
		// Double speed doubles the elapsed time for everything below, so 33 ms becomes 66.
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

		if (endboTime == 0 && !isArrow) {
			playtime += isStop ? 0 : atTime;
		}// 如果不是暂停时间，修改波次时间
			// 放波次,

		int temp = (playtime - 1000) / enemyInvTime;
		// 控制怪物波次
		if (temp >= 0 && enemyCreateIndex0 < temp
				&& enemyCreateIndex0 < mapEnemy[playBo].length) {
			// Spawns at most one entry per tick. (playtime - 1000) / enemyInvTime counts the
			// entries due, so with enemyInvTime 1000 the first enemy comes at 2000 ms and the
			// second at 3000.
			startSound(Sound.SOUND_7);
			// The entry's [6] picks the road, and with it the distance the enemy travels.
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
				// Type 26 fills four consecutive slots with start delays 0, -200, -400 and -600,
				// and the first slot as their head, so enemyCreateIndex1 ends four slots on.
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
			// When the wave is fully spawned and every slot is empty, move to the next wave, reset
			// its clock and show its path arrows.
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
				// A wave containing type 20 or higher plays the boss intro.
				if (playBo < mapEnemy.length) {
					for (int i = 0; i < mapEnemy[playBo].length; i++) {
						if (mapEnemy[playBo][i][0] >= 20) {
							endboTime = 1500;
							startSound(Sound.SOUND_50);
							break;
						}
					}
				} else if (playBo == mapEnemy.length) {
					// 结算
					winStar = Common.STAR[bao.life];
					// Stars come from Common.STAR at bao's life. Only an improvement pays, by the
					// STAR_GEM difference, and gets recorded.
					if (winStar > mapStar[mapid]) {
						playGem += Common.STAR_GEM[winStar]
								- Common.STAR_GEM[mapStar[mapid]];
						mapStar[mapid] = winStar;
					}
					// 判断特定星次
					if (!isNoDecto[mapid] && iswin[0]) {
						// Each bonus earned pays 5 gems the first time on this level.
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
					// Progress is saved before the win panel opens.
					saveRms();

					startSound(Sound.SOUND_1);
					setSecState(SEC_WIN);
					return;
				}// 本关结束
			}

		}

		for (int i = 0; i < allEnemy.length; i++) {
			allEnemy[i].setLight(false);
		}// 默认无光源
		// An active light link lights any attackable enemy inside the 60 px box centred on the
		// link cell.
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

		// Decors freeze while the game is paused or the wave arrows play.
		for (int i = 0; i < decorVec.size(); i++) {
			decorVec.elementAt(i).decorRun(isStop || isArrow ? 0 : atTime,
					atFrame);
		}
		// 判断目标是否还存在
		if (targetID >= 0 && targetID < 100) {// 敌人
			// Drop a target enemy that can no longer be attacked.
			if (!allEnemy[targetID].isAtt()) {
				targetID = -1;
			}
		} else if (targetID >= 100
				&& targetID <= 10000) {
			// A decor target is kept only while the decor can be attacked and at least one built
			// tower stands.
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

		// Bonus 0 is earned once no decor but bombs remains; notice 2 announces it.
		if (!iswin[0]) {
			if (isEmptyDecor()) {
				setPlayInfo(2);
				iswin[0] = true;
			}
		}
		// Notice 3 shows once, if bonus 1 still holds and no imgid 7 decor is left.
		if (!isPlayInfo) {
			if (iswin[1]) {
				if (!isNoTimeDecor()) {
					setPlayInfo(3);
					isPlayInfo = true;
				}
			}
		}

		bao.baoRun(isStop ? 0 : atTime, atFrame, allEnemy);
		// bao at 0 life ends the run with the lose panel; bullets and fragments stand still for
		// this tick.
		if (bao.life <= 0) {
			startSound(Sound.SOUND_2);
			setSecState(SEC_LOSE);
		} else {
			// Walks backwards so removals do not skip the next bullet; buttleRun returns true when
			// the bullet should go.
			for (int i = bulletVec.size() - 1; i >= 0; i--) {
				Bullet tempbu = bulletVec.elementAt(i);
				if (tempbu.buttleRun(isStop ? 0 : atTime, atFrame, true,
						allEnemy, decorVec)) {
					bulletVec.removeElementAt(i);
				} // 判断子弹是否要删除
			}
			// Fragments move by getAngleX and getAngleY of 30 per frame along their angle and
			// vanish after 5 frames.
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

	/**
	 * UI buttons latch into gamekey. Any other press becomes the single pending tap in
	 * touchX/touchY, which ontimerPlay reads and clears.
	 */
	private void onTouchPlay(MotionEvent event) {

		int x = (int) ((event.getX() - offsetx) / ratio);
		int y = (int) ((event.getY() - offsety) / ratio);

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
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

				// Locked with ontimerPlay so x and y are taken as a pair. A second press arriving
				// before the tick reads the first is dropped.
				synchronized (this) {
					if (gamekey[0] == -1 && touchX == -1) {
						touchX = x;
						touchY = y;
					} // 没有点到物理键盘，便是触屏
				}
			}
		}
			break;
		case MotionEvent.ACTION_MOVE: {
			// Sliding off a button cancels it.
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
			// Release commits the press to gamekey[1]; a tap the tick has not yet taken stays.
			gamekey[1] = gamekey[0];
		}
			break;
		}
	}
	

	/**
	 * True when every decor is a bomb (imgid 100) or gone (imgid -1); also true for an empty list.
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
	 * True while a decor with imgid 7 remains.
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
	 * Fills the array with fresh entries so that copy and initLayout can be called on any slot.
	 */
	private void createLayout(LayoutImage[] temp) {
		for (int i = 0; i < temp.length; i++) {
			temp[i] = new LayoutImage();
		}
	}
	
	/**
	 * Draws at once when islayout is false. Otherwise inserts into layoutDraw before the first
	 * entry with a larger layouty, keeping equal values in arrival order, and grows the array by
	 * 10 when full. Layouty values [100, 300] plus 200 give [100, 200, 300].
	 */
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
	
	/**
	 * Same insertion as the scale variant, for an angle and an anchor mode; a null image is
	 * skipped when deferred.
	 */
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
	
	/**
	 * Same insertion, for the sub-rectangle srcx, srcy, srcw, srch of the image.
	 */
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
	
	/**
	 * Same insertion, for a filled rectangle entry; this one is always deferred.
	 */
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
				if(layoutDraw[i].layoutY > layouty){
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
	
	/**
	 * Draws the queued entries in order, lowest layouty first, then empties the list; the entry
	 * objects stay for reuse.
	 */
	private void drawLayoutImg(){
		if(layoutDraw != null){
			for(int i = 0; i < layoutLen; i++){
				layoutDraw[i].drawLayoutImage();
			}
		}
		layoutLen = 0;
	}
	
	/**取得建造塔的位置*/
	private void getLandPos(int row, int col, int num){
		// Centres the panel (106 px per slot) on the cell, keeps it between x 53 and 1080, and
		// puts it below rows 0 to 2 and above the rest. For 3 slots at column 0, row 4: x = 45 -
		// 159 = -114, raised to 53, and y = 4 * 90 + 90 - 105 = 345.
		int w = num * 106;
		createBaX = col * 90 + 45 - w / 2;
		if(createBaX < 53)createBaX = 53;
		if(createBaX + w > 1080)createBaX = 1080 - w; 
		if(row < 3)createBaY = row * 90 + 90 + 105;
		else createBaY = row * 90 + 90 - 105;
	}

	/**
	 * Main road distance still ahead after time of maxtime: with mapDist0 1000 at half time, 500
	 * remain.
	 */
	public int getDist(int time, int maxtime){
		return mapDist0 - (mapDist0 * time/maxtime);
	}
	
	/**
	 * Point and heading along a road after time of maxtime. [0] and [1] give the position, and [2]
	 * the getDir of the current segment, or of the next segment whose x changes, or -1 if none.
	 * Time 0 gives the first point; maxtime or more gives the last point with heading -1.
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
			// Distance covered so far. The loop walks segments until the running sum reaches it,
			// then interpolates inside that segment: with segments of 100 and 200 px and atdist
			// 150, the point is 50 px into the second.
			int atdist = roadid==0?(mapDist0 * time/maxtime):(mapDist1 * time/maxtime);/**移动的距离*/
			tempIndex = 0;
			tempdata = roadid==0?roadPos:Common.BOSS_ROAD[id];
			while(true){
				tempdist = getDistance(tempdata[tempIndex][0], tempdata[tempIndex][1], tempdata[tempIndex + 1][0], tempdata[tempIndex + 1][1]);
				dist += tempdist;
				if(dist >= atdist){
					temp[0] = tempdata[tempIndex][0] + (tempdata[tempIndex + 1][0] - tempdata[tempIndex][0]) * (tempdist - (dist - atdist))/tempdist;
					temp[1] = tempdata[tempIndex][1] + (tempdata[tempIndex + 1][1] - tempdata[tempIndex][1]) * (tempdist - (dist - atdist))/tempdist;
					temp[2] = -1;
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
	 * 0 moving left, 1 moving right, -1 when x does not change.
	 */
	public static int getDir(int x, int y, int x1, int y1){
		return x > x1? 0 : x < x1 ? 1 : -1;
	}
	
	/**
	 * Fires from x, y toward an enemy slot or, for 100 and above, toward the decor at index % 1000
	 * - 100. Ids 10 to 12 take the bow timing; ids 16 to 18 fly untargeted unless aimed at a
	 * decor.
	 */
	public void addBullet(int id, int x, int y, int enemyindex, int bowtime, int bowmaxtime){
		int angle = 0;
		Bullet bu;
		if(enemyindex >= 100)angle = getAngle(x, y, decorVec.elementAt(enemyindex % 1000 - 100).getPosX(), decorVec.elementAt(enemyindex % 1000 - 100).getPosY());
		else if(enemyindex >= 0)angle = getAngle(x, y, allEnemy[enemyindex].x, allEnemy[enemyindex].y);
		if(id >= 10 && id <= 12)bu = new Bullet(id, x, y, angle, bowtime, bowmaxtime, GameCanvas.this);
		else{
			if(id >= 16 && id <= 18){
				// With card 7 unlocked these also fire one extra bullet at least 10 degrees to one
				// side: rand 20 gives angle - 30, rand 50 gives angle + 25.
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
				if(enemyindex >= 100)bu = new Bullet(id, x, y, angle, enemyindex, GameCanvas.this);
				else bu = new Bullet(id, x, y, angle, -1, GameCanvas.this);
			}
			else bu = new Bullet(id, x, y, angle, enemyindex, GameCanvas.this);
		}
		bulletVec.addElement(bu);
	}
	
	/**
	 * Subtracts att from bao's life, clamped at 0, with a hit sound.
	 */
	public void addLife(int att){
		resetSound(Sound.SOUND_31);
		bao.life -= att;
		if(bao.life < 0)bao.life = 0;
	}
	
	/**
	 * Queues each digit of num in the depth list, using numImg 20 to 29, 20 px apart starting at
	 * x.
	 */
	public void drawLayoutMoney(int num, int x, int y, int layouty){
		int tempnum = num % 10;
		int index = 9;
		do{
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
		}while(num > 0);
		for(int i = index + 1; i < 10; i++){
			this.addLayout(numImg[numByte[i] + 20], x, y, layouty, 255, 0, MODE_TOP, true);
			x += 20;
		}
	}
	
	/**
	 * Draws num left-aligned: id 0 uses numImg 0 to 9 every 22 px, id 1 numImg 10 to 19 every 33
	 * px.
	 */
	public void drawMoney(int num, int x, int y, int id){
		int tempnum = num % 10;
		int index = 9;
		do{
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
		}while(num > 0);
		for(int i = index + 1; i < 10; i++){
			drawBitmap(numImg[numByte[i] + id * 10], x, y, MODE_TOP);
			x += (id==0?22:33);
		}
	}
	
	/**
	 * Draws num centred on x with createNumImg digits 20 px apart, either at once or through the
	 * depth list.
	 */
	public void drawCreateMoney(int num, int x, int y, boolean islayout, int layouty){
		int tempnum = num % 10;
		int index = 9, w = 0;
		do{
			numByte[index--] = (byte)tempnum;
			num /= 10;
			tempnum = num % 10;
			w += 20;
		}while(num > 0);
		x -= w/2;
		for(int i = index + 1; i < 10; i++){
			this.addLayout(createNumImg[numByte[i]], x, y, layouty, 255, 0, MODE_MID_MID, islayout);
			x += 20;
		}
	}
	
	/**
	 * Spends money if affordable; false leaves playMoney unchanged.
	 */
	public boolean addMoney(int money){
		if(money > playMoney)return false;
		else{
			playMoney -= money;
			return true;
		}
	}
	
	/**
	 * Places the life label next to bao: special spots when bao is at y 135, otherwise above it.
	 * Lives of 10 or more use two digits.
	 */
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
		addLayout(baoLifeBackImg, x, y, bao.y, 255, 0, MODE_TOP, true);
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
		if(isdouble)drawBitmap(playMenuImg[1], Common.demoUIPos[10][0], Common.demoUIPos[10][1], MODE_TOP);
		/**绘制地图名称*/
		drawBitmap(mapTitleImg, Common.demoUIPos[0][0], Common.demoUIPos[0][1], MODE_TOP);
		/**绘制金币*/
		drawBitmap(moneyBackImg, Common.demoUIPos[1][0], Common.demoUIPos[1][1], MODE_TOP);	
		// Coins use digit set 0. Unless paused, the wave counter shows current and total waves as
		// two-digit pairs.
		drawMoney(playMoney, Common.demoUIPos[2][0], Common.demoUIPos[2][1], 0);/**ID为0*/
		/**绘制波数*/
		if(isStop)drawBitmap(boImg[2], Common.demoUIPos[3][0], Common.demoUIPos[3][1], MODE_MID_MID);/**放在xy中心点*/
		else{
			// Waves are shown 1-based, but never beyond the total once all are done.
			int playBo = this.playBo == mapEnemy.length ? this.playBo : this.playBo + 1;
			drawMoney(playBo/10, Common.demoUIPos[4][0], Common.demoUIPos[4][1], 1);/**ID为1*/
			drawMoney(playBo%10, Common.demoUIPos[5][0], Common.demoUIPos[5][1], 1);
			drawBitmap(boImg[0], Common.demoUIPos[6][0], Common.demoUIPos[6][1], MODE_TOP);
			drawMoney(mapEnemy.length/10, Common.demoUIPos[7][0], Common.demoUIPos[7][1], 0);
			drawMoney(mapEnemy.length%10, Common.demoUIPos[8][0], Common.demoUIPos[8][1], 0);
			drawBitmap(boImg[1], Common.demoUIPos[9][0], Common.demoUIPos[9][1], MODE_TOP);
		}
		/**绘制菜单按键*/
		if(isStop)drawBitmap(playMenuImg[3], Common.demoUIPos[11][0], Common.demoUIPos[11][1], MODE_TOP);/**重来*/
		if(!isdouble)drawBitmap(playMenuImg[0], Common.demoUIPos[12][0], Common.demoUIPos[12][1], MODE_TOP);/**2倍*/
		if(!isStop)drawBitmap(playMenuImg[2], Common.demoUIPos[13][0], Common.demoUIPos[13][1], MODE_TOP);/**读取*/
		drawBitmap(playMenuImg[4], Common.demoUIPos[14][0], Common.demoUIPos[14][1], MODE_TOP);/**返回*/
	}
	
	public void drawHasMoney(int num, int x, int y, int layouty){
		this.addLayout(giveMoneyBackImg, x, y, layouty, 255, 0, MODE_MID_MID, true);
		drawCreateMoney(num, x + 10, y, true, layouty);
	}
	
	/**
	 * Regroups light towers. Groups are cleared, then for each ungrouped live light tower
	 * setBatteryLight collects everything reachable, and only groups of two or more get an index.
	 * After a build, the rest of the new tower's group copies its animation state so the group
	 * stays in step; otherwise the links of delIndex are cleared and, when isatt is set, drawn
	 * again.
	 */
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
				if(mapBattery[i][j].id == Battery.BATTERY_LIGHT && mapBattery[i][j].batteryID == -1 && mapBattery[i][j].state != Battery.STATE_DIE){
					tempVecLength = 0;
					setBatteryLight(i, j);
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
						if(mapBattery[i][j].id == Battery.BATTERY_LIGHT && mapBattery[i][j].batteryID == index && !(i == row && j == col)){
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
	 * Adds the cell to tempVec once, then looks along each of the four directions past road cells
	 * (-3). A live light tower reached after at least one road cell joins recursively; anything
	 * else stops that direction. Lights at row 2, columns 1 and 4, with road at columns 2 and 3
	 * join; adjacent lights do not.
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
			if(mapID[row][col - temp] == -3){temp += 1;continue;}
			if(mapBattery[row][col - temp].id == Battery.BATTERY_LIGHT && temp > 1 && mapBattery[row][col - temp].state != Battery.STATE_DIE){
				setBatteryLight(row, col - temp);
			}
			break;
		}
		temp = 1;
		while(col + temp < 12){
			if(mapID[row][col + temp] == -3){temp += 1;continue;}
			if(mapBattery[row][col + temp].id == Battery.BATTERY_LIGHT && temp > 1 && mapBattery[row][col + temp].state != Battery.STATE_DIE){
				setBatteryLight(row, col + temp);
			}
			break;
		}
		temp = 1;
		while(row - temp >= 0){
			if(mapID[row - temp][col] == -3){temp += 1;continue;}
			if(mapBattery[row - temp][col].id == Battery.BATTERY_LIGHT && temp > 1 && mapBattery[row - temp][col].state != Battery.STATE_DIE){
				setBatteryLight(row - temp, col);
			}
			break;
		}
		temp = 1;
		while(row + temp < 7){
			if(mapID[row + temp][col] == -3){temp += 1;continue;}
			if(mapBattery[row + temp][col].id == Battery.BATTERY_LIGHT && temp > 1 && mapBattery[row + temp][col].state != Battery.STATE_DIE){
				setBatteryLight(row + temp, col);
			}
			break;
		}
	}
	
	/**
	 * Clears the link cells that belong to group index.
	 */
	private void resetMapRoad(int index){
		for(int i = 0; i < mapRoad.length; i++){
			for(int j = 0; j < mapRoad[i].length; j++){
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
		// Collects the cells of group index and links every pair of them through setRoad.
		tempVecLength = 0;
		for(int i = 0; i < mapBattery.length; i++){
			for(int j = 0; j < mapBattery[i].length; j++){
				/**根据集合来判断*/
				if(mapBattery[i][j].id == Battery.BATTERY_LIGHT && mapBattery[i][j].batteryID == index){
					tempVec[tempVecLength][0] = i;
					tempVec[tempVecLength][1] = j;
					tempVecLength += 1;
				}
			}
		}
		if(tempVecLength > 1){
			for(int i = 0; i < tempVecLength - 1; i++){
				for(int j = i + 1; j < tempVecLength; j++){
					setRoad(tempVec[i][0], tempVec[i][1], tempVec[j][0], tempVec[j][1], index);
				}
			}
		}
	}


	// marks the road cells strictly between two points on one row or column, if all of them are road
	private void setRoad(int x,int y,int x2,int y2,int orient)
	{
		// x and y are row and column. Points on the same row write horizontal codes orient * 10
		// and points in the same column vertical codes orient * 10 + 1; any non-road cell between
		// them aborts. Row 3, columns 1 and 4 in group 2 write 20 into columns 2 and 3.
		if(x==x2||y==y2)
		{
			if(x==x2)
			{
				if(y>y2)
				{
					for(int i=y2+1;i<y;i++)
					{
						if(mapID[x][i]!=-3)
						{
							return;
						}
					}
					for(int i=y2+1;i<y;i++)
					{
						mapRoad[x][i]=orient*10;
					}
				}
				else
				{
					for(int i=y+1;i<y2;i++)
					{
						if(mapID[x][i]!=-3)
						{
							return;
						}
					}
					for(int i=y+1;i<y2;i++)
					{
						mapRoad[x][i]=orient*10;
					}
				}
			}
			else
			{
				if(x>x2)
				{
					for(int i=x2+1;i<x;i++)
					{
						if(mapID[i][y]!=-3)
						{
							return;
						}
					}
					for(int i=x2+1;i<x;i++)
					{
						mapRoad[i][y]=orient*10+1;
					}
				}
				else
				{
					for(int i=x+1;i<x2;i++)
					{
						if(mapID[i][y]!=-3)
						{
							return;
						}
					}
					for(int i=x+1;i<x2;i++)
					{
						mapRoad[i][y]=orient*10+1;
					}
				}
			}
		}
	}

	/**
	 * True if any light tower of group id is attacking (attLongTime > 0).
	 */
	private boolean isLightAtt(int id)
	{
		for(int i=0;i<mapBattery.length;i++)
		{
			for(int j=0;j<mapBattery[i].length;j++)
			{
				if(mapBattery[i][j].id==Battery.BATTERY_LIGHT&&mapBattery[i][j].batteryID==id)
				{
					if(mapBattery[i][j].attLongTime>0)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	private void readEnemyData(int index)
	{
		// Reads data/enemydataN.dat with N = index + 1. The file holds a wave count, then per wave
		// an entry count followed by seven values per entry; every number ends in a comma, and
		// newlines only restart the token.
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/enemydata"+(index+1)+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		// The bytes are decoded as GBK before parsing.
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=0;
		int endIndex=arg.indexOf(",",0);
		int len=Integer.parseInt(arg.substring(0,endIndex));
		mapEnemy=new int[len][][];
		int boIndex=0;
		int enemyIndex=0;
		int dataIndex=0;
		for(int i=endIndex+1;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==',')
				{
					// The first number of each wave sizes that wave as int[count][7].
					if(mapEnemy[boIndex]==null)
					{
						int[] is={Integer.parseInt(arg.substring(startIndex, i)),7};
						mapEnemy[boIndex]=(int[][])Array.newInstance(Integer.TYPE,is);
						startIndex=i+1;
					}
					else
					{
						mapEnemy[boIndex][enemyIndex][dataIndex]=Integer.parseInt(arg.substring(startIndex, i));
						startIndex=i+1;
						dataIndex++;
						if(dataIndex>=mapEnemy[boIndex][enemyIndex].length)
						{
							dataIndex=0;
							enemyIndex++;
							if(enemyIndex>=mapEnemy[boIndex].length)
							{
								enemyIndex=0;
								boIndex++;
								if(boIndex>=mapEnemy.length)
								{
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	private void readMapData(int index)
	{
		// Reads data/mapdataN.dat as 84 comma-ended tokens in row order, after clearing mapID and
		// mapHasID. Exact 8-character tokens map to -1, -2 or -3 in mapID, or to preset codes 0 to
		// 10 in mapHasID; any other token leaves the cell at -1.
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/mapdata"+index+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		for(int i=0;i<mapHasID.length;i++)
		{
			for(int j=0;j<mapHasID[i].length;j++)
			{
				mapHasID[i][j]=-1;
				mapID[i][j]=-1;
			}
		}
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=0;
		int mapidlen=0;
		int mapidIndex=0;
		for(int i=0;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==',')
				{
					String arg1=arg.substring(startIndex,i);
					startIndex=i+1;
					if(arg1.equals("ID_EMPTY"))
					{
						mapID[mapidlen][mapidIndex]=-1;
					}
					else
					{
						if(arg1.equals("ID_NO   "))
						{
							mapID[mapidlen][mapidIndex]=-2;
						}
						else
						{
							if(arg1.equals("ID_ROAD "))
							{
								mapID[mapidlen][mapidIndex]=-3;
							}
							else
							{
								if(arg1.equals("ID_LIGHT"))
								{
									mapHasID[mapidlen][mapidIndex]=0;
								}
								else
								{
									if(arg1.equals("ID_HAMME"))
									{
										mapHasID[mapidlen][mapidIndex]=1;
									}
									else
									{
										if(arg1.equals("ID_COIN "))
										{
											mapHasID[mapidlen][mapidIndex]=2;
										}
										else
										{
											if(arg1.equals("ID_BEANS"))
											{
												mapHasID[mapidlen][mapidIndex]=3;
											}
											else
											{
												if(arg1.equals("ID_DART "))
												{
													mapHasID[mapidlen][mapidIndex]=4;
												}
												else
												{
													if(arg1.equals("ID_BOW  "))
													{
														mapHasID[mapidlen][mapidIndex]=5;
													}
													else
													{
														if(arg1.equals("ID_ICE  "))
														{
															mapHasID[mapidlen][mapidIndex]=6;
														}
														else
														{
															if(arg1.equals("ID_PEN  "))
															{
																mapHasID[mapidlen][mapidIndex]=7;
															}
															else
															{
																if(arg1.equals("ID_CAT  "))
																{
																	mapHasID[mapidlen][mapidIndex]=8;
																}
																else
																{
																	if(arg1.equals("ID_BOMB "))
																	{
																		mapHasID[mapidlen][mapidIndex]=9;
																	}
																	else
																	{
																		if(arg1.equals("ID_BAZI "))
																		{
																			mapHasID[mapidlen][mapidIndex]=10;
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					mapidIndex++;
					// 12 tokens per row; parsing stops after row 7.
					if(mapidIndex>=mapID[mapidlen].length)
					{
						mapidIndex=0;
						mapidlen++;
						if(mapidlen>=mapID.length)
						{
							break;
						}
					}
				}
			}
		}
	}

	private void readDectorData(int index)
	{
		// Reads data/dectorN.dat: a decor count, then five comma-ended ints per decor. Spaces and
		// newlines only restart the token.
		mapDecor=null;
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/dector"+index+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		int[] is=new int[2];
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=arg.indexOf(",",0);
		int mapDecorlen=0;
		int mapDecorIndex=0;
		is[0]=Integer.parseInt(arg.substring(0, startIndex));
		is[1]=5;
		mapDecor=(int[][])Array.newInstance(Integer.TYPE,is);
		startIndex++;
		for(int i=startIndex;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==' ')
				{
					startIndex=i+1;
				}
				else
				{
					if(arg.charAt(i)==',')
					{
						mapDecor[mapDecorlen][mapDecorIndex]=Integer.parseInt(arg.substring(startIndex,i));
						mapDecorIndex++;
						if(mapDecorIndex>=mapDecor[mapDecorlen].length)
						{
							mapDecorIndex=0;
							mapDecorlen++;
							if(mapDecorlen>=mapDecor.length)
							{
								break;
							}
						}
						startIndex=i+1;
					}
				}
			}
		}
	}


	private void readRoadData(int id)
	{
		// Reads data/roadN.dat: a point count, then comma-ended x, y pairs. Spaces and newlines
		// only restart the token.
		roadPos=null;
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/road"+id+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		int[] is=new int[2];
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=arg.indexOf(",",0);
		int mapDecorlen=0;
		int mapDecorIndex=0;
		is[0]=Integer.parseInt(arg.substring(0, startIndex));
		is[1]=2;
		roadPos=(int[][])Array.newInstance(Integer.TYPE,is);
		startIndex++;
		for(int i=startIndex;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==' ')
				{
					startIndex=i+1;
				}
				else
				{
					if(arg.charAt(i)==',')
					{
						roadPos[mapDecorlen][mapDecorIndex]=Integer.parseInt(arg.substring(startIndex,i));
						mapDecorIndex++;
						if(mapDecorIndex>=roadPos[mapDecorlen].length)
						{
							mapDecorIndex=0;
							mapDecorlen++;
							if(mapDecorlen>=roadPos.length)
							{
								break;
							}
						}
						startIndex=i+1;
					}
				}
			}
		}
	}

	public Enemy getEnemy(int index)
	{
		return allEnemy[index];
	}

	/**
	 * x is the column and y the row. A cell whose id carries a preset (10000 and up) gets that
	 * tower back, so 12103 restores 2; any other cell becomes empty (-1).
	 */
	public void setRoadEmpty(int x,int y)
	{
		if(mapBattery[y][x].id>=10000)
		{
			mapBattery[y][x].setBatteryID(mapBattery[y][x].id/1000-10);
		}
		else
		{
			mapBattery[y][x].id=-1;
		}
	}

	// loads the saved progress; on any failure the defaults of a new game are set
	private void readRms()
	{
		try
		{
			// Fields are read in exactly the order saveRms writes them. A missing file or a short
			// read lands in the catch, which resets every field read here to a new game.
			FileInputStream fis=gameact.openFileInput("protectRms");
			DataInputStream dis=new DataInputStream(fis);
			for(int i=0;i<isLock.length;i++)
			{
				isLock[i]=dis.readBoolean();
				isLock[i]=false;
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				isLockMap[i]=dis.readBoolean();
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoDecto[i]=dis.readBoolean();
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoTimeDecto[i]=dis.readBoolean();
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoStop[i]=dis.readBoolean();
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				mapStar[i]=dis.readInt();
			}
			for(int i=0;i<allBaby.length;i++)
			{
				// Each baby gets its page and time; page 100 means waiting, so the baby is queued
				// in babyCarID.
				allBaby[i].initBaby(i,dis.readInt(),dis.readInt());
				if(allBaby[i].mapIndex==100)
				{
					babyCarID.addElement(new int[]{i});
				}
			}
			playLifeTime=dis.readLong();
			playLife=dis.readInt();
			babyMapNum=dis.readInt();
			babyBaoNum=dis.readInt();
			playGem=dis.readInt();
			mapid=dis.readInt();
			
			 m_baojinbiNum=dis.readInt();
			 m_baotoukuiNum=dis.readInt();
			 m_isjihuo=dis.readInt();
			
			dis.close();
			fis.close();
		}
		catch(Exception e)
		{
			for(int i=0;i<isLock.length;i++)
			{
				isLock[i]=false;
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				isLockMap[i]=false;
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoDecto[i]=false;
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoTimeDecto[i]=false;
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				isNoStop[i]=false;
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				mapStar[i]=0;
			}
			for(int i=0;i<allBaby.length;i++)
			{
				allBaby[i].initBaby(i,-1,0);
			}
			babyCarID.removeAllElements();
			// New game: 5 lives with the regeneration clock at now, one page, 200 gems, level 0.
			playLifeTime=System.currentTimeMillis();
			playLife=5;
			babyMapNum=1;
			babyBaoNum=0;
			playGem=200;
			mapid=0;
			m_baojinbiNum=1;
			m_baotoukuiNum=1;
			m_isjihuo=0;
		}
	}

	public void saveRms()
	{
		try
		{
			// Mode 0 opens the file privately and replaces its contents; a write error is only
			// printed.
			FileOutputStream fos=gameact.openFileOutput("protectRms",0);
			DataOutputStream dos=new DataOutputStream(fos);
			for(int i=0;i<isLock.length;i++)
			{
				dos.writeBoolean(isLock[i]);
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				dos.writeBoolean(isLockMap[i]);
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				dos.writeBoolean(isNoDecto[i]);
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				dos.writeBoolean(isNoTimeDecto[i]);
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				dos.writeBoolean(isNoStop[i]);
			}
			for(int i=0;i<MAX_MAP;i++)
			{
				dos.writeInt(mapStar[i]);
			}
			for(int i=0;i<allBaby.length;i++)
			{
				dos.writeInt(allBaby[i].mapIndex);
				dos.writeInt(allBaby[i].time);
			}
			dos.writeLong(playLifeTime);
			dos.writeInt(playLife);
			dos.writeInt(babyMapNum);
			dos.writeInt(babyBaoNum);
			dos.writeInt(playGem);
			dos.writeInt(mapid);
			
			 dos.writeInt(m_baojinbiNum);
			 dos.writeInt(m_baotoukuiNum);
			 dos.writeInt(m_isjihuo);
			
			dos.close();
			fos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	private void initSecImg(int state)
	{
		// Only the play and baby states load images, the chooser none; each image is followed by
		// onTimerLoading to advance the loading progress.
		if(state==STATE_PLAY)
		{
			secMenuBackImg=createImage(this,"images/secmenu",true);
			onTimerLoading();
			for(int i=0;i<secMenuStrImg.length;i++)
			{
				secMenuStrImg[i]=createImage(this,"images/secmenustr"+i,true);
				onTimerLoading();
			}
			secWinBackImg=createImage(this,"images/secwin",true);
			onTimerLoading();
			secLoseBackImg=createImage(this,"images/seclose",true);
			onTimerLoading();
			for(int i=0;i<secIconImg.length;i++)
			{
				secIconImg[i]=createImage(this,"images/secicon"+i,true);
				onTimerLoading();
			}
			secReadyImg=createImage(this,"images/secready",true);
			onTimerLoading();
			readyStrImg[4]=createImage(this,"images/readystr4",true);
			onTimerLoading();
			readyStrImg[5]=createImage(this,"images/readystr5",true);
			onTimerLoading();
			for(int i=0;i<secIconEffectImg.length;i++)
			{
				secIconEffectImg[i]=createImage(this,"images/seciconeffect"+i,true);
				onTimerLoading();
			}
		}
		else
		{
			if(state==STATE_CHOOSE_MAP)
			{
				
			}
			else
			{
				if(state==STATE_BABY)
				{
					babyFullImg=createImage(this,"images/fullbaby",true);
					onTimerLoading();
					shopBackImg=createImage(this,"images/shop",true);
					onTimerLoading();
					secBaoImg=createImage(this,"images/secbao",true);
					onTimerLoading();
					for(int i=0;i<shopItemImg.length;i++)
					{
						shopItemImg[i]=createImage(this,"images/shopitem"+i,true);
						onTimerLoading();
					}
					readyStrImg[4]=createImage(this,"images/readystr4",true);
					onTimerLoading();
					readyStrImg[5]=createImage(this,"images/readystr5",true);
					onTimerLoading();
				}
			}
		}
	}

	/**
	 * Nulls every panel image, the chooser's panel images included, before the next screen loads.
	 */
	private void releseSecImg()
	{
		releseImg(secMenuBackImg);
		secMenuBackImg=null;
		for(int i=0;i<secMenuStrImg.length;i++)
		{
			releseImg(secMenuStrImg[i]);
			secMenuStrImg[i]=null;
		}
		releseImg(secWinBackImg);
		secWinBackImg=null;
		releseImg(secLoseBackImg);
		secLoseBackImg=null;
		for(int i=0;i<secIconImg.length;i++)
		{
			releseImg(secIconImg[i]);
			secIconImg[i]=null;
		}
		for(int i=0;i<secIconEffectImg.length;i++)
		{
			releseImg(secIconEffectImg[i]);
			secIconEffectImg[i]=null;
		}
		releseImg(readyBackImg);
		readyBackImg=null;
		for(int i=0;i<addBatteryImg.length;i++)
		{
			releseImg(addBatteryImg[i]);
			addBatteryImg[i]=null;
		}
		for(int i=0;i<cardImg.length;i++)
		{
			releseImg(cardImg[i]);
			cardImg[i]=null;
		}
		for(int i=0;i<cardItemImg.length;i++)
		{
			releseImg(cardItemImg[i]);
			cardItemImg[i]=null;
		}
		for(int i=0;i<readyStarImg.length;i++)
		{
			releseImg(readyStarImg[i]);
			readyStarImg[i]=null;
		}
		for(int i=0;i<readyStrImg.length;i++)
		{
			releseImg(readyStrImg[i]);
			readyStrImg[i]=null;
		}
		releseImg(secLifeBackImg);
		secLifeBackImg=null;
		for(int i=0;i<secLifeNum.length;i++)
		{
			releseImg(secLifeNum[i]);
			secLifeNum[i]=null;
		}
		releseImg(secNoGemBackImg);
		secNoGemBackImg=null;
		releseImg(shopBackImg);
		shopBackImg=null;
		for(int i=0;i<shopItemImg.length;i++)
		{
			releseImg(shopItemImg[i]);
			shopItemImg[i]=null;
		}
		releseImg(secReadyImg);
		secReadyImg=null;
		releseImg(babyFullImg);
		babyFullImg=null;
		releseImg(secBaoImg);
		secBaoImg=null;
		releseImg(lockMapImg);
		lockMapImg=null;	
	}


	/**
	 * Switches panel, remembering the previous one, and restarts its opening animation and input
	 * latch. Opening any panel also stops a card flip and re-arms the win sounds.
	 */
	public void setSecState(int secState)
	{
		secLastState=this.secState;
		this.secState=secState;
		isback=false;
		resetSecKey();
		secTime=0;
		secIndexTime=0;
		secIndexTime=0;
		cardTranIndex=-1;	
		for(int i=0;i<isWinSound.length;i++)
		{
			isWinSound[i]=true;
		}
	}


	private boolean isSecKey()
	{
		return (secKey[0]!=-1&&secKey[1]!=-1);
	}


	private void resetSecKey()
	{
		secKey[0]=-1;
		secKey[1]=-1;
	}


	/**
	 * Dims the screen with a translucent black fill, then draws the panel. secKey[0] is passed so
	 * the pressed button can be highlighted.
	 */
	private void drawSec()
	{
		int temp=secKey[0];
		fillRect(0,0,LCD_WIDTH,LCD_HEIGHT,0xaf000000);
		setAlpha(255);
		switch(secState)
		{
			case SEC_WIN:
			{
				drawSecWin(temp);
				break;
			}
			case SEC_LOSE:
			{
				drawSecLose(temp);
				break;
			}
			// SEC_START0 and SEC_START1 share the same ready panel.
			case SEC_START0:
			case SEC_START1:
			{
				drawReady(temp);
				break;
			}	
			case SEC_NOLIFE:
			{
				drawNoLife(temp);
				break;
			}
			case SEC_FULL_BABY:
			{
				drawFullBaby(temp);
				break;
			}
			case SEC_MIDDLE_MENU:
			{
				drawMiddleMenu(temp);
				break;
			}
			case SEC_NOGEM:
			{
				drawNoGem(temp);
				break;
			}	
			case SEC_CARD:
			{
				drawCard(temp);
				break;
			}
			case SEC_SHOP:
			{
				drawShop(temp);
				break;
			}
			case SEC_READY:
			{
				drawSecReady(temp);
				break;
			}
			case SEC_LOCK:
			{
				drawSecLock(temp);
				break;
			}
			case SEC_BAO:
			{
				drawSecBao(temp);
				break;
			}
			case SEC_ABOUT:
			{
				drawAbout();
				break;
			}
		}
	}
	
	/**
	 * Panel tick. During the 300 ms opening animation input is discarded; after it, the panel's
	 * completed tap is handled.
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
			resetSecKey();
			return ;
		}
		
		
		int temp = secKey[0];
		boolean iskey = isSecKey();
		switch(secState)
		{
			case SEC_NONE:
				break;
			// Pause menu: 0 resumes. 1 restarts, free on a cleared level but through SEC_READY
			// (which spends a life) on an uncleared one. Anything else returns to the chooser.
			case SEC_MIDDLE_MENU://中间菜单
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0:
						setSecState(SEC_NONE);
						break;
					case 1:
						if(mapStar[mapid] == 0)
						{
							setSecState(SEC_READY);
						}else
						{
							setSecState(SEC_NONE);
							resetPlayData(false);
						}
						break;
					default:
						setGameState(STATE_CHOOSE_MAP);
						break;
				}
				resetSecKey();
				break;
			case SEC_WIN://胜利菜单
				// Win timeline in 600 ms steps for three stars and three bonus icons. A star
				// beyond winStar or an unearned bonus skips its step by jumping 600: with winStar
				// 2, reaching 1250 jumps to 1850. Each step's sound plays once.
				if(secIndexTime < 3600)
				{
					if(isWinSound[secIndexTime/600])
					{
						isWinSound[secIndexTime/600] = false;
						resetSound(Sound.SOUND_62);
					}
					secIndexTime+=atTime;
					if(secIndexTime>600*winStar&&secIndexTime<1800)
					{
						secIndexTime+=600;
					}
					for(int i = 0; i < iswin.length; i++)
					{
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
						setGameState(STATE_CHOOSE_MAP);
						break;
					// Next level: free levels up to 25, and bought ones, start at once. An
					// unbought paid level goes to the chooser, past 44 goes to the menu, and level
					// 1 without m_isjihuo calls m_jifei.zhengbanjihuo and stays put.
					case 1://下一关
						if(isdemo)
						{
							showToast("demo版只开启一关!!");
							break;
						}
						mapid+=1;
						if(mapid>25 && mapid<45 && !isLockMap[mapid-26])
						{
							setGameState(STATE_CHOOSE_MAP);
							break;
						}else if(mapid >= 45)
						{
							mapid-=1;
							setGameState(STATE_MENU);
							break;
						}else if(mapid == 1 && m_isjihuo == 0)
						{
							resetSecKey();
							mapid-=1;//去充值界面
							GameActivity.m_jifei.zhengbanjihuo();
							break;
						}else
						{
							setGameState(STATE_PLAY);
						}
						break;
				}
				resetSecKey();
				break;
			case SEC_LOSE:
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://西守候
						setGameState(STATE_CHOOSE_MAP);
						break;
					case 1://继续
						setSecState(SEC_NONE);
						resetPlayData(false);
						break;
				}
				resetSecKey();
				break;
			case SEC_NOLIFE://至尊补缺
				// Acts only while out of lives; if a life has returned, the panel closes. A life
				// costs 100 gems and leads to start panel 1, or to the no-gem panel when gems are
				// short.
				if(playLife<=0)
				{
					if(!iskey)
					{
						break;
					}
					switch(temp)
					{
						case 0://返回
							setSecState(SEC_NONE);
							break;
						case 1://补缺
							if(addGem(-100))
							{
								playLife+=1;
								//改变积分
								setSecState(SEC_START1);
							}else
							{
								//去买GEM
								setSecState(SEC_NOGEM);
							}
							break;
					}
					resetSecKey();
				}else
				{
					setSecState(SEC_NONE);
				}
				break;
			case SEC_START0://准备界面0
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						if(gameState == STATE_PLAY)
						{
							setSecState(SEC_MIDDLE_MENU);
						}else
						{
							setSecState(SEC_NONE);
						}
						break;
					case 1://开始游戏
						setSecState(SEC_NONE);
						setGameState(STATE_PLAY);
						break;
					default://卡片
						// Card icons report 10 + i, where i indexes the level's start info. A card
						// not yet unlocked opens its front in the card panel.
						int temp1 = Common.MAP_ID[mapid]-1;
						if(!isLock[Common.PLAY_START_INFO[temp1][temp-10]])
						{
							cardTime = 300;
							cardid = Common.PLAY_START_INFO[temp1][temp-10];
							setSecState(SEC_CARD);
						}
						break;
				}
				resetSecKey();
				break;
			case SEC_START1://游戏准备1
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						setSecState(SEC_NONE);
						break;
					case 1://开始游戏
						// Starting from this panel spends a life, or opens the no-life panel when
						// none are left.
						if(playLife>0)
						{
							playLife-=1;
							setSecState(SEC_NONE);
							setGameState(STATE_PLAY);
						}else
						{
							//补满至尊血
							setSecState(SEC_NOLIFE);
						}
						break;
					default://卡片
						int temp1 = Common.MAP_ID[mapid]-1;
						if(!isLock[Common.PLAY_START_INFO[temp1][temp-10]])
						{
							cardTime = 300;
							cardid = Common.PLAY_START_INFO[temp1][temp-10];
							setSecState(SEC_CARD);
						}
						break;
				}
				resetSecKey();
				break;
			case SEC_NOGEM://买GEM
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://返回
						// Back returns to whichever panel opened this one.
						setSecState(secLastState);
						break;
					case 1://买GEM
						setSecState(SEC_SHOP);
						break;
				}
				resetSecKey();
				break;
			case SEC_SHOP: //商店
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					// Each shop item goes to the billing path chosen by isTelecom, isT or
					// isTianyi; the matching rewards are applied in telecomResult and
					// TianyiResult.
					case 0://金币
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
						// Item 1 adds a baby page and is refused at three pages.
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
						setSecState(SEC_NONE);
						break;
				}
				// Progress is saved after every completed shop tap.
				saveRms();
				resetSecKey();
				break;
			case SEC_CARD://卡片
				if(iskey)
				{
					switch(temp)
					{
						// The flip turns away from the side currently shown.
						case 0: //换面
							resetSound(Sound.SOUND_53);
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
							if(gameState == STATE_CHOOSE_MAP)
							{
								// 4 and 5 are SEC_START0 and SEC_START1: cleared levels reopen
								// start panel 0, others panel 1.
								setSecState((mapStar[mapid] >0)?4:5);
							}else
							{
								setSecState(SEC_NONE);
							}
							break;
						case 2: //升级
							if(isLock[cardid]||gameState == STATE_PLAY)
							{
								break;
							}
							// The price rises with the number of cards already unlocked:
							// CARD_MONEY[getCardLuckNum()].
							if(addGem(-Common.CARD_MONEY[getCardLuckNum()]))
							{
								//改变积分
								isLock[cardid] = true;
								//保存
								saveRms();
							}else
							{
								//去买GEM
								setSecState(SEC_NOGEM);
							}
							break;
					}
					resetSecKey();
				}
				// Advances the flip by atTime ms per tick within 0 to 300.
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
			case SEC_READY://产看建议
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://补血
						// Retrying an uncleared level costs a life; without one, a toast shows and
						// the pause menu returns.
						if (playLife>0)
						{
							playLife-=1;
							setSecState(SEC_NONE);
							resetPlayData(false);
							saveRms();
						}else
						{
							showToast("生命值不够了！");
							setSecState(SEC_MIDDLE_MENU);
						}
						break;
					case 1://返回
						setSecState(SEC_MIDDLE_MENU);
						break;
				}
				break;
			case SEC_FULL_BABY://至尊满仓界面
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://升级
						setSecState(SEC_SHOP);
						break;
					case 1://继续游戏
						setSecState(SEC_NONE);
						break;
				}
				break;
			case SEC_LOCK://开启二阶段提示
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://开启
						// Buying a paid level costs MAP_MONEY[mapid - 26] gems.
						if(addGem(-Common.MAP_MONEY[mapid-26]))
						{
							//进入game
							isLockMap[mapid-26] = true;
							setSecState(SEC_NONE);
						}else
						{
							setSecState(SEC_NOGEM);
						}
						break;
					case 1://返回
						setSecState(SEC_NONE);
						break;
				}
				break;
			case SEC_BAO://宝飞国原画卡片
				if(!iskey)
				{
					break;
				}
				switch(temp)
				{
					case 0://升级
						setSecState(SEC_SHOP);
						break;
					case 1://继续游戏
						setSecState(SEC_NONE);
						break;
				}
				break;
			case SEC_ABOUT://关于

				// Any completed tap closes the about box.
				if(iskey)
				{
					setSecState(SEC_NONE);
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
        // Sends touches only to the handler of the panel that is open. SEC_NONE has no handler.
        switch (secState) {
         case SEC_MIDDLE_MENU:
             onTouchMiddleMenu(event);
             break;
         case SEC_WIN:
             onTouchWin(event);
             break;
         case SEC_LOSE:
             onTouchLose(event);
             break;
         case SEC_NOLIFE:
             onTouchNoLife(event);
             break;
         case SEC_START0:
             onTouchReady0(event);
             break;
         case SEC_START1:
             onTouchReady1(event);
             break;
         case SEC_NOGEM:
             onTouchNoGem(event);
             break;
         case SEC_SHOP:
             onTouchShop(event);
             break;
         case SEC_CARD:
             onTouchCard(event);
             break;
         case SEC_READY:
             onTouchSecReady(event);
             break;
         case SEC_FULL_BABY:
             onTouchFullBaby(event);
             break;   
         case SEC_LOCK:
             onTouchSecLock(event);
             break;
         case SEC_BAO:
             onTouchSecBao(event);
             break;
         case SEC_ABOUT:
             onTouchAbout(event);
             break;
       }
        
    }
    
    	/**
    	 * Shop panel at 125, 65 with the pressed item highlighted.
    	 */
    	private void drawShop(int temp)
    	{
    		int x = 125;
        	int y = 65; 
    		// Opening animation shared by the panels: one full spin while growing, so at 150 ms
    		// the panel is turned 180 degrees at half size.
    		if(secTime < 300)
    		{
    			//放大动画
    			drawTranScaleImg(shopBackImg,540,360,secTime*360/300,secTime*1f/300);
    		}else
    		{
    			drawBitmap(shopBackImg,x,y,MODE_TOP);
    			
    			// The shopItemImg indices are paired with the buttons as listed here, not in
    			// button order.
    			switch(temp)
    			{
    				case 0:////金币
    					drawBitmap(shopItemImg[1],Common.SEC_SHOP_POS[0][0]+x,Common.SEC_SHOP_POS[0][1]+y,MODE_TOP);
    					break;
    				case 1://至尊血
    					drawBitmap(shopItemImg[0],Common.SEC_SHOP_POS[1][0]+x,Common.SEC_SHOP_POS[1][1]+y,MODE_TOP);
    					break;
    				case 2://无敌
    					drawBitmap(shopItemImg[3],Common.SEC_SHOP_POS[2][0]+x,Common.SEC_SHOP_POS[2][1]+y,MODE_TOP);
    					break;
    				case 3://大宝
    					drawBitmap(shopItemImg[2],Common.SEC_SHOP_POS[3][0]+x,Common.SEC_SHOP_POS[3][1]+y,MODE_TOP);
    					break;
    				case 4://双倍
    					drawBitmap(shopItemImg[5],Common.SEC_SHOP_POS[4][0]+x,Common.SEC_SHOP_POS[4][1]+y,MODE_TOP);
    					break;
    				case 5://zidi
    					drawBitmap(shopItemImg[4],Common.SEC_SHOP_POS[5][0]+x,Common.SEC_SHOP_POS[5][1]+y,MODE_TOP);
    					break;
    				case 6:
    					drawBitmap(readyStrImg[0],Common.SEC_SHOP_POS[6][0]+x,Common.SEC_SHOP_POS[6][1]+y,MODE_TOP);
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
        	// Takes input only after the opening animation. Buttons are laid out relative to the
        	// panel corner at 125, 65.
        	if(secTime != 300)
        	{
        		return;
        	}
        	int x = (int) ((event.getX() - offsetx) / ratio);
	        int y = (int) ((event.getY() - offsety) / ratio);
        	int x1 = 125;
        	int y1 = 65;
        	switch(event.getAction())
        	{
        		case MotionEvent.ACTION_DOWN:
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
        			secKey[1] = secKey[0];
        			break;
        		case MotionEvent.ACTION_MOVE:
        			if(secKey[0] != -1)
                    {
                    	if(!GameCanvas.isHit(x, y, Common.SEC_SHOP_POS[secKey[0]][0]+x1, Common.SEC_SHOP_POS[secKey[0]][1]+y1, Common.SEC_SHOP_POS[secKey[0]][2], Common.SEC_SHOP_POS[secKey[0]][3]))
                    	{
	                    	secKey[0] = -1;
                    	}
                    }
                    break;
        	}
        	
        }
        
        
        /**
         * Shows the front at 300, with the price while the card is locked in the chooser or the
         * unlocked mark; the back at 0; otherwise flip frames 20 to 22. Each side spins in while
         * the panel opens.
         */
        private void drawCard(int temp)
        {
        	if(cardTime == 300)
        	{
        		if(secTime<300)
        		{
        			drawTranScaleImg(cardImg[cardid*2+1],540,360,secTime*360/300,secTime*1f/300);
        		}else
        		{
        			drawBitmap(cardImg[cardid*2+1],540,360,MODE_MID_MID);
        			if(gameState == STATE_CHOOSE_MAP && !isLock[cardid])//商店状态
        			{
        				drawBitmap(cardItemImg[0],541,565,MODE_MID_MID);
        				drawGemMoney(Common.CARD_MONEY[getCardLuckNum()],602,565);
        			}else if(isLock[cardid])
        			{
        				drawBitmap(cardItemImg[1],541,565,MODE_MID_MID);
        			}
        		}
        	}else if(cardTime == 0)
        	{
        		if(secTime<300)
        		{
        			drawTranScaleImg(cardImg[cardid*2],540,360,secTime*360/300,secTime*1f/300);
        		}else
        		{
        			drawBitmap(cardImg[cardid*2],540,360,MODE_MID_MID);
        		}
        	}else
        	{
        		drawBitmap(cardImg[cardTime/100+20],540,360,MODE_MID_MID);
        	}
        	
        }
        
        
        /**
         * 触发事件
         * 
         * @param event
         */
        private void onTouchCard(MotionEvent event)
        {
        	// Ignores taps mid-flip. Presses commit at once: the price button, only with the front
        	// shown, is 2; the card area is 0 and flips; anywhere else is 1 and closes.
        	if(secTime != 300)
        	{
        		return;
        	}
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
                    	startSound(Sound.SOUND_22);
                    	secKey[1] = secKey[0] = 1;
                    }
                    break;
        		default:
        			break;
        	}
        	
        }
        
        /**
         * Retry panel: pressed buttons 0 and 1 are highlighted with readyStrImg 5 and 4, relative
         * to 275, 150.
         */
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
    			drawBitmap(secReadyImg,540,360,MODE_MID_MID);
    			
    			switch(temp)
    			{
    				case 0:////返回
    					drawBitmap(readyStrImg[5],Common.SEC_READY_POS[0][0]+x,Common.SEC_READY_POS[0][1]+y,MODE_TOP);
    					break;
    				case 1://开启
    					drawBitmap(readyStrImg[4],Common.SEC_READY_POS[1][0]+x,Common.SEC_READY_POS[1][1]+y,MODE_TOP);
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
        	// Same press, slide-off and release latching as the other panels, with offsets 275,
        	// 150.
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
		
		/**
		 * Full-pages panel at 240, 125 with the pressed button highlighted.
		 */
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
    			drawBitmap(babyFullImg,x,y,MODE_TOP);
    			
    			switch(temp)
    			{
    				case 0:////返回
    					drawBitmap(readyStrImg[5],Common.BABY_FULL_POS[0][0]+x,Common.BABY_FULL_POS[0][1]+y,MODE_TOP);
    					break;
    				case 1://开启
    					drawBitmap(readyStrImg[4],Common.BABY_FULL_POS[1][0]+x,Common.BABY_FULL_POS[1][1]+y,MODE_TOP);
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
        	// Same latching as the other panels, with offsets 240, 125.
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
		/**
		 * Lock panel at 280, 160 showing the level's gem price.
		 */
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
    			drawBitmap(lockMapImg,x,y,MODE_TOP);
    			drawSecLifeNum(Common.MAP_MONEY[mapid-26],463,326);
    			
    			switch(temp)
    			{
    				case 0://开启
    					drawBitmap(readyStrImg[5],Common.SEC_LOCK_POS[0][0]+x,Common.SEC_LOCK_POS[0][1]+y,MODE_TOP);
    					break;
    				case 1://返回
    					drawBitmap(readyStrImg[4],Common.SEC_LOCK_POS[1][0]+x,Common.SEC_LOCK_POS[1][1]+y,MODE_TOP);
    					break;
    			}
    		}
    	}
	
	/**
	 * Same latching as the other panels, with offsets 280, 160.
	 */
	private void onTouchSecLock(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			int ltx=280 , lty=160;    //leftside
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (secKey[0] == -1) {
						for (int i = 0; i < Common.SEC_LOCK_POS.length; i++) {
							if (isHit(tx, ty,
									ltx + Common.SEC_LOCK_POS[i][0],
									lty + Common.SEC_LOCK_POS[i][1],
									Common.SEC_LOCK_POS[i][2],
									Common.SEC_LOCK_POS[i][3])) {
								startSound(Sound.SOUND_22);
								secKey[0] = i;
								break;
							}
						}
					}
				break;
				case MotionEvent.ACTION_MOVE:
					if (secKey[0] != -1) {
						if (!isHit(tx, ty,
								ltx + Common.SEC_LOCK_POS[secKey[0]][0],
								lty + Common.SEC_LOCK_POS[secKey[0]][1],
								Common.SEC_LOCK_POS[secKey[0]][2],
								Common.SEC_LOCK_POS[secKey[0]][3])) {
							secKey[0] = -1;
						}
					}
				break;
				case MotionEvent.ACTION_UP:
					secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * Bag panel at 250, 145 with the pressed button highlighted.
	 */
	private void drawSecBao(int type) {
		int ltx = 250, lty = 145;
		if(secTime < 300) {
			drawTranScaleImg(secBaoImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secBaoImg, ltx, lty, MODE_TOP);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[5], Common.SEC_BAO_POS[0][0] + ltx,Common.SEC_BAO_POS[0][1] + lty, MODE_TOP);
				break;
				case 1:
					drawBitmap(readyStrImg[4], Common.SEC_BAO_POS[1][0] + ltx,Common.SEC_BAO_POS[1][1] + lty, MODE_TOP);
				break;
			}
		}
	}
	
	/**
	 * Same latching as the other panels, with offsets 250, 145.
	 */
	private void onTouchSecBao(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			int ltx=250,lty=145;    //leftside
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (secKey[0] == -1) {
					for (int i = 0; i < Common.SEC_BAO_POS.length; i++) {
						if (isHit(tx, ty,
								ltx + Common.SEC_BAO_POS[i][0],
								lty + Common.SEC_BAO_POS[i][1],
								Common.SEC_BAO_POS[i][2],
								Common.SEC_BAO_POS[i][3])) {
							startSound(Sound.SOUND_22);
							secKey[0] = i;
							break;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (secKey[0] != -1) {
					if (!isHit(tx, ty,
						ltx + Common.SEC_BAO_POS[secKey[0]][0],
						lty + Common.SEC_BAO_POS[secKey[0]][1],
						Common.SEC_BAO_POS[secKey[0]][2],
						Common.SEC_BAO_POS[secKey[0]][3])) {
						secKey[0] = -1;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				secKey[1] = secKey[0];
			break;
			}
		}
	}
	
	/**
	 * About box centred on screen, spinning in while the panel opens.
	 */
	private void drawAbout() {
		if (secTime < 300) {
			drawTranScaleImg(aboutImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(aboutImg, 540, 360, MODE_MID_MID);
		}
	}
	
	/**
	 * Any press followed by a release closes the about box.
	 */
	private void onTouchAbout(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(secKey[0] == -1) {
						secKey[0] = 0;
					}
				break;
				case MotionEvent.ACTION_UP:
					secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * No-gem panel at 275, 155 with the pressed button highlighted.
	 */
	private void drawNoGem(int type) {
		int ltx = 275, lty = 155;
		if(secTime < 300) {
			drawTranScaleImg(secNoGemBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secNoGemBackImg, ltx, lty, MODE_TOP);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[4], Common.SEC_NOGEM_POS[0][0] + ltx,Common.SEC_NOGEM_POS[0][1] + lty, MODE_TOP);
				break;
				case 1:
					drawBitmap(readyStrImg[5], Common.SEC_NOGEM_POS[1][0] + ltx,Common.SEC_NOGEM_POS[1][1] + lty, MODE_TOP);
			}
		}
	}
	
	/**
	 * Same latching as the other panels, with offsets 275, 155.
	 */
	private void onTouchNoGem(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			int ltx=275,lty=155;    //leftside
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (secKey[0] == -1) {
					for (int i = 0; i < Common.SEC_NOGEM_POS.length; i++) {
						if (isHit(tx, ty,
								ltx + Common.SEC_NOGEM_POS[i][0],
								lty + Common.SEC_NOGEM_POS[i][1],
								Common.SEC_NOGEM_POS[i][2],
								Common.SEC_NOGEM_POS[i][3])) {
							startSound(Sound.SOUND_22);
							secKey[0] = i;
							break;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (secKey[0] != -1) {
						if (!isHit(tx, ty,
								ltx + Common.SEC_NOGEM_POS[secKey[0]][0],
								lty + Common.SEC_NOGEM_POS[secKey[0]][1],
								Common.SEC_NOGEM_POS[secKey[0]][2],
								Common.SEC_NOGEM_POS[secKey[0]][3])) {
							secKey[0] = -1;
						}
				}
				break;
			case MotionEvent.ACTION_UP:
				secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * No-life panel at 275, 150 showing the time left to the next life.
	 */
	private void drawNoLife(int type) {
		int temptime;
		int ltx = 275, lty = 150;
		if(secTime < 300) {
			drawTranScaleImg(secLifeBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			// remaining time of the 30-minute life countdown, in milliseconds
			temptime = (int) (1800000L - (System.currentTimeMillis() - playLifeTime));
			temptime = temptime >= 1800000 ? 1800000 : temptime;
			drawBitmap(secLifeBackImg, ltx, lty, MODE_TOP);
			// Shown as mm:ss: 754000 ms left gives 754000 / 600000 = 1 and 754000 / 60000 % 10 = 2
			// for the minutes, and 754 % 60 = 34 for the seconds, so 12:34.
			drawBitmap(secLifeNum[temptime / 600000], 637, 337, MODE_TOP);
			drawBitmap(secLifeNum[(temptime / 60000) % 10], 680, 337, MODE_TOP);
			drawBitmap(secLifeNum[10], 725, 337, MODE_TOP);
			drawBitmap(secLifeNum[(temptime / 1000) % 60 / 10], 743, 337, MODE_TOP);
			drawBitmap(secLifeNum[(temptime / 1000) % 10], 789, 337, MODE_TOP);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[0], Common.SEC_NOLIFE_POS[0][0] + ltx, Common.SEC_NOLIFE_POS[0][1] + lty, MODE_TOP);
				break;
				case 1:
					drawBitmap(readyStrImg[3], Common.SEC_NOLIFE_POS[1][0] + ltx, Common.SEC_NOLIFE_POS[1][1] + lty, MODE_TOP);
			}
		}
	}
	
	/**
	 * Same latching as the other panels, with offsets 275, 150.
	 */
	private void onTouchNoLife(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			int ltx=275,lty=150;    //leftside
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (secKey[0] == -1) {
					for (int i = 0; i < Common.SEC_NOLIFE_POS.length; i++) {
						if (isHit(tx, ty,
								ltx + Common.SEC_NOLIFE_POS[i][0],
								lty + Common.SEC_NOLIFE_POS[i][1],
								Common.SEC_NOLIFE_POS[i][2],
								Common.SEC_NOLIFE_POS[i][3])) {
							startSound(Sound.SOUND_22);
							secKey[0] = i;
							break;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (secKey[0] != -1) {
					if (!isHit(tx, ty,
							ltx + Common.SEC_NOLIFE_POS[secKey[0]][0],
							lty + Common.SEC_NOLIFE_POS[secKey[0]][1],
							Common.SEC_NOLIFE_POS[secKey[0]][2],
							Common.SEC_NOLIFE_POS[secKey[0]][3])) {
						secKey[0] = -1;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * Start panel for secState 4 or 5; secState - 4 picks the layout row and the image set. Card
	 * icons are centred in 110 px slots, so 3 icons start at (1080 - 330) / 2 = 375. Cards not yet
	 * unlocked get a rocking marker driven by secFrame.
	 */
	private void drawReady(int type) {
		//画背景
		int id = Common.MAP_ID[mapid] - 1;
		int ltx = 0, lty = 0;
		if (secTime < 300) {
			drawTranScaleImg(readyBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(readyBackImg, 540, 360, MODE_MID_MID);
			//画文字
			drawBitmap(readyStrImg[6], Common.SEC_START_POS[secState - 4][0][0] + ltx, Common.SEC_START_POS[secState - 4][0][1] + lty, MODE_TOP);
			drawBitmap(readyStrImg[secState + 7 - 4], Common.SEC_START_POS[secState - 4][1][0] + ltx, Common.SEC_START_POS[secState - 4][1][1] + lty, MODE_TOP);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[0], Common.SEC_START_POS[secState - 4][0][0] + ltx, Common.SEC_START_POS[secState - 4][0][1] + lty, MODE_TOP);
				break;
				case 1:
					drawBitmap(readyStrImg[secState + 1 - 4], Common.SEC_START_POS[secState - 4][1][0] + ltx, Common.SEC_START_POS[secState - 4][1][1] + lty, MODE_TOP);
			}
		
			//画直升机 电池
			int ltx1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 110)) >> 1;
			for (int i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
				drawBitmap(addBatteryImg[Common.PLAY_START_INFO[id][i]], ltx1 + (i - 1) * 110, 360, MODE_LEFT_MID);
				if (!isLock[Common.PLAY_START_INFO[id][i]]) {
					if (secFrame > 8) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, 360 - (12 - secFrame) * 5, MODE_MID_MID);
					}else if (secFrame > 5) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, 360 - (secFrame - 6) * 5, MODE_MID_MID);
					}else if (secFrame > 2) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, (6 - secFrame) * 5, MODE_MID_MID);
					}else {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, secFrame * 5, MODE_MID_MID);
					}
				}
			}
		}
	}
	
	/**
	 * Buttons latch as usual. Card icons commit on press as 10 + i, and the slide-off check is
	 * skipped for them because secKey[1] is already set, which also keeps 10 + i from indexing the
	 * button table.
	 */
	private void onTouchReady0(MotionEvent event) {
		if (secTime == 300) {
			int id = Common.MAP_ID[mapid]-1;
			int tx = (int)((event.getX() - offsetx)/ratio);
			int ty = (int)((event.getY() - offsety)/ratio);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(secKey[0] == -1){
						int i;
						for (i = 0; i < Common.SEC_START_POS[0].length; i++) {
							if(isHit(tx, ty,
									Common.SEC_START_POS[0][i][0], Common.SEC_START_POS[0][i][1],
									Common.SEC_START_POS[0][i][2], Common.SEC_START_POS[0][i][3])){
								startSound(Sound.SOUND_22);
								secKey[0] = i;
								break;
							}
						}
						if(i == Common.SEC_START_POS[0].length){
							int ltx1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 110)) >> 1;
							int lty1 = 305;
							for (i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
								if (isHit(tx, ty, ltx1 + (i - 1) * 110, lty1, 110, 110)) {
									startSound(Sound.SOUND_22);
									secKey[0] = secKey[1] = i + 10;
									break;
								}
						    }
						}
					}
				break;
				case MotionEvent.ACTION_MOVE:
					if (secKey[0] != -1 && secKey[1] == -1) {
						if (!isHit(
								tx,
								ty,
								Common.SEC_START_POS[0][secKey[0]][0],
								Common.SEC_START_POS[0][secKey[0]][1],
								Common.SEC_START_POS[0][secKey[0]][2],
								Common.SEC_START_POS[0][secKey[0]][3])) {
							secKey[0] = -1;
						}
					}
				break;
				case MotionEvent.ACTION_UP:
					secKey[1] = secKey[0];
					break;
			}
		}
	}
	
	/**
	 * Same handling as onTouchReady0.
	 */
	private void onTouchReady1(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int)((event.getX() - offsetx)/ratio);
			int ty = (int)((event.getY() - offsety)/ratio);
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if(secKey[0] == -1){
					int i;
					for (i = 0; i < Common.SEC_START_POS[0].length; i++) {
						if(isHit(tx, ty,
								Common.SEC_START_POS[0][i][0], Common.SEC_START_POS[0][i][1],
								Common.SEC_START_POS[0][i][2], Common.SEC_START_POS[0][i][3])){
							startSound(Sound.SOUND_22);
							secKey[0] = i;
							break;
						}
					}
					if(i == Common.SEC_START_POS[0].length){
						int id = Common.MAP_ID[mapid]-1;
						int ltx1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 110)) >> 1;
						int lty1 = 305;
						for (i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
							if (isHit(tx, ty, ltx1 + (i - 1) * 110, lty1,
									110, 110)) {
								startSound(Sound.SOUND_22);
								secKey[0] = secKey[1] = i + 10;
								break;
							}
						}
					}
					
				}
			break;
			case MotionEvent.ACTION_MOVE:
				if (secKey[0] != -1 && secKey[1] == -1) {
					if (!isHit(
							tx,
							ty,
							Common.SEC_START_POS[0][secKey[0]][0],
							Common.SEC_START_POS[0][secKey[0]][1],
							Common.SEC_START_POS[0][secKey[0]][2],
							Common.SEC_START_POS[0][secKey[0]][3])) {
						secKey[0] = -1;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * Pause menu at 295, 160 with the pressed item highlighted.
	 */
	private void drawMiddleMenu(int type) {
		int ltx = 295, lty = 160;{
			if(secTime < 300) {
				drawTranScaleImg(secMenuBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
			}else {
				drawBitmap(secMenuBackImg, ltx, lty, MODE_TOP);
				switch (type) {
					case 0:
						drawBitmap(secMenuStrImg[0], Common.SEC_MENU_POS[0][0] + ltx, Common.SEC_MENU_POS[0][1] + lty, MODE_TOP);
					break;
					case 1:
						drawBitmap(secMenuStrImg[1], Common.SEC_MENU_POS[1][0] + ltx, Common.SEC_MENU_POS[1][1] + lty, MODE_TOP);
					break;
					case 2:
						drawBitmap(secMenuStrImg[2], Common.SEC_MENU_POS[2][0] + ltx, Common.SEC_MENU_POS[2][1] + lty, MODE_TOP);
					break;
				}
			}
			
		}
	}
	
	/**
	 * Lose panel at 151, 86; pressed buttons 0 and 1 use secIconImg 4 and 6.
	 */
	private void drawSecLose(int type){
		int ltx = 151, lty = 86;//leftside
		
		if(secTime < 300) {
			drawTranScaleImg(secLoseBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secLoseBackImg, ltx, lty, MODE_TOP);
			switch (type) {
				case 0:
				case 1:
					drawBitmap(secIconImg[type == 0 ? 4 : 6],
					Common.SEC_LOSE_POS[type][0] + ltx,
					Common.SEC_LOSE_POS[type][1] + lty,
					MODE_TOP);
				break;
			}
		}
	}
	
	/**
	 * Same latching as the other panels, with offsets 151, 86.
	 */
	private void onTouchLose(MotionEvent event) {
		
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			int ltx=151,lty=86;    //leftside
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (secKey[0] == -1) {
					for (int i = 0; i < Common.SEC_LOSE_POS.length; i++) {
						if (isHit(tx, ty,
								ltx + Common.SEC_LOSE_POS[i][0],
								lty + Common.SEC_LOSE_POS[i][1],
								Common.SEC_LOSE_POS[i][2],
								Common.SEC_LOSE_POS[i][3])) {
							startSound(Sound.SOUND_22);
							secKey[0] = i;
							break;
						}
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (secKey[0] != -1) {
					if (!isHit(tx, ty,
							ltx + Common.SEC_LOSE_POS[secKey[0]][0],
							lty + Common.SEC_LOSE_POS[secKey[0]][1],
							Common.SEC_LOSE_POS[secKey[0]][2],
							Common.SEC_LOSE_POS[secKey[0]][3])) {
						secKey[0] = -1;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	/**
	 * Star i grows from nothing to full size between 600 * i and 600 * (i + 1) ms, over effect
	 * frames (t - 600 * i) / 100 (0 to 5), then stays. Earned bonus icons follow in steps 3 to 5
	 * the same way.
	 */
	private void drawSecWin(int type){
		int ltx = 157, lty = 72;//leftside
		if(secTime >= 300) {
			drawBitmap(secWinBackImg, ltx, lty, MODE_TOP);
			for (int i = 0; i < winStar; i++) {
				if (secIndexTime < 600 * (i + 1) && secIndexTime > 600 * i) {
					drawScaleImg(secIconImg[0], 
							Common.SEC_STAR[i][0] + ltx, 
							Common.SEC_STAR[i][1] + lty, 
							(secIndexTime - 600 * i) * 1.0f / 600);
					drawBitmap(secIconEffectImg[(secIndexTime - 600 * i) / 100], 
							Common.SEC_STAR[i][0] + ltx,
							Common.SEC_STAR[i][1] + lty, 
							MODE_MID_MID);
				} else if (secIndexTime > 600 * (i + 1)) {
					drawBitmap(secIconImg[0], 
							Common.SEC_STAR[i][0] + ltx,
							Common.SEC_STAR[i][1] + lty, 
							MODE_MID_MID);
				}
			}
			for (int i = 0; i < iswin.length; i++) {
				if (secIndexTime > 600 * (i + 3) && iswin[i]) {
					if (secIndexTime < 600 * (i + 4)) {
						drawScaleImg(secIconImg[i + 1],
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								(secIndexTime - 600 * (i + 3)) * 1.0f / 600);
						drawBitmap(secIconEffectImg[(secIndexTime - 600 * (i + 3)) / 100],
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								MODE_MID_MID);

					} else {
						drawBitmap(secIconImg[i + 1], 
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								MODE_MID_MID);
					}
				}
			}
			switch (type) {
				case 0:
				case 1:
					drawBitmap(secIconImg[type != 0 ? 5 : 4],
							Common.SEC_WIN_POS[type][0] + ltx,  
							Common.SEC_WIN_POS[type][1] + lty, 
							MODE_TOP);
					break;
			}
		}else {
			drawTranScaleImg(secWinBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}
	}
    
    /**
     * Buttons are relative to 157, 72, the win panel's corner.
     */
    private void onTouchWin(MotionEvent e) {
        if(secTime != 300) {
            return;
        }
        int x = (int) ((e.getX() - offsetx) / ratio);
        int y = (int) ((e.getY() - offsety) / ratio);
        int secTemp = 157;
        int secTemp1 = 72;
        switch(e.getAction()) {
        case MotionEvent.ACTION_UP:
            secKey[1] = secKey[0];
            break;
        case MotionEvent.ACTION_MOVE:
            //在选中状态下
            if (secKey[0] != -1) {
                if (!isHit(x, y,
                        Common.SEC_WIN_POS[secKey[0]][0] + secTemp,
                        Common.SEC_WIN_POS[secKey[0]][1] + secTemp1,
                        Common.SEC_WIN_POS[secKey[0]][2], Common.SEC_WIN_POS[secKey[0]][3])) {
                    secKey[0] = -1;
                }
            }
            break;
        case MotionEvent.ACTION_DOWN:
            if (secKey[0] == -1) {
                for (int i = 0; i < Common.SEC_WIN_POS.length; i++) {
                    if (isHit(x, y,
                            Common.SEC_WIN_POS[i][0] + secTemp,
                            Common.SEC_WIN_POS[i][1] + secTemp1,
                            Common.SEC_WIN_POS[i][2], Common.SEC_WIN_POS[i][3])) {
                        startSound(Sound.SOUND_22);
                        secKey[0] = i;
                        break;
                    }
                }
            }
            break;
        }
    }
    
    /**
     * Buttons are relative to 295, 160, matching drawMiddleMenu.
     */
    private void onTouchMiddleMenu(MotionEvent e) {
        if(secTime != 300) {
            return;
        }
        int x = (int) ((e.getX() - offsetx) / ratio);
        int y = (int) ((e.getY() - offsety) / ratio);
        int temp = (240 + 55);
        int secTemp1 = 160;
        switch (e.getAction()) {
        case MotionEvent.ACTION_UP:
            secKey[1] = secKey[0];
            break;
        case MotionEvent.ACTION_MOVE:
            //在选中状态下
            if (secKey[0] != -1) {
                if (!isHit(x, y,
                        Common.SEC_MENU_POS[secKey[0]][0] + temp,
                        Common.SEC_MENU_POS[secKey[0]][1] + secTemp1,
                        Common.SEC_MENU_POS[secKey[0]][2], Common.SEC_MENU_POS[secKey[0]][3])) {
                    secKey[0] = -1;
                }
            }
            break;
        case MotionEvent.ACTION_DOWN:
            if (secKey[0] != -1) {
                return;
            }
            for (int i = 0; i < Common.SEC_MENU_POS.length; i++) {
                if (isHit(x, y,
                        Common.SEC_MENU_POS[i][0] + temp,
                        Common.SEC_MENU_POS[i][1] + secTemp1,
                        Common.SEC_MENU_POS[i][2], Common.SEC_MENU_POS[i][3])) {
                    startSound(Sound.SOUND_22);
                    secKey[0] = i;
                    break;
                }
            }
            break;
        }
    }
    
    /**
     * Empties the depth list without touching its entries.
     */
    private void resetLayout() {
        layoutLen = 0;
    }
    
    /**
     * 判断地图上是否有敌方炮台
     */
    private boolean isEnemyBattery() {
        // True when any cell holds a built tower (id 0 to 99).
        for (int i = 0; i < mapBattery.length; i++) {
            for (int j = 0; j < mapBattery[i].length; j++) {
                if (mapBattery[i][j].id >= 0 && mapBattery[i][j].id < 100) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 增加或减少魔晶数量
     * @param  gem 正数增加魔晶  负数减少魔晶
     * @return 魔晶不足时返回 false
     */
    public boolean addGem(int gem) {
        // Zero and positive amounts always succeed; adding 30000 leaves 9999.
        if(gem < 0) {
            if(playGem < -gem) {
                return false;
            }
        }
        if(gem > 0) {
            resetSound(Sound.SOUND_55);
        }else{
            resetSound(Sound.SOUND_55);
        }
        playGem += gem;
        if(playGem >= 9999) {
            playGem = 9999;
        }
        return true;
    }
    
    /** 增加小子弹 */
    public void addSmallBullet(int x, int y, int dst) {
        // Turns the heading by 270 degrees (30 becomes 300) and starts the fragment at age 0.
        dst = (dst + 270) % 360;
        smallVec.addElement(new int[] { x, y, dst, 0 });
    }
    
    /**
     * Tutorial highlight for steps 1, 4 and 7, pulsing with teachframe: alpha 255 - (5 - frame) *
     * 32, so frame 0 gives 95 and frame 4 gives 223.
     */
    private void drawTeachBack() {
        if(teachID != 0) {
            return;
        }
        switch (teachIndex) {
        case 1:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[1][0],
                    Common.TEACH_POS[1][1], MODE_MID_MID);
            setAlpha(255);
            break;
        case 4:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[1][0],
                    Common.TEACH_POS[1][1], MODE_MID_MID);
            setAlpha(255);
            break;
        case 7:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[3][0],
                    Common.TEACH_POS[3][1], MODE_MID_MID);
            setAlpha(255);
            break;
        }
    }
    
    /**
     * The tutorial panel slides by teachtime. Each step shows its images and a pointer that moves
     * 5 px per frame. Steps 3 and 6 bring in three images one after another, each sliding in from
     * 300 px to the right over 3 frames.
     */
    private void drawTeach() {
        if(teachID != 0) {
            return;
        }
        drawBitmap(teachBackImg[1], Common.TEACH_POS[0][0] + teachtime + 200,
                Common.TEACH_POS[0][1] + 104, MODE_TOP);
        
        drawBitmap(teachBackImg[0], Common.TEACH_POS[0][0] + teachtime,
                Common.TEACH_POS[0][1], MODE_MID_MID);
        
        switch (teachIndex) {
        case 0:
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0] + teachtime,
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            break;
        case 1:
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            drawBitmap(teachImg[1], Common.TEACH_POS[1][0] + teachframe * 5, Common.TEACH_POS[1][1] + teachframe * 5, MODE_TOP);
            
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            break;
        case 2:
            drawBitmap(teachImg[1], createBaX + 52 + teachframe * 5, createBaY + 45 + teachframe * 5, MODE_TOP);
            
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            break;
        case 3:
            // 三张图依次从右侧滑入
            drawBitmap(teachImg[3], Common.TEACH_POS[0][0] + (teachframe > 3 ? 0 : (3 - teachframe) * 100),
                    Common.TEACH_POS[0][1] - 10, MODE_MID_BOTTOM);
            drawBitmap(teachImg[4], Common.TEACH_POS[0][0] + (teachframe < 3 ? 1000 : teachframe > 6 ? 0 : (6 - teachframe) * 100),
                    Common.TEACH_POS[0][1], MODE_MID_TOP);
            drawBitmap(teachImg[5], Common.TEACH_POS[0][0] + (teachframe < 6 ? 1000 : teachframe > 9 ? 0 : (9 - teachframe) * 100),
                    Common.TEACH_POS[0][1] + 60, MODE_MID_TOP);
            break;
        case 4:
            drawBitmap(teachImg[1], Common.TEACH_POS[1][0] + teachframe * 5, Common.TEACH_POS[1][1] + teachframe * 5, MODE_TOP);
            
            drawBitmap(teachImg[6], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            break;
        case 5:
            drawBitmap(teachImg[6], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            
            drawBitmap(teachImg[1], Common.TEACH_POS[2][0] + teachframe * 5, Common.TEACH_POS[2][1] + teachframe * 5, MODE_TOP);
            break;
        case 6:
            drawBitmap(teachImg[7], Common.TEACH_POS[0][0] + (teachframe > 3 ? 0 : (3 - teachframe) * 100),
                    Common.TEACH_POS[0][1] - 10, MODE_MID_BOTTOM);
            drawBitmap(teachImg[8], Common.TEACH_POS[0][0] + (teachframe < 3 ? 1000 : teachframe > 6 ? 0 : (6 - teachframe) * 100),
                    Common.TEACH_POS[0][1], MODE_MID_TOP);
            
            drawBitmap(teachImg[9], Common.TEACH_POS[0][0] + (teachframe < 6 ? 1000 : teachframe > 9 ? 0 : (9 - teachframe) * 100),
                    Common.TEACH_POS[0][1] + 60, MODE_MID_TOP);
            break;
        case 7:
            drawBitmap(teachImg[10], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], MODE_MID_MID);
            
            drawBitmap(teachImg[1], Common.TEACH_POS[3][0] + teachframe * 5, Common.TEACH_POS[3][1] + teachframe * 5, MODE_TOP);
            break;
        }
    }
    
    /**
     * Step 0 slides the panel in at 2 px per unit of atTime. Steps 3 and 6 move on after 30
     * frames. Step 8 slides the panel out and ends the tutorial, and only step 8 returns true.
     */
    public boolean teachRun() {
        if(teachID != 0) {
            return false;
        }
        switch(teachIndex) {
        case 0:
            teachtime -= atTime * 2;
            if(teachtime < 0) {
                teachtime = 0;
                teachIndex = 1;
                teachframe = 0;
            }
            break;
        case 1:
        case 2:
        case 4:
        case 5:
            teachframe += atFrame;
            teachframe %= 5;
            break;
        case 3:
        case 6:
            teachframe += atFrame;
            if(teachframe > 30) {
                teachframe = 0;
                teachIndex = teachIndex == 3 ? 4 : 7;
            }
            break;
        case 7:
            teachframe += atFrame;
            teachframe %= 5;
            break;
        case 8:
            teachtime += atTime * 2;
            if(teachtime >= 1000) {
                teachtime = 1000;
                teachID = -2;
            }
            return true;
        }
        
        return false;
    }
    
    private void resetArrow() {
        // Sets up the path arrows for the wave about to start; after the last wave it only sets
        // isArrow.
        int mapid = Common.MAP_ID[this.mapid] - 1;
        isArrow = true;
        arrowTime = 0;
        int temp = 50;
        if(playBo == mapEnemy.length) {
            return;
        }
        int arrowjisuan = mapEnemy[playBo][0][6] == 0 ? mapDist0 : mapDist1;
        arrowMapID = mapEnemy[playBo][0][6];
        // Duration is twice the road length plus 300 ms, with one arrow per 50 px: a 1000 px road
        // gives 20 arrows over 2300 ms.
        ARROW_MAX_TIME = arrowjisuan * 2 + 300;
        arrowRoad = new byte[arrowjisuan / temp];
        if(arrowMapID == 0) {
            int gzIndex = 0;
            int gzd = 0;
            for(int qi = 0; qi < roadPos.length - 1; qi++) {
                gzd += getDistance(roadPos[qi][0], roadPos[qi][1],
                        roadPos[qi + 1][0], roadPos[qi + 1][1]);
                // Arrows whose distance i * 50 falls within the road covered so far take this
                // segment's direction.
                for (int ll = gzIndex; ll < arrowRoad.length; ll++) {
                    if(ll * temp < gzd) {
                        arrowRoad[ll] = getMapDir(roadPos[qi][0], roadPos[qi][1],
                                roadPos[qi + 1][0], roadPos[qi + 1][1]);
                        gzIndex = ll + 1;
                    }
                }
            }
        } else {
            int gzIndex = 0;
            int gzd = 0;
           
            for (int qi = 0; qi < Common.BOSS_ROAD[mapid].length - 1; qi++) {
                gzd += getDistance(Common.BOSS_ROAD[mapid][qi][0], Common.BOSS_ROAD[mapid][qi][1],
                        Common.BOSS_ROAD[mapid][qi + 1][0], Common.BOSS_ROAD[mapid][qi + 1][1]);
                for (int ll = gzIndex; ll < arrowRoad.length; ll++) {
                    if (ll * temp < gzd) {
                        
                        arrowRoad[ll] = getMapDir(Common.BOSS_ROAD[mapid][qi][0], Common.BOSS_ROAD[mapid][qi][1],
                                Common.BOSS_ROAD[mapid][qi + 1][0], Common.BOSS_ROAD[mapid][qi + 1][1]);
                        gzIndex = ll + 1;
                    }
                }
            }
        }
        
    }
    
    /**
     * 0 left, 1 right, 2 up, 3 down; a change in x takes precedence over y.
     */
    private byte getMapDir(int nowx, int nowy, int nextx, int nexty) {
        if (nowx < nextx) {
            return 1;
        } else if (nowx > nextx) {
            return 0;
        } else if (nowy > nexty) {
            return 2;
        } else {
            return 3;
        }
    }
    
    /** 
     * 到达此地图的宝宝数
     */
    private int getBabyMapNum(int mapIndex) {
        // Counts babies whose mapIndex equals the page; page 100 counts the waiting babies.
        int temp = 0;
        for(int i = 0; i < allBaby.length; i++) {
            if(allBaby[i].mapIndex == mapIndex) {
                temp++;
            }
        }
        return temp;
    }
    
    /** 得到幸运卡数 */
    public int getCardLuckNum() {
        // Number of unlocked cards.
        int luckCard = 0;
        
        for(int i = 0; i < isLock.length; i++) {
            if(isLock[i]) {
                luckCard++;
            }
        }
        return luckCard;
    }
    
    /** 添加宝宝 */
    public void addBaby(int babyState) {
        // At most one baby per run: only if none was dropped yet, the baby is on no page, and
        // getRandom(0, 1000) is at most 10. The baby then waits in babyCarID and notice 4 shows.
        if(isHasBaby && allBaby[babyState].mapIndex < 0 && getRandom(0, 1000) <= 10) {
            allBaby[babyState].setMapIndex(100);
            babyCarID.add(new int[] { babyState });
            isHasBaby = false;
            
            setPlayInfo(4);
        }
    }
    
    /** 添加宝宝魔晶 */
    public void addBabyGem(short babyMapIndex, short startX, short startY, short random) {
        // Up to 600 gems are kept; later drops are ignored.
        if (babyGem.size() < 600) {
            babyGem.addElement(new short[] { babyMapIndex, startX, startY, (short) -1, 0, random });
        }
    }
    
    
    /** 
     * 显示提示信息
     * @param num 提示图片编号
     */
    public void setPlayInfo(int num) {
        // Notice 1 is suppressed while an imgid 7 decor remains. A notice takes the first free
        // slot, and with all five busy it is dropped.
        if(num == 1) {
            for (int i = 0; i < decorVec.size(); i++) {
                if (decorVec.elementAt(i).imgid == 7) {
                    return;
                }
            }
        }        
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                startSound(Sound.SOUND_62);
                playInfoPos[i][0] = num;
                playInfoPos[i][1] = 0;
                break;
            }
        }
    }
    
    public void onTimerPlayInfo() {
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                // 无数据
                continue;
            }
            // Each notice lives 5000 ms.
            playInfoPos[i][1] += atTime;
            if (playInfoPos[i][1] >= 5000) {
                playInfoPos[i][0] = -1;
            }
        }
    }
    
    public void drawPlayInfo() {
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                // 无数据
                continue;
            }
            // Each slot sits 120 px above the previous one. A notice slides up from the bottom
            // during its first second, holds until 4 s and fades out by 5 s.
            if(playInfoPos[i][1] >= 4000) {
                // 四到五秒淡出
                setAlpha((5000 - playInfoPos[i][1]) * 255 / 1000);
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 440 - i * 120,
                        MODE_TOP);
                setAlpha(255);
            } else if(playInfoPos[i][1] >= 1000) {
                // 一到四秒停留
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 440 - i * 120,
                        MODE_TOP);
            } else {
                // 零到一秒滑入
                int temp = 280 + i * (120);
                temp = (temp * playInfoPos[i][1] / 1000);
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 720 - temp,
                        MODE_TOP);
            }
        }
    }
    
    
    
    public void resetSound(int soundid) {
        // Both sound flags are passed with every call.
        sound.reSet(soundid,isSound[0],isSound[1]);
    }
    
    public void startSound(int soundid) {
        sound.start(soundid,isSound[0],isSound[1]);
    }
    
    public void pauseSound(int soundid)
    {
        if(sound!=null)
        {
            sound.paused(soundid);
        }
        
    }

    public void showToast(String bz){
        // Hands the text to toastHandler with message 1.
        toastStr = bz;
        toastHandler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(BaseResponse arg0) {
        // errCode 0 adds 30000 gems, which addGem caps at 9999.
        switch (arg0.errCode) {
            case 0:
                addGem(30000);
                break;
        }
    }
    
    @Override
    public void telecomResult(int res)
    {
        // Purchase results: 0, 2 and 4 add 800, 2400 and 5000 gems; 1 adds a baby page; 3 and 5
        // add 3 and 10 bag items. Progress is saved afterwards.
        switch (res) {
        case 0:
            addGem(800);

            break;
        case 1:
            babyMapNum++;
            break;
        case 2:
            addGem(2400);
            break;
        case 3:
            babyBaoNum+=3;
            break;
        case 4:
            addGem(5000);
            break;
        case 5:
            babyBaoNum+=10;
            break;
        default:
            break;
        }
        saveRms();
        
    }
    
    public void TianyiResult(int res)
    {
        // Same rewards as telecomResult, then a save.
        switch (res) {
        case 0:
            addGem(800);

            break;
        case 1:
            babyMapNum++;
            break;
        case 2:
            addGem(2400);
            break;
        case 3:
            babyBaoNum+=3;
            break;
        case 4:
            addGem(5000);
            break;
        case 5:
            babyBaoNum+=10;
            break;
        default:
            break;
        }
        saveRms();
        
    }
    
    public void zhengbanjihuo()
    {
        // Records activation, saves and confirms with a toast.
        m_isjihuo = 1;
        saveRms();
        showToast("正版激活成功！");
    }
}
