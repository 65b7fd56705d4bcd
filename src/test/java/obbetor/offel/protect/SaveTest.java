/*
 * Checks what survives a restart. saveRms writes stars, gems, buns, unlocks, a baby's page and
 * mapid, and a new start reads them back. Lives refill from the saved clock, and the sound
 * switches decide whether the music and the help page's effect play.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SaveTest extends Device {
    @Test
    public void aNewGameHasTheDefaultsAndASecondStartReadsWhatWasSaved() throws Exception {
        pause(1000);
        // A first start has 5 lives, 200 gems, one baby page and no activation.
        assertEquals(5, GameCanvas.playLife);
        assertEquals(200, GameCanvas.playGem);
        assertEquals(1, game.babyMapNum);
        assertEquals(0, game.m_isjihuo);
        GameCanvas.mapStar[4] = 2;
        GameCanvas.playGem = 777;
        game.babyBaoNum = 3;
        game.isLockMap[2] = true;
        game.allBaby[7].setMapIndex(0);
        game.mapid = 4;
        game.saveRms();
        restart();
        pause(1000);
        assertEquals(2, GameCanvas.mapStar[4]);
        assertEquals(777, GameCanvas.playGem);
        assertEquals(3, game.babyBaoNum);
        assertTrue(game.isLockMap[2]);
        assertEquals(0, game.allBaby[7].mapIndex);
        assertEquals(4, game.mapid);
        tap(926, 455);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void livesComeBackEveryHalfHourCountedFromTheSavedClock() throws Exception {
        pause(500);
        Field clock = field("playLifeTime");
        GameCanvas.playLife = 2;
        // Two lives and a clock 65 minutes back: after the restart two half-hours are added,
        // giving 4. The clock moves forward exactly 60 minutes, so the leftover 5 minutes still
        // count.
        long then = System.currentTimeMillis() - 65 * 60 * 1000L;
        clock.set(game, then);
        game.saveRms();
        restart();
        pause(500);
        assertEquals(4, GameCanvas.playLife);
        assertEquals(then + 60 * 60 * 1000L, clock.get(game));
        // Another 31 minutes fill the fifth life; at 5 lives the clock then stays within a second
        // of the current time.
        clock.set(game, System.currentTimeMillis() - 31 * 60 * 1000L);
        pause(300);
        assertEquals(5, GameCanvas.playLife);
        pause(300);
        assertTrue(System.currentTimeMillis() - (long) clock.get(game) < 1000);
    }

    @Test
    public void musicLoopsAndEffectsFollowTheirSwitches() throws Exception {
        pause(1500);
        Sound sound = (Sound) get("sound");
        assertTrue(sound.sound[Sound.SOUND_0].isPlaying());
        assertTrue(sound.sound[Sound.SOUND_0].isLooping());
        tap(50, 670);
        tap(175, 690);
        assertFalse(GameInfo.isSound[1]);
        tap(1020, 58);
        assertEquals(GameCanvas.STATE_HELP, get("gameState"));
        drag(800, 360, 200, 360);
        pause(500);
        // With effects off, the help page turn plays no SOUND_53; after the switch is turned back
        // on, the same drag plays it.
        assertFalse(sound.sound[Sound.SOUND_53].isPlaying());
        tap(990, 663);
        tap(50, 670);
        tap(175, 690);
        tap(1020, 58);
        drag(800, 360, 200, 360);
        pause(500);
        assertTrue(sound.sound[Sound.SOUND_53].isPlaying());
        // No toast is shown during the run.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
