/*
 * Fixed build flags: debug is off, the build type is release, and the library's package name is
 * set.
 */
package buildconfig;

public final class BuildConstants {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.blankj.utilcode";
    public static final String BUILD_TYPE = "release";
}
