package com.zenvarix.tapant;

class SetModeZeroAction extends Callback2 {

    final GameScreen owner;

    SetModeZeroAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // stage is assigned first, so rebuildDialog runs with stage already 0.
        owner.state = 0;
        owner.rebuildDialog();
    }

}
