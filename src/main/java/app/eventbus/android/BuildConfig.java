package app.eventbus.android;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String packageName = "org.greenrobot.eventbus.android";
  public static final String buildType = "release";
}
