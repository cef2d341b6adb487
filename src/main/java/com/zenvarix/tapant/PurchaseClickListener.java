package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PurchaseClickListener extends ClickListener {
	final GameScreen2 screen;

	PurchaseClickListener(GameScreen2 vb, int xp, Unit unit) {
		screen = vb;
		cost = xp;
		this.unit = unit;
	}
	final int cost;
	final Unit unit;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// With no preview placed, or once a purchase removed it, clicks return here without charging.
		if(!screen.buildPreview.hasParent()) {
			return;
		}
		screen.musicPlayer.play();
		screen.gameData.addExp(-cost);
		// The preview's position is read here, before remove() runs.
		screen.placeBuilding(unit, screen.buildPreview.getX(), screen.buildPreview.getY());
		screen.buildPreview.remove();
		screen.showMainMenu();
	}
}
