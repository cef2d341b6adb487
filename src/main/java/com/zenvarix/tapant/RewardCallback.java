/*
 * Routes the ad SDK's earned-reward event to grantReward and discards the reward item; subclasses
 * override grantReward because the base version throws.
 */
package com.zenvarix.tapant;

import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;

public class RewardCallback extends RewardedAdCallback {
	@Override
	public void onUserEarnedReward(RewardItem reward) {
		grantReward();
	}

	public void grantReward() {
		// throws a NullPointerException unless overridden
		throw null;
	}
}
