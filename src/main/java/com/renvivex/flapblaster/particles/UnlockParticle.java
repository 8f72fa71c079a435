/*
 * A burst particle that flies outward at speed 3 in a random direction and shrinks quickly.
 */
package com.renvivex.flapblaster.particles;

import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class UnlockParticle extends SimpleParticle {

	
	private float directionRad;

	public UnlockParticle(GameApp game) {
		super(game);
		graphic = game.getAtlasRegion("gameAtlas", "particleUnlock");
	}

	@Override
	public void init(float x, float y) {
		super.init(x, y);

		//	Random direction
		directionRad = MathUtils.random(6.28f);

		//	Speed
		float speed = 3;
		vx = MathUtils.cos(directionRad) * speed;
		vy = MathUtils.sin(directionRad) * speed;
		
		//	Randomize the displacement of the particles.
		this.x = x + vx * MathUtils.random(2.0f, 3.0f);
		this.y = y + vy * MathUtils.random(2.0f, 3.0f);

		//	Randomize the scale.
		scaleStep = MathUtils.random(0.07f, 0.1f);
		// Shrinking 0.07–0.1 per call, it lasts about 15 to 38 calls.
		scale = MathUtils.random(1.5f, 2.6f);
	}

}
