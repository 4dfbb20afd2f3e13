/*
 * Wraps the views of the R.layout.upsdk_ota_update_view layout in one object, with a typed field
 * for each of eleven child ids, so callers reach them without their own lookups. Either inflate
 * overload inflates the layout and hands the root to bind, or a caller passes an already-inflated
 * root straight to bind. bind looks up the children in a fixed order and stops at the first one
 * that is absent, throwing with that id's resource name. Only when all eleven are present does it
 * build the instance, and the final fields then always point at views under the root it was given.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class UpsdkOtaUpdateViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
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

  private UpsdkOtaUpdateViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView allsizeTextview, @NonNull TextView appsizeTextview,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentTextview,
      @NonNull ImageView divider, @NonNull LinearLayout nameLayout,
      @NonNull TextView nameTextview, @NonNull ScrollView scrollLayout,
      @NonNull LinearLayout sizeLayout, @NonNull LinearLayout versionLayout,
      @NonNull TextView versionTextview) {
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
  public static UpsdkOtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpsdkOtaUpdateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; with true it would return parent and bind would search the wrong view. Passing
    // parent still lets the root's layout params be generated for that container.
    View root = inflater.inflate(R.layout.upsdk_ota_update_view, parent, false);
    // Attaching is done by hand after inflation; with attachToParent true the caller must supply a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing child throws after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static UpsdkOtaUpdateViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource id; running off the end of the block cannot happen because the last statement
    // inside returns.
    missingId: {
      id = R.id.allsize_textview;
      TextView allsizeTextview = ViewBindings.findChildViewById(rootView, id);
      if (allsizeTextview == null) {
        break missingId;
      }

      id = R.id.appsize_textview;
      TextView appsizeTextview = ViewBindings.findChildViewById(rootView, id);
      if (appsizeTextview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = ViewBindings.findChildViewById(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      ImageView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = ViewBindings.findChildViewById(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_textview;
      TextView versionTextview = ViewBindings.findChildViewById(rootView, id);
      if (versionTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even when
      // every child was found.
      return new UpsdkOtaUpdateViewBinding((LinearLayout) rootView, allsizeTextview, appsizeTextview,
          contentLayout, contentTextview, divider, nameLayout, nameTextview, scrollLayout,
          sizeLayout, versionLayout, versionTextview);
    }
    // getResourceName turns the int id into its full package:type/entry name; for example, a
    // missing R.id.divider is reported with a name ending in id/divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
