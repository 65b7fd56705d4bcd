/*
 * Opens the level chooser from the menu and checks its scroll, the locked levels, and the ready
 * panel's purchases and refunds. It also checks the paid unlocks. A paid unlock only takes effect
 * once smsSent reports the message as delivered, and the readRms call afterwards shows that the
 * change was saved.
 */
package obbetor.offel.protect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ChooserTest extends Device {
    void toChooser() throws Exception {
        pause(1500);
        tap(926, 455);
        pause(500);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
    }

    @Test
    public void mapScrollsRefusesALevelWithoutItsStarAndGoesBack() throws Exception {
        toChooser();
        // The chooser opens scrolled to -1440; a downward drag raises chooseMapY, and the matching
        // upward drag brings it back to -1440.
        assertEquals(-1440, get("chooseMapY"));
        drag(540, 300, 540, 600);
        assertTrue((int) get("chooseMapY") > -1440);
        drag(540, 600, 540, 300);
        assertEquals(-1440, get("chooseMapY"));
        // With no star on level 1 the second level is refused: nothingID becomes 1 and no ready
        // panel opens, and a tap elsewhere opens none either.
        tap(371, 448);
        assertEquals(1, get("nothingID"));
        assertNull(game.m_chooseMap.m_readyUI);
        tap(800, 500);
        assertNull(game.m_chooseMap.m_readyUI);
        tap(893, 44);
        assertEquals(GameCanvas.STATE_HELP, get("gameState"));
        back();
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        back();
        assertEquals(GameCanvas.STATE_MENU, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void readyPanelBuysRefundsUsesItemsAndStarts() throws Exception {
        toChooser();
        tap(173, 450);
        assertNotNull(game.m_chooseMap.m_readyUI);
        // Buying the item takes 150 of the 200 gems and sets isLock[2]; a second tap refunds it
        // back to 200, and a third buys it again.
        tap(540, 325);
        assertEquals(50, GameCanvas.playGem);
        assertTrue(game.isLock[2]);
        tap(540, 325);
        assertEquals(200, GameCanvas.playGem);
        tap(540, 325);
        tap(419, 484);
        assertTrue(game.m_isUseBaojinbi);
        assertEquals(0, game.m_baojinbiNum);
        // Closing the panel gives back what it held: gems return to 200, and the used
        // m_baojinbiNum goes from 0 back to 1.
        tap(347, 621);
        assertNull(game.m_chooseMap.m_readyUI);
        assertEquals(200, GameCanvas.playGem);
        assertEquals(1, game.m_baojinbiNum);
        tap(173, 450);
        tap(540, 256);
        assertNotNull(((readyUnit) game.m_chooseMap.m_readyUI.m_readyUnitList.get(0)).m_fanCard);
        tap(540, 360);
        pause(500);
        tap(100, 100);
        pause(300);
        tap(719, 621);
        pause(500);
        assertEquals(GameCanvas.STATE_PLAY, get("gameState"));
        assertTrue(errors.isEmpty());
    }

    @Test
    public void levelTwoAsksForActivationAndOpensOnlyWhenPaid() throws Exception {
        // One star on level 1 opens level 2, whose start then asks for activation.
        GameCanvas.mapStar[0] = 1;
        toChooser();
        tap(371, 448);
        tap(719, 621);
        assertEquals("4元正版激活？", dialog());
        // Answering yes leaves m_isjihuo at 0 and the chooser shown until the SMS send is
        // reported.
        answer(true);
        assertEquals(0, game.m_isjihuo);
        assertEquals(GameCanvas.STATE_CHOOSE_MAP, get("gameState"));
        smsSent();
        assertEquals(1, game.m_isjihuo);
        call("readRms");
        assertEquals(1, game.m_isjihuo);
        tap(719, 621);
        pause(500);
        assertEquals(GameCanvas.STATE_PLAY, get("gameState"));
        assertEquals(1, game.mapid);
    }

    @Test
    public void bonusLevelAsksForItsUnlockAndOpensOnlyWhenPaid() throws Exception {
        GameCanvas.mapStar[3] = 1;
        toChooser();
        // Slot 26's screen position is its chooser position shifted by the -1440 scroll, plus 45
        // on each axis to tap its middle.
        tap(Common.CHOOSE_POS[26][0] + 45, Common.CHOOSE_POS[26][1] - 1440 + 45);
        assertEquals("两元解锁该关卡？", dialog());
        answer(true);
        assertFalse(game.isLockMap[0]);
        assertNull(game.m_chooseMap.m_readyUI);
        smsSent();
        assertTrue(game.isLockMap[0]);
        call("readRms");
        assertTrue(game.isLockMap[0]);
    }

    @Test
    public void aLevelOfferingTheBombTowerOpensItsReadyPanel() throws Exception {
        GameCanvas.mapStar[14] = 1;
        toChooser();
        // Two downward drags scroll far enough for slot 15; its y is then taken from the current
        // chooseMapY rather than assumed.
        drag(540, 200, 540, 650);
        drag(540, 200, 540, 650);
        int y = Common.CHOOSE_POS[15][1] + (int) get("chooseMapY") + 45;
        tap(Common.CHOOSE_POS[15][0] + 45, y);
        assertNotNull(game.m_chooseMap.m_readyUI);
        // The panel for this level holds two units.
        assertEquals(2, game.m_chooseMap.m_readyUI.m_readyUnitList.size());
        assertTrue(errors.isEmpty());
    }
}
