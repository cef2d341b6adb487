/*
 * Restarts the game screen's timer through resetTimer on every click that reaches this listener,
 * wherever it is attached.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class StageClickListener extends ClickListener {
    final GameScreen owner;

    StageClickListener(GameScreen gameScreen) {
        this.owner = gameScreen;
    }

    @Override // com.badlogic.gdx.scenes.scene2d.utils.ClickListener
    public void clicked(InputEvent event, float x, float y) {
        this.owner.resetTimer();
    }
}
