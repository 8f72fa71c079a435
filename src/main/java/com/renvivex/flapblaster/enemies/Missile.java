/*
 * A homing missile. init(x, y, player) starts it facing up; it then climbs straight up, speeding
 * up, for 40 updates. After that it steers toward the player's current center by one degree per
 * update at a constant speed of 4, releasing a fire trail behind it. It is recycled when it leaves
 * the screen or is hit by a bullet, the player or a bomb. Movement is per update call, not scaled
 * by delta.
 */
package com.renvivex.flapblaster.enemies;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class Missile extends GameObject {

	/**
	 * Re-read on every chasing frame. If it is null, steering stops and the last velocity is kept.
	 */
	private Player player;

	/**
	 * Degrees turned per update.
	 */
	private final int TURN_SPEED = 1;
	/**
	 * Caps the climb speed and sets the fixed chase speed.
	 */
	private final int MAX_SPEED = 4;

	// missile states
	private final int STATE_LAUNCHING = 0;
	private final int STATE_CHASING = 1;
	/**
	 * Launch frames remaining before chasing begins.
	 */
	private int stateCounter = 0;

	private int state = STATE_LAUNCHING;
	/**
	 * Heading to the player in degrees, normalised to 0..360.
	 */
	private float targetAngleDeg = 0;

	// for fire trail
	private float fireClock = 0;

	public Missile(GameApp game) {
		super(game);
		width = 74;
		height = 74;

		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "missile"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	public void init(float x, float y, Player player) {
		game.playSound("rocketLaunch");
		this.player = player;
		state = STATE_LAUNCHING;
		stateCounter = 40;
		// 90 degrees points up, matching the launch direction, so chasing starts from an up-facing
		// heading.
		rotation = 90;

		this.velocity.y = 0;
		this.velocity.x = 0;
		this.x = x;
		this.y = y;

		fireClock = 0;

		setCenter(x, y);
		graphic.setCenter(getCenterX(), getCenterY());
	}

	// ////////////////////
	// GAME LOOP METHODS
	// ////////////////////
	@Override
	public void update(float delta) {

		// LAUNCH MISSILE
		if (state == STATE_LAUNCHING) {
			if (stateCounter > 0) {
				stateCounter--;
				if (velocity.y < MAX_SPEED) {
					// Gains 0.08 per frame for 40 frames, reaching 3.2, so the cap of 4 is never
					// reached during launch.
					velocity.y += 0.08;
				}
			} else {
				state = STATE_CHASING;
			}
		}

		// CHASE PLAYER
		if (state == STATE_CHASING) {
			chasePlayer();
		}

		// check bounds against the screen
		if (velocity.x < 0 && x + width < game.getScreenBounds().x)
			recycle();
		if (velocity.x > 0
				&& x > game.getScreenBounds().x + game.getScreenBounds().width)
			recycle();
		// Bounds use the position from before this frame's move, and only the edge the missile is
		// moving toward is tested.
		if (velocity.y < 0 && y + height < game.getScreenBounds().y)
			recycle();
		if (velocity.y > 0
				&& y > game.getScreenBounds().y + game.getScreenBounds().height)
			recycle();

		// update Position
		x += velocity.x;
		y += velocity.y;

		// Rotation changes in whole degrees from 90, so the int cast keeps its value.
		graphic.setRotation((int) rotation);
		graphic.setCenter(getCenterX(), getCenterY());

		// Gains 0.4 per frame: 0 → 0.4 → 0.8 → 1.2 → spawn, which is every fourth frame.
		if (fireClock < 1) {
			fireClock += 0.4;
		} else { // release the trail
			fireClock = 0;
			// Trail particles appear 10 velocity steps behind the center, which is 40 units back
			// at full speed.
			float x = getCenterX() - velocity.x * 10;
			float y = getCenterY() - velocity.y * 10;
			screen.createRocketFire(x, y, 3);
			screen.createRocketFire(x, y, 2);
			screen.createRocketFire(x, y, 1);
		}

	}

	// ///////////////
	// CHASE PLAYER
	// ///////////////
	private void chasePlayer() {
		// rotation bound checking first
		if (rotation >= 360)
			rotation %= 360;
		// Together these fold rotation into [0, 360), for example -1 → 359 and 370 → 10, so it can
		// be compared with targetAngleDeg.
		if (rotation <= -360)
			rotation %= 360;
		if (rotation < 0)
			rotation += 360;

		if (player != null) {
			float deltX = player.getCenterX() - getCenterX();
			float deltY = player.getCenterY() - getCenterY();
			targetAngleDeg = MathUtils.atan2(deltY, deltX)
					* MathUtils.radiansToDegrees;

			if (targetAngleDeg < 0)
				targetAngleDeg += 360;

			// diff is wrapped into [0, 360) so that under 180 means turning up is shorter. For
			// example, rotation 350 and target 10 give -340 → 20, so the heading goes up to 351.
			// Rotation 10 and target 340 give 330, so it goes down to 9.
			float diff = targetAngleDeg - rotation;
			if (diff < 0)
				diff += 360;
			if (diff < 180) {
				rotation += (TURN_SPEED);
			} else
				rotation -= (TURN_SPEED);

			// Velocity is rebuilt from the new heading at full MAX_SPEED each frame, replacing the
			// launch velocity.
			velocity.x = MathUtils.cos(rotation * MathUtils.degreesToRadians)
					* MAX_SPEED;
			velocity.y = MathUtils.sin(rotation * MathUtils.degreesToRadians)
					* MAX_SPEED;
		}
	}

	@Override
	public void hitBullet(GameObject bullet) {
		game.playSound("explosion");
		screen.haltASplitSeconds();
		// A bullet kill is worth 20 and drops two coins at the center.
		screen.addScore(20);
		screen.createCoin(getCenterX(), getCenterY());
		screen.createCoin(getCenterX(), getCenterY());
		screen.createExplosion(getCenterX(), getCenterY(), 1.5f);
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-40, 40),
					getCenterY() + MathUtils.random(-40, 40));
		}
		game.shakeCamera(40);
		recycle();		
	}

	@Override
	public void hitPlayer(Player player) {
		// Hitting the player awards no score or coins.
		game.playSound("explosion");
		screen.createExplosion(getCenterX(), getCenterY(), 1.5f);
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-40, 40),
					getCenterY() + MathUtils.random(-40, 40));
		}
		game.shakeCamera(40);

		recycle();
	}

	@Override
	public void bombed() {
		// A bomb kill is worth 10 and drops one coin. There is no sound, pause or shake.
		screen.addScore(10);
		screen.createCoin(getCenterX(), getCenterY());

		screen.createExplosion(getCenterX(), getCenterY(), 1.5f);
		for (int i = 0; i < 10; i++) {
			screen.createExplosionDust(
					getCenterX() + MathUtils.random(-40, 40),
					getCenterY() + MathUtils.random(-40, 40));
		}
		recycle();
	}

}
