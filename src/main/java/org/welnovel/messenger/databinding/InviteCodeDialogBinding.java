/*
 * Exposes the invite-code dialog's views as typed final fields: two title texts, an editable code
 * field, a message text and a LinearLayout container under a RelativeLayout root. Both inflate
 * overloads produce the root and end in bind. bind resolves all five children by id before
 * constructing the binding, so a binding either has every field set or is never created.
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

public final class InviteCodeDialogBinding implements ViewBinding {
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

  private InviteCodeDialogBinding(@NonNull RelativeLayout rootView,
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
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater ignores the root's layout_width and layout_height, so
    // whoever adds the view must supply params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached; a given parent only provides layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.dialog_invite_code, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteCodeDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Five lookups run in field order. For a layout lacking both inviteContainer and leaveMsgTv,
      // the exception cites inviteContainer.
      id = R.id.dialogTitleView;
      TextView dialogTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleView == null) {
        break missingId;
      }

      id = R.id.inviteCodeView;
      // findChildViewById is generic, so a view of another type under this id returns non-null and
      // fails with ClassCastException on this assignment.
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

      // The root cast throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new InviteCodeDialogBinding((RelativeLayout) rootView, dialogTitleView, inviteCodeView,
          inviteContainer, inviteTitleView, leaveMsgTv);
    }
    // Only break reaches here, so id always names a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
