/*
 * Checks two character rules through a running game: a touch on the characters screen selects a
 * character only inside a radius around its position, and the saved list of unlocked names grows
 * with every save, duplicates included.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.GameCharacter;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.screens.ScreenCharacters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The characters screen's hit radius, and the saved list of unlocked names. */
@RunWith(RobolectricTestRunner.class)
public class CharacterRulesTest {
    @Test
    public void aTouchSelectsOnlyWithinEightyUnitsOfACharacter() {
        GameHost host = GameHost.home();
        ScreenCharacters characters = CharactersTest.openCharacters(host);
        GameCharacter doge = host.game.getCharacterList().get(1);
        SingleLineText price = TestAccess.field(characters, "priceText");
        // 81 units to the right of Doge's position is outside the radius, so the selection stays
        // at index 0, the character selected when the screen opens.
        host.touch(doge.getX() + 81, doge.getY());
        assertEquals(0, TestAccess.<Integer>field(characters, "selectedCharacterIndex").intValue());
        // 79 units is inside the radius, so index 1 becomes selected and its price label is filled
        // in.
        host.touch(doge.getX() + 79, doge.getY());
        assertEquals(1, TestAccess.<Integer>field(characters, "selectedCharacterIndex").intValue());
        assertEquals("150 COINS", TestAccess.field(price, "text"));
    }

    @Test
    public void savedUnlockedListStartsEmptyAndAppendsEveryName() {
        GameApp game = GameHost.home().game;
        assertEquals(0, game.getSavedUnlockedCharacters().size);
        // Doge is saved twice to show that the list keeps duplicates and is not a set; each save
        // is flushed before the next one is made.
        for (String name : new String[] {"Doge", "Ghost", "Doge"}) {
            game.saveOneUnlockedCharacter(name);
            game.flushSaveData();
        }
        assertEquals("[Doge, Ghost, Doge]", game.getSavedUnlockedCharacters().toString());
    }
}
