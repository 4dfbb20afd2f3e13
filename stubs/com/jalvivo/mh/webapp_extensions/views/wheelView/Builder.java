// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.wheelView;

import android.graphics.Color;

/** The look of a WheelPicker, shared by every wheel built with it. */
public class Builder {
    boolean hasAtmospheric;
    boolean curved;
    boolean cyclic;
    int itemTextColor = Color.GRAY;
    int selectedItemTextColor = Color.BLACK;
    int itemTextSizeDp = 18;

    public static Builder createBuilder() {
        return new Builder();
    }

    /** Rows away from the selected one fade. */
    public Builder setHasAtmospheric(boolean hasAtmospheric) {
        this.hasAtmospheric = hasAtmospheric;
        return this;
    }

    /** Rows away from the selected one shrink, as on a drum. */
    public Builder setCurved(boolean curved) {
        this.curved = curved;
        return this;
    }

    public Builder setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        return this;
    }

    public Builder setmItemTextColor(int color) {
        itemTextColor = color;
        return this;
    }

    public Builder setmSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        return this;
    }

    public Builder setmItemTextSizeDp(int sizeDp) {
        itemTextSizeDp = sizeDp;
        return this;
    }
}
