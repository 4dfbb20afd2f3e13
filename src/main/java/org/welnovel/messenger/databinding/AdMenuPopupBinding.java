/*
 * Binds the single closeAdView text view of R.layout.popwindow_ad_menu, whose root must be a
 * RelativeLayout. inflate builds the layout, attaches it to a parent if asked, then calls bind,
 * which looks up the one child and throws a NullPointerException naming its id if it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdMenuPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView closeAdView;

  private AdMenuPopupBinding(@NonNull RelativeLayout rootView, @NonNull TextView closeAdView) {
    this.rootView = rootView;
    this.closeAdView = closeAdView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdMenuPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdMenuPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, because the parent here only supplies
    // layout params. Attaching happens on the next lines when requested.
    View root = inflater.inflate(R.layout.popwindow_ad_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdMenuPopupBinding bind(@NonNull View rootView) {
    // id is set before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeAdView;
      TextView closeAdView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (closeAdView == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with a ClassCastException.
      return new AdMenuPopupBinding((RelativeLayout) rootView, closeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
