/*
 * Binds mini_program_item_layout_v212, a RelativeLayout item with an image, a name label and a
 * second RelativeLayout, layoutItem2, nested below the root. inflate builds the tree and passes it
 * to bind, which requires each child by ID. layoutItem is the root itself, the same object as
 * rootView.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class MiniProgramItemLayoutV212Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivImg;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final RelativeLayout layoutItem2;

  @NonNull
  public final TextView tvName;

  private MiniProgramItemLayoutV212Binding(@NonNull final RelativeLayout rootView,
      @NonNull final BackupImageView ivImg, @NonNull final RelativeLayout layoutItem,
      @NonNull final RelativeLayout layoutItem2, @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.layoutItem2 = layoutItem2;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramItemLayoutV212Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramItemLayoutV212Binding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached; attaching is left to addView, which needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.mini_program_item_layout_v212, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramItemLayoutV212Binding bind(@NonNull final View rootView) {
    // Each lookup searches only the root's descendants. If the root is not a ViewGroup, the lookup
    // returns null and this first check throws.
    BackupImageView ivImg = (BackupImageView) ViewBindings.findChildViewById(rootView, R.id.iv_img);
    if (ivImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.iv_img)));
    }

    // The root is taken by cast, so a root that is a ViewGroup of another type passes the iv_img
    // check and fails here.
    RelativeLayout layoutItem = (RelativeLayout) rootView;

    // layoutItem2 must be a descendant and so a separate view from layoutItem; if it is absent,
    // the error gives its ID in package:id/layoutItem2 form.
    RelativeLayout layoutItem2 = (RelativeLayout) ViewBindings.findChildViewById(rootView,
        R.id.layoutItem2);
    if (layoutItem2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.layoutItem2)));
    }
    // tv_name is checked last, so it is reported only when every earlier child was found.
    TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tv_name)));
    }
    return new MiniProgramItemLayoutV212Binding((RelativeLayout) rootView, ivImg, layoutItem,
        layoutItem2, tvName);
  }
}
