/*
 * Click handler that opens the game screen's options menu.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class OptionsClickListener extends ClickListener {

    final GameScreen2 gameScreen;

    OptionsClickListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameScreen.showOptionsMenu();
    }

}
