/*
 * Exercises the main menu through taps and screen pixels. Each item opens its screen and shows a
 * pressed colour while held. The options toggle music and effects, the about panel closes on a
 * tap, Back asks before exiting, and help pages turn on drags.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.MotionEvent;
import org.junit.Test;

public class MenuTest extends Device {
    void toMenu() throws Exception {
        pause(1500);
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
    }

    @Test
    public void itemsOpenTheirScreensAndShowPressedWhileTouched() throws Exception {
        toMenu();
        // Before the press, the item's pixel at (786, 455) is mostly blue; while a finger rests on
        // (926, 455) it turns red with little blue, and only the release opens the chooser.
        assertTrue(Color.blue(pixel(786, 455)) > 150);
        touch(MotionEvent.ACTION_DOWN, 926, 455);
        pause(200);
        int pressed = pixel(786, 455);
        assertTrue(Color.red(pressed) > 200 && Color.blue(pressed) < 100);
        touch(MotionEvent.ACTION_UP, 926, 455);
        pause(300);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        back();
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        tap(923, 588);
        assertEquals(GameCanvas.STATE_BABY, get("gameState"));
        back();
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        tap(1020, 58);
        assertEquals(GameCanvas.STATE_HELP, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void optionsSwitchMusicAndEffects() throws Exception {
        toMenu();
        Sound sound = (Sound) get("sound");
        // Music plays on the menu. Turning isSound[0] off stops it within 300 ms and turning it on
        // again restarts it, while isSound[1] switches separately.
        assertTrue(sound.sound[Sound.SOUND_0].isPlaying());
        tap(50, 670);
        tap(130, 590);
        assertFalse(GameInfo.isSound[0]);
        pause(300);
        assertFalse(sound.sound[Sound.SOUND_0].isPlaying());
        tap(175, 690);
        assertFalse(GameInfo.isSound[1]);
        tap(130, 590);
        assertTrue(GameInfo.isSound[0]);
        pause(300);
        assertTrue(sound.sound[Sound.SOUND_0].isPlaying());
    }

    @Test
    public void aboutOpensAndATapClosesIt() throws Exception {
        toMenu();
        tap(50, 670);
        tap(56, 575);
        pause(500);
        // The about panel shows as secState 13, and a tap anywhere clears it without leaving the
        // menu.
        assertEquals(13, get("secState"));
        tap(540, 360);
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
    }

    @Test
    public void backAsksToExitAndNoGoesOn() throws Exception {
        toMenu();
        Thread before = (Thread) get("gamethread");
        back();
        assertEquals("确定退出游戏?", dialog());
        // Refusing the exit leaves a different gamethread running, and GameInfo.m_iGameTime
        // growing over 300 ms shows that the game keeps ticking.
        answer(false);
        Thread after = (Thread) get("gamethread");
        assertNotEquals(before, after);
        long frames = GameInfo.m_iGameTime;
        pause(300);
        assertTrue(GameInfo.m_iGameTime > frames);
        tap(926, 455);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
    }

    @Test
    public void helpTurnsPagesFlipsCardsAndGoesBack() throws Exception {
        toMenu();
        tap(1020, 58);
        drag(800, 360, 200, 360);
        pause(800);
        // A right-to-left drag moves to help page 1; the opposite drag returns to page 0 with
        // helpX back at 0.
        assertEquals(1, get("helpIndex"));
        // a tap with no move leaves no drag behind, so the next drag still turns the page
        touch(MotionEvent.ACTION_DOWN, 540, 360);
        touch(MotionEvent.ACTION_UP, 540, 360);
        assertEquals(-1, get("chooseStartX"));
        drag(200, 360, 800, 360);
        pause(800);
        assertEquals(0, get("helpIndex"));
        assertEquals(0, get("helpX"));
        tap(675, 56);
        pause(1500);
        assertEquals(1, get("helpItemIndex"));
        tap(540, 360);
        pause(600);
        // The tap on the help item's card sets its first helpCardTime to 300.
        assertEquals(300, ((int[]) get("helpCardTime"))[0]);
        tap(990, 663);
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        assertTrue(errors.isEmpty());
    }
}
