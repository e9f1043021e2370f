package com.lanvevik.retail.android;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.lanvevik.retail.android";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 158;
    public static final String VERSION_NAME = "2.01.74";
    // Address of the online probe: a setting, so that runs and tests point it at this machine
    public static final String ONLINE_PROBE_HOST = System.getProperty("mobi.online.host", "8.8.8.8");
    public static final int ONLINE_PROBE_PORT = Integer.getInteger("mobi.online.port", 53);
}
