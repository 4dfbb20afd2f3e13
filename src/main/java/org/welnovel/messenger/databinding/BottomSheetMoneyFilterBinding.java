/*
 * Gives typed access to the money-filter bottom sheet: a RelativeLayout root holding a title area,
 * a divider, two rows of filter buttons and the buttons themselves. The buttons are all, recharge,
 * withdraw, transfer, red, refund and the two potato buttons. inflate inflates
 * bottom_sheet_money_filter, optionally attaches it by hand, and passes the root to bind. bind
 * looks up all thirteen children by ID and returns an instance only when every one exists. The
 * binding holds no state beyond these references, so it can be created on each inflation and
 * dropped together with the view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class BottomSheetMoneyFilterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button allView;

  /**
   * dividie is typed as a plain View, so any view class carrying that ID satisfies the lookup.
   */
  @NonNull
  public final View dividie;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final Button potatoPay;

  @NonNull
  public final Button potatoReceipt;

  @NonNull
  public final Button rechargeView;

  @NonNull
  public final Button redView;

  @NonNull
  public final Button refundView;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final TextView selectType;

  @NonNull
  public final FrameLayout titleContainer;

  @NonNull
  public final Button transferView;

  @NonNull
  public final Button withdrawView;

  /**
   * The constructor is private, so every instance comes through bind and its null checks.
   */
  private BottomSheetMoneyFilterBinding(@NonNull RelativeLayout rootView, @NonNull Button allView,
      @NonNull View dividie, @NonNull LinearLayout firstLayout, @NonNull Button potatoPay,
      @NonNull Button potatoReceipt, @NonNull Button rechargeView, @NonNull Button redView,
      @NonNull Button refundView, @NonNull LinearLayout secondRow, @NonNull TextView selectType,
      @NonNull FrameLayout titleContainer, @NonNull Button transferView,
      @NonNull Button withdrawView) {
    this.rootView = rootView;
    this.allView = allView;
    this.dividie = dividie;
    this.firstLayout = firstLayout;
    this.potatoPay = potatoPay;
    this.potatoReceipt = potatoReceipt;
    this.rechargeView = rechargeView;
    this.redView = redView;
    this.refundView = refundView;
    this.secondRow = secondRow;
    this.selectType = selectType;
    this.titleContainer = titleContainer;
    this.transferView = transferView;
    this.withdrawView = withdrawView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetMoneyFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMoneyFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater and adding the view afterwards keeps the parent's layout
    // params. It also returns the inflated root instead of the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.bottom_sheet_money_filter, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMoneyFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    missingId: {
      // If both allView and dividie were absent, the break here means the exception names allView
      // only.
      id = R.id.allView;
      Button allView = ViewBindings.findChildViewById(rootView, id);
      if (allView == null) {
        break missingId;
      }

      id = R.id.dividie;
      View dividie = ViewBindings.findChildViewById(rootView, id);
      if (dividie == null) {
        break missingId;
      }

      id = R.id.firstLayout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.potatoPay;
      Button potatoPay = ViewBindings.findChildViewById(rootView, id);
      if (potatoPay == null) {
        break missingId;
      }

      id = R.id.potatoReceipt;
      Button potatoReceipt = ViewBindings.findChildViewById(rootView, id);
      if (potatoReceipt == null) {
        break missingId;
      }

      id = R.id.rechargeView;
      Button rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.redView;
      Button redView = ViewBindings.findChildViewById(rootView, id);
      if (redView == null) {
        break missingId;
      }

      id = R.id.refundView;
      Button refundView = ViewBindings.findChildViewById(rootView, id);
      if (refundView == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.selectType;
      TextView selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      FrameLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.transferView;
      Button transferView = ViewBindings.findChildViewById(rootView, id);
      if (transferView == null) {
        break missingId;
      }

      id = R.id.withdrawView;
      Button withdrawView = ViewBindings.findChildViewById(rootView, id);
      if (withdrawView == null) {
        break missingId;
      }

      // Reaching this return means all thirteen lookups succeeded. The root cast expects the
      // layout's own RelativeLayout and throws ClassCastException for any other root.
      return new BottomSheetMoneyFilterBinding((RelativeLayout) rootView, allView, dividie,
          firstLayout, potatoPay, potatoReceipt, rechargeView, redView, refundView, secondRow,
          selectType, titleContainer, transferView, withdrawView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and it
    // runs only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
