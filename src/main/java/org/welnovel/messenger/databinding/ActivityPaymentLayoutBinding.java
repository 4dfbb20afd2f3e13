/*
 * Binds the payment layout, a LinearLayout root, to its one RecyclerListView. Both inflate
 * overloads end in bind, which throws a NullPointerException naming rcvPaymentList when that view
 * is absent, so a returned binding always holds the list.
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

public final class ActivityPaymentLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerListView rcvPaymentList;

    private ActivityPaymentLayoutBinding(@NonNull LinearLayout rootView,
                                         @NonNull RecyclerListView rcvPaymentList) {
        this.rootView = rootView;
        this.rcvPaymentList = rcvPaymentList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is false so that the returned view is this layout's root rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_payment_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentLayoutBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            id = R.id.rcvPaymentList;
            // RecyclerListView is the app's own list class; a null result means the layout has no
            // view with this id.
            RecyclerListView rcvPaymentList = ViewBindings.findChildViewById(rootView, id);
            if (rcvPaymentList == null) {
                break missingId;
            }

            // Casts the root to LinearLayout, which throws ClassCastException for any other root
            // type.
            return new ActivityPaymentLayoutBinding((LinearLayout) rootView, rcvPaymentList);
        }
        // id can only be R.id.rcvPaymentList here, so the message always names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
