/*
 * Ground enemy run by an update-counting state machine. It spawns 60 units below the ground line
 * at a random x and accelerates upward until it reaches that line. It then waits 40 updates, asks
 * the screen for one missile and waits 30 more. Finally it sinks at one unit per update for 60
 * updates and recycles itself. init must run before each reuse to restart the cycle in the
 * entering state.
 */
package com.renvivex.flapblaster.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.renvivex.flapblaster.GameApp;

public class MissileLauncher extends GameObject {
	
	/**
	 * STATE_IDLE is only the value before init; update has no branch for it.
	 */
	private final int STATE_IDLE = 0;
	private final int STATE_ENTERING = 1;
	private final int STATE_WAITING_EXIT = 2;
	private final int STATE_PREPARING = 3;
	private final int STATE_EXITING = 4;
	
	private int stateCounter = 0;
	private int state = STATE_IDLE;

	
	private float targetY = 0;
	


	public MissileLauncher(GameApp game) {
		super(game);	
		width = 2;
		height = 2;
		graphic = new Sprite(game.getAtlasRegion("gameAtlas", "missileLauncher"));
		graphic.setOrigin(graphic.getWidth()/2, graphic.getHeight()/2);
	}
	
	
	
	@Override
	public void init() {
		targetY = game.getScreenBounds().y + game.GROUND_HEIGHT;
		y = targetY - 60;
		x = MathUtils.random(game.getScreenBounds().x, game.getScreenBounds().x + game.getScreenBounds().width);
		state = STATE_ENTERING;

		graphic.setCenter(getCenterX(), getCenterY());
		rotationSpeed = MathUtils.random(-1f, 1f);
		// setCenter moves x and y by half the 2-unit size, so the centre, not the corner, lands on
		// the chosen point.
		setCenter(x, y);
	}

	
	
	@Override
	public void update(float delta) {
		
		// rises from below the screen, fires one missile, waits and sinks away again
		if (state == STATE_ENTERING) {
			if (y < targetY) {
				// Velocity grows by 0.5 each update, so the rise accelerates and can overshoot
				// targetY by the last step taken.
				velocity.y += .5f;
			} else {
				// The state blocks are separate ifs checked in order, so a state entered here also
				// runs its own block in the same update.
				state = STATE_PREPARING;
				stateCounter = 40;
				velocity.y = 0;
			}	
		}
		
		if (state == STATE_PREPARING) {
			if (stateCounter > 0) {
				stateCounter--;
			} else {
				// The missile starts 10 units above the launcher's corner.
				screen.createMissile(x, y + 10);
				state = STATE_WAITING_EXIT;
				stateCounter = 30;
			}
		}
		
		
		if (state == STATE_WAITING_EXIT) {
			if (stateCounter > 0) {
				stateCounter--;
			} else {
				state = STATE_EXITING;
				stateCounter = 60;
			}
		}
		
		
		if (state == STATE_EXITING) {
			if (stateCounter > 0) {
				stateCounter--;
				velocity.y = -1;
			} else {
				recycle();
			}
		}
		
		x += velocity.x;
		y += velocity.y;
		graphic.setCenter(getCenterX(), getCenterY());
	}


	
	
	

}
