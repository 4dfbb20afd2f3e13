/*
 * Gives typed access to the LinearLayout root of chat_avatar_personalized_status_layout and to its
 * StatusView and name TextView. Both inflate methods finish in bind, and bind can also take an
 * already inflated root. A missing child stops binding with a NullPointerException naming that id.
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
import org.welnovel.ui.myviews.StatusView;

public final class ChatAvatarPersonalizedStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvName;

  private ChatAvatarPersonalizedStatusLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull StatusView statusView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.statusView = statusView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAvatarPersonalizedStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes yield no LayoutParams until the
    // view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAvatarPersonalizedStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the returned view is the root; addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.chat_avatar_personalized_status_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAvatarPersonalizedStatusLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // statusView is looked up before tvName; if both ids are absent, the message names statusView.
    missingId: {
      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached after both lookups succeed; the cast needs a LinearLayout root.
      return new ChatAvatarPersonalizedStatusLayoutBinding((LinearLayout) rootView, statusView,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
