/*
 * Runs a shop screen. The constructor builds seven item sprites, six price sprites, a gem counter
 * and three buttons, and adds update to m_test's update event so it runs every frame. update
 * hit-tests touches to select an item: it swaps the item's dark and bright sprites, shows its
 * description and enables the buy button, whose handler passes the selection to
 * GameActivity.m_jifei.shangchenggoumai. goumaichenggong(id) applies a purchase to the shared
 * GameCanvas counters and saves them. free releases every sprite and unregisters update, and the
 * back handler calls it before switching the game state.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class myShop
{
	simpleSprite[] m_anSp = new simpleSprite[7]; 
	simpleSprite[] m_mingSp = new simpleSprite[7];
	Rect[] m_touchRect = new Rect[7];
	String[] m_nameOr = new String[]{"A","B","C","D","E","F","G"};
	int[] m_x = new int[]{419,683,792,226,118,329,0};
	int[] m_y = new int[]{364,558,457,403,273,125,0};
	/**
	 * -1 means nothing is selected; update sets it to 0..5, an index into m_string and into the
	 * dark and bright sprite arrays.
	 */
	int m_chooseNum = -1;
	Rect m_wordRect = new Rect(628,46,383,176);
	/**
	 * update creates this in the same step that sets m_chooseNum, so it can be freed when the
	 * selection moves.
	 */
	RectString m_RectString = null;
	update m_update = new update();
	button2 m_fanhuibt;
	button1 m_goumaibt;
	button1 m_huodebt;
	singleCliclFanhui m_singleCliclFanhui = new singleCliclFanhui();
	/**
	 * Positions of the six price sprites; for example, sprite rmb0 sits at (630+160, 469+139) =
	 * (790, 608).
	 */
	int[] m_x0 = new int[]{630+160,215+159,66+159,724+159,-16+159,302+159};
	int[] m_y0 = new int[]{469+139,52+285,286+255,495+149,183+249,378+249};
	int[] m_index = new int[]{1,5,3,2,4,0};
	simpleSprite[] m_priceSp;
	/**
	 * Only its length (6) is read in this class, to size m_priceSp.
	 */
	int[] m_price = new int[]{6,2,3,4,3,4};
	GameCanvas m_gamecanvas = GameActivity.gamecanvas;
	goumaichenggong0 m_goumaichenggong0 = new goumaichenggong0();
	goumaichenggong1 m_goumaichenggong1 = new goumaichenggong1();
	goumaichenggong2 m_goumaichenggong2 = new goumaichenggong2();
	goumaichenggong3 m_goumaichenggong3 = new goumaichenggong3();
	goumaichenggong4 m_goumaichenggong4 = new goumaichenggong4();
	goumaichenggong5 m_goumaichenggong5 = new goumaichenggong5();
	int m_fromWhere;
	simpleSprite m_bg;
	test m_test;
	number0 m_baoshiNumber;
	String[] m_string;
	String[] m_libaoStr;
	//0:宝箱   1：宝宝   2：扩建宝宝节   3：金币  4：包子  5：包头盔
	public myShop(int fromWhere)
	{
		m_fromWhere = fromWhere;
		m_bg = new simpleSprite("m3beijing", 0, 0, 0);
		m_test = GameActivity.m_test;
		m_test.m_updateEvent.add(m_update);
		for(int i = 0; i < 7; i ++)
		{
			// Draw levels fall by 0.1 per item, from 0.7 for A to about 0.1 for G. The touch
			// rectangle takes the dark sprite's size at the same position.
			m_anSp[i] = new simpleSprite("m3"+ m_nameOr[i] +"1",
					m_x[i], m_y[i], 0.7f - 0.1f * i);
			m_touchRect[i] = new Rect(m_x[i], m_y[i], 
					m_anSp[i].getWidth(), m_anSp[i].getHeight());
			m_mingSp[i] = new simpleSprite("m3"+ m_nameOr[i] +"2",
					m_x[i], m_y[i], 0.7f - 0.1f * i);
			// Only the dark sprite shows until the item is selected.
			m_mingSp[i].setHide();
		}
		m_fanhuibt = new button2("m3fanhui" ,new Rect(26,635,234,75),m_singleCliclFanhui,1.0f);
		int x0 = 738;
		int y0 = 224;
		// The buy and get buttons share one rectangle, so both start hidden and set with
		// setWuxiao; update later shows the buy button and keeps the get button hidden.
		m_goumaibt = new button1("m4goumai" ,new Rect(x0,y0,184,59),new singleClickgoumai(),1.0f);
		m_huodebt = new button1("m4huoqu" ,new Rect(x0,y0,184,59),new singleClickHuode(),1.0f);
		m_goumaibt.setHide();
		m_goumaibt.setWuxiao();
		m_huodebt.setHide();
		m_huodebt.setWuxiao();
		// Starts from GameCanvas.playGem; handler 0 refreshes it after adding gems.
		m_baoshiNumber = new number0(GameCanvas.playGem, 330, 45, 170, 1.0f);
		m_string = new String[]{
				"包含：宝宝窝拓展箱*1，包子*4，包头盔*4，包金币*4，宝石*3800",
				"随机获得一个不重复的宠物，宝宝窝里集齐一套宝宝，就可免费获赠一个大宝箱",
				"扩建一个宝宝窝，可以容纳更多宝宝，从而收获更多钻石",
				"辅助道具，使游戏初始金钱加500，可使用5次",
				"获得6个包子，在宝宝窝中喂养你的宝宝，只有吃饱了才有劲吐出更多钻石和道具",
				"辅助道具，使游戏中包子生命上限加4，可使用5次"};
		m_libaoStr = new String[]{
				"新手礼包：欢迎下载本游戏，您免费获得了包子*1，包金币*1，包头盔*1，宠物*1，随着游戏的进行，您将能获得更多的礼包哦~",
				"首充礼包：完成第一次充值后，就能获得该礼包，包括宠物*1，包子*2，包头盔*3，包金币*3，宝石*500",
				"满星礼包：任一关获得满星评价，包括包子*1，包金币*1，包头盔*1，宝石*100",
				"十星礼包：获得十颗星星，包括包子*1，包金币*1，宝石*100",
				"挑战礼包：完成任一挑战关卡，包括包子*1，包头盔*1，宝石*100",
				"草原礼包：完成所有草原关卡，包括宝石*1000",
				"百星礼包：获得一百颗星星，包括宠物*1，包子*2，包头盔*2，包金币*2，宝石*800",
				"海洋礼包：完成所有海洋关卡，包括宝石*600，包头盔*1，包金币*1",
				"双百礼包：获得两百颗星星，包括包子*3，包头盔*3，包金币*3，宝石*1000",
				"沙漠礼包：完成所有沙漠关卡，包括宝石*800，包头盔*1，包金币*1",
				"完美礼包：获得地图上所有星星，完美通关！敬请期待本游戏的后续更新哦~"};
		m_priceSp = new simpleSprite[m_price.length];
		for(int i = 0; i < m_priceSp.length; i ++)
		{
			m_priceSp[i] = new simpleSprite("rmb" + i, m_x0[i], m_y0[i], 1.0f);		
		}
	}
	//0:宝箱   1：宝宝   2：扩建宝宝节   3：金币  4：包子  5：包头盔
	public void goumaichenggong(int id)
	{
		// Ids outside 0..5 fall to default and change nothing.
		switch (id) {   
		case 0:  
			m_goumaichenggong0.dosomething();
			break;
		case 1:
			m_goumaichenggong1.dosomething();
			break;
		case 2: 
			m_goumaichenggong2.dosomething();
			break;
		case 3: 
			m_goumaichenggong3.dosomething();
			break; 
		case 4: 
			m_goumaichenggong4.dosomething();
			break; 
		case 5: 
			m_goumaichenggong5.dosomething();
			break; 
		default: 
			break; 
		}
	}
	//0:宝箱   1：宝宝   2：扩建宝宝节   3：金币  4：包子  5：包头盔
	class goumaichenggong0 implements dosomething{
		@Override
		public void dosomething() {//包含：宝宝窝拓展箱*1，包子*4，包头盔*4，包金币*4，宝石*3800 
			// The nest has three pages at most, one bun slot each.
			if(m_gamecanvas.babyMapNum < 3)
				m_gamecanvas.babyMapNum ++;
			m_gamecanvas.babyBaoNum += 4;
			m_gamecanvas.addGem(3800);
			m_gamecanvas.m_baojinbiNum += 4;
			m_gamecanvas.m_baotoukuiNum += 4;
			// free sets this field to null, so if this runs after free the counters still change
			// and only the display refresh is skipped.
			if(m_baoshiNumber != null)
				m_baoshiNumber.setNumber(GameCanvas.playGem);
			// Counters are changed before saveRms so the saved state includes them.
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("大宝箱购买成功");
		}
	}
	class goumaichenggong1 implements dosomething{//随机获得一个不重复的宠物
		@Override
		public void dosomething() {
			// addRandombaobao needs an unowned baby to exist; singleClickgoumai checks
			// hasshenyubaobao before starting purchase 1.
			addRandombaobao();
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("宝宝购买成功!");
		}
	}
	class goumaichenggong2 implements dosomething{
		@Override
		public void dosomething() {
			// There is no cap here, unlike handler 0; the buy handler refuses item 2 once
			// babyMapNum is 3 or more.
			m_gamecanvas.babyMapNum ++;
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("宝宝窝购买成功");
		}
	}
	class goumaichenggong3 implements dosomething{
		@Override
		public void dosomething() {
			m_gamecanvas.m_baojinbiNum += 5;
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("包金币购买成功");
		}
	}
	class goumaichenggong4 implements dosomething{
		@Override
		public void dosomething() {
			m_gamecanvas.babyBaoNum += 6;
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("包子购买成功");
		}
	}
	class goumaichenggong5 implements dosomething{
		@Override
		public void dosomething() {
			m_gamecanvas.m_baotoukuiNum += 5;
			m_gamecanvas.saveRms();
			m_gamecanvas.showToast("包头盔购买成功");
		}
	}
	void addRandombaobao()
	{
		// Collects the indices of every baby whose mapIndex is negative.
		ArrayList m_list = new ArrayList();
		for(int i = 0; i < m_gamecanvas.allBaby.length; i ++)
		{
			if(m_gamecanvas.allBaby[i].mapIndex < 0)
			{
				m_list.add(i);
			}
		}
		// Picks one of the collected indices. An empty list leaves nothing to pick, which is why
		// the buy handler checks hasshenyubaobao first.
		int randomIndex = GameInfo.getRandom(0, m_list.size());
		int babyIndex = (Integer)m_list.get(randomIndex);
		// A non-negative mapIndex removes the baby from later draws, so repeated purchases never
		// give the same one.
		m_gamecanvas.allBaby[babyIndex].mapIndex = 100;
		// The chosen index is stored as a one-element array.
		m_gamecanvas.babyCarID.add(new int[]{babyIndex});
		
	}
	/**
	 * Returns false when no baby is left unowned.
	 */
	boolean hasshenyubaobao()
	{
            boolean flag = false;
            for(int i = 0; i < m_gamecanvas.allBaby.length; i ++)
            {
                    if(m_gamecanvas.allBaby[i].mapIndex < 0)
                    {
                            flag = true;
                            break;
                    }
            }
		return flag;
	}
	public void free()
	{
		// It stays null until the first selection, so it is checked first.
		if(m_RectString != null)
			m_RectString.free();
		m_bg.free();
		for(int i = 0; i < 7; i ++)
		{
			m_anSp[i].free();
			m_mingSp[i].free();
		}
		m_fanhuibt.free();
		m_goumaibt.free();
		m_huodebt.free();
		// Unregisters update, so touches and the back key stop reaching this shop.
		m_test.m_updateEvent.remove(m_update);
		m_baoshiNumber.free();
		// Nulling this field tells handler 0 not to refresh a freed display.
		m_baoshiNumber = null;
		for(int i = 0; i < m_priceSp.length; i ++)
		{
			m_priceSp[i].free();
		}
		
	}
	/**
	 * m_huodebt is only ever hidden in this class, and its handler is empty.
	 */
	class singleClickHuode implements dosomething{
		@Override
		public void dosomething() {
		}
	}
	class singleClickgoumai implements dosomething{
		@Override
		public void dosomething() {
			// Here m_chooseNum is 0..5, because the button only becomes active after a selection.
			// Like the old shop, a purchase that could grant nothing is refused: no baby left to
			// give, or all three nest pages owned.
			if((m_chooseNum == 1 && !hasshenyubaobao()) || (m_chooseNum == 2 && m_gamecanvas.babyMapNum >= 3))
				return;
			GameActivity.m_jifei.shangchenggoumai(m_chooseNum);
		}
	}
	class singleCliclFanhui implements dosomething{
		@Override
		public void dosomething() {
			// free runs before the state change, so sprites and the update hook are released
			// first. A m_fromWhere other than 0 or 1 frees the shop but leaves the state
			// unchanged.
			free();
			if(m_fromWhere == 0)
			{
				GameActivity.gamecanvas.setGameState(GameCanvas.STATE_CHOOSE_MAP);
			}
			else if(m_fromWhere == 1)
			{
				GameActivity.gamecanvas.setGameState(GameCanvas.STATE_BABY);
			}
		}
		
	}
	class update implements dosomething{
		@Override
		public void dosomething() {
			if(m_test.m_keyControl.m_isOK)
			{
				// Only rectangles 0..5 are tested, so item G (index 6) is drawn but can't be
				// selected. The break makes the first hit win.
				for(int i = 0; i < m_touchRect.length - 1; i ++)
				{
					if(m_touchRect[i].Contain(m_test.m_keyControl.m_touchingP))
					{
						// The previous item is restored before the new one is highlighted.
						// Touching the selected item again restores it, re-highlights it and
						// rebuilds its text.
						if(m_chooseNum != -1)
						{
							m_anSp[m_chooseNum].setShow();
							m_mingSp[m_chooseNum].setHide();
							m_RectString.free();
						}
						m_anSp[i].setHide();
						m_mingSp[i].setShow();					
						m_chooseNum = i;
						// The text takes its position and width from m_wordRect; the height is not
						// passed.
						m_RectString = new RectString(m_string[i],
								(int)m_wordRect.m_x, (int)m_wordRect.m_y, (int)m_wordRect.m_w, 1.0f);
						// i is at most 5 here, so this branch runs on every selection.
						if(m_chooseNum != 6)
						{
							m_goumaibt.setShow();
							m_goumaibt.setYouxiao();
							m_huodebt.setHide();
							m_huodebt.setWuxiao();
						}
						break;
					}
				}
			}
			//手机上一步操作
			if(GameActivity.gamecanvas.isback)
			{
				// The flag is cleared before the back handler runs, so one back press is handled
				// once.
				GameActivity.gamecanvas.isback = false;
				m_singleCliclFanhui.dosomething();
			}
		}
	}
}
