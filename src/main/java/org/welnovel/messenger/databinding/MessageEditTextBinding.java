/*
 * Wraps the message_edit_text layout, whose root view is itself a ChatSendEditText, so getRoot
 * returns the edit text without looking up any child views. Both inflate overloads end in bind,
 * which rejects a null view and casts it, throwing ClassCastException if the root is another type.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.ChatActivityEnterView.ChatSendEditText;

public final class MessageEditTextBinding implements ViewBinding {
  @NonNull
  private final ChatSendEditText rootView;

  private MessageEditTextBinding(@NonNull final ChatSendEditText rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ChatSendEditText getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageEditTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageEditTextBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflation itself never attaches the view; addView does, so parent must not be null when
    // attachToParent is true.
    final View root = inflater.inflate(R.layout.message_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageEditTextBinding bind(@NonNull final View rootView) {
    return new MessageEditTextBinding(
        (ChatSendEditText) Objects.requireNonNull(rootView, "rootView"));
  }
}
