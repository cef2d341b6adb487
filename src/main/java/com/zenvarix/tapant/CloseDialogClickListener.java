/*
 * Returns the GameScreen2 to its main menu on click, unless another listener already marked the
 * event handled, in which case the click is ignored.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CloseDialogClickListener extends ClickListener {
	final GameScreen2 screen;

	CloseDialogClickListener(GameScreen2 vb) {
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
