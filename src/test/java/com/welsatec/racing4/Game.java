package com.welsatec.racing4;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Environment;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a launch as on a device, and the log lines that the stand-ins leave.
 */
final class Game
{
	// External storage mounted and an accelerometer, as on a device; create, start and resume,
	// until the resume reaches the GL thread.
	static ActivityController<GameActivity> launch() throws InterruptedException
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		logged("ShadowG", "onPause false");
		return controller;
	}

	static List<String> logs(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	// Waits up to two seconds, since calls queued to the GL thread arrive late.
	static boolean logged(String tag, String message) throws InterruptedException
	{
		for (int i = 0; i < 200 && !logs(tag).contains(message); i++)
		{
			Thread.sleep(10);
		}
		return logs(tag).contains(message);
	}
}
