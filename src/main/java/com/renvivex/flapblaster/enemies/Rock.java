/*
 * A rock that crosses the screen horizontally at a random height and speed while spinning. It is
 * recycled once past the far edge. A bullet splits it into small rocks, a bomb destroys it for a
 * coin, and it also explodes on hitting the player. Movement is per update call, not scaled by
 * delta.
 */
package com.renvivex.flapblaster.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class Rock extends GameObject {

	public Rock(GameApp game) {
		super(game);
		width = 74;
		height = 74;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "rock"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}
	
	@Override
	public void init() {
		float startX = 0;
		float startY = 0;
		// Half the screen width, the distance from the left edge to the middle.
		float middleZone = game.getScreenBounds().width / 2;
		// sign is +1 or -1; it picks the travel direction and, negated, the side the rock starts
		// from.
		float sign = MathUtils.randomSign(); 

		// start off screen on the side opposite to the direction of travel
		startX = (game.getScreenBounds().x + middleZone)
				- (graphic.getWidth() + middleZone) * sign;

		// set Random Y coordinate
		startY = MathUtils.random(100, game.getScreenBounds().y + game.getScreenBounds().height - 200);
		

		// Between 1.5 and 3.5 per frame in the chosen direction.
		velocity.x = MathUtils.random(1.5f, 3.5f) * sign;
		velocity.y = 0;

		this.setCenter(startX, startY);
		graphic.setCenter(getCenterX(), getCenterY());

		// Random spin of up to one degree per frame either way.
		rotationSpeed = MathUtils.random(-1f, 1f);
	}

	// ////////////////////
	// GAME LOOP METHODS
	// ////////////////////
	@Override
	public void update(float delta) {
		// check bounds against the screen
		if (velocity.x < 0 && x+width < game.getScreenBounds().x) recycle();
		if (velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width) recycle();
		if (velocity.y < 0 && y+height < game.getScreenBounds().y) recycle();
		if (velocity.y > 0 && y > game.getScreenBounds().y + game.getScreenBounds().height) recycle();

		// update Position
		x += velocity.x;
		y += velocity.y;

		// Rotation accumulates without wrapping.
		rotation += rotationSpeed;
		graphic.setRotation(rotation);
		graphic.setCenter(getCenterX(), getCenterY());
	}

	@Override
	public void hitBullet(GameObject bullet) {
		game.playSound("explosion");
		screen.haltASplitSeconds();
		// A bullet kill is worth 30 and breaks the rock into four small rocks at its center
		// instead of dropping coins.
		screen.addScore(30);
		screen.createExplosion(getCenterX(), getCenterY(), 1.5f);
		for (int i=0; i<4; i++) {
			screen.createSmallRock(getCenterX(), getCenterY());
		}
		for (int i=0; i<10; i++) {
			screen.createExplosionDust(getCenterX()+MathUtils.random(-40, 40), getCenterY()+MathUtils.random(-40, 40));
		}
		game.shakeCamera(40);
		recycle();
	}

	@Override
	public void hitPlayer(Player player) {
		// Hitting the player awards no score.
		game.playSound("explosion");
		screen.createExplosion(getCenterX(), getCenterY(), 1.5f);
		for (int i=0; i<10; i++) {
			screen.createExplosionDust(getCenterX()+MathUtils.random(-40, 40), getCenterY()+MathUtils.random(-40, 40));
		}
		game.shakeCamera(40);
		recycle();
	}

	@Override
	public void bombed() {
		// A bomb kill is worth 15 and drops a coin, with a slightly larger explosion (1.7). There
		// is no sound, pause or shake.
		screen.addScore(15);
		screen.createCoin(getCenterX(), getCenterY());
		screen.createExplosion(getCenterX(), getCenterY(), 1.7f);
		for (int i=0; i<10; i++) {
			screen.createExplosionDust(getCenterX()+MathUtils.random(-40, 40), getCenterY()+MathUtils.random(-40, 40));
		}
		recycle();
	}

}
