/*
 * Callback that switches the owning GameScreen's dialog to state 5.
 */
package com.zenvarix.tapant;

/**
 * Callback that sets the owner's stage to 5, then rebuilds its dialog.
 */
class ShowRemoveAdAction extends Callback2 {
	ShowRemoveAdAction(GameScreen owner) {
		this.owner = owner;
	}
	final GameScreen owner;

	@Override
	public void run() {
		// Written before rebuildDialog, so the rebuild sees state 5.
		owner.state = 5;
		owner.rebuildDialog();
	}
}
