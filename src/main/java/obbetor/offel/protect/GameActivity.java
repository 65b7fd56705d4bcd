/*
 * Hosts the game as a full-screen activity that keeps the screen on, built around one static
 * GameCanvas that outlives the activity until onDestroy clears it. The first onCreate builds the
 * canvas, its test helper and the billing object for the platform type, and every onCreate then
 * attaches the canvas through goGame. Purchases go out through sendTianYiFufei, which remembers
 * the item id in a static field. onActivityResult hands that id to the canvas when the payment
 * reports success.
 */
package obbetor.offel.protect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.estore.ui.CTEStoreSDKActivity;

import java.util.UUID;

public class GameActivity extends Activity {
	/**
	 * The display size is captured in setFullScreen, before the canvas is created.
	 */
	public static int actWidth=0,actHeight=0;
	public static GameCanvas gamecanvas=null;
	public static int TianYiFufeiId;//当前天翼支付ID
	public static jifei m_jifei;
	public static test m_test;
	/**
	 * Parallel tables, all indexed by the same purchase id from 0 to 5.
	 */
	public static final String[] TianyiCode={
		"APPCODE_PLACEHOLDER_0","APPCODE_PLACEHOLDER_1",
		"APPCODE_PLACEHOLDER_2","APPCODE_PLACEHOLDER_3",
		"APPCODE_PLACEHOLDER_4","APPCODE_PLACEHOLDER_5" };
	public static final String[] TianyiCHANNELID={
		"3254","3252","3258","3256","3261","3260" };
	public static final String[] TianyiJifeiName={
		"800宝石","1块场地","2400宝石",
		"3个包子","5000宝石","10个包子"};
	public static final String[] TianyiPrice={
		"2","1","4","3","6","5"};
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullScreen();	
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// A canvas left over from an earlier instance is reused, so its state carries over.
		if(gamecanvas==null)
		{
			gamecanvas=new GameCanvas(this);
			m_test=new test(gamecanvas);
			gamecanvas.setPlatformType(GameCanvas.TYPE_YOUFU,true);
			initjifei();
		}
		goGame();
		
	}
	void initjifei(){
		// Only TYPE_YOUFU creates a billing object; any other type leaves m_jifei as it was.
		switch(GameCanvas.platformType)
		{

		case GameCanvas.TYPE_YOUFU:
			m_jifei=new youfujifei(5);
			break;
		}
	}
	public void goGame(){
		gamecanvas.canvasCreate();
		setContentView(gamecanvas);
		
	}
	
	
	public void setFullScreen(){
		// Must run before setContentView, which goGame calls later.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		Display dis = getWindowManager().getDefaultDisplay();
		actWidth = dis.getWidth();
		actHeight = dis.getHeight();
		System.err.println(actWidth+" "+actHeight);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(gamecanvas!=null){
			System.err.println("pause");
			gamecanvas.hideNotify();
			
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		gamecanvas=null;
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	/**
	 * id must be from 0 to 5 to index the tables, and it is stored because the result callback
	 * only gets request code 0.
	 */
	public void sendTianYiFufei(int id){
		TianYiFufeiId=id;
		Intent intent =new Intent();
	    intent.setClass(this, CTEStoreSDKActivity.class);
	    Bundle b = new Bundle(); 
	    b.putString("appcode", TianyiCode[id]); 
	    b.putString("channelId", TianyiCHANNELID[id]); 
	    //直接写true就是横屏false 为竖屏
	    b.putBoolean("ScreenHorizontal", true);
	    b.putString("chargeName", TianyiJifeiName[id]);
	    b.putInt("priceType",0);
	    b.putString("price", TianyiPrice[id]);
	    // A random UUID with the dashes removed, so that each order id is distinct.
	    b.putString("requestId", UUID.randomUUID().toString().replaceAll("-", "") ); //商户订单号必须唯一，不能重复 
	    intent.putExtras(b);
	    startActivityForResult(intent,0);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 支付界面被取消时可能没有返回数据
		if(data==null||data.getExtras()==null){
			return;
		}
		// resultCode 0 counts as paid, and every other code is ignored.
		int payResultCode = data.getExtras().getInt("resultCode");
		if(payResultCode==0){
			gamecanvas.TianyiResult(TianYiFufeiId);
		}
	}
	
	
	
}
