package com.web.browser;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.web.browser";
    public static final String BUILD_TYPE = "release";
}
