/*
 * Ready-screen slot for the item counted by m_baotoukuiNum, built like the other slot classes:
 * sprites, a counter, a large button that opens a fanCardbaotoukui card and a small button that
 * reserves one unit. buyIt takes a unit from stock, shows the check mark and sets
 * m_isUseBaotoukui. tuiqian reverses exactly that, guarded by the inherited m_isBuy. The card is
 * kept in the inherited m_fanCardbaojinbi field, which free releases.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class baotoukuibt extends readyUnitBase {
    public ArrayList m_spList = new ArrayList();
    readyUI m_readyUI;
    readyUnitBase m_readyUnitBase = this;
    test m_test;
    numberSmall m_numberSmall;

    float m_drawlvl;
    buttonNoSp m_buttonDa;
    buttonNoSp m_buttonxiao;
    int m_x;
    int m_y;
    simpleSprite m_gouSp;
    public baotoukuibt(readyUI rUi, float drawlvl){
        m_readyUI = rUi;
        m_drawlvl = drawlvl;
        m_test = GameActivity.m_test;

        // Anchor for the icon; the counter row is placed at absolute y 469 and 476 rather than
        // from m_y, lining it up with the other slot's row.
        m_x = 594;
        m_y = 360;
        simpleBase the;
        the = new simpleSprite("m0hutoutoukui" , m_x , m_y , m_drawlvl);
        m_spList.add(the);

        the = new simpleSprite("m0gantanhao" , m_x +94, m_y + 12 , m_drawlvl + 0.1f);
        m_spList.add(the);

        the = new simpleSprite("m0huangkuang" , m_x + 10, 469 , m_drawlvl);
        m_spList.add(the);
        
        m_numberSmall = new numberSmall(GameActivity.gamecanvas.m_baotoukuiNum , m_x +10,  476 , 103 ,m_drawlvl + 0.1f);

        // Large 125x105 hit area over the icon, and a small 103x30 area over the counter box at
        // (604, 469).
        m_buttonDa = new buttonNoSp(new Rect(m_x ,m_y , 125 , 105) , new clickda());
        m_buttonxiao = new buttonNoSp(new Rect(m_x+10 , 469 , 103 , 30) , new clickxiao());
        
        m_isBuy = false;
        // Check mark at x 594 + 52 = 646, y 466, three pixels above the counter box.
        m_gouSp = new simpleSprite("gou" , m_x + 34 + 8 + 10 , m_y + 106 , m_drawlvl + 0.3f);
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
        if(m_fanCardbaojinbi != null){
        	m_fanCardbaojinbi.free();        	
        }
    }

    @Override
    public void buyIt(){
        // Takes one unit only when stock is above 0, e.g. 1 becomes 0 and further taps do nothing.
        if(m_readyUI.m_gamecanvas.m_baotoukuiNum>0){
        	m_readyUI.m_gamecanvas.m_baotoukuiNum--;
            m_isBuy = true;
            m_numberSmall.setNumber(m_readyUI.m_gamecanvas.m_baotoukuiNum);
            m_gouSp.setShow();
            GameActivity.gamecanvas.m_isUseBaotoukui = true;
        }
    }
    @Override
    public void tuiqian(){
        // Adds back only the unit this slot holds, clearing the flag so the refund cannot repeat.
        if(m_isBuy){
        	m_readyUI.m_gamecanvas.m_baotoukuiNum++;
            m_isBuy= false;
            GameActivity.gamecanvas.m_isUseBaotoukui = false;
            m_numberSmall.setNumber(m_readyUI.m_gamecanvas.m_baotoukuiNum);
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
			// Stored in the shared card field so free can release it; the readyUI is set inactive
			// first.
			m_fanCardbaojinbi = new fanCardbaotoukui(m_drawlvl + 0.4f,m_readyUnitBase);
		}
	}
    class clickxiao implements dosomething{
		@Override
		public void dosomething() {
			// Taps made while a unit is already reserved are ignored.
			if(!m_isBuy){
				buyIt();
			}
		}
	}
}
