/*
 * Callback that switches the owning GameScreen to state 1 and then rebuilds its dialog to match.
 */
package com.zenvarix.tapant;

class ShowSettingsMenuAction extends Callback2 {

    final GameScreen owner;

    ShowSettingsMenuAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // stage is assigned first, so rebuildDialog runs with stage already 1.
        owner.state = 1;
        owner.rebuildDialog();
    }

}
