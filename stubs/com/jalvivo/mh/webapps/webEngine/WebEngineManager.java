// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.webEngine;

import com.jalvivo.mh.webapps.webEngine.impl.DefaultWebEngine;

/** Holds the engine that every web app's view is made with. */
public final class WebEngineManager {
    private static final WebEngineManager INSTANCE = new WebEngineManager();
    private WebEngine webEngine = new DefaultWebEngine();

    public static WebEngineManager getInstance() {
        return INSTANCE;
    }

    public void setWebEngine(WebEngine webEngine) {
        this.webEngine = webEngine;
    }

    public WebEngine getWebEngine() {
        return webEngine;
    }
}
