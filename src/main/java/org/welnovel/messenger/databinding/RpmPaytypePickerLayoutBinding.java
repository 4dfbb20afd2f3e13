/*
 * Binds a small picker layout with a LinearLayout root, a WheelView and a done text view; bind
 * looks up both children by id and throws if either is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kankan.wheel.widget.WheelView;

import org.welnovel.messenger.R;

public final class RpmPaytypePickerLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final WheelView rpmPayTypeView;

    /**
     * Backed by the id sheet_done; the field name is the camel-case form of that id.
     */
    @NonNull
    public final TextView sheetDone;

    private RpmPaytypePickerLayoutBinding(@NonNull LinearLayout rootView,
                                          @NonNull WheelView rpmPayTypeView,
                                          @NonNull TextView sheetDone) {
        this.rootView = rootView;
        this.rpmPayTypeView = rpmPayTypeView;
        this.sheetDone = sheetDone;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RpmPaytypePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpmPaytypePickerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Detached inflation returns the root for bind to cast; attaching afterwards requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.rpm_paytype_picker_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RpmPaytypePickerLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // rpmPayTypeView is checked first, so if both views are missing the message names
            // rpmPayTypeView.
            id = R.id.rpmPayTypeView;
            WheelView rpmPayTypeView = ViewBindings.findChildViewById(rootView, id);
            if (rpmPayTypeView == null) {
                break missingId;
            }
            id = R.id.sheet_done;
            TextView sheetDone = ViewBindings.findChildViewById(rootView, id);
            if (sheetDone == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after both lookups pass.
            return new RpmPaytypePickerLayoutBinding((LinearLayout) rootView, rpmPayTypeView, sheetDone);
        }
        // id holds whichever of the two lookups failed, turned into its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
