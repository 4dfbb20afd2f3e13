// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.listener;

/** Receives the description of a web app, or why it could not be had. */
public interface OnAppInfoResponse {
    void onComplete(AppResponse response);

    void onFail(String error);
}
