/*
 * Wraps the inflated payment bottom sheet layout and exposes its one RecyclerListView child; the
 * layout's root must be a LinearLayout. Both inflate overloads end in bind. bind looks the child
 * up by ID and throws if it is absent, so an existing binding always holds a found view.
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
import org.welnovel.ui.components.RecyclerListView;

public final class PaymentBottomSheetBinding implements ViewBinding {
  @NonNull
  public final RecyclerListView bottomMenu;

  @NonNull
  private final LinearLayout rootView;

  private PaymentBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerListView bottomMenu) {
    this.rootView = rootView;
    this.bottomMenu = bottomMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams suited to it, but attaching is
    // done by hand below. attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      RecyclerListView bottomMenu = ViewBindings.findChildViewById(rootView, R.id.bottomMenu);
      if (bottomMenu == null) {
        id = R.id.bottomMenu;
        break missingId;
      }
      // Reached only when the lookup succeeded. The cast requires the bound root itself to be a
      // LinearLayout, or it throws ClassCastException.
      return new PaymentBottomSheetBinding((LinearLayout) rootView, bottomMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
