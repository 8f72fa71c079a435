/*
 * Builds buttons, a checkbox, a control button and both transitions directly, with textures from
 * the home host's atlas. It feeds them touches and frames by hand and records each handler call in
 * events, so the tests can assert which handlers ran and in what order.
 */
package com.lorbero.flapblaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.renvivex.flapblaster.UI.ControlButton;
import com.renvivex.flapblaster.UI.SimpleButton;
import com.renvivex.flapblaster.UI.SimpleCheckbox;
import com.renvivex.flapblaster.transitions.FadeTransition;
import com.renvivex.flapblaster.transitions.SimpleTransition;
import com.renvivex.flapblaster.transitions.SquareTransition;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The rules the screens' buttons, checkboxes and transitions rest on. */
@RunWith(RobolectricTestRunner.class)
public class UiRulesTest {
    private GameHost host;
    /**
     * JUnit makes a new instance for each test, so every test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void start() {
        host = GameHost.home();
    }

    /** A 220x110 button centred on 500, 300: its hitbox runs 390..610 by 245..355. */
    private <T extends SimpleButton> T placed(T button) {
        button.setTexture(host.game.getAtlasRegion("uiAtlas", "buttonPlayNormal"),
                host.game.getAtlasRegion("uiAtlas", "buttonPlayDown"));
        button.setXY(500, 300);
        return button;
    }

    @Test
    public void buttonClicksOnlyWhenPressAndReleaseAreInsideAndItIsShownAndEnabled() {
        SimpleButton button = placed(new SimpleButton(() -> events.add("click")));
        // The press and the release land at different corners, but both are inside the 390..610 ×
        // 245..355 hitbox, so this counts as one click.
        button.checkTouchDown(600, 350);
        button.checkTouchUp(400, 250);
        assertEquals(1, events.size());

        // x 620 lies past the right edge at 610, so a press inside with a release outside, or the
        // reverse, makes no click.
        button.checkTouchDown(500, 300);
        button.checkTouchUp(620, 300);
        button.checkTouchDown(620, 300);
        button.checkTouchUp(500, 300);
        assertEquals(1, events.size());

        // Neither a hidden button nor a disabled one clicks, and enable makes the button click
        // again.
        button.hide();
        button.checkTouchDown(500, 300);
        button.checkTouchUp(500, 300);
        button.show();
        button.disable();
        button.checkTouchDown(500, 300);
        button.checkTouchUp(500, 300);
        assertEquals(1, events.size());
        button.enable();
        button.checkTouchDown(500, 300);
        button.checkTouchUp(500, 300);
        assertEquals(2, events.size());
    }

    @Test
    public void checkboxTogglesBeforeItsHandlerAndSettingItRunsNoHandler() {
        // The handler needs the box it belongs to, and a one-slot array lets the lambda reach the
        // box before it is assigned.
        SimpleCheckbox[] box = new SimpleCheckbox[1];
        box[0] = new SimpleCheckbox(() -> events.add("checked " + box[0].isChecked()));
        box[0].setTexture(host.game.getAtlasRegion("uiAtlas", "buttonSoundUncheckedNormal"),
                host.game.getAtlasRegion("uiAtlas", "buttonSoundCheckedNormal"));
        box[0].setXY(500, 300);
        // The first tap records "checked true", so the state flips before the handler runs.
        box[0].checkTouchDown(500, 300);
        box[0].checkTouchUp(500, 300);
        box[0].checkTouchDown(500, 300);
        box[0].checkTouchUp(500, 300);
        // check sets the state but adds no event, so the list stays at two.
        box[0].check();
        assertEquals(List.of("checked true", "checked false"), events);
        assertTrue(box[0].isChecked());
    }

    @Test
    public void controlButtonRunsDownAndHoldOncePerPressAndUpOnReleaseInsideOrOfTheLastFinger() {
        ControlButton button = placed(new ControlButton());
        button.setDownHandler(() -> events.add("down"));
        button.setHoldHandler(() -> events.add("hold"));
        button.setUpHandler(() -> events.add("up"));
        button.checkTouchDown(500, 300);
        // A second press while the button is held adds neither down nor hold.
        button.checkTouchDown(500, 300);
        // This second finger, outside the hitbox, keeps the release at 700, 300 from counting as
        // the last finger's, so no up fires.
        host.touchDown(20, 700); // another finger stays on the screen
        button.checkTouchUp(700, 300);
        assertEquals(List.of("down", "hold"), events);
        button.checkTouchUp(500, 300);
        button.checkTouchDown(500, 300);
        // With the other finger lifted, the release outside the hitbox is the last finger's, and
        // it fires up.
        host.touchUp(20, 700);
        button.checkTouchUp(700, 300);
        assertEquals(List.of("down", "hold", "up", "down", "hold", "up"), events);
    }

    private void runOnce(SimpleTransition transition, String cover, String uncover) {
        transition.startCover();
        // 200 frames of 1/60 s run about 3.3 s per phase, and each handler must still have run
        // just once.
        for (int i = 0; i < 200; i++) transition.update(1 / 60f);
        transition.startUncover();
        for (int i = 0; i < 200; i++) transition.update(1 / 60f);
        assertEquals(List.of(cover, uncover), events);
    }

    @Test
    public void transitionsCallTheirHandlerOnceWhenCoveringOrUncoveringEnds() {
        // The first lambda is the uncover handler and the second is the cover handler.
        runOnce(new SquareTransition(host.game, () -> events.add("uncovered"), () -> events.add("covered")),
                "covered", "uncovered");
        events.clear();
        runOnce(new FadeTransition(host.game, () -> events.add("uncovered"), () -> events.add("covered")),
                "covered", "uncovered");
    }
}
