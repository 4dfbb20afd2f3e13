/*
 * Holds direct references to the four child views of the bank_item layout and to its LinearLayout
 * root. An instance comes from one of the two inflate overloads, or from passing an already
 * inflated view to bind. Both paths end in bind, which looks up every child by ID and throws if
 * any is absent, so a constructed instance never holds a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class BankItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bankNameView;

  @NonNull
  public final View driveLineView;

  @NonNull
  public final LinearLayout groupContainerView;

  @NonNull
  public final TextView groupView;

  private BankItemBinding(@NonNull LinearLayout rootView, @NonNull TextView bankNameView,
      @NonNull View driveLineView, @NonNull LinearLayout groupContainerView,
      @NonNull TextView groupView) {
    this.rootView = rootView;
    this.bankNameView = bankNameView;
    this.driveLineView = driveLineView;
    this.groupContainerView = groupContainerView;
    this.groupView = groupView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it. Attaching is done
    // by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.bank_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BankItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    missingId: {
      id = R.id.bankNameView;
      TextView bankNameView = ViewBindings.findChildViewById(rootView, id);
      if (bankNameView == null) {
        break missingId;
      }

      id = R.id.driveLineView;
      View driveLineView = ViewBindings.findChildViewById(rootView, id);
      if (driveLineView == null) {
        break missingId;
      }

      id = R.id.groupContainerView;
      LinearLayout groupContainerView = ViewBindings.findChildViewById(rootView, id);
      if (groupContainerView == null) {
        break missingId;
      }

      id = R.id.groupView;
      TextView groupView = ViewBindings.findChildViewById(rootView, id);
      if (groupView == null) {
        break missingId;
      }

      // The root is cast without a check, so bind expects the top view of bank_item itself, a
      // LinearLayout; any other root type throws ClassCastException.
      return new BankItemBinding((LinearLayout) rootView, bankNameView, driveLineView,
          groupContainerView, groupView);
    }
    // Only one ID ever reaches this point: the first lookup that returned null, since no later
    // lookup runs after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
