// Stands in for the web-app SDK's plugin set (com.mh.webappStart), code of the app's maker that is
// not in the tree. Written from its callers.
package com.mh.webappStart.android_plugin_impl.plugins.plugin;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalvivo.mh.webapps.Plugin;

import java.io.IOException;

/** "getVideoInfo": the duration (ms), width and height of the video file at {"src"}. */
public class DMMediaPlugin extends Plugin {

    public DMMediaPlugin() {
        super("getVideoInfo");
    }

    @Override
    public void process(String args, PluginCallback callback) {
        String src = JsonParser.parseString(args).getAsJsonObject().get("src").getAsString();
        JsonObject info = new JsonObject();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(src.startsWith("file:") ? Uri.parse(src).getPath() : src);
            info.addProperty("success", true);
            info.addProperty("duration", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            info.addProperty("width", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            info.addProperty("height", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (RuntimeException e) {
            info.addProperty("success", false);
            info.addProperty("error", String.valueOf(e.getMessage()));
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                info.addProperty("releaseError", e.getMessage());
            }
        }
        callback.response(info);
    }
}
