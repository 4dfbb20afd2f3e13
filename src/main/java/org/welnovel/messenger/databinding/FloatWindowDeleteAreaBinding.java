/*
 * Wraps the delete-area layout, holding its icon, inner delete-area layout and delete text view
 * found by id under a RelativeLayout root. inflate builds the views and passes them to bind, which
 * looks up each child and throws if one is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatWindowDeleteAreaBinding implements ViewBinding {

    public final ImageView ivDel;

    public final RelativeLayout layoutDeleteArea;

    public final TextView tvDelete;
    private final RelativeLayout rootView;

    private FloatWindowDeleteAreaBinding(RelativeLayout rootView, ImageView ivDel, RelativeLayout layoutDeleteArea, TextView tvDelete) {
        this.rootView = rootView;
        this.ivDel = ivDel;
        this.layoutDeleteArea = layoutDeleteArea;
        this.tvDelete = tvDelete;
    }


    public RelativeLayout getRoot() {
        return rootView;
    }


    public static FloatWindowDeleteAreaBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }


    public static FloatWindowDeleteAreaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false and adds the root by hand when asked, so the wrapped
        // view is always the inflated root.
        View root = inflater.inflate(R.layout.float_window_delete_area, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    public static FloatWindowDeleteAreaBinding bind(View rootView) {
        int id;

        // Each lookup stores its id before searching, so when one fails and breaks out of this
        // block, id names the missing view.
        missingId:
        {
            id = R.id.ivDel;
            // Searches the root's descendants for the view with this id; a null result means the
            // layout lacks it.
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.layoutDeleteArea;
            RelativeLayout layoutDeleteArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteArea == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root must be a RelativeLayout or
            // the cast throws.
            return new FloatWindowDeleteAreaBinding((RelativeLayout) rootView, ivDel, layoutDeleteArea, tvDelete);
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
