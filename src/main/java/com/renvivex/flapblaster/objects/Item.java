/*
 * Pickup that enters from a random side edge and crosses the screen horizontally while bobbing on
 * a sine wave. It is recycled after it leaves the screen in its direction of travel. Each spawn
 * rolls a powerup kind and a weapon kind independently, shown by the main sprite and a second
 * sprite offset down-left. On touching the player it applies the powerup, sets the screen's
 * weapon, spawns a splash, shakes the camera and recycles itself.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

/**
 * Collectable item.
 * Item has Primary and Secondary attributes .
 * Primary is a powerup and Secondary is a weapon.
 * When off screen it is despawned. It may collide with player.
 * 
 *
 */
public class Item extends GameObject {
	
	
	/** Powerup types. */
	public enum PrimaryType {
		MAGNET, BOMB, MONEY, SHIELD, DANGER
	}

	/** Weapon types. */
	public enum SecondaryType {
		BASIC, SPLITTER, TRIPLET, SHOTGUN, BOUNCER
	}
	

	private PrimaryType primary;
	private SecondaryType secondary;
	
	/**
	 * Phase of the vertical bob, advanced by 0.05 each update.
	 */
	private float waveClock = 0;
	/**
	 * Bob height in units each side; init also uses it as a margin from the ground and the top
	 * edge.
	 */
	private float waveAmplitudo = 40;
	private float posX = 0;
	private float posY = 0;
	/**
	 * +1 spawns at the left edge moving right; -1 spawns at the right edge moving left.
	 */
	private int sign = 1;

	private Sprite graphic2;
	
	
	/** Constructor. */
	public Item(GameApp game) {
		super(game);
		width = 50;
		height = 50;
		// Initial regions only; init swaps both through the randomize methods.
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "itemPriBomb"));
		graphic2 = new Sprite(game.getAtlasRegion("gameAtlas", "itemSecBasic"));
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);
	}
	

	
	/** Initializer. */
	@Override
	public void init() {

		randomizePrimary();
		randomizeSecondary();
		
		sign = MathUtils.randomSign();	
		float halfScreen = game.getScreenBounds().width/2;
		// start at the left or right screen edge, depending on sign
		posX = game.getScreenBounds().x + halfScreen - sign * halfScreen;
		// The range keeps the full bob of waveAmplitudo clear of the ground strip and of the top
		// edge.
		posY = MathUtils.random(game.getScreenBounds().y + game.GROUND_HEIGHT + waveAmplitudo, game.getScreenBounds().y + game.getScreenBounds().height - waveAmplitudo - height);
		setCenter(posX, posY);
		velocity.x = sign * 1.4f;

		graphic.setCenter(getCenterX(), getCenterY());
		// The weapon icon sits 30 units left of and below the item's centre.
		graphic2.setCenter(getCenterX() - 30, getCenterY()- 30);
	}
	



	private void randomizePrimary() {
		// MathUtils.random(4) returns 0 to 4 inclusive, so each of the five kinds has equal odds,
		// and the same holds for the secondary roll.
		int randomIndex = MathUtils.random(4);
		if (randomIndex == 0){
			primary = PrimaryType.BOMB;
			graphic.setRegion(game.getAtlasRegion("gameAtlas", "itemPriBomb"));
		} else if (randomIndex == 1){
			primary = PrimaryType.DANGER;
			graphic.setRegion(game.getAtlasRegion("gameAtlas", "itemPriDanger"));
		} else if (randomIndex == 2){
			primary = PrimaryType.MAGNET;
			graphic.setRegion(game.getAtlasRegion("gameAtlas", "itemPriMagnet"));
		} else if (randomIndex == 3){
			primary = PrimaryType.MONEY;
			graphic.setRegion(game.getAtlasRegion("gameAtlas", "itemPriMoney"));
		} else if (randomIndex == 4){
			primary = PrimaryType.SHIELD;
			graphic.setRegion(game.getAtlasRegion("gameAtlas", "itemPriShield"));
		}		
	}
	
	
	private void randomizeSecondary() {
		int randomIndex = MathUtils.random(4);
		if (randomIndex == 0){
			secondary = SecondaryType.BASIC;
			graphic2.setRegion(game.getAtlasRegion("gameAtlas", "itemSecBasic"));
		} else if (randomIndex == 1){
			secondary = SecondaryType.BOUNCER;
			graphic2.setRegion(game.getAtlasRegion("gameAtlas", "itemSecBouncer"));
		} else if (randomIndex == 2){
			secondary = SecondaryType.SHOTGUN;
			graphic2.setRegion(game.getAtlasRegion("gameAtlas", "itemSecShotgun"));
		} else if (randomIndex == 3){
			secondary = SecondaryType.SPLITTER;
			graphic2.setRegion(game.getAtlasRegion("gameAtlas", "itemSecSplitter"));
		} else if (randomIndex == 4){
			secondary = SecondaryType.TRIPLET;
			graphic2.setRegion(game.getAtlasRegion("gameAtlas", "itemSecTriplet"));
		}
		
	}



	/** Update. */
	@Override
	public void update(float delta) {
		
		// As in Coin, only the edge in the direction of travel counts; this class never sets
		// velocity.y, which stays 0.
		if (velocity.x < 0 && x + width < game.getScreenBounds().x) {
			recycle();
		}
		if (velocity.x > 0 && x > game.getScreenBounds().x + game.getScreenBounds().width) {
			recycle();
		}
		if (velocity.y < 0 && y + height < game.getScreenBounds().y) {
			recycle();
		}
		if (velocity.y > 0 && y > game.getScreenBounds().y + game.getScreenBounds().height) {
			recycle();
		}

		waveClock += .05;
	    x += velocity.x;
	    // y is recomputed from posY rather than accumulated, so the bob does not drift; for
	    // example, at waveClock π/2 y is posY + 40.
	    y = (MathUtils.sin(waveClock) * waveAmplitudo) + posY;
	    graphic.setCenter(getCenterX(), getCenterY());
	    graphic2.setCenter(getCenterX() - 30, getCenterY() - 30);
	}



	public PrimaryType getPrimary() {
		return primary;
	}
	

	public SecondaryType getSecondary() {
		return secondary;
	}
	
	@Override
	public void draw(SpriteBatch batch) {
		super.draw(batch);
		graphic2.draw(batch);
	}


	@Override
	public void hitPlayer(Player player) {
		// The powerup effect comes first; BOMB and DANGER play their own sounds instead of
		// itemPick.
		switch (primary) {
			case SHIELD:
				game.playSound("itemPick");
				player.activateShield();
				break;
			case MAGNET:
				player.activateMagnet();
				game.playSound("itemPick");
				break;
			case BOMB:
				screen.activateBomb();
				screen.haltASplitSeconds();
				game.playSound("bomb");
				break;
			case MONEY:
				createCoinClones();
				screen.addCoin(20);
				game.playSound("itemPick");
				break;
			case DANGER:
				spawnEnemySwarm(player);
				game.playSound("badItem");
				break;
		default:
				break;
		}
		
		// Every pickup replaces the screen's current weapon, and a BASIC roll also replaces any
		// stronger weapon held.
		switch (secondary) {
			case SHOTGUN:
				screen.currentWeapon = Player.WeaponType.SHOTGUN;
				break;
			case BOUNCER:
				screen.currentWeapon = Player.WeaponType.BOUNCER;
				break;
			case TRIPLET:
				screen.currentWeapon = Player.WeaponType.TRIPLET;
				break;
			case SPLITTER:
				screen.currentWeapon = Player.WeaponType.SPLITTER;
				break;
			case BASIC:
				screen.currentWeapon = Player.WeaponType.BASIC;
				break;
		default:
			    break;
		}
		
		screen.createPowerupSplash(getCenterX(), getCenterY());
		game.shakeCamera(15);
		recycle();
	}



	/**
	 * Five clones, each offset by 0 to 30 units in steps of 6 on each axis and delayed 0, 10, 20,
	 * 30 and 40 updates, so they fly off one after another.
	 */
	private void createCoinClones() {
		for (int i = 0; i < 5; i++) {
			float offsetX = getCenterX() + MathUtils.random(5)*6;
			float offsetY = getCenterY() + MathUtils.random(5)*6;
			screen.createCoinClone(offsetX, offsetY, i*10);
		}
	}
	
	
	
	private void spawnEnemySwarm(Player player) {
		// random(7) gives 0 to 7: small rocks on 0–2 (3 in 8), launchers on 3–4, rocks on 5–6 (2
		// in 8 each), meteors on 7 (1 in 8).
		int chance = MathUtils.random(7);
		if (chance <= 2) {
			screen.createSmallRockRandomly();
			screen.createSmallRockRandomly();
			screen.createSmallRockRandomly();
			screen.createSmallRockRandomly();
		} else if (chance <= 4) {
			screen.createMissileLauncher();
			screen.createMissileLauncher();
			screen.createMissileLauncher();
		} else if (chance <= 6) {
			screen.createRock();
			screen.createRock();	
		} else if (chance <= 7) {
			screen.createMeteor(player);
			screen.createMeteor(player);
			
		}
	}


	
}
