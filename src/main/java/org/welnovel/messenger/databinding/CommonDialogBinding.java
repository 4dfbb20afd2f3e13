/*
 * Wraps common_dialog_layout so callers reach its title, message, image, the positive and negtive
 * buttons, the two line views and the background through typed fields instead of repeated lookups.
 * Both inflate overloads build the view tree and pass it to bind. bind resolves every child by ID
 * and only then calls the private constructor, so an instance exists only when all eight views
 * were found. getRoot hands back the LinearLayout at the top of the tree.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class CommonDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout background;

    @NonNull
    public final View columnLine;

    @NonNull
    public final View columnLineLevel;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView message;

    @NonNull
    public final Button negtive;

    @NonNull
    public final Button positive;

    @NonNull
    public final TextView title;

    private CommonDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout background,
            @NonNull View columnLine, @NonNull View columnLineLevel, @NonNull ImageView image,
            @NonNull TextView message, @NonNull Button negtive, @NonNull Button positive,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.background = background;
        this.columnLine = columnLine;
        this.columnLineLevel = columnLineLevel;
        this.image = image;
        this.message = message;
        this.negtive = negtive;
        this.positive = positive;
        this.title = title;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the tree is built without layout params from any
        // parent and stays detached; the caller must add getRoot to a container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching. The parent still supplies layout
        // params, but inflate then returns the layout's own root rather than the parent, which
        // bind needs for its cast; addView below does the attaching.
        View root = inflater.inflate(R.layout.common_dialog_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the first
        // view that was not found. Lookups run in a fixed order, and the return inside the block
        // is reached only when all eight succeed.
        missingId: {
            id = R.id.background;
            LinearLayout background = ViewBindings.findChildViewById(rootView, id);
            if (background == null) {
                break missingId;
            }
            id = R.id.column_line;
            View columnLine = ViewBindings.findChildViewById(rootView, id);
            if (columnLine == null) {
                break missingId;
            }
            id = R.id.column_line_level;
            View columnLineLevel = ViewBindings.findChildViewById(rootView, id);
            if (columnLineLevel == null) {
                break missingId;
            }
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }
            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }
            id = R.id.negtive;
            Button negtive = ViewBindings.findChildViewById(rootView, id);
            if (negtive == null) {
                break missingId;
            }
            id = R.id.positive;
            Button positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; passing any other view
            // type throws ClassCastException instead of the missing-view error below.
            return new CommonDialogBinding((LinearLayout) rootView, background, columnLine,
                    columnLineLevel, image, message, negtive, positive, title);
        }
        // Turns the numeric ID left by the failed step into its full resource name, for example
        // package:id/title, so the exception message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
