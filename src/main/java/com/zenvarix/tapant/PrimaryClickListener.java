/*
 * Relays each click on its actor to the owning panel's onPrimaryAction; ControlPanel attaches it
 * to the reward button.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrimaryClickListener extends ClickListener {
    final ControlPanel owner;

    PrimaryClickListener(ControlPanel owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        owner.onPrimaryAction();
    }

}
