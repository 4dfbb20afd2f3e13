// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.webEngine.impl;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvivo.mh.webapps.webEngine.WebEngine;

/** Android's WebView, with JavaScript, DOM storage and the app's own files allowed. */
public class DefaultWebEngine implements WebEngine {

    @Override
    public WebView createWebView(Context context) {
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        return webView;
    }
}
