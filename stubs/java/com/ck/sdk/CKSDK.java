/*
 * Stand-in for the CK channel SDK (served by no registry): init reads its settings from
 * assets/ck_config.properties, the other calls answer from them or only leave their log line.
 */
package com.ck.sdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.ck.sdk.interfaces.ExitIAPListener;
import com.ck.sdk.interfaces.IAPListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one lazily made instance. init loads assets/ck_config.properties into SDKParams; if the
 * file can't be read, it logs the error and keeps empty settings. The getters read those keys, so
 * calling them before init throws, and a missing channel gives 0. Lifecycle calls only log.
 */
public class CKSDK
{
	private static final String TAG = "CKSDK";
	private static CKSDK instance = null;
	private SDKParams mParams = null;
	private IAPListener mListener = null;

	public static CKSDK getInstance()
	{
		if (instance == null)
		{
			instance = new CKSDK();
		}
		return instance;
	}

	public void init(Activity activity)
	{
		Log.d(TAG, "init");
		Properties props = new Properties();
		try
		{
			InputStream in = activity.getAssets().open("ck_config.properties");
			props.load(in);
			in.close();
		}
		catch (IOException e)
		{
			Log.e(TAG, "ck_config.properties can't be read", e);
		}
		mParams = new SDKParams(props);
	}

	public SDKParams getSDKParams()
	{
		Log.d(TAG, "getSDKParams");
		return mParams;
	}

	public void setSDKListener(IAPListener listener)
	{
		Log.d(TAG, "setSDKListener");
		mListener = listener;
	}

	public IAPListener getSDKListener()
	{
		return mListener;
	}

	public String getCarriersSubfix()
	{
		return mParams.getString("CK_CARRIERS_SUBFIX");
	}

	public int getCurrChannel()
	{
		String channel = mParams.getString("CK_CURR_CHANNEL");
		return channel == null ? 0 : Integer.parseInt(channel);
	}

	public boolean isMusicEnabled()
	{
		return Boolean.parseBoolean(mParams.getString("CK_MUSIC_ENABLED"));
	}

	public JSONObject getGamePersonalCfg()
	{
		String cfg = mParams.getString("CK_GAME_PERSONAL_CFG");
		try
		{
			return cfg == null ? null : new JSONObject(cfg);
		}
		catch (JSONException e)
		{
			Log.e(TAG, "CK_GAME_PERSONAL_CFG is no JSON object", e);
			return null;
		}
	}

	public void exitGame(ExitIAPListener listener)
	{
		Log.d(TAG, "exitGame");
		listener.showExit();
	}

	public void moreGame()
	{
		Log.d(TAG, "moreGame");
	}

	public void release()
	{
		Log.d(TAG, "release");
	}

	public void onStart()
	{
		Log.d(TAG, "onStart");
	}

	public void onResume()
	{
		Log.d(TAG, "onResume");
	}

	public void onPause()
	{
		Log.d(TAG, "onPause");
	}

	public void onStop()
	{
		Log.d(TAG, "onStop");
	}

	public void onRestart()
	{
		Log.d(TAG, "onRestart");
	}

	public void onDestroy()
	{
		Log.d(TAG, "onDestroy");
	}

	public void onNewIntent(Intent intent)
	{
		Log.d(TAG, "onNewIntent " + intent);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}
}
