/*
 * Looks up the views of the activity_award layout once and keeps them in public final fields, so
 * callers reach each view without further lookups. inflate builds the layout and hands its root to
 * bind. bind checks each required id in a fixed order and either builds the binding or throws for
 * the first id not found. decorView is not looked up: it is the root itself, cast to
 * ConstraintLayout, so decorView and getRoot() return the same object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ActivityAwardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView awardAmountHint;

  @NonNull
  public final EditText awardAmountInput;

  @NonNull
  public final TextView awardAmountSuffix;

  @NonNull
  public final Button awardBtn;

  @NonNull
  public final BackupImageView coinIcon;

  @NonNull
  public final TextView coinName;

  @NonNull
  public final TextView coinType;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Same object as rootView; bind fills it from the root cast, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout decorView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView usd;

  private ActivityAwardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView awardAmountHint, @NonNull EditText awardAmountInput,
      @NonNull TextView awardAmountSuffix, @NonNull Button awardBtn,
      @NonNull BackupImageView coinIcon, @NonNull TextView coinName, @NonNull TextView coinType,
      @NonNull LinearLayout contentContainer, @NonNull ConstraintLayout decorView,
      @NonNull View divider1, @NonNull View divider2, @NonNull TextView errorText,
      @NonNull TextView usd) {
    this.rootView = rootView;
    this.awardAmountHint = awardAmountHint;
    this.awardAmountInput = awardAmountInput;
    this.awardAmountSuffix = awardAmountSuffix;
    this.awardBtn = awardBtn;
    this.coinIcon = coinIcon;
    this.coinName = coinName;
    this.coinType = coinType;
    this.contentContainer = contentContainer;
    this.decorView = decorView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.errorText = errorText;
    this.usd = usd;
  }

  /**
   * Returns the layout root, which is also the object held in decorView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAwardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-specific layout parameters and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which bind needs. parent is still passed so the root's layout parameters are built for that
    // parent type.
    View root = inflater.inflate(R.layout.activity_award, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAwardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from any check leaves this block with id still set to the view not found, skipping
    // the return and reaching the throw. For example, if award_amount_hint and award_amount_input
    // exist but award_amount_suffix does not, id ends as R.id.award_amount_suffix, and the later
    // ids are never checked.
    missingId: {
      id = R.id.award_amount_hint;
      // The lookup result is assigned to the declared type, so a view of another class under this
      // id fails with ClassCastException instead of the missing-view error.
      TextView awardAmountHint = ViewBindings.findChildViewById(rootView, id);
      if (awardAmountHint == null) {
        break missingId;
      }

      id = R.id.award_amount_input;
      EditText awardAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (awardAmountInput == null) {
        break missingId;
      }

      id = R.id.award_amount_suffix;
      TextView awardAmountSuffix = ViewBindings.findChildViewById(rootView, id);
      if (awardAmountSuffix == null) {
        break missingId;
      }

      id = R.id.award_btn;
      Button awardBtn = ViewBindings.findChildViewById(rootView, id);
      if (awardBtn == null) {
        break missingId;
      }

      id = R.id.coinIcon;
      BackupImageView coinIcon = ViewBindings.findChildViewById(rootView, id);
      if (coinIcon == null) {
        break missingId;
      }

      id = R.id.coinName;
      TextView coinName = ViewBindings.findChildViewById(rootView, id);
      if (coinName == null) {
        break missingId;
      }

      id = R.id.coinType;
      TextView coinType = ViewBindings.findChildViewById(rootView, id);
      if (coinType == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      // The root is cast, not looked up; if the layout's root is another type, this throws
      // ClassCastException before any later id is checked.
      ConstraintLayout decorView = (ConstraintLayout) rootView;

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.usd;
      TextView usd = ViewBindings.findChildViewById(rootView, id);
      if (usd == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view.
      return new ActivityAwardBinding((ConstraintLayout) rootView, awardAmountHint,
          awardAmountInput, awardAmountSuffix, awardBtn, coinIcon, coinName, coinType,
          contentContainer, decorView, divider1, divider2, errorText, usd);
    }
    // getResourceName gives the full package:type/entry name, for example one ending in
    // id/award_btn, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
