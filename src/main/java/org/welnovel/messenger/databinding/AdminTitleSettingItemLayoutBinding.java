/*
 * Binds the views of the admin_title_setting_item_layout resource: a ConstraintLayout root holding
 * one EditText and three TextViews, exposed as final fields. Both inflate methods end in bind, and
 * bind also accepts a root that was inflated elsewhere. bind looks up every required child by id
 * and builds the holder only when all four are found. Otherwise it throws and names the first id
 * that is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class AdminTitleSettingItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final TextView tvCounter;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private, so bind is the only way an instance is created, and only after every child lookup has
   * succeeded.
   */
  private AdminTitleSettingItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etTitle, @NonNull TextView tvCounter, @NonNull TextView tvInfo,
      @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.etTitle = etTitle;
    this.tvCounter = tvCounter;
    this.tvInfo = tvInfo;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminTitleSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminTitleSettingItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because inflate would otherwise return the parent rather than the
    // layout root, and bind needs the root. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.admin_title_setting_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminTitleSettingItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, so if both etTitle and tvLabel are missing, only etTitle is
    // reported.
    missingId: {
      id = R.id.etTitle;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.tvCounter;
      TextView tvCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvCounter == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new AdminTitleSettingItemLayoutBinding((ConstraintLayout) rootView, etTitle, tvCounter,
          tvInfo, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
