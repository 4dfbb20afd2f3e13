/*
 * Gives typed access to the set-password layout: a LinearLayout root holding two
 * EditTextBoldCursor inputs, two FrameLayouts and five TextViews. inflate produces the view tree
 * and hands it to bind, which resolves all nine ids in a fixed order. It returns a binding only
 * when every view is present and otherwise throws with the resource name of the first absent one.
 * The binding only holds references; it reads and checks no input text itself.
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

public final class LayoutSetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditTextBoldCursor etConfirm;

  @NonNull
  public final EditTextBoldCursor etOldPwd;

  @NonNull
  public final FrameLayout frameConfirm;

  @NonNull
  public final FrameLayout frameOlfPwd;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvPwdTip;

  @NonNull
  public final TextView tvTipText;

  @NonNull
  public final TextView tvTitle;

  private LayoutSetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull EditTextBoldCursor etConfirm, @NonNull EditTextBoldCursor etOldPwd,
      @NonNull FrameLayout frameConfirm, @NonNull FrameLayout frameOlfPwd, @NonNull TextView tvNext,
      @NonNull TextView tvPrompt, @NonNull TextView tvPwdTip, @NonNull TextView tvTipText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etConfirm = etConfirm;
    this.etOldPwd = etOldPwd;
    this.frameConfirm = frameConfirm;
    this.frameOlfPwd = frameOlfPwd;
    this.tvNext = tvNext;
    this.tvPrompt = tvPrompt;
    this.tvPwdTip = tvPwdTip;
    this.tvTipText = tvTipText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params, and is added to parent
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // The order follows the id names, which mix styles: etConfirm and etOldPwd come first, then
      // frame_confirm, frame_olfPwd, tv_next, tvPrompt and the remaining tv_ ids. A missing
      // etConfirm is therefore reported ahead of any other.
      id = R.id.etConfirm;
      EditTextBoldCursor etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.etOldPwd;
      EditTextBoldCursor etOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (etOldPwd == null) {
        break missingId;
      }

      id = R.id.frame_confirm;
      FrameLayout frameConfirm = ViewBindings.findChildViewById(rootView, id);
      if (frameConfirm == null) {
        break missingId;
      }

      // The id frame_olfPwd is stored in the field frameOlfPwd: underscores are dropped and the
      // following letter capitalised, the same mapping that turns tv_pwd_tip into tvPwdTip.
      id = R.id.frame_olfPwd;
      FrameLayout frameOlfPwd = ViewBindings.findChildViewById(rootView, id);
      if (frameOlfPwd == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_pwd_tip;
      TextView tvPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTip == null) {
        break missingId;
      }

      id = R.id.tv_tip_text;
      TextView tvTipText = ViewBindings.findChildViewById(rootView, id);
      if (tvTipText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root must also be a LinearLayout, or
      // this cast throws ClassCastException.
      return new LayoutSetPasswordBinding((LinearLayout) rootView, etConfirm, etOldPwd,
          frameConfirm, frameOlfPwd, tvNext, tvPrompt, tvPwdTip, tvTipText, tvTitle);
    }
    // For instance, with only tv_tip_text absent, the seven checks before it pass, id is
    // R.id.tv_tip_text, and the message ends in a name of the form package:id/tv_tip_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
