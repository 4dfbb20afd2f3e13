/*
 * Binds R.layout.view_empty, a RelativeLayout holding an image and two text views. Both inflate
 * overloads funnel into bind, which requires all three children. It finds them by id in order,
 * throws NullPointerException with the resource name of the first one missing, and otherwise wraps
 * them with the root in a binding whose fields stay fixed.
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

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView emptyImgView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  private ViewEmptyBinding(@NonNull RelativeLayout rootView, @NonNull ImageView emptyImgView,
      @NonNull TextView emptyText, @NonNull TextView emptyText2) {
    this.rootView = rootView;
    this.emptyImgView = emptyImgView;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the inflated root is attached
    // separately below.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // If emptyImgView is missing, the break leaves id as R.id.emptyImgView and neither text view
    // is looked up.
    missingId: {
      id = R.id.emptyImgView;
      ImageView emptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImgView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyText2;
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout throws ClassCastException if view_empty's root element
      // is of another class.
      return new ViewEmptyBinding((RelativeLayout) rootView, emptyImgView, emptyText, emptyText2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
