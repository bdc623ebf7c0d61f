/*
 * Stand-in for the native game library, which is not rebuilt here: a Robolectric shadow of g that
 * takes its native calls and logs each with its arguments. Its boolean answer is false unless a
 * test's own call to setBackKeyBlocked sets it.
 */
package com.welsatec.util;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Takes the place of g's methods under Robolectric: each logs its name and arguments under the
 * ShadowG tag, which Game.logged polls for. a returns the static flag that setBackKeyBlocked sets,
 * which is false until then.
 */
@Implements(g.class)
public class ShadowG
{
	private static final String TAG = "ShadowG";
	private static boolean sBackKeyBlocked = false;

	public static void setBackKeyBlocked(boolean blocked)
	{
		sBackKeyBlocked = blocked;
	}

	@Implementation
	protected static void init(int width, int height)
	{
		Log.d(TAG, "init " + width + " " + height);
	}

	@Implementation
	protected static void oneframe()
	{
		Log.d(TAG, "oneframe");
	}

	@Implementation
	protected static void resize(int width, int height, boolean fullscreen)
	{
		Log.d(TAG, "resize " + width + " " + height + " " + fullscreen);
	}

	@Implementation
	protected static void onPause(boolean paused)
	{
		Log.d(TAG, "onPause " + paused);
	}

	@Implementation
	protected static void onTouch(int action, int index, int x, int y)
	{
		Log.d(TAG, "onTouch " + action + " " + index + " " + x + " " + y);
	}

	@Implementation
	protected static void IsNetwork(boolean can)
	{
		Log.d(TAG, "IsNetwork " + can);
	}

	@Implementation
	protected static boolean a(int type)
	{
		Log.d(TAG, "a " + type + " = " + sBackKeyBlocked);
		return sBackKeyBlocked;
	}

	@Implementation
	protected static void OnAccelerometer(float x, float y, float z)
	{
		Log.d(TAG, "OnAccelerometer " + x + " " + y + " " + z);
	}

	@Implementation
	protected static void OnInputText(String text, int len)
	{
		Log.d(TAG, "OnInputText " + text + " " + len);
	}

	@Implementation
	protected static void CkReward(int value)
	{
		Log.d(TAG, "CkReward " + value);
	}

	@Implementation
	protected static void SetCkCtrl(String ptr, int ExpireTime, int width, int height, int ext)
	{
		Log.d(TAG, "SetCkCtrl " + ptr + " " + ExpireTime + " " + width + " " + height + " " + ext);
	}

	@Implementation
	protected static void SetSound(boolean bOpenSound)
	{
		Log.d(TAG, "SetSound " + bOpenSound);
	}

	@Implementation
	protected static void GetChannelID(String cid)
	{
		Log.d(TAG, "GetChannelID " + cid);
	}

	@Implementation
	protected static void GetChannelNum(String num)
	{
		Log.d(TAG, "GetChannelNum " + num);
	}

	@Implementation
	protected static void SetCarriersSubfix(String subfix)
	{
		Log.d(TAG, "SetCarriersSubfix " + subfix);
	}
}
