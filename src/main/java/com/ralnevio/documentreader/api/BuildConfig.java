package com.ralnevio.documentreader.api;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String DeviceName = "unsetedDevice";
    public static final Boolean DebugMode = Boolean.FALSE;
    public static final String LIBRARY_PACKAGE_NAME = "com.ralnevio.documentreader.api";
    public static final String VERSION_NAME = "6.5.7488";
    public static final boolean DEBUG = false;
    public static final Boolean DebugSaveLogs = DebugMode;
    public static final Boolean ShortLogs = DebugSaveLogs;
}
