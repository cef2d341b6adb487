package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

class SettingsMenuList extends ChoiceTable {
	final GameScreen screen;
	final String[] labels;
	final Callback2 onResume;
	final Callback2 onOptions;
	final Callback2 onHelp;
	final Callback2 onQuit;

	SettingsMenuList(GameScreen screen, String[] buttonNames, BitmapFont font, String[] menuLabels, Callback2 resume, Callback2 options, Callback2 help, Callback2 quit) {
		super(buttonNames, font);
		this.screen = screen;
		labels = menuLabels;
		onResume = resume;
		onOptions = options;
		onHelp = help;
		onQuit = quit;
	}

	@Override
	protected void onSelect(int index) {
		// Matched by label text; a label matching none of these does nothing.
		if(labels[index].equals(screen.text.copyright)) {
			onResume.run();
		} else if(labels[index].equals(screen.text.privacyPolicy)) {
			onOptions.run();
		} else if(labels[index].equals(screen.text.delete)) {
			onHelp.run();
		} else if(labels[index].equals(screen.text.gdpr)) {
			// callbacks[1] may be unset; then this choice does nothing.
			if(screen.callbacks[1] != null) {
				screen.callbacks[1].invoke();
			}
		} else if(labels[index].equals(screen.text.language)) {
			if(screen.callbacks[2] != null) {
				screen.callbacks[2].invoke();
			}
			// The app exits whether or not callbacks[2] was set, and only after it ran.
			Gdx.app.exit();
		} else if(labels[index].equals(screen.text.removeAd)) {
			onQuit.run();
		}
	}
}
