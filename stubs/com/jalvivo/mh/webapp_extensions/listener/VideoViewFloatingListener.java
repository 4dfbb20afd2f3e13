// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.listener;

/** Hears a web app's video go into the floating window, and the floating window being tapped to return. */
public interface VideoViewFloatingListener {
    void onFloatingStart();

    void onFloatingClose();
}
