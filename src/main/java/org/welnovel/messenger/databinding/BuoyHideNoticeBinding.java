/*
 * Inflates c_buoycircle_hide_notice and binds its FrameLayout root plus three children: a
 * background LinearLayout, a top notice LinearLayout and that notice's TextView. Each inflate
 * overload ends in bind. bind looks the children up in a fixed order and throws, naming the first
 * one that is absent. The root is exposed twice, once through getRoot and once as hideNoticeView.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * 隐藏提示界面 dataBinding
 */
public final class BuoyHideNoticeBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final android.widget.LinearLayout hideNoticeBg;

    @NonNull
    public final FrameLayout hideNoticeView;

    @NonNull
    public final LinearLayout topNoticeBg;

    @NonNull
    public final TextView topNoticeText;

    /**
     * bind passes the root FrameLayout as both rootView and gameIdBuoyHideNoticeView, so those two
     * fields refer to one view.
     */
    private BuoyHideNoticeBinding(
        @NonNull FrameLayout rootView,
        @NonNull LinearLayout gameIdBuoyHideNoticeBg,
        @NonNull FrameLayout gameIdBuoyHideNoticeView,
        @NonNull LinearLayout topNoticeBgView,
        @NonNull TextView topNoticeTextView
    ) {
        this.rootView = rootView;
        this.hideNoticeBg = gameIdBuoyHideNoticeBg;
        this.hideNoticeView = gameIdBuoyHideNoticeView;
        this.topNoticeBg = topNoticeBgView;
        this.topNoticeText = topNoticeTextView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BuoyHideNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BuoyHideNoticeBinding inflate(
        @NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent,
        boolean attachToParent
    ) {
        // Inflation never attaches directly. When attachToParent is true the view is added
        // afterwards, so bind receives the layout's own FrameLayout root.
        View root = inflater.inflate(R.layout.c_buoycircle_hide_notice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BuoyHideNoticeBinding bind(@NonNull View rootView) {
        int id;
        // On the first null lookup the block is left with id set to that view's ID. The shared
        // tail then turns that ID into a resource name for the exception.
        missingId: {
            id = R.id.game_id_buoy_hide_notice_bg;
            LinearLayout gameIdBuoyHideNoticeBg = ViewBindings.findChildViewById(rootView, id);
            if (gameIdBuoyHideNoticeBg == null) {
                break missingId;
            }

            // This is not a lookup. The root itself is cast, so a root that is not a FrameLayout
            // fails here with ClassCastException instead of the missing-view exception.
            FrameLayout gameIdBuoyHideNoticeView = (FrameLayout) rootView;
            id = R.id.top_notice_bg;
            LinearLayout topNoticeBg = ViewBindings.findChildViewById(rootView, id);
            if (topNoticeBg == null) {
                break missingId;
            }
            id = R.id.top_notice_text;
            TextView topNoticeText = ViewBindings.findChildViewById(rootView, id);
            if (topNoticeText == null) {
                break missingId;
            }
            return new BuoyHideNoticeBinding(gameIdBuoyHideNoticeView, gameIdBuoyHideNoticeBg,gameIdBuoyHideNoticeView,topNoticeBg,topNoticeText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
