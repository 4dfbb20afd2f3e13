package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.CarouselView;
import org.welnovel.ui.myviews.DotCounterView;

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds item_discovery_moment: a LinearLayout root with eight required child views, checked in the
 * order below.
 */
public final class DiscoveryMomentItemBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final View bottomDivider;

  @m0_2
  public final ImageView iconImg;

  @m0_2
  public final DotCounterView momCount;

  @m0_2
  public final CarouselView momentImage;

  @m0_2
  public final FrameLayout newMoment;

  @m0_2
  public final DotCounterView newMomentDot;

  @m0_2
  public final TextView textName;

  @m0_2
  public final View topDivider;

  private DiscoveryMomentItemBinding(@m0_2 LinearLayout rootView, @m0_2 View bottomDivider,
      @m0_2 ImageView iconImg, @m0_2 DotCounterView momCount,
      @m0_2 CarouselView momentImage, @m0_2 FrameLayout newMoment,
      @m0_2 DotCounterView newMomentDot, @m0_2 TextView textName, @m0_2 View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.iconImg = iconImg;
    this.momCount = momCount;
    this.momentImage = momentImage;
    this.newMoment = newMoment;
    this.newMomentDot = newMomentDot;
    this.textName = textName;
    this.topDivider = topDivider;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static DiscoveryMomentItemBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static DiscoveryMomentItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the item root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.item_discovery_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static DiscoveryMomentItemBinding bind(@m0_2 View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Several ids here are all lower case (bottomdivider, newmoment, newmomentdot, topdivider)
      // while the fields are camel case. Renaming a field never renames the id it is bound from.
      id = R.id.bottomdivider;
      View bottomDivider = d_2.a(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iconImg;
      ImageView iconImg = (ImageView) d_2.a(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.momCount;
      // momCount and newMomentDot must both be DotCounterView. A view of another type under either
      // id throws ClassCastException before the null check is reached.
      DotCounterView momCount = (DotCounterView) d_2.a(rootView, id);
      if (momCount == null) {
        break missingId;
      }

      id = R.id.momentImage;
      CarouselView momentImage = (CarouselView) d_2.a(rootView, id);
      if (momentImage == null) {
        break missingId;
      }

      id = R.id.newmoment;
      FrameLayout newMoment = (FrameLayout) d_2.a(rootView, id);
      if (newMoment == null) {
        break missingId;
      }

      id = R.id.newmomentdot;
      DotCounterView newMomentDot = (DotCounterView) d_2.a(rootView, id);
      if (newMomentDot == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) d_2.a(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.topdivider;
      View topDivider = d_2.a(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new DiscoveryMomentItemBinding((LinearLayout) rootView, bottomDivider, iconImg,
          momCount, momentImage, newMoment, newMomentDot, textName, topDivider);
    }
    // Only the first id found missing is named; the ids after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
