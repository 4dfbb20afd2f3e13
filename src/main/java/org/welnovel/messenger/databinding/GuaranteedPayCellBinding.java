/*
 * Binds the views of the guaranteed_pay_cell resource, whose root is a FrameLayout, to fifteen
 * typed fields: four image views, three relative layouts, one linear layout and seven text views.
 * Callers either inflate the resource through one of the two inflate methods or hand an existing
 * view to bind. Every path ends in bind, which looks up each child id in a fixed order and builds
 * the binding only when all fifteen are found. A missing view stops the lookup at once and raises
 * an exception naming that id, so a partly bound object is never returned.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class GuaranteedPayCellBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it typed as FrameLayout while meeting
   * the ViewBinding contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIconFrom;

  @NonNull
  public final ImageView ivIconTo;

  @NonNull
  public final ImageView ivMsgBothCheck;

  @NonNull
  public final ImageView ivMsgCheck;

  @NonNull
  public final RelativeLayout layoutBottom;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final RelativeLayout layoutMsgCheck;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final TextView tvIconAmount;

  @NonNull
  public final TextView tvIconAmount2;

  @NonNull
  public final TextView tvIconName;

  @NonNull
  public final TextView tvIconName2;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before it gets here.
   */
  private GuaranteedPayCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivIconFrom,
      @NonNull ImageView ivIconTo, @NonNull ImageView ivMsgBothCheck, @NonNull ImageView ivMsgCheck,
      @NonNull RelativeLayout layoutBottom, @NonNull RelativeLayout layoutMain,
      @NonNull RelativeLayout layoutMsgCheck, @NonNull LinearLayout layoutTop,
      @NonNull TextView tvIconAmount, @NonNull TextView tvIconAmount2, @NonNull TextView tvIconName,
      @NonNull TextView tvIconName2, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvType) {
    this.rootView = rootView;
    this.ivIconFrom = ivIconFrom;
    this.ivIconTo = ivIconTo;
    this.ivMsgBothCheck = ivMsgBothCheck;
    this.ivMsgCheck = ivMsgCheck;
    this.layoutBottom = layoutBottom;
    this.layoutMain = layoutMain;
    this.layoutMsgCheck = layoutMsgCheck;
    this.layoutTop = layoutTop;
    this.tvIconAmount = tvIconAmount;
    this.tvIconAmount2 = tvIconAmount2;
    this.tvIconName = tvIconName;
    this.tvIconName2 = tvIconName2;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuaranteedPayCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuaranteedPayCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the cell's own root rather than
    // the parent, which bind needs. When a parent is given, it still supplies layout parameters,
    // and the attaching is done by hand on the next lines.
    View root = inflater.inflate(R.layout.guaranteed_pay_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuaranteedPayCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found.
    missingId: {
      // iv_icon_from is checked first, so when several ids are absent the exception reports the
      // earliest one in this sequence. For example, if both tv_status and tv_time are missing, the
      // message names tv_status.
      id = R.id.iv_icon_from;
      // findChildViewById searches the descendants of rootView rather than rootView itself, so an
      // id placed on the root element would not be matched.
      ImageView ivIconFrom = ViewBindings.findChildViewById(rootView, id);
      if (ivIconFrom == null) {
        break missingId;
      }

      id = R.id.iv_icon_to;
      ImageView ivIconTo = ViewBindings.findChildViewById(rootView, id);
      if (ivIconTo == null) {
        break missingId;
      }

      id = R.id.iv_msg_both_check;
      ImageView ivMsgBothCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgBothCheck == null) {
        break missingId;
      }

      id = R.id.iv_msg_check;
      ImageView ivMsgCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgCheck == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_msg_check;
      RelativeLayout layoutMsgCheck = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgCheck == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.tv_icon_amount;
      TextView tvIconAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvIconAmount == null) {
        break missingId;
      }

      id = R.id.tv_icon_amount_2;
      TextView tvIconAmount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIconAmount2 == null) {
        break missingId;
      }

      id = R.id.tv_icon_name;
      TextView tvIconName = ViewBindings.findChildViewById(rootView, id);
      if (tvIconName == null) {
        break missingId;
      }

      id = R.id.tv_icon_name_2;
      TextView tvIconName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvIconName2 == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // The cast requires the resource root to be a FrameLayout; any other root type fails with a
      // ClassCastException instead of the missing-view message.
      return new GuaranteedPayCellBinding((FrameLayout) rootView, ivIconFrom, ivIconTo, ivMsgBothCheck, ivMsgCheck, layoutBottom, layoutMain, layoutMsgCheck, layoutTop, tvIconAmount, tvIconAmount2, tvIconName, tvIconName2, tvStatus, tvTime, tvType);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failures surface as a NullPointerException rather than a resource exception, so callers that
    // want to handle a bad layout must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
