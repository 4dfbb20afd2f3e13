/*
 * Wraps the item_wallet_focus_add layout, whose root is a ConstraintLayout with no child views
 * referenced, so binding only checks and casts the root.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class ItemWalletFocusAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemWalletFocusAddBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletFocusAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletFocusAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards only when attachToParent is true; the
    // parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_wallet_focus_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletFocusAddBinding bind(@NonNull View rootView) {
    // Rejects a null root with its parameter name; a root that is not a ConstraintLayout fails on
    // the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWalletFocusAddBinding((ConstraintLayout) rootView);
  }
}
