/*
 * Each test opens a battle inside one job on the loop thread, so the game's own frames stop while
 * it runs and time passes only through the test's render(1/60) calls. Before that, audio, input
 * and screen size are swapped on the loop thread. Sounds and music are mocks kept under their file
 * names so plays and disposal can be verified. Touch events go straight to the processor the
 * screens install, and the event time they carry is set by drag() to make flings.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.ArgumentMatchers.same;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

/**
 * The battle screen's jobs, entered from the colony's attack dialog on a 480x800 screen of the
 * headless backend, with taps and drags sent to the input processor the screens install; time
 * passes in 60 fps frames.
 */
public class WorldScreenTest {
    private MainGame game;
    private HeadlessGame host;
    /**
     * Each newSound or newMusic call stores a fresh mock under the file's name, replacing any
     * earlier one with that name.
     */
    private final Map<String, Sound> sounds = new HashMap<>();
    private final Map<String, Music> music = new HashMap<>();
    /**
     * The processor from the latest setInputProcessor call, so taps reach whichever screen is
     * current.
     */
    private InputProcessor input;
    /**
     * In nanoseconds, as getCurrentEventTime reports it; only drag() moves it forward.
     */
    private long eventTime;

    @Before
    public void start() throws Exception {
        game = new MainGame("en", "US", new Callback[6], new boolean[2]);
        host = new HeadlessGame(game);
        // the latest sound or music made under a name, and the input the screens install, whose
        // events carry the time that a test sets
        Audio audio = mock(Audio.class);
        when(audio.newSound(any())).thenAnswer(a -> put(sounds, a.getArgument(0), mock(Sound.class)));
        when(audio.newMusic(any())).thenAnswer(a -> put(music, a.getArgument(0), mock(Music.class)));
        Input in = mock(Input.class);
        // Captures the processor on every install, so switching screens also switches where the
        // test's events go.
        doAnswer(a -> input = a.getArgument(0)).when(in).setInputProcessor(any());
        when(in.getCurrentEventTime()).thenAnswer(a -> eventTime);
        // Set inside a job so the loop thread, which reads these fields, has them before any
        // screen created later by enterBattle.
        host.call(() -> {
            Gdx.audio = audio;
            Gdx.input = in;
            // The spy keeps the backend's other graphics answers and only forces a 480x800 screen.
            Gdx.graphics = spy(Gdx.graphics);
            doReturn(480).when(Gdx.graphics).getWidth();
            doReturn(800).when(Gdx.graphics).getHeight();
            return null;
        });
    }

    @After
    public void stop() throws Exception {
        host.stop();
    }

    private static <T> T put(Map<String, T> made, FileHandle file, T mock) {
        made.put(file.name(), mock);
        return mock;
    }

    /** Opens the colony as the title's "start" does, and says yes to its attack dialog. */
    private WorldScreen enterBattle(int lvMap, int ants) {
        game.gameData.setLvMap(lvMap);
        // Screen mode 1 with switchScreen opens the colony screen, the same path the title's start
        // button takes.
        game.gameData.setScreenMode(1);
        game.switchScreen(game.gameData);
        GameScreen2 colony = (GameScreen2) game.getScreen();
        // Tops the colony up with worker ants to the requested count; a colony that already has
        // more is left alone.
        while (colony.ants.size() < ants) {
            colony.addAnt(colony.createWorkerAnt());
        }
        colony.showMapLevelDialog();
        // Taps the first child of each StartChoiceTable, its yes choice, which switches the game
        // to the battle.
        for (Actor dialog : colony.menuTable.getChildren()) {
            if (dialog instanceof StartChoiceTable) {
                tap(((StartChoiceTable) dialog).getChildren().first());
            }
        }
        return (WorldScreen) game.getScreen();
    }

    private void battle(int lvMap, int ants, BattleJob job) throws Exception {
        // Running the whole job in one posted task keeps the loop from rendering in between, so
        // frame counts in the tests are exact.
        host.call((Callable<Void>) () -> {
            job.run(enterBattle(lvMap, ants));
            return null;
        });
    }

    interface BattleJob {
        void run(WorldScreen battle) throws Exception;
    }

    /** A press and release at the stage's point, through the input processor at screen coordinates. */
    private void tap(Stage stage, float x, float y) {
        // The processor takes screen coordinates, y counted down from the top, so the stage point
        // is converted first.
        Vector2 p = stage.stageToScreenCoordinates(new Vector2(x, y));
        input.touchDown((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
        input.touchUp((int) p.x, (int) p.y, 0, Input.Buttons.LEFT);
    }

    /** A tap at the actor's centre, once its stage has laid it out. */
    private void tap(Actor actor) {
        Stage stage = actor.getStage();
        // Drawing validates table layouts, so the actor has its final position and size before its
        // centre is read.
        stage.draw();
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        tap(stage, p.x, p.y);
    }

    /** A tap on the battlefield at the actor's centre, the view scrolled to it as far as the map allows. */
    private void touch(WorldScreen battle, Actor at) {
        // Centres the 480 px wide view on the actor, kept between 240 and mapCols*48-240; for a 14
        // column map that is 240 to 432.
        battle.worldCamera.position.x = MathUtils.clamp(at.getX(Align.center), 240, battle.mapCols * 48 - 240);
        battle.worldCamera.update();
        tap(battle.worldStage, at.getX(Align.center), at.getY(Align.center));
    }

    /** Presses at the screen point, drags along its row to each x, stepMs apart, and lifts at the last. */
    private void drag(int x, int y, long stepMs, int... toX) {
        input.touchDown(x, y, 0, Input.Buttons.LEFT);
        for (int to : toX) {
            // stepMs is turned into nanoseconds, so a step of 15 ms adds 15,000,000 to the event
            // time.
            eventTime += stepMs * 1_000_000;
            x = to;
            input.touchDragged(x, y, 0);
        }
        input.touchUp(x, y, 0, Input.Buttons.LEFT);
    }

    private static void run(WorldScreen battle, float seconds) {
        // Renders seconds*60 frames rounded up, each advancing 1/60 s; one second is 60 frames.
        for (int frame = 0; frame < seconds * 60; frame++) {
            battle.render(1 / 60f);
        }
    }

    private static void runUntil(WorldScreen battle, BooleanSupplier done) {
        for (int frame = 0; !done.getAsBoolean(); frame++) {
            // Fails after 7200 frames, two minutes of game time, rather than looping forever.
            assertTrue("not reached within two minutes", frame < 60 * 120);
            battle.render(1 / 60f);
        }
    }

    private static SkinnedButton button(WorldScreen battle) {
        for (Actor actor : battle.hudTable.getChildren()) {
            if (actor instanceof SkinnedButton) {
                return (SkinnedButton) actor;
            }
        }
        throw new AssertionError("no button on the HUD");
    }

    private static String hudText(WorldScreen battle) {
        Actor first = battle.hudTable.getChildren().first();
        // The HUD's first child is either a TextLabel, whose inner Label is read, or a plain
        // Label.
        return (first instanceof TextLabel ? ((TextLabel) first).label : (Label) first).getText().toString();
    }

    @Test
    public void mapForTheLevelWithNestDecorationsMusicPanAndFling() throws Exception {
        battle(5, 100, battle -> {
            // Level 5 gives a map of 14 columns by 7 rows of 48 px tiles.
            assertEquals(14, battle.mapCols);
            assertEquals(7, battle.mapRows);
            // the nest: two columns left of the last, on the middle row, upright, its health by level
            assertTrue(battle.player instanceof EnemyNest);
            // The last column is 13, so two to its left is column 11, at 528 px; the middle of
            // rows 0 to 6 is row 3, at 144 px.
            assertEquals(11 * 48, battle.player.getX(), 0);
            assertEquals(3 * 48, battle.player.getY(), 0);
            assertEquals(150, battle.player.getMaxHealth());
            Batch batch = mock(Batch.class);
            when(batch.getProjectionMatrix()).thenReturn(new Matrix4());
            when(batch.getTransformMatrix()).thenReturn(new Matrix4());
            battle.player.draw(batch, 1);
            // Origin 0, a 48 px square, scale 1 and rotation 0 mean the nest is drawn upright at
            // its tile.
            verify(batch).draw(same(battle.enemyRegion), eq(11 * 48f), eq(3 * 48f), eq(0f), eq(0f),
                    eq(48f), eq(48f), eq(1f), eq(1f), eq(0f));
            int decorations = 0;
            for (Actor actor : battle.floorGroup.getChildren()) {
                if (actor instanceof Unit) {
                    decorations++;
                    // Decorations sit left of the last column, x below 624, and never on the
                    // nest's tile.
                    assertTrue(actor.getX() < 13 * 48);
                    assertFalse(actor.getX() == battle.player.getX() && actor.getY() == battle.player.getY());
                }
            }
            assertTrue(decorations > 0);
            verify(music.get("t_midi133_battle19.mp3")).play();
            // once the intro is over, a drag below the map pans the camera; a fling (60 px in
            // 30 ms) glides on up to the map's right edge
            run(battle, 5.1f);
            // A 100 px drag to the left moves the camera 100 px to the right, so it ends at 340.
            drag(300, 700, 0, 200);
            // A zero delta applies the pan without letting any game time pass.
            battle.render(0);
            assertEquals(340, battle.worldCamera.position.x, 0.01);
            // Moves 60 px in 30 ms, two steps of 15 ms; the glide that follows stops at the clamp,
            // 14*48-240 = 432.
            drag(300, 700, 15, 270, 240);
            run(battle, 1);
            battle.render(0);
            assertEquals(14 * 48 - 240, battle.worldCamera.position.x, 0.01);
        });
    }

    @Test
    public void introShowsBattleUntilATapThenTheHud() throws Exception {
        battle(0, 100, battle -> {
            run(battle, 1);
            assertEquals(battle.strings.battle, hudText(battle));
            // Tapping the HUD ends the intro early; two frames later the HUD shows health, 100 for
            // 100 ants, along with the retreat button.
            tap(battle.hudTable);
            run(battle, 2 / 60f);
            assertEquals(battle.strings.hp + ":100", hudText(battle));
            assertEquals(battle.strings.retreat, button(battle).getText().toString());
        });
    }

    @Test
    public void nestSendsEnemiesTowardTheColonyOnceTheBattleStarts() throws Exception {
        battle(0, 100, battle -> {
            // At 4.9 s no enemy exists, and 0.2 s more crosses the 5 s mark.
            run(battle, 4.9f);
            assertTrue(battle.wanderers.isEmpty());
            // the intro ends at 5 s; then one enemy every 2 s, each spending one of 20 ammo
            run(battle, 0.2f);
            assertEquals(1, battle.wanderers.size());
            assertEquals(19, battle.ammo);
            Wanderer enemy = battle.wanderers.get(0);
            assertSame(battle.objectGroup, enemy.getParent());
            // A target x of 0 sends the enemy toward the colony side at the left edge.
            assertEquals(0, enemy.targetX, 0);
            // At 6.8 s there is still one enemy; by 7.1 s the second has come, 2 s after the
            // first.
            run(battle, 1.7f);
            assertEquals(1, battle.wanderers.size());
            run(battle, 0.3f);
            assertEquals(2, battle.wanderers.size());
            assertEquals(18, battle.ammo);
        });
    }

    @Test
    public void tapKillsTheEnemyUnderItAndHitsTheNest() throws Exception {
        battle(0, 100, battle -> {
            run(battle, 6.9f);
            Wanderer enemy = battle.wanderers.get(0);
            // The tap removes the enemy from the list and from the stage, starts one particle
            // burst and plays the damage sound once.
            touch(battle, enemy);
            assertFalse(battle.wanderers.contains(enemy));
            assertNull(enemy.getParent());
            assertEquals(1, battle.particleTrail.particles.size());
            verify(sounds.get("damage.wav")).play(anyFloat());
            // One tap short of the nest's maximum health leaves it alive; the one enemy plus
            // maxHealth-1 nest hits make maxHealth particle bursts and damage sounds.
            for (int i = 1; i < battle.player.getMaxHealth(); i++) {
                touch(battle, battle.player);
            }
            assertTrue(battle.player.isAlive());
            assertEquals(battle.player.getMaxHealth(), battle.particleTrail.particles.size());
            verify(sounds.get("damage.wav"), times(battle.player.getMaxHealth())).play(anyFloat());
        });
    }

    @Test
    public void enemiesReachingTheColonySideCostAntsWithARedFlash() throws Exception {
        battle(0, 100, battle -> {
            // placedAnts counts the ants lost; the first enemy to reach the colony side makes it
            // 1.
            runUntil(battle, () -> battle.placedAnts > 0);
            assertEquals(1, battle.placedAnts);
            verify(sounds.get("se_maoudamashii_battle12.wav")).play(anyFloat());
            assertSame(battle.hudTable, battle.splashActor.getParent());
            // The red flash on the HUD must be gone within seven frames.
            for (int frame = 0; frame < 7 && battle.splashActor.hasParent(); frame++) {
                battle.render(1 / 60f);
            }
            assertNull(battle.splashActor.getParent());
            // all 20 enemies of level 0 come, one ant each
            run(battle, 60);
            assertEquals(0, battle.ammo);
            assertTrue(battle.wanderers.isEmpty());
            assertEquals(battle.strings.hp + ":80", hudText(battle));
        });
    }

    @Test
    public void destroyingTheNestClearsTheStageAndRaisesTheMapLevel() throws Exception {
        battle(0, 100, battle -> {
            run(battle, 5.1f);
            // Exactly maxHealth taps destroy the nest.
            for (int i = 0; i < battle.player.getMaxHealth(); i++) {
                touch(battle, battle.player);
            }
            assertFalse(battle.player.isAlive());
            verify(sounds.get("se_maoudamashii_explosion03.wav")).play(anyFloat());
            // a retreat in the same frame does not undo the win
            tap(button(battle));
            battle.render(1 / 60f);
            assertEquals(battle.strings.stageClear, hudText(battle));
            // A win raises the map level from 0 to 1.
            assertEquals(1, game.gameData.getLvMap());
            // the nest sinks, then the ruin is drawn; no more enemies come
            int enemies = battle.wanderers.size();
            run(battle, 3);
            // After 3 s the nest has sunk by at least its own height, and no further enemy has
            // spawned.
            assertTrue(battle.player.fallOffset >= battle.player.getHeight());
            assertEquals(enemies, battle.wanderers.size());
        });
    }

    @Test
    public void retreatFailsTheStage() throws Exception {
        battle(0, 100, battle -> {
            run(battle, 5.1f);
            tap(button(battle));
            battle.render(1 / 60f);
            assertEquals(battle.strings.stageFail, hudText(battle));
            // A failed stage leaves the map level at 0.
            assertEquals(0, game.gameData.getLvMap());
        });
    }

    @Test
    public void returnBringsBackTheColonyWithoutTheLostAnts() throws Exception {
        battle(0, 100, battle -> {
            runUntil(battle, () -> battle.placedAnts == 3);
            // The first tap retreats; after one frame the same button leads back to the colony,
            // which keeps 100 - 3 = 97 ants.
            tap(button(battle));
            battle.render(1 / 60f);
            tap(button(battle));
            GameScreen2 colony = (GameScreen2) game.getScreen();
            assertEquals(97, colony.ants.size());
            verify(music.get("t_midi133_battle19.mp3")).dispose();
            // The colony's stage becomes the first processor of the multiplexer that is installed
            // again.
            assertSame(colony.rootTable.getStage(), ((InputMultiplexer) input).getProcessors().first());
            // Leaving the battle drops its atlas, and the battle music is disposed.
            assertNull(battle.atlas);
        });
    }

    @Test
    public void fromLevel20EnemiesCostTwoAntsAndRunningOutLeavesFive() throws Exception {
        battle(20, 9, battle -> {
            // unlimited ammo, but never more than ten enemies at a time
            int[] most = {0};
            // Tracks the largest number of enemies on the field at once until the battle has
            // handled its end.
            runUntil(battle, () -> {
                most[0] = Math.max(most[0], battle.wanderers.size());
                return battle.endHandled;
            });
            assertEquals(10, most[0]);
            // At level 20 the ammo stays at -1 for the whole fight.
            assertEquals(-1, battle.ammo);
            assertEquals(10, battle.placedAnts);
            assertEquals(battle.strings.stageFail, hudText(battle));
            tap(button(battle));
            // Even after losing more ants than it had, the colony is given back five.
            assertEquals(5, ((GameScreen2) game.getScreen()).ants.size());
        });
    }

    @Test
    public void losingAllButTwoOfTenAntsStillKeepsFive() throws Exception {
        battle(0, 10, battle -> {
            // Losing 8 of 10 ants would leave 2, yet the colony returns with five.
            runUntil(battle, () -> battle.placedAnts == 8);
            tap(button(battle));
            battle.render(1 / 60f);
            tap(button(battle));
            assertEquals(5, ((GameScreen2) game.getScreen()).ants.size());
        });
    }

    @Test
    public void theHudFollowsAResizedWindow() throws Exception {
        battle(0, 100, battle -> {
            // After a resize to 800x600 the HUD camera sits at the centre of the HUD's world.
            battle.resize(800, 600);
            Viewport hud = battle.uiStage.getViewport();
            assertEquals(hud.getWorldWidth() / 2, hud.getCamera().position.x, 0.01);
            assertEquals(hud.getWorldHeight() / 2, hud.getCamera().position.y, 0.01);
        });
    }
}
