/*
 * A wandering actor that stops once chooseDirection reports true: it leaves the stage and the
 * wanderer list, credits ants, plays a sound and shows the splash.
 */
package com.zenvarix.tapant;

import com.badlogic.gdx.graphics.g2d.Animation;

class CollectibleActor extends Wanderer {
	final WorldScreen battle;
	
	CollectibleActor(WorldScreen battle, Animation wanderWest, Animation wanderNorth) {
		super(wanderWest, wanderNorth);
		this.battle = battle;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		 if (battle.isLevelComplete() || battle.isGameOver()) return;
		 
		if (chooseDirection()) {
			remove();
			battle.wanderers.remove(this);
			// The credit scales with the level; at level 3 each such actor adds 3 to placedAnts.
			battle.placedAnts+=battle.level;
			battle.battleSound.play();

			battle.hudTable.addActor(battle.splashActor);
		}
	}
}
