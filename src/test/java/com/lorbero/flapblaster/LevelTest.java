/*
 * Plays one run from start to finish through GameHost: starting from the characters screen,
 * jumping and firing, shooting an enemy, tilting, waiting for waves, taking an item and dying on
 * an enemy. It also holds the helpers other tests use to start a run and to reach ScreenLevel's
 * private fields. Objects are spawned with number keys and then placed by hand with onPlayer. The
 * seed is fixed before each test so waves and items repeat.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.objects.CoinClone;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Item;
import com.renvivex.flapblaster.objects.Player;
import com.renvivex.flapblaster.screens.ScreenBase;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: a run, from the characters screen to the fall that ends it. */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {
    @Before
    public void seed() {
        MathUtils.random.setSeed(7);
    }

    /** Opens the characters screen, taps the character and starts; returns once play has begun. */
    static ScreenLevel startRun(GameHost host, int character) {
        CharactersTest.openCharacters(host);
        CharactersTest.tapCharacter(host, character);
        host.tap(TestAccess.field(host.screen("SCREEN_CHARACTERS"), "buttonStart"));
        ScreenLevel level = host.until("SCREEN_LEVEL");
        while (state(level) != ScreenBase.ScreenState.PLAYING) host.frame();
        return level;
    }

    static ScreenBase.ScreenState state(ScreenBase screen) {
        return TestAccess.field(screen, "screenState");
    }

    static Player player(ScreenLevel level) {
        return TestAccess.field(level, "player");
    }

    static Array<GameObject> list(ScreenLevel level, String name) {
        return TestAccess.field(level, name);
    }

    /** Holds the object still on the player's centre, so the next frame's collision check meets it. */
    static void onPlayer(ScreenLevel level, GameObject o) {
        Player p = player(level);
        o.setCenter(p.getCenterX(), p.getCenterY());
        // Zeroing the velocity keeps the object from drifting off the centre during that frame.
        TestAccess.<Vector2>field(o, "velocity").set(0, 0);
    }

    @Test
    public void playsARunToTheFall() {
        // Doge is saved as unlocked, so index 1 can be started without buying it.
        CharactersTest.saved().edit().putString("unlockedCharacters", "[Birdie,Doge]").commit();
        GameHost host = GameHost.home();
        ScreenLevel level = startRun(host, 1);
        Player player = player(level);
        // The player uses the very region instance that getAtlasRegion hands out for Doge, hence
        // assertSame.
        assertSame(host.game.getAtlasRegion("characterAtlas", "charDoge"), TestAccess.field(player, "regionNormal"));

        // Jump thrusts up and fires the current weapon; so does UP.
        SimpleButton jump = TestAccess.field(level, "jumpButton");
        host.touchDown(jump.x, jump.y);
        // A single press on jump gives an upward velocity above 6 and one basic bullet at once; UP
        // then does the same, making two bullets.
        assertTrue(TestAccess.<Vector2>field(player, "velocity").y > 6);
        assertEquals(1, list(level, "basicBulletList").size);
        host.touchUp(jump.x, jump.y);
        host.key(Keys.UP);
        assertEquals(2, list(level, "basicBulletList").size);

        // A shot enemy gives score and drops coins.
        host.key(Keys.NUM_1);
        // The enemy spawned by NUM_1 is moved 150 units from the player's centre along y; its 40
        // score and 4 coins match a shot Rocket in EnemyRulesTest's table.
        GameObject rocket = list(level, "enemyList").peek();
        rocket.setCenter(player.getCenterX(), player.getCenterY() - 150);
        int score = host.game.currentScore;
        host.key(Keys.UP);
        host.frames(20);
        assertEquals(score + 40, host.game.currentScore);
        assertEquals(4, list(level, "coinList").size);

        // Left and right tilt, within 60..120 degrees.
        host.keyDown(Keys.LEFT);
        // 40 frames of held LEFT reach the 120° limit and stay there; RIGHT likewise stops at 60°.
        host.frames(40);
        assertEquals(120f, player.getRotation(), 0f);
        host.keyUp(Keys.LEFT);
        host.keyDown(Keys.RIGHT);
        host.frames(40);
        assertEquals(60f, player.getRotation(), 0f);
        host.keyUp(Keys.RIGHT);
        // A finger that slides off the left button and lifts elsewhere ends the tilt.
        SimpleButton left = TestAccess.field(level, "leftButton");
        host.touchDown(left.x, left.y);
        // The finger lifts at 640, 360, away from the button; the rotation must then stay the same
        // over 10 frames.
        host.touchUp(640, 360);
        float tilt = player.getRotation();
        host.frames(10);
        assertEquals(tilt, player.getRotation(), 0f);

        // Waves of enemies come as time passes.
        assertEquals(0, list(level, "enemyList").size);
        host.frames(200);
        assertTrue(list(level, "enemyList").size > 0);

        // An item switches the weapon.
        host.key(Keys.NUM_3);
        Item item = (Item) list(level, "itemList").peek();
        // The item moves in a wave about posY, so setting the amplitude to zero and posY to the
        // placed y keeps it on the player for that frame.
        TestAccess.set(item, "waveAmplitudo", 0f);
        onPlayer(level, item);
        TestAccess.set(item, "posY", item.y);
        host.frame();
        // The weapon is compared by name because the item's secondary type and the weapon are
        // different enums.
        assertEquals(item.getSecondary().name(), level.currentWeapon.name());

        // Touching an enemy kills the player; after the fall, game over.
        host.key(Keys.NUM_1);
        onPlayer(level, list(level, "enemyList").peek());
        // 10 frames are enough for the collision to kill the player; until then waits out the
        // fall.
        host.frames(10);
        assertEquals(Player.PlayerState.DEAD, player.getState());
        host.until("SCREEN_GAME_OVER");
    }

    @Test
    public void moneyItemMakesFiveClonesAtTheirOffsets() {
        GameHost host = GameHost.home();
        ScreenLevel level = startRun(host, 0);
        host.key(Keys.NUM_3);
        Item item = (Item) list(level, "itemList").peek();
        TestAccess.set(item, "primary", Item.PrimaryType.MONEY);
        TestAccess.set(item, "waveAmplitudo", 0f);
        onPlayer(level, item);
        TestAccess.set(item, "posY", item.y);
        // The centre is read after placing the item, so clone offsets are measured from where it
        // is collected.
        float centerX = item.getCenterX(), centerY = item.getCenterY();
        int coins = host.game.currentCoins;
        host.frame();

        assertEquals(coins + 20, host.game.currentCoins);
        Array<GameObject> clones = list(level, "coinCloneList");
        assertEquals(5, clones.size);
        boolean allOnCentre = true;
        for (GameObject clone : clones) {
            Vector2 start = TestAccess.field((CoinClone) clone, "startPosition");
            float dx = start.x - centerX, dy = start.y - centerY;
            // Each clone starts 0 to 30 units from the item centre along x and along y, in steps
            // of 6, for example (12, 24); at least one clone must be off the centre.
            assertTrue(dx >= 0 && dx <= 30 && dx % 6 == 0);
            assertTrue(dy >= 0 && dy <= 30 && dy % 6 == 0);
            allOnCentre &= dx == 0 && dy == 0;
        }
        assertFalse(allOnCentre);
    }
}
