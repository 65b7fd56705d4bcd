package obbetor.offel.protect;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.view.SurfaceHolder;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.Vector;

import org.apache.http.util.EncodingUtils;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback
{	
	public int m_isjihuo;    //宝盒激活
	public int m_baojinbiNum;  //宝盒金币数量
	public int m_baotoukuiNum; //宝盒头盔数量
	
	GameActivity gameact=null;

	public boolean isback=false;

	/**
	 * The 45 per-level slots and the lengths of isLock and isLockMap fix the layout of the save
	 * file; changing them makes older saves misread.
	 */
	public static int[] mapStar=new int[45];
	public static int playLife=0;
	public static int playGem=0;

	private int secState=0;
	private int secLastState=0;
	private int[] secKey=new int[2];
	private int secTime=0;
	private int secIndexTime=0;
	private boolean[] isNoDecto=new boolean[45];
	private boolean[] isNoTimeDecto=new boolean[45];
	private boolean[] isNoStop=new boolean[45];;
	private long playLifeTime=0;
	public int babyMapNum=1;
	public int babyBaoNum=0;
	public boolean[] isLock=new boolean[10];
	public boolean[] isLockMap=new boolean[19];
	private byte cardTranIndex=-1;

	public Baby[] allBaby;
	public Vector<int[]> babyCarID;
	private int[][][] mapEnemy;
	public int[][] mapID;
	private int[][] mapHasID;
	public int mapid;
	
	private int[][] mapRoad;
	
	private int[][] roadPos;
	
	
	
	public Battery[][] mapBattery;
	public int[][] mapDecor;
	
	private Bitmap secMenuBackImg;
	private Bitmap[] secMenuStrImg;
	private Bitmap secWinBackImg;
	private Bitmap secLoseBackImg;
	private Bitmap[] secIconImg;
	private Bitmap[] secIconEffectImg;
	private Bitmap readyBackImg;
	private Bitmap[] readyStarImg;
	private Bitmap[] readyStrImg;
	private Bitmap secLifeBackImg;
	private Bitmap[] secLifeNum;
	private Bitmap secNoGemBackImg;
	private Bitmap babyFullImg;
	private Bitmap lockMapImg;
	private Bitmap secBaoImg;
	private Bitmap shopBackImg;
	private Bitmap[] shopItemImg;
	private Bitmap[] cardImg;
	private Bitmap[] addBatteryImg;
	private Bitmap[] cardItemImg;
	private Bitmap secReadyImg;
	private Enemy[] allEnemy;

	boolean[] isWinSound;


	// marks the road cells strictly between two points on one row or column, if all of them are road
	private void setRoad(int x,int y,int x2,int y2,int orient)
	{
		if(x==x2||y==y2)
		{
			if(x==x2)
			{
				if(y>y2)
				{
					for(int i=y2+1;i<y;i++)
					{
						// Every cell strictly between the two points must already be road (-3)
						// before any is marked, so a blocked run changes nothing.
						if(mapID[x][i]!=-3)
						{
							return;
						}
					}
					for(int i=y2+1;i<y;i++)
					{
						// A vertical run stores orient*10 and a horizontal run orient*10+1; with
						// orient 2 that gives 20 and 21.
						mapRoad[x][i]=orient*10;
					}
				}
				else
				{
					for(int i=y+1;i<y2;i++)
					{
						if(mapID[x][i]!=-3)
						{
							return;
						}
					}
					for(int i=y+1;i<y2;i++)
					{
						mapRoad[x][i]=orient*10;
					}
				}
			}
			else
			{
				if(x>x2)
				{
					for(int i=x2+1;i<x;i++)
					{
						if(mapID[i][y]!=-3)
						{
							return;
						}
					}
					for(int i=x2+1;i<x;i++)
					{
						mapRoad[i][y]=orient*10+1;
					}
				}
				else
				{
					for(int i=x+1;i<x2;i++)
					{
						if(mapID[i][y]!=-3)
						{
							return;
						}
					}
					for(int i=x+1;i<x2;i++)
					{
						mapRoad[i][y]=orient*10+1;
					}
				}
			}
		}
	}

	/**
	 * True when any cell with id 0 and this batteryID still has attLongTime above zero.
	 */
	private boolean isLightAtt(int id)
	{
		for(int i=0;i<mapBattery.length;i++)
		{
			for(int j=0;j<mapBattery[i].length;j++)
			{
				if(mapBattery[i][j].id==0&&mapBattery[i][j].batteryID==id)
				{
					if(mapBattery[i][j].attLongTime>0)
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	private void readEnemyData(int index)
	{
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			// The file number is index+1, unlike the map, decor and road files, which use the
			// index as it is.
			InputStream is=am.open("data/enemydata"+(index+1)+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		String arg=EncodingUtils.getString(data,"GBK");
		// The first number is the wave count. Each wave then starts with its enemy count, followed
		// by 7 values per enemy; for example a wave header "3," makes a 3 by 7 array and takes the
		// next 21 values.
		int startIndex=0;
		int endIndex=arg.indexOf(",",0);
		int len=Integer.parseInt(arg.substring(0,endIndex));
		mapEnemy=new int[len][][];
		int boIndex=0;
		int enemyIndex=0;
		int dataIndex=0;
		for(int i=endIndex+1;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				// A value counts only when a comma ends it, so a last value without a comma is
				// dropped.
				if(arg.charAt(i)==',')
				{
					if(mapEnemy[boIndex]==null)
					{
						int[] is={Integer.parseInt(arg.substring(startIndex, i)),7};
						mapEnemy[boIndex]=(int[][])Array.newInstance(Integer.TYPE,is);
						startIndex=i+1;
					}
					else
					{
						mapEnemy[boIndex][enemyIndex][dataIndex]=Integer.parseInt(arg.substring(startIndex, i));
						startIndex=i+1;
						dataIndex++;
						if(dataIndex>=mapEnemy[boIndex][enemyIndex].length)
						{
							dataIndex=0;
							enemyIndex++;
							if(enemyIndex>=mapEnemy[boIndex].length)
							{
								enemyIndex=0;
								boIndex++;
								if(boIndex>=mapEnemy.length)
								{
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	private void readMapData(int index)
	{
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/mapdata"+index+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		// Both grids start at -1 so cells the file does not reach read as empty.
		for(int i=0;i<mapHasID.length;i++)
		{
			for(int j=0;j<mapHasID[i].length;j++)
			{
				mapHasID[i][j]=-1;
				mapID[i][j]=-1;
			}
		}
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=0;
		int mapidlen=0;
		int mapidIndex=0;
		for(int i=0;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==',')
				{
					// Tokens are compared with their padding, such as "ID_ROAD " with a trailing
					// space, so every token must be exactly the padded text; spaces are not
					// skipped here as they are in the decor and road readers.
					String arg1=arg.substring(startIndex,i);
					startIndex=i+1;
					if(arg1.equals("ID_EMPTY"))
					{
						mapID[mapidlen][mapidIndex]=-1;
					}
					else
					{
						if(arg1.equals("ID_NO   "))
						{
							mapID[mapidlen][mapidIndex]=-2;
						}
						else
						{
							if(arg1.equals("ID_ROAD "))
							{
								mapID[mapidlen][mapidIndex]=-3;
							}
							else
							{
								// Turret kinds go into mapHasID as 0 to 10 while mapID stays -1;
								// an unknown token leaves both at -1 but still uses up a cell.
								if(arg1.equals("ID_LIGHT"))
								{
									mapHasID[mapidlen][mapidIndex]=0;
								}
								else
								{
									if(arg1.equals("ID_HAMME"))
									{
										mapHasID[mapidlen][mapidIndex]=1;
									}
									else
									{
										if(arg1.equals("ID_COIN "))
										{
											mapHasID[mapidlen][mapidIndex]=2;
										}
										else
										{
											if(arg1.equals("ID_BEANS"))
											{
												mapHasID[mapidlen][mapidIndex]=3;
											}
											else
											{
												if(arg1.equals("ID_DART "))
												{
													mapHasID[mapidlen][mapidIndex]=4;
												}
												else
												{
													if(arg1.equals("ID_BOW  "))
													{
														mapHasID[mapidlen][mapidIndex]=5;
													}
													else
													{
														if(arg1.equals("ID_ICE  "))
														{
															mapHasID[mapidlen][mapidIndex]=6;
														}
														else
														{
															if(arg1.equals("ID_PEN  "))
															{
																mapHasID[mapidlen][mapidIndex]=7;
															}
															else
															{
																if(arg1.equals("ID_CAT  "))
																{
																	mapHasID[mapidlen][mapidIndex]=8;
																}
																else
																{
																	if(arg1.equals("ID_BOMB "))
																	{
																		mapHasID[mapidlen][mapidIndex]=9;
																	}
																	else
																	{
																		if(arg1.equals("ID_BAZI "))
																		{
																			mapHasID[mapidlen][mapidIndex]=10;
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
					mapidIndex++;
					// Cells fill row by row in mapID's shape, and parsing stops once the grid is
					// full, so any trailing text is ignored.
					if(mapidIndex>=mapID[mapidlen].length)
					{
						mapidIndex=0;
						mapidlen++;
						if(mapidlen>=mapID.length)
						{
							break;
						}
					}
				}
			}
		}
	}

	private void readDectorData(int index)
	{
		mapDecor=null;
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/dector"+index+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		int[] is=new int[2];
		String arg=EncodingUtils.getString(data,"GBK");
		// The first number is the row count, and each row takes 5 values.
		int startIndex=arg.indexOf(",",0);
		int mapDecorlen=0;
		int mapDecorIndex=0;
		is[0]=Integer.parseInt(arg.substring(0, startIndex));
		is[1]=5;
		mapDecor=(int[][])Array.newInstance(Integer.TYPE,is);
		startIndex++;
		for(int i=startIndex;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				// A space restarts the token, so spaces are allowed only before a number, never
				// between a number and its comma.
				if(arg.charAt(i)==' ')
				{
					startIndex=i+1;
				}
				else
				{
					if(arg.charAt(i)==',')
					{
						mapDecor[mapDecorlen][mapDecorIndex]=Integer.parseInt(arg.substring(startIndex,i));
						mapDecorIndex++;
						if(mapDecorIndex>=mapDecor[mapDecorlen].length)
						{
							mapDecorIndex=0;
							mapDecorlen++;
							if(mapDecorlen>=mapDecor.length)
							{
								break;
							}
						}
						startIndex=i+1;
					}
				}
			}
		}
	}


	private void readRoadData(int id)
	{
		roadPos=null;
		byte[] data=null;
		AssetManager am=getResources().getAssets();
		try
		{
			InputStream is=am.open("data/road"+id+".dat");
			data=new byte[is.available()];
			is.read(data);
			is.close();
		}
		catch(Exception e)
		{
		}
		int[] is=new int[2];
		String arg=EncodingUtils.getString(data,"GBK");
		int startIndex=arg.indexOf(",",0);
		int mapDecorlen=0;
		int mapDecorIndex=0;
		is[0]=Integer.parseInt(arg.substring(0, startIndex));
		// Each entry holds 2 values; the file is parsed the same way as the decor file.
		is[1]=2;
		roadPos=(int[][])Array.newInstance(Integer.TYPE,is);
		startIndex++;
		for(int i=startIndex;i<arg.length();i++)
		{
			if(arg.charAt(i)=='\n')
			{
				startIndex=i+1;
			}
			else
			{
				if(arg.charAt(i)==' ')
				{
					startIndex=i+1;
				}
				else
				{
					if(arg.charAt(i)==',')
					{
						roadPos[mapDecorlen][mapDecorIndex]=Integer.parseInt(arg.substring(startIndex,i));
						mapDecorIndex++;
						if(mapDecorIndex>=roadPos[mapDecorlen].length)
						{
							mapDecorIndex=0;
							mapDecorlen++;
							if(mapDecorlen>=roadPos.length)
							{
								break;
							}
						}
						startIndex=i+1;
					}
				}
			}
		}
	}

	public Enemy getEnemy(int index)
	{
		return allEnemy[index];
	}

	/**
	 * The grid is indexed [y][x] here, the reverse of the argument order.
	 */
	public void setRoadEmpty(int x,int y)
	{
		// Ids of 10000 and up carry a battery id in the thousands; for example 12345 gives
		// 12345/1000-10 = 2.
		if(mapBattery[y][x].id>=10000)
		{
			mapBattery[y][x].setBatteryID(mapBattery[y][x].id/1000-10);
		}
		else
		{
			mapBattery[y][x].id=-1;
		}
	}

	// loads the saved progress; on any failure the defaults of a new game are set
	private void readRms()
	{
		try
		{
			FileInputStream fis=gameact.openFileInput("protectRms");
			DataInputStream dis=new DataInputStream(fis);
			for(int i=0;i<isLock.length;i++)
			{
				isLock[i]=dis.readBoolean();
				// The value just read is always overwritten, but the read must stay so that every
				// later field in the file stays aligned.
				isLock[i]=false;
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				isLockMap[i]=dis.readBoolean();
			}
			for(int i=0;i<45;i++)
			{
				isNoDecto[i]=dis.readBoolean();
			}
			for(int i=0;i<45;i++)
			{
				isNoTimeDecto[i]=dis.readBoolean();
			}
			for(int i=0;i<45;i++)
			{
				isNoStop[i]=dis.readBoolean();
			}
			for(int i=0;i<45;i++)
			{
				mapStar[i]=dis.readInt();
			}
			for(int i=0;i<allBaby.length;i++)
			{
				allBaby[i].initBaby(i,dis.readInt(),dis.readInt());
				// A mapIndex of 100 puts that baby's index into babyCarID.
				if(allBaby[i].mapIndex==100)
				{
					babyCarID.addElement(new int[]{i});
				}
			}
			playLifeTime=dis.readLong();
			playLife=dis.readInt();
			babyMapNum=dis.readInt();
			babyBaoNum=dis.readInt();
			playGem=dis.readInt();
			// These last three ints are the newest fields; anything added to the file must go
			// after them, here and in saveRms, in the same order.
			mapid=dis.readInt();
			
			 m_baojinbiNum=dis.readInt();
			 m_baotoukuiNum=dis.readInt();
			 m_isjihuo=dis.readInt();
			
			dis.close();
			fis.close();
		}
		catch(Exception e)
		{
			for(int i=0;i<isLock.length;i++)
			{
				isLock[i]=false;
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				isLockMap[i]=false;
			}
			for(int i=0;i<45;i++)
			{
				isNoDecto[i]=false;
			}
			for(int i=0;i<45;i++)
			{
				isNoTimeDecto[i]=false;
			}
			for(int i=0;i<45;i++)
			{
				isNoStop[i]=false;
			}
			for(int i=0;i<45;i++)
			{
				mapStar[i]=0;
			}
			for(int i=0;i<allBaby.length;i++)
			{
				allBaby[i].initBaby(i,-1,0);
			}
			babyCarID.removeAllElements();
			playLifeTime=System.currentTimeMillis();
			playLife=5;
			babyMapNum=1;
			babyBaoNum=0;
			playGem=200;
			mapid=0;
			m_baojinbiNum=1;
			m_baotoukuiNum=1;
			m_isjihuo=0;
		}
	}

	public void saveRms()
	{
		try
		{
			// The write order must mirror readRms field by field; a failure midway can leave a
			// short file that the next readRms treats as no save at all.
			FileOutputStream fos=gameact.openFileOutput("protectRms",0);
			DataOutputStream dos=new DataOutputStream(fos);
			for(int i=0;i<isLock.length;i++)
			{
				dos.writeBoolean(isLock[i]);
			}
			for(int i=0;i<isLockMap.length;i++)
			{
				dos.writeBoolean(isLockMap[i]);
			}
			for(int i=0;i<45;i++)
			{
				dos.writeBoolean(isNoDecto[i]);
			}
			for(int i=0;i<45;i++)
			{
				dos.writeBoolean(isNoTimeDecto[i]);
			}
			for(int i=0;i<45;i++)
			{
				dos.writeBoolean(isNoStop[i]);
			}
			for(int i=0;i<45;i++)
			{
				dos.writeInt(mapStar[i]);
			}
			for(int i=0;i<allBaby.length;i++)
			{
				dos.writeInt(allBaby[i].mapIndex);
				dos.writeInt(allBaby[i].time);
			}
			dos.writeLong(playLifeTime);
			dos.writeInt(playLife);
			dos.writeInt(babyMapNum);
			dos.writeInt(babyBaoNum);
			dos.writeInt(playGem);
			dos.writeInt(mapid);
			
			 dos.writeInt(m_baojinbiNum);
			 dos.writeInt(m_baotoukuiNum);
			 dos.writeInt(m_isjihuo);
			
			dos.close();
			fos.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}


	private void initSecImg(int secState)
	{
		// Only states 5 and 8 load images, and state 7 loads none; each image is followed by
		// onTimerLoading to advance the loading progress.
		if(secState==5)
		{
			secMenuBackImg=createImage(this,"images/secmenu",true);
			onTimerLoading();
			for(int i=0;i<secMenuStrImg.length;i++)
			{
				secMenuStrImg[i]=createImage(this,"images/secmenustr"+i,true);
				onTimerLoading();
			}
			secWinBackImg=createImage(this,"images/secwin",true);
			onTimerLoading();
			secLoseBackImg=createImage(this,"images/seclose",true);
			onTimerLoading();
			for(int i=0;i<secIconImg.length;i++)
			{
				secIconImg[i]=createImage(this,"images/secicon"+i,true);
				onTimerLoading();
			}
			secReadyImg=createImage(this,"images/secready",true);
			onTimerLoading();
			readyStrImg[4]=createImage(this,"images/readystr4",true);
			onTimerLoading();
			readyStrImg[5]=createImage(this,"images/readystr5",true);
			onTimerLoading();
			for(int i=0;i<secIconEffectImg.length;i++)
			{
				secIconEffectImg[i]=createImage(this,"images/seciconeffect"+i,true);
				onTimerLoading();
			}
		}
		else
		{
			if(secState==7)
			{
				
			}
			else
			{
				if(secState==8)
				{
					babyFullImg=createImage(this,"images/fullbaby",true);
					onTimerLoading();
					shopBackImg=createImage(this,"images/shop",true);
					onTimerLoading();
					secBaoImg=createImage(this,"images/secbao",true);
					onTimerLoading();
					for(int i=0;i<shopItemImg.length;i++)
					{
						shopItemImg[i]=createImage(this,"images/shopitem"+i,true);
						onTimerLoading();
					}
					readyStrImg[4]=createImage(this,"images/readystr4",true);
					onTimerLoading();
					readyStrImg[5]=createImage(this,"images/readystr5",true);
					onTimerLoading();
				}
			}
		}
	}

	private void releseSecImg()
	{
		// Each field is set to null after release, so images not loaded for this state are passed
		// on as null.
		releseImg(secMenuBackImg);
		secMenuBackImg=null;
		for(int i=0;i<secMenuStrImg.length;i++)
		{
			releseImg(secMenuStrImg[i]);
			secMenuStrImg[i]=null;
		}
		releseImg(secWinBackImg);
		secWinBackImg=null;
		releseImg(secLoseBackImg);
		secLoseBackImg=null;
		for(int i=0;i<secIconImg.length;i++)
		{
			releseImg(secIconImg[i]);
			secIconImg[i]=null;
		}
		for(int i=0;i<secIconEffectImg.length;i++)
		{
			releseImg(secIconEffectImg[i]);
			secIconEffectImg[i]=null;
		}
		releseImg(readyBackImg);
		readyBackImg=null;
		for(int i=0;i<addBatteryImg.length;i++)
		{
			releseImg(addBatteryImg[i]);
			addBatteryImg[i]=null;
		}
		for(int i=0;i<cardImg.length;i++)
		{
			releseImg(cardImg[i]);
			cardImg[i]=null;
		}
		for(int i=0;i<cardItemImg.length;i++)
		{
			releseImg(cardItemImg[i]);
			cardItemImg[i]=null;
		}
		for(int i=0;i<readyStarImg.length;i++)
		{
			releseImg(readyStarImg[i]);
			readyStarImg[i]=null;
		}
		for(int i=0;i<readyStrImg.length;i++)
		{
			releseImg(readyStrImg[i]);
			readyStrImg[i]=null;
		}
		releseImg(secLifeBackImg);
		secLifeBackImg=null;
		for(int i=0;i<secLifeNum.length;i++)
		{
			releseImg(secLifeNum[i]);
			secLifeNum[i]=null;
		}
		releseImg(secNoGemBackImg);
		secNoGemBackImg=null;
		releseImg(shopBackImg);
		shopBackImg=null;
		for(int i=0;i<shopItemImg.length;i++)
		{
			releseImg(shopItemImg[i]);
			shopItemImg[i]=null;
		}
		releseImg(secReadyImg);
		secReadyImg=null;
		releseImg(babyFullImg);
		babyFullImg=null;
		releseImg(secBaoImg);
		secBaoImg=null;
		releseImg(lockMapImg);
		lockMapImg=null;	
	}


	public void setSecState(int secState)
	{
		// The previous state is kept before the switch, and the key, timers, card index and win
		// sound flags reset so the new panel starts clean.
		secLastState=this.secState;
		this.secState=secState;
		isback=false;
		resetSecKey();
		secTime=0;
		secIndexTime=0;
		secIndexTime=0;
		cardTranIndex=-1;	
		for(int i=0;i<isWinSound.length;i++)
		{
			isWinSound[i]=true;
		}
	}


	private boolean isSecKey()
	{
		// A key counts only when both slots are set; resetSecKey marks both as -1.
		return (secKey[0]!=-1&&secKey[1]!=-1);
	}


	private void resetSecKey()
	{
		secKey[0]=-1;
		secKey[1]=-1;
	}


	private void drawSec()
	{
		// The key is read once so every draw call in this frame sees the same value.
		int temp=secKey[0];
		// Dims the whole 1080 by 720 screen with alpha 0xaf before the panel is drawn.
		fillRect(0,0,1080,720,0xaf000000);
		setAlpha(255);
		switch(secState)
		{
			case 1:
			{
				drawSecWin(temp);
				break;
			}
			case 2:
			{
				drawSecLose(temp);
				break;
			}
			// States 4 and 5 share the same ready panel.
			case 4:
			case 5:
			{
				drawReady(temp);
				break;
			}	
			case 3:
			{
				drawNoLife(temp);
				break;
			}
			case 10:
			{
				drawFullBaby(temp);
				break;
			}
			case 0:
			{
				drawMiddleMenu(temp);
				break;
			}
			case 6:
			{
				drawNoGem(temp);
				break;
			}	
			case 8:
			{
				drawCard(temp);
				break;
			}
			case 7:
			{
				drawShop(temp);
				break;
			}
			case 9:
			{
				drawSecReady(temp);
				break;
			}
			case 11:
			{
				drawSecLock(temp);
				break;
			}
			case 12:
			{
				drawSecBao(temp);
				break;
			}
			case 13:
			{
				drawAbout();
				break;
			}
		}
	}
}
