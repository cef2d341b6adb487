/*
 * Builds a two-row scene2d table. The top row holds a two-option auto or manual selector. The
 * bottom cell stacks an overlay table over an area with two buttons, a slider and, under them, a
 * reward button. The selector's starting option and the overlay's visibility are both read from
 * gameData.isAutoProduce() when the panel is built. Clicks on the second and third buttons go
 * through small listener classes that call back into this panel's protected action hooks.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;

import java.util.ArrayList;

/**
 * Panel with the auto produce toggle, the action buttons, a slider and the reward button.
 */
public class ControlPanel extends Table {
    /**
     * Overlay stacked over the control area in the same cell; it is visible only when
     * setAutoProduceVisible was last given true.
     */
    Table autoBox;

    /**
     * Style taken from skinOne and given the custom font in white; the toggle, the second button
     * and the reward button use it.
     */
    TextButton.TextButtonStyle primaryStyle;

    /**
     * Comes from its own separately loaded skin, so setting its font color to gray leaves
     * primaryStyle white.
     */
    TextButton.TextButtonStyle secondaryStyle;

    /**
     * Also passed to the recipe button at index 0.
     */
    Skin skinOne;

    Skin skinTwo;

    /**
     * Third copy of the skin; in this class only the slider's default style is taken from it.
     */
    Skin skinThree;

    /**
     * Index 0 is the recipe button, 1 the plain text button and 2 the reward button.
     */
    TextButton[] buttons;

    protected Slider slider;

    final int columnCount = 2;

    /**
     * RewardButton reads food counts through this field of its panel.
     */
    protected GameData gameData;

    /**
     * Builds the whole layout in one pass; the auto produce flag is read only here and in the
     * final visibility call.
     */
    public ControlPanel(final MainGame game, GameData gameData, BitmapFont customFont, int rewardDivisor, ArrayList<WanderingActor> ants, ArrayList<Unit> buildings, TextureRegion bgTexture, Texture robotsFrame) {
        LocalizedStrings labels = new LocalizedStrings(game.langCode, game.countryCode);
        this.gameData = gameData;
        // Lets the panel itself be hit by touches so its own click listener receives them.
        this.setTouchable(Touchable.enabled);
        this.addListener(new ControlPanelHandleClickListener(this));

        // Skin.get returns the style object stored in that skin, so loading the same JSON three
        // times gives styles whose font colors can differ without affecting one another.
        skinOne = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
        primaryStyle = skinOne.get(TextButton.TextButtonStyle.class);
        primaryStyle.font = customFont;
        primaryStyle.fontColor = Color.WHITE;

        skinTwo = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));
        secondaryStyle = skinTwo.get(TextButton.TextButtonStyle.class);
        secondaryStyle.font = customFont;
        secondaryStyle.fontColor = Color.GRAY;

        skinThree = new Skin(Gdx.files.internal("skin" + GameUtil.FILE_SEPARATOR + "uiskin.json"));

        Table pBox1 = new Table();
        BaseDrawable bDrawable = new SpriteDrawable(new Sprite(bgTexture));
        pBox1.setBackground(bDrawable);
        // Top row: a background table that fills and expands, with a 2-pixel pad on every side.
        this.add(pBox1).fill().expand().pad(2, 2, 2, 2);

        // add the button for toggling the auto produce mode
        OptionSelector autoToggle = new OptionSelector(primaryStyle);
        autoToggle.addButton(labels.auto);
        autoToggle.addButton(labels.manual);
        autoToggle.addListener(new AutoProduceToggleListener(this));

        // Index 0 is the auto option and index 1 the manual option, matching the order of
        // addButton calls.
        if (gameData.isAutoProduce()) {
            autoToggle.selectIndex(0);
        } else {
            autoToggle.selectIndex(1);
        }
        pBox1.add(autoToggle).minSize(64).pad(5f);

        this.row();

        // autoBox lies over the controls in the same cell
        Stack stack = new Stack();
        // A Stack draws its children in the order they are added, so autoBox, added after pBox2,
        // lies on top; because it is touchable, it takes touches meant for the controls while
        // visible.
        this.add(stack).expand().fill();

        Table pBox2 = new Table();
        stack.add(pBox2);

        autoBox = new Table();
        autoBox.setTouchable(Touchable.enabled);

        bDrawable = new SpriteDrawable(new Sprite(robotsFrame));
        autoBox.setBackground(bDrawable);

        stack.add(autoBox);

        // add the table for the controls
        Table pBox3 = new Table();
        BaseDrawable bg = new SpriteDrawable(new Sprite(bgTexture));
        pBox3.setBackground(bg);
        // The top pad of 20 leaves a gap above the control area.
        pBox2.add(pBox3).fill().expand().pad(20, 2, 2, 2);

        buttons = new TextButton[3];

        // The recipe button gets this panel, the skin, the shared labels, the reward divisor and
        // the ant and building lists.
        buttons[0] = new RecipeButton(this, labels.yes, skinOne, labels, rewardDivisor, ants, buildings);
        buttons[0].addListener(new ToggleClickListener(this));

        pBox3.add(buttons[0]).expand().pad(4f).minWidth(64).minHeight(64).uniform();

        buttons[1] = new TextButton(labels.no, primaryStyle);
        buttons[1].addListener(new MenuSecondaryClickListener(this));
        pBox3.add(buttons[1]).expand().pad(4f).minWidth(64).minHeight(64).uniform();
        pBox3.row();

        slider = new Slider(1f, 50f, 1f, false, skinThree);
        // colspan uses columnCount, so the slider spans both button columns under the two buttons.
        pBox3.add(slider).expand().padTop(24).padBottom(16f).colspan(columnCount);

        pBox2.row();

        // the reward table goes below the controls

        Table pBox5 = new Table();
        bDrawable = new SpriteDrawable(new Sprite(bgTexture));
        pBox5.setBackground(bDrawable);
        pBox2.add(pBox5).fill().expand().pad(2, 2, 2, 2);

        // Its label is refreshed every frame from this panel's gameData.
        buttons[2] = new RewardButton(this, labels.all, primaryStyle, rewardDivisor, labels);
        buttons[2].addListener(new PrimaryClickListener(this));
        pBox5.add(buttons[2]).pad(4f).minWidth(64).minHeight(64);

        // show the automation overlay only in auto produce mode
        setAutoProduceVisible(gameData.isAutoProduce());
    }

    /**
     * Changes only the overlay; the auto or manual selector keeps whatever option it shows.
     */
    final void setAutoProduceVisible(boolean produceVisible) {
        if (produceVisible) {
            autoBox.setVisible(true);
        } else {
            autoBox.setVisible(false);
        }
    }

    protected void onPrimaryAction() {
        throw null;
    }

    protected void onSecondaryAction() {
        throw null;
    }

    protected void onTertiaryAction() {
        throw null;
    }
}
