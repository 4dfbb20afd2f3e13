// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.fragments;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.jalvivo.mh.webapp_extensions.AppControl;
import com.jalvivo.mh.webapp_extensions.WebApplication;
import com.jalvivo.mh.webapp_extensions.listener.DOWNLOAD_MODE;
import com.jalvivo.mh.webapp_extensions.listener.VideoViewFloatingListener;
import com.jalvivo.mh.webapp_extensions.matisse.internal.entity.SelectionSpec;
import com.jalvivo.mh.webapp_extensions.views.PickerView;
import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.FloatWindowUtils_in_sdk;
import com.jalvivo.mh.webapps.Plugin;
import com.jalvivo.mh.webapps.listener.AppResponse;
import com.jalvivo.mh.webapps.listener.JSResponseListener;
import com.jalvivo.mh.webapps.listener.OnAppInfoResponse;
import com.jalvivo.mh.webapps.pugins.NativeViewPlugin;
import com.jalvivo.mh.webapps.utils.Logger;
import com.jalvivo.mh.webapps.webEngine.WebEngineManager;

import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Runs one web app in a WebView. The app is named by the argument "appID"; the arguments'
 * "initParams" map reaches the page. Its description comes from requestAppInfo(); a zipped app is
 * installed under files/webapps/<appId> and opened from there, else its online page is opened.
 *
 * The page reaches native code through window.webapps, which this fragment adds to each page:
 * webapps.call(name, args) runs the registered plugin of that name and resolves with its
 * response; webapps.on(name, handler) answers the native events of executeEvent();
 * webapps.unity(type) makes an object of a registered unity class, whose methods
 * webapps.unityCall(id, method, args) runs.
 */
public class MainFragment extends Fragment {
    private static final String BRIDGE_JS = "window.webapps=window.webapps||{_n:0,_cb:{},_ev:{},"
            + "call:function(n,a){var s=this,i=String(++s._n);return new Promise(function(r){s._cb[i]=r;"
            + "WebAppsNative.invoke(n,JSON.stringify(a===undefined?null:a),i);});},"
            + "_response:function(i,r){var c=this._cb[i];delete this._cb[i];if(c)c(r);},"
            + "on:function(n,f){this._ev[n]=f;},"
            + "_event:function(n,p){var f=this._ev[n];return f?JSON.stringify(f(p)):null;},"
            + "unity:function(t){var i=String(++this._n);WebAppsUnity.create(t,i);return i;},"
            + "unityCall:function(i,m,a){return WebAppsUnity.invoke(i,m,a===undefined?null:JSON.stringify(a));}};";

    private static String defaultId;
    private static String defaultKey;
    private static String apiHost = "";
    private static DOWNLOAD_MODE downloadMode = DOWNLOAD_MODE.NORMAL;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();
    private final Map<String, Plugin> plugins = new HashMap<>();
    private final Map<String, Class<?>> unityClasses = new HashMap<>();
    private final Map<String, Object> unityObjects = new HashMap<>();
    private WebView webView;
    private FrameLayout nativeLayer;
    private LinearLayout menuBar;
    private ProgressBar loading;
    private TextView errorView;
    private NativeViewPlugin nativeViewPlugin;
    private VideoViewFloatingListener floatingListener;

    /** The SDK's own app: params "id" and "key". */
    public static void setup(Map<String, String> params) {
        defaultId = params.get("id");
        defaultKey = params.get("key");
    }

    public static String defaultID() {
        return defaultId;
    }

    public static String defaultKey() {
        return defaultKey;
    }

    /** The server that hosts the apps' pages under /webapps/<appId>/. */
    public static void setApiHost(String host) {
        apiHost = host != null ? host : "";
    }

    public static void setWeakUpdate(DOWNLOAD_MODE mode) {
        downloadMode = mode;
    }

    /** The request signature: HMAC-SHA256 of path + time + body under key, in hex. */
    public static String calSign(String path, String time, String body, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal((path + time + body).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes the cached files of one app; its installed files stay. */
    public static void cleanCacheData(String appId) {
        new AppControl(appId).clearCache();
    }

    /** Deletes the cached files of every app. */
    public static void cleanAll() {
        File[] apps = new File(WebApplication.getInstance().getApplication().getCacheDir(), "webapps").listFiles();
        if (apps != null) {
            for (File app : apps) {
                cleanCacheData(app.getName());
            }
        }
    }

    public String getAppID() {
        return getArguments() != null ? getArguments().getString("appID") : null;
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> getInitParams() {
        return getArguments() != null ? (Map<String, Object>) getArguments().getSerializable("initParams") : null;
    }

    public WebView getController() {
        return webView;
    }

    public FrameLayout getNativeLayer() {
        return nativeLayer;
    }

    /** The running app's directory for temporary files. */
    public File getTempDir() {
        File dir = new File(new AppControl(String.valueOf(getAppID())).getCacheDir(), "tmp");
        dir.mkdirs();
        return dir;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        FrameLayout root = new FrameLayout(context);
        webView = WebEngineManager.getInstance().getWebEngine().createWebView(context);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                if ("webapp".equals(request.getUrl().getScheme())) {
                    gotoNewWebApp(request.getUrl(), -1);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                onLoadPageFinish(url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    loadComplete(0);
                }
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        nativeLayer = new FrameLayout(context);
        root.addView(nativeLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        menuBar = new LinearLayout(context);
        root.addView(menuBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        loading = new ProgressBar(context);
        root.addView(loading, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        errorView.setTextColor(Color.GRAY);
        errorView.setVisibility(View.GONE);
        root.addView(errorView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        nativeViewPlugin = new NativeViewPlugin(nativeLayer);
        initializerUnitObject();
        registerUnityClass();
        registerNativeViewClass();
        requestAppInfo(String.valueOf(getAppID()), new OnAppInfoResponse() {
            @Override
            public void onComplete(AppResponse response) {
                mainHandler.post(() -> open(response));
            }

            @Override
            public void onFail(String error) {
                mainHandler.post(() -> b(error));
            }
        });
        return root;
    }

    /**
     * Finds the app: the launch's "app_url" when it is a web page, else its pages on the API host
     * (a launch link such as webapp://game?appid=... names the app only). Subclasses ask a server
     * instead.
     */
    public void requestAppInfo(String appId, OnAppInfoResponse callback) {
        Map<String, Object> params = getInitParams();
        AppResponse response = new AppResponse();
        String url = params != null && params.get("app_url") != null ? String.valueOf(params.get("app_url")) : "";
        if (URLUtil.isNetworkUrl(url) || URLUtil.isFileUrl(url)) {
            response.url = url;
        } else if (!apiHost.isEmpty()) {
            response.url = apiHost + "/webapps/" + appId + "/index.html";
        } else {
            callback.onFail("no source for the app " + appId);
            return;
        }
        callback.onComplete(response);
    }

    /** Installs a zipped app whose version changed, registers the plugins and opens the app. */
    private void open(AppResponse response) {
        if (webView == null) {
            return;
        }
        AppControl app = new AppControl(String.valueOf(getAppID()));
        if (response.zipUrl == null) {
            start(response.url);
        } else if (downloadMode == DOWNLOAD_MODE.NORMAL && !String.valueOf(response.version).equals(app.getVersion())) {
            new Thread(() -> {
                try (InputStream zip = new URL(response.zipUrl).openStream()) {
                    app.install(zip, response.version);
                    mainHandler.post(() -> start(Uri.fromFile(new File(app.getAppDir(), "index.html")).toString()));
                } catch (java.io.IOException e) {
                    mainHandler.post(() -> b(e.getMessage()));
                }
            }, "webapp-install").start();
        } else {
            start(Uri.fromFile(new File(app.getAppDir(), "index.html")).toString());
        }
    }

    private void start(String url) {
        if (webView != null) {
            initializerPlugins();
            webView.loadUrl(url);
        }
    }

    /** Shows why the app could not be opened. */
    protected void b(String message) {
        Logger.e("web app failed:", message);
        if (errorView != null) {
            errorView.setText(message);
        }
        loadComplete(0);
    }

    /** Registers the plugins the page may call; subclasses add theirs after calling this. */
    protected void initializerPlugins() {
        registerPlugin(nativeViewPlugin);
    }

    /** Registers the objects the page reaches by name; subclasses add theirs after calling this. */
    protected void initializerUnitObject() {
        registerObject(new Bridge(), "WebAppsNative");
    }

    /** Registers the classes whose objects the page may make; subclasses add theirs after calling this. */
    protected void registerUnityClass() {
        registerObject(new UnityFactory(), "WebAppsUnity");
    }

    /** Registers the native views the page may place; subclasses add theirs after calling this. */
    protected void registerNativeViewClass() {
        registerNativeView(PickerView.class, "PickerView");
    }

    public void registerPlugin(Plugin plugin) {
        plugin.setWebViewFragment(this);
        plugins.put(plugin.getName(), plugin);
    }

    /** Makes object reachable from the page as window.name; its @JavascriptInterface methods answer. */
    public void registerObject(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void registerUnity(Class<?> type, String name) {
        unityClasses.put(name, type);
    }

    public void registerNativeView(Class<? extends NativeViewPlugin.NativeView> type, String name) {
        nativeViewPlugin.register(type, name);
    }

    /** Tells the page of a native event; listener gets what the page's handler returned. */
    public void executeEvent(String name, Object params, JSResponseListener listener) {
        String json = params instanceof JsonElement ? params.toString() : gson.toJson(params);
        mainHandler.post(() -> {
            if (webView != null) {
                webView.evaluateJavascript("window.webapps&&webapps._event(" + JSONObject.quote(name) + "," + json + ")",
                        result -> {
                            if (listener != null) {
                                listener.onResponse(result);
                            }
                        });
            }
        });
    }

    public void onLoadPageFinish(String url) {
        webView.evaluateJavascript(BRIDGE_JS, null);
        loadComplete(1);
    }

    /** status 1: the page is shown; 0: it failed and the error view shows. */
    public void loadComplete(int status) {
        if (loading != null) {
            loading.setVisibility(View.GONE);
            errorView.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Shows icon buttons over the page: each map's "src" is a drawable id or an image URI; a tap
     * runs its "onClick" listener, or sends the page "system.menu.click" with its "key".
     */
    public void setMenuIcons(List<Map> menus) {
        menuBar.removeAllViews();
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (Map menu : menus) {
            ImageView icon = new ImageView(requireContext());
            Object src = menu.get("src");
            if (src instanceof Integer) {
                SelectionSpec.getInstance().imageEngine.load(requireContext(), icon, (Integer) src);
            } else {
                SelectionSpec.getInstance().imageEngine.load(requireContext(), icon, Uri.parse(String.valueOf(src)));
            }
            Object onClick = menu.get("onClick");
            icon.setOnClickListener(onClick instanceof View.OnClickListener ? (View.OnClickListener) onClick : v -> {
                Map<String, Object> event = new HashMap<>();
                event.put("key", menu.get("key"));
                executeEvent("system.menu.click", event, null);
            });
            menuBar.addView(icon, new LinearLayout.LayoutParams(size, size));
        }
    }

    public void closeButtonHidden(boolean hidden) {
        menuBar.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    /**
     * The page opened another web app (a webapp://<appId> link; id names the opener, -1 for
     * none): this page pauses until it shows again.
     */
    public void gotoNewWebApp(Uri remoteUrl, int id) {
        Logger.d("open", remoteUrl, "from", id);
        webView.onPause();
    }

    /**
     * The floating video's window: a tap on it brings the app back (onFloatingClose); the app
     * leaving the screen while it shows is onFloatingStart.
     */
    public void setVideoViewFloatingListener(VideoViewFloatingListener listener) {
        floatingListener = listener;
        FloatWindowUtils_in_sdk.initFloatWindow(v -> listener.onFloatingClose(), v -> listener.onFloatingClose());
    }

    /** Leaves the app. */
    public void close() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (floatingListener != null && FloatWindowUtils_in_sdk.isShowing()) {
            floatingListener.onFloatingStart();
        }
    }

    @Override
    public void onDestroyView() {
        releaseViews();
        super.onDestroyView();
    }

    /** Frees the page and its native views. */
    protected void releaseViews() {
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (nativeLayer != null) {
            nativeLayer.removeAllViews();
        }
    }

    private void respond(String callbackId, Object result) {
        String json = result instanceof JsonElement ? result.toString() : gson.toJson(result);
        mainHandler.post(() -> {
            if (webView != null) {
                webView.evaluateJavascript("webapps._response(" + JSONObject.quote(callbackId) + "," + json + ")", null);
            }
        });
    }

    /** The page's way to the plugins. */
    private class Bridge {
        @JavascriptInterface
        public void invoke(String name, String args, String callbackId) {
            mainHandler.post(() -> {
                Plugin plugin = plugins.get(name);
                if (plugin == null) {
                    Map<String, Object> error = new HashMap<>();
                    error.put("error", "no plugin " + name);
                    respond(callbackId, error);
                } else {
                    plugin.process(args, result -> respond(callbackId, result));
                }
            });
        }
    }

    /** Makes and runs the page's objects of the registered unity classes. */
    private class UnityFactory {
        @JavascriptInterface
        public boolean create(String type, String id) {
            Class<?> cls = unityClasses.get(type);
            try {
                unityObjects.put(id, cls.getConstructor().newInstance());
                return true;
            } catch (ReflectiveOperationException | NullPointerException e) {
                Logger.e("no unity", type, e);
                return false;
            }
        }

        /** Runs method(args) or method() of the object; answers its result as text, or null. */
        @JavascriptInterface
        public String invoke(String id, String method, String args) {
            Object target = unityObjects.get(id);
            if (target == null) {
                return null;
            }
            try {
                Object result;
                if (args != null) {
                    Method m = target.getClass().getMethod(method, String.class);
                    result = m.invoke(target, args);
                } else {
                    result = target.getClass().getMethod(method).invoke(target);
                }
                return result != null ? String.valueOf(result) : null;
            } catch (ReflectiveOperationException e) {
                Logger.e("unity call failed", method, e);
                return null;
            }
        }
    }
}
