/*
 * Touch handler that shows where a building of the given unit type would be placed. Touch and drag
 * both snap to the 48-pixel tile under the finger and move the build preview there, unless a
 * building already stands on that tile.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class PlacePreviewListener extends InputListener {

    final GameScreen2 gameScreen;
    final int unitType;

    PlacePreviewListener(GameScreen2 gameScreen, int unitType) {
        super();
        this.gameScreen = gameScreen;
        this.unitType = unitType;
    }

    private void placePreview(float x, float y) {

        // Casting truncates toward zero. For example, x = 100 gives 96, and any x from -47 to 47
        // gives 0.
        int myX = ((int) (x / 48)) * 48;
        int myY = ((int) (y / 48)) * 48;


        boolean blocked = false;

        for (int i = 0, size = gameScreen.buildings.size(); i < size; i++) {
            if (gameScreen.buildings.get(i).getX() == myX && gameScreen.buildings.get(i).getY() == myY) {
                blocked = true;
                break;
            }
        }

        // On an occupied tile the preview stays where it last was.
        if (blocked) return;

        // The frame for unitType is chosen only when the preview is first attached. A preview that
        // is already attached keeps its current frame.
        if (!gameScreen.buildPreview.hasParent()) {
            gameScreen.buildPreview.selectFrame(unitType);
            gameScreen.overlayLayer.addActor(gameScreen.buildPreview);
        }

        gameScreen.buildPreview.moveTo(myX, myY);

    }


    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

        placePreview(x, y);

        // Returning true claims the touch, so drag events keep coming to this listener.
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {

        placePreview(x, y);

    }

}
