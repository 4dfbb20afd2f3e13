// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.fragments;

import com.jalvivo.mh.webapp_extensions.AppControl;

/**
 * A MainFragment that knows two apps: the SDK's default app (MainFragment.defaultID()) and the
 * app it runs, each installed in its own directory; it keeps the key the server uses for each.
 */
public class WebAppFragment extends MainFragment {
    private String defaultsKey;
    private String workKey;

    public void setDefaultsKey(String key) {
        defaultsKey = key;
    }

    public void setWorkKey(String key) {
        workKey = key;
    }

    /** The default app's directory. */
    public String getDefaultsPath() {
        return new AppControl(String.valueOf(defaultID())).getAppDir().getPath();
    }

    /** The running app's directory. */
    public String getWorkPath() {
        return new AppControl(String.valueOf(getAppID())).getAppDir().getPath();
    }
}
