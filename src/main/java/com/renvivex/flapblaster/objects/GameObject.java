/*
 * Base for pooled game entities, where the inherited Rectangle fields are the hitbox and a Sprite
 * is drawn separately and kept aligned by subclasses. Subclasses set size and graphic in their
 * constructors, fill their state in an init method, move in update and react through the empty
 * hook methods that they override. recycle detaches the object from its list and frees it to its
 * pool; libGDX Pool calls reset on free, clearing position and velocity.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.screens.ScreenLevel;

public class GameObject extends Rectangle implements Pool.Poolable {
	

	
	protected GameApp game;
	protected Sprite graphic;
	protected ScreenLevel screen;
	/**
	 * In the subclasses shown this is added to x and y once per update, without scaling by delta.
	 */
	protected Vector2 velocity;
	protected float rotation = 0;
	protected float rotationSpeed = 0;
	/**
	 * objectPool and objectList stay null until set; recycle skips whichever is null.
	 */
	protected Pool objectPool;
	protected Array objectList;
	
	
	public GameObject(GameApp game) {
		this.game = game;
		velocity = new Vector2(0,0);
	}
	
	
	
	public void init() {}
	
	
	
	public void setScreen(ScreenLevel screen) {
		this.screen = screen;
	}
	
	
	
	public void update(float delta) {}


	
	public void draw(SpriteBatch batch) {
		graphic.draw(batch);
	}



	public void drawDebug(ShapeRenderer debugRenderer) {
		debugRenderer.rect(x, y, width, height);
	}

	
	 @Override
    public void reset() {
        x = 0;
        y = 0;
        velocity.x = 0;
        velocity.y = 0;
    }
	 
	 /**
	  * removeValue with true compares by identity, so another object with equal bounds in the list
	  * is not removed.
	  */
	 public void recycle() {
		if (objectList != null)
			objectList.removeValue(this, true);
		if (objectPool != null)
			objectPool.free(this);
	 }
	 
	 
	 
	 
	 /**
	  * Centre measured from the bottom-left corner; for example x = 10 and width = 36 give 28.
	  */
	 public float getCenterX() { 
		 return width * 0.5f + x; 
	 }
	 
	 public float getCenterY() { 
		 return height * 0.5f + y; 
	 }


	 
	 public void setObjectPool(Pool objectPool) {
		this.objectPool = objectPool;
	}
	 

	 
	 public void setObjectList(Array objectList) {
		this.objectList = objectList;
	}



	public void picked(Player player) {
		 //do nothing
	 }



	public void hitPlayer(Player player) {
		 //do nothing
	}


	public void hitEnemy(GameObject collidingEnemy) {
		// do nothing
	}



	public void hitBullet(GameObject collidingBullet) {
		// do nothing
	}



	public void bombed() {
		// do nothing
	}



	public void explode() {
		//do nothing
	}


}
