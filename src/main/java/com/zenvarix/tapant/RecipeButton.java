/*
 * A text button that, on every act(), relabels itself with the yes string plus the slider's
 * current amount. It also enables the panel's first button, or disables it and applies the
 * secondary style, depending on whether that amount is affordable and fits under the ant cap.
 * Text, style and touchable state change only when they differ from the current ones.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.ArrayList;

class RecipeButton extends TextButton {
	final ControlPanel owner;
	final LocalizedStrings strings;
	final int unitCost;
	final ArrayList ants;
	final ArrayList buildings;

	RecipeButton(ControlPanel owner, String text, Skin skin, LocalizedStrings strings, int unitCost,
			ArrayList ants, ArrayList buildings) {
		super(text, skin);
		this.owner = owner;
		this.strings = strings;
		this.unitCost = unitCost;
		this.ants = ants;
		this.buildings = buildings;
	}
	String tmp;

	{
		tmp = "";
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The slider value is truncated for the label, so 3.7 shows as +3, while the check below
		// uses the untruncated value.
		tmp = strings.yes + " +" + (int) owner.slider.getValue();
		if(!tmp.equals((getText().toString()))) {
			setText(tmp);
		}
		// Example: with unitCost 10 and slider 3, 25 foods fail because 30 > 25; with 40 foods, 8
		// ants and a cap of 10, the amount still fails because 8 + 3 = 11 > 10.
		if(unitCost * (owner.slider.getValue()) <= owner.gameData.getFoods() && (ants.size() + owner.slider.getValue()) <= GameUtil.computeAntCap(buildings)) {
			if(!owner.buttons[0].isTouchable()) {
				owner.buttons[0].setTouchable(Touchable.enabled);
				owner.buttons[0].setStyle(owner.primaryStyle);
			}
		} else {
			if(owner.buttons[0].isTouchable()) {
				owner.buttons[0].setTouchable(Touchable.disabled);
				owner.buttons[0].setStyle(owner.secondaryStyle);
			}
		}
	}
}
