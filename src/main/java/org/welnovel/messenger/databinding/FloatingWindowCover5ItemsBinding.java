/*
 * Binds the floating_window_cover_5_items layout: a RelativeLayout root with five slots (top,
 * left, right, bottom-left and bottom-right), each pairing a RelativeLayout container with a
 * BackupImageView. inflate produces the view tree and hands its root to bind, and bind can also be
 * called alone on a tree inflated elsewhere. bind checks all ten children in a fixed order. It
 * either returns a holder whose fields are all set or throws a NullPointerException naming the
 * first absent id.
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
 * The fields mirror the ten child ids one to one: images first, then containers, each group in
 * alphabetical order of slot name.
 */
public final class FloatingWindowCover5ItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivItemBottomLeft;

  @NonNull
  public final BackupImageView ivItemBottomRight;

  @NonNull
  public final BackupImageView ivItemLeft;

  @NonNull
  public final BackupImageView ivItemRight;

  @NonNull
  public final BackupImageView ivItemTop;

  @NonNull
  public final RelativeLayout layoutItemBottomLeft;

  @NonNull
  public final RelativeLayout layoutItemBottomRight;

  @NonNull
  public final RelativeLayout layoutItemLeft;

  @NonNull
  public final RelativeLayout layoutItemRight;

  @NonNull
  public final RelativeLayout layoutItemTop;

  private FloatingWindowCover5ItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivItemBottomLeft, @NonNull BackupImageView ivItemBottomRight,
      @NonNull BackupImageView ivItemLeft, @NonNull BackupImageView ivItemRight,
      @NonNull BackupImageView ivItemTop, @NonNull RelativeLayout layoutItemBottomLeft,
      @NonNull RelativeLayout layoutItemBottomRight, @NonNull RelativeLayout layoutItemLeft,
      @NonNull RelativeLayout layoutItemRight, @NonNull RelativeLayout layoutItemTop) {
    this.rootView = rootView;
    this.ivItemBottomLeft = ivItemBottomLeft;
    this.ivItemBottomRight = ivItemBottomRight;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.ivItemTop = ivItemTop;
    this.layoutItemBottomLeft = layoutItemBottomLeft;
    this.layoutItemBottomRight = layoutItemBottomRight;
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
  public static FloatingWindowCover5ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCover5ItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself; the addView below then
    // attaches it only when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_window_cover_5_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCover5ItemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared failure exit: every lookup first stores its id, and any
    // null result breaks out to the throw below with that id.
    missingId: {
      id = R.id.ivItemBottomLeft;
      BackupImageView ivItemBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBottomLeft == null) {
        break missingId;
      }

      // If this view is absent while ivItemBottomLeft was found, id stays R.id.ivItemBottomRight
      // and none of the eight later lookups run.
      id = R.id.ivItemBottomRight;
      BackupImageView ivItemBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (ivItemBottomRight == null) {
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

      id = R.id.layoutItemBottomLeft;
      RelativeLayout layoutItemBottomLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemBottomLeft == null) {
        break missingId;
      }

      id = R.id.layoutItemBottomRight;
      RelativeLayout layoutItemBottomRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemBottomRight == null) {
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

      // Only reached when all ten children were found; the cast of rootView happens here, so a
      // root of another type fails with ClassCastException, not the missing-id error.
      return new FloatingWindowCover5ItemsBinding((RelativeLayout) rootView, ivItemBottomLeft,
          ivItemBottomRight, ivItemLeft, ivItemRight, ivItemTop, layoutItemBottomLeft,
          layoutItemBottomRight, layoutItemLeft, layoutItemRight, layoutItemTop);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
