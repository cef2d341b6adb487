/*
 * Click handler that sends the game screen back to its main menu. If the build preview is still
 * attached to the stage, it is also detached so no placement marker is left on the map.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CancelPreviewListener extends ClickListener {

    final GameScreen2 gameScreen;

    CancelPreviewListener(GameScreen2 gameScreen) {
        super();
        this.gameScreen = gameScreen;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {
        gameScreen.showMainMenu();
        if (gameScreen.buildPreview.hasParent()) {
            gameScreen.buildPreview.remove();
        }
    }

}
