/*
 * Stand-in for the CK SDK's settings (the SDK is served by no registry): the keys and values that
 * CKSDK.init read from assets/ck_config.properties.
 */
package com.ck.sdk;

import android.util.Log;

import java.util.Properties;

public class SDKParams
{
	private static final String TAG = "SDKParams";
	private Properties mProps;

	SDKParams(Properties props)
	{
		mProps = props;
	}

	public String getString(String key)
	{
		String value = mProps.getProperty(key);
		Log.d(TAG, "getString " + key + " = " + value);
		return value;
	}
}
