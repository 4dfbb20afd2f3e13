/*
 * Binds the older payment code verification layout, a LinearLayout root, to three views: a code
 * input, a phone text and a verify button. inflate passes the inflated root to bind, which checks
 * the three ids in order and throws a NullPointerException naming the first one it cannot find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class ActivityPaymentCodeVertifyLayoutOldBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditTextBoldCursor inputVertifyCode;

    @NonNull
    public final TextView userPhone;

    /**
     * Here vertifyCode is a Button, while ActivityPaymentCodeVertifyLayoutBinding types the same
     * id as a TextView, so code written against one binding does not compile against the other
     * without change.
     */
    @NonNull
    public final Button vertifyCode;

    private ActivityPaymentCodeVertifyLayoutOldBinding(@NonNull LinearLayout rootView,
                                                       @NonNull EditTextBoldCursor inputVertifyCode,
                                                       @NonNull TextView userPhone, @NonNull Button vertifyCode) {
        this.rootView = rootView;
        this.inputVertifyCode = inputVertifyCode;
        this.userPhone = userPhone;
        this.vertifyCode = vertifyCode;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutOldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutOldBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup parent,
                                                                     boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root, which bind
        // expects; attaching, when requested, is done by hand.
        View root = inflater.inflate(R.layout.activity_payment_code_vertify_layout_old, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPaymentCodeVertifyLayoutOldBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // id is set before each lookup, so a missing userPhone, for example, leaves id as
            // R.id.userPhone and skips the vertifyCode lookup.
            id = R.id.inputVertifyCode;
            EditTextBoldCursor inputVertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (inputVertifyCode == null) {
                break missingId;
            }

            id = R.id.userPhone;
            TextView userPhone = ViewBindings.findChildViewById(rootView, id);
            if (userPhone == null) {
                break missingId;
            }

            id = R.id.vertifyCode;
            Button vertifyCode = ViewBindings.findChildViewById(rootView, id);
            if (vertifyCode == null) {
                break missingId;
            }

            // Reached only when all three views were found; the cast requires a LinearLayout root.
            return new ActivityPaymentCodeVertifyLayoutOldBinding((LinearLayout) rootView, inputVertifyCode, userPhone,
                                                                  vertifyCode);
        }
        // Converts the failing id to its package:type/entry name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
