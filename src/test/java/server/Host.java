package server;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationsController;
import org.welnovel.messenger.config.AccountConfig;
import org.welnovel.messenger.config.ConfigPreferences;
import org.welnovel.messenger.config.MainConfig;
import org.welnovel.messenger.config.NotificationConfig;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.messenger.config.SharedPreferencesController;
import org.welnovel.ui.nearby.NearbyController;

import java.util.Arrays;

/**
 * The host's own facts under Robolectric, which a phone has and Robolectric's device lacks: a
 * fingerprint that is not an emulator's (set for every test before the app starts, since the app
 * reads it once, when AndroidUtilities loads), and, through {@link #prepare}, a connected network
 * and the device's android_id. The app's own checks read them as on a phone. Each test's app
 * starts as in a new process: the accounts' holders of preference files, which keep the files of
 * the application they were first asked in, open this test's, their people-nearby controllers,
 * which report the user's place at most once in ten minutes, report it anew, their
 * notifications controllers, which keep the unread messages they show in memory, start with none,
 * their messages controllers (those getInstance hands out, MessagesController2's) drop the chats held
 * and stored for an earlier test's server (as at a sign-out: that server's users had this one's ids, so
 * a bot's chat read as a user of this test) and run no load of the dialogs (the answer of one an
 * earlier test left running was dropped with that test's main looper, and a load asked while one runs
 * is dropped), and the LocaleController formats for the test's locale, not for a language an earlier
 * test picked.
 */
public final class Host implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowBuild.setFingerprint("welnovel/phone/phone:15/AP3A.240905.015/1:user/release-keys");
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(SharedPreferencesController.class, "Instance"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(ConfigPreferences.class, "instances"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(AccountConfig.class, "instances"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(ReflectionHelpers.loadClass(Host.class.getClassLoader(), "org.welnovel.ui.Contact.ObjectPreferences"), "instances"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(MainConfig.class, "instances"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(NotificationConfig.class, "Instance"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(NotificationSettings.class, "instanceCache"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(NearbyController.class, "Instance"), null);
        Arrays.fill(ReflectionHelpers.<Object[]>getStaticField(NotificationsController.class, "Instance"), null);
        ReflectionHelpers.setStaticField(LocaleController.class, "Instance", null);
        for (MessagesController controller : ReflectionHelpers.<MessagesController[]>getStaticField(MessagesController2.class, "Instance")) {
            if (controller != null) {
                controller.cleanup();
                ReflectionHelpers.setField(controller, "loadingDialogs", false);
            }
        }
    }

    /** A connected network with internet and the device's android_id, for the running app. */
    public static void prepare() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        Shadows.shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1c0ffee0d15ea5");
        // a phone answers Settings.System's android_id from Settings.Secure; Robolectric keeps them apart
        Settings.System.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e1c0ffee0d15ea5");
    }
}
