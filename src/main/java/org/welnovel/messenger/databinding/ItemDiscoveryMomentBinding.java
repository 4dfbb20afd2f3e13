/*
 * Wraps the item_discovery_moment layout, whose root is a RelativeLayout, in an object that holds
 * typed references to eight required children. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or pass an already inflated view straight to
 * bind. bind resolves every child once and the private constructor only stores them, so the public
 * fields can be read later without further lookups. If any of the eight children is missing, bind
 * throws instead of returning a partly filled object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.components.shadowlayout.ShadowLayout;

public final class ItemDiscoveryMomentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it already typed as RelativeLayout so
   * callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addMoment;

  @NonNull
  public final ImageView imgUserHeader;

  @NonNull
  public final View lineMoments;

  @NonNull
  public final RecyclerView rcyMoment;

  @NonNull
  public final ShadowLayout shadowMot;

  @NonNull
  public final View shadowStartView;

  @NonNull
  public final ImageView smallMomentsView;

  @NonNull
  public final TextView tvMomentTip;

  private ItemDiscoveryMomentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addMoment, @NonNull ImageView imgUserHeader, @NonNull View lineMoments,
      @NonNull RecyclerView rcyMoment, @NonNull ShadowLayout shadowMot,
      @NonNull View shadowStartView, @NonNull ImageView smallMomentsView,
      @NonNull TextView tvMomentTip) {
    this.rootView = rootView;
    this.addMoment = addMoment;
    this.imgUserHeader = imgUserHeader;
    this.lineMoments = lineMoments;
    this.rcyMoment = rcyMoment;
    this.shadowMot = shadowMot;
    this.shadowStartView = shadowStartView;
    this.smallMomentsView = smallMomentsView;
    this.tvMomentTip = tvMomentTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryMomentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent can still supply layout parameters, then adds
    // the view by hand below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryMomentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the ID that failed. For example, if add_moment is found but img_user_header is
    // not, the block is left at the second check, the remaining six lookups never run, and the
    // message names img_user_header in the package:id/img_user_header form that getResourceName
    // returns.
    missingId: {
      id = R.id.add_moment;
      LinearLayout addMoment = ViewBindings.findChildViewById(rootView, id);
      if (addMoment == null) {
        break missingId;
      }

      id = R.id.img_user_header;
      ImageView imgUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHeader == null) {
        break missingId;
      }

      id = R.id.line_moments;
      View lineMoments = ViewBindings.findChildViewById(rootView, id);
      if (lineMoments == null) {
        break missingId;
      }

      id = R.id.rcy_moment;
      RecyclerView rcyMoment = ViewBindings.findChildViewById(rootView, id);
      if (rcyMoment == null) {
        break missingId;
      }

      id = R.id.shadow_mot;
      ShadowLayout shadowMot = ViewBindings.findChildViewById(rootView, id);
      if (shadowMot == null) {
        break missingId;
      }

      id = R.id.shadowStartView;
      View shadowStartView = ViewBindings.findChildViewById(rootView, id);
      if (shadowStartView == null) {
        break missingId;
      }

      id = R.id.smallMomentsView;
      ImageView smallMomentsView = ViewBindings.findChildViewById(rootView, id);
      if (smallMomentsView == null) {
        break missingId;
      }

      id = R.id.tv_moment_tip;
      TextView tvMomentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentTip == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; a layout with any other root type fails
      // here with a ClassCastException.
      return new ItemDiscoveryMomentBinding((RelativeLayout) rootView, addMoment, imgUserHeader,
          lineMoments, rcyMoment, shadowMot, shadowStartView, smallMomentsView, tvMomentTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
