/*
 * Pickup that moves at a random constant velocity each update and recycles itself once it has
 * passed fully beyond the screen edge it is heading toward. On touching the player it plays a
 * sound, launches a flying clone and a splash from its centre, adds one coin, shakes the camera
 * and recycles.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

/**
 * Collectable coin.
 * After spawning it may move in any direction. 
 * When off screen it is despawned.
 *
 */
public class Coin extends GameObject {

	
	
	
	/** Constructor. */
	public Coin(GameApp game) {
		super(game);
		width = 36;
		height = 36;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "coin"));
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);
	}
	
	
	/** Initializer. */
	public void init(float x, float y) {

		// Each axis gets a speed between -2 and 2 units per update, and delta is not used.
		velocity.x = MathUtils.random(-2f, 2f);
		velocity.y = MathUtils.random(-2f, 2f);

		setCenter(x, y);
		graphic.setCenter(getCenterX(), getCenterY());
	}
	
	
	
	/** Update. */
	@Override
	public void update(float delta) {
		
		// Each check tests only the edge the coin moves toward, so a coin that starts off screen
		// but heads inward is kept.
		if (velocity.x < 0 && x + width < game.getScreenBounds().x) {
			recycle();
		}
		if (velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width) {
			recycle();
		}
		if (velocity.y < 0 && y + height < game.getScreenBounds().y) {
			recycle();
		}
		if (velocity.y > 0 && y > game.getScreenBounds().y + game.getScreenBounds().height) {
			recycle();
		}
		
		
		
		x += velocity.x;
		y += velocity.y;
	
		graphic.setCenter(getCenterX(), getCenterY());
	}



	@Override
	public void hitPlayer(Player player) {
		game.playSound("coinPick");
		// The clone starts at the coin's centre with zero delay, so it begins flying on its next
		// update.
		screen.createCoinClone(getCenterX(), getCenterY(), 0);
		screen.createCoinSplash(getCenterX(), getCenterY());
		screen.addCoin(1);
		game.shakeCamera(10);
		recycle();
	}
	

	
	


	
}
