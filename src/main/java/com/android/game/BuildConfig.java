package com.android.game;

/**
 * Build constants of the application.
 */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.android.game";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String FLAVOR = "";

  public static final String CUSTOM_SUFFIX = "";

  public static final String NAME_PREFIX = "linepuzzle-max-";

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0.19";
}
