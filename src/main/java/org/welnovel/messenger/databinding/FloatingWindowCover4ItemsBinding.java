/*
 * Binds the floating_window_cover_4_items layout, whose RelativeLayout root holds four slots (top,
 * bottom, left, right), each pairing a RelativeLayout container with a BackupImageView. Callers
 * create it through inflate, which inflates, optionally attaches to the parent and calls bind, or
 * through bind directly on a view tree that is already inflated. bind looks up all eight children
 * under the root and constructs the holder only when none is missing. The holder's fields are
 * final and never reassigned after construction.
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

/**
 * Instances exist only through bind, since the constructor is private, so every public field is
 * non-null for as long as the holder exists.
 */
public final class FloatingWindowCover4ItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivItemBottom;

  @NonNull
  public final BackupImageView ivItemLeft;

  @NonNull
  public final BackupImageView ivItemRight;

  @NonNull
  public final BackupImageView ivItemTop;

  @NonNull
  public final RelativeLayout layoutItemBottom;

  @NonNull
  public final RelativeLayout layoutItemLeft;

  @NonNull
  public final RelativeLayout layoutItemRight;

  @NonNull
  public final RelativeLayout layoutItemTop;

  private FloatingWindowCover4ItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivItemBottom, @NonNull BackupImageView ivItemLeft,
      @NonNull BackupImageView ivItemRight, @NonNull BackupImageView ivItemTop,
      @NonNull RelativeLayout layoutItemBottom, @NonNull RelativeLayout layoutItemLeft,
      @NonNull RelativeLayout layoutItemRight, @NonNull RelativeLayout layoutItemTop) {
    this.rootView = rootView;
    this.ivItemBottom = ivItemBottom;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.ivItemTop = ivItemTop;
    this.layoutItemBottom = layoutItemBottom;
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
  public static FloatingWindowCover4ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCover4ItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind requires,
    // rather than parent.
    View root = inflater.inflate(R.layout.floating_window_cover_4_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCover4ItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go bottom, left, right, top, first for the images and then for the layouts; the
    // first one that comes back null decides which id the exception reports.
    missingId: {
      id = R.id.ivItemBottom;
      BackupImageView ivItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBottom == null) {
        break missingId;
      }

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

      id = R.id.layoutItemBottom;
      RelativeLayout layoutItemBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemBottom == null) {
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

      // Reached only when all eight lookups succeeded; the root is cast here, so a root that is
      // not a RelativeLayout throws ClassCastException.
      return new FloatingWindowCover4ItemsBinding((RelativeLayout) rootView, ivItemBottom,
          ivItemLeft, ivItemRight, ivItemTop, layoutItemBottom, layoutItemLeft, layoutItemRight,
          layoutItemTop);
    }
    // id still holds the last value assigned before the break, which is the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
