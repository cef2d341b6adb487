/*
 * Status panel that rebuilds its text every frame from the shared game data, ant list and building
 * list. The text has the ant count over the ant cap, the experience, and a third line with the
 * time reward only while that reward is positive. Labels are localized strings picked from the
 * game's language and country codes.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class InfoPanel extends TextLabel {

    /**
     * Cleared to zero on every act call.
     */
    int statA;
    int statB;
    int statC;

    String text;

    GameData gameData;
    ArrayList<WanderingActor> ants;
    ArrayList<Unit> buildings;

    String foodLabel;
    String antLabel;
    String expLabel;

    DecimalFormat format;

    public InfoPanel(MainGame game, GameData gameData, ArrayList<WanderingActor> ants, ArrayList<Unit> buildings, BitmapFont font) {
        super(font);
        this.gameData = gameData;
        this.ants = ants;
        this.buildings = buildings;

        LocalizedStrings strings = new LocalizedStrings(game.langCode, game.countryCode);
        this.antLabel = strings.sumAnt;
        this.foodLabel = strings.sumFood;
        this.expLabel = strings.experience;
        // The pattern is "#.#", but both fraction-digit limits are set to 2, so 3.5 prints as
        // "3.50" and 0.125 rounds to two places.
        this.format = new DecimalFormat("#.#");
        this.format.setMinimumFractionDigits(2);
        this.format.setMaximumFractionDigits(2);

    }

    @Override
    public void act(float delta) {
        super.act(delta);
        statA = 0;
        statB = 0;
        statC = 0;
        // The ant cap comes from computeAntCap over the buildings, the same cap AutoAntSpawner
        // checks.
        text = antLabel + ":" + String.valueOf(ants.size()) + "/" + String.valueOf(GameUtil.computeAntCap(buildings)) + "\n"
            + expLabel + ":" + String.valueOf(gameData.getExp());

        // A reward of zero or less hides the third line completely.
        if (gameData.getTimeReward() > 0) {
            text += "\n" + format.format(gameData.getTimeReward());
        }

        // setText runs only when the text changed. This skips a label update, and the background
        // check inside setText, on frames where nothing changed.
        if (!label.getText().toString().equals(text)) {
            setText(text);
        }
    }

    @Override
    public void clear() {
        super.clear();
    }

    @Override
    public boolean remove() {
        return super.remove();
    }

}
