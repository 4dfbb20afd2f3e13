// Stands in for the web-app SDK (com.jalvivo.mh.webapps), code of the app's maker that is not in
// the tree. Written from its callers.
package com.jalvivo.mh.webapps.pugins;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jalvivo.mh.webapps.Plugin;

import java.util.HashMap;
import java.util.Map;

/**
 * Puts native views over the page. The page calls "nativeView" with {"action": "insert", "type",
 * "id", "position": {"left", "top", "width", "height"} in pixels, "data"} or {"action": "remove",
 * "id"}; the type names a view class the host registered.
 */
public class NativeViewPlugin extends Plugin {
    private final ViewGroup layer;
    private final Map<String, Class<? extends NativeView>> types = new HashMap<>();
    private final Map<String, NativeView> views = new HashMap<>();

    public NativeViewPlugin(ViewGroup layer) {
        super("nativeView");
        this.layer = layer;
    }

    public void register(Class<? extends NativeView> type, String name) {
        types.put(name, type);
    }

    @Override
    public void process(String args, PluginCallback callback) {
        layer.post(() -> {
            Map<?, ?> call = new Gson().fromJson(args, Map.class);
            String id = String.valueOf(call.get("id"));
            JsonObject result = new JsonObject();
            if ("insert".equals(call.get("action")) && types.containsKey(String.valueOf(call.get("type")))) {
                result.addProperty("success", insert(id, String.valueOf(call.get("type")), (Map<?, ?>) call.get("position"), call.get("data")));
            } else if ("remove".equals(call.get("action")) && views.containsKey(id)) {
                layer.removeView(views.remove(id));
                result.addProperty("success", true);
            } else {
                result.addProperty("success", false);
            }
            if (callback != null) {
                callback.response(result);
            }
        });
    }

    private boolean insert(String id, String type, Map<?, ?> position, Object data) {
        try {
            NativeView view = types.get(type).getConstructor(Context.class).newInstance(layer.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size(position, "width"), size(position, "height"));
            params.leftMargin = offset(position, "left");
            params.topMargin = offset(position, "top");
            if (views.containsKey(id)) {
                layer.removeView(views.remove(id));
            }
            views.put(id, view);
            layer.addView(view, params);
            view.onInitialize(data);
            return true;
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    private static int offset(Map<?, ?> position, String key) {
        Object value = position != null ? position.get(key) : null;
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    private static int size(Map<?, ?> position, String key) {
        Object value = position != null ? position.get(key) : null;
        return value instanceof Number ? ((Number) value).intValue() : ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /** A native view the page can place; it gets the page's data, kept as its tag, once it is on the layer. */
    public static class NativeView extends RelativeLayout {

        public NativeView(Context context) {
            super(context);
        }

        public void onInitialize(Object data) {
            setTag(data);
        }
    }
}
