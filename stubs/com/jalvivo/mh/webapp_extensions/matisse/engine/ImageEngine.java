// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.matisse.engine;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

/** Loads images into views. */
public interface ImageEngine {
    void load(Context context, ImageView imageView, Uri uri);

    void load(Context context, ImageView imageView, int resourceId);
}
