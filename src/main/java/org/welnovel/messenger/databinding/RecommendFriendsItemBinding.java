/*
 * Gives typed access to the views of one item layout. inflate loads the layout and passes its root
 * to bind, which finds six required children by id and casts the root itself for the remaining
 * field. bind can also take a root inflated elsewhere, and a missing child makes it throw before
 * any binding is created.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class RecommendFriendsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final BackupImageView ivImg;

    /**
     * Not a child lookup: bind casts the root to RelativeLayout for this field, so it is the same
     * view that getRoot returns.
     */
    @NonNull
    public final RelativeLayout layoutItem;

    @NonNull
    public final TextView tvAdd;

    @NonNull
    public final TextView tvMemo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvRemove;

    private RecommendFriendsItemBinding(@NonNull RelativeLayout rootView,
                                        @NonNull View bottomLine,
                                        @NonNull BackupImageView ivImg,
                                        @NonNull RelativeLayout layoutItem,
                                        @NonNull TextView tvAdd,
                                        @NonNull TextView tvMemo,
                                        @NonNull TextView tvName,
                                        @NonNull TextView tvRemove) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.ivImg = ivImg;
        this.layoutItem = layoutItem;
        this.tvAdd = tvAdd;
        this.tvMemo = tvMemo;
        this.tvName = tvName;
        this.tvRemove = tvRemove;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendFriendsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the item's own root; the optional attach
        // afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.recommend_friends_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendFriendsItemBinding bind(@NonNull View rootView) {
        // Set before each lookup so that the exception path can report which id was not found.
        int id;
        missingId:
        {
            // Lookups stop at the first missing view: with bottomLine present but iv_img absent,
            // id still holds iv_img when the block is left, and that name goes into the message.
            id = R.id.bottomLine;
            View bottomLine = ViewBindings.findChildViewById(rootView, id);
            if (bottomLine == null) {
                break missingId;
            }
            id = R.id.iv_img;
            BackupImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg == null) {
                break missingId;
            }
            // If the layout root is not a RelativeLayout, this cast throws ClassCastException
            // rather than the missing-view exception; it sits between lookups but sets no id of
            // its own.
            RelativeLayout layoutItem = (RelativeLayout) rootView;

            id = R.id.tvAdd;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break missingId;
            }
            id = R.id.tv_memo;
            TextView tvMemo = ViewBindings.findChildViewById(rootView, id);
            if (tvMemo == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.tvRemove;
            TextView tvRemove = ViewBindings.findChildViewById(rootView, id);
            if (tvRemove == null) {
                break missingId;
            }

            // rootView and layoutItem end up as the same object, cast once more here.
            return new RecommendFriendsItemBinding((RelativeLayout) rootView, bottomLine, ivImg, layoutItem, tvAdd, tvMemo, tvName, tvRemove);
        }
        // Reached only through a break; the name comes from the last id set, in package:type/entry
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
