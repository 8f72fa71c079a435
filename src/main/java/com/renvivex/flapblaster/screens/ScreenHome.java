package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SimpleCheckbox;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.transitions.SquareTransition;

/**
 * Title screen: animated background sprites, play and credits navigation, link buttons, and
 * checkboxes for sound and music.
 */
public class ScreenHome extends ScreenBase {
	
	// Textures to be drawn.
	private Texture sky, explosion;
	// Sprites to be animated.
	private Sprite character,logo,coin1,coin2,coin3,coin4,swoosh1,swoosh2;
	// Color of the background clear.
	private Vector3 bgColor = new Vector3(Color.BLACK.r,Color.BLACK.g,Color.BLACK.b);
	// Kept a local reference to buttons to enable some animations.
	private SimpleButton playButton,buttonSite,buttonInfo,buttonFacebook,buttonTwitter;
	// Classic sound and music buttons.
	private SimpleCheckbox buttonSound,buttonMusic;
	// Labels with high score and a simple version number.
	private SingleLineText hiScoreText,versionText;
	// Local value to be show the high score label.
	private int highScore = 0;
	/**
	 * The clock advances 0.05 per update, and the play button's rotation follows sin(clock) * 6
	 * degrees. That swings between -6 and 6 and repeats about every 126 updates (2π / 0.05).
	 */
	private float buttonWiggleClock = 0f;
	private float buttonWiggleValue = 0f;

	public ScreenHome(final GameApp mGame) {
		super(mGame);
		
		// Basic initialization of some Textures.
		sky = game.getGameTexture("homeBackground");
		explosion = game.getGameTexture("homeExplosion");
		
		// Initialize and configure some sprites.
		character = new Sprite(game.getGameTexture("homeCharacter"));
		logo = new Sprite(game.getGameTexture("homeLogo"));
		
		// All coins use the same texture.
		coin1 = new Sprite(game.getGameTexture("homeCoin"));
		coin2 = new Sprite(game.getGameTexture("homeCoin"));
		coin3 = new Sprite(game.getGameTexture("homeCoin"));
		coin4 = new Sprite(game.getGameTexture("homeCoin"));
		// Center the origin.
		coin1.setOrigin(coin1.getWidth()/2,coin1.getHeight()/2);
		coin2.setOrigin(coin2.getWidth()/2,coin2.getHeight()/2);
		coin3.setOrigin(coin3.getWidth()/2,coin3.getHeight()/2);
		coin4.setOrigin(coin4.getWidth()/2,coin4.getHeight()/2);
		// Add some scaling.
		coin1.setScale(0.3f);
		coin2.setScale(0.5f);
		coin3.setScale(0.2f);
		coin4.setScale(0.9f);
		
		
		// Add the image that works like a swoosh effect in the screen background.
		swoosh1 = new Sprite(game.getGameTexture("homeSwoosh"));
		// Shown at half the texture's size, with the origin centred so the rotation turns it about
		// its middle.
		swoosh1.setSize(swoosh1.getTexture().getWidth()*0.5f, swoosh1.getTexture().getHeight()*0.5f);
		swoosh1.setOrigin(swoosh1.getWidth()/2,swoosh1.getHeight()/2);
		swoosh1.setRotation(-100f);
		
		swoosh2 = new Sprite(game.getGameTexture("homeSwoosh"));
		swoosh2.setSize(swoosh1.getTexture().getWidth()*0.5f, swoosh1.getTexture().getHeight()*0.5f);
		swoosh2.setOrigin(swoosh1.getWidth()/2,swoosh1.getHeight()/2);
		swoosh2.setRotation(180);
		
		// Set transform using origin (center) as position.
		swoosh1.setOriginBasedPosition(0,0);
		
		// Play button and play text label.
		playButton = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				playButtonClicked();
			}
		});
		
		// Set the texture for normal and pressed state.
		TextureRegion normal = mGame.getAtlasRegion("uiAtlas","buttonPlayNormal");
		TextureRegion down = mGame.getAtlasRegion("uiAtlas","buttonPlayDown");		
		playButton.setTexture(normal,down);
		addButton(playButton);
		
	
		// Site button.
		buttonSite = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonSiteClicked();
			}
		});
		Texture buttonNormal = mGame.getGameTexture("buttonSiteNormal");
		Texture buttonDown = mGame.getGameTexture("buttonSiteDown");		
		buttonSite.setTexture(buttonNormal,buttonDown);
		addButton(buttonSite);
		
		// Credits button.
		buttonInfo = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				infoButtonClicked();
			}
		});
		
		normal = mGame.getAtlasRegion("uiAtlas", "buttonInfoNormal");
		down = mGame.getAtlasRegion("uiAtlas", "buttonInfoDown");		
		buttonInfo.setTexture(normal,down);
		addButton(buttonInfo);
		
		
		buttonFacebook = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonFacebookClicked();
			}
		});
		
		normal = mGame.getAtlasRegion("uiAtlas", "buttonFacebookNormal");
		down = mGame.getAtlasRegion("uiAtlas","buttonFacebookDown");		
		buttonFacebook.setTexture(normal,down);
		addButton(buttonFacebook);
		
		
		buttonTwitter = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonTwitterClicked();
			}
		});
		
		normal = mGame.getAtlasRegion("uiAtlas", "buttonTwitterNormal");
		down = mGame.getAtlasRegion("uiAtlas", "buttonTwitterDown");		
		buttonTwitter.setTexture(normal,down);
		addButton(buttonTwitter);
		
		
		buttonSound = new SimpleCheckbox(new Runnable() {
			@Override
			public void run() {
				buttonSoundToggled();
			}
		});
		buttonSound.setTexture(
				mGame.getAtlasRegion("uiAtlas", "buttonSoundUncheckedNormal"),
				mGame.getAtlasRegion("uiAtlas", "buttonSoundUncheckedDown"),
				mGame.getAtlasRegion("uiAtlas","buttonSoundCheckedNormal"),
				mGame.getAtlasRegion("uiAtlas","buttonSoundCheckedDown")
				);
		addButton(buttonSound);
		
		
		buttonMusic = new SimpleCheckbox(new Runnable() {
			@Override
			public void run() {
				buttonMusicToggled();
			}
		});
		buttonMusic.setTexture(
				mGame.getAtlasRegion("uiAtlas", "buttonMusicUncheckedNormal"),
				mGame.getAtlasRegion("uiAtlas", "buttonMusicUncheckedDown"),
				mGame.getAtlasRegion("uiAtlas","buttonMusicCheckedNormal"),
				mGame.getAtlasRegion("uiAtlas","buttonMusicCheckedDown")
				);
		addButton(buttonMusic);
		
		// Create text object to be used with a bitmap font.
		hiScoreText = new SingleLineText(game.getGameFont("fontMediumWhite.ttf"));
		hiScoreText.align = SingleLineText.Alignment.CENTER;
		
		versionText = new SingleLineText(game.getGameFont("fontMediumBlue.ttf"));
		versionText.setText(GameApp.VERSION);

		// Initialize transition. Our scene transition involves a simple square
		// that grows from center to screen borders.
		transition = new SquareTransition(mGame,
				// onTransitionDown - nothing to do.
				new Runnable() {
					@Override
					public void run() { }
				},
				// onTransitionUp
				new Runnable() {
					@Override
					public void run() { 
						gotoNextScreen();
					}
				});

	}
	
	private void playButtonClicked(){
		game.playSound("buttonClick");
		// Both stay disabled until show() re-enables them, so further taps are ignored while this
		// screen covers.
		playButton.disable();
		buttonInfo.disable();
		nextScreenName = "SCREEN_CHARACTERS";
		transition.startCover();
	}
	
	
	private void infoButtonClicked(){
		game.playSound("buttonClick");
		// Re-enabled in show(), like the play button.
		buttonInfo.disable();
		playButton.disable();
		nextScreenName = "SCREEN_INFO";
		transition.startCover();
	}
	
	private void buttonSiteClicked(){
		game.playSound("buttonClick");
		Gdx.net.openURI("http://studio.example"); 
	}
	
	private void buttonFacebookClicked(){
		game.playSound("buttonClick");
		Gdx.net.openURI("https://facebook.com/examplestudio");
	}
	
	
	private void buttonTwitterClicked(){
		game.playSound("buttonClick");
		Gdx.net.openURI("https://twitter.com/exampleauthor");
	}
	
	
	private void buttonMusicToggled(){
		if(buttonMusic.isChecked())
			game.enableMusic();
		else
			game.disableMusic();
	}
	
	
	private void buttonSoundToggled(){
		if(buttonSound.isChecked())
			game.enableSound();
		else
			game.disableSound();
	}
	
	

	
	@Override
	public void show() {
		super.show();
		
		// Refresh the high score label.
		highScore = game.getSavedHighScore();
		hiScoreText.setText("HI-SCORE "+highScore);
		
		// Set new music then play.
		game.setMusic("homeMusic");
		game.playMusic();
		
		
		transition.startUncover();
		
		buttonInfo.enable();
		playButton.enable();
		
		
		// The checkboxes are set from the game's stored settings each time the screen is shown.
		if(game.isSoundEnabled())
			buttonSound.check();
		else
			buttonSound.uncheck();
		
		// Check if music is enable then update checbox state.
		if(game.isMusicEnabled())
			buttonMusic.check();
		else
			buttonMusic.uncheck();
	}

	@Override
	public void resize(int width, int height) {
		// Position sprites and buttons relative to the screen.
		character.setCenter(fromLeftPercent(30), fromBottom(320));
		logo.setCenter(fromCenterHPercent(19),fromTop(140));
		// getX() plus getOriginX() is the logo's horizontal centre, because a Sprite's origin
		// starts at its centre. The play button lines up under that centre, 90 units below the
		// logo's bottom.
		playButton.setXY(logo.getX()+logo.getOriginX(),logo.getY()-90);
		
		buttonInfo.setXY(logo.getX()+logo.getOriginX(),fromBottom(80));
		
		// The bottom row is spaced 122 units apart around the info button: Facebook -244, Twitter
		// -122, info 0, music +122, sound +244.
		buttonTwitter.setXY(buttonInfo.x-122,buttonInfo.y);		
		buttonFacebook.setXY(buttonInfo.x-244,buttonInfo.y);
		buttonMusic.setXY(buttonInfo.x + 122 ,buttonInfo.y);
		buttonSound.setXY(buttonInfo.x + 244 ,buttonInfo.y);
		
		// Absolute coordinates, unlike the rest of the layout, which is placed relative to the
		// screen edges.
		buttonSite.setXY(110,80);
		
		hiScoreText.set(playButton.x,playButton.y-80);
		versionText.set(fromLeft(20),fromTop(30));
		
		// Coin centres are relative to the screen edges, so they move when the screen size
		// changes.
		coin1.setCenter(fromLeft(180), fromTopPercent(20));
		coin2.setCenter(fromLeftPercent(45), fromBottomPercent(10));
		coin3.setCenter(fromRightPercent(20), fromTopPercent(0));
		coin4.setCenter(fromRight(-60), fromTopPercent(50));
		
		// Correct some swoosh positions.
		swoosh1.setPosition(coin1.getX()+coin1.getOriginX() - 102, coin1.getY()+coin1.getOriginY() - 110);
		swoosh2.setPosition(coin2.getX()+coin2.getOriginX() - 200, coin2.getY()+coin2.getOriginY() - 30);
		
		// Size of the transition square. This changes when the screen is rotated.
		transition.resize();
	}

	/**
	 * Returning true reports every key as handled, including keys other than 1 and 2.
	 */
	@Override
	public boolean keyDown(int keycode) {
		// Number keys 1 and 2 trigger the transition manually.
		if(keycode==Keys.NUM_1)
			transition.startUncover();

		if(keycode==Keys.NUM_2)
			transition.startCover();
		
		// Every key is reported as handled.
		return true;
	}
	
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);

		// Fixed degrees per update rather than scaled by deltaTime, so spin speed follows the
		// frame rate.
		coin1.rotate(-0.3f);
		coin2.rotate(0.4f);
		coin3.rotate(-0.5f);
		coin4.rotate(0.6f);
		
		buttonWiggleClock+=0.05;
		buttonWiggleValue =  MathUtils.sin(buttonWiggleClock)*6;
		playButton.rotation = buttonWiggleValue;
		
		// Always update transition.
		transition.update(deltaTime);

	}

	@Override
	public void draw() {
		// Grab a batch to draw.
		SpriteBatch batch = game.getGameBatch();

		// Clears to black. The sky drawn next extends 40 units past every edge (size plus 80), so
		// no black border shows.
		Gdx.gl.glClearColor(bgColor.x,bgColor.y,bgColor.z,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Camera for UI elements.
		batch.setProjectionMatrix(game.getGameCam().combined);
		
		// We start drawing stuff.
		batch.begin();

			// Draw bg.
			batch.draw(sky, -40, -40, game.getScreenBounds().width + 80, game.getScreenBounds().height + 80);
			// Draw using matrix, coordinate relative to screen.
			batch.draw(explosion, -10, -10);
			
			// Draw sprites.
			logo.draw(batch);
			
			// Draw swoosh images.
			swoosh1.draw(batch);
			swoosh2.draw(batch);
			
			// Draw coins.
			coin1.draw(batch);
			coin2.draw(batch);
			coin3.draw(batch);
			coin4.draw(batch);
			
			// Character.
			character.draw(batch);
			
			// Draw buttons.
			playButton.draw(batch);
			
			// Buttons and labels are drawn after the sprites so they stay on top of the background
			// art.
			buttonInfo.draw(batch);

			buttonFacebook.draw(batch);
			buttonTwitter.draw(batch);
			
			
			buttonSound.draw(batch);
			buttonMusic.draw(batch);
			buttonSite.draw(batch);
			
			// Text objects to show labels and info.
			hiScoreText.draw(batch);
			versionText.draw(batch);
			
			// Scene transition is drawn last.
			transition.draw(batch);
		// End batch drawing.
		batch.end();
		
	}
	
}
