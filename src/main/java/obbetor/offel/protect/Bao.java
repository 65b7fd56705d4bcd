/*
 * A treasure chest at a fixed point that reacts to touches and to nearby enemies. state selects a
 * row of ALL_FRAME, frame steps through it one image per tick, and finished one-shot reactions
 * return to normal. A life below 10 freezes it on a damage image and blocks touch reactions.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

public class Bao
{
	/**
	 * Each row is the baoImg index sequence for one state, in the order of the BAO_ constants
	 * below.
	 */
	public static final int ALL_FRAME[][]=
	{
		new int[1],
		{1,1,1,1,1,1,1,1},
		{2,3,2,3,2,3,2,3},
		{4,4,4,4,5,5,5,5,5,5,5},
		{6,7,8,6,7,8}	
	};
	public static final int BAO_NORMAL = 0;
	public static final int BAO_EYES = 1;
	public static final int BAO_ACTION = 2;
	public static final int BAO_SURPRISED = 3;
	public static final int BAO_TREMBLING = 4;
	
	int x,y,time;
	public int life;//宝箱生命
	int state;
	int frame;
	
	private GameCanvas canvas;

	public Bao(GameCanvas canvas)
	{
		this.canvas = canvas;
	}
	public void setState(int state)
	{
		this.state = state;
		frame = 0;
		if(state==0)
			time = GameInfo.getRandom(5000, 15000);
	}
	public void resetBao(int x,int y)
	{
		life = 10;
		this.x = x;
		this.y = y;
		setState(BAO_NORMAL);
	}
	/**
	 * Returns 0 on a miss, -1 when a damaged chest is touched, and 1 when it reacts. The 120x120
	 * hit box sits above the base point.
	 */
	public int isHitBao(int touchx,int touchy)
	{
		int state = 0;
		if(GameInfo.isHit(touchx, touchy, x-60, y-120, 60*2, 60*2))
		{
			if(life<10)//没有生命的宝箱不能操作
				state = -1;
			else
			{
				// Action takes 50% of touches, eyes 15%, surprised 20% and trembling 15%; only the
				// last three play the sound.
				int random = GameInfo.getRandom(0, 100);
				if(random<50)
					setState(BAO_ACTION);
				else if(random<65)
				{
					canvas.resetSound(Sound.SOUND_58);
					setState(BAO_EYES);
				}
				else if(random<85)
				{
					canvas.resetSound(Sound.SOUND_58);
					setState(BAO_SURPRISED);
				}
				else
				{
					canvas.resetSound(Sound.SOUND_58);
					setState(BAO_TREMBLING);
				}
				state = 1;
			}
		}
		return state;
	}
	public void baoRun(int attime,int atframe,Enemy[] enemy)
	{
		frame +=atframe;
		if(life<10)
		{
			frame = 0;
			return;
		}
		if(state==BAO_NORMAL)
		{
			if((time-=attime)<0)
			{
				time = GameInfo.getRandom(5000, 15000);
				setState(BAO_EYES);
			}
		}
		boolean is = true;
		// Any enemy within 300 forces trembling, and is stays false so trembling keeps looping
		// until none remain.
		for(int i=0;i<enemy.length;i++)
		{
			if(enemy[i].getDist()<=300)
			{
				is = false;//有敌人在身边
				if(state!=BAO_TREMBLING)
					setState(BAO_TREMBLING);
				break;
			}
		}
		if(frame>=ALL_FRAME[state].length)
		{
			frame = 0;
			switch (state)
			{
				case BAO_EYES:
				case BAO_ACTION:
				case BAO_SURPRISED:
					setState(BAO_NORMAL);
					break;
				case BAO_TREMBLING:
					if(is)
						setState(BAO_NORMAL);
					break;
			}
		}
	}
	public void drawBao(Bitmap[] baoImg) 
	{
		int imgid = 0;
		if(life>=10)
		{
			canvas.addLayout(baoImg[ALL_FRAME[state][frame]], x,
					y+20,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
		}
		else
		{
			// For example, life 5 draws image 13; life 0 or below uses image 9.
			imgid += life>0?life+8:9;
			canvas.addLayout(baoImg[imgid], x,
					y+20, y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
		}
	}
	public void drawNothing(Bitmap nothingImg,int time,int maxtime) 
	{
		// Alpha fades linearly; e.g. time 500 of maxtime 1000 gives 127. maxtime must not be zero.
		GameInfo.setAlpha(255*time/maxtime);
		GameInfo.drawBitmap(nothingImg, x,y-60, GameInfo.MODE_MID_MID);
		GameInfo.setAlpha(255);
	}
}
