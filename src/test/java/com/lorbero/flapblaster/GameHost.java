package com.lorbero.flapblaster;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.ObjectMap;
import com.lorbero.flapblaster.device.StandInGL;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.UI.SimpleButton;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Does what a phone does for the game: starts AndroidLauncher, gives it a GL surface, draws frames
 * on Robolectric's clock (60 a second) and passes touches and keys through the game's view.
 */
public class GameHost {
    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    public final GameApp game;
    public final AndroidGraphics graphics;
    private final GL10 gl10 = StandInGL.gl10();
    private final int width, height;
    /**
     * The screen that noteScreen last printed; it is compared by identity so that only changes are
     * printed.
     */
    private Screen shown;

    public GameHost() {
        // 1280x720 pixels; motion scales world units to these pixel sizes.
        this(1280, 720);
    }

    public GameHost(int width, int height) {
        this.width = width;
        this.height = height;
        // Every media source reports a length of 600000 ms, so the shadow player has media info
        // for whatever music or sound the game loads.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        launcher = controller.get();
        game = launcher.game;
        graphics = (AndroidGraphics) launcher.getGraphics();
        graphics.setGL20(StandInGL.gl20());
        graphics.onSurfaceChanged(gl10, width, height);
        noteScreen();
    }

    /** Starts the game and draws frames until the home screen shows. */
    public static GameHost home() {
        GameHost host = new GameHost();
        host.until("SCREEN_HOME");
        return host;
    }

    public void frame() {
        // Looper time moves 16 ms first, so runnables due by then run before the frame is drawn;
        // 16 ms per frame is about 60 frames a second.
        ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        graphics.onDrawFrame(gl10);
        noteScreen();
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++) frame();
    }

    private void noteScreen() {
        if (game.getScreen() != shown) {
            shown = game.getScreen();
            System.out.println("Screen: " + shown.getClass().getSimpleName());
        }
    }

    /** Draws frames until the screen that GameApp keeps under this name shows. */
    public <T extends Screen> T until(String screenName) {
        // A 60-second wall-clock limit turns a screen that never shows into an assertion failure
        // instead of a test that hangs.
        long end = System.currentTimeMillis() + 60000;
        // The null check comes first because a missing name also looks up as null and would
        // otherwise match an unset screen.
        while (game.getScreen() == null || game.getScreen() != screen(screenName)) {
            if (System.currentTimeMillis() > end) throw new AssertionError(screenName + " never showed");
            frame();
        }
        return screen(screenName);
    }

    /** Draws frames until the screen's cover or uncover transition has ended. */
    public void settle() {
        // 60 frames are about one second of game time.
        frames(60);
    }

    @SuppressWarnings("unchecked")
    public <T extends Screen> T screen(String screenName) {
        // Returns null for a name the map lacks; the cast is unchecked, so a wrong type fails
        // where the caller assigns the result.
        return (T) TestAccess.<ObjectMap<String, Screen>>field(game, "screenList").get(screenName);
    }

    /** How often the sound has played lately (libGDX keeps the last eight plays). */
    public int plays(String soundKey) {
        // Because the count stops growing at the number of plays kept, tests compare the value
        // before and after a single play.
        return TestAccess.<IntArray>field(game.getSound(soundKey), "streamIds").size;
    }

    public boolean musicPlaying(String musicFile) {
        return game.getAssetManager().get("musics/" + musicFile, Music.class).isPlaying();
    }

    /** Presses and releases at x, y in world units. */
    public void touch(float x, float y) {
        touchDown(x, y);
        touchUp(x, y);
    }

    public void touchDown(float x, float y) {
        motion(MotionEvent.ACTION_DOWN, x, y);
    }

    public void touchUp(float x, float y) {
        motion(MotionEvent.ACTION_UP, x, y);
    }

    public void tap(SimpleButton button) {
        touch(button.x, button.y);
    }

    private void motion(int action, float x, float y) {
        // World units are scaled to pixels and y is flipped, because Android's y grows downward;
        // if the bounds were 1280x720, world (100, 700) would become pixel (100, 20).
        float px = x * width / game.getScreenBounds().width;
        float py = height - y * height / game.getScreenBounds().height;
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0; the event goes through the
        // real view, just as a finger's would.
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, px, py, 0));
        // The frame lets the game process the queued event before the caller asserts anything.
        frame();
    }

    /** Presses and releases a key; keycodes are libGDX's Keys, which are Android's. */
    public void key(int keycode) {
        keyDown(keycode);
        keyUp(keycode);
    }

    public void keyDown(int keycode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keycode));
        frame();
    }

    public void keyUp(int keycode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keycode));
        frame();
    }

    /** Pauses the activity; a phone's GL thread draws the frame that the pause waits for. */
    public void pauseActivity() {
        // The helper thread sleeps 300 ms and then draws that frame from outside the test thread;
        // if it is interrupted, it returns without drawing.
        Thread glThread = new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                return;
            }
            graphics.onDrawFrame(gl10);
        });
        glThread.start();
        controller.pause();
    }

    public void resumeActivity() {
        controller.resume();
        // The frame after resume lets the game react before the caller checks.
        frame();
    }
}
