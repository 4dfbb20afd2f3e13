/*
 * Binds a RelativeLayout root with an image, the FrameLayout around it and a name text, exposing
 * each as a typed field. The inflate methods always end in bind, which checks the three children
 * in order and throws if one is absent. A returned binding therefore has every field set.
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

public final class ChatAttachItemViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final FrameLayout ivImgLayout;

  @NonNull
  public final TextView tvName;

  private ChatAttachItemViewLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivImg,
      @NonNull FrameLayout ivImgLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivImgLayout = ivImgLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until it is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachItemViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root rather than the parent. Attaching is
    // done by hand below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_attach_item_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachItemViewLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // Lookup order iv_img, iv_img_layout, tv_name decides which id a failure reports. If
    // iv_img_layout and tv_name are both missing, id holds iv_img_layout at the break.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_img_layout;
      FrameLayout ivImgLayout = ViewBindings.findChildViewById(rootView, id);
      if (ivImgLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if bind receives a root that is not a RelativeLayout.
      return new ChatAttachItemViewLayoutBinding((RelativeLayout) rootView, ivImg, ivImgLayout,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
