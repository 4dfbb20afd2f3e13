/*
 * Holds typed references to a LinearLayout root and its single PasscodeVirtualView child. The
 * inflate overloads inflate the layout detached, add it to the parent only when asked, and then
 * pass the root to bind. bind finds the passcode view by ID and wraps both views in a new
 * instance.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.PasscodeVirtualView;

public final class VirtualCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasscodeVirtualView passcodeView;

  private VirtualCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull PasscodeVirtualView passcodeView) {
    this.rootView = rootView;
    this.passcodeView = passcodeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VirtualCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the inflated LinearLayout itself and not
    // the parent.
    View root = inflater.inflate(R.layout.activity_virtual_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualCurrencyBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up so a missing view can be reported by name.
    int id;
    // If the passcode view is absent, control breaks out to build an error message naming its
    // resource ID.
    missingId: {
      id = R.id.passcodeView;
      PasscodeVirtualView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this holds only when the layout's top element is one.
      return new VirtualCurrencyBinding((LinearLayout) rootView, passcodeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
