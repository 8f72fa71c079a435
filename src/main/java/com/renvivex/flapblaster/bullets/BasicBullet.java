/*
 * Runs a short-lived bullet that flies straight. init places it and turns a firing angle in
 * degrees into a velocity of 12 units per update. update counts down its life, recycles it past
 * the side or top edges, and sends it to hitGround below the ground line. It then moves the bullet
 * and keeps the sprite on its centre, and hitGround spawns impact effects before recycling.
 */
package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;

public class BasicBullet extends GameObject
{
	/**
	 * Number of updates the bullet lives: after 30 decrements the clock is 0, so the 31st update
	 * recycles it.
	 */
	private final int AGE_MAX = 30;
	private int ageClock = 0;

	public BasicBullet(GameApp game_)
	{
		super(game_);

		width = 20;
		height = 20;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletBasic"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(float xCenter_, float yCenter_, float angle_)
	{
		super.init();

		setCenter(xCenter_, yCenter_);

		// For 90 degrees this gives velocity (0, 12); for 45 degrees it gives about (8.49, 8.49).
		velocity.x = 12 * MathUtils.cos(MathUtils.degreesToRadians * angle_);
		velocity.y = 12 * MathUtils.sin(MathUtils.degreesToRadians * angle_);

		graphic.setCenter(getCenterX(), getCenterY());

		ageClock = AGE_MAX;
	}

	// Movement and bounds checks
	public void update(float delta_)
	{
		// Check the timer
		if ( ageClock > 0 )
			ageClock--;
		else
			recycle();
		
		// Check collision with left or right walls
		if ( velocity.x < 0 && x + width < game.getScreenBounds().x )
			recycle();
		// The left test waits until x + width passes the left bound, so the bullet is fully off
		// screen; this test compares the left corner x with the right bound.
		if ( velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width )
			recycle();

		// Check collision with ceiling or floor
		if ( velocity.y < 0 && y < game.getScreenBounds().y + game.GROUND_HEIGHT )
			hitGround();
		if ( velocity.y > 0 && y > game.getScreenBounds().y + game.getScreenBounds().height )
			recycle();

		// Move in new direction
		x += velocity.x;
		y += velocity.y;
		
		graphic.setRotation(rotation);
		graphic.setCenter(getCenterX(), getCenterY());
	}
	
	public void hitEnemy(GameObject other_)
	{
		recycle();
	}
	
	private void hitGround()
	{
		game.playSound("bulletPop");
		game.shakeCamera(10);
		
		// Explosion at scale 0.4 on the bullet's centre, followed by two dust puffs and a ground
		// hole at scale 0.8.
		screen.createExplosion(getCenterX(), getCenterY(), 0.4f);
		
		for (int i = 0; i < 2; i++)
		{
			screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
		}
		
		
		screen.createGroundHole(getCenterX(), getCenterY(), 0.8f);
		
		recycle();
	}
}
