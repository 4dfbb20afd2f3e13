/*
 * Holds typed references to the views of the activity_transcation_layout layout, so callers read
 * fields instead of searching the view tree each time. Either inflate overload builds the layout
 * and hands its root to bind. bind looks up the 24 child views by id in a fixed order and
 * constructs the binding only when every lookup succeeds. The first missing view ends the search
 * and is reported as a NullPointerException naming its resource id. Once built, the references
 * never change: every field is final and points into the one ScrollView root.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.Cells.FraudFloatView;

/**
 * Implements ViewBinding only through getRoot; the rest of the API is static factories, and the
 * private constructor makes bind the only path to an instance.
 */
public final class ActivityTranscationLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ScrollView because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText etAccountFrom;

  @NonNull
  public final EditText etAccountTo;

  @NonNull
  public final FraudFloatView fraudView;

  @NonNull
  public final ImageView ivChangeCoin;

  @NonNull
  public final ImageView ivFromCoinIcon;

  @NonNull
  public final ImageView ivToCoinIcon;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final FrameLayout layoutOut;

  @NonNull
  public final FrameLayout layoutOutClick;

  @NonNull
  public final RelativeLayout layoutSelectCoinFromLayout;

  @NonNull
  public final RelativeLayout layoutSelectCoinToLayout;

  @NonNull
  public final FrameLayout layoutTo;

  @NonNull
  public final FrameLayout layoutToClick;

  @NonNull
  public final TextView tvActuallyReceivedKey;

  @NonNull
  public final TextView tvActuallyReceivedValue;

  @NonNull
  public final TextView tvFromCoinName;

  @NonNull
  public final TextView tvHandlingKey;

  @NonNull
  public final TextView tvHandlingValue;

  @NonNull
  public final TextView tvPayTips;

  @NonNull
  public final TextView tvRateKey;

  @NonNull
  public final TextView tvRateValue;

  @NonNull
  public final TextView tvToCoinName;

  private ActivityTranscationLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnConfirm, @NonNull EditText etAccountFrom, @NonNull EditText etAccountTo,
      @NonNull FraudFloatView fraudView, @NonNull ImageView ivChangeCoin,
      @NonNull ImageView ivFromCoinIcon, @NonNull ImageView ivToCoinIcon,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutMain,
      @NonNull FrameLayout layoutOut, @NonNull FrameLayout layoutOutClick,
      @NonNull RelativeLayout layoutSelectCoinFromLayout,
      @NonNull RelativeLayout layoutSelectCoinToLayout, @NonNull FrameLayout layoutTo,
      @NonNull FrameLayout layoutToClick, @NonNull TextView tvActuallyReceivedKey,
      @NonNull TextView tvActuallyReceivedValue, @NonNull TextView tvFromCoinName,
      @NonNull TextView tvHandlingKey, @NonNull TextView tvHandlingValue,
      @NonNull TextView tvPayTips, @NonNull TextView tvRateKey, @NonNull TextView tvRateValue,
      @NonNull TextView tvToCoinName) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etAccountFrom = etAccountFrom;
    this.etAccountTo = etAccountTo;
    this.fraudView = fraudView;
    this.ivChangeCoin = ivChangeCoin;
    this.ivFromCoinIcon = ivFromCoinIcon;
    this.ivToCoinIcon = ivToCoinIcon;
    this.layoutAmount = layoutAmount;
    this.layoutMain = layoutMain;
    this.layoutOut = layoutOut;
    this.layoutOutClick = layoutOutClick;
    this.layoutSelectCoinFromLayout = layoutSelectCoinFromLayout;
    this.layoutSelectCoinToLayout = layoutSelectCoinToLayout;
    this.layoutTo = layoutTo;
    this.layoutToClick = layoutToClick;
    this.tvActuallyReceivedKey = tvActuallyReceivedKey;
    this.tvActuallyReceivedValue = tvActuallyReceivedValue;
    this.tvFromCoinName = tvFromCoinName;
    this.tvHandlingKey = tvHandlingKey;
    this.tvHandlingValue = tvHandlingValue;
    this.tvPayTips = tvPayTips;
    this.tvRateKey = tvRateKey;
    this.tvRateValue = tvRateValue;
    this.tvToCoinName = tvToCoinName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created without parent layout params and is not attached
    // anywhere; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed to the inflater even when attaching. With true, the inflater would return
    // the parent rather than the layout root, and bind needs the layout root; the parent here only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_transcation_layout, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true; a null parent with true
      // throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranscationLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the error message names the exact
    // view that failed.
    int id;
    // Labeled block: any failed lookup breaks out to the code after it and skips the constructor
    // call, while full success returns from inside.
    missingId: {
      id = R.id.btnConfirm;
      // Lookups run in this order and stop at the first null, so when several views are missing
      // only the earliest one in this sequence is reported.
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.et_account_from;
      EditText etAccountFrom = ViewBindings.findChildViewById(rootView, id);
      if (etAccountFrom == null) {
        break missingId;
      }

      id = R.id.et_account_to;
      EditText etAccountTo = ViewBindings.findChildViewById(rootView, id);
      if (etAccountTo == null) {
        break missingId;
      }

      id = R.id.fraudView;
      // findChildViewById is generic, so the assignment checks the type. If the id exists but
      // names a view that is not a FraudFloatView, this line throws ClassCastException instead of
      // the missing-view message.
      FraudFloatView fraudView = ViewBindings.findChildViewById(rootView, id);
      if (fraudView == null) {
        break missingId;
      }

      id = R.id.iv_change_coin;
      ImageView ivChangeCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivChangeCoin == null) {
        break missingId;
      }

      id = R.id.iv_from_coin_icon;
      ImageView ivFromCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFromCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_to_coin_icon;
      ImageView ivToCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToCoinIcon == null) {
        break missingId;
      }

      id = R.id.layout_amount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_out;
      FrameLayout layoutOut = ViewBindings.findChildViewById(rootView, id);
      if (layoutOut == null) {
        break missingId;
      }

      id = R.id.layout_out_click;
      FrameLayout layoutOutClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutOutClick == null) {
        break missingId;
      }

      id = R.id.layout_select_coin_from_layout;
      RelativeLayout layoutSelectCoinFromLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCoinFromLayout == null) {
        break missingId;
      }

      id = R.id.layout_select_coin_to_layout;
      RelativeLayout layoutSelectCoinToLayout = ViewBindings.findChildViewById(rootView, id);
      if (layoutSelectCoinToLayout == null) {
        break missingId;
      }

      id = R.id.layout_to;
      FrameLayout layoutTo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTo == null) {
        break missingId;
      }

      id = R.id.layout_to_click;
      FrameLayout layoutToClick = ViewBindings.findChildViewById(rootView, id);
      if (layoutToClick == null) {
        break missingId;
      }

      id = R.id.tv_actually_received_key;
      TextView tvActuallyReceivedKey = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyReceivedKey == null) {
        break missingId;
      }

      id = R.id.tv_actually_received_value;
      TextView tvActuallyReceivedValue = ViewBindings.findChildViewById(rootView, id);
      if (tvActuallyReceivedValue == null) {
        break missingId;
      }

      id = R.id.tv_from_coin_name;
      TextView tvFromCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromCoinName == null) {
        break missingId;
      }

      id = R.id.tv_handling_key;
      TextView tvHandlingKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingKey == null) {
        break missingId;
      }

      id = R.id.tv_handling_value;
      TextView tvHandlingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHandlingValue == null) {
        break missingId;
      }

      id = R.id.tv_pay_tips;
      TextView tvPayTips = ViewBindings.findChildViewById(rootView, id);
      if (tvPayTips == null) {
        break missingId;
      }

      id = R.id.tv_rate_key;
      TextView tvRateKey = ViewBindings.findChildViewById(rootView, id);
      if (tvRateKey == null) {
        break missingId;
      }

      id = R.id.tv_rate_value;
      TextView tvRateValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRateValue == null) {
        break missingId;
      }

      id = R.id.tv_to_coin_name;
      TextView tvToCoinName = ViewBindings.findChildViewById(rootView, id);
      if (tvToCoinName == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; any other root type throws
      // ClassCastException here, after all child lookups have already passed.
      return new ActivityTranscationLayoutBinding((ScrollView) rootView, btnConfirm, etAccountFrom,
          etAccountTo, fraudView, ivChangeCoin, ivFromCoinIcon, ivToCoinIcon, layoutAmount,
          layoutMain, layoutOut, layoutOutClick, layoutSelectCoinFromLayout,
          layoutSelectCoinToLayout, layoutTo, layoutToClick, tvActuallyReceivedKey,
          tvActuallyReceivedValue, tvFromCoinName, tvHandlingKey, tvHandlingValue, tvPayTips,
          tvRateKey, tvRateValue, tvToCoinName);
    }
    // Reached only through a break. The message carries the full resource name, for example
    // "org.welnovel.messenger:id/et_account_to" when that EditText is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
