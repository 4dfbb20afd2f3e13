/*
 * Base for plugins that forward page requests to a Listener. process logs the plugin name and
 * posts the request to the activity's UI thread, where handleRequest runs only if a listener was
 * supplied. Subclasses built with the name-only constructor therefore never reach handleRequest
 * unless they override process.
 */
package com.mh.live_extensions.plugins;

import android.util.Log;

import androidx.annotation.NonNull;

import com.jalvivo.mh.webapps.Plugin;
import com.google.gson.Gson;

import java.util.Objects;

public abstract class PlayerPlugin extends Plugin {
    protected Gson gson;
    protected final String tag = getClass().getSimpleName();

    /**
     * Null when built with the name-only constructor, in which case dispatchProcess drops every
     * request.
     */
    protected Listener listener;

    protected PlayerPlugin(@NonNull Listener listener, String pluginName) {
        super(pluginName);
        this.listener = listener;
        this.gson = new Gson();
    }

    protected PlayerPlugin(String pluginName) {
        super(pluginName);
        this.gson = new Gson();
    }

    private void dispatchProcess(String data, PluginCallback callback) {
        if (listener != null) {
            handleRequest(data, callback);
        }
    }

    /**
     * Does nothing by default; subclasses override it to answer through callback.
     */
    public void handleRequest(String data, PluginCallback callback) {

    }

    @Override
    public void process(String data, PluginCallback callback) {
        Log.i(tag, getName());
        // requireNonNull throws NullPointerException when the fragment has no activity, so a
        // request arriving after detachment fails here.
        Objects.requireNonNull(getWebViewFragment().getActivity()).runOnUiThread(() -> dispatchProcess(data, callback));
    }

    public interface Listener {

        void onPlayerInserted();

        /**
         * 登录
         */
        void onLogin();

        void onRemove();

        /**
         * 操作
         */
        void onOperate(OperationPlayerPlugin.OperationPlayerResponse request);

        /**
         * 判断当前播放状态
         */
        boolean onCheckPlaying();
    }


    /**
     * Ignores every call and reports that nothing is playing.
     */
    public static class NoopListener implements Listener {

        @Override
        public void onPlayerInserted() {

        }

        @Override
        public void onLogin() {

        }

        @Override
        public void onRemove() {

        }

        @Override
        public void onOperate(OperationPlayerPlugin.OperationPlayerResponse request) {

        }

        @Override
        public boolean onCheckPlaying() {
            return false;
        }
    }
}
