/*
 * Holds the game's fixed lookup data as static fields of one class, with no methods. It covers
 * menu and dialog hit rectangles, battery tuning tables, per-level data for backgrounds, start
 * setups and boss paths, map-select positions, and the text for purchase prompts and tips. Tables
 * are tied together only by index. The per-level arrays run to 45 entries (0 to 44), the battery
 * tables to 10 or 11 rows, and several level arrays to three entries. Row order is the contract
 * that readers depend on.
 */
package obbetor.offel.protect;

public class Common {

	/**
	 * The three ID_ markers are -1, -2 and -3, all below zero, while ID_HAS_BOS and
	 * ID_BOS_HAS_BATTERY are 100 and 10_000, so none of the five values coincide.
	 */
	public final static int 

	MENU_MOREGAME = 0,
	MENU_PLAY = 1,
	MENU_BABY = 2,
	MENU_HELP = 3,
	MENU_OPTION = 4,
	MENU_ABOUT = 5,
	MENU_SOUND0 = 6,
	MENU_SOUND1 = 7,
	
	ID_EMPTY = -1,
	ID_NO = -2,//不能建
	ID_ROAD = -3,//路
	
	ID_HAS_BOS = 100,
	
	ID_BOS_HAS_BATTERY = 10_000,

	MAP_T_FIRST_POS_Y = 90,
	MAP_BATTERY_WH = 90,
	
	CREATE_WH = 106,
	
	ratioSpeed = 300
	//每格速度乘以一个整数，提高游戏流畅度，表示游戏中的一个像素点要跑 1/ratioSpeed 帧。
	;
	
	/**
	 * MENU_ID lists seven of the eight MENU_ codes and leaves out MENU_MOREGAME (0). MENU_MORE_ID
	 * holds all eight, 1 to 7 and then 0, so the more-game code comes last.
	 */
	public final static int[] MENU_ID = { MENU_PLAY, MENU_BABY, MENU_HELP, MENU_OPTION, MENU_ABOUT, MENU_SOUND0, MENU_SOUND1 },
	MENU_MORE_ID = { 1, 2, 3, 4, 5, 6, 7, 0 };
	
	/**
	 * Index-aligned with smsInfoStr: the 800, 2400 and 5000 labels sit at indices 0, 2 and 4, the
	 * same indices whose prompts offer 800, 2400 and 5000 gems.
	 */
	public final static String[] smsMessage =
		{
			"PAYCODE_PLACEHOLDER_0",//800
			"PAYCODE_PLACEHOLDER_1",
			"PAYCODE_PLACEHOLDER_2",//2400
			"PAYCODE_PLACEHOLDER_3",
			"PAYCODE_PLACEHOLDER_4",//5000
			"PAYCODE_PLACEHOLDER_5",
		};
	/**
	 * Six confirmation prompts, each naming the item and its message fee and asking whether to
	 * buy. Indices 1, 3 and 5 offer a new nursery plot or buns instead of gems.
	 */
	public static String[] smsInfoStr = 
		{
			"立刻获得800颗宝石，用途多多！信息费2元（不含通信费），通过短信代收，是否确认购买？",
			"开拓宝宝屋的一个新场地，从容放下捕获的宝宝，欢快收宝石喽！信息费2元（不含通信费），通过短信代收，是否确认购买？",
			"立刻获得2400颗宝石，这些够你堆满浴缸！信息费4元（不含通信费），通过短信代收，是否确认购买？",
			"立刻获得2个狗不理包子，宝宝们解了馋，产量自然翻番！信息费2元（不含通信费），通过短信代收，是否确认购买？",
			"立刻获得5000颗宝石，你可以在宝石的海洋里游泳！信息费6元（不含通信费），通过短信代收，是否确认购买？",
			"立刻获得10个狗不理包子，宝宝们都笑的合不拢嘴了！信息费4元（不含通信费），通过短信代收，是否确认购买？",
		};
	
	public static String smsOver = "发送成功，继续游戏";
	
	/**
	 * Rows follow the MENU_ values 0 to 7, as the labels show, so a MENU_ constant can index this
	 * table directly; for example, MENU_PLAY = 1 selects {776, 398, 300, 115}.
	 */
	public final static int [][]
			
	MENU_POS = {
		{ 880, 20, 80, 80 },//moregame
		{ 776, 398, 300, 115 },//play
		{ 773, 531, 300, 115 },//baby
		{ 981, 16, 85, 85 },//help
		{ 6, 623, 93, 95 },//option
		{ 16, 535, 80, 80 },//about
		{ 90, 565, 80, 80 },//sound1
		{ 120, 635, 80, 80 }//sound2
	};
		
	/**
	 * Most dialog tables here hold four numbers per row, while TEACH_POS, demoUIPos and SEC_STAR
	 * hold pairs. SEC_START_POS carries [] after its name, which adds a dimension and makes it
	 * short[][][]: a last set and a new set of two rows each. In BATTERY_TIME, row 3 (light) keeps
	 * one value and the other rows keep two or three.
	 */
	public final static short[][] 
		
	TEACH_POS =
	{
		{ 750, 350 },
		{ 405, 495 },//UI
		{ 405, 405 },//map
		{ 495, 315 }//phone
	},
	
	CHOOSE_MAP_POS =
	{
		{ 938, -280, 130, 48 },//关闭
	},
	
	BABY_FULL_POS = 
	{
		{ 355, 317, 105, 80 },//add
		{ 125, 317, 100, 80 },//open
	},
	
	BABY_POS = 
	{
		{ 900, 30, 120, 82 },//close
		{ 780, 30, 117, 76 },//shop
		{ 30, 23, 216, 90 },
		{ 280, 23, 216, 90 },
		{ 530, 23, 216, 90 },
	},
	
	HELP_POS = 
	{
		{ 276, 16, 225, 82 },//info
		{ 563, 15, 225, 82 },//pause
		{ 926, 622, 132, 82 },//store
	},
	
	PLAY_UI_HIT_POS = 
	{
		{ 694, 0, 112, 73 },
		{ 806, 0, 112, 73 },
		{ 917, 0, 112, 73 },
	},
	
	demoUIPos = 
	{
		{ 54,0 },
		{ 80,9 },
		{ 147,24 },
		{ 442,36 },
		{ 397,19 },
		{ 434,19 },
		{ 479,24 },
		{ 509,24 },
		{ 529,24 },
		{ 550,24 },
		{ 680,0 },
		{ 792,0 },
		{ 680,0 },
		{ 792,0 },
		{ 901,5 },
	},
	
	SEC_MENU_POS =
	{
		{ 109, 49, 245,97 },
		{ 113, 145,245,97 },
		{ 110, 239,245,97 },
	},
	
	SEC_LOSE_POS =
	{
		{ 166, 334,220,86 },//记录
		{ 386, 335,220,86 },//下一关
	},
	
	SEC_WIN_POS =
	{
		{ 164, 399,220,86 },//记录
		{ 385, 401,220,86 },//下一关
	},
	
	SEC_STAR =//星星
	{
		{ 240, 325 },
		{ 383, 325 },
		{ 524, 325 },
		{ 239, 73 },
		{ 378, 52 },
		{ 528, 66 },
	},
	
	SEC_START_POS[] =
	{
		{//last
			{ 340, 460,126, 80 },
			{ 640, 460,239,84 },
		},
		{//new
			{ 340, 460,126, 80 },
			{ 640, 460,320,84 },
		},
	},
	
	SEC_NOLIFE_POS =//没血
	{
		{ 123, 324,126,80 },
		{ 268, 318,285,84 },
	},

	SEC_NOGEM_POS =//没钱
	{
		{ 141,310,100,80 },
		{ 345,313,105,80 }
	},
	
	SEC_LOCK_POS =//解锁
	{
		{ 309,256,105,80 },
		{ 113,254,100,80 }
	},
	
	SEC_BAO_POS =//生命堡垒
	{
		{ 338,293,105,80 },
		{ 127,292,100,80 }
	},
	
	SEC_SHOP_POS =//购物车
	{
		{ 286,237,115,60 },
		{ 507 ,237,115,60 },
		{ 289,323, 115,60 },
		{ 509, 322,115,60 },
		{ 288, 407,115,60 },
		{ 507 ,408,115,60 },
		{ 662,421,130,85 }
	},
	
	SEC_READY_POS =//准备
	{
		{ 304,271,105,80 },
		{ 105 ,272,100,80 }
	},
	
	//电池初始数据表
	BATTERY_TIME =
	{
		{6000, 3000},
		{1800, 1500, 1200},	
		{526, 412, 346},	
		{3},						//light
		{1723, 1563, 1325},
		{2700, 2300, 2200},
		{1500, 1210, 1000},
		{2800, 2600, 2200},
		{3300, 2400, 2400},
		{3100, 2600, 2600},		
	};
	
	/**
	 * This array, LIGHT_ATT_NUM, DU_NUM, REDU_NUM, CAT_LOCK_NUM, BOMB_LEN and both BOMB_ time
	 * arrays each have exactly three entries, so one index from 0 to 2 fits them all.
	 */
	public final static short[] CAT_ATT_NUM = { 121, 135, 165 };
	
	public final static short CAT_FRAME[][] =
	{
		{ 20, 40, 60, 60 }, { 40, 60, 80, 80 }, { 60, 80, 100, 100 }
	};
	
	public final static byte  LIGHT_ATT_NUM[] = { 30, 40, 50, };
	
	/**
	 * Eleven flags, true only at indices 2, 5 and 7. The count matches CREATE_BATTERY and
	 * BATTERY_BUTTON_ID rather than the ten-row BATTERY_TIME.
	 */
	public final static boolean BATTERY_ANGLE[] = 
	{
		false, false, true, false, false,
		true, false, true, false, false,
		false,
	};
	
	/**
	 * Ten rows, like BATTERY_TIME, and again row 3 holds a single value (100) where every other
	 * row holds three.
	 */
	public final static int BATTERY_KILL_EYE[][] =
	{	
		{ 155, 185, 215, },		{ 125, 138, 150, },
		{ 160, 192, 216, },		{ 100 },
		{ 180, 222, 265, },		{ 190, 210, 220, },
		{ 127, 157, 157, },		{ 150, 200, 250, },
		{ 225, 225, 225, },		{ 210, 238, 265, },
	};
	
	/**
	 * Eleven entries in which the values 3, 0, 1 and 2 appear once each, at indices 1, 2, 5 and 7;
	 * every other index is -1.
	 */
	public final static int BATTERY_BUTTON_ID[] = 
	{
		-1, 3, 
		0, -1,
		-1, 1,
		-1, 2,
		-1, -1, -1
	};
	
	/**
	 * Columns 0 and 1 are always 2*row and 2*row+1, from {0, 1} up to {20, 21}. In every row with
	 * three nonzero values, columns 5 to 7 are 80% of the running sum of columns 2 to 4. In row 0,
	 * for example, 210*0.8 = 168, then 168 + 200*0.8 = 328, then 328 + 190*0.8 = 480. The light
	 * rows 3 and 10 keep one value followed by zeros.
	 */
	public final static short[][] CREATE_BATTERY =
	{
		{ 0, 1, 210, 200,190, 168, 328, 480 },//tank
		{ 2, 3, 140,180,225,112,256,436 },//rifle
		{ 4, 5,100,180,260,80,224,432 },
		{ 6, 7, 25, 0, 0, 0, 0, 0 },//light
		{ 8,9,125,220,350,100,276,556 },
		{ 10, 11,200, 400, 600,  160,480,960 },
		{ 12, 13,120, 220, 260,  96,272,480 },
		{ 14, 15,135,200,265,108,268,480 },
		{ 16, 17,110, 180, 260, 88,232,440 },
		{ 18, 19,150, 200, 250, 120, 280, 480 },
		{ 20, 21, 30, 0, 0, 0, 0, 0 },//light
	};
	
	/**
	 * Three rows of {5000, n}, with n rising 10, 12, 15. REDU_NUM below has the same shape with
	 * 4000 and 25, 50, 75, but is int rather than short.
	 */
	public final static short 

	DU_NUM[][] = 
	{
		{ 5000, 10 },//tree
		{ 5000, 12 },
		{ 5000, 15 },
	};
	
	public final static int 
	
	REDU_NUM[][] = 
	{
		{ 4000, 25 },
		{ 4000, 50 },
		{ 4000, 75 },
	};
	
	public final static byte
	CAT_LOCK_NUM[] = { 2, 3, 4 },
	BOMB_LEN[] = { 4, 4, 4 };
		
	/**
	 * Three entries each, matched to the radar levels named in the comments. Bullet time drops
	 * from 1200 to 700, while lock time stays at 1400 from index 1 on.
	 */
	public final static short 
	BOMB_BULLET_TIME[] =
	{
		1200, 1000, 700			//雷达科技对应的子弹时间
	},
	
	BOMB_LOCK_TIME[] = 
	{
		1900, 1400, 1400,		//雷达科技对应的锁定时间
	};
	
	/**
	 * Row k of EFFECT_FRAME is always {2k, 2k+1}. Each EFFECT_ID value from 0 to 9 picks one of
	 * its rows, and -1 at indices 13 to 15 picks none; for example, EFFECT_ID[7] = 5 gives {10,
	 * 11}. In EFFECT_SOUND_ID, -1 marks an entry with no sound constant.
	 */
	public final static byte EFFECT_FRAME[][] =
	{//PowerEffectID 0开始
		{ 0, 1 },//树电池召唤
		{ 2, 3 },//炮电池子弹
		{ 4, 5 },//炮电池爆炸
		{ 6, 7 },//死亡
		{ 8, 9 },//电池死亡
		{ 10, 11 },//狮子气波
		{ 12, 13 },//狮子死亡
		{ 14, 15 },//狮子风球
		{ 16, 17 },//保鲜缸
		{ 18, 19 }//爆炸特效
	},
	
	EFFECT_ID[] =	
	{
		0,
		1,
		2,
		3, 3, 3,
		4,
		5, 5, 5,
		6, 6, 6,
		-1, -1, -1,
		7, 7, 7,
		8, 8, 8,
		9, 9, 9
	},
	
	EFFECT_SOUND_ID[] =
	{
		Sound.SOUND_22, Sound.SOUND_22, Sound.SOUND_22,
		-1, -1, -1,
		Sound.SOUND_11, Sound.SOUND_13, Sound.SOUND_13, Sound.SOUND_13,
		 Sound.SOUND_49, Sound.SOUND_49,  Sound.SOUND_49,
		-1, -1, -1,
	 	Sound.SOUND_20, Sound.SOUND_20, Sound.SOUND_20,
		-1, -1, -1
	};
	
	/**
	 * Every STAR value lies in 0 to 3, which is a valid STAR_GEM index; for example, STAR[7] = 2
	 * gives STAR_GEM[2] = 70.
	 */
	public final static byte STAR[] = 
	{
		0,
		1, 1, 1, 1, 1, 1,
		2, 2, 2,
		3, 3, 3, 3, 3,
	},

	STAR_GEM[] =
	{
		0,
		30, 70, 120
	};
	
	/**
	 * MAP_MONEY has 19 entries: 800 for indices 0 to 4, 1000 for 5 to 9 and 1200 for 10 to 18.
	 * CARD_MONEY has nine entries rising by 500, one per row of CARD_ID.
	 */
	public final static short 
	MAP_MONEY[] = 
	{
		800,
		800,
		800,
		800,
		800,
		1000,
		1000, 
		1000,
		1000,
		1000,
		1200,
		1200,
		1200,
		1200,
		1200,
		1200,
		1200,
		1200,
		1200
	},
	
	CARD_MONEY[] =
	{
		1000, 1500, 2000, 2500, 3000, 3500, 4000, 4500, 5000
	};
	
	/**
	 * There are 45 rows. The first value is 450 except at rows 9, 16 and 30 (100, 75 and 1000).
	 * The values after it are ascending, drawn from 0 to 9 and never including 3. The array is not
	 * final.
	 */
	public static short PLAY_START_INFO[][] =
	{
		{ 450, 0, 1, 8 },//0		
		{ 450, 0, 7 },
		{ 450, 2, 6, 8 },
		{ 450, 0, 4 },
		{ 450, 1, 2, 5 },//4
		{ 450, 0, 5 },
		{ 450, 4, 6 },
		{ 450, 0, 1 },
		{ 450, 0, 1, 5 },
		{ 100, 2, 9 },//9
		{ 450, 1, 6, 7, 8 },
		{ 450,0, 4, 8 },
		{ 450,0, 2, 5 },
		{ 450,0, 2 },
		{ 450,2,6,9 },
		{ 450,2,6,9 },
		{ 75, 0, 2 },
		{ 450,2,5 },
		{ 450,2 },
		{ 450,6,7,9  },//19
		{ 450,4,5,7 },
		{ 450, 0, 2, 4 },
		{ 450,5,6 },
		{ 450, 0, 1, 2, 4 },
		{ 450, 0, 1, 2, 4,5,6,7,8,9 },
		{ 450, 0, 9 },
		{ 450, 0, 1, 2, 4, 8 },
		{ 450, 1, 5, 8},//27
		{ 450, 6, 9 },
		{ 450, 0, 1, 2, 8 },
		{ 1000,6,7,9 },//30
		{ 450,0, 7, 9 },
		{ 450,2,6,7 },
		{ 450,0,2 },
		{ 450,6,8 },
		{ 450,1,4,6 },
		{ 450, 0, 4, 8 },
		{ 450, 0, 2, 4, 5, 8 },
		{ 450, 0, 2, 4, 5, 7, 9 },
		{ 450, 0, 2, 6, 8 },//39
		{ 450,4,6,7 },
		{ 450, 1, 4, 8, 9 },
		{ 450, 0, 4, 8 },
		{ 450, 4, 5, 6, 8 },
		{ 450, 0, 1, 2, 8 },
	};
	
	/**
	 * Indexed 0 to 44, and empty where a level has no path. In each non-empty path, consecutive
	 * points share either x or y, so every leg is horizontal or vertical. Inner points are odd
	 * multiples of 45, half of MAP_BATTERY_WH. The end points often sit at 0, 750 or 1100.
	 */
	public final static int BOSS_ROAD[][][] =
	{
		{},//0
		{},
		{//2
			{ 135,225 },
			{ 135,495 },
			{ 405,495 },
			{ 405,225 },
			{ 675,225 },
			{ 675,495 },
			{ 855,495 },
			{ 855,750 },
		},
		{},
		{//4
			{225,135},
			{225,495},
			{1100,495},
		},
		{},
		{},
		{},
		{},
		{},
		{//10
			{ 45,225 },
			{ 495,225 },
			{ 495,135 },
			{ 675,135 },
			{ 675,315 },
			{ 855,315 },
			{ 855,225 },
			{ 1035,225 },
			{ 1035,495 },
			{ 945,495 },
			{ 945,405 },
			{ 675,405 },
			{ 675,750 },
		},//10
		{},
		{//12
			{ 855,135 },
			{ 855,315 },
			{ 675,315 },
			{ 675,135 },
			{ 135,135 },
			{ 135,495 },
			{ 1100,495 },
		},
		{},
		{},
		{},//15
		{},
		{},
		{//18
			{ 135,225 },
			{ 135,495 },
			{ 315,495 },
			{ 315,405 },
			{ 675,405 },
			{ 675,495 },
			{ 1100,495 },
		},
		{//19
			{ 135,135 },
			{ 135,225 },
			{ 225,225 },
			{ 225,315 },
			{ 315,315 },
			{ 315,405 },
			{ 405,405 },
			{ 405,495 },
			{ 585,495 },
			{ 585,405 },
			{ 1100,405 },
		},
		{},
		{},
		{},
		{//23
			{ 495,225 },
			{ 495,315 },
			{ 405,315 },
			{ 405,585 },
			{ 225,585 },
			{ 225,225 },
			{ 0,225 },
		},
		{//24
			{ 135,225 },
			{ 225,225 },
			{ 225,585 },
			{ 405,585 },
			{ 405,675 },
			{ 675,675 },
			{ 675,585 },
			{ 855,585 },
			{ 855,495 },
			{ 1100,495 },
		},
		{},//25
		{//26
			{ 45,495 },
			{ 225,495 },
			{ 225,315 },
			{ 405,315 },
			{ 405,675 },
			{ 675,675 },
			{ 675,495 },
			{ 1100,495 },
		},
		{},
		{},
		{},//29
		{},
		{},
		{},
		{},
		{},//34
		{},//35
		{//36
			{ 945,315 },
			{ 945,495 },
			{ 765,495 },
			{ 765,225 },
			{ 675,225 },
			{ 675,135 },
			{ 585,135 },
			{ 585,315 },
			{ 315,315 },
			{ 315,225 },
			{ 225,225 },
			{ 225,315 },
			{ 0,315 },
		},
		{},
		{},
		{},
		{},//40
		{//41
			{ 405,495 },
			{ 135,495 },
			{ 135,315 },
			{ 315,315 },
			{ 315,225 },
			{ 405,225 },
			{ 405,135 },
			{ 675,135 },
			{ 675,405 },
			{ 585,405 },
			{ 585,750 },
		},
		{},//42
		{//43
			{ 1035,405 },
			{ 945, 405 },
			{ 945,495 },
			{ 585,495 },
			{ 585,675 },
			{ 495,675 },
			{ 495,495 },
			{ 0,495 },
		},
		{//44
			{ 135, 135 },
			{ 495, 135 },
			{ 495, 750 },
		},
	};
	
	/**
	 * PALY_BACK_ID holds 45 values in 0 to 5. In PLAY_BOTTOM_ID, each non-negative entry in column
	 * k equals 3g+k, with g shared across the row; row 27 {-1, 7, 8}, for example, uses g = 2. A
	 * -1 leaves that column empty.
	 */
	public final static byte
	
	PALY_BACK_ID[] =
	{
		4,//0
		5,
		4,
		0,
		1,
		0,
		5,//6
		1,
		0,
		4,//9
		5,
		2,
		4,
		1,
		3,//14
		2,
		5,//16
		0,
		1,//18
		3,
		2,
		4,//21
		0,
		1,//23
		3,
		5,//25
		0,
		4,//27
		2,
		1,
		4,
		5,
		4,
		0,
		1,//34
		5,
		0,
		2,
		3,
		2,
		3,
		2,
		3,
		2,//43
		3,//44
	},
	
	PLAY_BOTTOM_ID[][] =
	{
		{ 6,7, -1 },//0
		{ 6,7, -1 },
		{ 6,7, -1 },
		{ 0,1, -1 },
		{ 0,1, -1 },
		{ 0,1, -1 },
		{ 6,7, -1 },//6
		{ 0, 1, -1 },
		{ 0, 1, -1 },
		{ 6,7, -1 },//9
		{ 6,7, -1 },
		{ -1, -1, 5 },
		{ 6,7, -1 },
		{ 0, 1, -1 },
		{ 3,4, -1 },//14
		{ 3,4, -1 },
		{ 6,7, -1},
		{ -1, -1, 2 },
		{ 0, 1, 2 },
		{ 3,4, -1},//19
		{ -1, 4, -1 },
		{ 6,-1, -1 },
		{ -1, 1, 2 },
		{ 0, -1, 2 },
		{ 3,4, -1 },//24
		{ 6,7, -1},
		{ 0, 1, -1 },
		{ -1, 7, 8 },//27
		{ -1, 4, 5 },
		{ 0, 1, -1},
		{ 6,7, -1 },
		{ 6,7, -1 },
		{ 6,7, -1 },
		{ 0, 1, -1 },//33
		{ 0, -1, -1 },
		{ 6,7, -1 },//35
		{ 0, 1, -1 },//36
		{ 3,4, -1 },
		{ 3,4, -1 },
		{ 3,4, -1 },
		{ 3,4, -1 },
		{ 3,4, -1 },//41
		{ -1,4, -1 },
		{ -1,4, -1 },
		{ 3,4, -1 },//44
	};
	
	/**
	 * The 45 rows split into 26 that end in 88, 88 and then 19 that end in 74, 95. openToID has
	 * the same 26 + 19 layout.
	 */
	public final static short
	
	CHOOSE_POS[][] =
	{
		{ 129, 1845,88, 88 },
		{ 327 , 1843,88,88 },
		{ 414,2030,88, 88 },
		{ 609,2032,88, 88 },
		{ 787, 2005,   88,88 },
		{ 780,1804,88, 88 },
		{ 779,1569, 88,88 },
		{ 591,1496, 88, 88 },
		{ 430,1496 ,88,88 },
		{ 239,1569, 88, 88 },
		{ 250, 1315,88,88 },
		{ 497,1241,88, 88 },
		{ 781,1241, 88,88 },
		{ 781,1108, 88,88 },
		{ 928, 1104,88,88 },
		{ 926,934, 88,  88 },
		{ 681,942, 88,88 },
		{ 434,937, 88,88 },
		{ 416,742,88,88 },
		{ 686,738,88, 88 },
		{ 690,499,88, 88 },
		{ 872,500,88, 88 },
		{ 873,299 , 88,88 },
		{ 866,110 , 88,88 },
		{ 591,119,  88,88 },
		{ 329,117, 88 ,88 },
		
		{ 620, 1802,74,95  },
		{ 982,1644, 74,95  },
		{ 622,1664,   74,95  },
		{ 20, 1555, 74,95  },
		{ 61, 1707, 74, 95 },
		{ 321, 829,74, 95  },
		{ 129, 828,74, 95  },
		{ 128,1117,74, 95  },
		{ 321,1117,74, 95  },
		{ 509,1117,74, 95  },
		{ 61,104 ,74, 95  },
		{ 60,244 , 74,95  },
		{ 61, 396,74,95  },
		{ 149,487, 74,95  },
		{ 321,528, 74,95  },
		{ 537,527, 74,  95 },
		{ 333,245, 74,95  },
		{ 503,303,  74,95 },
		{ 660,384 , 74,95  },
	};
	
	/**
	 * In openToID, entries 1 to 25 equal their index minus one, and entry 0 is -1. The last 19
	 * entries point back to earlier ids, with 9 and 25 each appearing twice. MAP_ID holds each of
	 * the values 1 to 45 exactly once.
	 */
	public static byte
	
	openToID[] =
	{
		-1, 0, 1, 2, 3,
		4, 5, 6, 7, 8,
		9, 10, 11, 12, 13,
		14, 15, 16, 17, 18,
		19, 20, 21, 22, 23,
		24,
		
		3, 5, 7, 9, 9,
		17, 31, 32, 33, 34,
		25, 36, 37, 38, 39,
		40, 25, 42, 43,
	},
	
	MAP_ID[] =
	{
		19,14,6,
	
		8,4,5,
		
		37,30,35,
		27,3,2,1,
		7,28,26,22,11,
		32,13,12,15,
		20,16,38,

		39,9,24,18,23,
		
		34,31,36,
		17,10,33,41,
		45,44,21,
		40,25,29,42,
		43,
	};

	/**
	 * The first column of CARD_ID rises from 2 to 37. Its second column and CARD_TO_ID both hold
	 * exactly 0 to 9 without 3, which is the light row index in the ten-row battery tables.
	 */
	public final static byte
	
	CARD_ID[][] =
	{
		{ 2,7 },
		{ 4,4 },
		{ 6,5 },
		{ 8,1 },
		{ 14,0 },
		{ 19,2 },
		{ 26,9 },
		{ 35,6 },
		{ 37,8 },
	},
	
	CARD_TO_ID[] =
	{
		0, 1, 2, 4,
		5, 6, 7, 8, 9,
	};

	/**
	 * InfoStr0 holds 13 gameplay hints, some signed as jokes from monsters or the boss. InfoStr1
	 * holds six tips about the baby nursery, unlocking and waiting for life to refill.
	 */
	public final static String[] 
	
	InfoStr0 = 
	{
		"听说某个炮塔在聚满力后再攻击更有效",//0
		"过不去？试试在游戏前对塔塔们进行加强",
		"注意观察BOSS的行动，找到破解之法",
		"红绿灯似乎要特殊摆放才能发挥最佳威力",//3
		"绝密攻略：这关别造塔————不是小怪敬上", //4
		"过关收集的星星越多，得到的宝石就越多",
		"试试打掉场景中的道具（比如萝卜～）",//6
		"打掉时光沙漏的唯一秘诀：抓紧时间", //7
		"请你放弃无谓的抵抗————拆拆怪敬上",
		"请不要打我脸————某某跪求",//9
		"早起的鸟儿有包子吃————发条鸡对孩子说",
		"我再也不闯红灯了————BOSS真诚的忏悔",//11
		"飞镖……有毒————某小怪遗言",//12
	},
	
	InfoStr1 = 
	{
		"游戏中获得的宝宝，可以在宝宝窝里养哦～",
		"小怪物们为了吃上一口狗不理，好可怜～",
		"传说宝宝窝里，可以吃到狗不理？",
		"点击晃动的小锁，就可以解锁神秘关卡哦～",
		"宝宝窝满了？买个场地，还能提高提高宝石产量～",
		"生命值不够了？稍微等会儿就有了！",
	};
}
