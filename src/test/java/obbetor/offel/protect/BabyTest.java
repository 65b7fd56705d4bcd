/*
 * Drives the baby screen from the menu with real taps. A baby is put in the waiting list by hand,
 * placed on a page and left to drop a gem that a tap collects. Pages, buns and a full page are
 * then checked against the game's fields, each test starting from the fresh game that Device sets
 * up.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class BabyTest extends Device {
    /**
     * Waits for the menu, then taps its baby item; the state check fails the test early if the tap
     * missed.
     */
    void toBaby() throws Exception {
        pause(1500);
        tap(923, 588);
        assertEquals(GameCanvas.STATE_BABY, get("gameState"));
    }

    /** A baby caught in play: it waits in the list, as addBaby leaves it. */
    void catchBaby(int id) {
        // Index 100 matches no page, so the baby counts as off the map until a tap places it.
        game.allBaby[id].setMapIndex(100);
        game.babyCarID.add(new int[] {id});
    }

    @Test
    public void caughtBabyIsPlacedDropsAGemThatFliesToTheCounter() throws Exception {
        catchBaby(3);
        toBaby();
        tap(138, 68);
        assertTrue((boolean) get("isEnemy"));
        tap(250, 155);
        assertEquals(0, game.allBaby[3].mapIndex);
        assertEquals(0, game.babyCarID.size());
        tap(540, 650);
        assertTrue(!(boolean) get("isEnemy"));
        game.allBaby[3].babytime = 100;
        // Polls for up to 40 × 100 ms until the first gem exists and its field 4 reads 5; tapping
        // sooner is not what the rest of the test expects.
        for (int t = 0; t < 40 && (game.babyGem.isEmpty() || game.babyGem.get(0)[4] != 5); t++) {
            pause(100);
        }
        short[] gem = game.babyGem.get(0);
        // The tap lands 30 px above the gem's stored position; collecting it lifts playGem from
        // the start's 200 to 201.
        tap(gem[1], gem[2] - 30);
        pause(1300);
        assertEquals(201, GameCanvas.playGem);
        assertTrue(game.babyGem.isEmpty());
        tap(960, 71);
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void pagesSwitchBunsSpeedUpTheirPageOrAreMissedAndFullPagesSaySo() throws Exception {
        game.babyMapNum = 2;
        game.babyBaoNum = 1;
        // Ten babies fill page 0, which later sends the waiting baby to page 1.
        for (int i = 0; i < 10; i++) {
            game.allBaby[i].setMapIndex(0);
        }
        catchBaby(20);
        toBaby();
        tap(980, 360);
        assertEquals(1, get("mapIndex"));
        tap(100, 360);
        assertEquals(0, get("mapIndex"));
        game.allBaby[0].babytime = Integer.MAX_VALUE;
        int before = game.allBaby[0].time;
        pause(1000);
        // This is how far time grows in one second before the bun is used; babytime at
        // Integer.MAX_VALUE keeps the baby from finishing while it is measured.
        int slow = game.allBaby[0].time - before;
        tap(388, 68);
        assertEquals(0, game.babyBaoNum);
        before = game.allBaby[0].time;
        pause(1000);
        assertTrue(game.allBaby[0].time - before > 2 * slow);
        tap(980, 360);
        tap(388, 68);
        assertEquals(12, get("secState"));
        pause(500);
        tap(427, 477);
        assertEquals(GameCanvas.SEC_NONE, get("secState"));
        tap(100, 360);
        // page 0 is full, so the waiting baby goes to page 1
        tap(138, 68);
        tap(250, 155);
        assertEquals(1, game.allBaby[20].mapIndex);
        // Baby 20 and these nine make ten on page 1 too, so with both pages full the next
        // placement is refused with secState 10.
        for (int i = 21; i < 30; i++) {
            game.allBaby[i].setMapIndex(1);
        }
        catchBaby(10);
        tap(250, 155);
        assertEquals(10, get("secState"));
        assertTrue(errors.isEmpty());
    }
}
