// Stands in for the web-app SDK's plugin set (com.mh.webappStart), code of the app's maker that is
// not in the tree. Written from its callers.
package com.mh.webappStart.android_plugin_impl.plugins.plugin;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivo.mh.webapps.Plugin;

/** "getImageInfo": the width, height and type of the image file at {"src"}. */
public class DMImagePlugin extends Plugin {

    public DMImagePlugin() {
        super("getImageInfo");
    }

    @Override
    public void process(String args, PluginCallback callback) {
        String src = JsonParser.parseString(args).getAsJsonObject().get("src").getAsString();
        String path = src.startsWith("file:") ? Uri.parse(src).getPath() : src;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        JsonObject info = new JsonObject();
        info.addProperty("success", options.outWidth > 0);
        info.addProperty("width", options.outWidth);
        info.addProperty("height", options.outHeight);
        info.addProperty("type", options.outMimeType);
        callback.response(info);
    }
}
