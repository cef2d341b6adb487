/*
 * Click listener for a ControlPanel whose only action is to mark each click handled, so the
 * Close*Listener classes, which test isHandled, ignore that same click.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class ControlPanelHandleClickListener extends ClickListener {
	final ControlPanel owner;

	ControlPanelHandleClickListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Marking the event handled makes listeners that check isHandled() skip this click.
		event.handle();
	}
}
