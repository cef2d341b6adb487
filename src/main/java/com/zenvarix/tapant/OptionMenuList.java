/*
 * A ChoiceTable that handles a selection by comparing the chosen label with the screen's localized
 * start and menu strings and running the start or settings callback; any other label does nothing.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class OptionMenuList extends ChoiceTable {
	final GameScreen screen;
	final String[] labels;
	final Callback2 onStart;
	final Callback2 onSettings;

	OptionMenuList(GameScreen screen, String[] buttonNames, BitmapFont font, String[] menuLabels, Callback2 start, Callback2 settings) {
		super(buttonNames, font);
		this.screen = screen;
		labels = menuLabels;
		onStart = start;
		onSettings = settings;
	}

	@Override
	protected void onSelect(int index) {
		if(labels[index].equals(screen.text.start)) {
			onStart.run();
		} else if(labels[index].equals(screen.text.menu)) {
			onSettings.run();
		}
	}
}
