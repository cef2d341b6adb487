package com.zenvarix.tapant;

class ShowMainScreenAction extends Callback2 {

    final GameScreen owner;

    ShowMainScreenAction(GameScreen owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The mode is set first, so owner.gameData already holds mode 1 when switchScreen receives it.
        owner.gameData.setScreenMode(1);
        owner.game.switchScreen(owner.gameData);
    }

}
