package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.transitions.FadeTransition;

public class ScreenSplash extends ScreenBase {
	
	private Sprite logo;
	private Vector3 bgColor = new Vector3(1.0f, 1.0f, 1.0f);
	/**
	 * One is taken off per update call, whatever the delta, so this is 3 seconds only at 60
	 * updates per second.
	 */
	private float splashTime = 3.0f * 60.0f; // duration in frames
	private float logoClock = 0.0f; // counts down before leaving the splash
	
	public ScreenSplash(GameApp game)
	{
		super(game);
		
		// defines a new transition as the default one
		this.transition = new FadeTransition(game, new Runnable() {
			
			public void run() {
				// nothing to do here
			}
		}, new Runnable() {
			
			@Override
			public void run() {
				// call handle
				gotoNextScreen();
			}
		});
		
		// get the logo
		this.logo = new Sprite(game.getGameTexture("logoSplash"));
	}
	
	public void show()
	{
		super.show();
		
		logoClock = splashTime;
		
		// start animation
		this.transition.startUncover();
	}
	
	public void resize(int width, int height)
	{
		// Keeps the logo centred after each size change.
		logo.setCenter(fromCenterH(0.0f), fromCenterV(0.0f));
	}
	
	public void update(float delta)
	{
		if(this.logoClock > 0)
			this.logoClock --;
		else
		{
			// Once the clock hits zero, this runs on every update until the screen changes.
			this.nextScreenName = "SCREEN_HOME";
			this.transition.startCover();
		}
		
		this.transition.update(delta);
	}
	
	public void draw()
	{
		SpriteBatch batch = game.getGameBatch();
		Gdx.gl.glClearColor(bgColor.x, bgColor.y, bgColor.z, 1); // clear screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // clear color buffer
		
		batch.setProjectionMatrix(game.getGameCam().combined); // align the cam
		batch.begin(); // start drawing
		
		// logo
		logo.draw(batch);
		
		// transition
		this.transition.draw(batch);
		
		batch.end(); // finish drawing
	}
}
