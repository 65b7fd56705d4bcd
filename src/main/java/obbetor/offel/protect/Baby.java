/*
 * A pet that wanders one 1080-pixel-wide map screen and drops gems on a timer. mapIndex picks the
 * screen; a value of 100 or any negative value means it is not placed, so drawing, moving and gem
 * drops are all skipped. babyRun builds up elapsed time until a gem is dropped through the canvas.
 * When the baby state is on, it also picks random headings and walks, bouncing off a fixed
 * rectangle. drawBaby queues sprites at world x = x + offsetx + mapIndex*1080, and drawCarBaby
 * draws a still first frame straight to screen coordinates.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

public class Baby
{
	int id;
	int mapIndex;
	
	int time;
	/**
	 * Delay in ms before the first gem (36000); after each drop it is re-rolled between 20000 and
	 * 52000.
	 */
	int babytime = 1000*6*6;
	int dirTime;
	
	private int x,y;
	private int angle;//怪物的移动方向
	private int frame;
	private GameCanvas canvas;

	public Baby(GameCanvas can)
	{
		canvas = can;
	}
	public void initBaby(int id,int mapindex,int time)
	{
		this.id = id;
		this.mapIndex = mapindex;
		this.time = time;
	}
	public void setMapIndex(int index)
	{
		mapIndex = index;
		// Off-map values keep the old position; only a real screen gets a new random spot inside
		// the walking area.
		if(mapIndex==100||mapIndex<0)
			return;
		x = GameInfo.getRandom(200, 880);
		y = GameInfo.getRandom(460, 700);
	}
	public void drawBaby(Bitmap[] enemyImg,Bitmap[] bossImg,int offsetx) 
	{
		if(mapIndex<0||mapIndex==100)
			return;
		// A heading from 90 to 270 inclusive selects -1 instead of 0 for addLayout's orientation
		// argument.
		boolean lr = angle<=270&&angle>=90?true:false;
		// Enemy sheets hold two images per id, and frame runs 0..5, so frame/3 picks 0 or 1; e.g.
		// id 4 at frame 4 uses image 9.
		if(id<25)
			canvas.addLayout(enemyImg[id*2+frame/3], x+offsetx+
					mapIndex*1080, y,y, 255, lr?-1:0, GameInfo.MODE_MID_BOTTOM,true);
		else if(id==26)
		{
			// Id 26 is built from four boss-sheet pieces spaced 30 px apart; babyRun never moves
			// or animates it.
			canvas.addLayout(bossImg[Enemy.BOSS_FRAME[1][4][0]], x+offsetx+
					mapIndex*1080-90, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
			canvas.addLayout(bossImg[Enemy.BOSS_FRAME[1][2][0]], x+offsetx+
					mapIndex*1080-60, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
			canvas.addLayout(bossImg[Enemy.BOSS_FRAME[1][2][0]], x+offsetx+
					mapIndex*1080-30, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
			canvas.addLayout(bossImg[Enemy.BOSS_FRAME[1][3][0]], x+offsetx+
					mapIndex*1080, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
		}
		else
			canvas.addLayout(bossImg[Enemy.BOSS_FRAME[id-25][0][frame/3]], x+offsetx+
					mapIndex*1080, y,y, 255, lr?-1:0,GameInfo.MODE_MID_BOTTOM,true);
	}
	public void drawCarBaby(Bitmap[] enemyImg,Bitmap[] bossImg,int x,int y) 
	{
		if(id<25)
			GameInfo.drawBitmap(enemyImg[id*2],x,y, GameInfo.MODE_MID_BOTTOM);
		else if(id==26)
		{
			GameInfo.drawBitmap(bossImg[Enemy.BOSS_FRAME[1][4][0]], x-40, y, GameInfo.MODE_MID_BOTTOM);
			GameInfo.drawBitmap(bossImg[Enemy.BOSS_FRAME[1][2][0]], x-20, y, GameInfo.MODE_MID_BOTTOM);
			GameInfo.drawBitmap(bossImg[Enemy.BOSS_FRAME[1][2][0]], x+10, y, GameInfo.MODE_MID_BOTTOM);
			GameInfo.drawBitmap(bossImg[Enemy.BOSS_FRAME[1][3][0]], x+40, y, GameInfo.MODE_MID_BOTTOM);
		}
		else
			GameInfo.drawBitmap(bossImg[Enemy.BOSS_FRAME[id-25][0][0]],x, y, GameInfo.MODE_MID_BOTTOM);
	}
	public void babyRun(int atframe,int attime,boolean isBao,boolean isBabyState)
	{
		if(mapIndex<0||mapIndex==100)
			return;
		// Under isBao the gem timer runs four times faster, so 100 ms counts as 400.
		time += isBao?attime*4:attime;
		if(time>babytime)
		{
			// Subtracting instead of zeroing carries any overshoot into the next gem interval.
			time -= babytime;
			int random = GameInfo.getRandom(0, 100);
			// The gem x offset is +random/2 above 50 and -random/2 otherwise; e.g. 70 gives +35
			// and 30 gives -15.
			canvas.addBabyGem((short) mapIndex,(short)(x+(random>50?random/2:-random/2)),(short)(y+10), (short)random);
			babytime = GameInfo.getRandom(20000, 52000);
		}
		// Gems still drop when the baby state is off, but the pet stands still.
		if(!isBabyState)
			return;
		if(id!=26)
		{
			dirTime -= attime;
			if(dirTime<=0)
			{
				angle = GameInfo.getRandom(0, 360);
				dirTime = GameInfo.getRandom(5000, 20000);
			}
		}
		if(atframe<=0||id==26)
			return;
		// Frames are held for three ticks each; a boss sprite wraps at its frame count times 3.
		frame += atframe;
		if(id<25)
			frame %= 6;
		else
		{
			if(frame>=Enemy.BOSS_FRAME[id-25][0].length*3)
				frame = 0;
		}
		boolean is = false;
		x += GameInfo.getAngleX(angle, atframe*3);
		y += GameInfo.getAngleY(angle, atframe*3);
		// tempangle encodes the walls hit: 1 is the right wall and 2 the left, plus 10 for the
		// bottom and 20 for the top. For example x=940 and y=440 clamp to 930,450, giving 21 and
		// heading 135.
		int tempangle = 0;
		if(x<150)
		{
			x = 150;
			tempangle = 2;
			is = true;
		}
		else if(x>930)
		{
			x = 930;
			tempangle = 1;
			is = true;
		}
		if(y<450)
		{
			y = 450;
			tempangle += 20;
			is = true;
		}
		else if(y>720)
		{
			y = 720;
			tempangle += 10;
			is = true;
		}
		if(is)
		{
			// The random-turn timer restarts so a fresh random heading does not instantly override
			// the bounce.
			this.dirTime = GameInfo.getRandom(5000, 20000);
			switch(tempangle)
			{
			case 01://右
				angle = 180;
				break;
			case 02://左
				angle = 0;
				break;
			case 10://下
				angle = 270;
				break;
			case 11://右下
				angle = 225;
				break;
			case 12://左下
				angle = 315;
				break;
			case 20://上
				angle = 90;
				break;
			case 21://右上
				angle = 135;
				break;
			case 22://左上
				angle = 45;
				break;
			}
		}
	}
}
