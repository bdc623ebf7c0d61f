package com.welsatec.isp;

import android.app.Activity;
import android.widget.Toast;

import com.ck.sdk.interfaces.IAPListener;
import com.ck.sdk.plugin.CKPay;
import com.welsatec.racing4.GameActivity;

/**
 * Starts the native game's purchases through the SDK and takes the SDK's answer to them.
 */
public class SmsIAPListener implements IAPListener
{
	private GameActivity mActivity;

	public SmsIAPListener(GameActivity activity)
	{
		mActivity = activity;
	}

	public void StartIap(Activity activity, int iapName)
	{
		CKPay.getInstance().pay(activity, iapName);
	}

	@Override
	public void onResult(int iapId, boolean paid, String msg)
	{
		mActivity.dismissProgressDialog();
		if (!paid)
		{
			Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
