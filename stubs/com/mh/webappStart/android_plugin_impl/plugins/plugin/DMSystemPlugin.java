// Stands in for the web-app SDK's plugin set (com.mh.webappStart), code of the app's maker that is
// not in the tree. Written from its callers.
package com.mh.webappStart.android_plugin_impl.plugins.plugin;

import android.os.Build;
import android.util.DisplayMetrics;

import com.google.gson.JsonObject;
import com.jalvivo.mh.webapp_extensions.WebApplication;
import com.jalvivo.mh.webapps.Plugin;

import java.util.Locale;

/** "getSystemInfo": the device's brand, model, system, language and screen. */
public class DMSystemPlugin extends Plugin {

    public DMSystemPlugin() {
        super("getSystemInfo");
    }

    @Override
    public void process(String args, PluginCallback callback) {
        DisplayMetrics metrics = WebApplication.getInstance().getApplication().getResources().getDisplayMetrics();
        JsonObject info = new JsonObject();
        info.addProperty("brand", Build.BRAND);
        info.addProperty("model", Build.MODEL);
        info.addProperty("system", "Android " + Build.VERSION.RELEASE);
        info.addProperty("platform", "android");
        info.addProperty("language", Locale.getDefault().toLanguageTag());
        info.addProperty("screenWidth", metrics.widthPixels);
        info.addProperty("screenHeight", metrics.heightPixels);
        info.addProperty("pixelRatio", metrics.density);
        callback.response(info);
    }
}
