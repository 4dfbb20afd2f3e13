/*
 * Binds R.layout.upsdk_ota_update_view to typed fields: the allsizeTextview, appsizeTextview,
 * contentTextview, nameTextview and versionTextview text views, four LinearLayouts, a ScrollView
 * and an ImageView divider. The inflate methods build the layout and pass its root to bind. bind
 * resolves the eleven children in a fixed order, casts each to its declared type and constructs
 * the binding only if all are present. Otherwise the thrown NullPointerException names the first
 * id not found. Lookup stops there, so a later missing id is reported only after the earlier one
 * is restored.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtaUpdateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView allsizeTextview;

  @NonNull
  public final TextView appsizeTextview;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTextview;

  /**
   * divider is typed as ImageView, so the layout element with id divider must be an ImageView or a
   * subclass, or bind throws a ClassCastException.
   */
  @NonNull
  public final ImageView divider;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final TextView nameTextview;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final LinearLayout versionLayout;

  @NonNull
  public final TextView versionTextview;

  /**
   * Parameter order mirrors the field order. The five TextViews and four LinearLayouts could be
   * swapped without a compile error, so keep bind's call in step.
   */
  private OtaUpdateViewBinding(@NonNull LinearLayout rootView, @NonNull TextView allsizeTextview,
      @NonNull TextView appsizeTextview, @NonNull LinearLayout contentLayout,
      @NonNull TextView contentTextview, @NonNull ImageView divider,
      @NonNull LinearLayout nameLayout, @NonNull TextView nameTextview,
      @NonNull ScrollView scrollLayout, @NonNull LinearLayout sizeLayout,
      @NonNull LinearLayout versionLayout, @NonNull TextView versionTextview) {
    this.rootView = rootView;
    this.allsizeTextview = allsizeTextview;
    this.appsizeTextview = appsizeTextview;
    this.contentLayout = contentLayout;
    this.contentTextview = contentTextview;
    this.divider = divider;
    this.nameLayout = nameLayout;
    this.nameTextview = nameTextview;
    this.scrollLayout = scrollLayout;
    this.sizeLayout = sizeLayout;
    this.versionLayout = versionLayout;
    this.versionTextview = versionTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so attachToParent is false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns this layout's root rather than parent.
    // Attaching, if requested, is done next.
    View root = inflater.inflate(R.layout.upsdk_ota_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtaUpdateViewBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      // Ids use underscores (allsize_textview) while fields are camel case. The R.id name here is
      // what must match the layout.
      id = R.id.allsize_textview;
      TextView allsizeTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (allsizeTextview == null) {
        break missingId;
      }

      id = R.id.appsize_textview;
      TextView appsizeTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appsizeTextview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      // ScrollView is checked only by the cast, so a view with this id of another class throws a
      // ClassCastException rather than the missing-view error.
      ScrollView scrollLayout = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_textview;
      TextView versionTextview = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (versionTextview == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, after every child has been found.
      return new OtaUpdateViewBinding((LinearLayout) rootView, allsizeTextview, appsizeTextview,
          contentLayout, contentTextview, divider, nameLayout, nameTextview, scrollLayout,
          sizeLayout, versionLayout, versionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // String.concat builds the message from the resource name. For example, the name ends in
    // id/version_textview when that view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
