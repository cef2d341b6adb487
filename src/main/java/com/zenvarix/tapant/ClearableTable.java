/*
 * A table that clears its children before it is removed from its parent.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClearableTable extends Table {
    public void clearContents() {
        if (hasChildren()) {
            clear();
        }
    }

    @Override
    public boolean remove() {
        clearContents();

        return super.remove();
    }
}
