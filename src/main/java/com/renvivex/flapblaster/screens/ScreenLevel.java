/*
 * Runs one play session: the constructor builds the touch controls, pause menu and transition,
 * show resets counters and takes a player from its pool, and each update in PLAYING handles input,
 * moves objects, tests collisions and counts down to the next enemy wave and item. Every spawned
 * object comes from a pool on game and is given that pool, one of the lists here and usually this
 * screen, then added to that list. draw walks the same lists in a fixed layer order. The
 * transition's uncover midpoint calls resumeGame and its cover midpoint calls endGame then
 * gotoNextScreen, so restart, home and game over each set nextScreenName and start a cover.
 * haltClock freezes update, transition included, for a set number of frames.
 */
package com.renvivex.flapblaster.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.Background;
import com.renvivex.flapblaster.Cloud;
import com.renvivex.flapblaster.GameApp;
import com.renvivex.flapblaster.Ground;
import com.renvivex.flapblaster.UI.ControlButton;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SimpleCheckbox;
import com.renvivex.flapblaster.UI.SingleLineText;
import com.renvivex.flapblaster.bullets.BasicBullet;
import com.renvivex.flapblaster.bullets.BouncerBullet;
import com.renvivex.flapblaster.bullets.ShieldBullet;
import com.renvivex.flapblaster.bullets.ShotgunBullet;
import com.renvivex.flapblaster.bullets.SideBullet;
import com.renvivex.flapblaster.bullets.TripletBullet;
import com.renvivex.flapblaster.enemies.Meteor;
import com.renvivex.flapblaster.enemies.Missile;
import com.renvivex.flapblaster.enemies.Rock;
import com.renvivex.flapblaster.enemies.Rocket;
import com.renvivex.flapblaster.enemies.SmallRock;
import com.renvivex.flapblaster.fx.AnimatedFx;
import com.renvivex.flapblaster.fx.CoinSplash;
import com.renvivex.flapblaster.fx.Explosion;
import com.renvivex.flapblaster.fx.MuzzleFlash;
import com.renvivex.flapblaster.fx.PowerupSplash;
import com.renvivex.flapblaster.objects.Coin;
import com.renvivex.flapblaster.objects.CoinClone;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.GroundHole;
import com.renvivex.flapblaster.objects.Item;
import com.renvivex.flapblaster.objects.MissileLauncher;
import com.renvivex.flapblaster.objects.Player;
import com.renvivex.flapblaster.particles.ExplosionDust;
import com.renvivex.flapblaster.particles.RocketFire;
import com.renvivex.flapblaster.particles.SimpleParticle;
import com.renvivex.flapblaster.particles.ThrustSmoke;
import com.renvivex.flapblaster.transitions.SquareTransition;

/**
 * screenState, transition, nextScreenName, buttonList, game and the fromLeft/fromTop/fromCenterH
 * style layout helpers are not declared here and come from ScreenBase.
 */
public class ScreenLevel extends ScreenBase {
		
		//User Input
		private boolean inputLeft = false;
		/**
		 * The touch hold handlers and the arrow keys set these flags, and handleGameInput reads
		 * them once per PLAYING update. Touch never leaves both true, but holding both arrow keys
		 * does, and then both rotations run in the same frame.
		 */
		private boolean inputRight = false;
		
		//Weapon
		public Player.WeaponType currentWeapon;
		
		//Player
		private Player player;
		
		
		//Wave Calling
		private int waveStage = 1;
		/**
		 * Frames between waves. Once waveStage passes 26, callWave takes 15 off while the value is
		 * above 35, so it goes 140, 125, 110, 95, 80, 65, 50, 35 and then stays at 35.
		 */
		private int waveTime = 140;
		/**
		 * Counts down by one per PLAYING update and calls a wave when it reaches 0. Starting at
		 * 140, the first wave comes on the 141st update.
		 */
		private int waveClock = waveTime;
		
		//Power-up Calling
		private final int POWER_UP_TIME = 600;
		/**
		 * After reaching 0 it is reset to 600 plus 0 to 150 frames in steps of 30, because
		 * MathUtils.random(5) returns an int from 0 to 5 inclusive.
		 */
		private int powerUpClock = POWER_UP_TIME;
		
		//FX
		private float bgFlashAge = 0;
		/**
		 * Centre of the "paused" title. resize puts it 130 above the resume button, and
		 * drawPauseWindow centres the region on it.
		 */
		private Vector2 pauseTitle = new Vector2();
		/**
		 * While above 0, update does nothing except count this down, so the transition also stops.
		 * haltForPlayerDeath sets it to 35 and haltASplitSeconds sets it to 7.
		 */
		private int haltClock = 0;
		
		
		//UI
		
		// Buttons
		private ControlButton leftButton;  // Left & Right buttons are treated as 'continuous'
		private ControlButton rightButton;
		/**
		 * Unlike left and right it uses a down handler, so each press fires exactly once instead
		 * of repeating while held.
		 */
		private ControlButton jumpButton; 
		private SimpleButton pauseButton;
		private SimpleButton restartButton;
		/**
		 * pauseGame shows these pause-menu controls and resumeGame hides them. resumeGame also
		 * runs at the uncover midpoint, so they are hidden when play begins.
		 */
		private SimpleButton resumeButton;
		private SimpleButton homeButton;
		private SimpleCheckbox buttonSound;
		private SimpleCheckbox buttonMusic;
		/**
		 * Backdrop behind the pause menu. It is drawn only in drawPauseWindow, so only while
		 * PAUSED.
		 */
		private Sprite pauseOverlay;
		
		// Lists
		private Array <GameObject> coinList = new Array <GameObject>();
		/**
		 * Bullets are kept in one list per type so checkCollisions can test each type against
		 * every enemy.
		 */
		private Array <GameObject> basicBulletList = new Array <GameObject>();
		private Array <GameObject> sideBulletList = new Array <GameObject>();
		private Array <GameObject> tripletBulletList = new Array <GameObject>();
		private Array <GameObject> bouncerBulletList = new Array <GameObject>();
		private Array <GameObject> shotgunBulletList = new Array <GameObject>();
		private Array <GameObject> shieldBulletList = new Array <GameObject>();
		private Array <GameObject> itemList = new Array <GameObject>();
		private Array <GameObject> groundHoleList = new Array <GameObject>();
		private Array <GameObject> coinCloneList = new Array <GameObject>();
		/**
		 * Launchers are kept out of enemyList, so checkCollisions never tests them against the
		 * player or bullets, and activateBomb does not reach them.
		 */
		private Array <GameObject> missileLauncherList = new Array <GameObject>();
		/**
		 * Holds rocks, small rocks, meteors, rockets and missiles. It is the only list tested
		 * against the player and bullets, and the only one activateBomb bombs.
		 */
		private Array <GameObject> enemyList = new Array <GameObject>();
		private Array <AnimatedFx> fxList = new Array <AnimatedFx>();
		/**
		 * draw renders list 1, then 2, then 3, so list 3 ends up on top. Explosion dust and thrust
		 * smoke go into list 1, and createRocketFire spreads its particles over all three by
		 * level.
		 */
		private Array <SimpleParticle> particleList1 = new Array <SimpleParticle>();
		private Array <SimpleParticle> particleList2 = new Array <SimpleParticle>();
		private Array <SimpleParticle> particleList3 = new Array <SimpleParticle>();
		
		//Backgrounds
		private Background bg;
		private Ground ground;
		private Cloud cloud;
		/**
		 * Drawn only while bgFlashAge is above 0. resize makes it 128 wider and taller than the
		 * screen bounds.
		 */
		private Sprite bgFlash;
		
		//TEXT
		private SingleLineText coinText;
		private SingleLineText scoreText;
	
		/**
		 * Builds everything that does not depend on screen size. Positions are set later in
		 * resize, and per-session state is set in show.
		 */
		public ScreenLevel(GameApp game)
		{
			  super(game);
			
			// the background ...
			bg = new Background(game);
			ground = new Ground(game);
			cloud = new Cloud(game);
			bgFlash = new Sprite(game.getAtlasRegion("gameAtlas", "backgroundFlash"));
			
			//Fonts
			coinText = new SingleLineText(game.getGameFont("fontMediumYellow.ttf")); 
			scoreText = new SingleLineText(game.getGameFont("fontBigWhite.ttf"));
			
			// TRANSITIONS HANDLERS: run when the uncover / cover transitions reach their mid-point
			transition = new SquareTransition(game, new Runnable()
				{
					public void run()
					{
						// At the uncover midpoint, play begins: the state becomes PLAYING and the
						// gameplay buttons are shown.
						resumeGame();
					}
				}, new Runnable()
				{
					public void run()
					{				
						// endGame recycles the player and all pooled objects before the screen
						// changes, so nothing from this session stays in the lists or out of its
						// pools.
						endGame();
						gotoNextScreen();
						
					}
				});
			
			// These two locals are reused for each button's normal and pressed textures.
			TextureRegion normalRegion;
			TextureRegion downRegion;
			
			// LEFT button
			leftButton = new ControlButton();
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonLeftNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonLeftDown");
			leftButton.setTexture(normalRegion, downRegion);
			leftButton.expandHitboxWidth(70.f);
			leftButton.expandHitboxHeight(140.f);
			// Holding left also clears right, so the two touch flags are never true together. The
			// up handler clears only this button's own flag.
			leftButton.setHoldHandler(new Runnable()
			{
				public void run()
				{
					inputLeft = true;
					inputRight = false;
				}
			});
			leftButton.setUpHandler(new Runnable()
			{
				public void run()
				{
					inputLeft = false;
				}
			});
			addButton(leftButton);
			
			// RIGHT button
			rightButton = new ControlButton();
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonRightNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonRightDown");
			rightButton.setTexture(normalRegion, downRegion);
			rightButton.expandHitboxWidth(70.f);
			rightButton.expandHitboxHeight(140.f);
			rightButton.setHoldHandler(new Runnable()
			{
				public void run()
				{
					inputRight = true;
					inputLeft = false;
				}
			});
			rightButton.setUpHandler(new Runnable()
			{
				public void run()
				{
					inputRight = false;
				}
			});
			addButton(rightButton);
			
			// JUMP button
			jumpButton = new ControlButton();
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonJumpNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonJumpDown");
			jumpButton.setTexture(normalRegion, downRegion);
			jumpButton.expandHitboxWidth(90.f);
			jumpButton.expandHitboxHeight(140.f);
			// Fires once per press. onJumpButton then both thrusts and fires the current weapon.
			jumpButton.setDownHandler(new Runnable()
			{
				public void run()
				{
					onJumpButton();
				}
			});
			addButton(jumpButton);
			
			
			// PAUSE button
			pauseButton = new SimpleButton(new Runnable()
			{
				public void run()
				{
					pauseButtonClicked();
				}
			});
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonPauseNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonPauseDown");
			pauseButton.setTexture(normalRegion, downRegion);
			pauseButton.expandHitboxWidth(100.f);
			pauseButton.expandHitboxHeight(100.f);
			addButton(pauseButton);
				
			// RESUME button
			resumeButton = new SimpleButton(new Runnable()
			{
				public void run()
				{
					resumeButtonClicked();
				}
			});
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonResumeNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonResumeDown");
			resumeButton.setTexture(normalRegion, downRegion);
			// Resume, restart and home keep the hitbox of their texture, since none of them calls
			// expandHitbox.
			addButton(resumeButton);
			
			// RESTART button
			restartButton = new SimpleButton(new Runnable()
			{
				public void run()
				{
					restartButtonClicked();
				}
			});
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonRestartNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonRestartDown");
			restartButton.setTexture(normalRegion, downRegion);
			addButton(restartButton);
			
			// HOME button
			homeButton = new SimpleButton(new Runnable()
			{
				public void run()
				{
					homeButtonClicked();
				}
			});
			normalRegion = game.getAtlasRegion("uiAtlas", "buttonMenuNormal");
			downRegion = game.getAtlasRegion("uiAtlas", "buttonMenuDown");
			homeButton.setTexture(normalRegion, downRegion);
			addButton(homeButton);
				
			// SOUND button
			buttonSound = new SimpleCheckbox(new Runnable()
			{
				public void run()
				{
					buttonSoundToggled();
				}
			});
			// The regions are given in this order: unchecked normal, unchecked pressed, checked
			// normal, checked pressed.
			buttonSound.setTexture
			(
					game.getAtlasRegion("uiAtlas", "buttonSoundUncheckedNormal"),
					game.getAtlasRegion("uiAtlas", "buttonSoundUncheckedDown"),
					game.getAtlasRegion("uiAtlas", "buttonSoundCheckedNormal"),
					game.getAtlasRegion("uiAtlas", "buttonSoundCheckedDown")
			);
			addButton(buttonSound);
			
			// MUSIC button
			buttonMusic = new SimpleCheckbox(new Runnable()
			{
				public void run()
				{
					buttonMusicToggled();
				}
			});
			buttonMusic.setTexture
			(
					game.getAtlasRegion("uiAtlas", "buttonMusicUncheckedNormal"),
					game.getAtlasRegion("uiAtlas", "buttonMusicUncheckedDown"),
					game.getAtlasRegion("uiAtlas", "buttonMusicCheckedNormal"),
					game.getAtlasRegion("uiAtlas", "buttonMusicCheckedDown")
			);
			addButton(buttonMusic);
			
			// OVERLAY for the pause screen
			pauseOverlay = new Sprite(game.getAtlasRegion("uiAtlas", "overlay"));
			// With the origin at the bottom centre, the 4 by 5 scale grows the sprite sideways and
			// upward from its bottom edge. That is why resize only needs to set its centre X and
			// its bottom Y.
			pauseOverlay.setOrigin(pauseOverlay.getRegionWidth() / 2, 0);
			pauseOverlay.setScale(4.0f, 5.0f); // scale up to fill whole game screen
		
		}
	
	/**
	 * Applies the checkbox's state to the game setting. show first matches the checkbox to the
	 * current setting, so both start out in agreement.
	 */
	private void buttonMusicToggled() {
		if (buttonMusic.isChecked()) { game.enableMusic(); }
		else { game.disableMusic(); }
	}

	private void buttonSoundToggled() {
		if (buttonSound.isChecked()) { game.enableSound(); }
		else { game.disableSound();}
	}
	
	/**
	 * Spawns one wave. The waveStage tier picks a table, and MathUtils.random(n) gives an int from
	 * 0 to n inclusive, stored in a float. update raises waveStage after this call, so the first
	 * wave uses stage 1. A second roll, based on waveStage + 1, can add more enemies.
	 */
	private void callWave() {
		
		float chance;
		
		if (waveStage <= 4) { 
			createSmallRockRandomly();
		} else if (waveStage <= 6) {
			// Stages 5 to 6 roll 0 to 7: 0 to 2 gives a rock (3 in 8), 3 to 5 gives a small rock
			// (3 in 8), and 6 to 7 gives nothing.
			chance = MathUtils.random(7);
			if (chance <= 2) {
				createRock();
			} else if (chance <= 5) {
				createSmallRockRandomly();
			}
		} else if (waveStage <= 10) {
			// Stages 7 to 10 roll 0 to 9: 0 to 2 gives a rock, 3 to 6 gives a rocket plus a small
			// rock, 7 to 8 gives a small rock plus a meteor, and 9 gives nothing.
			chance = MathUtils.random(9);
			if (chance <= 2) {
				createRock();
			} else if (chance <= 6) {
				createRocket();
				createSmallRockRandomly();
			} else if (chance <= 8) {
				createSmallRockRandomly();
				createMeteor(player);
			}
		} else if (waveStage <= 16) {
			// Stages 11 to 16 roll 0 to 9: 0 to 4 gives a rocket (half the time), 5 to 8 gives a
			// rock, and 9 gives a meteor plus a small rock, so every wave here spawns something.
			chance = MathUtils.random(9);
			if (chance <= 4) {
				createRocket();
			} else if (chance <= 8) {
				createRock();
			}else {
				createMeteor(player);
				createSmallRockRandomly();
			}
				
		} else if (waveStage <= 21) {
			// Stages 17 to 21 roll 0 to 12, which is 13 outcomes: 0 to 4 gives a rocket, 5 to 8 a
			// rock, 9 to 11 a launcher plus a small rock, and 12 a meteor plus a rocket.
			chance = MathUtils.random(12);
			if (chance <= 4) {
				createRocket();
			} else if (chance <= 8) {
				createRock();
			} else if (chance <= 11) {
				createMissileLauncher();
				createSmallRockRandomly();
			} else {
				createMeteor(player);
				createRocket();
			}
		} else if (waveStage <= 26) {
			// Stages 22 to 26 roll 0 to 14: 0 to 4 gives a rock, 5 to 8 a rocket, 9 to 12 a
			// launcher, 13 a meteor, and 14 nothing.
			chance = MathUtils.random(14);
			if (chance <= 4) {
				createRock();
			} else if (chance <= 8) {
				createRocket();
			} else if (chance <= 12) {
				createMissileLauncher();
			} else if (chance < 14) {
				createMeteor(player);
			} 
			
		} else {
			// waveTime shrinks before update copies it into waveClock, so the shorter interval
			// applies to the very next wait.
			if (waveTime > 35) {
				waveTime -= 15;
			}
			// Past stage 26 the roll is 0 to 14: 0 to 5 gives a meteor (6 in 15), 6 to 8 a
			// launcher plus a small rock, 9 to 11 a rocket plus a small rock, 12 a rock plus a
			// small rock, and 13 to 14 three small rocks.
			chance = MathUtils.random(14);
			if (chance <= 5) {
				createMeteor(player);
			} else if (chance <= 8) {
				createMissileLauncher();
				createSmallRockRandomly();
			} else if (chance <= 11) {
				createRocket();
				createSmallRockRandomly();
			} else if (chance <= 12) {
				createRock();
				createSmallRockRandomly();
			} else {
				createSmallRockRandomly();
				createSmallRockRandomly();
				createSmallRockRandomly();
			}
		}
				
		// Uses the stage plus one, so this roll starts at waveStage 5. Stages 5 to 9 add a small
		// rock 3 times in 5. Stages 10 to 24 roll 0 to 7 for a small rock (0 to 2) or a rock (3).
		// From stage 25 the roll is 0 to 12: a rock for 0 to 3, a rocket for 4 to 6, a meteor for
		// 7 to 10, and nothing for 11 to 12.
		int secondaryWave = waveStage + 1;
		if (secondaryWave > 5) {
			if (secondaryWave <= 10) {
				if (MathUtils.random(4) <= 2) {
					createSmallRockRandomly();
				}
			} else if (secondaryWave <= 25) {
				chance = MathUtils.random(7);
				if (chance <= 2) {
					createSmallRockRandomly();
				} else if (chance < 4) {
					createRock();
				}
			} else {
				chance = MathUtils.random(12);
				if (chance <= 3) {
					createRock();
				} else if (chance <= 6) {
					createRocket();
				} else if (chance <= 10) {
					createMeteor(player);
				}
			}
		}
		
	}

	/**
	 * The state becomes GAME_OVER instead of PLAYING, so update stops the game logic but keeps
	 * running the transition. The cover midpoint then calls endGame and moves on to the game-over
	 * screen.
	 */
	public void gameOver() {
		pauseButton.hide();
		nextScreenName = "SCREEN_GAME_OVER"; // specify next screen name ...
		screenState = ScreenState.GAME_OVER;			
		transition.startCover();
	}
	
	private void resumeButtonClicked() {
		game.playSound("buttonClick");		
		resumeGame();
	}
	
	private void pauseButtonClicked() {
		pauseGame();
	}
	
	private void restartButtonClicked() {	
		game.playSound("buttonClick");
		// Restart names this same level screen as the destination. The cover midpoint recycles
		// everything through endGame before switching.
		nextScreenName = "SCREEN_LEVEL";
		screenState = ScreenState.TRANSITION_COVERING; // set screenState first ....
		transition.startCover();		
	}

	private void homeButtonClicked() {
		game.playSound("buttonClick");
		nextScreenName = "SCREEN_HOME";
		screenState = ScreenState.TRANSITION_COVERING; // set screenState first ....
		transition.startCover();
	}
	
	/**
	 * In PAUSED, update skips the whole game block and only steps the transition. The pause button
	 * and the three control buttons are hidden while the menu buttons are shown.
	 */
	public void pauseGame() {
		game.playSound("pause");
		screenState = ScreenState.PAUSED;
		restartButton.show();
		resumeButton.show();
		homeButton.show();
		buttonSound.show();
		buttonMusic.show();
		pauseButton.hide(); // and hide this button instead ...	
		jumpButton.hide();
		leftButton.hide();
		rightButton.hide();
	}

	/**
	 * The exact reverse of pauseGame. The uncover callback, the resume button, and P or F1 all
	 * call it.
	 */
	public void resumeGame() {
		
		screenState = ScreenState.PLAYING;	
		restartButton.hide();
		resumeButton.hide();
		homeButton.hide();
		buttonSound.hide();
		buttonMusic.hide();
		pauseButton.show();
		jumpButton.show();
		leftButton.show();
		rightButton.show();
	}
	
	/**
	 * Lays the UI out relative to the screen. Controls that depend on others are set after them:
	 * restart first, then resume and home 100 above and below it, the title 130 above resume, the
	 * checkboxes 80 to each side and 120 below home, and the overlay's bottom 100 below the
	 * checkboxes. Reordering these lines would read stale y values.
	 */
	@Override
	public void resize(int width, int height)
	{
		super.resize(width, height);
		bg.resize();
		transition.resize();
		
		bgFlash.setSize(game.getScreenBounds().width + 128, game.getScreenBounds().height + 128);
		//Text
		coinText.set(fromLeft(30), fromTop(30));
		scoreText.set(fromLeft(30), fromTop(70));
		
		pauseButton.setXY(fromRight(70), fromTop(60));
		restartButton.setXY(fromCenterH(0), fromCenterV(0));
		resumeButton.setXY(fromCenterH(0), restartButton.y + 100  );
		homeButton.setXY(fromCenterH(0), restartButton.y - 100);
		pauseTitle.x = fromCenterH(0);
		pauseTitle.y = resumeButton.y + 130;
		buttonSound.setXY(fromCenterH(-80), homeButton.y - 120);
		buttonMusic.setXY(fromCenterH(+80), homeButton.y - 120);
		
		pauseOverlay.setCenterX(fromCenterH(0));
		pauseOverlay.setY(buttonSound.y - 100);
		
		// The left and right arrows are 240 apart along the bottom, and jump sits alone on the
		// opposite side.
		jumpButton.setXY(fromLeft(120), fromBottom(100));
		leftButton.setXY(fromRight(240 + 120), fromBottom(100));
		rightButton.setXY(fromRight(120), fromBottom(100));
			
	}
	
    /**
     * Freezes update for 35 frames. The count is in update calls, not seconds.
     */
    public void haltForPlayerDeath() {
	    haltClock = 35; // frames
    }
    
    public void haltASplitSeconds() {
	    haltClock = 7; 
	}
	
	/**
	 * Runs once per frame. Within a PLAYING frame the order matters: input first so rotation
	 * applies before movement, then object updates, then collisions on the new positions, then the
	 * wave and item timers.
	 */
	@Override
	public void update(float delta){
		
		if (haltClock > 0) {
			haltClock--;
		} else {
		
			if (screenState == ScreenState.PLAYING){
				
				super.update(delta);
				
				handleGameInput();
					
				updateObjectsAndLists(delta);
				checkCollisions();
				
				// Wave-calling
				if ( waveClock > 0) { 
					waveClock--;
				} else {
					callWave();
					waveClock = waveTime;
					waveStage++;
				}		
				
				//Items - Power-up calling
				if (powerUpClock > 0) {
					powerUpClock--;
				} else {
					powerUpClock = POWER_UP_TIME + MathUtils.random(5) * 30;
					createItem();
				}
				
			}
				
			// This runs in every state, including PAUSED and GAME_OVER, so a cover or uncover can
			// finish when play is not running. Only haltClock stops it.
			transition.update(delta);
		}

	}
	
	/**
	 * Uses one batch pass, and layer order follows call order: background, clouds, ground and
	 * holes, the flash, particles, items, coins, bullets, player, enemies, effects, launchers,
	 * text, coin clones, controls, the pause window, and the transition last.
	 */
	@Override
	public void draw()
	{	
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		 
		
		SpriteBatch gb = game.getGameBatch();
		gb.setProjectionMatrix(game.getGameCam().combined);
		gb.begin();
			
			bg.draw(game.getGameBatch());
			cloud.draw(gb);
			ground.draw(gb);
			
			for (GameObject o : groundHoleList) {
				o.draw(gb);  
			}
			
			// The flash sits above the ground holes but below every particle and game object, so
			// it lightens the scene behind the action.
			if (bgFlashAge > 0) { bgFlash.draw(gb); }
				
			for (SimpleParticle o : particleList1) {
				o.draw(gb);  
			}	
			for (SimpleParticle o : particleList2) {
				o.draw(gb);  
			}	
			for (SimpleParticle o : particleList3) {
				o.draw(gb);  
			}	
			
			for ( GameObject o : itemList) {
				o.draw(gb);
			}
			
			for ( GameObject o : coinList) {
				o.draw(gb);
			}
			
			for ( GameObject o : basicBulletList) {
				o.draw(gb);
			}
			for ( GameObject o : sideBulletList) {
				o.draw(gb);
			}
			for ( GameObject o : tripletBulletList) {
				o.draw(gb);
			}
			for ( GameObject o : bouncerBulletList) {
				o.draw(gb);
			}
			for ( GameObject o : shotgunBulletList) {
				o.draw(gb);
			}
			for ( GameObject o : shieldBulletList) {
				o.draw(gb);
			}
			
			//Player
			if (player != null) { player.draw(gb); }
			
			// Enemies are drawn after the player, so they appear over it when they overlap.
			for ( GameObject o : enemyList) {
				o.draw(gb); 
			}
			
			for (AnimatedFx o : fxList) {
				o.draw(gb);  
			}
			
			// Launchers are drawn after the effects, so explosions do not hide them.
			for (GameObject o : missileLauncherList) {
				o.draw(gb);  
			}
			
			coinText.draw(gb);
			scoreText.draw(gb);
			
			// Coin clones are drawn above the score and coin text.
			for (GameObject o : coinCloneList) {
				o.draw(gb);  
			}
			
			pauseButton.draw(gb);
			leftButton.draw(gb);
			rightButton.draw(gb);
			jumpButton.draw(gb);
			
			
			
			// Drawn after the gameplay controls, so the overlay and menu sit on top of them.
			drawPauseWindow(gb);
			
			transition.draw(gb); // NOTE: must come after all other things, especially UI ...
		
		gb.end();
		
	}
	
	/**
	 * Recycles every shield bullet, working from the last index down to 0.
	 */
	public void removeShields() {
		for ( int i = shieldBulletList.size - 1; i >= 0; i--)
		{
			GameObject o = shieldBulletList.get(i);
			o.recycle();
		}
	}
	
	/**
	 * Draws the overlay, the title region centred on pauseTitle (half its width and height are
	 * taken off in integer division), and the five menu controls, but only while PAUSED.
	 */
	private void drawPauseWindow(SpriteBatch batch) {
		if (screenState == ScreenState.PAUSED) {
			pauseOverlay.draw(batch);
			TextureRegion tr = game.getAtlasRegion("uiAtlas", "titlePaused");
			batch.draw(tr, pauseTitle.x - tr.getRegionWidth() / 2, pauseTitle.y - tr.getRegionHeight() / 2);
			resumeButton.draw(batch);
			restartButton.draw(batch);
			homeButton.draw(batch);
			buttonSound.draw(batch);
			buttonMusic.draw(batch);
		}
	}
	
	/**
	 * Outlines the ground line, the screen bounds, two circles at the camera position, and the
	 * hitboxes of the player, basic bullets, enemies, items and buttons. Other bullet types and
	 * launchers are not outlined.
	 */
	@Override
	public void drawDebug()
	{
		
		ShapeRenderer sr = game.getShapeRenderer();
		Gdx.gl.glLineWidth(1); // the width of the lines !
		sr.setProjectionMatrix(game.getGameCam().combined); // make the coordinate system of our shapeRenderer to match the coordinate system of our game camera ...
		sr.begin(ShapeType.Line);
			
			sr.setColor(0.2f, 1, 1, 1); // color of our shape outlines ...
			sr.line(game.getScreenBounds().x - 20, game.getScreenBounds().y + game.GROUND_HEIGHT, game.getScreenBounds().x + game.getScreenBounds().width + 20, game.getScreenBounds().y + game.GROUND_HEIGHT); // or use viewport bounds			
			sr.rect(game.getScreenBounds().x, game.getScreenBounds().y, game.getScreenBounds().width, game.getScreenBounds().height);
			sr.circle(game.getGameCam().position.x, game.getGameCam().position.y, 32);
			sr.circle(game.getGameCam().position.x, game.getGameCam().position.y, 20); // camera-assist circles 
			
			player.drawDebug(sr);
			
			for ( GameObject o : basicBulletList) { o.drawDebug(sr); }
			for ( GameObject o : enemyList) { o.drawDebug(sr); }
			for (GameObject a : itemList) { a.drawDebug(sr); }
			for (SimpleButton b : buttonList) { b.drawDebug(sr); }
			 
		sr.end();
		
	}
	
	/**
	 * Runs only from update in PLAYING. bgFlashAge drops by 1 per call regardless of delta, so
	 * screenFlash's 7 lasts seven updates. Background and ground are not updated here; only the
	 * cloud is.
	 */
	private void updateObjectsAndLists(float delta) {
		
		if (bgFlashAge > 0) { bgFlashAge -= 1; }
		
		cloud.update(delta);
		//Player
		player.update(delta);
		
		//Object lists
		for ( GameObject o : itemList) {
			o.update(delta);
		}
		for ( GameObject o : coinList) {
			o.update(delta);
		}
		
		for ( GameObject o : basicBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : sideBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : tripletBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : bouncerBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : shotgunBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : shieldBulletList) {
			o.update(delta);
		}
		
		for ( GameObject o : missileLauncherList) {
			o.update(delta);
		}
		
		for ( GameObject o : groundHoleList) {
			o.update(delta);
		}
		
		for ( GameObject o : coinCloneList) {
			o.update(delta);
		}
		
		for ( GameObject o : enemyList) {
			o.update(delta);
		}
		
		for (AnimatedFx o : fxList) {
			o.update(delta);  
		}
		
		for (SimpleParticle o : particleList1) {
			o.update(delta);  
		}
		for (SimpleParticle o : particleList2) {
			o.update(delta);  
		}
		for (SimpleParticle o : particleList3) {
			o.update(delta);  
		}
	}
	
	/**
	 * Adds value to the game's running total and rebuilds the label. show calls it with 0 just to
	 * refresh the text after the reset.
	 */
	@Override
	public void addCoin(int value) {
		game.currentCoins += value;
		coinText.setText("COINS :" + game.currentCoins);
	}
	
	public void addScore(int value) {
		game.currentScore += value;
		scoreText.setText("SCORE :" + game.currentScore);
	}
	
	/**
	 * Resets all per-session state here rather than in the constructor, so each show starts at
	 * wave stage 1 with zero coins and score. The state is set to TRANSITION_UNCOVERING, and
	 * PLAYING comes only from the uncover callback.
	 */
	@Override
	public void show()
	{
		super.show();
		
		game.setMusic("gameMusic");
		game.playMusic();
		
		if (game.isSoundEnabled()) { buttonSound.check(); } else { buttonSound.uncheck(); }
		if (game.isMusicEnabled()) { buttonMusic.check(); } else { buttonMusic.uncheck(); }
		
		//Wave Calling
		waveStage = 1;
		waveTime = 140;
		waveClock = waveTime;
		
		//PowerUp-calling
		powerUpClock = POWER_UP_TIME;
		
		transition.startUncover();
		screenState = ScreenState.TRANSITION_UNCOVERING;
		
		//Start Coins and Score
		game.currentCoins = 0;
		game.currentScore = 0;
		addCoin(0);
		addScore(0);
		
		// The player comes from a pool, so init must run before use. setScreen links it back here
		// so it can call the create and halt methods.
		player = game.getPlayerPool().obtain();
		player.init();
		player.setScreen(this);
		player.setCenter(fromCenterH(0), fromCenterV(0));
		
		//Initial weapon
		currentWeapon = Player.WeaponType.BASIC;
	}
	
	/**
	 * Called at the cover midpoint. It returns the player and every listed object to their pools.
	 * The player is set to null, and draw checks for that.
	 */
	private void endGame() {
		
		//Recycle Player
		if (player != null) { player.recycle(); player = null; }
		
		//Recycle objects
		clearGameObjects(this.basicBulletList);
		clearGameObjects(this.bouncerBulletList);
		clearGameObjects(this.sideBulletList);
		clearGameObjects(this.tripletBulletList);
		clearGameObjects(this.shotgunBulletList);
		clearGameObjects(this.enemyList);
		clearGameObjects(this.coinList);
		clearGameObjects(this.shieldBulletList);
		clearGameObjects(this.shieldBulletList);
		clearGameObjects(this.itemList);
		clearGameObjects(this.groundHoleList);
		clearGameObjects(this.coinCloneList);
		clearGameObjects(this.missileLauncherList);
		clearSimpleParticles(this.particleList1);
		clearSimpleParticles(this.particleList2);
		clearSimpleParticles(this.particleList3);
		clearAnimatedFX(this.fxList);
	}
	
	/**
	 * Walks from the last index down to 0. If an element's recycle removed it from this list, the
	 * elements still to be visited would keep their indices.
	 */
	private void clearGameObjects(Array<GameObject> list)
	{
		for ( int i = list.size - 1; i >= 0; i--)
		{
			GameObject o = list.get(i);
			o.recycle();
		}
	}
	
	private void clearSimpleParticles(Array<SimpleParticle> list) {
		for ( int i = list.size - 1; i >= 0; i--)
		{
			SimpleParticle o = list.get(i);
			o.recycle();
		}
	} 
	
	private void clearAnimatedFX(Array<AnimatedFx> list) {
		for ( int i = list.size - 1; i >= 0; i--)
		{
			AnimatedFx o = list.get(i);
			o.recycle();
		}
	}

	/**
	 * Each true flag rotates the player by one step per PLAYING update.
	 */
	private void handleGameInput( ) 
	{
		if (inputLeft) { player.rotateLeft(); }
		if (inputRight) { player.rotateRight(); }
	}
	
	/**
	 * Both sides get a callback for every overlap: the player or bullet first, then the enemy.
	 * Every bullet is tested against every enemy, so the cost grows with bullets times enemies.
	 * Launchers, ground holes and coin clones are never tested.
	 */
	private void checkCollisions() {
		
		//Items and coins with Player Collisions
		for ( GameObject o: itemList ) {
			if (player.overlaps(o)) { o.hitPlayer(player); }
		}
		
		for ( GameObject o: coinList ) {
			if (player.overlaps(o)) { o.hitPlayer(player); }
		}
		
		//Enemies with Player Collisions
		for ( GameObject enemy : enemyList ) {
			if ( player.overlaps(enemy) ) {
				player.hitEnemy(enemy);
				
				//Make enemy react to player
				enemy.hitPlayer(player);
			}	
		}
		
		//Enemies with Bullet Collisions
		for (GameObject enemy : enemyList) {
			
			//Basic bullets
			for ( GameObject bullet : basicBulletList ) {
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
			//Side bullets
			for ( GameObject bullet : sideBulletList ){
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
			
			//Triplet bullets
			for ( GameObject bullet : tripletBulletList ){
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
			
			//Bouncing bullets
			for ( GameObject bullet : bouncerBulletList ){
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
			
			//Shotgun bullets
			for ( GameObject bullet : shotgunBulletList ){
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
			//Shield bullets
			for ( GameObject bullet : shieldBulletList ){
				if ( bullet.overlaps(enemy)) {
					bullet.hitEnemy(enemy);
					//Make enemy react to bullet
					enemy.hitBullet(bullet);
				}
			}
		}
	}
	
	/**
	 * Flashes for 7 updates, shakes the camera with 80, and calls bombed on each enemy from last
	 * to first.
	 */
	public void activateBomb() {
		screenFlash();
		game.shakeCamera(80);
		
		for (int i = enemyList.size - 1; i >= 0; i--) {
			GameObject o = enemyList.get(i);
			o.bombed();
		}	
	}
	
	public void screenFlash() {
		bgFlashAge = 7;
	}
	
	/**
	 * Each create method follows the same steps: obtain from the game pool, init, give the object
	 * its pool, its list and this screen, then add it to that list. The heading is 180 plus
	 * direction, so a player rotation of 0 gives a bullet angle of 180.
	 */
	public void createBasicBullet(float x, float y, float direction)
	{
		BasicBullet b = game.getBasicBulletPool().obtain();
		b.init(x, y, 180 + direction);
		b.setObjectPool(game.getBasicBulletPool());
		b.setObjectList(basicBulletList);
		b.setScreen(this);
		basicBulletList.add(b);
	}
	
	public void createSideBullet(float x, float y, float direction)
	{
		SideBullet b = game.getSideBulletPool().obtain();
		b.init(x, y, 180 + direction);
		b.setObjectPool(game.getSideBulletPool());
		b.setObjectList(sideBulletList);
		b.setScreen(this);
		sideBulletList.add(b);
	}
	
	public void createTripletBullet(float x, float y, float direction)
	{
		TripletBullet b = game.getTripletBulletPool().obtain();
		b.init(x, y, 180 + direction);
		b.setObjectPool(game.getTripletBulletPool());
		b.setObjectList(tripletBulletList);
		b.setScreen(this);
		tripletBulletList.add(b);
	}
	
	public void createBouncerBullet(float x, float y, float direction)
	{
		BouncerBullet b = game.getBouncerBulletPool().obtain();
		b.init(x, y, 180 + direction);
		b.setObjectPool(game.getBouncerBulletPool());
		b.setObjectList(bouncerBulletList);
		b.setScreen(this);
		bouncerBulletList.add(b);
	}
	
	public void createShotgunBullet(float x, float y, float direction)
	{
		ShotgunBullet b = game.getShotgunBulletPool().obtain();
		b.init(x, y, 180 + direction);
		b.setObjectPool(game.getShotgunBulletPool());
		b.setObjectList(shotgunBulletList);
		b.setScreen(this);
		shotgunBulletList.add(b);
	}
	
	/**
	 * Shield bullets take the player and a start angle instead of a position and heading.
	 */
	public void createShieldBullet(Player p, float startAngle)
	{
		ShieldBullet b = game.getShieldBulletPool().obtain();
		b.init(p, startAngle);
		b.setObjectPool(game.getShieldBulletPool());
		b.setObjectList(shieldBulletList);
		b.setScreen(this);
		shieldBulletList.add(b);
	}
	
	public void createCoin(float x, float y) {
		Coin o = game.getCoinPool().obtain();
		o.init( x, y );
		o.setObjectPool(game.getCoinPool());
		o.setObjectList(coinList);
		o.setScreen(this);
		coinList.add(o);
	}
	
	public void createPowerUp() {
	}
	
	
	/**
	 * Called by the power-up timer in update and by the debug key 3.
	 */
	public void createItem() {
		Item o = game.getItemPool().obtain();
		o.init();
		o.setObjectPool(game.getItemPool());
		o.setObjectList(itemList);
		o.setScreen(this);
		itemList.add(o);
	}


	
	public void createRock() {
		Rock o = game.getRockPool().obtain();
		o.init();
		o.setObjectPool(game.getRockPool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	/**
	 * The meteor is initialised with the player it is given. callWave passes the player field.
	 */
	public void createMeteor(Player player) {
		Meteor o = game.getMeteorPool().obtain();
		o.init(player);
		o.setObjectPool(game.getMeteorPool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	public void createRocket() {
		Rocket o = game.getRocketPool().obtain();
		o.init(player);
		o.setObjectPool(game.getRocketPool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	/**
	 * The launch position comes from the caller and the player field is passed as the target.
	 * Missiles go into enemyList, so unlike their launchers they can collide.
	 */
	public void createMissile(float x, float y) {
		Missile o = game.getMissilePool().obtain();
		o.init(x, y, player);
		o.setObjectPool(game.getMissilePool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	public void createMissileLauncher() {
		MissileLauncher o = game.getMissileLauncherPool().obtain();
		o.init();
		o.setObjectPool(game.getMissileLauncherPool());
		o.setObjectList(missileLauncherList);
		o.setScreen(this);
		missileLauncherList.add(o);
	}
	
	public void createSmallRock(float x, float y) {
		SmallRock o = game.getSmallRockPool().obtain();
		o.init(x, y);
		o.setObjectPool(game.getSmallRockPool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	/**
	 * Uses the no-argument init, unlike createSmallRock(x, y), which places the rock at a given
	 * spot.
	 */
	public void createSmallRockRandomly() {
		SmallRock o = game.getSmallRockPool().obtain();
		o.init();
		o.setObjectPool(game.getSmallRockPool());
		o.setObjectList(enemyList);
		o.setScreen(this);
		enemyList.add(o);
	}
	
	public void createExplosion(float x, float y, float scale) {
		Explosion o = game.getExplosionPool().obtain();
		o.init(x, y, scale);
		o.setObjectPool(game.getExplosionPool());
		o.setObjectList(fxList);
		o.setScreen(this);
		fxList.add(o);
	}
	
	public void createMuzzleFlash(float x, float y, float rotation) {
		MuzzleFlash o = game.getMuzzleFlashPool().obtain();
		o.init(x, y, rotation);
		o.setObjectPool(game.getMuzzleFlashPool());
		o.setObjectList(fxList);
		o.setScreen(this);
		fxList.add(o);
	}
	
	public void createCoinSplash(float x, float y) {
		CoinSplash o = game.getCoinSplashPool().obtain();
		o.init(x, y);
		o.setObjectPool(game.getCoinSplashPool());
		o.setObjectList(fxList);
		o.setScreen(this);
		fxList.add(o);
	}
	
	public void createPowerupSplash(float x, float y) {
		PowerupSplash o = game.getPowerupSplashPool().obtain();
		o.init(x, y);
		o.setObjectPool(game.getPowerupSplashPool());
		o.setObjectList(fxList);
		o.setScreen(this);
		fxList.add(o);
	}
	
	/**
	 * Particles get a pool and a list but no screen.
	 */
	public void createExplosionDust(float x, float y) {
		ExplosionDust o = game.getExplosionDustPool().obtain();
		o.init(x, y);
		o.setObjectPool(game.getExplosionDustPool());
		o.setObjectList(particleList1);
		particleList1.add(o);
	}	
	
	public void createThrustSmoke(float x, float y) {
		ThrustSmoke o = game.getThrustSmokePool().obtain();
		o.init(x, y);
		o.setObjectPool(game.getThrustSmokePool());
		o.setObjectList(particleList1);
		particleList1.add(o);	
	}
	
	public void createGroundHole(float x, float y, float scale) {
		GroundHole o = game.getGroundHolePool().obtain();
		o.init(x, y, scale);
		o.setObjectPool(game.getGroundHolePool());
		o.setObjectList(groundHoleList);
		o.setScreen(this);
		groundHoleList.add(o);
	}

	
	public void createCoinClone(float x, float y, int delay) {
		CoinClone o = game.getCoinClonePool().obtain();
		o.init(x, y, delay);
		o.setObjectPool(game.getCoinClonePool());
		o.setObjectList(coinCloneList);
		o.setScreen(this);
		coinCloneList.add(o);
	}
	
	
	/**
	 * Higher levels go lower in the draw order: level 1 goes to list 3, drawn last; level 2 to
	 * list 2; level 3 to list 1, drawn first.
	 */
	public void createRocketFire(float x, float y, int level) {
		RocketFire o = game.getRocketFirePool().obtain();
		o.init(x, y, level);
		o.setObjectPool(game.getRocketFirePool());
		if (level == 1) {
			o.setObjectList(particleList3);
			particleList3.add(o);
		} else if (level == 2) {
			o.setObjectList(particleList2);
			particleList2.add(o);
		} else if (level == 3) {
			o.setObjectList(particleList1);
			particleList1.add(o);
		}
	}

	/**
	 * Does nothing outside PLAYING. Thrust always happens, but shooting needs the player ALIVE.
	 * SPLITTER fires at plus and minus 93 degrees, TRIPLET at 0 and plus or minus 20, and SHOTGUN
	 * fires four shots, two at +5 to +35 and two at −5 to −35, each angle random. Weapon types
	 * without a case fire nothing.
	 */
	private void onJumpButton(){
		if (screenState == ScreenState.PLAYING) {
			
			player.thrust();
			
			if (player.getState() == Player.PlayerState.ALIVE ) {				
				
				switch (currentWeapon) {
				case BASIC:
					createBasicBullet(player.getCenterX(), player.getCenterY(), player.getRotation());
					break;
				case SPLITTER:
					createSideBullet(player.getCenterX(), player.getCenterY(), player.getRotation() + 93);
					createSideBullet(player.getCenterX(), player.getCenterY(), player.getRotation() - 93);
					break;
				case TRIPLET:
					createTripletBullet(player.getCenterX(), player.getCenterY(), player.getRotation());
					createTripletBullet(player.getCenterX(), player.getCenterY(), player.getRotation() + 20);
					createTripletBullet(player.getCenterX(), player.getCenterY(), player.getRotation() - 20);
					break;
				case BOUNCER:
					createBouncerBullet(player.getCenterX(), player.getCenterY(), player.getRotation());
					break;
				case SHOTGUN:
					createShotgunBullet(player.getCenterX(), player.getCenterY(), player.getRotation() + MathUtils.random(5f, 35f));
					createShotgunBullet(player.getCenterX(), player.getCenterY(), player.getRotation() + MathUtils.random(5f, 35f));
					createShotgunBullet(player.getCenterX(), player.getCenterY(), player.getRotation() - MathUtils.random(5f, 35f));
					createShotgunBullet(player.getCenterX(), player.getCenterY(), player.getRotation() - MathUtils.random(5f, 35f));
					break;
				default:
					break;
				}
			}
			
		}
	}
	
	/**
	 * Returns true for every key. Besides UP, LEFT and RIGHT, the number keys spawn objects or add
	 * coins and score for testing. P and F1 toggle pause, and Q starts game over from any state.
	 */
	@Override
	public boolean keyDown(int keycode)
	{
		if (keycode == Keys.UP)
		{
			onJumpButton();
		}
		
		if (keycode == Keys.LEFT)
		{
			inputLeft = true;
		}
		if (keycode == Keys.RIGHT)
		{
			inputRight = true;
		}
		
		//Debug spawning
		if (keycode == Keys.NUM_1)
		{
			createRocket();
		}
		if (keycode == Keys.NUM_2)
		{
			createMissileLauncher();
		}
		if (keycode == Keys.NUM_3)
		{
			createItem();
		}
		//Add Coins
		if (keycode == Keys.NUM_4)
		{
			this.addCoin(34);
		}
		if (keycode == Keys.NUM_5)
		{
			this.addScore(10);
		}
		
		if (keycode == Keys.P)
		{
			if (screenState == ScreenState.PLAYING) {
				this.pauseGame();
			} else if (screenState == ScreenState.PAUSED) {
				this.resumeGame();
			}
				
		}
		if (keycode == Keys.F1)
		{
			if (screenState == ScreenState.PLAYING) {
				this.pauseGame();
			} else if (screenState == ScreenState.PAUSED) {
				this.resumeGame();
			}
				
		}
		if (keycode == Keys.Q)
		{
			this.gameOver();
		}
		
		return true;
	}
	/**
	 * Clears only the released arrow's flag, so releasing one arrow does not stop rotation from
	 * the other.
	 */
	@Override
	public boolean keyUp(int keycode)
	{
		if (keycode == Keys.LEFT)
		{
			inputLeft = false;
		}
		if (keycode == Keys.RIGHT)
		{
			inputRight = false;
		}
		return true;
	}

	/**
	 * Returns the live list itself, so callers see and affect the same list the screen updates and
	 * draws.
	 */
	public Array<GameObject> getCoinList() {
		return this.coinList;
	}

	/**
	 * A platform pause during play opens the in-game pause menu.
	 */
	@Override
	public void pause() {
		// Outside PLAYING, for example during a transition or while already paused, a platform
		// pause leaves the state as it is.
		if (screenState == ScreenState.PLAYING) {
			pauseGame();
		}
	}

}
