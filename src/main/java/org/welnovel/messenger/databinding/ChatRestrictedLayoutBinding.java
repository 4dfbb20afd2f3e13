/*
 * Binds the FrameLayout root of chat_restricted_layout and its single TextView tv. inflate leads
 * to bind, which throws a NullPointerException naming tv if the child is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ChatRestrictedLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tv;

  private ChatRestrictedLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRestrictedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are built for the root and it is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRestrictedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent; attaching is done below and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_restricted_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRestrictedLayoutBinding bind(@NonNull View rootView) {
    // With one child there is no labeled block: the lookup and its error sit inline.
    TextView tv = ViewBindings.findChildViewById(rootView, R.id.tv);
    if (tv == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ChatRestrictedLayoutBinding((FrameLayout) rootView, tv);
  }
}
