/*
 * Click listener bound to one ToggleTextButton. It reads the button's selected flag at each click
 * and calls onTap only when the flag is true.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleButtonClickListener extends ClickListener {
    final ToggleTextButton owner;

    ToggleButtonClickListener(ToggleTextButton owner) {
        this.owner = owner;
    }

    /**
     * Taps are forwarded only while the owner is selected. An unselected button ignores them.
     */
    public void clicked(InputEvent event, float x, float y) {
        // Read at click time, so a change in selection applies from the next tap.
        if (owner.selected) {
            owner.onTap();
        }
    }
}
