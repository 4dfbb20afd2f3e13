/*
 * Binds the layout_email_verification view tree to typed fields: an EditText, a FrameLayout, a
 * LinearLayout and seven TextViews under a LinearLayout root. Whether the tree is built by inflate
 * or passed in directly, it goes through bind. bind finds each of the ten children in a fixed
 * order and throws a NullPointerException naming the first missing ID. After construction the
 * binding only hands out its final references; it sets no text or listeners itself.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutEmailVerificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as edit_email_code. bind checks only that it exists, not where it sits in the tree,
   * for example not whether it lies inside frame_email_code.
   */
  @NonNull
  public final EditText editEmailCode;

  @NonNull
  public final FrameLayout frameEmailCode;

  @NonNull
  public final LinearLayout llEmails;

  @NonNull
  public final TextView tvCodeTip;

  @NonNull
  public final TextView tvEmailNext;

  @NonNull
  public final TextView tvEmailNotReceived;

  @NonNull
  public final TextView tvEmailText;

  @NonNull
  public final TextView tvEmailTip;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind calls this, once all ten views have been found.
   */
  private LayoutEmailVerificationBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editEmailCode, @NonNull FrameLayout frameEmailCode,
      @NonNull LinearLayout llEmails, @NonNull TextView tvCodeTip, @NonNull TextView tvEmailNext,
      @NonNull TextView tvEmailNotReceived, @NonNull TextView tvEmailText,
      @NonNull TextView tvEmailTip, @NonNull TextView tvSendCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.editEmailCode = editEmailCode;
    this.frameEmailCode = frameEmailCode;
    this.llEmails = llEmails;
    this.tvCodeTip = tvCodeTip;
    this.tvEmailNext = tvEmailNext;
    this.tvEmailNotReceived = tvEmailNotReceived;
    this.tvEmailText = tvEmailText;
    this.tvEmailTip = tvEmailTip;
    this.tvSendCode = tvSendCode;
    this.tvTitle = tvTitle;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEmailVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the new root; attaching is
    // done by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_email_verification, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEmailVerificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // If edit_email_code is missing, control breaks out here and no later ID is tried. One
      // failed bind therefore reports only one missing view, even if several are absent.
      id = R.id.edit_email_code;
      EditText editEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (editEmailCode == null) {
        break missingId;
      }

      id = R.id.frame_email_code;
      FrameLayout frameEmailCode = ViewBindings.findChildViewById(rootView, id);
      if (frameEmailCode == null) {
        break missingId;
      }

      id = R.id.ll_emails;
      LinearLayout llEmails = ViewBindings.findChildViewById(rootView, id);
      if (llEmails == null) {
        break missingId;
      }

      id = R.id.tv_code_tip;
      TextView tvCodeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTip == null) {
        break missingId;
      }

      id = R.id.tv_email_next;
      TextView tvEmailNext = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNext == null) {
        break missingId;
      }

      id = R.id.tv_email_not_received;
      TextView tvEmailNotReceived = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailNotReceived == null) {
        break missingId;
      }

      id = R.id.tv_email_text;
      TextView tvEmailText = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailText == null) {
        break missingId;
      }

      id = R.id.tv_email_tip;
      TextView tvEmailTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTip == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only after every lookup succeeds is the root cast to LinearLayout; another root type
      // throws ClassCastException here.
      return new LayoutEmailVerificationBinding((LinearLayout) rootView, editEmailCode,
          frameEmailCode, llEmails, tvCodeTip, tvEmailNext, tvEmailNotReceived, tvEmailText,
          tvEmailTip, tvSendCode, tvTitle);
    }
    // Reached only via break; getResourceName gives the full name of the ID held in id, for
    // example one ending in id/tv_send_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
