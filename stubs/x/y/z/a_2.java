// Stands in for the collector of the app's native device-report library (see pt.a.c.SoLoader).
// The items carry the names that the server's report list uses (NativeMessage.saveReportFlag).
package x.y.z;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;

import java.io.File;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pt.a.c.SoLoader;

/** Builds the device report: the items a flag mask asks for, and the debugging state. */
public final class a_2 {
    private static final int ALL = 1;
    private static final int BUILD_INFO = 2;
    private static final int ROOT_INFO = 4;
    private static final int SENSOR_INFO = 8;
    private static final int SIGNATURE_INFO = 16;
    private static final int NATIVE_ID = 32;
    private static final int CPU_INFO = 64;

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/vendor/bin/su"};

    private a_2() {
    }

    /** The CPU facts: a is the primary ABI, b whether a hypervisor runs the device. */
    public static final class CI {
        public final String a;
        public final boolean b;

        public CI(String abi, boolean hypervisor) {
            this.a = abi;
            this.b = hypervisor;
        }
    }

    /** Whether the app can be debugged and whether a debugger is attached, as a JSON object. */
    public static String d() {
        Context context = SoLoader.getContext();
        try {
            JSONObject info = new JSONObject();
            info.put("debuggable", context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            info.put("debuggerConnected", Debug.isDebuggerConnected());
            return info.toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The items that flag asks for (ALL: every one), as a JSON object; "{}" when none is asked. */
    public static String m(int flag, CI ci) {
        Context context = SoLoader.getContext();
        boolean all = (flag & ALL) != 0;
        JSONObject report = new JSONObject();
        try {
            if ((all || (flag & NATIVE_ID) != 0) && context != null) {
                report.put("nativeID", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
            }
            if (all || (flag & BUILD_INFO) != 0) {
                report.put("buildInfo", new JSONObject()
                        .put("brand", Build.BRAND)
                        .put("model", Build.MODEL)
                        .put("device", Build.DEVICE)
                        .put("fingerprint", Build.FINGERPRINT)
                        .put("sdk", Build.VERSION.SDK_INT));
            }
            if ((all || (flag & SIGNATURE_INFO) != 0) && context != null) {
                report.put("appSignatureInfo", signatures(context));
            }
            if (all || (flag & ROOT_INFO) != 0) {
                boolean su = false;
                for (String path : SU_PATHS) {
                    su |= new File(path).exists();
                }
                report.put("rootInfo", new JSONObject().put("su", su).put("testKeys", Build.TAGS != null && Build.TAGS.contains("test-keys")));
            }
            if ((all || (flag & SENSOR_INFO) != 0) && context != null) {
                JSONArray sensors = new JSONArray();
                SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                if (manager != null) {
                    for (Sensor sensor : manager.getSensorList(Sensor.TYPE_ALL)) {
                        sensors.put(sensor.getName());
                    }
                }
                report.put("sensorsInfo", sensors);
            }
            if (all || (flag & CPU_INFO) != 0) {
                report.put("cpuInfo", new JSONObject().put("abiType", ci.a).put("hypervisor", ci.b));
            }
        } catch (JSONException e) {
            return "{}";
        }
        return report.toString();
    }

    /** The SHA-256 of each certificate the app is signed with, in hex. */
    private static JSONArray signatures(Context context) {
        JSONArray hashes = new JSONArray();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    StringBuilder hex = new StringBuilder();
                    for (byte b : MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())) {
                        hex.append(String.format("%02x", b));
                    }
                    hashes.put(hex.toString());
                }
            }
            return hashes;
        } catch (Exception e) {
            // A package or digest that can't be read leaves the list empty.
            return hashes;
        }
    }
}
