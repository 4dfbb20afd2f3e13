/*
 * Turns the layout_drag_window_view hierarchy into an object with typed references to its nineteen
 * public view fields and the LinearLayout root. Callers either inflate, which builds the tree and
 * may attach it, or bind an existing tree. Both paths end in bind. It resolves the children by ID
 * in a fixed order and fails fast with a NullPointerException naming the first ID it cannot find.
 * All fields are final, so a new view tree needs a new binding.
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
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.shadowlayout.ShadowLayout;

public final class LayoutDragWindowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLeftArrow;

  @NonNull
  public final BackupImageView imgSvg;

  @NonNull
  public final BackupImageView imgSvgLottery;

  @NonNull
  public final LinearLayout linerExpand;

  @NonNull
  public final ShadowLayout linerLottery;

  @NonNull
  public final RelativeLayout linerNotExpand;

  /**
   * Not looked up by ID: bind assigns the root view itself, so this is always the same view as
   * getRoot().
   */
  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final ShadowLayout relatExpand;

  @NonNull
  public final RelativeLayout relatPeriods;

  @NonNull
  public final ShadowLayout shadowNotExpands;

  @NonNull
  public final TextView tvBetNumber;

  @NonNull
  public final TextView tvBetStatus;

  @NonNull
  public final TextView tvFrontData;

  @NonNull
  public final TextView tvHistoryLottery;

  @NonNull
  public final TextView tvLast;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Typed only as View, so callers need a cast for anything beyond the View API.
   */
  @NonNull
  public final View views;

  /**
   * Private: instances come only from bind, which has checked that every argument is non-null
   * before calling this.
   */
  private LayoutDragWindowViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgLeftArrow, @NonNull BackupImageView imgSvg,
      @NonNull BackupImageView imgSvgLottery, @NonNull LinearLayout linerExpand,
      @NonNull ShadowLayout linerLottery, @NonNull RelativeLayout linerNotExpand,
      @NonNull LinearLayout mainLayout, @NonNull ShadowLayout relatExpand,
      @NonNull RelativeLayout relatPeriods, @NonNull ShadowLayout shadowNotExpands,
      @NonNull TextView tvBetNumber, @NonNull TextView tvBetStatus, @NonNull TextView tvFrontData,
      @NonNull TextView tvHistoryLottery, @NonNull TextView tvLast, @NonNull TextView tvMsg,
      @NonNull TextView tvNotData, @NonNull TextView tvPeriod, @NonNull View views) {
    this.rootView = rootView;
    this.imgLeftArrow = imgLeftArrow;
    this.imgSvg = imgSvg;
    this.imgSvgLottery = imgSvgLottery;
    this.linerExpand = linerExpand;
    this.linerLottery = linerLottery;
    this.linerNotExpand = linerNotExpand;
    this.mainLayout = mainLayout;
    this.relatExpand = relatExpand;
    this.relatPeriods = relatPeriods;
    this.shadowNotExpands = shadowNotExpands;
    this.tvBetNumber = tvBetNumber;
    this.tvBetStatus = tvBetStatus;
    this.tvFrontData = tvFrontData;
    this.tvHistoryLottery = tvHistoryLottery;
    this.tvLast = tvLast;
    this.tvMsg = tvMsg;
    this.tvNotData = tvNotData;
    this.tvPeriod = tvPeriod;
    this.views = views;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDragWindowViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDragWindowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the new root; attaching
    // happens through the explicit addView below.
    View root = inflater.inflate(R.layout.layout_drag_window_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDragWindowViewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several children are missing the exception names
      // the earliest one. For example, if tv_msg and tv_period are both absent, tv_msg is
      // reported.
      id = R.id.img_left_arrow;
      ImageView imgLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgLeftArrow == null) {
        break missingId;
      }

      id = R.id.img_svg;
      BackupImageView imgSvg = ViewBindings.findChildViewById(rootView, id);
      if (imgSvg == null) {
        break missingId;
      }

      id = R.id.img_svg_lottery;
      BackupImageView imgSvgLottery = ViewBindings.findChildViewById(rootView, id);
      if (imgSvgLottery == null) {
        break missingId;
      }

      id = R.id.liner_expand;
      LinearLayout linerExpand = ViewBindings.findChildViewById(rootView, id);
      if (linerExpand == null) {
        break missingId;
      }

      id = R.id.liner_lottery;
      ShadowLayout linerLottery = ViewBindings.findChildViewById(rootView, id);
      if (linerLottery == null) {
        break missingId;
      }

      id = R.id.liner_not_expand;
      RelativeLayout linerNotExpand = ViewBindings.findChildViewById(rootView, id);
      if (linerNotExpand == null) {
        break missingId;
      }

      // Reuses the root instead of a lookup, so id is not changed here and no failure can point at
      // this step. This cast fails with ClassCastException if the root is not a LinearLayout.
      LinearLayout mainLayout = (LinearLayout) rootView;

      id = R.id.relat_expand;
      ShadowLayout relatExpand = ViewBindings.findChildViewById(rootView, id);
      if (relatExpand == null) {
        break missingId;
      }

      id = R.id.relat_periods;
      RelativeLayout relatPeriods = ViewBindings.findChildViewById(rootView, id);
      if (relatPeriods == null) {
        break missingId;
      }

      id = R.id.shadow_not_expands;
      ShadowLayout shadowNotExpands = ViewBindings.findChildViewById(rootView, id);
      if (shadowNotExpands == null) {
        break missingId;
      }

      id = R.id.tv_bet_number;
      TextView tvBetNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvBetNumber == null) {
        break missingId;
      }

      id = R.id.tv_bet_status;
      TextView tvBetStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvBetStatus == null) {
        break missingId;
      }

      id = R.id.tv_front_data;
      TextView tvFrontData = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontData == null) {
        break missingId;
      }

      id = R.id.tv_history_lottery;
      TextView tvHistoryLottery = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLottery == null) {
        break missingId;
      }

      id = R.id.tv_last;
      TextView tvLast = ViewBindings.findChildViewById(rootView, id);
      if (tvLast == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_period;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.views;
      View views = ViewBindings.findChildViewById(rootView, id);
      if (views == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded; the root is cast again for the rootView
      // field.
      return new LayoutDragWindowViewBinding((LinearLayout) rootView, imgLeftArrow, imgSvg,
          imgSvgLottery, linerExpand, linerLottery, linerNotExpand, mainLayout, relatExpand,
          relatPeriods, shadowNotExpands, tvBetNumber, tvBetStatus, tvFrontData, tvHistoryLottery,
          tvLast, tvMsg, tvNotData, tvPeriod, views);
    }
    // Runs only after a break. getResourceName returns the full package:type/entry name of the
    // missing ID, so the message ends in something like id/tv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
