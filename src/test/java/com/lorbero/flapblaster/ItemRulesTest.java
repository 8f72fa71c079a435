/*
 * Tests each item's primary effect and each weapon on a live level started with a fixed seed. pick
 * creates a real item, overrides its primary and secondary types by reflection, and hands it
 * straight to hitPlayer, so no collision is needed. Every pick also switches the weapon to the one
 * named like the secondary type. Counts come from the level's private lists, and the weapon test
 * holds UP down for one frame so that it fires once.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.renvivex.flapblaster.objects.GameObject;
import com.renvivex.flapblaster.objects.Item;
import com.renvivex.flapblaster.objects.Player;
import com.renvivex.flapblaster.screens.ScreenLevel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each item's effect and each weapon's bullets. */
@RunWith(RobolectricTestRunner.class)
public class ItemRulesTest {
    private GameHost host;
    private ScreenLevel level;
    private Player player;

    @Before
    public void start() {
        // Seed 3 fixes every random roll the run makes from here, so counts such as the enemies
        // from DANGER repeat between runs.
        MathUtils.random.setSeed(3);
        host = GameHost.home();
        level = LevelTest.startRun(host, 0);
        player = LevelTest.player(level);
    }

    private void pick(Item.PrimaryType primary, Item.SecondaryType secondary) {
        level.createItem();
        // createItem appends, so peek returns the item just made.
        Item item = (Item) LevelTest.list(level, "itemList").peek();
        TestAccess.set(item, "primary", primary);
        TestAccess.set(item, "secondary", secondary);
        item.hitPlayer(player);
        // Secondary types and weapons share names, so valueOf maps one to the other; a secondary
        // with no matching weapon would throw IllegalArgumentException here.
        assertEquals(Player.WeaponType.valueOf(secondary.name()), level.currentWeapon);
    }

    private int size(String list) {
        return LevelTest.list(level, list).size;
    }

    @Test
    public void shieldMagnetBombMoneyAndDanger() {
        pick(Item.PrimaryType.SHIELD, Item.SecondaryType.SPLITTER);
        // A shield pick adds 5 shield bullets.
        assertEquals(5, size("shieldBulletList"));

        pick(Item.PrimaryType.MAGNET, Item.SecondaryType.TRIPLET);
        // A magnet pick sets the clock to 480; a coin 100 units to the right starts moving left,
        // toward the player, after a single update.
        assertEquals(480, player.getMagnetClock());
        level.createCoin(player.getCenterX() + 100, player.getCenterY());
        GameObject coin = LevelTest.list(level, "coinList").peek();
        player.update(1 / 60f);
        assertTrue(TestAccess.<Vector2>field(coin, "velocity").x < 0);

        // A single SmallRock yields the bomb's 5 score and 1 coin, the same bombed values
        // EnemyRulesTest lists.
        level.createSmallRock(100, 600);
        int score = host.game.currentScore, coins = size("coinList");
        pick(Item.PrimaryType.BOMB, Item.SecondaryType.BOUNCER);
        assertEquals(0, size("enemyList"));
        assertEquals(score + 5, host.game.currentScore);
        assertEquals(coins + 1, size("coinList"));

        int collected = host.game.currentCoins;
        pick(Item.PrimaryType.MONEY, Item.SecondaryType.SHOTGUN);
        // MONEY adds 20 coins and 5 coin clones.
        assertEquals(collected + 20, host.game.currentCoins);
        assertEquals(5, size("coinCloneList"));

        pick(Item.PrimaryType.DANGER, Item.SecondaryType.BASIC);
        // DANGER sends at least two enemies; missile launchers count too, since they are kept in
        // their own list.
        assertTrue(size("enemyList") + size("missileLauncherList") >= 2);
    }

    @Test
    public void eachWeaponFiresItsBullets() {
        Object[][] weapons = {
                {Player.WeaponType.BASIC, "basicBulletList", 1},
                {Player.WeaponType.SPLITTER, "sideBulletList", 2},
                {Player.WeaponType.TRIPLET, "tripletBulletList", 3},
                {Player.WeaponType.BOUNCER, "bouncerBulletList", 1},
                {Player.WeaponType.SHOTGUN, "shotgunBulletList", 4}};
        for (Object[] weapon : weapons) {
            // The weapon field is set directly, so no item is needed.
            level.currentWeapon = (Player.WeaponType) weapon[0];
            int before = size((String) weapon[1]);
            // The count is taken while UP is still held, after the single frame that keyDown
            // draws; for example, the shotgun adds 4 bullets and the triplet adds 3.
            host.keyDown(Keys.UP);
            assertEquals(weapon[0].toString(), before + (Integer) weapon[2], size((String) weapon[1]));
            host.keyUp(Keys.UP);
        }
    }
}
