/*
 * Plays level 1 through taps. The chooser's ready panel starts it, the opening screens are
 * dismissed, and then the tutorial, building, upgrading, selling, the HUD, winning, losing,
 * restarting and the last level are checked. Two tests skip the UI: one hits an enemy with a
 * bullet directly, and one lays out a grid by hand to count linked lights. toLevel1 and
 * skipTutorial set the stage for most tests.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import java.util.Vector;
import org.junit.Test;

public class PlayTest extends Device {
    /** From the start to level 1, its tower card flipped and closed. */
    void toLevel1() throws Exception {
        pause(1500);
        tap(926, 455);
        fromChooserToLevel1();
    }

    void fromChooserToLevel1() throws Exception {
        tap(173, 450);
        // The panel and the state change arrive on the game thread, so both are polled with until
        // rather than read after a fixed pause.
        assertTrue(until(() -> game.m_chooseMap.m_readyUI != null, 2000));
        pause(300);
        tap(719, 621);
        assertTrue(until(() -> (int) get("gameState") == GameCanvas.STATE_PLAY, 3000));
        pause(1000);
        // Level 1 opens with secState 8 shown; two centre taps and one at (100, 650) clear it and
        // what follows it, leaving SEC_NONE.
        assertEquals(8, get("secState"));
        tap(540, 360);
        pause(800);
        tap(540, 360);
        pause(800);
        tap(100, 650);
        pause(1500);
        assertEquals(GameCanvas.STATE_PLAY, get("gameState"));
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
    }

    void skipTutorial() throws Exception {
        // The skip button sets teachID to -2. The five-second pause matches the wait after which
        // tutorialBuildsOnItsCellAndSkips finds readyTime at -1.
        tap(990, 494);
        assertEquals(-2, get("teachID"));
        pause(5000);
    }

    /** Builds the level's tower on the empty cell at row, col. */
    void build(int row, int col) throws Exception {
        // The first tap selects the cell at its centre, x = col·90 + 45 and y = row·90 + 135. The
        // build button is tapped 113 px below for rows 0–2 and 97 px above from row 3 on, so
        // build(4, 5) taps (495, 495) and then (495, 398).
        tap(col * 90 + 45, row * 90 + 135);
        tap(col * 90 + 45, row < 3 ? row * 90 + 248 : row * 90 + 38);
        pause(300);
    }

    /** A press and its release given at once, before the game's next tick. */
    void quickTap(int x, int y) throws Exception {
        // Both events share one timestamp and are sent with no pause between them, so the game
        // sees no move and no tick between press and release; tap, by contrast, pauses 80 ms after
        // each event.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            game.dispatchTouchEvent(event);
            event.recycle();
        }
        pause(300);
    }

    int waitForSec(int sec, long ms) throws Exception {
        // Polls every 500 ms for up to ms and returns the last secState, so callers can assert on
        // the value reached.
        for (long t = 0; t < ms && (int) get("secState") != sec; t += 500) {
            pause(500);
        }
        return (int) get("secState");
    }

    @Test
    public void tutorialBuildsOnItsCellAndSkips() throws Exception {
        toLevel1();
        assertEquals(0, get("teachID"));
        tap(405, 495);
        assertEquals(2, get("teachIndex"));
        tap(405, 398);
        // The tutorial's cell (405, 398) is row 4, col 4, and building the tower leaves playMoney
        // at 350.
        assertEquals(2, game.mapBattery[4][4].id);
        assertEquals(350, get("playMoney"));
        tap(990, 494);
        assertEquals(-2, get("teachID"));
        pause(5000);
        assertEquals(-1, get("readyTime"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void leavingMidTutorialAndComingBackStartsItAgain() throws Exception {
        toLevel1();
        tap(405, 495);
        assertEquals(2, get("teachIndex"));
        back();
        // Back during the tutorial shows secState 0, and (540, 449) then leaves for the chooser.
        // The second entry starts the tutorial again at teachIndex 1, with its image 2 loaded.
        assertEquals(0, waitForSec(0, 2000));
        pause(500);
        tap(540, 449);
        pause(500);
        fromChooserToLevel1();
        assertEquals(0, get("teachID"));
        assertEquals(1, get("teachIndex"));
        assertNotNull(((android.graphics.Bitmap[]) get("teachImg"))[2]);
    }

    @Test
    public void towersAreBuiltUpgradedAndSoldAndADecorIsTargeted() throws Exception {
        toLevel1();
        skipTutorial();
        build(4, 5);
        assertEquals(2, game.mapBattery[4][5].id);
        assertEquals(350, get("playMoney"));
        // (855, 225) is row 1, col 9, a decor. A tap targets it as targetID 100, a second tap
        // clears it to -1, and a quick press and release targets it too.
        tap(855, 225);
        assertEquals(100, get("targetID"));
        tap(855, 225);
        assertEquals(-1, get("targetID"));
        quickTap(855, 225);
        assertEquals(100, get("targetID"));
        tap(855, 225);
        tap(495, 495);
        pause(400);
        tap(495, 389);
        pause(300);
        assertEquals(1, game.mapBattery[4][5].lvl);
        // Upgrading to lvl 1 costs 180 (350 to 170); selling the tower sets its id to -1 and pays
        // back 224 (170 to 394).
        assertEquals(170, get("playMoney"));
        tap(495, 495);
        pause(400);
        tap(495, 601);
        pause(300);
        assertEquals(-1, game.mapBattery[4][5].id);
        assertEquals(394, get("playMoney"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void aSplashStrikesItsTargetOnceAndASlowedEnemyTakesTheBonus() throws Exception {
        Enemy enemy = new Enemy(game);
        enemy.initEnemy(0, 1000, 10000, 0, 1, 0, 0, -1);
        // iscreate is cleared and the enemy is placed at (500, 300), 100 px right of the bullet's
        // start, so buttleRun can reach it without the game loop.
        enemy.iscreate = false;
        enemy.x = 500;
        enemy.y = 300;
        Bullet bullet = new Bullet(0, 400, 300, 0, 0, game);
        assertTrue(bullet.buttleRun(5000, 0, true, new Enemy[] {enemy}, new Vector<Decor>()));
        // One buttleRun call lands one hit: life drops from 10000 by exactly ATT_NUM[0].
        assertEquals(10000 - Bullet.ATT_NUM[0], enemy.life);
        game.isLock[6] = true;
        enemy.bulletEnd(100, 13);
        int life = enemy.life;
        enemy.bulletEnd(100, 13);
        // With isLock[6] set, the second bulletEnd of 100 removes 150 once the first one has
        // struck.
        assertEquals(life - 150, enemy.life);
    }

    @Test
    public void hudSpeedsPausesAndOpensTheMenuAsBackAndLeavingDo() throws Exception {
        toLevel1();
        skipTutorial();
        tap(750, 36);
        assertTrue((boolean) get("isdouble"));
        tap(750, 36);
        assertFalse((boolean) get("isdouble"));
        tap(862, 36);
        assertTrue((boolean) get("isStop"));
        tap(862, 36);
        assertFalse((boolean) get("isStop"));
        tap(973, 36);
        assertEquals(0, get("secState"));
        pause(400);
        tap(540, 257);
        pause(500);
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
        back();
        assertEquals(0, get("secState"));
        pause(400);
        tap(540, 257);
        pause(500);
        controller.pause();
        pause(300);
        assertEquals(0, get("secState"));
        assertFalse(((Sound) get("sound")).sound[Sound.SOUND_0].isPlaying());
        controller.resume();
        pause(400);
        tap(540, 449);
        pause(500);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void levelOneIsWonWithStarsAndGemsThatAreSaved() throws Exception {
        toLevel1();
        skipTutorial();
        build(4, 4);
        build(4, 5);
        build(4, 6);
        build(2, 2);
        tap(750, 36);
        // Four towers and double speed win within the 60 s poll. The win shows as secState 1, with
        // 3 stars and more than the start's 200 gems.
        assertEquals(1, waitForSec(1, 60000));
        assertEquals(3, GameCanvas.mapStar[0]);
        int gems = GameCanvas.playGem;
        assertTrue(gems > 200);
        // Clearing the star in memory and calling readRms restores both values, so the win was
        // saved.
        GameCanvas.mapStar[0] = 0;
        call("readRms");
        assertEquals(3, GameCanvas.mapStar[0]);
        assertEquals(gems, GameCanvas.playGem);
        pause(4000);
        tap(652, 516);
        // Going on from level 1 asks for activation; refusing keeps mapid at 0.
        assertEquals("4元正版激活？", dialog());
        answer(false);
        assertEquals(0, game.mapid);
        assertTrue(errors.isEmpty());
    }

    @Test
    public void levelIsLostWhenTheBaoFallsAndRetried() throws Exception {
        toLevel1();
        skipTutorial();
        tap(750, 36);
        // With no towers built, the level is lost as secState 2 with no star. The retry at (646,
        // 463) restarts play at playBo 0.
        assertEquals(2, waitForSec(2, 60000));
        assertEquals(0, GameCanvas.mapStar[0]);
        pause(1000);
        tap(646, 463);
        pause(500);
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
        assertEquals(GameCanvas.STATE_PLAY, get("gameState"));
        assertEquals(0, get("playBo"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void restartingAnUnstarredLevelSpendsALifeThatIsSaved() throws Exception {
        toLevel1();
        skipTutorial();
        tap(973, 36);
        pause(400);
        tap(530, 353);
        assertEquals(9, get("secState"));
        pause(400);
        tap(631, 461);
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
        // Restarting from the pause menu costs a life, 5 to 4. After playLife is set back to 5,
        // readRms reads 4 again.
        assertEquals(4, GameCanvas.playLife);
        GameCanvas.playLife = 5;
        call("readRms");
        assertEquals(4, GameCanvas.playLife);
    }

    @Test
    public void nextAfterTheLastLevelStaysOnItAndTheMapStillOpens() throws Exception {
        toLevel1();
        skipTutorial();
        // Forcing mapid 44 and secState 1 sets up a win on the last slot. Next keeps mapid at 44
        // and the game returns to the menu, where the chooser still opens.
        game.mapid = 44;
        game.setSecState(1);
        pause(4000);
        tap(652, 516);
        assertEquals(44, game.mapid);
        assertTrue(until(() -> (int) get("gameState") == GameCanvas.STATE_MENU, 3000));
        tap(926, 455);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void lightsLinkedAcrossTheRoadAllJoinOneGroup() throws Exception {
        pause(1000);
        stopGame();
        game.mapid = 0;
        game.setGameState(GameCanvas.STATE_PLAY);
        for (int row = 0; row < 7; row++) {
            for (int col = 0; col < 12; col++) {
                // Lights sit on even rows and even columns below 11, so 4 rows × 6 columns = 24.
                // Every other cell is road, so each light is two cells from the next, across a
                // road cell.
                boolean light = row % 2 == 0 && col % 2 == 0 && col < 11;
                game.mapID[row][col] = light ? Common.ID_EMPTY : Common.ID_ROAD;
                game.mapBattery[row][col].id = light ? 0 : -1;
                game.mapBattery[row][col].state = 0;
            }
        }
        // tempVecLength is zeroed first, so the count after setBatteryLight(0, 0) holds only the
        // group reached from the corner light: all 24.
        field("tempVecLength").set(game, 0);
        game.setBatteryLight(0, 0);
        assertEquals(24, get("tempVecLength"));
    }
}
