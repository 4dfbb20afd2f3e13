/*
 * Holds typed references to a ContentLoadingProgressBar and a progress TextView in the
 * downloading_layout layout, under a LinearLayout root. inflate creates the layout and hands the
 * root to bind. bind finds both children and builds the instance, or throws naming the first id
 * that is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

@SuppressWarnings("unused")
public final class DownloadingLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentLoadingProgressBar pb;

    /**
     * Its resource id is tv_progress, in snake case, while the field is camel case; bind maps the
     * one to the other.
     */
    @NonNull
    public final TextView tvProgress;

    private DownloadingLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ContentLoadingProgressBar pb, @NonNull TextView tvProgress) {
        this.rootView = rootView;
        this.pb = pb;
        this.tvProgress = tvProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, or parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static DownloadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so the returned root is always the inflated layout, and
        // parent only supplies layout params.
        @NonNull View root = inflater.inflate(R.layout.downloading_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadingLayoutBinding bind(@NonNull View rootView) {
        int id;
        // pb is looked up before tv_progress. If both are missing, the message names pb.
        missingId: {
            id = R.id.pb;
            ContentLoadingProgressBar pb = ViewBindings.findChildViewById(rootView, id);
            if (pb == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails at this cast with ClassCastException.
            return new DownloadingLayoutBinding((LinearLayout) rootView, pb, tvProgress);
        }
        // The full package:id/entry name of the failed id goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
