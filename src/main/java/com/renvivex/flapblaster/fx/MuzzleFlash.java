/*
 * A muzzle flash of five frames at 0.02 s each, so it is gone 0.1 s after init, faster than the
 * other effects. Its init takes a rotation, which draw uses to turn the frame about the middle of
 * its left edge.
 */
package com.renvivex.flapblaster.fx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renvivex.flapblaster.GameApp;

public class MuzzleFlash extends AnimatedFx {

    public MuzzleFlash(GameApp game) {
        super(game);
        this.anchorX = 0;
        // Anchor (0, 0.5) puts (x, y) at the middle of the frame's left edge: a 40 by 20 frame at
        // (100, 50) is drawn from (100, 40), and rotating swings it around that point.
        this.anchorY = 0.5f;
        
        this.frames = new TextureRegion[5];
        this.frames[0] = game.getAtlasRegion("gameAtlas", "muzzleFlash1");
        this.frames[1] = game.getAtlasRegion("gameAtlas", "muzzleFlash2");
        this.frames[2] = game.getAtlasRegion("gameAtlas", "muzzleFlash3");
        this.frames[3] = game.getAtlasRegion("gameAtlas", "muzzleFlash4");
        this.frames[4] = game.getAtlasRegion("gameAtlas", "muzzleFlash5");
        
        this.animation = new Animation<>(0.02f, frames);
    }

    public void init(float x, float y, float rotation) {
        super.init(x, y);
        
        this.rotation = rotation;
    }

    @Override
    public void draw(SpriteBatch batch) {
        
        TextureRegion tr = animation.getKeyFrame(this.animationClock, false);
        float width = tr.getRegionWidth();
        float height = tr.getRegionHeight();
        float origX = width*this.anchorX;
        float origY = height*this.anchorY;
        
        float posX = this.x - origX;
        float posY = this.y - origY;
        
        // Because the pivot is the left-middle point, the flash always stays attached to the init
        // position whatever the rotation.
        batch.draw(tr, posX, posY, origX, origY, width, height, scale, scale, this.rotation);
    }

    @Override
    public void reset() {
        super.reset();
    }

}
