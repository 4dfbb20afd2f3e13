/*
 * Binds the money_method_picker_layout, a LinearLayout root containing a WheelView and two
 * TextViews named for cancel and done. inflate builds the tree, attaches it to a parent when
 * asked, and passes it to bind. bind looks up the three ids in order and either returns the
 * binding or throws naming the first missing one.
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

public final class MoneyMethodPickerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView moneyMethodView;

  @NonNull
  public final TextView sheetCancel;

  @NonNull
  public final TextView sheetDone;

  private MoneyMethodPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull WheelView moneyMethodView, @NonNull TextView sheetCancel,
      @NonNull TextView sheetDone) {
    this.rootView = rootView;
    this.moneyMethodView = moneyMethodView;
    this.sheetCancel = sheetCancel;
    this.sheetDone = sheetDone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyMethodPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyMethodPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_method_picker_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyMethodPickerLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The WheelView is checked first, so if it and sheet_done are both absent, the error names
      // moneyMethodView.
      id = R.id.moneyMethodView;
      WheelView moneyMethodView = ViewBindings.findChildViewById(rootView, id);
      if (moneyMethodView == null) {
        break missingId;
      }

      id = R.id.sheet_cancel;
      TextView sheetCancel = ViewBindings.findChildViewById(rootView, id);
      if (sheetCancel == null) {
        break missingId;
      }

      id = R.id.sheet_done;
      TextView sheetDone = ViewBindings.findChildViewById(rootView, id);
      if (sheetDone == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the root view has another type.
      return new MoneyMethodPickerLayoutBinding((LinearLayout) rootView, moneyMethodView,
          sheetCancel, sheetDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
