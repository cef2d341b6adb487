/*
 * Wraps one looping libGDX Music track loaded from the internal ogg folder, with playback gated by
 * the music switch and volume stored in GameData. loadTrack swaps the track, and every method
 * accepts the null track a failed load leaves behind.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;

public class MusicPlayer {
	private Music music;
	private GameData gameData;

	public MusicPlayer(String fileName, GameData gameData) {
		// A failed load is swallowed and leaves music null, which play() and setVolume() treat
		// as a no-op.
		try {
			music = Gdx.audio.newMusic(Gdx.files.internal("ogg"+GameUtil.FILE_SEPARATOR+fileName));
		} catch (Exception e) {
		}
		this.gameData = gameData;
	}
	
	public void loadTrack(String fileName) {
		// The old track is disposed before loading so its native resources are released; if the
		// new load fails, music stays null.
		if (music != null) {
			music.dispose();
			music = null;	
		}	
		try {
			music = Gdx.audio.newMusic(Gdx.files.internal("ogg"+GameUtil.FILE_SEPARATOR+fileName));
		} catch (Exception e) {
		}
	}
	
	public void play() {
		if(music == null) return;
		if(gameData.isMusic()) {
			music.setVolume(gameData.getMusicVolume());
			music.setLooping(true);
			music.play();
		} else {
			// With music switched off, play() pauses instead of stopping, so a later play()
			// resumes from the same point.
			music.pause();
		}
	}
	
	public void setVolume(float volume) {
		if(music == null) return;
		music.setVolume(volume);
	}
	
	public void dispose() {
		if(music!=null) {
			if(music.isPlaying()) {
				music.stop();
			}
			music.dispose();
			music = null;
		}
	}
}
