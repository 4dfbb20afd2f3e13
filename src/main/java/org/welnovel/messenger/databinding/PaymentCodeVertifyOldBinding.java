/*
 * Wraps an inflated layout with a LinearLayout root and holds direct references to its
 * EditTextBoldCursor, TextView and Button children. Either inflate overload inflates the layout
 * and hands the root to bind. bind resolves the three children in field order and throws a
 * NullPointerException naming the first ID it cannot find, so a constructed binding never holds a
 * missing view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class PaymentCodeVertifyOldBinding implements ViewBinding {
  @NonNull
  public final EditTextBoldCursor inputVertifyCode;

  @NonNull
  public final TextView userPhone;

  @NonNull
  public final Button vertifyCode;

  @NonNull
  private final LinearLayout rootView;

  private PaymentCodeVertifyOldBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextBoldCursor inputVertifyCode, @NonNull TextView userPhone,
      @NonNull Button vertifyCode) {
    this.rootView = rootView;
    this.inputVertifyCode = inputVertifyCode;
    this.userPhone = userPhone;
    this.vertifyCode = vertifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentCodeVertifyOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentCodeVertifyOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take LayoutParams from that
    // parent, and addView then attaches it exactly once. With attachToParent true and a null
    // parent, addView throws.
    View root = inflater.inflate(R.layout.activity_payment_code_vertify_layout_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentCodeVertifyOldBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups run in a fixed order. If both inputVertifyCode and userPhone are absent, the
      // exception names only inputVertifyCode, because the first failure breaks out of the block.
      EditTextBoldCursor inputVertifyCode = ViewBindings.findChildViewById(rootView, R.id.inputVertifyCode);
      if (inputVertifyCode == null) {
        id = R.id.inputVertifyCode;
        break missingId;
      }
      TextView userPhone = ViewBindings.findChildViewById(rootView, R.id.userPhone);
      if (userPhone == null) {
        id = R.id.userPhone;
        break missingId;
      }
      Button vertifyCode = ViewBindings.findChildViewById(rootView, R.id.vertifyCode);
      if (vertifyCode == null) {
        id = R.id.vertifyCode;
        break missingId;
      }
      // Reached only when all three lookups succeed. The root cast assumes the layout's top
      // element is a LinearLayout.
      return new PaymentCodeVertifyOldBinding((LinearLayout) rootView, inputVertifyCode, userPhone,
          vertifyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
