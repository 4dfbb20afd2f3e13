/*
 * Uses reflection to detect an Android main Looper and to build an AndroidComponents
 * implementation from its class name, so neither class is referenced directly at compile time.
 */
package app.eventbus.android;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AndroidComponentsLoader {
    private static final String implClassName = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    /**
     * Only checks that the class can be loaded; unlike createImpl it does not try to construct it.
     */
    public static boolean isImplAvailable() {
        try {
            Class.forName(implClassName);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Needs a public no-argument constructor; any Throwable, including a missing class or a failed
     * cast, yields null rather than propagating.
     */
    public static AndroidComponents createImpl() {
        try {
            Class<?> impl = Class.forName(implClassName);
            return (AndroidComponents) impl.getConstructor().newInstance();
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Off Android the Looper class cannot be found and false is returned; invoke(null) calls the
     * static getMainLooper with no receiver.
     */
    public static boolean isMainLooperAvailable() {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooperMethod = looperClass.getDeclaredMethod("getMainLooper");
            Object mainLooper = getMainLooperMethod.invoke(null);
            return mainLooper != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException |
                 InvocationTargetException e) {
            return false;
        }
    }
}
