package com.cyrevo.kaoyan;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.cyrevo.kaoyan";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "wendumain";
    public static final int VERSION_CODE = 201;
    public static final String VERSION_NAME = "2.0.1";
}
