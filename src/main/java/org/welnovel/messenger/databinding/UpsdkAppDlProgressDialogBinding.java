/*
 * Binds upsdk_app_dl_progress_dialog: a LinearLayout root holding a cancel area with its image, a
 * progress bar, a progress text and a warning text. inflate creates the tree and calls bind, which
 * checks the five children in order and throws with the resource name of the first one missing.
 * The root is also exposed as action, so action and getRoot refer to one view. The constructor is
 * private, so instances exist only once every lookup has succeeded.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class UpsdkAppDlProgressDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView, not a separate child; changes made through it apply to the
     * whole dialog layout.
     */
    @NonNull
    public final LinearLayout action;

    @NonNull
    public final RelativeLayout cancelBg;

    @NonNull
    public final ImageView cancelImageview;

    @NonNull
    public final TextView thirdAppDlProgressText;

    @NonNull
    public final ProgressBar thirdAppDlProgressbar;

    @NonNull
    public final TextView thirdAppWarnText;

    /**
     * Callable only from bind, after all five children have been confirmed non-null.
     */
    private UpsdkAppDlProgressDialogBinding(@NonNull LinearLayout rootView,
                                            @NonNull LinearLayout action, @NonNull RelativeLayout cancelBg,
                                            @NonNull ImageView cancelImageview, @NonNull TextView thirdAppDlProgressText,
                                            @NonNull ProgressBar thirdAppDlProgressbar, @NonNull TextView thirdAppWarnText) {
        this.rootView = rootView;
        this.action = action;
        this.cancelBg = cancelBg;
        this.cancelImageview = cancelImageview;
        this.thirdAppDlProgressText = thirdAppDlProgressText;
        this.thirdAppDlProgressbar = thirdAppDlProgressbar;
        this.thirdAppWarnText = thirdAppWarnText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static UpsdkAppDlProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static UpsdkAppDlProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives correct layout params; the addView
        // below attaches only when requested.
        View root = inflater.inflate(R.layout.upsdk_app_dl_progress_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UpsdkAppDlProgressDialogBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            // Taken from the root without a lookup, since findChildViewById searches only beneath
            // the given view; no ID is set for this step, so it can never be reported as missing.
            LinearLayout action = (LinearLayout) rootView;

            // Snake-case resource IDs such as cancel_bg map to camel-case fields such as cancelBg.
            id = R.id.cancel_bg;
            RelativeLayout cancelBg = ViewBindings.findChildViewById(rootView, id);
            if (cancelBg == null) {
                break missingId;
            }

            id = R.id.cancel_imageview;
            ImageView cancelImageview = ViewBindings.findChildViewById(rootView, id);
            if (cancelImageview == null) {
                break missingId;
            }

            id = R.id.third_app_dl_progress_text;
            TextView thirdAppDlProgressText = ViewBindings.findChildViewById(rootView, id);
            if (thirdAppDlProgressText == null) {
                break missingId;
            }

            id = R.id.third_app_dl_progressbar;
            // The generic lookup result is assigned to ProgressBar, so a layout that declares
            // another view class under this ID fails here with a ClassCastException.
            ProgressBar thirdAppDlProgressbar = ViewBindings.findChildViewById(rootView, id);
            if (thirdAppDlProgressbar == null) {
                break missingId;
            }

            id = R.id.third_app_warn_text;
            TextView thirdAppWarnText = ViewBindings.findChildViewById(rootView, id);
            if (thirdAppWarnText == null) {
                break missingId;
            }

            // The root is passed as both rootView and action, which is why both fields refer to
            // one LinearLayout.
            return new UpsdkAppDlProgressDialogBinding((LinearLayout) rootView, action, cancelBg,
                    cancelImageview, thirdAppDlProgressText, thirdAppDlProgressbar, thirdAppWarnText);
        }
        // Resolves the failed ID to its resource name; with both cancel_bg and third_app_warn_text
        // absent, cancel_bg is reported because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
