/*
 * Holds typed references to eight child views of a ConstraintLayout row: a barrier, a divider, two
 * guidelines, two image views, a StatusView and a name text view. inflate creates the tree
 * detached and passes it to bind, which checks every id in turn and throws on the first missing
 * one.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.StatusView;

public final class OnlineStatusItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier and the two guidelines only position other views, but bind still requires them.
   */
  @NonNull
  public final Barrier barrier1;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guidelineB;

  @NonNull
  public final Guideline guidelineT;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  /**
   * StatusView is the project's own view class. Because the lookup is typed, a different class
   * under svStatus fails with a ClassCastException at assignment.
   */
  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final TextView tvName;

  private OnlineStatusItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier1, @NonNull View divider, @NonNull Guideline guidelineB,
      @NonNull Guideline guidelineT, @NonNull ImageView ivCheck, @NonNull ImageView ivIcon,
      @NonNull StatusView svStatus, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier1 = barrier1;
    this.divider = divider;
    this.guidelineB = guidelineB;
    this.guidelineT = guidelineT;
    this.ivCheck = ivCheck;
    this.ivIcon = ivIcon;
    this.svStatus = svStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineStatusItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand when asked, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.online_status_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the labeled block with id set to the missing view. The order below
    // decides which id is reported when several are absent.
    missingId: {
      id = R.id.barrier1;
      Barrier barrier1 = ViewBindings.findChildViewById(rootView, id);
      if (barrier1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guidelineB;
      Guideline guidelineB = ViewBindings.findChildViewById(rootView, id);
      if (guidelineB == null) {
        break missingId;
      }

      id = R.id.guidelineT;
      Guideline guidelineT = ViewBindings.findChildViewById(rootView, id);
      if (guidelineT == null) {
        break missingId;
      }

      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.svStatus;
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout.
      return new OnlineStatusItemLayoutBinding((ConstraintLayout) rootView, barrier1, divider,
          guidelineB, guidelineT, ivCheck, ivIcon, svStatus, tvName);
    }
    // Turns the numeric id into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
