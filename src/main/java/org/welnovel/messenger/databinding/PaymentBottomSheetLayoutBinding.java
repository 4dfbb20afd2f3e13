/*
 * Binds the payment_bottom_sheet_layout tree, a LinearLayout root with one required
 * RecyclerListView, to a typed field. Both inflate overloads end in bind, which returns a binding
 * only if bottomMenu is found and otherwise throws with its resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

public final class PaymentBottomSheetLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerListView bottomMenu;

    private PaymentBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerListView bottomMenu) {
        this.rootView = rootView;
        this.bottomMenu = bottomMenu;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false gives the root LayoutParams from parent while
        // still returning the root itself for bind. The attaching done below needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.payment_bottom_sheet_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PaymentBottomSheetLayoutBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        missingId: {
            id = R.id.bottomMenu;
            // There is a single lookup, so the error path can only report bottomMenu. A view with
            // this ID but a different class fails with ClassCastException instead.
            RecyclerListView bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the inflated root is not a LinearLayout.
            return new PaymentBottomSheetLayoutBinding((LinearLayout) rootView, bottomMenu);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
