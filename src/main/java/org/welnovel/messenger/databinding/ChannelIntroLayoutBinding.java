/*
 * Wraps the inflated channel_intro_layout tree: a LinearLayout root holding an image, a title,
 * five numbered text views, a create text and a nested LinearLayout. Each view is a typed public
 * field. Callers either use one of the two inflate methods, which always end in bind, or pass an
 * already inflated root straight to bind. bind resolves every child once and throws if any is
 * absent. The constructor is private and only bind calls it, after its null checks, so a returned
 * binding never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * Keeps no state beyond the view references of one inflated tree, fixed at construction.
 */
public final class ChannelIntroLayoutBinding implements ViewBinding {
  /**
   * This is the same object as channelIntroLayout; getRoot hands it out as the view to add to a
   * hierarchy or set as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIntroImage;

  /**
   * Not found by id: bind casts the root itself into this field, so it and getRoot refer to one
   * view.
   */
  @NonNull
  public final LinearLayout channelIntroLayout;

  @NonNull
  public final TextView tvChannelIntro1;

  @NonNull
  public final TextView tvChannelIntro2;

  @NonNull
  public final TextView tvChannelIntro3;

  @NonNull
  public final TextView tvChannelIntro4;

  @NonNull
  public final TextView tvChannelIntro5;

  @NonNull
  public final TextView tvChannelIntroCreate;

  /**
   * A LinearLayout child found by id, distinct from the root-backed channelIntroLayout.
   */
  @NonNull
  public final LinearLayout tvChannelIntroLayout;

  @NonNull
  public final TextView tvChannelIntroTitle;

  private ChannelIntroLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIntroImage, @NonNull LinearLayout channelIntroLayout,
      @NonNull TextView tvChannelIntro1, @NonNull TextView tvChannelIntro2,
      @NonNull TextView tvChannelIntro3, @NonNull TextView tvChannelIntro4,
      @NonNull TextView tvChannelIntro5, @NonNull TextView tvChannelIntroCreate,
      @NonNull LinearLayout tvChannelIntroLayout, @NonNull TextView tvChannelIntroTitle) {
    this.rootView = rootView;
    this.channelIntroImage = channelIntroImage;
    this.channelIntroLayout = channelIntroLayout;
    this.tvChannelIntro1 = tvChannelIntro1;
    this.tvChannelIntro2 = tvChannelIntro2;
    this.tvChannelIntro3 = tvChannelIntro3;
    this.tvChannelIntro4 = tvChannelIntro4;
    this.tvChannelIntro5 = tvChannelIntro5;
    this.tvChannelIntroCreate = tvChannelIntroCreate;
    this.tvChannelIntroLayout = tvChannelIntroLayout;
    this.tvChannelIntroTitle = tvChannelIntroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelIntroLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root tag are not turned into LayoutParams, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelIntroLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attach true it would return the
    // parent instead of the inflated root, and bind needs the root. A non-null parent still
    // supplies LayoutParams for the root.
    View root = inflater.inflate(R.layout.channel_intro_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelIntroLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // The labeled block lets each failed lookup break out while id still holds the missing id.
    // Checks run in field order and only the first gap is reported. For example, if
    // tv_channel_intro1 and tv_channel_intro4 are both absent, the message names
    // tv_channel_intro1.
    missingId: {
      id = R.id.channel_intro_image;
      ImageView channelIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (channelIntroImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException; it stores the root
      // itself, not a child.
      LinearLayout channelIntroLayout = (LinearLayout) rootView;

      id = R.id.tv_channel_intro1;
      TextView tvChannelIntro1 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntro1 == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro2;
      TextView tvChannelIntro2 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntro2 == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro3;
      TextView tvChannelIntro3 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntro3 == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro4;
      TextView tvChannelIntro4 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntro4 == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro5;
      TextView tvChannelIntro5 = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntro5 == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro_create;
      TextView tvChannelIntroCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntroCreate == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro_layout;
      LinearLayout tvChannelIntroLayout = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntroLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel_intro_title;
      TextView tvChannelIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelIntroTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups found their view.
      return new ChannelIntroLayoutBinding((LinearLayout) rootView, channelIntroImage,
          channelIntroLayout, tvChannelIntro1, tvChannelIntro2, tvChannelIntro3, tvChannelIntro4,
          tvChannelIntro5, tvChannelIntroCreate, tvChannelIntroLayout, tvChannelIntroTitle);
    }
    // Turns the numeric id into its full resource name for the message; labels and local variables
    // live in separate namespaces, so this name does not clash with the block label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
