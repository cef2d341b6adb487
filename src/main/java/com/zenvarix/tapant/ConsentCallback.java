package com.zenvarix.tapant;

class ConsentCallback extends RewardCallback {
    final AndroidLauncher launcher;

    ConsentCallback(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    /**
     * A failure and the reward amount are ignored.
     */
    @Override
    public void onAdFailed() {
    }

    @Override
    public void onAdClosed() {
        // Each flag change is followed by updateFlags so the launcher applies it.
        launcher.flags[1] = false;
        launcher.updateFlags();
    }

    @Override
    public void onRewardAmount(int amount) {
    }

    @Override
    public void grantReward() {
        launcher.flags[0] = true;
        launcher.updateFlags();
    }


}
