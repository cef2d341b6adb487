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
		// After a purchase removes the menu, further clicks return here instead of charging again.
		if(!screen.menuTable.hasParent()) {
			return;
		}
		screen.musicPlayer.play();
		screen.gameData.addExp(-cost);
		// The table's position is read here, before remove() runs.
		screen.placeBuilding(unit, screen.menuTable.getX(), screen.menuTable.getY());
		screen.menuTable.remove();
		screen.showMainMenu();
	}
}
