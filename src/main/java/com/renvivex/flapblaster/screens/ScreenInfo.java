package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.transitions.SquareTransition;

/**
 * Credits screen showing a centred image and a button that returns home.
 */
public class ScreenInfo extends ScreenBase {
	
	private Vector2 title = new Vector2();
	private Vector3 bgColor = new Vector3(0.1254902f, 0.2f, 0.48235294f);
	private SimpleButton buttonHome;

	public ScreenInfo(GameApp mGame) {
		super(mGame);
				
		// Buttons with specific textures and runnable for them.
		buttonHome = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonHomeClicked();
			}
		});
		
		TextureRegion normal = mGame.getAtlasRegion("uiAtlas", "buttonHomeNormal");
		TextureRegion down = mGame.getAtlasRegion("uiAtlas", "buttonHomeDown");		
		buttonHome.setTexture(normal,down);
		addButton(buttonHome);
		
		// Create the needed scene transition type.
		transition = new SquareTransition(mGame,
				// onTransitionDown
				new Runnable() {
					@Override
					public void run() {
						
					}
				},
				// onTransitionUp
				new Runnable() {
					@Override
					public void run() { 
						// Switching happens only after the cover transition completes, using the
						// nextScreenName set by the button.
						gotoNextScreen();
					}
				});
	}

	public void buttonHomeClicked() {
		game.playSound("buttonClick");
		nextScreenName = "SCREEN_HOME";
		transition.startCover();
	}

	@Override
	public void show() {
		super.show();
		// Starts the uncover transition every time the screen is shown.
		transition.startUncover();
	}

	@Override
	public void resize(int width, int height) {
		// Title at top center.
		title.x = (game.getScreenBounds().getWidth()/2);
		title.y = game.getScreenBounds().getHeight() - 100;
		// The home button sits 80 units from the left edge and 70 units from the top.
		buttonHome.setXY(fromLeft(80),fromTop(70));
		
		// Size of the transition square. This changes when the screen is rotated.
		transition.resize();
	}
	

	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		
		// Always update transition.
		transition.update(deltaTime);
	}

	@Override
	public void draw() {
		// Grab a batch to draw.
		SpriteBatch batch = game.getGameBatch();

		Gdx.gl.glClearColor(bgColor.x,bgColor.y,bgColor.z,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Camera for UI elements.
		batch.setProjectionMatrix(game.getGameCam().combined);
		
		batch.begin();
			// Draw with sprite batch.
			TextureRegion region = game.getAtlasRegion("uiAtlas", "titleCredits");
			batch.draw(region, title.x - region.getRegionWidth()/2,title.y - region.getRegionHeight()/2);
			
			buttonHome.draw(batch);
			
			// Draw the credits image centered on screen.
			Texture credits = game.getGameTexture("creditsInfo");
			// Drawn at its natural size (scale 1, no rotation, full source rectangle), offset by
			// half its size so it sits centred. A 600x400 image starts 300 units left of and 200
			// units below the screen centre.
			float width = credits.getWidth();
			float height = credits.getHeight();
			float originX = width * 0.5f;
			float originY = height * 0.5f;
			float posX = fromCenterH(0) - originX;
			float posY = fromCenterV(0) - originY;
			batch.draw(credits,posX,posY,originX,originY,width,height,1,1,0,0,0,(int)width,(int)height,false,false);
			// Scene transition is drawn last.
			transition.draw(batch);
		batch.end();
	}

}
