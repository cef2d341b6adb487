/*
 * A click listener whose only response to a click is to mark the event handled, so the Stage
 * reports that input as handled.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuClickListener extends ClickListener {

    final SlotBar menu;

    MenuClickListener(SlotBar menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        event.handle();
    }
}
