/*
 * Binds the thirteen views of the account_login_layouts resource to typed final fields. The
 * inflate overloads inflate the layout without attaching it, optionally add it to the parent, and
 * then hand the root to bind. bind resolves each id in a fixed sequence and constructs the object
 * only after all are found. The first absent id throws a NullPointerException naming that
 * resource. Several field names match those in AccountLoginLayoutBinding, but lCountryCode is a
 * FrameLayout here, so code written against one class does not compile against the other.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.HintEditText;

public final class AccountLoginLayoutsBinding implements ViewBinding {
  /**
   * Top element of the layout; bind's cast requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final HintEditText etPhone;

  @NonNull
  public final EditTextBoldCursor etPwd;

  /**
   * Field names are camelCase even where the resource id uses underscores, e.g. framePwd comes
   * from R.id.frame_pwd, so search the layout by the id and not by the field name.
   */
  @NonNull
  public final FrameLayout framePwd;

  @NonNull
  public final FrameLayout lCountryCode;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAccountTip;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvChangeLoginWay;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvLoginWarning;

  @NonNull
  public final TextView tvPhoneLogin;

  /**
   * Only bind calls this, and only with views it has found, so every field is non-null once the
   * object exists.
   */
  private AccountLoginLayoutsBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull HintEditText etPhone, @NonNull EditTextBoldCursor etPwd,
      @NonNull FrameLayout framePwd, @NonNull FrameLayout lCountryCode,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAccountTip,
      @NonNull TextView tvAccountTitle, @NonNull TextView tvChangeLoginWay,
      @NonNull TextView tvCountryCode, @NonNull TextView tvForgotPwd,
      @NonNull TextView tvLoginWarning, @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.framePwd = framePwd;
    this.lCountryCode = lCountryCode;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAccountTip = tvAccountTip;
    this.tvAccountTitle = tvAccountTitle;
    this.tvChangeLoginWay = tvChangeLoginWay;
    this.tvCountryCode = tvCountryCode;
    this.tvForgotPwd = tvForgotPwd;
    this.tvLoginWarning = tvLoginWarning;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginLayoutsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and stays detached until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginLayoutsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // needs; the parent is used only for layout params.
    View root = inflater.inflate(R.layout.account_login_layouts, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountLoginLayoutsBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The order of these lookups decides which id the error names when more than one is absent.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etPhone;
      HintEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etPwd;
      EditTextBoldCursor etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.frame_pwd;
      FrameLayout framePwd = ViewBindings.findChildViewById(rootView, id);
      if (framePwd == null) {
        break missingId;
      }

      id = R.id.lCountryCode;
      FrameLayout lCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (lCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_tip;
      TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tvChangeLoginWay;
      TextView tvChangeLoginWay = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeLoginWay == null) {
        break missingId;
      }

      id = R.id.tvCountryCode;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tvForgotPwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tvLoginWarning;
      TextView tvLoginWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWarning == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException when bind is given a view of another
      // type.
      return new AccountLoginLayoutsBinding((LinearLayout) rootView, divider1, etPhone, etPwd,
          framePwd, lCountryCode, tvAccountLogin, tvAccountTip, tvAccountTitle, tvChangeLoginWay,
          tvCountryCode, tvForgotPwd, tvLoginWarning, tvPhoneLogin);
    }
    // The int id left over from the failed lookup is mapped back to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
