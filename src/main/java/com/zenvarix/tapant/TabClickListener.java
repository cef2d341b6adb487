/*
 * Handles a tap on a ChoiceTable button: outside toggle mode, or on the already selected button,
 * it calls onSelect; otherwise it calls onDeselect and moves the selection, then runs the table's
 * callback.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TabClickListener extends ClickListener {
    final ChoiceTable owner;

    TabClickListener(ChoiceTable owner) {
        this.owner = owner;
    }

    public void clicked(InputEvent event, float x, float y) {
        // The cast means this listener works only on SkinnedButton instances.
        SkinnedButton actor = (SkinnedButton) event.getListenerActor();
        int index = actor.getIndex();
        if (!owner.toggleMode || owner.selectedIndex == index) {
            owner.onSelect(index);
        } else {
            owner.onDeselect(index);
            owner.selectedIndex = index;
        }
        if (owner.listener != null) {
            owner.listener.run();
        }
    }
}
