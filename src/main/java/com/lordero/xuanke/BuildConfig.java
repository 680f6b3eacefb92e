package com.lordero.xuanke;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
