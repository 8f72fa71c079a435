/*
 * Checks the game-over coin count frame by frame, and how GameApp's music setting interacts with
 * pause and resume. The count test records each distinct coin label while frames are drawn, so a
 * value held over several frames is recorded once and the order of the steps is compared as a
 * whole. The music test calls GameApp's methods directly and reads playback through the asset
 * manager.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.screens.ScreenGameOver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The game-over count and badge, and GameApp's music, pause and resume. */
@RunWith(RobolectricTestRunner.class)
public class GameRulesTest {
    @Test
    public void countStepsByTheLeadingDigitAndATiedBestEarnsNoBadge() {
        // A best of 40, equal to this run's score of 40 from four NUM_5 presses.
        CharactersTest.saved().edit().putInt("highScore", 40).commit();
        GameHost host = GameHost.home();
        LevelTest.startRun(host, 0);
        for (int i = 0; i < 4; i++) host.key(Keys.NUM_5);
        // Setting coins directly gives a three-digit total whose steps are visible: 345 counts by
        // 100 up to 300, by 10 up to 340, then by 1 up to 345.
        host.game.currentCoins = 345;
        host.key(Keys.Q);
        ScreenGameOver over = host.until("SCREEN_GAME_OVER");

        List<String> shown = new ArrayList<>();
        long end = System.currentTimeMillis() + 60000;
        // The loop also stops at the time limit, so a count that never ends fails on the list
        // comparison instead of hanging.
        while (!GameOverTest.visible(over, "buttonAgain") && System.currentTimeMillis() < end) {
            String coins = GameOverTest.text(over, "coinText");
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(coins)) shown.add(coins);
            host.frame();
        }
        List<String> expected = new ArrayList<>();
        for (int n : new int[] {0, 100, 200, 300, 310, 320, 330, 340, 341, 342, 343, 344, 345}) {
            expected.add("COINS : " + n);
        }
        assertEquals(expected, shown);
        assertFalse(TestAccess.<Boolean>field(over, "showHiScoreBadge"));
        // No space here, where the best is only tied.
        assertEquals("HI:40", GameOverTest.text(over, "hiScoreText"));
    }

    @Test
    public void musicSwitchesStaysPausedWhenOffAndFollowsPauseAndResume() {
        GameHost host = GameHost.home();
        GameApp game = host.game;
        game.setMusic("gameMusic");
        game.playMusic();
        assertFalse(host.musicPlaying("homeMusic.mp3"));
        assertTrue(host.musicPlaying("gameMusic.mp3"));
        // Setting the same music again keeps it playing.
        game.setMusic("gameMusic");
        game.playMusic();
        assertTrue(host.musicPlaying("gameMusic.mp3"));

        // With music disabled, playMusic, pause and resume all leave the music silent.
        game.disableMusic();
        game.setMusic("homeMusic");
        game.playMusic();
        assertFalse(host.musicPlaying("homeMusic.mp3"));
        game.pause();
        game.resume();
        assertFalse(host.musicPlaying("homeMusic.mp3"));

        // enableMusic on its own starts the current music.
        game.enableMusic();
        assertTrue(host.musicPlaying("homeMusic.mp3"));
        // pause both halts the game and stops the music; resume undoes both.
        game.pause();
        assertTrue(TestAccess.<Boolean>field(game, "gameHalted"));
        assertFalse(host.musicPlaying("homeMusic.mp3"));
        game.resume();
        assertFalse(TestAccess.<Boolean>field(game, "gameHalted"));
        assertTrue(host.musicPlaying("homeMusic.mp3"));
    }
}
