/*
 * Binds mini_program_item_layout, a RelativeLayout item holding an image and a name label, and
 * also exposes the root as layoutItem. Both inflate overloads build the tree and end in bind,
 * which looks up the two children by ID before building the holder. Every field is final and set
 * once, so a binding stays tied to the one view tree it was made from.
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

public final class MiniProgramItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivImg;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvName;

  private MiniProgramItemLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final BackupImageView ivImg, @NonNull final RelativeLayout layoutItem,
      @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramItemLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramItemLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.mini_program_item_layout, parent, false);
    // attachToParent is honored by addView after inflation, so parent must be non-null when it is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramItemLayoutBinding bind(@NonNull final View rootView) {
    // Lookups search only below the root. iv_img is checked first, so if both children are missing
    // the error names iv_img.
    BackupImageView bivImg = ViewBindings.findChildViewById(rootView, R.id.iv_img);
    if (bivImg == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.iv_img)));
    }
    // This is the same object as rootView; it is cast rather than found because the lookup never
    // matches the root itself.
    RelativeLayout rlLayoutItem = (RelativeLayout) rootView;
    TextView tvTvName = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (tvTvName == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tv_name)));
    }
    return new MiniProgramItemLayoutBinding((RelativeLayout) rootView, bivImg, rlLayoutItem,
        tvTvName);
  }
}
