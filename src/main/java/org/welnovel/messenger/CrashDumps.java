/*
 * Offers crash-dump hooks, of which only listDumpFiles does anything: install and
 * initCrashReporting have empty bodies and getDumpPath returns null. listDumpFiles uses the App
 * Center files directory, creating it if needed, and returns the names of files ending in .dmp,
 * logging each one.
 */
package org.welnovel.messenger;

import android.app.Activity;

import com.microsoft.appcenter.Constants;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Wrapper for crash dumps.
 */
public class CrashDumps {

    public static void install(Activity activity) {
    }

    public static void initCrashReporting(final Activity activity, final String identifier, final String dumpFilename, final String logFilename) {
    }

    public static String getDumpPath() {
        return null;
    }

    /** Returns the names of the .dmp files in the crash dump directory. */
    public static String[] listDumpFiles() {

        String crashPath = Constants.FILES_PATH;

        // With no path there is nothing to scan, so an empty array is returned instead of null.
        if (crashPath != null) {

            File file = new File(Constants.FILES_PATH + "/");
            // mkdir also returns false when the directory already exists, so the exists check is
            // what separates that case from a failed create.
            if (!file.mkdir() && !file.exists()) {
                FileLog.d("DumpTag no dump path");
                return new String[0];
            }
            String[] list = file.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                        // The match is case-sensitive, so crash.DMP is not listed.
                        return name.endsWith(".dmp");
                }
            });
            // File.list yields null if the directory cannot be read; logging is skipped then, and
            // that null is returned as is.
            if (list != null) {
                for (String filename : list) {
                        FileLog.d("DumpTag dump path:" + filename);
                }
            }
            return list;
        } else {
            FileLog.d("DumpTag no dump path");
            return new String[0];
        }
    }
}
