/*
 * Runs one battle level as a libGDX Screen. The constructor loads the atlas and sounds and reads
 * the level from LevelTable using gameData.getLvMap(). It builds a world stage with ground, floor,
 * object and effect layers and a UI stage holding the HUD table, places the nest and random
 * decorations, and routes input to the UI stage first, then the world stage, then this gesture
 * listener. Each render clamps the camera, draws both stages, checks for a win or loss once,
 * glides the camera after a fling and runs the callback queued by scheduleAction once its delay
 * has passed. Pan, fling and touchDown share the fling fields with render.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;

public class WorldScreen implements Screen, GestureDetector.GestureListener {
    int ammo;
    boolean unlimitedAmmo;
    float speedMultiplier;
    int totalAnts;
    /**
     * Set to 10 by the constructor.
     */
    final int enemyLimit;
    int mapRows;
    int mapCols;
    /**
     * Tile size in world units; every grid position in this class is a column or row index times
     * 48.
     */
    final int tileWidth = 48;
    final int tileHeight = 48;
    /**
     * A 32 by 32 half-transparent red image filled in loadAssets and uploaded into overlayTexture.
     * Both are kept and disposed separately.
     */
    Pixmap overlayPixmap;
    Texture overlayTexture;
    /**
     * Velocity of the last fling, used by render while flingTimer is above zero; touchDown zeroes
     * it to stop the glide.
     */
    float flingVelocityX;
    float flingVelocityY;
    /**
     * Seconds of glide left. fling sets it to flingDuration and render counts it down.
     */
    float flingTimer;
    int level;
    final int maxFlings = 5;
    final float flingDuration = 5.0f;
    boolean forcedEnd;
    boolean paused = false;
    /**
     * Set once the win or loss message has been shown, so checkEndState never shows it a second
     * time.
     */
    boolean endHandled = false;
    /**
     * Starts at 0 here; isGameOver reports a loss once it reaches totalAnts.
     */
    int placedAnts;

    /**
     * Obstacles created by spawnDecoration; each one is also added to floorGroup.
     */
    ArrayList<Unit> units;
    ArrayList<Wanderer> wanderers;

    MainGame game;
    GameData gameData;
    TextureAtlas atlas;
    LocalizedStrings strings;

    /**
     * Frames cut from the atlas region "map". Index 0 is used for the floor, and index 1 for the
     * outer ground and the floor's last column.
     */
    TextureRegion[] mapTiles;

    Animation antWorkerSideMove;
    Animation antWorkerUpMove;

    TextureRegion enemyRegion;
    TextureRegion enemyRuinRegion;
    TextureRegion flowerRegion;
    TextureRegion treeRegion;
    TextureRegion grassRegion;
    TextureRegion pondRegion;

    Animation antEnemySideMove;
    Animation antEnemyUpMove;
    Animation antEnemySideAttack;
    Animation antEnemyUpAttack;

    /**
     * worldCamera is the camera of worldStage's ExtendViewport, so worldStage.getCamera() returns
     * this same object. pan, fling and clampCamera all move it.
     */
    OrthographicCamera worldCamera;
    Stage worldStage;
    /**
     * The HUD camera, which pan and fling never move, so the HUD stays fixed while the world
     * scrolls.
     */
    private OrthographicCamera uiCamera;
    Stage uiStage;

    /**
     * groundGroup is the outer border. tileGroup holds the floor, object and effect layers, and
     * their z-indexes 0, 1 and 2 draw them in that order.
     */
    Group groundGroup;
    Group tileGroup;
    Group floorGroup;
    Group objectGroup;
    Group effectGroup;
    Table hudTable;

    /**
     * The enemy nest; the level counts as won once it is no longer alive.
     */
    HealthBar player;

    TextureRegion hitRegion;

    ParticleTrail particleTrail;

    final float actionDelayStep = 0.1f;
    /**
     * actionDelay, actionTimer, pendingCallback and actionPending form a one-slot timer:
     * scheduleAction fills it, and render fires the callback once actionTimer reaches actionDelay.
     */
    float actionDelay;
    float actionTimer;
    Callback2 pendingCallback;
    boolean actionPending;

    Actor splashActor;

    SoundEffect damageSound;
    SoundEffect battleSound;
    SoundEffect explosionSound;
    MusicPlayer battleMusic;
    Callback2 hudScreenTask;


    /**
     * 拡大縮小中のスクロール対応させる
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        // 拡大縮小中にスクロールを受け取る
        // 惰性のような物を計算
        flingTimer = flingDuration;
        // render scales this velocity by flingTimer / flingDuration, so the glide slows linearly
        // to zero over five seconds. Returning false lets the other input processors still see the
        // gesture.
        flingVelocityX = velocityX;
        flingVelocityY = velocityY;
        return false;
    }

    /**
     * Order matters here. loadAssets must run before the tile and nest setup that uses its
     * regions, and the nest must be positioned before spawnDecoration runs so that its tile is
     * skipped.
     */
    public WorldScreen(MainGame game, GameData data) {
        this.game = game;
        gameData = data;
        strings = new LocalizedStrings(this.game);
        wanderers = new ArrayList<>();
        units = new ArrayList<>();
        loadAssets();
        damageSound = new SoundEffect("damage.wav", gameData);
        battleSound = new SoundEffect("se_maoudamashii_battle12.wav", gameData);
        explosionSound = new SoundEffect("se_maoudamashii_explosion03.wav", gameData);
        battleMusic = new MusicPlayer("t_midi133_battle19.mp3", gameData);
        // Music starts as soon as the screen is constructed, before show() is called.
        battleMusic.play();
        forcedEnd = false;

        LevelTable levels = new LevelTable();
        // mapRows comes from getRewardCount and mapCols from getCapacity. Every group size and
        // loop bound below is derived from these two values.
        GameConfig currentLevel = levels.getLevel(gameData.getLvMap());

        // One ant per entry in getAntPos(), so an empty array makes totalAnts 0.
        totalAnts = gameData.getAntPos().length;
        placedAnts = 0;
        this.mapRows = currentLevel.getRewardCount();
        this.mapCols = currentLevel.getCapacity();
        ammo = currentLevel.getAmmo();
        unlimitedAmmo = currentLevel.hasUnlimitedAmmo();
        speedMultiplier = currentLevel.getSpeedMultiplier();
        level = currentLevel.getLevel();
        enemyLimit = 10;

        worldCamera =
                new OrthographicCamera(480.0f, 800.0f);
        worldStage = new Stage(new ExtendViewport(480.0f,
                800.0f, worldCamera));
        // Centres the view horizontally on the first 480 units and vertically on half the map
        // height. For 10 rows, y is 10 * 48 / 2 = 240, using integer arithmetic.
        worldStage.getCamera().position.x = 240.0f;
        worldStage.getCamera().position.y = mapRows * tileHeight / 2;
        worldStage.getCamera().update();

        uiCamera =
                new OrthographicCamera(480.0f, 800.0f);
        uiStage = new Stage(new ExtendViewport(480.0f,
                800.0f, uiCamera));

        groundGroup = new Group();
        // The ground extends 20 tiles past the map and starts 480 units (ten tiles) below it, so
        // background is drawn beyond the map edges.
        groundGroup.setBounds(0, -480, (mapCols + 20) * tileWidth,
                (mapRows + 20) * tileHeight);
        tileGroup = new Group();
        tileGroup.setBounds(0, 0, mapCols * tileWidth, mapRows * tileHeight);
        floorGroup = new Group();
        floorGroup.setBounds(0, 0, mapCols * tileWidth, mapRows * tileHeight);
        objectGroup = new Group();
        objectGroup.setBounds(0, 0, mapCols * tileWidth, mapRows * tileHeight);
        effectGroup = new Group();
        effectGroup.setBounds(0, 0, mapCols * tileWidth, mapRows * tileHeight);

        worldStage.addActor(groundGroup);
        worldStage.addActor(tileGroup);
        tileGroup.addActor(floorGroup);
        tileGroup.addActor(objectGroup);
        tileGroup.addActor(effectGroup);

        // Sets the draw order inside tileGroup: floor first, then objects, then effects on top.
        floorGroup.setZIndex(0);
        objectGroup.setZIndex(1);
        effectGroup.setZIndex(2);
        hudTable = new Table();
        // The HUD table fills the UI stage, so its cell alignments such as top-left and top-right
        // refer to screen corners.
        hudTable.setFillParent(true);
        uiStage.addActor(hudTable);

        for (int y = 0; y < mapRows + 20; y++) {
            for (int x = 0; x < mapCols + 20; x++) {
                TextureRegion tile = mapTiles[1];
                Actor image = new Image(tile);
                image.setBounds(x * tileWidth, y * tileHeight, tileWidth, tileHeight);
                groundGroup.addActor(image);
            }
        }

        for (int y = 0; y < mapRows; y++) {
            for (int x = 0; x < mapCols; x++) {

                TextureRegion tile = mapTiles[0];
                // The last floor column uses the ground frame instead of the floor frame.
                if (x == mapCols - 1) {
                    tile = mapTiles[1];
                }

                Actor image = new Image(tile);
                image.setBounds(x * tileWidth, y * tileHeight, tileWidth, tileHeight);
                floorGroup.addActor(image);
            }
        }

        //プレイヤー
        player = new EnemyNest(this, enemyRegion, enemyRuinRegion, explosionSound, game.shapeRenderer);
        // The nest sits in the third column from the right and in the middle row. For 8 columns
        // and 10 rows that gives (5 * 48, 5 * 48) = (240, 240). Its health comes from the level's
        // getMaxLevel.
        player.setBounds((mapCols - 1 - 2) * tileWidth, MathUtils.floor(mapRows / 2) * tileHeight,
                tileWidth, tileHeight);
        player.setMaxHealth(currentLevel.getMaxLevel());
        floorGroup.addActor(player);

        //オブジェクト
        for (int y = 0; y < mapRows; y++) {
            // x stops before the last column, so no decoration ever lands in it.
            for (int x = 0; x < mapCols - 1; x++) {
                spawnDecoration(x, y);
            }
        }

        particleTrail = new ParticleTrail(hitRegion, damageSound);
        // The trail goes on the effect layer, so it draws above the floor and the objects.
        effectGroup.addActor(particleTrail);


        splashActor = new SplashActor(this);
        // The UI stage gets input first, then the world stage, then gestures. A processor that
        // returns true stops the rest, and every gesture callback in this class returns false.
        InputMultiplexer multiplexer = new InputMultiplexer();
        multiplexer.addProcessor(uiStage);
        multiplexer.addProcessor(worldStage);
        multiplexer.addProcessor(new GestureDetector(this));
        Gdx.input.setInputProcessor(multiplexer);

        hudScreenTask = new RemoveAntsAction(this);
        // showIntro schedules the first timed action, so render starts counting it down on the
        // first frame.
        showIntro();
    }

    /**
     * Must run before anything reads the regions, animations or overlay built here.
     */
    private void loadAssets() {
        atlas = new TextureAtlas(Gdx.files.internal("img" + GameUtil.FILE_SEPARATOR + "tapant.atlas"));
        mapTiles = GameUtil.splitRegions(atlas.findRegion("map"), 4, 1);
        // Each walk animation is cut into 4 by 1 frames at 0.2 s per frame; the attack animations
        // below run twice as fast, at 0.1 s per frame.
        antWorkerSideMove = GameUtil.createAnimation(atlas.findRegion("antWorker_side_move"), 4, 1, 0.2f);
        antWorkerUpMove = GameUtil.createAnimation(atlas.findRegion("antWorker_up_move"), 4, 1, 0.2f);
        enemyRegion = atlas.findRegion("object_enemy");
        enemyRuinRegion = atlas.findRegion("object_enemyRuin");
        flowerRegion = atlas.findRegion("object_flower");
        treeRegion = atlas.findRegion("object_tree");
        grassRegion = atlas.findRegion("object_grass");
        pondRegion = atlas.findRegion("object_pond");
        antEnemySideMove = GameUtil.createAnimation(atlas.findRegion("antEnemy_side_move"), 4, 1, 0.2f);
        antEnemyUpMove = GameUtil.createAnimation(atlas.findRegion("antEnemy_up_move"), 4, 1, 0.2f);
        antEnemySideAttack = GameUtil.createAnimation(atlas.findRegion("antEnemy_side_atk"), 4, 1, 0.1f);
        antEnemyUpAttack = GameUtil.createAnimation(atlas.findRegion("antEnemy_up_atk"), 4, 1, 0.1f);

        hitRegion = atlas.findRegion("hit");

        overlayPixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        // 表示したい色（R, G, B, A）を設定
        overlayPixmap.setColor(1.0f, 0.0f, 0.0f, 0.5f); // 半透明赤
        overlayPixmap.fillRectangle(0, 0, 32, 32);
        // The pixmap stays alive after the upload, so dispose releases both the pixmap and the
        // texture.
        overlayTexture = new Texture(overlayPixmap);
    }

    /**
     * Dropping the delay to zero makes render fire any pending callback on the next frame, because
     * actionTimer >= 0 holds at once.
     */
    final void resetActionDelay() {
        actionDelay = 0f;
    }

    @Override
    public void dispose() {
        // Input stays with the next screen, which has installed its own by now.
        // Each resource is nulled after release, so calling dispose() again does nothing.
        if (uiStage != null) {
            uiStage.dispose();
            uiStage = null;
        }
        if (worldStage != null) {
            worldStage.dispose();
            worldStage = null;
        }
        if (atlas != null) {
            atlas.dispose();
            atlas = null;
        }
        if (damageSound != null) {
            damageSound.release();
            damageSound = null;
        }
        if (battleSound != null) {
            battleSound.release();
            battleSound = null;
        }
        if (explosionSound != null) {
            explosionSound.release();
            explosionSound = null;
        }
        if (battleMusic != null) {
            battleMusic.dispose();
            battleMusic = null;
        }
        if (overlayPixmap != null) {
            overlayPixmap.dispose();
            overlayPixmap = null;
        }
        if (overlayTexture != null) {
            overlayTexture.dispose();
            overlayTexture = null;
        }
    }

    @Override
    public boolean longPress(float x, float y) {
        return false;
    }

    /**
     * 拡大縮小中のスクロール対応させる
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        // パンニングによるカメラ移動
        worldCamera.translate(-deltaX * worldCamera.zoom, deltaY * worldCamera.zoom, 0);
        // Returning false leaves the drag for the other processors. The translate above scales
        // screen-pixel deltas by zoom into world units and negates x so the map follows the
        // finger; y is not negated because screen y grows downward while world y grows upward.
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public void pause() {

    }

    @Override
    public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2, Vector2 pointer1,
            Vector2 pointer2) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    @Override
    public void resume() {

    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {
    }

    /**
     * 拡大縮小中のスクロール対応させる
     */
    @Override
    public void render(float delta) {
        // Clamping before drawing keeps this frame inside the map even after the previous frame's
        // pan or fling.
        clampCamera();

        // 背景を暗い灰色でクリア
        Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Each stage applies its own viewport just before drawing, because the two stages use
        // different cameras and the last apply sets the GL viewport.
        worldStage.act(delta);
        // ステージを描画する
        worldStage.getViewport().apply();
        worldStage.draw();

        uiStage.act(delta);
        uiStage.getViewport().apply();
        uiStage.draw();

        // Checked after drawing, so a win or loss detected in this frame first appears in the HUD
        // on the next frame.
        checkEndState();
        // 惰性のような移動をさせる
        if (flingTimer > 0) {
            // Example: a 200 px/s fling with 2.5 s left gives a factor of 0.5. At a delta of 0.016
            // and zoom 1, the camera moves -1.6 units in x.
            float factor = flingTimer / flingDuration;
            worldStage.getCamera().translate(-flingVelocityX * factor * delta * worldCamera.zoom, flingVelocityY * factor * delta * worldCamera.zoom, 0);
            flingTimer -= delta;
            // flingTimer can end slightly below zero, and the > 0 test above treats that as idle.
            if (flingTimer <= 0) {
                flingVelocityX = 0;
                flingVelocityY = 0;
            }
        }

        if (actionPending) {
            actionTimer += delta;
            if (actionTimer >= actionDelay) {
                // The slot is cleared before the callback runs, so a callback that calls
                // scheduleAction queues its successor instead of having it wiped.
                actionPending = false;
                actionTimer = 0f;
                pendingCallback.run();
            }
        }
        // Play time grows every frame, including while the intro or the end message is showing.
        gameData.addTimePlay(delta);
    }

    @Override
    public void resize(int width, int height) {
        // false keeps the world camera where the player panned it instead of re-centring on
        // resize; the HUD's camera is re-centred.
        worldStage.getViewport().update(width, height, false);
        uiStage.getViewport().update(width, height, true);
    }

    @Override
    public boolean tap(float x, float y, int count, int button) {
        return false;
    }

    @Override
    public boolean touchDown(float x, float y, int pointer, int button) {
        // タップ後にアクティブだったタイマーの影響をリセットする
        flingVelocityX = 0;
        flingVelocityY = 0;
        return false;
    }

    @Override
    public boolean zoom(float originalDistance, float currentDistance) {
        return false;
    }

    private void clampCamera() {
        // The full visible width (viewport × zoom). The clamp keeps half of it inside each map edge.
        float visibleWidth = worldCamera.viewportWidth * worldCamera.zoom;
        float visibleHeight = worldCamera.viewportHeight * worldCamera.zoom;
        // maxX is the map width scaled by zoom. Example: zoom 1, a viewport 480 wide and 15
        // columns give maxX = 720, so x is clamped to [240, 480].
        float maxX = mapCols * tileWidth * worldCamera.zoom;
        float maxY = mapRows * tileHeight * worldCamera.zoom;

        // マップがビューポートより大きい場合
        if (visibleWidth < maxX) {
            worldCamera.position.x = MathUtils.clamp(
                    worldCamera.position.x,
                    visibleWidth / 2,
                    maxX - visibleWidth / 2
            );
        } else {
            // When the map is no wider than the view, both bounds equal visibleWidth / 2, which
            // pins x there.
            worldCamera.position.x = MathUtils.clamp(
                    worldCamera.position.x,
                    visibleWidth / 2,
                    visibleWidth - visibleWidth / 2
            );
        }

        if (visibleHeight < maxY) {
            worldCamera.position.y = MathUtils.clamp(
                    worldCamera.position.y,
                    visibleHeight / 2,
                    maxY - visibleHeight / 2
            );
        } else {
            // In the same way, both y bounds equal maxY / 2, which pins the camera at half the
            // scaled map height.
            worldCamera.position.y = MathUtils.clamp(
                    worldCamera.position.y,
                    maxY / 2,
                    maxY - maxY / 2
            );
        }

        worldCamera.update();
    }

    final boolean isGameOver() {
        // With an empty getAntPos(), totalAnts is 0 and this is true from the first frame.
        return totalAnts - placedAnts <= 0 || forcedEnd;
    }

    final boolean isLevelComplete() {
        return !player.isAlive();
    }

    private void checkEndState() {
        if (endHandled) {
            return;
        }

        // The win is tested first, so if the nest dies in the same frame that the last ant is
        // placed, the level counts as won.
        if (isLevelComplete()) {
            endHandled = true;
            onWin();
        } else if (isGameOver()) {
            endHandled = true;
            onLose();
        }
    }

    /**
     * Switches the screen into play. It replaces the map's listeners with a
     * NearestTargetTouchListener, puts the score label top-left and puts the retreat button
     * top-right.
     */
    final void showHud() {
        tileGroup.clearListeners();
        tileGroup.addListener(new NearestTargetTouchListener(this));
        // childrenOnly lets taps on empty HUD space fall through to the world stage; only the
        // label and the button can be hit.
        hudTable.setTouchable(Touchable.childrenOnly);
        hudTable.clear();
        ScoreLabel label = new ScoreLabel(this, game.fontXLarge);
        hudTable.add(label).top().left().expand();
        Actor hudActor = new SkinnedButton(strings.retreat, game.fontMedium);
        hudActor.addListener(new FlagClickListener(this));
        hudTable.add(hudActor).top().right().minSize(64.0f).pad(2.0f);
    }

    private void onWin() {
        showMessage(strings.stageClear);
        LevelTable levels = new LevelTable();
        int lvMap = gameData.getLvMap();
        // The level advances only while lvMap is below getLevelCount(). With 20 levels, lvMap 19
        // becomes 20, and 20 stays 20.
        if (lvMap < levels.getLevelCount()) {
            gameData.setLvMap(lvMap + 1);
        }
    }

    private void onLose() {
        showMessage(strings.stageFail);
    }

    private void showIntro() {
        // Clearing tileGroup's listeners means map taps do nothing during the intro.
        tileGroup.clearListeners();
        hudTable.setTouchable(Touchable.childrenOnly);
        hudTable.clear();
        TextLabel label = new TextLabel(game.fontXLarge);
        label.setText(strings.battle);
        label.setWrap(true);
        // The intro text wraps at 60% of the HUD camera's width.
        hudTable.add(label).width(uiCamera.viewportWidth * 0.6f);
        // Five seconds later render runs ResetAction, unless resetActionDelay shortens the wait.
        scheduleAction(5.0f, new ResetAction(this));
    }

    private void showMessage(String message) {
        // Clearing the map listeners ends play input; the result text wraps at 80% of the HUD
        // width, with the return button on the row below it.
        tileGroup.clearListeners();
        hudTable.setTouchable(Touchable.childrenOnly);
        hudTable.clear();
        Label.LabelStyle style = new Label.LabelStyle(game.fontBold, Color.WHITE);
        Label label = new Label(message, style);
        label.setAlignment(Align.center);
        label.setWrap(true);
        hudTable.add(label).width(uiCamera.viewportWidth * 0.8f);
        hudTable.row();
        Actor returnActor = new SkinnedButton(strings.returnText, game.fontHeader);
        returnActor.addListener(new CallbackClickListener(this));
        hudTable.add(returnActor).minSize(64.0f).pad(48.0f);
    }

    final Wanderer createEnemy() {
        // Uses the enemy walk animations at 20 by 20 units. The enemy is not positioned or added
        // to any group here.
        Wanderer enemy = new CollectibleActor(this, antEnemyUpMove, antEnemySideMove);
        enemy.setSize(20.0f, 20.0f);
        return enemy;
    }

    private void spawnDecoration(int x, int y) {
        float tx = x * tileWidth;
        float ty = y * tileHeight;
        // random(9) returns 0 to 9 inclusive, so values 0 and 1 give each tile a 2-in-10 chance.
        // The nest's tile is excluded by comparing pixel positions.
        if (MathUtils.random(9) < 2 && !(tx == player.getX() && ty == player.getY())) {
            TextureRegion region = flowerRegion;
            // random(3) returns 0 to 3 with equal odds: 0 gives a flower, 1 a pond, 2 grass and 3
            // a tree.
            switch (MathUtils.random(3)) {
                case 1: region = pondRegion; break;
                case 2: region = grassRegion; break;
                case 3: region = treeRegion; break;
                default: region = flowerRegion; break;
            }
            Unit obstacle = new Unit(region);
            obstacle.setPixelPosition(tx, ty);
            units.add(obstacle);
            floorGroup.addActor(obstacle);
        }
    }

    private void scheduleAction(float delay, Callback2 callback) {
        // Only one action can be pending at a time. A second call replaces the callback and the
        // delay but leaves actionTimer's count. Each call adds an ActionTouchListener and makes
        // the whole HUD table touchable.
        hudTable.setTouchable(Touchable.enabled);
        hudTable.addListener(new ActionTouchListener(this));
        pendingCallback = callback;
        actionDelay = delay;
        actionPending = true;
    }

}
