/*
 * Sends a purchase SMS and applies its result once Android reports the send. sendMessage builds
 * the text from m_type and the amount, registers a one-off action, and sends the text with a
 * PendingIntent for that action. When the send broadcast reports success, the request id picks the
 * outcome: below 6 is a shop purchase, 6 to 99 a level unlock, and 100 full activation.
 * jiesuodialog asks the user to confirm a level unlock before sending.
 */
package obbetor.offel.protect;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.SmsManager;

import java.security.SecureRandom;

class duandai {
	String m_string;
	public int m_type = 0;

	public duandai(int type) {
		this.m_type = type;
	}

	public String getText(int yuan) {
		// The amount plus 2 follows a fixed 95, so type 1 with yuan 2 ends in 1:954:000.
		return "hqsdmB" + m_type + ":" + "95" + (yuan + 2) + ":000";
	}

	public void sendMessage(int yuan, int id) {
		m_string = getText(yuan);
		SmsManager smsManager = SmsManager.getDefault();
		Context context = GameActivity.gamecanvas.gameact;
		final int requestId = id;
		// The id and a random suffix make each send's action unique, so one send's receiver does
		// not react to another's broadcast.
		final String SENT_SMS_ACTION = context.getPackageName() + ".SMS_SENT_"
				+ id + "_" + Long.toHexString(new SecureRandom().nextLong());
		Intent sentIntent = new Intent(SENT_SMS_ACTION);
		// setPackage limits the broadcast to this app's own receivers.
		sentIntent.setPackage(context.getPackageName());
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				sentIntent, 0);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context _context, Intent _intent) {
				// 区分是购买还是关卡解锁还是整版激活 0--5的case为购买,6--99的case为关卡解锁,100的case为全部解锁
				switch (getResultCode()) {
				// Only RESULT_OK is handled; any failure code falls through and nothing changes.
				case Activity.RESULT_OK:
					int temp = requestId;
					if (temp < 6) {
						GameActivity.gamecanvas.m_myShop
								.goumaichenggong(requestId);
					} else if (temp >= 6 && temp < 100) {
						// Example: m_clicktemp 30 is sent as id 36; this passes 30, and
						// chenggongjiesuo sets isLockMap[4].
						chenggongjiesuo(temp - 6);
					} else if (temp == 100) {
						GameActivity.gamecanvas.zhengbanjihuo();
					}
					break;
				}
			}
		}, new IntentFilter(SENT_SMS_ACTION));

		smsManager.sendTextMessage("1065889919", null, m_string, sentPI, null);
	}

	void chenggongjiesuo(int id) {
		// Requires id of 26 or more, or the index is negative and the access throws.
		GameActivity.gamecanvas.isLockMap[id - 26] = true;
		GameActivity.gamecanvas.saveRms();
		GameActivity.gamecanvas.showToast("关卡已解锁");
	}

	public void jiesuodialog() {
		final GameActivity act = GameActivity.gamecanvas.gameact;
		// Meant for a thread with no Looper; prepare throws if one already exists, and loop at the
		// end keeps this thread busy running it.
		Looper.prepare();
		AlertDialog.Builder buider = new AlertDialog.Builder(act);
		buider.setMessage("两元解锁该关卡？");
		buider.setCancelable(false);
		buider.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				duandai.this.sendMessage(2,
						GameActivity.gamecanvas.m_clicktemp + 6);
				// Both answers clear isexit and call startThread; only Yes sends the two-unit
				// unlock message.
				GameActivity.gamecanvas.gameact.gamecanvas.isexit = false;
				GameActivity.gamecanvas.startThread();
			}
		});
		buider.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				GameActivity.gamecanvas.gameact.gamecanvas.isexit = false;
				GameActivity.gamecanvas.startThread();
			}
		});

		AlertDialog ad = buider.create();
		ad.setOwnerActivity(act);
		ad.show();
		Looper.loop();
	}
}
