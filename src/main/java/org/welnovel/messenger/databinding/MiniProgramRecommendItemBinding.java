/*
 * Binds mini_program_recommend_item, a RelativeLayout row holding a bottom line, an image, name
 * and memo labels and a tvOpen label. inflate creates the tree and passes it to bind, which looks
 * up the five children one by one and builds the holder only when all of them exist. layoutItem is
 * the root itself, so it and rootView are one object.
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

public final class MiniProgramRecommendItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final BackupImageView ivImg;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  private MiniProgramRecommendItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final View bottomLine, @NonNull final BackupImageView ivImg,
      @NonNull final RelativeLayout layoutItem, @NonNull final TextView tvMemo,
      @NonNull final TextView tvName, @NonNull final TextView tvOpen) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.tvMemo = tvMemo;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramRecommendItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramRecommendItemBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The inflater never attaches the view. The parent, when given, supplies layout params, and
    // addView below attaches only when asked.
    final View root = inflater.inflate(R.layout.mini_program_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramRecommendItemBinding bind(@NonNull final View rootView) {
    // Checks run in a fixed order (bottomLine, iv_img, tv_memo, tv_name, tvOpen) and stop at the
    // first missing child, whose full ID name ends the NullPointerException message.
    View view1 = ViewBindings.findChildViewById(rootView, R.id.bottomLine);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.bottomLine)));
    }
    BackupImageView view2 = ViewBindings.findChildViewById(rootView, R.id.iv_img);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.iv_img)));
    }
    // The root is cast rather than looked up, because findChildViewById searches only beneath it;
    // a root of another ViewGroup type fails here with ClassCastException.
    RelativeLayout view3 = (RelativeLayout) rootView;
    TextView view4 = ViewBindings.findChildViewById(rootView, R.id.tv_memo);
    if (view4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tv_memo)));
    }
    TextView view5 = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (view5 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tv_name)));
    }
    // A layout without tvOpen cannot be bound here, even if it has every other child.
    TextView view6 = ViewBindings.findChildViewById(rootView, R.id.tvOpen);
    if (view6 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tvOpen)));
    }
    // Argument order must match the constructor; the three TextViews go memo, name, open.
    return new MiniProgramRecommendItemBinding((RelativeLayout) rootView, view1, view2, view3,
        view4, view5, view6);
  }
}
