/*
 * Stand-in for the CK SDK's reward listener (the SDK is served by no registry).
 */
package com.ck.sdk.interfaces;

public interface RewardListener
{
	void onReward(int value);
}
