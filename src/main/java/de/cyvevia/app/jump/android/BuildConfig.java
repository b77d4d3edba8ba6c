package de.cyvevia.app.jump.android;

/**
 * Automatic BuildConfig.java
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "de.belvilin.mdr.android.mdrjump";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "5.0.4";
  public static final int VERSION_CODE = 2023032701;
}
