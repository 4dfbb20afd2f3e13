// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.webEngine;

import android.content.Context;
import android.webkit.WebView;

/** Makes the WebViews in which web apps run. */
public interface WebEngine {
    WebView createWebView(Context context);
}
