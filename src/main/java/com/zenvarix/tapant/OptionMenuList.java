package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class OptionMenuList extends ChoiceTable {
	final GameScreen screen;
	final String[] labels;
	final Callback2 onFirst;
	final Callback2 onSecond;

	OptionMenuList(GameScreen screen, String[] buttonNames, BitmapFont font, String[] menuLabels, Callback2 first, Callback2 second) {
		super(buttonNames, font);
		this.screen = screen;
		labels = menuLabels;
		onFirst = first;
		onSecond = second;
	}

	@Override
	protected void onSelect(int index) {
		// Matched by label text, so index must be valid for labels; unmatched labels do nothing.
		if(labels[index].equals(screen.text.start)) {
			onFirst.run();
		} else if(labels[index].equals(screen.text.menu)) {
			onSecond.run();
		}
	}
}
