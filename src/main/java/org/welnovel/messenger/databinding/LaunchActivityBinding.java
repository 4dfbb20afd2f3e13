/*
 * Holds typed references to the views of launch_activity_layout: bottom container, drawer
 * container, pull-to-extend layout and header, drag image, and a delete area with its icon and
 * text. bind looks up all eight children by id and either builds the binding or throws naming the
 * first missing id. inflate and inflateWithParent inflate the layout, optionally attach it, then
 * bind it, and getRoot returns the root FrameLayout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.DrawerLayoutContainer;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.miniProgram.widget.pullextend.ExtendListHeader;
import org.welnovel.ui.miniProgram.widget.pullextend.PullExtendLayout;

public final class LaunchActivityBinding implements androidx.viewbinding.ViewBinding
{
    /**
     * The root view handed to bind, cast to FrameLayout.
     */
    @androidx.annotation.NonNull
    private final FrameLayout rootView;

    @androidx.annotation.NonNull
    public final FrameLayout bottomView;

    @androidx.annotation.NonNull
    public final DrawerLayoutContainer drawerContainer;

    @androidx.annotation.NonNull
    public final ExtendListHeader extendHeader;

    @androidx.annotation.NonNull
    public final ImageView deleteIcon;

    @androidx.annotation.NonNull
    public final BackupImageView dragImage;

    @androidx.annotation.NonNull
    public final RelativeLayout deleteArea;

    @androidx.annotation.NonNull
    public final PullExtendLayout pullExtend;

    @androidx.annotation.NonNull
    public final TextView deleteText;

    /**
     * Private, so only bind creates instances, after every lookup has succeeded. Several
     * parameters are renamed on storage: ivDel to deleteIcon, ivDraging to dragImage,
     * layoutDeleteArea to deleteArea, tvDelete to deleteText.
     */
    private LaunchActivityBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull FrameLayout bottomView, @androidx.annotation.NonNull DrawerLayoutContainer drawerContainer, @androidx.annotation.NonNull ExtendListHeader extendHeader, @androidx.annotation.NonNull ImageView ivDel, @androidx.annotation.NonNull BackupImageView ivDraging, @androidx.annotation.NonNull RelativeLayout layoutDeleteArea, @androidx.annotation.NonNull PullExtendLayout pullExtend, @androidx.annotation.NonNull TextView tvDelete)
    {
        this.rootView = rootView;
        this.bottomView = bottomView;
        this.drawerContainer = drawerContainer;
        this.extendHeader = extendHeader;
        this.deleteIcon = ivDel;
        this.dragImage = ivDraging;
        this.deleteArea = layoutDeleteArea;
        this.pullExtend = pullExtend;
        this.deleteText = tvDelete;
    }

    @androidx.annotation.NonNull
    public static LaunchActivityBinding bind(@androidx.annotation.NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out with id still holding the failing id, which skips the return
        // and falls through to the throw.
        missingId:
        {
            // The lookups run in this order, so only the first missing view in this order is
            // reported.
            id = R.id.bottomView;
            FrameLayout bottomView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(bottomView == null)
            {
                break missingId;
            }

            // The id R.id.container is bound to the drawerContainer field.
            id = R.id.container;
            DrawerLayoutContainer drawerContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(drawerContainer == null)
            {
                break missingId;
            }

            id = R.id.extend_header;
            ExtendListHeader extendHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(extendHeader == null)
            {
                break missingId;
            }

            id = R.id.ivDel;
            ImageView ivDel = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(ivDel == null)
            {
                break missingId;
            }

            id = R.id.ivDraging;
            BackupImageView ivDraging = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(ivDraging == null)
            {
                break missingId;
            }

            id = R.id.layoutDeleteArea;
            RelativeLayout layoutDeleteArea = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(layoutDeleteArea == null)
            {
                break missingId;
            }

            id = R.id.pull_extend;
            PullExtendLayout pullExtend = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(pullExtend == null)
            {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(tvDelete == null)
            {
                break missingId;
            }

            // The cast requires the layout root to be a FrameLayout; any other root type throws
            // ClassCastException instead of the missing-view exception.
            return new LaunchActivityBinding((FrameLayout) rootView, bottomView, drawerContainer, extendHeader, ivDel, ivDraging, layoutDeleteArea, pullExtend, tvDelete);
        }
        // Reached only through a break; the resource name makes the message point at the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static LaunchActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LaunchActivityBinding inflateWithParent(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    )
    {
        // attachToRoot is false so that inflate returns the layout root rather than the parent,
        // while parent can still supply layout params.
        View view = inflater.inflate(R.layout.launch_activity_layout, parent, false);
        if(attachToParent)
        {
            // Precondition: parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(view);
        }

        // bind runs after the optional attach, so a missing view throws with the view already
        // added to parent.
        return bind(view);
    }

    @Override
    @androidx.annotation.NonNull
    public FrameLayout getRoot()
    {
        return rootView;
    }
}
