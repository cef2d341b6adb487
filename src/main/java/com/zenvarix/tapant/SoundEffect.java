/*
 * Wraps one sound loaded from the internal wav folder and plays it at the configured volume, but
 * only while sound is enabled in gameData. After release disposes it, later play calls do nothing.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

public class SoundEffect {
    private Sound sound;
    private GameData gameData;

    public SoundEffect(String fileName, GameData gameData) {
        sound = Gdx.audio.newSound(Gdx.files.internal("wav" + GameUtil.FILE_SEPARATOR + fileName));
        this.gameData = gameData;
    }

    public void release() {
        if (sound != null) {
            sound.dispose();
            sound = null;
        }
    }

    public void play() {
        if (gameData.isSound() && sound != null) {
            sound.play(gameData.getSoundVolume());
        }
    }
}
