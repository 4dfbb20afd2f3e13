/*
 * Holds typed references to two EditText fields, ipView and portView, and a titleView TextView of
 * the dialog_set_address layout, under a RelativeLayout root. inflate creates the layout and
 * passes its root to bind. bind finds the three children and builds the instance, or throws with
 * the first missing id. Nothing here reads or checks the fields' text; the binding only exposes
 * the views.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

@SuppressWarnings("unused")
public final class DialogSetAddressBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText ipView;

    @NonNull
    public final EditText portView;

    @NonNull
    public final TextView titleView;

    /**
     * Private; reached only from bind once all three views are found.
     */
    private DialogSetAddressBinding(@NonNull RelativeLayout rootView, @NonNull EditText ipView,
            @NonNull EditText portView, @NonNull TextView titleView) {
        this.rootView = rootView;
        this.ipView = ipView;
        this.portView = portView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSetAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DialogSetAddressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is the layout itself; parent, when
        // given, only supplies layout params.
        @NonNull View root = inflater.inflate(R.layout.dialog_set_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSetAddressBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run ipView, portView, titleView. If ipView and titleView are both absent, the
        // break at ipView means only ipView is named in the exception.
        missingId: {
            id = R.id.ipView;
            EditText ipView = ViewBindings.findChildViewById(rootView, id);
            if (ipView == null) {
                break missingId;
            }

            id = R.id.portView;
            EditText portView = ViewBindings.findChildViewById(rootView, id);
            if (portView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // The root is cast rather than checked, so a root that is not a RelativeLayout fails
            // with ClassCastException.
            return new DialogSetAddressBinding((RelativeLayout) rootView, ipView, portView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
