/*
 * Ready-screen slot for one consumable item whose stock is m_baojinbiNum on the game canvas. The
 * constructor lays out sprites, a stock counter and two invisible buttons. The large button
 * disables the readyUI and opens a fanCardbaojinbi card; the small one reserves one item. buyIt
 * and tuiqian move one unit between stock and reservation, keeping the counter, check-mark sprite
 * and m_isUseBaojinbi in step. The inherited m_isBuy blocks a double reservation or refund.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class baojinbibt extends readyUnitBase {
    public ArrayList m_spList = new ArrayList();
    readyUI m_readyUI;
    /**
     * Outer-instance reference handed to the card from inside clickda, where this would mean the
     * listener.
     */
    readyUnitBase m_readyUnitBase = this;
    test m_test;
    numberSmall m_numberSmall;

    float m_drawlvl;
    buttonNoSp m_buttonDa;
    buttonNoSp m_buttonxiao;
    int m_x;
    int m_y;
    simpleSprite m_gouSp;
    public baojinbibt(readyUI rUi, float drawlvl){
        m_readyUI = rUi;
        m_drawlvl = drawlvl;
        m_test = GameActivity.m_test;

        // Fixed anchor; every sprite and hit area below is offset from it, e.g. the counter box
        // sits at y 364 + 105 = 469.
        m_x = 368;
        m_y = 364;
        simpleBase the;
        the = new simpleSprite("m0jinbikuang" , m_x , m_y , m_drawlvl);
        m_spList.add(the);

        the = new simpleSprite("m0gantanhao" , m_x +68, m_y + 9 , m_drawlvl + 0.1f);
        m_spList.add(the);

        the = new simpleSprite("m0huangkuang" , m_x, m_y + 105 , m_drawlvl);
        m_spList.add(the);
        
        m_numberSmall = new numberSmall(GameActivity.gamecanvas.m_baojinbiNum , m_x ,  m_y + 105 + 7 , 103 ,m_drawlvl + 0.1f);

        // Large 102x102 hit area over the icon, and a smaller 103x30 area over the counter box at
        // (368, 469).
        m_buttonDa = new buttonNoSp(new Rect(m_x ,m_y , 102 , 102) , new clickda());
        m_buttonxiao = new buttonNoSp(new Rect(m_x ,m_y + 105 , 103 , 30) , new clickxiao());
        
        m_isBuy = false;
        m_gouSp = new simpleSprite("gou" , m_x + 34 + 8 , m_y + 106 , m_drawlvl + 0.3f);
        // The check mark starts hidden and is shown only while one unit is reserved.
        m_gouSp.setHide();
        m_spList.add(m_gouSp);
    }
    public void free(){
        for(int i = 0 ; i < m_spList.size();i++){
            ((simpleBase)m_spList.get(i)).free();
        }
        m_numberSmall.free();
        m_buttonDa.free();
        m_buttonxiao.free();
        // The card exists only after the large button has been clicked.
        if(m_fanCardbaojinbi != null){
        	m_fanCardbaojinbi.free();        	
        }
    }


    @Override
    public void buyIt(){
        // Nothing is reserved when stock is 0; otherwise one unit moves into the reservation, e.g.
        // stock 2 shows 1.
        if(m_readyUI.m_gamecanvas.m_baojinbiNum>0){
        	m_readyUI.m_gamecanvas.m_baojinbiNum--;
            m_isBuy = true;
            m_numberSmall.setNumber(m_readyUI.m_gamecanvas.m_baojinbiNum);
            m_gouSp.setShow();
            GameActivity.gamecanvas.m_isUseBaojinbi = true;
        }
    }
    @Override
    public void tuiqian(){
        // Refunds only a unit this slot reserved, so repeated calls add back at most one.
        if(m_isBuy){
        	m_readyUI.m_gamecanvas.m_baojinbiNum++;
            m_isBuy= false;
            GameActivity.gamecanvas.m_isUseBaojinbi = false;
            m_numberSmall.setNumber(m_readyUI.m_gamecanvas.m_baojinbiNum);
            m_gouSp.setHide();
        }
    }
    
    public void setwuxiao(){
        m_buttonDa.setWuxiao();
        m_buttonxiao.setWuxiao();
    }
    public void setyouxiao(){
        m_buttonDa.setYouxiao();
        m_buttonxiao.setYouxiao();
    }
    class clickda implements dosomething{
		@Override
		public void dosomething() {
			m_readyUI.setWuxiao();
			// The ready screen is made inactive before the card is built, and the card is stored
			// so free can release it.
			m_fanCardbaojinbi = new fanCardbaojinbi(m_drawlvl + 0.4f ,m_readyUnitBase );
		}
	}
    class clickxiao implements dosomething{
		@Override
		public void dosomething() {
			// Keeps a second tap from taking another unit; buyIt separately checks stock.
			if(!m_isBuy){
				buyIt();
			}
		}
	}
}
