/*
 * Options table built from the saved game data. It has on/off selectors and sliders for sound and
 * music, then a track picker with previous/next buttons and a label showing the current mode. Each
 * control's listener keeps a reference to this table and uses its gameData, strings, soundEffect
 * or musicPlayer. The track listeners also call onMusicChanged after each change, so a subclass
 * must supply that hook.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class MenuScreen extends Table {

    /**
     * Padding in pixels around each control.
     */
    final int padding = 16;
    GameData gameData;
    LocalizedStrings strings;
    SoundEffect soundEffect;
    MusicPlayer musicPlayer;
    Skin buttonSkin;
    Skin sliderSkin;
    public MenuScreen(MainGame game, BitmapFont font, GameData data, SoundEffect soundEffect, MusicPlayer musicPlayer) {
        super();
        this.gameData = data;
        this.soundEffect = soundEffect;
        this.musicPlayer = musicPlayer;

        buttonSkin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
        TextButton.TextButtonStyle textButtonStyle = buttonSkin.get(TextButton.TextButtonStyle.class);
        // Changes the font on the style object taken from this skin instance. The two selectors
        // share that style.
        textButtonStyle.font = font;

        strings = new LocalizedStrings(game.langCode, game.countryCode);

        setTouchable(Touchable.enabled);
        addListener(new HandleClickListener(this));

        OptionSelector soundSelector = new OptionSelector(textButtonStyle);
        soundSelector.addButton(strings.soundOn);
        soundSelector.addButton(strings.soundOff);
        soundSelector.addListener(new SoundToggleListener(this));
        // Selector index 0 is "on" and index 1 is "off", matching the saved flag.
        if (this.gameData.isSound()) {
            soundSelector.selectIndex(0);
        } else {
            soundSelector.selectIndex(1);
        }
        add(soundSelector).minWidth(64).minHeight(64).pad(padding);
        row();

        // A second skin instance loaded from the same file, used for both sliders.
        sliderSkin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));

        // Horizontal slider from 0 to 1 in steps of 0.1, starting at the saved sound volume.
        Slider s = new Slider(0f, 1f, 0.1f, false, sliderSkin);
        s.setValue(this.gameData.getSoundVolume());
        s.addListener(new SoundVolumeListener(this, s));
        add(s).pad(padding);
        row();

        OptionSelector musicSelector = new OptionSelector(textButtonStyle);
        musicSelector.addButton(strings.musicOn);
        musicSelector.addButton(strings.musicOff);
        musicSelector.addListener(new MusicToggleListener(this));

        if (this.gameData.isMusic()) {
            musicSelector.selectIndex(0);
        } else {
            musicSelector.selectIndex(1);
        }
        // The extra 64-pixel top padding separates the music group from the sound group.
        add(musicSelector).minWidth(64).minHeight(64).pad(padding).padTop(16 * 4);
        row();

        Slider m = new Slider(0f, 1f, 0.1f, false, sliderSkin);
        m.setValue(this.gameData.getMusicVolume());
        m.addListener(new MusicVolumeListener(this, m));
        add(m).pad(padding);
        row();

        Table playlistTable = new ClearableTable();
        // The playlist area expands to fill the rest of the table.
        add(playlistTable).pad(padding).padTop(16 * 4).expand().fill();

        MusicModeLabel selectText = new MusicModeLabel(this, font);
        // Filled before first display, so the label shows the saved track mode right away.
        selectText.refresh();
        selectText.centerText();
        playlistTable.add(selectText).minSize(32);
        playlistTable.row();

        Table selectBtns = new ClearableTable();
        playlistTable.add(selectBtns).expand();

        Actor n1 = new SkinnedButton("<", font);
        // Both arrow buttons get the mode label so they can refresh it after changing the mode.
        n1.addListener(new PrevTrackListener(this, selectText));
        selectBtns.add(n1).minSize(16 * 3.2f).pad(1);

        Actor n2 = new SkinnedButton(">", font);
        n2.addListener(new NextTrackListener(this, selectText));

        selectBtns.add(n2).minSize(16 * 3.2f).pad(1);

    }

    // Overridden by subclasses that react to a music track change
    protected void onMusicChanged() {
        // The base version always throws NullPointerException. Track-button clicks on a plain
        // MenuScreen therefore fail; GameMenuScreen overrides this.
        throw new NullPointerException();
    }

    @Override
    public boolean remove() {
        return super.remove();
    }

}
