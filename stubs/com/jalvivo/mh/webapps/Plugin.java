// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps;

import androidx.fragment.app.Fragment;

/**
 * A native function that a web app calls by name through the page's bridge. The host fragment
 * hands each call's JSON argument to process(), and the callback's response goes back to the page.
 */
public abstract class Plugin {
    private final String name;
    private Fragment webViewFragment;

    public Plugin(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The fragment whose page the plugin serves; set when the fragment registers it. */
    public Fragment getWebViewFragment() {
        return webViewFragment;
    }

    public void setWebViewFragment(Fragment fragment) {
        webViewFragment = fragment;
    }

    public abstract void process(String args, PluginCallback callback);

    /** Sends a result back to the page; it arrives there as JSON. */
    public interface PluginCallback {
        void response(Object result);
    }
}
