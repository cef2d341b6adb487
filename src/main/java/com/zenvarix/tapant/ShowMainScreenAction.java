package com.zenvarix.tapant;

class ShowMainScreenAction extends Callback2 {

    final GameScreen owner;

    ShowMainScreenAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The mode is set first, so owner.game already holds mode 1 when showScreen receives it.
        owner.game.setScreenMode(1);
        owner.launcher.showScreen(owner.game);
    }

}
