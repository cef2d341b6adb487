package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ClosePanelOnClickListener extends ClickListener {
	final GameScreen2 screen;

	ClosePanelOnClickListener(GameScreen2 vb) {
		screen = vb;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Events marked handled, for example by ControlPanelHandleClickListener, return here
		// without showing the main menu.
		if(event.isHandled()) {
			return;
		}
		screen.showMainMenu();
	}
}
