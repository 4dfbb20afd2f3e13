/*
 * Exposes the LinearLayout root of chat_attach_view_layout, with its BottomPagesView and
 * GridViewPager, as fields. Either inflate method leads to bind, which must find both children
 * before the private constructor runs. A binding therefore never holds a null view.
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

public final class ChatAttachViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomPagesView bottomPagesView;

  @NonNull
  public final GridViewPager viewPager;

  private ChatAttachViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BottomPagesView bottomPagesView, @NonNull GridViewPager viewPager) {
    this.rootView = rootView;
    this.bottomPagesView = bottomPagesView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs. A non-null
    // parent still shapes its LayoutParams, and attaching is left to addView.
    View root = inflater.inflate(R.layout.chat_attach_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // bottomPagesView is looked up first; when it is absent the exception names it even if
    // viewPager is absent too.
    missingId: {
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

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ChatAttachViewLayoutBinding((LinearLayout) rootView, bottomPagesView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
