/*
 * Holds typed references to the views of the item_moment_loc layout: a RelativeLayout root, an
 * icon, two divider views, two nested RelativeLayouts and three text views. Callers get an
 * instance from inflate, which inflates the layout and hands the root to bind, or from bind on a
 * view that is already inflated. bind looks up each child by id and builds the binding only when
 * all eight are found. Otherwise it throws, so every public field of an existing instance is
 * non-null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemMomentLocBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the view it is given to
   * RelativeLayout, so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivLocatinoicon;

  @NonNull
  public final View locationDivider1;

  @NonNull
  public final View locationDivider2;

  @NonNull
  public final RelativeLayout rlLocationContent;

  @NonNull
  public final RelativeLayout rlLocationheader;

  @NonNull
  public final TextView tvHeadertitle;

  @NonNull
  public final TextView tvLocdetail;

  @NonNull
  public final TextView tvLoctitle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemMomentLocBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivLocatinoicon, @NonNull View locationDivider1,
      @NonNull View locationDivider2, @NonNull RelativeLayout rlLocationContent,
      @NonNull RelativeLayout rlLocationheader, @NonNull TextView tvHeadertitle,
      @NonNull TextView tvLocdetail, @NonNull TextView tvLoctitle) {
    this.rootView = rootView;
    this.ivLocatinoicon = ivLocatinoicon;
    this.locationDivider1 = locationDivider1;
    this.locationDivider2 = locationDivider2;
    this.rlLocationContent = rlLocationContent;
    this.rlLocationheader = rlLocationheader;
    this.tvHeadertitle = tvHeadertitle;
    this.tvLocdetail = tvLocdetail;
    this.tvLoctitle = tvLoctitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * parent.
   */
  @NonNull
  public static ItemMomentLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_moment_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentLocBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. A break out of this labelled block
    // therefore leaves it set to the first view that was not found, which is reported after the
    // block.
    missingId: {
      id = R.id.iv_locatinoicon;
      BackupImageView ivLocatinoicon = ViewBindings.findChildViewById(rootView, id);
      if (ivLocatinoicon == null) {
        break missingId;
      }

      id = R.id.location_divider1;
      View locationDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider1 == null) {
        break missingId;
      }

      id = R.id.location_divider2;
      View locationDivider2 = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider2 == null) {
        break missingId;
      }

      id = R.id.rl_locationContent;
      RelativeLayout rlLocationContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationContent == null) {
        break missingId;
      }

      id = R.id.rl_locationheader;
      RelativeLayout rlLocationheader = ViewBindings.findChildViewById(rootView, id);
      if (rlLocationheader == null) {
        break missingId;
      }

      id = R.id.tv_headertitle;
      TextView tvHeadertitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeadertitle == null) {
        break missingId;
      }

      id = R.id.tv_locdetail;
      TextView tvLocdetail = ViewBindings.findChildViewById(rootView, id);
      if (tvLocdetail == null) {
        break missingId;
      }

      id = R.id.tv_loctitle;
      TextView tvLoctitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoctitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded.
      return new ItemMomentLocBinding((RelativeLayout) rootView, ivLocatinoicon, locationDivider1,
          locationDivider2, rlLocationContent, rlLocationheader, tvHeadertitle, tvLocdetail,
          tvLoctitle);
    }
    // getResourceName turns the numeric id into its resource name, so a missing tv_loctitle, for
    // example, is reported by that name rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
