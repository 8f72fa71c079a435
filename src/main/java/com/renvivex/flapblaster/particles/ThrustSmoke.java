/*
 * A thrust smoke puff: a random small size that shrinks over about 24 to 130 calls while drifting
 * slowly.
 */
package com.renvivex.flapblaster.particles;

import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class ThrustSmoke extends SimpleParticle {

	public ThrustSmoke(GameApp game) {
		super(game);
		graphic = game.getAtlasRegion("gameAtlas", "particleThrust");
	}

	@Override
	public void init(float x, float y) {
		super.init(x, y);
		scaleStep = MathUtils.random(0.01f, 0.03f);

		scale = MathUtils.random(0.7f, 1.3f);
		vy = MathUtils.random(-0.5f, 0.5f);
		vx = MathUtils.random(-0.5f, 0.5f);
	}

}
