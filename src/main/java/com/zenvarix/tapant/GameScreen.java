/*
 * Builds and runs a screen with a title label. A world stage holds a 10-by-15 grid of 48-pixel
 * tiles with a home tile, randomly placed scenery, five ants, one random enemy and a hand cursor,
 * and a separate UI stage holds a menu dialog. The constructor loads the atlas, lays out nested
 * groups whose z-order fixes the draw layering, and fills them; render then acts and draws the
 * world stage before the UI stage each frame. The state field picks the dialog's contents, and
 * rebuildDialog rebuilds them from scratch with one of seven builders. One delayed callback can be
 * queued with scheduleAction, and render fires it once enough frame time has built up. The
 * callbacks and callbackFlags arrays are shared with the caller: render consumes flag 0, and the
 * settings menu reads which callbacks are present.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * All fields are filled in the constructor; show, hide, pause and resume do nothing, so none of
 * that setup runs again when the screen is shown.
 */
public class GameScreen implements Screen {
   private TextureAtlas atlas;
   private TextureRegion handRegion;
   private TextureRegion hitRegion;
   private TextureRegion homeRegion;
   private TextureRegion colonyRegion;
   private TextureRegion treeRegion;
   private TextureRegion flowerRegion;
   private TextureRegion grassRegion;
   private TextureRegion pondRegion;
   private TextureRegion[] mapRegions;
   private TextureRegion[] tehuYellowDeadFrames;
   private TextureRegion[] tehuBlueDeadFrames;
   private TextureRegion[] tehuPinkDeadFrames;
   private TextureRegion[] beeDeadFrames;
   private TextureRegion[] flyDeadFrames;
   private TextureRegion[] spiderDeadFrames;
   Animation tehuYellowAnim;
   Animation tehuBlueAnim;
   Animation tehuPinkAnim;
   private Animation beeAnim;
   private Animation flyAnim;
   private Animation spiderFlyAnim;
   private Animation spiderUpAnim;
   private Animation spiderSideAnim;
   private Animation spiderDeathUpAnim;
   private Animation spiderAtkUpAnim;
   private Animation spiderAtkSideAnim;
   private Animation antSideMoveAnim;
   private Animation antUpMoveAnim;
   /**
    * Callback queued by scheduleAction; render runs it once actionTimer reaches actionDelay while
    * actionPending is set.
    */
   Callback2 pendingCallback;
   private Animation antSideFoodAnim;
   /**
    * Seconds of frame time that render adds up while actionPending is true; set back to 0 when the
    * pending callback fires.
    */
   float actionTimer;
   private Animation antUpFoodAnim;
   /**
    * Delay in seconds before the pending callback runs; resetTimer zeroes it so that the next
    * render frame fires the callback.
    */
   float actionDelay;
   boolean actionPending;
   final int baseIndex = 0;
   final int firstIndex = 0;
   final int secondIndex = 1;
   final int thirdIndex = 2;
   final int fourthIndex = 3;
   final int fifthIndex = 4;
   final int sixthIndex = 5;
   final int seventhIndex = 6;
   final int panelWidth = 288;
   final int panelMargin = 10;
   MainGame game;
   GameData gameData;
   /**
    * Held by reference, not copied, so render's write to callbackFlags[0] is seen by whoever
    * passed the arrays in; render reads index 4 and addSettingsMenu reads indexes 1 to 4.
    */
   Callback[] callbacks;
   /**
    * Flag 0 triggers the one-time callbacks[4] call in render, which clears it; flag 1 picks
    * between the removeAd and loading labels in the settings menu.
    */
   private boolean[] callbackFlags;
   private Skin skin;
   LocalizedStrings text;
   /**
    * Passed to every ant from createAnt, so all ants share this one list.
    */
   ArrayList<Enemy> foods;
   ArrayList<AnimatedActor> enemies;
   /**
    * Filled through addAnt and handed to each spider from createSpider.
    */
   ArrayList<WanderingActor> antActors;
   ArrayList<Monster> spiders;
   /**
    * Tiles in insertion order; index 0 is the home tile, which the ant spawn loop reads, and
    * placeTile scans the whole list to find taken cells.
    */
   ArrayList<Unit> tiles;
   /**
    * Grid size in 48-pixel cells, set in the constructor to 15 rows by 10 columns, which gives a
    * 480 by 720 map.
    */
   int mapRows;
   int mapCols;
   OrthographicCamera worldCamera;
   Stage gameStage;
   OrthographicCamera uiCamera;
   Stage uiStage;
   SoundEffect damageSound;
   Group backgroundGroup;
   Group mapGroup;
   Group tileGroup;
   Table messageTable;
   Group antGroup;
   Group enemyGroup;
   Group effectGroup;
   Table dialogTable;
   float elapsedTime;
   ParticleTrail hitTrail;
   private Image handCursor;
   int state;

   /**
    * Order matters here: loadAssets must run before the map loops read mapRegions[0], the home
    * tile must be added before the scenery so it stays tiles.get(0), and the dialog table must
    * exist before rebuildDialog fills it.
    */
   public GameScreen(MainGame game, GameData gameData, Callback[] callbacks, boolean[] callbackFlags) {
      this.game = game;
      this.gameData = gameData;
      this.callbacks = callbacks;
      this.callbackFlags = callbackFlags;
      this.skin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
      this.text = new LocalizedStrings(this.game.langCode, this.game.countryCode);
      this.foods = new ArrayList();
      this.enemies = new ArrayList();
      this.antActors = new ArrayList();
      this.spiders = new ArrayList();
      this.tiles = new ArrayList();
      this.loadAssets();
      Gdx.graphics.getWidth();
      Gdx.graphics.getHeight();
      this.mapRows = 15;
      this.mapCols = 10;
      // Both stages use a 480 by 800 virtual size with ExtendViewport, which widens the visible
      // area instead of stretching when the aspect ratio differs.
      this.worldCamera = new OrthographicCamera(480.0F, 800.0F);
      this.worldCamera.setToOrtho(false, 480.0F, 800.0F);
      this.gameStage = new Stage(new ExtendViewport(480.0F, 800.0F, this.worldCamera));
      // Centers the world camera on the map: 10 * 48 / 2 = 240 and 15 * 48 / 2 = 360.
      this.gameStage.getCamera().position.x = (float)(this.mapCols * 48 / 2);
      this.gameStage.getCamera().position.y = (float)(this.mapRows * 48 / 2);
      this.gameStage.getCamera().update();
      this.uiCamera = new OrthographicCamera(480.0F, 800.0F);
      this.uiStage = new Stage(new ExtendViewport(480.0F, 800.0F, this.uiCamera));
      this.damageSound = new SoundEffect("damage.wav", this.gameData);
      this.backgroundGroup = new Group();
      // The background reaches 10 cells past each map edge: it starts at -480 and spans (10 + 20)
      // * 48 = 1440 by (15 + 20) * 48 = 1680, so it covers the area around the map when the
      // viewport is widened.
      this.backgroundGroup.setBounds(-480.0F, -480.0F, (float)((this.mapCols + 20) * 48), (float)((this.mapRows + 20) * 48));
      this.mapGroup = new Group();
      this.mapGroup.setBounds(0.0F, 0.0F, (float)(this.mapCols * 48), (float)(this.mapRows * 48));
      this.tileGroup = new Group();
      this.tileGroup.setBounds(0.0F, 0.0F, (float)(this.mapCols * 48), (float)(this.mapRows * 48));
      this.messageTable = new Table();
      this.messageTable.setFillParent(true);
      this.antGroup = new Group();
      this.antGroup.setBounds(0.0F, 0.0F, (float)(this.mapCols * 48), (float)(this.mapRows * 48));
      this.enemyGroup = new Group();
      this.enemyGroup.setBounds(0.0F, 0.0F, (float)(this.mapCols * 48), (float)(this.mapRows * 48));
      this.effectGroup = new Group();
      this.effectGroup.setBounds(0.0F, 0.0F, (float)(this.mapCols * 48), (float)(this.mapRows * 48));
      this.gameStage.addActor(this.backgroundGroup);
      this.gameStage.addActor(this.mapGroup);
      this.mapGroup.addActor(this.tileGroup);
      this.mapGroup.addActor(this.messageTable);
      this.mapGroup.addActor(this.antGroup);
      this.mapGroup.addActor(this.enemyGroup);
      this.mapGroup.addActor(this.effectGroup);
      // Layering inside mapGroup, from the bottom up: tiles, the title message, ants, enemies,
      // effects.
      this.tileGroup.setZIndex(0);
      this.messageTable.setZIndex(1);
      this.antGroup.setZIndex(2);
      this.enemyGroup.setZIndex(4);
      this.effectGroup.setZIndex(5);
      this.dialogTable = new Table();
      this.dialogTable.setFillParent(true);
      this.uiStage.addActor(this.dialogTable);

      int row;
      int col;
      TextureRegion region;
      Actor img;
      // Fills the background with the first map region, 30 by 35 images placed relative to the
      // group's -480 origin.
      for(row = 0; row < this.mapRows + 20; ++row) {
         for(col = 0; col < this.mapCols + 20; ++col) {
            region = this.mapRegions[0];
            img = new Image(region);
            img.setBounds((float)(col * 48), (float)(row * 48), 48.0F, 48.0F);
            this.backgroundGroup.addActor(img);
         }
      }

      // One floor image per map cell, 150 in all, under the tiles that are added next.
      for(row = 0; row < this.mapRows; ++row) {
         for(col = 0; col < this.mapCols; ++col) {
            region = this.mapRegions[0];
            img = new Image(region);
            img.setBounds((float)(col * 48), (float)(row * 48), 48.0F, 48.0F);
            this.tileGroup.addActor(img);
         }
      }

      // The home tile goes in first, at column 5, row 5, so the random placements below avoid its
      // cell and it stays at index 0 of tiles.
      Unit base = new TimedSpawner(this, this.homeRegion);
      base.markHome();
      this.addTile(base, 5, 5);

      // Adds up to 50 scenery tiles (18 + 14 + 10 + 8) among the 149 free cells; placeTile skips a
      // tile without notice if all 500 of its random tries land on taken cells.
      for(row = 0; row < 18; ++row) {
         this.placeTile(this.flowerRegion);
      }

      for(row = 0; row < 14; ++row) {
         this.placeTile(this.pondRegion);
      }

      for(row = 0; row < 10; ++row) {
         this.placeTile(this.grassRegion);
      }

      for(row = 0; row < 8; ++row) {
         this.placeTile(this.treeRegion);
      }

      // Five ants centered on the home tile; align 1 means center in libGDX, so getX(1) and
      // getY(1) give the tile's center point.
      for(row = 0; row < 5; ++row) {
         WanderingActor ant = this.createAnt();
         this.addAnt(ant);
         ant.setPosition(((Unit)this.tiles.get(0)).getX(1), ((Unit)this.tiles.get(0)).getY(1), 1);
      }

      // The UI stage is registered first, so dialog widgets receive touches before the world stage
      // does.
      InputMultiplexer multiplexer = new InputMultiplexer();
      multiplexer.addProcessor(this.uiStage);
      multiplexer.addProcessor(this.gameStage);
      Gdx.input.setInputProcessor(multiplexer);
      this.spawnEnemy(this.mapCols, this.mapRows);
      this.elapsedTime = 0.0F;
      // The trail and the hand cursor share effectGroup, with the trail drawn below the cursor;
      // the cursor starts at the map center, (240, 360).
      this.hitTrail = new ParticleTrail(this.hitRegion);
      this.effectGroup.addActor(this.hitTrail);
      this.handCursor = new TargetSeeker(this, this.handRegion);
      this.handCursor.setPosition((float)(this.mapCols * 48 / 2), (float)(this.mapRows * 48 / 2), 1);
      this.handCursor.setSize(48.0F, 48.0F);
      this.effectGroup.addActor(this.handCursor);
      this.hitTrail.setZIndex(0);
      this.handCursor.setZIndex(1);
      // Added to the stage so that it acts every frame through gameStage.act.
      TitleSpiderSpawnTimer timer = new TitleSpiderSpawnTimer(this);
      this.gameStage.addActor(timer);
      // The title label wraps within 480 pixels and is centered; the empty expanding row below it
      // pushes it into the upper half of the message table.
      Label.LabelStyle labelStyle = new Label.LabelStyle(this.game.fontBold, Color.WHITE);
      Label titleLabel = new Label(this.text.title, labelStyle);
      titleLabel.setAlignment(1);
      titleLabel.setWrap(true);
      this.messageTable.add(titleLabel).width(480.0F).expand();
      this.messageTable.row();
      this.messageTable.add().expand();
      // Start with the option menu.
      this.state = 0;
      this.rebuildDialog();
   }

   /**
    * Null checks, together with nulling each field, make a second dispose call do nothing.
    */
   @Override
   public void dispose() {
      if (this.uiStage != null) {
         this.uiStage.dispose();
         this.uiStage = null;
      }

      if (this.gameStage != null) {
         this.gameStage.dispose();
         this.gameStage = null;
      }

      if (this.skin != null) {
         this.skin.dispose();
         this.skin = null;
      }

      if (this.atlas != null) {
         this.atlas.dispose();
         this.atlas = null;
      }

   }

   @Override
   public void hide() {
   }

   @Override
   public void pause() {
   }

   /**
    * Each frame clears the screen, updates and draws the world stage, then the UI stage so it
    * lands on top, then handles the shared flag and the delayed callback. Each stage applies its
    * own viewport before drawing because the two use different cameras.
    */
   @Override
   public void render(float delta) {
      Gdx.gl.glClearColor(0.1F, 0.1F, 0.1F, 1.0F);
      Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
      this.gameStage.act(delta);
      this.gameStage.getViewport().apply();
      this.gameStage.draw();
      this.uiStage.act(delta);
      this.uiStage.getViewport().apply();
      this.uiStage.draw();
      this.elapsedTime += delta;
      // Runs callbacks[4] once per raised flag: the flag is cleared right after, then the dialog
      // switches to state 6, whose intro text queues a return to the option menu after 5 seconds.
      if (this.callbacks[4] != null && this.callbackFlags[0]) {
         this.callbacks[4].invoke();
         this.callbackFlags[0] = false;
         this.state = 6;
         this.rebuildDialog();
      }

      // Pending is cleared before the callback runs, so the callback can queue another one. With a
      // 5-second delay at 60 frames per second, about 300 frames of 1/60 s pass before it fires;
      // any overshoot past the delay is dropped because the timer goes back to 0.
      if (this.actionPending) {
         this.actionTimer += delta;
         if (this.actionTimer >= this.actionDelay) {
            this.actionPending = false;
            this.actionTimer = 0.0F;
            this.pendingCallback.run();
         }
      }

   }

   @Override
   public void resume() {
   }

   @Override
   public void resize(int width, int height) {
      // false keeps the world camera where it was placed, on the map center; the UI camera is
      // recentered on the resized view.
      this.gameStage.getViewport().update(width, height, false);
      this.uiStage.getViewport().update(width, height, true);
   }

   @Override
   public void show() {
   }

   /**
    * Builds the two-entry start menu from the start and menu strings; the same array is passed as
    * both text arguments to OptionMenuList, and the list sits at the bottom left of the dialog.
    */
   private void addOptionMenu(Callback2 startAction, Callback2 settingsAction) {
      LinkedList labels = new LinkedList();
      labels.add(this.text.start);
      labels.add(this.text.menu);
      int n = labels.size();
      String[] labelLines = new String[n];

      for(int i = 0; i < n; ++i) {
         labelLines[i] = (String) labels.get(i);
      }

      OptionMenuList list = new OptionMenuList(this, labelLines, this.game.fontHeader, labelLines, startAction, settingsAction);
      this.dialogTable.add(list).minSize(64.0F).expand().bottom().left().pad(2.0F);
   }

   /**
    * Shows the restart text and uses scheduleAction to queue next to run after 5 seconds.
    */
   private void addIntroText(Callback2 next) {
      TextLabel label = new TextLabel(this.game.fontLarge);
      label.setWrap(true);
      label.setText(this.text.restart);
      this.dialogTable.add(label).width(384.0F).center();
      this.scheduleAction(5.0F, next);
   }

   /**
    * Shows the remove-ad description filled in with the count string "1", then a yes/no dialog
    * below it that is given next.
    */
   private void addRemoveAdChoice(Callback2 next) {
      TextLabel textLabel = new TextLabel(this.game.fontLarge);
      textLabel.setWrap(true);
      String count = String.valueOf(1);
      textLabel.setText(this.text.getRemoveAdDesc(count));
      this.dialogTable.add(textLabel).width(384.0F).center();
      this.dialogTable.row();
      String[] labelLines = new String[]{this.text.yes, this.text.no};
      BitmapFont headerFont = this.game.fontHeader;
      RemoveAdChoiceDialog menuLabel = new RemoveAdChoiceDialog(this, labelLines, headerFont, next);
      this.dialogTable.add(menuLabel).center();
   }

   /**
    * Each dead sprite is sized to the first frame of its array, so that array must hold at least
    * one frame; these spider remains get damage 50 and max health 20.
    */
   final Enemy deadSpiderSprite() {
      Enemy sprite = new Enemy(this.spiderDeadFrames);
      sprite.setDamage(50);
      sprite.setSize((float)this.spiderDeadFrames[0].getRegionWidth(), (float)this.spiderDeadFrames[0].getRegionHeight());
      sprite.setMaxHealth(20);
      return sprite;
   }

   /**
    * The three colored variants differ only in frames and damage: blue 3, pink 4, yellow 2, each
    * with max health 5.
    */
   final Enemy deadTehuBlueSprite() {
      Enemy sprite = new Enemy(this.tehuBlueDeadFrames);
      sprite.setMaxHealth(5);
      sprite.setDamage(3);
      sprite.setSize((float)this.tehuBlueDeadFrames[0].getRegionWidth(), (float)this.tehuBlueDeadFrames[0].getRegionHeight());
      return sprite;
   }

   final Enemy deadTehuPinkSprite() {
      Enemy sprite = new Enemy(this.tehuPinkDeadFrames);
      sprite.setMaxHealth(5);
      sprite.setDamage(4);
      sprite.setSize((float)this.tehuPinkDeadFrames[0].getRegionWidth(), (float)this.tehuPinkDeadFrames[0].getRegionHeight());
      return sprite;
   }

   final Enemy deadTehuYellowSprite() {
      Enemy sprite = new Enemy(this.tehuYellowDeadFrames);
      sprite.setMaxHealth(5);
      sprite.setDamage(2);
      sprite.setSize((float)this.tehuYellowDeadFrames[0].getRegionWidth(), (float)this.tehuYellowDeadFrames[0].getRegionHeight());
      return sprite;
   }

   /**
    * Ants start paused, with 5 health, kind 0, sight range 300 and wait ticks 2; every ant shares
    * the foods list and the damage sound.
    */
   final WanderingActor createAnt() {
      ChasingUnit ant = new ChasingUnit(this, this.foods, this.damageSound);
      ant.setSize(20.0F, 20.0F);
      ant.setPaused(true);
      ant.setAnimations(this.antUpMoveAnim, this.antSideMoveAnim, this.antUpFoodAnim, this.antSideFoodAnim);
      ant.setInitialHealth(5);
      ant.setKind(0);
      ant.setSightRange(300);
      ant.setWaitTicks(2);
      return ant;
   }

   /**
    * Spiders receive the shared antActors list and hitTrail, and start with setModeZero, score 2
    * and max health 200.
    */
   final Monster createSpider() {
      Monster sprite = new SpawnedUnit(this, 48, 48, 48, 48, this.spiderUpAnim, this.spiderSideAnim, this.spiderAtkUpAnim, this.spiderAtkSideAnim, this.spiderDeathUpAnim, this.antActors, this.hitTrail);
      sprite.setModeZero();
      sprite.setScore(2);
      sprite.setMaxHealth(200);
      return sprite;
   }

   /**
    * A 48-pixel BeamActor using the spider flight animation, drawn with the game's shape renderer,
    * with its beam turned on.
    */
   final BeamActor createFlyingSprite() {
      BeamActor sprite = new BeamActor(this.spiderFlyAnim, this.game.shapeRenderer);
      sprite.setSize(48.0F, 48.0F);
      sprite.setBeamOn(true);
      return sprite;
   }

   /**
    * Enemy creators pass the map extent, 0 to 480 across and 0 to 720 up, along with the matching
    * animation; the colored variants use offset 1 and a 48-pixel size.
    */
   private AnimatedActor createTehuBlueEnemy() {
      TitleTehuBlueSprite sprite = new TitleTehuBlueSprite(this, 0, this.mapCols * 48, 0, this.mapRows * 48, this.tehuBlueAnim);
      sprite.setOffset(1);
      sprite.setSize(48.0F, 48.0F);
      return sprite;
   }

   private AnimatedActor createTehuPinkEnemy() {
      TitleTehuPinkSprite sprite = new TitleTehuPinkSprite(this, 0, this.mapCols * 48, 0, this.mapRows * 48, this.tehuPinkAnim);
      sprite.setOffset(1);
      sprite.setSize(48.0F, 48.0F);
      return sprite;
   }

   private AnimatedActor createTehuYellowEnemy() {
      TitleTehuYellowSprite sprite = new TitleTehuYellowSprite(this, 0, this.mapCols * 48, 0, this.mapRows * 48, this.tehuYellowAnim);
      sprite.setOffset(1);
      sprite.setSize(48.0F, 48.0F);
      return sprite;
   }

   /**
    * Resets touch handling to children only, because some builders enable it on the table itself,
    * and clears the table, which in scene2d also removes listeners added to it earlier. New action
    * objects are made on every rebuild and handed to the builder for the current state.
    */
   final void rebuildDialog() {
      this.dialogTable.setTouchable(Touchable.childrenOnly);
      this.dialogTable.clear();
      ShowMainScreenAction startAction = new ShowMainScreenAction(this);
      ShowOptionMenuAction titleAction = new ShowOptionMenuAction(this);
      ShowSettingsMenuAction settingsAction = new ShowSettingsMenuAction(this);
      ShowCopyrightAction copyrightAction = new ShowCopyrightAction(this);
      ShowPrivacyPolicyAction privacyPolicyAction = new ShowPrivacyPolicyAction(this);
      ShowResetChoiceAction deleteAction = new ShowResetChoiceAction(this);
      ShowRemoveAdAction removeAdAction = new ShowRemoveAdAction(this);
      switch(this.state) {
      case 0:
         this.addOptionMenu(startAction, settingsAction);
         break;
      case 1:
         this.addSettingsMenu(copyrightAction, privacyPolicyAction, deleteAction, removeAdAction,
               titleAction);
         break;
      case 2:
         this.addCopyrightText(titleAction);
         break;
      case 3:
         this.addPrivacyPolicy(titleAction);
         break;
      case 4:
         this.addResetChoice(titleAction, settingsAction);
         break;
      case 5:
         this.addRemoveAdChoice(titleAction);
         break;
      case 6:
         this.addIntroText(titleAction);
      }

   }

   /**
    * The atlas must load before any region lookup; findRegion returns null for a name the atlas
    * lacks, and that null is stored in the field as it is.
    */
   private void loadAssets() {
      this.atlas = new TextureAtlas(Gdx.files.internal("img" + GameUtil.FILE_SEPARATOR + "tapant.atlas"));
      // Four map regions are split from one atlas region; the constructor only uses element 0.
      this.mapRegions = GameUtil.splitRegions(this.atlas.findRegion("map"), 4, 1);
      this.handRegion = this.atlas.findRegion("hand");
      this.homeRegion = this.atlas.findRegion("object_home");
      this.colonyRegion = this.atlas.findRegion("object_colony");
      this.flowerRegion = this.atlas.findRegion("object_flower");
      this.treeRegion = this.atlas.findRegion("object_tree");
      this.grassRegion = this.atlas.findRegion("object_grass");
      this.pondRegion = this.atlas.findRegion("object_pond");
      this.hitRegion = this.atlas.findRegion("hit");
      this.tehuYellowAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuYellow"), 2, 1, 0.2F);
      this.tehuYellowDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuYellow_dead"), 5, 1);
      this.tehuBlueAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuBlue"), 2, 1, 0.2F);
      this.tehuBlueDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuBlue_dead"), 5, 1);
      this.tehuPinkAnim = GameUtil.createAnimation(this.atlas.findRegion("tehuPink"), 2, 1, 0.2F);
      this.tehuPinkDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("tehuPink_dead"), 5, 1);
      this.beeAnim = GameUtil.createAnimation(this.atlas.findRegion("bee"), 2, 1, 0.1F);
      this.beeDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("bee_dead"), 5, 1);
      this.flyAnim = GameUtil.createAnimation(this.atlas.findRegion("fly"), 4, 1, 0.1F);
      this.flyDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("fly_dead"), 1, 1);
      this.antSideMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_side_move"), 4, 1, 0.2F);
      this.antUpMoveAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_up_move"), 4, 1, 0.2F);
      this.antSideFoodAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_side_food"), 4, 1, 0.2F);
      this.antUpFoodAnim = GameUtil.createAnimation(this.atlas.findRegion("antWorker_up_food"), 4, 1, 0.2F);
      this.spiderFlyAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_fly"), 4, 1, 0.1F);
      this.spiderUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_up"), 4, 1, 0.2F);
      this.spiderSideAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_side"), 4, 1, 0.2F);
      this.spiderDeathUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_death_up"), 3, 1, 0.1F);
      this.spiderAtkUpAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_atk_up"), 3, 1, 0.1F);
      this.spiderAtkSideAnim = GameUtil.createAnimation(this.atlas.findRegion("spider_atk_side"), 3, 1, 0.1F);
      this.spiderDeadFrames = GameUtil.splitRegions(this.atlas.findRegion("spider_dead"), 5, 1);
   }

   /**
    * Zeroing the delay makes the next render frame run the pending callback, if one is queued,
    * since actionTimer starts at 0 and only grows.
    */
   final void resetTimer() {
      this.actionDelay = 0.0F;
   }

   private void addSettingsMenu(Callback2 copyrightAction, Callback2 privacyPolicyAction, Callback2 deleteAction, Callback2 removeAdAction, Callback2 backAction) {
      LinkedList labels = new LinkedList();
      labels.add(this.text.copyright);
      labels.add(this.text.privacyPolicy);
      labels.add(this.text.delete);
      if (this.callbacks[1] != null) {
         labels.add(this.text.gdpr);
      }

      if (this.callbacks[2] != null) {
         labels.add(this.text.language);
      }

      // The remove-ad slot needs both callbacks[3] and callbacks[4]; until callbackFlags[1] is
      // set, it shows the loading text instead.
      if (this.callbacks[3] != null && this.callbacks[4] != null) {
         if (this.callbackFlags[1]) {
            labels.add(this.text.removeAd);
         } else {
            labels.add(this.text.loading);
         }
      }

      int n = labels.size();
      String[] labelLines = new String[n];

      for(int i = 0; i < n; ++i) {
         labelLines[i] = (String) labels.get(i);
      }

      SettingsMenuList list = new SettingsMenuList(this, labelLines, this.game.fontHeader, labelLines, copyrightAction, privacyPolicyAction, deleteAction, removeAdAction);
      this.dialogTable.add(list).expand();
      this.dialogTable.row();
      // The back button below the list runs backAction through its click listener.
      Actor backButton = new SkinnedButton(this.text.returnText, this.game.fontHeader);
      backButton.addListener(new SettingsBackClickListener(this, backAction));
      this.dialogTable.add(backButton).minSize(64.0F).bottom().left().pad(2.0F);
   }

   /**
    * Bee remains deal damage 1, with max health 5.
    */
   final Enemy deadBeeSprite() {
      Enemy sprite = new Enemy(this.beeDeadFrames);
      sprite.setMaxHealth(5);
      sprite.setDamage(1);
      sprite.setSize((float)this.beeDeadFrames[0].getRegionWidth(), (float)this.beeDeadFrames[0].getRegionHeight());
      sprite.setMaxHealth(5);
      return sprite;
   }

   /**
    * Fly remains are sized to their single frame and deal no damage.
    */
   final Enemy deadFlySprite() {
      Enemy sprite = new Enemy(this.flyDeadFrames);
      sprite.setMaxHealth(5);
      sprite.setDamage(0);
      sprite.setSize((float)this.flyDeadFrames[0].getRegionWidth(), (float)this.flyDeadFrames[0].getRegionHeight());
      sprite.setMaxHealth(5);
      return sprite;
   }

   private void addPrivacyPolicy(Callback2 backAction) {
      // Tapping anywhere on the table returns to the title menu, not only tapping the text.
      this.dialogTable.setTouchable(Touchable.enabled);
      this.dialogTable.addListener(new ConfirmClickListener(this, backAction));
      TextLabel textLabel = new TextLabel(this.game.fontLarge);
      textLabel.addListener(new CancelClickListener(this, backAction));
      // Ten privacy-policy sections, each followed by two blank lines.
      String labelText = this.text.privacyPolicyDesc01 + "\n\n\n" + this.text.privacyPolicyDesc02 + "\n\n\n" + this.text.privacyPolicyDesc03 + "\n\n\n" + this.text.privacyPolicyDesc04 + "\n\n\n" + this.text.privacyPolicyDesc05 + "\n\n\n" + this.text.privacyPolicyDesc06 + "\n\n\n" + this.text.privacyPolicyDesc07 + "\n\n\n" + this.text.privacyPolicyDesc08 + "\n\n\n" + this.text.privacyPolicyDesc09 + "\n\n\n" + this.text.privacyPolicyDesc10 + "\n\n\n";
      textLabel.setText(labelText);
      textLabel.setWrap(true);
      // The policy text scrolls inside a pane capped at 640 pixels high, with overscroll off in
      // both directions.
      ScrollPane scrollPane = new ScrollPane(textLabel);
      scrollPane.setOverscroll(false, false);
      this.dialogTable.add(scrollPane).width(384.0F).maxHeight(640.0F).pad(2.0F);
   }

   /**
    * Flies use offset 2 and a 24-pixel size; bees, below, use offset 2 and 16 pixels.
    */
   private AnimatedActor createFlyEnemy() {
      TitleFlySprite sprite = new TitleFlySprite(this, 0, this.mapCols * 48, 0, this.mapRows * 48, this.flyAnim);
      sprite.setOffset(2);
      sprite.setSize(24.0F, 24.0F);
      return sprite;
   }

   /**
    * As with the privacy policy, a tap on the table or on the text runs backAction.
    */
   private void addCopyrightText(Callback2 backAction) {
      this.dialogTable.setTouchable(Touchable.enabled);
      this.dialogTable.addListener(new ActionClickListener(this, backAction));
      TextLabel labelText = new TextLabel(this.game.fontLarge);
      labelText.addListener(new TriggerClickListener(this, backAction));
      labelText.setText(this.text.copyrightLink);
      labelText.setWrap(true);
      this.dialogTable.add(labelText).width(384.0F).pad(2.0F);
   }

   /**
    * State 4 passes the title action as backAction and the settings action as cancelAction;
    * tapping the description text runs cancelAction, and the yes/no dialog gets both.
    */
   private void addResetChoice(Callback2 backAction, Callback2 cancelAction) {
      TextLabel label = new TextLabel(this.game.fontLarge);
      label.addListener(new BuyClickListener(this, cancelAction));
      label.setText(this.text.deleteDesc);
      label.setWrap(true);
      this.dialogTable.add(label).width(384.0F).pad(2.0F);
      this.dialogTable.row();
      String[] choiceLabels = new String[]{this.text.yes, this.text.no};
      BitmapFont headerFont = this.game.fontHeader;
      ResetChoiceDialog choice = new ResetChoiceDialog(this, choiceLabels, headerFont, backAction, cancelAction);
      this.dialogTable.add(choice);
   }

   /**
    * Keeps antGroup and antActors in step: spiders see ants through the list, and the stage sees
    * them through the group.
    */
   void addAnt(WanderingActor ant) {
      this.antGroup.addActor(ant);
      this.antActors.add(ant);
   }

   /**
    * MathUtils.random(5) is inclusive and returns 0 to 5, so cases 4 and 5 both fall to the yellow
    * variant: yellow has a 2 in 6 chance, and each other kind 1 in 6.
    */
   private void spawnEnemy(int w, int h) {
      int randomface = MathUtils.random(5);
      AnimatedActor sprite;
      switch(randomface) {
      case 0:
         sprite = this.createTehuBlueEnemy();
         break;
      case 1:
         sprite = this.createTehuPinkEnemy();
         break;
      case 2:
         sprite = this.createBeeEnemy();
         break;
      case 3:
         sprite = this.createFlyEnemy();
         break;
      default:
         sprite = this.createTehuYellowEnemy();
      }

      // Delays and reset are applied before the sprite joins the list and the group.
      sprite.setDelays(1, 4);
      sprite.reset();
      this.enemies.add(sprite);
      this.enemyGroup.addActor(sprite);
   }

   private AnimatedActor createBeeEnemy() {
      TitleBeeSprite sprite = new TitleBeeSprite(this, 0, this.mapCols * 48, 0, this.mapRows * 48, this.beeAnim);
      sprite.setOffset(2);
      sprite.setSize(16.0F, 16.0F);
      return sprite;
   }

   /**
    * Picks a whole-pixel target inside the map, for example x from 0 up to 432 for a 48-wide actor
    * when w is 10. It then starts the actor near the top, moves it to the target over 4 seconds,
    * and runs UnitPlacementTask with the target. The w and h arguments are in cells.
    */
   final void sendActorToRandomSpot(BeamActor ant, Monster spider, int w, int h) {
      float x = (float)((int)MathUtils.random(w * 48 - ant.getWidth()));
      float y = (float)((int)MathUtils.random(h * 48 - ant.getHeight()));
      // Start height for h = 15, a 48-pixel actor and an 800-pixel-tall window: 720 - 48 + (800 -
      // 720) / 2 = 712; the half margin uses integer division and the real window height.
      ant.placeAt(x, (float)(h * 48) - ant.getHeight() + (float)((Gdx.graphics.getHeight() - h * 48) / 2));
      MoveToAction move = new MoveToAction();
      move.setPosition(x, y);
      move.setDuration(4.0F);
      ant.addAction(Actions.sequence(move, Actions.run(new UnitPlacementTask(this, ant, spider, x, y))));
      this.enemyGroup.addActor(ant);
   }

   /**
    * Turns on touch for the whole table with a StageClickListener and arms the timer. A second
    * call replaces any callback still pending. actionTimer is not cleared here; render sets it
    * back to 0 each time a callback fires.
    */
   private void scheduleAction(float second, Callback2 nextScreen) {
      this.dialogTable.setTouchable(Touchable.enabled);
      this.dialogTable.addListener(new StageClickListener(this));
      this.pendingCallback = nextScreen;
      this.actionDelay = second;
      this.actionPending = true;
   }

   /**
    * setTilePosition runs first, so placeTile's position check sees the tile's final cell.
    */
   private void addTile(Unit tile, int col, int row) {
      tile.setTilePosition(col, row);
      this.tiles.add(tile);
      this.tileGroup.addActor(tile);
   }

   // Tries up to 500 random cells and places the tile on the first one not yet taken.
   private void placeTile(TextureRegion region) {
      for(int attempts = 0; attempts < 500; ++attempts) {
         // random(n) is inclusive here, so columns run 0 to 9 and rows 0 to 14.
         int col = MathUtils.random(this.mapCols - 1);
         int row = MathUtils.random(this.mapRows - 1);
         boolean valid = true;
         int i = 0;

         for(int size = this.tiles.size(); i < size; ++i) {
            // A cell counts as taken when a tile's position equals that cell's origin in pixels,
            // col * 48 by row * 48.
            if (((Unit)this.tiles.get(i)).getX() == col * 48 && ((Unit)this.tiles.get(i)).getY() == row * 48) {
               valid = false;
               break;
            }
         }

         if (valid == true) {
            Unit tile = new Unit(region);
            this.addTile(tile, col, row);
            return;
         }
      }

   }
}
