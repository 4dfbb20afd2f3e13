/*
 * Holds typed references to the views of the email_register_layout resource, so callers reach each
 * child without repeated lookups. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up eight children by ID in a fixed order and builds the holder only when all of
 * them are found. The first absent ID stops the search and becomes the text of a
 * NullPointerException. The root itself must be a ConstraintLayout, because bind casts it for
 * getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class EmailRegisterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final EditTextBoldCursor etEmail;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvIncorrectEmail;

  @NonNull
  public final TextView tvPhoneLogin;

  @NonNull
  public final TextView tvTitle;

  private EmailRegisterLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View divider1,
      @NonNull EditTextBoldCursor etEmail, @NonNull LinearLayout llEmail,
      @NonNull TextView tvEmail, @NonNull TextView tvEmailTip, @NonNull TextView tvIncorrectEmail,
      @NonNull TextView tvPhoneLogin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.etEmail = etEmail;
    this.llEmail = llEmail;
    this.tvEmail = tvEmail;
    this.tvEmailTip = tvEmailTip;
    this.tvIncorrectEmail = tvIncorrectEmail;
    this.tvPhoneLogin = tvPhoneLogin;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmailRegisterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout params from it. Attaching is always
    // done separately below, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.email_register_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailRegisterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID that was
    // searched. The block itself ends in a return, so the code after it runs only after a break
    // and can name the missing view.
    missingId: {
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etEmail;
      EditTextBoldCursor etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.ll_email;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailTip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_incorrect_email;
      TextView tvIncorrectEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvIncorrectEmail == null) {
        break missingId;
      }

      id = R.id.tvPhoneLogin;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new EmailRegisterLayoutBinding((ConstraintLayout) rootView, divider1, etEmail, llEmail,
          tvEmail, tvEmailTip, tvIncorrectEmail, tvPhoneLogin, tvTitle);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name; if only the
    // tvTitle lookup failed, the message ends in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
