/*
 * Runs one bullet of a three-shot spread. init sets its centre, a 12-unit-per-update velocity from
 * a degree angle and a matching sprite rotation. update ages it out after 18 ticks, recycles it
 * past the side or top bounds, and triggers hitGround below the ground line. It then moves the
 * bullet and syncs the sprite.
 */
package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;

public class TripletBullet extends GameObject
{
	/**
	 * The 19th update after init recycles it, because the clock reaches 0 after 18 decrements.
	 */
	private final int AGE_MAX = 18;
	private int ageClock = 0;
	
	public TripletBullet(GameApp game_)
	{
		super(game_);

		width = 32;
		height = 32;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletTriplet"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(float xCenter_, float yCenter_, float angle_)
	{
		super.init();

		setCenter(xCenter_, yCenter_);

		// For 270 degrees this gives (0, -12), which is straight down toward the ground check.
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
		// The left check needs x + width past the left bound so the bullet is fully gone; this
		// check compares x with the right bound.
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
		
		// Two dust puffs, each placed up to 40 units from the centre on each axis.
		for (int i = 0; i < 2; i++)
		{
			screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
		}
		
		
		screen.createGroundHole(getCenterX(), getCenterY(), 0.8f);
		
		recycle();
	}
}
