/*
 * Binds the item_discovery_robots layout, rooted at a RelativeLayout, to two image views and three
 * text views. Both inflate overloads end in bind, which resolves all five children in a fixed
 * order and passes them to the private constructor. A layout missing any of them makes bind throw
 * with the resource name of the first one not found, so a returned object always has all five
 * fields set.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemDiscoveryRobotsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgRobots;

  @NonNull
  public final ImageView imgRobotsDesc;

  @NonNull
  public final TextView tvBotDsc;

  @NonNull
  public final TextView tvBotName;

  @NonNull
  public final TextView tvEnterTheHall;

  /**
   * Called only from bind, after all five lookups succeeded.
   */
  private ItemDiscoveryRobotsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgRobots, @NonNull ImageView imgRobotsDesc, @NonNull TextView tvBotDsc,
      @NonNull TextView tvBotName, @NonNull TextView tvEnterTheHall) {
    this.rootView = rootView;
    this.imgRobots = imgRobots;
    this.imgRobotsDesc = imgRobotsDesc;
    this.tvBotDsc = tvBotDsc;
    this.tvBotName = tvBotName;
    this.tvEnterTheHall = tvEnterTheHall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryRobotsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryRobotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so layout parameters still come from the parent, then attaches manually;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_robots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryRobotsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // The five lookups run in declaration order and stop at the first miss; for example, if
    // tv_bot_dsc is absent, id is left at that ID after the third check, and tv_bot_name and
    // tv_enter_the_hall are never looked up.
    missingId: {
      id = R.id.img_robots;
      ImageView imgRobots = ViewBindings.findChildViewById(rootView, id);
      if (imgRobots == null) {
        break missingId;
      }

      id = R.id.img_robots_desc;
      ImageView imgRobotsDesc = ViewBindings.findChildViewById(rootView, id);
      if (imgRobotsDesc == null) {
        break missingId;
      }

      id = R.id.tv_bot_dsc;
      TextView tvBotDsc = ViewBindings.findChildViewById(rootView, id);
      if (tvBotDsc == null) {
        break missingId;
      }

      id = R.id.tv_bot_name;
      TextView tvBotName = ViewBindings.findChildViewById(rootView, id);
      if (tvBotName == null) {
        break missingId;
      }

      id = R.id.tv_enter_the_hall;
      TextView tvEnterTheHall = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterTheHall == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout.
      return new ItemDiscoveryRobotsBinding((RelativeLayout) rootView, imgRobots, imgRobotsDesc,
          tvBotDsc, tvBotName, tvEnterTheHall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
