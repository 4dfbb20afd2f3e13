/*
 * Wraps pay_mode_switch, whose root is itself the RadioGroup holding two RadioButtons. Both
 * inflate overloads end in bind. bind finds the two buttons by id, throws a NullPointerException
 * naming the first absent one, and otherwise builds the binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for pay_mode_switch: two radio buttons, one per pay mode, in a RadioGroup root.
 */
public final class PayModeSwitchBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final RadioButton btnPotato;

  @NonNull
  public final RadioButton btnWeb3;

  /**
   * The same object as the root: bind casts rootView once for each of the two fields, so the group
   * can be reached through either.
   */
  @NonNull
  public final RadioGroup rgPayMode;

  private PayModeSwitchBinding(@NonNull RadioGroup rootView,
      @NonNull RadioButton btnPotato,
      @NonNull RadioButton btnWeb3,
      @NonNull RadioGroup rgPayMode) {
    this.rootView = rootView;
    this.btnPotato = btnPotato;
    this.btnWeb3 = btnWeb3;
    this.rgPayMode = rgPayMode;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PayModeSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayModeSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is returned, then attaches it by hand. A
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.pay_mode_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayModeSwitchBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Only the two buttons are searched. findChildViewById looks below rootView and never at
    // rootView itself, so the group comes from casting the root, not from a lookup.
    missingId: {
      id = R.id.btnPotato;
      RadioButton btnPotato = ViewBindings.findChildViewById(rootView, id);
      if (btnPotato == null) {
        break missingId;
      }

      id = R.id.btnWeb3;
      RadioButton btnWeb3 = ViewBindings.findChildViewById(rootView, id);
      if (btnWeb3 == null) {
        break missingId;
      }

      // The cast runs after both lookups, so an absent button is reported before a root that is
      // not a RadioGroup.
      RadioGroup rgPayMode = (RadioGroup) rootView;

      return new PayModeSwitchBinding((RadioGroup) rootView,
          btnPotato,
          btnWeb3,
          rgPayMode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
