/*
 * Visual coin that waits a number of updates, then flies from its start point to a point 50 units
 * in from the top-left corner of the screen bounds, and recycles itself once within 5 units of it.
 * Each axis uses a different easing curve, so the path is an arc. The target is captured in init,
 * so later changes to the screen bounds do not move it.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.easing.Back;
import com.renvivex.flapblaster.easing.Cubic;

/**
 * Coin clone.
 * After an optional delay it eases towards the top left 
 * corner of the screen and is recycled when it gets there.
 *
 */
public class CoinClone extends GameObject {

	
	private float sidePullingPower = -1;
	/**
	 * Length of the flight in update calls; easingClock counts up to it.
	 */
	private int easingTime = 60;
	private int easingClock = 0;
	/**
	 * Updates left before the flight starts; the Item pickup passes 0, 10, 20, 30 and 40 to
	 * stagger its clones.
	 */
	private int delayClock = 0;
	
	private Vector2 targetPosition;
	private Vector2 startPosition;
	
	
	/** Constructor. */
	public CoinClone(GameApp game) {
		super(game);
		width = 2;
		height = 2;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "coin"));
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);
		graphic.setScale(.7f);
		
		this.targetPosition = new Vector2();
		this.startPosition = new Vector2();
	}
	
	
	/** Initializer. */
	public void init(float x, float y, int delay) {
		
		delayClock = delay;
		
		// Target is 50 units right of the left edge and 50 units below the top edge.
		targetPosition.set(game.getScreenBounds().x + 50, game.getScreenBounds().y + game.getScreenBounds().height - 50);
		startPosition.set(x, y);
		
		this.x = x;
		this.y = y;
		setCenter(this.x , this.y);
		graphic.setCenter(getCenterX(), getCenterY());
		easingClock = 0;

	}
	
	
	
	/** Update. */
	@Override
	public void update(float delta) {

		if (delayClock > 0)
			delayClock--; 
		// easingClock stops at easingTime, so later calls keep passing the final time to both
		// curves.
		if (delayClock == 0) {
			
			if (easingClock < easingTime)
				easingClock++;
		
			// Both curves take time, start value, total change and duration; x follows a Back
			// curve and y a Cubic one.
			x = Back.easeIn(easingClock, startPosition.x, targetPosition.x - startPosition.x, easingTime);
			y = Cubic.easeIn(easingClock, startPosition.y, targetPosition.y - startPosition.y, easingTime);
		}
		
		float deltaX = targetPosition.x - x;
		float deltaY = targetPosition.y - y;
		
		// within 5 units of the target
		if (deltaX*deltaX + deltaY*deltaY < 25) {
			recycle();
		}
		
		
		graphic.setCenter(getCenterX(), getCenterY());
	}


}
