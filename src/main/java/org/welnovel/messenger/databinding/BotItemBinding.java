/*
 * Binds the bot_item layout: a LinearLayout root whose eight children include a header image, the
 * name, username, category and description texts, a message icon, a content container and a
 * divider. Either inflate overload inflates the layout and hands the root to bind. bind resolves
 * each child in turn and builds the binding only once all eight are found; otherwise it throws
 * with the resource name of the missing view. Views are resolved once, so callers read the public
 * fields directly instead of searching the tree again.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class BotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView botCategory;

  @NonNull
  public final ConstraintLayout botContent;

  @NonNull
  public final TextView botDescription;

  /**
   * The ID must point to a BackupImageView in the layout; a view of another class passes the
   * lookup but fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final BackupImageView botHeader;

  @NonNull
  public final ImageView botMessage;

  @NonNull
  public final TextView botName;

  @NonNull
  public final TextView botUsername;

  @NonNull
  public final View divider;

  private BotItemBinding(@NonNull LinearLayout rootView, @NonNull TextView botCategory,
      @NonNull ConstraintLayout botContent, @NonNull TextView botDescription,
      @NonNull BackupImageView botHeader, @NonNull ImageView botMessage, @NonNull TextView botName,
      @NonNull TextView botUsername, @NonNull View divider) {
    this.rootView = rootView;
    this.botCategory = botCategory;
    this.botContent = botContent;
    this.botDescription = botDescription;
    this.botHeader = botHeader;
    this.botMessage = botMessage;
    this.botName = botName;
    this.botUsername = botUsername;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BotItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent ends in a NullPointerException at addView, because
    // the parent is used here only for layout params.
    View root = inflater.inflate(R.layout.bot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BotItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are absent the exception names whichever
      // comes first in this sequence.
      id = R.id.bot_category;
      TextView botCategory = ViewBindings.findChildViewById(rootView, id);
      if (botCategory == null) {
        break missingId;
      }

      id = R.id.bot_content;
      ConstraintLayout botContent = ViewBindings.findChildViewById(rootView, id);
      if (botContent == null) {
        break missingId;
      }

      id = R.id.bot_description;
      TextView botDescription = ViewBindings.findChildViewById(rootView, id);
      if (botDescription == null) {
        break missingId;
      }

      id = R.id.bot_header;
      BackupImageView botHeader = ViewBindings.findChildViewById(rootView, id);
      if (botHeader == null) {
        break missingId;
      }

      id = R.id.bot_message;
      ImageView botMessage = ViewBindings.findChildViewById(rootView, id);
      if (botMessage == null) {
        break missingId;
      }

      id = R.id.bot_name;
      TextView botName = ViewBindings.findChildViewById(rootView, id);
      if (botName == null) {
        break missingId;
      }

      id = R.id.bot_username;
      TextView botUsername = ViewBindings.findChildViewById(rootView, id);
      if (botUsername == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The unchecked root cast means the view passed to bind must be the LinearLayout root of
      // bot_item.
      return new BotItemBinding((LinearLayout) rootView, botCategory, botContent, botDescription,
          botHeader, botMessage, botName, botUsername, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
