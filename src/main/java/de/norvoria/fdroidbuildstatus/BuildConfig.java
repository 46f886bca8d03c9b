package de.norvoria.fdroidbuildstatus;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "de.norvoria.fdroidbuildstatus.nightly";

  public static final String BUILD_TYPE = "nightly";

  public static final int VERSION_CODE = 1495;

  public static final String VERSION_NAME = "de.norvoria.fdroidbuildstatus.nightly_1495";
}
