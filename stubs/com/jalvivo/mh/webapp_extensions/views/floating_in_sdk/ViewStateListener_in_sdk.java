// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.floating_in_sdk;

/** Hears what happens to the floating window. */
public interface ViewStateListener_in_sdk {
    void onPositionUpdate(int x, int y);

    void onShow();

    void onDismiss();

    void onMoveAnimStart();

    void onMoveAnimEnd();

    /** A tap on the window; isCenterButton when it fell in the middle third of its width. */
    void onClick(boolean isCenterButton);
}
