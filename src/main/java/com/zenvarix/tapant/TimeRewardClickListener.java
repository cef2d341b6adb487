/*
 * Click listener that forwards every click to GameScreen2's time-reward confirmation dialog; the
 * event and the coordinates are not consulted.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TimeRewardClickListener extends ClickListener {
    final GameScreen2 screen;

    TimeRewardClickListener(GameScreen2 screen) {
        super();
        this.screen = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // Any click on the attached actor opens the time-reward dialog.
        screen.showTimeRewardConfirmDialog();
    }
}
