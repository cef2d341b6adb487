/*
 * Lays out a vertical column of text buttons, one per choice, and routes taps back to itself
 * through a TabClickListener on each button. Each button carries its array index, which the
 * listener reads to call onSelect or onDeselect and update selectedIndex, before running the
 * optional callback. Buttons are enabled or greyed out by swapping between two styles, and remove
 * disposes the buttons and both skins.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public class ChoiceTable  extends Table {

    final int noSelection = -1;
    private TextButton.TextButtonStyle disabledStyle;
    /**
     * Optional callback that TabClickListener runs after every tap, once selection handling is
     * done.
     */
    Callback2 listener;
    private BitmapFont font;
    private TextButton.TextButtonStyle normalStyle;
    Skin normalSkin;
    Skin disabledSkin;
    private float spacing;
    private SkinnedButton[] buttons;
    private boolean[] enabled;
    /**
     * Holds -1 until a toggle-mode tap moves it.
     */
    int selectedIndex;
    boolean toggleMode;
    private GlyphLayout glyphLayout;

    public ChoiceTable(String[] choices, BitmapFont font) {
        super();
        spacing = 2.0f;
        this.selectedIndex = noSelection;
        this.toggleMode = false;
        glyphLayout = new GlyphLayout();
        this.setTouchable(Touchable.enabled);
        this.font = font;
        normalSkin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
        normalStyle = normalSkin.get(TextButton.TextButtonStyle.class);
        normalStyle.font = font;
        normalStyle.fontColor = Color.WHITE;
        // A second skin makes the disabled style a separate object, so its grey font colour leaves
        // normalStyle white.
        disabledSkin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
        disabledStyle = disabledSkin.get(TextButton.TextButtonStyle.class);
        disabledStyle.font = font;
        disabledStyle.fontColor = Color.GRAY;
        int count = choices.length;
        buttons = new SkinnedButton[count];
        enabled = new boolean[count];
        for (int i = 0; i < count; i++) {
            buttons[i] = new SkinnedButton(choices[i], normalStyle);
            enabled[i] = true;
            buttons[i].setIndex(i);
            ClickListener listener = new TabClickListener(this);
            buttons[i].addListener(listener);
            add(buttons[i]).pad(1.0f).fill().minWidth(64.0f).minHeight(64.0f);
            row();
        }

        applyStyles();
        // relayout clears the cells added above and re-adds them with expand and a text-based
        // minimum width.
        relayout();
    }

    private void applyStyles() {
        // The loop runs only when buttons exist and match the enabled flags one to one, which also
        // covers calls after disposeResources.
        if (!(buttons == null || buttons.length != enabled.length)) {
            int count = buttons.length;
            for (int i = 0; i < count; i++) {
                if (enabled[i]) {
                    buttons[i].setTouchable(Touchable.enabled);
                    buttons[i].setStyle(normalStyle);
                } else {
                    buttons[i].setTouchable(Touchable.disabled);
                    buttons[i].setStyle(disabledStyle);
                }
            }
        }
    }

    @Override
    public boolean remove() {
        disposeResources();
        return super.remove();
    }

    public void relayout() {
        clear();
        int count = buttons.length;
        for (int i = 0; i < count; i++) {
            glyphLayout.setText(font, buttons[i].getText());
            // Cell width is the label's rendered width with a floor of 64; e.g. text 90 wide gives
            // 90, text 40 wide gives 64.
            float width = Math.max(glyphLayout.width, 64.0f);
            add(buttons[i]).pad(1.0f).expand().fill().minWidth(width).minHeight(64.0f);
            row();
        }
    }

    public void disposeResources() {
        if (buttons != null) {
            int count = buttons.length;
            for (int i = 0; i < count; i++) {
                buttons[i].clear();
                buttons[i].remove();
            }
            // buttons becomes null here, so relayout must not run afterwards.
            buttons = null;
        }
        if (normalSkin != null) {
            normalSkin.dispose();
            normalSkin = null;

        }
        if (disabledSkin != null) {
            disabledSkin.dispose();
            disabledSkin = null;
        }
    }

    protected void onSelect(int index) {
        throw null;
    }

    /**
     * TabClickListener calls this in toggle mode when a button other than the selected one is
     * tapped, before selectedIndex moves to it.
     */
    protected void onDeselect(int index) {

    }
}
