/*
 * Callback that moves the owning GameScreen's dialog to state 0 by writing state and then
 * rebuilding the dialog.
 */
package com.zenvarix.tapant;

class ShowOptionMenuAction extends Callback2 {

    final GameScreen owner;

    ShowOptionMenuAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // stage is assigned first, so rebuildDialog runs with stage already 0.
        owner.state = 0;
        owner.rebuildDialog();
    }

}
