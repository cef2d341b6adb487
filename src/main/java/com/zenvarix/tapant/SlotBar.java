/*
 * A bar of slot buttons laid out inside a background container, with a toggle label in a second
 * row below it. Each addSlot call appends a stack that holds a slot table with a 48x48 image
 * button and, on top of it, an overlay that shows a lock, a ready marker or nothing. The per-slot
 * lists grow together, so a slot has the same index in every list, and that index is also the
 * button's name. resetBackgrounds and highlightSlot swap slot backgrounds between the idle and
 * hover textures. Listener objects are attached to the bar and to every button.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import java.util.ArrayList;

public class SlotBar extends Table {
    /**
     * Per-slot lists; entry n in each belongs to the nth slot added.
     */
    private ArrayList<ImageButton> slotButtons;
    private ArrayList<Table> slotTables;
    protected ArrayList<Table> overlayTables;
    /**
     * The full texture each slot was built from.
     */
    ArrayList<TextureRegion> regions;
    protected int selectedIndex;
    final int maxSlots = 10;
    ToggleTextButton toggle;
    Texture idleTexture;
    Texture hoverTexture;
    Texture lockTexture;
    Texture readyTexture;
    Table container;

    public SlotBar(final MainGame mainGame, TextureRegion barTexture, Texture idleTexture, Texture hoverTexture, Texture lockTexture, Texture readyTexture) {
        super();
        slotButtons = new ArrayList<>();
        slotTables = new ArrayList<>();
        overlayTables = new ArrayList<>();
        regions = new ArrayList<>();

        this.idleTexture = idleTexture;
        this.hoverTexture = hoverTexture;
        this.lockTexture = lockTexture;
        this.readyTexture = readyTexture;

        LocalizedStrings localizedStrings = new LocalizedStrings(mainGame.langCode, mainGame.countryCode);

        // Only children receive touches, not the bar's own area.
        setTouchable(Touchable.childrenOnly);

        this.addListener(new MenuClickListener(this));

        container = new Table();
        container.setTouchable(Touchable.enabled);

        container.setBackground(new SpriteDrawable(new Sprite(barTexture)));

        // The container fills the first row and expands, so the toggle gets only its minimum size
        // and padding.
        add(container).fill().expand();

        row();

        toggle = new MenuLabel(this, localizedStrings.yes, mainGame.fontMedium);
        // The toggle starts unselected.
        setToggleState(false);
        add(toggle).minSize(64).pad(5);
    }

    final void resetBackgrounds() {
        // Called at the end of every addSlot call, so adding a slot clears any hover highlight.
        for (int n = 0, length = slotTables.size(); n < length; n++) {
            slotTables.get(n).setBackground(new SpriteDrawable(new Sprite(idleTexture)));
        }
    }

    final void highlightSlot(int index) {
        // Sets only this slot's background, so resetBackgrounds has to come first to un-highlight
        // the others; an index outside the list makes ArrayList.get throw.
        slotTables.get(index).setBackground(new SpriteDrawable(new Sprite(hoverTexture)));
    }

    public void addSlot(TextureRegion texture, boolean selected, boolean visible) {
        Stack stack = new Stack();
        container.add(stack).expand().pad(10);

        Table slot = new Table();
        slotTables.add(slot);
        stack.add(slot);

        // The texture is read as a strip: the left 48x48 cell is the normal image and the next one
        // the pressed image, so it must be at least 96 by 48.
        TextureRegion normalRegion = new TextureRegion(texture, 0, 0, 48, 48);
        TextureRegion pressedRegion = new TextureRegion(texture, 48, 0, 48, 48);

        Drawable normalDrawable = new TextureRegionDrawable(normalRegion);
        Drawable pressedDrawable = new TextureRegionDrawable(pressedRegion);

        // The minimum sizes keep the button at least 48 units in the layout.
        normalDrawable.setMinWidth(48.0f);
        normalDrawable.setMinHeight(48.0f);

        pressedDrawable.setMinWidth(48.0f);
        pressedDrawable.setMinHeight(48.0f);

        ImageButton button = new ImageButton(normalDrawable, pressedDrawable);

        // Every button starts disabled.
        button.setDisabled(true);
        // The name is the slot's index as text: the third slot added is named "2", the same index
        // it has in every list.
        button.setName(String.valueOf(slotButtons.size()));
        regions.add(texture);
        slotButtons.add(button);
        button.addListener(new MenuSelectListener(this));
        slot.add(button).pad(2);

        Table overlay = new Table();
        overlay.setBackground(new SpriteDrawable(new Sprite(lockTexture)));
        // The overlay ignores touches, so input reaches the button beneath it in the stack.
        overlay.setTouchable(Touchable.disabled);

        // A hidden slot shows the lock, a visible unselected slot shows the ready marker, and a
        // visible selected slot has no overlay.
        if (!visible) {
            overlay.setVisible(true);
            overlay.setBackground(new SpriteDrawable(new Sprite(lockTexture)));
        } else {
            if (!selected) {
                overlay.setVisible(true);
                overlay.setBackground(new SpriteDrawable(new Sprite(readyTexture)));
            } else {
                overlay.setVisible(false);
            }
        }

        overlayTables.add(overlay);
        stack.add(overlay);

        resetBackgrounds();
    }

    public void setToggleState(boolean state) {
        toggle.setSelected(state);
    }

    protected void onSelect() {
        throw null;
    }

    protected void onSlotClick(int slotIndex) {
        throw null;
    }
}
