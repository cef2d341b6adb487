/*
 * Forwards every click on the actor it is attached to into WorldScreen.resetActionDelay; apart
 * from the screen reference it keeps no state.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A tap on the battle's HUD runs the scheduled action at once (it skips the intro).
 */
class ActionTouchListener extends ClickListener {
	final WorldScreen screen;

	ActionTouchListener(WorldScreen screen) {
		this.screen = screen;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		screen.resetActionDelay();
	}
}
