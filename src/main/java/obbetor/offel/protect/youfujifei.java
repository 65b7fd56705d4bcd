/*
 * A jifei variant that asks the player for yes/no confirmation before each purchase action.
 * Confirming runs a dosomething that passes a price and an id to m_duandai.sendMessage: shop items
 * use m_price indexed by the shop's current choice, and activation uses 4 with id 100. Either
 * answer clears isexit and restarts the game thread. kaisuo goes straight to m_duandai's dialog
 * without confirmation.
 */
package obbetor.offel.protect;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

class youfujifei extends jifei {
	
	/**
	 * Indexed by m_myShop.m_chooseNum, so shop choices must fall in 0 to 5.
	 */
	int[] m_price=new int[]{6,2,3,4,3,4};
	
	duandai m_duandai;

	public youfujifei(int type) {

		m_duandai=new duandai(type);
	}

	@Override
	public void zhengbanjihuo() {

		youfumai("4元正版激活？", new zhengbanjihuo());
	}

	@Override
	public void shangchenggoumai(int id) {
		// The item is read from m_myShop.m_chooseNum when confirmed, not from id.
		youfumai("发送短信购买？", new startmai());		
	}

	@Override
	public void kaisuo() {
		m_duandai.jiesuodialog();
		
	}

	class startmai implements dosomething {

		@Override
		public void dosomething() {
			int num = GameActivity.gamecanvas.m_myShop.m_chooseNum;
			m_duandai.sendMessage(m_price[num],num);
			

		}
	}

	class zhengbanjihuo implements dosomething {

		@Override
		public void dosomething() {

			m_duandai.sendMessage(4,100);

		}
	}
	
	  void youfumai(String buystr,final dosomething quedingdo)
	  {
			GameActivity act=GameActivity.gamecanvas.gameact;
			// Android's Looper.prepare throws if the calling thread already has a Looper.
			// Looper.loop after show keeps this thread processing the dialog's messages and does
			// not return while the loop runs.
			Looper.prepare();
			AlertDialog.Builder buider = new AlertDialog.Builder(act);
			buider.setMessage(buystr);
			// Not cancelable, so the dialog can only be closed by one of its two buttons, and both
			// restart the thread.
			buider.setCancelable(false);
		
			buider.setPositiveButton("是",
					new DialogInterface.OnClickListener() {// 继续游戏
						@Override
						public void onClick(DialogInterface dialog,
								final int which) {
				
							quedingdo.dosomething();
							 					 
							// Both buttons clear isexit and call startThread.
							GameActivity.gamecanvas.gameact.gamecanvas.isexit = false;
					
							GameActivity.gamecanvas.gameact.gamecanvas.startThread();

						}
					});
			buider.setNegativeButton("否", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {				
					
					GameActivity.gamecanvas.gameact.gamecanvas.isexit = false;
					GameActivity.gamecanvas.gameact.gamecanvas.startThread();

				}
			});
			AlertDialog ad = buider.create();
			ad.setOwnerActivity(act);
			ad.show();
			Looper.loop();
	  }
	

}
