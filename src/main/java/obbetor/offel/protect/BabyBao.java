/*
 * A timed chest that falls onto map screen mapindex and then wears down. A time of -1 means
 * inactive. addTime starts a one-hour countdown from y=0, and each run lowers it by attime*3 px
 * until it reaches 500. While the derived life is 10, it idles through Bao.ALL_FRAME states; below
 * that it shows one damage image.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

public class BabyBao
{
	GameCanvas canvas;
	
	int time = -1;
	int x,y;
	int frame;
	int state;
	int frametime;
	
	int mapindex;
	
	public BabyBao(GameCanvas canvas,int mapindex)
	{
		this.canvas = canvas;
		this.mapindex = mapindex;
	}
	public boolean isBao()
	{
		return time!=-1;
	}
	public void addTime()
	{
		// 3599999 ms gives life 3599999/360000+1 = 10; every six minutes lowers life by one.
		time = 1000*3600*1-1;
		x = 540;
		y = 0;
	}
	public void setState(int state)
	{
		this.state = state;
		frame = 0;
		if(state==0)
			frametime = GameInfo.getRandom(5000, 15000);
	}
	
	public void babyBaoRun(int attime,int atframe)
	{
		if(time==-1)
			return;
		if((time-=attime)<=0)
		{
			time = -1;
			return;
		}
		if((y+=attime*3)>=500)
			y = 500;
		frame += atframe;
		// Once life is below 10, animation stops and frame stays 0.
		if(time/(60*1000*6)+1<10)//10代表正常状态
		{
			frame = 0;
			return;
		}
		if(state==0)
		{
			if((frametime-=attime)<0)
			{
				frametime = GameInfo.getRandom(5000, 15000);
				// frametime%3+1 picks a state from 1 to 3 at random.
				setState(frametime%3+1);
			}
		}
		if(frame>=Bao.ALL_FRAME[state].length)
		{
			frame = 0;
			switch (state)
			{
			case 1:
			case 2:
			case 3:
				setState(0);
				break;
			}
		}
	}
	public void drawBabyBao(Bitmap[] baoImg,int offsetx) 
	{
		if(time==-1)
			return;
		int imgid = 0;
		int life = time/(60*1000*6)+1;//宝箱的生命
		if(life==10)//正常状态下生命值为10
			canvas.addLayout(baoImg[Bao.ALL_FRAME[state][frame]], 
				x+offsetx+mapindex*1080, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
		else
		{
			// For example, life 9 draws image 17.
			imgid += life>0?life+8:9;
			canvas.addLayout(baoImg[imgid], x+offsetx+
					mapindex*1080, y,y, 255, 0, GameInfo.MODE_MID_BOTTOM,true);
		}
	
	}
}
