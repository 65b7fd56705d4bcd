/*
 * Loads each of the 45 level slots straight into play without the menus, then walks every segment
 * of the slot's road to check that each cell the road crosses is marked -3 in mapID.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LevelsTest extends Device {
    @Test
    public void everyLevelLoadsWithItsRoadOnRoadCellsAndStartsPlaying() throws Exception {
        pause(1000);
        for (int slot = 0; slot < 45; slot++) {
            // The game thread is stopped before mapid and the state are changed, then started
            // again so the slot loads on a fresh thread.
            stopGame();
            game.mapid = slot;
            game.setGameState(GameCanvas.STATE_PLAY);
            game.startThread();
            pause(600);
            assertEquals("slot " + slot, GameCanvas.STATE_PLAY, get("gameState"));
            int[][] road = (int[][]) get("roadPos");
            assertTrue("slot " + slot, road.length >= 2);
            for (int i = 1; i < road.length; i++) {
                int x = road[i - 1][0], y = road[i - 1][1];
                while (true) {
                    // Road points are cell centres at x = 45 + 90·col and y = 135 + 90·row, so
                    // (225, 315) is row 2, col 2.
                    assertEquals("slot " + slot + " at " + x + "," + y, -3, game.mapID[(y - 135) / 90][(x - 45) / 90]);
                    if (x == road[i][0] && y == road[i][1]) {
                        break;
                    }
                    // Steps one cell toward the next point, 90 px per axis by signum. A straight
                    // segment from (45,135) to (225,135) visits cols 0, 1 and 2, and the loop ends
                    // only on an exact hit.
                    x += Integer.signum(road[i][0] - x) * 90;
                    y += Integer.signum(road[i][1] - y) * 90;
                }
            }
            assertTrue("slot " + slot, errors.isEmpty());
        }
    }
}
