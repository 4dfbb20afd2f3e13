// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions;

import android.app.Application;
import android.webkit.WebView;

import com.jalvivo.mh.webapp_extensions.matisse.engine.ImageEngine;
import com.jalvivo.mh.webapp_extensions.matisse.internal.entity.SelectionSpec;
import com.jalvivo.mh.webapps.utils.Logger;
import com.jalvivo.mh.webapps.webEngine.WebEngine;
import com.jalvivo.mh.webapps.webEngine.WebEngineManager;

/** The SDK's settings for the whole app, set once at start. */
public final class WebApplication {
    private static final WebApplication INSTANCE = new WebApplication();
    private Application application;
    private String tempRoot;

    public static WebApplication getInstance() {
        return INSTANCE;
    }

    public WebApplication init(Application application) {
        this.application = application;
        return this;
    }

    public Application getApplication() {
        return application;
    }

    /** Whether the SDK's debug messages are logged. */
    public WebApplication setDebug(boolean debug) {
        Logger.setDebug(debug);
        return this;
    }

    public WebApplication setImageEngine(ImageEngine engine) {
        SelectionSpec.getInstance().imageEngine = engine;
        return this;
    }

    public WebApplication setWebEngine(WebEngine engine) {
        WebEngineManager.getInstance().setWebEngine(engine);
        return this;
    }

    /** Whether the apps' pages can be inspected from a desktop browser. */
    public WebApplication setWebViewDebug(boolean debug) {
        WebView.setWebContentsDebuggingEnabled(debug);
        return this;
    }

    /** The directory for the running app's temporary files, such as picked images. */
    public void setTempRoot(String tempRoot) {
        this.tempRoot = tempRoot;
    }

    public String getTempRoot() {
        return tempRoot != null ? tempRoot : application.getCacheDir().getAbsolutePath();
    }
}
