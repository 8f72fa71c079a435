/*
 * Seeds a saved high score, boots the game through GameHost and waits for the splash and then the
 * home screen. It then checks that the asset manager has finished and that home shows the seeded
 * score.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.screens.ScreenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: AndroidLauncher loads every asset, shows the splash, then home with the saved high score. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsThroughSplashToHomeWithSavedHighScore() {
        // commit writes synchronously, so the score is stored before GameHost is built below.
        RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.renvivex.flapblaster", Context.MODE_PRIVATE)
                .edit().putInt("highScore", 4321).commit();

        GameHost host = new GameHost();
        host.until("SCREEN_SPLASH");
        ScreenHome home = host.until("SCREEN_HOME");

        // A progress of 1 with nothing queued means every queued asset finished loading.
        assertEquals(1f, host.game.getAssetManager().getProgress(), 0f);
        assertEquals(0, host.game.getAssetManager().getQueuedAssets());
        assertTrue(host.game.getAssetManager().isLoaded("graphics/uiAtlas.atlas"));
        SingleLineText hiScore = TestAccess.field(home, "hiScoreText");
        assertEquals("HI-SCORE 4321", TestAccess.<String>field(hiScore, "text"));
    }
}
