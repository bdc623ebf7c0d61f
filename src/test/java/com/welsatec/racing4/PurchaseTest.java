/*
 * Robolectric tests of a purchase started from the native side. The first leaves CKPay unpaid, so
 * the result must show the message toast and send nothing native. The second sets CKPay to paid,
 * so the item id must reach g.CkReward with no toast. CKPay is a shared singleton, so the paid
 * flag is reset in a finally block.
 */
package com.welsatec.racing4;

import com.ck.sdk.plugin.CKPay;
import com.welsatec.util.JniProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest
{
	@Test
	public void purchaseEndsUnpaid() throws Exception
	{
		Game.launch();
		ShadowLog.clear();

		// Item 3 is paid for, and the SDK answers with paid false and the "支付未完成" message, which
		// SmsIAPListener shows as a toast.
		JniProxy.onStartIap(3);
		assertTrue(Game.logs("CKPay").contains("pay 3 unpaid"));
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Game.logs("ShadowG").size());
	}

	@Test
	public void paidItemReachesTheGameAsReward() throws Exception
	{
		Game.launch();
		ShadowLog.clear();

		CKPay.getInstance().setPaid(true);
		try
		{
			JniProxy.onStartIap(3);
		}
		finally
		{
			CKPay.getInstance().setPaid(false);
		}
		assertTrue(Game.logs("ShadowG").contains("CkReward 3"));
		// A paid result shows no toast; only an unpaid one shows its message.
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
