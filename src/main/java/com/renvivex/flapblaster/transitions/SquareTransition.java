/*
 * Covers or uncovers the screen with a 7 by 7 grid of BlackSquare sprites that grow or shrink in a
 * staggered wave. Each update checks whether every square has reached full or zero scale, runs the
 * matching handle once, then advances every square.
 */
package com.renvivex.flapblaster.transitions;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.GameApp;

public class SquareTransition extends SimpleTransition {
	
	private int cols = 7;
	private int rows = 7;
	
	// internals
	private TransitionState status = TransitionState.IDLE;
	private float maxSquareSize = 180.0f;
	private Array<BlackSquare> squares;
	
	public SquareTransition(GameApp game, Runnable onOpen, Runnable onClose)
	{
		super(game, onOpen, onClose);
		this.game = game;
		
		// new list of squares
		this.squares = new Array<BlackSquare>();
		
		// let's fill the list with squares
		int squaresTotal = this.cols * this.rows;
		int i = 0;
		float delayOffset;
		for(i = 0; i < squaresTotal; i++)
		{
			BlackSquare square = new BlackSquare(game.getAtlasRegion("uiAtlas", "transitionSquare"));
			
			// define the delay
			delayOffset = MathUtils.floor(i / this.cols) * 2;
			// The delay is twice the column index plus twice the row index, e.g. i = 10 gives 3*2
			// + 1*2 = 8 frames and i = 48 gives 24, so squares start one after another across the
			// grid.
			square.delay = (i % this.cols) * 2 + delayOffset;
			
			squares.add(square);
		}
		
		// initial resize
		this.resize();
	}
	
	/**
	 * Also runs from the superclass constructor before this class's fields are set. cols is zero
	 * then, so the loop is skipped, and the constructor calls this again once the squares exist.
	 */
	public void resize()
	{
		int squaresTotal = this.cols * this.rows;
		int i = 0;
		Sprite sq;
		
		this.maxSquareSize = game.getScreenBounds().getWidth() / this.cols;
		
		for(i = 0; i < squaresTotal; i++)
		{
			sq = squares.get(i);
			sq.setX(MathUtils.floor(i / this.cols) * this.maxSquareSize);
			sq.setY(game.getScreenBounds().getHeight() - ((i % this.rows + 1) * this.maxSquareSize));
			// Cells are width/cols apart, e.g. 70 on a 490-wide screen, but each square is 10
			// larger so neighbours overlap; x comes from i/cols and y counts down from the top by
			// i%rows.
			sq.setSize(this.maxSquareSize + 10, this.maxSquareSize + 10);
			sq.setOriginCenter();
		}
	}
	
	public void update(float delta)
	{
		super.update(delta);
		
		// check status
		if(status == TransitionState.UNCOVERING)
		{
			// check if everything is gone out
			int readySquares = 0;
			// Counted before the squares are updated, so completion is seen one frame after the
			// last square clamps.
			for(BlackSquare square : squares)
				if(square.getScaleX() == 0.0f)
					readySquares++;
			
			if(readySquares == squares.size)
			{
				this.status = TransitionState.IDLE;
				
				this.onUncoverHandle.run();
			}
		}
		else if(status == TransitionState.COVERING)
		{
			// check if everything is covered
			int readySquares = 0;
			for(BlackSquare square : squares)
				if(square.getScaleX() == 1.0f)
					readySquares++;
			
			if(readySquares == squares.size)
			{
				this.status = TransitionState.IDLE;
				
				this.onCoverHandle.run();
			}
		}
		
		// update the squares
		for(BlackSquare square : squares)
			square.update(delta);
	}
	
	public void draw(SpriteBatch batch)
	{
		// draw the squares
		for(BlackSquare square : squares)
			if(square.getScaleX() > 0.0f)
				square.draw(batch);
	}

	public void startUncover()
	{
		this.status = TransitionState.UNCOVERING;
		
		for(BlackSquare square : squares)
			square.shrink();
	}
	
	public void startCover()
	{
		this.status = TransitionState.COVERING;
		
		for(BlackSquare square : squares)
			square.grow();
	}
}
