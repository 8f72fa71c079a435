/*
 * Drives the characters screen through GameHost and checks which character is selected, whether
 * the start or the unlock button shows, what unlocking costs, and what stays saved in
 * SharedPreferences across new hosts. saved() opens the same preferences file that the game
 * writes, so a test can put coins in before a host starts or after one is destroyed.
 * openCharacters and tapCharacter are also used by the other test classes to start runs.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvivex.flapblaster.GameCharacter;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.screens.ScreenCharacters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 5 and 6: the characters screen, choosing and unlocking (a price equal to the coins unlocks). */
@RunWith(RobolectricTestRunner.class)
public class CharactersTest {
    /**
     * Values committed here are what the next GameHost created in the same test reads, as the
     * unlock test relies on.
     */
    static SharedPreferences saved() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.renvivex.flapblaster", Context.MODE_PRIVATE);
    }

    /**
     * The play button leads to the characters screen; settle draws about a second of frames so the
     * transition has ended before a caller touches anything.
     */
    static ScreenCharacters openCharacters(GameHost host) {
        host.tap(TestAccess.field(host.screen("SCREEN_HOME"), "playButton"));
        ScreenCharacters characters = host.until("SCREEN_CHARACTERS");
        host.settle();
        return characters;
    }

    /**
     * Sends down and up separately at the character's own position in world units; each touch
     * draws a frame, so the selection is already applied when this returns.
     */
    static void tapCharacter(GameHost host, int index) {
        GameCharacter c = host.game.getCharacterList().get(index);
        host.touchDown(c.getX(), c.getY());
        host.touchUp(c.getX(), c.getY());
    }

    /**
     * Reads the button's isVisible field by reflection, because the screen shows and hides buttons
     * rather than adding or removing them.
     */
    private static boolean visible(Object screen, String button) {
        return TestAccess.field(TestAccess.<SimpleButton>field(screen, button), "isVisible");
    }

    @Test
    public void gridSelectionAndHome() {
        GameHost host = GameHost.home();
        ScreenCharacters characters = openCharacters(host);

        assertEquals(12, host.game.getCharacterList().size);
        GameCharacter first = host.game.getCharacterList().get(0);
        GameCharacter last = host.game.getCharacterList().get(11);
        // Index 0 sits at 190,470 and index 11 at 1090,310, the two ends of the 12-character grid.
        assertEquals(190f, first.getX(), 0.01f);
        assertEquals(470f, first.getY(), 0.01f);
        assertEquals(1090f, last.getX(), 0.01f);
        assertEquals(310f, last.getY(), 0.01f);
        // The first visit ever unlocks the first character.
        assertFalse(first.isLocked());
        assertEquals("[Birdie]", host.game.getSavedUnlockedCharacters().toString());
        assertTrue(visible(characters, "buttonStart"));

        // Index 3 is still locked, so selecting it shows the price label and swaps the start
        // button for the unlock button.
        tapCharacter(host, 3);
        SingleLineText price = TestAccess.field(characters, "priceText");
        assertEquals("650 COINS", TestAccess.field(price, "text"));
        assertTrue(price.visible);
        assertTrue(visible(characters, "buttonUnlock"));
        assertFalse(visible(characters, "buttonStart"));

        tapCharacter(host, 0);
        assertFalse(price.visible);
        assertTrue(visible(characters, "buttonStart"));
        assertFalse(visible(characters, "buttonUnlock"));

        host.tap(TestAccess.field(characters, "buttonHome"));
        host.until("SCREEN_HOME");
    }

    @Test
    public void unlockSpendsAndSavesBothCharactersAcrossLaunches() {
        GameHost host = GameHost.home();
        openCharacters(host);
        // The first host has already unlocked the first character; it is destroyed before 150
        // coins are written, so the next host starts with both saved values.
        host.controller.pause().stop().destroy();
        // 150 equals Doge's price, so this checks that a balance exactly equal to the price is
        // enough to unlock.
        saved().edit().putInt("totalCoins", 150).commit();

        host = GameHost.home();
        ScreenCharacters characters = openCharacters(host);
        tapCharacter(host, 1);
        // plays counts the sound's recent plays, so the test compares before and after; an
        // increase of one means the unlock sound played once.
        int unlocks = host.plays("unlock");
        host.tap(TestAccess.field(characters, "buttonUnlock"));
        assertEquals(unlocks + 1, host.plays("unlock"));
        assertFalse(host.game.getCharacterList().get(1).isLocked());
        assertTrue(visible(characters, "buttonStart"));

        // A third host reads only what was saved: 150 minus 150 leaves 0 coins, and the list holds
        // both names in the order they were unlocked.
        host = GameHost.home();
        openCharacters(host);
        assertEquals(0, host.game.getSavedTotalCoins());
        assertEquals("[Birdie, Doge]", host.game.getSavedUnlockedCharacters().toString());
        assertFalse(host.game.getCharacterList().get(0).isLocked());
        assertFalse(host.game.getCharacterList().get(1).isLocked());
        assertTrue(host.game.getCharacterList().get(2).isLocked());
    }

    @Test
    public void tooFewCoinsIsForbiddenAndChangesNothing() {
        // One coin short of Doge's price of 150.
        saved().edit().putInt("totalCoins", 149).commit();
        GameHost host = GameHost.home();
        ScreenCharacters characters = openCharacters(host);
        tapCharacter(host, 1);
        int forbidden = host.plays("forbidden");
        host.tap(TestAccess.field(characters, "buttonUnlock"));
        // The forbidden sound plays once, and no coins, lock state or saved names change.
        assertEquals(forbidden + 1, host.plays("forbidden"));
        assertTrue(host.game.getCharacterList().get(1).isLocked());
        assertEquals(149, host.game.getSavedTotalCoins());
        assertEquals("[Birdie]", host.game.getSavedUnlockedCharacters().toString());
    }
}
