/*
 * Robolectric tests of GameActivity's lifecycle, window and exit paths. They check their results
 * through log lines that the SDK and analytics classes and ShadowG write, and through
 * Robolectric's shadows of toasts, the vibrator and started activities. Results that go through
 * the GL thread arrive late, so those checks use Game.logged, which polls.
 */
package com.welsatec.racing4;

import android.content.Intent;
import android.net.Uri;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;

import com.welsatec.util.GameView;
import com.welsatec.util.JniProxy;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest
{
	@Test
	public void launch() throws Exception
	{
		GameActivity activity = Game.launch().get();

		assertFalse(activity.isFinishing());
		// The activity's layout is the first child of the content frame, and the GameView is the
		// first child of that layout.
		ViewGroup layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(layout.getChildAt(0) instanceof GameView);
		assertTrue(Game.logs("UMGameAgent").contains("init"));
		assertTrue(Game.logs("CKSDK").containsAll(Arrays.asList("setSDKListener", "init", "onStart", "onResume")));
		// The whole list is compared, so setChannel has to be called exactly once, with this
		// channel.
		assertEquals("[setChannel ck_welsatec]", Game.logs("AnalyticsConfig").toString());
		assertTrue(Game.logs("MobclickAgent").contains("onResume"));
		// The unpause is queued to the GL thread, so this check polls instead of reading the log
		// once.
		assertTrue(Game.logged("ShadowG", "onPause false"));
	}

	@Test
	public void storageNotReadableToastsAndFinishes() throws Exception
	{
		// Without Game.launch the storage is not marked as mounted, so create alone shows the
		// toast and finishes the activity.
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).create().get();

		assertEquals("无法读取存储卡", ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesSdkAnalyticsAndGameView() throws Exception
	{
		ActivityController<GameActivity> controller = Game.launch();
		GameActivity activity = controller.get();
		// Request 5 starts a vibration; the pause further down must stop it.
		JniProxy.onGameRequest(5);
		assertTrue(shadowOf(activity.getSystemService(android.os.Vibrator.class)).isVibrating());

		// Cleared so that the checks below see only the calls made by this pause and stop.
		ShadowLog.clear();
		controller.pause().stop();
		assertTrue(Game.logs("CKSDK").containsAll(Arrays.asList("onPause", "onStop")));
		assertTrue(Game.logs("MobclickAgent").contains("onPause"));
		assertTrue(Game.logs("UMGameAgent").contains("onPause"));
		assertTrue(Game.logged("ShadowG", "onPause true"));
		assertFalse(shadowOf(activity.getSystemService(android.os.Vibrator.class)).isVibrating());

		ShadowLog.clear();
		controller.restart().resume();
		assertTrue(Game.logs("CKSDK").containsAll(Arrays.asList("onRestart", "onStart", "onResume")));
		assertTrue(Game.logs("UMGameAgent").contains("onResume"));
		assertTrue(Game.logged("ShadowG", "onPause false"));

		controller.newIntent(new Intent("next"));
		Intent pick = new Intent("pick");
		activity.startActivityForResult(pick, 7);
		// Request code 7 with result code 1 must be passed on to the CK SDK, and the log check at
		// the end expects exactly "onActivityResult 7 1".
		shadowOf(activity).receiveResult(pick, 1, null);
		// The fullscreen flags are cleared first, so the check below proves that gaining focus
		// sets them again.
		activity.getWindow().getDecorView().setSystemUiVisibility(0);
		activity.onWindowFocusChanged(true);
		assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN) != 0);
		controller.pause().stop().destroy();
		assertTrue(Game.logs("CKSDK").containsAll(Arrays.asList("onNewIntent Intent { act=next }", "onActivityResult 7 1", "onDestroy")));
	}

	@Test
	public void openUrlAndExitGame() throws Exception
	{
		GameActivity activity = Game.launch().get();

		activity.OpenURL("http://moregames.example/games/");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(Uri.parse("http://moregames.example/games/"), intent.getData());

		activity.ExitGame();
		assertTrue(activity.isFinishing());
		// The Robolectric shadow records the kill instead of ending the test process.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
