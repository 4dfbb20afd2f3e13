/*
 * Holds typed references to the views of the channel intro layout, so callers reach them without
 * repeated id lookups. Either inflate method builds R.layout.channel_intro_layout and passes its
 * root to bind. bind finds each required child by id and builds the binding, and it can also be
 * called on a view inflated elsewhere. Every field is set once in the private constructor, and
 * channelIntroLayout is the root view itself rather than a separate child.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelIntroBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. It is the same object as channelIntroLayout,
   * because bind passes the cast root for both arguments.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIntroImage;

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

  @NonNull
  public final LinearLayout tvChannelIntroLayout;

  @NonNull
  public final TextView tvChannelIntroTitle;

  private ChannelIntroBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView channelIntroImage, @NonNull LinearLayout channelIntroLayout,
      @NonNull TextView tvChannelIntro1, @NonNull TextView tvChannelIntro2,
      @NonNull TextView tvChannelIntro3, @NonNull TextView tvChannelIntro4,
      @NonNull TextView tvChannelIntro5, @NonNull TextView tvChannelIntroCreate,
      @NonNull LinearLayout tvChannelIntroLayout, @NonNull TextView tvChannelIntroTitle) {
    // Only bind calls this, after every lookup has succeeded, so no argument reaching here is
    // null.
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
  public static ChannelIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets parent supply layout params. The root is added
    // by hand below so bind receives the layout root, not the parent that LayoutInflater returns
    // when it attaches.
    View root = inflater.inflate(R.layout.channel_intro_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelIntroBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    // For example, if tv_channel_intro3 is absent, the image, intro1 and intro2 lookups succeed.
    // id is then left at R.id.tv_channel_intro3, and the exception names that resource.
    missingId: {
      id = R.id.channel_intro_image;
      ImageView channelIntroImage = ViewBindings.findChildViewById(rootView, id);
      if (channelIntroImage == null) {
        break missingId;
      }

      // This view is not looked up: rootView is cast directly. A root that is not a LinearLayout
      // throws ClassCastException here, before any later lookup runs.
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

      return new ChannelIntroBinding((LinearLayout) rootView, channelIntroImage, channelIntroLayout,
          tvChannelIntro1, tvChannelIntro2, tvChannelIntro3, tvChannelIntro4, tvChannelIntro5,
          tvChannelIntroCreate, tvChannelIntroLayout, tvChannelIntroTitle);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
