/*
 * Stand-in for the analytics SDK's game agent (its artifacts are not on Maven Central): each call
 * leaves its log line.
 */
package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

public class UMGameAgent
{
	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug)
	{
		Log.d(TAG, "setDebugMode " + debug);
	}

	public static void init(Context context)
	{
		Log.d(TAG, "init");
	}

	public static void startLevel(String level)
	{
		Log.d(TAG, "startLevel " + level);
	}

	public static void failLevel(String level)
	{
		Log.d(TAG, "failLevel " + level);
	}

	public static void finishLevel(String level)
	{
		Log.d(TAG, "finishLevel " + level);
	}

	public static void onResume(Context context)
	{
		Log.d(TAG, "onResume");
	}

	public static void onPause(Context context)
	{
		Log.d(TAG, "onPause");
	}
}
