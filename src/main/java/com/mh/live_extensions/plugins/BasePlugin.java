package com.mh.live_extensions.plugins;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.jalvivo.mh.webapps.Plugin;
import com.google.gson.Gson;

/**
 * Base for plugins that run their work on the UI thread and may call back into a
 * PlayerActionListener.
 */
public abstract class BasePlugin extends Plugin {


    public interface PlayerActionListener {
        void onRelease();//释放

        void onStartPlay();//开始直播

        void onAction(OperationPlayerPlugin.OperationPlayerResponse playInfo);//播放状态

        void onAlreadyPlaying();//已经播放

        void onLogin();//登录
    }


    /**
     * What the live fragment does for the player plugins it registers.
     */
    public interface FragmentHandler {
        /** Inserts the player view, laid out as the page asked. */
        void initPlayerPlugin(FrameLayout.LayoutParams layoutParams);

        void operationPlayerPlugin(OperationPlayerPlugin.OperationPlayerResponse operationPlayerResponse);

        /** Whether the player is playing; a toast also says so while it plays. */
        boolean getPlayerInfoPlugin();

        void removePlayerPlugin();

        void nativeLoginPlugin();
    }

    /**
     * A handler to subclass with the fragment's own player.
     */
    public abstract static class SimpleFragmentHandler implements FragmentHandler {
    }

    protected FragmentHandler handler;

    protected Gson mGson;

    protected BasePlugin(@NonNull FragmentHandler handler, String name) {
        super(name);
        this.handler = handler;
        gson = new Gson();
        mGson = gson;
    }

    protected BasePlugin(@NonNull PlayerActionListener listener, String name) {
        super(name);
        this.listener = listener;
        gson = new Gson();
    }

    protected final String tag = getClass().getSimpleName();


    @Override
    public void process(String params, PluginCallback callback) {
        Log.i(tag, getName());
        // Work is posted to the activity's UI thread. If the fragment has no activity, the call is
        // ignored.
        Activity activity = getWebViewFragment().getActivity();
        if (activity == null) return;
        activity.runOnUiThread(() -> handleProcess(params, callback));
    }

    private void handleProcess(String params, PluginCallback callback) {
        // onProcess runs only when a listener was given, processOnUiThread only when a fragment
        // handler was. Plugins built with the name-only constructor ignore every call unless they
        // override process.
        if (listener != null) onProcess(params, callback);
        if (handler != null) processOnUiThread(params, callback);
    }

    /**
     * The work of a plugin built with a fragment handler, on the UI thread. By default the call
     * is only received.
     */
    public void processOnUiThread(String params, PluginCallback callback) {
        Log.i(tag, "processOnUiThread " + params);
    }

    protected PlayerActionListener listener;

    protected Gson gson;


    public void onProcess(String params, PluginCallback callback) {

    }

    protected BasePlugin(String name) {
        super(name);
        gson = new Gson();
    }


    /**
     * No-op implementation, so listeners override only the callbacks they need.
     */
    public static class PlayerActionAdapter implements PlayerActionListener {
        @Override
        public void onRelease() {

        }

        @Override
        public void onStartPlay() {

        }

        @Override
        public void onAction(OperationPlayerPlugin.OperationPlayerResponse playInfo) {

        }

        @Override
        public void onAlreadyPlaying() {

        }

        @Override
        public void onLogin() {

        }
    }
}
