/*
 * Binds the cell_greet_nearby layout, whose root is a SwipeItemLayout, to eight typed child views.
 * inflate creates the tree and hands it to bind. bind looks up each child by id and throws before
 * constructing if any is absent, so every field of a returned instance is non-null.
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
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.nearby.view.AcceptButton;
import org.welnovel.ui.nearby.view.SwipeItemLayout;

public final class CellGreetNearbyBinding implements ViewBinding {
  /**
   * The root kept as a SwipeItemLayout so getRoot returns that type directly.
   */
  @NonNull
  private final SwipeItemLayout rootView;

  @NonNull
  public final AcceptButton acceptButton;

  @NonNull
  public final BackupImageView avatorView;

  @NonNull
  public final LinearLayout delete;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView greetingTv;

  @NonNull
  public final FrameLayout main;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView sexMark;

  /**
   * Only bind calls this, after all eight lookups have succeeded.
   */
  private CellGreetNearbyBinding(@NonNull SwipeItemLayout rootView,
      @NonNull AcceptButton acceptButton, @NonNull BackupImageView avatorView,
      @NonNull LinearLayout delete, @NonNull View dividerView, @NonNull TextView greetingTv,
      @NonNull FrameLayout main, @NonNull TextView nameView, @NonNull ImageView sexMark) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.avatorView = avatorView;
    this.delete = delete;
    this.dividerView = dividerView;
    this.greetingTv = greetingTv;
    this.main = main;
    this.nameView = nameView;
    this.sexMark = sexMark;
  }

  @Override
  @NonNull
  public SwipeItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellGreetNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root gets no LayoutParams from the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellGreetNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching builds LayoutParams suited to parent. Attachment,
    // if asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.cell_greet_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellGreetNearbyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the first missing
    // view. With delete absent, the checks stop after acceptButton and avatorView, and id equals
    // R.id.delete.
    missingId: {
      id = R.id.acceptButton;
      AcceptButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.avatorView;
      BackupImageView avatorView = ViewBindings.findChildViewById(rootView, id);
      if (avatorView == null) {
        break missingId;
      }

      id = R.id.delete;
      LinearLayout delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.greetingTv;
      TextView greetingTv = ViewBindings.findChildViewById(rootView, id);
      if (greetingTv == null) {
        break missingId;
      }

      id = R.id.main;
      FrameLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.sexMark;
      ImageView sexMark = ViewBindings.findChildViewById(rootView, id);
      if (sexMark == null) {
        break missingId;
      }

      // The cast requires the root to be a SwipeItemLayout; any other root type throws
      // ClassCastException here.
      return new CellGreetNearbyBinding((SwipeItemLayout) rootView, acceptButton, avatorView,
          delete, dividerView, greetingTv, main, nameView, sexMark);
    }
    // Converts the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
