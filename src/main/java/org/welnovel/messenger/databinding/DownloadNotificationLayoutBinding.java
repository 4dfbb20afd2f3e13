/*
 * Wraps the root FrameLayout of download_notification_layout. The binding looks up no children by
 * id, so it carries only that root, and bind just checks it for null and casts it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

@SuppressWarnings("unused")
public final class DownloadNotificationLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private DownloadNotificationLayoutBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is the layout itself; attaching with a
        // null parent throws NullPointerException at addView.
        @NonNull View root = inflater.inflate(R.layout.download_notification_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadNotificationLayoutBinding bind(@NonNull View rootView) {
        // The NonNull annotation is not enforced at run time. This check makes a null argument
        // fail at once with a NullPointerException naming the parameter; it is the only check
        // here, since no children are looked up.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the given view is not a FrameLayout.
        return new DownloadNotificationLayoutBinding((FrameLayout) rootView);
    }
}
