/*
 * Binds the eleven views of the activity_receive_money_setting layout, including two EditTexts and
 * several TextViews, to typed final fields under a RelativeLayout root. Both inflate overloads end
 * in bind, which looks up each child by id in a fixed order and stops at the first one missing.
 * When every lookup succeeds, bind passes the views to the private constructor. Callers then reach
 * the views through the public fields and the root through getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityReceiveMoneySettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etAmount;

  @NonNull
  public final EditText etReason;

  @NonNull
  public final ImageView ivDropdown;

  @NonNull
  public final LinearLayout layoutAddReason;

  @NonNull
  public final LinearLayout layoutEnterReason;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvMoneyIcon;

  @NonNull
  public final TextView tvReson;

  /**
   * Only bind calls this, after confirming that every argument was found, which keeps the NonNull
   * promise on each field.
   */
  private ActivityReceiveMoneySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull EditText etAmount, @NonNull EditText etReason,
      @NonNull ImageView ivDropdown, @NonNull LinearLayout layoutAddReason,
      @NonNull LinearLayout layoutEnterReason, @NonNull TextView tvAmount,
      @NonNull TextView tvConfirm, @NonNull TextView tvError, @NonNull TextView tvMoneyIcon,
      @NonNull TextView tvReson) {
    this.rootView = rootView;
    this.container = container;
    this.etAmount = etAmount;
    this.etReason = etReason;
    this.ivDropdown = ivDropdown;
    this.layoutAddReason = layoutAddReason;
    this.layoutEnterReason = layoutEnterReason;
    this.tvAmount = tvAmount;
    this.tvConfirm = tvConfirm;
    this.tvError = tvError;
    this.tvMoneyIcon = tvMoneyIcon;
    this.tvReson = tvReson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReceiveMoneySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiveMoneySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left out of the inflater call so the value returned is the layout root itself;
    // the parent, when given, is used only to size the root's layout params.
    View root = inflater.inflate(R.layout.activity_receive_money_setting, parent, false);
    // When true, parent must not be null, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReceiveMoneySettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path; because id is set
    // just before each lookup, the thrown message names the first view in this order that is
    // absent, e.g. etReason before tvError.
    missingId: {
      // This id comes from the R class of com.blankj.utilcode rather than the app's own R, so the
      // layout's container view must carry that id or this lookup returns null and bind throws.
      id = com.blankj.utilcode.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.etAmount;
      EditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.etReason;
      EditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.ivDropdown;
      ImageView ivDropdown = ViewBindings.findChildViewById(rootView, id);
      if (ivDropdown == null) {
        break missingId;
      }

      id = R.id.layoutAddReason;
      LinearLayout layoutAddReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddReason == null) {
        break missingId;
      }

      id = R.id.layoutEnterReason;
      LinearLayout layoutEnterReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutEnterReason == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvMoneyIcon;
      TextView tvMoneyIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyIcon == null) {
        break missingId;
      }

      id = R.id.tvReson;
      TextView tvReson = ViewBindings.findChildViewById(rootView, id);
      if (tvReson == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root passed in is a RelativeLayout.
      return new ActivityReceiveMoneySettingBinding((RelativeLayout) rootView, container, etAmount,
          etReason, ivDropdown, layoutAddReason, layoutEnterReason, tvAmount, tvConfirm, tvError,
          tvMoneyIcon, tvReson);
    }
    // getResourceName maps the failing id back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
