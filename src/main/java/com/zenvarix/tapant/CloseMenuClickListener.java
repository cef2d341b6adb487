/*
 * Shows the GameScreen2 main menu when clicked, but does nothing for an event that another
 * listener has already marked handled.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseMenuClickListener extends ClickListener {
	final GameScreen2 screen;

	CloseMenuClickListener(GameScreen2 vb) {
		screen = vb;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		if(event.isHandled()) {
			return;
		}
		screen.showMainMenu();
	}
}
