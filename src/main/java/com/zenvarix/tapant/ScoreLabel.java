/*
 * Each frame, shows the hp label followed by totalAnts minus placedAnts, calling setText only when
 * that text differs from the current one.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

class ScoreLabel extends TextLabel {

    String tmp;
    final WorldScreen game;

    ScoreLabel(WorldScreen game, BitmapFont font){
        super(font);
        this.game=game;
    }
    @Override
    public void act(float delta) {
        super.act(delta);
        tmp = (game.strings.hp+":")+(game.totalAnts-game.placedAnts);
        if (label.getText().toString().equals(tmp) == false) {
            setText(tmp);
        }
    }
}
