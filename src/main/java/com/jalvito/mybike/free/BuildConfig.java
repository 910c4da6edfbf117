package com.jalvito.mybike.free;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
