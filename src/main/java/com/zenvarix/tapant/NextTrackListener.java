/*
 * Moves the music mode forward by one, wrapping after the last track. It then refreshes the label
 * and calls the menu's change hook.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class NextTrackListener extends ClickListener {

    final MenuScreen menu;
    final TextLabel label;

    NextTrackListener(MenuScreen menu, TextLabel label) {
        super();
        this.menu = menu;
        this.label = label;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        int m = menu.gameData.getMusicMode() + 1;
        // Past the last index the mode wraps to -1. With three tracks, mode 2 becomes 3, which is
        // over 2, so it becomes -1.
        if (m > GameUtil.MUSIC_TRACKS.length - 1) {
            m = -1;
        }
        menu.gameData.setMusicMode(m);
        label.refresh();
        menu.onMusicChanged();
    }

}
