/*
 * Plain cicada variant of AnimatedActor: it emits ordinary cicada food through
 * GameScreen2.moveFood, starts moving once the first tree is counted, and shares the time-reward
 * pause check with the other cicada sprites.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

class CicadaSprite extends AnimatedActor{
    final GameScreen2 owner;
    /**
     * The arguments go to AnimatedActor unchanged; owner is kept for creating food and for the
     * tree and reward checks.
     */
    CicadaSprite(GameScreen2 owner,int x, int y, int sx, int sy, Animation animation) {
        super(x,y,sx,sy,animation);
        this.owner = owner;
    }

    @Override
    public void spawnItem(float width, float height, float x, float y, float damage) {
        // Each spawn makes a dead cicada and moves it as food. The damage argument is not used.
        owner.moveFood(owner.createCicadaFood(),width,height,x,y);
    }

    @Override
    protected boolean canMove() {
        // Moves only while countTrees reports at least one.
        return owner.countTrees()>=1;
    }

    @Override
    protected void beforeUpdate() {

    }

    @Override
    protected void afterUpdate() {
        // While a time reward is positive, any pending pause is cleared on every update.
        if (owner.gameData.getTimeReward()>0){
            if (pauseTimer>0){
                pauseTimer = 0;
            }
        }
    }
}
