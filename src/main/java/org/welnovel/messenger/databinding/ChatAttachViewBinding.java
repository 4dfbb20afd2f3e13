/*
 * Gives typed access to the root LinearLayout of chat_attach_view_layout and to its
 * BottomPagesView and GridViewPager children. The inflate overloads inflate the layout detached
 * and then call bind. bind looks up both children and builds the instance only when both exist;
 * otherwise it throws, naming the missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.ChatAttachView.BottomPagesView;
import org.welnovel.ui.components.ChatAttachView.GridViewPager;

public final class ChatAttachViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;
    @NonNull
    public final BottomPagesView bottomPagesView;
    @NonNull
    public final GridViewPager viewPager;

    /**
     * Private, so every instance comes from bind with both views already found.
     */
    private ChatAttachViewBinding(@NonNull LinearLayout root,
            @NonNull BottomPagesView bottomPagesView, @NonNull GridViewPager viewPager) {
        this.root = root;
        this.bottomPagesView = bottomPagesView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatAttachViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatAttachViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the view handed to bind is the layout root rather than
        // parent. A non-null parent with attachToParent false only lends layout params, and
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.chat_attach_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatAttachViewBinding bind(@NonNull View rootView) {
        // A failed lookup leaves the block with its id for the error below.
        int id;
        missingId: {
            // bottomPagesView is checked first, so if both views are missing the exception names
            // only it.
            id = R.id.bottomPagesView;
            BottomPagesView bottomPagesView = ViewBindings.findChildViewById(rootView, id);
            if (bottomPagesView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            GridViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new ChatAttachViewBinding((LinearLayout) rootView, bottomPagesView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
