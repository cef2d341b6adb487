/*
 * Label that shows the music mode. It shows the localized "random" text when random play is on,
 * and otherwise the current track number.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class MusicModeLabel extends TextLabel {

    final MenuScreen menu;

    MusicModeLabel(MenuScreen menu, BitmapFont font) {
        super(font);
        this.menu = menu;
    }

    @Override
    public void refresh() {
        if (menu.gameData.isMusicRandom()) {
            setText(menu.strings.random);
        } else {
            // The stored mode starts at 0 but is shown from 1, so mode 0 shows as ":1" after the
            // music label.
            setText(menu.strings.music + ":" + String.valueOf(menu.gameData.getMusicMode() + 1));
        }
    }

}
