/*
 * Runs the main play screen of an ant colony game on libGDX. It loads one texture atlas into
 * animations and food, monster and building factories, then builds a scrolling world stage of
 * layered groups and a fixed UI stage. The constructor either rebuilds every actor from GameData
 * or starts a new colony with a home and five worker ants, then routes input through a
 * multiplexer. Each render clamps and draws the camera, runs down the time reward, fling inertia
 * and a 30-second autosave timer, and checks colony milestones. Menus swap the widgets in
 * rootTable and the listeners on groundLayer, and saveState and restoreState share parallel arrays
 * kept in GameData.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Implements Screen for the frame loop and lifecycle, and GestureListener for camera gestures;
 * only pan, fling and touchDown do any work, and each of them returns false so no gesture claims
 * the input.
 */
public class GameScreen2 implements Screen, GestureDetector.GestureListener {
    /**
     * Ground tile regions cut from the atlas region named map; the constructor draws index 0
     * across the playable map and index 1 across the wider border around it.
     */
    private TextureRegion[] mapTiles;
    /**
     * Death frame strips, one per food kind, each cut five across except the fly's single frame;
     * each create...Food factory hands one strip to the Enemy it builds.
     */
    private TextureRegion[] tehuYellowDeadFrames;
    private TextureRegion[] tehuBlueDeadFrames;
    private TextureRegion[] tehuPinkDeadFrames;
    private TextureRegion[] tehuGreenDeadFrames;
    private TextureRegion[] tehuRedDeadFrames;
    private TextureRegion[] tehuBrownDeadFrames;
    private TextureRegion[] tehuPurpleDeadFrames;
    private TextureRegion[] tehuWhiteDeadFrames;
    private TextureRegion[] tehuYellow2DeadFrames;
    private TextureRegion[] tehuWhite2DeadFrames;
    private TextureRegion[] flyDeadFrames;
    private TextureRegion[] beeDeadFrames;
    private TextureRegion[] tonboDeadFrames;
    private TextureRegion[] tonboBlueDeadFrames;
    private TextureRegion[] tonboYellowDeadFrames;
    private TextureRegion[] tonboPurpleDeadFrames;
    private TextureRegion[] tonboBlackDeadFrames;
    private TextureRegion[] tonboGreenDeadFrames;
    private TextureRegion[] tonboYellow2DeadFrames;
    private TextureRegion[] tonboRed2DeadFrames;
    private TextureRegion[] grasshopperDeadFrames;
    private TextureRegion[] grasshopperBrownDeadFrames;
    private TextureRegion[] grasshopperPinkDeadFrames;
    private TextureRegion[] grasshopperBlackDeadFrames;
    private TextureRegion[] grasshopperBlueDeadFrames;
    private TextureRegion[] cicadaDeadFrames;
    private TextureRegion[] cicadaWhiteDeadFrames;
    private TextureRegion[] cicadaPinkDeadFrames;
    private TextureRegion[] cicadaBlueDeadFrames;
    private TextureRegion[] spiderDeadFrames;
    private TextureRegion[] giantSpiderDeadFrames;
    private TextureRegion[] mantisDeadFrames;
    private TextureRegion[] hornetDeadFrames;
    /**
     * Animations built by GameUtil.createAnimation: walking strips step every 0.2 seconds, and
     * flying, attack and death strips every 0.1 seconds.
     */
    private Animation antSideMoveAnim;
    private Animation antUpMoveAnim;
    private Animation antSideFoodAnim;
    private Animation antUpFoodAnim;
    private Animation tehuYellowAnim;
    private Animation tehuBlueAnim;
    private Animation tehuPinkAnim;
    private Animation tehuGreenAnim;
    private Animation tehuRedAnim;
    private Animation tehuBrownAnim;
    private Animation tehuPurpleAnim;
    private Animation tehuWhiteAnim;
    private Animation tehuYellow2Anim;
    private Animation tehuWhite2Anim;
    private Animation tonboAnim;
    private Animation tonboBlueAnim;
    private Animation tonboYellowAnim;
    private Animation tonboPurpleAnim;
    private Animation tonboBlackAnim;
    private Animation tonboGreenAnim;
    private Animation tonboRed2Anim;
    private Animation tonboYellow2Anim;
    private Animation beeAnim;
    private Animation grasshopperAnim;
    private Animation grasshopperBrownAnim;
    private Animation grasshopperPinkAnim;
    private Animation grasshopperBlackAnim;
    private Animation grasshopperBlueAnim;
    private Animation cicadaAnim;
    private Animation cicadaWhiteAnim;
    private Animation cicadaPinkAnim;
    private Animation cicadaBlueAnim;
    private Animation flyAnim;
    private Animation spiderFlyAnim;
    private Animation spiderUpAnim;
    private Animation spiderSideAnim;
    private Animation spiderDeathUpAnim;
    private Animation spiderAtkUpAnim;
    private Animation spiderAtkSideAnim;
    private Animation mantisFlyAnim;
    private Animation mantisUpMoveAnim;
    private Animation mantisSideMoveAnim;
    private Animation mantisDeathAnim;
    private Animation mantisUpAtkAnim;
    private Animation mantisSideAtkAnim;
    private Animation giantSpiderFlyAnim;
    private Animation giantSpiderUpMoveAnim;
    private Animation giantSpiderSideMoveAnim;
    private Animation giantSpiderDeathAnim;
    private Animation giantSpiderUpAtkAnim;
    private Animation giantSpiderSideAtkAnim;
    private Animation hornetFlyAnim;
    private Animation hornetUpMoveAnim;
    private Animation hornetSideMoveAnim;
    private Animation hornetDeathAnim;
    private Animation hornetUpAtkAnim;
    private Animation hornetSideAtkAnim;
    /**
     * Solid 32 by 32 colour fills kept next to the textures made from them; dispose frees the
     * textures first and the pixmaps after.
     */
    private Pixmap whitePixmap;
    private Pixmap bluePixmap;
    private Pixmap blackPixmap;
    private Pixmap grayPixmap;
    private Pixmap shadePixmap;
    private Pixmap redShadePixmap;
    private Texture whiteTexture;
    private Texture blueTexture;
    private Texture blackTexture;
    private Texture grayTexture;
    private Texture shadeTexture;
    private Texture redShadeTexture;
    /**
     * Created by the first playBgm call and reused afterwards through loadTrack; it is also handed
     * to GameMenuScreen in showRecordMenu.
     */
    MusicPlayer musicPlayer;
    /**
     * Tested in render against ACTION_TIME_REWARD and ACTION_SHOW_MESSAGE when flags[0] is set;
     * any other value runs neither branch and only lets the flag clear.
     */
    int pendingMenuAction;
    TextureRegion btnColonyRegion;
    TextureRegion btnFlowerRegion;
    TextureRegion btnGrassRegion;
    TextureRegion btnTreeRegion;
    TextureRegion btnPondRegion;
    TextureRegion btnCanonRegion;
    TextureRegion hitRegion;
    TextureRegion moveRegion;
    TextureRegion homeRegion;
    TextureRegion colonyRegion;
    TextureRegion treeRegion;
    TextureRegion flowerRegion;
    TextureRegion grassRegion;
    TextureRegion pondRegion;
    TextureRegion[] cannonRegions;
    private TextureRegion dialogRegion;
    private TextureRegion bulletRegion;
    /**
     * Fling inertia state: fling starts flingTimer at FLING_DURATION and stores the velocity,
     * render moves the camera by that velocity scaled down as the timer runs out, and touchDown
     * zeroes both velocities.
     */
    float flingTimer;
    float flingVelocityX;
    float flingVelocityY;
    private TextureAtlas atlas;
    /**
     * The two values pendingMenuAction is compared with in render: 0 grants the time reward, 1
     * shows the help text.
     */
    final int ACTION_TIME_REWARD;
    final int ACTION_SHOW_MESSAGE;
    final int MAX_PLAYER_UNITS;
    final int MIN_INDEX;
    final int MAX_SPEED;
    final float FLING_DURATION;
    final float ZOOM_SCALE;
    /**
     * Seconds between automatic saves in render; autoSaveTimer starts at this value, so the first
     * timed save comes about 30 seconds after construction.
     */
    final float AUTO_SAVE_INTERVAL;
    private float autoSaveTimer;
    final int MAX_COUNT;
    MainGame context;
    GameData gameData;
    /**
     * Only callbacks[3], [4] and [5] and flags[0] and [1] are read here: showOptionsMenu checks
     * callbacks[3], callbacks[5] and flags[1], while render checks callbacks[3] and flags[0]
     * before invoking callbacks[5] or callbacks[4].
     */
    Callback[] callbacks;
    private boolean[] flags;
    LocalizedStrings strings;
    LevelTable levelCatalog;
    private ShapeRenderer shapeRenderer;
    private MoveToAction moveAction;
    Image moveImage;
    BorderedFrame buildPreview;
    Table menuTable;
    /**
     * The live object lists: ants and foods are written by saveState and read by worker ants and
     * InfoPanel, enemies goes to each cannon, and buildings drives the costs, the caps in
     * showBuildMenu and the ant cap in checkProgress.
     */
    ArrayList<WanderingActor> ants;
    ArrayList<Monster> enemies;
    ArrayList<Unit> buildings;
    ArrayList<AnimatedActor> sprites;
    ArrayList<Enemy> foods;
    InfoPanel infoPanel;
    /**
     * Map size in 48-pixel tiles: always 15 rows, and 10 columns plus the map level, so level 3
     * gives 13 columns, which is 624 pixels wide.
     */
    int mapRows;
    int mapCols;
    private OrthographicCamera worldCamera;
    private Stage worldStage;
    private OrthographicCamera uiCamera;
    private Stage uiStage;
    SoundEffect damageSound;
    SoundEffect battleSound;
    SoundEffect pyoroSound;
    SoundEffect pyoro43Sound;
    SoundEffect woodSound;
    /**
     * Draw layers: backgroundLayer sits under groundLayer on the world stage, and groundLayer
     * holds the other six from floor to overlay in z order.
     */
    Group backgroundLayer;
    Group groundLayer;
    Group floorLayer;
    Group buildingLayer;
    Group antLayer;
    Group effectLayer;
    Group creatureLayer;
    Group overlayLayer;
    Table rootTable;
    /**
     * Hit effects created once and shared: damageHitEffect carries the damage sound and goes to
     * each cannon, battleHitEffect carries the battle sound and goes to each monster.
     */
    ParticleTrail damageHitEffect;
    ParticleTrail battleHitEffect;
    ButtonPanel colonyButton;
    ControlPanel controlPanel;
    /**
     * Seconds since construction, raised by delta in each render.
     */
    float elapsedTime;

    /**
     * The order here matters: loadTextures must run before any region or texture is touched, the
     * lists must exist before InfoPanel receives them, and every layer must exist before
     * restoreState or the new-colony branch places actors.
     */
    public GameScreen2(MainGame context, GameData gameData, Callback[] callbacks, boolean[] flags) {
        ACTION_TIME_REWARD = 0;
        ACTION_SHOW_MESSAGE = 1;
        MAX_PLAYER_UNITS = 288;
        MIN_INDEX = 0;
        MAX_SPEED = 10;
        FLING_DURATION = 5.0f;
        ZOOM_SCALE = 1.0f;
        AUTO_SAVE_INTERVAL = 30.0f;
        autoSaveTimer = AUTO_SAVE_INTERVAL;
        MAX_COUNT = 200;
        this.context = context;
        this.gameData = gameData;
        this.callbacks = callbacks;
        this.flags = flags;
        this.strings = new LocalizedStrings(this.context);
        this.levelCatalog = new LevelTable();
        // The ShapeRenderer comes from MainGame and is shared by the build preview, the flying
        // carriers, the monsters' views and the home building's bar.
        this.shapeRenderer = this.context.shapeRenderer;
        this.moveAction = new MoveToAction();
        loadTextures();
        this.moveImage = new Image(this.moveRegion);
        this.buildPreview = new BorderedFrame(this.shapeRenderer);
        // The preview is one 48-pixel tile; its frame keys 0 to 5 match the type each build method
        // passes to showBuildDialog, from buildColony with 0 through buildCannon with 5.
        this.buildPreview.setSize(48.0f, 48.0f);
        this.buildPreview.addFrame(this.flowerRegion, 1);
        this.buildPreview.addFrame(this.grassRegion, 2);
        this.buildPreview.addFrame(this.treeRegion, 3);
        this.buildPreview.addFrame(this.pondRegion, 4);
        this.buildPreview.addFrame(this.cannonRegions[0], 5);
        this.buildPreview.addFrame(this.colonyRegion, 0);
        this.menuTable = new Table();
        // Half-transparent black backdrop shared by the modal menus built into menuTable.
        this.menuTable.setBackground(new SpriteDrawable(new Sprite(this.shadeTexture)));
        this.ants = new ArrayList<>();
        this.enemies = new ArrayList<>();
        this.buildings = new ArrayList<>();
        this.sprites = new ArrayList<>();
        this.foods = new ArrayList<>();
        // InfoPanel is given the same ants and buildings list objects that this class keeps adding
        // to.
        this.infoPanel = new InfoPanel(this.context, this.gameData, this.ants, this.buildings, this.context.fontLarge);
        this.mapRows = 15;
        this.mapCols = this.gameData.getLvMap() + 10;
        // The world camera starts as a y-up 480 by 800 view; ExtendViewport keeps at least that
        // size and extends the visible area on other aspect ratios.
        this.worldCamera = new OrthographicCamera(480.0f, 800.0f);
        this.worldCamera.setToOrtho(false, 480.0f, 800.0f);
        this.worldStage = new Stage(new ExtendViewport(480.0f, 800.0f, this.worldCamera));
        // A second camera and stage hold the UI, so the HUD stays fixed while the world camera
        // pans.
        this.uiCamera = new OrthographicCamera(480.0f, 800.0f);
        this.uiStage = new Stage(new ExtendViewport(480.0f, 800.0f, this.uiCamera));
        this.damageSound = new SoundEffect("damage.wav", this.gameData);
        this.battleSound = new SoundEffect("se_maoudamashii_battle12.wav", this.gameData);
        this.pyoroSound = new SoundEffect("pyoro41.wav", this.gameData);
        this.pyoro43Sound = new SoundEffect("pyoro43_a.wav", this.gameData);
        this.woodSound = new SoundEffect("wood01.wav", this.gameData);
        // Music starts before any layer exists, since playBgm only needs gameData.
        playBgm();
        this.backgroundLayer = new Group();
        // The background is 20 tiles wider and taller than the map and starts 480 pixels, 10
        // tiles, below and left of it, framing the map with a border; for 13 by 15 tiles it covers
        // 33 by 35 tiles from (-480, -480).
        this.backgroundLayer.setBounds(-480.0f, -480.0f, (this.mapCols + 20) * 48, (this.mapRows + 20) * 48);
        this.groundLayer = new Group();
        this.groundLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.floorLayer = new Group();
        this.floorLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.buildingLayer = new Group();
        this.buildingLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.antLayer = new Group();
        this.antLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.effectLayer = new Group();
        this.effectLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.creatureLayer = new Group();
        this.creatureLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        this.overlayLayer = new Group();
        this.overlayLayer.setBounds(0.0f, 0.0f, this.mapCols * 48, this.mapRows * 48);
        // backgroundLayer is added before groundLayer, so the stage draws it underneath.
        this.worldStage.addActor(this.backgroundLayer);
        this.worldStage.addActor(this.groundLayer);
        this.groundLayer.addActor(this.floorLayer);
        this.groundLayer.addActor(this.buildingLayer);
        this.groundLayer.addActor(this.antLayer);
        this.groundLayer.addActor(this.creatureLayer);
        this.groundLayer.addActor(this.effectLayer);
        this.groundLayer.addActor(this.overlayLayer);
        // These z-indices repeat the order of the addActor calls above, keeping the floor at the
        // bottom, buildings and ants above it, creatures and effects next, and the overlay on top.
        this.floorLayer.setZIndex(0);
        this.buildingLayer.setZIndex(1);
        this.antLayer.setZIndex(2);
        this.creatureLayer.setZIndex(3);
        this.effectLayer.setZIndex(4);
        this.overlayLayer.setZIndex(5);
        this.rootTable = new Table();
        // rootTable fills the UI stage; each menu method clears it and lays out its own widgets
        // inside it.
        this.rootTable.setFillParent(true);
        this.uiStage.addActor(this.rootTable);
        // Border tiles around the playable map
        for (int row = 0; row < this.mapRows + 20; row++) {
            for (int col = 0; col < this.mapCols + 20; col++) {
                // Tile positions are local to backgroundLayer, so tile (0, 0) lands at world
                // (-480, -480).
                Actor tile = new Image(this.mapTiles[1]);
                tile.setBounds(col * 48, row * 48, 48.0f, 48.0f);
                this.backgroundLayer.addActor(tile);
            }
        }
        for (int row = 0; row < this.mapRows; row++) {
            for (int col = 0; col < this.mapCols; col++) {
                // Floor tiles cover exactly mapCols by mapRows tiles, the same area clampCamera
                // keeps the camera over.
                Actor tile = new Image(this.mapTiles[0]);
                tile.setBounds(col * 48, row * 48, 48.0f, 48.0f);
                this.floorLayer.addActor(tile);
            }
        }
        // Both effects live on overlayLayer so hits draw above the ants and creatures.
        this.damageHitEffect = new ParticleTrail(this.hitRegion, this.damageSound);
        this.overlayLayer.addActor(this.damageHitEffect);
        this.battleHitEffect = new ParticleTrail(this.hitRegion, this.battleSound);
        this.overlayLayer.addActor(this.battleHitEffect);
        // isLoad chooses between rebuilding from the saved arrays and starting fresh; restoreState
        // also restores the camera, while the fresh branch centres it on the map.
        if (this.gameData.isLoad()) {
            restoreState();
        } else {
            // The home is placed first at tile (5, 5), so buildings.get(0) in the loop below is
            // this home.
            placeBuildingAt(createHomeBuilding(), 5, 5);
            for (int i = 0; i < 5; i++) {
                WanderingActor ant = createWorkerAnt();
                addAnt(ant);
                // Each ant is centred on the home's centre point, so all five start stacked on the
                // same spot.
                ant.setPosition(this.buildings.get(0).getX(Align.center), this.buildings.get(0).getY(Align.center),
                        Align.center);
            }
            // Integer division: 13 columns give x = 624 / 2 = 312, and 15 rows give y = 720 / 2 =
            // 360.
            this.worldStage.getCamera().position.x = this.mapCols * 48 / 2;
            this.worldStage.getCamera().position.y = this.mapRows * 48 / 2;
            this.worldStage.getCamera().update();
        }
        this.colonyButton = new ColonyButtonPanel(this);
        this.colonyButton.addButton(this.btnColonyRegion);
        // 10 is passed through to FoodSpawner unchanged.
        this.controlPanel = new FoodSpawner(this, this.context, this.gameData, this.context.fontMedium, 10, this.ants, this.buildings, this.dialogRegion, this.shadeTexture);
        this.controlPanel.setBackground(new SpriteDrawable(new Sprite(this.grayTexture)));
        // The insects receive the map size in tiles and convert it to pixels themselves.
        spawnAmbientInsects(this.mapCols, this.mapRows);
        InputMultiplexer multiplexer = new InputMultiplexer();
        // The UI stage comes first, so buttons and menus handle a touch before the world stage and
        // the gesture detector see it.
        multiplexer.addProcessor(this.uiStage);
        multiplexer.addProcessor(this.worldStage);
        // The detector wraps this screen, so pan, fling and touchDown below move the camera.
        multiplexer.addProcessor(new GestureDetector(this));
        // Input is installed here; show is empty.
        Gdx.input.setInputProcessor(multiplexer);
        this.elapsedTime = 0.0f;
        SpiderSpawnTimer spawnTimer = new SpiderSpawnTimer(this);
        // Each spawn timer is an actor on the world stage, so worldStage.act drives it every
        // frame; each receives this screen.
        this.worldStage.addActor(spawnTimer);
        HornetSpawnTimer waveTimer = new HornetSpawnTimer(this);
        this.worldStage.addActor(waveTimer);
        MantisSpawnTimer raidTimer = new MantisSpawnTimer(this);
        this.worldStage.addActor(raidTimer);
        GiantSpiderSpawnTimer swarmTimer = new GiantSpiderSpawnTimer(this);
        this.worldStage.addActor(swarmTimer);
        // The constructor ends on the HUD, which also installs the map touch listener on
        // groundLayer.
        showMainMenu();
    }

    /**
     * strings.getRemoveAdDesc gets "1" as its argument, while the time-reward variant below passes "30".
     */
    final void showRewardConfirmDialog() {
        // The dialog is rebuilt from scratch: rootTable holds only the full-screen, touchable
        // menuTable, which gets a new CloseMenuClickListener after being cleared.
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new CloseMenuClickListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        TextLabel textLabel = new TextLabel(this.context.fontLarge);
        textLabel.setWrap(true);
        textLabel.setText(this.strings.getRemoveAdDesc(String.valueOf(1)));
        this.menuTable.add(textLabel).width(384.0f).center();
        this.menuTable.row();
        // The two choices are strings.yes and strings.no, the same pair used by the map level dialog.
        RemoveAdChoiceList choiceList = new RemoveAdChoiceList(this, new String[]{this.strings.yes, this.strings.no}, this.context.fontMedium);
        this.menuTable.add(choiceList).center();
    }

    /**
     * Same layout as showRewardConfirmDialog, but with a ClosePanelClickListener, the reward
     * description for 30 and a TimeRewardChoiceList.
     */
    final void showTimeRewardConfirmDialog() {
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new ClosePanelClickListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        TextLabel textLabel = new TextLabel(this.context.fontLarge);
        textLabel.setWrap(true);
        textLabel.setText(this.strings.getRewardDesc(String.valueOf(30)));
        this.menuTable.add(textLabel).width(384.0f).center();
        this.menuTable.row();
        TimeRewardChoiceList choiceList = new TimeRewardChoiceList(this, new String[]{this.strings.yes, this.strings.no}, this.context.fontMedium);
        this.menuTable.add(choiceList).center();
    }

    /**
     * Every region comes from one atlas looked up by name; findRegion yields null for a name the
     * atlas lacks. The atlas owns the textures behind all these regions and is freed in dispose.
     */
    private void loadTextures() {
        // The directory is joined with GameUtil.FILE_SEPARATOR rather than a literal slash.
        String substring = "img" + GameUtil.FILE_SEPARATOR;
        this.atlas = new TextureAtlas(Gdx.files.internal(substring + "tapant.atlas"));
        // The constructor uses index 0 for the floor and index 1 for the border.
        this.mapTiles = GameUtil.splitRegions(this.atlas.findRegion("map"), 4, 1);
        this.homeRegion = this.atlas.findRegion("object_home");
        this.colonyRegion = this.atlas.findRegion("object_colony");
        this.flowerRegion = this.atlas.findRegion("object_flower");
        this.treeRegion = this.atlas.findRegion("object_tree");
        this.grassRegion = this.atlas.findRegion("object_grass");
        this.pondRegion = this.atlas.findRegion("object_pond");
        // Cut four across and two down; the build preview shows cannonRegions[0], and SeekerUnit
        // receives the whole array.
        this.cannonRegions = GameUtil.splitRegions(this.atlas.findRegion("object_canon"), 4, 2);
        this.bulletRegion = this.atlas.findRegion("bullet");
        this.hitRegion = this.atlas.findRegion("hit");
        this.moveRegion = this.atlas.findRegion("move");
        this.dialogRegion = this.atlas.findRegion("dialog");
        this.btnColonyRegion = this.atlas.findRegion("btn_colony");
        this.btnFlowerRegion = this.atlas.findRegion("btn_flower");
        this.btnGrassRegion = this.atlas.findRegion("btn_grass");
        this.btnTreeRegion = this.atlas.findRegion("btn_tree");
        this.btnPondRegion = this.atlas.findRegion("btn_pond");
        this.btnCanonRegion = this.atlas.findRegion("btn_canon");
        // Worker ants have four-frame strips for walking and for carrying food, each in an up and
        // a side version.
        this.antSideMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_side_move"), 4, 1, 0.2f);
        this.antUpMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_up_move"), 4, 1, 0.2f);
        this.antSideFoodAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_side_food"), 4, 1, 0.2f);
        this.antUpFoodAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_up_food"), 4, 1, 0.2f);
        this.tehuYellowAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuYellow"), 2, 1, 0.2f);
        this.tehuYellowDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuYellow_dead"), 5, 1);
        this.tehuBlueAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuBlue"), 2, 1, 0.2f);
        this.tehuBlueDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuBlue_dead"), 5, 1);
        this.tehuPinkAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuPink"), 2, 1, 0.2f);
        this.tehuPinkDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuPink_dead"), 5, 1);
        this.tehuGreenAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuGreen"), 2, 1, 0.2f);
        this.tehuGreenDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuGreen_dead"), 5, 1);
        this.tehuRedAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuRed"), 2, 1, 0.2f);
        this.tehuRedDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuRed_dead"), 5, 1);
        this.tehuBrownAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuBrown"), 2, 1, 0.2f);
        this.tehuBrownDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuBrown_dead"), 5, 1);
        this.tehuPurpleAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuPurple"), 2, 1, 0.2f);
        this.tehuPurpleDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuPurple_dead"), 5, 1);
        this.tehuWhiteAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuWhite"), 2, 1, 0.2f);
        this.tehuWhiteDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuWhite_dead"), 5, 1);
        this.tehuYellow2Anim = GameUtil.createAnimation(this.atlas.findRegion("tehuYellow2"), 2, 1, 0.2f);
        this.tehuYellow2DeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuYellow2_dead"), 5, 1);
        this.tehuWhite2Anim = GameUtil.createAnimation(this.atlas.findRegion("tehuWhite2"), 2, 1, 0.2f);
        this.tehuWhite2DeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuWhite2_dead"), 5, 1);
        // Dragonfly strips have two frames at 0.1 seconds, twice the rate of the tehu strips
        // above.
        this.tonboAnim = GameUtil.createAnimation(this.atlas.findRegion("tonbo"), 2, 1, 0.1f);
        this.tonboDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonbo_dead"), 5, 1);
        this.tonboBlueAnim = GameUtil.createAnimation(this.atlas.findRegion("tonboblue"), 2, 1, 0.1f);
        this.tonboBlueDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboblue_dead"), 5, 1);
        this.tonboYellowAnim = GameUtil.createAnimation(this.atlas.findRegion("tonboYellow"), 2, 1, 0.1f);
        this.tonboYellowDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboYellow_dead"), 5, 1);
        this.tonboPurpleAnim = GameUtil.createAnimation(this.atlas.findRegion("tonboPurple"), 2, 1, 0.1f);
        this.tonboPurpleDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboPurple_dead"), 5, 1);
        this.tonboBlackAnim = GameUtil.createAnimation(this.atlas.findRegion("tonboBlack"), 2, 1, 0.1f);
        this.tonboBlackDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboBlack_dead"), 5, 1);
        this.tonboGreenAnim = GameUtil.createAnimation(this.atlas.findRegion("tonboGreen"), 2, 1, 0.1f);
        this.tonboGreenDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboGreen_dead"), 5, 1);
        this.tonboYellow2Anim = GameUtil.createAnimation(this.atlas.findRegion("tonboYellow2"), 2, 1, 0.1f);
        this.tonboYellow2DeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboYellow2_dead"), 5, 1);
        this.tonboRed2Anim = GameUtil.createAnimation(this.atlas.findRegion("tonboRed2"), 2, 1, 0.1f);
        this.tonboRed2DeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tonboRed2_dead"), 5, 1);
        this.grasshopperAnim = GameUtil.createAnimation(this.atlas.findRegion("grasshopper"), 4, 1, 0.1f);
        this.grasshopperDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("grasshopper_dead"), 5, 1);
        this.grasshopperBrownAnim = GameUtil.createAnimation(this.atlas.findRegion("grasshopperBrown"), 4, 1, 0.1f);
        this.grasshopperBrownDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("grasshopperBrown_dead"), 5, 1);
        this.grasshopperPinkAnim = GameUtil.createAnimation(this.atlas.findRegion("grasshopperPink"), 4, 1, 0.1f);
        this.grasshopperPinkDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("grasshopperPink_dead"), 5, 1);
        this.grasshopperBlackAnim = GameUtil.createAnimation(this.atlas.findRegion("grasshopperBlack"), 4, 1, 0.1f);
        this.grasshopperBlackDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("grasshopperBlack_dead"), 5, 1);
        this.grasshopperBlueAnim = GameUtil.createAnimation(this.atlas.findRegion("grasshopperBlue"), 4, 1, 0.1f);
        this.grasshopperBlueDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("grasshopperBlue_dead"), 5, 1);
        this.cicadaAnim = GameUtil.createAnimation(this.atlas.findRegion("cicada"), 4, 1, 0.1f);
        this.cicadaDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("cicada_dead"), 5, 1);
        this.cicadaWhiteAnim = GameUtil.createAnimation(this.atlas.findRegion("cicadaWhite"), 4, 1, 0.1f);
        this.cicadaWhiteDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("cicadaWhiteDead"), 5, 1);
        this.cicadaPinkAnim = GameUtil.createAnimation(this.atlas.findRegion("cicadaPink"), 4, 1, 0.1f);
        this.cicadaPinkDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("cicadaPink_dead"), 5, 1);
        this.cicadaBlueAnim = GameUtil.createAnimation(this.atlas.findRegion("cicadaBlue"), 4, 1, 0.1f);
        this.cicadaBlueDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("cicadaBlue_dead"), 5, 1);
        this.beeAnim = GameUtil.createAnimation(this.atlas.findRegion("bee"), 2, 1, 0.1f);
        this.beeDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("bee_dead"), 5, 1);
        this.flyAnim = GameUtil.createAnimation(this.atlas.findRegion("fly"), 4, 1, 0.1f);
        // The fly's death strip is cut one across, where the other food strips are cut five
        // across.
        this.flyDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("fly_dead"), 1, 1);
        // Each monster has a fly strip for its carrier plus up and side move, attack and death
        // animations; the death strips have three frames.
        this.spiderFlyAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_fly"), 4, 1, 0.1f);
        this.spiderUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_up"), 4, 1, 0.2f);
        this.spiderSideAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_side"), 4, 1, 0.2f);
        this.spiderDeathUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_death_up"), 3, 1, 0.1f);
        this.spiderAtkUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_atk_up"), 3, 1, 0.1f);
        this.spiderAtkSideAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_atk_side"), 3, 1, 0.1f);
        this.spiderDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("spider_dead"), 5, 1);
        this.mantisFlyAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_fly"), 4, 1, 0.1f);
        this.mantisUpMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_up_move"), 4, 1, 0.2f);
        this.mantisSideMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_side_move"), 4, 1, 0.2f);
        this.mantisDeathAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_death"), 3, 1, 0.1f);
        this.mantisUpAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_up_atk"), 4, 1, 0.1f);
        this.mantisSideAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("mantis_side_atk"), 4, 1, 0.1f);
        this.mantisDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("mantis_dead"), 5, 1);
        this.hornetFlyAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_fly"), 4, 1, 0.1f);
        this.hornetUpMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_up_move"), 4, 1, 0.2f);
        this.hornetSideMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_side_move"), 4, 1, 0.2f);
        this.hornetDeathAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_death"), 3, 1, 0.1f);
        this.hornetUpAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_up_atk"), 4, 1, 0.1f);
        this.hornetSideAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("hornet_side_atk"), 4, 1, 0.1f);
        this.hornetDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("hornet_dead"), 5, 1);
        this.giantSpiderFlyAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_fly"), 4, 1, 0.1f);
        this.giantSpiderUpMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_up_move"), 4, 1, 0.2f);
        this.giantSpiderSideMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_side_move"), 4, 1, 0.2f);
        this.giantSpiderDeathAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_death"), 3, 1, 0.1f);
        this.giantSpiderUpAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_up_atk"), 3, 1, 0.1f);
        this.giantSpiderSideAtkAnim = GameUtil.createAnimation(this.atlas.findRegion("giantSpider_side_atk"), 3, 1, 0.1f);
        this.giantSpiderDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("giantSpider_dead"), 5, 1);
        // Solid fills: white, blue, black, 30 percent gray, and two half-transparent shades, one
        // black and one red.
        this.whitePixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.whitePixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.whitePixmap.fillRectangle(0, 0, 32, 32);
        this.bluePixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.bluePixmap.setColor(0.0f, 0.0f, 1.0f, 1.0f);
        this.bluePixmap.fillRectangle(0, 0, 32, 32);
        this.blackPixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.blackPixmap.setColor(0.0f, 0.0f, 0.0f, 1.0f);
        this.blackPixmap.fillRectangle(0, 0, 32, 32);
        this.grayPixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.grayPixmap.setColor(0.3f, 0.3f, 0.3f, 1.0f);
        this.grayPixmap.fillRectangle(0, 0, 32, 32);
        this.shadePixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.shadePixmap.setColor(0.0f, 0.0f, 0.0f, 0.5f);
        this.shadePixmap.fillRectangle(0, 0, 32, 32);
        this.redShadePixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
        this.redShadePixmap.setColor(1.0f, 0.0f, 0.0f, 0.5f);
        this.redShadePixmap.fillRectangle(0, 0, 32, 32);
        // Textures are made only after every pixmap is filled, since a Texture takes the pixmap's
        // pixels when it is built.
        this.whiteTexture = new Texture(this.whitePixmap);
        this.blueTexture = new Texture(this.bluePixmap);
        this.blackTexture = new Texture(this.blackPixmap);
        this.grayTexture = new Texture(this.grayPixmap);
        this.shadeTexture = new Texture(this.shadePixmap);
        this.redShadeTexture = new Texture(this.redShadePixmap);
    }

    // Copies the current actors and camera into the save data.
    private void saveState() {
        // The arrays for each kind are parallel and in list order, so restoreState can rebuild
        // each actor from index i of every array of that kind.
        Pos[] antPos = new Pos[ants.size()];
        int[] antType = new int[ants.size()];
        int[] antState = new int[ants.size()];
        int[] antHp = new int[ants.size()];
        int[] antCountEat = new int[ants.size()];
        for (int i = 0; i < antPos.length; i++) {
            // Positions are the actor's bottom-left corner, and restoreState passes them back to
            // setPosition with no alignment, so an ant lands where it was.
            antPos[i] = new Pos(ants.get(i).getX(), ants.get(i).getY());
            antType[i] = ants.get(i).getBusy();
            antState[i] = ants.get(i).getWaitState();
            antHp[i] = ants.get(i).getHealth();
            antCountEat[i] = ants.get(i).getPauseTicks();
        }
        this.gameData.setAntPos(antPos);
        this.gameData.setAntType(antType);
        this.gameData.setAntState(antState);
        this.gameData.setAntHp(antHp);
        this.gameData.setAntCountEat(antCountEat);
        Pos[] foodPos = new Pos[foods.size()];
        boolean[] foodMark = new boolean[foods.size()];
        int[] foodHp = new int[foods.size()];
        int[] foodType = new int[foods.size()];
        for (int i = 0; i < foodPos.length; i++) {
            foodPos[i] = new Pos(foods.get(i).getX(), foods.get(i).getY());
            foodMark[i] = foods.get(i).isFinished();
            foodHp[i] = foods.get(i).getHealth();
            foodType[i] = foods.get(i).getDamage();
        }
        this.gameData.setFoodPos(foodPos);
        this.gameData.setFoodMark(foodMark);
        this.gameData.setFoodHp(foodHp);
        this.gameData.setFoodType(foodType);
        Pos[] enemyPos = new Pos[enemies.size()];
        int[] enemyHp = new int[enemies.size()];
        int[] enemyCountEat = new int[enemies.size()];
        int[] enemyType = new int[enemies.size()];
        for (int i = 0; i < enemyPos.length; i++) {
            enemyPos[i] = new Pos(enemies.get(i).getX(), enemies.get(i).getY());
            enemyHp[i] = enemies.get(i).getHealth();
            enemyCountEat[i] = enemies.get(i).getPauseTicks();
            enemyType[i] = enemies.get(i).getMode();
        }
        this.gameData.setEnemyPos(enemyPos);
        this.gameData.setEnemyHp(enemyHp);
        this.gameData.setEnemyCountEat(enemyCountEat);
        this.gameData.setEnemyType(enemyType);
        Pos[] buildPos = new Pos[buildings.size()];
        int[] buildType = new int[buildings.size()];
        for (int i = 0; i < buildPos.length; i++) {
            buildPos[i] = new Pos(buildings.get(i).getX(), buildings.get(i).getY());
            buildType[i] = buildings.get(i).getState();
        }
        this.gameData.setBuildPos(buildPos);
        this.gameData.setBuildType(buildType);
        // Only the camera position is saved; zoom is not.
        this.gameData.setCameraX(worldCamera.position.x);
        this.gameData.setCameraY(worldCamera.position.y);
    }

    // Rebuilds the actors and camera from the save data.
    private void restoreState() {
        // Called only from the constructor when isLoad is true, before the UI and input exist;
        // every actor is rebuilt through the same factories used in play.
        Pos[] antPos = this.gameData.getAntPos();
        int[] antType = this.gameData.getAntType();
        int[] antState = this.gameData.getAntState();
        int[] antHp = this.gameData.getAntHp();
        int[] antCountEat = this.gameData.getAntCountEat();
        for (int i = 0; i < antPos.length; i++) {
            // Ant slots with a null position are skipped, so the rebuilt ants list can be shorter
            // than the saved arrays.
            if (antPos[i] != null) {
                // createWorkerAnt starts each ant paused with default stats; the saved values
                // below overwrite them after placement.
                WanderingActor ant = createWorkerAnt();
                addAnt(ant);
                ant.setPosition(antPos[i].getX(), antPos[i].getY());
                // These setters pair with the getters in saveState: type,
                // state, hp and eat count.
                ant.setBusy(antType[i]);
                ant.setWaitState(antState[i]);
                ant.setHealth(antHp[i]);
                ant.setPauseTicks(antCountEat[i]);
            }
        }
        Pos[] foodPos = this.gameData.getFoodPos();
        boolean[] foodMark = this.gameData.getFoodMark();
        int[] foodHp = this.gameData.getFoodHp();
        int[] foodType = this.gameData.getFoodType();
        for (int i2 = 0; i2 < foodPos.length; i2++) {
            Enemy food;
            // Food type codes are 0..28 for small insects and 50..53 for dead monsters. Each code
            // must match the value the matching create...Food passes to setDamage(). An unknown code falls
            // back to the tehuYellow frames, but setDamage(foodType) below still restores the saved
            // code.
            switch (foodType[i2]) {
                case 0:
                    food = createFlyFood();
                    break;
                case 1:
                    food = createBeeFood();
                    break;
                case 2:
                    food = createTehuYellowFood();
                    break;
                case 3:
                    food = createTehuBlueFood();
                    break;
                case 4:
                    food = createTehuPinkFood();
                    break;
                case 5:
                    food = createTehuGreenFood();
                    break;
                case 6:
                    food = createTehuRedFood();
                    break;
                case 7:
                    food = createTehuBrownFood();
                    break;
                case 8:
                    food = createTehuPurpleFood();
                    break;
                case 9:
                    food = createTehuWhiteFood();
                    break;
                case 10:
                    food = createTehuYellow2Food();
                    break;
                case 11:
                    food = createTehuWhite2Food();
                    break;
                case 12:
                    food = createTonboFood();
                    break;
                case 13:
                    food = createTonboBlueFood();
                    break;
                case 14:
                    food = createTonboYellowFood();
                    break;
                case 15:
                    food = createTonboPurpleFood();
                    break;
                case 16:
                    food = createTonboBlackFood();
                    break;
                case 17:
                    food = createTonboGreenFood();
                    break;
                case 18:
                    food = createTonboRed2Food();
                    break;
                case 19:
                    food = createTonboYellow2Food();
                    break;
                case 20:
                    food = createGrasshopperFood();
                    break;
                case 21:
                    food = createGrasshopperBrownFood();
                    break;
                case 22:
                    food = createGrasshopperPinkFood();
                    break;
                case 23:
                    food = createGrasshopperBlackFood();
                    break;
                case 24:
                    food = createGrasshopperBlueFood();
                    break;
                case 25:
                    food = createCicadaFood();
                    break;
                case 26:
                    food = createCicadaWhiteFood();
                    break;
                case 27:
                    food = createCicadaPinkFood();
                    break;
                case 28:
                    food = createCicadaBlueFood();
                    break;
                default:
                    switch (foodType[i2]) {
                        case 50:
                            food = createSpiderFood();
                            break;
                        case 51:
                            food = createHornetFood();
                            break;
                        case 52:
                            food = createMantisFood();
                            break;
                        case 53:
                            food = createGiantSpiderFood();
                            break;
                        default:
                            food = createTehuYellowFood();
                            break;
                    }
                    break;
            }
            // Foods are added straight to creatureLayer and foods here, then moved to their saved
            // position.
            creatureLayer.addActor(food);
            foods.add(food);
            food.setPosition(foodPos[i2].getX(), foodPos[i2].getY());
            // These restore calls pair with the getters in saveState: isFinished() for the
            // mark, getHealth() for hp, and getDamage() for the type.
            food.setFinished(foodMark[i2]);
            food.setHealth(foodHp[i2]);
            food.setDamage(foodType[i2]);
        }
        Pos[] enemyPos = this.gameData.getEnemyPos();
        int[] enemyHp = this.gameData.getEnemyHp();
        int[] enemyCountEat = this.gameData.getEnemyCountEat();
        int[] enemyType = this.gameData.getEnemyType();
        // Saved enemy types map 1 to mantis, 2 to giant spider, 3 to hornet and anything else to
        // spider, the same order as setModeOne in createMantisMonster, setModeTwo in
        // createGiantSpiderMonster and setModeThree in createHornetMonster.
        for (int i3 = 0; i3 < enemyPos.length; i3++) {
            Monster monster;
            switch (enemyType[i3]) {
                case 1:
                    monster = createMantisMonster();
                    break;
                case 2:
                    monster = createGiantSpiderMonster();
                    break;
                case 3:
                    monster = createHornetMonster();
                    break;
                default:
                    monster = createSpiderMonster();
                    break;
            }
            // placeEnemy adds the monster to creatureLayer and enemies and attaches its view
            // before the saved stats are set.
            placeEnemy(monster, enemyPos[i3].getX(), enemyPos[i3].getY());
            // These setters pair with getHealth() for hp in saveState, and with getPauseTicks() for the eat
            // count.
            monster.setHealth(enemyHp[i3]);
            monster.setPauseTicks(enemyCountEat[i3]);
        }
        Unit unit = null;
        Pos[] buildPos = this.gameData.getBuildPos();
        int[] buildType = this.gameData.getBuildType();
        for (int i4 = 0; i4 < buildPos.length; i4++) {
            // Saved building codes read back from Unit.getState(): 0 home, 1 colony, 2 flower, 3 pond, 4
            // grass, 5 tree, 6 cannon. This numbering is separate from the 0..5 type codes given
            // to buildPreview and showBuildDialog.
            switch (buildType[i4]) {
                case 0:
                    unit = createHomeBuilding();
                    break;
                case 1:
                    unit = createColonyBuilding();
                    break;
                case 2:
                    unit = createFlowerBuilding();
                    break;
                case 3:
                    unit = createPondBuilding();
                    break;
                case 4:
                    unit = createGrassBuilding();
                    break;
                case 5:
                    unit = createTreeBuilding();
                    break;
                case 6:
                    unit = createCannonBuilding();
                    break;
                default:
                    break;
            }
            // Buildings come back through placeBuilding with pixel coordinates, since saveState
            // stored getX and getY rather than tiles.
            placeBuilding(unit, buildPos[i4].getX(), buildPos[i4].getY());
        }
        // The camera is restored last; clampCamera at the start of each render pulls it back
        // inside the map if the saved spot is out of range.
        worldStage.getCamera().position.x = this.gameData.getCameraX();
        worldStage.getCamera().position.y = this.gameData.getCameraY();
        worldStage.getCamera().update();
    }

    /**
     * Clearing groundLayer's listeners stops map taps under the menu; in this class only
     * showMainMenu and showBuildDialog add listeners there.
     */
    final void showRecordMenu() {
        this.groundLayer.clearListeners();
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new CloseRecordMenuListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        // GameMenuScreen receives this screen, the fonts, gameData, the pyoro sound and the music
        // player, and is drawn on the dialog region.
        GameMenuScreen gameMenuScreen = new GameMenuScreen(this, this.context, this.context.fontHeader, this.gameData, this.pyoroSound, this.musicPlayer);
        gameMenuScreen.setTouchable(Touchable.enabled);
        gameMenuScreen.setBackground(new SpriteDrawable(new Sprite(this.dialogRegion)));
        this.menuTable.add(gameMenuScreen);
    }

    /**
     * The HUD: infoPanel in the top left and a menu button in the bottom left, with a fresh
     * MapTouchListener as the only listener on groundLayer.
     */
    final void showMainMenu() {
        this.groundLayer.clearListeners();
        this.groundLayer.addListener(new MapTouchListener(this));
        this.rootTable.clear();
        // ensureBackground runs before each use because the same panel is placed in the HUD, the
        // options menu and the build menu.
        this.infoPanel.ensureBackground();
        this.rootTable.add(this.infoPanel).top().left().expand();
        this.rootTable.row();
        SkinnedButton skinnedButton = new SkinnedButton(this.strings.menu, this.context.fontMedium);
        skinnedButton.addListener(new OptionsClickListener(this));
        this.rootTable.add(skinnedButton).bottom().left().minSize(64.0f).pad(1.0f);
    }

    /**
     * Lays out infoPanel at 200 pixels wide, then an optional reward button, then the selection
     * list, all inside the shaded menuTable.
     */
    final void showOptionsMenu() {
        this.groundLayer.clearListeners();
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new CloseOptionsMenuListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        this.infoPanel.ensureBackground();
        this.menuTable.add(this.infoPanel).width(200.0f).top().left();
        this.menuTable.row();
        // The extra button appears only when callbacks[3] and callbacks[5] are both set. flags[1]
        // decides whether it is enabled with strings.reward or disabled with strings.loading.
        if (this.callbacks[3] != null && this.callbacks[5] != null) {
            SkinnedButton skinnedButton = new SkinnedButton(this.strings.reward, this.context.fontLarge);
            skinnedButton.addListener(new TimeRewardClickListener(this));
            this.menuTable.add(skinnedButton).minSize(64.0f).left();
            if (this.flags[1]) {
                skinnedButton.setText(this.strings.reward);
                skinnedButton.setTouchable(Touchable.enabled);
            } else {
                skinnedButton.setText(this.strings.loading);
                skinnedButton.setTouchable(Touchable.disabled);
            }
            this.menuTable.row();
        }
        // The entries are gathered in a list first because their count varies, then copied to the
        // String array MenuSelectionList takes.
        LinkedList linkedList = new LinkedList();
        linkedList.add(this.strings.item);
        // The attack entry is shown only with at least 100 ants and a map level below the catalog
        // maximum. The list therefore has 2 or 3 entries, and config is not always at the same
        // index.
        if (this.ants.size() >= 100 && this.gameData.getLvMap() < this.levelCatalog.getLevelCount()) {
            linkedList.add(this.strings.attack);
        }
        linkedList.add(this.strings.config);
        String[] strArr = new String[linkedList.size()];
        for (int i = 0; i < strArr.length; i++) {
            strArr[i] = (String) linkedList.get(i);
        }
        MenuSelectionList menuSelectionList = new MenuSelectionList(this, strArr, this.context.fontMedium, strArr);
        this.menuTable.add(menuSelectionList).expand().center();
    }

    /**
     * Called only from render after callbacks[4] runs; it shows the restart text over the shade
     * with a CloseDialogClickListener on menuTable.
     */
    private void showHelpMenu() {
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new CloseDialogClickListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        TextLabel textLabel = new TextLabel(this.context.fontLarge);
        textLabel.setWrap(true);
        textLabel.setText(this.strings.restart);
        this.menuTable.add(textLabel).width(384.0f).center();
    }

    /**
     * autoSave runs first because saveState reads the actor lists and the world camera; the
     * stages, atlas, textures, pixmaps, panel textures, music and sounds follow, and each field is
     * nulled after freeing so its null check skips it later.
     */
    @Override
    public void dispose() {
        autoSave();
        if (this.uiStage != null) {
            this.uiStage.dispose();
            this.uiStage = null;
        }
        if (this.worldStage != null) {
            this.worldStage.dispose();
            this.worldStage = null;
        }
        if (this.atlas != null) {
            this.atlas.dispose();
            this.atlas = null;
        }
        // Textures are disposed before the pixmaps they were built from.
        if (this.whiteTexture != null) {
            this.whiteTexture.dispose();
            this.whiteTexture = null;
        }
        if (this.blueTexture != null) {
            this.blueTexture.dispose();
            this.blueTexture = null;
        }
        if (this.blackTexture != null) {
            this.blackTexture.dispose();
            this.blackTexture = null;
        }
        if (this.grayTexture != null) {
            this.grayTexture.dispose();
            this.grayTexture = null;
        }
        if (this.shadeTexture != null) {
            this.shadeTexture.dispose();
            this.shadeTexture = null;
        }
        if (this.redShadeTexture != null) {
            this.redShadeTexture.dispose();
            this.redShadeTexture = null;
        }
        if (this.whitePixmap != null) {
            this.whitePixmap.dispose();
            this.whitePixmap = null;
        }
        if (this.bluePixmap != null) {
            this.bluePixmap.dispose();
            this.bluePixmap = null;
        }
        if (this.blackPixmap != null) {
            this.blackPixmap.dispose();
            this.blackPixmap = null;
        }
        if (this.grayPixmap != null) {
            this.grayPixmap.dispose();
            this.grayPixmap = null;
        }
        if (this.shadePixmap != null) {
            this.shadePixmap.dispose();
            this.shadePixmap = null;
        }
        if (this.redShadePixmap != null) {
            this.redShadePixmap.dispose();
            this.redShadePixmap = null;
        }
        if (this.infoPanel != null) {
            this.infoPanel.disposeTextures();
            this.infoPanel = null;
        }
        if (this.musicPlayer != null) {
            this.musicPlayer.dispose();
            this.musicPlayer = null;
        }
        if (this.pyoroSound != null) {
            this.pyoroSound.release();
            this.pyoroSound = null;
        }
        if (this.damageSound != null) {
            this.damageSound.release();
            this.damageSound = null;
        }
        if (this.battleSound != null) {
            this.battleSound.release();
            this.battleSound = null;
        }
        if (this.pyoro43Sound != null) {
            this.pyoro43Sound.release();
            this.pyoro43Sound = null;
        }
        if (this.woodSound != null) {
            this.woodSound.release();
            this.woodSound = null;
        }
    }

    /**
     * Stores the fling velocity in screen pixels per second and restarts the five-second fade;
     * render applies it every frame.
     */
    @Override
    public boolean fling(float velocityX, float velocityY, int button) {
        flingTimer = FLING_DURATION;
        flingVelocityX = velocityX;
        flingVelocityY = velocityY;
        return false;
    }

    /**
     * Saves whenever the screen is hidden, as pause and resume also do.
     */
    @Override
    public void hide() {
        autoSave();
    }

    /**
     * Moves the camera against the drag in x and with it in y, because screen y grows downward
     * while world y grows upward; scaling by zoom keeps the map under the finger, so a 10-pixel
     * drag right at zoom 2 moves the camera 20 units left.
     */
    @Override
    public boolean pan(float x, float y, float deltaX, float deltaY) {
        float zoom = worldCamera.zoom;
        worldCamera.translate(-deltaX * zoom, deltaY * zoom, 0.0f);
        return false;
    }

    @Override
    public void pause() {
        autoSave();
    }

    /**
     * Each frame clamps the camera, clears, acts and draws the world then the UI, runs the timers
     * and fling inertia, handles the reward signal and checks progress, in that order.
     */
    @Override
    public void render(float delta) {
        // Clamping before drawing means a pan or fling from the previous frame never shows area
        // outside the map.
        clampCamera();
        Gdx.gl.glClearColor(0.1f, 0.1f, 0.1f, 1.0f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        worldStage.act(delta);
        // Each stage applies its own viewport before drawing because the two stages use different
        // cameras.
        worldStage.getViewport().apply();
        worldStage.draw();
        uiStage.act(delta);
        uiStage.getViewport().apply();
        uiStage.draw();
        elapsedTime += delta;
        // The time reward counts down in real seconds and stops once it is no longer above zero,
        // so it can end slightly negative, such as 0.01 - 0.016 = -0.006.
        if (this.gameData.getTimeReward() > 0.0f) {
            this.gameData.addTimeReward(-delta);
        }
        autoSaveTimer -= delta;
        // A save happens when the timer drops below zero, then the timer restarts at 30, so saves
        // fall about every 30 seconds.
        if (autoSaveTimer < 0.0f) {
            autoSave();
            autoSaveTimer = AUTO_SAVE_INTERVAL;
        }
        // Fling inertia fades out over the fling duration
        if (flingTimer > 0.0f) {
            // fade falls linearly from 1 to 0; with 2.5 of 5 seconds left it is 0.5, so a 400 px/s
            // fling moves the camera 200 units per second at zoom 1.
            float fade = flingTimer / FLING_DURATION;
            Camera camera = worldStage.getCamera();
            float zoom = worldCamera.zoom;
            camera.translate(-flingVelocityX * fade * delta * zoom, flingVelocityY * fade * delta * zoom, 0.0f);
            flingTimer -= delta;
            // Zeroing the velocities at the end leaves no motion behind for the next fling.
            if (flingTimer <= 0.0f) {
                flingVelocityX = 0.0f;
                flingVelocityY = 0.0f;
            }
        }
        // flags[0] works as a one-shot signal: when it is set and callbacks[3] exists, the pending
        // action runs once and the flag is cleared.
        if (this.callbacks[3] != null && this.flags[0]) {
            // The 30 seconds granted here match the number shown by showTimeRewardConfirmDialog.
            if (this.pendingMenuAction == ACTION_TIME_REWARD) {
                this.callbacks[5].invoke();
                this.gameData.setTimeReward(30.0f);
            } else if (this.pendingMenuAction == ACTION_SHOW_MESSAGE) {
                this.callbacks[4].invoke();
                showHelpMenu();
            }
            this.flags[0] = false;
        }
        // checkProgress runs every frame, so milestones respond soon after the ant count changes.
        checkProgress();
        // Play time grows by each frame's delta, menus open or not.
        this.gameData.addTimePlay(delta);
    }

    @Override
    public void resize(int width, int height) {
        // centerCamera is false for the world camera because this class positions it itself
        // through clampCamera and the saved position; the UI camera is recentered.
        this.worldStage.getViewport().update(width, height, false);
        this.uiStage.getViewport().update(width, height, true);
    }

    @Override
    public void resume() {
        autoSave();
    }

    /**
     * A new touch stops fling inertia by zeroing the velocities; flingTimer keeps running down but
     * now moves the camera by zero.
     */
    @Override
    public boolean touchDown(float f, float f2, int i, int i2) {
        flingVelocityX = 0.0f;
        flingVelocityY = 0.0f;
        return false;
    }

    /**
     * Grasshopper foods all have 15 health and codes 20 to 24; brown is 21.
     */
    final Enemy createGrasshopperBrownFood() {
        Enemy enemy = new Enemy(grasshopperBrownDeadFrames);
        enemy.setDamage(21);
        enemy.setMaxHealth(15);
        return enemy;
    }

    final Enemy createGrasshopperPinkFood() {
        Enemy enemy = new Enemy(grasshopperPinkDeadFrames);
        enemy.setDamage(22);
        enemy.setMaxHealth(15);
        return enemy;
    }

    /**
     * Monster corpses take their size from the first dead frame. The small insect foods keep the
     * Enemy default size. The value passed to setDamage() must match the code restoreState maps back to
     * this factory.
     */
    final Enemy createHornetFood() {
        Enemy enemy = new Enemy(hornetDeadFrames);
        enemy.setDamage(51);
        enemy.setSize(hornetDeadFrames[0].getRegionWidth(), hornetDeadFrames[0].getRegionHeight());
        // Corpse health rises with the monster: spider 20, hornet 30, mantis 40, giant spider 50.
        enemy.setMaxHealth(30);
        return enemy;
    }

    final Enemy createMantisFood() {
        Enemy enemy = new Enemy(mantisDeadFrames);
        enemy.setDamage(52);
        enemy.setSize(mantisDeadFrames[0].getRegionWidth(), mantisDeadFrames[0].getRegionHeight());
        enemy.setMaxHealth(40);
        return enemy;
    }

    final Enemy createSpiderFood() {
        Enemy enemy = new Enemy(spiderDeadFrames);
        enemy.setDamage(50);
        enemy.setSize(spiderDeadFrames[0].getRegionWidth(), spiderDeadFrames[0].getRegionHeight());
        enemy.setMaxHealth(20);
        return enemy;
    }

    /**
     * Tehu foods all have 4 health and codes 2 to 11, in the order restoreState lists them.
     */
    final Enemy createTehuBlueFood() {
        Enemy enemy = new Enemy(tehuBlueDeadFrames);
        enemy.setDamage(3);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuBrownFood() {
        Enemy enemy = new Enemy(tehuBrownDeadFrames);
        enemy.setDamage(7);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuGreenFood() {
        Enemy enemy = new Enemy(tehuGreenDeadFrames);
        enemy.setDamage(5);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuPinkFood() {
        Enemy enemy = new Enemy(tehuPinkDeadFrames);
        enemy.setDamage(4);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuPurpleFood() {
        Enemy enemy = new Enemy(tehuPurpleDeadFrames);
        enemy.setDamage(8);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuRedFood() {
        Enemy enemy = new Enemy(tehuRedDeadFrames);
        enemy.setDamage(6);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuWhiteFood() {
        Enemy enemy = new Enemy(tehuWhiteDeadFrames);
        enemy.setDamage(9);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuWhite2Food() {
        Enemy enemy = new Enemy(tehuWhite2DeadFrames);
        enemy.setDamage(11);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuYellowFood() {
        Enemy enemy = new Enemy(tehuYellowDeadFrames);
        enemy.setDamage(2);
        enemy.setMaxHealth(4);
        return enemy;
    }

    final Enemy createTehuYellow2Food() {
        Enemy enemy = new Enemy(tehuYellow2DeadFrames);
        enemy.setDamage(10);
        enemy.setMaxHealth(4);
        return enemy;
    }

    /**
     * Dragonfly foods all have 8 health and codes 12 to 19.
     */
    final Enemy createTonboBlackFood() {
        Enemy enemy = new Enemy(tonboBlackDeadFrames);
        enemy.setDamage(16);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboBlueFood() {
        Enemy enemy = new Enemy(tonboBlueDeadFrames);
        enemy.setDamage(13);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboGreenFood() {
        Enemy enemy = new Enemy(tonboGreenDeadFrames);
        enemy.setDamage(17);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboPurpleFood() {
        Enemy enemy = new Enemy(tonboPurpleDeadFrames);
        enemy.setDamage(15);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboFood() {
        Enemy enemy = new Enemy(tonboDeadFrames);
        enemy.setDamage(12);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboRed2Food() {
        Enemy enemy = new Enemy(tonboRed2DeadFrames);
        enemy.setDamage(18);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboYellowFood() {
        Enemy enemy = new Enemy(tonboYellowDeadFrames);
        enemy.setDamage(14);
        enemy.setMaxHealth(8);
        return enemy;
    }

    final Enemy createTonboYellow2Food() {
        Enemy enemy = new Enemy(tonboYellow2DeadFrames);
        enemy.setDamage(19);
        enemy.setMaxHealth(8);
        return enemy;
    }

    /**
     * The strongest monster here: 150 health, attack 200 and hit limit 4, against 50, 20 and 1 for
     * the spider.
     */
    private Monster createGiantSpiderMonster() {
        // Giant spider GiantSpiderMonster, spider SpiderMonster, hornet HornetMonster, and
        // the mantis MantisMonster. The last constructor arguments hand each one the ant list and
        // the battle hit effect.
        Monster monster = new GiantSpiderMonster(this, 96, 96, 96, 96, giantSpiderUpMoveAnim, giantSpiderSideMoveAnim, giantSpiderUpAtkAnim, giantSpiderSideAtkAnim, giantSpiderDeathAnim, this.ants, this.battleHitEffect, this.gameData);
        monster.setModeTwo();
        monster.setScore(4);
        monster.setHitLimit(4);
        monster.setMaxHealth(150);
        monster.setAttackPower(200);
        return monster;
    }

    /**
     * Carrier sized 96 square like the giant spider it brings, with its beam on as the spider
     * carrier has.
     */
    private BeamActor createGiantSpiderFlyer() {
        BeamActor carrier = new BeamActor(this.giantSpiderFlyAnim, this.shapeRenderer);
        carrier.setSize(96.0f, 96.0f);
        carrier.setBeamOn(true);
        return carrier;
    }

    /**
     * A plain Unit with the grass region and markGrass; countGrass counts buildings whose isGrass
     * is true.
     */
    private Unit createGrassBuilding() {
        Unit unit = new Unit(grassRegion);
        unit.markGrass();
        return unit;
    }

    /**
     * Static forwarders such as this one call the instance helper on the screen they are given.
     */
    static void addAntTo(GameScreen2 gameScreen2, WanderingActor ant) {
        gameScreen2.addAnt(ant);
    }

    /**
     * The home is an AutoAntSpawner and the only building here given a bar on overlayLayer.
     */
    private Unit createHomeBuilding() {
        Unit homeBuilding = new AutoAntSpawner(this, homeRegion);
        homeBuilding.markHome();
        homeBuilding.attachBar(shapeRenderer, overlayLayer, gameData);
        return homeBuilding;
    }

    /**
     * Hornet: 80 health, attack 50, hit limit 2.
     */
    private Monster createHornetMonster() {
        Monster monster = new HornetMonster(this, 80, 72, 80, 72, hornetUpMoveAnim, hornetSideMoveAnim, hornetUpAtkAnim, hornetSideAtkAnim, hornetDeathAnim, this.ants, this.battleHitEffect, this.gameData);
        monster.setModeThree();
        monster.setScore(4);
        monster.setHitLimit(2);
        monster.setMaxHealth(80);
        monster.setAttackPower(50);
        return monster;
    }

    /**
     * The hornet and mantis carriers never call setBeamOn; only the spider and giant spider
     * carriers turn the beam on.
     */
    private BeamActor createHornetFlyer() {
        BeamActor carrier = new BeamActor(this.hornetFlyAnim, this.shapeRenderer);
        carrier.setSize(80.0f, 72.0f);
        return carrier;
    }

    /**
     * Worker ants search the foods list; each starts paused with 4 health, kind 0, a sight range
     * of 300 and 2 wait ticks.
     */
    final WanderingActor createWorkerAnt() {
        TargetSeekerActor workerAnt = new TargetSeekerActor(this, this.foods, this.damageSound);
        workerAnt.setSize(20.0f, 20.0f);
        workerAnt.setPaused(true);
        workerAnt.setAnimations(this.antUpMoveAnim, this.antSideMoveAnim, this.antUpFoodAnim, this.antSideFoodAnim);
        workerAnt.setInitialHealth(4);
        workerAnt.setKind(0);
        workerAnt.setSightRange(300);
        workerAnt.setWaitTicks(2);
        return workerAnt;
    }

    /**
     * One roll per 100 ants; for example 250 ants give two rolls.
     */
    final void spawnSpiders(int i, int i2) {
        spawnSpidersAtRate(i, i2, 100.0f);
    }

    /**
     * Mantis: 100 health, attack 100, hit limit 3.
     */
    private Monster createMantisMonster() {
        Monster monster = new MantisMonster(this, 146, 94, 98, 136, mantisUpMoveAnim, mantisSideMoveAnim, mantisUpAtkAnim, mantisSideAtkAnim, mantisDeathAnim, this.ants, this.battleHitEffect, this.gameData);
        monster.setModeOne();
        monster.setScore(4);
        monster.setHitLimit(3);
        monster.setMaxHealth(100);
        monster.setAttackPower(100);
        return monster;
    }

    /**
     * The first flower is free and each one after adds 10, so with 3 flowers the next costs 30.
     */
    final int flowerCost() {
        return countFlowers() * 10 + 0;
    }

    private BeamActor createMantisFlyer() {
        BeamActor carrier = new BeamActor(this.mantisFlyAnim, this.shapeRenderer);
        carrier.setSize(146.0f, 94.0f);
        return carrier;
    }

    /**
     * Grass starts at 100 and adds 50 each, so with 2 grass the next costs 200.
     */
    final int grassCost() {
        return countGrass() * 50 + 100;
    }

    private Unit createPondBuilding() {
        Unit unit = new Unit(pondRegion);
        unit.markPond();
        return unit;
    }

    /**
     * Ponds start at 50 and add 20 each, so with 3 ponds the next costs 110.
     */
    final int pondCost() {
        return countPonds() * 20 + 50;
    }

    private Monster createSpiderMonster() {
        Monster monster = new SpiderMonster(this, 48, 48, 48, 48, spiderUpAnim, spiderSideAnim, spiderAtkUpAnim, spiderAtkSideAnim, spiderDeathUpAnim, this.ants, this.battleHitEffect, this.gameData);
        monster.setModeZero();
        monster.setScore(4);
        monster.setHitLimit(1);
        monster.setMaxHealth(50);
        monster.setAttackPower(20);
        return monster;
    }

    /**
     * Trees start at 200 and add 100 each, so with 1 tree the next costs 300.
     */
    final int treeCost() {
        return countTrees() * 100 + 200;
    }

    private BeamActor createSpiderFlyer() {
        BeamActor carrier = new BeamActor(this.spiderFlyAnim, this.shapeRenderer);
        carrier.setSize(48.0f, 48.0f);
        carrier.setBeamOn(true);
        return carrier;
    }

    /**
     * Each count scans buildings on every call, so costs and caps follow the current list.
     */
    final int countCannons() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isCannon()) {
                count++;
            }
        }
        return count;
    }

    private Unit createTreeBuilding() {
        Unit unit = new Unit(treeRegion);
        unit.markTree();
        return unit;
    }

    final int countColonies() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isColony()) {
                count++;
            }
        }
        return count;
    }

    // Keeps the camera inside the map, or centred when the map is smaller than the view.
    private void clampCamera() {
        float viewWidth = this.worldCamera.viewportWidth * this.worldCamera.zoom;
        float viewHeight = this.worldCamera.viewportHeight * this.worldCamera.zoom;
        // View and map sizes are both scaled by zoom, so the comparison does not depend on zoom; a
        // 480-wide view over 13 tiles, 624, clamps x between 240 and 384 at zoom 1.
        float mapWidth = (this.mapCols * 48) * this.worldCamera.zoom;
        float mapHeight = (this.mapRows * 48) * this.worldCamera.zoom;
        if (viewWidth < mapWidth) {
            this.worldCamera.position.x = MathUtils.clamp(this.worldCamera.position.x, viewWidth / 2.0f,
                    mapWidth - (viewWidth / 2.0f));
        } else {
            // When the view is at least as wide as the map, both bounds equal half the map,
            // pinning x to the centre: 10 columns give 240.
            this.worldCamera.position.x = MathUtils.clamp(this.worldCamera.position.x, mapWidth / 2.0f,
                    mapWidth - (mapWidth / 2.0f));
        }
        // Height follows the same rule; 15 rows, 720, under an 800-high view pin y at 360.
        if (viewHeight < mapHeight) {
            this.worldCamera.position.y = MathUtils.clamp(this.worldCamera.position.y, viewHeight / 2.0f,
                    mapHeight - (viewHeight / 2.0f));
        } else {
            this.worldCamera.position.y = MathUtils.clamp(this.worldCamera.position.y, mapHeight / 2.0f,
                    mapHeight - (mapHeight / 2.0f));
        }
        this.worldCamera.update();
    }

    final int countFlowers() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isFlower()) {
                count++;
            }
        }
        return count;
    }

    /**
     * MathUtils.random(int) includes its bound, so length - 1 can pick any track; otherwise the
     * saved music mode indexes MUSIC_TRACKS.
     */
    final void playBgm() {
        String str;
        if (this.gameData.isMusicRandom()) {
            str = GameUtil.MUSIC_TRACKS[MathUtils.random(GameUtil.MUSIC_TRACKS.length - 1)];
        } else {
            str = GameUtil.MUSIC_TRACKS[this.gameData.getMusicMode()];
        }
        // The first call creates the player; later calls load a new track into it.
        if (musicPlayer != null) {
            musicPlayer.loadTrack(str);
        } else {
            musicPlayer = new MusicPlayer(str, this.gameData);
        }
        musicPlayer.play();
    }

    final int countGrass() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isGrass()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the world into gameData, then passes gameData to SaveManager; called from dispose,
     * hide, pause, resume and render's timer.
     */
    final void autoSave() {
        saveState();
        SaveManager.save(gameData);
    }

    final int countPonds() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isPond()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Shows the attack description and progress as level over level count, so level 3 of 8 reads
     * 3/8, with the label 80 percent of the UI viewport wide.
     */
    final void showMapLevelDialog() {
        this.groundLayer.clearListeners();
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new CloseMapLevelDialogListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        TextLabel textLabel = new TextLabel(this.context.fontXLarge);
        textLabel.setText(this.strings.attackDesc + "\n\n" + this.gameData.getLvMap() + "/" + this.levelCatalog.getLevelCount());
        textLabel.setWrap(true);
        this.menuTable.add(textLabel).width(this.uiCamera.viewportWidth * 0.8f);
        this.menuTable.row();
        StartChoiceTable confirmMenuList = new StartChoiceTable(this, new String[]{this.strings.yes, this.strings.no}, this.context.fontMedium);
        this.menuTable.add(confirmMenuList);
    }

    final int countTrees() {
        int count = 0;
        for (int i = 0; i < buildings.size(); i++) {
            if (buildings.get(i).isTree()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Slots follow the build level: flower at 0, pond at 1, grass at 2, tree at 3, cannon at 4 and
     * colony at 5; colony is added before cannon, so at level 5 it is the fifth slot.
     */
    final void showBuildMenu() {
        this.groundLayer.clearListeners();
        this.rootTable.clear();
        this.menuTable.clear();
        this.menuTable.setTouchable(Touchable.enabled);
        this.menuTable.addListener(new ClosePanelOnClickListener(this));
        this.rootTable.add(this.menuTable).expand().fill();
        this.infoPanel.ensureBackground();
        this.menuTable.add(this.infoPanel).width(200.0f).top().left();
        this.menuTable.row();
        // The label starts empty and is handed to InfoSlotBar.
        TextLabel textLabel = new TextLabel(this.context.fontLarge);
        textLabel.setWrap(true);
        this.menuTable.add(textLabel).width(384.0f).pad(1.0f).center().uniform().expand();
        this.menuTable.row();
        SlotBar buttonPanel = new InfoSlotBar(this, this.context, this.dialogRegion, this.whiteTexture, this.blueTexture, this.shadeTexture, this.redShadeTexture, textLabel);
        if (this.gameData.getLvBuild() >= 0) {
            // Each slot gets two flags: whether exp covers the current cost, and whether the count
            // is under its cap, here 10 flowers.
            buttonPanel.addSlot(this.btnFlowerRegion, this.gameData.getExp() >= flowerCost(), countFlowers() < 10);
        }
        if (this.gameData.getLvBuild() >= 1) {
            buttonPanel.addSlot(this.btnPondRegion, this.gameData.getExp() >= pondCost(), countPonds() < 8);
        }
        if (this.gameData.getLvBuild() >= 2) {
            buttonPanel.addSlot(this.btnGrassRegion, this.gameData.getExp() >= grassCost(), countGrass() < 5);
        }
        if (this.gameData.getLvBuild() >= 3) {
            buttonPanel.addSlot(this.btnTreeRegion, this.gameData.getExp() >= treeCost(), countTrees() < 4);
        }
        if (this.gameData.getLvBuild() >= 5) {
            buttonPanel.addSlot(this.btnColonyRegion, this.gameData.getExp() >= colonyCost(), countColonies() < 10);
        }
        if (this.gameData.getLvBuild() >= 4) {
            buttonPanel.addSlot(this.btnCanonRegion, this.gameData.getExp() >= cannonCost(), countCannons() < 8);
        }
        this.menuTable.add(buttonPanel).top().uniform().expand();
    }

    private Unit createFlowerBuilding() {
        Unit unit = new Unit(flowerRegion);
        unit.markFlower();
        return unit;
    }

    /**
     * Each build method creates the building before the dialog opens and passes its cost, preview
     * type and unit to showBuildDialog.
     */
    final void buildCannon() {
        showBuildDialog(cannonCost(), 5, createCannonBuilding());
    }

    /**
     * Bee and fly foods have 2 health and codes 1 and 0.
     */
    final Enemy createBeeFood() {
        Enemy enemy = new Enemy(beeDeadFrames);
        enemy.setDamage(1);
        enemy.setMaxHealth(2);
        return enemy;
    }

    final void buildColony() {
        showBuildDialog(colonyCost(), 0, createColonyBuilding());
    }

    /**
     * Cicada foods have 20 health and codes 25 to 28.
     */
    final Enemy createCicadaFood() {
        Enemy enemy = new Enemy(cicadaDeadFrames);
        enemy.setDamage(25);
        enemy.setMaxHealth(20);
        return enemy;
    }

    final void buildFlower() {
        showBuildDialog(flowerCost(), 1, createFlowerBuilding());
    }

    final Enemy createCicadaBlueFood() {
        Enemy enemy = new Enemy(cicadaBlueDeadFrames);
        enemy.setDamage(28);
        enemy.setMaxHealth(20);
        return enemy;
    }

    final void buildGrass() {
        showBuildDialog(grassCost(), 2, createGrassBuilding());
    }

    final Enemy createCicadaPinkFood() {
        Enemy enemy = new Enemy(cicadaPinkDeadFrames);
        enemy.setDamage(27);
        enemy.setMaxHealth(20);
        return enemy;
    }

    final void buildPond() {
        showBuildDialog(pondCost(), 4, createPondBuilding());
    }

    final Enemy createCicadaWhiteFood() {
        Enemy enemy = new Enemy(cicadaWhiteDeadFrames);
        enemy.setDamage(26);
        enemy.setMaxHealth(20);
        return enemy;
    }

    final void buildTree() {
        showBuildDialog(treeCost(), 3, createTreeBuilding());
    }

    final Enemy createFlyFood() {
        Enemy enemy = new Enemy(flyDeadFrames);
        enemy.setDamage(0);
        enemy.setMaxHealth(2);
        return enemy;
    }

    /**
     * childrenOnly lets taps pass through rootTable's empty space while the label and button still
     * receive them.
     */
    private void showClearMenuPanel() {
        this.groundLayer.clearListeners();
        this.rootTable.setTouchable(Touchable.childrenOnly);
        this.rootTable.clear();
        BitmapFont bitmapFont = this.context.fontOutline;
        Color color = Color.WHITE;
        Label label = new Label(this.strings.gameComplete, new Label.LabelStyle(bitmapFont, color));
        label.setAlignment(Align.center);
        label.setWrap(true);
        this.rootTable.add(label).width(this.uiCamera.viewportWidth * 0.8f);
        this.rootTable.row();
        SkinnedButton skinnedButton = new SkinnedButton(this.strings.yes, this.context.fontHeader);
        skinnedButton.addListener(new UpgradeClickListener(this));
        this.rootTable.add(skinnedButton).minSize(64.0f).pad(48.0f);
    }

    final Enemy createGiantSpiderFood() {
        Enemy enemy = new Enemy(giantSpiderDeadFrames);
        enemy.setDamage(53);
        enemy.setSize(giantSpiderDeadFrames[0].getRegionWidth(), giantSpiderDeadFrames[0].getRegionHeight());
        enemy.setMaxHealth(50);
        return enemy;
    }

    final Enemy createGrasshopperFood() {
        Enemy enemy = new Enemy(grasshopperDeadFrames);
        enemy.setDamage(20);
        enemy.setMaxHealth(15);
        return enemy;
    }

    final Enemy createGrasshopperBlackFood() {
        Enemy enemy = new Enemy(grasshopperBlackDeadFrames);
        enemy.setDamage(23);
        enemy.setMaxHealth(15);
        return enemy;
    }

    final Enemy createGrasshopperBlueFood() {
        Enemy enemy = new Enemy(grasshopperBlueDeadFrames);
        enemy.setDamage(24);
        enemy.setMaxHealth(15);
        return enemy;
    }

    /**
     * One roll per 200 ants.
     */
    final void spawnHornets(int i, int i2) {
        spawnHornetsAtRate(i, i2, 200.0f);
    }

    // Ambient insects roaming over the whole map.
    private void spawnAmbientInsects(int cols, int rows) {
        // Each sprite gets 0, width, 0 and height from the map's pixel size, 624 and 720 for 13 by
        // 15 tiles.
        int width = cols * 48;
        int height = rows * 48;
        BeeSprite beeSprite = new BeeSprite(this, 0, width, 0, height, beeAnim);
        // Values step up by kind: bee and fly offset 2 with delays 2 to 8, tehu 1 with 10 to 30,
        // dragonflies 5 with 30 to 60, grasshoppers 3 with 40 to 80, cicadas 6 with 60 to 90.
        beeSprite.setOffset(2);
        beeSprite.setSize(16.0f, 16.0f);
        beeSprite.setDelays(2, 8);
        // addSprite puts each insect on overlayLayer, above the creatures.
        addSprite(beeSprite);
        FlySprite flySprite = new FlySprite(this, 0, width, 0, height, flyAnim);
        flySprite.setOffset(2);
        flySprite.setSize(24.0f, 24.0f);
        flySprite.setDelays(2, 8);
        addSprite(flySprite);
        TehuYellowSprite tehuYellowSprite = new TehuYellowSprite(this, 0, width, 0, height, tehuYellowAnim);
        tehuYellowSprite.setOffset(1);
        tehuYellowSprite.setSize(48.0f, 48.0f);
        tehuYellowSprite.setDelays(10, 30);
        addSprite(tehuYellowSprite);
        TehuBlueSprite tehuBlueSprite = new TehuBlueSprite(this, 0, width, 0, height, tehuBlueAnim);
        tehuBlueSprite.setOffset(1);
        tehuBlueSprite.setSize(48.0f, 48.0f);
        tehuBlueSprite.setDelays(10, 30);
        addSprite(tehuBlueSprite);
        TehuPinkSprite tehuPinkSprite = new TehuPinkSprite(this, 0, width, 0, height, tehuPinkAnim);
        tehuPinkSprite.setOffset(1);
        tehuPinkSprite.setSize(48.0f, 48.0f);
        tehuPinkSprite.setDelays(10, 30);
        addSprite(tehuPinkSprite);
        TehuGreenSprite tehuGreenSprite =
                new TehuGreenSprite(this, 0, width, 0, height, tehuGreenAnim);
        tehuGreenSprite.setOffset(1);
        tehuGreenSprite.setSize(48.0f, 48.0f);
        tehuGreenSprite.setDelays(10, 30);
        addSprite(tehuGreenSprite);
        TehuRedSprite tehuRedSprite = new TehuRedSprite(this, 0, width, 0, height, tehuRedAnim);
        tehuRedSprite.setOffset(1);
        tehuRedSprite.setSize(48.0f, 48.0f);
        tehuRedSprite.setDelays(10, 30);
        addSprite(tehuRedSprite);
        TehuBrownSprite tehuBrownSprite =
                new TehuBrownSprite(this, 0, width, 0, height, tehuBrownAnim);
        tehuBrownSprite.setOffset(1);
        tehuBrownSprite.setSize(48.0f, 48.0f);
        tehuBrownSprite.setDelays(10, 30);
        addSprite(tehuBrownSprite);
        TehuPurpleSprite tehuPurpleSprite =
                new TehuPurpleSprite(this, 0, width, 0, height, tehuPurpleAnim);
        tehuPurpleSprite.setOffset(1);
        tehuPurpleSprite.setSize(48.0f, 48.0f);
        tehuPurpleSprite.setDelays(10, 30);
        addSprite(tehuPurpleSprite);
        TehuWhiteSprite tehuWhiteSprite =
                new TehuWhiteSprite(this, 0, width, 0, height, tehuWhiteAnim);
        tehuWhiteSprite.setOffset(1);
        tehuWhiteSprite.setSize(48.0f, 48.0f);
        tehuWhiteSprite.setDelays(10, 30);
        addSprite(tehuWhiteSprite);
        TehuYellow2Sprite tehuYellow2Sprite = new TehuYellow2Sprite(this, 0, width, 0, height, tehuYellow2Anim);
        tehuYellow2Sprite.setOffset(1);
        tehuYellow2Sprite.setSize(48.0f, 48.0f);
        tehuYellow2Sprite.setDelays(10, 30);
        addSprite(tehuYellow2Sprite);
        TehuWhite2Sprite tehuWhite2Sprite = new TehuWhite2Sprite(this, 0, width, 0, height, tehuWhite2Anim);
        tehuWhite2Sprite.setOffset(1);
        tehuWhite2Sprite.setSize(48.0f, 48.0f);
        tehuWhite2Sprite.setDelays(10, 30);
        addSprite(tehuWhite2Sprite);
        TonboSprite tonboSprite = new TonboSprite(this, 0, width, 0, height, tonboAnim);
        tonboSprite.setOffset(5);
        tonboSprite.setSize(56.0f, 56.0f);
        tonboSprite.setDelays(30, 60);
        addSprite(tonboSprite);
        TonboBlueSprite tonboBlueSprite =
                new TonboBlueSprite(this, 0, width, 0, height, tonboBlueAnim);
        tonboBlueSprite.setOffset(5);
        tonboBlueSprite.setSize(56.0f, 56.0f);
        tonboBlueSprite.setDelays(30, 60);
        addSprite(tonboBlueSprite);
        TonboYellowSprite tonboYellowSprite =
                new TonboYellowSprite(this, 0, width, 0, height, tonboYellowAnim);
        tonboYellowSprite.setOffset(5);
        tonboYellowSprite.setSize(56.0f, 56.0f);
        tonboYellowSprite.setDelays(30, 60);
        addSprite(tonboYellowSprite);
        TonboPurpleSprite tonboPurpleSprite =
                new TonboPurpleSprite(this, 0, width, 0, height, tonboPurpleAnim);
        tonboPurpleSprite.setOffset(5);
        tonboPurpleSprite.setSize(56.0f, 56.0f);
        tonboPurpleSprite.setDelays(30, 60);
        addSprite(tonboPurpleSprite);
        TonboBlackSprite tonboBlackSprite =
                new TonboBlackSprite(this, 0, width, 0, height, tonboBlackAnim);
        tonboBlackSprite.setOffset(5);
        tonboBlackSprite.setSize(56.0f, 56.0f);
        tonboBlackSprite.setDelays(30, 60);
        addSprite(tonboBlackSprite);
        TonboGreenSprite tonboGreenSprite = new TonboGreenSprite(this, 0, width, 0, height, tonboGreenAnim);
        tonboGreenSprite.setOffset(5);
        tonboGreenSprite.setSize(56.0f, 56.0f);
        tonboGreenSprite.setDelays(30, 60);
        addSprite(tonboGreenSprite);
        TonboRed2Sprite tonboRed2Sprite = new TonboRed2Sprite(this, 0, width, 0, height, tonboRed2Anim);
        tonboRed2Sprite.setOffset(5);
        tonboRed2Sprite.setSize(56.0f, 56.0f);
        tonboRed2Sprite.setDelays(30, 60);
        addSprite(tonboRed2Sprite);
        TonboYellow2Sprite tonboYellow2Sprite = new TonboYellow2Sprite(this, 0, width, 0, height, tonboYellow2Anim);
        tonboYellow2Sprite.setOffset(5);
        tonboYellow2Sprite.setSize(56.0f, 56.0f);
        tonboYellow2Sprite.setDelays(30, 60);
        addSprite(tonboYellow2Sprite);
        // The plain grasshopper uses BouncingSprite while each colour variant has its own class.
        BouncingSprite grasshopperSprite = new BouncingSprite(this, 0, width, 0, height, grasshopperAnim);
        grasshopperSprite.setOffset(3);
        grasshopperSprite.setSize(98.0f, 50.0f);
        grasshopperSprite.setDelays(40, 80);
        addSprite(grasshopperSprite);
        GrasshopperBrownSprite grasshopperBrownSprite = new GrasshopperBrownSprite(this, 0, width, 0, height, grasshopperBrownAnim);
        grasshopperBrownSprite.setOffset(3);
        grasshopperBrownSprite.setSize(98.0f, 50.0f);
        grasshopperBrownSprite.setDelays(40, 80);
        addSprite(grasshopperBrownSprite);
        GrasshopperPinkSprite grasshopperPinkSprite = new GrasshopperPinkSprite(this, 0, width, 0, height, grasshopperPinkAnim);
        grasshopperPinkSprite.setOffset(3);
        grasshopperPinkSprite.setSize(98.0f, 50.0f);
        grasshopperPinkSprite.setDelays(40, 80);
        addSprite(grasshopperPinkSprite);
        GrasshopperBlackSprite grasshopperBlackSprite = new GrasshopperBlackSprite(this, 0, width, 0, height, grasshopperBlackAnim);
        grasshopperBlackSprite.setOffset(3);
        grasshopperBlackSprite.setSize(98.0f, 50.0f);
        grasshopperBlackSprite.setDelays(40, 80);
        addSprite(grasshopperBlackSprite);
        GrasshopperBlueSprite grasshopperBlueSprite = new GrasshopperBlueSprite(this, 0, width, 0, height, grasshopperBlueAnim);
        grasshopperBlueSprite.setOffset(3);
        grasshopperBlueSprite.setSize(98.0f, 50.0f);
        grasshopperBlueSprite.setDelays(40, 80);
        addSprite(grasshopperBlueSprite);
        CicadaSprite cicadaSprite = new CicadaSprite(this, 0, width, 0, height, cicadaAnim);
        cicadaSprite.setOffset(6);
        cicadaSprite.setSize(90.0f, 82.0f);
        cicadaSprite.setDelays(60, 90);
        addSprite(cicadaSprite);
        CicadaWhiteSprite cicadaWhiteSprite = new CicadaWhiteSprite(this, 0, width, 0, height, cicadaWhiteAnim);
        cicadaWhiteSprite.setOffset(6);
        cicadaWhiteSprite.setSize(90.0f, 82.0f);
        cicadaWhiteSprite.setDelays(60, 90);
        addSprite(cicadaWhiteSprite);
        CicadaPinkSprite cicadaPinkSprite = new CicadaPinkSprite(this, 0, width, 0, height, cicadaPinkAnim);
        cicadaPinkSprite.setOffset(6);
        cicadaPinkSprite.setSize(90.0f, 82.0f);
        cicadaPinkSprite.setDelays(60, 90);
        addSprite(cicadaPinkSprite);
        CicadaBlueSprite cicadaBlueSprite = new CicadaBlueSprite(this, 0, width, 0, height, cicadaBlueAnim);
        cicadaBlueSprite.setOffset(6);
        cicadaBlueSprite.setSize(90.0f, 82.0f);
        cicadaBlueSprite.setDelays(60, 90);
        addSprite(cicadaBlueSprite);
    }

    // One roll per full step of the ant count; later rolls are less likely to spawn.
    private void spawnSpidersAtRate(int i, int i2, float f) {
        // Whole rolls only: 250 ants at rate 100 give floor(2.5) = 2; roll 0 spawns when random(2)
        // is 0, one in three, and roll 1 one in four.
        int floor = MathUtils.floor(this.ants.size() / f);
        for (int i3 = 0; i3 < floor; i3++) {
            if (MathUtils.random(i3 + 2) == 0) {
                spawnFlyingUnit(createSpiderFlyer(), createSpiderMonster(), i, i2);
            }
        }
    }

    /**
     * Always 300, since the colony count is multiplied by zero.
     */
    final int colonyCost() {
        return countColonies() * 0 + 300;
    }

    static void placeBuildingOn(GameScreen2 gameScreen2, Unit unit, float x, float y) {
        gameScreen2.placeBuilding(unit, x, y);
    }

    /**
     * Same rolls as spawnSpidersAtRate, with the hornet carrier and monster.
     */
    private void spawnHornetsAtRate(int i, int i2, float f) {
        int floor = MathUtils.floor(this.ants.size() / f);
        for (int i3 = 0; i3 < floor; i3++) {
            if (MathUtils.random(i3 + 2) == 0) {
                spawnFlyingUnit(createHornetFlyer(), createHornetMonster(), i, i2);
            }
        }
    }

    /**
     * One roll per 500 ants, so under 500 ants no mantis spawns.
     */
    final void spawnMantises(int i, int i2) {
        spawnMantisesAtRate(i, i2, 500.0f);
    }

    static void placeEnemyOn(GameScreen2 gameScreen2, Monster monster, float x, float y) {
        gameScreen2.placeEnemy(monster, x, y);
    }

    /**
     * The cannon is a SeekerUnit given all cannon frames, the bullet region, overlayLayer, the
     * damage effect and the enemies list.
     */
    private Unit createCannonBuilding() {
        Unit seekerUnit = new SeekerUnit(cannonRegions, bulletRegion, overlayLayer, damageHitEffect, enemies);
        seekerUnit.markCannon();
        return seekerUnit;
    }

    /**
     * Cannons start at 200 and add 200 each, so with 2 cannons the next costs 600.
     */
    final int cannonCost() {
        return countCannons() * 200 + 200;
    }

    static void placeFoodOn(GameScreen2 gameScreen2, Enemy enemy, float x, float y) {
        gameScreen2.placeFood(enemy, x, y);
    }

    /**
     * The type goes to PlacePreviewListener, now the only listener on groundLayer, and the cost
     * and unit go to PurchaseClickListener on the yes button.
     */
    private void showBuildDialog(int cost, int type, Unit unit) {
        this.groundLayer.clearListeners();
        this.groundLayer.addListener(new PlacePreviewListener(this, type));
        this.rootTable.clear();
        TextLabel textLabel = new TextLabel(this.context.fontLarge);
        textLabel.setText(this.strings.buildDesc);
        textLabel.setWrap(true);
        this.rootTable.add(textLabel).width(384.0f).pad(1.0f).top().expand();
        this.rootTable.row();
        // ClearableTable holds the return and yes buttons side by side at the bottom left.
        Table buttonRow = new ClearableTable();
        this.rootTable.add(buttonRow).left().bottom();
        SkinnedButton skinnedButton = new SkinnedButton(this.strings.returnText, this.context.fontHeader);
        skinnedButton.addListener(new CancelPreviewListener(this));
        buttonRow.add(skinnedButton).minSize(64.0f).left().bottom().pad(1.0f);
        SkinnedButton skinnedButton2 = new SkinnedButton(this.strings.yes, this.context.fontHeader);
        skinnedButton2.addListener(new PurchaseClickListener(this, cost, unit));
        buttonRow.add(skinnedButton2).minSize(64.0f).left().bottom().pad(1.0f);
    }

    /**
     * Adds to the draw layer and to ants; ants.size() feeds the spawn rates, build levels, the
     * attack entry and the clear check.
     */
    void addAnt(WanderingActor wanderingActor) {
        antLayer.addActor(wanderingActor);
        ants.add(wanderingActor);
    }

    /**
     * Each call needs a fresh MoveToAction because one action cannot run on two actors. The food
     * is not put into foods here. AddItemTask runs after the one-second move.
     */
    final void moveFood(Enemy enemy, float f, float f2, float targetX, float targetY) {
        creatureLayer.addActor(enemy);
        enemy.setPosition(f, f2);
        moveAction = new MoveToAction();
        moveAction.setPosition(targetX, targetY);
        moveAction.setDuration(1.0f);
        enemy.addAction(Actions.sequence(this.moveAction, Actions.run(new AddItemTask(this, enemy))));
    }

    private void addSprite(AnimatedActor slidingSprite) {
        sprites.add(slidingSprite);
        overlayLayer.addActor(slidingSprite);
    }

    /**
     * One roll per 1000 ants.
     */
    final void spawnGiantSpiders(int i, int i2) {
        spawnGiantSpidersAtRate(i, i2, 1000.0f);
    }

    private void spawnGiantSpidersAtRate(int i, int i2, float f) {
        int floor = MathUtils.floor(this.ants.size() / f);
        for (int i3 = 0; i3 < floor; i3++) {
            if (MathUtils.random(i3 + 2) == 0) {
                spawnFlyingUnit(createGiantSpiderFlyer(), createGiantSpiderMonster(), i, i2);
            }
        }
    }

    // Flies the carrier down to a random spot on the map; the landing task then releases the monster.
    private void spawnFlyingUnit(BeamActor carrier, Monster monster, int cols, int rows) {
        // Landing x and y are whole pixels within the map minus the carrier size: for 624 pixels
        // and a 48-wide spider, x falls from 0 to 576.
        float landingX = (int) MathUtils.random((cols * 48) - carrier.getWidth());
        int mapHeight = rows * 48;
        float landingY = (int) MathUtils.random(mapHeight - carrier.getHeight());
        // The carrier starts over its landing column at the map height minus its own height, plus
        // half the gap between window and map: a 900-pixel window, a 720 map and a 48 spider give
        // 672 + 90 = 762.
        carrier.placeAt(landingX, mapHeight - carrier.getHeight() + (Gdx.graphics.getHeight() - mapHeight) / 2);
        MoveToAction action = new MoveToAction();
        action.setPosition(landingX, landingY);
        action.setDuration(4.0f);
        // The monster is only created as an object here. DelayedSpawnTask runs after the 4-second
        // descent, so the monster enters the world only if the carrier finishes its action.
        carrier.addAction(Actions.sequence(action, Actions.run(new DelayedSpawnTask(this, carrier, monster, landingX, landingY))));
        overlayLayer.addActor(carrier);
    }

    /**
     * Adds the monster to creatureLayer and to enemies, which each cannon receives and saveState
     * stores, then attaches its view to overlayLayer.
     */
    void placeEnemy(Monster monster, float f, float f2) {
        creatureLayer.addActor(monster);
        enemies.add(monster);
        monster.setPosition(f, f2);
        monster.attachView(shapeRenderer, overlayLayer);
    }

    /**
     * Food is added to the draw layer and to foods, which TargetSeekerActor and saveState both read.
     */
    void placeFood(Enemy enemy, float f, float f2) {
        creatureLayer.addActor(enemy);
        enemy.setPosition(f, f2);
        foods.add(enemy);
    }

    /**
     * Takes tile coordinates and is used only for the first home; placeBuilding takes pixels.
     */
    private void placeBuildingAt(Unit unit, int col, int row) {
        unit.setTilePosition(col, row);
        buildings.add(unit);
        buildingLayer.addActor(unit);
    }

    void placeBuilding(Unit unit, float x, float y) {
        unit.setPixelPosition(x, y);
        buildings.add(unit);
        buildingLayer.addActor(unit);
    }

    private void checkProgress() {
        // The clear panel appears only once per save, because clearFlag is set first. It also
        // needs the last map level and the ant count that GameUtil.computeAntCap derives from
        // the buildings.
        if (!this.gameData.isClearFlag() && this.ants.size() >= GameUtil.computeAntCap(this.buildings) && this.gameData.getLvMap() >= this.levelCatalog.getLevelCount()) {
            this.gameData.setClearFlag(true);
            showClearMenuPanel();
        }
        int size = this.ants.size();
        // The else chain grants one build level per frame: a fresh save with 450 ants climbs from
        // 0 to 5 over five frames. Levels only rise here.
        if (size >= 50 && this.gameData.getLvBuild() < 1) {
            this.gameData.setLvBuild(1);
        } else if (size >= 100 && this.gameData.getLvBuild() < 2) {
            this.gameData.setLvBuild(2);
        } else if (size >= 200 && this.gameData.getLvBuild() < 3) {
            this.gameData.setLvBuild(3);
        } else if (size >= 300 && this.gameData.getLvBuild() < 4) {
            this.gameData.setLvBuild(4);
        } else if (size >= 400 && this.gameData.getLvBuild() < 5) {
            this.gameData.setLvBuild(5);
        }
    }

    private void spawnMantisesAtRate(int i, int i2, float f) {
        int floor = MathUtils.floor(this.ants.size() / f);
        for (int i3 = 0; i3 < floor; i3++) {
            if (MathUtils.random(i3 + 2) == 0) {
                spawnFlyingUnit(createMantisFlyer(), createMantisMonster(), i, i2);
            }
        }
    }

    private Unit createColonyBuilding() {
        Unit unit = new Unit(colonyRegion);
        unit.markColony();
        return unit;
    }

    /**
     * These gestures do nothing and return false.
     */
    @Override
    public boolean longPress(float f, float f2) {
        return false;
    }

    @Override
    public boolean panStop(float x, float y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean pinch(Vector2 vector2, Vector2 vector22, Vector2 vector23, Vector2 vector24) {
        return false;
    }

    @Override
    public void pinchStop() {
    }

    /**
     * Empty; setup and input happen in the constructor.
     */
    @Override
    public void show() {
    }

    @Override
    public boolean tap(float f, float f2, int i, int i2) {
        return false;
    }

    @Override
    public boolean zoom(float f, float f2) {
        return false;
    }
}
