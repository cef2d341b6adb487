/*
 * A toggle text button tied to a SlotBar; each tap is passed straight to the bar's onSelect.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class MenuLabel extends ToggleTextButton {

    final SlotBar menu;

    MenuLabel(SlotBar menu, String text, BitmapFont font) {
        super(text, font);
        this.menu = menu;
    }


    @Override
    protected void onTap() {
        menu.onSelect();
    }
}
