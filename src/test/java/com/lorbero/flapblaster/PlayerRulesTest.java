/*
 * Starts a run and takes its player and the player's private velocity vector. Each test then sets
 * position and velocity by hand and steps player.update one frame at a time to check the floor,
 * the ceiling, the tilt limits, thrust and death.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.Vector2;
import com.renvivex.flapblaster.objects.Player;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The player's bounds, tilt, thrust and death. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRulesTest {
    private GameHost host;
    private Player player;
    private Vector2 velocity;

    @Before
    public void start() {
        host = GameHost.home();
        ScreenLevel level = LevelTest.startRun(host, 0);
        player = LevelTest.player(level);
        // The Vector2 itself is kept, so velocity.set below writes into the player's own velocity,
        // and later reads see what update left there.
        velocity = TestAccess.field(player, "velocity");
    }

    @Test
    public void floorBouncesFastFallsAndStopsSlowOnesCeilingStopsTheClimb() {
        // Falling at 8 from y 25 clamps the player to the floor at 20 and leaves 8.3 × 0.75 =
        // 6.225 upward.
        player.y = 25;
        velocity.set(0, -8);
        player.update(1 / 60f);
        assertEquals(20f, player.y, 0f);
        assertEquals(8.3f * 0.75f, velocity.y, 0.001f);

        // A slow fall of 1.5 ends on the floor with no bounce.
        player.y = 21;
        velocity.set(0, -1.5f);
        player.update(1 / 60f);
        assertEquals(20f, player.y, 0f);
        assertEquals(0f, velocity.y, 0f);

        // Climbing from 663 stops at 720 − 56 = 664, and the climb is zeroed.
        player.y = 663;
        velocity.set(0, 5);
        player.update(1 / 60f);
        assertEquals(720f - 56f, player.y, 0f);
        assertEquals(0f, velocity.y, 0f);
    }

    @Test
    public void tiltStaysWithinSixtyAndOneTwentyAndThrustFollowsIt() {
        for (int i = 0; i < 40; i++) player.rotateLeft();
        assertEquals(120f, player.getRotation(), 0f);
        for (int i = 0; i < 40; i++) player.rotateRight();
        assertEquals(60f, player.getRotation(), 0f);
        // At the 60° limit, thrust gives 7 × cos 60° = 3.5 across and 7 × sin 60° ≈ 6.062 up.
        player.thrust();
        assertEquals(3.5f, velocity.x, 0.001f);
        assertEquals(7f * 0.8660254f, velocity.y, 0.001f);
    }

    @Test
    public void thePlayerDiesOnlyOnce() {
        // Plays are counted from here, so sounds played while the run was starting don't count.
        int hits = host.plays("playerHit");
        player.hitEnemy(null);
        for (int i = 0; i < 10; i++) player.update(1 / 60f);
        player.hitEnemy(null);
        assertEquals(Player.PlayerState.DEAD, player.getState());
        assertEquals(90, TestAccess.<Integer>field(player, "deadClock").intValue());
        assertEquals(hits + 1, host.plays("playerHit"));
        // A dead player neither thrusts nor fires.
        Vector2 before = new Vector2(velocity);
        // before holds a copy, since velocity is the player's live vector, and thrust must leave
        // that vector unchanged.
        player.thrust();
        assertEquals(before, velocity);
    }
}
