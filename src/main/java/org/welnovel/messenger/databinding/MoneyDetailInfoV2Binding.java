/*
 * Binds the money_detail_info_v2 layout, a FrameLayout root with three required TextViews. inflate
 * builds and optionally attaches the tree. bind then finds each TextView by id and constructs the
 * binding, throwing a NullPointerException that names the first id it cannot find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class MoneyDetailInfoV2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView typeView;

  private MoneyDetailInfoV2Binding(@NonNull FrameLayout rootView, @NonNull TextView moneyView,
      @NonNull TextView timeView, @NonNull TextView typeView) {
    this.rootView = rootView;
    this.moneyView = moneyView;
    this.timeView = timeView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyDetailInfoV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyDetailInfoV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to derive layout params; attachment is done separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.money_detail_info_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyDetailInfoV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked in the order moneyView, timeView, typeView; id tracks the current lookup so the
      // failure message names the first missing one.
      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      id = R.id.typeView;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views; the FrameLayout cast throws
      // ClassCastException for any other root type.
      return new MoneyDetailInfoV2Binding((FrameLayout) rootView, moneyView, timeView, typeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
