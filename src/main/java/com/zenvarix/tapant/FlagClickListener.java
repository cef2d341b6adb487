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
		// The click is only recorded here; nothing else happens in this listener.
		battle.clickFlag = true;
	}
}
