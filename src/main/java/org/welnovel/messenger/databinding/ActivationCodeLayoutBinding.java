/*
 * Inflates the activation-code layout, or attaches it to a parent, and exposes its root
 * RelativeLayout and three child views as typed fields. Both inflate overloads end in bind, which
 * looks up each child by ID and fails fast if one is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivationCodeLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inviteCodeView;

  @NonNull
  public final TextView leaveMsgTv;

  @NonNull
  public final View line;

  private ActivationCodeLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText inviteCodeView, @NonNull TextView leaveMsgTv, @NonNull View line) {
    this.rootView = rootView;
    this.inviteCodeView = inviteCodeView;
    this.leaveMsgTv = leaveMsgTv;
    this.line = line;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and the caller must add it to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view lets a non-null parent supply
    // layout parameters. The call still returns the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_activation_code_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationCodeLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first missing view in
    // the exception message.
    int id;
    missingId: {
      id = R.id.inviteCodeView;
      EditText inviteCodeView = ViewBindings.findChildViewById(rootView, id);
      if (inviteCodeView == null) {
        break missingId;
      }

      id = R.id.leaveMsgTv;
      TextView leaveMsgTv = ViewBindings.findChildViewById(rootView, id);
      if (leaveMsgTv == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ActivationCodeLayoutBinding((RelativeLayout) rootView, inviteCodeView, leaveMsgTv,
          line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
