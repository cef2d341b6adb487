/*
 * Opens the main menu on the owning screen each time its actor is clicked, ignoring the event and
 * the coordinates.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class UpgradeClickListener extends ClickListener {
    final GameScreen2 owner;

    UpgradeClickListener(GameScreen2 owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.showMainMenu();
    }

}
