/*
 * A meteor enemy that init() places just above the top of the screen at a random x and aims once
 * at the player's center. For 120 updates it stays still while its aiming line widens. It then
 * flies straight along that line, shedding fire particles, until it leaves the screen, reaches the
 * ground and leaves a crater, or is hit by the player, a bullet or a bomb. Every one of those
 * endings calls recycle(). Movement is per update call, not scaled by delta.
 */
package com.renvivex.flapblaster.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class Meteor extends GameObject {

	/**
	 * The player's center, captured once in init; the meteor does not follow the player
	 * afterwards.
	 */
	private float targetX = 0;
	private float targetY = 0;
	/**
	 * Heading in radians from the spawn point to the target, used for both the velocity and the
	 * drawn line.
	 */
	private float angle = 0;
	/**
	 * Distance moved per update call.
	 */
	private float speed = 20;
	/**
	 * Gains 0.6 per moving frame and fires the trail once it reaches 1: 0 → 0.6 → 1.2 → spawn,
	 * which is every third frame.
	 */
	private float fireClock = 0;
	/**
	 * Remaining warning frames before the meteor starts moving.
	 */
	private int waitTime = 0;
	/**
	 * Thickness of the aiming line while waiting; it grows 0.2 per frame, so it reaches about 24
	 * after 120 frames.
	 */
	private float lineWidth = 0;

	public Meteor(GameApp game) {
		super(game);

		width = 60;
		height = 60;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "meteor"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	public void init(Player player) {
		game.playSound("meteorFall");
		// A random x anywhere across the visible width.
		this.x = MathUtils.random(game.getScreenBounds().x,
				game.getScreenBounds().x + game.getScreenBounds().getWidth());
		// Adds the sprite height plus 10 above the top edge so the meteor first appears fully off
		// screen.
		this.y = game.getScreenBounds().y
				+ game.getScreenBounds().getHeight() + graphic.getRegionHeight()
				+ 10; // start above the top of the screen
		setCenter(x, y);
		targetX = player.getCenterX();
		targetY = player.getCenterY();

		float deltX = targetX - x;
		float deltY = targetY - y;
		// The aim uses x and y as they stand after setCenter. Because the meteor starts above the
		// player, deltY is normally negative and the flight heads downward.
		angle = MathUtils.atan2(deltY, deltX);

		// For example, at an angle of -90° the velocity is (0, -20): straight down at 20 per
		// frame.
		velocity.x = speed * MathUtils.cos(angle);
		velocity.y = speed * MathUtils.sin(angle);

		graphic.setCenter(getCenterX(), getCenterY());

		// Resetting both waiting values makes a reused meteor repeat the full warning phase.
		waitTime = 120;
		lineWidth = 0;
	}
	
	@Override
	public void reset() {
		super.reset();
		// Zeroed after super.reset() so the meteor does not spin.
		rotationSpeed = 0;
	}

	// ////////////////////
	// GAME LOOP METHODS
	// ////////////////////
	@Override
	public void update(float delta) {
		// While waiting, there is no movement and no bounds check; only the line widens.
		if (waitTime > 0) {
			waitTime--;
			lineWidth+=0.2;
		} else {
			// check bounds against the screen
			if (velocity.x < 0 && x + width < game.getScreenBounds().x)
				recycle();
			if (velocity.x > 0
					&& x > game.getScreenBounds().x
							+ game.getScreenBounds().width)
				recycle();
			if (velocity.y > 0
					&& y > game.getScreenBounds().y
							+ game.getScreenBounds().height)
				recycle();
			// Falling below the ground line ends in hitGround rather than a silent recycle. Bounds
			// are tested on the position from before this frame's move.
			if (velocity.y < 0 && y < game.getScreenBounds().y + game.GROUND_HEIGHT)
				hitGround();

			// update Position
			x += velocity.x;
			y += velocity.y;

			if (fireClock < 1) {
				fireClock += 0.6;
			} else { // release the trail
				fireClock = 0;

				// Five particles per release, sized 3, 3, 2, 2 and 1, all at the center.
				screen.createRocketFire(getCenterX(), getCenterY(), 3);
				screen.createRocketFire(getCenterX(), getCenterY(), 3);

				screen.createRocketFire(getCenterX(), getCenterY(), 2);
				screen.createRocketFire(getCenterX(), getCenterY(), 2);

				screen.createRocketFire(getCenterX(), getCenterY(), 1);
			}
		}
		// Runs in both phases so the sprite follows the object even before it moves.
		graphic.setCenter(getCenterX(), getCenterY());
	}

	/**
	 * A ground impact gets a larger explosion (scale 2) and a stronger shake (40) than the other
	 * endings, plus seven dust puffs within ±40 and a crater.
	 */
	private void hitGround() {
		game.playSound("explosion");
		game.shakeCamera(40);
		screen.createExplosion(getCenterX(), getCenterY(), 2f);
		for (int i = 0; i < 7; i++) {
			screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40),
					getCenterY() + MathUtils.random(-40, 40));
		}
		screen.createGroundHole(getCenterX(), getCenterY(), 1.9f);
		recycle();
	}

	@Override
	public void hitPlayer(Player player) {
		// Hitting the player awards no score or coins.
		game.playSound("explosion");
		screen.createExplosion(getCenterX(), getCenterY(), 1);
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-28, 28),
					getCenterY() + MathUtils.random(-28, 28));
		}
		game.shakeCamera(30);
		recycle();
	}

	// ////////////////////
	// DRAW METHOD
	// ////////////////////
	@Override
	public void draw(SpriteBatch batch) {
		// draw the line of sight, then the meteor
		TextureRegion tr = game.getAtlasRegion("gameAtlas", "line");
		// The line is 2 thick in flight; while waiting it uses the growing width as a warning.
		float lw = 2;
		if (waitTime > 0)
			lw = lineWidth;
		// batch.draw takes degrees, while angle is stored in radians.
		float rotation = angle * MathUtils.radiansToDegrees;
		// A 1500-long strip starts at the center and rotates about its left-middle point (0,
		// lw/2), so it points along the flight path.
		batch.draw(tr, getCenterX(), getCenterY(), 0, lw * 0.5f, 1500, lw, 1,
				1, rotation);

		// The meteor sprite is drawn after the line so it covers the line's start.
		super.draw(batch);
	}

	@Override
	public void hitBullet(GameObject bullet) {
		screen.haltASplitSeconds();
		game.playSound("explosion");
		// A bullet kill is worth 70, twice the bomb score. It drops five coins: one at the center
		// and four scattered within ±20.
		screen.addScore(70);
		screen.createCoin(getCenterX(), getCenterY());
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		screen.createExplosion(getCenterX(), getCenterY(), 1);
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-28, 28),
					getCenterY() + MathUtils.random(-28, 28));
		}
		game.shakeCamera(30);
		recycle();		
	}

	@Override
	public void bombed() {
		// A bomb kill is worth 35 and drops two coins. There is no sound, pause or camera shake.
		screen.addScore(35);
		screen.createExplosion(getCenterX(), getCenterY(), 1);
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		screen.createCoin(getCenterX() + MathUtils.random(-20, 20), getCenterY() + MathUtils.random(-20, 20));
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-28, 28),
					getCenterY() + MathUtils.random(-28, 28));
		}
		recycle();		
	}

}
