/*
 * Holds typed references to the six views of the extral_popupwindow layout: an image and container
 * pair each for comment, dislike and like. inflate builds the tree and passes the root to bind,
 * which resolves the children by ID in field order and builds the holder only if all are present.
 * The first missing ID is reported through a NullPointerException carrying its resource name. The
 * root must be a LinearLayout, as bind casts it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ExtralPopupwindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView commentImage;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView disLikeImage;

  @NonNull
  public final LinearLayout disLikeLayout;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final LinearLayout likeLayout;

  private ExtralPopupwindowBinding(@NonNull LinearLayout rootView, @NonNull ImageView commentImage,
      @NonNull LinearLayout commentLayout, @NonNull ImageView disLikeImage,
      @NonNull LinearLayout disLikeLayout, @NonNull ImageView likeImage,
      @NonNull LinearLayout likeLayout) {
    this.rootView = rootView;
    this.commentImage = commentImage;
    this.commentLayout = commentLayout;
    this.disLikeImage = disLikeImage;
    this.disLikeLayout = disLikeLayout;
    this.likeImage = likeImage;
    this.likeLayout = likeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtralPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtralPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // being added. addView below attaches it when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.extral_popupwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtralPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still set to the ID that failed.
    missingId: {
      id = R.id.commentImage;
      ImageView commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.disLikeImage;
      ImageView disLikeImage = ViewBindings.findChildViewById(rootView, id);
      if (disLikeImage == null) {
        break missingId;
      }

      id = R.id.disLikeLayout;
      LinearLayout disLikeLayout = ViewBindings.findChildViewById(rootView, id);
      if (disLikeLayout == null) {
        break missingId;
      }

      id = R.id.likeImage;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.likeLayout;
      LinearLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeLayout == null) {
        break missingId;
      }

      // All six lookups succeeded; the root cast throws ClassCastException if the layout root is
      // not a LinearLayout.
      return new ExtralPopupwindowBinding((LinearLayout) rootView, commentImage, commentLayout,
          disLikeImage, disLikeLayout, likeImage, likeLayout);
    }
    // Converts the failing numeric ID to its package:type/entry name; if only the last lookup
    // failed, the name ends in id/likeLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
