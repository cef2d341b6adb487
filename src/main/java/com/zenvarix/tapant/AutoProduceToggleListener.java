/*
 * Advances the clicked OptionSelector to its next option, then updates the ControlPanel's
 * auto-produce controls and the auto-produce setting in game data together.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class AutoProduceToggleListener extends ClickListener {
	final ControlPanel owner;

	AutoProduceToggleListener(ControlPanel owner) {
		this.owner = owner;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// getListenerActor is the actor this listener was added to, so it must be an
		// OptionSelector or the cast throws.
		OptionSelector selector = (OptionSelector) event.getListenerActor();
		selector.selectNext();

		// Index 0 means on and 1 means off; any other index changes nothing.
		switch (selector.getSelectedIndex()) {
		case 0:
			owner.setAutoProduceVisible(true);
			owner.gameData.setAutoProduce(true);
			break;
		case 1:
			owner.setAutoProduceVisible(false);
			owner.gameData.setAutoProduce(false);
			break;
		}
	}
}
