/*
 * Checks that GameView passes touches and accelerometer readings to g and that its sensor
 * registration follows the activity lifecycle. Touches go through the GL thread, so that check
 * polls with Game.logged. Sensor events call g directly, so the plain log is read once.
 */
package com.welsatec.racing4;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.welsatec.util.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.SensorEventBuilder;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameViewTest
{
	@Test
	public void touchesAccelerometerAndPauseReachTheGame() throws Exception
	{
		ActivityController<GameActivity> controller = Game.launch();
		ViewGroup layout = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
		GameView view = (GameView) layout.getChildAt(0);
		ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
		// The resume that setup performs has registered the view as the accelerometer listener.
		assertTrue(sensors.hasListener(view));

		// ACTION_DOWN is action 0, and this is pointer index 0 at (30, 40), which the view
		// truncates to ints.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 30, 40, 0));
		assertTrue(Game.logged("ShadowG", "onTouch 0 0 30 40"));
		Sensor accelerometer = sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).get(0);
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1.5f, -9.8f, 0.5f }).build());
		// Delivered synchronously with no queueEvent, so one read of the log is enough.
		assertTrue(Game.logs("ShadowG").contains("OnAccelerometer 1.5 -9.8 0.5"));

		controller.pause();
		// Pausing must unregister the view before the game is paused.
		assertFalse(sensors.hasListener(view));
	}
}
