/*
 * A pooled sprite particle base that moves by a fixed velocity and shrinks each update until it
 * returns itself to its owner. Subclasses call init, which restores scale and age and zeroes
 * velocity, and then randomize their own values. The owner must call setObjectPool and
 * setObjectList before the particle can recycle.
 */
package com.renvivex.flapblaster.particles;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.renvivex.flapblaster.GameApp;

public abstract class SimpleParticle implements Pool.Poolable {

	protected Pool objectPool;
	protected Array objectList;

	protected GameApp game;
	protected float rotation = 0;
	protected float rotationSpeed = 0;
	protected float vx = 0;
	protected float vy = 0;
	protected float x = 0;
	protected float y = 0;
	protected float scaleStep = 0.05f;
	protected float scale = 1;
	protected float age = 80;

	protected TextureRegion graphic;

	public SimpleParticle(GameApp game) {
		this.game = game;
		x = 0;
		y = 0;
		vx = 0;
		vy = 0;
	}

	public void init(float x, float y) {
		this.x = x;
		this.y = y;
		scale = 1;
		age = 80;
		
		vx = 0;
		vy = 0;
	}


	/**
	 * The origin is centred so scaling shrinks about the middle, and the image is centred on x and
	 * y.
	 */
	public void draw(SpriteBatch batch) {

		// position/rotation/scaling
		float sourceWidth = graphic.getRegionWidth();
		float sourceHeight = graphic.getRegionHeight();

		float originX = graphic.getRegionWidth() / 2;
		float originY = graphic.getRegionHeight() / 2;

		float positionX = x -  sourceWidth / 2;
		float positionY = y -  sourceHeight / 2;

		batch.draw(graphic, positionX, positionY, originX, originY, sourceWidth, sourceHeight, scale, scale, 0);

	}


	public void update(float delta) {
		
		// At step 0.05 from scale 1 this shrinks for about 20 calls, then recycles.
		if(scale > 0) {
			scale -= scaleStep;
		} else {
			recycle();
		}

		x += vx;
		y += vy;
	}
	
	
	public void recycle() {
		// Removal uses identity (true), so only this instance leaves the list before the pool
		// reuses it.
		objectList.removeValue(this, true);
		objectPool.free(this);
	}


	@Override
	public void reset() {
		x = 0;
		y = 0;
		vx = 0;
		vy = 0;		
	}

	public void setObjectPool(Pool objectPool) {
		this.objectPool = objectPool;
	}


	public void setObjectList(Array objectList) {
		this.objectList = objectList;
	}

}
