// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.listener;

/** How a web app's package is updated: NORMAL fetches a changed version before the app opens. */
public enum DOWNLOAD_MODE {
    NORMAL
}
