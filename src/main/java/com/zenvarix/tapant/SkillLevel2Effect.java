package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * This effect spawns white cicada food and moves only once countTrees reports at least two.
 */
class SkillLevel2Effect extends AnimatedActor {
	final GameScreen2 screen;
	SkillLevel2Effect (GameScreen2 screen, int frameW, int frameH, int pauseFrame, int durationFrame, Animation anim) {
		super(frameW, frameH, pauseFrame, durationFrame, anim);
		this.screen = screen;
	}
	
	@Override
	public void spawnItem(float x, float y, float frameTime, float stateTime, float minDist) {
		screen.moveFood(screen.createCicadaWhiteFood(), x, y, frameTime, stateTime);
	}

	@Override
	protected boolean canMove() {
		return screen.countTrees()>=2;
	}

	@Override
	protected void afterUpdate() {
		// While a time reward remains, any pending pause is cleared so the effect keeps running.
		if ((screen.gameData.getTimeReward()>0) && (pauseTimer>0))
			pauseTimer=0;
	}
	
	@Override
	protected void beforeUpdate() {

	}
	
}
