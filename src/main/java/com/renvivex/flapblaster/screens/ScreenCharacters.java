/*
 * Character selection screen: lays the characters out in a grid, lets the player pick one by
 * tapping near it, and either starts a level with it or spends saved coins to unlock it. show()
 * restores the unlocked characters and the coin total from saved data, then chooses which of the
 * start and unlock buttons to show; resize() and adjustGrid() place everything from the current
 * screen bounds. Each touch goes through the base button handling first and then
 * checkCharacterClick, which moves the selection and swaps the buttons and price text. Leaving the
 * screen sets nextScreenName and starts the transition cover, whose second callback calls
 * gotoNextScreen. Locked characters are drawn as black shapes by a custom shader.
 */
package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.GameCharacter;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.particles.SimpleParticle;
import com.renvivex.flapblaster.particles.UnlockParticle;
import com.renvivex.flapblaster.transitions.SquareTransition;

public class ScreenCharacters extends ScreenBase {
    
    //======================
    //   2D GRID VARIABLES
    //======================
    private int gridRows = 2;
    /**
     * Characters per row; adjustGrid puts index i in column i % gridCols and row i / gridCols.
     */
    private int gridCols = 6;
    private float gridSideMargin = 10.0f;
    /**
     * Distance from the top of the screen down to the centre of the first row.
     */
    private float gridOffsetTop = 250.0f;
    private float gridOffsetBottom = 20.0f;
    private float gridColGap = 180.0f;          // Horizontal distance between the center of columns
    private float gridRowGap = 160.0f;          // Vertical distance between the center of rows
    
    private Vector3 bgColor = new Vector3(32 / 255.0f, 51 / 255.0f, 123 / 255.0f);   // Background color
    private Vector2 title = new Vector2();      // Title position
    private Array<GameCharacter> characters;    // List of all characters
    private Array<String> unlockedCharacters;   // List of characters unlocked (read from saved data)
    private int totalCoins = 0;                 // Total number of coins collected by the player
    
    private int selectedCharacterIndex = 0;     // Index for currently clicked character
    private float selectionCircleRotation = 0; // Angle for the circle animation (rotation animation)
    private float characterClickRadius = 80.0f; // If a touch falls within this many pixels from any character, it is registered as valid click
    private float wiggleClock = 0;             // Used for wiggling animation
    private float wiggleAmplitudo = 20.0f;     // Larger value makes wiggle swing more wildly
    /**
     * Current wiggle angle in degrees, used as the rotation of the selected character; it stays
     * between -wiggleAmplitudo and +wiggleAmplitudo.
     */
    private float wiggleSine = 0;
    
    private Array<SimpleParticle> particleList = new Array();   // Used for coin-opening burst of particles
    /**
     * Shader that paints locked characters black; it is built in the constructor and released in
     * dispose().
     */
    private ShaderProgram silhouetteShader;
    
    //====================
    //      UI 
    //====================
    private SimpleButton buttonStart, buttonUnlock, buttonHome;
    private SingleLineText coinText;            // Info text about remaining coins
    private SingleLineText priceText;           // Info text about selected character price, if it is locked
    
    public ScreenCharacters(GameApp aGame) {
        
        // super must run first, because it fetches the batch and creates buttonList, which
        // addButton fills below.
        super(aGame);
        
        // ==================
        //    TRANSITION
        // ==================
        transition = new SquareTransition(game,
                new Runnable() {
                    // The first transition callback does nothing.
                    @Override public void run() {}
                }, 
                new Runnable() {
                    // The second callback leaves the screen through gotoNextScreen, so every
                    // handler that starts the cover sets nextScreenName first.
                    @Override public void run() { gotoNextScreen(); }
                });
        
        // ==================
        //      UI  
        // ===================
        buttonStart = new SimpleButton(new Runnable() {
            @Override public void run() { buttonStartClicked();
            }
        });
        // Each button takes a normal and a pressed texture from the UI atlas and is registered so
        // the base class updates it and passes it touches.
        TextureRegion tr1 = game.getAtlasRegion("uiAtlas", "buttonStartNormal");
        TextureRegion tr2 = game.getAtlasRegion("uiAtlas", "buttonStartDown");
        buttonStart.setTexture(tr1, tr2);
        addButton(buttonStart);
        
        buttonUnlock = new SimpleButton(new Runnable() {
            @Override public void run() { buttonUnlockClicked();
            }
        });
        tr1 = game.getAtlasRegion("uiAtlas", "buttonUnlockNormal");
        tr2 = game.getAtlasRegion("uiAtlas", "buttonUnlockDown");
        buttonUnlock.setTexture(tr1, tr2);
        addButton(buttonUnlock);
        
        buttonHome= new SimpleButton(new Runnable() {
            @Override public void run() { buttonHomeClicked();
            }
        });
        tr1 = game.getAtlasRegion("uiAtlas", "buttonHomeNormal");
        tr2 = game.getAtlasRegion("uiAtlas", "buttonHomeDown");
        buttonHome.setTexture(tr1, tr2);
        addButton(buttonHome);
        
        coinText = new SingleLineText(game.getGameFont("fontMediumYellow.ttf"));
        coinText.align = SingleLineText.Alignment.RIGHT;
        // Shows the starting value of zero until show() loads the saved total.
        changeCoinText(totalCoins);
        
        priceText = new SingleLineText(game.getGameFont("fontMediumYellow.ttf"));
        priceText.align = SingleLineText.Alignment.CENTER;
        
        createSilhouetteShader();
    }
    
    
    //===============
    //  METHODS
    //===============
    public void createSilhouetteShader() {
        
        // The vertex stage ignores a_color and gives every vertex opaque black, while passing
        // position and texture coordinates through.
        String vertexShader = "attribute vec4 a_position;\n" + //
                "attribute vec4 a_color;\n" + //
                "attribute vec2 a_texCoord0;\n" + //
                "uniform mat4 u_projTrans;\n" + //
                "varying vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "\n" + //
                "void main()\n" + //
                "{\n" + //
                "   v_color = vec4(0.0, 0.0, 0.0, 1.0);\n" + //
                "   v_texCoords = a_texCoord0;\n" + //
                "   gl_Position =  u_projTrans * a_position;\n" + //
                "}\n";

        // The fragment stage multiplies that black by the texture alpha, giving (0,0,0,a): the
        // sprite's outline stays and its colours are dropped.
        String fragmentShader = "#ifdef GL_ES\n" + //
                "#define LOWP lowp\n" + //
                "precision mediump float;\n" + //
                "#else\n" + //
                "#define LOWP \n" + //
                "#endif\n" + //
                "varying LOWP vec4 v_color;\n" + //
                "varying vec2 v_texCoords;\n" + //
                "uniform sampler2D u_texture;\n" + //
                "void main()\n" + //
                "{\n" + //
                "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords).a;\n" + //
                "}";

        silhouetteShader = new ShaderProgram(vertexShader, fragmentShader);
    }
    
    public void buttonStartClicked() {
        
        game.playSound("buttonClick");
        // Disabled, with home, so further taps cannot restart the cover. show() enables them again.
        buttonStart.disable();
        buttonHome.disable();
        
        // Hands the choice to the game before leaving; the start button is shown only for unlocked
        // characters, so this index points at a playable one.
        game.activeCharacterIndex = selectedCharacterIndex;
        
        // Make the transition to next screen
        nextScreenName = "SCREEN_LEVEL";
        // The cover starts after nextScreenName is set, because the cover's second callback reads
        // it through gotoNextScreen.
        transition.startCover();
    }
    
    public void buttonHomeClicked() {
        
        game.playSound("buttonClick");
        nextScreenName = "SCREEN_HOME";
        transition.startCover();
        buttonHome.disable();
        buttonStart.disable();
    }
    
    private void buttonUnlockClicked() {
        
        unlockSelectedCharacter();
    }
    
    private void unlockSelectedCharacter() {
        
        // Now, check how many coins are needed to open selected character
        GameCharacter gc = game.getCharacterList().get(selectedCharacterIndex);
        
        // An equal amount is enough: with 50 coins and a price of 50 the unlock goes through and
        // leaves 0.
        if (gc.getPrice() <= totalCoins) {
            
            game.playSound("unlock");
            
            // Subtract the used coins
            totalCoins -= gc.getPrice();
            changeCoinText(totalCoins);
            buttonStart.show();
            buttonUnlock.hide();
            priceText.visible = false;
            
            // Ten particles burst from the character's grid position.
            for (int i = 0; i < 10; i++) {
                createUnlockParticle(gc.getX(), gc.getY());
            }
            
            gc.unlock();
            
            // The coin total and the new name are both saved, then flushed once so the two persist
            // together.
            game.saveTotalCoins(totalCoins);
            game.saveOneUnlockedCharacter(gc.getName());
            game.flushSaveData();
            
        } else {
            // Not enough coins to unlock character!
            game.playSound("forbidden");
        }
        
    }
    
    public void createUnlockParticle(float x, float y) {
        
        // Particles come from the game's pool; giving each one that pool and the list it is drawn
        // from links it to both.
        UnlockParticle particle = game.getUnlockParticlePool().obtain();
        particle.init(x, y);
        particle.setObjectPool(game.getUnlockParticlePool());
        particle.setObjectList(particleList);
        particleList.add(particle);        
    }
    
    public void checkCharacterClick(int screenX, int screenY) {
        
        // Same window-to-world conversion as the base touchDown.
        touchPos.set(screenX, screenY, 0);
        game.getGameCam().unproject(touchPos);
        
        for (int i = 0; i < game.getCharacterList().size; i++) {
            
            GameCharacter gc = game.getCharacterList().get(i);
            
            float dx = gc.getX() - touchPos.x;
            float dy = gc.getY() - touchPos.y;
            // Comparing squared distances avoids a square root; with radius 80 a touch counts when
            // dx²+dy² < 6400, so dx 30, dy 60 gives 4500 and selects the character.
            if (dx * dx + dy * dy < characterClickRadius * characterClickRadius) {
                selectedCharacterIndex = i;
                changePriceText(gc.getPrice());
                
                // Locked characters show the unlock button and price, unlocked ones the start button
                if (gc.isLocked()) {
                    buttonStart.hide();
                    buttonUnlock.show();
                    priceText.visible = true;
                    
                } else {
                    buttonStart.show();
                    buttonUnlock.hide();
                    priceText.visible = false;
                }
                
                // The first character in range wins, and later entries in the list are not
                // checked.
                break;
            }
        }
    }
    
    //=============================
    //      INPUT PROCESSOR
    //=============================
    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        
        // Base handling runs first, so the buttons see the press before the selection changes.
        super.touchDown(screenX, screenY, pointer, button);
        
        checkCharacterClick(screenX, screenY);

        return true;
    }

    @Override
    public void show() {
        
        super.show();
        
        // Read the unlocked characters array from saved data
        unlockedCharacters = game.getSavedUnlockedCharacters();
        
        // Each saved name unlocks every character whose name matches it.
        if (unlockedCharacters.size > 0) {
            for (String uc : unlockedCharacters) {
                for (GameCharacter gc : game.getCharacterList()) {
                    if (gc.getName().equals(uc)) {
                        gc.unlock();
                    }
                }
            }
        } else {
            
            // First time game is running, unlock the first character and save to data
            game.getCharacterList().get(0).unlock();
            // Needs a non-empty character list; the first entry becomes the free starting
            // character.
            game.saveOneUnlockedCharacter(game.getCharacterList().get(0).getName());
            game.flushSaveData();
        }
        
        // Read the total number of coins from saved data
        totalCoins = game.getSavedTotalCoins();
        changeCoinText(totalCoins);
        
        // Re-enables the buttons that the start and home handlers disabled when this screen was
        // last left.
        buttonHome.enable();
        buttonUnlock.enable();
        buttonStart.enable();
        
        // Both are hidden, then exactly one is shown for the selected character;
        // selectedCharacterIndex keeps its value across visits.
        buttonStart.hide();
        buttonUnlock.hide();
        
        if (game.getCharacterList().get(selectedCharacterIndex).isLocked()) {
            buttonUnlock.show();
        } else {
            buttonStart.show();
        }
        
        transition.startUncover();
        
        // The grid is recomputed here as well, so positions are right even without a resize since
        // the last visit.
        adjustGrid();
    }
    
    public void changeCoinText(int numberOfCoins) {
        coinText.setText("COINS: " + numberOfCoins);
    }
    
    public void changePriceText(int price) {
        // A price of zero shows no text instead of "0 COINS".
        if (price == 0) {
            priceText.setText("");
        } else {
            priceText.setText(price + " COINS");
        }
    }
     
    // ==================
    //    RESIZE
    // ==================
    @Override
    public void resize(int width, int height) {
        
        // Layout reads the game's screen bounds and ignores the width and height arguments.
        transition.resize();
        adjustGrid();
        
        // The title is centred horizontally, 100 units below the top of the bounds height.
        title.x = game.getScreenBounds().getWidth() / 2.0f;
        title.y = game.getScreenBounds().getHeight() - 100;
        
        // Start and unlock share one spot; the show and hide calls keep only one of them visible.
        buttonStart.setXY(fromCenterH(0), fromBottom(150));
        buttonUnlock.setXY(fromCenterH(0), fromBottom(150));
        buttonHome.setXY(fromLeft(80), fromTop(70));
        
        priceText.x = fromCenterH(0);
        priceText.y = fromBottom(100);
        
        coinText.x = fromRight(40);
        coinText.y = fromTop(40);
    }
    
    // Adapts character grid to current screen size
    private void adjustGrid() {
        
        float screenHeight = game.getScreenBounds().getHeight();
        float screenWidth = game.getScreenBounds().getWidth();
        
        // Centres the grid: with width 1280, 6 columns and gap 180, left = (1280 - 1080) / 2 =
        // 100.
        float left = (screenWidth - gridCols * gridColGap) / 2.0f;
        
        Array<GameCharacter> charList = game.getCharacterList();
        for (int i = 0; i < charList.size; i++) {            
            // Example: index 7 sits in column 1, row 1, so x = 180 + 100 + 90 = 370, and with
            // height 720, y = 720 - 160 - 250 = 310.
            charList.get(i).setX((i % gridCols) * gridColGap + left + gridColGap / 2.0f);
            charList.get(i).setY(screenHeight - MathUtils.floor(i / gridCols) * gridRowGap - gridOffsetTop);
        }
    }
    
    // ==================
    //     UPDATE
    // ==================
    @Override
    public void update(float delta) {
        
        super.update(delta);
        transition.update(delta);
        
        // The circle turns by -0.5 degrees per frame; the step does not depend on delta.
        if (selectionCircleRotation < 360) {
            selectionCircleRotation -= 0.5f;
        } else {
            selectionCircleRotation = 0;
        }
        
        // Also per frame: at 0.05 radians per frame the sine completes one cycle in about 126
        // frames.
        wiggleClock += 0.05;
        wiggleSine = MathUtils.sin(wiggleClock) * wiggleAmplitudo;
        
        // Update particles
        for (SimpleParticle particle : particleList) {
            particle.update(delta);
        }
    }
    
    // ==================
    //       DRAW
    // ==================
    private void drawSelectionCircle() {
        
        SpriteBatch batch = game.getGameBatch();
        
        // The circle is centred on the selected character, with its origin in its middle so the
        // rotation spins it in place.
        TextureRegion sc = game.getAtlasRegion("uiAtlas", "selectionCircle");
        float scW = sc.getRegionWidth();
        float scH = sc.getRegionHeight();
        float scOX = scW * 0.5f;
        float scOY = scH * 0.5f;
        float scX = game.getCharacterList().get(selectedCharacterIndex).getX() - scOX;
        float scY = game.getCharacterList().get(selectedCharacterIndex).getY() - scOY;
        batch.draw(sc, scX, scY, 
                scOX, scOY, 
                scW, scH, 
                1.0f, 1.0f, 
                selectionCircleRotation);
    }
    
    private void drawCharacters() {
        
        SpriteBatch batch = game.getGameBatch();
        
        for (GameCharacter g : game.getCharacterList()) {
            
            // The texture is looked up every frame by the character's graphic name in the profile
            // atlas.
            TextureRegion cg = game.getAtlasRegion("profileAtlas", g.getGraphicName());
            float cgW = cg.getRegionWidth();
            float cgH = cg.getRegionHeight();
            float cgOX = cgW * 0.5f;
            float cgOY = cgH * 0.5f;
            float cgX = g.getX() - cgOX;
            float cgY = g.getY() - cgOY;
            
            // If character is locked, draw a black silhouette
            if (g.isLocked()) {
                
                // setShader flushes pending sprites, so only this draw uses the silhouette;
                // resetting it to null restores the default shader for everything drawn after.
                batch.setShader(silhouetteShader);
                batch.draw(cg, cgX, cgY, 
                    cgOX, cgOY, 
                    cgW, cgH, 
                    1.0f, 1.0f, 0);
                batch.setShader(null);
            } else {
                
                // Only the selected unlocked character is enlarged by 1.3 and rotated by
                // wiggleSine; locked ones stay plain silhouettes even when selected.
                if (game.getCharacterList().get(selectedCharacterIndex) == g) {
                    batch.draw(cg, cgX, cgY, 
                    cgOX, cgOY, 
                    cgW, cgH, 
                    1.3f, 1.3f, wiggleSine);
                } else {
                    batch.draw(cg, cgX, cgY, 
                    cgOX, cgOY, 
                    cgW, cgH, 
                    1.0f, 1.0f, 0);
                }
            }
        }
    }

    @Override
    public void draw() {
        
        SpriteBatch gb = game.getGameBatch();
        
        // Clears to the background colour each frame before anything is drawn.
        Gdx.gl.glClearColor(bgColor.x , bgColor.y, bgColor.z, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Uses the camera projection, so drawing works in the same world coordinates as touch
        // handling.
        gb.setProjectionMatrix(game.getGameCam().combined);
        
        gb.begin();
        
        // Draw circle
        drawSelectionCircle();
        
        // Draw characters
        drawCharacters();
        
        // Draw title
        TextureRegion tr1 = game.getAtlasRegion("uiAtlas", "titleSelectCharacter");
        // Centres the title texture on the title point.
        gb.draw(tr1, title.x - tr1.getRegionWidth() / 2, title.y - tr1.getRegionHeight() / 2);
        
        //Draw buttons
        buttonUnlock.draw(gb);
        buttonHome.draw(gb);
        priceText.draw(gb);
        buttonStart.draw(gb);
        
        // Draw particles
        for (SimpleParticle particle : particleList) {
            particle.draw(gb);
        }
        
        //Draw UI
        coinText.draw(gb);
        
        // Drawn last inside the batch, so the transition covers everything else.
        transition.draw(gb);
        gb.end();
    }

    @Override
    public void dispose() {
        super.dispose();
        // The shader is released after the base class has disposed its own resources.
        silhouetteShader.dispose();
    }

}
