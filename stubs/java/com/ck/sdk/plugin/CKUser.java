/*
 * Stand-in for the CK SDK's user plugin (the SDK is served by no registry): each call leaves its log
 * line.
 */
package com.ck.sdk.plugin;

import android.util.Log;

public class CKUser
{
	private static final String TAG = "CKUser";
	private static CKUser instance = null;

	public static CKUser getInstance()
	{
		if (instance == null)
		{
			instance = new CKUser();
		}
		return instance;
	}

	public void toLevel(String level)
	{
		Log.d(TAG, "toLevel " + level);
	}

	public void exitLevel(String level, boolean win)
	{
		Log.d(TAG, "exitLevel " + level + " " + win);
	}

	public void toStore()
	{
		Log.d(TAG, "toStore");
	}

	public void exitStore()
	{
		Log.d(TAG, "exitStore");
	}
}
