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

/**
 * Holds the views of launch_activity_layout. The root must be a FrameLayout, because bind casts it
 * without checking.
 */
public final class LaunchActivityBinding implements f1.c_2
{
    @c.m0_2
    private final FrameLayout rootView;

    @c.m0_2
    public final FrameLayout bottomView;

    @c.m0_2
    public final DrawerLayoutContainer drawerContainer;

    @c.m0_2
    public final ExtendListHeader extendHeader;

    @c.m0_2
    public final ImageView deleteIcon;

    @c.m0_2
    public final BackupImageView dragImage;

    @c.m0_2
    public final RelativeLayout deleteArea;

    @c.m0_2
    public final PullExtendLayout pullExtend;

    @c.m0_2
    public final TextView deleteText;

    /**
     * Parameters keep the layout-id names (ivDel, ivDraging, layoutDeleteArea, tvDelete), while
     * the fields use other names. Values are assigned by position, so the order must match the
     * call in bind.
     */
    private LaunchActivityBinding(@c.m0_2 FrameLayout rootView, @c.m0_2 FrameLayout bottomView, @c.m0_2 DrawerLayoutContainer drawerContainer, @c.m0_2 ExtendListHeader extendHeader, @c.m0_2 ImageView ivDel, @c.m0_2 BackupImageView ivDraging, @c.m0_2 RelativeLayout layoutDeleteArea, @c.m0_2 PullExtendLayout pullExtend, @c.m0_2 TextView tvDelete)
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

    /**
     * All eight children are required. The first lookup that returns null ends the block and the
     * method throws, naming that id; a partial binding is never returned.
     */
    @c.m0_2
    public static LaunchActivityBinding bind(@c.m0_2 View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        missingId:
        {
            id = R.id.bottomView;
            FrameLayout bottomView = f1.d_2.a(rootView, id);
            if(bottomView == null)
            {
                break missingId;
            }

            // The container id is stored as drawerContainer. Any view under this id that is not a
            // DrawerLayoutContainer fails at runtime, not at compile time.
            id = R.id.container;
            DrawerLayoutContainer drawerContainer = f1.d_2.a(rootView, id);
            if(drawerContainer == null)
            {
                break missingId;
            }

            id = R.id.extend_header;
            ExtendListHeader extendHeader = f1.d_2.a(rootView, id);
            if(extendHeader == null)
            {
                break missingId;
            }

            id = R.id.ivDel;
            ImageView ivDel = f1.d_2.a(rootView, id);
            if(ivDel == null)
            {
                break missingId;
            }

            id = R.id.ivDraging;
            BackupImageView ivDraging = f1.d_2.a(rootView, id);
            if(ivDraging == null)
            {
                break missingId;
            }

            id = R.id.layoutDeleteArea;
            RelativeLayout layoutDeleteArea = f1.d_2.a(rootView, id);
            if(layoutDeleteArea == null)
            {
                break missingId;
            }

            id = R.id.pull_extend;
            PullExtendLayout pullExtend = f1.d_2.a(rootView, id);
            if(pullExtend == null)
            {
                break missingId;
            }

            id = R.id.tvDelete;
            TextView tvDelete = f1.d_2.a(rootView, id);
            if(tvDelete == null)
            {
                break missingId;
            }

            // Throws ClassCastException if the inflated root is not a FrameLayout, even when every
            // child was found.
            return new LaunchActivityBinding((FrameLayout) rootView, bottomView, drawerContainer, extendHeader, ivDel, ivDraging, layoutDeleteArea, pullExtend, tvDelete);
        }
        // id still holds the failed lookup, because each break follows its own assignment; only
        // the first missing view in order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @c.m0_2
    public static LaunchActivityBinding inflate(@c.m0_2 LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @c.m0_2
    public static LaunchActivityBinding inflateWithParent(
            @c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent,
            boolean attachToParent
    )
    {
        // The layout is inflated unattached so that bind gets the layout root itself; parent only
        // supplies its layout params.
        View view = inflater.inflate(R.layout.launch_activity_layout, parent, false);
        if(attachToParent)
        {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @c.m0_2
    public FrameLayout getRoot()
    {
        return rootView;
    }
}
