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

/**
 * The host's own facts under Robolectric, which a phone has and Robolectric's device lacks: a
 * fingerprint that is not an emulator's (set for every test before the app starts, since the app
 * reads it once, when AndroidUtilities loads), and, through {@link #prepare}, a connected network
 * and the device's android_id. The app's own checks read them as on a phone.
 */
public final class Host implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        ShadowBuild.setFingerprint("welnovel/phone/phone:15/AP3A.240905.015/1:user/release-keys");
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
