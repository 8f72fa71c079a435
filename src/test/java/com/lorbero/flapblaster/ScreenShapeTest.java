/*
 * Builds a host with a given surface size and checks the world bounds and the play button's place.
 * It then checks that the cover transition's squares span the world's height and that a tap on the
 * info button still lands.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.screens.ScreenHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 12: wider or taller surfaces widen the world, and the screens lay out from the new bounds. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShapeTest {
    private static void assertLayout(int width, int height, float worldW, float worldH, float playX, float playY) {
        GameHost host = new GameHost(width, height);
        ScreenHome home = host.until("SCREEN_HOME");
        assertEquals(new Rectangle(0, 0, worldW, worldH), host.game.getScreenBounds());
        SimpleButton play = TestAccess.field(home, "playButton");
        assertEquals(playX, play.x, 0.01f);
        assertEquals(playY, play.y, 0.01f);
        // The cover transition's squares reach from the bottom of the world to its top.
        float bottom = worldH, top = 0;
        // Because bottom starts at the world's height and top at 0, an empty squares array fails
        // the assert.
        for (Sprite square : TestAccess.<Array<Sprite>>field(TestAccess.field(home, "transition"), "squares")) {
            bottom = Math.min(bottom, square.getY());
            top = Math.max(top, square.getY() + square.getHeight());
        }
        assertTrue(bottom <= 0 && top >= worldH);
        // The button answers a tap at its new place.
        host.tap(TestAccess.field(home, "buttonInfo"));
        host.until("SCREEN_INFO");
    }

    @Test
    public void widerSurfaceWidensTheWorld() {
        // A height of 1080 keeps the world height at 720, so the width is 720 × 2400 / 1080 =
        // 1600, and the button sits at 1600 × 0.69 = 1104, 720 − 310 = 410.
        assertLayout(2400, 1080, 1600, 720, 1104, 410);
    }

    @Test
    public void tallerSurfaceHeightensTheWorld() {
        // A width of 1280 keeps the world width at 1280, so the height is 1200, and the button
        // sits at 1280 × 0.69 = 883.2, 1200 − 310 = 890.
        assertLayout(1280, 1200, 1280, 1200, 883.2f, 890);
    }
}
