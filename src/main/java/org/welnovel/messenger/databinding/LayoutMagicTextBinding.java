/*
 * Connects the views of the magic text layout to typed fields. inflate builds the view tree from
 * R.layout.layout_magic_text and hands its root to bind, which looks up the four child views by id
 * and only then calls the private constructor. A binding therefore exists only when every child
 * was found, so each public field can be used without a null check. getRoot returns the
 * LinearLayout that holds these views, for the caller to attach or show.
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
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.view.MomentContentTextView;

public final class LayoutMagicTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MomentContentTextView contentText;

    @NonNull
    public final BackupImageView imgBackupImage;

    @NonNull
    public final TextView textPlus;

    @NonNull
    public final TextView updateStatusText;

    /**
     * Private, so instances come only from bind, which has already checked each argument for null.
     */
    private LayoutMagicTextBinding(@NonNull LinearLayout rootView,
                                   @NonNull MomentContentTextView contentText, @NonNull BackupImageView imgBackupImage,
                                   @NonNull TextView textPlus, @NonNull TextView updateStatusText) {
        this.rootView = rootView;
        this.contentText = contentText;
        this.imgBackupImage = imgBackupImage;
        this.textPlus = textPlus;
        this.updateStatusText = updateStatusText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutMagicTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached for the caller to place.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutMagicTextBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params that suit it, but attaching
        // is left to the addView below; with attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.layout_magic_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutMagicTextBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // A break from this block skips the return and falls through to the throw, with id still
        // holding the lookup that failed. For example, if textPlus is absent, id is R.id.textPlus,
        // the two views already found are discarded and updateStatusText is never searched.
        missingId: {
            id = R.id.contentText;
            MomentContentTextView contentText = ViewBindings.findChildViewById(rootView, id);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.img_backupImage;
            BackupImageView imgBackupImage = ViewBindings.findChildViewById(rootView, id);
            if (imgBackupImage == null) {
                break missingId;
            }

            id = R.id.textPlus;
            TextView textPlus = ViewBindings.findChildViewById(rootView, id);
            if (textPlus == null) {
                break missingId;
            }

            id = R.id.updateStatusText;
            TextView updateStatusText = ViewBindings.findChildViewById(rootView, id);
            if (updateStatusText == null) {
                break missingId;
            }

            // The cast expects the layout root to be a LinearLayout and throws ClassCastException
            // otherwise.
            return new LayoutMagicTextBinding((LinearLayout) rootView, contentText, imgBackupImage,
                    textPlus, updateStatusText);
        }
        // getResourceName turns the numeric id into its package:type/entry name, so the message
        // shows which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
