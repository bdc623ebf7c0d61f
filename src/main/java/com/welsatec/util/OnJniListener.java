package com.welsatec.util;

/**
 * What the native game asks of the activity; JniProxy hands each request on to it.
 */
public interface OnJniListener
{
	void onEventRecord(String eventName);

	void onEventRecord(String eventName, String label);

	void onEventRecordBegin(String eventName);

	void onEventRecordEnd(String eventName);

	void onEventRecordLevel(String levelName, int levelType);

	void onInterstitialAd();

	boolean onGameRequest(int nRequest);

	void onSubmitLeaderBoard(String lb, int score);

	void onSubmitAchievement(String id, float value);

	void onStartIap(int iapName);
}
