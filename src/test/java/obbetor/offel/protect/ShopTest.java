/*
 * Drives the in-game shop by tapping fixed screen points on the game shared through Device, then
 * checks the fields each SMS purchase changes. toShop must run first; buy picks an item, presses
 * buy and answers the dialog, and goods arrive only once smsSent() follows.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.SmsManager;
import org.junit.Test;

public class ShopTest extends Device {
    /**
     * Tap point of each shop item as {x, y}, indexed by the item number that m_chooseNum reports.
     */
    static final int[][] ITEM = {{539, 454}, {833, 633}, {912, 507}, {316, 503}, {218, 333}, {459, 225}};

    /**
     * Reaches the shop with two taps after giving the game time to start; the shop is gameState
     * 10.
     */
    void toShop() throws Exception {
        pause(1500);
        tap(926, 455);
        tap(785, 45);
        pause(300);
        assertEquals(10, get("gameState"));
    }

    /** Chooses an item, presses buy and answers the SMS question. */
    void buy(int item, boolean yes) throws Exception {
        tap(ITEM[item][0], ITEM[item][1]);
        assertEquals(item, game.m_myShop.m_chooseNum);
        tap(830, 253);
        assertEquals("发送短信购买？", dialog());
        answer(yes);
    }

    @Test
    public void unpaidPurchaseGrantsNothingAndBackReturnsToTheMap() throws Exception {
        toShop();
        buy(4, true);
        assertNotNull(game.m_myShop.m_RectString);
        // The SMS goes out within 2000 ms, but without smsSent() the gems and item counts below
        // keep their first values.
        assertTrue(until(() -> shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams() != null, 2000));
        pause(500);
        assertEquals(0, game.babyBaoNum);
        assertEquals(200, GameCanvas.playGem);
        assertEquals(10, get("gameState"));
        buy(0, false);
        assertEquals(1, game.babyMapNum);
        tap(143, 672);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        tap(785, 45);
        back();
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void paidPurchasesGrantTheirItemsAndAreSaved() throws Exception {
        toShop();
        buy(0, true);
        smsSent();
        // Item 0 is a bundle that raises five values at once, e.g. gems to 4000.
        assertEquals(2, game.babyMapNum);
        assertEquals(4, game.babyBaoNum);
        assertEquals(4000, GameCanvas.playGem);
        assertEquals(5, game.m_baojinbiNum);
        assertEquals(5, game.m_baotoukuiNum);
        buy(1, true);
        smsSent();
        assertEquals(1, game.babyCarID.size());
        buy(2, true);
        smsSent();
        assertEquals(3, game.babyMapNum);
        buy(3, true);
        smsSent();
        assertEquals(10, game.m_baojinbiNum);
        buy(4, true);
        smsSent();
        assertEquals(10, game.babyBaoNum);
        buy(5, true);
        smsSent();
        assertEquals(10, game.m_baotoukuiNum);
        // Clearing two fields and rereading the save shows the purchases were stored, not only
        // held in memory.
        game.babyBaoNum = 0;
        game.babyCarID.clear();
        call("readRms");
        assertEquals(10, game.babyBaoNum);
        assertEquals(3, game.babyMapNum);
        assertEquals(1, game.babyCarID.size());
        // a fourth nest page and a baby when none is left are refused before any SMS
        tap(ITEM[2][0], ITEM[2][1]);
        tap(830, 253);
        assertNull(dialog());
        // Gives every baby a map index of at least 0, so none is left unplaced for item 1.
        for (Baby baby : game.allBaby) {
            baby.mapIndex = Math.max(baby.mapIndex, 0);
        }
        tap(ITEM[1][0], ITEM[1][1]);
        tap(830, 253);
        assertNull(dialog());
        buy(0, true);
        smsSent();
        // Item 0 still sells after the cap but keeps babyMapNum at 3.
        assertEquals(3, game.babyMapNum);
        assertTrue(errors.isEmpty());
    }
}
