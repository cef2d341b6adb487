/*
 * Routes ButtonPanel selections to GameScreen2, where the first button opens the build menu.
 */
package com.zenvarix.tapant;

class ColonyButtonPanel extends ButtonPanel {
	final GameScreen2 screen;

	ColonyButtonPanel(GameScreen2 vb) {
		screen = vb;
	}

	@Override
	protected void onButtonSelected(int index) {
		// Only index 0 reacts; every other button is ignored.
		if(index == 0) {
			screen.showBuildMenu();
		}
	}
}
