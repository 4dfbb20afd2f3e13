/*
 * Wraps the view tree inflated from R.layout.login_method_view, whose root is a LinearLayout, and
 * exposes twelve views as public final fields. The inflate overloads build the tree and hand it to
 * bind, and bind can also be called directly on a tree inflated elsewhere. bind looks up eleven
 * ids in order and stops at the first missing one; the twelfth field, linerLoginMethod, is the
 * root itself and needs no lookup. The constructor runs only after every lookup succeeds.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.shadowlayout.ShadowLayout;

public final class LoginMethodViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dev1;

  @NonNull
  public final View dev2;

  /**
   * Holds the same object as the private rootView, so linerLoginMethod and getRoot return one
   * view.
   */
  @NonNull
  public final LinearLayout linerLoginMethod;

  @NonNull
  public final RelativeLayout reWalletLogin;

  @NonNull
  public final ShadowLayout shadowPhoneLogin;

  @NonNull
  public final TextView tvAccountLogin;

  @NonNull
  public final TextView tvAppleAccount;

  @NonNull
  public final TextView tvCreateAccount;

  @NonNull
  public final TextView tvGoogleAccount;

  @NonNull
  public final TextView tvLoginWallet;

  @NonNull
  public final TextView tvMethoder;

  @NonNull
  public final TextView tvPhoneLogin;

  /**
   * Private, so instances come only from bind after all lookups have passed.
   */
  private LoginMethodViewBinding(@NonNull LinearLayout rootView, @NonNull View dev1,
      @NonNull View dev2, @NonNull LinearLayout linerLoginMethod,
      @NonNull RelativeLayout reWalletLogin, @NonNull ShadowLayout shadowPhoneLogin,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvAppleAccount,
      @NonNull TextView tvCreateAccount, @NonNull TextView tvGoogleAccount,
      @NonNull TextView tvLoginWallet, @NonNull TextView tvMethoder,
      @NonNull TextView tvPhoneLogin) {
    this.rootView = rootView;
    this.dev1 = dev1;
    this.dev2 = dev2;
    this.linerLoginMethod = linerLoginMethod;
    this.reWalletLogin = reWalletLogin;
    this.shadowPhoneLogin = shadowPhoneLogin;
    this.tvAccountLogin = tvAccountLogin;
    this.tvAppleAccount = tvAppleAccount;
    this.tvCreateAccount = tvCreateAccount;
    this.tvGoogleAccount = tvGoogleAccount;
    this.tvLoginWallet = tvLoginWallet;
    this.tvMethoder = tvMethoder;
    this.tvPhoneLogin = tvPhoneLogin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginMethodViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root is inflated without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only uses the parent for layout params; attaching, if
    // asked for, is done by addView below.
    View root = inflater.inflate(R.layout.login_method_view, parent, false);
    // Precondition: attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginMethodViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves this block with id naming the first view not found, skipping the return.
    missingId: {
      // Setting id before each lookup means that on a break it names the failing view; the check
      // order fixes which id is reported when several are absent.
      id = R.id.dev_1;
      View dev1 = ViewBindings.findChildViewById(rootView, id);
      if (dev1 == null) {
        break missingId;
      }

      id = R.id.dev_2;
      View dev2 = ViewBindings.findChildViewById(rootView, id);
      if (dev2 == null) {
        break missingId;
      }

      // The root is used directly rather than looked up by id, so there is no null check; the cast
      // throws ClassCastException if the root is not a LinearLayout.
      LinearLayout linerLoginMethod = (LinearLayout) rootView;

      id = R.id.re_wallet_login;
      RelativeLayout reWalletLogin = ViewBindings.findChildViewById(rootView, id);
      if (reWalletLogin == null) {
        break missingId;
      }

      id = R.id.shadow_phone_login;
      ShadowLayout shadowPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (shadowPhoneLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_apple_account;
      TextView tvAppleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAppleAccount == null) {
        break missingId;
      }

      id = R.id.tv_create_account;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tv_google_account;
      TextView tvGoogleAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleAccount == null) {
        break missingId;
      }

      id = R.id.tv_loginWallet;
      TextView tvLoginWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginWallet == null) {
        break missingId;
      }

      id = R.id.tv_methoder;
      TextView tvMethoder = ViewBindings.findChildViewById(rootView, id);
      if (tvMethoder == null) {
        break missingId;
      }

      id = R.id.tv_phone_login;
      TextView tvPhoneLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLogin == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linerLoginMethod.
      return new LoginMethodViewBinding((LinearLayout) rootView, dev1, dev2, linerLoginMethod,
          reWalletLogin, shadowPhoneLogin, tvAccountLogin, tvAppleAccount, tvCreateAccount,
          tvGoogleAccount, tvLoginWallet, tvMethoder, tvPhoneLogin);
    }
    // The resource name of the failing id is put into the message, for example one ending in
    // id/tv_apple_account if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
