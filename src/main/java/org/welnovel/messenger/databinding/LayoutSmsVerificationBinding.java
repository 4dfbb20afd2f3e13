/*
 * Gives typed access to the SMS verification layout: a LinearLayout root holding another
 * LinearLayout, codeView, and seven TextViews. Both inflate overloads converge on bind, which
 * resolves eight ids in sequence. It returns a binding with every field set, or throws naming the
 * first id it could not find. Field names match the resource ids exactly, so each R.id constant
 * below fills the field of the same name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutSmsVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView codeTextView;

  @NonNull
  public final LinearLayout codeView;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final TextView phoneNumTextView;

  @NonNull
  public final TextView quickSendView;

  @NonNull
  public final TextView sendView;

  @NonNull
  public final TextView timerTV;

  @NonNull
  public final TextView verifyingView;

  private LayoutSmsVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView codeTextView, @NonNull LinearLayout codeView,
      @NonNull TextView errorTextView, @NonNull TextView phoneNumTextView,
      @NonNull TextView quickSendView, @NonNull TextView sendView, @NonNull TextView timerTV,
      @NonNull TextView verifyingView) {
    this.rootView = rootView;
    this.codeTextView = codeTextView;
    this.codeView = codeView;
    this.errorTextView = errorTextView;
    this.phoneNumTextView = phoneNumTextView;
    this.quickSendView = quickSendView;
    this.sendView = sendView;
    this.timerTV = timerTV;
    this.verifyingView = verifyingView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmsVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmsVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the root is returned as is; when attachToParent is true,
    // the following addView makes it parent's last child.
    View root = inflater.inflate(R.layout.layout_sms_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmsVerificationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      id = R.id.codeTextView;
      TextView codeTextView = ViewBindings.findChildViewById(rootView, id);
      if (codeTextView == null) {
        break missingId;
      }

      // codeView is the one child typed as LinearLayout; if the view under this id is some other
      // class, the assignment throws ClassCastException instead of reaching the null check.
      id = R.id.codeView;
      LinearLayout codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.errorTextView;
      TextView errorTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.phoneNumTextView;
      TextView phoneNumTextView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumTextView == null) {
        break missingId;
      }

      id = R.id.quickSendView;
      TextView quickSendView = ViewBindings.findChildViewById(rootView, id);
      if (quickSendView == null) {
        break missingId;
      }

      id = R.id.sendView;
      TextView sendView = ViewBindings.findChildViewById(rootView, id);
      if (sendView == null) {
        break missingId;
      }

      id = R.id.timerTV;
      TextView timerTV = ViewBindings.findChildViewById(rootView, id);
      if (timerTV == null) {
        break missingId;
      }

      // verifyingView is checked last, so it is reported only when the seven earlier ids were all
      // found.
      id = R.id.verifyingView;
      TextView verifyingView = ViewBindings.findChildViewById(rootView, id);
      if (verifyingView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown even
      // though all eight children were found.
      return new LayoutSmsVerificationBinding((LinearLayout) rootView, codeTextView, codeView,
          errorTextView, phoneNumTextView, quickSendView, sendView, timerTV, verifyingView);
    }
    // getResourceName maps the numeric id back to its name, for example package:id/timerTV when
    // the timerTV lookup failed, which gives a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
