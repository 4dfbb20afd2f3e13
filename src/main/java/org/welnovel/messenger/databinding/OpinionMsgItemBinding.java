/*
 * Binds the views of the opinion_msg_item layout to typed public fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind looks up the twelve required child IDs in a fixed order and builds the binding only
 * if every one is found; otherwise it throws and names the first ID that is missing. The fields
 * are final and set once, so a binding stays tied to the one tree it was built from.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.EmojiTextView;

public final class OpinionMsgItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EmojiTextView comment;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final TextView date;

    @NonNull
    public final View divider;

    @NonNull
    public final BackupImageView head;

    @NonNull
    public final ImageView like;

    @NonNull
    public final ImageView msgAudioview;

    @NonNull
    public final EmojiTextView name;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final EmojiTextView rightContent;

    @NonNull
    public final BackupImageView rightImage;

    @NonNull
    public final ImageView rightplayview;

    /**
     * Private, so bind is the only way to create a binding. By the time bind calls it, every
     * lookup has succeeded, which is what backs the NonNull annotations on the fields.
     */
    private OpinionMsgItemBinding(@NonNull RelativeLayout rootView, @NonNull EmojiTextView comment,
            @NonNull FrameLayout contentContainer, @NonNull TextView date, @NonNull View divider,
            @NonNull BackupImageView head, @NonNull ImageView like, @NonNull ImageView msgAudioview,
            @NonNull EmojiTextView name, @NonNull FrameLayout rightContainer,
            @NonNull EmojiTextView rightContent, @NonNull BackupImageView rightImage,
            @NonNull ImageView rightplayview) {
        this.rootView = rootView;
        this.comment = comment;
        this.contentContainer = contentContainer;
        this.date = date;
        this.divider = divider;
        this.head = head;
        this.like = like;
        this.msgAudioview = msgAudioview;
        this.name = name;
        this.rightContainer = rightContainer;
        this.rightContent = rightContent;
        this.rightImage = rightImage;
        this.rightplayview = rightplayview;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OpinionMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root element's layout_ attributes produce no
        // LayoutParams. Use the three-argument form when the row's size must follow its container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OpinionMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the new root rather than
        // parent, yet parent still supplies LayoutParams. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.opinion_msg_item, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true ends in a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpinionMsgItemBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is reassigned before every lookup, so after a break it still holds the ID that
        // failed. When several views are missing, the first in this order is reported: if date and
        // head are both absent, date is named because it is checked first.
        missingId: {
            id = R.id.comment;
            // The lookup is generic. A view found under this ID but of another class fails with
            // ClassCastException at the assignment instead of reaching the missing-view message.
            EmojiTextView comment = ViewBindings.findChildViewById(rootView, id);
            if (comment == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.head;
            BackupImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) {
                break missingId;
            }

            id = R.id.like;
            ImageView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }

            id = R.id.msg_audioview;
            ImageView msgAudioview = ViewBindings.findChildViewById(rootView, id);
            if (msgAudioview == null) {
                break missingId;
            }

            id = R.id.name;
            EmojiTextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rightContainer;
            FrameLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.rightContent;
            EmojiTextView rightContent = ViewBindings.findChildViewById(rootView, id);
            if (rightContent == null) {
                break missingId;
            }

            id = R.id.rightImage;
            BackupImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.rightplayview;
            ImageView rightplayview = ViewBindings.findChildViewById(rootView, id);
            if (rightplayview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // all the children were found.
            return new OpinionMsgItemBinding((RelativeLayout) rootView, comment, contentContainer,
                    date, divider, head, like, msgAudioview, name, rightContainer, rightContent,
                    rightImage, rightplayview);
        }
        // getResourceName turns the numeric ID into its package:type/entry name, so the message
        // names the view, for example ending in id/head.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
