package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MainMenuListenerC extends ClickListener {

    final GameScreen2 gameScreen;

    MainMenuListenerC(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        if (event.isHandled()) return;
        gameScreen.showMainMenu();
    }

}
