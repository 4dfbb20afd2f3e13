// Stands in for the CPU probe of the app's native device-report library (see SoLoader).
package pt.a.c;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/** The CPU facts of the device report. */
public final class c {
    private c() {
    }

    /** The primary ABI, e.g. "arm64-v8a". */
    public static String a() {
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** Whether the CPU runs under a hypervisor: the kernel then lists the "hypervisor" flag. */
    public static boolean b() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if ((line.startsWith("flags") || line.startsWith("Features")) && line.contains(" hypervisor")) {
                    return true;
                }
            }
            return false;
        } catch (IOException e) {
            return false;
        }
    }
}
