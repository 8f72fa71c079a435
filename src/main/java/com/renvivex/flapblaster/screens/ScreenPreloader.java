/*
 * Shows asset loading progress as a filled bar that starts at x = 0 and is centred vertically on
 * the game camera. Each update eases the bar toward the asset manager's progress times the screen
 * width, and draw clears to black before rendering it.
 */
package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector3;
import com.renvivex.flapblaster.GameApp;

public class ScreenPreloader extends ScreenBase{
	
	private Vector3 bgColor = new Vector3(0.0f, 0.0f, 0.0f);
	
	// gauge
	private float gaugeWidth = 0.0f;
	/**
	 * The width at full progress. It is refreshed on resize so the bar keeps spanning the screen.
	 */
	private float gaugeMaxWidth = 0.0f;
	private float gaugeHeight = 4.0f;
	private float gaugeWidthTarget = 0.0f;
	
	public ScreenPreloader(GameApp game)
	{
		super(game);
		
		// set the max width of the gauge
		gaugeMaxWidth = game.getScreenBounds().width;
	}
	
	public void show()
	{
		super.show();
	}
	
	public void resize(int width, int height)
	{
		super.resize(width, height);
		
		// set the max width of the gauge
		gaugeMaxWidth = game.getScreenBounds().width;
	}
	
	public void update(float delta)
	{
		// gauge
		gaugeWidthTarget = game.getAssetManager().getProgress() * gaugeMaxWidth;
		// Moves a tenth of the remaining gap per update, so toward a target of 200 from 0 the
		// width goes 20, 38, 54.2 and approaches without overshooting; the bar is never shortened
		// if progress drops.
		if(gaugeWidth <= gaugeWidthTarget)
		{
			float deltaWidth = gaugeWidthTarget - gaugeWidth;
			gaugeWidth += deltaWidth * 0.1f;
		}
	}
	
	public void draw()
	{
		ShapeRenderer shapeRenderer = game.getShapeRenderer();
		Gdx.gl.glLineWidth(2); // set line width for the shape renderer
		Gdx.gl.glClearColor(bgColor.x, bgColor.y, bgColor.z, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); // clear color buffer

		shapeRenderer.setProjectionMatrix(game.getGameCam().combined);
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		
		// gauge
		shapeRenderer.setColor(1.0f, 0.030f, 0.410f, 1.0f);
		shapeRenderer.rect(0.0f, game.getGameCam().position.y - (gaugeHeight / 2.0f), gaugeWidth, gaugeHeight);

		// finish drawing
		shapeRenderer.end();
			
	}

	public void dispose() {
		
	}
}
