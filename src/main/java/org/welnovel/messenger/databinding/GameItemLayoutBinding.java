/*
 * Inflates or binds game_item_layout and keeps references to its ConstraintLayout root, a
 * BackupImageView, an ImageView and two TextViews. Both inflate overloads end in bind, which
 * resolves the four children by id in declaration order. A binding is returned only when all four
 * are found, so a returned binding never holds a null field. Otherwise bind throws a
 * NullPointerException naming the first missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class GameItemLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this view. bind requires the view it is passed to be a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackupImageView avatarImageView;

    @NonNull
    public final ImageView checkedImage;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    public final TextView tvTitle;

    private GameItemLayoutBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull BackupImageView avatarImageView, @NonNull ImageView checkedImage,
                                  @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.avatarImageView = avatarImageView;
        this.checkedImage = checkedImage;
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GameItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying the parent with attachToRoot false gives the root layout params suited to the
        // parent. The inflated root, not the parent, is still what gets returned for binding.
        View root = inflater.inflate(R.layout.game_item_layout, parent, false);
        // parent must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GameItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in the order avatarImageView, checkedImage, tvSubTitle, tvTitle. A missing
        // view stops the remaining ones from being searched.
        missingId: {
            id = R.id.avatarImageView;
            BackupImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageView == null) {
                break missingId;
            }

            id = R.id.checkedImage;
            ImageView checkedImage = ViewBindings.findChildViewById(rootView, id);
            if (checkedImage == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new GameItemLayoutBinding((ConstraintLayout) rootView, avatarImageView,
                checkedImage, tvSubTitle, tvTitle);
        }
        // For instance, with tvSubTitle absent, the first two lookups succeed and the third breaks
        // out with id at R.id.tvSubTitle. That id's resource name then goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
