package com.welsatec.racing4;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
