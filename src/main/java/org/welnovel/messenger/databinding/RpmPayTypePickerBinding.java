/*
 * Binds the rpm_paytype_picker_layout layout, a LinearLayout root holding a WheelView from the
 * kankan wheel library and a TextView with the id sheet_done. inflate builds the tree and forwards
 * its root to bind. bind resolves both ids in order before calling the private constructor. When
 * an id is missing it throws a NullPointerException carrying the first missing id's resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class RpmPayTypePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The lookup result is cast to this external widget class, so the layout must declare a
   * WheelView under this id.
   */
  @NonNull
  public final WheelView rpmPayTypeView;

  /**
   * Field name differs from its id, which is sheet_done in the layout.
   */
  @NonNull
  public final TextView sheetDone;

  private RpmPayTypePickerBinding(@NonNull LinearLayout rootView, @NonNull WheelView rpmPayTypeView,
      @NonNull TextView sheetDone) {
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
  public static RpmPayTypePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rpmPayTypeView;
      WheelView rpmPayTypeView = ViewBindings.findChildViewById(rootView, id);
      if (rpmPayTypeView == null) {
        break missingId;
      }

      // id is updated before the lookup, so if rpmPayTypeView resolved but this did not, the
      // message names sheet_done.
      id = R.id.sheet_done;
      TextView sheetDone = ViewBindings.findChildViewById(rootView, id);
      if (sheetDone == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout or this cast throws.
      return new RpmPayTypePickerBinding((LinearLayout) rootView, rpmPayTypeView, sheetDone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RpmPayTypePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpmPayTypePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that the layout root, not parent, reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.rpm_paytype_picker_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
