/*
 * Billing stand-in for the CK SDK's pay plugin (the SDK is served by no registry): every pay call
 * answers unpaid to the SDK listener, unless a test's own call to setPaid makes it answer paid; a
 * paid item then also goes to the reward listener.
 */
package com.ck.sdk.plugin;

import android.app.Activity;
import android.util.Log;

import com.ck.sdk.CKSDK;
import com.ck.sdk.interfaces.RewardListener;

public class CKPay
{
	private static final String TAG = "CKPay";
	private static CKPay instance = null;
	private RewardListener mRewardListener = null;
	private boolean mPaid = false;

	public static CKPay getInstance()
	{
		if (instance == null)
		{
			instance = new CKPay();
		}
		return instance;
	}

	public void setRewardListener(RewardListener listener)
	{
		Log.d(TAG, "setRewardListener");
		mRewardListener = listener;
	}

	/** For tests only: no run of the program calls it. */
	public void setPaid(boolean paid)
	{
		Log.d(TAG, "setPaid " + paid);
		mPaid = paid;
	}

	public void pay(Activity activity, int iapId)
	{
		Log.d(TAG, "pay " + iapId + (mPaid ? " paid" : " unpaid"));
		CKSDK.getInstance().getSDKListener().onResult(iapId, mPaid, mPaid ? "支付成功" : "支付未完成");
		if (mPaid)
		{
			mRewardListener.onReward(iapId);
		}
	}
}
