/*
 * Binds the item_recharge_type layout: a FrameLayout root holding a BackupImageView for the
 * recharge icon and an ImageView that marks selection. Instances come from inflate, which
 * delegates to bind, or from bind on an existing view. bind throws if either child is missing, so
 * both fields are non-null afterwards.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemRechargeTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackupImageView rechargeIcon;

  @NonNull
  public final ImageView selectedIcon;

  private ItemRechargeTypeBinding(@NonNull FrameLayout rootView,
      @NonNull BackupImageView rechargeIcon, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.rechargeIcon = rechargeIcon;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached with addView after inflating, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_recharge_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeTypeBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in the order rechargeIcon, then selectedIcon. Breaking out leaves id
    // set to the one that is missing.
    missingId: {
      id = R.id.rechargeIcon;
      BackupImageView rechargeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rechargeIcon == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemRechargeTypeBinding((FrameLayout) rootView, rechargeIcon, selectedIcon);
    }
    // Turns the id into a readable resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
