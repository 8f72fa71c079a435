/*
 * Drives a run started from the home screen through every way into and out of the pause menu, and
 * through the app leaving and regaining the foreground. After each step it checks the level's
 * state, the score or the music. Buttons are read from the level's private fields through
 * TestAccess and pressed through GameHost.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.screens.ScreenBase.ScreenState;
import com.renvivex.flapblaster.screens.ScreenHome;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 11: the pause menu, and the app leaving and coming back to the foreground. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    /**
     * A misspelt button name fails the test with an AssertionError from TestAccess rather than
     * handing back null.
     */
    private static SimpleButton button(ScreenLevel level, String name) {
        return TestAccess.field(level, name);
    }

    @Test
    public void pauseMenuResumesRestartsAndGoesHome() {
        GameHost host = GameHost.home();
        ScreenLevel level = LevelTest.startRun(host, 0);

        host.tap(button(level, "pauseButton"));
        assertEquals(ScreenState.PAUSED, LevelTest.state(level));
        host.tap(button(level, "resumeButton"));
        assertEquals(ScreenState.PLAYING, LevelTest.state(level));
        // P toggles: the first press pauses and the second resumes.
        host.key(Keys.P);
        assertEquals(ScreenState.PAUSED, LevelTest.state(level));
        host.key(Keys.P);
        assertEquals(ScreenState.PLAYING, LevelTest.state(level));

        // The score must read 10 here so that the restart below has something to reset.
        host.key(Keys.NUM_5);
        assertEquals(10, host.game.currentScore);
        // F1 also opens the pause menu.
        host.key(Keys.F1);
        assertEquals(ScreenState.PAUSED, LevelTest.state(level));
        // After the restart tap, frames are stepped with no cap until the level is PLAYING again,
        // and only then is the score checked.
        host.tap(button(level, "restartButton"));
        while (LevelTest.state(level) != ScreenState.PLAYING) host.frame();
        assertEquals(0, host.game.currentScore);

        // The home button is tapped from the pause menu, so P opens that menu first.
        host.key(Keys.P);
        host.tap(button(level, "homeButton"));
        host.until("SCREEN_HOME");
    }

    @Test
    public void leavingTheForegroundHaltsTheGameAndComingBackRunsIt() {
        GameHost host = GameHost.home();
        ScreenHome home = host.screen("SCREEN_HOME");
        host.pauseActivity();
        assertFalse(host.musicPlaying("homeMusic.mp3"));
        float wiggle = TestAccess.field(home, "buttonWiggleClock");
        host.frames(10);
        // A delta of 0 means the clock must not move at all during the ten frames spent out of the
        // foreground.
        assertEquals(wiggle, TestAccess.<Float>field(home, "buttonWiggleClock"), 0f);

        host.resumeActivity();
        host.frames(10);
        assertTrue(host.musicPlaying("homeMusic.mp3"));
        assertTrue(TestAccess.<Float>field(home, "buttonWiggleClock") > wiggle);

        // In a run, leaving opens the pause menu.
        ScreenLevel level = LevelTest.startRun(host, 0);
        // Inside a run, leaving the foreground must both pause the level and stop the game music.
        host.pauseActivity();
        assertEquals(ScreenState.PAUSED, LevelTest.state(level));
        assertFalse(host.musicPlaying("gameMusic.mp3"));
        host.resumeActivity();
        assertTrue(host.musicPlaying("gameMusic.mp3"));
        // The return is checked only through the music; tapping Resume is what puts the run back
        // to PLAYING.
        host.tap(button(level, "resumeButton"));
        assertEquals(ScreenState.PLAYING, LevelTest.state(level));
    }
}
