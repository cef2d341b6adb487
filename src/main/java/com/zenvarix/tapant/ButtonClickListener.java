/*
 * Forwards clicks on a panel's image buttons to that panel as button indices.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ButtonClickListener extends ClickListener {
	final ButtonPanel buttonPanel;
	ButtonClickListener(ButtonPanel buttonPanel) {
		this.buttonPanel = buttonPanel;
	}

	@Override
	public void clicked(InputEvent e, float x, float y) {
		// The name holds the index ButtonPanel assigned; a non-numeric name throws
		// NumberFormatException.
		int idx = Integer.valueOf(((ImageButton) e.getListenerActor()).getName()); 
		buttonPanel.onButtonSelected(idx);
	}
}
