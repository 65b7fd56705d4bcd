package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Draws the pop-up dialogs and turns their touches into a selection in secKey. Every dialog opens
 * with a spin-and-grow over secTime 0 to 300.
 */
public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {
	private int secState = 0;//表示进入哪个二级菜单
	/**
	 * secKey[0] is the button under the finger, -1 for none. On ACTION_UP it is copied to
	 * secKey[1], so a release off every button reports -1.
	 */
	private int[] secKey = new int[2];
	private int secTime = 0;//设定动画所用
	private int secIndexTime = 0;// 部分动画分解时间
	public boolean[] iswin = new boolean[3];
	private Bitmap aboutImg;//关于背景图
	private int winStar = 0;
	private int secFrame = 0;//下面各二级菜单的动画用

	private long playLifeTime = 0;
	public boolean[] isLock = new boolean[10];
	public int mapid;

	private Bitmap secMenuBackImg;
	private Bitmap[] secMenuStrImg;
	private Bitmap secWinBackImg;
	private Bitmap secLoseBackImg;
	
	private Bitmap[] secIconImg;
	private Bitmap[] secIconEffectImg;

	private Bitmap readyBackImg;
	private Bitmap[] readyStrImg;
	private Bitmap secLifeBackImg;
	private Bitmap secLifeNum[];
	private Bitmap secNoGemBackImg;
	private Bitmap secBaoImg;
	private Bitmap[] addBatteryImg;
	
	private void onTouchSecLock(MotionEvent event) {
		// Touches are ignored until the opening animation has reached secTime 300; every onTouch
		// method has the same gate.
		if (secTime == 300) {
			// Maps screen pixels into the layout space the dialogs are drawn in, whose centre is
			// 540, 360.
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			// SEC_LOCK_POS rows are x, y, width and height offsets from this origin.
			int ltx=280 , lty=160;    //leftside
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if (secKey[0] == -1) {
						// The first matching rect wins, so overlapping entries resolve to the
						// lower index.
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
				// Sliding off the pressed button cancels it, and sliding back on does not select
				// it again.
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
	
	private void drawSecBao(int type) {
		int ltx = 250, lty = 145;
		if(secTime < 300) {
			// Opening animation: over secTime 0 to 300 the image turns 0 to 360 and scales 0 to 1
			// about 540, 360. At 150 that is 180 and 0.5.
			drawTranScaleImg(secBaoImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secBaoImg, ltx, lty, 0);
			// type picks the button drawn highlighted; any other value highlights none.
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[5], Common.SEC_BAO_POS[0][0] + ltx,Common.SEC_BAO_POS[0][1] + lty, 0);
				break;
				case 1:
					drawBitmap(readyStrImg[4], Common.SEC_BAO_POS[1][0] + ltx,Common.SEC_BAO_POS[1][1] + lty, 0);
				break;
			}
		}
	}
	
	private void onTouchSecBao(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);
			// Same origin as drawSecBao, so the hit rects line up with the drawn buttons.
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
	
	private void drawAbout() {
		if (secTime < 300) {
			drawTranScaleImg(aboutImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(aboutImg, 540, 360, 4);
		}
	}
	
	private void onTouchAbout(MotionEvent event) {
		if (secTime == 300) {
			int tx = (int) ((event.getX() - offsetx) / ratio);
			int ty = (int) ((event.getY() - offsety) / ratio);

			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(secKey[0] == -1) {
						// Any press anywhere on the dialog counts as button 0.
						secKey[0] = 0;
					}
				break;
				case MotionEvent.ACTION_UP:
					secKey[1] = secKey[0];
				break;
			}
		}
	}
	
	private void drawNoGem(int type) {
		int ltx = 275, lty = 155;
		if(secTime < 300) {
			drawTranScaleImg(secNoGemBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secNoGemBackImg, ltx, lty, 0);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[4], Common.SEC_NOGEM_POS[0][0] + ltx,Common.SEC_NOGEM_POS[0][1] + lty, 0);
				break;
				case 1:
					drawBitmap(readyStrImg[5], Common.SEC_NOGEM_POS[1][0] + ltx,Common.SEC_NOGEM_POS[1][1] + lty, 0);
			}
		}
	}
	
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
	
	private void drawNoLife(int type) {
		int temptime;
		int ltx = 275, lty = 150;
		if(secTime < 300) {
			drawTranScaleImg(secLifeBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			// remaining time of the 30-minute life countdown, in milliseconds
			temptime = (int) (1800000L - (System.currentTimeMillis() - playLifeTime));
			// Clamps to 30 minutes so the tens-of-minutes digit stays at most 3, even if
			// playLifeTime lies ahead of the clock.
			temptime = temptime >= 1800000 ? 1800000 : temptime;
			drawBitmap(secLifeBackImg, ltx, lty, 0);
			// Tens of minutes: 1800000 / 600000 = 3, and the next line gives (1800000 / 60000) %
			// 10 = 0, showing "30".
			drawBitmap(secLifeNum[temptime / 600000], 637, 337, 0);
			drawBitmap(secLifeNum[(temptime / 60000) % 10], 680, 337, 0);
			// Index 10 is drawn between the minute and second digits; indices 0 to 9 are used for
			// digit values.
			drawBitmap(secLifeNum[10], 725, 337, 0);
			drawBitmap(secLifeNum[(temptime / 10000) % 60 / 10], 743, 337, 0);
			// Units digit of the seconds, e.g. 754000 ms gives 754 % 10 = 4.
			drawBitmap(secLifeNum[(temptime / 1000) % 10], 789, 337, 0);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[0], Common.SEC_NOLIFE_POS[0][0] + ltx, Common.SEC_NOLIFE_POS[0][1] + lty, 0);
				break;
				case 1:
					drawBitmap(readyStrImg[3], Common.SEC_NOLIFE_POS[1][0] + ltx, Common.SEC_NOLIFE_POS[1][1] + lty, 0);
			}
		}
	}
	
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
	
	private void drawReady(int type) {
		//画背景
		int id = Common.MAP_ID[mapid] - 1;
		int ltx = 0, lty = 0;
		if (secTime < 300) {
			drawTranScaleImg(readyBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(readyBackImg, 540, 360, 4);
			//画文字
			drawBitmap(readyStrImg[6], Common.SEC_START_POS[secState - 4][0][0] + ltx, Common.SEC_START_POS[secState - 4][0][1] + lty, 0);
			drawBitmap(readyStrImg[secState + 7 - 4], Common.SEC_START_POS[secState - 4][1][0] + ltx, Common.SEC_START_POS[secState - 4][1][1] + lty, 0);
			switch (type) {
				case 0:
					drawBitmap(readyStrImg[0], Common.SEC_START_POS[secState - 4][0][0] + ltx, Common.SEC_START_POS[secState - 4][0][1] + lty, 0);
				break;
				case 1:
					drawBitmap(readyStrImg[secState + 1 - 4], Common.SEC_START_POS[secState - 4][1][0] + ltx, Common.SEC_START_POS[secState - 4][1][1] + lty, 0);
			}
		
			//画直升机 电池
			int ltx1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 110)) >> 1;
			for (int i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
				drawBitmap(addBatteryImg[Common.PLAY_START_INFO[id][i]], ltx1 + (i - 1) * 110, 360, 3);
				// Only slots whose isLock entry is false get the overlay.
				if (!isLock[Common.PLAY_START_INFO[id][i]]) {
					// For secFrame 0 to 12 the value passed runs 0, 5, 10, then 15, 10, 5, then
					// 360, 355, 350, then 345 back up to 360. Read modulo 360, it swings out to
					// +15 and back through -15.
					if (secFrame > 8) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, 360 - (12 - secFrame) * 5, 4);
					}else if (secFrame > 5) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, 360 - (secFrame - 6) * 5, 4);
					}else if (secFrame > 2) {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, (6 - secFrame) * 5, 4);
					}else {
						drawTranImg(addBatteryImg[10], (i - 1) * 110 + ltx1 + 58,395, secFrame * 5, 4);
					}
				}
			}
		}
	}
	
	private void onTouchReady0(MotionEvent event) {
		if (secTime == 300) {
			int id = Common.MAP_ID[mapid]-1;
			int tx = (int)((event.getX() - offsetx)/ratio);
			int ty = (int)((event.getY() - offsety)/ratio);
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					if(secKey[0] == -1){
						int i;
						// Hit-testing always uses row 0 of SEC_START_POS, whatever secState is.
						for (i = 0; i < Common.SEC_START_POS[0].length; i++) {
							if(isHit(tx, ty,
									Common.SEC_START_POS[0][i][0], Common.SEC_START_POS[0][i][1],
									Common.SEC_START_POS[0][i][2], Common.SEC_START_POS[0][i][3])){
								startSound(Sound.SOUND_22);
								secKey[0] = i;
								break;
							}
						}
						// The loop ran to the end, so no button was hit; only then are the item
						// slots tested.
						if(i == Common.SEC_START_POS[0].length){
							int ltx1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 110)) >> 1;
							int lty1 = 305;
							for (i = 1; i < Common.PLAY_START_INFO[id].length; i++) {
								// Slot rects are 110 square at y 305, matching the 110 spacing
								// that drawReady uses.
								if (isHit(tx, ty, ltx1 + (i - 1) * 110, lty1, 110, 110)) {
									startSound(Sound.SOUND_22);
									// Item slots report i + 10 (11 for the first slot) so they
									// cannot clash with button indices. Setting secKey[1] here
									// makes the choice take effect on press rather than on
									// release.
									secKey[0] = secKey[1] = i + 10;
									break;
								}
						    }
						}
					}
				break;
				case MotionEvent.ACTION_MOVE:
					// Only button presses leave secKey[1] at -1. An item press has already set
					// secKey[1] to i + 10, and without this check that value would index
					// SEC_START_POS[0] out of range.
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
						// Same id and centring as drawReady, so the slots line up with the drawn
						// items.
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
	
	private void drawMiddleMenu(int type) {
		int ltx = 295, lty = 160;{
			if(secTime < 300) {
				drawTranScaleImg(secMenuBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
			}else {
				drawBitmap(secMenuBackImg, ltx, lty, 0);
				switch (type) {
					case 0:
						drawBitmap(secMenuStrImg[0], Common.SEC_MENU_POS[0][0] + ltx, Common.SEC_MENU_POS[0][1] + lty, 0);
					break;
					case 1:
						drawBitmap(secMenuStrImg[1], Common.SEC_MENU_POS[1][0] + ltx, Common.SEC_MENU_POS[1][1] + lty, 0);
					break;
					case 2:
						drawBitmap(secMenuStrImg[2], Common.SEC_MENU_POS[2][0] + ltx, Common.SEC_MENU_POS[2][1] + lty, 0);
					break;
				}
			}
			
		}
	}
	
	private void drawSecLose(int type){
		int ltx = 151, lty = 86;//leftside
		
		if(secTime < 300) {
			drawTranScaleImg(secLoseBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}else {
			drawBitmap(secLoseBackImg, ltx, lty, 0);
			switch (type) {
				case 0:
				case 1:
					// type 0 shows icon 4 and type 1 shows icon 6.
					drawBitmap(secIconImg[type == 0 ? 4 : 6],
					Common.SEC_LOSE_POS[type][0] + ltx,
					Common.SEC_LOSE_POS[type][1] + lty,
					0);
				break;
			}
		}
	}
	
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
	
	private void drawSecWin(int type){
		int ltx = 157, lty = 72;//leftside
		if(secTime >= 300) {
			drawBitmap(secWinBackImg, ltx, lty, 0);
			for (int i = 0; i < winStar; i++) {
				// Each star gets a 600-unit slot: star i grows from 600 * i to 600 * (i + 1), with
				// effect frame elapsed / 100 (0 to 5). At secIndexTime 900, star 1 is at scale 0.5
				// with frame 3.
				if (secIndexTime < 600 * (i + 1) && secIndexTime > 600 * i) {
					drawScaleImg(secIconImg[0], 
							Common.SEC_STAR[i][0] + ltx, 
							Common.SEC_STAR[i][1] + lty, 
							(secIndexTime - 600 * i) * 1.0f / 600);
					drawBitmap(secIconEffectImg[(secIndexTime - 600 * i) / 100], 
							Common.SEC_STAR[i][0] + ltx,
							Common.SEC_STAR[i][1] + lty, 
							4);
				} else if (secIndexTime > 600 * (i + 1)) {
					drawBitmap(secIconImg[0], 
							Common.SEC_STAR[i][0] + ltx,
							Common.SEC_STAR[i][1] + lty, 
							4);
				}
			}
			for (int i = 0; i < iswin.length; i++) {
				// Bonus badges follow the three star slots, starting at 600 * (i + 3). They use
				// SEC_STAR rows 3 to 5 and secIconImg[1] to secIconImg[3].
				if (secIndexTime > 600 * (i + 3) && iswin[i]) {
					if (secIndexTime < 600 * (i + 4)) {
						drawScaleImg(secIconImg[i + 1],
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								(secIndexTime - 600 * (i + 3)) * 1.0f / 600);
						drawBitmap(secIconEffectImg[(secIndexTime - 600 * (i + 3)) / 100],
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								4);

					} else {
						drawBitmap(secIconImg[i + 1], 
								Common.SEC_STAR[i + 3][0] + ltx, 
								Common.SEC_STAR[i + 3][1] + lty, 
								4);
					}
				}
			}
			switch (type) {
				case 0:
				case 1:
					// type 0 shows icon 4 and type 1 shows icon 5.
					drawBitmap(secIconImg[type != 0 ? 5 : 4],
							Common.SEC_WIN_POS[type][0] + ltx,  
							Common.SEC_WIN_POS[type][1] + lty, 
							0);
					break;
			}
		}else {
			drawTranScaleImg(secWinBackImg, 540, 360, secTime * 360 / 300, secTime * 1.0f / 300);
		}
	}
	
}
