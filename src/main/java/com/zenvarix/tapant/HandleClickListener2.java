package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class HandleClickListener2 extends ClickListener {
	final ControlPanel owner;

	HandleClickListener2(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Marking the event handled makes listeners that check isHandled() skip this click.
		event.handle();
	}
}
