/*
 * Binds the views of R.layout.account_login_layout to typed public fields so callers can reach the
 * etPhone and etPwd inputs, the lCountryCode row and the text views without doing their own
 * lookups. Both inflate methods build the layout and pass its root to bind. bind finds each of the
 * fifteen required children by id and casts it to its field type. It constructs the binding only
 * once every child is found, and the first id that cannot be found ends the search and is reported
 * in a NullPointerException.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.HintEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from inflate or bind, since the constructor is private, and every field is
 * final and set once.
 */
public final class AccountLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final HintEditText etPhone;

  @NonNull
  public final EditTextBoldCursor etPwd;

  @NonNull
  public final ImageView ivCountryCodeArrow;

  @NonNull
  public final ConstraintLayout lCountryCode;

  @NonNull
  public final TextView tvAccountLabel;

  @NonNull
  public final TextView tvChangeLoginWay;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvPwdLabel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share a type (four Views, seven TextViews), so a swapped
   * argument in bind would still compile and would bind the wrong view to a field.
   */
  private AccountLoginBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider4,
      @NonNull HintEditText etPhone, @NonNull EditTextBoldCursor etPwd,
      @NonNull ImageView ivCountryCodeArrow, @NonNull ConstraintLayout lCountryCode,
      @NonNull TextView tvAccountLabel, @NonNull TextView tvChangeLoginWay,
      @NonNull TextView tvCountryCode, @NonNull TextView tvForgotPwd, @NonNull TextView tvLogin,
      @NonNull TextView tvPwdLabel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.ivCountryCodeArrow = ivCountryCodeArrow;
    this.lCountryCode = lCountryCode;
    this.tvAccountLabel = tvAccountLabel;
    this.tvChangeLoginWay = tvChangeLoginWay;
    this.tvCountryCode = tvCountryCode;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLogin = tvLogin;
    this.tvPwdLabel = tvPwdLabel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the root is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. The inflater is
    // always told false here because attaching is done by hand below.
    View root = inflater.inflate(R.layout.account_login_layout, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent, or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static AccountLoginBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labelled block to the error path. The block cannot end
    // normally because its last statement returns.
    missingId: {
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

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // If the view found under this id is of another class, a ClassCastException is raised here
      // rather than the missing-view error.
      HintEditText etPhone = (HintEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditTextBoldCursor etPwd = (EditTextBoldCursor) ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivCountryCodeArrow;
      ImageView ivCountryCodeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCountryCodeArrow == null) {
        break missingId;
      }

      id = R.id.lCountryCode;
      ConstraintLayout lCountryCode = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lCountryCode == null) {
        break missingId;
      }

      id = R.id.tvAccountLabel;
      TextView tvAccountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvChangeLoginWay;
      TextView tvChangeLoginWay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView tvForgotPwd = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPwdLabel;
      TextView tvPwdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, so calling bind on any other view fails at this
      // cast, after all children were found.
      return new AccountLoginBinding((LinearLayout) rootView, divider1, divider2, divider3, divider4,
          etPhone, etPwd, ivCountryCodeArrow, lCountryCode, tvAccountLabel, tvChangeLoginWay,
          tvCountryCode, tvForgotPwd, tvLogin, tvPwdLabel, tvTitle);
    }
    // getResourceName gives the full name in package:type/entry form, so a missing tvTitle is
    // reported as the app package followed by :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
