/*
 * Click handler that flips the saved music flag and sets the selector to index 0 for on or 1 for
 * off, calling musicPlayer.play() before and after.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class MusicToggleListener extends ClickListener {
    final MenuScreen menu;

    MusicToggleListener(MenuScreen screen) {
        super();
        this.menu = screen;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        menu.musicPlayer.play();
        OptionSelector selector = (OptionSelector) event.getListenerActor();
        selector.selectNext();
        // selectIndex replaces the result of selectNext above, so the shown choice follows the new
        // flag.
        if (menu.gameData.isMusic()) {
            menu.gameData.setMusic(false);
            selector.selectIndex(1);
        } else {
            menu.gameData.setMusic(true);
            selector.selectIndex(0);
        }
        menu.musicPlayer.play();
    }
}
