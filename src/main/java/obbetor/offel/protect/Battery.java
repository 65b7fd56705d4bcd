/*
 * Runs one tower on a grid cell: its targeting, turning, firing, upgrade and sell menu, and
 * drawing. initBatteryData places it and sets its type; after that the owner calls batteryRun each
 * tick and drawBattery each frame, and routes touches to isHitBattery and isHitClick. The id field
 * picks the type, and a three-state machine (stop, act, die) with a frame counter drives both
 * logic and animation. Money, sounds, bullets, layers and the isLock flags all go through the
 * shared GameCanvas.
 */
package obbetor.offel.protect;

import android.graphics.Bitmap;

import java.util.Vector;

/**
 * An instance is a reusable slot: id -1 means empty, 0..99 is a tower type that indexes every
 * per-type table, and 100 or more is reported by isHitBattery as something other than a tower.
 */
public class Battery {
    /**
     * Bow charge cap in ms, indexed by lvl (0..2), compared against attLongTime while charging.
     */
    public static final int[] BOW_MAX_TIME = {4000, 4000, 4000};
    /**
     * Tower type ids, used as the first index into Common tables and the local frame, bullet and
     * sound tables.
     */
    public static final int BATTERY_LIGHT = 0;
    public static final int BATTERY_HAMMER = 1;
    public static final int BATTERY_COIN = 2;
    public static final int BATTERY_BEANS_SMALL = 3;
    public static final int BATTERY_DART = 4;
    public static final int BATTERY_BOW = 5;
    public static final int BATTERY_ICE = 6;
    public static final int BATTERY_PEN = 7;
    public static final int BATTERY_CAT = 8;
    public static final int BATTERY_BOMB = 9;
    public static final int BATTERY_BAZI = 10;
    /**
     * setState only resets frame when the state actually changes.
     */
    public static final int STATE_STOP = 0;
    public static final int STATE_ACT = 1;
    public static final int STATE_DIE = 2;
    /**
     * Shot sound per tower type, indexed by id; the light tower never reads its -1 entry.
     */
    private static final byte[] SOUND_ADD_BULLET_ID = {-1, Sound.SOUND_13, Sound.SOUND_9,
            Sound.SOUND_11, Sound.SOUND_12, Sound.SOUND_14, Sound.SOUND_23,
            Sound.SOUND_19, Sound.SOUND_21, Sound.SOUND_22,};
    /**
     * ALL_FRAME_ACT[id][lvl] lists batteryImg indices for the act animation, and its length sets
     * how many frames act lasts; the -1 padding in the cat rows makes act run six frames while
     * drawing falls back to the base image.
     */
    public static final byte[][][] ALL_FRAME_ACT = {{{0, 1}, {2, 3},
            {4, 5},}, {{6, 7}, {8, 9}, {10, 11}}, {{12, 13}, {14, 15},
            {16, 17}}, {{18, 46, 46}}, {{19, 20}, {21, 37}, {38, 39}},
            {{22, 23}, {24, 25}, {26, 27}}, {{28, 29}, {30, 31}, {32, 33}},
            {{34}, {35}, {36}}, {{40, 41, -1, -1, -1, -1},
            {42, 43, -1, -1, -1, -1}, {44, 45, -1, -1, -1, -1},},
            {{47, 48}, {49, 50}, {51, 52},},
    };
    /**
     * BULLET_ID[id][lvl] is the bullet type given to canvas.addBullet; the beans row has one entry
     * because beans never level up.
     */
    private static final int[][] BULLET_ID = {{}, {0, 1, 2},
            {3, 4, 5}, {6}, {7, 8, 9}, {10, 11, 12}, {13, 14, 15}, // 冰冻
            {16, 17, 18}, // 钢笔
            {19, 20, 21}, {19, 20, 21},};
    /**
     * Rows of bowImg indices drawn on top of each other: rows 0..9 show charge steps picked by
     * getBowFrame, rows 10..14 cycle while fully charged, and -1 means draw nothing.
     */
    private static final byte[][] BOW_FRAME = {{0}, {1}, {2}, {3}, {0, 3},
            {1, 3}, {2, 3}, {0, 2, 3}, {1, 2, 3}, {0, 1, 2, 3},
            {-1}, {3}, {3, 2}, {3, 2, 1}, {3, 2, 1, 0}
    };
    /**
     * Row frame-1 gives the light ring's radius as a percent of range and its alpha; frame 3, for
     * example, draws 30% of the range at alpha 51.
     */
    private final static int[][] LIGHT_FRAME = {
            {10, 12}, {20, 25}, {30, 51}, {40, 76},
            {50, 102}, {60, 127}, {70, 102}, {80, 76},
            {90, 51}, {100, 25},
    };
    /**
     * angle and nextangle are degrees in 0..359; atttime is ms since the last shot; attLongTime is
     * reused as bow charge, bomb launch cooldown and light active time; enemyIndex is -1 for no
     * target, below 100 an index into the enemy array, and 100 or more a decor code.
     */
    int state, id, x, y, angle, nextangle, // 当前状态
            row, col, frame, atttime, attLongTime, lvl, batteryID, bowFrame, enemyIndex;
    /**
     * islvlup plays the six-frame upgrade overlay, iscanlvl shows the bobbing upgrade hint, and
     * isClick means the upgrade/sell menu is open.
     */
    boolean islvlup, iscanlvl = false, isClick;
    int canlvlframe = 0;
    byte lvlupframe;
    /**
     * Centers of the two menu buttons: [0] upgrade, [1] sell.
     */
    int[][] itemPos;
    private GameCanvas canvas;
    /**
     * Orbiting bomb slots, with [i][0] = -1 when free and [i][1] as a growth stage that counts as
     * ready at 3 or more; BOMB_LEN[lvl] slots are active, plus 4 when canvas.isLock[BATTERY_BOMB]
     * is set.
     */
    private int[][] bombBullet = new int[7][2];// 0存子弹id，1帧数
    private int bombAngle = 0;
    /**
     * clickTime climbs to 300 while the menu opens and drives its fade and scale; angletime is the
     * ms for one full 360-degree turn.
     */
    int clickTime = 0;
    int angletime = 2000;

    /**
     * Only resets counters; position and type come from initBatteryData, which has to run before
     * batteryRun or drawing.
     */
    public Battery(GameCanvas canvas) {
        isClick = false;
        itemPos = new int[2][2];
        this.canvas = canvas;
        atttime = 0;
        attLongTime = 0;
        lvl = 0;
        bowFrame = 0;
        enemyIndex = -1;
        islvlup = false;
        lvlupframe = 0;
    }

    /**
     * x and y are stored before getPortraitPos because it reads them; an id outside 0..99 is
     * stored without setBatteryID, so lvl and state stay as they were.
     */
    public void initBatteryData(int i, int j, int x, int y, int id) {
        this.x = x;
        this.y = y;
        this.id = id;
        getPortraitPos(i, j);
        this.row = i;
        this.col = j;
        angle = 270;
        nextangle = 270;
        attLongTime = 0;
        atttime = 0;
        // Frees every bomb slot so a reused tower starts with no bombs in orbit.
        for (int k = 0; k < bombBullet.length; k++) {
            bombBullet[k][0] = -1;
        }
        if (id < 100 && id >= 0) {
            setBatteryID(id);
        }
    }

    /**
     * Marks the slot empty; the beans tower calls this right after its one shot.
     */
    public void resetBatteryData() {
        id = -1;
        angle = 270;
        nextangle = 270;
    }

    /**
     * Rotating types start pointing at 270 degrees and fixed types at 0; a new type always starts
     * at lvl 0 in the stop state.
     */
    public void setBatteryID(int id) {
        this.id = id;
        if (Common.BATTERY_ANGLE[id]) {
            angle = 270;
            nextangle = 270;
        } else {
            angle = 0;
            nextangle = 0;
        }
        lvl = 0;
        setState(STATE_STOP);
    }

    /**
     * Re-setting the current state is a no-op, so callers that need to restart frame, as the light
     * tower does, set it themselves afterwards.
     */
    public void setState(int now) {
        if (now == state) {
            return;
        }
        state = now;
        frame = 0;
    }

    /**
     * Places the two menu buttons 106 px from the tower, upgrade above and sell below. Row 0 moves
     * upgrade sideways and row 6 moves sell sideways, to the left at col 11 and to the right
     * otherwise; for example, row 0, col 3 at (500,100) gives upgrade (606,100) and sell
     * (500,206).
     */
    public void getPortraitPos(int row, int col) {
        int dis = 106;
        if (row == 0) {
            itemPos[0][1] = y;
            if (col == 11) {
                itemPos[0][0] = x - dis;
            } else {
                itemPos[0][0] = x + dis;
            }
            itemPos[1][0] = x;
            itemPos[1][1] = y + dis;
        } else if (row == 6) {
            itemPos[0][0] = x;
            itemPos[0][1] = y - dis;
            itemPos[1][1] = y;
            if (col == 11) {
                itemPos[1][0] = x - dis;
            } else {
                itemPos[1][0] = x + dis;
            }
        } else {
            itemPos[0][0] = x;
            itemPos[0][1] = y - dis;
            itemPos[1][0] = x;
            itemPos[1][1] = y + dis;
        }
    }

    /**
     * Fixed-angle types always keep a target angle of 0, whatever the hero's position.
     */
    public void setNextAngle(int heroX, int heroY) {
        nextangle = GameInfo.getAngle(x, y, heroX, heroY);
        if (!Common.BATTERY_ANGLE[id]) {
            nextangle = 0;
        }
    }

    /**
     * Only acts while the menu is open: any touch closes it and returns true, so the touch is
     * consumed; touches on a non-tower slot just clear isClick. Each button is hit-tested as a
     * 106x106 square centered on its itemPos.
     */
    public boolean isHitClick(int touchx, int touchy) {
        if (id >= 0 && id < 100) {
            if (isClick) {
                isClick = false;
                for (int j = 0; j < 2; j++) {
                    if (GameInfo.isHit(touchx,
                            touchy,
                            itemPos[j][0] - 53,
                            itemPos[j][1] - 53,
                            106,
                            106)) {
                        // Upgrade is refused at lvl 2 and for beans; otherwise it happens only
                        // when canvas.addMoney with cost entry lvl+3 returns true, and then it
                        // starts the level-up overlay.
                        if (j == 0) {
                            if (lvl == 2 || id == BATTERY_BEANS_SMALL) {

                            } else {
                                if (canvas.addMoney(Common.CREATE_BATTERY[id][lvl + 3])) {
                                    canvas.resetSound(Sound.SOUND_24);
                                    lvl++;
                                    islvlup = true;
                                    lvlupframe = 0;
                                }
                            }
                        } else {
                            clickTime = 0;
                            isClick = false;
                            // Selling passes the negated lvl+5 entry to addMoney; beans cannot be
                            // sold.
                            if (id == BATTERY_BEANS_SMALL) {

                            } else {
                                canvas.resetSound(Sound.SOUND_55);
                                canvas.addMoney(-Common.CREATE_BATTERY[id][lvl + 5]);
                                // The light tower empties at once and tells the canvas, capturing
                                // batteryID before the reset; other types enter die so batteryRun
                                // plays six frames before emptying.
                                if (id == BATTERY_LIGHT) {
                                    int ii = batteryID;
                                    atttime = 0;
                                    attLongTime = 0;
                                    frame = 0;
                                    id = -1;
                                    canvas.resetBatteryLight(row, col, false, attLongTime > 0, ii);
                                } else {
                                    setState(STATE_DIE);
                                }
                            }
                        }
                    }
                }
                return true;
            }
        } else {
            isClick = false;
        }
        return false;
    }

    /**
     @return 点击的类型，0空的，1敌人，2神兽，3炮，-1空
     */
    public int isHitBattery(int touchx, int touchy, boolean isempty) {
        if (GameInfo.isHit(touchx, touchy, x - 45,
                y - 45, 90,
                90)) {
            if (id == -1) {
                return 0;
            }
            if (id >= 100) {
                if (isempty) {
                    return 2;
                } else {
                    return 1;
                }
            } else if (id == -2 || id == BATTERY_BEANS_SMALL) {
                return 2;
            }
            // A live tower opens its menu and returns 3; a dying tower is cleared at once and
            // reported as empty.
            switch (state) {
                case STATE_STOP:
                case STATE_ACT:
                    isClick = true;
                    break;
                case STATE_DIE:
                    id = -1;
                    return 0;
            }
            return 3;
        }
        return -1;
    }

    // attime ms
    public void batteryRun(int attime, int atframe, Enemy[] allenemy, int money, int noticeID, Vector<Decor> alldec, int clicktime) {
        if (id < 0 || id >= 100) {

        } else {
            // Dying only advances frame and clears the slot after six frames; nothing else runs.
            if (state == STATE_DIE) {
                frame += atframe;
                if (frame >= 6) {
                    id = -1;
                }
            } else {
                // For the light tower, a frame of 1..10 indexes LIGHT_FRAME and draws a pulse
                // ring, with its sound only on the first step; it wraps to 0, meaning no ring,
                // after 10.
                if (id == BATTERY_LIGHT) {
                    if (frame > 0) {
                        if (frame == 1) {
                            if (state == STATE_ACT) {
                                canvas.startSound(Sound.SOUND_6);
                            } else {
                                canvas.startSound(Sound.SOUND_5);
                            }
                        }
                        frame += atframe;
                        if (frame > LIGHT_FRAME.length) {
                            frame = 0;
                        }
                    } else {
                        frame = 0;
                    }
                }
                // Retargets every tick, so enemyIndex never carries over a target that has left
                // range.
                setEnemyID(allenemy, noticeID, alldec);
                // 如果不转角的话，角度改0
                if (!Common.BATTERY_ANGLE[id]) {
                    nextangle = 0;
                }
                // Turns by attime*360/angletime degrees the shorter way round, and snaps once the
                // gap is below one step. With attime 50 the step is 9: from 350 toward 10 the gap
                // 340 exceeds 180, so it adds 9 to reach 359, then 8, and since |10-8| < 9 it
                // snaps to 10.
                if (nextangle != angle) {
                    int tempangle = attime * 360 / angletime;
                    if (nextangle > angle) {
                        if (nextangle - angle > 180) {
                            setAngle(-tempangle);
                            if (Math.abs(nextangle - angle) < tempangle) {
                                angle = nextangle;
                            }
                        } else {
                            setAngle(tempangle);
                            if (Math.abs(nextangle - angle) < tempangle) {
                                angle = nextangle;
                            }
                        }
                    } else if (nextangle < angle) {
                        if (angle - nextangle > 180) {
                            setAngle(tempangle);
                            if (Math.abs(nextangle - angle) < tempangle) {
                                angle = nextangle;
                            }
                        } else {
                            setAngle(-tempangle);
                            if (Math.abs(nextangle - angle) < tempangle) {
                                angle = nextangle;
                            }
                        }
                    }
                }
                // bowFrame cycles 0..9 to animate the fully charged bow.
                bowFrame += atframe;
                bowFrame %= 10;
                // 炸弹的
                if (id == BATTERY_BOMB) {
                    bombAngle += 30 * atframe;
                    bombAngle %= 360;
                    for (int i = 0; i < Common.BOMB_LEN[lvl]
                            + (canvas.isLock[BATTERY_BOMB] ? 4 : 0); i++) {
                        if (bombBullet[i][0] != -1) {
                            bombBullet[i][1] += atframe;
                            if (bombBullet[i][1] > 4) {
                                bombBullet[i][1] = 3;
                            }
                        }
                    }
                    if (attLongTime != 0) {
                        attLongTime -= attime;
                        if (attLongTime <= 0) {
                            attLongTime = 0;
                        }
                    }
                    if (enemyIndex != -1 && attLongTime == 0) {
                        if (bombIsAtt()) {
                            attLongTime = Common.BOMB_BULLET_TIME[lvl];
                        }
                    }
                }
                // The light tower activates once atttime reaches BATTERY_TIME[0][0]: it notifies
                // the canvas with batteryID, enters act and restarts the pulse with frame 1.
                atttime += attime;
                // 增加攻击
                if (id == BATTERY_LIGHT) {
                    if (atttime >= Common.BATTERY_TIME[0][0] && attime != 0) {
                        atttime = 0;
                        attLongTime = 0;
                        canvas.setMapRoad(batteryID);
                        setState(STATE_ACT);
                        frame = 1;
                    }
                } else {
                    // The unlocked bomb uses BOMB_LOCK_TIME as its interval; the attime != 0 check
                    // stops a zero-length tick from firing.
                    boolean isatt = false;
                    if (id == BATTERY_BOMB && canvas.isLock[BATTERY_BOMB]) {
                        if (atttime >= Common.BOMB_LOCK_TIME[lvl]) {
                            isatt = true;
                        }
                    } else {
                        if (atttime >= Common.BATTERY_TIME[id][lvl]) {
                            isatt = true;
                        }
                    }
                    if (isatt && attime != 0) {
                        // 蓄力
                        if (id == BATTERY_BOW) {
                            attLongTime += attime;
                            if (attLongTime >= BOW_MAX_TIME[lvl]) {
                                attLongTime = BOW_MAX_TIME[lvl];
                            }
                        }
                        // Holding atttime at the interval keeps the tower ready without the count
                        // growing while it waits to aim or for a target.
                        atttime = Common.BATTERY_TIME[id][lvl];
                        // The bomb loads a new orbiting bomb without needing a target, and resets
                        // its timer only when a slot was free.
                        if (id == BATTERY_BOMB) {
                            if (addBombBullet()) {
                                atttime = 0;
                                setState(STATE_ACT);
                            }
                        } else {
                            // Firing needs a target and finished aim (or a fixed type). Cat and
                            // beans spawn nothing here because their effect comes at the end of
                            // the act animation; a fully charged bow plays a different sound and
                            // passes its charge and cap to the bullet.
                            if ((angle == nextangle || !Common.BATTERY_ANGLE[id])
                                    && enemyIndex != -1) {
                                if (id == BATTERY_CAT || id == BATTERY_BEANS_SMALL) {
                                    if (id == BATTERY_CAT) {
                                        canvas.resetSound(SOUND_ADD_BULLET_ID[id]);
                                    }
                                } else {
                                    if (id == BATTERY_BOW) {
                                        if (attLongTime >= BOW_MAX_TIME[lvl]) {
                                            attLongTime = BOW_MAX_TIME[lvl];
                                            canvas.resetSound(Sound.SOUND_50);
                                        } else {
                                            canvas.resetSound(SOUND_ADD_BULLET_ID[id]);
                                        }
                                        canvas.addBullet(BULLET_ID[id][lvl], x, y, enemyIndex, attLongTime, BOW_MAX_TIME[lvl]);
                                    } else {
                                        canvas.resetSound(SOUND_ADD_BULLET_ID[id]);
                                        canvas.addBullet(BULLET_ID[id][lvl], x, y, enemyIndex, 0, 0);
                                    }
                                }
                                attLongTime = 0;
                                atttime = 0;
                                setState(STATE_ACT);
                            }
                        }
                    }
                }
                // The menu timer grows to 300 while open and drops to 0 on close.
                if (isClick) {
                    if (clickTime < 300) {
                        clickTime += clicktime;
                        if (clickTime >= 300) {
                            clickTime = 300;
                        }
                    }
                } else {
                    clickTime = 0;
                }
                // Light skips the frame advance because its frame drives the pulse updated above.
                if (state == STATE_ACT) {
                    if (id != BATTERY_LIGHT) {
                        frame += atframe;
                    }
                    if (id == BATTERY_BOMB) {
                        if (frame >= ALL_FRAME_ACT[id][lvl].length) {
                            setState(STATE_STOP);
                        }
                    } else if (id == BATTERY_LIGHT) {
                        // While active, the light calls setLight on every attackable enemy in
                        // range each tick, then stops after BATTERY_TIME[0][1] ms; setting frame
                        // to 1 plays the closing pulse with the stop sound.
                        attLongTime += attime;
                        for (int i = 0; i < allenemy.length; i++) {
                            if (allenemy[i].isAtt() &&
                                    GameInfo.posHitRound(
                                            allenemy[i].x,
                                            allenemy[i].y,
                                            x, y,
                                            Common.BATTERY_KILL_EYE[BATTERY_LIGHT][lvl])) {
                                allenemy[i].setLight(Common.LIGHT_ATT_NUM[lvl]);
                            }
                        }
                        if (attLongTime >= Common.BATTERY_TIME[0][1]) {
                            attLongTime = 0;
                            setState(STATE_STOP);
                            frame = 1;
                        }
                    } else if (id == BATTERY_CAT) {
                        // At the end of the six-frame animation, the cat damages every decor and
                        // attackable enemy within range by CAT_ATT_NUM[lvl], passing lvl+19 as the
                        // effect argument.
                        if (frame >= ALL_FRAME_ACT[id][lvl].length) {
                            for (int i = 0; i < alldec.size(); i++) {
                                if (alldec.elementAt(i).isHitDecor(x, y, Common.BATTERY_KILL_EYE[id][lvl])) {
                                    alldec.elementAt(i).addLife(Common.CAT_ATT_NUM[lvl], lvl + 19);
                                }
                            }
                            for (int i = 0; i < allenemy.length; i++) {
                                if (allenemy[i].isAtt() &&
                                        GameInfo.posHitRound(
                                                allenemy[i].x,
                                                allenemy[i].y,
                                                x, y,
                                                Common.BATTERY_KILL_EYE[id][lvl])) {
                                    allenemy[i].bulletEnd(Common.CAT_ATT_NUM[lvl], lvl + 19);
                                }
                            }
                            setState(STATE_STOP);
                        }
                    } else {
                        // Other types stop early if the target is lost. Beans fires its single
                        // bullet when the animation ends, then empties the slot and returns,
                        // skipping the indicator updates.
                        if (enemyIndex == -1) {
                            setState(STATE_STOP);
                        } else if (frame >= ALL_FRAME_ACT[id][lvl].length) {
                            if (id == BATTERY_BEANS_SMALL) {
                                canvas.addBullet(BULLET_ID[id][lvl], x, y, enemyIndex, 0, 0);
                                resetBatteryData();
                                return;
                            } else {
                                setState(STATE_STOP);
                            }
                        }
                    }
                }
                if (islvlup) {
                    lvlupframe += atframe;
                    if (lvlupframe >= 6) {
                        islvlup = false;
                    }
                }
                // The upgrade hint shows only when an upgrade exists and money covers the lvl+3
                // cost; canlvlframe 0..7 makes the arrow offset canlvlframe/4*5, that is 0 or 5
                // px.
                if (id != BATTERY_BEANS_SMALL
                        && lvl != 2
                        && money >= Common.CREATE_BATTERY[id][lvl + 3]) {
                    iscanlvl = true;
                } else {
                    iscanlvl = false;
                }
                if (iscanlvl) {
                    canlvlframe += atframe;
                    canlvlframe %= 8;
                }
            }
        }
    }

    /**
     * Launches the first ready bomb (stage 3 or more) from its orbit point 90 px out at
     * bombAngle+i*45 degrees and frees its slot; at most one launches per call.
     */
    private boolean bombIsAtt() {
        if (enemyIndex != -1) {
            for (int i = 0; i < Common.BOMB_LEN[lvl]
                    + (canvas.isLock[BATTERY_BOMB] ? 4 : 0); i++) {
                if (bombBullet[i][0] != -1) {
                    if (bombBullet[i][1] >= 3) {
                        canvas.addBullet(BULLET_ID[id][lvl],
                                x + GameInfo.getAngleX((bombAngle + i * 45) % 360, 90),
                                y + GameInfo.getAngleY((bombAngle + i * 45) % 360, 90), enemyIndex, 0, 0);
                        bombBullet[i][0] = -1;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Starts a new bomb at stage 0 in the first free slot and returns false when all active slots
     * are taken.
     */
    private boolean addBombBullet() {
        int i;
        for (i = 0; i < Common.BOMB_LEN[lvl]
                + (canvas.isLock[BATTERY_BOMB] ? 4 : 0); i++) {
            if (bombBullet[i][0] == -1) {
                bombBullet[i][0] = 0;
                bombBullet[i][1] = 0;
                canvas.resetSound(SOUND_ADD_BULLET_ID[id]);
                return true;
            }
        }
        return false;
    }

    /**
     * Adding 3600 keeps the sum non-negative before the modulo: 5 minus 9 gives -4, then 3596,
     * then 356.
     */
    private void setAngle(int tempangle) {
        angle += tempangle;
        angle += 3600;
        angle %= 360;
    }

    /**
     * Draws the chosen city-effect frame centered on the tower.
     */
    public void drawCityEffect(Bitmap[] cityeffectImg, int i, boolean b) {
        canvas.addLayout(cityeffectImg[i],
                x,
                y,
                718,
                255,
                0,
                GameInfo.MODE_MID_MID,
                b);
    }

    /**
     * While the menu is opening, draws the range circle and buttons scaled by clickTime/300; at
     * clickTime 150, for example, the radius is half, alpha is 127 and scale is 0.5.
     */
    public void drawBattery(Bitmap[] batteryImg, Bitmap[] batteryItemImg, Bitmap[] lvlupImg, int money, Bitmap[] dieImg, Bitmap[] createrectImg, int createrectframe, Bitmap[] batteryBackImg, Bitmap[] catBulletImg, Bitmap[] lightImg, Bitmap[] bowImg, Bitmap[] bulletImg, Bitmap[] bombImg) {
        if (id >= 0 && id < 100) {
            if (clickTime > 0) {
                canvas.addLayout(x, y,
                        Common.BATTERY_KILL_EYE[id][lvl] * clickTime / 300,
                        720, 0x33ffffff);
                canvas.addLayout(createrectImg[createrectframe], x, y, 720, 255, 0, GameInfo.MODE_MID_MID, true);
                // Upgrade icon: 0 when affordable, 2 when not, and at lvl 2 either 3 or 4
                // depending on canvas.isLock[id].
                int xx;
                if (money >= Common.CREATE_BATTERY[id][lvl + 3]) {
                    xx = 0;
                } else {
                    xx = 2;
                }
                if (lvl == 2) {
                    if (canvas.isLock[id]) {
                        xx = 4;
                    } else {
                        xx = 3;
                    }
                }
                canvas.addLayout(batteryItemImg[xx], itemPos[0][0], itemPos[0][1], 720, clickTime * 255 / 300, clickTime * 1.0f / 300, true);
                // Prices show only once the menu is fully open; the max-level icons have no
                // upgrade price.
                if (xx != 3 && xx != 4 && clickTime == 300) {
                    canvas.drawCreateMoney(Common.CREATE_BATTERY[id][lvl + 3],
                            itemPos[0][0] + 15, itemPos[0][1] + 38, true, 720);
                }
                canvas.addLayout(batteryItemImg[1], itemPos[1][0], itemPos[1][1], 720, clickTime * 255 / 300, clickTime * 1.0f / 300, true);
                if (clickTime == 300) {
                    canvas.drawCreateMoney(Common.CREATE_BATTERY[id][lvl + 5],
                            itemPos[1][0] + 15, itemPos[1][1] + 38, true, 720);
                }
                drawBattery(batteryImg, dieImg, batteryBackImg, catBulletImg, lightImg, bowImg, bulletImg, bombImg, true);
            } else {
                drawBattery(batteryImg, dieImg, batteryBackImg, catBulletImg, lightImg, bowImg, bulletImg, bombImg, false);
            }
            // Overlays are skipped while dying because the die frames replace the tower.
            if (islvlup) {
                if (state != STATE_DIE) {
                    canvas.addLayout(lvlupImg[lvlupframe], x - 106, y - 165, y + 1, 255, 0, GameInfo.MODE_TOP, false);
                }
            }
            if (iscanlvl) {
                if (state != STATE_DIE) {
                    canvas.addLayout(lvlupImg[6],
                            x, y - 30 - canlvlframe / 4 * 5, y,
                            255, 0, GameInfo.MODE_MID_BOTTOM, true);
                }
            }
        }
    }

    /**
     * A noticeID in range takes priority over other targets: 0..99 indexes allenemy, and 100 or
     * more picks decor noticeID%1000-100, so 1103 gives decor 3. Otherwise the first attackable
     * enemy in array order within range is chosen.
     */
    private void setEnemyID(Enemy[] allenemy, int noticeID, Vector<Decor> alldec) {
        enemyIndex = -1;
        if (noticeID >= 0 && noticeID < 100) {
            if (GameInfo.posHitRound(
                    allenemy[noticeID].x,
                    allenemy[noticeID].y,
                    x, y,
                    Common.BATTERY_KILL_EYE[id][lvl])) {
                enemyIndex = noticeID;
                if (Common.BATTERY_ANGLE[id]) {
                    setNextAngle(allenemy[enemyIndex].x, allenemy[enemyIndex].y);
                }
                return;
            }
        } else if (noticeID >= 100) {
            if (alldec.elementAt(noticeID % 1000 - 100).isHitDecor(x, y, Common.BATTERY_KILL_EYE[id][lvl])) {
                enemyIndex = noticeID;
                if (Common.BATTERY_ANGLE[id]) {
                    setNextAngle(alldec.elementAt(noticeID % 1000 - 100).getPosX(), alldec.elementAt(noticeID % 1000 - 100).getPosY());
                }
                return;
            }
        }
        // 查找一个合适的enemy
        for (int i = 0; i < allenemy.length; i++) {
            if (allenemy[i].isAtt() &&
                    GameInfo.posHitRound(
                            allenemy[i].x,
                            allenemy[i].y,
                            x, y,
                            Common.BATTERY_KILL_EYE[id][lvl])) {
                enemyIndex = i;
                if (Common.BATTERY_ANGLE[id]) {
                    setNextAngle(allenemy[enemyIndex].x, allenemy[enemyIndex].y);
                }
                break;
            }
        }
    }

    /**
     * Maps bow charge to a BOW_FRAME row: -1 when there is no charge, -2 when at the cap, -3 above
     * 4500, and otherwise time/500, so 1700 ms gives row 3.
     */
    private int getBowFrame(int time, int i) {
        if (time == 0) {
            return -1;
        } else if (time == i) {
            return -2;
        } else if (time > 4500) {
            return -3;
        } else {
            return time / 500;
        }
    }

    /**
     * Draws the base plate unless its id is -1 or the tower is dying, then the type-specific body;
     * the layer argument switches from y to 720 while the menu is open.
     */
    private void drawBattery(Bitmap[] batteryImg, Bitmap[] dieImg, Bitmap[] batteryBackImg, Bitmap[] catBulletImg, Bitmap[] lightImg, Bitmap[] bowImg, Bitmap[] bulletImg, Bitmap[] bombImg, boolean isdrawhead) {
        if (state != STATE_DIE && Common.BATTERY_BUTTON_ID[id] != -1) {
            canvas.addLayout(batteryBackImg[Common.BATTERY_BUTTON_ID[id]],
                    x, y, y, 255, 0,
                    GameInfo.MODE_MID_MID, isdrawhead);
        }
        if (id == BATTERY_BOMB) {
            if (state != STATE_DIE) {
                // IO炸弹不用转
                if (state == STATE_ACT) {
                    canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][frame]], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
                } else {
                    canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][0]], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
                }
                for (int i = 0; i < Common.BOMB_LEN[lvl]
                        + (canvas.isLock[BATTERY_BOMB] ? 4 : 0); i++) {
                    if (bombBullet[i][0] != -1) {
                        // Growing bombs move outward as 90/(4-stage): 22, 30 and 45 px for stages
                        // 0..2, then 90 px once ready.
                        int dis;
                        if (bombBullet[i][1] > 2) {
                            dis = 90;
                        } else {
                            dis = 90 / (4 - bombBullet[i][1]);
                        }
                        int j = bombBullet[i][1] % 2;
                        canvas.addLayout(bombImg[lvl * 2 + j],
                                x + GameInfo.getAngleX((bombAngle + i * 45) % 360, dis),
                                y + GameInfo.getAngleY((bombAngle + i * 45) % 360, dis),
                                clickTime > 0 ? 720 : y, 255, (bombAngle + i * 45) % 360, GameInfo.MODE_MID_MID, true);
                    }
                }
            } else {
                GameInfo.drawBitmap(dieImg[frame], x, y, GameInfo.MODE_MID_MID);
            }
        } else if (id == BATTERY_LIGHT) {
            if (state == STATE_DIE) {
                canvas.addLayout(dieImg[frame], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, false);
            } else {
                // The light shows body image 0 while idle and image 1 while active. Its ring packs
                // the LIGHT_FRAME alpha into the top byte and ORs 0x9900 while idle or 0xff0000
                // while active into the color.
                if (attLongTime == 0) {
                    canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][0]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
                } else {
                    canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][1]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
                }
                if (frame > 0) {
                    int ii = LIGHT_FRAME[frame - 1][1] << 24;
                    if (attLongTime == 0) {
                        ii |= 0x9900;
                    } else {
                        ii |= 0xff0000;
                    }
                    canvas.addLayout(x, y,
                            Common.BATTERY_KILL_EYE[id][lvl] * LIGHT_FRAME[frame - 1][0] / 100,
                            720, ii);
                }
            }
        } else {
            if (state == STATE_STOP) {
                // Rows 10..14 cycle with bowFrame%5 at full charge, and rows 8..9 are picked by
                // bowFrame/5 above 4500.
                if (id == BATTERY_BOW) {
                    int frames = getBowFrame(attLongTime, BOW_MAX_TIME[lvl]);
                    if (frames == -2) {
                        for (int i = 0; i < BOW_FRAME[bowFrame % 5 + 10].length; i++) {
                            if (BOW_FRAME[bowFrame % 5 + 10][i] != -1) {
                                canvas.addLayout(bowImg[BOW_FRAME[bowFrame % 5 + 10][i]], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
                            }
                        }
                    } else if (frames == -3) {
                        for (int i = 0; i < BOW_FRAME[bowFrame / 5 + 8].length; i++) {
                            canvas.addLayout(bowImg[BOW_FRAME[bowFrame / 5 + 8][i]], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
                        }
                    } else {
                        if (frames != -1) {
                            for (int i = 0; i < BOW_FRAME[frames].length; i++) {
                                canvas.addLayout(bowImg[BOW_FRAME[frames][i]], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
                            }
                        }
                    }
                }
                canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][0]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
            } else if (state == STATE_ACT) {
                // The cat scales catBulletImg[0] by CAT_FRAME/100 for the first four frames, then
                // steps through catBulletImg[frame-4]; -1 entries in its act row draw the base
                // body.
                if (id == BATTERY_CAT) {
                    if (frame < 4) {
                        canvas.addLayout(catBulletImg[0], x, y, 720, 255, 1.0f * Common.CAT_FRAME[lvl][frame] / 100, true);
                    } else {
                        canvas.addLayout(catBulletImg[frame - 4], x, y, 720, 255, 0, GameInfo.MODE_MID_MID, true);
                    }
                    if (ALL_FRAME_ACT[id][lvl][frame] != -1) {
                        canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][frame]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
                    } else {
                        canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][0]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
                    }
                } else {
                    canvas.addLayout(batteryImg[ALL_FRAME_ACT[id][lvl][frame]], x, y, clickTime > 0 ? 720 : y, 255, angle, GameInfo.MODE_MID_MID, isdrawhead);
                }
            } else if (state == STATE_DIE) {
                canvas.addLayout(dieImg[frame], x, y, clickTime > 0 ? 720 : y, 255, 0, GameInfo.MODE_MID_MID, isdrawhead);
            }
        }
    }
}
