/*
 * Holds direct references to the two views of the wallet charge picker layout, a WheelView and a
 * done TextView under a LinearLayout root. The inflate methods build the layout and pass it to
 * bind, which looks up each child by id and throws with the missing id's resource name if any is
 * absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kankan.wheel.widget.WheelView;

import org.welnovel.messenger.R;

public final class WalletChargePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView rpmPayTypeView;

  @NonNull
  public final TextView sheetDone;

  private WalletChargePickerBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView rpmPayTypeView, @NonNull TextView sheetDone) {
    this.rootView = rootView;
    this.rpmPayTypeView = rpmPayTypeView;
    this.sheetDone = sheetDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletChargePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletChargePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind gets the LinearLayout; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_charge_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletChargePickerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding the missing view's id, which the code
    // after the block turns into a resource name for the message.
    missingId: {
      id = R.id.rpmPayTypeView;
      WheelView rpmPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (rpmPayTypeView == null) {
        break missingId;
      }

      id = R.id.sheet_done;
      TextView sheetDone = ViewBindings.findChildViewById(rootView, id);
      if (sheetDone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind needs this layout's root view, not a child.
      return new WalletChargePickerBinding((LinearLayout) rootView, rpmPayTypeView, sheetDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
