/*
 * Runs the screen's hudScreenTask on every click. The field is read when the click happens, not
 * when the listener is built.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class CallbackClickListener extends ClickListener {
	final WorldScreen battle;
	CallbackClickListener(WorldScreen battle) {
		this.battle = battle;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		battle.hudScreenTask.run();
	}
}
