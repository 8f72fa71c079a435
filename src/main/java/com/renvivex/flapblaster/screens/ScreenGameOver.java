package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.transitions.SquareTransition;

/**
 * Game-over summary: saves the run's coins and high score, counts coins and then score upward on
 * screen, and shows the buttons only when both counts finish.
 */
public class ScreenGameOver extends ScreenBase {
	
	private Vector2 title = new Vector2();
	private Vector3 bgColor = new Vector3(0.1254902f, 0.2f, 0.48235294f);
	private boolean showHiScoreBadge = false;
	private Vector2 badgePosition = new Vector2();
	private SimpleButton buttonHome,buttonAgain;
	private SingleLineText hiScoreText,scoreText,coinText;
	private int coinTick = 0;
	private int coinTarget = 0;
	private int scoreTick = 0;
	private int scoreTarget = 0;
	private int hiScoreTemp = 0;
	/**
	 * Updates left before the next tick() step; update() reloads it to 3, so tick() runs once
	 * every four updates.
	 */
	private int tickClock = 0;
	
	public ScreenGameOver(GameApp mGame) {
		super(mGame);
		
		// Create buttons with specific textures and runnable for them.
		buttonHome = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonHomeClicked();
			}
		});
		
		TextureRegion normal = mGame.getAtlasRegion("uiAtlas","buttonHomeNormal");
		TextureRegion down = mGame.getAtlasRegion("uiAtlas","buttonHomeDown");		
		buttonHome.setTexture(normal,down);
		addButton(buttonHome);
		
		buttonAgain = new SimpleButton(new Runnable() {
			@Override
			public void run() {
				buttonAgainClicked();
			}
		});
		
		normal = mGame.getAtlasRegion("uiAtlas","buttonAgainNormal");
		down = mGame.getAtlasRegion("uiAtlas","buttonAgainDown");		
		buttonAgain.setTexture(normal,down);
		addButton(buttonAgain);
		
		// Single line text objects to show messages.
		hiScoreText = new SingleLineText(game.getGameFont("fontMediumYellow.ttf"));
		hiScoreText.align = SingleLineText.Alignment.CENTER;
		
		scoreText = new SingleLineText(game.getGameFont("fontLargeWhite.ttf"));
		scoreText.align = SingleLineText.Alignment.CENTER;
		
		coinText = new SingleLineText(game.getGameFont("fontLargeWhite.ttf"));
		coinText.align = SingleLineText.Alignment.CENTER;
		
		// Create the needed scene transition type.
		transition = new SquareTransition(mGame,
				// onTransitionDown
				new Runnable() {
					@Override
					public void run() {
						// Counting starts only from this callback. Until then screenState is
						// neither counting state, so tick() changes nothing.
						startCoinTick();
					}
				},
				// onTransitionUp
				new Runnable() {
					@Override
					public void run() { 
						gotoNextScreen();
					}
				});
	}
	
	private void startCoinTick(){
		screenState = ScreenState.COUNTING_COINS;
	}
	
	private void startScoreTick(){
		screenState = ScreenState.COUNTING_SCORE;
	}

	public void buttonHomeClicked() {
		game.playSound("buttonClick");
		nextScreenName = "SCREEN_HOME";
		transition.startCover();
	}
	
	private void buttonAgainClicked() {
		game.playSound("buttonClick");
		nextScreenName = "SCREEN_LEVEL";
		screenState = ScreenState.TRANSITION_COVERING;
		transition.startCover();
	}
	
	private void interstitialChance(){
		float chance = MathUtils.random(1f);
		if(game.SHOW_ADS && chance <= game.ADS_CHANCE){
			game.showInterstitial();
		}
	}
	

	@Override
	public void show() {
		super.show();

		// Get total saved coins and high score.
		int savedCoins = game.getSavedTotalCoins();
		// Read before the save below, so hiScoreTemp keeps the previous best. The badge check and
		// the live HI label compare against that value, not against this run's score.
		hiScoreTemp = game.getSavedHighScore();
		
		// Replace high score if current score is higher.
		if(game.currentScore > hiScoreTemp)
			game.saveHighScore(game.currentScore);
		
		// Save total coins added with what was collected in this run.
		game.saveTotalCoins(savedCoins + game.currentCoins);	
		// Flushed after both saves so the new high score and coin total are persisted together.
		game.flushSaveData();
		
		// Reset UI values.
		hiScoreText.setText("HI:"+hiScoreTemp);
		scoreText.setText("SCORE : 0");
		coinText.setText("COINS : 0");
		
		interstitialChance();
		
		// Initialize tick values.
		coinTick = 0;
		coinTarget = game.currentCoins;
		scoreTick = 0;
		scoreTarget =  game.currentScore;
		// Cleared on every show() so a badge from an earlier showing is not drawn while the new
		// count runs.
		showHiScoreBadge = false;
		
		// Hide buttons.
		buttonHome.hide();
		// Both buttons stay hidden until the score count reaches its target.
		buttonAgain.hide();
		
		// Scene transition.
		transition.startUncover();
	}

	@Override
	public void resize(int width, int height) {
		// Title at top center.
		title.x = (game.getScreenBounds().getWidth()/2);
		title.y = game.getScreenBounds().getHeight() - 100;
		
		transition.resize();
		
		// Texts stack 100 units apart under the title. With a height of 800 the title sits at 700,
		// coins at 600, score at 500 and HI at 400.
		coinText.x = fromCenterH(0);
		coinText.y = title.y - 100;
		scoreText.x = fromCenterH(0);
		scoreText.y = coinText.y - 100;
		hiScoreText.x = fromCenterH(0);
		hiScoreText.y = scoreText.y - 100;
		// The badge is anchored 100 units right of the HI label's x, on the same line.
		badgePosition.x = hiScoreText.x + 100;
		badgePosition.y = hiScoreText.y;
		
		
		buttonHome.setXY(fromLeft(100),fromBottom(100));
		buttonAgain.setXY(fromCenterH(0),fromBottom(100));
	}
	
	/**
	 * Each call advances the active counter by one step and plays a tick sound.
	 */
	private void tick(float deltaTime){
		if(screenState == ScreenState.COUNTING_COINS){
			// Check if it's less than target.
			if(coinTick < coinTarget){
				// Sum an amount based on what's left to count.
				int delta = coinTarget - coinTick;
				// How many chars in there.
				int chars = (String.valueOf(delta)).length(); 
				// ini becomes 10^(digits of the remaining amount - 1), the largest power of ten
				// not above it, so the count never overshoots. For 345 left it adds 100 three
				// times, then 10 four times, then 1 five times. A target of 0 or below skips
				// straight to the next state.
				int ini = 1;
				for(int i = 0; i < chars-1;i++){
					ini *= 10;
				}
				coinTick += ini;
				
				game.playSound("tick");
				
				// Show that new score.
				coinText.setText("COINS : "+coinTick);
			}
			else{
				// Start counting score now.
				startScoreTick();
			}
		}
		else if(screenState == ScreenState.COUNTING_SCORE){
			// Check if it's less than target.
			if(scoreTick < scoreTarget){
				// Sum an amount based on what's left to count.
				int delta = scoreTarget - scoreTick;
				// How many chars in there.
				int chars = (String.valueOf(delta)).length(); 
				int ini = 1;
				for(int i = 0; i < chars-1;i++){
					ini *= 10;
				}
				
				game.playSound("tick");
				scoreTick += ini;
				
				// Show that new score.
				scoreText.setText("SCORE : "+scoreTick);
			}
			else{
				// Check if user got the best score so far.
				if(!showHiScoreBadge){
					// Strict comparison: tying the old best earns no badge. The showHiScoreBadge
					// flag keeps the badge sound to a single play.
					if(scoreTarget > hiScoreTemp){
						showHiScoreBadge = true;
						game.playSound("badge");
					}
				}
				// Show buttons.
				buttonHome.show();
				buttonAgain.show();
			}
			
			// Always check if current score is higher than te temp value.
			if(scoreTick > hiScoreTemp){
				hiScoreText.setText("HI: "+scoreTick);
			}
		}
	}
	
	@Override
	public void update(float deltaTime) {
		super.update(deltaTime);
		transition.update(deltaTime);
		
		// Frame-counted, not time-based, so counting speed depends on the frame rate.
		if(tickClock > 0)
			tickClock--;
		else{
			tickClock = 3;
			tick(deltaTime);
		}
	}
	

	@Override
	public void draw() {

		// Grab a batch to draw.
		SpriteBatch batch = game.getGameBatch();
		
		// Default clear color.
		Gdx.gl.glClearColor(bgColor.x,bgColor.y,bgColor.z,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Camera for UI elements.
		batch.setProjectionMatrix(game.getGameCam().combined);
		
		batch.begin();
		
			// Draw with sprite batch.
			TextureRegion region = game.getAtlasRegion("uiAtlas", "titleGameOver");
			batch.draw(region, title.x - region.getRegionWidth()/2,title.y - region.getRegionHeight()/2);
			
			// UI text objects.
			coinText.draw(batch);
			scoreText.draw(batch);
			hiScoreText.draw(batch);
			
			buttonHome.draw(batch);
			buttonAgain.draw(batch);
			
			if(showHiScoreBadge){
				TextureRegion badge = game.getAtlasRegion("uiAtlas", "hiScoreBadge");
				float ox = badgePosition.x - badge.getRegionWidth()*0.5f;
				// Only 80% of the badge height is placed below the anchor. For a 50-unit-tall
				// badge, its bottom sits 40 units under the HI label's y.
				float oy = badgePosition.y - badge.getRegionHeight()*0.8f;
				batch.draw(badge,ox,oy);
			}
			
			// Scene transition is drawn last.
			transition.draw(batch);
		batch.end();
	}

}
