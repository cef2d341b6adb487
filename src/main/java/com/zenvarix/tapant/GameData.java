/*
 * Serializable save state for the game. It holds global settings and progress (experience, level
 * values, volumes, sound and music switches, camera position, timers) beside per-map snapshots of
 * ants, food, enemies and buildings. Each per-map field is an array of ten rows, one per map
 * index. The no-argument getters and setters act on the row picked by currentMap, and the
 * overloads take an explicit map. Getters return the stored arrays themselves and setters keep the
 * caller's arrays, so changing an element changes the saved state. Writes through setExp and
 * setFoods cap experience and per-map food at 10000.
 */
package com.zenvarix.tapant;

import java.io.Serializable;
import java.util.Date;

public class GameData implements Serializable {
	/**
	 * Java serialization checks this value when reading; a stream carrying a different value fails
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = -255002606251803957L;
	private Date dateSave;
	private int exp, lvMap, lvBuild, screenMode, playMode, musicMode;	
	/**
	 * The reserve arrays start null, so the indexed reserve getters and setters throw
	 * NullPointerException until the whole array has been set.
	 */
	private int[] reserveInt;
	private String[] reserveString;
	private boolean[] reserveBoolean;
	private boolean sound = true, music = true, autoProduce = true, clearFlag, load;
	/**
	 * Both volumes start at 0.5. time and timeReward are running totals grown by addTime and
	 * addTimeReward.
	 */
	private float musicVolume, soundVolume, time, timeReward;
	private float cameraX, cameraY;
	/**
	 * The first index is the map (0 to 9) and the second is the entity slot. Serializing this
	 * object also writes every stored Pos, so Pos must be Serializable or writeObject throws
	 * NotSerializableException.
	 */
	private Pos[][] antPos, foodPos, enemyPos, buildPos;
	private int[][] antHp, enemyHp, antType, enemyType, foodType, buildType;
	private int[][] antLv, enemyLv, buildLv; 
	private int[][] antCountEat, enemyCountEat, antState;
	/**
	 * Holds one food count for each of the ten maps, capped at 10000 by both setFoods overloads.
	 */
	private int[] foods;
	/**
	 * Chooses the map row used by every overload without a map argument; it starts at 0.
	 */
	private int currentMap=0;
	private boolean[][] foodMark;
	private int[][] foodHp;
	/**
	 * Accumulated play time, which getTimePlayStr treats as seconds.
	 */
	private double timePlay;
	
	public GameData () {
		musicVolume = .5f;
		soundVolume = .5f;
		foods = new int[10];
		foods[currentMap] = 0;
		exp=0;
		lvMap=0;
		timeReward=0;
		timePlay=0;
		// These rows stay null until a setter fills them, so a getter for a map with no stored
		// snapshot returns null.
		antPos = new Pos[10][];
		antHp = new int[10][];
		antType = new int[10][];
		antState = new int[10][];
		antCountEat = new int[10][];
		antLv = new int[10][];
		
		foodPos = new Pos[10][];
		foodMark = new boolean[10][];
		foodHp = new int[10][];
		foodType = new int[10][];
		
		enemyPos = new Pos[10][];
		enemyHp = new int[10][];
		enemyCountEat = new int[10][];
		enemyType = new int[10][];
		enemyLv = new int[10][];
		
		// Unlike the other rows, building rows start as one-element arrays. Until a setter
		// replaces the row, getBuildPos returns a single null Pos and getBuildType and getBuildLv
		// return a single 0.
		buildPos = new Pos[10][1];
		buildType = new int[10][1];
		buildLv = new int[10][1];
		
		load = false;
	}
	
	/**
	 * Goes through setExp, so the cap applies: 9990 plus 25 stores 10000.
	 */
	public void addExp (int val) {
		setExp(exp+val);
	}
	
	/**
	 * Goes through setFoods, so the 10000 cap holds; a map outside 0 to 9 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void addFoods(int val, int map) {
		setFoods(foods[map]+val, map);
	}
	
	public void addFoods(int val) {
		setFoods(foods[currentMap]+val, currentMap);
	}

	/**
	 * Has no cap, unlike exp and foods; a negative val lowers the total.
	 */
	public void addTime(float val) {
		time+=val;
	}
	
	public void addTimePlay(double val) {
		timePlay+=val;
	}
	
	/**
	 * setTimeReward stores the sum as given, so this total has no bound.
	 */
	public void addTimeReward(float val) {
		setTimeReward(timeReward+val);
	}
	
	/**
	 * Returns the live currentMap row rather than a copy, or null if no row was stored; the other
	 * array getters behave the same way.
	 */
	public int[] getAntCountEat() {
		return antCountEat[currentMap];
	}
	
	public int[] getAntCountEat(int map) {
		return antCountEat[map];
	}
	
	public int[] getAntHp() {
		return antHp[currentMap];
	}
	
	public int[] getAntHp(int map) {
		return antHp[map];
	}
	
	public int[] getAntLv() {
		return antLv[currentMap];
	}
	
	public int[] getAntLv(int map) {
		return antLv[map];
	}
	
	public Pos[] getAntPos() {
		return antPos[currentMap];
	}
	
	public Pos[] getAntPos(int map) {
		return antPos[map];
	}
	
	public int[] getAntState() {
		return antState[currentMap];
	}
	
	public int[] getAntState(int map) {
		return antState[map];
	}

	public int[] getAntType() {
		return antType[currentMap];
	}
	
	public int[] getAntType(int map) {
		return antType[map];
	}

	public int[] getBuildLv() {
		return buildLv[currentMap];
	}
	
	public int[] getBuildLv(int map) {
		return buildLv[map];
	}

	public Pos[] getBuildPos() {
		return buildPos[currentMap];
	}
	
	public Pos[] getBuildPos(int map) {
		return buildPos[map];
	}
	
	public int[] getBuildType() {
		return buildType[currentMap];
	}
	
	public int[] getBuildType(int map) {
		return buildType[map];
	}

	public float getCameraX() {
		return cameraX;
	}

	public float getCameraY() {
		return cameraY;
	}

	public Date getDateSave() {
		return dateSave;
	}
	
	public int[] getEnemyCountEat() {
		return enemyCountEat[currentMap];
	}
	
	public int[] getEnemyCountEat(int map) {
		return enemyCountEat[map];
	}
	
	public int[] getEnemyHp() {
		return enemyHp[currentMap];
	}
	
	public int[] getEnemyHp(int map) {
		return enemyHp[map];
	}

	public int[] getEnemyLv() {
		return enemyLv[currentMap];
	}
	
	public int[] getEnemyLv(int map) {
		return enemyLv[map];
	}

	public Pos[] getEnemyPos() {
		return enemyPos[currentMap];
	}
	
	public Pos[] getEnemyPos(int map) {
		return enemyPos[map];
	}

	public int[] getEnemyType() {
		return enemyType[currentMap];
	}
	
	public int[] getEnemyType(int map) {
		return enemyType[map];
	}

	public int getExp() {
		return exp;
	}
	
	public int[] getFoodHp() {
		return foodHp[currentMap];
	}
	
	public int[] getFoodHp(int map) {
		return foodHp[map];
	}
	
	public boolean[] getFoodMark() {
		return foodMark[currentMap];
	}
	
	public boolean[] getFoodMark(int map) {
		return foodMark[map];
	}

	public Pos[] getFoodPos() {
		return foodPos[currentMap];
	}
	
	public Pos[] getFoodPos(int map) {
		return foodPos[map];
	}
	
	public int[] getFoodType() {
		return foodType[currentMap];
	}
	
	public int[] getFoodType(int map) {
		return foodType[map];
	}
	
	public int getFoods() {
		return foods[currentMap];
	}
	
	public int getFoods(int map) {
		return foods[map];
	}
	
	public int getLvBuild() {
		return lvBuild;
	}
	
	public int getLvMap() {
		return lvMap;
	}
	
	public int getMusicMode() {
		return musicMode;
	}
	
	public float getMusicVolume() {
		return musicVolume;
	}

	public int getPlayMode() {
		return playMode;
	}
	
	public boolean[] getReserveBoolean() {
		return reserveBoolean;
	}

	/**
	 * Throws NullPointerException while reserveBoolean is unset, and
	 * ArrayIndexOutOfBoundsException for an index outside its length.
	 */
	public boolean getReserveBoolean(int idx) {
		return reserveBoolean[idx];
	}
	
	public int[] getReserveInt() {
		return reserveInt;
	}

	public int getReserveInt(int idx) {
		return reserveInt[idx];
	}

	public String[] getReserveString() {
		return reserveString;
	}

	public String getReserveString(int idx) {
		return reserveString[idx];
	}

	public int getScreenMode() {
		return screenMode;
	}
	
	public float getSoundVolume() {
		return soundVolume;
	}

	public float getTime() {
		return time;
	}
	
	public double getTimePlay() {
		return timePlay;
	}
	
	/**
	 * Fields are not zero-padded. For example, 90061 seconds gives days 1, hours 1, mins 1, secs
	 * 1, which is "1:1:1:1", and 3725 gives "0:1:2:5".
	 */
	public String getTimePlayStr() {
		int days = (int) (timePlay / 86400);
		int hours = (int) ((timePlay % 86400) / 3600);
		// Taking the remainder by 3600 directly removes whole hours and days at once. Each cast to
		// int truncates the fraction.
		int mins = (int) ((timePlay % 3600) / 60);
		int secs = (int) (timePlay % 60);
		return days+":"+hours+":"+mins+":"+secs;
	}
	
	public float getTimeReward() {
		return timeReward;
	}

	public boolean isAutoProduce() {
		return autoProduce;
	}

	public boolean isClearFlag() {
		return clearFlag;
	}

	public boolean isLoad() {
		return load;
	}
	
	public boolean isMusic() {
		return music;
	}
	
	// a music mode of -1 means random playback
	public boolean isMusicRandom() {
		return musicMode==-1;
	}
	
	public boolean isSound() {
		return sound;
	}
	
	/**
	 * Stores the caller's array itself as the currentMap row, so later edits by the caller appear
	 * in the saved data. The other array setters behave the same way.
	 */
	public void setAntCountEat(int[] antCountEat) {
		this.antCountEat[currentMap] = antCountEat;
	}
	
	public void setAntCountEat(int[] antCountEat, int map) {
		this.antCountEat[map] = antCountEat;
	}

	public void setAntHp(int[] antHp) {
		this.antHp[currentMap] = antHp;
	}
	
	public void setAntHp(int[] antHp, int map) {
		this.antHp[map] = antHp;
	}
	
	public void setAntLv(int[] antLv) {
		this.antLv[currentMap] = antLv;
	}
	
	public void setAntLv(int[] antLv, int map) {
		this.antLv[map] = antLv;
	}

	public void setAntPos(Pos[] antPos) {
		this.antPos[currentMap] = antPos;
	}
	
	public void setAntPos(Pos[] antPos, int map) {
		this.antPos[map] = antPos;
	}
	
	public void setAntState(int[] antState) {
		this.antState[currentMap] = antState;
	}
	
	public void setAntState(int[] antState, int map) {
		this.antState[map] = antState;
	}

	public void setAntType(int[] antType) {
		this.antType[currentMap] = antType;
	}
	
	public void setAntType(int[] antType, int map) {
		this.antType[map] = antType;
	}
	
	public void setAutoProduce(boolean autoProduce) {
		this.autoProduce = autoProduce;
	}

	public void setBuildLv(int[] buildLv) {
		this.buildLv[currentMap] = buildLv;
	}
	
	public void setBuildLv(int[] buildLv, int map) {
		this.buildLv[map] = buildLv;
	}

	public void setBuildPos(Pos[] buildPos) {
		this.buildPos[currentMap] = buildPos;
	}
	
	public void setBuildPos(Pos[] buildPos, int map) {
		this.buildPos[map] = buildPos;
	}

	public void setBuildType(int[] buildType) {
		this.buildType[currentMap] = buildType;
	}
	
	public void setBuildType(int[] buildType, int map) {
		this.buildType[map] = buildType;
	}

	public void setCameraX(float cameraX) {
		this.cameraX = cameraX;
	}

	public void setCameraY(float cameraY) {
		this.cameraY = cameraY;
	}

	public void setClearFlag(boolean clearFlag) {
		this.clearFlag = clearFlag;
	}

	public void setDateSave(Date dateSave) {
		this.dateSave = dateSave;
	}
	
	public void setEnemyCountEat(int[] enemyCountEat) {
		this.enemyCountEat[currentMap] = enemyCountEat;
	}
	
	public void setEnemyCountEat(int[] enemyCountEat, int map) {
		this.enemyCountEat[map] = enemyCountEat;
	}
	
	public void setEnemyHp(int[] enemyHp) {
		this.enemyHp[currentMap] = enemyHp;
	}
	
	public void setEnemyHp(int[] enemyHp, int map) {
		this.enemyHp[map] = enemyHp;
	}

	public void setEnemyLv(int[] enemyLv) {
		this.enemyLv[currentMap] = enemyLv;
	}
	
	public void setEnemyLv(int[] enemyLv, int map) {
		this.enemyLv[map] = enemyLv;
	}

	public void setEnemyPos(Pos[] enemyPos) {
		this.enemyPos[currentMap] = enemyPos;
	}
	
	public void setEnemyPos(Pos[] enemyPos, int map) {
		this.enemyPos[map] = enemyPos;
	}

	public void setEnemyType(int[] enemyType) {
		this.enemyType[currentMap] = enemyType;
	}
	
	public void setEnemyType(int[] enemyType, int map) {
		this.enemyType[map] = enemyType;
	}

	/**
	 * Only the upper bound is enforced: 12000 is stored as 10000, and a negative value is stored
	 * as given.
	 */
	public void setExp(int exp) {
		this.exp = exp;
		if (this.exp>10000)
			this.exp = 10000;
	}

	public void setFoodHp(int[] foodHp) {
		this.foodHp[currentMap] = foodHp;
	}
	
	public void setFoodHp(int[] foodHp, int map) {
		this.foodHp[map] = foodHp;
	}
	
	
	public void setFoodMark(boolean[] foodMark) {
		this.foodMark[currentMap] = foodMark;
	}
	
	public void setFoodMark(boolean[] foodMark, int map) {
		this.foodMark[map] = foodMark;
	}

	public void setFoodPos(Pos[] foodPos) {
		this.foodPos[currentMap] = foodPos;
	}
	
	public void setFoodPos(Pos[] foodPos, int map) {
		this.foodPos[map] = foodPos;
	}

	public void setFoodType(int[] foodType) {
		this.foodType[currentMap] = foodType;
	}
	
	public void setFoodType(int[] foodType, int map) {
		this.foodType[map] = foodType;
	}

	public void setFoods(int foods) {
		this.foods[currentMap] = foods;
		if (this.foods[currentMap]>10000) 
			this.foods[currentMap] = 10000;
	}
	
	/**
	 * A map outside 0 to 9 throws ArrayIndexOutOfBoundsException before the cap is checked.
	 */
	public void setFoods(int foods, int map) {
		this.foods[map] = foods;
		if (this.foods[map]>10000) 
			this.foods[map] = 10000;
	}

	public void setLoad(boolean load) {
		this.load = load;
	}

	public void setLvBuild(int lvBuild) {
		this.lvBuild = lvBuild;
	}
	
	public void setLvMap(int lvMap) {
		this.lvMap = lvMap;
	}

	public void setMusic(boolean music) {
		this.music = music;
	}
	
	public void setMusicMode(int musicMode) {
		this.musicMode = musicMode;
	}
	
	public void setMusicVolume(float musicVolume) {
		this.musicVolume = musicVolume;
	}
	
	public void setPlayMode(int playMode) {
		this.playMode = playMode;
	}
	
	public void setReserveBoolean(boolean[] reserveBoolean) {
		this.reserveBoolean = reserveBoolean;
	}
	
	/**
	 * Writes into the existing array, so setReserveBoolean(boolean[]) must come first; the same
	 * holds for the int and String variants.
	 */
	public void setReserveBoolean(boolean val, int idx) {
		this.reserveBoolean[idx] = val;
	}
	
	public void setReserveInt(int[] reserveInt) {
		this.reserveInt = reserveInt;
	}

	public void setReserveInt(int val, int idx) {
		this.reserveInt[idx] = val;
	}
	
	public void setReserveString(String[] reserveString) {
		this.reserveString = reserveString;
	}

	public void setReserveString(String val, int idx) {
		this.reserveString[idx] = val;
	}

	public void setScreenMode(int screenMode) {
		this.screenMode = screenMode;
	}

	public void setSound(boolean sound) {
		this.sound = sound;
	}
	
	public void setSoundVolume(float soundVolume) {
		this.soundVolume = soundVolume;
	}
	
	public void setTime(float time) {
		this.time = time;
	}
	
	public void setTimePlay(double timePlay) {
		this.timePlay = timePlay;
	}

	public void setTimeReward(float timeReward) {
		this.timeReward = timeReward;
	}
}
