/*
 * Base for short pooled effects that play a non-looping frame animation once. A subclass builds
 * frames and animation; the owner sets screen, pool and list, then calls init, and update and draw
 * each frame. update adds deltaTime to the clock and, once the animation has finished, removes the
 * effect from its list and frees it to the pool, which calls reset.
 */
package com.renvivex.flapblaster.fx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.screens.ScreenBase;

public abstract class AnimatedFx implements Pool.Poolable {

    protected GameApp game;
    protected ScreenBase screen;
    protected Pool objectPool;

    protected Animation<TextureRegion> animation;
    protected TextureRegion[] frames;
    protected Array objectList;

    protected float rotation = 0;
    
    protected float x = 0;
    protected float y = 0;
    protected float scale = 1;
    protected float anchorX = 0;
    protected float anchorY = 0;
    
    protected float animationClock = 0;

    public AnimatedFx(GameApp game) {
        this.game = game;
    }

    public void init(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Clears only the position and clock; rotation and scale keep their values until a subclass
     * init sets them.
     */
    @Override
    public void reset() {
        this.x = 0;
        this.y = 0;
        this.animationClock = 0;
    }

    public void setScreen(ScreenBase screen) {
        this.screen = screen;
    }

    public void setObjectPool(Pool pool) {
        this.objectPool = pool;
    }

    public void setObjectList(Array list) {
        this.objectList = list;
    }
    
    /**
     * Needs animation set by the subclass, and pool and list set, before the animation ends.
     */
    public void update(float deltaTime) {
        
        // Increment the animation clock
        animationClock += deltaTime;

        // Return to object pool when done
        if(animation.isAnimationFinished(animationClock)) {
            this.recycle();
        }
    }

    public void draw(SpriteBatch batch) {
    }

    public void recycle() {
        // Removal compares by identity, so only this instance leaves the list.
        objectList.removeValue(this, true);
        objectPool.free(this);
    }
}
