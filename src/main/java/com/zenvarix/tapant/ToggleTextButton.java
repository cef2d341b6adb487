/*
 * A self-skinned text button whose label is white when selected and 70% grey when not.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class ToggleTextButton extends SkinnedButton {
    boolean selected = false;

    public ToggleTextButton(String text, BitmapFont font) {
        super(text, font);
        updateStyle();
        addListener(new ToggleButtonClickListener(this));
    }

    /**
     * Edits the style from this button's own skin, with a new Color each time, so other buttons
     * keep their colours.
     */
    public void updateStyle() {
        if (this.selected) {
            getStyle().fontColor = new Color(1.0f, 1.0f, 1.0f, 1.0f);
        } else {
            getStyle().fontColor = new Color(0.7f, 0.7f, 0.7f, 1.0f);
        }
    }

    /**
     * Setting selected directly would skip updateStyle and leave the colour stale.
     */
    public void setSelected(boolean newState) {
        this.selected = newState;
        updateStyle();
    }

    protected void onTap() {
        // implemented by subclass
        throw null;
    }
}
