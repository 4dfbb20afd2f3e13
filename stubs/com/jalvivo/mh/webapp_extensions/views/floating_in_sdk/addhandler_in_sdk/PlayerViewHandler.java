// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.addhandler_in_sdk;

import android.view.View;
import android.view.ViewGroup;

import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.view_in_sdk.FloatWindow_in_sdk;

/** Moves a player view into the floating window, under the window's own controls. */
public class PlayerViewHandler extends BaseAddHandler_in_sdk {

    /** Answers whether the object was a view that now plays in the floating window. */
    public Boolean handlerAddPlayerView(Object obj) {
        FloatWindow_in_sdk window = FloatWindow_in_sdk.get();
        if (obj instanceof View && window != null && window.getView() instanceof ViewGroup) {
            View player = (View) obj;
            if (player.getParent() instanceof ViewGroup) {
                ((ViewGroup) player.getParent()).removeView(player);
            }
            ((ViewGroup) window.getView()).addView(player, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return true;
        }
        if (nextHandler instanceof PlayerViewHandler) {
            return ((PlayerViewHandler) nextHandler).handlerAddPlayerView(obj);
        }
        return false;
    }
}
