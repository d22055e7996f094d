package com.telneza.Kickoff;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.simface.fm";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "KickoffSimface";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "";
}
