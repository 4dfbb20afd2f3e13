/*
 * Binds the hwpush_layout7 notification layout to typed references for its icon, title, message,
 * line containers and button row. inflate builds the tree and hands the root to bind. bind looks
 * each child up in a fixed order and throws naming the first id not found. The root must be a
 * FrameLayout, and it is stored twice: as the root and as contentLayout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class NotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout firstLine;

  @NonNull
  public final LinearLayout thirdLine;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * Same object as the root; bind makes no child lookup for it.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView titleText;

  private NotificationLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull LinearLayout line1, @NonNull LinearLayout line3,
      @NonNull LinearLayout linearButtons, @NonNull FrameLayout statusBarLatestEventContent,
      @NonNull TextView text, @NonNull TextView title) {
    this.root = rootView;
    this.icon = icon;
    this.firstLine = line1;
    this.thirdLine = line3;
    this.buttonsLayout = linearButtons;
    this.contentLayout = statusBarLatestEventContent;
    this.messageText = text;
    this.titleText = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand below, so a given parent contributes only
    // layout params.
    View root = inflater.inflate(R.layout.hwpush_layout7, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    // The order only affects the error: if both line1 and title are absent, the exception names
    // line1, because the block is left at the first null.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.line1;
      LinearLayout firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.line3;
      LinearLayout thirdLine = ViewBindings.findChildViewById(rootView, id);
      if (thirdLine == null) {
        break missingId;
      }

      id = R.id.linear_buttons;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // No id lookup here: the content frame is the root view itself, so this step cannot fail and
      // leaves id unchanged.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new NotificationLayoutBinding((FrameLayout) rootView, icon, firstLine, thirdLine,
          buttonsLayout, contentLayout, messageText, titleText);
    }
    // Converts the numeric id to its resource name, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
