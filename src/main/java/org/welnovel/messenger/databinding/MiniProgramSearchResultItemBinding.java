/*
 * Binds mini_program_search_result_item, a RelativeLayout row with a bottom line, an image and
 * name and memo labels; the root is also exposed as layoutItem. inflate builds the tree and hands
 * it to bind, which requires each child by ID and builds the holder once all four are found. The
 * fields are final, so a binding always refers to the views of one inflation.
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

public final class MiniProgramSearchResultItemBinding implements ViewBinding {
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

  private MiniProgramSearchResultItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final View bottomLine, @NonNull final BackupImageView ivImg,
      @NonNull final RelativeLayout layoutItem, @NonNull final TextView tvMemo,
      @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivImg = ivImg;
    this.layoutItem = layoutItem;
    this.tvMemo = tvMemo;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramSearchResultItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramSearchResultItemBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated without attaching. When attachToParent is true, addView attaches it,
    // and a null parent then throws.
    final View root = inflater.inflate(R.layout.mini_program_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramSearchResultItemBinding bind(@NonNull final View rootView) {
    // Each missing child stops binding with a NullPointerException whose message ends with the
    // ID's full name, for example package:id/bottomLine, before any later child is checked.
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
    // findChildViewById searches only below the root and cannot find the root itself, so the root
    // is cast directly and fails with ClassCastException if it is not a RelativeLayout.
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
    // The arguments are positional: tvMemo comes before tvName, matching the constructor's
    // parameter order.
    return new MiniProgramSearchResultItemBinding((RelativeLayout) rootView, view1, view2, view3,
        view4, view5);
  }
}
