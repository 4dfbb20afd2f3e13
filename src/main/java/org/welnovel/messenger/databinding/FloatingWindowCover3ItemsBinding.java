/*
 * Binds the floating_window_cover_3_items layout, a RelativeLayout root holding three slots named
 * top, left and right, each with a RelativeLayout container and a BackupImageView. The
 * one-argument inflate delegates with no parent; the three-argument form inflates, optionally
 * attaches, and hands the root to bind. bind resolves all six ids before building the holder, so a
 * caller gets either every field set or an exception.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class FloatingWindowCover3ItemsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it with the narrower RelativeLayout
   * type that the ViewBinding interface's method allows.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivItemLeft;

  @NonNull
  public final BackupImageView ivItemRight;

  @NonNull
  public final BackupImageView ivItemTop;

  @NonNull
  public final RelativeLayout layoutItemLeft;

  @NonNull
  public final RelativeLayout layoutItemRight;

  @NonNull
  public final RelativeLayout layoutItemTop;

  private FloatingWindowCover3ItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivItemLeft, @NonNull BackupImageView ivItemRight,
      @NonNull BackupImageView ivItemTop, @NonNull RelativeLayout layoutItemLeft,
      @NonNull RelativeLayout layoutItemRight, @NonNull RelativeLayout layoutItemTop) {
    this.rootView = rootView;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.ivItemTop = ivItemTop;
    this.layoutItemLeft = layoutItemLeft;
    this.layoutItemRight = layoutItemRight;
    this.layoutItemTop = layoutItemTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowCover3ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCover3ItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new subtree itself and uses parent, if
    // given, only for layout params; addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.floating_window_cover_3_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCover3ItemsBinding bind(@NonNull View rootView) {
    int id;
    // Each check assigns id before searching, so the break leaves id set to the view that was not
    // found; images are checked before layouts, each group in the order left, right, top.
    missingId: {
      id = R.id.ivItemLeft;
      BackupImageView ivItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemLeft == null) {
        break missingId;
      }

      id = R.id.ivItemRight;
      BackupImageView ivItemRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRight == null) {
        break missingId;
      }

      id = R.id.ivItemTop;
      BackupImageView ivItemTop = ViewBindings.findChildViewById(rootView, id);
      if (ivItemTop == null) {
        break missingId;
      }

      id = R.id.layoutItemLeft;
      RelativeLayout layoutItemLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemLeft == null) {
        break missingId;
      }

      id = R.id.layoutItemRight;
      RelativeLayout layoutItemRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemRight == null) {
        break missingId;
      }

      id = R.id.layoutItemTop;
      RelativeLayout layoutItemTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemTop == null) {
        break missingId;
      }

      return new FloatingWindowCover3ItemsBinding((RelativeLayout) rootView, ivItemLeft, ivItemRight,
          ivItemTop, layoutItemLeft, layoutItemRight, layoutItemTop);
    }
    // getResourceName gives the package-qualified name, so a missing ivItemTop is reported in
    // package:id/ivItemTop form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
