/*
 * Slider listener that applies each music volume change at once. It saves the slider value in game
 * data and sets it on the music player.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class MusicVolumeListener extends ChangeListener {

    final MenuScreen menu;
    final Slider slider;


    MusicVolumeListener(MenuScreen menu, Slider slider) {
        super();
        this.menu = menu;
        this.slider = slider;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The value is both saved and applied, so the setting survives and is heard without a
        // restart.
        menu.gameData.setMusicVolume(slider.getValue());
        menu.musicPlayer.setVolume(slider.getValue());
    }

}
