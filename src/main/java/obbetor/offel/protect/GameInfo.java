/*
 * Provides an abstract game surface that draws every frame into an off-screen bitmap at a fixed
 * 1080x720 logical size and then copies it, scaled and centred, to the device screen. The
 * constructor computes one uniform scale ratio and the centring offsets, then creates the RGB_565
 * buffer, its canvas and the shared paint. Each static draw helper works on that shared buffer and
 * paint, and all but drawLine and the unanchored pivot arguments multiply logical coordinates by
 * the ratio; drawScreen copies the buffer to the screen. GameThread drives the loop: it updates,
 * times the pass, advances the animation tick and calls the subclass's onTimer and drawGame. Asset
 * loading scales images by the same ratio, and platformType selects the logo screens, about image,
 * exit flow and store or sharing calls.
 */
package obbetor.offel.protect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.sina.weibo.sdk.WeiboSDK;
import com.sina.weibo.sdk.api.IWeiboAPI;
import com.sina.weibo.sdk.api.IWeiboHandler;
import com.sina.weibo.sdk.api.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.Weibo;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public abstract class GameInfo extends SurfaceView implements IWeiboHandler.Response{

	/**
	 * Logical design resolution. Callers pass coordinates in this space and the helpers convert
	 * them to buffer pixels through ratio.
	 */
	public static final int LCD_WIDTH = 1080;
	public static final int LCD_HEIGHT = 720;
	//文字锚点
	public static final byte MODE_TOP = 0;
	/**
	 * Anchor codes that say which point of the text or image the given coordinate marks.
	 * drawString has no case for MODE_LEFT_BOTTOM (6), so that code leaves the point on the left
	 * end of the baseline, like any unknown code.
	 */
	public static final byte MODE_MID_TOP = 1;
	public static final byte MODE_RIGHT = 2;
	public static final byte MODE_LEFT_MID = 3;
	public static final byte MODE_MID_MID = 4;
	public static final byte MODE_RIGHT_MID = 5;
	public static final byte MODE_LEFT_BOTTOM = 6;
	public static final byte MODE_MID_BOTTOM = 7;
	public static final byte MODE_RIGHT_BOTTOM = 8;
	//平台类型
	public static final int TYPE_NONE = 0,
							TYPE_MOBILE = 1,	//移动
							TYPE_MEDIA = 2,		//自媒体
							TYPE_MM = 3,
							TYPE_TELECOM = 4,	//电信自行结算平台
							TYPE_WO = 5,		//联通
							TYPE_T = 6,			//电信通道
							TYPE_TianYi = 7,	//电信天翼空间
							TYPE_YOUFU = 8,   //游付通
							TYPE_AIYOUXI = 9;	//爱游戏
	/**
	 * Buffer size in device pixels and the letterbox offsets it is drawn at. For a 1920x1080
	 * screen, ratio is 1.5, actW 1620, actH 1080, offsetx (1920-1620)>>1 = 150 and offsety 0.
	 */
	public static int actW = 0,
					  actH = 0,
					  offsetx = 0,
					  offsety = 0;
	/**
	 * Smaller of the two axis ratios, so the whole 1080x720 area fits on screen without
	 * distortion.
	 */
	public static float ratio = 0.0F;
	/**
	 * Milliseconds per animation tick used by the frame counter in GameThread. It starts at 100
	 * and is changed only through setThreadFrame.
	 */
	private static int nextFrameTime = 100;
	public static float FONT_WIDTH = 0.0F,FONT_HEIGHT = 0.0F;

	  //帧的时间值 及帧标记
	  public static int atFrame = 0,
						atTime = 0;
	  //上一帧的赋值
	  public static int nextframeindex = 0;
	  
	  /**
	   * Time the previous loop pass started. Zero means there was no previous pass, so the first
	   * pass after a new GameThread adds no time.
	   */
	  private static long threadStartTime = 0;
	  /**
	   * Game time in milliseconds, built from gaps between loop passes. Gaps of 1000 ms or more
	   * are dropped, so a pause does not cause a burst of catch-up ticks.
	   */
	  protected static long threadTime = 0;
	  
	  private static Random rand = new Random();
	  public static Paint gamePaint = null;//画笔
	  public static Canvas bufferCanvas = null;//画布
	  private static Bitmap bufferMap = null;//缓冲图
	  /**
	   * Scratch rectangle that getStrW and getStrH overwrite on every measurement.
	   */
	  public static Rect strRect = new Rect();//文字矩阵
	  /**
	   * Matrix that each transform draw resets and rebuilds before use.
	   */
	  private static Matrix bmpm = new Matrix();
	  
	  private GameActivity act = null;

	  /**
	   * Loop condition of GameThread; clearing it ends the loop after the current pass.
	   */
	  public static boolean threadrun = true;//线程开关
	  /**
	   * When set, the next loop pass opens the exit flow and then ends the thread.
	   */
	  public static boolean isexit = false;//退出标记

	  /**
	   * Two sound flags. initGameLogo sets both to true and, on the mobile platform, clears both
	   * when the store SDK reports music disabled.
	   */
	  public static boolean[] isSound = new boolean[2];

	  /**
	   * One of the TYPE_ codes. setPlatformType sets it, and the logo, about, exit and web methods
	   * switch on it.
	   */
	  public static int platformType = 0;
	  
	  /**
	   * Duration of the last loop pass in milliseconds, measured from after the update call
	   * through onTimer, drawGame and the 5 ms sleep.
	   */
	  public static int m_delTime;

	  protected static final boolean imgIsDat = true;//false是png
	  
	  //游戏计数器
	  public static long m_iGameTime;

	  /**
	   * Milliseconds the current logo image has been shown. The logo advances once this passes
	   * 2000.
	   */
	  private int logotime = 0;
	  private Bitmap logoImg = null;
	  /**
	   * Number appended to "logo" to form the asset name of the current logo image.
	   */
	  private int logoIndex = 0;
	  //移动gamelogo
	  boolean islogoend = false;
	  //电信gamelogo
	  private int telecomIndex = 0;
	  private int telecomTime = 0;
	  int telecomsmsID = 0;
	  
	  /**
	   * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	   * creates the view. Another thread sets toastStr and sends a message with what = 1 to show a
	   * short toast on that thread. Other message codes are ignored.
	   */
	  public Handler toastHandler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
				switch (what) {
					case 1:
						Toast.makeText(act, toastStr, Toast.LENGTH_SHORT).show();
						break;
				}
				super.handleMessage(msg);
			}
		};
		/**
		 * Read when the message is handled, not when it is sent, so it must be set before sending.
		 */
		public String toastStr;
	
		//新浪sina 开发者key
	private static String sinaAppKey = "YOUR_SINA_APP_KEY";
	private static String sinaRediRect_url = "http://www.studio.example/";
	/**
	 * Permission list handed to Weibo.getInstance together with the key and redirect address.
	 */
	public static final String SCOPE = "email,direct_messages_read,direct_messages_write," +"friendships_groups_read,friendships_groups_write,statuses_to_me_read," + "follow_app_official_microblog";
	private static Weibo sinaWeiBo = null;
	public static IWeiboAPI sinaAPI = null;
	private static Oauth2AccessToken accesToken = null;
	
	//图片格式  png  为了统一图片格式 将png 前的固定字节去掉
	private static byte[] imgHead = {' ',' '};
	/**
	 * Sixteen bytes written before, and twelve bytes written after, the body of a .dat image whose
	 * flag byte is nonzero.
	 */
	private static final byte[] HEAD = {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82};
	private static final byte[] TAIL = {0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};
	
	//天翼空间计费字段
	int tid = 0;
	/**
	 * Labels in pairs, index-aligned with the six values in tMoney.
	 */
	String[] tInfoStr = {"800宝石","添加一个场景",
			 "2400宝石","2个包子",
			 "5000宝石","10个包子"
			};
	long[] tMoney = {200,200,400,200,600,400};
	
	/**
	 * Image cache keyed by orName. myCreateImage fills it only when the key is absent, and
	 * getMyBitmap reads it and bumps the entry's m_count.
	 */
	public static Map<String, myBitmap> m_myMap = new HashMap<String, myBitmap>();
	
	/**
	 * 初始化
	 * @param gameact
	 * @param w
	 * @param h
	 */
	public GameInfo(GameActivity gameact, int w, int h) {
		super(gameact);
		this.act = gameact;
		// Using the minimum keeps the aspect ratio. On a 1280x720 screen ratioX is about 1.185 and
		// ratioY is 1.0, so ratio is 1.0 and the picture gets 100-pixel bars on the left and
		// right.
		float ratioX = (float)w/(float)GameInfo.LCD_WIDTH;
		float ratioY = (float)h/(float)GameInfo.LCD_HEIGHT;
		GameInfo.ratio = Math.min(ratioX, ratioY);
		
		GameInfo.actW = (int) (GameInfo.ratio*GameInfo.LCD_WIDTH);
		GameInfo.actH = (int) (GameInfo.ratio*GameInfo.LCD_HEIGHT);
		GameInfo.offsetx = (w-GameInfo.actW)>>1;
		GameInfo.offsety = (h-GameInfo.actH)>>1;
		
		
		// RGB_565 has no alpha channel, so the buffer is opaque. drawScreen copies it straight
		// over the black fill.
		GameInfo.bufferMap = Bitmap.createBitmap(GameInfo.actW, GameInfo.actH, Bitmap.Config.RGB_565);
		GameInfo.bufferCanvas = new Canvas(GameInfo.bufferMap);
		// A filter that clears no flags and sets anti-aliasing and bitmap filtering on every draw
		// into the buffer, whatever paint the caller uses.
		GameInfo.bufferCanvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
		GameInfo.gamePaint = new Paint();
		GameInfo.gamePaint.setAntiAlias(true);    //消除锯齿
		GameInfo.gamePaint.setTextAlign(Paint.Align.LEFT);
		// Must run after ratio is computed and gamePaint exists, since setPaintSize uses both and
		// does nothing while the paint is null.
		GameInfo.setPaintSize(20);
		
		// Sets up the Weibo authorization client used by sendSinaShare, and the API object used by
		// sendSina.
		sinaWeiBo = Weibo.getInstance(sinaAppKey,
				sinaRediRect_url, SCOPE);
		sinaAPI = WeiboSDK.createWeiboAPI(gameact, sinaAppKey);
		// Passes the launching intent so any Weibo response carried by it reaches this view's
		// IWeiboHandler.Response callback.
		sinaAPI.responseListener(gameact.getIntent(), this);
	}
	
	/**
	 * Callbacks for the authorization dialog opened by sendSinaShare. Cancel, error and exception
	 * restart the game loop through startThread. On completion the loop is not restarted here; the
	 * token is built from the bundle and the share is sent only while the session is valid.
	 */
	class sinaDialogListener implements WeiboAuthListener {

        @Override
        public void onCancel() {
        	startThread();
        	System.err.println("直接退出了");
        }

        @Override
        public void onComplete(Bundle values) {
            String toKen = values.getString("access_token");
            String expires_in = values.getString("expires_in");
            accesToken = new Oauth2AccessToken(toKen, expires_in);
            if (accesToken.isSessionValid()) {
                sendSina();
            }
        }

        @Override
        public void onError(WeiboDialogError error) {
        	startThread();
            Toast.makeText(GameInfo.this.act,
                    "Error:" + error.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onWeiboException(WeiboException exception) {
        	startThread();
            Toast.makeText(GameInfo.this.act,
                    "Exception:" + exception.getMessage(), Toast.LENGTH_LONG)
                    .show();
        }
    }
	
	/**
	 * 退出游戏对话框
	 */
	public void DialogExit(){
		// The mobile branch hands exit to the store SDK: confirming resets the game, clears
		// GameActivity.gamecanvas and finishes the activity, and cancelling clears isexit and
		// restarts the loop. The other branch turns the calling thread into a Looper thread so it
		// can host the dialog. Looper.loop then blocks that thread; "是" ends the process with
		// System.exit(0), and "否" clears isexit and starts a new game thread. Looper.prepare
		// throws if the thread already has a Looper, so this must run on a thread that has none,
		// such as a fresh GameThread.
		if(isMobile()){	
			GameInterface.exit(act, new GameInterface.GameExitCallback() {
				@Override
				public void onConfirmExit() {
					resetGame();
					GameActivity.gamecanvas = null;
					act.finish();
				}
				@Override
				public void onCancelExit() {
					isexit = false;
					startThread();
				}
						
				});
		}
		else{
				Looper.prepare();
				AlertDialog.Builder buider = new AlertDialog.Builder(act);
				buider.setMessage("确定退出游戏?");
				buider.setCancelable(false);
				buider.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						System.exit(0);
					}
				});
				buider.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						isexit = false;
						startThread();
					}
				});
				AlertDialog ad = buider.create();
				ad.setOwnerActivity(act);	
				ad.show();
				Looper.loop();
			}
	}
	
	/**
	 * Called after a dialog or share flow closes to resume the game. The exit path and the share
	 * callbacks rely on it to start a new loop.
	 */
	public abstract void startThread();
	
	/**
	 * 新线程
	 *
	 */
	class GameThread extends Thread{
		public GameThread(){
			// Resetting the start time makes the first pass after a restart add no elapsed time.
			// This is why the loop resumes without a jump after a dialog.
			threadStartTime = 0;
			m_iGameTime = 0;
		}
	public void run(){
		while(threadrun){
			
			// Runs before the exit check and before starttime is taken, so its time is not counted
			// in atTime or m_delTime.
			GameActivity.m_test.m_updateEvent.update();
			
			if(isexit){
				// DialogExit may block this thread in Looper.loop. The break keeps the loop from
				// running again once it returns.
				DialogExit();
				break;
			}
			long starttime = System.currentTimeMillis();
			// Adds only gaps under one second. If the previous pass started at 10000 and this one
			// at 10016, atTime is 16 and threadTime grows by 16. A 1500 ms gap adds nothing and
			// leaves atTime at its previous value.
			if(threadStartTime!=0&&starttime-threadStartTime<1000){
				atTime = (int) (starttime-threadStartTime);//上一帧的时间
				threadTime += atTime;
			}
			// Advances nextframeindex past threadTime and raises atFrame for this pass only. With
			// nextFrameTime 100, index 2 and threadTime 250, the index moves to 3 (300 ≥ 250) and
			// atFrame becomes 1. On the next pass with threadTime 266, 300 < 266 fails, so atFrame
			// is 0. Several ticks missed in one pass still give a single atFrame of 1.
			if(nextframeindex*nextFrameTime<threadTime){//得到上一帧的赋值  通过多少换算一帧
				while(nextframeindex*nextFrameTime<threadTime){
					nextframeindex++;
				}
				atFrame = 1;
			}else
				atFrame = 0;
			threadStartTime = starttime;
			m_iGameTime ++;
			onTimer();
			drawGame();
			try{
				// A short sleep on each pass so the loop does not spin without pause; it is
				// included in m_delTime.
				Thread.sleep(5);
			}catch (Exception e) {
				e.printStackTrace();
			}
			m_time0 = System.currentTimeMillis();
			m_delTime = (int) (m_time0 - starttime);
		}
	}
	}

	public long m_time0;

	public abstract void onTimer();//画布上的动态元素

	public abstract void drawGame();//画布所有组件

	//-------------------------------------------------- 各种效果
	public static void setAlpha(int alpha)
	{
		// The alpha stays on the shared paint, so it affects every later draw until reset.
		GameInfo.gamePaint.setAlpha(alpha);
	}
	public void setPaintW(float w)//画笔宽度
	{
		GameInfo.gamePaint.setStrokeWidth(w);
	}
	/**
	 * Unlike most helpers, this one uses the coordinates as buffer pixels with no ratio applied.
	 * The stroke width comes from setPaintW.
	 */
	public void drawLine(int x, int y, int endX, int endY, int color)//画线
	{
		GameInfo.gamePaint.setColor(color);
		GameInfo.bufferCanvas.drawLine(x, y, endX, endY, GameInfo.gamePaint);
	}
	/**
	 * 动画帧时间
	 * @param frametime
	 */
	public void setThreadFrame(int frametime)//帧方法每个被动现象  标记帧时间
	{
		// Restarts the tick count from zero with a new tick length, so atFrame fires again after
		// frametime milliseconds of game time.
		nextframeindex = 0;
		nextFrameTime = frametime;
		threadTime = 0;
	}
	/**
	 * 设置字体高
	 * @param size
	 */
	public static final void setPaintSize(int size)
	{
		// Size is in logical units and is truncated to whole pixels. With ratio 1.5, size 20 gives
		// 30. Null paint or a size of zero or less leaves the current size unchanged.
		if(GameInfo.gamePaint != null && size > 0)
		{
			GameInfo.FONT_WIDTH = GameInfo.FONT_HEIGHT = (int)(GameInfo.ratio * size);
			GameInfo.gamePaint.setTextSize(FONT_WIDTH);
		}
	}

	/**
	 * 文字
	 */
	public static final void drawString(String text, int color, int baseX, int baseY, int mode)//写文字
	{
		// drawText places y on the baseline. The top-anchored modes add FONT_HEIGHT and the middle
		// modes add half of it, while the width shift uses the measured glyph width. For
		// MODE_MID_MID with ratio 1, x 300 and a text width of 90, the text starts at x 255. The
		// width depends on the current text size, so call setPaintSize before measuring and
		// drawing.
		int x = (int) (baseX*GameInfo.ratio);
		int y = (int) (baseY*GameInfo.ratio);
		if(text == null || GameInfo.gamePaint == null || bufferCanvas == null)
		{
			System.err.println("drawString is null");
		}
		GameInfo.gamePaint.setColor(color);
		int w = getStrW(text);
		switch(mode){
		case GameInfo.MODE_TOP:
			y += GameInfo.FONT_HEIGHT;
			break;
		case GameInfo.MODE_MID_TOP:
			x -= w>>1;
			y += GameInfo.FONT_HEIGHT;
			break;
		case GameInfo.MODE_RIGHT:
			x -= w;
			y += GameInfo.FONT_HEIGHT;
			break;
		case GameInfo.MODE_LEFT_MID:
			y += GameInfo.FONT_HEIGHT/2;
			break;
		case GameInfo.MODE_MID_MID:
			x -= w>>1;
			y += GameInfo.FONT_HEIGHT/2;
			break;
		case GameInfo.MODE_RIGHT_MID:
			x -= w;
			y += GameInfo.FONT_HEIGHT/2;
			break;
		case GameInfo.MODE_MID_BOTTOM:
			x -= w>>1;
			break;
		case GameInfo.MODE_RIGHT_BOTTOM:
			x -= w;
			break;
		}
		GameInfo.bufferCanvas.drawText(text, x, y, GameInfo.gamePaint);
	}
	/**
	 * 字体的宽
	 * @param str
	 * @return
	 */
	public static int getStrW(String str){
		// Width of the glyphs' tight bounding box at the current text size, or 0 when the text or
		// the paint is null.
		int w = 0;
		if(str != null && GameInfo.gamePaint != null)
		{
			GameInfo.gamePaint.getTextBounds(str, 0, str.length(), GameInfo.strRect);
			w = GameInfo.strRect.width();
		}
		return w;
	}
	public static int getStrH(String str){
		int h = 0;
		if(str != null && GameInfo.gamePaint != null)
		{
			GameInfo.gamePaint.getTextBounds(str, 0, str.length(), GameInfo.strRect);
			h = GameInfo.strRect.height();
		}
		return h;
	}
	/**
	 * 读取图片 -->bitmap
	 */
	public static final Bitmap createImage(View v, String name,boolean isdat){				//流转换  图片转换
		// Reads name.dat or name.png from assets. A .dat file starts with imgHead.length skipped
		// bytes and then a flag byte. A flag of 0 means the rest of the file is image data as
		// stored; any other value means the rest is a body to be wrapped in HEAD and TAIL.
		// available() gives the size of the remainder. An IOException returns null.
		InputStream is;
		Bitmap img = null;
		byte[] buffer;
		if(isdat){
			
			InputStream inputStream;
			try {
				int temp = 0;
				inputStream = v.getResources().getAssets().open(name+".dat");
				 if(imgHead != null)
				 inputStream.skip(imgHead.length);
				 temp = inputStream.read();
				 if(temp == 0){				//原样获取
					 buffer = new byte[inputStream.available()];
					 inputStream.read(buffer);
					 inputStream.close();
				 }else{
					 //补回png文件头和文件尾
					 buffer = new byte[inputStream.available()+16+12];
					 // Any other flag means the body lacks 16 leading and 12 trailing bytes. The
					 // body is read into the middle of the buffer, and HEAD and TAIL fill the two
					 // ends.
					 inputStream.read(buffer, 16, buffer.length-16-12);
					 inputStream.close();
					 System.arraycopy(HEAD, 0, buffer, 0, HEAD.length);								
					 System.arraycopy(TAIL, 0, buffer, buffer.length-TAIL.length, TAIL.length);
				 }
				 
				 img = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
				 
			} catch (IOException e) {
				return null;
			}
				 
		}else{
			AssetManager am = v.getResources().getAssets();
		
			try {
				is = am.open(name +".png");        //解码      
				img = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				return null;
			}
		}
		// Scales to the screen ratio with a floor of 1 pixel and recycles the unscaled copy. With
		// ratio 1.5 a 40x20 image becomes 60x30; with ratio exactly 1 the decoded bitmap is
		// returned as is.
		int w = (int)(ratio*img.getWidth());
		int h = (int)(ratio*img.getHeight());
		if(w != img.getWidth() || h != img.getHeight()){
			if(w < 1)
				w = 1;
			if(h < 1)
				h = 1;
			Bitmap temp = Bitmap.createScaledBitmap(img, w, h, true);
			img.recycle();
			System.gc();
			img	= temp;
		}
		return img;
	}
	
	/**
	 * Every lookup increments the entry's m_count. The image must already have been loaded under
	 * this key through myCreateImage.
	 */
	public static myBitmap getMyBitmap(String name)//通过key取值
	{
		myBitmap temp = m_myMap.get(name);
		temp.m_count ++;
		return temp;
	}
	
	/**
	 * Loads the asset called name using the same .dat/.png rules and scaling as createImage, and
	 * caches it under orName. If orName is already cached, nothing is loaded, so the first load
	 * for a key stays. An IOException leaves the map unchanged.
	 */
	public static final void myCreateImage(View v, String name,String orName,boolean isdat)
	{
		if(!m_myMap.containsKey(orName))
		{
			InputStream is;
			Bitmap img = null;
			byte[] buffer;
			if(isdat){
				
				InputStream inputStream;
				try {
					int temp = 0;
					inputStream = v.getResources().getAssets().open(name+".dat");
					 if(imgHead != null)
					 inputStream.skip(imgHead.length);
					 temp = inputStream.read();
					 if(temp == 0){				//原样获取
						 buffer = new byte[inputStream.available()];
						 inputStream.read(buffer);
						 inputStream.close();
					 }else{
						 buffer = new byte[inputStream.available()+16+12];
						 inputStream.read(buffer, 16, buffer.length-16-12);
						 inputStream.close();
						 System.arraycopy(HEAD, 0, buffer, 0, HEAD.length);								
						 System.arraycopy(TAIL, 0, buffer, buffer.length-TAIL.length, TAIL.length);
					 }
					 
					 img = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
					 
				} catch (IOException e) {
					return ;
				}
					 
			}else{
				AssetManager am = v.getResources().getAssets();
			
				try {
					is = am.open(name +".png");        //解码      
					img = BitmapFactory.decodeStream(is);
					is.close();
				} catch (IOException e) {
					return ;
				}
			}
			int w = (int)(ratio*img.getWidth());
			int h = (int)(ratio*img.getHeight());
			if(w != img.getWidth() || h != img.getHeight())
			{
				if(w < 1)
					w = 1;
				if(h < 1)
					h = 1;
				Bitmap temp = Bitmap.createScaledBitmap(img, w, h, true);
				// The cached entry keeps the image's size before scaling together with the scaled
				// bitmap. In the else branch w and h equal that size as well, so every entry
				// stores unscaled dimensions.
				int w1 = img.getWidth();
				int h1 = img.getHeight();
				img.recycle();
				System.gc();
				myBitmap tMyBitmap = new myBitmap(temp,w1,h1,orName);
				m_myMap.put(orName, tMyBitmap);
			}
			else
			{
				myBitmap tMyBitmap = new myBitmap(img,w,h,orName);
				m_myMap.put(orName, tMyBitmap);
			}
		}
	}
	
	/**
	 * 图片
	 */
	public static void drawBitmap(Bitmap img, int baseX, int baseY, int mode)
	{
		// Anchor offsets use the bitmap's own size, which is already in buffer pixels. For a
		// 100x50 image in MODE_MID_MID at logical (540,360) with ratio 1, the top-left lands at
		// (490,335).
		int x = (int) (baseX*GameInfo.ratio);
		int y = (int) (baseY*GameInfo.ratio);
		if(img == null || GameInfo.gamePaint == null || bufferCanvas == null)
		{
			return ;
		}
		switch(mode){
		case GameInfo.MODE_TOP:
			break;
		case GameInfo.MODE_MID_TOP:
			x -= img.getWidth()>>1;
			break;
		case GameInfo.MODE_RIGHT:
			x -= img.getWidth();
			break;
		case GameInfo.MODE_LEFT_MID:
			y -= img.getHeight()>>1;
			break;
		case GameInfo.MODE_MID_MID:
			x -= img.getWidth()>>1;
			y -= img.getHeight()>>1;
			break;
		case GameInfo.MODE_RIGHT_MID:
			x -= img.getWidth();
			y -= img.getHeight()>>1;
			break;
		case GameInfo.MODE_LEFT_BOTTOM:
			y -= img.getHeight();
			break;
		case GameInfo.MODE_MID_BOTTOM:
			x -= img.getWidth()>>1;
			y -= img.getHeight();
			break;
		case GameInfo.MODE_RIGHT_BOTTOM:
			x -= img.getWidth();
			y -= img.getHeight();
			break;
		}
		// Skips the draw unless the image overlaps the buffer. The edges are inclusive.
		if(x <= GameInfo.actW && y <= GameInfo.actH && img.getWidth()+x >= 0 && img.getHeight()+y >= 0)
			bufferCanvas.drawBitmap(img, x, y, GameInfo.gamePaint);		//画到cav上
	}
	
	/**
	 * 图片
	 */
	public static void drawBitmap(Bitmap img, int baseX, int baseY, int srcx, int srcy, int srcw, int srch, int mode)
	{
		// Draws the part of img that starts at (srcx,srcy) and is srcw by srch, with all four
		// values given in logical units and scaled by ratio. The anchor math uses the part's size.
		if(img == null || GameInfo.gamePaint == null || bufferCanvas == null)
		{
			System.err.println("darwBitmap is null");
			return ;
		}
		int x = (int) (baseX*GameInfo.ratio);
		int y = (int) (baseY*GameInfo.ratio);
		srcx = (int) (srcx*GameInfo.ratio);
		srcy = (int) (srcy*GameInfo.ratio);
		srcw = (int) (srcw*GameInfo.ratio);
		srch = (int) (srch*GameInfo.ratio);
		switch(mode){
		case GameInfo.MODE_TOP:
			break;
		case GameInfo.MODE_MID_TOP:
			x -= srcw>>1;
			break;
		case GameInfo.MODE_RIGHT:
			x -= srcw;
			break;
		case GameInfo.MODE_LEFT_MID:
			y -= srch>>1;
			break;
		case GameInfo.MODE_MID_MID:
			x -= srcw>>1;
			y -= srch>>1;
			break;
		case GameInfo.MODE_RIGHT_MID:
			x -= srcw;
			y -= srch>>1;
			break;
		case GameInfo.MODE_LEFT_BOTTOM:
			y -= srch;
			break;
		case GameInfo.MODE_MID_BOTTOM:
			x -= srcw>>1;
			y -= srch;
			break;
		case GameInfo.MODE_RIGHT_BOTTOM:
			x -= srcw;
			y -= srch;
			break;
		}
		if(x <= GameInfo.actW && y <= GameInfo.actH && img.getWidth()+x >= 0 && img.getHeight()+y >= 0)
		{
			// The clip limits output to the destination rectangle, and shifting by srcx and srcy
			// lines the chosen part up with it. save and restore keep the clip from affecting
			// later draws. The overlap test above still uses the whole image size.
			bufferCanvas.save();
			bufferCanvas.clipRect( x ,  y ,  x+srcw,  y+srch);
			x = x - srcx;
			y = y - srcy;
			bufferCanvas.drawBitmap(img, x, y, GameInfo.gamePaint);

			bufferCanvas.restore();
		}
	}
	
	/**
	 * 旋转图
	 */
	public static void drawTranImg(Bitmap img, int baseX, int baseY, int tran, int mode)
	{
		// The anchor point inside the image is also the rotation pivot, and the last translate
		// puts that pivot at (x,y). The local offsetx and offsety hide the static letterbox
		// offsets inside this method. No null check is made on img.
		int x = (int) (baseX*GameInfo.ratio);
		int y = (int) (baseY*GameInfo.ratio);
		int offsetx = 0, offsety = 0;
		switch(mode){
		case GameInfo.MODE_TOP:
			break;
		case GameInfo.MODE_MID_TOP:
			offsetx = img.getWidth()>>1;
			break;
		case GameInfo.MODE_RIGHT:
			offsetx = img.getWidth();
			break;
		case GameInfo.MODE_LEFT_MID:
			offsety = img.getHeight()>>1;
			break;
		case GameInfo.MODE_MID_MID:
			offsetx = img.getWidth()>>1;
			offsety = img.getHeight()>>1;
			break;
		case GameInfo.MODE_RIGHT_MID:
			offsetx = img.getWidth();
			offsety = img.getHeight()>>1;
			break;
		case GameInfo.MODE_LEFT_BOTTOM:
			offsety = img.getHeight();
			break;
		case GameInfo.MODE_MID_BOTTOM:
			offsetx = img.getWidth()>>1;
			offsety = img.getHeight();
			break;
		case GameInfo.MODE_RIGHT_BOTTOM:
			offsetx = img.getWidth();
			offsety = img.getHeight();
			break;
		}
		bmpm.reset();
		// A tran of -1 mirrors the image left to right: scaling y by -1 maps (px,py) to (px,-py),
		// and rotating 180 degrees about (w/2,0) then gives (w-px,py). The anchor still sets the
		// translation.
		if(tran == -1){
			//-1 表示上下翻转后再旋转180度
			bmpm.setScale(1, -1);
			bmpm.postRotate(180.0F, img.getWidth() / 2, 0);
			
		}else
			bmpm.postRotate(tran, offsetx, offsety);
		bmpm.postTranslate(x-offsetx, y-offsety);//平移
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);
	}
	
	/**
	 * 旋转图
	 */
	public static void drawTranImg(Bitmap img, int baseX, int baseY,  int centerX, int centerY, int tran)
	{
		// centerX and centerY are the pivot in bitmap pixels and are not scaled. The image turns
		// about that point, which is placed at the scaled (x,y).
		int x = (int) (baseX*GameInfo.ratio);
		int y = (int) (baseY*GameInfo.ratio);
		bmpm.reset();
		bmpm.postRotate(tran, centerX, centerY);
		bmpm.postTranslate(x-centerX, y-centerY);
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);
	}
	/**
	 * 缩放图
	 */
	public static void drawScaleImg(Bitmap img, int x, int y, float scale)
	{
		// Centres the scaled image on (x,y). A 100-pixel-wide image at scale 2 and x 300 spans 200
		// to 400.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		bmpm.reset();
		bmpm.postScale(scale, scale);
		bmpm.postTranslate(x-img.getWidth()*scale/2, y-img.getHeight()*scale/2);
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);
	}
	
	/**
	 * Grows or shrinks the image evenly around where its unscaled copy would sit with the top-left
	 * at (x,y), so (x,y) is not the centre. A width of 100 with ratioW 1.2 spans x-10 to x+110.
	 */
	public static void myDrawScaleImg(Bitmap img, int x, int y, float ratioW,float ratioH)
	{
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		bmpm.reset();
		bmpm.postScale(ratioW, ratioH);
		bmpm.postTranslate(x-img.getWidth()*(ratioW-1)/2, y-img.getHeight()*(ratioH-1)/2);
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);

	}
	
	
	/**
	 * 旋转缩放图
	 * @param img
	 * @param x
	 * @param y
	 * @param angle
	 * @param scale
	 */
	public static void drawTranScaleImg(Bitmap img, int x, int y, int angle, float scale)
	{
		// Rotating about the centre leaves the centre at (w/2,h/2), scaling moves it to
		// (w*scale/2,h*scale/2), and the translate puts it on (x,y).
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		bmpm.reset();
		bmpm.postRotate(angle, img.getWidth() / 2, img.getHeight() / 2);
		bmpm.postScale(scale, scale);
		bmpm.postTranslate(x-img.getWidth()*scale/2, y-img.getHeight()*scale/2);
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);
	}
	/**
	 * 拉伸图
	 */
	public static void drawTensile(Bitmap img, int x, int y, int x1, int y1)
	{
		// Stretches the image's width to the distance between the two points and rotates it about
		// its left middle, which is placed on the first point. A 50-pixel-wide image between
		// points 200 pixels apart is scaled by 4. The angle comes from getAngle in degrees; y
		// grows downward, so angles turn clockwise on screen.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		x1 = (int) (x1*GameInfo.ratio);
		y1 = (int) (y1*GameInfo.ratio);
		int angle = getAngle(x, y,x1, y1);
		bmpm.reset();
		
		float scale = getDistance(x, y,x1, y1)*1.0F/img.getWidth();//float类型
		bmpm.postScale(scale, 1);
		
		bmpm.postRotate(angle, 0, (img.getHeight() / 2));
		bmpm.postTranslate(x, y - (img.getHeight() / 2));//坐标系移动
		bufferCanvas.drawBitmap(img, bmpm, GameInfo.gamePaint);//画图
	}
	
	/**
	 * 画布---屏幕
	 */
	public static void drawScreen(Canvas g) {
		
		// Fills the whole device with black so the letterbox bars are cleared, then copies the
		// buffer at the centring offsets. The paint is left with FILL style and black colour.
		if(GameInfo.gamePaint == null || GameInfo.bufferCanvas == null || 
				GameInfo.bufferMap == null || g == null)
			return ;
		GameInfo.gamePaint.setStyle(Style.FILL);
		GameInfo.gamePaint.setColor(0xff000000);
		g.drawRect(0, 0, GameActivity.actWidth, GameActivity.actHeight, GameInfo.gamePaint);
		g.drawBitmap(GameInfo.bufferMap, GameInfo.offsetx, GameInfo.offsety, GameInfo.gamePaint);
	}
	
	/**
	 * 矩形
	 */
	public static void fillRect(int x, int y, int w, int h, int color)
	{
		// Leaves the shared paint in FILL style, which later text and bitmap draws also use.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		h = (int) (h*GameInfo.ratio);
		if(GameInfo.gamePaint == null || bufferCanvas == null)
			return ;
		GameInfo.gamePaint.setColor(color);
		GameInfo.gamePaint.setStyle(Style.FILL);
		GameInfo.bufferCanvas.drawRect(x, y, x+w, y+h, GameInfo.gamePaint);

	}
	/**
	 * 空心矩形
	 * @param x
	 * @param y
	 * @param w
	 * @param h
	 * @param color
	 */
	public static void drawRect(int x, int y, int w, int h, int color)
	{
		// Leaves the paint in STROKE style; the stroke width is whatever setPaintW last set, not
		// scaled.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		h = (int) (h*GameInfo.ratio);
 		if(GameInfo.gamePaint == null || bufferCanvas == null)
			return ;
		GameInfo.gamePaint.setColor(color);
		GameInfo.gamePaint.setStyle(Style.STROKE);
		GameInfo.bufferCanvas.drawRect(x, y, x+w, y+h, GameInfo.gamePaint);
	}

	/**
	 * The corner radii passed are the scaled width and height themselves.
	 */
	public static void fillRoundRect(int x, int y, int w, int h, int color)
	{
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		h = (int) (h*GameInfo.ratio);
		if(GameInfo.gamePaint == null || bufferCanvas == null)
			return ;
		GameInfo.gamePaint.setColor(color);
		GameInfo.gamePaint.setStyle(Style.FILL);
		GameInfo.bufferCanvas.drawRoundRect(new RectF(x, y, x+w, y+h), w, h, GameInfo.gamePaint);
	}
	public static void drawRoundRect(int x, int y, int w, int h, int color)
	{
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		h = (int) (h*GameInfo.ratio);
		if(GameInfo.gamePaint == null || bufferCanvas == null)
			return ;
		GameInfo.gamePaint.setColor(color);
		GameInfo.gamePaint.setStyle(Style.STROKE);
		GameInfo.bufferCanvas.drawRoundRect(new RectF(x, y, x+w, y+h), w, h, GameInfo.gamePaint);
	}

	/**
	 * The stroke is size*2 wide and centred on a circle of radius size, so it covers radius 0 to
	 * 2*size around (x,y). The stroke width is restored afterwards, but the STROKE style and
	 * colour remain on the paint.
	 */
	public static void drawArc(int x, int y, int size, int size1,int color){
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		size = (int) (size*GameInfo.ratio);
		size1 = (int) (size1*GameInfo.ratio);
		if(size1<1)
			size1=1;
		float tempw = GameInfo.gamePaint.getStrokeWidth();
		GameInfo.gamePaint.setStrokeWidth(size*2);
		GameInfo.gamePaint.setStyle(Style.STROKE);
		GameInfo.gamePaint.setColor(color);
		int left = x-size;
		int top = y-size;
		int right = left+size*2;
		int botton = top +size*2;
		GameInfo.bufferCanvas.drawArc(new RectF(left, top, right, botton), 0, 360, false, GameInfo.gamePaint);
		GameInfo.gamePaint.setStrokeWidth(tempw);
	}
	
	/**
	 * 圆形
	 */
	public static void drawArc(int x, int y, int w,int color)
	{
		// Here (x,y) is the top-left of the bounding square and w is its side, not a centre and
		// radius as in the other overload.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		GameInfo.gamePaint.setStyle(Style.STROKE);
		GameInfo.gamePaint.setColor(color);
		GameInfo.bufferCanvas.drawArc(new RectF(x, y, x + w, y + w), 0, 360, false, GameInfo.gamePaint);
	}
	
	/**
	 * 随机数
	 * @param minnumber
	 * @param maxnumber
	 * @return
	 */
	public static int getRandom(int minnumber, int maxnumber){
		// Returns a value in the half-open range [min, max): (3,7) gives 3 to 6. When min is not
		// less than max it returns min.
		if(minnumber < maxnumber)
			return minnumber + Math.abs(rand.nextInt()) % (maxnumber - minnumber);
		else
			return minnumber;//传入两个值，如果大小颠倒也能返回较大值
	}
	
	
	/**
	 * 点矩
	 * @param x
	 * @param y
	 * @param rectX
	 * @param rectY
	 * @param w
	 * @param h
	 * @return
	 */
	public static boolean isHit(int x, int y, int rectX, int rectY, int w, int h){
		// All edges are inclusive, so a box of width w accepts w+1 x values.
		return (x >= rectX && x <= rectX + w && y >= rectY && y <= rectY + h);
	}
	
	/**
	 * 矩外
	 * @param ax
	 * @param ay
	 * @param aw
	 * @param ah
	 * @param bx
	 * @param by
	 * @param bw
	 * @param bh
	 * @return
	 */
	public static boolean isHit(int ax, int ay, int aw, int ah, int bx, int by, int bw, int bh){
		// Edges are inclusive, so rectangles that only touch count as a hit.
		return (ax + aw >= bx && ax <= bx + bw && ay + ah >= by && ay <= by + bh);
	}
	
	/**
	 * 圆圆
	 * @param x
	 * @param y
	 * @param otherX
	 * @param otherY
	 * @param radius1
	 * @param radius2	
	 */
	public static final boolean roundHitRound(int x, int y, int otherX, int otherY, 
																	int radius1, int radius2){
		// True when the centre distance is at most the sum of the radii, so touching circles count
		// as a hit.
		return Math.sqrt(Math.pow(x - otherX, 2) + Math.pow(y - otherY, 2)) <= radius1 + radius2;
	}
	/**
	 * 点圆
	 * @param x
	 * @param y
	 * @param otherX
	 * @param otherY
	 * @param radius
	 * @return
	 */
	public static final boolean posHitRound(int x, int y, int otherX, int otherY, int radius){
		// Uses the truncated integer distance, so a true distance of 5.9 counts as 5 and hits a
		// radius of 5.
		return GameInfo.getDistance(x, y, otherX, otherY) <= radius;
	}
	
	/**
	 * 设置剪切矩阵
	 */
	public void setClip(int x, int y, int w, int h)
	{
		// Saves the canvas state before clipping. Each call must be matched by resetClip, or the
		// clip stays in force for the rest of the frame.
		x = (int) (x*GameInfo.ratio);
		y = (int) (y*GameInfo.ratio);
		w = (int) (w*GameInfo.ratio);
		h = (int) (h*GameInfo.ratio);
		bufferCanvas.save();
		bufferCanvas.clipRect(x, y, x+w, y+h);			//确定范围
	}
	
	/**
	 * 重置剪切矩阵
	 */
	public void resetClip()
	{
		bufferCanvas.restore();
	}
	
	/**
	 * Sets the type before initGameLogo runs, since that method switches on it. Call this before
	 * the logo phase starts.
	 */
	public void setPlatformType(int type, boolean isBabyPlay){
		platformType = type;
		initGameLogo();
	}
	public boolean isMobile(){
		return platformType == TYPE_MOBILE;
	}
	public boolean isTelecom(){
		return platformType == TYPE_TELECOM;
	}
	/**
	 * The mobile platform opens the store SDK's more-games page. Every other type opens a fixed
	 * web address through an ACTION_VIEW intent.
	 */
	public void toWeb()
	{
		if(platformType==TYPE_MOBILE)
		{
			GameInterface.viewMoreGames(act);
		}
		else
		{
			Uri u = Uri.parse("http://wapgame.189.cn/hd/yx?CAF=20110041");
			Intent inte = new Intent(Intent.ACTION_VIEW, u);
			act.startActivity(inte);
		}
	}
	public boolean isT(){
		return platformType == TYPE_T;
	}
	public boolean isTianyi(){
		return platformType == TYPE_TianYi;
	}

	/**
	 * Resets both sound flags before the per-platform setup. The telecom case loads logo plus the
	 * current logoIndex (0 at first). The T case sets the index to 1 first, so its sequence starts
	 * at logo1.
	 */
	public void initGameLogo(){
		isSound[0] = true;
		isSound[1] = true;
		switch(platformType){
		case TYPE_MOBILE:	
			if(!GameInterface.isMusicEnabled()){
				isSound[0] = false;
				isSound[1] = false;
			}
			GameInterface.initializeApp(act);
			break;
		case TYPE_TELECOM:
			telecomIndex = 0;
			logoImg = createImage(this, "logo"+logoIndex, false);
			break;
		case TYPE_T:
			logoIndex = 1;
			logoImg = createImage(this, "logo"+logoIndex, false);
			break;
		}
	}
	/**
	 * Draws the logo screen for the current platform. Types not listed draw nothing.
	 */
	public void drawGameLogo(){
		switch(platformType){
		case TYPE_MOBILE:
			fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0xff000000);
			break;
		case TYPE_TELECOM:
			fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0xffffffff);
			drawBitmap(logoImg, LCD_WIDTH/2, LCD_HEIGHT/2, MODE_MID_MID);
			break;
		case TYPE_T:
			fillRect(0, 0, LCD_WIDTH, LCD_HEIGHT, 0xffffffff);
			drawBitmap(logoImg, LCD_WIDTH/2, LCD_HEIGHT/2, MODE_MID_MID);
			break;
		}
	}
	/**
	 * Returns true when the logo phase is over. For telecom and T, each 2000 ms of atTime moves to
	 * the next numbered logo, and the phase ends when that asset cannot be opened, because
	 * createImage then returns null. For example, T shows logo1, then logo2 and so on until an
	 * asset is missing. Types with no case return false.
	 */
	public boolean onTimerGameLogo(){
		switch(platformType){
		case TYPE_NONE:
		case TYPE_MOBILE:
			
			return true;
		case TYPE_TELECOM:
			logotime += atTime;
			if(logotime>2000){
				logotime = 0;
				logoIndex ++;
				logoImg = createImage(this, "logo"+logoIndex, false);
				if(logoImg == null)
					return true;
			}
			break;
		case TYPE_AIYOUXI:
		case TYPE_YOUFU:
		case TYPE_MM:
		case TYPE_TianYi:
		case TYPE_MEDIA:
		case TYPE_WO:
			return true;
		case TYPE_T:
			logotime += atTime;
			if(logotime>2000){
				logotime = 0;
				logoIndex ++;
				logoImg = createImage(this, "logo"+logoIndex, false);
				if(logoImg == null)
					return true;
			}
			break;
		default:
			break;
		}	
		return false;
	}
	/**
	 * Only the mobile platform reacts, setting islogoend on a touch-down.
	 */
	public void onTouchGameLogo(MotionEvent event){
		switch(platformType){
		case TYPE_MOBILE:
			if(event.getAction()==MotionEvent.ACTION_DOWN)
			islogoend = true;
			break;
		case TYPE_TELECOM:
			break;
		case TYPE_AIYOUXI:
		case TYPE_YOUFU:
		case TYPE_TianYi:
		case TYPE_T:
		case TYPE_MEDIA:
		case TYPE_MM:
		case TYPE_WO:
			break;
		}
	}
	/**
	 * Returns null for the media, WO and T platforms and for unknown types.
	 */
	public Bitmap getAboutImg(){
		Bitmap aboutimg = null;
		switch(platformType){
		case TYPE_MOBILE:	aboutimg = createImage(this, "about0", false);break;
		case TYPE_MEDIA:		break;
		case TYPE_MM:		aboutimg = createImage(this, "about1", false);break;
		case TYPE_TELECOM:	aboutimg = createImage(this, "images/about2", true);break;
		case TYPE_WO:		break;
		case TYPE_T:		break;
		case TYPE_NONE:
		case TYPE_YOUFU:
		case TYPE_AIYOUXI:
		case TYPE_TianYi:
			aboutimg = createImage(this, "images/about2", true);
			break;
		}
		return aboutimg;
	}

	public void sendTelecomSms(int id){}
	public abstract void resetGame();
	public abstract void telecomResult(int result);
		
	/**
	 * 二级
	 * @param titleStr
	 * @param yesStr
	 * @param noStr
	 */
	public void dialogGame(String titleStr, String yesStr, String noStr){
		// Uses the same Looper pattern as DialogExit, so the calling thread blocks in Looper.loop.
		// Both buttons resume the game through startThread, and the second button is added only
		// when noStr is non-null.
		Looper.prepare();
		AlertDialog.Builder buider = new AlertDialog.Builder(act);
		buider.setMessage(titleStr);
		buider.setCancelable(false);
		buider.setPositiveButton(yesStr, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				startThread();
			}
		});
		if(noStr!=null){
			buider.setNegativeButton(noStr, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					startThread();
				}
			});
		}
		AlertDialog ad = buider.create();
		ad.setOwnerActivity(act);	
		ad.show();//弹出
		Looper.loop();
	}

	/**
	 * 求角度
	 * @param x
	 * @param y
	 * @param endX
	 * @param endY
	 * @return
	 */
	public static final int getAngle(int x, int y, int endX, int endY){
		// Returns whole degrees from 0 to 359, measured from the positive x axis with y growing
		// downward. From (0,0) to (10,10) it gives 45; to (-10,10) it gives 180-45 = 135; to
		// (-10,-10) it gives 225.
		if(x == endX)
			return y > endY ? 270 : 90;
		else if(y == endY)
			return x > endX ? 180 : 0;
		int tempx = Math.abs(endX - x);
		int tempy = Math.abs(endY - y);
		double angle =  Math.atan(tempy*1.0F/tempx)*180/Math.PI;
		if(x > endX && y > endY)
			angle += 180;
		else if(x > endX && y < endY)
			angle =  180 - angle;
		else if(x < endX && y > endY)
			angle =  360 - angle;
		return (int) angle;
	}
	
	/**
	 * Returns dist*cos(angle), truncated toward zero, with exact values at the axis angles. For 45
	 * degrees and dist 100 it gives 70. Angles outside 0 to 359 fall into the last branch.
	 */
	public static int getAngleX(int angle, int dist){
		if(angle == 0)
			return dist;//正好前进的距离
		else if(angle == 90 || angle == 270)
			return 0;
		else if(angle == 180)
			return -dist;
		if(angle < 90)
			dist = (int) (dist*Math.cos(angle*Math.PI/180));
		else if(angle < 180)
			dist = -(int) (dist*Math.cos((180 - angle)*Math.PI/180));
		else if(angle < 270)
			dist = -(int) (dist*Math.cos((angle - 180)*Math.PI/180));
		else
			dist = (int) (dist*Math.cos((360 - angle)*Math.PI/180));
		return dist;
	}
	
	/**
	 * Returns dist*sin(angle), truncated, and positive for angles between 0 and 180, which point
	 * downward on screen. For 135 degrees and dist 100 it gives 70.
	 */
	public static int getAngleY(int angle, int dist){
		if(angle == 0 || angle == 180)
			return 0;
		else if(angle == 90)
			return dist;
		else if(angle == 270)
			return -dist;
//		路径旋转
		if(angle < 90)
			dist = (int) (dist*Math.sin(angle*Math.PI/180));
		else if(angle < 180)
			dist = (int) (dist*Math.sin((180 - angle)*Math.PI/180));
		else if(angle < 270)
			dist = -(int) (dist*Math.sin((angle - 180)*Math.PI/180));
		else
			dist = -(int) (dist*Math.sin((360 - angle)*Math.PI/180));
		return dist;
	}
	
	/**
	 * 位置
	 * @param x  坐标
	 * @param y
	 * @param endX
	 * @param endY
	 * @return
	 */
	public static int getDistance(int x, int y, int endX, int endY){
		// Returns the exact distance along an axis and the truncated Euclidean distance otherwise.
		// (0,0) to (3,4) gives 5.
		if(x == endX)
			return Math.abs(y - endY);
		else if(y == endY)
			return Math.abs(x - endX);
		return (int)Math.sqrt((x - endX)*(x - endX) + (y - endY)*(y - endY));
	}
	
	/**
	 * 新浪微博分享
	 */
	public void sendSinaShare()
	{
		// Opens the Weibo authorization dialog from a thread made into a Looper thread, which
		// blocks here. The outcome is handled by sinaDialogListener.
		Looper.prepare();
		sinaWeiBo.anthorize(act, new sinaDialogListener());
		Looper.loop();
	}
	
	public static void sendQQShare()
	{
		//腾讯分享
	}
	
	
	/**
	 * Registers the app, then sends a text message. The current time in milliseconds serves as the
	 * request's transaction identifier.
	 */
	private void sendSina()
	{

		sinaAPI.registerApp();  //使用shareMessage分享
		WeiboMessage wm = new WeiboMessage();
		wm.mediaObject = new TextObject();
		wm.mediaObject.title = "一些东西。。。。。。。。。。。。。";//内容
		SendMessageToWeiboRequest req = new SendMessageToWeiboRequest();
		req.transaction =  String.valueOf(System.currentTimeMillis());
		req.message = wm;//信息
		sinaAPI.sendRequest(act, req);
		
	}
	
	public void Tpay(int id){}
	
}
