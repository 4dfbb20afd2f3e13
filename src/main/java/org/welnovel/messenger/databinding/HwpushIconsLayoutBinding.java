/*
 * Binds hwpush_icons_layout to a holder with its LinearLayout root and one required ImageView,
 * smallicon. Both inflate variants end in bind, which looks the child up once and throws with its
 * resource name when it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class HwpushIconsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smallicon;

  private HwpushIconsLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView smallicon) {
    this.rootView = rootView;
    this.smallicon = smallicon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwpushIconsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout parameters generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwpushIconsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call so bind receives this layout's root even when a
    // parent is supplied.
    View root = inflater.inflate(R.layout.hwpush_icons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwpushIconsLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // The only break follows the assignment of R.id.smallicon, so that is the only name the error
    // path can report.
    missingId: {
      id = R.id.smallicon;
      ImageView smallicon = ViewBindings.findChildViewById(rootView, id);
      if (smallicon == null) {
        break missingId;
      }

      // Assumes the inflated root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new HwpushIconsLayoutBinding((LinearLayout) rootView, smallicon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
