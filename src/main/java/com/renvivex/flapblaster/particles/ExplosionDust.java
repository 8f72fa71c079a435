/*
 * A short-lived dust puff for explosions that drifts slowly and shrinks away from a random size.
 */
package com.renvivex.flapblaster.particles;

import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class ExplosionDust extends SimpleParticle {

	public ExplosionDust(GameApp game) {
		super(game);
		
		graphic = game.getAtlasRegion("gameAtlas", "particleExplosion");
	}

	@Override
	public void init(float x, float y) {
		super.init(x, y);
		
		scaleStep = MathUtils.random(0.01f, 0.03f);

		vy = MathUtils.random(-0.8f, 0.8f);
		// Scale 1–3.5 shrinking by 0.01–0.03 a call lives roughly 34 to 350 calls.
		scale = MathUtils.random(1.0f, 3.5f);
		vx = MathUtils.random(-0.8f, 0.8f);
	}
	
}
