/*
 * Binds the views of R.layout.item_discovery_moment to typed fields: two dividers, iconImg,
 * textName, the CarouselView momentImage, the FrameLayout newMoment and two DotCounterViews. The
 * inflate methods create the layout and pass its root to bind. bind resolves the eight children by
 * id in a fixed order and builds the binding only when all are found. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiscoveryMomentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final DotCounterView momCount;

  @NonNull
  public final CarouselView momentImage;

  @NonNull
  public final FrameLayout newMoment;

  @NonNull
  public final DotCounterView newMomentDot;

  @NonNull
  public final TextView textName;

  @NonNull
  public final View topDivider;

  /**
   * Arguments follow the field order. bottomDivider and topDivider are both plain Views, and
   * momCount and newMomentDot are both DotCounterViews, so swapping either pair would still
   * compile.
   */
  private DiscoveryMomentItemBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView iconImg, @NonNull DotCounterView momCount,
      @NonNull CarouselView momentImage, @NonNull FrameLayout newMoment,
      @NonNull DotCounterView newMomentDot, @NonNull TextView textName, @NonNull View topDivider) {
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
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryMomentItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryMomentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the item's own root rather than the parent,
    // which the inflater would return if attaching. Attaching is done separately below.
    View root = inflater.inflate(R.layout.item_discovery_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryMomentItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // The layout ids bottomdivider, newmoment, newmomentdot and topdivider differ in case from
      // their fields, so search the layout by these ids, not by field name.
      id = R.id.bottomdivider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iconImg;
      ImageView iconImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.momCount;
      DotCounterView momCount = (DotCounterView) ViewBindings.findChildViewById(rootView, id);
      if (momCount == null) {
        break missingId;
      }

      id = R.id.momentImage;
      CarouselView momentImage = (CarouselView) ViewBindings.findChildViewById(rootView, id);
      if (momentImage == null) {
        break missingId;
      }

      id = R.id.newmoment;
      FrameLayout newMoment = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newMoment == null) {
        break missingId;
      }

      id = R.id.newmomentdot;
      DotCounterView newMomentDot = (DotCounterView) ViewBindings.findChildViewById(rootView, id);
      if (newMomentDot == null) {
        break missingId;
      }

      id = R.id.textName;
      TextView textName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.topdivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The root must be a LinearLayout for this
      // cast.
      return new DiscoveryMomentItemBinding((LinearLayout) rootView, bottomDivider, iconImg,
          momCount, momentImage, newMoment, newMomentDot, textName, topDivider);
    }
    // id still holds the last id tried, which is the one that failed, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
