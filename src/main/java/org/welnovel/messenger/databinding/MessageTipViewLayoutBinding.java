/*
 * Binds message_tip_view_layout, whose RelativeLayout root is also the tip background, so rootView
 * and tipViewBg always refer to the same object. inflate builds the view tree and passes it to
 * bind, which looks up no children; its only checks are the null test and the cast.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import org.welnovel.messenger.R;

public final class MessageTipViewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout tipViewBg;

  private MessageTipViewLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout tipViewBg) {
    this.rootView = rootView;
    this.tipViewBg = tipViewBg;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTipViewLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTipViewLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so that its layout params apply; attaching happens in the next
    // step, which needs a non-null parent.
    final View root = inflater.inflate(R.layout.message_tip_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTipViewLayoutBinding bind(@NonNull final View rootView) {
    final RelativeLayout root = (RelativeLayout) Objects.requireNonNull(rootView, "rootView");

    // The root layout itself is the tip background
    final RelativeLayout view0 = root;
    return new MessageTipViewLayoutBinding(root, view0);
  }
}
