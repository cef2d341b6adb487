/*
 * Turns each Scene2D click on the actor it is attached to into one call of the stored Callback2's
 * run(), ignoring the event and click position.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ActionClickListener extends ClickListener {
	final GameScreen screen;
	final Callback2 callback;

	ActionClickListener(GameScreen screen, Callback2 callback) {
		this.screen = screen;
		this.callback = callback;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		callback.run();
	}
}
