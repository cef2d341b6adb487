/*
 * Sends the GameScreen2 back to its main menu on a click, skipping any event another listener has
 * already marked handled.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClosePanelClickListener extends ClickListener {
	final GameScreen2 screen;

	ClosePanelClickListener(GameScreen2 vb) {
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
