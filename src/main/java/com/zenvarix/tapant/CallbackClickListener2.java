package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CallbackClickListener2 extends ClickListener {
	final GameScreen screen;
	final Callback2 callback;

	CallbackClickListener2(GameScreen screen, Callback2 callback) {
		this.screen = screen;
		this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Runs the callback unconditionally, even if the event was already handled.
		callback.run();
	}
}
