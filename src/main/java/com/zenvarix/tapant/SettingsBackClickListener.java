/*
 * Click listener that stores a GameScreen and hands every click to its Callback2, which must
 * therefore be non-null.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SettingsBackClickListener extends ClickListener {
	final GameScreen screen;
	final Callback2 callback;

	SettingsBackClickListener(GameScreen screen, Callback2 callback) {
		this.screen = screen;
		this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Runs the callback unconditionally, even if the event was already handled.
		callback.run();
	}
}
