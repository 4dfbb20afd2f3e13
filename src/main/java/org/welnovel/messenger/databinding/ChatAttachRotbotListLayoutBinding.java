/*
 * Binds a RelativeLayout root containing a plain View named line and a GridViewPager named
 * robotList. The inflate methods inflate chat_attach_rotbot_list_layout and hand the root to bind.
 * bind finds both children, throwing a NullPointerException that names the first missing one, then
 * builds the binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.ChatAttachView.GridViewPager;

public final class ChatAttachRotbotListLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so callers get no subclass methods without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final GridViewPager robotList;

  private ChatAttachRotbotListLayoutBinding(@NonNull RelativeLayout rootView, @NonNull View line,
      @NonNull GridViewPager robotList) {
    this.rootView = rootView;
    this.line = line;
    this.robotList = robotList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachRotbotListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachRotbotListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the return value the inflated root; the optional addView below then
    // attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_attach_rotbot_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachRotbotListLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // line is checked before robotList, so if both are absent the error names line.
    missingId: {
      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.robotList;
      GridViewPager robotList = ViewBindings.findChildViewById(rootView, id);
      if (robotList == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new ChatAttachRotbotListLayoutBinding((RelativeLayout) rootView, line, robotList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
