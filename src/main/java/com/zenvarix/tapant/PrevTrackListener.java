/*
 * Moves the music mode back by one, wrapping below -1 to the last track. It then refreshes the
 * label and calls the menu's change hook.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class PrevTrackListener extends ClickListener {

    final MenuScreen menu;
    final TextLabel label;

    PrevTrackListener(MenuScreen menu, TextLabel label) {
        super();
        this.menu = menu;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        int m = menu.gameData.getMusicMode() - 1;
        // The mode runs from -1 to length−1. With three tracks, -1 becomes -2, which is below -1,
        // so it wraps to 2.
        if (m < -1) {
            m = GameUtil.MUSIC_TRACKS.length - 1;
        }
        menu.gameData.setMusicMode(m);
        label.refresh();
        menu.onMusicChanged();
    }
}
