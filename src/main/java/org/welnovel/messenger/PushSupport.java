package org.welnovel.messenger;

/**
 * Which vendor push services this build can use: a service counts when its SDK is on the class
 * path. A is Huawei's push (HWPushReceiver), B Xiaomi's (XiaomiPushReceiver).
 */
public class PushSupport {

    public static boolean isAltAAvailable() {
        return hasClass("com.huawei.hms.support.api.push.PushReceiver");
    }

    public static boolean isAltBAvailable() {
        return hasClass("com.xiaomi.mipush.sdk.PushMessageReceiver");
    }

    private static boolean hasClass(String name) {
        try {
            Class.forName(name, false, PushSupport.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException | LinkageError e) {
            return false;
        }
    }
}
