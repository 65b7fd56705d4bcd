/*
 * Models one obstacle placed on the grid that shots can damage. The constructor fixes its cell,
 * initDecor activates it with a kind, life and reward, addLife applies hits, decorRun advances its
 * timers once per tick, and drawDecor renders it. An imgid of -1 marks an empty slot, and addLife,
 * decorRun and isHitDecor return early for it. A kill plays a nine-frame death, calls
 * canvas.addMoney with the negated reward, and frees the road cells its SIZE footprint covered.
 * Kind 100 never loses life and pays out on hits instead, while kind 7 is removed once a timer
 * runs out.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

import java.util.Vector;

public class Decor {
	int x,y;
	private GameCanvas canvas=null;
	int row,col;
	int frame;
	int imgid;
	boolean isdie;
	//锁定状态
	private int[] excepFrame=new int[4];
	//攻击效果帧
	private int[] effectFrame=new int[Common.EFFECT_FRAME.length];
	
	int money;// 金币
	
	/**
	 * Footprint of each kind by imgid, filled in the static block: 0 is one cell, 1 adds row+1, 2
	 * adds col+1, and 3 covers the 2x2 block.
	 */
	public static final byte[] SIZE;
	int showlifeTime;//显示生命值时间
	
	int life;
	int maxlife;
	/**
	 * Accumulated delatime, used as a countdown for kind 7 and as a payout cooldown for kind 100.
	 */
	int time;
	/**
	 * Each entry is {amount, age in frames}, and an entry is dropped once its age reaches 10.
	 */
	private Vector<int[]> showMoneyVec=new Vector<int[]>();
	public Decor(GameCanvas gameCanvas,int row,int col){
		canvas=gameCanvas;
		imgid=-1;
		this.row=row;
		this.col=col;
		// Row drives x and col drives y, with each cell 90 px and y shifted down one cell; for
		// example, row 2 and col 1 give (180, 180).
		x=row*90;
		y=col*90+90;
	}
	public void initDecor(int id,int max,int money){
		
		imgid=id;
		life=maxlife=max;
		this.money=money;
		isdie=false;
		frame=0;
		showMoneyVec.removeAllElements();
		for(int i=0;i<effectFrame.length;i++){
			effectFrame[i]=-1;
		}
		for(int i=0;i<excepFrame.length;i++){
			excepFrame[i]=-1;
		}
		showlifeTime=0;
		time=0;
	}
	//受到伤害
	public void addLife(int id,int bulletId){
		// id is the damage amount, and bulletId -1 means no effect or sound.
		if(imgid==-1) return;
			
			// Kind 100 takes no damage: a hit pays only once decorRun has raised time to its cap
			// of 500, and paying restarts the wait.
			if(imgid==100){
				if(time==500){
					addGiveMoney(money);
					canvas.addMoney(-money);
					time=0;
				}
				
			}else{
				life-=id;
				showlifeTime=2000;
				// A killing hit returns before any hit effects; the death animation and the
				// freeing of cells happen later in decorRun.
				if(life<=0){
					life=0;
					canvas.startSound(Sound.SOUND_55);
					isdie=true;
					showlifeTime=0;
					canvas.addMoney(-money);
					return;
				}
			}
			
			if(bulletId!=-1&&Common.EFFECT_SOUND_ID[bulletId]!=-1){
				canvas.resetSound(Common.EFFECT_SOUND_ID[bulletId]);
			}
			
			// Starts an effect only when its slot is idle, so repeated hits don't restart an
			// animation that is already running.
			if(bulletId!=-1&&Common.EFFECT_ID[bulletId]!=-1&&effectFrame[Common.EFFECT_ID[bulletId]]==-1){
				effectFrame[Common.EFFECT_ID[bulletId]]=0;
			}
			// When canvas.isLock[4] is set, bullets 7 to 9 apply a lasting effect kept in
			// excepFrame as {active flag, remaining time, damage per tick, blink frame}, with row
			// bulletId-7 of DU_NUM supplying the time and the damage. A new hit while the effect
			// is active resets the time and keeps the larger damage.
			if(bulletId>=7&&bulletId<=9){
				if(canvas.isLock[4]){
					if(excepFrame[0]!=-1){
						excepFrame[1]=Common.DU_NUM[bulletId-7][0];
						if(excepFrame[2]<Common.DU_NUM[bulletId-7][1]){
							excepFrame[2]=Common.DU_NUM[bulletId-7][1];
						}
					}else{
						excepFrame[0]=0;
						excepFrame[1]=Common.DU_NUM[bulletId-7][0];
						excepFrame[2]=Common.DU_NUM[bulletId-7][1];
						excepFrame[3]=0;
						
					}
				}
			}
		}
	public boolean isAtt(){
		return (imgid!=-1&&!isdie);
	}
	public void decorRun(int delatime, int deltaframe) {
		if(imgid==-1) return;
		
		// Walks backwards so that removing an entry doesn't skip the next one.
		for(int i=showMoneyVec.size()-1;i>=0;i--){
			int[] showmoney=showMoneyVec.elementAt(i);
			showmoney[1]+=deltaframe;
			if(showmoney[1]>=10){
				showMoneyVec.removeElementAt(i);
			}
		}
		for(int i=0;i<effectFrame.length;i++){
			if(effectFrame[i]==-1) continue;
			effectFrame[i]+=deltaframe;
			if(effectFrame[i]>=Common.EFFECT_FRAME[i].length){
				effectFrame[i]=-1;
			}
		}
		if(showlifeTime>0){
			showlifeTime-=delatime;
			if(showlifeTime<=0){
				showlifeTime=0;
			}
		}
			
		if(excepFrame[0]!=-1&&!isdie){
			// Deals excepFrame[2] damage on each tick that advances both time and frames, passing
			// -1 so that no effect or sound starts.
			if(excepFrame[0]==0&&deltaframe>0&&delatime>0){
				
				addLife(excepFrame[2], -1);
			}
			excepFrame[1]-=delatime;
			excepFrame[3]+=deltaframe;
			// Alternates between 0 and 1 to choose one of the two excepImg frames.
			excepFrame[3]%=2;
			if(excepFrame[1]<=0){
				excepFrame[0]=-1;
			}
		}
			
		if(isdie){
			
			frame+=deltaframe;
			// After 9 frames the death ends: the footprint cells are cleared according to SIZE,
			// and the slot becomes empty.
			if(frame>=9){
				frame=0;
				switch(SIZE[imgid]){
				case 0:
					canvas.setRoadEmpty(row, col);
					break;
				case 1:
					canvas.setRoadEmpty(row, col);
					canvas.setRoadEmpty(row+1, col);
					break;
				case 2:
					canvas.setRoadEmpty(row, col);
					canvas.setRoadEmpty(row, col+1);
					break;
				case 3:
					canvas.setRoadEmpty(row, col);
					canvas.setRoadEmpty(row+1, col);
					canvas.setRoadEmpty(row, col+1);
					canvas.setRoadEmpty(row+1, col+1);
					break;
				}
				imgid=-1;
			}
			return;
		}
		
		// Kind 7 is removed after 40000 accumulated time: it clears iswin[1], frees its cell and
		// calls setPlayInfo(1).
		if(imgid==7){
			
			time+=delatime;
			if(time>=40000){
				
				canvas.startSound(Sound.SOUND_31);
				canvas.iswin[1]=false;
				imgid=-1;
				time=0;
				canvas.setRoadEmpty(row,col);
				canvas.setPlayInfo(1);
			}
			return;
		}
		if(imgid==100){
			
			time+=delatime;
			// The cap lets the check in addLife see exactly 500.
			if(time>500){
				time=500;
			}
			
		}
	}

	public void drawDecor(Bitmap[] decorImg,Bitmap[] effectImg,Bitmap[] lifeImg,Bitmap[] dieImg,Bitmap[] excepImg) {
		if(imgid!=-1){
			if(imgid!=-1&&!isdie){
				int index=imgid;
				// Kind 100 reuses image 6.
				if(imgid==100){
					index=6;
				}
				
				GameInfo.drawBitmap(decorImg[index], x, y, GameInfo.MODE_TOP);
				
				if(showlifeTime>0){
					GameInfo.drawBitmap(lifeImg[0], getPosX()-20, y, GameInfo.MODE_TOP);
					// The life bar is clipped to life*40/maxlife px, so life 30 of 60 gives 20 px.
					GameInfo.drawBitmap(lifeImg[1], getPosX()-20, y, 0,0,life*40/maxlife,10,GameInfo.MODE_TOP);	
				}
				if(excepFrame[0]==0){
					GameInfo.drawBitmap(excepImg[excepFrame[3]], getPosX(),getPosY(), GameInfo.MODE_MID_MID);
				}

				for(int i=0;i<effectFrame.length;i++){
					if(effectFrame[i]==-1) continue;
					GameInfo.drawBitmap(effectImg[Common.EFFECT_FRAME[i][effectFrame[i]]], getPosX(),getPosY(), GameInfo.MODE_MID_MID);
				}
			}
			
			if(isdie){
				if(frame<6){
					canvas.addLayout(dieImg[frame], getPosX(), getPosY(), getPosY(),255, 0, GameInfo.MODE_MID_MID, true);
				}
				// The reward text rises 5 px for each death frame.
				canvas.drawHasMoney(money,getPosX(),y-frame*5,0);
			}
			
			for(int i=0;i<showMoneyVec.size();i++){
				canvas.drawHasMoney(showMoneyVec.elementAt(i)[0],getPosX(),getPosY()-showMoneyVec.elementAt(i)[1]*5,0);
			}
		}
	}
	public void drawTarger(Bitmap[] targetImg){
		if(imgid!=-1){
			GameInfo.drawBitmap(targetImg[GameCanvas.TARGET_ALLFRAME[canvas.targetFrame]], getPosX(), getPosY(), GameInfo.MODE_MID_BOTTOM);
		}
	}
	/**
	 * Needs an active decor, because SIZE is indexed by imgid. A kind one cell wide (size 0 or 2)
	 * is centred at x+45, and a kind two cells wide at x+90.
	 */
	public int getPosX(){
		//case 0 case2锚点为1
		if(imgid==100){
			return x+45;
		}
		switch(SIZE[imgid]){
		case 0:
		case 2:
			return x+45;
		default:
			return x+90;
			
		}
	} 
	public int getPosY(){
		if(imgid==-1) return 0;
		//case 0 case1锚点为1
		if(imgid==100){
			return y+45;
		}
		switch(SIZE[imgid]){
		case 0:
		case 1:
			return y+45;
		default:
			return y+90;
			
		}
	}
	/**
	 * Tests a circle against (x, y, R): size 1 checks two adjacent cell circles of radius 45,
	 * while sizes 2 and 3 check one circle of radius 90 at the 2x2 centre.
	 */
	public boolean isHitDecor(int x,int y,int R){
		if(imgid==-1) return false;
		if(imgid==100||SIZE[imgid]==0) return GameInfo.roundHitRound(x, y, this.x+45, this.y+45, R, 45);
		if(SIZE[imgid]==1){
			return GameInfo.roundHitRound(x, y, this.x+45, this.y+45, R,45)||GameInfo.roundHitRound(x, y, this.x+45+90, this.y+45, R, 45); 
		}
		return GameInfo.roundHitRound(x, y, this.x+90, this.y+90, R, 90);
	}
	private void addGiveMoney(int num){
		showMoneyVec.add(new int[]{num,0});
	}
	static{
		// Ids not listed here stay 0, meaning one cell.
		SIZE=new byte[23];

		SIZE[2]=1;
		SIZE[3]=1;

		SIZE[4]=3;
		SIZE[5]=3;

		SIZE[12]=1;
		SIZE[13]=1;

		SIZE[15]=3;
		SIZE[16]=3;

		SIZE[19]=1;
		SIZE[20]=1;
		
		SIZE[21]=3;
		SIZE[22]=3;
	}
}
