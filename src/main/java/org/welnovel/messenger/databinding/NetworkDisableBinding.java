package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.R;

/**
 * View binding for cell_network_disable. Both child views are required.
 */
public final class NetworkDisableBinding implements f1.c_2 {
  @c.m0_2
  private final FrameLayout rootView;

  @c.m0_2
  public final ImageView closeView;

  @c.m0_2
  public final TextView networkDisableDesView;

  private NetworkDisableBinding(@c.m0_2 FrameLayout rootView, @c.m0_2 ImageView closeView,
      @c.m0_2 TextView networkDisableDesView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.networkDisableDesView = networkDisableDesView;
  }

  @Override
  @c.m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static NetworkDisableBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static NetworkDisableBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand so the layout root, not the parent, is returned and
    // bound.
    View root = inflater.inflate(R.layout.cell_network_disable, parent, false);
    // attachToParent with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static NetworkDisableBinding bind(@c.m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The first id whose lookup returns null is reported. closeView is checked first.
    missingId: {
      id = R.id.closeView;
      ImageView closeView = f1.d_2.a(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.networkDisableDesView;
      TextView networkDisableDesView = f1.d_2.a(rootView, id);
      if (networkDisableDesView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new NetworkDisableBinding((FrameLayout) rootView, closeView, networkDisableDesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
