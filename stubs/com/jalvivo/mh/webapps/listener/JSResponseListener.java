// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.listener;

/** Receives what the page's handler of a native event returned (a JSON string, or null). */
public interface JSResponseListener {
    void onResponse(Object result);
}
