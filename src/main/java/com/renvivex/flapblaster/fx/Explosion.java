/*
 * An explosion of six frames at 0.05 s each, so it lasts 0.3 s before recycling. Unlike the other
 * effects, its init takes a scale, so enemies can ask for bigger blasts: 1.5 for a rocket and 1
 * for a small rock.
 */
package com.renvivex.flapblaster.fx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.renvivex.flapblaster.GameApp;

public class Explosion extends AnimatedFx {

    public Explosion(GameApp game) {
        super(game);
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        
        this.frames = new TextureRegion[6];
        this.frames[0] = game.getAtlasRegion("gameAtlas", "explode1");
        this.frames[1] = game.getAtlasRegion("gameAtlas", "explode2");
        this.frames[2] = game.getAtlasRegion("gameAtlas", "explode3");
        this.frames[3] = game.getAtlasRegion("gameAtlas", "explode4");
        this.frames[4] = game.getAtlasRegion("gameAtlas", "explode5");
        this.frames[5] = game.getAtlasRegion("gameAtlas", "explode6");
        
        this.animation = new Animation<>(0.05f, frames);
    }

    public void init(float x, float y, float scale) {
        super.init(x, y);
        
        // reset does not clear scale, so every init must pass it.
        this.scale = scale;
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
        
        // Scaling pivots around the centre, so a larger scale grows the blast evenly around (x,
        // y).
        batch.draw(tr, posX, posY, origX, origY, width, height, scale, scale, this.rotation);
    }

    @Override
    public void reset() {
        super.reset();
    }

}
