/*
 * Inflates the money method picker layout and exposes its wheel and its cancel and done texts as
 * typed fields. bind looks up each view by id, and at the first one it cannot find it throws with
 * that id's resource name instead of returning a partial binding.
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

public final class MoneyMethodPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WheelView moneyMethodView;

  @NonNull
  public final TextView sheetCancel;

  @NonNull
  public final TextView sheetDone;

  private MoneyMethodPickerBinding(@NonNull LinearLayout rootView,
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
  public static MoneyMethodPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout parameters are not resolved against any container, and
    // the caller must add getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyMethodPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return the layout root, which bind needs; the view
    // is added to the parent afterwards, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.money_method_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyMethodPickerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    missingId: {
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

      // Reached only when all three views are found; the cast requires the layout root to be a
      // LinearLayout.
      return new MoneyMethodPickerBinding((LinearLayout) rootView, moneyMethodView, sheetCancel,
          sheetDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
