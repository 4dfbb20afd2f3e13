/*
 * Gives typed access to the robot-list attach layout. Either inflate overload inflates the layout
 * and passes the resulting root to bind. bind looks up the divider and the GridViewPager by ID and
 * returns a binding holding them, with the root cast to RelativeLayout.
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

public final class ChatAttachRobotListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final GridViewPager robotListPager;

  private ChatAttachRobotListBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull GridViewPager robotListPager) {
    this.root = rootView;
    this.divider = divider;
    this.robotListPager = robotListPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChatAttachRobotListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachRobotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view directly, and the view is added to parent afterwards, so
    // attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.chat_attach_rotbot_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachRobotListBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so breaking out leaves id naming the first
    // missing view, whose resource name goes into the exception.
    missingId: {
      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.robotList;
      GridViewPager robotListPager = ViewBindings.findChildViewById(rootView, id);
      if (robotListPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ChatAttachRobotListBinding((RelativeLayout) rootView, divider, robotListPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
