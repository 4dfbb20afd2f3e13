/*
 * Wraps the activity_twostep_checkphone layout, with a LinearLayout root and ten views found
 * beneath it. inflate builds the view tree and passes it to bind. bind looks the views up in a
 * fixed order and builds the binding only when all ten exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class TwoStepCheckPhoneBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootLayout;
   @androidx.annotation.NonNull
   public final RelativeLayout checkPhoneCodeContainer;
   /**
    * Holds the view with id et_vcode. Several field names differ from their ids, for example
    * phoneNum is tv_phonenum and verifyWay is tvVerifyWay, so use the constructor when matching
    * fields to the layout.
    */
   @androidx.annotation.NonNull
   public final EditText vcodeInput;
   @androidx.annotation.NonNull
   public final LinearLayout phoneNumberContainer;
   @androidx.annotation.NonNull
   public final TextView phonecodeHint;
   @androidx.annotation.NonNull
   public final TextView phoneNum;
   @androidx.annotation.NonNull
   public final TextView resendCode;
   @androidx.annotation.NonNull
   public final TextView vcode;
   @androidx.annotation.NonNull
   public final TextView vcodeSender;
   @androidx.annotation.NonNull
   public final TextView vcodeTime;
   @androidx.annotation.NonNull
   public final TextView verifyWay;

   /**
    * The parameter order must match the argument order of the single call in bind, because several
    * parameters share the TextView type and a swap would still compile.
    */
   private TwoStepCheckPhoneBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull RelativeLayout checkPhoneCodeContainer, @androidx.annotation.NonNull EditText etVcode, @androidx.annotation.NonNull LinearLayout phoneNumberContainer, @androidx.annotation.NonNull TextView tvPhonecodeHint, @androidx.annotation.NonNull TextView tvPhonenum, @androidx.annotation.NonNull TextView tvResendcode, @androidx.annotation.NonNull TextView tvVcode, @androidx.annotation.NonNull TextView tvVcodeSender, @androidx.annotation.NonNull TextView tvVcodeTime, @androidx.annotation.NonNull TextView tvVerifyWay) {
      this.rootLayout = rootView;
      this.checkPhoneCodeContainer = checkPhoneCodeContainer;
      this.vcodeInput = etVcode;
      this.phoneNumberContainer = phoneNumberContainer;
      this.phonecodeHint = tvPhonecodeHint;
      this.phoneNum = tvPhonenum;
      this.resendCode = tvResendcode;
      this.vcode = tvVcode;
      this.vcodeSender = tvVcodeSender;
      this.vcodeTime = tvVcodeTime;
      this.verifyWay = tvVerifyWay;
   }

   @androidx.annotation.NonNull
   public LinearLayout getRootLayout() {
      return this.rootLayout;
   }

   @androidx.annotation.NonNull
   @Override
   public View getRoot() {
      return this.rootLayout;
   }

   @androidx.annotation.NonNull
   public static TwoStepCheckPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      // No parent is given, so the root gets no layout parameters from a container and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }


   @androidx.annotation.NonNull
   public static TwoStepCheckPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false so the parent only supplies layout parameters, then adds
      // the view by hand. parent must be non-null when attachToParent is true.
      View root = inflater.inflate(R.layout.activity_twostep_checkphone, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @androidx.annotation.NonNull
   public static TwoStepCheckPhoneBinding bind(@androidx.annotation.NonNull View rootView) {
      // Each step sets id before its lookup and only continues on success. When a view is missing,
      // id still holds that view's id; for example, if tv_resendcode is absent, the message names
      // it and the remaining four lookups never run.
      int id = R.id.checkPhoneCodeContainer;
		RelativeLayout checkPhoneCodeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.checkPhoneCodeContainer);
      if(checkPhoneCodeContainer != null) {
         id = R.id.et_vcode;
         EditText etVcode = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_vcode);
         if(etVcode != null) {
            id = R.id.phoneNumberContainer;
            LinearLayout phoneNumberContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.phoneNumberContainer);
            if(phoneNumberContainer != null) {
               id = R.id.tv_phonecode_hint;
               TextView tvPhonecodeHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_phonecode_hint);
               if(tvPhonecodeHint != null) {
                  id = R.id.tv_phonenum;
                  TextView tvPhonenum = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_phonenum);
                  if(tvPhonenum != null) {
                     id = R.id.tv_resendcode;
                     TextView tvResendcode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_resendcode);
                     if(tvResendcode != null) {
                        id = R.id.tv_vcode;
                        TextView tvVcode = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vcode);
                        if(tvVcode != null) {
                           id = R.id.tv_vcode_sender;
                           TextView tvVcodeSender = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vcode_sender);
                           if(tvVcodeSender != null) {
                              id = R.id.tv_vcode_time;
                              TextView tvVcodeTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_vcode_time);
                              if(tvVcodeTime != null) {
                                 id = R.id.tvVerifyWay;
                                 TextView tvVerifyWay = (TextView) ViewBindings.findChildViewById(rootView, R.id.tvVerifyWay);
                                 if(tvVerifyWay != null) {
                                    // The root is cast to LinearLayout, so a root of another type
                                    // fails here with a ClassCastException.
                                    return new TwoStepCheckPhoneBinding((LinearLayout) rootView, checkPhoneCodeContainer, etVcode, phoneNumberContainer, tvPhonecodeHint, tvPhonenum, tvResendcode, tvVcode, tvVcodeSender, tvVcodeTime, tvVerifyWay);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the missing numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
