/*
 * Binds launch_activity_layout: a FrameLayout root with eight required children, among them a
 * DrawerLayoutContainer, a PullExtendLayout with an ExtendListHeader, and a delete area with an
 * icon and a label. The inflate overloads inflate the layout and pass the root to bind. bind
 * checks the children in field order and stops at the first one that is absent. Only a fully
 * resolved set produces an instance; otherwise bind throws with the failing view's resource name.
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
import org.welnovel.ui.ActionBar.DrawerLayoutContainer;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.miniProgram.widget.pullextend.ExtendListHeader;
import org.welnovel.ui.miniProgram.widget.pullextend.PullExtendLayout;

/**
 * A view binding class for the layout R.layout.launch_activity_layout
 */
public final class LaunchActivityLayoutBinding implements ViewBinding {
    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * Like every public field here, this is final and set only from a lookup that was already
     * checked for null.
     */
    @NonNull
    public final FrameLayout bottomView;
    @NonNull
    public final DrawerLayoutContainer container;
    @NonNull
    public final ExtendListHeader extendHeader;
    @NonNull
    public final ImageView ivDel;
    @NonNull
    public final BackupImageView ivDraging;
    @NonNull
    public final RelativeLayout layoutDeleteArea;
    @NonNull
    public final PullExtendLayout pullExtend;
    @NonNull
    public final TextView tvDelete;

    private LaunchActivityLayoutBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bottomView,
            @NonNull DrawerLayoutContainer container, @NonNull ExtendListHeader extendHeader,
            @NonNull ImageView ivDel, @NonNull BackupImageView ivDraging,
            @NonNull RelativeLayout layoutDeleteArea, @NonNull PullExtendLayout pullExtend,
            @NonNull TextView tvDelete) {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.container = container;
        this.extendHeader = extendHeader;
        this.ivDel = ivDel;
        this.ivDraging = ivDraging;
        this.layoutDeleteArea = layoutDeleteArea;
        this.pullExtend = pullExtend;
        this.tvDelete = tvDelete;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LaunchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given layout params from a container;
        // the caller must add it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LaunchActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching is requested; parent only shapes the root's
        // layout params, and addView below attaches it, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.launch_activity_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LaunchActivityLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup anywhere breaks to one shared error path, and id is written before each
        // lookup so it names the missing view.
        missingId:
        {
            id = R.id.bottomView;
            FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            // This ID constant comes from the com.blankj.utilcode R class, not
            // org.welnovel.messenger.R. The lookup succeeds only while the layout's container ID
            // resolves to this same value.
            id = com.blankj.utilcode.R.id.container;
            DrawerLayoutContainer container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.extend_header;
            ExtendListHeader extendHeader = ViewBindings.findChildViewById(rootView, id);
            if (extendHeader == null) {
                break missingId;
            }

            id = R.id.ivDel;
            ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
            if (ivDel == null) {
                break missingId;
            }

            id = R.id.ivDraging;
            // The result is assigned to a BackupImageView, so a view with this ID but of another
            // class fails with ClassCastException instead of the missing-view message.
            BackupImageView ivDraging = ViewBindings.findChildViewById(rootView, id);
            if (ivDraging == null) {
                break missingId;
            }

            id = R.id.layoutDeleteArea;
            RelativeLayout layoutDeleteArea = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeleteArea == null) {
                break missingId;
            }

            id = R.id.pull_extend;
            PullExtendLayout pullExtend = ViewBindings.findChildViewById(rootView, id);
            if (pullExtend == null) {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
            if (tvDelete == null) {
                break missingId;
            }

            // The root is cast only after all eight children are found, so a root of the wrong
            // type surfaces here as ClassCastException.
            return new LaunchActivityLayoutBinding((FrameLayout) rootView, bottomView, container,
                    extendHeader, ivDel, ivDraging, layoutDeleteArea, pullExtend, tvDelete);
        }
        // If both ivDel and tvDelete are absent, the message names ivDel, because its lookup runs
        // first and breaks out.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
