/*
 * A projectile fired by a unit type, where id indexes every parallel table below. enemyIndex -1
 * means free flight along angle; 0..99 tracks an entry in the enemy array; 100 and up tracks decor
 * element enemyIndex%1000-100. buttleRun advances the shot each tick and returns true when it
 * should be removed. A targeted shot arrives after maxtime ms, deals damage with optional splash,
 * and ids 7-9 may hop to further enemies. A free shot damages everything within its radius along
 * the path it sweeps, and a hit list keeps it from striking the same target twice.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

import java.util.Vector;

public class Bullet 
{
	//角色的攻击力
	public static final short ATT_NUM[]=
	{
		133,146,172,//月亮打击者，恶鬼，盔甲士兵
		100,116,138,//矿工，阿凯尔，冰巫师
		500,56,74,//蒂芬妮，妖精、冰妖精
		89,233,262,//毒蛇魔，冰拳士
		300,30,45,//女王，猫，剑士
		73,138,176,//狙击手，超监督，上帝弓手
		203,260,365,470//主急救士，精灵，末日圣者，号角
	};
	/**
	 * Extra bow damage for ids 10-12, scaled by atttime/maxtime in the charged constructor.
	 */
	public static final short BOW_ATT_NUM[]={267,338,500};//上帝弓手额外的射击攻击力，加的程度与移动时间和总时间相关
	private static final boolean IS_ANGLE[]=//是否需要角度旋转
	{
		false,false,false,//月亮打击者，恶鬼，盔甲士兵
		true,true,true,//矿工，阿凯尔，冰巫师
		false,false,false,//蒂芬妮，妖精、冰妖精
		false,true,true,//毒蛇魔，冰拳士
		true,true,true,//女王，猫，剑士
		true,true,true,//狙击手，超监督，上帝弓手
		true,true,true,//主急救士，精灵，末日圣者
		true//号角
	};
	private static final boolean IS_SELF_ANGLE[]=//是否需要没帧图片旋转
	{
		true,true,true,//月亮打击者，恶鬼，盔甲士兵
		false,false,false,//矿工，阿凯尔，冰巫师
		false,true,true,//蒂芬妮，妖精、冰妖精
		true,false,false,//毒蛇魔，冰拳士
		false,false,false,//女王，猫，剑士
		false,false,false,//狙击手，超监督，上帝弓手
		false,false,false,//主急救士，精灵，末日圣者
		false//号角
	};
	private static final byte[] DARTS_COUNT = new byte[]{3,5,7};//飞蹄多次攻击的次数
	private static final short[] DARTS_EYES = new short[]{250,300,350};//上古巨蛇攻击别的怪的范围
	
	/**
	 * Milliseconds needed per 1000 px. Free shots move attime*1000/SPEED_TIME px per tick; e.g. 30
	 * ms at 1800 moves 16 px.
	 */
	private static final int[] SPEED_TIME={1800,1800,1800,1200,1200,1200,2800,2500,2500,2500,1000,
		1000,1000,1600,1600,1600,2500,2500,2500,2300,2300,2300};//一个子弹的移动速度
	
	/**
	 * Indices into buttleImg; drawButtle adds 17 for fully charged shots.
	 */
	private static final int[][] ALL_FRAME=new int[][]//炮弹所有动画图片
	{
		new int[1],{1},{2},{3},{4},{5},{6,7},{8},{9},{10},{11},{11},{11},
		{14,15},{16,17},{18,19},{20,21},{22,23},{24,25},
		{29},{30},{31},{29},{30},{31}
	};
	
	//{攻击范围，攻击力}
	private static final int[][] groupHitNum=new int[][]
	{
		{100,ATT_NUM[0]},{125,ATT_NUM[1]},{150,ATT_NUM[2]},
		new int[2],new int[2],new int[2],{70,ATT_NUM[6]},new int[2],new int[2],
		new int[2],new int[2],new int[2],new int[2],new int[2],new int[2],new int[2],
		{100,ATT_NUM[16]},{150,ATT_NUM[17]},{200,ATT_NUM[18]},
		{90,ATT_NUM[19]},{110,ATT_NUM[20]},{130,ATT_NUM[21]}
	};
	
	int x,y;
	int frame;
	int angle;
	int id;
	int time,maxtime;
	int enemyIndex;
	private GameCanvas canvas;
	boolean isMaxTime;
	int srcx,srcy;
	int count = 0;
	/**
	 * Target ids hit so far, packed from the front and ended by -1, with decor stored as
	 * index+100; at most 30 entries.
	 */
	short[] isHitEnemy = new short[30];
	int bowAttNum;
	public Bullet(int id,int x,int y,int angle,int atttime,int maxtime,GameCanvas can)
	{
		this.id = id;
		this.x = x;
		this.y = y;
		this.angle = angle;
		enemyIndex = -1;
		// Requires id 10..12 and a nonzero maxtime. For example, id 10 at half charge gives
		// 73+267*500/1000 = 73+133 = 206.
		bowAttNum = ATT_NUM[id]+BOW_ATT_NUM[id-10]*atttime/maxtime;
		if(atttime==maxtime)
			isMaxTime = true;
		else
			isMaxTime = false;
		for(int i=0;i<isHitEnemy.length;i++)
			isHitEnemy[i] = -1;
	}
	public Bullet(int id,int x,int y,int angle,int enemyindex,GameCanvas can)
	{
		this.id = id;
		// srcx and srcy form the origin of the interpolated path, so they are set only for
		// targeted shots.
		if(enemyindex!=-1)
		{
			this.srcx = this.x = x;
			this.srcy = this.y = y;
		}
		else
		{
			this.x = x;
			this.y = y;
		}
		this.angle = angle;
		this.enemyIndex = enemyindex;
		this.canvas = can;
		if(id>=7&&id<=9)
			count = DARTS_COUNT[id-7];//获得飞镖还有飞蹄后的攻击的次数
		for(int i=0;i<isHitEnemy.length;i++)
			isHitEnemy[i] = -1;
		isMaxTime = false;
	}
	
	
	public void drawButtle(Bitmap[] buttleImg,Bitmap[] bowImg)
	{
		int index = ALL_FRAME[id][frame];
		if(isMaxTime)
			index += 17;
		if(angle!=0&&id!=6)
			GameInfo.drawTranImg(buttleImg[index], x, y,angle, GameInfo.MODE_MID_MID);
		else
			GameInfo.drawBitmap(buttleImg[index], x, y, GameInfo.MODE_MID_MID);
	}
	//返回true待删除
	public boolean buttleRun(int attime,int atframe,boolean is,Enemy[] enemy,Vector<Decor> alldecor)
	{
		frame += atframe;
		if(frame>=ALL_FRAME[id].length)
			frame = 0;
		// A shot is removed once its decor target's imgid is -1 or its enemy can no longer be
		// attacked.
		if(enemyIndex>=100)
		{
			if(alldecor.elementAt(enemyIndex%1000-100).imgid==-1)
				return true;
		}
		else if(enemyIndex>=0)
		{
			if(!enemy[enemyIndex].isAtt())
				return true;
		}
		// A maxtime of 0 means the flight time is not set yet. Free shots get a large limit;
		// targeted ones use their distance to the target.
		if(maxtime==0)
		{
			if(enemyIndex==-1)
				maxtime = 100000;
			else
				setMaxTime(enemyIndex>=100?alldecor.elementAt(enemyIndex%1000-100).getPosX():
					enemy[enemyIndex].x,enemyIndex>=100?alldecor.elementAt(enemyIndex%1000-100).getPosY():
					enemy[enemyIndex].y);
		}
		time += attime;
		if(time>=maxtime)
		{
			// A decor hit deals main damage, splashes other decor in the radius, and ends the shot
			// without hopping.
			if(enemyIndex>=100)//当为装饰物时候
			{
				//攻击的怪是有血装饰物
				alldecor.elementAt(enemyIndex%1000-100).addLife(ATT_NUM[id],id);
				if(id==6)
					canvas.addSmallBullet(x, y, angle);
				if(groupHitNum[id][0]!=0)
				{
					for(int i=0;i<alldecor.size();i++)
					{
						if(enemyIndex%1000-100==i)
							continue;
						if(alldecor.elementAt(i).isHitDecor(x, y, 
								groupHitNum[id][0]))
							alldecor.elementAt(i).addLife(groupHitNum[id][1],id);
					}
				}
				return true;
			}
			enemy[enemyIndex].bulletEnd(ATT_NUM[id],id);
			if(id==6)
				canvas.addSmallBullet(x, y, angle);
			// Snapping to the target centres the splash and the hop search on it.
			x = enemy[enemyIndex].x;
			y = enemy[enemyIndex].y;
			if(groupHitNum[id][0]!=0)
			{
				for(int i=0;i<enemy.length;i++)
				{
					if(i!=enemyIndex&&enemy[i].isAtt()&&GameInfo.posHitRound(enemy[i].x, enemy[i].y,
							x, y,groupHitNum[id][0]))
						enemy[i].bulletEnd(groupHitNum[id][1],id);
				}	
			}
			if(count>0)
			{
				// The search scans the other enemies cyclically from the next index; e.g. with 5
				// enemies and target 3 it checks 4, 0, 1, 2. A hop restarts the timer from the old
				// target's position.
				for(int i=1,size=enemy.length;i<size;i++)
				{
					int index = (enemyIndex+i)%enemy.length;
					if(enemy[index].isAtt()&&GameInfo.posHitRound(enemy[index].x, enemy[index].y,
							x, y,DARTS_EYES[id-7]))
					{
						count--;
						srcx = enemy[enemyIndex].x;
						srcy = enemy[enemyIndex].y;
						enemyIndex = index;
						angle += 80;
						angle %= 360;
						time = 0;
						setMaxTime(enemy[index].x,enemy[index].y);
						return false;
					}
				}
			}
			return true;
		}
		else//代表没有达到最后时间
		{
			if(x<=0||x>=GameInfo.LCD_WIDTH||y<0||y>GameInfo.LCD_HEIGHT)
				return true;
			if(enemyIndex==-1)
			{
				int attnum;
				if(id>=10&&id<=12)
					attnum = bowAttNum;
				else
					attnum = ATT_NUM[id];
				// Every pixel of this tick's travel is sampled so fast shots cannot skip over
				// targets; the hit radius is 30 for bow ids and 45 otherwise.
				int dist = attime*1000/SPEED_TIME[id];
				for(int i=1;i<=dist;i++)
				{
					int tempx = GameInfo.getAngleX(angle, i);
					int tempy = GameInfo.getAngleY(angle, i);
					for(int j=0;j<alldecor.size();j++)
					{
						if(!isHasHit(j+100)&&alldecor.elementAt(j).isHitDecor(x+tempx,y+tempy,
								id>=10&&id<=12?30:45))
						{
							//代表命中装饰物
							addHasHit(j+100);
							alldecor.elementAt(j).addLife(attnum,id);
						}
					}
					for(int j=0;j<enemy.length;j++)
					{
						if(!isHasHit(j)&&enemy[j].isAtt()&&GameInfo.posHitRound(
								enemy[j].x, enemy[j].y, x+tempx, y+tempy,
								id>=10&&id<=12?30:45))
						{
							//代表命中怪
							addHasHit(j);
							enemy[j].bulletEnd(attnum,id);
						}
					}
				}
				x += GameInfo.getAngleX(angle, dist);
				y += GameInfo.getAngleY(angle, dist);
			}
			else
			{
				int tox = enemyIndex>=100?alldecor.elementAt(enemyIndex%1000-100).getPosX():
					enemy[enemyIndex].x;
				int toy = enemyIndex>=100?alldecor.elementAt(enemyIndex%1000-100).getPosY():
					enemy[enemyIndex].y;
				// Ids 16-18 also sweep the points passed in each of the last attime ms, hitting
				// anything within 45 on the way.
				if(id>=16&&id<=18)
				{
					for(int i=1;i<=attime;i++)
					{
						int tempx = srcx+(tox-srcx)*(time-i)/maxtime;
						int tempy = srcy+(toy-srcy)*(time-i)/maxtime;
						for(int j=0;j<alldecor.size();j++)
						{
							if(!isHasHit(j+100)&&alldecor.elementAt(j).isHitDecor(tempx,tempy,
								45))
							{
								//代表命中装饰物
								addHasHit(j+100);
								alldecor.elementAt(j).addLife(ATT_NUM[id],id);
							}
						}
						for(int j=0;j<enemy.length;j++)
						{
							if(!isHasHit(j)&&enemy[j].isAtt()&&GameInfo.posHitRound(
								enemy[j].x, enemy[j].y, tempx, tempy,45))
							{
								//代表命中怪
								addHasHit(j);
								enemy[j].bulletEnd(ATT_NUM[id],id);
							}
						}
					}
				}
				
				// Linear interpolation by time/maxtime; e.g. at time 300 of 600 the shot sits
				// halfway between source and target.
				x = srcx+(tox-srcx)*time/maxtime;
				y = srcy+(toy-srcy)*time/maxtime;
				if(IS_SELF_ANGLE[id])
				{
					// Spinning sprites turn 36 degrees per frame.
					angle += atframe*36;
					angle %= 360;
				}
				else if(IS_ANGLE[id]&&enemyIndex!=-1)
					angle = GameInfo.getAngle(x, y, tox, toy);
			}
		}
		return false;
	}
	
	public void setMaxTime(int x1,int y1)
	{
		// The distance is measured from srcx and srcy, so these must be set before this call.
		int dist = GameInfo.getDistance(this.srcx, this.srcy, x1, y1);
		maxtime = SPEED_TIME[id]*dist/1000;
	}
	
	private boolean isHasHit(int index)
	{
		boolean hit = false;
		// Stops at the first -1, since entries are contiguous from the front.
		for(int i=0;i<isHitEnemy.length;i++)
		{
			if(isHitEnemy[i]==-1)
				break;
			else if(isHitEnemy[i]==index)
			{
				hit = true;
				break;
			}
		}
		return hit;
	}
	private void addHasHit(int index)
	{
		// When all 30 slots are used, the hit is not recorded.
		for(int i=0;i<isHitEnemy.length;i++)
		{
			if(isHitEnemy[i]==-1)
			{
				isHitEnemy[i] = (short)index;
				break;
			}
		}
	}
}
