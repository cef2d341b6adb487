/*
 * Returns to the main menu on any selection; choice 0 also sets pendingMenuAction to
 * ACTION_SHOW_MESSAGE before invoking callbacks[3], so the value is already in place when that
 * callback runs.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class RemoveAdChoiceList extends ChoiceTable {
	final GameScreen2 screen;

	RemoveAdChoiceList(GameScreen2 vb, String[] buttonNames, BitmapFont font) {
		super(buttonNames, font);
		screen = vb;
	}

	@Override
	protected void onSelect(int index) {
		screen.showMainMenu();
		// Only index 0 with callbacks[3] present continues; callbacks[5] is not checked.
		if(index != 0 || screen.callbacks[3]==null) {
			return;
		}
		screen.pendingMenuAction = screen.ACTION_SHOW_MESSAGE;
		screen.callbacks[3].invoke();
	}
}
