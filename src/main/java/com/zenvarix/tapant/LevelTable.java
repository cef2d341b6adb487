/*
 * Builds a fixed list of thirty GameConfig entries in the constructor and serves them by list
 * index. Entry i sets maxLevel to 100 + 10*i. Ammo grows by 10 from 20 up to index 19 and is
 * unlimited after that. speedMultiplier falls in tiers of 1, 0.8, 0.6, 0.4 and 0.3, while capacity
 * and rewardCount rise in steps alongside. getLevelCount reports the list size so callers can
 * bound the index they pass to getLevel.
 */
package com.zenvarix.tapant;

import java.util.ArrayList;

public class LevelTable {
	
	/**
	 * Entries stay in insertion order, so getLevel looks up the position in this list, not the
	 * value passed to setLevel; index 0 is the first block below.
	 */
	ArrayList<GameConfig> levels=new ArrayList<GameConfig>();
	
	public LevelTable() {
		// One variable is reused, but every block assigns a new GameConfig before setting values,
		// so each list element is a separate object; setting fields without the new instance would
		// overwrite the entry already added.
		GameConfig gameConfig;	
		
		//Game config for Level=0
		gameConfig = new GameConfig();
		// Unlike the later entries, this one does not call setLevel, so its level field keeps
		// whatever GameConfig starts with.
		gameConfig.setAmmo(20) ; gameConfig.setSpeedMultiplier(1) ; gameConfig.setMaxLevel(100) ;
		gameConfig.setCapacity(10) ; gameConfig.setRewardCount(5);
		levels.add(gameConfig);
	
		//Game config for Level=1
		gameConfig = new GameConfig();
		// maxLevel is 100 + 10*1 = 110 and ammo is 20 + 10*1 = 30.
		gameConfig.setAmmo(30) ; gameConfig.setSpeedMultiplier(1) ; gameConfig.setMaxLevel(110) ;
		// Entries 1 through 14 set level 1; entries 15 through 29 set level 2.
		gameConfig.setLevel(1);
		gameConfig.setCapacity(10) ; gameConfig.setRewardCount(5);
		levels.add(gameConfig);
	
		//Game config for Level=2
		gameConfig = new GameConfig();
		gameConfig.setAmmo(40) ; gameConfig.setSpeedMultiplier(1) ; gameConfig.setMaxLevel(120) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(10) ; gameConfig.setRewardCount(5);
		levels.add(gameConfig);
	
		//Game config for Level=3
		gameConfig = new GameConfig();
		gameConfig.setAmmo(50) ; gameConfig.setSpeedMultiplier(1) ; gameConfig.setMaxLevel(130) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(10) ; gameConfig.setRewardCount(5);
		levels.add(gameConfig);
	
		//Game config for Level=4
		gameConfig = new GameConfig();
		gameConfig.setAmmo(60) ; gameConfig.setSpeedMultiplier(1) ; gameConfig.setMaxLevel(140) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(10) ; gameConfig.setRewardCount(5);
		levels.add(gameConfig);
	
		//Game config for Level=5
		gameConfig = new GameConfig();
		// Index 5 starts the second tier, with speed 0.8, capacity 14 and rewardCount 7, kept
		// through index 9.
		gameConfig.setAmmo(70) ; gameConfig.setSpeedMultiplier(0.8f) ; gameConfig.setMaxLevel(150) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(7);
		levels.add(gameConfig);
	
		//Game config for Level=6
		gameConfig = new GameConfig();
		gameConfig.setAmmo(80) ; gameConfig.setSpeedMultiplier(0.8f) ; gameConfig.setMaxLevel(160) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(7);
		levels.add(gameConfig);
	
		//Game config for Level=7
		gameConfig = new GameConfig();
		gameConfig.setAmmo(90) ; gameConfig.setSpeedMultiplier(0.8f) ; gameConfig.setMaxLevel(170) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(7);
		levels.add(gameConfig);
	
		//Game config for Level=8
		gameConfig = new GameConfig();
		gameConfig.setAmmo(100) ; gameConfig.setSpeedMultiplier(0.8f) ; gameConfig.setMaxLevel(180) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(7);
		levels.add(gameConfig);
	
		//Game config for Level=9
		gameConfig = new GameConfig();
		gameConfig.setAmmo(110) ; gameConfig.setSpeedMultiplier(0.8f) ; gameConfig.setMaxLevel(190) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(7);
		levels.add(gameConfig);
	
		//Game config for Level=10
		gameConfig = new GameConfig();
		// Index 10 starts the 0.6 speed tier and raises rewardCount to 9; capacity stays 14.
		gameConfig.setAmmo(120) ; gameConfig.setSpeedMultiplier(0.6f) ; gameConfig.setMaxLevel(200) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=11
		gameConfig = new GameConfig();
		gameConfig.setAmmo(130) ; gameConfig.setSpeedMultiplier(0.6f) ; gameConfig.setMaxLevel(210) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=12
		gameConfig = new GameConfig();
		gameConfig.setAmmo(140) ; gameConfig.setSpeedMultiplier(0.6f) ; gameConfig.setMaxLevel(220) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=13
		gameConfig = new GameConfig();
		gameConfig.setAmmo(150) ; gameConfig.setSpeedMultiplier(0.6f) ; gameConfig.setMaxLevel(230) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=14
		gameConfig = new GameConfig();
		gameConfig.setAmmo(160) ; gameConfig.setSpeedMultiplier(0.6f) ; gameConfig.setMaxLevel(240) ;
		gameConfig.setLevel(1);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=15
		gameConfig = new GameConfig();
		// Index 15 lowers speed to 0.4 and is the first entry with level 2; ammo still follows the
		// pattern, 170 = 20 + 10*15.
		gameConfig.setAmmo(170) ; gameConfig.setSpeedMultiplier(0.4f) ; gameConfig.setMaxLevel(250) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=16
		gameConfig = new GameConfig();
		gameConfig.setAmmo(180) ; gameConfig.setSpeedMultiplier(0.4f) ; gameConfig.setMaxLevel(260) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=17
		gameConfig = new GameConfig();
		gameConfig.setAmmo(190) ; gameConfig.setSpeedMultiplier(0.4f) ; gameConfig.setMaxLevel(270) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=18
		gameConfig = new GameConfig();
		gameConfig.setAmmo(200) ; gameConfig.setSpeedMultiplier(0.4f) ; gameConfig.setMaxLevel(280) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=19
		gameConfig = new GameConfig();
		gameConfig.setAmmo(210) ; gameConfig.setSpeedMultiplier(0.4f) ; gameConfig.setMaxLevel(290) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(14) ; gameConfig.setRewardCount(9);
		levels.add(gameConfig);
	
		//Game config for Level=20
		gameConfig = new GameConfig();
		// From index 20 on, ammo is unlimited instead of following 20 + 10*i, speed is 0.3,
		// capacity 18 and rewardCount 11; maxLevel keeps rising by 10, here to 300.
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(300) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=21
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(310) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=22
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(320) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=23
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(330) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=24
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(340) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=25
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(350) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=26
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(360) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=27
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(370) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=28
		gameConfig = new GameConfig();
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(380) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	
		//Game config for Level=29
		gameConfig = new GameConfig();
		// Last entry, index 29, so getLevelCount returns 30 and the highest valid getLevel
		// argument is 29.
		gameConfig.setUnlimitedAmmo() ; gameConfig.setSpeedMultiplier(0.3f) ; gameConfig.setMaxLevel(390) ;
		gameConfig.setLevel(2);
		gameConfig.setCapacity(18) ; gameConfig.setRewardCount(11);
		levels.add(gameConfig);
	}
	

	/**
	 * Returns the stored instance itself, so changes a caller makes to it are seen by later
	 * getLevel calls on this table; an index outside 0..29 makes ArrayList.get throw
	 * IndexOutOfBoundsException.
	 */
	public GameConfig getLevel(int i) {
		return levels.get(i);
	}

	/**
	 * Counts the entries the constructor added, 30, unless other code in the package changes the
	 * levels list.
	 */
	public int getLevelCount() {
		return this.levels.size();
	}


}
