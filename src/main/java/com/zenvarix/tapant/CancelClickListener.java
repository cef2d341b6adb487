/*
 * Each click on the actor this listener is attached to runs the stored callback once; the event
 * and the click position are not used.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelClickListener extends ClickListener {
    final GameScreen screen;

    final Callback2 callback;

    CancelClickListener(GameScreen screen, Callback2 callback) {
        this.screen = screen;
        this.callback = callback;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        callback.run();
    }
}
