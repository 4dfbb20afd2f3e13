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

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds account_login_layout: a LinearLayout root with fifteen required views. bind fails on the
 * first one missing, in the order the lookups appear below.
 */
public final class AccountLoginBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final View divider1;

  @m0_2
  public final View divider2;

  @m0_2
  public final View divider3;

  @m0_2
  public final View divider4;

  @m0_2
  public final HintEditText etPhone;

  @m0_2
  public final EditTextBoldCursor etPwd;

  @m0_2
  public final ImageView ivCountryCodeArrow;

  @m0_2
  public final ConstraintLayout lCountryCode;

  @m0_2
  public final TextView tvAccountLabel;

  @m0_2
  public final TextView tvChangeLoginWay;

  @m0_2
  public final TextView tvCountryCode;

  @m0_2
  public final TextView tvForgotPwd;

  @m0_2
  public final TextView tvLogin;

  @m0_2
  public final TextView tvPwdLabel;

  @m0_2
  public final TextView tvTitle;

  /**
   * Argument order must match the call at the end of bind. Most parameters are TextView, so
   * swapping two of them still compiles but binds the wrong view to a field.
   */
  private AccountLoginBinding(@m0_2 LinearLayout rootView, @m0_2 View divider1,
      @m0_2 View divider2, @m0_2 View divider3, @m0_2 View divider4,
      @m0_2 HintEditText etPhone, @m0_2 EditTextBoldCursor etPwd,
      @m0_2 ImageView ivCountryCodeArrow, @m0_2 ConstraintLayout lCountryCode,
      @m0_2 TextView tvAccountLabel, @m0_2 TextView tvChangeLoginWay,
      @m0_2 TextView tvCountryCode, @m0_2 TextView tvForgotPwd, @m0_2 TextView tvLogin,
      @m0_2 TextView tvPwdLabel, @m0_2 TextView tvTitle) {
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
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static AccountLoginBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static AccountLoginBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the LinearLayout root rather than the parent.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.account_login_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static AccountLoginBinding bind(@m0_2 View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // The four dividers are taken as plain View, so any view type under these ids is accepted.
      id = R.id.divider1;
      View divider1 = d_2.a(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = d_2.a(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = d_2.a(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = d_2.a(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      // etPhone must be a HintEditText and etPwd an EditTextBoldCursor. A plain EditText under
      // either id throws ClassCastException rather than the missing-view message.
      HintEditText etPhone = (HintEditText) d_2.a(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditTextBoldCursor etPwd = (EditTextBoldCursor) d_2.a(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.ivCountryCodeArrow;
      ImageView ivCountryCodeArrow = (ImageView) d_2.a(rootView, id);
      if (ivCountryCodeArrow == null) {
        break missingId;
      }

      id = R.id.lCountryCode;
      // lCountryCode must be a ConstraintLayout even though the root is a LinearLayout.
      ConstraintLayout lCountryCode = (ConstraintLayout) d_2.a(rootView, id);
      if (lCountryCode == null) {
        break missingId;
      }

      id = R.id.tvAccountLabel;
      TextView tvAccountLabel = (TextView) d_2.a(rootView, id);
      if (tvAccountLabel == null) {
        break missingId;
      }

      id = R.id.tvChangeLoginWay;
      TextView tvChangeLoginWay = (TextView) d_2.a(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = (TextView) d_2.a(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView tvForgotPwd = (TextView) d_2.a(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = (TextView) d_2.a(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvPwdLabel;
      TextView tvPwdLabel = (TextView) d_2.a(rootView, id);
      if (tvPwdLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new AccountLoginBinding((LinearLayout) rootView, divider1, divider2, divider3, divider4,
          etPhone, etPwd, ivCountryCodeArrow, lCountryCode, tvAccountLabel, tvChangeLoginWay,
          tvCountryCode, tvForgotPwd, tvLogin, tvPwdLabel, tvTitle);
    }
    // The message names only the first missing id; views after it in the order are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
