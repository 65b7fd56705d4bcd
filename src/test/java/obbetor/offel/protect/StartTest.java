/*
 * Starts the game in Robolectric and checks that it reaches the main menu, both on a first start
 * and after its activity is destroyed and built again.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends Device {
    @Test
    public void startsAtTheMainMenuWithItsSounds() throws Exception {
        assertEquals(2130968576, R.raw.sound00);
        // The last sound's id sits 37 above sound00's.
        assertEquals(2130968576 + 37, R.raw.sound62);
        pause(2000);
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(errors.isEmpty());
    }

    @Test
    public void opensAgainAfterItsActivityIsDestroyed() throws Exception {
        pause(1500);
        controller.pause();
        hideSurface();
        controller.stop().destroy();
        screen = new Screen();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Building the activity again must put a new GameCanvas in the static field, with the new
        // activity as its context.
        assertNotSame(game, GameActivity.gamecanvas);
        game = GameActivity.gamecanvas;
        assertEquals(controller.get(), game.getContext());
        showSurface();
        pause(2000);
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        assertTrue(errors.isEmpty());
    }
}
