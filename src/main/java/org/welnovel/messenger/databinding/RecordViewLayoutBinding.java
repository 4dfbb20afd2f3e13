/*
 * Binds a layout whose root is a RippleBackground holding one image view: inflate loads the
 * layout, and bind casts the root and looks up that single child, throwing if it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.RippleBackground;

public final class RecordViewLayoutBinding implements ViewBinding {

    @NonNull
    private final RippleBackground rootView;

    /**
     * Same object as rootView; bind passes the cast root for both.
     */
    @NonNull
    public final RippleBackground content;

    @NonNull
    public final ImageView startRecord;

    private RecordViewLayoutBinding(@NonNull RippleBackground rootView, @NonNull RippleBackground content, @NonNull ImageView startRecord) {
        this.rootView = rootView;
        this.content = content;
        this.startRecord = startRecord;
    }

    @Override
    @NonNull
    public RippleBackground getRoot() {
        return rootView;
    }

    @NonNull
    public static RecordViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecordViewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached so that the layout root comes back and can be cast; a true
        // attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.record_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecordViewLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root is used directly rather than found by id, so a root of another type fails
            // here with ClassCastException.
            RippleBackground rippleBg = (RippleBackground) rootView;

            id = R.id.startRecord;
            ImageView startRecord = ViewBindings.findChildViewById(rootView, id);
            if (startRecord == null) {
                break missingId;
            }

            return new RecordViewLayoutBinding(rippleBg, rippleBg, startRecord);
        }
        // Only startRecord can be missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
