/*
 * One tower slot on the readyUI panel. It shows the tower icon, a marker, a price frame with the
 * price, a hidden tick and two rings at the same centre. m_state 0 means not bought (white ring
 * spins, price shown) and 1 means bought (gold ring spins, tick shown). The small button over the
 * price toggles buy and refund. The big button over the icon disables the whole panel and opens a
 * fanCard. angleUpdate0 is added to test's update event here and removed in free().
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class readyUnit extends readyUnitBase

{

    public ArrayList m_spList = new ArrayList();// 基础精灵列表

    angleUpdate0 m_angleUpdate0 = new angleUpdate0();

    /**
     * Passed to fanCard from Clickda as the owning unit.
     */
    readyUnit m_readyUnit = this;

    int m_x;// x坐标

    int m_y;// y坐标

    /**
     * Selects the "addbattery" + id image and indexes both m_taPrice and GameCanvas.isLock.
     */
    int m_taId;// Taid标识

    float m_drawlvl;// 深度

    readyUI m_readyUI;// readyUI指针

    simpleSprite m_gouSp;// 要显示的对勾精灵

    zuanshiNumber m_zsNum;// 显示钻石要用到的num类型

    simpleAngleImage m_angleback0;// 白色旋转精灵

    simpleAngleImage m_angleback1;// 金色旋转精灵

    int m_state;// 状态

    buttonNoSp m_buttonDa;// 要显示的大图片点击按钮

    buttonNoSp m_buttonxiao;// 购买button

    test m_test;// 测试类

    public readyUnit(int x, int y, int taId, readyUI readyUI1, float drawlvl) {
        m_x = x;
        m_y = y;
        m_readyUI = readyUI1;
        m_taId = taId;
        m_drawlvl = drawlvl;
        m_test = GameActivity.m_test;

        int dy = 4;
        simpleBase baseSp = new simpleSprite("addbattery" + m_taId, m_x, m_y,
                m_drawlvl + 0.1f);// 加精灵
        m_spList.add(baseSp);

        simpleBase baseSp1 = new simpleSprite("m0gantanhao", m_x + 82, m_y + 10,
                m_drawlvl + 0.2f);// 加精灵
        m_spList.add(baseSp1);

        simpleBase baseSp2 = new simpleSprite("m0huangkuang", m_x + 8, m_y + 110 + dy,
                m_drawlvl + 0.2f);// 加精灵
        m_spList.add(baseSp2);

        // Drawn over the price frame and hidden until the tower is bought.
        m_gouSp = new simpleSprite("gou", m_x + 34 + 8, m_y + 106 + dy,
                m_drawlvl + 0.3f);
        m_gouSp.setHide();
        m_spList.add(m_gouSp);

        // The price comes from m_taPrice by tower id.
        m_zsNum = new zuanshiNumber(m_readyUI.m_taPrice[taId], m_x + 8, m_y + 110 + dy,
                m_drawlvl + 0.3f);

        // Both rings share the centre (m_x + 60, m_y + 60); m_state decides which one is shown and
        // rotated.
        m_angleback0 = new simpleAngleImage("m0zhuanquan", m_x + 60, m_y + 60,
                drawlvl);
        m_angleback1 = new simpleAngleImage("m0jinguangquan", m_x + 60,
                m_y + 60, drawlvl);
        m_angleback1.setHide();
        m_spList.add(m_angleback0);
        m_spList.add(m_angleback1);

        // Removed again in free().
        m_test.m_updateEvent.add(m_angleUpdate0);

        m_state = 0;

        // The big button covers the 120x120 icon; the small one covers the 103x30 price frame.
        m_buttonDa = new buttonNoSp(new Rect(m_x, m_y, 120, 120), new Clickda());
        m_buttonxiao = new buttonNoSp(new Rect(m_x + 8, m_y + 110 + dy, 103, 30),new Clickxiao());

    }

    public void free() {
        m_test.m_updateEvent.remove(m_angleUpdate0);
        for (int i = 0; i < m_spList.size(); i++) {
            ((simpleBase) m_spList.get(i)).free();
        }
        m_zsNum.free();

        m_buttonDa.free();
        m_buttonxiao.free();

        // Only set once the big button has opened a card.
        if(m_fanCard!=null){
            m_fanCard.free();
        }

    }

    @Override
    public void buyIt() {
        // Does nothing when gems are short. For example, with playGem 150 and a price of 200, no
        // state changes.
        if (GameCanvas.playGem >= m_readyUI.m_taPrice[m_taId]) {

            m_isBuy = true;
            GameActivity.gamecanvas.isLock[m_taId] = true;
            GameCanvas.playGem -= m_readyUI.m_taPrice[m_taId];
            GameActivity.gamecanvas.m_chooseMap.m_baoshiNumber
                    .setNumber(GameCanvas.playGem);
            m_zsNum.setHide();
            m_gouSp.setShow();
            m_state = 1;
            m_angleback0.setHide();
            m_angleback1.setShow();

        }
    }

    // 退还已购买的塔的钻石

    @Override
    public void tuiqian() {
        // Adds the price back with no check; Clickxiao calls it only when m_isBuy is set, so it
        // must only follow a successful buyIt.
        m_isBuy = false;
        GameActivity.gamecanvas.isLock[m_taId] = false;
        GameCanvas.playGem += m_readyUI.m_taPrice[m_taId];
        GameActivity.gamecanvas.m_chooseMap.m_baoshiNumber
                .setNumber(GameCanvas.playGem);
        m_zsNum.setShow();
        m_gouSp.setHide();
        m_state = 0;
        m_angleback0.setShow();
        m_angleback1.setHide();
    }

    public void setwuxiao() {
        m_buttonDa.setWuxiao();
        m_buttonxiao.setWuxiao();
    }

    public void setyouxiao() {
        m_buttonDa.setYouxiao();
        m_buttonxiao.setYouxiao();
    }

    class Clickda implements dosomething {
        @Override
        public void dosomething() {
            // The panel is disabled first so that no other slot reacts while the card is open.
            m_readyUI.setWuxiao();
            m_fanCard = new fanCard(m_taId, m_drawlvl + 0.4f,m_readyUnit);

        }
    }

    class Clickxiao implements dosomething {
        @Override
        public void dosomething() {

            if (!m_isBuy) {
                buyIt();
            }
            else {
            	tuiqian();
			}
        }
    }

    // class 用来制造旋转

    class angleUpdate0 implements dosomething {
        @Override
        public void dosomething() {

            switch (m_state) {
            case 0:
            	// The angle counts down as game time grows: with m_iGameTime % 360 = 10 the angle
            	// is 349. Only the ring visible in the current state is turned.
            	m_angleback0.setAngle((int)(359-GameInfo.m_iGameTime%360));
                break;
            case 1:
            	m_angleback1.setAngle((int)(359-GameInfo.m_iGameTime%360));
                break;
            }
        }
    }

}
