package com.renvivex.flapblaster.bullets;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.objects.GameObject;

/**
 * Lives 180 updates, reversing off the side walls and the floor while shouldBounce is true; the
 * top edge always recycles it.
 */
public class BouncerBullet extends GameObject
{
	private final int AGE_MAX = 180;
	private int ageClock = 0;
	
	private boolean shouldBounce = true;

	public BouncerBullet(GameApp game_)
	{
		super(game_);

		width = 32;
		height = 32;

		// Build the Bullet image from an Atlas Region
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "bulletBouncer"));
		graphic.setOrigin(graphic.getWidth() / 2, graphic.getHeight() / 2);
	}

	// Set the Initial values for the bullet
	public void init(float xCenter_, float yCenter_, float angle_)
	{
		super.init();
		
		// Reset on every init so a bullet reused after recycle() bounces again.
		shouldBounce = true;

		setCenter(xCenter_, yCenter_);

		velocity.x = 12 * MathUtils.cos(MathUtils.degreesToRadians * angle_);
		velocity.y = 12 * MathUtils.sin(MathUtils.degreesToRadians * angle_);

		graphic.setCenter(getCenterX(), getCenterY());
		
		// Random spin of 0 to 359 degrees for the sprite only; the heading comes from velocity.
		rotation = MathUtils.random(359);

		ageClock = AGE_MAX;
	}

	// Just movement and bouncing
	public void update(float delta_)
	{
		// Check the timer
		if ( ageClock > 0 )
			ageClock--;
		else
			recycle();
		
		// Check collision with left or right walls
		if ( velocity.x < 0 && x + width < game.getScreenBounds().x )
			if (shouldBounce)
				velocity.x = -velocity.x;
			else
				recycle();
		// The sign test stops a bullet still outside the edge from flipping back every frame;
		// after one flip it heads inward.
		if ( velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width )
			if (shouldBounce)
				velocity.x = -velocity.x;
			else
				recycle();

		// Check collision with ceiling or floor
		if ( velocity.y < 0 && y < game.getScreenBounds().y + game.GROUND_HEIGHT )
			if (shouldBounce)
				velocity.y = -velocity.y;
			else
				recycle();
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
	
}
