/*
 * A choice table in which option 0 deletes the save, gives the screen a new GameData and runs the
 * reset callback, and option 1 only runs the cancel callback.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class ResetChoiceDialog extends ChoiceTable {
    final GameScreen screen;

    final Callback2 resetCallback;

    final Callback2 cancelCallback;

    ResetChoiceDialog(GameScreen screen, String[] labelsList, BitmapFont inGameFont, Callback2 resetCallback, Callback2 cancelCallback) {
        super(labelsList, inGameFont);

        this.screen = screen;
        this.resetCallback = resetCallback;
        this.cancelCallback = cancelCallback;
    }

    @Override
    protected void onSelect(int choiceIndex) {
        // Any other index does nothing.
        switch (choiceIndex) {
            case 0:
                SaveManager.deleteSave();
                // Replaced before the callback runs, so the callback already sees the new state.
                screen.gameData = new GameData();

                resetCallback.run();
                break;
            case 1:
                cancelCallback.run();
                break;
        }
    }

}
