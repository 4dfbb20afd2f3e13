/*
 * Binds one row of the online-status list: icon, name, StatusView indicator, check mark and
 * divider, placed inside a ConstraintLayout by two guidelines and a barrier. inflate creates the
 * row, optionally adds it to a parent, and passes the root to bind. bind resolves all eight
 * children by id in sequence and builds the binding only if each one exists. The layout helpers
 * are exposed next to the visible views.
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

public final class OnlineStatusItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up under the id barrier1, not barrier, so the field name and the layout id differ.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as a plain View, so any widget class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Guideline and Barrier are invisible ConstraintLayout helpers. They are still required like
   * visible children, so dropping one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineB;

  @NonNull
  public final Guideline guidelineT;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final StatusView svStatus;

  @NonNull
  public final TextView tvName;

  private OnlineStatusItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull View divider, @NonNull Guideline guidelineB, @NonNull Guideline guidelineT,
      @NonNull ImageView ivCheck, @NonNull ImageView ivIcon, @NonNull StatusView svStatus,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.barrier = barrier;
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
  public static OnlineStatusItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the row is detached and the root's own layout_ attributes are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineStatusItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a parent only lends layout params; attaching is done below.
    View root = inflater.inflate(R.layout.online_status_item_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Eight lookups run in this order: barrier1, divider, guidelineB, guidelineT, ivCheck,
      // ivIcon, svStatus, tvName. If ivIcon and tvName are both missing, the exception names
      // ivIcon.
      id = R.id.barrier1;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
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
      // The generic lookup casts to StatusView, so a different class under svStatus throws
      // ClassCastException on this assignment instead of breaking out.
      StatusView svStatus = ViewBindings.findChildViewById(rootView, id);
      if (svStatus == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException unless the row's root is a ConstraintLayout.
      return new OnlineStatusItemBinding((ConstraintLayout) rootView, barrier, divider, guidelineB,
          guidelineT, ivCheck, ivIcon, svStatus, tvName);
    }
    // id still holds the failed lookup when break lands here, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
