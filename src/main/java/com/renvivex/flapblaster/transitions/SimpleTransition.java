package com.renvivex.flapblaster.transitions;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.GameApp;

/**
 * Base transition that stores the game and the two completion handles, and gives no-op resize,
 * update, draw and start hooks for subclasses to override.
 */
public abstract class SimpleTransition {
	
	// reference to the game
	protected GameApp game;
	
	// square
	private Array<Rectangle> squares;
	
	// handles
	protected Runnable onUncoverHandle;
	protected Runnable onCoverHandle;
	
	public SimpleTransition(GameApp game, Runnable onUncover, Runnable onCover)
	{
		this.game = game;
		this.onUncoverHandle = onUncover;
		this.onCoverHandle = onCover;
		// Dispatches to a subclass override before that subclass's own fields are initialized.
		this.resize();
	}
	
	public void resize()
	{
		
	}
	
	public void update(float delta)
	{
		
	}
	
	public void draw(SpriteBatch batch)
	{
		
	}

	public void startUncover()
	{
		
	}
	
	public void startCover()
	{
		
	}
	
	public enum TransitionState
	{
		COVERING,
		UNCOVERING,
		IDLE,
	}
	
}
