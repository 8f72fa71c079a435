/*
 * Calls ScreenLevel's spawn, hit, bomb and wave methods directly on a run that has just begun,
 * then reads the level's private lists to see what each call produced. The first test empties the
 * enemy and coin lists before each case, so the counts belong to one enemy. The second test forces
 * waveStage, invokes the private callWave a thousand times, and gathers every distinct mix of
 * enemy kinds into a set. It compares that set with every combination allowed by two choice lists
 * for the stage.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** What enemies give when shot or bombed, and which enemies each wave stage sends. */
@RunWith(RobolectricTestRunner.class)
public class EnemyRulesTest {
    /**
     * Each create method appends to enemyList, so peek returns the enemy just made; createMeteor
     * is the only one that takes the player.
     */
    private static GameObject spawn(ScreenLevel level, String kind) {
        switch (kind) {
            case "SmallRock": level.createSmallRock(400, 400); break;
            case "Rock": level.createRock(); break;
            case "Rocket": level.createRocket(); break;
            default: level.createMeteor(LevelTest.player(level)); break;
        }
        return LevelTest.list(level, "enemyList").peek();
    }

    @Test
    public void shotAndBombedEnemiesGiveTheirScoreAndCoins() {
        GameHost host = GameHost.home();
        ScreenLevel level = LevelTest.startRun(host, 0);
        Array<GameObject> coins = LevelTest.list(level, "coinList");
        Array<GameObject> enemies = LevelTest.list(level, "enemyList");
        // kind, shot score, shot coins, enemies left by a shot, bombed score, bombed coins
        Object[][] table = {
                {"SmallRock", 10, 2, 0, 5, 1},
                {"Rock", 30, 0, 4, 15, 1},
                {"Rocket", 40, 4, 0, 20, 1},
                {"Meteor", 70, 5, 0, 35, 2}};
        for (Object[] row : table) {
            enemies.clear();
            coins.clear();
            int score = host.game.currentScore;
            // hitBullet gets null for the bullet; the assertions check only what the enemy itself
            // hands out.
            spawn(level, (String) row[0]).hitBullet(null);
            assertEquals(row[0] + " shot", score + (Integer) row[1], host.game.currentScore);
            assertEquals(row[0] + " shot", row[2], coins.size);
            // Only a shot Rock leaves enemies behind, four of them, and it drops no coins; the
            // other kinds leave none.
            assertEquals(row[0] + " shot", row[3], enemies.size);

            enemies.clear();
            coins.clear();
            score = host.game.currentScore;
            spawn(level, (String) row[0]);
            // The bomb clears every enemy and pays half the shot score, for example 35 instead of
            // 70 for a Meteor, plus one or two coins.
            level.activateBomb();
            assertEquals(row[0] + " bombed", score + (Integer) row[4], host.game.currentScore);
            assertEquals(row[0] + " bombed", row[5], coins.size);
            assertEquals(row[0] + " bombed", 0, enemies.size);
        }
    }

    /**
     * Builds every allowed wave as a sorted list of kinds joined with "+". Each entry of first is
     * paired with each entry of second, the pair is split on spaces, and empty words are dropped,
     * so "" with "" gives the empty mix. For example, "Rocket SmallRock" with "Rock" gives
     * "Rock+Rocket+SmallRock".
     */
    private static Set<String> mixes(String[] first, String[] second) {
        Set<String> all = new HashSet<>();
        for (String a : first) {
            for (String b : second) {
                List<String> kinds = new ArrayList<>();
                for (String k : (a + " " + b).trim().split(" +")) if (!k.isEmpty()) kinds.add(k);
                // Sorting makes a mix independent of spawn order, in the same way the test records
                // what callWave produced.
                Collections.sort(kinds);
                all.add(String.join("+", kinds));
            }
        }
        return all;
    }

    @Test
    public void eachWaveStageSendsItsMix() throws Exception {
        // The fixed seed makes the thousand rolls for each stage repeat from run to run; every
        // allowed mix must show up within them, because the assertion compares whole sets.
        MathUtils.random.setSeed(11);
        GameHost host = GameHost.home();
        ScreenLevel level = LevelTest.startRun(host, 0);
        // callWave is private, so it is called by reflection.
        Method callWave = ScreenLevel.class.getDeclaredMethod("callWave");
        callWave.setAccessible(true);
        // A "" entry adds no enemy, because mixes drops empty words; it lets a stage send fewer
        // kinds.
        String[] none = {""}, early = {"SmallRock", ""}, middle = {"SmallRock", "Rock", ""};
        Object[][] stages = {
                {1, new String[] {"SmallRock"}, none},
                {5, new String[] {"Rock", "SmallRock", ""}, early},
                {7, new String[] {"Rock", "Rocket SmallRock", "SmallRock Meteor", ""}, early},
                {11, new String[] {"Rocket", "Rock", "Meteor SmallRock"}, middle},
                {17, new String[] {"Rocket", "Rock", "MissileLauncher SmallRock", "Meteor Rocket"}, middle},
                {22, new String[] {"Rock", "Rocket", "MissileLauncher", "Meteor", ""}, middle},
                {27, new String[] {"Meteor", "MissileLauncher SmallRock", "Rocket SmallRock",
                        "Rock SmallRock", "SmallRock SmallRock SmallRock"}, new String[] {"Rock", "Rocket", "Meteor", ""}}};
        Array<GameObject> enemies = LevelTest.list(level, "enemyList");
        Array<GameObject> launchers = LevelTest.list(level, "missileLauncherList");
        for (Object[] stage : stages) {
            // Only waveStage is forced; other level state, such as waveTime, carries over from one
            // stage to the next, which the final assertion depends on.
            TestAccess.set(level, "waveStage", stage[0]);
            Set<String> seen = new HashSet<>();
            for (int roll = 0; roll < 1000; roll++) {
                callWave.invoke(level);
                List<String> kinds = new ArrayList<>();
                // Missile launchers live in their own list, so both lists together make up the
                // wave.
                for (GameObject o : enemies) kinds.add(o.getClass().getSimpleName());
                for (GameObject o : launchers) kinds.add(o.getClass().getSimpleName());
                Collections.sort(kinds);
                seen.add(String.join("+", kinds));
                while (enemies.size > 0) enemies.peek().recycle();
                while (launchers.size > 0) launchers.peek().recycle();
            }
            // Set equality fails both when a mix that isn't allowed appears and when an allowed
            // mix never appeared.
            assertEquals("stage " + stage[0], mixes((String[]) stage[1], (String[]) stage[2]), seen);
        }
        // From stage 27 each wave shortens the interval by 15 ticks, down to 35.
        assertEquals(35, (int) TestAccess.<Integer>field(level, "waveTime"));
    }
}
