/*
 * A text button that remembers its position in a list and may own its own Skin, which it disposes
 * when remove is called.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class SkinnedButton extends TextButton {
    private int index;
    private Skin skin;

    /**
     * Uses the caller's style and owns no skin, so remove disposes nothing.
     */
    public SkinnedButton(String text, TextButtonStyle style) {
        super(text, style);
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public int getIndex() {
        return this.index;
    }

    @Override
    public boolean remove() {
        disposeSkin();
        return super.remove();
    }

    public SkinnedButton(String text, BitmapFont font) {
        // create a temporary skin to initialize the new skin
        super(text, new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json")));

        // The temporary skin is disposed at once; the button keeps its own skin below, whose style
        // it alters and later releases.
        getSkin().dispose();

        skin = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));

        TextButton.TextButtonStyle textButtonStyle = skin.get(TextButton.TextButtonStyle.class);
        textButtonStyle.font = font;
        textButtonStyle.fontColor = Color.WHITE;
        setStyle(textButtonStyle);
    }

    public void disposeSkin() {
        if (skin != null) {
            skin.dispose();
            // Nulling makes a second remove skip disposal.
            skin = null;
        }
    }
}
