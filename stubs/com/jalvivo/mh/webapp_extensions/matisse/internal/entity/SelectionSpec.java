// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.matisse.internal.entity;

import com.jalvivo.mh.webapp_extensions.matisse.engine.ImageEngine;
import com.jalvivo.mh.webapp_extensions.matisse.engine.impl.GlideEngine;

/** Shared image settings: the engine that loads images. */
public final class SelectionSpec {
    private static final SelectionSpec INSTANCE = new SelectionSpec();
    public ImageEngine imageEngine = new GlideEngine();

    public static SelectionSpec getInstance() {
        return INSTANCE;
    }
}
