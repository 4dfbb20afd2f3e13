/*
 * Inflates or binds the choise_send_media_type layout and exposes its ten required children: a
 * cancel text, three dividers, two container layouts and four option texts. Both inflate overloads
 * end in bind. bind looks up each child in turn, remembers the id being tried, and throws a
 * NullPointerException naming the first one absent.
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

public final class SendMediaTypeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final LinearLayout layoutCamera;

    @NonNull
    public final TextView tvImageOrVideo;

    @NonNull
    public final TextView useCamera;

    @NonNull
    public final TextView useImage;

    @NonNull
    public final TextView useRecord;

    @NonNull
    public final LinearLayout userRecordContainer;

    /**
     * The parameter cancle is stored into the field cancel, so the field name differs from both
     * the parameter and the layout id R.id.cancle.
     */
    private SendMediaTypeBinding(@NonNull LinearLayout rootView, @NonNull TextView cancle,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull LinearLayout layoutCamera, @NonNull TextView tvImageOrVideo,
            @NonNull TextView useCamera, @NonNull TextView useImage, @NonNull TextView useRecord,
            @NonNull LinearLayout userRecordContainer) {
        this.rootView = rootView;
        this.cancel = cancle;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.layoutCamera = layoutCamera;
        this.tvImageOrVideo = tvImageOrVideo;
        this.useCamera = useCamera;
        this.useImage = useImage;
        this.useRecord = useRecord;
        this.userRecordContainer = userRecordContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SendMediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SendMediaTypeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so a non-null parent supplies only layout params. When
        // attachToParent is true, addView needs a non-null parent.
        View root = inflater.inflate(R.layout.choise_send_media_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SendMediaTypeBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // The layout id is cancle while the local and field are cancel. Renaming the id means
            // updating both the assignment and the lookup here.
            id = R.id.cancle;
            TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancle);
            if (cancel == null) {
                break missingId;
            }

            // id is set before every lookup. If divider1 is absent, the break carries
            // R.id.divider1 and the cancel view already found is dropped.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, R.id.divider3);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.layoutCamera;
            LinearLayout layoutCamera = ViewBindings.findChildViewById(rootView, R.id.layoutCamera);
            if (layoutCamera == null) {
                break missingId;
            }

            id = R.id.tvImageOrVideo;
            TextView tvImageOrVideo = ViewBindings.findChildViewById(rootView, R.id.tvImageOrVideo);
            if (tvImageOrVideo == null) {
                break missingId;
            }

            id = R.id.useCamera;
            TextView useCamera = ViewBindings.findChildViewById(rootView, R.id.useCamera);
            if (useCamera == null) {
                break missingId;
            }

            id = R.id.useImage;
            TextView useImage = ViewBindings.findChildViewById(rootView, R.id.useImage);
            if (useImage == null) {
                break missingId;
            }

            id = R.id.useRecord;
            TextView useRecord = ViewBindings.findChildViewById(rootView, R.id.useRecord);
            if (useRecord == null) {
                break missingId;
            }

            // userRecordContainer is the last lookup, so its absence is reported only after the
            // nine others were found.
            id = R.id.userRecordContainer;
            LinearLayout userRecordContainer = ViewBindings.findChildViewById(rootView, R.id.userRecordContainer);
            if (userRecordContainer == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which matches the field order.
            // Swapping two views of the same type, such as the dividers, would still compile but
            // bind the wrong views.
            return new SendMediaTypeBinding((LinearLayout) rootView, cancel, divider1, divider2,
                    divider3, layoutCamera, tvImageOrVideo, useCamera, useImage, useRecord,
                    userRecordContainer);
        }
        // Builds the message from the missing id's resource name, so it shows the name declared in
        // the layout rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
