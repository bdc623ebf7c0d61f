/*
 * Stand-in for the analytics SDK's settings (its artifacts are not on Maven Central): the call leaves
 * its log line.
 */
package com.umeng.analytics;

import android.util.Log;

public class AnalyticsConfig
{
	private static final String TAG = "AnalyticsConfig";

	public static void setChannel(String channel)
	{
		Log.d(TAG, "setChannel " + channel);
	}
}
