/*
 * A cycling selector built on a scene2d Stack. Each added label becomes a TextButton layered in
 * the same spot, and only the one at selectedIndex is shown. selectNext steps forward and wraps
 * around, and getSelectedIndex reports the current choice.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

public class OptionSelector extends Stack {
    private TextButton.TextButtonStyle style;
    private ArrayList<TextButton> buttons;
    private int selectedIndex;

    public OptionSelector(TextButton.TextButtonStyle style) {
        this.style = style;
        this.buttons = new ArrayList<TextButton>();
    }

    public void addButton(String text) {
        if (buttons != null) {
            TextButton btn = new TextButton(text, style);
            add(btn);
            buttons.add(btn);
        }
        // Re-applies the current index after each add, so the first button added becomes visible
        // and later ones start hidden.
        selectIndex(selectedIndex);
    }

    public void selectNext() {
        selectedIndex++;
        // With three buttons, index 2 advances to 3, which is not below the size, so it wraps to
        // 0.
        if (buttons.size() <= selectedIndex) {
            selectedIndex = 0;
        }
        selectIndex(selectedIndex);
    }

    // Only the selected button is visible; the others are stacked underneath, hidden.
    public void selectIndex(int i) {
        int size = buttons.size();
        if (buttons != null && size > i) {
            selectedIndex = i;
            for (int j = 0; j < size; j++) {
                buttons.get(j).setVisible(false);
            }
            buttons.get(selectedIndex).setVisible(true);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
