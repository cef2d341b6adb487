/*
 * Consumes clicks. Marking the event handled makes the Stage report the input as used, but it does
 * not stop propagation inside scene2d.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HandleClickListener extends ClickListener {
	final MenuScreen menu;
	HandleClickListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		event.handle();
	}
}
