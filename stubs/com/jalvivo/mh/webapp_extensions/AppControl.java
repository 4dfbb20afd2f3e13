// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The files of one installed web app: files/webapps/<appId>, its cache in cache/webapps/<appId>
 * and its installed version in the preferences "SP_WEB_APP".
 */
public class AppControl {
    private final String appId;
    private final Context context;

    public AppControl(String appId) {
        this.appId = appId;
        this.context = WebApplication.getInstance().getApplication();
    }

    public File getAppDir() {
        return new File(context.getFilesDir(), "webapps/" + appId);
    }

    public File getCacheDir() {
        return new File(context.getCacheDir(), "webapps/" + appId);
    }

    /** The installed version, or null when the app is not installed. */
    public String getVersion() {
        return prefs().getString("version_" + appId, null);
    }

    /** Unpacks the app's zip into its directory, replacing what was there, and records version. */
    public void install(InputStream zip, String version) throws IOException {
        File dir = getAppDir();
        delete(dir);
        try (ZipInputStream in = new ZipInputStream(zip)) {
            byte[] buffer = new byte[8192];
            for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
                File file = new File(dir, entry.getName());
                if (!file.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                    throw new IOException("zip entry outside the app: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        }
        prefs().edit().putString("version_" + appId, version).apply();
    }

    /** Removes the app's files, cache and version record. */
    public void deleteApp() {
        delete(getAppDir());
        clearCache();
        prefs().edit().remove("version_" + appId).apply();
    }

    public void clearCache() {
        delete(getCacheDir());
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("SP_WEB_APP", Context.MODE_PRIVATE);
    }
}
