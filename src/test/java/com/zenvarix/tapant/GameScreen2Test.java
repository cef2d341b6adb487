/*
 * Exercises GameScreen2 on a headless libGDX host, with one MainGame shared by every test. play
 * switches that game to the colony on the test's GameData, runs the job on the game thread and
 * stores the screen for the helpers. saved builds such GameData from arrays, frames advances time
 * in steps of 1/60 s, and drag, tap and click turn actor-local points into screen touches.
 * CALLBACKS and FLAGS are the very arrays MainGame was given; they are cleared before each test,
 * so each test sets only what it uses.
 */
package com.zenvarix.tapant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.viewport.Viewport;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.function.Predicate;

/**
 * The colony screen's jobs, one test each, on the headless backend: the screen is opened through
 * MainGame, taps go through the screen's own input processor, and time passes through its render.
 */
public class GameScreen2Test {
    /**
     * Colony save file ANT99.SAV in the host's local storage; tests delete it to prove that a save
     * writes it again.
     */
    private static File save;
    /**
     * Slots the game invokes; going by the tests, 3 asks the host for a rewarded ad and 5 is
     * called when the game takes a reward.
     */
    private static final Callback[] CALLBACKS = new Callback[6];
    /**
     * Host flags read by the game: 0 means the host reports a reward, and 1 means a rewarded ad is
     * ready.
     */
    private static final boolean[] FLAGS = new boolean[2];
    private static MainGame game;
    private static HeadlessGame host;
    /**
     * Screen of the current play call; every helper acts on it, so the helpers work only inside a
     * job.
     */
    private static GameScreen2 screen;

    /**
     * Like Runnable but allowed to throw checked exceptions, so jobs can be written as plain
     * lambdas.
     */
    interface Job {
        void run() throws Exception;
    }

    @BeforeClass
    public static void start() throws Exception {
        game = new MainGame("en", "US", CALLBACKS, FLAGS);
        host = new HeadlessGame(game);
        save = host.local("ANT99.SAV");
        host.call(() -> {
            // A 480x800 screen whose clock stands still between the frames a test renders, and an
            // input that keeps the processor the screen sets.
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return 480;
                }

                @Override
                public int getHeight() {
                    return 800;
                }
            };
            Gdx.input = new MockInput() {
                // drag reads this processor back, so touches reach whatever processor the screen
                // installed last.
                InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
            return null;
        });
    }

    @AfterClass
    public static void stop() throws Exception {
        host.stop();
    }

    @Before
    public void clearCallbacks() {
        // The arrays are static and MainGame keeps them, so a callback or flag left by one test
        // would otherwise act in the next.
        Arrays.fill(CALLBACKS, null);
        Arrays.fill(FLAGS, false);
    }

    /** Opens the colony on the data through MainGame, then runs the job on the game's thread. */
    private static void play(GameData data, Job job) throws Exception {
        host.call(() -> {
            // Mode 1 makes switchScreen open the colony; the attack test shows that mode 2 leads
            // to WorldScreen instead.
            data.setScreenMode(1);
            game.switchScreen(data);
            screen = (GameScreen2) game.getScreen();
            job.run();
            return null;
        });
    }

    /** A saved colony: n ants over the map, the buildings of the given codes on the bottom row. */
    private static GameData saved(int ants, int... buildings) {
        GameData data = new GameData();
        Pos[] antPos = new Pos[ants];
        for (int i = 0; i < ants; i++) {
            // Spreads the ants: x = i*37 mod 460 and y = 60 + (i*53 mod 640), so ant 13 stands at
            // (21, 109), and every ant stays within x 0 to 459 and y 60 to 699.
            antPos[i] = new Pos(i * 37 % 460, 60 + i * 53 % 640);
        }
        data.setAntPos(antPos);
        // Zero-filled arrays: every ant gets type 0, state 0, hp 0 and an eat count of 0.
        data.setAntType(new int[ants]);
        data.setAntState(new int[ants]);
        data.setAntHp(new int[ants]);
        data.setAntCountEat(new int[ants]);
        data.setFoodPos(new Pos[0]);
        data.setFoodMark(new boolean[0]);
        data.setFoodHp(new int[0]);
        data.setFoodType(new int[0]);
        data.setEnemyPos(new Pos[0]);
        data.setEnemyHp(new int[0]);
        data.setEnemyCountEat(new int[0]);
        data.setEnemyType(new int[0]);
        Pos[] buildPos = new Pos[buildings.length];
        for (int i = 0; i < buildings.length; i++) {
            // Ten buildings per row on a 48-unit grid: index 1 lands at (48, 0) and index 11 at
            // (48, 48).
            buildPos[i] = new Pos(i % 10 * 48, i / 10 * 48);
        }
        data.setBuildPos(buildPos);
        data.setBuildType(buildings);
        data.setCameraX(240);
        data.setCameraY(360);
        data.setLoad(true);
        return data;
    }

    private static void frames(float seconds) {
        // Runs seconds*60 renders of 1/60 s each, so frames(1) is 60 renders and frames(1/60f) is
        // one.
        for (int i = 0; i < seconds * 60; i++) {
            screen.render(1 / 60f);
        }
    }

    /** Presses at (x, y) of the actor, drags to (toX, toY) and lifts, through the input processor. */
    private static void drag(Actor actor, float x, float y, float toX, float toY) {
        InputProcessor input = Gdx.input.getInputProcessor();
        // Converts the point from actor to stage to screen coordinates, the y-down pixel space the
        // input processor expects.
        Vector2 from = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(x, y)));
        Vector2 to = actor.getStage().stageToScreenCoordinates(actor.localToStageCoordinates(new Vector2(toX, toY)));
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        // When the points are equal no drag event is sent, so tap produces only touchDown and
        // touchUp.
        if (!from.equals(to)) {
            input.touchDragged((int) to.x, (int) to.y, 0);
        }
        input.touchUp((int) to.x, (int) to.y, 0, 0);
    }

    private static void tap(Actor actor, float x, float y) {
        drag(actor, x, y, x, y);
    }

    /** Lays the menus out, then taps the middle of the actor. */
    private static void click(Actor actor) {
        // A zero-delta render lays the tables out first, so width, height and position are final
        // before the middle is taken.
        screen.render(0);
        tap(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    private static Actor find(Group group, Predicate<Actor> match) {
        // Depth-first search in child order that returns the first match and recurses into nested
        // groups; it returns null when nothing matches.
        for (Actor actor : group.getChildren()) {
            if (match.test(actor)) {
                return actor;
            }
            if (actor instanceof Group) {
                Actor found = find((Group) actor, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(TextLabel label) {
        return label.label.getText().toString();
    }

    private static TextButton button(String text) {
        // Only a visible TextButton with exactly this text counts, so hidden buttons of closed
        // menus are skipped.
        return (TextButton) find(screen.rootTable, a -> a instanceof TextButton && a.isVisible() && text.equals(((TextButton) a).getText().toString()));
    }

    /** Lays the menu out and taps its shade, in the corner. */
    private static void shade() {
        screen.render(0);
        // (5, 5) is near the menu table's lower left corner, where the test expects the shade
        // rather than a button.
        tap(screen.menuTable, 5, 5);
    }

    /** Taps the world at (x, y) of the map. */
    private static void tapMap(float x, float y) {
        tap(screen.groundLayer, x, y);
    }

    private static long count(Group group, Class<?> type) {
        // Counts direct children only, unlike find, which recurses.
        return Arrays.stream(group.getChildren().toArray()).filter(type::isInstance).count();
    }

    @Test
    public void antsCarryFoodFromACorpseToTheHome() throws Exception {
        play(new GameData(), () -> {
            Enemy bee = screen.createBeeFood();
            screen.placeFood(bee, 330, 360);
            // Runs up to 3600 frames, one minute of game time, and stops as soon as two food have
            // reached the home.
            for (int i = 0; i < 3600 && screen.gameData.getFoods() < 2; i++) {
                frames(1 / 60f);
            }
            // the bee corpse has 2 bites: two trips home, then it is gone
            assertEquals(2, screen.gameData.getFoods());
            assertFalse(bee.hasParent());
            assertTrue(screen.foods.isEmpty());
        });
    }

    @Test
    public void theHomeTurnsTenFoodIntoAnAnt() throws Exception {
        GameData data = new GameData();
        data.setFoods(25);
        play(data, () -> {
            screen.render(1 / 60f);
            // 25 food buys one ant at 10 on the first render: five ants become six, and 15 food
            // remain.
            assertEquals(6, screen.ants.size());
            assertEquals(15, screen.gameData.getFoods());
            // the new ant comes out of the home
            Unit home = screen.buildings.get(0);
            WanderingActor ant = screen.ants.get(5);
            // getX(1) and getY(1) give centres, since Align.center is 1; the new ant lies within
            // 26 units of the home's centre.
            assertEquals(home.getX(1), ant.getX(1), 26);
            assertEquals(home.getY(1), ant.getY(1), 26);
            // One more second buys the next ant, taking the food from 15 down to 5, and 5 is short
            // of the next 10.
            frames(1);
            assertEquals(7, screen.ants.size());
            assertEquals(5, screen.gameData.getFoods());
        });
    }

    @Test
    public void theSliderSpawnsItsWholeAmountOnlyWhenTheFoodPaysForIt() throws Exception {
        GameData data = new GameData();
        data.setFoods(15);
        play(data, () -> {
            int ants = screen.ants.size();
            // A slider value of 20 would cost 200 food against the 15 held, so nothing spawns and
            // the food stays; a value of 1 costs 10 and leaves 5.
            screen.controlPanel.slider.setValue(20);
            screen.controlPanel.onTertiaryAction();
            assertEquals(ants, screen.ants.size());
            assertEquals(15, screen.gameData.getFoods());
            screen.controlPanel.slider.setValue(1);
            screen.controlPanel.onTertiaryAction();
            assertEquals(ants + 1, screen.ants.size());
            assertEquals(5, screen.gameData.getFoods());
        });
    }

    @Test
    public void aTappedInsectGivesExpAndDropsItsCorpseAsFood() throws Exception {
        play(new GameData(), () -> {
            AnimatedActor bee = screen.sprites.get(0);
            // Camera of the ground stage, used to keep the bee within 200 units of the view's
            // centre line; the loop waits up to 3600 frames for the bee to be visible between x 50
            // and 400 with no monster on the map, so the tap lands on the bee.
            Camera camera = screen.groundLayer.getStage().getCamera();
            // wait until the bee flies in the middle of the view, with no monster near it
            for (int i = 0; i < 3600 && !(bee.isVisible() && bee.getX() > 50 && bee.getX() < 400
                    && Math.abs(bee.getY(1) - camera.position.y) < 200 && screen.enemies.isEmpty()); i++) {
                frames(1 / 60f);
            }
            tapMap(bee.getX(1), bee.getY(1));
            assertEquals(1, screen.gameData.getExp());
            assertFalse(bee.isVisible());
            // After 1.1 s the corpse lies on the ground as one food whose type code, read through
            // getDamage, is 1.
            frames(1.1f);
            assertEquals(1, screen.foods.size());
            assertEquals(1, screen.foods.get(0).getDamage());
        });
    }

    @Test
    public void buildingsAttractTheirInsectsAndEachDropsItsOwnFood() throws Exception {
        // home, 1 flower, 2 ponds, 3 grass, 4 trees
        play(saved(0, 0, 2, 3, 3, 4, 4, 4, 5, 5, 5, 5), () -> {
            StringBuilder moving = new StringBuilder();
            for (AnimatedActor insect : screen.sprites) {
                // spawnItem is called on every sprite whatever canMove says, so each insect's food
                // type appears once below.
                moving.append(insect.canMove() ? 'x' : '.');
                insect.spawnItem(200, 300, 200, 200, 1);
            }
            // bee, fly | butterflies | dragonflies | grasshoppers | cicadas
            assertEquals("xx" + "x........." + "xx......" + "xxx.." + "xxxx", moving.toString());
            frames(1.1f);
            // Food type codes in sprite order: the bee gives 1 and the fly 0, then codes 2 to 28
            // come from the other 27 insects.
            int[] codes = screen.foods.stream().mapToInt(Enemy::getDamage).toArray();
            assertEquals("[1, 0, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28]",
                    Arrays.toString(codes));
        });
    }

    @Test
    public void buildMenuShowsTheSlotAndTheDialogPlacesOrCancelsTheBuilding() throws Exception {
        GameData data = saved(0, 0, 2);
        data.setExp(100);
        play(data, () -> {
            click(button(screen.strings.menu));
            click(button(screen.strings.item));
            InfoSlotBar bar = (InfoSlotBar) find(screen.rootTable, a -> a instanceof InfoSlotBar);
            click(find(bar, a -> a instanceof ImageButton));
            // The flower slot's cost is 10, and 1/10 is one flower built out of the cap of ten.
            assertEquals(screen.strings.flowerDesc + "\n\n" + screen.strings.cost + ":10\n1/10", text(bar.label));
            click(bar.toggle);
            // (48, 10) falls on building index 1 of saved, the flower at (48, 0).
            tapMap(48, 10); // the flower's tile: taken
            assertFalse(screen.buildPreview.hasParent());
            tapMap(100, 500);
            click(button(screen.strings.yes));
            assertEquals(3, screen.buildings.size());
            // The tap at (100, 500) snaps to the 48 grid, 100 to 96 and 500 to 480, and exp drops
            // by the cost of 10, from 100 to 90.
            assertEquals(96, screen.buildings.get(2).getX(), 0);
            assertEquals(480, screen.buildings.get(2).getY(), 0);
            assertEquals(90, screen.gameData.getExp());
            assertFalse(screen.buildPreview.hasParent());
            // again, but return
            click(button(screen.strings.menu));
            click(button(screen.strings.item));
            bar = (InfoSlotBar) find(screen.rootTable, a -> a instanceof InfoSlotBar);
            click(find(bar, a -> a instanceof ImageButton));
            click(bar.toggle);
            tapMap(200, 500);
            // Return cancels the placement: no building, no exp spent, the preview gone and the
            // main menu back.
            click(button(screen.strings.returnText));
            assertEquals(3, screen.buildings.size());
            assertEquals(90, screen.gameData.getExp());
            assertFalse(screen.buildPreview.hasParent());
            assertNotNull(button(screen.strings.menu));
        });
    }

    @Test
    public void aDraggedBuildingMovesToAFreeTile() throws Exception {
        play(new GameData(), () -> {
            Unit home = screen.buildings.get(0);
            // Dragging the home from (264, 264) drops it on the tile under (120, 500), snapped to
            // (96, 480); the move image is removed afterwards.
            drag(screen.groundLayer, 264, 264, 120, 500);
            assertEquals(96, home.getX(), 0);
            assertEquals(480, home.getY(), 0);
            assertFalse(screen.moveImage.hasParent());
        });
    }

    @Test
    public void eachRaidTimerBringsItsMonsterThatBitesAnts() throws Exception {
        play(saved(1000, 0), () -> {
            Class<?>[] timers = {SpiderSpawnTimer.class, HornetSpawnTimer.class, MantisSpawnTimer.class, GiantSpiderSpawnTimer.class};
            int[] modes = {0, 3, 1, 2}; // spider, hornet, mantis, giant spider
            int[] hp = {50, 80, 100, 150};
            // Index k picks the timer, the enemy mode and the hp; the giant spider goes first,
            // while all 1000 ants exist.
            for (int k = 3; k >= 0; k--) { // giant spiders first: they need 1000 ants
                Actor timer = find(screen.groundLayer.getStage().getRoot(), timers[k]::isInstance);
                int known = screen.enemies.size();
                for (int i = 0; i < 100 && count(screen.overlayLayer, BeamActor.class) == 0; i++) {
                    // Each round advances the timer by 500 s and then by 0, for at most 100
                    // rounds, until a carrier BeamActor appears on the overlay.
                    timer.act(500);
                    timer.act(0);
                }
                BeamActor carrier = (BeamActor) find(screen.overlayLayer, BeamActor.class::isInstance);
                // Only the spider and giant spider carriers switch their beam on.
                assertEquals(k == 0 || k == 3, carrier.isBeamOn());
                float top = carrier.getY();
                frames(2);
                assertTrue(carrier.getY() < top);
                // The carrier sinks during the first 2 s and is gone after 2.1 s more, leaving new
                // monsters with this timer's mode and hp.
                frames(2.1f);
                assertEquals(0, count(screen.overlayLayer, BeamActor.class));
                assertTrue(screen.enemies.size() > known);
                for (int i = known; i < screen.enemies.size(); i++) {
                    assertEquals(modes[k], screen.enemies.get(i).getMode());
                    assertEquals(hp[k], screen.enemies.get(i).getHealth());
                    assertTrue(screen.enemies.get(i).hasParent());
                }
            }
            frames(5);
            // Five seconds with the monsters loose have to cost ants.
            assertTrue(screen.ants.size() < 1000);
        });
    }

    @Test
    public void tapsAndCannonsKillMonstersForExpAndFood() throws Exception {
        GameData data = saved(0, 0, 6);
        data.setEnemyPos(new Pos[] {new Pos(300, 500), new Pos(100, 200)});
        data.setEnemyHp(new int[] {50, 80});
        data.setEnemyCountEat(new int[2]);
        data.setEnemyType(new int[] {0, 3});
        play(data, () -> {
            Monster spider = screen.enemies.get(0);
            Monster hornet = screen.enemies.get(1);
            // Each tap takes 1 hp: 49 taps leave the 50-hp spider at 1 and give no exp yet.
            for (int i = 0; i < 49; i++) {
                tapMap(spider.getX(1), spider.getY(1));
            }
            assertEquals(1, spider.getHealth());
            assertEquals(0, screen.gameData.getExp());
            tapMap(spider.getX(1), spider.getY(1));
            // The killing tap gives 20 exp and removes the spider from enemies; its corpse, type
            // 50 with 20 bites, lands after a second.
            assertEquals(20, screen.gameData.getExp());
            assertEquals(1, screen.enemies.size());
            frames(1);
            assertFalse(spider.hasParent());
            assertEquals(50, screen.foods.get(0).getDamage());
            assertEquals(20, screen.foods.get(0).getHealth());
            // the cannon shoots the hornet down
            frames(15);
            assertFalse(hornet.hasParent());
            assertEquals(70, screen.gameData.getExp());
            assertEquals(51, screen.foods.get(1).getDamage());
        });
    }

    @Test
    public void timeRewardDialogAsksTheHostThenGives30Seconds() throws Exception {
        int[] calls = new int[6];
        CALLBACKS[3] = () -> calls[3]++;
        CALLBACKS[5] = () -> calls[5]++;
        play(new GameData(), () -> {
            click(button(screen.strings.menu));
            // While flag 1 is false, the reward button shows the loading text and takes no
            // touches.
            assertEquals(Touchable.disabled, button(screen.strings.loading).getTouchable());
            FLAGS[1] = true;
            shade();
            click(button(screen.strings.menu));
            click(button(screen.strings.reward));
            click(button(screen.strings.yes));
            // Yes asks the host for the ad through callback 3 only; callback 5 waits for flag 0.
            assertEquals(1, calls[3]);
            assertEquals(0, calls[5]);
            assertNotNull(button(screen.strings.menu));
            FLAGS[0] = true; // the host reports the reward
            frames(1);
            assertEquals(1, calls[5]);
            // Within a second the game takes flag 0, calls callback 5 and starts 30 s of reward,
            // about 29 of which are left after the frames; the panel prints it with two decimals.
            assertEquals(29, screen.gameData.getTimeReward(), 0.1);
            assertTrue(text(screen.infoPanel).endsWith("\n29.03"));
        });
    }

    @Test
    public void menusOpenTheItemsAndTheSoundAndMusicOptions() throws Exception {
        play(new GameData(), () -> {
            click(button(screen.strings.menu));
            assertNotNull(button(screen.strings.item));
            assertNull(button(screen.strings.attack));
            shade();
            assertNotNull(button(screen.strings.menu));
            click(button(screen.strings.menu));
            click(button(screen.strings.config));
            click(button(screen.strings.soundOn));
            assertFalse(screen.gameData.isSound());
            assertNotNull(button(screen.strings.soundOff));
            click(button(screen.strings.musicOn));
            assertFalse(screen.gameData.isMusic());
            // '>' moves the music mode from 0 to 1, and two '<' presses step back past 0 to the
            // random setting.
            click(button(">"));
            assertEquals(1, screen.gameData.getMusicMode());
            click(button("<"));
            click(button("<"));
            assertTrue(screen.gameData.isMusicRandom());
            Actor volume = find(screen.rootTable, a -> a instanceof Slider);
            screen.render(0);
            // Tapping the slider's right end sets the sound volume to 1.
            tap(volume, volume.getWidth() - 1, volume.getHeight() / 2);
            assertEquals(1, screen.gameData.getSoundVolume(), 0);
            shade();
            assertNotNull(button(screen.strings.menu));
        });
    }

    @Test
    public void musicFollowsItsToggleAndItsSliderMovesWithNoTrackLoaded() throws Exception {
        Audio audio = Gdx.audio;
        boolean[] playing = {false};
        boolean[] noTrack = {false};
        Music track = mock(Music.class);
        doAnswer(a -> playing[0] = true).when(track).play();
        doAnswer(a -> playing[0] = false).when(track).pause();
        host.call(() -> {
            // A spy of the real audio whose newMusic returns the mock track, or throws while
            // noTrack is set; play and pause on the track flip playing.
            Gdx.audio = spy(audio);
            doAnswer(a -> {
                if (noTrack[0]) {
                    throw new GdxRuntimeException("no track");
                }
                return track;
            }).when(Gdx.audio).newMusic(any());
            return null;
        });
        try {
            play(new GameData(), () -> {
                // Music is playing once the colony opens; the musicOn button pauses it and the
                // musicOff button resumes it.
                assertTrue(playing[0]);
                click(button(screen.strings.menu));
                click(button(screen.strings.config));
                click(button(screen.strings.musicOn));
                assertFalse(playing[0]);
                click(button(screen.strings.musicOff));
                assertTrue(playing[0]);
            });
            noTrack[0] = true;
            play(new GameData(), () -> {
                click(button(screen.strings.menu));
                click(button(screen.strings.config));
                // The music volume slider is the one carrying a MusicVolumeListener, which tells
                // it apart from the sound slider.
                Actor volume = find(screen.rootTable, a -> a instanceof Slider
                        && Arrays.stream(a.getListeners().toArray(EventListener.class)).anyMatch(MusicVolumeListener.class::isInstance));
                screen.render(0);
                tap(volume, volume.getWidth() - 1, volume.getHeight() / 2);
                // With newMusic failing there is no track, yet the slider still sets the music
                // volume to 1.
                assertEquals(1, screen.gameData.getMusicVolume(), 0);
            });
        } finally {
            // Restores the real audio so later tests load music normally.
            Gdx.audio = audio;
        }
    }

    @Test
    public void theHudFollowsAResizedWindow() throws Exception {
        play(new GameData(), () -> {
            screen.resize(800, 600);
            Viewport hud = screen.rootTable.getStage().getViewport();
            // After the resize the HUD camera sits at the centre of its world; the size is then
            // set back to 480x800 for the shared game.
            assertEquals(hud.getWorldWidth() / 2, hud.getCamera().position.x, 0.01);
            assertEquals(hud.getWorldHeight() / 2, hud.getCamera().position.y, 0.01);
            screen.resize(480, 800);
        });
    }

    @Test
    public void infoPanelShowsAntsOfTheCapExpAndRewardTime() throws Exception {
        GameData data = saved(3, 0, 1);
        data.setExp(7);
        play(data, () -> {
            screen.render(0);
            // The cap is 1200 with the colony building (code 1) present, the experience is 7, and
            // no reward line shows while the reward is 0.
            assertEquals(screen.strings.sumAnt + ":3/1200\n" + screen.strings.experience + ":7", text(screen.infoPanel));
            screen.gameData.setTimeReward(12.5f);
            screen.render(0);
            // A reward of 12.5 adds a third line in two decimals.
            assertTrue(text(screen.infoPanel).endsWith(":7\n12.50"));
        });
    }

    @Test
    public void attackAsksForTheLevelThenSavesAndOpensTheBattle() throws Exception {
        play(saved(100, 0), () -> {
            click(button(screen.strings.menu));
            click(button(screen.strings.attack));
            assertNotNull(find(screen.rootTable, a -> a instanceof TextLabel && text((TextLabel) a).equals(screen.strings.attackDesc + "\n\n0/30")));
            click(button(screen.strings.no));
            assertNotNull(button(screen.strings.menu));
            click(button(screen.strings.menu));
            click(button(screen.strings.attack));
            // Deleting the save first makes the load below read the file written by the yes click.
            save.delete();
            click(button(screen.strings.yes));
            assertTrue(game.getScreen() instanceof WorldScreen);
            assertEquals(2, game.gameData.getScreenMode());
            // The battle opens in screen mode 2, and the save holds all 100 ants.
            assertEquals(100, SaveManager.load().getAntPos().length);
        });
    }

    @Test
    public void aFullColonyOnTheLastLevelShowsTheClearPanelOnce() throws Exception {
        GameData data = saved(1000, 0);
        data.setLvMap(30);
        play(data, () -> {
            screen.render(0);
            // 1000 ants on level 30 set the clear flag on the first render and put the
            // gameComplete label first in the root table.
            assertTrue(screen.gameData.isClearFlag());
            assertEquals(screen.strings.gameComplete, ((Label) screen.rootTable.getChildren().first()).getText().toString());
            click(button(screen.strings.yes));
            // After yes and a second of frames the main menu is back, with no second clear panel
            // in its place.
            frames(1);
            assertNotNull(button(screen.strings.menu));
        });
    }

    @Test
    public void cameraPansAndFlingsWithinTheMapAndTheColonySavesEvery30Seconds() throws Exception {
        GameData data = new GameData();
        data.setLvMap(10); // 20 columns: 960 wide
        play(data, () -> {
            save.delete();
            // The save falls between 29.9 and 30.1 s.
            frames(29.9f);
            assertFalse(save.exists());
            frames(0.2f);
            assertTrue(save.exists());
            Camera camera = screen.groundLayer.getStage().getCamera();
            drag(screen.groundLayer, 400, 600, 300, 600);
            screen.render(0);
            // Dragging 100 units left in the ground layer moves the camera right, to 580.
            assertEquals(580, camera.position.x, 1);
            screen.fling(-5000, 0, 0);
            frames(5);
            screen.render(0);
            // A fling to the left scrolls until the camera stops at 720: the 960-wide map minus
            // half of the 480-wide view.
            assertEquals(720, camera.position.x, 0);
            drag(screen.groundLayer, 500, 600, 900, 600);
            screen.render(0);
            // Dragging 400 units right takes 720 to 320; y stays at 360, and pause saves x = 320.
            assertEquals(320, camera.position.x, 1);
            assertEquals(360, camera.position.y, 0);
            screen.pause();
            assertEquals(320, SaveManager.load().getCameraX(), 1);
        });
    }

    // The rules the jobs rest on.

    @Test
    public void buildSlotsUnlockWithAntsAndShowRisingCosts() throws Exception {
        play(saved(199, 0), () -> {
            frames(0.2f);
            assertEquals(2, screen.gameData.getLvBuild()); // 50 and 100 ants reached, 200 not
        });
        // two of each, one colony
        GameData data = saved(400, 0, 2, 2, 3, 3, 4, 4, 5, 5, 1, 6, 6);
        // Codes: home, 2 flowers, 2 ponds, 2 grass, 2 trees, 1 colony and 2 cannons, with 250 exp
        // to test which slots are affordable.
        data.setExp(250);
        play(data, () -> {
            // With 400 ants the build level climbs one step per render, from 1 to 5.
            for (int level = 1; level <= 5; level++) { // one step a frame
                screen.render(0);
                assertEquals(level, screen.gameData.getLvBuild());
            }
            click(button(screen.strings.menu));
            click(button(screen.strings.item));
            InfoSlotBar bar = (InfoSlotBar) find(screen.rootTable, a -> a instanceof InfoSlotBar);
            // Collects one entry per slot for the single assert below; the flower costs 20 with
            // two built, against 10 with one in the build-menu test, and 250 exp covers 20, 90 and
            // 200 but not 400, 300 or 600.
            StringBuilder slots = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                String name = String.valueOf(i);
                click(find(bar, a -> a instanceof ImageButton && name.equals(a.getName())));
                String info = text(bar.label);
                // Keeps the text after the last colon, the cost and then the count/cap line joined
                // by a space, and appends + when the toggle is selected, - otherwise.
                slots.append(info.substring(info.lastIndexOf(':') + 1).replace('\n', ' ')).append(bar.toggle.selected ? "+|" : "-|");
            }
            // flower, pond, grass, tree, colony, cannon: cost, count/cap, affordable with 250 exp
            assertEquals("20 2/10+|90 2/8+|200 2/5+|400 2/4-|300 1/10-|600 2/8-|", slots.toString());
        });
    }

    @Test
    public void theHomeStopsAtTheAntCapOf1000And200PerColony() throws Exception {
        GameData data = saved(1199, 0, 1);
        data.setFoods(100);
        play(data, () -> {
            // 1199 ants plus one ant bought with 10 of the 100 food reach the 1200 cap of the home
            // plus one colony building; the food falls to 90.
            frames(0.5f);
            assertEquals(1200, screen.ants.size());
            assertEquals(90, screen.gameData.getFoods());
        });
    }

    private static String dump(GameData d) {
        // Flattens every position list and int array, the food marks and camera x into one string,
        // so two saves compare with a single equals.
        StringBuilder out = new StringBuilder();
        for (Pos[] list : new Pos[][] {d.getAntPos(), d.getFoodPos(), d.getEnemyPos(), d.getBuildPos()}) {
            Arrays.stream(list).forEach(p -> out.append(p.getX()).append(',').append(p.getY()).append(' '));
        }
        for (int[] list : new int[][] {d.getAntType(), d.getAntState(), d.getAntHp(), d.getAntCountEat(), d.getFoodHp(),
                d.getFoodType(), d.getEnemyHp(), d.getEnemyCountEat(), d.getEnemyType(), d.getBuildType()}) {
            out.append(Arrays.toString(list));
        }
        return out.append(Arrays.toString(d.getFoodMark())).append(d.getCameraX()).toString();
    }

    @Test
    public void aSavedColonyComesBackAsItWas() throws Exception {
        GameData data = saved(3, 0, 1, 2, 3, 4, 5, 6);
        data.setAntState(new int[] {0, 1, 1});
        data.setAntHp(new int[] {4, 3, 2});
        data.setAntCountEat(new int[] {0, 40, 99});
        data.setFoodPos(new Pos[] {new Pos(100, 150), new Pos(300, 400)});
        data.setFoodMark(new boolean[] {true, false});
        data.setFoodHp(new int[] {17, 2});
        data.setFoodType(new int[] {52, 21});
        data.setEnemyPos(new Pos[] {new Pos(200, 500)});
        data.setEnemyHp(new int[] {33});
        data.setEnemyCountEat(new int[] {7});
        data.setEnemyType(new int[] {1});
        data.setLvMap(10);
        data.setCameraX(500);
        String before = dump(data);
        play(data, () -> {
            // pause writes the save, which has to read back identically.
            screen.pause();
            assertEquals(before, dump(SaveManager.load()));
            assertEquals(7, screen.buildings.size());
            // Building code 6, the seventh, is a SeekerUnit.
            assertTrue(screen.buildings.get(6) instanceof SeekerUnit);
        });
    }

    @Test
    public void eachMonsterKindGivesItsExpAndCorpse() throws Exception {
        GameData data = saved(0, 0);
        data.setEnemyPos(new Pos[] {new Pos(50, 500), new Pos(150, 300), new Pos(250, 500), new Pos(350, 300)});
        data.setEnemyHp(new int[] {1, 1, 1, 1});
        data.setEnemyCountEat(new int[4]);
        data.setEnemyType(new int[] {0, 1, 2, 3}); // spider, mantis, giant spider, hornet
        play(data, () -> {
            for (Monster monster : screen.enemies.toArray(new Monster[0])) {
                tapMap(monster.getX(1), monster.getY(1));
            }
            // One tap kills each 1-hp monster: 20 for the spider, 100 for the mantis, 200 for the
            // giant spider and 50 for the hornet, 370 in all.
            assertEquals(20 + 100 + 200 + 50, screen.gameData.getExp());
            frames(1);
            // Corpses in enemy order: types 50, 52, 53 and 51, with 20, 40, 50 and 30 bites.
            assertEquals("[50, 52, 53, 51]", Arrays.toString(screen.foods.stream().mapToInt(Enemy::getDamage).toArray()));
            assertEquals("[20, 40, 50, 30]", Arrays.toString(screen.foods.stream().mapToInt(Enemy::getHealth).toArray()));
        });
    }

    @Test
    public void theRewardFlagIsTakenOnceAndOnlyWithTheAdCallback() throws Exception {
        int[] rewards = new int[1];
        CALLBACKS[5] = () -> rewards[0]++;
        FLAGS[0] = true;
        play(new GameData(), () -> {
            frames(0.1f);
            assertTrue(FLAGS[0]); // no ad callback: left for later
            // Setting the ad callback lets the game take the flag within a second: the flag is
            // cleared, the reward callback runs once and 29 s remain.
            CALLBACKS[3] = () -> { };
            frames(1);
            assertFalse(FLAGS[0]);
            assertEquals(1, rewards[0]);
            assertEquals(29, screen.gameData.getTimeReward(), 0.1);
        });
    }

    @Test
    public void monstersAndAntsStayInsideTheirGroupEvenOneWithNoSize() throws Exception {
        GameData data = saved(1, 0);
        data.setEnemyPos(new Pos[] {new Pos(100, 300)});
        data.setEnemyHp(new int[] {50});
        data.setEnemyCountEat(new int[1]);
        data.setEnemyType(new int[1]);
        play(data, () -> {
            for (Actor actor : new Actor[] {screen.enemies.get(0), screen.ants.get(0)}) {
                // Far outside the parent, x clamps to 0 and y to the parent height minus the actor
                // height.
                actor.setPosition(-10, 100000);
                assertEquals(0, actor.getX(), 0);
                assertEquals(actor.getParent().getHeight() - actor.getHeight(), actor.getY(), 0);
                // addActor takes the actor out of the screen group; in an empty Group of size 0,
                // any position clamps to (0, 0).
                new Group().addActor(actor);
                actor.setPosition(30, 30);
                assertEquals(0, actor.getX(), 0);
                assertEquals(0, actor.getY(), 0);
            }
        });
    }

    @Test
    public void aShotDamagesTheMonsterItHitsNotTheNearestOne() throws Exception {
        GameData data = saved(0, 0);
        data.setEnemyPos(new Pos[] {new Pos(100, 300), new Pos(300, 300)});
        data.setEnemyHp(new int[] {50, 50});
        data.setEnemyCountEat(new int[2]);
        data.setEnemyType(new int[2]);
        play(data, () -> {
            Monster nearest = screen.enemies.get(0), hit = screen.enemies.get(1);
            Seeker shot = new Seeker(new TextureRegion(), screen.damageHitEffect, screen.enemies);
            // The shot sits on the hit monster's centre while its target field points at the other
            // monster.
            shot.setBounds(hit.getX(1), hit.getY(1), 4, 4);
            shot.launch(hit.getX(1), hit.getY(1), 10, 100, 0);
            shot.target = nearest; // as the aim of this frame left it
            assertTrue(shot.checkHits());
            assertEquals(50, nearest.getHealth());
            // Only the overlapped monster loses hp, 50 to 40; the target stays at 50.
            assertEquals(40, hit.getHealth());
        });
    }

    @Test
    public void aCarryingAntWithNoHomeToReturnToWaits() throws Exception {
        GameData data = saved(1);
        // One ant in state 1 and no buildings, so there is no home to bring food to; after a
        // second it is still on the map and no food is counted.
        data.setAntState(new int[] {1});
        play(data, () -> {
            frames(1);
            assertTrue(screen.ants.get(0).hasParent());
            assertEquals(0, screen.gameData.getFoods());
        });
    }

    @Test
    public void aLabelSetAfterItsRemovalDrawsOnItsNewTextures() throws Exception {
        play(new GameData(), () -> {
            TextLabel label = new TextLabel(game.fontMedium);
            screen.rootTable.add(label);
            label.remove();
            label.setText("again");
            // setText after removal still gives the label's background the sprite drawn on
            // blackTexture.
            assertSame(label.blackTexture, ((SpriteDrawable) label.label.getStyle().background).getSprite().getTexture());
        });
    }

}
