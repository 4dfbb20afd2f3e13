/*
 * Binds the ad_option_menu layout and keeps its single close text view in a final field next to
 * the root. inflate creates the views, and bind checks that close_text exists before the private
 * constructor runs, so callers can use closeText without a null check.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for ad_option_menu: the close entry of the ad options popup.
 */
public final class AdOptionMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeText;

  private AdOptionMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView closeText) {
    this.rootView = rootView;
    this.closeText = closeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdOptionMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdOptionMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach false and the root is added by hand below. This way bind
    // always receives the inflated root itself, because with attach true the inflater would return
    // the parent.
    View root = inflater.inflate(R.layout.ad_option_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdOptionMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.close_text;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      // With only one lookup, a missing close_text is the only way to reach the throw below. A
      // root that is not a RelativeLayout fails this cast instead.
      return new AdOptionMenuBinding((RelativeLayout) rootView,
          closeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
