// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.addhandler_in_sdk;

/** A link of the chain that puts things into the floating window: what one link cannot take goes on to the next. */
public abstract class BaseAddHandler_in_sdk {
    protected BaseAddHandler_in_sdk nextHandler;

    public void setNextHandler(BaseAddHandler_in_sdk nextHandler) {
        this.nextHandler = nextHandler;
    }
}
