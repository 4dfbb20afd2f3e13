/*
 * Holds typed references to the ten child views of the activity_twostep_checkphone layout, so a
 * screen can reach them without looking each one up. A caller either uses inflate, which builds
 * the layout and passes the new tree to bind, or calls bind on a tree it already has. bind looks
 * up the views by id in a fixed order and returns a binding only when all of them are present;
 * otherwise it throws, naming the first id it could not find. Every field is final, so a binding
 * never changes after construction, and getRoot returns the LinearLayout the views sit under.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityTwostepCheckphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout checkPhoneCodeContainer;

  @NonNull
  public final EditText etVcode;

  @NonNull
  public final LinearLayout phoneNumberContainer;

  @NonNull
  public final TextView phoneNumberTitleView;

  @NonNull
  public final TextView tvPhonecodeHint;

  @NonNull
  public final TextView tvPhonenum;

  @NonNull
  public final TextView tvResendcode;

  @NonNull
  public final TextView tvVcode;

  @NonNull
  public final TextView tvVcodeSender;

  @NonNull
  public final TextView tvVcodeTime;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that no
   * argument is null.
   */
  private ActivityTwostepCheckphoneBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout checkPhoneCodeContainer, @NonNull EditText etVcode,
      @NonNull LinearLayout phoneNumberContainer, @NonNull TextView phoneNumberTitleView,
      @NonNull TextView tvPhonecodeHint, @NonNull TextView tvPhonenum,
      @NonNull TextView tvResendcode, @NonNull TextView tvVcode, @NonNull TextView tvVcodeSender,
      @NonNull TextView tvVcodeTime) {
    this.rootView = rootView;
    this.checkPhoneCodeContainer = checkPhoneCodeContainer;
    this.etVcode = etVcode;
    this.phoneNumberContainer = phoneNumberContainer;
    this.phoneNumberTitleView = phoneNumberTitleView;
    this.tvPhonecodeHint = tvPhonecodeHint;
    this.tvPhonenum = tvPhonenum;
    this.tvResendcode = tvResendcode;
    this.tvVcode = tvVcode;
    this.tvVcodeSender = tvVcodeSender;
    this.tvVcodeTime = tvVcodeTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwostepCheckphoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwostepCheckphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets parent supply layout parameters
    // without adding the view; with true the inflater would return parent instead of the new root,
    // and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.activity_twostep_checkphone, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwostepCheckphoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The labeled block gives every failed lookup one jump target; the block can only be left by a
    // break, since the success path returns from inside it.
    missingId: {
      id = R.id.checkPhoneCodeContainer;
      RelativeLayout checkPhoneCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (checkPhoneCodeContainer == null) {
        break missingId;
      }

      id = R.id.et_vcode;
      EditText etVcode = ViewBindings.findChildViewById(rootView, id);
      if (etVcode == null) {
        break missingId;
      }

      id = R.id.phoneNumberContainer;
      LinearLayout phoneNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberContainer == null) {
        break missingId;
      }

      id = R.id.phoneNumberTitleView;
      TextView phoneNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberTitleView == null) {
        break missingId;
      }

      id = R.id.tv_phonecode_hint;
      TextView tvPhonecodeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonecodeHint == null) {
        break missingId;
      }

      id = R.id.tv_phonenum;
      TextView tvPhonenum = ViewBindings.findChildViewById(rootView, id);
      if (tvPhonenum == null) {
        break missingId;
      }

      id = R.id.tv_resendcode;
      TextView tvResendcode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendcode == null) {
        break missingId;
      }

      id = R.id.tv_vcode;
      TextView tvVcode = ViewBindings.findChildViewById(rootView, id);
      if (tvVcode == null) {
        break missingId;
      }

      id = R.id.tv_vcode_sender;
      TextView tvVcodeSender = ViewBindings.findChildViewById(rootView, id);
      if (tvVcodeSender == null) {
        break missingId;
      }

      id = R.id.tv_vcode_time;
      TextView tvVcodeTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVcodeTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new ActivityTwostepCheckphoneBinding((LinearLayout) rootView, checkPhoneCodeContainer,
          etVcode, phoneNumberContainer, phoneNumberTitleView, tvPhonecodeHint, tvPhonenum,
          tvResendcode, tvVcode, tvVcodeSender, tvVcodeTime);
    }
    // id still holds the lookup that failed. For example, if et_vcode is absent,
    // checkPhoneCodeContainer passes, the et_vcode check breaks, and the message names et_vcode
    // rather than any later view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an exception, never as a partial binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
