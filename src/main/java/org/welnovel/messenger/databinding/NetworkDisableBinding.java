/*
 * Binds the cell_network_disable layout: a FrameLayout root holding an ImageView and a TextView.
 * inflate builds the view detached, adds it to the parent when asked, and passes it to bind. bind
 * requires both children and throws a NullPointerException naming the first one it cannot find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.R;

public final class NetworkDisableBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final FrameLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView closeView;

  @androidx.annotation.NonNull
  public final TextView networkDisableDesView;

  private NetworkDisableBinding(@androidx.annotation.NonNull FrameLayout rootView, @androidx.annotation.NonNull ImageView closeView,
      @androidx.annotation.NonNull TextView networkDisableDesView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.networkDisableDesView = networkDisableDesView;
  }

  @Override
  @androidx.annotation.NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NetworkDisableBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static NetworkDisableBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout parameters here; attaching happens below, so bind gets the
    // layout root. A true attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.cell_network_disable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static NetworkDisableBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id set to the lookup that failed; closeView is checked first, so if both
    // views are absent the message names closeView.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.networkDisableDesView;
      TextView networkDisableDesView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (networkDisableDesView == null) {
        break missingId;
      }

      return new NetworkDisableBinding((FrameLayout) rootView, closeView, networkDisableDesView);
    }
    // Converts the failed id to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
