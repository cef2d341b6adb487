/*
 * Menu screen tied to a game screen. It reuses the base menu's sound and music controls, and when
 * the player changes the music track it has the game screen play its background music again.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class GameMenuScreen extends MenuScreen {
    final GameScreen2 gameScreen;

    GameMenuScreen(GameScreen2 gameScreen, MainGame mainGame, BitmapFont buttonFont, GameData gameData, SoundEffect soundEffect, MusicPlayer musicPlayer) {
        super(mainGame, buttonFont, gameData, soundEffect, musicPlayer);
        this.gameScreen = gameScreen;
    }

    /**
     * Overrides the base hook, which throws. Without this override, clicking the track arrows
     * would fail.
     */
    @Override
    protected void onMusicChanged() {
        gameScreen.playBgm();
    }

}
