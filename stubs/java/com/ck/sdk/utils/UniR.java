/*
 * Stand-in for the CK SDK's resource lookup (the SDK is served by no registry): finds a resource's
 * id by name in the running app's resources.
 */
package com.ck.sdk.utils;

import android.app.ActivityThread;
import android.content.Context;
import android.util.Log;

public class UniR
{
	private static final String TAG = "UniR";

	private static int getId(String name, String type)
	{
		Context context = ActivityThread.currentApplication();
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		Log.d(TAG, type + " " + name + " = " + id);
		return id;
	}

	public static int getStringId(String name)
	{
		return getId(name, "string");
	}

	public static int getLayoutId(String name)
	{
		return getId(name, "layout");
	}

	public static int getDrawableId(String name)
	{
		return getId(name, "drawable");
	}

	public static int getViewID(String name)
	{
		return getId(name, "id");
	}
}
