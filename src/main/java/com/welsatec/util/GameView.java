/*
 * Makes the GL thread the only caller of g's frame, size and pause entry points. The first surface
 * size calls g.init and later sizes call g.resize. Touches and pause changes arrive on the UI
 * thread and are queued to the GL thread with queueEvent. Accelerometer readings are not queued:
 * g.OnAccelerometer runs on the thread that delivers sensor events. SnapShot only sets a flag, and
 * the next onDrawFrame reads back the frame it has just drawn.
 */
package com.welsatec.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.welsatec.racing4.GameActivity;

import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the native game on its GL thread (one g.oneframe a frame) and hands it the touches, the
 * accelerometer and the pause state.
 */
public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer, SensorEventListener
{
	private GameActivity mActivity;
	private SensorManager mSensorManager;
	/**
	 * Stays true for the life of the view, so a surface that is created again is resized rather
	 * than initialised a second time.
	 */
	private boolean mbInit = false;
	private boolean mbSnapShot = false;
	/**
	 * The last surface size, which also sets the size of the snapshot read-back.
	 */
	private int mWidth;
	private int mHeight;

	public GameView(Context context)
	{
		super(context);
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// Must come before setRenderer, because setRenderer starts the GL thread with the chosen
		// context version.
		setEGLContextClientVersion(2);
		setRenderer(this);
	}

	public void SetActivity(GameActivity activity)
	{
		mActivity = activity;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		mWidth = width;
		mHeight = height;
		if (!mbInit)
		{
			mbInit = true;
			g.init(width, height);
		}
		else
		{
			g.resize(width, height, true);
		}
	}

	@Override
	public void onDrawFrame(GL10 gl)
	{
		g.oneframe();
		if (mbSnapShot)
		{
			mbSnapShot = false;
			// Four bytes per RGBA pixel, so a 1280x720 surface needs 1280*720*4 = 3,686,400 bytes;
			// glReadPixels needs a direct buffer.
			ByteBuffer pixels = ByteBuffer.allocateDirect(mWidth * mHeight * 4);
			GLES20.glReadPixels(0, 0, mWidth, mHeight, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
			Bitmap bmp = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
			// The bytes are copied as they are, since ARGB_8888 keeps its pixels in memory in the
			// same R, G, B, A byte order that GL_RGBA reads.
			bmp.copyPixelsFromBuffer(pixels);
			// GL reads the rows bottom up: flip them.
			Matrix flip = new Matrix();
			flip.preScale(1, -1);
			// Runs on the GL thread, so OnScreenShot is called from there and not from the UI
			// thread.
			GameActivity.OnScreenShot(Bitmap.createBitmap(bmp, 0, 0, mWidth, mHeight, flip, false));
		}
	}

	// The next frame is read back into a Bitmap for GameActivity.OnScreenShot.
	public void SnapShot()
	{
		mbSnapShot = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// The masked action has no pointer index, so each pointer in the event gets the same
		// action; an ACTION_POINTER_DOWN is sent for every pointer, not only for the one that went
		// down.
		final int action = event.getActionMasked();
		for (int i = 0; i < event.getPointerCount(); i++)
		{
			// Copied into finals now, because the Runnable runs later on the GL thread and the
			// MotionEvent may be reused once this method returns.
			final int index = i;
			final int x = (int) event.getX(i);
			final int y = (int) event.getY(i);
			queueEvent(new Runnable()
			{
				public void run()
				{
					g.onTouch(action, index, x, y);
				}
			});
		}
		// Consuming every event keeps the following MOVE and UP events coming to this view.
		return true;
	}

	@Override
	public void onPause()
	{
		// Unregistered first, so no accelerometer reading reaches g after the pause.
		mSensorManager.unregisterListener(this);
		queueEvent(new Runnable()
		{
			public void run()
			{
				g.onPause(true);
			}
		});
		super.onPause();
	}

	@Override
	public void onResume()
	{
		// The GL thread is resumed before the unpause is queued to it.
		super.onResume();
		queueEvent(new Runnable()
		{
			public void run()
			{
				g.onPause(false);
			}
		});
		mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	@Override
	public void onSensorChanged(SensorEvent event)
	{
		// Axes 0, 1 and 2 (x, y, z) in m/s² including gravity, sent straight from the sensor
		// callback with no queueEvent.
		g.OnAccelerometer(event.values[0], event.values[1], event.values[2]);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy)
	{
	}
}
