/*
 * Binds the invite-code dialog layout: a RelativeLayout root with a dialog title, an invite title,
 * an EditText for the code, a LinearLayout container and a message text. The one-argument inflate
 * delegates to the three-argument form, which ends in bind. bind looks up the five children by id
 * in a fixed order and stops at the first missing one with a NullPointerException that names it.
 * The binding only stores these references.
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

public final class DialogInviteCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialogTitleView;

  @NonNull
  public final EditText inviteCodeView;

  @NonNull
  public final LinearLayout inviteContainer;

  @NonNull
  public final TextView inviteTitleView;

  @NonNull
  public final TextView leaveMsgTv;

  private DialogInviteCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView dialogTitleView, @NonNull EditText inviteCodeView,
      @NonNull LinearLayout inviteContainer, @NonNull TextView inviteTitleView,
      @NonNull TextView leaveMsgTv) {
    this.rootView = rootView;
    this.dialogTitleView = dialogTitleView;
    this.inviteCodeView = inviteCodeView;
    this.inviteContainer = inviteContainer;
    this.inviteTitleView = inviteTitleView;
    this.leaveMsgTv = leaveMsgTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches, so the root is added to parent at most once, by the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteCodeBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this block, leaving id at the missing view's id.
    missingId: {
      id = R.id.dialogTitleView;
      TextView dialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleView == null) {
        break missingId;
      }

      id = R.id.inviteCodeView;
      EditText inviteCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeView == null) {
        break missingId;
      }

      id = R.id.inviteContainer;
      LinearLayout inviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteContainer == null) {
        break missingId;
      }

      id = R.id.inviteTitleView;
      TextView inviteTitleView = ViewBindings.findChildViewById(rootView, id);
      if (inviteTitleView == null) {
        break missingId;
      }

      id = R.id.leaveMsgTv;
      TextView leaveMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires a RelativeLayout root.
      return new DialogInviteCodeBinding((RelativeLayout) rootView, dialogTitleView, inviteCodeView,
          inviteContainer, inviteTitleView, leaveMsgTv);
    }
    // Example: if inviteContainer is absent, the first two lookups succeed, id equals
    // R.id.inviteContainer at the break, and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
