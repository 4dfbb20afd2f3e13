/*
 * Binds the five required children of the states_activity_close_notify_item layout to final
 * fields. inflate loads the layout unattached, adds it to the parent if asked, and passes the root
 * to bind. bind either returns a fully populated binding or throws, naming the first id it could
 * not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.Switch;

public final class StatesActivityCloseNotifyItemBinding implements ViewBinding {
  /**
   * Set only through bind, which casts the root view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Switch switch0;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrompt;

  private StatesActivityCloseNotifyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull Switch switch0, @NonNull View topDivider,
      @NonNull TextView tvLabel, @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.divider = divider;
    this.switch0 = switch0;
    this.topDivider = topDivider;
    this.tvLabel = tvLabel;
    this.tvPrompt = tvPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatesActivityCloseNotifyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatesActivityCloseNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root rather than the parent. The parent
    // only contributes layout params, and attaching happens next when requested.
    View root = inflater.inflate(R.layout.states_activity_close_notify_item, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatesActivityCloseNotifyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break leaves id at the failed lookup's value. Lookups go divider, switch0, topDivider,
    // tvLabel, tvPrompt, so with switch0 and tvPrompt both absent the error names switch0.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switch0;
      // The generic result is cast to org.welnovel.ui.components.Switch, so a view of another
      // class at this id fails with ClassCastException rather than returning null.
      Switch switch0 = ViewBindings.findChildViewById(rootView, id);
      if (switch0 == null) {
        break missingId;
      }

      id = R.id.topDivider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new StatesActivityCloseNotifyItemBinding((ConstraintLayout) rootView, divider, switch0,
          topDivider, tvLabel, tvPrompt);
    }
    // Converts the numeric id to its resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
