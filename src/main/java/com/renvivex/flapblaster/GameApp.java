/*
 * Boots a libGDX game: it queues every texture, atlas, sound, music track and font on one
 * AssetManager, shows a preloader screen, and polls the manager each frame from render(). Once
 * loading finishes, loaded() builds the object pools, the character list, the preferences store
 * and the other screens, then moves on to the splash screen after a fixed count of frames. The
 * class also gives screens and game objects shared access to the batch, camera, screen bounds,
 * asset lookups by short key, music and sound playback, saved progress and the pools. A window
 * resize widens or heightens the world so the camera keeps the window's aspect, and a decaying
 * random camera shake is applied after the screen draws. Pools, prefs, the character list and all
 * screens except the preloader stay null until loaded() has run.
 */
package com.renvivex.flapblaster;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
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
import com.renvivex.flapblaster.fx.CoinSplash;
import com.renvivex.flapblaster.fx.Explosion;
import com.renvivex.flapblaster.fx.MuzzleFlash;
import com.renvivex.flapblaster.fx.PowerupSplash;
import com.renvivex.flapblaster.objects.Coin;
import com.renvivex.flapblaster.objects.CoinClone;
import com.renvivex.flapblaster.objects.GroundHole;
import com.renvivex.flapblaster.objects.Item;
import com.renvivex.flapblaster.objects.MissileLauncher;
import com.renvivex.flapblaster.objects.Player;
import com.renvivex.flapblaster.particles.ExplosionDust;
import com.renvivex.flapblaster.particles.RocketFire;
import com.renvivex.flapblaster.particles.ThrustSmoke;
import com.renvivex.flapblaster.particles.UnlockParticle;
import com.renvivex.flapblaster.screens.ScreenBase;
import com.renvivex.flapblaster.screens.ScreenCharacters;
import com.renvivex.flapblaster.screens.ScreenGameOver;
import com.renvivex.flapblaster.screens.ScreenHome;
import com.renvivex.flapblaster.screens.ScreenInfo;
import com.renvivex.flapblaster.screens.ScreenLevel;
import com.renvivex.flapblaster.screens.ScreenPreloader;
import com.renvivex.flapblaster.screens.ScreenSplash;

import java.util.Iterator;

public class GameApp extends Game implements InputProcessor{

	/**
	 * Name of the Preferences store opened in loaded(); every save and read method goes through
	 * that one store.
	 */
	private static final String GAME_SAVE_FILE = "com.renvivex.flapblaster";

	public static final String VERSION = "V 1.1.1";

	/**
	 * setMusic() moves the previous track into oldMusic so that playMusic() can stop it before
	 * starting the new one.
	 */
	private Music currentMusic, oldMusic;
	
	public final boolean SHOW_DEBUG_DRAW = false;
	public final boolean SHOW_ADS = true;
	public final float ADS_CHANCE = 1f;
	public final int GROUND_HEIGHT = 20;
	public int currentCoins = 0, currentScore = 0;
	private boolean soundEnabled = true, musicEnabled = true, gameHalted = false;
	
	//screen dimensions
	public final int BASE_WIDTH = 1280, BASE_HEIGHT = 720;
	public final float BASE_RATIO = (float)BASE_WIDTH / (float)BASE_HEIGHT;//ratio = 16:9
	/**
	 * Counts down once per rendered frame in the PREPARING state, so the pause before the splash
	 * screen is 60 frames and its length in seconds depends on the frame rate.
	 */
	private int preparingClock = 60;
	private SpriteBatch gameBatch;
	private ShapeRenderer shapeRenderer;
	private OrthographicCamera gameCam;
	private Viewport gameViewport;
	/**
	 * World area currently visible. adjustScreenBounds() sets it to start at the origin, and the
	 * camera shake recentres the camera on its middle.
	 */
	private Rectangle screenBounds;
	private AssetManager assetManager;
	/**
	 * Each map goes from a short key used by the getters to the asset path. The path is what the
	 * AssetManager is keyed by, so a key missing from its map cannot be looked up.
	 */
	private ObjectMap<String, String> graphicAssets, soundAssets, musicAssets, atlasAssets;
	/**
	 * Reassigned for every font in registerFonts(); it holds only the last font's settings
	 * afterwards.
	 */
	private FreetypeFontLoader.FreeTypeFontLoaderParameter fontParams;
	/**
	 * Starts with only the preloader; loaded() adds the rest. gotoScreen() looks names up here.
	 */
	private ObjectMap<String,ScreenBase> screenList;
	
	private boolean isCameraShaking = false;
	/**
	 * Current shake offset limit in world units. render() lowers it by 2 each frame, and
	 * shakeCamera() only ever raises it.
	 */
	private float cameraShakeAmplitudo = 0;
	
	/**
	 * All pools are created in loaded(), so these fields and their getters are null while assets
	 * are still loading.
	 */
	private Pool<Player> playerPool;
	private Pool<GroundHole> groundHolePool;
	private Pool<Coin> coinPool;
	private Pool<Item> itemPool;
	private Pool<CoinClone> coinClonePool;
	private Pool<BasicBullet> basicBulletPool;
	private Pool<Rock> rockPool;
	private Pool<Rocket> rocketPool;
	private Pool<Missile> missilePool;
	private Pool<MissileLauncher> missileLauncherPool;
	private Pool<Meteor> meteorPool;
	private Pool<ShieldBullet> shieldBulletPool;
	private Pool<Explosion> explosionPool;
	private Pool<MuzzleFlash> muzzleFlashPool;
	private Pool<CoinSplash> coinSplashPool;
	private Pool<PowerupSplash> powerupSplashPool;
	private Pool<SmallRock> smallRockPool;
	private Pool<ExplosionDust> explosionDustPool;
	private Pool<TripletBullet> tripletBulletPool;
	private Pool<ShotgunBullet> shotgunBulletPool;
	private Pool<BouncerBullet> bouncerBulletPool;
	private Pool<SideBullet> sideBulletPool;
	private Pool<RocketFire> rocketFirePool;
	private Pool<ThrustSmoke> thrustSmokePool;
	private Pool<UnlockParticle> unlockParticlePool;
	
	public enum AppState {
		LOADING, 
		PREPARING, 
		STARTED
	};
	/**
	 * Only moves forward, LOADING to PREPARING (in the frame where assets finish) to STARTED
	 * (after preparingClock runs out), so loaded() and the switch to the splash screen each happen
	 * once.
	 */
	private AppState state = AppState.LOADING;
	private Array<GameCharacter> characterList;
	/**
	 * Index into characterList; its order is fixed by putCharactersToTheList(), so 0 is the first
	 * entry added there.
	 */
	public int activeCharacterIndex = 0;
	private Preferences prefs;

	/**
	 * Shared serializer for the unlocked-character list stored as a JSON string in prefs.
	 */
	private Json json = new Json();

	private IAdController adController;
	
	public GameApp(IAdController adController) {
		this.adController = adController;
	}

	@Override
	public void create() {
		// The asset manager must exist before registerFonts(), which installs loaders on it and
		// queues fonts right away. The other register methods only fill the key maps that
		// loadAllAssets() then queues.
		assetManager = new AssetManager();
		registerGraphics();
		registerAtlases();
		registerMusics();
		registerSounds();
		registerFonts();
		loadAllAssets();
		
		screenBounds = new Rectangle(0, 0, BASE_WIDTH, BASE_HEIGHT);
		gameBatch = new SpriteBatch();
		shapeRenderer = new ShapeRenderer();
		gameCam = new OrthographicCamera();
		gameViewport = new FitViewport(BASE_WIDTH, BASE_HEIGHT, gameCam);
		// Centres the camera on the base world area until the first resize recomputes the size.
		gameCam.position.set(BASE_WIDTH/2, BASE_HEIGHT/2, 0);
		screenList = new ObjectMap<String,ScreenBase>();
		
		// Only the preloader is built here, since the other screens are built in loaded() once
		// assets are available. Loading itself runs frame by frame in render().
		screenList.put("SCREEN_PRELOADER",new ScreenPreloader(this));
		this.setScreen(screenList.get("SCREEN_PRELOADER"));
	}

	/**
	 * Maps atlas keys to their files; getAtlasRegion() resolves regions through these keys.
	 */
	private void registerAtlases(){		
		atlasAssets = new ObjectMap<String,String>();
		atlasAssets.put("gameAtlas", "graphics/gameAtlas.atlas");
		atlasAssets.put("characterAtlas", "graphics/characterAtlas.atlas");
		atlasAssets.put("profileAtlas", "graphics/profileAtlas.atlas");
		atlasAssets.put("uiAtlas", "graphics/uiAtlas.atlas");
	}
	
	private void registerGraphics(){
		graphicAssets = new ObjectMap<String,String>();
		graphicAssets.put("background", "graphics/game/background.png");
		graphicAssets.put("ground", "graphics/game/ground.png");
		graphicAssets.put("cloud", "graphics/game/cloud.png");
		graphicAssets.put("homeCharacter", "graphics/home/character.png");
		graphicAssets.put("homeCoin", "graphics/home/coin.png");
		graphicAssets.put("homeBackground", "graphics/home/background.png");
		graphicAssets.put("homeLogo", "graphics/home/logo.png");
		graphicAssets.put("homeExplosion", "graphics/home/explosion.png");
		graphicAssets.put("homeSwoosh", "graphics/home/swoosh.png");
		graphicAssets.put("logoSplash", "graphics/home/logoSplash.png");
		graphicAssets.put("buttonSiteNormal", "graphics/home/buttonSiteNormal.png");
		graphicAssets.put("buttonSiteDown", "graphics/home/buttonSiteDown.png");
		graphicAssets.put("creditsInfo", "graphics/credits/creditsInfo.png");
	}

	private void registerMusics(){
		musicAssets = new ObjectMap<String,String>();
		musicAssets.put("gameMusic", "musics/gameMusic.mp3");
		musicAssets.put("homeMusic", "musics/homeMusic.mp3");
	}	
	private void registerSounds(){
		soundAssets = new ObjectMap<String,String>();
		soundAssets.put("buttonClick", "sounds/buttonClick2.wav");
		soundAssets.put("coinPick", "sounds/coin.wav");
		soundAssets.put("itemPick", "sounds/1up3.wav");
		soundAssets.put("explosion", "sounds/8bit_bomb_explosion.wav");
		soundAssets.put("playerHit", "sounds/lose.wav");
		soundAssets.put("playerShoot", "sounds/shoot.wav");
		soundAssets.put("bomb", "sounds/bomb2.wav");
		soundAssets.put("forbidden", "sounds/forbidden.wav");
		soundAssets.put("bulletPop", "sounds/bulletPop.wav");
		soundAssets.put("pause", "sounds/pause.mp3");
		soundAssets.put("rocketLaunch", "sounds/rocketLaunch.wav");
		soundAssets.put("badItem", "sounds/badItem.wav");
		soundAssets.put("meteorFall", "sounds/meteorFall.wav");
		soundAssets.put("alert", "sounds/alert.wav");
		soundAssets.put("unlock", "sounds/unlock.wav");
		soundAssets.put("badge", "sounds/badge.wav");
		soundAssets.put("tick", "sounds/tick.wav");
	}
	
	/**
	 * Fonts are generated from one TrueType file at different sizes and colours. Each one is
	 * registered under a made-up name ending in ".ttf", and that name is the key getGameFont()
	 * expects.
	 */
	private void registerFonts(){
	    FileHandleResolver resolver = new InternalFileHandleResolver();
	    assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
	    // The ".ttf" suffix routes BitmapFont requests for these names to the FreeType loader
	    // instead of the default bitmap font loader.
	    assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

	    // A fresh parameter object per font, because the queued load keeps a reference to it and
	    // reads it only when loading actually happens. Mutating one shared object would give every
	    // queued font the last settings.
	    fontParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
	    fontParams.fontFileName="fonts/font1.ttf";
		fontParams.fontParameters.size = 40;
		assetManager.load("fontMediumWhite.ttf", BitmapFont.class, fontParams);
		
		fontParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
	    fontParams.fontFileName="fonts/font1.ttf";
		fontParams.fontParameters.size = 54;
		assetManager.load("fontBigWhite.ttf", BitmapFont.class, fontParams);

		fontParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
	    fontParams.fontFileName="fonts/font1.ttf";
		fontParams.fontParameters.size = 74;
		assetManager.load("fontLargeWhite.ttf", BitmapFont.class, fontParams);
		
		fontParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
	    fontParams.fontFileName="fonts/font1.ttf";
	    fontParams.fontParameters.size = 40;
	    fontParams.fontParameters.color = new Color(0xFFF024FF);//yellow
		assetManager.load("fontMediumYellow.ttf", BitmapFont.class, fontParams);
		
		fontParams = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
	    fontParams.fontFileName="fonts/font1.ttf";
	    fontParams.fontParameters.size = 40;
	    fontParams.fontParameters.color = new Color(0x20337BFF);//blue
		assetManager.load("fontMediumBlue.ttf", BitmapFont.class, fontParams);		
	}
	
	/**
	 * Only queues loads; nothing is ready until assetManager.update() reports completion in
	 * render(). The map values (paths) are queued, so the same path under two keys would be queued
	 * under one name.
	 */
	private void loadAllAssets(){
		for (Iterator<ObjectMap.Entry<String,String>> it = musicAssets.entries().iterator(); it.hasNext(); ) {
			ObjectMap.Entry<String,String> m = it.next();
			assetManager.load(m.value.toString(), Music.class);
		}
		for (Iterator<ObjectMap.Entry<String,String>> it = graphicAssets.entries().iterator(); it.hasNext(); ) {
			ObjectMap.Entry<String,String> m = it.next();
			assetManager.load(m.value.toString(), Texture.class);
		}
		
		for (Iterator<ObjectMap.Entry<String, String>> it = atlasAssets.entries().iterator(); it.hasNext(); ) {
			ObjectMap.Entry<String,String> m = it.next();
			assetManager.load(m.value.toString(), TextureAtlas.class);
		}
		for (Iterator<ObjectMap.Entry<String, String>> it = soundAssets.entries().iterator(); it.hasNext(); ) {
			ObjectMap.Entry<String,String> m = it.next();
			assetManager.load(m.value.toString(), Sound.class);
		}
		
	}
	
	/**
	 * Runs once, from render(), in the frame where the asset manager finishes. The integer given
	 * to some pools sets the initial capacity of their free list, not a number of objects made in
	 * advance. Objects are built lazily by newObject() when obtain() finds the pool empty, and
	 * each is handed this GameApp.
	 */
	private void loaded(){
		//create pools
		playerPool = new Pool<Player>(1) {
			@Override
			protected Player newObject () {
				return new Player(GameApp.this);
			}
		};
		coinPool = new Pool<Coin>(){
			@Override
			protected Coin newObject () {
				return new Coin(GameApp.this);
			}
		};
		groundHolePool = new Pool<GroundHole>(){
			@Override
			protected GroundHole newObject () {
				return new GroundHole(GameApp.this);
			}
		};
		coinClonePool = new Pool<CoinClone>(){
			@Override
			protected CoinClone newObject () {
				return new CoinClone(GameApp.this);
			}
		};
		basicBulletPool = new Pool<BasicBullet>(){
			@Override
			protected BasicBullet newObject () {
				return new BasicBullet(GameApp.this);
			}
		};		
		sideBulletPool = new Pool<SideBullet>(){
			@Override
			protected SideBullet newObject () {
				return new SideBullet(GameApp.this);
			}
		};
		tripletBulletPool = new Pool<TripletBullet>(){
			@Override
			protected TripletBullet newObject () {
				return new TripletBullet(GameApp.this);
			}
		};
		bouncerBulletPool = new Pool<BouncerBullet>(){
			@Override
			protected BouncerBullet newObject () {
				return new BouncerBullet(GameApp.this);
			}
		};
		missileLauncherPool = new Pool<MissileLauncher>(){
			@Override
			protected MissileLauncher newObject () {
				return new MissileLauncher(GameApp.this);
			}
		};
		missilePool = new Pool<Missile>(){
			@Override
			protected Missile newObject () {
				return new Missile(GameApp.this);
			}
		};
		shotgunBulletPool = new Pool<ShotgunBullet>(){
			@Override
			protected ShotgunBullet newObject () {
				return new ShotgunBullet(GameApp.this);
			}
		};
		shieldBulletPool = new Pool<ShieldBullet>(){
			@Override
			protected ShieldBullet newObject () {
				return new ShieldBullet(GameApp.this);
			}
		};
		// Same lazy pool as the others, only with a smaller initial free-list capacity (5 instead
		// of the default).
		rockPool = new Pool<Rock>(5){
			@Override
			protected Rock newObject () {
				return new Rock(GameApp.this);
			}
		};
		smallRockPool = new Pool<SmallRock>(5){
			@Override
			protected SmallRock newObject () {
				return new SmallRock(GameApp.this);
			}
		};
		rocketPool = new Pool<Rocket>(){
			@Override
			protected Rocket newObject () {
				return new Rocket(GameApp.this);
			}
		};
		meteorPool = new Pool<Meteor>(){
			@Override
			protected Meteor newObject () {
				return new Meteor(GameApp.this);
			}
		};	
		explosionPool = new Pool<Explosion>(){
			@Override
			protected Explosion newObject () {
				return new Explosion(GameApp.this);
			}
		};
		muzzleFlashPool = new Pool<MuzzleFlash>(){
			@Override
			protected MuzzleFlash newObject () {
				return new MuzzleFlash(GameApp.this);
			}
		};
		coinSplashPool = new Pool<CoinSplash>(){
			@Override
			protected CoinSplash newObject () {
				return new CoinSplash(GameApp.this);
			}
		};
		powerupSplashPool = new Pool<PowerupSplash>(){
			@Override
			protected PowerupSplash newObject () {
				return new PowerupSplash(GameApp.this);
			}
		};	
		itemPool = new Pool<Item>(){
			@Override
			protected Item newObject () {
				return new Item(GameApp.this);
			}
		};
		// Larger initial capacities here and for rocket fire avoid growing the free list when many
		// of these are freed together.
		explosionDustPool = new Pool<ExplosionDust>(100){
			@Override
			protected ExplosionDust newObject () {
				return new ExplosionDust(GameApp.this);
			}
		};
		rocketFirePool = new Pool<RocketFire>(80){
			@Override
			protected RocketFire newObject () {
				return new RocketFire(GameApp.this);
			}
		};	
		thrustSmokePool = new Pool<ThrustSmoke>(){
			@Override
			protected ThrustSmoke newObject () {
				return new ThrustSmoke(GameApp.this);
			}
		};
		unlockParticlePool = new Pool<UnlockParticle>(12){
			@Override
			protected UnlockParticle newObject () {
				return new UnlockParticle(GameApp.this);
			}
		};
		
		// The character list and prefs are set before the screens are built, so screen
		// constructors can read them.
		putCharactersToTheList();
		prefs = Gdx.app.getPreferences(GAME_SAVE_FILE);
		
		//creates screens
		screenList.put("SCREEN_HOME", new ScreenHome(this));
		// Screens get this GameApp and are kept for the whole run; gotoScreen() reuses these same
		// instances each time.
		screenList.put("SCREEN_LEVEL", new ScreenLevel(this));
		screenList.put("SCREEN_CHARACTERS", new ScreenCharacters(this));
		screenList.put("SCREEN_INFO", new ScreenInfo(this));
		screenList.put("SCREEN_SPLASH", new ScreenSplash(this));
		screenList.put("SCREEN_GAME_OVER", new ScreenGameOver(this));
	}

	/**
	 * Builds a new list on each call, discarding any earlier one and its objects. List order
	 * defines the indices used by activeCharacterIndex.
	 */
	public void putCharactersToTheList(){
		characterList = new Array<GameCharacter>();
		characterList.add(new GameCharacter("Birdie","charBird", 0, this));
		characterList.add(new GameCharacter("Doge","charDoge", 150, this));
		characterList.add(new GameCharacter("Ghost","charGhost", 350, this));
		characterList.add(new GameCharacter("Grumpy","charGrumpy", 650, this));
		characterList.add(new GameCharacter("Shroom","charShroom", 950, this));
		characterList.add(new GameCharacter("Android","charAndroid", 1150, this));
		characterList.add(new GameCharacter("Doraemon","charDoraemon", 1450, this));
		characterList.add(new GameCharacter("Git","charGit", 1850, this));
		characterList.add(new GameCharacter("Mario","charMario", 2050, this));
		characterList.add(new GameCharacter("Minion","charMinion", 2350, this));
		characterList.add(new GameCharacter("Pikachu","charPikachu", 2750, this));		
		characterList.add(new GameCharacter("Illuminati","charIlluminati", 9500, this));
	}

	/**
	 * Preferences writes stay in memory until flushSaveData() is called, and the same holds for
	 * the other save methods.
	 */
	public void saveHighScore(int highScore){
		prefs.putInteger("highScore", highScore);
	}
	public void saveTotalCoins(int totalCoins){
		prefs.putInteger("totalCoins", totalCoins);
	}
	/**
	 * Appends without checking for an existing entry, so saving the same name twice stores it
	 * twice. The read here sees earlier writes only once they are flushed.
	 */
	public void saveOneUnlockedCharacter(String characterName){
		// Reads the stored JSON array, adds one name, and writes back the whole array as a string.
		Array<String> list = getSavedUnlockedCharacters();
		list.add(characterName);
		String listSerialized = json.toJson(list);
		prefs.putString("unlockedCharacters", listSerialized);
	}
	/**
	 * Persists every pending put to the store; without it, saved values may be lost when the app
	 * exits.
	 */
	public void flushSaveData(){
		prefs.flush();
	}
	
	public int getSavedHighScore(){
		return prefs.getInteger("highScore", 0);
	}
	public int getSavedTotalCoins(){
		return prefs.getInteger("totalCoins", 0);
	}
	@SuppressWarnings("unchecked")
	public Array<String> getSavedUnlockedCharacters(){
		// When nothing has been saved yet, the default "[]" parses to an empty Array, so callers
		// never get null on a first run.
		String listSerialized = prefs.getString("unlockedCharacters", "[]");
		// Parsed into a raw Array, so the element type comes from the JSON. The cast to
		// Array<String> is unchecked.
		return json.fromJson(Array.class, listSerialized);
	}

	/**
	 * Takes a key from screenList, such as "SCREEN_HOME"; the screens other than the preloader
	 * exist only after loaded().
	 */
	public void gotoScreen(String screenName){
		this.setScreen(screenList.get(screenName));
	}

	@Override
	public void render() {
		// While halted by pause(), nothing runs: no screen rendering, no asset loading progress
		// and no shake decay.
		if (!gameHalted) {

			// The current screen draws first, so a state change later in this frame (such as
			// switching to the splash screen) takes effect from the next frame.
			super.render();

			// update manager
			if (assetManager.update() && state == AppState.LOADING) {
				// State is changed before loaded() so that later frames, where update() still
				// returns true, do not rebuild pools and screens.
				state = AppState.PREPARING;
				loaded();
			}

			// prepare the components
			if (state == AppState.PREPARING) {
				// preloader
				if (preparingClock > 0)
					preparingClock--;
				else {
					// Switches to the splash screen once the countdown reaches 0, in the 61st
					// PREPARING frame.
					state = AppState.STARTED;
					gotoScreen("SCREEN_SPLASH");
				}
			}

			// camera shake
			if (isCameraShaking) {
				// Offsets default to 0 so that the frame that ends the shake puts the camera back
				// exactly on the centre of screenBounds.
				float cameraShakedX = 0;
				float cameraShakedY = 0;
				if (cameraShakeAmplitudo > 0) {
					// Decays before the offset is taken. For shakeCamera(10), frames use limits 8,
					// 6, 4, 2 and 0, and the next frame ends the shake. An odd start such as 5
					// passes through -1, whose random offset still lies in plus or minus 1.
					cameraShakeAmplitudo -= 2;
					cameraShakedX = (MathUtils.random() * 2 - 1)
							* cameraShakeAmplitudo;
					cameraShakedY = (MathUtils.random() * 2 - 1)
							* cameraShakeAmplitudo;
				} else {
					// The camera is still set below in this last frame, resetting it to the
					// unshaken centre.
					isCameraShaking = false;
				}
				// Each axis gets a random offset in the range plus or minus the current limit
				// around the centre of the visible area. When no shake is active the camera is
				// left as it is.
				gameCam.position.set(screenBounds.x + screenBounds.width / 2
						+ cameraShakedX, screenBounds.y + screenBounds.height
						/ 2 + cameraShakedY, 0);
				gameCam.update();
			}
		}
	}
	/**
	 * Starts or extends a shake. A weaker request during a stronger shake leaves the larger limit
	 * in place, and a stronger one raises it.
	 */
	public void shakeCamera(float newAmplitudo) {
		isCameraShaking = true;
		if (cameraShakeAmplitudo < newAmplitudo)
			cameraShakeAmplitudo = newAmplitudo;
	}

	/**
	 * Disposing the asset manager also unloads every texture, atlas, sound, music track and font
	 * it loaded.
	 */
	@Override
	public void dispose () {
		gameBatch.dispose();
		shapeRenderer.dispose();
		assetManager.dispose();
	}

	@Override
	public void resize(int width, int height) {
		// Bounds and camera are updated before the screens' resize runs, so the current screen
		// sees the new world size.
		adjustScreenBounds(width, height);
		super.resize(width, height);		
	}

	/**
	 * Keeps one base dimension and stretches the other to match the window's aspect, so the world
	 * is never cropped.
	 */
	private void adjustScreenBounds(int width, int height) {
	
		float screenW = 0, screenH = 0;
		// Float division here, but the stretched sizes below use int arithmetic and are truncated
		// before being stored as floats.
		float parentRatio = (float)width/height;
		screenW = BASE_WIDTH;
		screenH = BASE_HEIGHT;

		// Example: a 2400x1080 window has ratio 2.22, above 1.78, so width becomes 2400*720/1080 =
		// 1600 and height stays 720. A 1366x768 window gives 983520/768 = 1280.625, truncated to
		// 1280. A 1080x1920 window is narrower, so height becomes 1920*1280/1080, truncated to
		// 2275.
		if(parentRatio > BASE_RATIO){
			// tela mais paisagem que o necessario
			screenW = width * BASE_HEIGHT / height;
		}else if(parentRatio < BASE_RATIO){
			// tela mais retrato que o necessario
			screenH = height * BASE_WIDTH / width;
		}
		// Only prints the window and world sizes to standard output; nothing reads this string.
		String ratioCalculated = "window: "+width+"x"+height+" -- world: "+screenW+"x"+screenH;
		System.out.println("GameApp: Screen Calculated! "+ratioCalculated);

		// setToOrtho also moves the camera centre to half the new size, so the bounds computed
		// next start at the origin.
		gameCam.setToOrtho(false, screenW, screenH);
		// Insets the bounds on all sides; with 0 the bounds equal the full world area.
		float padding = 0;

		//center the area
		screenBounds.set(gameCam.position.x-screenW/2+padding, gameCam.position.y-screenH/2+padding, screenW-padding*2, screenH-padding*2);
	}
	
	public SpriteBatch getGameBatch() {
		return gameBatch;
	}

	public Viewport getGameViewport() {
		return gameViewport;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}

	public ShapeRenderer getShapeRenderer() {
		return shapeRenderer;
	}

	public Rectangle getScreenBounds(){
		return this.screenBounds;
	}
	
	//pools
	public Pool<ExplosionDust> getExplosionDustPool() {
		// These pool getters return the fields as they are, which are null before loaded() runs.
		return explosionDustPool;
	}
	public Pool<RocketFire> getRocketFirePool() {
		return rocketFirePool;
	}
	public Pool<ThrustSmoke> getThrustSmokePool() {
		return thrustSmokePool;
	}
	public Pool<UnlockParticle> getUnlockParticlePool() {
		return unlockParticlePool;
	}
	public Pool<Player> getPlayerPool() {
		return playerPool;
	}
	public Pool<Coin> getCoinPool() {
		return coinPool;
	}
	public Pool<Item> getItemPool() {
		return itemPool;
	}
	public Pool<BasicBullet> getBasicBulletPool() {
		return basicBulletPool;
	}
	public Pool<SideBullet> getSideBulletPool() {
		return sideBulletPool;
	}
	public Pool<TripletBullet> getTripletBulletPool() {
		return tripletBulletPool;
	}
	public Pool<BouncerBullet> getBouncerBulletPool() {
		return bouncerBulletPool;
	}
	public Pool<ShotgunBullet> getShotgunBulletPool() {
		return shotgunBulletPool;
	}
	public Pool<ShieldBullet> getShieldBulletPool() {
		return shieldBulletPool;
	}
	public Pool<Rock> getRockPool() {
		return rockPool;
	}
	public Pool<Explosion> getExplosionPool() {
		return explosionPool;
	}
	public Pool<MuzzleFlash> getMuzzleFlashPool() {
		return muzzleFlashPool;
	}
	
	public Pool<CoinSplash> getCoinSplashPool() {
		return coinSplashPool;
	}

	public Pool<PowerupSplash> getPowerupSplashPool() {
		return powerupSplashPool;
	}

	public Pool<SmallRock> getSmallRockPool() {
		return smallRockPool;
	}

	public Pool<Rocket> getRocketPool() {
		return rocketPool;
	}

	public Pool<Meteor> getMeteorPool() {
		return meteorPool;
	}

	public Pool<GroundHole> getGroundHolePool() {
		return groundHolePool;
	}
	
	public Pool<CoinClone> getCoinClonePool() {
		return coinClonePool;
	}

	public Pool<Missile> getMissilePool() {
		return missilePool;
	}
	
	public Pool<MissileLauncher> getMissileLauncherPool() {
		return missileLauncherPool;
	}
	
	/**
	 * Looks the key up in graphicAssets, then fetches the loaded Texture by its path. It only
	 * works for keys registered in registerGraphics() and after loading finishes.
	 */
	public Texture getGameTexture(String textureKey){
		return assetManager.get(graphicAssets.get(textureKey), Texture.class);
	}
	/**
	 * findRegion returns null when the atlas has no region with that name.
	 */
	public TextureRegion getAtlasRegion(String atlasKey, String regionName){
		TextureAtlas atlas = assetManager.get(atlasAssets.get(atlasKey), TextureAtlas.class);
		return atlas.findRegion(regionName);
	}
	/**
	 * Returns the shared Sound instance, so every caller plays the same loaded asset.
	 */
	public Sound getSound(String soundKey){
		return assetManager.get(soundAssets.get(soundKey), Sound.class);
	}
	/**
	 * Only selects and loops the track; playback starts with playMusic().
	 */
	public void setMusic(String musicKey){
		oldMusic = currentMusic;
		currentMusic = assetManager.get(musicAssets.get(musicKey), Music.class);
		currentMusic.setLooping(true);
	}
	public void playMusic() {
		// Selecting the same key again yields the same Music instance from the manager, so the
		// running track is not stopped in that case.
		if (oldMusic != null && oldMusic != currentMusic) {
			oldMusic.stop();
		}
		// The old track is stopped even when music is disabled, so switching tracks while muted
		// leaves nothing playing.
		if (isMusicEnabled() && currentMusic != null) {
			currentMusic.play();
		}
	}
	/**
	 * Pause rather than stop, so enableMusic() or resume() carries on from the same position.
	 */
	public void pauseMusic() {
		if(currentMusic != null) {
			currentMusic.pause();	
		}
	}
	public void stopMusic() {
		if(currentMusic != null) {
			currentMusic.stop();
		}
	}
	
	/**
	 * When sound is off, the asset is not even looked up.
	 */
	public void playSound(String soundKey){
		if(soundEnabled) getSound(soundKey).play();
	}
	/**
	 * Takes one of the ".ttf" names registered in registerFonts(), such as "fontMediumWhite.ttf",
	 * not a real font file path.
	 */
	public BitmapFont getGameFont(String fontFilename){
		return assetManager.get(fontFilename, BitmapFont.class);
	}

	@Override
	public boolean keyDown(int keycode) {
		((ScreenBase)this.getScreen()).keyDown(keycode);
		// Forwards to the active screen and reports the key as handled. The cast holds for all
		// screens in screenList, since each is a ScreenBase.
		return true;
	}
	@Override
	public boolean keyUp(int keycode) {
		((ScreenBase)this.getScreen()).keyUp(keycode);
		return true;
	}
	/**
	 * The remaining events return false, meaning not handled, so under the InputProcessor contract
	 * they pass on to any later processor.
	 */
	@Override
	public boolean keyTyped(char character) {
		return false;
	}
	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		return false;
	}
	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}
	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}
	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}
	
	public OrthographicCamera getGameCam() {
		return gameCam;
	}

	public IAdController getAdController() {
		return adController;
	}

	/**
	 * Called by the platform when the app loses focus. The halt flag stops render() from doing any
	 * work until resume().
	 */
	@Override
	public void pause() {
		super.pause();
		if(!gameHalted) {
			gameHalted = true;
		}
		pauseMusic();
	}
	@Override
	public void resume() {
		super.resume();
		if(gameHalted) {
			gameHalted = false;
		}
		// Restarts the current track only if music is enabled, through the same check playMusic()
		// uses.
		playMusic();
	}

	/**
	 * Delegates straight to the controller passed to the constructor.
	 */
	public void showInterstitial(){
		adController.showInterstitial();
	}

	public Array<GameCharacter> getCharacterList() {
		return characterList;
	}

	public boolean isSoundEnabled() {
		return soundEnabled;
	}
	
	public void enableSound(){
		this.soundEnabled = true;
	}
	public void disableSound(){
		this.soundEnabled = false;
	}
	
	public boolean isMusicEnabled() {
		return musicEnabled;
	}

	/**
	 * Resumes or starts the current track right away instead of waiting for the next screen to
	 * call playMusic().
	 */
	public void enableMusic(){
		this.musicEnabled = true;
		this.playMusic();
	}
	/**
	 * Pauses rather than stops, so turning music back on continues from where it was.
	 */
	public void disableMusic(){
		this.musicEnabled = false;
		this.pauseMusic();
	}

}
