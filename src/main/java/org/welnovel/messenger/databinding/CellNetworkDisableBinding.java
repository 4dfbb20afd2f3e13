/*
 * Wraps the cell_network_disable layout, a FrameLayout root with two required children, in a
 * binding with typed fields. inflate builds the tree and calls bind. bind resolves both ids and
 * throws a NullPointerException naming the first missing one instead of returning a partial
 * binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class CellNetworkDisableBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView networkDisableDesView;

  private CellNetworkDisableBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeView,
      @NonNull TextView networkDisableDesView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.networkDisableDesView = networkDisableDesView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNetworkDisableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNetworkDisableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind casts. A
    // requested attach then needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_network_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNetworkDisableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If closeView is missing, the block exits with id equal to R.id.closeView, and
    // networkDisableDesView is never looked up.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.networkDisableDesView;
      TextView networkDisableDesView = ViewBindings.findChildViewById(rootView, id);
      if (networkDisableDesView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws.
      return new CellNetworkDisableBinding((FrameLayout) rootView, closeView,
          networkDisableDesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
