/*
 * Holds typed references into the floating_window_cover_2_items layout: its root RelativeLayout
 * plus a left pair and a right pair, each a RelativeLayout container and a BackupImageView. Both
 * inflate overloads inflate the layout and pass the result to bind. bind resolves the four child
 * ids in a fixed order and only then constructs the holder, whose fields are final. A missing
 * child stops construction with a NullPointerException naming that id.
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

public final class FloatingWindowCover2ItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivItemLeft;

  @NonNull
  public final BackupImageView ivItemRight;

  @NonNull
  public final RelativeLayout layoutItemLeft;

  @NonNull
  public final RelativeLayout layoutItemRight;

  private FloatingWindowCover2ItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivItemLeft, @NonNull BackupImageView ivItemRight,
      @NonNull RelativeLayout layoutItemLeft, @NonNull RelativeLayout layoutItemRight) {
    this.rootView = rootView;
    this.ivItemLeft = ivItemLeft;
    this.ivItemRight = ivItemRight;
    this.layoutItemLeft = layoutItemLeft;
    this.layoutItemRight = layoutItemRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingWindowCover2ItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingWindowCover2ItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent; that root
    // is what bind expects and casts to RelativeLayout.
    View root = inflater.inflate(R.layout.floating_window_cover_2_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingWindowCover2ItemsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run left image, right image, left layout, right layout, and the first null breaks
    // out, so if ivItemRight is absent the message names it even though ivItemLeft was found.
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

      // The cast runs only after every child was found, so a root that is not a RelativeLayout
      // fails with ClassCastException rather than the missing-id error.
      return new FloatingWindowCover2ItemsBinding((RelativeLayout) rootView, ivItemLeft,
          ivItemRight, layoutItemLeft, layoutItemRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
