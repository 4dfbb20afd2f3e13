/*
 * Binds the knock_add_friend layout, whose LinearLayout root holds two required TextViews,
 * addFriend and reMatch. Both inflate overloads finish by calling bind, and bind also accepts a
 * root that was inflated elsewhere. bind looks up both children before constructing the binding,
 * so an instance only exists when every reference was found.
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

/**
 * A view binding class for the layout R.layout.knock_add_friend
 */
public final class KnockAddFriendBinding implements ViewBinding {

    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView addFriend;

    /**
     * The root view itself.
     */
    @NonNull
    public final LinearLayout addFriendContainer;

    @NonNull
    public final TextView reMatch;

    /**
     * Private, so bind is the only caller, and it passes each view only after its null check.
     */
    private KnockAddFriendBinding(@NonNull LinearLayout rootView, @NonNull TextView addFriend,
            @NonNull LinearLayout addFriendContainer, @NonNull TextView reMatch) {
        this.rootView = rootView;
        this.addFriend = addFriend;
        this.addFriendContainer = addFriendContainer;
        this.reMatch = reMatch;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KnockAddFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KnockAddFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false; parent, when given, only supplies the root's layout params,
        // and addView below does the attaching, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.knock_add_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KnockAddFriendBinding bind(@NonNull View rootView) {
        int id;
        // Each break out of this labeled block leaves id at the lookup that just failed, so the
        // code after the block can name that view.
        missingId:
        {
            id = R.id.addFriend;
            TextView addFriend = ViewBindings.findChildViewById(rootView, id);
            if (addFriend == null) {
                break missingId;
            }

            // findChildViewById searches only below rootView, so the container, which is the root
            // itself, comes from a cast; a root that is not a LinearLayout throws
            // ClassCastException here.
            LinearLayout addFriendContainer = (LinearLayout) rootView;

            id = R.id.reMatch;
            TextView reMatch = ViewBindings.findChildViewById(rootView, id);
            if (reMatch == null) {
                break missingId;
            }

            return new KnockAddFriendBinding((LinearLayout) rootView, addFriend,
                    addFriendContainer, reMatch);
        }
        // With addFriend found but reMatch absent, id holds the reMatch ID, and getResourceName
        // turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
