/*
 * Exposes the layout_login_welcome views as typed fields on a LinearLayout root. Both inflate
 * overloads create the tree and pass it to bind. bind looks up container, img_we and four
 * TextViews in that order. It stops at the first absent one and throws a NullPointerException
 * carrying that view's resource name.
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
 * Binding for layout_login_welcome; all six children are required.
 */
public final class LayoutLoginWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by the ID container, separately from the LinearLayout root that getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imgWe;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final TextView tvWelcomeTip;

  /**
   * Private: bind is the only caller, and it runs after every lookup has returned non-null.
   */
  private LayoutLoginWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imgWe,
      @NonNull TextView tvStart, @NonNull TextView tvUserName, @NonNull TextView tvWelcome,
      @NonNull TextView tvWelcomeTip) {
    this.rootView = rootView;
    this.container = container;
    this.imgWe = imgWe;
    this.tvStart = tvStart;
    this.tvUserName = tvUserName;
    this.tvWelcome = tvWelcome;
    this.tvWelcomeTip = tvWelcomeTip;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params from a container until one adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params for the new root; attaching
    // happens by the explicit addView below.
    View root = inflater.inflate(R.layout.layout_login_welcome, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Order matters for the error: if container and tv_start are both missing, container is the
      // one reported.
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.img_we;
      ImageView imgWe = ViewBindings.findChildViewById(rootView, id);
      if (imgWe == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.tv_welcome_tip;
      TextView tvWelcomeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeTip == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass; any other root type
      // throws ClassCastException here.
      return new LayoutLoginWelcomeBinding((LinearLayout) rootView, container, imgWe, tvStart, tvUserName,
          tvWelcome, tvWelcomeTip);
    }
    // Reached only via break; the message ends with the full resource name of the missing ID, for
    // example one ending in id/tv_user_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
