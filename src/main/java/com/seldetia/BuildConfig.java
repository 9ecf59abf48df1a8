package com.seldetia;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
