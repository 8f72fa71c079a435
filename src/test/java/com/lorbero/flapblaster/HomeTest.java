/*
 * Starts at the home screen and checks its buttons. Info leads to the credits screen and back,
 * each link button plays a click and starts a view intent for its address, and the sound and music
 * checkboxes change GameApp's settings. The last test carries those settings into a run, to show
 * that the level's pause menu opens with them and can change them.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SimpleCheckbox;
import com.renvivex.flapblaster.screens.ScreenHome;
import com.renvivex.flapblaster.screens.ScreenInfo;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 2, 3 and 4, from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private static SimpleButton button(Object screen, String name) {
        return TestAccess.field(screen, name);
    }

    @Test
    public void infoCoversToCreditsAndHomeComesBack() {
        GameHost host = GameHost.home();
        // The tap lands on the button's x, y in world units, passed through GameHost.
        host.tap(button(host.screen("SCREEN_HOME"), "buttonInfo"));
        ScreenInfo info = host.until("SCREEN_INFO");
        // The info screen's home button is tapped only once its transition has settled.
        host.settle();
        host.tap(button(info, "buttonHome"));
        host.until("SCREEN_HOME");
    }

    @Test
    public void linkButtonsClickAndOpenTheirAddresses() {
        GameHost host = GameHost.home();
        ScreenHome home = host.screen("SCREEN_HOME");
        String[][] links = {
                {"buttonSite", "http://studio.example"},
                {"buttonFacebook", "https://facebook.com/examplestudio"},
                {"buttonTwitter", "https://twitter.com/exampleauthor"}};
        for (String[] link : links) {
            int clicks = host.plays("buttonClick");
            host.tap(button(home, link[0]));
            // One more frame is drawn before shadowOf reads the next started activity, which
            // Robolectric records instead of launching.
            host.frame();
            Intent intent = shadowOf(host.launcher).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(link[1], intent.getDataString());
            // Each link tap plays exactly one button click.
            assertEquals(clicks + 1, host.plays("buttonClick"));
        }
    }

    @Test
    public void soundAndMusicCheckboxesFollowAndChangeTheSettings() {
        GameHost host = GameHost.home();
        ScreenHome home = host.screen("SCREEN_HOME");
        SimpleCheckbox sound = TestAccess.field(home, "buttonSound");
        SimpleCheckbox music = TestAccess.field(home, "buttonMusic");
        // Both settings start checked in a new game, and the home music is playing.
        assertTrue(sound.isChecked());
        assertTrue(music.isChecked());
        assertTrue(host.musicPlaying("homeMusic.mp3"));

        // Unchecking music stops the playing track at once; checking it again restarts the track.
        host.tap(music);
        assertFalse(host.game.isMusicEnabled());
        assertFalse(host.musicPlaying("homeMusic.mp3"));
        host.tap(music);
        assertTrue(host.musicPlaying("homeMusic.mp3"));

        host.tap(sound);
        assertFalse(host.game.isSoundEnabled());
        // With sound off, a button tap no longer adds a play of the click.
        int clicks = host.plays("buttonClick");
        host.tap(button(home, "buttonSite"));
        assertEquals(clicks, host.plays("buttonClick"));

        // The pause menu opens with the settings as they are now.
        host.tap(music);
        // Music was unchecked just above and sound earlier, so both settings are off when the run
        // starts.
        host.tap(button(home, "playButton"));
        host.until("SCREEN_CHARACTERS");
        host.settle();
        host.tap(button(host.screen("SCREEN_CHARACTERS"), "buttonStart"));
        ScreenLevel level = host.until("SCREEN_LEVEL");
        // Game music stays silent on entering the level because music is off.
        assertFalse(host.musicPlaying("gameMusic.mp3"));
        host.settle();
        host.tap(button(level, "pauseButton"));
        assertFalse(TestAccess.<SimpleCheckbox>field(level, "buttonSound").isChecked());
        assertFalse(TestAccess.<SimpleCheckbox>field(level, "buttonMusic").isChecked());
        // Checking music in the pause menu starts the game music.
        host.tap(TestAccess.<SimpleCheckbox>field(level, "buttonMusic"));
        assertTrue(host.musicPlaying("gameMusic.mp3"));
    }
}
