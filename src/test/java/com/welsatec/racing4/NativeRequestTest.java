/*
 * Robolectric tests of the requests the native side sends through JniProxy.onGameRequest and the
 * analytics entries. Dialog answers are typed into the CK prompt field and confirmed with a button
 * click. Each result is read from toasts, from ShadowG's log of native calls and from the CK and
 * analytics log lines. Several tests clear ShadowLog after the launch, so that they compare exact
 * lists.
 */
package com.welsatec.racing4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.widget.EditText;

import com.ck.sdk.utils.UniR;
import com.welsatec.util.JniProxy;
import com.welsatec.util.ShadowG;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NativeRequestTest
{
	// Opens the dialog of a request, types the text and presses a button.
	private static void answer(int request, String text, int button)
	{
		// Requests 3, 4, 102 and 104 each show a dialog with an editText_prompt field.
		JniProxy.onGameRequest(request);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		((EditText) dialog.findViewById(UniR.getViewID("editText_prompt"))).setText(text);
		dialog.getButton(button).performClick();
		// Runs the work the click posted to the main looper, so the toast and any native call
		// exist before the caller checks them.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exitDialogCancelKeepsTheGame() throws Exception
	{
		GameActivity activity = Game.launch().get();

		// Request 0 returns true and shows the exit dialog.
		assertTrue(JniProxy.onGameRequest(0));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("退出游戏", shadowOf(dialog).getMessage());
		// The negative button must close the dialog and leave the activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void inputDialogsHandOnTheirText() throws Exception
	{
		Game.launch();
		ShadowLog.clear();

		// The positive answer sends the text and its length ("GIFT2026" has 8 characters) to
		// OnInputText.
		answer(3, "GIFT2026", DialogInterface.BUTTON_POSITIVE);
		// An empty text and a negative answer both send nothing; the exact list below contains the
		// one line from request 3 only.
		answer(4, "", DialogInterface.BUTTON_POSITIVE);
		answer(4, "Racer", DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("OnInputText GIFT2026 8"), Game.logs("ShadowG"));

		// Eleven digits are accepted; the next answer has ten digits and one letter, and it is
		// refused.
		answer(102, "13800138000", DialogInterface.BUTTON_POSITIVE);
		assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
		answer(102, "1380013800a", DialogInterface.BUTTON_POSITIVE);
		assertEquals("输入异常", ShadowToast.getTextOfLatestToast());

		ShadowLog.clear();
		// Ten digits and an empty text are both refused, and neither one reaches the native side.
		answer(104, "1380013800", DialogInterface.BUTTON_POSITIVE);
		answer(104, "", DialogInterface.BUTTON_POSITIVE);
		assertEquals("输入异常", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Game.logs("ShadowG").size());
		answer(104, "13800138000", DialogInterface.BUTTON_POSITIVE);
		assertEquals("参与成功", ShadowToast.getTextOfLatestToast());
		// Only the accepted 11-digit answer reaches the native side, with its length 11.
		assertEquals(Arrays.asList("OnInputText 13800138000 11"), Game.logs("ShadowG"));
	}

	@Test
	public void requestsReachTheSdkAndTheNativeSide() throws Exception
	{
		GameActivity activity = Game.launch().get();
		ShadowLog.clear();

		// Every request in this list returns true, including 999.
		for (int request : new int[] { 100, 105, 106, 107, 202, 203, 200, 201, 2, 6, 10, 204, 205, 999 })
		{
			assertTrue(JniProxy.onGameRequest(request));
		}
		// These values come from the CK settings that CKSDK.init loads from
		// assets/ck_config.properties. Three of the requests each send the same SetCkCtrl line.
		String config = "SetCkCtrl 1 0 1 1 0 1 2 1 0";
		assertEquals(Arrays.asList("SetSound true", "SetCarriersSubfix CMCC_ANDGAME", "GetChannelID 16", "GetChannelNum uc", config, config, config),
				Game.logs("ShadowG"));
		assertEquals(Arrays.asList("toStore", "exitStore"), Game.logs("CKUser"));
		assertTrue(Game.logs("CKSDK").contains("moreGame"));

		JniProxy.onGameRequest(1);
		Intent rate = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.welsatec.racing4", rate.getDataString());
	}

	@Test
	public void feedbackRequests() throws Exception
	{
		GameActivity activity = Game.launch().get();

		JniProxy.onGameRequest(5);
		// Request 5 vibrates for 200 ms.
		assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
		JniProxy.onGameRequest(27);
		assertEquals("已达到购买上限", ShadowToast.getTextOfLatestToast());
		JniProxy.onGameRequest(101);
		assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

		ShadowLog.clear();
		JniProxy.onGameRequest(103);
		// When the network is up, request 103 reports it to the native side.
		assertEquals(Arrays.asList("IsNetwork true"), Game.logs("ShadowG"));
		shadowOf(activity.getSystemService(ConnectivityManager.class)).setDefaultNetworkActive(false);
		JniProxy.onGameRequest(103);
		assertEquals("请检查您的网络连接,领取奖励需联网。", ShadowToast.getTextOfLatestToast());
		// When the network is down, request 103 shows the toast instead, and the log still has
		// only the one earlier line.
		assertEquals(1, Game.logs("ShadowG").size());
	}

	@Test
	public void analyticsEventsAndLevels() throws Exception
	{
		Game.launch();
		ShadowLog.clear();

		JniProxy.onEventRecord("race");
		JniProxy.onEventRecord("race", "night");
		JniProxy.onEventRecordBegin("lap");
		JniProxy.onEventRecordEnd("lap");
		// Level types map as follows: 1 gives startLevel and toLevel, 2 gives failLevel and
		// exitLevel false, and 3 gives finishLevel and exitLevel true. Type 4 reaches neither
		// list.
		JniProxy.onEventRecordLevel("L1", 1);
		JniProxy.onEventRecordLevel("L1", 2);
		JniProxy.onEventRecordLevel("L2", 3);
		JniProxy.onEventRecordLevel("L3", 4);
		assertEquals(Arrays.asList("onEvent race", "onEvent race night", "onEventBegin lap", "onEventEnd lap"), Game.logs("MobclickAgent"));
		assertEquals(Arrays.asList("startLevel L1", "failLevel L1", "finishLevel L2"), Game.logs("UMGameAgent"));
		assertEquals(Arrays.asList("toLevel L1", "exitLevel L1 false", "exitLevel L2 true"), Game.logs("CKUser"));
	}

	@Test
	public void backKeyFollowsTheNativeCheck() throws Exception
	{
		GameActivity activity = Game.launch().get();
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);

		// ShadowG's state is static, so the finally block resets it for the tests that run after
		// this one.
		ShadowG.setBackKeyBlocked(true);
		try
		{
			activity.dispatchKeyEvent(down);
			activity.dispatchKeyEvent(up);
		}
		finally
		{
			ShadowG.setBackKeyBlocked(false);
		}
		// On the back key the activity asks g.a with 27. A true answer keeps the activity open.
		assertTrue(Game.logs("ShadowG").contains("a 27 = true"));
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(down);
		activity.dispatchKeyEvent(up);
		assertTrue(activity.isFinishing());
	}
}
