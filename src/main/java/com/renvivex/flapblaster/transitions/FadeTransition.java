/*
 * Fades an overlay sprite that covers the screen, from opaque to clear or back, in fixed alpha
 * steps per update. It runs the matching handle once the fade completes. startUncover or
 * startCover picks the direction, and update then draw must be called each frame.
 */
package com.renvivex.flapblaster.transitions;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.renvivex.flapblaster.GameApp;

public class FadeTransition extends SimpleTransition {
	
	// internals
	private float alpha = 1.0f;
	private float fadeStep = 0.05f;
	private TransitionState status = TransitionState.IDLE;
	
	// blackOverlay
	private Sprite blackOverlay;
	
	public FadeTransition(GameApp game, Runnable onUncover, Runnable onCover)
	{
		super(game, onUncover, onCover);
		
		// square
		this.blackOverlay = new Sprite(game.getAtlasRegion("uiAtlas", "transitionSquare"));
		this.blackOverlay.setOrigin(0, 0);
		this.resize();
	}
	
	public void resize()
	{
		// The superclass constructor calls this before blackOverlay is assigned, so null is
		// expected here; the constructor calls it again afterwards.
		if(this.blackOverlay != null)
		{
			this.blackOverlay.setX(-10.0f);
			this.blackOverlay.setY(-10.0f);
			float scaleX = game.getScreenBounds().getWidth() / this.blackOverlay.getRegionWidth();
			float scaleY = game.getScreenBounds().getHeight() / this.blackOverlay.getRegionHeight();
			// The origin is 0,0 and the sprite starts at -10, so one extra scale unit makes it
			// overhang the screen; e.g. a 480-wide screen over a 32-pixel region gives scale 16,
			// 512 pixels wide.
			this.blackOverlay.setScale(scaleX + 1.0f, scaleY + 1.0f);
		}
	}
	
	public void update(float delta)
	{
		// check status
		if(status == TransitionState.UNCOVERING)
		{
			if(this.alpha > 0.0f)
				this.alpha -= this.fadeStep;
			else
			{
				this.alpha = 0.0f;
				this.status = TransitionState.IDLE;
				this.onUncoverHandle.run();
			}
		}
		else if(status == TransitionState.COVERING)
		{
			if(this.alpha < 1.0f)
				this.alpha += this.fadeStep;
			else
			{
				this.alpha = 1.0f;
				this.status = TransitionState.IDLE;
				this.onCoverHandle.run();
			}
		}
		
		this.blackOverlay.setAlpha(this.alpha);
	}
	
	public void draw(SpriteBatch batch)
	{
		if(this.alpha > 0.0f)
			this.blackOverlay.draw(batch);
	}

	public void startUncover()
	{
		this.status = TransitionState.UNCOVERING;
	}
	
	public void startCover()
	{
		this.status = TransitionState.COVERING;
	}
}
