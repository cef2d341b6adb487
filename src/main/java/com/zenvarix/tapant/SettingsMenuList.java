package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

class SettingsMenuList extends ChoiceTable {
	final GameScreen screen;
	final String[] labels;
	final Callback2 onCopyright;
	final Callback2 onPrivacyPolicy;
	final Callback2 onDelete;
	final Callback2 onRemoveAd;

	SettingsMenuList(GameScreen screen, String[] buttonNames, BitmapFont font, String[] menuLabels,
			Callback2 copyright, Callback2 privacyPolicy, Callback2 delete, Callback2 removeAd) {
		super(buttonNames, font);
		this.screen = screen;
		labels = menuLabels;
		onCopyright = copyright;
		onPrivacyPolicy = privacyPolicy;
		onDelete = delete;
		onRemoveAd = removeAd;
	}

	@Override
	protected void onSelect(int index) {
		if(labels[index].equals(screen.text.copyright)) {
			onCopyright.run();
		} else if(labels[index].equals(screen.text.privacyPolicy)) {
			onPrivacyPolicy.run();
		} else if(labels[index].equals(screen.text.delete)) {
			onDelete.run();
		} else if(labels[index].equals(screen.text.gdpr)) {
			if(screen.callbacks[1] != null) {
				screen.callbacks[1].invoke();
			}
		} else if(labels[index].equals(screen.text.language)) {
			if(screen.callbacks[2] != null) {
				screen.callbacks[2].invoke();
			}
			// The language choice exits the application after its callback, whether or not that
			// callback was set.
			Gdx.app.exit();
		} else if(labels[index].equals(screen.text.removeAd)) {
			onRemoveAd.run();
		}
	}
}
