/*
 * A sprite that waits out a frame countdown, then scales itself down to nothing or up to full size
 * and reports IDLE; grow or shrink starts it, and update must be called once per frame.
 */
package com.renvivex.flapblaster.transitions;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BlackSquare extends Sprite {
	
	public float delay = 6.0f; // in frames
	
	private float clock = delay;
	private String status = "IDLE";
	
	public BlackSquare(Texture texture) {
		super(texture);
		
		this.setOrigin(getTexture().getWidth() / 2, getTexture().getHeight() / 2);
	}
	
	public BlackSquare(TextureRegion region) {
		super(region);
		
		this.setOrigin(getTexture().getWidth() / 2, getTexture().getHeight() / 2);
	}
	
	public void grow()
	{
		this.clock = this.delay;
		this.status = "GROW";
	}
	
	public void shrink()
	{
		this.clock = this.delay;
		this.status = "SHRINK";
	}
	
	public String getStatus()
	{
		return this.status;
	}
	
	public void update(float delta)
	{
		// delta is ignored, so the delay counts whole update calls.
		if(this.clock > 0.0f)
			this.clock--;
		else
		{
			// Shrinking steps 0.07 per frame, so from scale 1 it drops below zero on the 15th step
			// and is clamped to 0, with IDLE set, on the next update.
			if(this.status.equals("SHRINK"))
				if(this.getScaleX() > 0.0f)
					this.setScale(this.getScaleX() - 0.07f);
				else
				{
					this.setScale(0.0f);
					this.status = "IDLE";
				}
			else if(this.status.equals("GROW"))
				if(this.getScaleX() < 1.0f)
					this.setScale(this.getScaleX() + 0.08f);
				else
				{
					this.setScale(1.0f);
					this.status = "IDLE";
				}
		}
	}
}
