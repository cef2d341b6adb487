/*
 * Table that wraps one scene2d label and owns two 32×32 solid textures made at runtime. The white
 * one is the table's background and the black one is the label's background. With the 1-pixel pad,
 * this draws white text on black inside a thin white border. clear and remove free both textures,
 * and setText rebuilds any that were freed. Subclasses use refresh as an update hook.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Align;

public class TextLabel extends Table {

    protected Label label;

    /**
     * Owned by this table. It is null after disposeTextures and is recreated by ensureBackground.
     */
    Texture blackTexture;

    Texture whiteTexture;

    public TextLabel(BitmapFont font) {

        // At this point label is still null, so ensureBackground cannot give the black texture to
        // the label. The constructor builds the label's style itself.
        ensureBackground();

        Label.LabelStyle style = new Label.LabelStyle(font, Color.WHITE);
        style.background = new SpriteDrawable(new Sprite(blackTexture));
        label = new Label("", style);

        // The 1-pixel pad leaves a rim of the white table background visible around the black
        // label.
        add(label).expand().fill().pad(1);

    }

    public void disposeTextures() {
        if (blackTexture != null) {
            blackTexture.dispose();
            blackTexture = null;
        }
        if (whiteTexture != null) {
            whiteTexture.dispose();
            whiteTexture = null;
        }
    }

    /**
     * Rebuilds only the textures that are null, so repeated calls from setText do nothing once
     * both textures exist.
     */
    public void ensureBackground() {
        if (whiteTexture == null) {
            Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
            pixmap.setColor(1, 1, 1, 1);
            pixmap.fillRectangle(0, 0, 32, 32);
            whiteTexture = new Texture(pixmap);
            // The pixmap is freed once its pixels are in the texture.
            pixmap.dispose();
            this.setBackground(new SpriteDrawable(new Sprite(whiteTexture)));
        }
        if (blackTexture == null) {
            Pixmap pixmap = new Pixmap(32, 32, Pixmap.Format.RGBA8888);
            pixmap.setColor(0, 0, 0, 1);
            pixmap.fillRectangle(0, 0, 32, 32);
            blackTexture = new Texture(pixmap);
            pixmap.dispose();
            // A rebuilt black texture replaces the freed one in the existing label's style.
            if (label != null) {
                // Puts the rebuilt black texture into the existing label's style, replacing the
                // one that was freed.
                label.getStyle().background = new SpriteDrawable(new Sprite(blackTexture));
            }
        }
    }

    @Override
    public void clear() {
        // The textures are freed after the children are cleared. A later setText call recreates
        // them.
        super.clear();
        disposeTextures();
    }

    public void centerText() {
        label.setAlignment(Align.center);
    }

    @Override
    public boolean remove() {
        disposeTextures();
        return super.remove();
    }

    @Override
    public void setColor(Color color) {
        // Only the text colour changes; the table's own colour stays as it is.
        if (label != null) {
            label.setColor(color);
        }
    }

    public void setText(CharSequence charSequence) {
        if (label != null) {
            label.setText(charSequence);
            // Recreates any texture freed by clear or remove before the label is drawn again.
            ensureBackground();
        }
    }

    /**
     * Does nothing here. Subclasses override it to rebuild their text.
     */
    public void refresh() {

    }

    public void setWrap(boolean wrap) {
        if (label != null) {
            label.setWrap(wrap);
        }
    }

}
