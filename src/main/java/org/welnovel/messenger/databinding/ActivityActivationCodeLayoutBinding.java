/*
 * Binds the three views of activity_activation_code_layout to typed fields. inflate inflates the
 * layout without attaching it, adds it to the parent when asked, and passes the root to bind. bind
 * resolves inviteCodeView, leaveMsgTv and line in that order and throws a NullPointerException
 * naming the first one it cannot find. The layout root must be a RelativeLayout.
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

public final class ActivityActivationCodeLayoutBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText inviteCodeView;

  @NonNull
  public final TextView leaveMsgTv;

  @NonNull
  public final View line;

  /**
   * Private, so every instance comes from bind with all three views present.
   */
  private ActivityActivationCodeLayoutBinding(@NonNull RelativeLayout rootView,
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

  @NonNull
  public static ActivityActivationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root has no container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityActivationCodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout root that bind needs;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_activation_code_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityActivationCodeLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The first missing id in this order is the one named in the error.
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

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new ActivityActivationCodeLayoutBinding((RelativeLayout) rootView, inviteCodeView,
          leaveMsgTv, line);
    }
    // Converts the failing int id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
