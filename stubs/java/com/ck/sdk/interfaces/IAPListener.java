/*
 * Stand-in for the CK SDK's listener (the SDK is served by no registry): CKSDK.setSDKListener keeps
 * it, and CKPay answers each pay call to it.
 */
package com.ck.sdk.interfaces;

public interface IAPListener
{
	void onResult(int iapId, boolean paid, String msg);
}
