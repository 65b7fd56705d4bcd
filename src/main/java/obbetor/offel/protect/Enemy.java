/*
 * Drives one enemy on a road: where it is along the path, its health, its status effects, the
 * special behaviour of each boss and the bitmaps it queues for drawing. initEnemy sets the stats,
 * places the enemy from canvas.getDirXY and calls resetEnemyData. After that, enemyRun is called
 * each tick to age timers, apply effects and boss phases and move runtime toward maxTime.
 * bulletEnd applies hits, and drawEnemy queues images through canvas.addLayout. Status effects
 * live in excepFrame, one row per kind, holding kind (-1 when idle), remaining time, strength and
 * a 0/1 image frame; bosstime0, bosstime1, bossIndex0 and bossIndex2 mean different things for
 * each boss. An id of -1 marks the slot as free.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

import java.util.Vector;

public class Enemy {
	/**x坐标*/
	int x;
	/**y坐标*/
	int y;
	/**id*/
	int id;
	/**生命*/
	int life;
	/**生命上限*/
	int maxlife;
	/**防御*/
	int def;
	/**攻击*/
	int att;
	/**移动速度*/
	int speedTime;
	/**向右向左*/
	int dir;
	/**动画帧*/
	int frame;
	/**状态*/
	int state;
	/**经过时间*/
	int runtime=0;
	/**移动上限时间*/
	int maxTime;
	/**显示血条时间*/
	int showlifetime=0;
	
	/**金钱*/
	int money;
	
	/**
	 * Supplies road geometry, sounds, money, player life, the enemy table and the battery grid.
	 */
	private GameCanvas canvas;
	
	/**路线id*/
	int roadID;
	/**创建动画帧*/
	int createframe=0;
	/**是否在创建*/
	boolean iscreate;
	
	/**boss时间处理*/
	int bosstime0=0;
	/**
	 * A second boss timer: the 20000 revive cooldown for the face and insect bosses, the 3000 stun
	 * for the city boss, and the rest phase for the chicken.
	 */
	int bosstime1=0;
	
	/**
	 * City boss: grid index row*12+col of the targeted battery. Insect: slot of the head segment.
	 * Face: frame of the hit animation. -1 means none.
	 */
	int bossIndex0=-1;
	/**
	 * Segment position of an insect boss, 0 for the head and 3 for the tail; followers trail the
	 * head by 300 runtime per step.
	 */
	int bossIndex2=-1;
	
	/**
	 * Index into cityEffectAllFrame while the city boss drains a battery.
	 */
	int cityframe=0;
	/**
	 * Battery id that the city boss targets even though it is not below 100.
	 */
	private static final int city_eyes=200;
	
	/**
	 * Countdown to the next money payout while the enemy is lit.
	 */
	int lightTime=0;
	boolean isLight;
	
	public Enemy(GameCanvas canvas) {
		this.canvas=canvas;
	}
	
	/**
	 * The road end is maxdist*speedTime/10000; for example 5000 and 2000 give maxTime 1000. A
	 * roadid of -1 skips placement.
	 */
	public void initEnemy(int id,int speedtime,int life,int def,int att,int maxdist,int money,int roadid){
		this.id=id;
		this.maxlife=life;
		this.life=life;
		this.def=def;
		this.att=att;
		this.speedTime=speedtime;
		this.money=money;
		this.roadID=roadid;
		
		if(roadid!=-1){
			maxTime=maxdist*speedTime/10000;
			int []temp=canvas.getDirXY(0, maxTime,roadid);
			x=temp[0];
			y=temp[1];
			dir=temp[2];
		}
		lightTime=0;
		// Must come before the chicken setup, because it zeroes bosstime0.
		resetEnemyData();
		setState(STATE_MOVE);
		// enemyRun adds speed to bosstime0 until it reaches 5000, so the chicken's first rest
		// comes after only 300 units.
		if(id==Enemy.BOSS_ID_CHICKEN){
			bosstime0=4700;
			bosstime1=0;
		}
	}
	
	/**
	 * Clears the per-life state; only column 0 of each excepFrame row is reset, because -1 there
	 * alone marks the effect as idle.
	 */
	public void resetEnemyData(){
		lightTime=0;
		iscreate=true;
		createframe=0;
		runtime=0;
		showlifetime=0;
		showMoneyVec.removeAllElements();
		isLight=false;
		bosstime0=0;
		bosstime1=0;
		bossIndex0=-1;
		bossIndex2=-1;
		for(int i=0;i<excepFrame.length;i++){
			excepFrame[i][0]=-1;
		}
		for(int i=0;i<effectFrame.length;i++){
			effectFrame[i]=-1;
		}
	}
	
	/**
	 * Follower runtime can be negative; such segments are neither drawn nor animated until it
	 * rises above zero.
	 */
	public void setInsect(int time,int index0,int index2){
		runtime=time;
		bossIndex0=index0;
		bossIndex2=index2;
	}
	
	/**
	 * Live enemies with a non-negative runtime report the canvas distance; all other cases report
	 * 3000.
	 */
	public int getDist(){
		if(id!=-1&&runtime>=0&&roadID!=1){
			return canvas.getDist(runtime, maxTime);
		}
		return 3000;
	}
	
	/**
	 * speed is elapsed game time and frametime is the animation step. Money popups age even when
	 * the slot is free, so they finish after death.
	 */
	public void enemyRun(int speed,int frametime,boolean isstop){
		int size=showMoneyVec.size();
		for(int i=size-1;i>=0;i--){
			int[] showmoney=showMoneyVec.elementAt(i);
			showmoney[1]+=frametime;
			// A popup lasts 10 steps, and drawEnemy raises it 5 px per step.
			if(showmoney[1]>=10){
				showMoneyVec.removeElementAt(i);
			}
		}
		if(id==-1)return;
		
		if(showlifetime>0){
			// The life-bar timer uses speed before isstop can zero it.
			showlifetime-=speed;
			if(showlifetime<=0){
				showlifetime=0;
			}
		}
		
		this.frame+=frametime;
		
		// The spawn animation waits until runtime is positive, which holds back trailing insect
		// segments.
		if(iscreate&&runtime>0){
			createframe+=frametime;
			if(createframe>=CREATE_FRAME.length){
				createframe=0;
				iscreate=false;
			}
		}
		
		if(state==STATE_MOVE){
			// Most enemies loop two walk frames; the resting chicken swaps sounds and plays the
			// 12-entry BOSS_FRAME[3][2] sequence.
			if(id<=BOSS_ID_CITY||id==BOSS_ID_DALL||(id==BOSS_ID_CHICKEN&&bosstime1==0)||id==BOSS_ID_FACE||id==BOSS_ID_INSECT){
				if(id==BOSS_ID_CHICKEN){
					canvas.pauseSound(Sound.SOUND_47);
					canvas.startSound(Sound.SOUND_58);
				}
				if(frame>=2){
					frame=0;
				}	
			}else if(id==BOSS_ID_CHICKEN&&bosstime1>0){
				canvas.pauseSound(Sound.SOUND_58);
				canvas.startSound(Sound.SOUND_47);
				if(frame>=BOSS_FRAME[3][2].length){
					frame=0;
				}
			}
			// The face boss's hit animation runs through BOSS_FRAME[4][2] once and then returns to
			// -1.
			if(id==BOSS_ID_FACE&&bossIndex0>=0){
				bossIndex0+=frametime;
				if(bossIndex0>=BOSS_FRAME[4][2].length){
					bossIndex0=-1;
				}
			}
		}else if(state==STATE_DIE){
			// After 6 death frames the slot is freed.
			if(frame>=6){
				frame=0;
				id=-1;
			}
			return;
		}else{
			frame=0;
		}
		
		// Each active hit effect steps through its Common.EFFECT_FRAME row, then goes idle at -1.
		for(int i=0;i<effectFrame.length;i++){
			if(effectFrame[i]!=-1){
				effectFrame[i]+=frametime;
				if(effectFrame[i]>=Common.EFFECT_FRAME[i].length){
					effectFrame[i]=-1;
				}
			}
		}
		
		if(life<=0){
			// Only the head of an insect boss pays its reward, so the four segments pay once;
			// canvas.addMoney receives the negated amount.
			if(id!=BOSS_ID_INSECT||isHead()){
				addGiveMoney(money);
				canvas.addMoney(-money);
				canvas.addBaby(id);
			}
			setState(STATE_DIE);
		}
		
		// Stopping happens after the life-bar timer, so movement, status durations, light payouts
		// and boss timers all freeze.
		if(isstop){
			speed=0;
		}
		
		// Applies only to bosses: each 1000 units of lit time shows 100 and passes -100 to
		// addMoney. Because lightTime starts at 0, the first payout comes at once.
		if(isLight&&canvas.isLock[0]&&id>=BOSS_ID_CITY){
			lightTime-=speed;
			if(lightTime<=0){
				lightTime=1000;
				addGiveMoney(100);
				canvas.addMoney(-100);
			}
		}

		for(int i=0;i<excepFrame.length;i++){
			if(excepFrame[i][0]!=-1){
				// Poison hits with bulletID -2, so def still reduces it but the sound and effect
				// lookups guarded by bulletID>=0 are skipped.
				if(excepFrame[i][0]==EXCEPTION_DU){
					if(frametime>0&&speed>0){
						bulletEnd(excepFrame[i][2], -2);
					}
				}
				excepFrame[i][1]-=speed;
				// Column 3 alternates 0 and 1 to pick between two effect images.
				excepFrame[i][3]+=frametime;
				excepFrame[i][3]%=2;
				if(excepFrame[i][1]<=0){
					excepFrame[i][0]=-1;
				}
			}
		}
		
		// Each case turns speed into this enemy's actual movement for the tick.
		switch(id){
		case BOSS_ID_CITY:
			speed=cityRun(speed,frametime);
			break;
		case BOSS_ID_INSECT:
			if(isHead()){
				// bosstime0>0 is a revive pause: the head holds still and gets full life back once
				// the pause reaches 5000.
				if(bosstime0>0){
					bosstime0+=speed;
					if(bosstime0>=5000){
						bosstime0=0;
						life=maxlife;
					}
					speed=0;
				}else{
					bosstime1-=speed;
					if(bosstime1<0)bosstime1=0;
				}
			}else{
				// Followers copy the head's runtime minus 300 per segment and never move by
				// themselves.
				runtime=canvas.getEnemy(bossIndex0).runtime-bossIndex2*300;
				int []temp=canvas.getDirXY(runtime, maxTime,roadID);
				x=temp[0];
				y=temp[1];
				// A direction of -1 from getDirXY keeps the previous facing.
				dir=temp[2]==-1?dir:temp[2];
				speed=0;
			}
			break;
		case BOSS_ID_DALL:
			//加血
			bosstime0+=speed;
			if(bosstime0>=500){
				// Counts lost quarters: with maxlife 100, a life of 74 is band 1 and 79 is band 0,
				// so healing across a boundary plays a sound.
				int temp0=(maxlife-life)/(maxlife/4);
				life+=5;
				int temp1=(maxlife-life)/(maxlife/4);
				if(temp1!=temp0){
					canvas.startSound(Sound.SOUND_50);
				}
				// Subtracting 500 instead of resetting keeps the leftover time.
				bosstime0-=500;
				if(life>=maxlife){
					life=maxlife;
				}
			}
			speed=getSpeed()*speed/100;
			break;
		case BOSS_ID_CHICKEN:
			// The chicken walks while bosstime0 climbs to 5000, then stands still while bosstime1
			// counts a further 5000, and then both reset.
			bosstime0+=speed;
			if(bosstime0>=5000){
				bosstime0=5000;
				bosstime1+=speed;
				if(bosstime1>=5000){
					bosstime0=0;
					bosstime1=0;
					frame=0;
				}
				speed=0;
			}else{
				speed=getSpeed()*speed/100;
			}
			break;
		case BOSS_ID_FACE:
			// Stands still during the revive pause that bulletEnd starts; bosstime1 counts the
			// cooldown down.
			if(bosstime0>0){
				bosstime0+=speed;
				if(bosstime0>=5000){
					bosstime0=0;
				}
				speed=0;
			}else{
				bosstime1-=speed;
				if(bosstime1<0)bosstime1=0;
			}
			break;
		default:
			speed=getSpeed()*speed/100;
			break;
		}
		
		if(state==STATE_MOVE&&speed>0){
			runtime+=speed;
			// On road 0, reaching the end calls addLife with att and plays the death animation;
			// other roads free the slot silently.
			if(runtime>=maxTime){
				runtime=maxTime;
				if(roadID!=0){
					frame=0;
					id=-1;
					return;
				}else{
					canvas.addLife(att);
					setState(STATE_DIE);
				}
				// An insect head that reaches the end takes the three following segments with it.
				if(id==BOSS_ID_INSECT&&isHead()){
					canvas.getEnemy(bossIndex0+1).setState(STATE_DIE);
					canvas.getEnemy(bossIndex0+2).setState(STATE_DIE);
					canvas.getEnemy(bossIndex0+3).setState(STATE_DIE);
				}
			}
			int []temp=canvas.getDirXY(runtime, maxTime,roadID);
			x=temp[0];
			y=temp[1];
			dir=temp[2]==-1?dir:temp[2];
		}
	}
	
	/**
	 * 是否可以被攻击
	 */
	public boolean isAtt(){
		// The insect head is always a target, middle segments never are, and the tail can be hit
		// only while the head's bosstime0 is non-zero.
		return id!=-1&&life>0&&state==STATE_MOVE&&!iscreate&&!(id==BOSS_ID_INSECT&&(isTail()&&canvas.getEnemy(bossIndex0).bosstime0==0||!isTail()&&!isHead()));
	}
	
	/**
	 * Lights the enemy for 300 units, with att as the slow percent read by getSpeed.
	 */
	public void setLight(int att){
		if(isAtt()){
			setExcep(0, 300, att);
		}
	}
	
	/**
	 * An active effect has its time refreshed and keeps the larger strength and its image frame;
	 * an idle one starts fresh.
	 */
	private void setExcep(int id,int time,int att){
		if(excepFrame[id][0]!=-1){
			excepFrame[id][0]=id;
			excepFrame[id][1]=time;
			if(excepFrame[id][2]<att){
				excepFrame[id][2]=att;
			}
		}else{
			excepFrame[id][0]=id;
			excepFrame[id][1]=time;
			excepFrame[id][2]=att;
			excepFrame[id][3]=	0;
		}
	}
	
	public void setLight(boolean light){
		if(isAtt()){
			isLight=light;
		}
	}
	
	public void setInsectDie(){
		// The death sound is SOUND_32 plus this id's SOUND_DIE offset. Zero life lets the next
		// enemyRun pay out and switch to dying.
		canvas.resetSound(Sound.SOUND_32+SOUND_DIE[id]);
		life=0;
		showlifetime=0;
		for(int i=0;i<excepFrame.length;i++){
			excepFrame[i][0]=-1;
		}
		for(int i=0;i<effectFrame.length;i++){
			effectFrame[i]=-1;
		}
	}
	
	public void bulletEnd(int att,int bulletID){
		// getAddAtt() is a percent bonus. With att 10 and a bonus of 50 the hit is 15.
		int i=att+getAddAtt()*att/100;
		
		// Negative bullet ids (-1 direct, -2 poison) skip the sound table.
		if((bulletID>=0)&&(Common.EFFECT_SOUND_ID[bulletID]!=-1)){
			canvas.resetSound(Common.EFFECT_SOUND_ID[bulletID]);
		}
		// This boss loses exactly 1 life per hit, whatever the damage.
		if(id==BOSS_ID_DALL){
			life--;
		}else if(id==BOSS_ID_FACE&&bosstime0>0){
			life+=i;
			if(life>=maxlife){
				life=maxlife;
			}
			if(bossIndex0==-1){
				bossIndex0=0;
			}
		}else if(bulletID==-1){
			life-=i;
		}else{
			if(i-def>0){
				life-=i-def;
			}
		}
		if(life<=0){
			// The first lethal hit on the face boss leaves it at 1 life and starts the pause and a
			// 20000 cooldown; a lethal hit during the cooldown kills it.
			if(id==BOSS_ID_FACE&&bosstime1==0){
				life=1;
				showlifetime=2000;
				bosstime0=1;
				bosstime1=20000;
			}else if(id==BOSS_ID_INSECT){
				// The head follows the face rules, and its life stays at 1 during the pause; after
				// that, killing it kills the other three segments.
				if(isHead()){
					if(bosstime1==0){
						life=1;
						showlifetime=2000;
						bosstime0=1;
						bosstime1=20000;
					}else{
						if(bosstime0>0){
							life=1;
							showlifetime=2000;
						}else{
							canvas.resetSound(Sound.SOUND_32+SOUND_DIE[id]);
							canvas.getEnemy(bossIndex0+3).setInsectDie();
							canvas.getEnemy(bossIndex0+1).setInsectDie();
							canvas.getEnemy(bossIndex0+2).setInsectDie();
						}
					}
				}else if(isTail()){
					canvas.resetSound(Sound.SOUND_32+SOUND_DIE[id]);
					setInsectDie();
					canvas.getEnemy(bossIndex0).setInsectDie();
					canvas.getEnemy(bossIndex0+1).setInsectDie();
					canvas.getEnemy(bossIndex0+2).setInsectDie();
				}
			}else{
				setInsectDie();
			}
		}else{
			showlifetime=2000;
			if(bulletID==2&&canvas.isLock[1]){
				//约25%眩晕
				if(GameInfo.getRandom(0, 100)<=25){
					setExcep(4, 2500, 0);
				}
			}
			if(bulletID>=7&&bulletID<=9&&canvas.isLock[4]){
				// Poison duration and strength come from Common.DU_NUM.
				setExcep(3, Common.DU_NUM[bulletID-7][0], Common.DU_NUM[bulletID-7][1]);
			}
			if(bulletID>=13&&bulletID<=15){
				// Slow duration and percent come from Common.REDU_NUM.
				setExcep(2, Common.REDU_NUM[bulletID-13][0], Common.REDU_NUM[bulletID-13][1]);
			}
			if(bulletID>=19&&bulletID<=21&&canvas.isLock[8]){
				addGiveMoney(Common.CAT_LOCK_NUM[bulletID-19]);
				canvas.addMoney(-Common.CAT_LOCK_NUM[bulletID-19]);
			}
			if(bulletID>=0){
				int effectID=Common.EFFECT_ID[bulletID];
				if(effectID!=-1){
					// A hit effect that is already playing is not restarted.
					if(effectFrame[effectID]==-1){
						effectFrame[effectID]=0;
					}
				}
			}
		}
	}
	
	public boolean isTouchEnemy(int x,int y){
		// The hit box is 60 by 60, spanning x-30 to x+30 and y-60 to y.
		return GameInfo.isHit(x, y, this.x-30, this.y-60, 60, 60);
	}
	
	/**
	 * 获取速度%
	 */
	private int getSpeed(){
		// Returns a movement percent. Stun or freeze gives 0, and so does light on a non-boss.
		// Otherwise the larger of the light and slow strengths is taken off 100; for example,
		// light 20 and slow 50 give 50.
		int tempspeed=0;
		if(isLight&&id<BOSS_ID_CITY){
			return 0;
		}
		if(excepFrame[4][0]!=-1){
			return 0;
		}
		if(excepFrame[1][0]!=-1){
			return 0;
		}
		if(excepFrame[0][0]!=-1){
			tempspeed=excepFrame[0][2];
		}
		
		if(excepFrame[2][0]!=-1&&(tempspeed==0||tempspeed<excepFrame[2][2])){
			tempspeed=excepFrame[2][2];
		}
		
		tempspeed=100-tempspeed;
		if(tempspeed<=0)return 0;
		return tempspeed;
	}
	
	/**
	 * Restarts the animation for the new state.
	 */
	private void setState(int state){
		this.state=state;
		frame=0;
	}
	
	public void drawEnemy(Bitmap[] enemyImg,Bitmap[]dieImg,
			Bitmap createImg,Bitmap[] effectImg,Bitmap[]lifeImg,
			Bitmap[]bossImg,Bitmap[]excepImg,Bitmap[]cityEffectImg){
		// Popups are drawn before the id check, so they show after the slot is freed.
		for(int i=0;i<showMoneyVec.size();i++){
			canvas.drawHasMoney(showMoneyVec.elementAt(i)[0], x, y-50-showMoneyVec.elementAt(i)[1]*5,y);
		}
		if(id==-1)return;
		if(runtime<0){
			return;
		}
		if(state==STATE_MOVE){
			if(iscreate&&runtime>0){
				// The first three spawn entries use their first two columns; the later ones use
				// the third column.
				if(createframe<3){
					canvas.addLayout(createImg, x, y-41+drawOffsetY, y+1, CREATE_FRAME[createframe][0], CREATE_FRAME[createframe][1]/100f, true);
				}else{
					canvas.addLayout(createImg, x, y-41+drawOffsetY, y+1, 255, CREATE_FRAME[createframe][2], GameInfo.MODE_MID_MID, true);
				}
			}
			if(id<BOSS_ID_CITY){
				// Each regular id owns two consecutive walk images.
				canvas.addLayout(enemyImg[id*2+frame], x,y+drawOffsetY, y, 255, dir==0?-1:0,GameInfo.MODE_MID_BOTTOM,true);
			}else{
				switch (id) {
				case Enemy.BOSS_ID_CITY:
					// While draining a battery, the city boss draws the effect on that battery and
					// uses its attack frames.
					if(bossIndex0!=-1&&bosstime1==0){
						int row=bossIndex0/12;
						int col=bossIndex0%12;
						canvas.mapBattery[row][col].drawCityEffect(cityEffectImg, cityEffectAllFrame[cityframe], true);
						
						canvas.addLayout(bossImg[BOSS_FRAME[0][1][frame]], x, y+drawOffsetY, y, 255,dir==0?-1:0, GameInfo.MODE_MID_BOTTOM,true);
					}else{
						canvas.addLayout(bossImg[BOSS_FRAME[0][0][frame]], x,y+drawOffsetY, y, 255, dir==0?-1:0, GameInfo.MODE_MID_BOTTOM, true);
					}
					break;
				case BOSS_ID_INSECT:
					drawInsect(bossImg);
					break;
				case BOSS_ID_DALL:
					// Picks the image row by quarters lost, capped at 3 because zero life gives 4.
					int temp=(maxlife-life)/(maxlife/4);
					if(temp>3)temp=3;
					canvas.addLayout(bossImg[BOSS_FRAME[2][temp][frame]], x,y+drawOffsetY, y, 255, dir==0?-1:0, GameInfo.MODE_MID_BOTTOM,true);
					break;
				case BOSS_ID_CHICKEN:
					if(bosstime1>0){
						canvas.addLayout(bossImg[BOSS_FRAME[3][1][0]], x, y+drawOffsetY, y,255, dir==0?-1:0,GameInfo.MODE_MID_BOTTOM,true);
						canvas.addLayout(bossImg[BOSS_FRAME[3][2][frame]],x-50,y-100+drawOffsetY,y-1,255, dir==0?-1:0,GameInfo.MODE_MID_MID,true);
					}else{
						canvas.addLayout(bossImg[BOSS_FRAME[3][0][frame]], x, y+drawOffsetY, y, 255, dir==0?-1:0,GameInfo.MODE_MID_BOTTOM, true);
					}
					break;
				case BOSS_ID_FACE:
					if(bosstime0>0){
						if(bossIndex0>=0){
							canvas.addLayout(bossImg[BOSS_FRAME[4][2][bossIndex0]],x,y-30+drawOffsetY,y,255,dir==0?-1:0,GameInfo.MODE_MID_BOTTOM,true);
						}
						canvas.addLayout(bossImg[BOSS_FRAME[4][1][0]],x,y+drawOffsetY,y,255,dir==0?-1:0,GameInfo.MODE_MID_BOTTOM,true);
					}else{
						canvas.addLayout(bossImg[BOSS_FRAME[4][0][frame]],x,y+drawOffsetY,y,255,dir==0?-1:0,GameInfo.MODE_MID_BOTTOM,true);
					}
				default:
					break;
				}
			}
			for(int i=0;i<excepFrame.length;i++){
				if(excepFrame[i][0]!=-1){
					switch(excepFrame[i][0]){
					case EXCEPTION_DU:
						canvas.addLayout(excepImg[excepFrame[i][3]],x,y-41+drawOffsetY,y,255,0,GameInfo.MODE_MID_MID,true);
						break;
					case EXCEPTION_REDU:
						canvas.addLayout(excepImg[excepFrame[i][3]+2],x,y+drawOffsetY,y,255,0,GameInfo.MODE_MID_BOTTOM,true);
						break;
					default:
						break;
					}
				}
			}
			for(int i=0;i<effectFrame.length;i++){
				if(effectFrame[i]!=-1){
					canvas.addLayout(effectImg[Common.EFFECT_FRAME[i][effectFrame[i]]],x,y-41+drawOffsetY,y,255,0,GameInfo.MODE_MID_MID,true);
				}
			}
			if(showlifetime>0){
				canvas.addLayout(lifeImg[0],x-20,y-80+drawOffsetY,y+1,255,0,GameInfo.MODE_TOP,true);
				// The bar is 40 px wide when full; for example, 30 of 120 life gives 10 px.
				canvas.addLayout(lifeImg[1],x-20,y-80+drawOffsetY,0,0,life*40/maxlife,10,y+2,GameInfo.MODE_TOP,true);
			}
		}else if(state==STATE_DIE){
			canvas.addLayout(dieImg[frame], x, y-40+drawOffsetY,y, 255, 0, GameInfo.MODE_MID_MID,true);
		}
	}
	
	/**
	 * The head uses the row 5 frames when a point 30 units ahead lies above it on screen; while
	 * the head is paused, all segments show a still frame.
	 */
	private void drawInsect(Bitmap[] bossImg){
		int trans=-1;
		switch(bossIndex2){
		case 0:
			int[]temp=canvas.getDirXY(runtime+30, maxTime,roadID);
			if(temp[1]<y){
				if(bosstime0==0){
					canvas.addLayout(bossImg[BOSS_FRAME[1][5][frame]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
				}else{
					canvas.addLayout(bossImg[BOSS_FRAME[1][5][0]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
				}
				
			}else{
				if(bosstime0==0){
					canvas.addLayout(bossImg[BOSS_FRAME[1][0][frame]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
				}else{
					canvas.addLayout(bossImg[BOSS_FRAME[1][3][0]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
				}
			}
			break;
		case 1:
		case 2:
			canvas.addLayout(bossImg[BOSS_FRAME[1][2][canvas.getEnemy(bossIndex0).bosstime0==0?frame:0]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
			break;
		default:
			canvas.addLayout(bossImg[BOSS_FRAME[1][canvas.getEnemy(bossIndex0).bosstime0==0?2:4][frame]], x, y+drawOffsetY,y, 255, dir!=0?0:trans,GameInfo.MODE_MID_BOTTOM,true);
			break;
		}
	}
	
	/**
	 * Takes the first battery in range, switching targets only while moving. After 4000 units of
	 * draining it destroys the battery and starts a 3000 stun. It stands still while it has a
	 * target.
	 */
	private int cityRun(int speed,int frametime){
		final int nextbossIndex=getNextCityIndex();
		if(nextbossIndex!=bossIndex0){
			if(speed>0){
				bossIndex0=nextbossIndex;
				bosstime0=0;
			}
		}else{
			if(bossIndex0==-1||bosstime1!=0){
				canvas.pauseSound(Sound.SOUND_45);
				bossIndex0=-1;
				bosstime0=0;
			}else{
				canvas.resetSound(Sound.SOUND_45);
				cityframe+=frametime;
				cityframe%=cityEffectAllFrame.length;
				int row=bossIndex0/12;
				int col=bossIndex0%12;
				// A battery that is gone or in state 2 is given up.
				if(-1==canvas.mapBattery[row][col].id||2==canvas.mapBattery[row][col].state){
					bosstime0=0;
					bossIndex0=-1;
				}else{
					bosstime0+=speed;
					if(bosstime0>=4000){
						bosstime0=0;
						bosstime1=3000;
						canvas.mapBattery[row][col].setState(Battery.STATE_DIE);
					}
				}
			}
		}
		// Always counts the stun down, so it never goes below zero.
		bosstime1-=speed;
		if(bosstime1<0)bosstime1=0;
		return bossIndex0!=-1?0:getSpeed()*speed/100;
	}
	
	/**
	 * Scans the 7 by 12 grid row by row for the first live battery whose id is below 100 or equal
	 * to city_eyes, within radius 200; row 2, column 5 returns 29, and no match returns -1.
	 */
	public int getNextCityIndex(){
		int index=-1;
		for(int i=0;i<7;i++){
			for(int j=0;j<12;j++){
				if(canvas.mapBattery[i][j].id>=0){
					if((canvas.mapBattery[i][j].id<100||canvas.mapBattery[i][j].id==city_eyes)
							&&canvas.mapBattery[i][j].state!=Battery.STATE_DIE
							&&GameInfo.posHitRound(canvas.mapBattery[i][j].x, canvas.mapBattery[i][j].y, x, y,200)){
						index=i*12+j;
						return index;
					}
				}
			}
		}
		return index;
	}
	
	public boolean isHead(){
		return id==BOSS_ID_INSECT&&bossIndex2==0;
	}
	
	public boolean isTail(){
		return id==BOSS_ID_INSECT&&bossIndex2==3;
	}
	
	/**
	 * When isLock[6] is set and a slow is active, strengths 25, 50 and 75 add 50, 70 and 100
	 * percent; any other strength adds 0.
	 */
	public int getAddAtt(){
		int temp=0;
		if(canvas.isLock[6]&&excepFrame[2][0]!=-1){
			switch(excepFrame[2][2]){
			case 25:
				temp=50;
				break;
			case 50:
				temp=70;
				break;
			case 75:
				temp=100;
				break;
			}
		}
		return temp;
	}
	
	/**
	 * Each entry is {amount, age in frame steps}.
	 */
	private Vector<int[]> showMoneyVec=new Vector<int[]>();
	
	private void addGiveMoney(int num){
		showMoneyVec.add(new int[]{num,0});
	}

	
	/**
	 * 中毒，持续掉血
	 */
	public static final int EXCEPTION_DU=3;
	/**
	 * 速度减慢
	 */
	public static final int EXCEPTION_REDU=2;
	/**
	 * 眩晕
	 */
	public static final int EXCEPTION_DIZZY=4;
	/**
	 * 照明，减速
	 */
	public static final int EXCEPTION_LIGHT=0;
	/**
	 * 冻结 停止移动
	 */
	public static final int EXCEPTION_STOP=1;
	
	/**
	 *移动
	 */
	public static final int STATE_MOVE=0;
	/**
	 * 死亡
	 */
	public static final int STATE_DIE=1;
	
	/**五个异常种类0:照明   1:冻结   2：迟缓  3：中毒   4：眩晕*/
	private int[][] excepFrame=new int[5][4];
	/**击中特效动画帧*/
	private int[] effectFrame=new int[Common.EFFECT_FRAME.length];
	/**
	 * 绘制y偏移量，解决图片高度不一致的情况。
	 */
	public static final byte drawOffsetY=20;
	/**
	 * 图鉴boss_id
	 */
	public static final int BOSS_ID_CITY=25;
	/**
	 * Ids from BOSS_ID_CITY upward are bosses; the ids below them index enemyImg.
	 */
	public static final int BOSS_ID_INSECT=26;
	public static final int BOSS_ID_DALL=27;
	public static final int BOSS_ID_CHICKEN=28;
	public static final int BOSS_ID_FACE=29;
	
	/**
	 * 城市帧
	 */
	private static final int[] cityEffectAllFrame=new int[]{0,1,2,2,2,2,2,2,2};
	/**
	 * 死亡音效id偏移
	 */
	private final static byte SOUND_DIE[]=new byte[30];
	/**
	 * 创建动画帧列表
	 */
	private static final int CREATE_FRAME[][]=new int[][]{{79,60,0},{159,80,0},{255,100,10*2},{255,100,10*4},{255,100,10*6}};
	
	/**
	 * BOSS帧动画
	 */
	public static final int[][][] BOSS_FRAME=new int[][][]{{{0,1},{2,3}},{{4,5},{6,7},{8,9},{10},{11,12},{33,34}},
							{{13,14},{15,16},{17,18},{19,20}},{{21,22},{23},{27,28,27,29,29,29,29,29,29,29,29,29}},{{24,25},{26},{30,31,32}}};
	
	static{
		// Death sound offsets added to SOUND_32; ids not set here use offset 0.
		SOUND_DIE[2]=2;
		SOUND_DIE[3]=1;
		SOUND_DIE[4]=2;
		SOUND_DIE[5]=1;
		SOUND_DIE[7]=1;
		SOUND_DIE[8]=2;
		SOUND_DIE[9]=2;
		SOUND_DIE[11]=1;
		SOUND_DIE[12]=1;
		SOUND_DIE[13]=2;
		SOUND_DIE[16]=1;
		SOUND_DIE[17]=2;
		SOUND_DIE[19]=1;
		SOUND_DIE[20]=4;
		SOUND_DIE[21]=4;
		SOUND_DIE[22]=4;
		SOUND_DIE[23]=4;
		SOUND_DIE[24]=3;
		SOUND_DIE[25]=3;
		SOUND_DIE[27]=3;
		SOUND_DIE[28]=4;
		SOUND_DIE[29]=3;
	}
}
