/*
 * Wraps a floating-view layout whose RelativeLayout root must contain a child with id layoutMain.
 * inflate creates the views and passes the root to bind, which finds that child or throws naming
 * the missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatingViewLayoutInPtBinding implements ViewBinding {

    public final RelativeLayout layoutMain;
    private final RelativeLayout rootView;

    private FloatingViewLayoutInPtBinding(RelativeLayout rootView, RelativeLayout layoutMain) {
        this.rootView = rootView;
        this.layoutMain = layoutMain;
    }


    public RelativeLayout getRoot() {
        return rootView;
    }


    public static FloatingViewLayoutInPtBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }


    public static FloatingViewLayoutInPtBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand when asked, keeping the
        // inflated view as the wrapped root.
        View root = inflater.inflate(R.layout.floating_view_layout_in_pt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static FloatingViewLayoutInPtBinding bind(View rootView) {
        int id;

        // Setting id before the search lets the code after this block report which view was
        // absent.
        missingId:
        {
            id = R.id.layoutMain;
            // Searches below the root; a null result breaks out to the exception.
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
            if (layoutMain == null) {
                break missingId;
            }

            // Reached only when layoutMain exists; the root must be a RelativeLayout or the cast
            // throws.
            return new FloatingViewLayoutInPtBinding((RelativeLayout) rootView, layoutMain);
        }
        // Converts the id to its resource name so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
