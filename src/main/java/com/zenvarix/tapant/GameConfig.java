/*
 * Plain mutable holder for game settings, starting at capacity 9, ammo 20, max level 20, reward
 * count 3, level 1 and speed multiplier 1.0. Setters store values without any checks, so range
 * rules are left to callers.
 */
package com.zenvarix.tapant;

public class GameConfig {
    private int capacity = 9;
    private int ammo = 20;
    private int maxLevel = 20;
    private int rewardCount = 3;
    private int level = 1;
    private float speedMultiplier = 1.0f;

    public void setSpeedMultiplier(float speedMultiplier) {
        this.speedMultiplier = speedMultiplier;
    }

    public int getRewardCount() {
        return this.rewardCount;
    }

    public int getMaxLevel() {
        return this.maxLevel;
    }

    public void setAmmo(int ammo) {
        this.ammo = ammo;
    }

    public int getAmmo() {
        return this.ammo;
    }

    public int getCapacity() {
        return this.capacity;
    }

    // An ammo value of -1 marks unlimited ammo.
    public boolean hasUnlimitedAmmo() {
        return this.ammo == -1;
    }

    /**
     * Unlimited ammo shares the ammo field, so a later setAmmo with any value other than -1 turns
     * it off again.
     */
    public void setUnlimitedAmmo() {
        this.ammo = -1;
    }

    public int getLevel() {
        return this.level;
    }

    public void setRewardCount(int rewardCount) {
        this.rewardCount = rewardCount;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }

    public float getSpeedMultiplier() {
        return this.speedMultiplier;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
