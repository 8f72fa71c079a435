/*
 * A coin pickup splash of five frames at 0.05 s each, so it finishes 0.25 s after init and is
 * recycled. Each init turns it by a random whole angle from 0 to 90 degrees, and draw centres each
 * frame on the init point.
 */
package com.renvivex.flapblaster.fx;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class CoinSplash extends AnimatedFx {

    public CoinSplash(GameApp game) {
        super(game);
        this.anchorX = 0.5f;
        this.anchorY = 0.5f;
        
        this.frames = new TextureRegion[5];
        this.frames[0] = game.getAtlasRegion("gameAtlas", "coinSplash1");
        this.frames[1] = game.getAtlasRegion("gameAtlas", "coinSplash2");
        this.frames[2] = game.getAtlasRegion("gameAtlas", "coinSplash3");
        this.frames[3] = game.getAtlasRegion("gameAtlas", "coinSplash4");
        this.frames[4] = game.getAtlasRegion("gameAtlas", "coinSplash5");
        
        this.animation = new Animation<>(0.05f, frames);
    }

    @Override
    public void init(float x, float y) {
        super.init(x, y);

        // The int overload gives a whole number of degrees, inclusive of both ends.
        this.rotation = MathUtils.random(0, 90);
    }

    @Override
    public void draw(SpriteBatch batch) {
        
        TextureRegion tr = animation.getKeyFrame(this.animationClock, false);
        float width = tr.getRegionWidth();
        float height = tr.getRegionHeight();
        // Anchors of 0.5 make (x, y) the frame centre: a 64 by 64 frame at (200, 100) is drawn
        // from (168, 68), and rotation pivots around (200, 100).
        float origX = width*this.anchorX;
        float origY = height*this.anchorY;
        
        float posX = this.x - origX;
        float posY = this.y - origY;
        
        // This class never sets scale, so the draw uses the field's value, 1 unless changed.
        batch.draw(tr, posX, posY, origX, origY, width, height, scale, scale, this.rotation);
    }

    @Override
    public void reset() {
        super.reset();
    }

}
