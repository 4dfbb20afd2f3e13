/*
 * Binds the confirm-pay layout without data binding, holding its ScrollView root and nine required
 * child views. Inflation always passes through bind, which looks up each id in turn, and throws
 * with the resource name of the first view it cannot find. The result is immutable, and its fields
 * are fixed at construction.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.pwlib.PasswordInput;

/**
 * Instances come only from bind, so every field is non-null once construction succeeds.
 */
public final class ActivityConfirmPayLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final PasswordInput inputPassword;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout layoutInfo;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final LinearLayout passwordLayout;

  @NonNull
  public final TextView tvBlance;

  @NonNull
  public final TextView tvPayAmount;

  @NonNull
  public final TextView tvPinMoney;

  @NonNull
  public final TextView tvTitle;

  private ActivityConfirmPayLayoutBinding(@NonNull ScrollView rootView,
      @NonNull PasswordInput inputPassword, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout layoutInfo, @NonNull ProgressBar loadingView,
      @NonNull LinearLayout passwordLayout, @NonNull TextView tvBlance,
      @NonNull TextView tvPayAmount, @NonNull TextView tvPinMoney, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.inputPassword = inputPassword;
    this.ivIcon = ivIcon;
    this.layoutInfo = layoutInfo;
    this.loadingView = loadingView;
    this.passwordLayout = passwordLayout;
    this.tvBlance = tvBlance;
    this.tvPayAmount = tvPayAmount;
    this.tvPinMoney = tvPinMoney;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfirmPayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root, not the parent, before it
    // is added by hand. Passing attachToParent as true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_confirm_pay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfirmPayLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores id before it searches, so when a lookup fails and breaks out of the
    // block, id names the missing view used in the error message.
    missingId: {
      id = R.id.inputPassword;
      PasswordInput inputPassword = ViewBindings.findChildViewById(rootView, id);
      if (inputPassword == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      RelativeLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      LinearLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.tvBlance;
      TextView tvBlance = ViewBindings.findChildViewById(rootView, id);
      if (tvBlance == null) {
        break missingId;
      }

      id = R.id.tvPayAmount;
      TextView tvPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmount == null) {
        break missingId;
      }

      id = R.id.tvPinMoney;
      TextView tvPinMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvPinMoney == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a ScrollView; any other root type fails this cast with
      // ClassCastException.
      return new ActivityConfirmPayLayoutBinding((ScrollView) rootView, inputPassword, ivIcon,
          layoutInfo, loadingView, passwordLayout, tvBlance, tvPayAmount, tvPinMoney, tvTitle);
    }
    // Resolves the numeric id to its resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
