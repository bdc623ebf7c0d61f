/*
 * Stand-in for the analytics SDK's event agent (its artifacts are not on Maven Central): each call
 * leaves its log line.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent
{
	private static final String TAG = "MobclickAgent";

	public static void onEvent(Context context, String eventId)
	{
		Log.d(TAG, "onEvent " + eventId);
	}

	public static void onEvent(Context context, String eventId, String label)
	{
		Log.d(TAG, "onEvent " + eventId + " " + label);
	}

	public static void onEventBegin(Context context, String eventId)
	{
		Log.d(TAG, "onEventBegin " + eventId);
	}

	public static void onEventEnd(Context context, String eventId)
	{
		Log.d(TAG, "onEventEnd " + eventId);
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
