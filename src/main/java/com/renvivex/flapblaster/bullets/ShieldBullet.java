/*
 * Circles a player instead of flying. init stores the player and a start angle in degrees. Each
 * update advances the angle, counts down the shield timer and shrinks the orbit near the end of
 * that timer, then sets the centre from the player's current centre.
 */
package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Player;

public class ShieldBullet extends GameObject
{
	private Player player;
	
	private final float REVOLUTION_RADIUS_MAX = 170;
	/**
	 * This is 5 degrees in radians, so one full orbit takes 72 updates.
	 */
	private final float REVOLUTION_SPEED = 0.08726646f;
	private final float REV_RADIUS_DECREMENT = 2;
	private final int SHIELD_TIME = 600;
	private int shieldClock = 0;
	
	private float angleRadians = 0;
	private float revRadius = REVOLUTION_RADIUS_MAX;
	
	public ShieldBullet(GameApp game_)
	{
		super(game_);

		width = 20;
		height = 20;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletShield"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(Player player_, float startAngle_)
	{
		// update reads this player's centre on every call, so init must run before the first
		// update.
		player = player_;
		super.init();

		setCenter(x, y);
		
		angleRadians = startAngle_ * MathUtils.degreesToRadians;

		shieldClock = SHIELD_TIME;

		graphic.setCenter(getCenterX(), getCenterY());
		
		revRadius = REVOLUTION_RADIUS_MAX;
	}

	// Circle around the player
	public void update(float delta_)
	{
		// Speed in radians
		angleRadians += REVOLUTION_SPEED;
		
		// Check the timer
		if ( shieldClock > 0 )
		{
			shieldClock--;
			// Shrinking starts once the clock drops to 39. Over the last 40 decrements the radius
			// falls by 80, from 170 to 90, and it stays there once the clock reaches 0.
			if (shieldClock < 40)
				if (revRadius > 0)
					revRadius -= REV_RADIUS_DECREMENT;
		}
		
		// Circling motion!
		float xCircle = revRadius * MathUtils.cos(angleRadians) + player.getCenterX();
		// Offsets from the player's centre, so the orbit follows the player as it moves.
		float yCircle = revRadius * MathUtils.sin(angleRadians) + player.getCenterY();
		
		setCenter(xCircle, yCircle);
		
		graphic.setCenter(getCenterX(), getCenterY());
	}
	
}
