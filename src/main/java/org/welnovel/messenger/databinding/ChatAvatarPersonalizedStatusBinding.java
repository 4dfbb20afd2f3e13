/*
 * Binds the chat_avatar_personalized_status_layout views, a StatusView and a name TextView under a
 * LinearLayout root, to typed fields. inflate creates the tree unattached, optionally adds it to
 * the given parent, and passes it to bind. bind resolves both children by ID and throws a
 * NullPointerException naming the first one that is absent.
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
import org.welnovel.ui.myviews.StatusView;

public final class ChatAvatarPersonalizedStatusBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final StatusView statusView;

    @NonNull
    public final TextView tvName;

    private ChatAvatarPersonalizedStatusBinding(@NonNull LinearLayout rootView,
            @NonNull StatusView statusView,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatAvatarPersonalizedStatusBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception after this block.
        int id;
        // statusView is resolved before tvName, and id always holds the ID last searched, so after
        // a break it identifies the missing view for the message below.
        missingId: {
            id = R.id.statusView;
            StatusView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            // The cast requires the bound view itself to be a LinearLayout; any other root type
            // fails here with a ClassCastException even when both children exist.
            return new ChatAvatarPersonalizedStatusBinding((LinearLayout) rootView, statusView,
                    tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ChatAvatarPersonalizedStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflated root takes no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatAvatarPersonalizedStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.chat_avatar_personalized_status_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
