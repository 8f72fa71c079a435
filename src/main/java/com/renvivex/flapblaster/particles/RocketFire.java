/*
 * A fire particle with three intensity levels, each with its own image, size range and shrink
 * rate.
 */
package com.renvivex.flapblaster.particles;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class RocketFire extends SimpleParticle {

	private TextureRegion[] frames = new TextureRegion[3];

	public RocketFire(GameApp game) {
		super(game);
		
		frames[0] = game.getAtlasRegion("gameAtlas", "particleFire1");
		frames[1] = game.getAtlasRegion("gameAtlas", "particleFire2");
		frames[2] = game.getAtlasRegion("gameAtlas", "particleFire3");
		graphic = frames[0];
	}

	/**
	 * level must be 1, 2 or 3. Other values index outside frames and throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void init(float x, float y, int level) {
		super.init(x, y);

		graphic = frames[level-1];

		// Lifetimes follow from scale over step: level 1 lasts 10–20 calls, level 2 about 27–47
		// and level 3 50–80.
		if(level == 1) {
			scale = MathUtils.random(0.5f, 1.0f);
			scaleStep = 0.05f;
			vx = MathUtils.random(-0.5f, 0.5f);
			vy = MathUtils.random(-0.5f, 0.5f);
		} else if(level == 2) {
			scale = MathUtils.random(0.8f, 1.4f);
			scaleStep = 0.03f;
			vx = MathUtils.random(-0.5f, 0.5f);
			vy = MathUtils.random(-0.5f, 0.5f);
		} else if (level == 3) {
			scale = MathUtils.random(1.0f, 1.6f);
			scaleStep = 0.02f;
			vx = MathUtils.random(-0.5f, 0.5f);
			vy = MathUtils.random(-0.5f, 0.5f);
		}
	}
	
}
