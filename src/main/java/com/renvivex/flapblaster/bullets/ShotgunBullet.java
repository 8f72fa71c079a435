/*
 * Runs a short-range pellet. init aims it with a 12-unit-per-update velocity from a degree angle,
 * turns the sprite to face that angle and gives it a slightly random life. update ages it,
 * recycles it past the side or top edges, and sends it to hitGround once it falls below the ground
 * line. It then moves the pellet and syncs the sprite.
 */
package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;

public class ShotgunBullet extends GameObject
{
	private final int AGE_MAX = 15;
	private int ageClock = 0;
	
	public ShotgunBullet(GameApp game_)
	{
		super(game_);

		width = 32;
		height = 32;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletShotgun"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(float xCenter_, float yCenter_, float angle_)
	{
		super.init();

		setCenter(xCenter_, yCenter_);

		velocity.x = 12 * MathUtils.cos(MathUtils.degreesToRadians * angle_);
		velocity.y = 12 * MathUtils.sin(MathUtils.degreesToRadians * angle_);

		graphic.setCenter(getCenterX(), getCenterY());
		
		// Turns the sprite to the firing angle so it points along its path; update applies this
		// each frame.
		rotation = angle_;

		// MathUtils.random(5) returns 0 to 5 inclusive, so the life is 15 to 20 updates and
		// pellets fired together expire on different frames.
		ageClock = MathUtils.random(5) + AGE_MAX;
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
		if ( velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width )
			recycle();

		// Check collision with ceiling or floor
		if ( velocity.y < 0 && y < game.getScreenBounds().y + game.GROUND_HEIGHT )
			hitGround();
		// The top edge only recycles the pellet; the ground line is raised by GROUND_HEIGHT above
		// the bottom bound.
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
		
		// Two dust puffs, each offset by up to 40 units on each axis from the impact centre.
		for (int i = 0; i < 2; i++)
		{
			screen.createExplosionDust(getCenterX() + MathUtils.random(-40, 40), getCenterY() + MathUtils.random(-40, 40));
		}
		
		
		screen.createGroundHole(getCenterX(), getCenterY(), 0.8f);
		
		recycle();
	}
}
