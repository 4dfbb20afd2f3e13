/*
 * Wraps the activity_pay_email layout and exposes its three text views. inflate builds the view
 * tree and passes it to bind. bind finds change_email, email_hint and emailPrompt beneath the
 * root; if any is absent, it throws a NullPointerException that names the first missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class PayEmailBinding implements ViewBinding {
   @androidx.annotation.NonNull
   private final LinearLayout rootLayout;
   @androidx.annotation.NonNull
   public final TextView changeEmail;
   @androidx.annotation.NonNull
   public final TextView emailHint;
   @androidx.annotation.NonNull
   public final TextView emailPrompt;

   private PayEmailBinding(@androidx.annotation.NonNull LinearLayout rootView, @androidx.annotation.NonNull TextView changeEmail, @androidx.annotation.NonNull TextView emailHint, @androidx.annotation.NonNull TextView emailPrompt) {
      this.rootLayout = rootView;
      this.changeEmail = changeEmail;
      this.emailHint = emailHint;
      this.emailPrompt = emailPrompt;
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
   public static PayEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
      // No parent is given, so the root gets no layout parameters from a container and is not
      // attached anywhere.
      return inflate(inflater, null, false);
   }


   @androidx.annotation.NonNull
   public static PayEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
      // Inflates with attach set to false even when attaching, so the parent only supplies layout
      // parameters and adding is done by hand. parent must be non-null when attachToParent is
      // true.
      View root = inflater.inflate(R.layout.activity_pay_email, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @androidx.annotation.NonNull
   public static PayEmailBinding bind(@androidx.annotation.NonNull View rootView) {
      // id always holds the id currently being looked up, and lookups stop at the first null, so
      // the error names exactly the view that was missing.
      int id = R.id.change_email;
      TextView changeEmail = (TextView) ViewBindings.findChildViewById(rootView, R.id.change_email);
      if(changeEmail != null) {
         id = R.id.email_hint;
         TextView emailHint = (TextView) ViewBindings.findChildViewById(rootView, R.id.email_hint);
         if(emailHint != null) {
            id = R.id.emailPrompt;
            TextView emailPrompt = (TextView) ViewBindings.findChildViewById(rootView, R.id.emailPrompt);
            if(emailPrompt != null) {
               // The root is cast to LinearLayout, so bind fails with a ClassCastException when
               // given any other kind of root view.
               return new PayEmailBinding((LinearLayout) rootView, changeEmail, emailHint, emailPrompt);
            }
         }
      }

      // getResourceName turns the missing numeric id into its full resource name for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
