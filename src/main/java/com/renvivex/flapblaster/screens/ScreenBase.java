/*
 * Shared base for the game's screens, acting both as the libGDX Screen and as the input processor
 * it installs in show(). Each render call runs update() then draw(), and subclasses override both;
 * the base update only ticks the registered buttons, and the base draw does nothing. Touch-down
 * and touch-up events are converted from window pixels to world coordinates through the game
 * camera and passed to every button in buttonList. The from* helpers turn margins and percentages
 * into positions inside the game's screen bounds, ready for layout in resize().
 */
package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.transitions.SimpleTransition;

public abstract class ScreenBase 
implements Screen, InputProcessor {
    
    /**
     * Game that supplies the shared batch, renderer, camera and screen bounds that the helpers
     * below read.
     */
    protected GameApp           game;
    protected SimpleTransition   transition;
    protected Stage             uiStage;
    /**
     * Reused scratch vector for unprojected touch positions, so touchDown allocates nothing per
     * event.
     */
    protected Vector3           touchPos = new Vector3();
    
    protected SpriteBatch       gameBatch;
    protected ShapeRenderer     shapeRenderer;
    protected ScreenState       screenStateTemp;
    
    /**
     * Buttons that receive update ticks and touch events; fill it through addButton.
     */
    protected Array<SimpleButton> buttonList;
    
    //Screen management
    public enum ScreenState {
        GAME_OVER,
        PAUSED,
        PLAYING,
        TRANSITION_COVERING,    // Screen is currently covered by transition
        TRANSITION_UNCOVERING,  // Screen is currently uncovered by transition
        COUNTING_SCORE,         // When game is over, it is counting the score for the panel
        COUNTING_COINS,         // When game is over, it is counting the coins for the panel
    }
    
    /**
     * Screen name that gotoNextScreen hands to game.gotoScreen; set it before starting anything
     * that ends in that call.
     */
    protected String nextScreenName = "";
    protected ScreenState screenState = ScreenState.PLAYING;
    
    
    public ScreenBase(GameApp game) {
        
        this.game = game;
        this.gameBatch = game.getGameBatch();
        this.shapeRenderer = game.getShapeRenderer();
        this.buttonList = new Array();
    }
    
    public GameApp getGame() {
        return game;
    }
    
    /**
     * Subclasses overriding this should call super, or their registered buttons stop updating.
     */
    public void update(float delta) {
        
        for (SimpleButton b : buttonList) {
            b.update(delta);
        }
    }
    
    // =================================
    //      Screen transitions
    // =================================
    public void gotoNextScreen() {
        
        game.gotoScreen(nextScreenName);
    }
    
    // =================================
    // =================================
    //          DRAWING
    // =================================
    // =================================
    
    public void draw() {
        
    }
    
    public void drawDebug() {
    }
    
    protected GameObject createObject() {
        return null;
    }
    
    
    public void addCoin(int value){
        
    }
    
    
    // =================================
    //      InputProcessor methods
    // =================================
    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        
        // Window pixels, with their origin at the top left, become world coordinates through the
        // camera, the same space the buttons are placed in.
        touchPos.set(screenX, screenY, 0);
        game.getGameCam().unproject(touchPos);
        
        for (SimpleButton b : buttonList) {
            b.checkTouchDown(touchPos.x, touchPos.y);
        }
        
        // Returning true marks the event as handled.
        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        
        // Same conversion as touchDown, so a press and its release are tested in the same world
        // space.
        touchPos = new Vector3(screenX, screenY, 0);
        game.getGameCam().unproject(touchPos);
        
        for (SimpleButton b : buttonList) {
            b.checkTouchUp(touchPos.x, touchPos.y);
        }
        
        return true;
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        return false;
    }

    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    
    
    // =================================
    //      From Screen class
    // =================================
    @Override
    public void show() {
        
        // Routes all input to this screen; a subclass overriding show() must call super, or
        // touches stop reaching its buttons.
        Gdx.input.setInputProcessor(this);
    }
    
    @Override
    public void render(float delta) {
        
        // Update runs before draw, so each frame is drawn with the state computed in that same
        // frame.
        update(delta);
        draw();       
    }

    public void addButton(SimpleButton button) {
        
        buttonList.add(button);
    }
    
    public Array<SimpleButton> getButtonList() {
        return buttonList;
    }
    
    
    public float fromLeft(float posX) {
        
        // Offsets start at the left edge of game.getScreenBounds(), whose x may be non-zero.
        return game.getScreenBounds().x + posX;
    }
    
    public float fromLeftPercent(float percentX) {
    
        // The percentage runs 0 to 100 of the bounds width; with bounds x 0 and width 800, 25
        // gives 200.
        return game.getScreenBounds().x + game.getScreenBounds().getWidth() * percentX * 0.01f;
    }
    
    
    public float fromRight(float posX) {
        
        // Measured inward from the right edge; with x 0 and width 800, 40 gives 760.
        return game.getScreenBounds().x + game.getScreenBounds().width - posX;
    }
    
    public float fromRightPercent(float percentX) {
    
        // Mirror of fromLeftPercent; with width 800, 25 gives 600.
        return game.getScreenBounds().x + game.getScreenBounds().width  - game.getScreenBounds().getWidth() * percentX * 0.01f;
    }
    
    public float fromBottom(float posY) {
        
        return game.getScreenBounds().y + posY;
    }
    
    public float fromBottomPercent(float percentY) {
        
        return game.getScreenBounds().y + game.getScreenBounds().getHeight() * percentY * 0.01f;
    }
    
    public float fromTop(float posY) {
        
        // Measured down from the top edge, because world y grows upward.
        return game.getScreenBounds().y + game.getScreenBounds().height - posY;
    }
    
    public float fromTopPercent(float percentY) {
        
        return game.getScreenBounds().y + game.getScreenBounds().height - game.getScreenBounds().getHeight() * percentY * 0.01f;
    }
    
    
    public float fromCenterH(float posX) {
        
        // Offset from the horizontal middle of the bounds; negative values move left.
        return game.getScreenBounds().x + game.getScreenBounds().width * 0.5f + posX;
    }
    
    public float fromCenterHPercent(float percentX) {
        
        return game.getScreenBounds().x + game.getScreenBounds().width * 0.5f + game.getScreenBounds().getWidth() * percentX * 0.01f;
    }
    
    public float fromCenterV(float posY) {
        
        // Offset from the vertical middle; negative values move down.
        return game.getScreenBounds().y + game.getScreenBounds().height * 0.5f + posY;
    }
    
    public float fromCenterVPercent(float percentY) {
        
        return game.getScreenBounds().y + game.getScreenBounds().height * 0.5f + game.getScreenBounds().getHeight() * percentY * 0.01f;
    }


    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
        
        uiStage.dispose();
    }
    
    
}
