/*
 * Declares static native methods with no Java bodies, so each call runs native code bound through
 * JNI. The calls pass screen sizes, touch points, sensor readings, text and flags in, and some
 * return a boolean or String. Calling any method before its native symbol is linked throws
 * UnsatisfiedLinkError.
 */
package com.welsatec.util;

public class g {

	public static native void init(int width, int height);
    public static native void oneframe();

    public static native void resize(int width, int height, boolean fullscreen);
    public static native void onPause(boolean paused);
    /**
     * Coordinates arrive as whole ints, so callers must round any fractional touch positions
     * before passing them.
     */
    public static native void onTouch(int action, int index, int x, int y);
    public static native void f(int type, String value);
    public static native void IsNetwork(boolean can);
    public static native void OnConsole(String type, String value);

    public static native boolean a(int type);
    public static native String i(int mode);
    public static native void OnAccelerometer(float x, float y, float z);

    public static native boolean b(int mode);
    /**
     * The length goes across as a separate argument and is not taken from the string, so the
     * caller must keep the two consistent.
     */
    public static native void OnInputText(String text, int len);
    public static native void CkReward(int value);

	/**
	 * The first parameter is an ordinary Java String, even though it is named ptr.
	 */
	public static native void	SetCkCtrl(String ptr, int ExpireTime, int width, int height, int ext);
	public static native void	SetSound(boolean bOpenSound);
    public static native void	GetChannelID(String cid);
	public static native void	GetChannelNum(String num);
	public static native void	SetCarriersSubfix(String subfix);
}
