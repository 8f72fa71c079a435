/*
 * A pooled enemy that, after a warning phase, flies horizontally across the screen at the player's
 * height. init places it just beyond a randomly chosen side edge, starts a looping alert if sound
 * is on, and sets a 120-update countdown during which draw shows a blinking warning near the edge
 * it will come from. When the countdown reaches zero, update plays the launch sound, stops the
 * alert, then moves the rocket and spawns exhaust behind it each update until it leaves the screen
 * or is hit. recycle stops the alert through the id kept from init.
 */
package com.renvivex.flapblaster.enemies;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class Rocket extends GameObject {

    private Sound alertSound;
    /**
     * Identifies the looping alert instance so that justLaunched and recycle stop that instance
     * and not every alert sound.
     */
    private long alertSoundId;
    private TextureRegion warning1;
    private TextureRegion warning2;
    
    /**
     * False from init until the first update after the countdown, so the launch step runs once per
     * init.
     */
    private boolean hasLaunched;
    /**
     * Grows by 0.4 on each update after launch; update uses it to space out the exhaust puffs.
     */
    private float fireClock = 0;
    private int sign = 1;
    /**
     * Pixels moved per update call; update does not scale it by deltaTime.
     */
    private float speed = 9f;
    /**
     * Counts update calls, not seconds, before launch.
     */
    private int waitTime = 0;
    private Vector2 warningPos = new Vector2();
    private TextureRegion warningSign;
    
    public Rocket(GameApp game) {
        super(game);
        this.width = 74;
        this.height = 30;

        this.graphic = new Sprite(game.getAtlasRegion("gameAtlas", "rocket"));
        graphic.setOrigin(graphic.getWidth()/2f, graphic.getHeight()/2f);
        
        this.warning1 = game.getAtlasRegion("gameAtlas", "warning1");
        this.warning2 = game.getAtlasRegion("gameAtlas", "warning2");
    }

    public void init(Player player) {
        // Start the alert noise
        if(game.isSoundEnabled()) {
            alertSoundId = game.getSound("alert").play();
            game.getSound("alert").setLooping(alertSoundId, true);
        }
        
        hasLaunched = false;
        // Start some distance away and approach player.
        float halfScreen = game.getScreenBounds().width/2f;
        sign = MathUtils.randomSign();
        // The value is used as the centre. With sign 1 it is bounds.x minus the sprite width, left
        // of the screen, and the rocket moves right. With sign -1 it is bounds.x plus the screen
        // width plus the sprite width, right of the screen, and it moves left.
        float x = game.getScreenBounds().x + halfScreen - (sign * ((graphic.getWidth() + halfScreen)));
        float y = player.getCenterY();
        super.setCenter(x, y);

        // Reset the fire clock
        fireClock = 0f;
        
        // Set the velocity
        velocity.x = sign * speed;

        // Give the sprite the correct facing (direction)
        graphic.setScale(sign, 1);
        
        // Show some warning first
        waitTime = 120;
        warningSign = warning1;
        // The warning sits 50 pixels inside the entry edge at the rocket's height: for a screen
        // 800 wide starting at x 0, sign 1 gives x 50 and sign -1 gives x 750.
        this.warningPos.set(game.getScreenBounds().x + halfScreen - (sign * (halfScreen-50)), getCenterY());

        // Syncs the sprite to the new centre so the first draw is not at a stale position.
        graphic.setCenter(getCenterX(), getCenterY());
    }
    
    /**
     * Called once by update when the countdown ends, so the looping warning noise stops exactly at
     * launch.
     */
    private void justLaunched() {
        // Launching sound
        game.playSound("rocketLaunch");

        game.getSound("alert").stop(alertSoundId);
    }
    
    @Override
    public void update(float deltaTime) {
        
        // While counting down, the rocket neither moves nor fires; only the warning blink and the
        // sprite jitter below run.
        if(waitTime > 0) {
            waitTime--;
        } else {
            
            if(!hasLaunched) {
                justLaunched();
                hasLaunched = true;
            }
            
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

            // Fire
            if(fireClock<1f) {
                // Starting from 0, the clock reads about 0.4, 0.8 and 1.2 after three updates, so
                // the fourth takes the else branch: exhaust is spawned on every fourth update.
                fireClock += 0.4;
            } else {
                fireClock = 0;
                // Exhaust spawns 30 pixels behind the centre, on the side opposite the travel
                // direction given by sign, as three puffs with the arguments 3, 2 and 1.
                this.screen.createRocketFire(this.getCenterX() - (sign*30), this.getCenterY(), 3);
                this.screen.createRocketFire(this.getCenterX() - (sign*30), this.getCenterY(), 2);
                this.screen.createRocketFire(this.getCenterX() - (sign*30), this.getCenterY(), 1);
            }
        }
        
        // The warning swaps images whenever waitTime is a multiple of 3, so every third update
        // during the countdown. After launch waitTime stays 0 and it swaps every update, but draw
        // no longer shows it.
        if(waitTime%3 == 0) {
            if(warningSign == warning1) {
                warningSign = warning2;
            } else {
                warningSign = warning1;
            }
        }
        
        // Only the sprite gets a random vertical offset of up to 2 pixels each update, so the
        // rocket looks shaky while its collision position is unchanged.
        graphic.setCenter(this.getCenterX(), this.getCenterY() + MathUtils.random(-2f, 2f));
    }

    /**
     * Return to the object pool, and remove from master list.
     */
    @Override
    public void recycle() {
        super.recycle();
        
        // Also runs for a rocket recycled before launch, so the alert loop does not keep playing.
        game.getSound("alert").stop(alertSoundId);
    }
    
    @Override
    public void draw(SpriteBatch batch) {
        // The warning is drawn only during the countdown, centred on warningPos.
        if(waitTime > 0) {
        float x = warningPos.x - warningSign.getRegionWidth()*0.5f;
        float y = warningPos.y - warningSign.getRegionHeight()*0.5f;
        batch.draw(this.warningSign, x, y);
        }
        super.draw(batch);
    }
    
    // -------------------- COLLISIONS --------------------
    
    /**
     * Bullet Collisions
     */
    @Override
    public void hitBullet(GameObject go) {

        // Noise...
        game.playSound("explosion");

        screen.haltASplitSeconds();
        screen.addScore(40);
        // Four coins lie in a row 15 pixels apart, from 30 left of the centre to 15 right of it.
        screen.createCoin(getCenterX()-30, getCenterY());
        screen.createCoin(getCenterX()-15, getCenterY());
        screen.createCoin(getCenterX(), getCenterY());
        screen.createCoin(getCenterX()+15, getCenterY());
        screen.createExplosion(getCenterX(), this.getCenterY(), 1.5f);
        // Ten dust puffs land at random offsets within 40 pixels of the centre on each axis.
        for(int i=0; i<10; i++) {
            screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
        }
        
        game.shakeCamera(40);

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

        // Same explosion effects as a bullet hit, but with no score, coins or halt.
        screen.createExplosion(getCenterX(), this.getCenterY(), 1.5f);
        for(int i=0; i<10; i++) {
            screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
        }
        
        game.shakeCamera(40);
        
        // Time to recycle.
        this.recycle();
    }
    
    
    /**
     * A bomb kill gives half the bullet score and one coin, with no sound or camera shake.
     */
    @Override
    public void bombed() {
        // Add some score
        screen.addScore(20);

        // Cash dropping
        screen.createCoin(getCenterX(), this.getCenterY());

        // Exploding
        screen.createExplosion(getCenterX(), this.getCenterY(), 1.5f);
        for(int i=0; i<10; i++) {
            screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
        }

        this.recycle();
    }
}
