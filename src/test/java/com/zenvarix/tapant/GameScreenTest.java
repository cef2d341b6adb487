/*
 * Drives the game's opening screen through a headless host by capturing the input processor the
 * game installs, then sending taps to actors found by their text. The start method builds a
 * MainGame with recording callbacks and a 480x800 screen. The tap(String) method runs a frame,
 * taps the match inside dialogTable and runs another frame. The state method and the other reads
 * go through host.call. Every test must call start first, because stop uses host. The callbacks
 * and flags arrays are shared with the running game, so tests change them mid-run to steer what
 * the screen offers and does.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The title screen (GameScreen, mode 0) as MainGame starts it on the headless backend, on a
 * 480x800 screen whose taps go through the input processor that the screen installs.
 */
public class GameScreenTest {
    private File save;
    /**
     * Holds the index of each recording callback in the order it ran. Tests compare it with exact
     * lists, so an extra or repeated call fails them.
     */
    private final List<Integer> calls = new ArrayList<>();
    /**
     * Holds six slots handed to MainGame, and unset slots stay null. The tests show that which
     * slots are set changes the settings entries: setting 1, 2 and 3 adds gdpr and language, and
     * setting 4 later adds loading.
     */
    private final Callback[] callbacks = new Callback[6];
    /**
     * Holds two booleans shared with the game. flags[0] is the reward flag the screen consumes
     * once slot 4 exists. Tests set flags[1] together with slots 3 and 4 when they reach the
     * remove-ads entry.
     */
    private final boolean[] flags = new boolean[2];
    /**
     * The field is volatile so the processor stored by the mocked setInputProcessor is visible to
     * whichever thread later reads it in tap.
     */
    private volatile InputProcessor input;
    private MainGame game;
    private HeadlessGame host;
    private GameScreen title;

    /** Sets a recording callback at each given index, then starts the game. */
    private void start(int... set) throws Exception {
        for (int i : set) {
            callbacks[i] = () -> calls.add(i);
        }
        game = new MainGame("en", "US", callbacks, flags) {
            @Override
            public void create() {
                // The spy keeps the headless graphics behaviour and overrides only width and
                // height. It must be in place before super.create so the screens size themselves
                // from 480x800.
                Gdx.graphics = spy(Gdx.graphics);
                doReturn(480).when(Gdx.graphics).getWidth();
                doReturn(800).when(Gdx.graphics).getHeight();
                Gdx.input = mock(Input.class);
                // Instead of reaching a real input backend, the mock keeps the processor argument
                // so taps can be fed straight into it.
                doAnswer(a -> input = a.getArgument(0)).when(Gdx.input).setInputProcessor(any());
                super.create();
            }
        };
        host = new HeadlessGame(game);
        save = host.local("ANT99.SAV");
        // This reference is taken once and still points at the opening screen after start switches
        // to the colony.
        title = (GameScreen) game.getScreen();
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    private void tap(Actor actor) {
        // Takes the actor's centre from local to stage coordinates and then to screen coordinates.
        // The screen coordinates flip y, so when the stage covers the whole 480x800 screen at unit
        // scale, stage y 100 becomes screen y 700. That is the form touchDown expects.
        Vector2 p = actor.getStage().stageToScreenCoordinates(
                actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
        // A down and an up at the same point with pointer 0 form one click for scene2d listeners.
        // The int casts drop the fractions.
        input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** Lets a frame lay the dialog out, then taps the button or text that shows the given text. */
    private void tap(String text) throws Exception {
        // The first frame lays out the current dialog so sizes and positions are valid before the
        // lookup. The frame after the tap lets changes that the screen applies while rendering
        // finish before the caller checks state.
        host.frame();
        host.call(() -> {
            tap(find(title.dialogTable, text));
            return null;
        });
        host.frame();
    }

    /**
     * Searches depth-first and tests each child's own text before descending into it. A TextButton
     * is therefore returned ahead of the Label inside it that shows the same text. Returns null
     * when nothing matches.
     */
    private static Actor find(Group group, String text) {
        for (Actor a : group.getChildren()) {
            if (a instanceof TextButton && text.equals(((TextButton) a).getText().toString())
                    || a instanceof Label && text.equals(((Label) a).getText().toString())) {
                return a;
            }
            Actor found = a instanceof Group ? find((Group) a, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Button texts are collected in child order, and the search does not descend into the buttons
     * themselves. Tests compare this order with exact lists, so reordering the dialog breaks them.
     */
    private static void buttons(Group group, List<String> out) {
        for (Actor a : group.getChildren()) {
            if (a instanceof TextButton) {
                out.add(((TextButton) a).getText().toString());
            } else if (a instanceof Group) {
                buttons((Group) a, out);
            }
        }
    }

    private List<String> buttons() throws Exception {
        return host.call(() -> {
            List<String> out = new ArrayList<>();
            buttons(title.dialogTable, out);
            return out;
        });
    }

    private int state() throws Exception {
        return host.call(() -> title.state);
    }

    @Test
    public void meadowSpawnsAntsAndTheHandHuntsSpidersAndInsects() throws Exception {
        start();
        host.call(() -> {
            List<Float> spawns = new ArrayList<>();
            boolean insectFood = false, spiderCame = false, spiderKilled = false, hitShown = false;
            int ants = title.antActors.size();
            // Steps the meadow for 120 seconds at 60 frames per second. Because t accumulates
            // float rounding, the spacing check below allows 0.05 seconds, which is three frames.
            for (float t = 0; t < 120; t += 1 / 60f) {
                title.gameStage.act(1 / 60f);
                // Only counts spawns before the first spider, so growth caused later cannot shift
                // the spacing. For example, a first spawn at 2.0 needs the second between 11.95
                // and 12.05.
                if (title.antActors.size() > ants && !spiderCame) {
                    spawns.add(t);
                }
                ants = title.antActors.size();
                // Food seen before any spider can only have come from a knocked insect.
                insectFood |= !spiderCame && !title.foods.isEmpty();
                // This is evaluated before spiderCame updates. On the frame a spider first
                // appears, spiderCame is still false, so that frame is never counted as a kill.
                spiderKilled |= spiderCame && title.spiders.isEmpty();
                spiderCame |= !title.spiders.isEmpty();
                hitShown |= !title.hitTrail.particles.isEmpty();
            }
            assertTrue(spawns.size() >= 2);
            assertEquals(10f, spawns.get(1) - spawns.get(0), 0.05f);
            assertTrue("a knocked insect dropped food", insectFood);
            assertTrue(spiderCame);
            assertTrue("the hand killed the spider", spiderKilled);
            assertTrue(hitShown);
            assertTrue("ants carried food home", title.gameData.getFoods() > 0);
            return null;
        });
    }

    @Test
    public void anAntWithNoTileToCarryFoodToWaits() throws Exception {
        start();
        host.call(() -> {
            WanderingActor ant = title.createAnt();
            // The tiles are removed after the ant exists. A waiting ant then has nowhere to
            // deliver to, and one act must leave the food count at 0.
            title.tiles.clear();
            ant.markWaiting();
            ant.act(1 / 60f);
            assertEquals(0, title.gameData.getFoods());
            return null;
        });
    }

    @Test
    public void theMenuFollowsAResizedWindow() throws Exception {
        start();
        host.call(() -> {
            // A landscape resize must recentre the menu camera on the new world size.
            title.resize(800, 600);
            Viewport menu = title.uiStage.getViewport();
            assertEquals(menu.getWorldWidth() / 2, menu.getCamera().position.x, 0.01);
            assertEquals(menu.getWorldHeight() / 2, menu.getCamera().position.y, 0.01);
            return null;
        });
    }

    @Test
    public void startOpensTheColonyWhichTakesTheInput() throws Exception {
        start();
        tap(title.text.start);
        Stage colonyUi = host.call(() -> {
            assertTrue(game.getScreen() instanceof GameScreen2);
            assertEquals(1, game.gameData.getScreenMode());
            // The colony must own the input. The title's uiStage leaving the multiplexer stops
            // taps reaching hidden title buttons.
            assertFalse(((InputMultiplexer) input).getProcessors().contains(title.uiStage, true));
            return (Stage) ((InputMultiplexer) input).getProcessors().first();
        });
        host.frame();
        host.call(() -> {
            // The colony's menu is found under its own stage root, because dialogTable belongs to
            // the title.
            tap(find(colonyUi.getRoot(), title.text.menu));
            return null;
        });
        host.frame();
        assertNotNull(host.call(() -> find(colonyUi.getRoot(), title.text.item)));
    }

    @Test
    public void menuListsSettingsAndReturnGoesBack() throws Exception {
        start();
        assertEquals(Arrays.asList(title.text.start, title.text.menu), buttons());
        tap(title.text.menu);
        assertEquals(1, state());
        assertEquals(Arrays.asList(title.text.copyright, title.text.privacyPolicy, title.text.delete,
                title.text.returnText), buttons());
        tap(title.text.returnText);
        assertEquals(0, state());
    }

    @Test
    public void copyrightPageShowsTheLinkAndATapReturns() throws Exception {
        start();
        tap(title.text.menu);
        tap(title.text.copyright);
        assertEquals(2, state());
        tap(title.text.copyrightLink);
        assertEquals(0, state());
    }

    @Test
    public void privacyPolicyScrollsTenParagraphsAndATapReturns() throws Exception {
        start();
        tap(title.text.menu);
        tap(title.text.privacyPolicy);
        assertEquals(3, state());
        String shown = host.call(() -> {
            // The first child of the dialog is a ScrollPane around a TextLabel. The ten paragraphs
            // are joined and ended with three newlines each.
            ScrollPane pane = (ScrollPane) title.dialogTable.getChildren().first();
            return ((TextLabel) pane.getActor()).label.getText().toString();
        });
        assertTrue(shown.startsWith(title.text.privacyPolicyDesc01 + "\n\n\n" + title.text.privacyPolicyDesc02));
        assertTrue(shown.endsWith(title.text.privacyPolicyDesc10 + "\n\n\n"));
        host.call(() -> {
            // The pane is tapped directly because tap(String) finds only buttons and labels, and
            // the extra frame lets the return apply.
            tap(title.dialogTable.getChildren().first());
            return null;
        });
        host.frame();
        assertEquals(0, state());
    }

    @Test
    public void deleteYesRemovesTheSaveAndStartsFreshData() throws Exception {
        start();
        GameData old = host.call(() -> {
            // Writing a save first gives the delete path a file to remove.
            SaveManager.save(title.gameData);
            return title.gameData;
        });
        assertTrue(save.exists());
        tap(title.text.menu);
        tap(title.text.delete);
        assertEquals(4, state());
        tap(title.text.yes);
        assertFalse(save.exists());
        // Yes must replace the data with a new instance, not reset the old one.
        assertNotSame(old, host.call(() -> title.gameData));
        assertEquals(0, state());
    }

    @Test
    public void removeAdsYesShowsTheAdThenTheRewardShowsTheRestartText() throws Exception {
        start(3, 4);
        flags[1] = true;
        tap(title.text.menu);
        tap(title.text.removeAd);
        assertEquals(5, state());
        // The dialog text is built from getRemoveAdDesc with the argument 1.
        assertNotNull(host.call(() -> find(title.dialogTable, title.text.getRemoveAdDesc("1"))));
        // Yes runs only slot 3 and returns to state 0. Slot 4 runs later, once flags[0] is seen
        // during a frame, and that is when state 6 begins.
        tap(title.text.yes);
        assertEquals(Arrays.asList(3), calls);
        assertEquals(0, state());
        host.call(() -> flags[0] = true);
        host.frame();
        assertEquals(Arrays.asList(3, 4), calls);
        assertEquals(6, state());
        tap(title.text.restart);
        assertEquals(0, state());
    }

    @Test
    public void languageInvokesItsCallbackThenTheGameExits() throws Exception {
        start(2);
        tap(title.text.menu);
        host.call(() -> {
            // Sent without surrounding frames. The loop below then polls up to 100 times at 100
            // ms, about ten seconds, until fontBold becomes null, which the test takes as
            // disposal.
            tap(find(title.dialogTable, title.text.language));
            return null;
        });
        assertEquals(Arrays.asList(2), calls);
        for (int i = 0; i < 100 && game.fontBold != null; i++) {
            Thread.sleep(100);
        }
        assertNull("the game was disposed", game.fontBold);
    }

    @Test
    public void settingsEntriesFollowTheCallbacksThatAreSet() throws Exception {
        start(1, 2, 3);
        tap(title.text.menu);
        assertEquals(Arrays.asList(title.text.copyright, title.text.privacyPolicy, title.text.delete,
                title.text.gdpr, title.text.language, title.text.returnText), buttons());
        // Gdpr runs slot 1 but leaves the settings open in state 1.
        tap(title.text.gdpr);
        assertEquals(Arrays.asList(1), calls);
        assertEquals(1, state());
        // Slot 4 is set after the menu is built, so the menu must be closed and reopened before
        // the loading entry appears. Tapping that entry keeps state 1 and runs no callback.
        host.call(() -> callbacks[4] = () -> calls.add(4));
        tap(title.text.returnText);
        tap(title.text.menu);
        assertTrue(buttons().contains(title.text.loading));
        tap(title.text.loading);
        assertEquals(1, state());
        assertEquals(Arrays.asList(1), calls);
    }

    @Test
    public void rewardFlagIsConsumedOnceAndTheRestartTextEndsAfterFiveSeconds() throws Exception {
        start();
        host.call(() -> flags[0] = true);
        host.frame();
        // With slot 4 unset, a frame leaves the flag true and the state at 0, so the reward is not
        // lost.
        assertTrue("no callbacks[4]: the flag waits", host.call(() -> flags[0]));
        assertEquals(0, state());
        host.call(() -> callbacks[4] = () -> calls.add(4));
        // Two frames are needed before slot 4 has run exactly once and the flag is cleared.
        host.frame();
        host.frame();
        assertEquals(Arrays.asList(4), calls);
        assertFalse(host.call(() -> flags[0]));
        assertEquals(6, state());
        host.call(() -> {
            // A single render with a delta of 5 seconds is enough to end state 6.
            title.render(5f);
            return null;
        });
        assertEquals(0, state());
    }

    @Test
    public void declinedChoicesKeepTheSaveAndTheAd() throws Exception {
        start(3, 4);
        flags[1] = true;
        host.call(() -> {
            SaveManager.save(title.gameData);
            return null;
        });
        tap(title.text.menu);
        tap(title.text.delete);
        // Tapping the description label counts as a decline here, and so does no. Both return to
        // state 1 and keep the save, while no on remove-ads closes to 0 without a callback.
        tap(title.text.deleteDesc);
        assertEquals(1, state());
        tap(title.text.delete);
        tap(title.text.no);
        assertEquals(1, state());
        assertTrue(save.exists());
        tap(title.text.removeAd);
        tap(title.text.no);
        assertEquals(0, state());
        assertTrue(calls.isEmpty());
    }
}
