/*
 * Acts as the libGDX application root: it holds the game data, shared renderer and fonts that
 * screens read, and it decides which screen runs. create builds the localized strings and fonts,
 * loads or creates game data, forces screen mode 0 and hands that data to switchScreen. Later,
 * switchScreen and startGame replace the current screen and dispose the old one. The first entry
 * of the callback array is fired from switchScreen at some screen changes, with chances tied to
 * the map level and a localized rate.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

public class MainGame extends Game {

	public GameData gameData;
	public ShapeRenderer shapeRenderer;
	public BitmapFont fontSmall,fontMedium,fontLarge,fontXLarge,fontTiny,fontHeader,fontBold,fontOutline;
	LocalizedStrings config;
	/**
	 * Set when a mode 1 screen is shown and cleared when a mode 0 screen is; mode 2 leaves it
	 * alone. switchScreen only considers firing the callback while it is set.
	 */
	boolean firstScreenShown;
	String langCode,countryCode;
	/**
	 * Passed on to each GameScreen and GameScreen2; only entry 0 is invoked here.
	 */
	private Callback[] callbacks;
	private boolean[] callbackFlags;

	public MainGame(String langCode, String countryCode, Callback[] callbacks, boolean[] callbackFlags) {
		this.langCode = langCode;
		this.countryCode = countryCode;
		this.callbacks = callbacks;
		this.callbackFlags = callbackFlags;
	}

	public void runCallback() {
		if (callbacks[0]!=null) {
			callbacks[0].invoke();
		}
	}

	public void startGame(GameData gameData) {
		this.gameData = gameData;
		Screen old = getScreen();
		this.setScreen(new WorldScreen(this,this.gameData));
		// Disposed only after setScreen, which has already called hide on it.
		if (old != null) old.dispose();
	}

	@Override
	public void create() {
		shapeRenderer = new ShapeRenderer();
		firstScreenShown = false;
		config = new LocalizedStrings(langCode,countryCode);
		// フォントの作成
		FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fnt"+ GameUtil.FILE_SEPARATOR +config.font));
		FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();

		//タイトル用サイズ
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,config.title+config.stageClear+config.stageFail);
		parameter.borderColor = Color.BLACK;
		parameter.color = Color.WHITE;
		parameter.borderWidth = 2;
		// Sizes step down from 42 to 22, 20, 18 and 16, each shifted by the localized fontAdjust.
		parameter.size = 42+config.fontAdjust;
		fontBold = generator.generateFont(parameter);

		//タイトル用サイズ
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,config.gameComplete);
		parameter.borderColor = Color.WHITE;
		parameter.color = Color.BLUE;
		parameter.borderWidth = 2;
		parameter.size = 42+config.fontAdjust;
		fontOutline = generator.generateFont(parameter);

		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,
				config.start +
						config.returnText +
						config.menu+
						config.copyright+
						config.gdpr+
						config.language+
						config.privacyPolicy+
						config.removeAd+
						config.loading+
						config.delete+
						config.yes+
						config.no+
						config.musicOn+
						config.musicOff+
						config.soundOn+
						config.soundOff+
						config.music+
						config.random
		);
		parameter.size = 22+config.fontAdjust;
		fontHeader = generator.generateFont(parameter);

		//ノーマルサイズ
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,
				config.auto+
						config.manual+
						config.yes+
						config.no+
						config.all+
						config.menu+
						config.attack+
						config.item+
						config.layout+
						config.config+
						config.removeAd+
						config.loading+
						config.returnText+
						config.returnTitle+
						config.retreat
		);
		parameter.size = 20+config.fontAdjust;
		fontMedium = generator.generateFont(parameter);

		//小言サイズ
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,
				config.sumAnt+
						config.sumFood+
						config.experience+
						config.buildDesc+
						config.flowerDesc+
						config.pondDesc+
						config.grassDesc+
						config.treeDesc+
						config.cannonDesc+
						config.colonyDesc+
						config.removeAdDesc+
						config.restart+
						config.deleteDesc+
						config.reward+
						config.loading+
						config.privacyPolicyDesc01+
						config.privacyPolicyDesc02+
						config.privacyPolicyDesc03+
						config.privacyPolicyDesc04+
						config.privacyPolicyDesc05+
						config.privacyPolicyDesc06+
						config.privacyPolicyDesc07+
						config.privacyPolicyDesc08+
						config.privacyPolicyDesc09+
						config.privacyPolicyDesc10+
						config.copyrightLink+
						config.rewardDesc+
						config.layoutDesc+
						config.cost+
						config.hp
		);
		parameter.size = 18+config.fontAdjust;
		fontLarge = generator.generateFont(parameter);

		//小言サイズ
		parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
		// フォントの表示文字を定義する
		parameter.characters += GameUtil.removeChars(parameter.characters,
				config.attackDesc+
						config.battle+
						config.hp
		);
		parameter.size = 16+config.fontAdjust;
		fontXLarge = generator.generateFont(parameter);
		// frees the font if need is gone
		generator.dispose();
		// When load returns null, fresh data is used. Mode 0 is then forced, so startup opens a
		// GameScreen whatever mode was saved.
		gameData = SaveManager.load();
		if (gameData==null){
			gameData = new GameData();
		}
		gameData.setScreenMode(0);
		switchScreen(gameData);
	}

	@Override
	public void dispose() {
		// Game.dispose hides the current screen but does not dispose it, hence the explicit call
		// below.
		super.dispose();
		Screen screen = getScreen();
		if (screen!=null) screen.dispose();
		// Each resource is nulled after disposal so a second dispose call skips it. The null
		// checks also skip any font that was never created.
		if (fontTiny!=null){
			fontTiny.dispose();
			fontTiny = null;
		}
		if (fontSmall!=null){
			fontSmall.dispose();
			fontSmall = null;
		}
		if (fontMedium!=null){
			fontMedium.dispose();
			fontMedium = null;
		}
		if (fontLarge!=null){
			fontLarge.dispose();
			fontLarge = null;
		}
		if (fontXLarge!=null){
			fontXLarge.dispose();
			fontXLarge = null;
		}
		if (fontHeader!=null){
			fontHeader.dispose();
			fontHeader = null;
		}
		if (fontOutline!=null){
			fontOutline.dispose();
			fontOutline = null;
		}
		if (fontBold!=null){
			fontBold.dispose();
			fontBold = null;
		}
		if (shapeRenderer!=null){
			shapeRenderer.dispose();
			shapeRenderer = null;
		}
	}

	@Override
	public void render() {
		super.render();
	}

	public void switchScreen(GameData gameData) {
		this.gameData = gameData;
		// As in startGame, the old screen is disposed once setScreen has hidden it.
		Screen old = getScreen();

		switch (this.gameData.getScreenMode()) {
			case 0:
				// MathUtils.random(1) returns 0 or 1, so this fires on half of the switches to
				// mode 0 made while the flag is set.
				if (firstScreenShown&&1>MathUtils.random(1)) {
					runCallback();
				}
				firstScreenShown = false;
				this.setScreen(new GameScreen(this,this.gameData,callbacks,callbackFlags));
				break;
			case 1:
				if (firstScreenShown) {
					if (this.gameData.getLvMap()==2) {
						runCallback();
					} else if (this.config.rateInterstitial > MathUtils.random(9)) {
						if (this.gameData.getLvMap()<5) {
							if (1 > MathUtils.random(1)) {
								runCallback();
							}
						} else {
							runCallback();
						}
					}
				}
				firstScreenShown = true;
				this.setScreen(new GameScreen2(this,this.gameData,callbacks,callbackFlags));
				break;
			case 2:
				this.setScreen(new WorldScreen(this,this.gameData));
		}
		// An unknown mode sets no screen, so old is still the current screen and must not be
		// disposed.
		if (old != null && old != getScreen()) old.dispose();
		
	}
}
