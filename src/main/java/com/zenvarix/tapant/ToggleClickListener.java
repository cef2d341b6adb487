/*
 * Forwards every click to the owning ControlPanel's onTertiaryAction, ignoring the event and click
 * position.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ToggleClickListener extends ClickListener {
	final ControlPanel owner;

	ToggleClickListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		owner.onTertiaryAction();
	}
}
