/*
 * Moves a bullet in a straight line for a fixed life. init centres it, turns a degree angle into a
 * 12-unit-per-update velocity and rotates the sprite to match. update counts down, recycles it
 * past the left, right or top edge, and calls hitGround when it dips below the ground line. It
 * then moves the bullet and re-centres the sprite.
 */
package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;

public class SideBullet extends GameObject
{
	/**
	 * After 40 decrements the clock reaches 0, and the 41st update recycles it.
	 */
	private final int AGE_MAX = 40;
	private int ageClock = 0;
	
	public SideBullet(GameApp game_)
	{
		super(game_);

		width = 32;
		height = 32;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletSplitter"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(float xCenter_, float yCenter_, float angle_)
	{
		super.init();

		setCenter(xCenter_, yCenter_);

		// For 180 degrees this gives (-12, 0), which is straight left.
		velocity.x = 12 * MathUtils.cos(MathUtils.degreesToRadians * angle_);
		velocity.y = 12 * MathUtils.sin(MathUtils.degreesToRadians * angle_);

		graphic.setCenter(getCenterX(), getCenterY());
		
		rotation = angle_;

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
		// The left test uses x + width so the whole bullet must leave; this test uses x alone
		// against the right bound.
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
		
		screen.createExplosion(getCenterX(), getCenterY(), 0.4f);
		
		for (int i = 0; i < 2; i++)
		{
			screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
		}
		
		
		// Ground hole at scale 0.8, after the explosion at 0.4 and two dust puffs scattered up to
		// 40 units around the centre.
		screen.createGroundHole(getCenterX(), getCenterY(), 0.8f);
		
		recycle();
	}
}
