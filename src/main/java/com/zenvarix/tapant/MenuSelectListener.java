/*
 * Handles a click on a SlotBar slot button: stores the slot index as the selection, lets the bar
 * react, then refreshes its toggle state and highlight.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MenuSelectListener extends ClickListener {

    final SlotBar menu;

    MenuSelectListener(SlotBar menu) {
        super();
        this.menu = menu;
    }


    @Override
    public void clicked(InputEvent event, float x, float y) {

        // the button's name holds its slot index
        int newIdx = Integer.valueOf(((ImageButton) event.getListenerActor()).getName());

        menu.selectedIndex = newIdx;

        menu.onSlotClick(newIdx);

        // The toggle is set to the opposite of the slot overlay's visibility, read after
        // onSlotClick has run.
        menu.setToggleState(!menu.overlayTables.get(menu.selectedIndex).isVisible());

        menu.resetBackgrounds();
        menu.highlightSlot(menu.selectedIndex);

    }

}
