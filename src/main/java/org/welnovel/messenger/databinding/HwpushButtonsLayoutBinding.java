/*
 * Binds hwpush_buttons_layout, a LinearLayout root that holds one required ImageView, small_btn.
 * inflate creates the tree and delegates to bind. bind either returns a holder with both
 * references or throws, naming the missing ID.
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

public final class HwpushButtonsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView smallBtn;

  private HwpushButtonsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView smallBtn) {
    this.rootView = rootView;
    this.smallBtn = smallBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwpushButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwpushButtonsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind then expects to
    // be a LinearLayout.
    View root = inflater.inflate(R.layout.hwpush_buttons_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwpushButtonsLayoutBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // With a single lookup, the labeled block has only one way to reach the error path.
    missingId: {
      id = R.id.small_btn;
      ImageView smallBtn = ViewBindings.findChildViewById(rootView, id);
      if (smallBtn == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout.
      return new HwpushButtonsLayoutBinding((LinearLayout) rootView, smallBtn);
    }
    // Reached only when small_btn is not found among the root's children; a view with that ID on
    // the root itself does not count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
