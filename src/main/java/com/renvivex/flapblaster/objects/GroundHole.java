/*
 * Ground decal that lives for a fixed number of updates, shrinking its sprite in steps of a tenth
 * of its starting scale, then recycles itself.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

/**
 * Graphic that represents a hole in the ground. 
 *
 */
public class GroundHole extends GameObject {

	
	/**
	 * 60*60 = 3600 updates; scaleDivision is a tenth of that, 360.
	 */
	private final int AGE = 60*60;
	private int ageClock = 0;
	private float scaleDivision = AGE/10;
	private float initScale = 1;
	
	
	/** Constructor. */
	public GroundHole(GameApp game) {
		super(game);
		width = 2;
		height = 2;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "groundHole"));
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);
	}
	
	

	/** Initializer. */
	public void init(float x, float y, float initScale) {
		this.initScale = initScale;
		this.x = x;
		// y is jittered by up to 20 units either way, then setCenter places the centre at x and
		// that y.
		this.y = y + MathUtils.random(-20, 20) ; 
		
		ageClock = AGE;
		setCenter(x, this.y);
		graphic.setCenter(getCenterX(), getCenterY());
	}
	
	
	
	/** Update. */
	@Override
	public void update(float delta) {
		
		if (ageClock > 0)
			ageClock--;
		else 
			recycle();
		
		// shrinks in steps of a tenth of the initial scale
		float scl = MathUtils.ceil((ageClock)/scaleDivision)*.1f * initScale;
		// For example, ageClock 3500 gives ceil(9.72) = 10, scale 1.0 × initScale; 3239 gives
		// ceil(8.997) = 9, so 0.9; at 0 the scale is 0.
		graphic.setScale(scl);
		graphic.setCenter(getCenterX(), getCenterY());
	}



	

}
