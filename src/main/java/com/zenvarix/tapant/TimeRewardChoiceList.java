/*
 * Choice table for the time-reward prompt on GameScreen2. Any selection first returns the screen
 * to its main menu. Only choice 0 goes further: it records the time-reward action as pending and
 * fires callback 3.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class TimeRewardChoiceList extends ChoiceTable {
	final GameScreen2 screen;

	TimeRewardChoiceList(GameScreen2 vb, String[] buttonNames, BitmapFont font) {
		super(buttonNames, font);
		screen = vb;
	}

	@Override
	protected void onSelect(int index) {
		screen.showMainMenu();
		// Only index 0 proceeds, and only when callbacks[3] and callbacks[5] are both set.
		if(index != 0 || screen.callbacks[3]==null || screen.callbacks[5] == null) {
			return;
		}
		// Set before invoke, so the pending action is already recorded when callbacks[3] runs.
		screen.pendingMenuAction = screen.ACTION_TIME_REWARD;
		screen.callbacks[3].invoke();
	}
}
