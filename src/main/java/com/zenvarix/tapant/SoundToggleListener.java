/*
 * Flips the sound setting in the menu's game data on each click, playing the menu's click effect
 * first.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class SoundToggleListener extends ClickListener {
	final MenuScreen menu;
	SoundToggleListener(MenuScreen menu) {
		this.menu = menu;
	}

	@Override
	public void clicked(InputEvent event, float x, float y) {
		menu.soundEffect.play();
		
		OptionSelector os = (OptionSelector) event.getListenerActor();
		os.selectNext();
		// The final shown option is set explicitly, 1 for off and 0 for on, so the result does not
		// depend on the selectNext step.
		if (menu.gameData.isSound()) {
			menu.gameData.setSound (false);
			os.selectIndex(1);
		}
		else {
			menu.gameData.setSound (true);
			os.selectIndex(0);
		}
	}
}
