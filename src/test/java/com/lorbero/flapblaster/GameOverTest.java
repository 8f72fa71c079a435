/*
 * Ends runs with key presses that the level reacts to, then checks the game-over screen: totals
 * saved at once, the animated counts, the high-score badge, the again and home buttons, and the
 * interstitial that halts the game. untilCounted is the shared wait for the count, which has ended
 * once buttonAgain becomes visible. Label texts and visibility are read from private fields by
 * reflection.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.screens.ScreenGameOver;
import com.renvivex.flapblaster.screens.ScreenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 9 and 10: the game-over screen and the interstitial it asks for. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest {
    static String text(Object screen, String label) {
        return TestAccess.field(TestAccess.<SingleLineText>field(screen, label), "text");
    }

    static boolean visible(Object screen, String button) {
        return TestAccess.field(TestAccess.<SimpleButton>field(screen, button), "isVisible");
    }

    /** Draws frames until both counts have finished and the buttons show. */
    static void untilCounted(GameHost host, ScreenGameOver over) {
        long end = System.currentTimeMillis() + 60000;
        while (!visible(over, "buttonAgain")) {
            if (System.currentTimeMillis() > end) throw new AssertionError("the count never ended");
            host.frame();
        }
    }

    @Test
    public void savesCountsShowsTheBadgeThenAgainAndHome() {
        // Seeds 100 coins and a best of 30, so this run's score of 40 must beat it.
        CharactersTest.saved().edit().putInt("totalCoins", 100).putInt("highScore", 30).commit();
        GameHost host = GameHost.home();
        LevelTest.startRun(host, 0);
        // The totals below show that NUM_4 gives 34 coins and each NUM_5 adds 10 to the score: 100
        // + 34 = 134 and 4 × 10 = 40; Q then ends the run.
        host.key(Keys.NUM_4);
        for (int i = 0; i < 4; i++) host.key(Keys.NUM_5);
        host.key(Keys.Q);
        ScreenGameOver over = host.until("SCREEN_GAME_OVER");

        // The totals are saved as soon as the screen shows, before the count has finished.
        assertEquals(134, host.game.getSavedTotalCoins());
        assertEquals(40, host.game.getSavedHighScore());
        // Home stays hidden until the count ends.
        assertFalse(visible(over, "buttonHome"));
        untilCounted(host, over);
        assertEquals("COINS : 34", text(over, "coinText"));
        assertEquals("SCORE : 40", text(over, "scoreText"));
        // With a new best, the label reads "HI: 40" with a space; GameRulesTest expects "HI:40"
        // when the best is only tied.
        assertEquals("HI: 40", text(over, "hiScoreText"));
        assertTrue(TestAccess.<Boolean>field(over, "showHiScoreBadge"));
        assertTrue(visible(over, "buttonHome"));

        host.tap(TestAccess.field(over, "buttonAgain"));
        host.until("SCREEN_LEVEL");
        // Again starts a new run with the score back at 0.
        assertEquals(0, host.game.currentScore);
        host.key(Keys.Q);
        over = host.until("SCREEN_GAME_OVER");
        untilCounted(host, over);
        host.tap(TestAccess.field(over, "buttonHome"));
        ScreenHome home = host.until("SCREEN_HOME");
        assertEquals("HI-SCORE 40", text(home, "hiScoreText"));
    }

    @Test
    public void interstitialHaltsTheGameWhileOpenAndTheNextOneLoads() {
        GameHost host = GameHost.home();
        LevelTest.startRun(host, 0);
        host.key(Keys.NUM_4);
        host.key(Keys.Q);
        ScreenGameOver over = host.until("SCREEN_GAME_OVER");
        // The ad has loaded by the time the screen shows; the next frame is when it is shown.
        assertTrue(host.launcher.mInterstitialAd.isLoaded());
        host.frame();

        // MyHandler showed the loaded ad on the UI thread; the game stands still while it is open.
        assertFalse(host.launcher.mInterstitialAd.isLoaded());
        assertTrue(TestAccess.<Boolean>field(host.game, "gameHalted"));
        String coins = text(over, "coinText");
        host.frames(60);
        // After 60 more frames the coin label is unchanged, so the count doesn't advance while the
        // game is halted.
        assertEquals(coins, text(over, "coinText"));

        // The stand-in ad closes after three seconds.
        host.frames(3000 / 16);
        assertFalse(TestAccess.<Boolean>field(host.game, "gameHalted"));
        // Closing the ad loads another one, and the count then runs to its end as usual.
        assertTrue(host.launcher.mInterstitialAd.isLoaded());
        untilCounted(host, over);
        assertEquals("COINS : 34", text(over, "coinText"));
    }
}
