/*
 * Stand-in for the CK SDK's exit listener (the SDK is served by no registry).
 */
package com.ck.sdk.interfaces;

public interface ExitIAPListener
{
	void showExit();

	void onCancle();

	void onFinish();
}
