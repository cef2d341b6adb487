/*
 * A menu list that handles a selection by matching the chosen entry in options against the
 * screen's localized strings, then calling the matching GameScreen2 action.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class MenuSelectionList extends ChoiceTable {
    final GameScreen2 screen;
    final String[] options;

    MenuSelectionList(GameScreen2 screen, String[] items, BitmapFont font, String[] options) {
        super(items, font);
        this.screen = screen;
        this.options = options;
    }

    @Override
    protected void onSelect(int index) {
        // The match compares text, so options must hold the exact strings from screen.strings, and
        // index must be valid for options. An entry that matches none of them does nothing, and
        // neither does the layout entry.
        if (options[index].equals(screen.strings.attack)) {
            screen.showMapLevelDialog();
        } else if (options[index].equals(screen.strings.item)) {
            screen.showBuildMenu();
        } else if (options[index].equals(screen.strings.layout)) {
            // no action for this option
        } else if (options[index].equals(screen.strings.config)) {
            screen.showRecordMenu();
        } else if (options[index].equals(screen.strings.removeAd)) {
            screen.showRewardConfirmDialog();
        } else if (options[index].equals(screen.strings.returnTitle)) {
            // Screen mode is set before switchScreen, which reads it from gameData.
            screen.gameData.setScreenMode(0);
            screen.context.switchScreen(screen.gameData);
        }
    }
}
