/*
 * A powerup pickup splash of six frames at 0.05 s each, finishing 0.3 s after init, then recycled.
 * It adds nothing to the base init or reset, and it draws each frame centred on the init point
 * with the field rotation and scale.
 */
package com.renvivex.flapblaster.fx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renvivex.flapblaster.GameApp;

public class PowerupSplash extends AnimatedFx {

    public PowerupSplash(GameApp game) {
        super(game);
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        
        this.frames = new TextureRegion[6];
        this.frames[0] = game.getAtlasRegion("gameAtlas", "powerUpSplash1");
        this.frames[1] = game.getAtlasRegion("gameAtlas", "powerUpSplash2");
        this.frames[2] = game.getAtlasRegion("gameAtlas", "powerUpSplash3");
        this.frames[3] = game.getAtlasRegion("gameAtlas", "powerUpSplash4");
        this.frames[4] = game.getAtlasRegion("gameAtlas", "powerUpSplash5");
        this.frames[5] = game.getAtlasRegion("gameAtlas", "powerUpSplash6");
        
        this.animation = new Animation<>(0.05f, frames);
    }

    @Override
    public void init(float x, float y) {
        super.init(x, y);
    }

    @Override
    public void draw(SpriteBatch batch) {
        
        // With looping off, getKeyFrame returns the last frame once the clock passes the end, so a
        // draw before the recycle still has a valid frame.
        TextureRegion tr = animation.getKeyFrame(this.animationClock, false);
        float width = tr.getRegionWidth();
        float height = tr.getRegionHeight();
        float origX = width*this.anchorX;
        float origY = height*this.anchorY;
        
        // Anchors of 0.5 centre the frame: an 80 by 60 frame at (300, 200) is drawn from (260,
        // 170).
        float posX = this.x - origX;
        float posY = this.y - origY;
        
        batch.draw(tr, posX, posY, origX, origY, width, height, scale, scale, this.rotation);
    }

    @Override
    public void reset() {
        super.reset();
    }

}
