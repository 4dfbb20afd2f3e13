/*
 * Holds typed references to the five child views of the web share item layout, whose root is a
 * RelativeLayout. Both inflate overloads create the layout and pass it to bind. bind looks up each
 * child by id in a fixed order and either returns a complete binding or throws, naming the first
 * id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class WebShareViewItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout imageViewBg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewSpace;

  private WebShareViewItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageView,
      @NonNull RelativeLayout imageViewBg, @NonNull TextView tvTitle, @NonNull View viewSpace) {
    this.rootView = rootView;
    this.container = container;
    this.imageView = imageView;
    this.imageViewBg = imageViewBg;
    this.tvTitle = tvTitle;
    this.viewSpace = viewSpace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebShareViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebShareViewItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching, and the root is added by hand when
    // attachToParent is true. This way bind receives the new root rather than the parent that
    // inflate would otherwise return.
    View root = inflater.inflate(R.layout.web_share_view_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebShareViewItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set to each view's id before that view is looked up, so a break leaves id naming the
    // view that was not found.
    missingId: {
      // The container id comes from the utilcode library's R class, not the app's own R.
      id = com.blankj.utilcode.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, com.blankj.utilcode.R.id.container);
      if (container == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewBg;
      RelativeLayout imageViewBg = ViewBindings.findChildViewById(rootView, R.id.imageViewBg);
      if (imageViewBg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewSpace;
      View viewSpace = ViewBindings.findChildViewById(rootView, R.id.viewSpace);
      if (viewSpace == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other view type throws
      // ClassCastException.
      return new WebShareViewItemLayoutBinding((RelativeLayout) rootView, container, imageView,
          imageViewBg, tvTitle, viewSpace);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
