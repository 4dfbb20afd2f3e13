/*
 * Gives typed access to the nine child views of one list cell layout whose root is a FrameLayout.
 * inflate loads the layout and hands its root to bind. bind finds each child by id in turn and
 * returns a binding only when all nine exist; otherwise it throws, naming the first id it could
 * not find. The object holds nothing but these final references.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * Created only through bind; fields are filled once and never reassigned.
 */
public final class RpmDetailListCellBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView bestLuckIcon;

    /**
     * bestLuckIcon, bestLuckLayout and bestLuckText are each looked up separately and each is
     * required, so the layout must contain all three.
     */
    @NonNull
    public final LinearLayout bestLuckLayout;

    @NonNull
    public final TextView bestLuckText;

    @NonNull
    public final View divider;

    @NonNull
    public final BackupImageView listHeadView;

    @NonNull
    public final TextView listLegalValue;

    @NonNull
    public final TextView listName;

    @NonNull
    public final TextView listTime;

    @NonNull
    public final TextView listValue;

    /**
     * Parameter order must match the call in bind; five parameters are TextView, so a swapped pair
     * would compile and bind the wrong views.
     */
    private RpmDetailListCellBinding(@NonNull FrameLayout rootView,
                                     @NonNull ImageView bestLuckIcon,
                                     @NonNull LinearLayout bestLuckLayout,
                                     @NonNull TextView bestLuckText,
                                     @NonNull View divider,
                                     @NonNull BackupImageView listHeadView,
                                     @NonNull TextView listLegalValue,
                                     @NonNull TextView listName,
                                     @NonNull TextView listTime,
                                     @NonNull TextView listValue) {
        this.rootView = rootView;
        this.bestLuckIcon = bestLuckIcon;
        this.bestLuckLayout = bestLuckLayout;
        this.bestLuckText = bestLuckText;
        this.divider = divider;
        this.listHeadView = listHeadView;
        this.listLegalValue = listLegalValue;
        this.listName = listName;
        this.listTime = listTime;
        this.listValue = listValue;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RpmDetailListCellBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RpmDetailListCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the cell's own root for bind to cast;
        // parent, when given, still supplies layout params, and attaching requires parent to be
        // non-null.
        View root = inflater.inflate(R.layout.rpm_detail_list_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RpmDetailListCellBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the block can name it.
        int id;
        missingId:
        {
            // The first null ends the search: with divider and listTime both missing, the break
            // happens at divider and only that id is reported.
            id = R.id.bestLuckIcon;
            ImageView bestLuckIcon = ViewBindings.findChildViewById(rootView, id);
            if (bestLuckIcon == null) {
                break missingId;
            }
            id = R.id.bestLuckLayout;
            LinearLayout bestLuckLayout = ViewBindings.findChildViewById(rootView, id);
            if (bestLuckLayout == null) {
                break missingId;
            }
            id = R.id.bestLuckText;
            TextView bestLuckText = ViewBindings.findChildViewById(rootView, id);
            if (bestLuckText == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.listHeadView;
            BackupImageView listHeadView = ViewBindings.findChildViewById(rootView, id);
            if (listHeadView == null) {
                break missingId;
            }
            id = R.id.listLegalValue;
            TextView listLegalValue = ViewBindings.findChildViewById(rootView, id);
            if (listLegalValue == null) {
                break missingId;
            }
            id = R.id.listName;
            TextView listName = ViewBindings.findChildViewById(rootView, id);
            if (listName == null) {
                break missingId;
            }
            id = R.id.listTime;
            TextView listTime = ViewBindings.findChildViewById(rootView, id);
            if (listTime == null) {
                break missingId;
            }
            id = R.id.listValue;
            TextView listValue = ViewBindings.findChildViewById(rootView, id);
            if (listValue == null) {
                break missingId;
            }

            // Casting the root to FrameLayout happens last, after every lookup, so a wrong root
            // type surfaces as ClassCastException rather than as the missing-view error.
            return new RpmDetailListCellBinding((FrameLayout) rootView, bestLuckIcon, bestLuckLayout, bestLuckText, divider, listHeadView, listLegalValue, listName, listTime, listValue);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
