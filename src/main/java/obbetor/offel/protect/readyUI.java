/*
 * Builds the pre-level loadout panel shown over chooseMap. The constructor hides chooseMap's back,
 * shop and help buttons, points its back-key event at this panel, and lays out one readyUnit per
 * tower listed for the current map, plus two item buttons and back/start buttons. Buying through a
 * unit takes gems from GameCanvas.playGem and sets an isLock flag, and tuiqian reverses both.
 * free() must be called on close: it releases every sprite and button and restores chooseMap's
 * buttons and back-key handler.
 */
package obbetor.offel.protect;

import java.util.ArrayList;

class readyUI {

    public ArrayList m_spList = new ArrayList();// 存放基础精灵

    public ArrayList m_btList = new ArrayList();// 存放基础按钮a

    /**
     * Vertical origin of the panel: the background frame is drawn at this y and the tower row at
     * m_sy + 59.
     */
    int m_sy = 137;// 基础位置

    public ArrayList m_gouList = new ArrayList();// 钩精灵列表

    public ArrayList m_zsNumList = new ArrayList();// 钻石精灵列表

    /**
     * Filled in the constructor; setYouxiao and setWuxiao walk this list to enable or disable
     * every unit at once.
     */
    public ArrayList m_readyUnitList = new ArrayList();// 要显示的几个
    // readyUnit

    public int[] m_taPrice = new int[] { 100, 200, 150, 400, 350, 300, 400,
            250, 300, 300 };// 塔的价格

    /**
     * Registered on chooseMap's back key in the constructor; the on-screen back button gets its
     * own instance.
     */
    backClick m_backClick = new backClick();// 返回键点击

    chooseMap m_chooseMap;// chooseMap指针

    GameCanvas m_gamecanvas;// 主canvas

    test m_test;// 测试类

    baotoukuibt m_baotoukuibt;// 爆头盔button

    baojinbibt m_baojinbibt;// 保金币button

    button2 m_backBt;// 退出button

    button2 m_startBt;// 开始游戏button

    public readyUI(chooseMap cm) {
        m_chooseMap = cm;
        // Hidden so only this panel's controls can be used; free() shows them again.
        m_chooseMap.m_backButton.setHide();
        m_chooseMap.m_shopButton.setHide();
        m_chooseMap.m_helpButton.setHide();
        // Cleared before adding, so the back key runs this panel's refund-and-return instead of
        // chooseMap's own handler.
        m_chooseMap.m_backKeyClickEvent.clear();
        m_chooseMap.m_backKeyClickEvent.add(m_backClick);
        m_gamecanvas = GameActivity.gamecanvas;
        m_test = GameActivity.m_test;

        simpleBase baseSp = new simpleSprite("m0beijingkuang", 0, m_sy,
                0.1f);// 加精灵
        m_spList.add(baseSp);

        int iw = 20;
        int y1 = m_sy + 55 + 4;
        // MAP_ID holds a 1-based row for each mapid, so 1 is subtracted to index PLAY_START_INFO.
        int id = Common.MAP_ID[m_gamecanvas.mapid] - 1;
        // Element 0 of each row is not a tower, so length - 1 units are laid out 140 apart and
        // centred on a 1080 width. For a row of length 4 there are 3 units: (1080 - (2 * 140 -
        // 20)) / 2 = 410, giving x = 410, 550 and 690.
        int x1 = (1080 - ((Common.PLAY_START_INFO[id].length - 1) * 140 - iw)) / 2;
        int i;
        for (i = 0; i < Common.PLAY_START_INFO[id].length - 1; i++) {
            // Entries from index 1 on are tower ids; each also indexes m_taPrice and isLock.
            int taId = Common.PLAY_START_INFO[id][i + 1];
            readyUnit tempUnit = new readyUnit(i * 140 + x1, y1, taId, this,
                    0.2f);
            m_readyUnitList.add(tempUnit);
        }

        m_baojinbibt = new baojinbibt(this, 0.2f);
        m_baotoukuibt = new baotoukuibt(this, 0.2f);

        m_backBt = new button2("m0dafanhui", new Rect(235, 587, 225, 68),
                new backClick(), 0.2f);

        m_startBt = new button2("m0kaishiyouxi", new Rect(607, 587, 225, 68),
                new startClick(), 0.2f);

        // Every lock flag and both item flags are cleared when the panel opens, so nothing bought
        // on an earlier visit carries into this one.
        for (i = 0; i < m_gamecanvas.isLock.length; i++) {
            m_gamecanvas.isLock[i] = false;
        }

        GameActivity.gamecanvas.m_isUseBaojinbi = false;
        GameActivity.gamecanvas.m_isUseBaotoukui = false;

    }

    // 释放readyUI所有资源

    public void free() {
        int i;
        for (i = 0; i < m_spList.size(); i++) {
            ((simpleBase) m_spList.get(i)).free();
        }// 释放基础精灵

        for (i = 0; i < m_readyUnitList.size(); i++) {
            ((readyUnit) m_readyUnitList.get(i)).free();
        }// 释放
        // readyUnit

        m_baojinbibt.free();
        m_baotoukuibt.free();

        m_backBt.free();
        m_startBt.free();
        // Cleared whenever the panel closes.
        m_test.m_IsZSKeyPingbi = false;

        m_chooseMap.m_backKeyClickEvent.clear();
        // Gives chooseMap back its own back-key handler, undoing the swap made in the constructor.
        m_chooseMap.m_backKeyClickEvent.add(m_chooseMap.m_FanHuisingleClicl);
        m_chooseMap.m_backButton.setShow();
        m_chooseMap.m_shopButton.setShow();
        m_chooseMap.m_helpButton.setShow();

    }

    /**
     * Refunds each locked tower at m_taPrice[i], so lock index and price index must both be tower
     * ids. isLock must not be longer than m_taPrice (10 entries).
     */
    public void tuiqian() {
        for (int i = 0; i < m_gamecanvas.isLock.length; i++) {
            if (m_gamecanvas.isLock[i]) {
                m_gamecanvas.isLock[i] = false;
                GameCanvas.playGem += m_taPrice[i];
            }
        }
        // The gem display is refreshed only once, after every refund has been added.
        GameActivity.gamecanvas.m_chooseMap.m_baoshiNumber
                .setNumber(GameCanvas.playGem);

        // The two item buttons refund whatever they charged for themselves; the loop above covers
        // towers only.
        m_baojinbibt.tuiqian();
        m_baotoukuibt.tuiqian();
    }

    /**
     * Re-enables every unit's buttons and both item buttons; the reverse of setWuxiao.
     */
    public void setYouxiao() {
        for (int i = 0; i < m_readyUnitList.size(); i++) {
            ((readyUnit) m_readyUnitList.get(i)).setyouxiao();
        }

        m_baojinbibt.setyouxiao();
        m_baotoukuibt.setyouxiao();

    }

    /**
     * Disables every unit's buttons and both item buttons; a unit calls this before it opens its
     * card popup.
     */
    public void setWuxiao() {

        for (int i = 0; i < m_readyUnitList.size(); i++) {
            ((readyUnit) m_readyUnitList.get(i)).setwuxiao();
        }

        m_baojinbibt.setwuxiao();
        m_baotoukuibt.setwuxiao();

    }

    // 退出点击

    class backClick implements dosomething {
        @Override
        public void dosomething() {
            // Refunds before leaving, so gems spent on this panel are returned when the player
            // backs out.
            tuiqian();
            m_chooseMap.ReadyUIbackToChooseMap();
        }
    }

    // 开始游戏点击

    class startClick implements dosomething {

        @Override
        public void dosomething() {
            // On map 1, while m_isjihuo is 0, pressing start opens the activation purchase instead
            // of starting the level.
            if (m_gamecanvas.mapid == 1 && m_gamecanvas.m_isjihuo == 0) {
                GameActivity.m_jifei.zhengbanjihuo(); // 购买
            } else {
                // A life is spent only if this map already has stars and playLife is above zero,
                // so playLife never drops below 0.
                if (GameCanvas.mapStar[GameActivity.gamecanvas.mapid] > 0
                        && GameCanvas.playLife > 0) {
                    GameCanvas.playLife--;
                }

                // chooseMap is freed before the state switches to play.
                m_gamecanvas.m_chooseMap.free();

                m_gamecanvas.setSecState(GameCanvas.SEC_NONE);
                m_gamecanvas.setGameState(GameCanvas.STATE_PLAY);
            }
        }
    };

}
