package com.welsatec.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * The native game calls these static entries; each hands the call on to the listener that the
 * activity gave when it created the proxy.
 */
public class JniProxy
{
	private static Activity mActivity;
	private static OnJniListener mListener;

	public JniProxy(Activity activity, OnJniListener listener)
	{
		mActivity = activity;
		mListener = listener;
	}

	public static void onEventRecord(String eventName)
	{
		mListener.onEventRecord(eventName);
	}

	public static void onEventRecord(String eventName, String label)
	{
		mListener.onEventRecord(eventName, label);
	}

	public static void onEventRecordBegin(String eventName)
	{
		mListener.onEventRecordBegin(eventName);
	}

	public static void onEventRecordEnd(String eventName)
	{
		mListener.onEventRecordEnd(eventName);
	}

	public static void onEventRecordLevel(String levelName, int levelType)
	{
		mListener.onEventRecordLevel(levelName, levelType);
	}

	public static void onInterstitialAd()
	{
		mListener.onInterstitialAd();
	}

	public static boolean onGameRequest(int nRequest)
	{
		return mListener.onGameRequest(nRequest);
	}

	public static void onSubmitLeaderBoard(String lb, int score)
	{
		mListener.onSubmitLeaderBoard(lb, score);
	}

	public static void onSubmitAchievement(String id, float value)
	{
		mListener.onSubmitAchievement(id, value);
	}

	public static void onStartIap(int iapName)
	{
		mListener.onStartIap(iapName);
	}

	// Opens this app's page in the app store.
	public static void RateGame()
	{
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + mActivity.getPackageName()));
		mActivity.startActivity(intent);
	}
}
