/*
 * A drifting, spinning rock obstacle with two ways to start. The no-argument init spawns it just
 * beyond a random side edge at a random height, moving horizontally inward. init(x, y) places it
 * at a given point with a random drift on both axes. update recycles it once it has passed out of
 * the screen in its direction of travel, then moves and spins it. The collision handlers give
 * score, coins and explosions, then recycle it.
 */
package com.renvivex.flapblaster.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class SmallRock extends GameObject {

    public SmallRock(GameApp game) {
        super(game);
        this.width = 48;
        this.height = 48;

        this.graphic = new Sprite(game.getAtlasRegion("gameAtlas", "rockSmall"));
        graphic.setOrigin(graphic.getWidth()/2f, graphic.getHeight()/2f);
    }

    /**
     * Overloaded init at a given position, drifting in a random direction.
     */
    public void init(float x, float y) {
        // Each axis gets a speed between -2 and 2 pixels per update, so the rock may drift any way
        // or nearly stand still.
        super.velocity.x = MathUtils.random(-2f, 2f);
        super.velocity.y = MathUtils.random(-2f, 2f);
        super.setCenter(x, y);
        graphic.setCenter(this.getCenterX(), this.getCenterY());
        
        super.rotationSpeed = MathUtils.random(-1f, 1f);
    }
    
    @Override
    public void init() {
        // Start off screen
        float halfScreen = game.getScreenBounds().width/2f;
        float sign = MathUtils.randomSign();
        // Same edge placement as the rocket: sign 1 puts the centre one sprite width left of the
        // screen, and sign -1 one sprite width past the right edge. The velocity below uses the
        // same sign, so the rock always moves inward.
        float xPos = game.getScreenBounds().x + halfScreen - ((graphic.getWidth() + halfScreen) * sign);
        // The height is random, from 100 up to 150 below the top of the screen bounds.
        float yPos = MathUtils.random(100f, game.getScreenBounds().y + game.getScreenBounds().height - 150f);
        velocity.x = MathUtils.random(1.5f, 3.5f)*sign;
        velocity.y = 0;
        super.setCenter(xPos, yPos);
        graphic.setCenter(this.getCenterX(), this.getCenterY());
        
        // Set rotation on init.
        super.rotationSpeed = MathUtils.random(-1f, 1f);
    }

    @Override
    public void reset() {
        super.reset();
        // Clears the spin after the base reset; each init sets a new spin speed.
        super.rotationSpeed = 0;
    }
    
    @Override
    public void update(float deltaTime) {
        // Recycle if off screen-left
        if(velocity.x < 0 && this.x + width < game.getScreenBounds().x) {
            this.recycle();
        }
        // Recycle if off screen-right
        if(velocity.x > 0 && this.x > game.getScreenBounds().x + game.getScreenBounds().width) {
            this.recycle();
        }
        // Recycle if off screen-bottom
        if(velocity.y < 0 && this.y + height < game.getScreenBounds().y) {
            this.recycle();
        }
        // Recycle if off screen-top
        if(velocity.y > 0 && this.y > game.getScreenBounds().y + game.getScreenBounds().height) {
            this.recycle();
        }
        
        // Move it
        super.x += velocity.x;
        super.y += velocity.y;

        // Rotation changes by up to 1 degree per update in either direction; the sprite is then
        // re-centred on the moved position.
        rotation += rotationSpeed;
        graphic.setRotation(rotation);
        graphic.setCenter(this.getCenterX(), this.getCenterY());
    }
    
    // -------------------- COLLISIONS --------------------

    /**
     * Bullet Collisions
     */
    @Override
    public void hitBullet(GameObject go) {

        screen.haltASplitSeconds();
        
        // Noise...
        game.playSound("explosion");

        screen.addScore(10);
        
        // Two coins drop at the same point.
        screen.createCoin(getCenterX(), this.getCenterY());
        screen.createCoin(getCenterX(), this.getCenterY());
        
        screen.createExplosion(getCenterX(), this.getCenterY(), 1f);
        for(int i=0; i<10; i++) {
            // The effects are smaller than the rocket's: explosion scale 1 and dust within 28
            // pixels.
            screen.createExplosionDust(getCenterX() + MathUtils.random(-28, 28), getCenterY() + MathUtils.random(-28, 28));
        }
        
        game.shakeCamera(30);
        
        // Time to recycle.
        this.recycle();
    }

    /**
     * Player Collisions
     */
    @Override
    public void hitPlayer(Player player) {
        // Noise...
        game.playSound("explosion");

        screen.createExplosion(getCenterX(), this.getCenterY(), 1f);
        for(int i=0; i<10; i++) {
            screen.createExplosionDust(getCenterX() + MathUtils.random(-28, 28), getCenterY() + MathUtils.random(-28, 28));
        }
        
        game.shakeCamera(30);
        
        // Time to recycle.
        this.recycle();
    }
    
    /**
     * Bombing gives half the bullet score and one coin, with no sound or shake.
     */
    @Override
    public void bombed() {
        // Add some score
        screen.addScore(5);
        
        // Exploding
        screen.createExplosion(getCenterX(), this.getCenterY(), 1f);
        screen.createCoin(getCenterX(), this.getCenterY());
        for(int i=0; i<10; i++) {
            screen.createExplosionDust(getCenterX() + MathUtils.random(-28, 28), getCenterY() + MathUtils.random(-28, 28));
        }

        this.recycle();
    }
}
