/*
 * Copies the slider's current value into gameData on every change event, so the stored sound
 * volume follows the slider as it moves.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

class SoundVolumeListener extends ChangeListener {
    final MenuScreen menu;
    final Slider slider;

    SoundVolumeListener(MenuScreen screen, Slider slider) {
        super();
        this.menu = screen;
        this.slider = slider;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        menu.gameData.setSoundVolume(slider.getValue());
    }
}
