package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds popwindow_ad_menu: a RelativeLayout root with one required TextView, closeAdView.
 */
public final class AdMenuPopupBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final TextView closeAdView;

  private AdMenuPopupBinding(@m0_2 RelativeLayout rootView, @m0_2 TextView closeAdView) {
    this.rootView = rootView;
    this.closeAdView = closeAdView;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static AdMenuPopupBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static AdMenuPopupBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the root rather than the parent. attachToParent
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.popwindow_ad_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static AdMenuPopupBinding bind(@m0_2 View rootView) {
    // id is set before the lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.closeAdView;
      TextView closeAdView = (TextView) d_2.a(rootView, id);
      if (closeAdView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AdMenuPopupBinding((RelativeLayout) rootView, closeAdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
