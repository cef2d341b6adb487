/*
 * Turns every click on its actor into one run of the stored callback, with the event and the x and
 * y position left unused.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ConfirmClickListener extends ClickListener {
    final GameScreen screen;

    final Callback2 callback;

    ConfirmClickListener(GameScreen screen, Callback2 callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        callback.run();
    }
}
