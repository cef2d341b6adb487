package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FlagClickListener extends ClickListener {
	final WorldScreen battle;
	FlagClickListener(WorldScreen battle) {
		this.battle = battle;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// The click only sets forcedEnd here; the render loop then ends the battle as lost.
		battle.forcedEnd = true;
	}
}
