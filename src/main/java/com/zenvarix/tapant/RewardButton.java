/*
 * A text button whose label is rebuilt every frame as the 'all' string followed by the food count
 * divided by rewardDivisor; for example, 57 foods with a divisor of 10 gives "+5".
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

class RewardButton extends TextButton {
    final ControlPanel panel;

    final int rewardDivisor;

    String tmp = "";

    int lastReward = 0;

    final LocalizedStrings rewardSource;

    RewardButton(ControlPanel panel, String rewardText, TextButton.TextButtonStyle textButtonStyle, int rewardDivisor, LocalizedStrings rewardSource) {
        super(rewardText, textButtonStyle);
        this.panel = panel;
        this.rewardDivisor = rewardDivisor;
        this.rewardSource = rewardSource;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Integer division rounds down, and rewardDivisor must not be zero.
        lastReward = (panel.gameData.getFoods() / rewardDivisor);

        tmp = rewardSource.all + " +" + String.valueOf(lastReward);

        // setText is called only when the computed label differs from the one shown.
        if (tmp.equals(getText().toString())) {
            return;
        }

        setText(tmp);
    }
}
