/*
 * Holds typed references to a LinearLayout verification screen: a code entry area, error,
 * phone-number, send, quick-send, timer and verifying views. Both inflate overloads inflate the
 * layout detached, optionally add it to the parent, and then call bind. bind resolves the eight
 * children in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID.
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

import org.welnovel.messenger.R;

public final class SmsVerificationBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView codeTextView;

    @NonNull
    public final LinearLayout codeView;

    @NonNull
    public final TextView errorTextView;

    @NonNull
    public final TextView phoneNumTextView;

    @NonNull
    public final TextView quickSendView;

    @NonNull
    public final TextView sendView;

    @NonNull
    public final TextView timerView;

    @NonNull
    public final TextView verifyingView;

    /**
     * The timerTV parameter is stored in the timerView field, matching the XML ID timerTV that
     * bind looks up.
     */
    private SmsVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView codeTextView,
            @NonNull LinearLayout codeView, @NonNull TextView errorTextView,
            @NonNull TextView phoneNumTextView, @NonNull TextView quickSendView,
            @NonNull TextView sendView, @NonNull TextView timerTV,
            @NonNull TextView verifyingView) {
        this.rootView = rootView;
        this.codeTextView = codeTextView;
        this.codeView = codeView;
        this.errorTextView = errorTextView;
        this.phoneNumTextView = phoneNumTextView;
        this.quickSendView = quickSendView;
        this.sendView = sendView;
        this.timerView = timerTV;
        this.verifyingView = verifyingView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflated root itself comes back, so bind receives the
        // LinearLayout and not the parent.
        View root = inflater.inflate(R.layout.layout_sms_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SmsVerificationBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        // Lookups run in the order shown, and the error names only the first miss. For example, if
        // both codeTextView and timerTV were absent, the message would name codeTextView.
        missingId: {
            id = R.id.codeTextView;
            TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
            if (codeTextView == null) {
                break missingId;
            }

            id = R.id.codeView;
            // findChildViewById is generic, so the target type comes from this assignment. A view
            // with this ID that is not a LinearLayout fails here with a ClassCastException rather
            // than with the missing-view error.
            LinearLayout codeView = ViewBindings.findChildViewById(rootView, id);
            if (codeView == null) {
                break missingId;
            }

            id = R.id.errorTextView;
            TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
            if (errorTextView == null) {
                break missingId;
            }

            id = R.id.phoneNumTextView;
            TextView phoneNumTextView = ViewBindings.findChildViewById(rootView, id);
            if (phoneNumTextView == null) {
                break missingId;
            }

            id = R.id.quickSendView;
            TextView quickSendView = ViewBindings.findChildViewById(rootView, id);
            if (quickSendView == null) {
                break missingId;
            }

            id = R.id.sendView;
            TextView sendView = ViewBindings.findChildViewById(rootView, id);
            if (sendView == null) {
                break missingId;
            }

            // The XML ID is timerTV, while the local and the field are named timerView.
            id = R.id.timerTV;
            TextView timerView = ViewBindings.findChildViewById(rootView, id);
            if (timerView == null) {
                break missingId;
            }

            id = R.id.verifyingView;
            TextView verifyingView = ViewBindings.findChildViewById(rootView, id);
            if (verifyingView == null) {
                break missingId;
            }

            // This is reached only after all eight lookups succeed, and it also casts the root to
            // LinearLayout.
            return new SmsVerificationBinding((LinearLayout) rootView, codeTextView, codeView,
                    errorTextView, phoneNumTextView, quickSendView, sendView, timerView,
                    verifyingView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
