package obbetor.offel.protect;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.sina.weibo.sdk.api.BaseResponse;
import java.util.Vector;

public class GameCanvas extends GameInfo implements SurfaceHolder.Callback {

    public int mapid;
    public static int playGem = 0;
    
    private Sound sound = null;

    private Bitmap[] teachBackImg, teachImg;
    private Bitmap[] playInfoImg;
    
    private int[][][] mapEnemy;
    private int mapDist0;
    private int mapDist1;
    private int[][] roadPos;
    public Battery[][] mapBattery;
    
    private int secTime = 0;
    private int[] secKey = new int[2];
    
    private boolean isArrow;
    private int arrowTime;
    private int ARROW_MAX_TIME;
    private byte[] arrowRoad;
    private int arrowMapID;
    
    private int layoutLen;
    private int playBo;
    
    //新手指导
    private int teachIndex, teachID;
    private int teachtime;
    private int teachframe;
    
    public boolean[] isLock = new boolean[10];
    private boolean isHasBaby = false;
    
    public Vector<short[]> babyGem = new Vector<>();
    
    public int babyMapNum = 1, babyBaoNum = 0;
    
    public Baby[] allBaby;
    public Vector<int[]> babyCarID;
    private int createBaX, createBaY;
    
    private Vector<Decor> decorVec;
    
    public int[][] playInfoPos;
    private Vector<int[]> smallVec;
    
    private void onTouchWin(MotionEvent e) {
        if(secTime != 300) {
            return;
        }
        int x = (int) ((e.getX() - offsetx) / ratio);
        int y = (int) ((e.getY() - offsety) / ratio);
        int secTemp = 157;
        int secTemp1 = 72;
        switch(e.getAction()) {
        case MotionEvent.ACTION_UP:
            secKey[1] = secKey[0];
            break;
        case MotionEvent.ACTION_MOVE:
            //在选中状态下
            if (secKey[0] != -1) {
                if (!isHit(x, y,
                        Common.SEC_WIN_POS[secKey[0]][0] + secTemp,
                        Common.SEC_WIN_POS[secKey[0]][1] + secTemp1,
                        Common.SEC_WIN_POS[secKey[0]][2], Common.SEC_WIN_POS[secKey[0]][3])) {
                    secKey[0] = -1;
                }
            }
            break;
        case MotionEvent.ACTION_DOWN:
            if (secKey[0] == -1) {
                for (int i = 0; i < Common.SEC_WIN_POS.length; i++) {
                    if (isHit(x, y,
                            Common.SEC_WIN_POS[i][0] + secTemp,
                            Common.SEC_WIN_POS[i][1] + secTemp1,
                            Common.SEC_WIN_POS[i][2], Common.SEC_WIN_POS[i][3])) {
                        startSound(Sound.SOUND_22);
                        secKey[0] = i;
                        break;
                    }
                }
            }
            break;
        }
    }
    
    private void onTouchMiddleMenu(MotionEvent e) {
        if(secTime != 300) {
            return;
        }
        int x = (int) ((e.getX() - offsetx) / ratio);
        int y = (int) ((e.getY() - offsety) / ratio);
        int temp = (240 + 55);
        int secTemp1 = 160;
        switch (e.getAction()) {
        case MotionEvent.ACTION_UP:
            secKey[1] = secKey[0];
            break;
        case MotionEvent.ACTION_MOVE:
            //在选中状态下
            if (secKey[0] != -1) {
                if (!isHit(x, y,
                        Common.SEC_MENU_POS[secKey[0]][0] + temp,
                        Common.SEC_MENU_POS[secKey[0]][1] + secTemp1,
                        Common.SEC_MENU_POS[secKey[0]][2], Common.SEC_MENU_POS[secKey[0]][3])) {
                    secKey[0] = -1;
                }
            }
            break;
        case MotionEvent.ACTION_DOWN:
            if (secKey[0] != -1) {
                return;
            }
            for (int i = 0; i < Common.SEC_MENU_POS.length; i++) {
                if (isHit(x, y,
                        Common.SEC_MENU_POS[i][0] + temp,
                        Common.SEC_MENU_POS[i][1] + secTemp1,
                        Common.SEC_MENU_POS[i][2], Common.SEC_MENU_POS[i][3])) {
                    startSound(Sound.SOUND_22);
                    secKey[0] = i;
                    break;
                }
            }
            break;
        }
    }
    
    private void resetLayout() {
        layoutLen = 0;
    }
    
    /**
     * 判断地图上是否有敌方炮台
     */
    private boolean isEnemyBattery() {
        for (int i = 0; i < mapBattery.length; i++) {
            for (int j = 0; j < mapBattery[i].length; j++) {
                if (mapBattery[i][j].id >= 0 && mapBattery[i][j].id < 100) {
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * 增加或减少魔晶数量
     * @param  gem 正数增加魔晶  负数减少魔晶
     * @return 魔晶不足时返回 false
     */
    public boolean addGem(int gem) {
        if(gem < 0) {
            if(playGem < -gem) {
                return false;
            }
        }
        if(gem > 0) {
            resetSound(Sound.SOUND_55);
        }else{
            resetSound(Sound.SOUND_55);
        }
        playGem += gem;
        if(playGem >= 9999) {
            playGem = 9999;
        }
        return true;
    }
    
    /** 增加小子弹 */
    public void addSmallBullet(int x, int y, int dst) {
        dst = (dst + 270) % 360;
        smallVec.addElement(new int[] { x, y, dst, 0 });
    }
    
    private void drawTeachBack() {
        if(teachID != 0) {
            return;
        }
        switch (teachIndex) {
        case 1:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[1][0],
                    Common.TEACH_POS[1][1], 4);
            setAlpha(255);
            break;
        case 4:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[1][0],
                    Common.TEACH_POS[1][1], 4);
            setAlpha(255);
            break;
        case 7:
            setAlpha(255 - (5 - teachframe) * 8 * 4);
            drawBitmap(teachImg[0], Common.TEACH_POS[3][0],
                    Common.TEACH_POS[3][1], 4);
            setAlpha(255);
            break;
        }
    }
    
    private void drawTeach() {
        if(teachID != 0) {
            return;
        }
        drawBitmap(teachBackImg[1], Common.TEACH_POS[0][0] + teachtime + 200,
                Common.TEACH_POS[0][1] + 104, 0);
        
        drawBitmap(teachBackImg[0], Common.TEACH_POS[0][0] + teachtime,
                Common.TEACH_POS[0][1], 4);
        
        switch (teachIndex) {
        case 0:
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0] + teachtime,
                    Common.TEACH_POS[0][1], 4);
            break;
        case 1:
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            drawBitmap(teachImg[1], Common.TEACH_POS[1][0] + teachframe * 5, Common.TEACH_POS[1][1] + teachframe * 5, 0);
            
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            break;
        case 2:
            drawBitmap(teachImg[1], createBaX + 52 + teachframe * 5, createBaY + 45 + teachframe * 5, 0);
            
            drawBitmap(teachImg[2], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            break;
        case 3:
            // 三张图依次从右侧滑入
            drawBitmap(teachImg[3], Common.TEACH_POS[0][0] + (teachframe > 3 ? 0 : (3 - teachframe) * 100),
                    Common.TEACH_POS[0][1] - 10, 7);
            drawBitmap(teachImg[4], Common.TEACH_POS[0][0] + (teachframe < 3 ? 1000 : teachframe > 6 ? 0 : (6 - teachframe) * 100),
                    Common.TEACH_POS[0][1], 1);
            drawBitmap(teachImg[5], Common.TEACH_POS[0][0] + (teachframe < 6 ? 1000 : teachframe > 9 ? 0 : (9 - teachframe) * 100),
                    Common.TEACH_POS[0][1] + 60, 1);
            break;
        case 4:
            drawBitmap(teachImg[1], Common.TEACH_POS[1][0] + teachframe * 5, Common.TEACH_POS[1][1] + teachframe * 5, 0);
            
            drawBitmap(teachImg[6], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            break;
        case 5:
            drawBitmap(teachImg[6], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            
            drawBitmap(teachImg[1], Common.TEACH_POS[2][0] + teachframe * 5, Common.TEACH_POS[2][1] + teachframe * 5, 0);
            break;
        case 6:
            drawBitmap(teachImg[7], Common.TEACH_POS[0][0] + (teachframe > 3 ? 0 : (3 - teachframe) * 100),
                    Common.TEACH_POS[0][1] - 10, 7);
            drawBitmap(teachImg[8], Common.TEACH_POS[0][0] + (teachframe < 3 ? 1000 : teachframe > 6 ? 0 : (6 - teachframe) * 100),
                    Common.TEACH_POS[0][1], 1);
            
            drawBitmap(teachImg[9], Common.TEACH_POS[0][0] + (teachframe < 6 ? 1000 : teachframe > 9 ? 0 : (9 - teachframe) * 100),
                    Common.TEACH_POS[0][1] + 60, 1);
            break;
        case 7:
            drawBitmap(teachImg[10], Common.TEACH_POS[0][0],
                    Common.TEACH_POS[0][1], 4);
            
            drawBitmap(teachImg[1], Common.TEACH_POS[3][0] + teachframe * 5, Common.TEACH_POS[3][1] + teachframe * 5, 0);
            break;
        }
    }
    
    public boolean teachRun() {
        if(teachID != 0) {
            return false;
        }
        switch(teachIndex) {
        case 0:
            teachtime -= atTime * 2;
            if(teachtime < 0) {
                teachtime = 0;
                teachIndex = 1;
                teachframe = 0;
            }
            break;
        case 1:
        case 2:
        case 4:
        case 5:
            teachframe += atFrame;
            teachframe %= 5;
            break;
        case 3:
        case 6:
            teachframe += atFrame;
            if(teachframe > 30) {
                teachframe = 0;
                teachIndex = teachIndex == 3 ? 4 : 7;
            }
            break;
        case 7:
            teachframe += atFrame;
            teachframe %= 5;
            break;
        case 8:
            teachtime += atTime * 2;
            if(teachtime >= 1000) {
                teachtime = 1000;
                teachID = -2;
            }
            return true;
        }
        
        return false;
    }
    
    private void resetArrow() {
        int mapid = Common.MAP_ID[this.mapid] - 1;
        isArrow = true;
        arrowTime = 0;
        int temp = 50;
        if(playBo == mapEnemy.length) {
            return;
        }
        int arrowjisuan = mapEnemy[playBo][0][6] == 0 ? mapDist0 : mapDist1;
        arrowMapID = mapEnemy[playBo][0][6];
        ARROW_MAX_TIME = arrowjisuan * 2 + 300;
        arrowRoad = new byte[arrowjisuan / temp];
        if(arrowMapID == 0) {
            int gzIndex = 0;
            int gzd = 0;
            for(int qi = 0; qi < roadPos.length - 1; qi++) {
                gzd += getDistance(roadPos[qi][0], roadPos[qi][1],
                        roadPos[qi + 1][0], roadPos[qi + 1][1]);
                for (int ll = gzIndex; ll < arrowRoad.length; ll++) {
                    if(ll * temp < gzd) {
                        arrowRoad[ll] = getMapDir(roadPos[qi][0], roadPos[qi][1],
                                roadPos[qi + 1][0], roadPos[qi + 1][1]);
                        gzIndex = ll + 1;
                    }
                }
            }
        } else {
            int gzIndex = 0;
            int gzd = 0;
           
            for (int qi = 0; qi < Common.BOSS_ROAD[mapid].length - 1; qi++) {
                gzd += getDistance(Common.BOSS_ROAD[mapid][qi][0], Common.BOSS_ROAD[mapid][qi][1],
                        Common.BOSS_ROAD[mapid][qi + 1][0], Common.BOSS_ROAD[mapid][qi + 1][1]);
                for (int ll = gzIndex; ll < arrowRoad.length; ll++) {
                    if (ll * temp < gzd) {
                        
                        arrowRoad[ll] = getMapDir(Common.BOSS_ROAD[mapid][qi][0], Common.BOSS_ROAD[mapid][qi][1],
                                Common.BOSS_ROAD[mapid][qi + 1][0], Common.BOSS_ROAD[mapid][qi + 1][1]);
                        gzIndex = ll;
                    }
                }
            }
        }
        
    }
    
    private byte getMapDir(int nowx, int nowy, int nextx, int nexty) {
        if (nowx < nextx) {
            return 1;
        } else if (nowx > nextx) {
            return 0;
        } else if (nowy > nexty) {
            return 2;
        } else {
            return 3;
        }
    }
    
    /** 
     * 到达此地图的宝宝数
     */
    private int getBabyMapNum(int mapIndex) {
        int temp = 0;
        for(int i = 0; i < allBaby.length; i++) {
            if(allBaby[i].mapIndex == mapIndex) {
                temp++;
            }
        }
        return temp;
    }
    
    /** 得到幸运卡数 */
    public int getCardLuckNum() {
        int luckCard = 0;
        
        for(int i = 0; i < isLock.length; i++) {
            if(isLock[i]) {
                luckCard++;
            }
        }
        return luckCard;
    }
    
    /** 添加宝宝 */
    public void addBaby(int babyState) {
        if(isHasBaby && allBaby[babyState].mapIndex < 0 && getRandom(0, 1000) <= 10) {
            allBaby[babyState].setMapIndex(100);
            babyCarID.add(new int[] { babyState });
            isHasBaby = false;
            
            setPlayInfo(4);
        }
    }
    
    /** 添加宝宝魔晶 */
    public void addBabyGem(short babyMapIndex, short startX, short startY, short random) {
        if (babyGem.size() < 600) {
            babyGem.addElement(new short[] { babyMapIndex, startX, startY, (short) -1, 0, random });
        }
    }
    
    
    /** 
     * 显示提示信息
     * @param num 提示图片编号
     */
    public void setPlayInfo(int num) {
        if(num == 1) {
            for (int i = 0; i < decorVec.size(); i++) {
                if (decorVec.elementAt(i).imgid == 7) {
                    return;
                }
            }
        }        
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                startSound(Sound.SOUND_62);
                playInfoPos[i][0] = num;
                playInfoPos[i][1] = 0;
                break;
            }
        }
    }
    
    public void onTimerPlayInfo() {
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                // 无数据
                continue;
            }
            playInfoPos[i][1] += atTime;
            if (playInfoPos[i][1] >= 5000) {
                playInfoPos[i][0] = -1;
            }
        }
    }
    
    public void drawPlayInfo() {
        for(int i = 0; i < playInfoPos.length; i++) {
            if(playInfoPos[i][0] == -1) {
                // 无数据
                continue;
            }
            if(playInfoPos[i][1] >= 4000) {
                // 四到五秒淡出
                setAlpha((5000 - playInfoPos[i][1]) * 255 / 1000);
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 440 - i * 120,
                        0);
                setAlpha(255);
            } else if(playInfoPos[i][1] >= 1000) {
                // 一到四秒停留
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 440 - i * 120,
                        0);
            } else {
                // 零到一秒滑入
                int temp = 280 + i * (120);
                temp = (temp * playInfoPos[i][1] / 1000);
                drawBitmap(playInfoImg[playInfoPos[i][0]],
                        0, 720 - temp,
                        0);
            }
        }
    }
    
    
    
    public void resetSound(int soundid) {
        sound.reSet(soundid,isSound[0],isSound[1]);
    }
    
    public void startSound(int soundid) {
        sound.start(soundid,isSound[0],isSound[1]);
    }
    
    public void pauseSound(int soundid)
    {
        if(sound!=null)
        {
            sound.paused(soundid);
        }
        
    }
    
    
    public int m_isjihuo;

    public void showToast(String bz){
        toastStr = bz;
        toastHandler.sendEmptyMessage(1);
    }

    @Override
    public void onResponse(BaseResponse arg0) {
        switch (arg0.errCode) {
            case 0:
                addGem(30000);
                break;
        }
    }
    
    @Override
    public void telecomResult(int res)
    {
        switch (res) {
        case 0:
            addGem(800);

            break;
        case 1:
            babyMapNum++;
            break;
        case 2:
            addGem(2400);
            break;
        case 3:
            babyBaoNum+=3;
            break;
        case 4:
            addGem(5000);
            break;
        case 5:
            babyBaoNum+=10;
            break;
        default:
            break;
        }
        saveRms();
        
    }
    
    public void TianyiResult(int res)
    {
        switch (res) {
        case 0:
            addGem(800);

            break;
        case 1:
            babyMapNum++;
            break;
        case 2:
            addGem(2400);
            break;
        case 3:
            babyBaoNum+=3;
            break;
        case 4:
            addGem(5000);
            break;
        case 5:
            babyBaoNum+=10;
            break;
        default:
            break;
        }
        saveRms();
        
    }
    
    public void zhengbanjihuo()
    {
        m_isjihuo = 1;
        saveRms();
        showToast("正版激活成功！");
    }

}
