package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class LevelMenuLabel extends ChoiceTable {

    final GameScreen level;
    final Callback2 listener2;


    LevelMenuLabel(GameScreen level, String[] text, BitmapFont font, Callback2 listener2) {

        super(text, font);

        this.level = level;
        this.listener2 = listener2;
    }

    @Override
    protected void onSelect(int index) {

        // Only choice 0 needs extra work: menu button 3's skin is released if that button exists.
        switch (index) {
            case 0:

                if (level.menuButtons[3] != null) {
                    level.menuButtons[3].disposeSkin();
                }

                break;
        }

        // Runs for every choice, after the case handling.
        listener2.run();
    }

}
