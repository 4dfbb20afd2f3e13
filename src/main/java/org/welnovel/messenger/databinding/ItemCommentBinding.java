/*
 * Wraps an inflated comment row, whose root LinearLayout holds a MomentContentTextView, and
 * exposes both as typed fields. Inflation always goes through bind, which looks up the text view
 * by id and fails fast when it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.view.MomentContentTextView;

public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MomentContentTextView commentTv;

  @NonNull
  public final LinearLayout copytextContainer;

  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull MomentContentTextView commentTv,
      @NonNull LinearLayout copytextContainer) {
    this.rootView = rootView;
    this.commentTv = commentTv;
    this.copytextContainer = copytextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the row's own root; when attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break only when a lookup fails, falling through to an
    // exception that names the id's resource.
    missingId: {
      id = R.id.commentTv;
      MomentContentTextView commentTv = ViewBindings.findChildViewById(rootView, id);
      if (commentTv == null) {
        break missingId;
      }

      // the root layout itself is the copy text container
      LinearLayout copytextContainer = (LinearLayout) rootView;

      // rootView must be a LinearLayout; any other root type throws ClassCastException here.
      return new ItemCommentBinding((LinearLayout) rootView, commentTv, copytextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
