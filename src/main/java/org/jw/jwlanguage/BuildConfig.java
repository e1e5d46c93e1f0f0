package org.jw.jwlanguage;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "org.jw.jwlanguage";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Prod";
  public static final int VERSION_CODE = 177;
  public static final String VERSION_NAME = "2.7.10";
  public static final boolean ANALYTICS_ENABLED = true;
  public static final boolean CRASH_REPORTING_ENABLED = true;
  public static final int BUILD_NBR = 139;
  public static final String QA_TESTER = "";
  public static final String AppCenterKey = "YOUR_APP_CENTER_KEY";
  public static final boolean RELEASE_BUILD = true;
}
