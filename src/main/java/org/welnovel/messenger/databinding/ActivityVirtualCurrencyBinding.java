/*
 * Binds the activity_virtual_currency layout, whose only required child is a PasscodeVirtualView
 * under a LinearLayout root. inflate builds the tree and passes it to bind. bind finds the
 * passcode view by id and returns a binding holding it, or throws, naming that id, if it is
 * absent.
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

public final class ActivityVirtualCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PasscodeVirtualView passcodeView;

  private ActivityVirtualCurrencyBinding(@NonNull LinearLayout rootView,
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
  public static ActivityVirtualCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVirtualCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters; attaching happens in the next step, so bind gets
    // the inflated root itself.
    View root = inflater.inflate(R.layout.activity_virtual_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVirtualCurrencyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // With a single lookup, the only id this block can break on is passcodeView.
    missingId: {
      id = R.id.passcodeView;
      PasscodeVirtualView passcodeView = ViewBindings.findChildViewById(rootView, id);
      if (passcodeView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityVirtualCurrencyBinding((LinearLayout) rootView, passcodeView);
    }
    // Reached only when passcodeView was not found under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
