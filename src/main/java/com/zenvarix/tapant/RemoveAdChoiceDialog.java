/*
 * Wires a ChoiceTable to GameScreen: selecting the first entry fires the screen's callbacks[3]
 * when that slot is set, and listener2 then runs whatever was chosen.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class RemoveAdChoiceDialog extends ChoiceTable {

    final GameScreen level;
    final Callback2 listener2;


    /**
     * text and font go to ChoiceTable; listener2 must be non-null, since onSelect always calls it.
     */
    RemoveAdChoiceDialog(GameScreen level, String[] text, BitmapFont font, Callback2 listener2) {

        super(text, font);

        this.level = level;
        this.listener2 = listener2;
    }

    @Override
    protected void onSelect(int index) {

        // Only choice 0 needs extra work: callback 3 runs if it exists.
        switch (index) {
            case 0:

                if (level.callbacks[3] != null) {
                    level.callbacks[3].invoke();
                }

                break;
        }

        // Runs for every choice, after the case handling.
        listener2.run();
    }

}
