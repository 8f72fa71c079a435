/*
 * Drives the player character: per-call physics with gravity, thrust and edge bounces, an
 * ALIVE/DEAD state switch, a trailing tail, and timed magnet and shield power-ups. Each update
 * applies gravity, hands off to updateAlive or updateDead, shifts the tail and then moves the
 * sprite to match. Input calls thrust, rotateLeft and rotateRight, while enemy contact goes
 * hitEnemy, kill, onDeath, which halts the screen, spawns effects and starts a countdown that ends
 * in screen.gameOver. The clocks are counted down once per update call, and init must run first
 * because state is null until then and update treats any non-ALIVE state as dead.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.GameApp;

public class Player extends GameObject{

	public enum WeaponType{ BASIC, SPLITTER, TRIPLET, BOUNCER, SHOTGUN }

	public enum PlayerState { ALIVE, DEAD };
	/**
	 * Null until init sets ALIVE; only kill moves it to DEAD.
	 */
	private PlayerState state;

	/**
	 * Durations count update calls, not seconds: 480 calls of magnet and 600 of shield.
	 */
	private final int MAGNET_TIME = 480;
	/**
	 * Compared against squared distances, so 250 becomes 62500.
	 */
	private final float MAGNET_RADIUS = 250;
	private final int SHIELD_TIME = 600;


	/**
	 * With rotation starting at 90 and moving in 2-degree steps, the heading stays between 60 and
	 * 120.
	 */
	private final float ANGLE_LIMIT = 30;
	private final float GRAVITY = 0.3f;
	private final float THRUST_POWER = 7.0f;

	private int flapClock = 0;
	private int magnetClock = 0;
	private int shieldClock = 0;
	private int smokeClock = 0;
	
	private boolean isShieldActive = false;

	/**
	 * Set to +2 or -2 at death so the wreck spins one way.
	 */
	private float deadRotationStep = 2;
	private int deadClock = 0;

	/**
	 * tailClock spaces out tail shifts; tailShowClock delays drawing the tail.
	 */
	private int tailClock = 0;
	private int tailShowClock = 0;

	private TextureRegion regionNormal;
	private TextureRegion regionUp;
	private TextureRegion tailGraphic;
	
	/**
	 * Holds whichever of the two magnet frames is current.
	 */
	private TextureRegion magnetGraphic;
	private TextureRegion magnetGraphic1;
	private TextureRegion magnetGraphic2;

	/**
	 * Five points, with index 0 following the player and higher indexes lagging behind.
	 */
	private Array<Vector2> tail;



	public Player(GameApp game) {
		super(game);

		width = 56;
		height = 56;

		// The "Up" and "Tail" suffixes pick the thrust pose and tail image of the active
		// character.
		String graphicName = game.getCharacterList().get(game.activeCharacterIndex).getGraphicName();

		regionNormal = game.getAtlasRegion("characterAtlas", graphicName);
		regionUp = game.getAtlasRegion("characterAtlas", graphicName+"Up");
		tailGraphic = game.getAtlasRegion("characterAtlas", graphicName+"Tail");
		magnetGraphic1 = game.getAtlasRegion("gameAtlas", "magnetFx1");
		magnetGraphic2 = game.getAtlasRegion("gameAtlas", "magnetFx2");

		graphic = new Sprite(regionNormal);
		// A centred origin makes setRotation and setScale act about the middle.
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);


		//	Player's tail
		tail = new Array<Vector2>();
		for(int i=0; i < 5; i++) {
			tail.add(new Vector2());
		}
	}

	@Override
	public void init() {
		//	The tail stays hidden for the first 30 frames.
		tailShowClock = 30;
		for(int i=0; i<tail.size; i++) {
			tail.get(i).set(getCenterX(), getCenterY());
		}

		velocity.set(0,0);
		rotation = 90;
		x = -100;
		y = -100;
		graphic.setCenter(x+width*0.5f, y+height*0.5f);
		graphic.setColor(1,1,1,1);
		state = PlayerState.ALIVE;
	}

	private void kill() {
		// The guard runs the death sequence once, so hits after the first do nothing.
		if(state == PlayerState.ALIVE) {
			state = PlayerState.DEAD;
			onDeath();
		}
	}


	private void onDeath() {
		screen.haltForPlayerDeath();
		game.playSound("playerHit");

		deadClock = 100;
		deactivateShield();
		
		graphic.setColor(0.8f, 0.5f, 0.8f, 1);
		deadRotationStep = MathUtils.randomSign()*2;
		screen.createExplosion(getCenterX(), getCenterY(), 1);
		for(int i=0; i<5; i++) {
			screen.createExplosionDust(getCenterX()+MathUtils.random(-28, 28), getCenterY()+MathUtils.random(-28, 28));
		}
		game.shakeCamera(60);

		// A 10-unit upward pop; gravity then pulls the body into an arc, and x drifts toward
		// screen.fromCenterH(0).
		velocity.y = 10;
		if(getCenterX() < screen.fromCenterH(0)) {
			velocity.x = 2;
		} else {
			velocity.x = -2;
		}
	}


	@Override
	public void update(float delta) {
		// Gravity runs before the state check, so the dead body falls as well.
		velocity.y -= GRAVITY;
		if(velocity.y < -10) {
			velocity.y = -10;
		}

		if(state == PlayerState.ALIVE) {
			updateAlive(delta);
		} else {
			updateDead(delta);
		}

		updateTail(delta);
		// The art faces up, so a heading of 90 maps to zero sprite rotation.
		graphic.setRotation(rotation-90);
		graphic.setCenter(getCenterX(), getCenterY());
	}


	private void updateTail(float delta) {
		if(tailShowClock > 0) {
			tailShowClock --;
		}
		if(tailClock > 0) {
			tailClock --;
			tail.get(0).set(getCenterX(), getCenterY());
		} else {
			tailClock = 6;
			// Walking from the tail end backwards copies each point before its predecessor is
			// overwritten. Shifts happen every 7th call, and between shifts point 0 tracks the
			// centre.
			for(int i=tail.size-1; i>=0; i--) {
				if(i>0) {
					tail.get(i).set(tail.get(i-1));
				} else {
					tail.get(i).set(getCenterX(), getCenterY());
				}
			}
		}
	}



	private void updateAlive(float delta) {
		// Eases the squash from thrust back toward 1 by 0.05 a call, so 1.4 returns in about eight
		// calls.
		float scx = graphic.getScaleX();
		float scy = graphic.getScaleY();
		if(scy > 1) {
			scy-=0.05f;
		}
		if(scx < 1) {
			scx+=0.05f;
		}
		graphic.setScale(scx, scy);

		x += velocity.x;
		y += velocity.y;

		if(y < game.getScreenBounds().y+game.GROUND_HEIGHT ) {
			velocity.x = 0;
			y = game.getScreenBounds().y+game.GROUND_HEIGHT;

			// A fast landing bounces at 75%, so falling at -8 rebounds at 6. Slower landings stop.
			if(velocity.y < -2) {
				velocity.y = -velocity.y * 0.75f;
			} else {
				velocity.y = 0;
			}
		}
		if(y + height > game.getScreenBounds().y + game.getScreenBounds().height) {
			y = game.getScreenBounds().y + game.getScreenBounds().height - height;
			velocity.y = 0;
		}

		// Pushing the player 1 unit inside keeps the reflected velocity from retriggering the
		// check next call.
		if(x < game.getScreenBounds().x) {
			x = game.getScreenBounds().x + 1;
			velocity.x = -velocity.x;
		}
		if(x + width > game.getScreenBounds().x + game.getScreenBounds().width) {
			x =  game.getScreenBounds().x + game.getScreenBounds().width - width - 1;
			velocity.x = -velocity.x;
		}


		// The thrust pose lasts 10 calls and then reverts.
		if(flapClock > 0) {
			flapClock --;
			if(flapClock == 0) {
				graphic.setRegion(regionNormal);
			}
		}


		//	Magnet
		if(magnetClock > 0) {
			magnetClock--;
			// The cast assumes the coin list holds only Coin objects.
			for(GameObject object : screen.getCoinList()) {
				Coin coin = (Coin) object;
				// The offsets run from coin to player, so the angle pulls the coin toward the
				// player.
				float dx = getCenterX() - coin.getCenterX();
				float dy = getCenterY() - coin.getCenterY();
				float angleRad = MathUtils.atan2(dy, dx);

				float rSquare = (dx*dx + dy*dy);
				if (rSquare <= MAGNET_RADIUS*MAGNET_RADIUS) {
					// Pull grows toward the centre: at distance 200, (62500-40000)*0.00015 =
					// 3.375. At distance 0 it is 9.375, and it is floored at 1.5 near the edge.
					float strength = (MAGNET_RADIUS*MAGNET_RADIUS - rSquare) * 0.001f * 0.15f;
					if(strength < 1.5) {
						strength = 1.5f;
					}
					// This overwrites the coin's velocity rather than adding to it.
					coin.velocity.x = MathUtils.cos(angleRad) * strength;
					coin.velocity.y = MathUtils.sin(angleRad) * strength;
				}

			}
		}


		//	SHIELD:
		if(shieldClock > 0) {
			shieldClock--;
		} else if (isShieldActive){
			deactivateShield();
		}

	}


	private void updateDead(float delta) {
		rotation+=deadRotationStep;
		x += velocity.x;
		y += velocity.y;

		//	Rocket fire
		if(smokeClock > 0) {
			smokeClock--;
		} else {
			// Two level-3 fire particles come every 4th call: the clock runs 3, 2, 1, 0 and then
			// spawns.
			smokeClock = 3;	
			screen.createRocketFire(getCenterX(), getCenterY(), 3);
			screen.createRocketFire(getCenterX(), getCenterY(), 3);
		}

		if(deadClock > 0) {
			deadClock--;
		}
		// deadClock reaches 1 after 99 dead updates and then drops to 0, so gameOver fires once.
		if(deadClock == 1) {
			screen.gameOver();
		}
	}



	public void thrust() {
		if(state != PlayerState.DEAD) {
			game.playSound("playerShoot");

			// Thrust replaces velocity, e.g. rotation 90 gives (0, 7).
			velocity.x = MathUtils.cos(rotation*MathUtils.degreesToRadians) * THRUST_POWER;
			// At rotation 120 this gives about (-3.5, 6.06).
			velocity.y = MathUtils.sin(rotation*MathUtils.degreesToRadians) * THRUST_POWER;
			flapClock = 10;
			graphic.setRegion(regionUp);
			graphic.setScale(0.7f, 1.4f);

			// The flash points opposite the heading, behind the player.
			screen.createMuzzleFlash(getCenterX(), getCenterY(), rotation + 180);

			screen.createThrustSmoke(getCenterX(), getCenterY());
			screen.createThrustSmoke(getCenterX(), getCenterY());
			screen.createThrustSmoke(getCenterX(), getCenterY());
			game.shakeCamera(5);
		}
	}

	public void rotateLeft() {
		// These don't check state, so they also work while dead.
		if(rotation < 90+ANGLE_LIMIT) {
			rotation += 2;
		}
	}


	public void rotateRight() {
		if(rotation > 90 - ANGLE_LIMIT) {
			rotation -= 2;
		}
	}


	@Override
	public void draw(SpriteBatch batch) {

		// The tail and magnet are drawn first so they sit underneath the player sprite.
		drawTail(batch);
		drawMagnet(batch);
		
		super.draw(batch);
	}


	private void drawTail(SpriteBatch batch) {
		if(tailShowClock <= 0) {
			//	Segments double in thickness towards the player.
			float smallestHeight = 7;
			for(int i=tail.size-2; i>=0; i--) {
				float h = smallestHeight;
				// Each segment spans the gap between its two points plus 2 units.
				float w= tail.get(i).dst(tail.get(i+1))+2;
				// A zero origin x pivots each segment at point i so it reaches toward point i+1.
				float oX = tailGraphic.getRegionWidth() * 0;
				float oY = h*0.5f;

				float positionX = tail.get(i).x - oX;
				float positionY = tail.get(i).y - oY;
				float angle = MathUtils.atan2(tail.get(i+1).y-tail.get(i).y, tail.get(i+1).x-tail.get(i).x) * MathUtils.radiansToDegrees;
				batch.draw(
						tailGraphic,			//	Graphic
						positionX, positionY,
						oX,	oY, 				//	originX, originY = The point around which we are going to rotate the image.
						w, h,
						1, 1,					//	scaleX, scaleY
						angle);					//	rotation

				// Segments from the tail end to the player get heights 7, 14, 28 and 56.
				smallestHeight*=2;
			}
		}
	}


	private void drawMagnet(SpriteBatch batch) {
		//	Draw magnet effect
		if(magnetClock > 0) {
			// The two frames swap whenever the clock is a multiple of 5.
			if(magnetClock%5 == 0) {
				if(magnetGraphic == magnetGraphic1) {
					magnetGraphic = magnetGraphic2;
				} else {
					magnetGraphic = magnetGraphic1;
				}
			}
			
			// These locals shadow the player's width and height and use the effect image's own
			// size.
			float width = magnetGraphic.getRegionWidth();
			float height = magnetGraphic.getRegionHeight();

			float halfWidth = magnetGraphic.getRegionWidth() * 0.5f;
			float halfHeight = magnetGraphic.getRegionHeight() * 0.5f;			
			// A fresh random angle each draw makes the effect spin and flicker.
			float rot = MathUtils.random(0, 359);
			
			float posX = getCenterX() - halfWidth;
			float posY = getCenterY() - halfHeight;
			
			batch.draw(
					magnetGraphic,			//	Texture region
					posX, posY,					//	position (x,y) of the bottom-left corner
					halfWidth, halfHeight,		//	originX, originY = The point around which we are going to rotate the image.
					width, height,				//	width and height
					1, 1,						//	scaleX, scaleY
					rot);						//	rotation
					
		}
	}
	
	@Override
	public void hitEnemy(GameObject other) {
		// Every enemy contact calls kill, whatever the shield state.
		kill();
	}


	public PlayerState getState() {
		return state;
	}
	
	public float getRotation() {
		return rotation;
	}

	public void activateMagnet() {
		magnetClock = MAGNET_TIME;
	}



	public void activateShield() {
		// Clearing first removes any old shield bullets, so the check passes and five new ones
		// spawn at 0, 72, 144, 216 and 288 degrees. The timer also restarts.
		deactivateShield();
		shieldClock = SHIELD_TIME;

		if(!isShieldActive) {
			isShieldActive = true;
			for(int i=0; i<5; i++) {
				screen.createShieldBullet(this , i * 72);
			}
		}
		
	}
	
	
	public void deactivateShield() {
		isShieldActive = false;
		screen.removeShields();
	}


	public int getMagnetClock() {
		return magnetClock;
	}


}
