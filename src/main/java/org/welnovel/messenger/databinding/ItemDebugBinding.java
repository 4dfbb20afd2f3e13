/*
 * Wraps an inflated debug row, whose root LinearLayout holds a title TextView, and exposes both as
 * typed fields. bind looks up the title by id and throws when it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemDebugBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView debugTitleView;

  private ItemDebugBinding(@NonNull LinearLayout rootView, @NonNull TextView debugTitleView) {
    this.rootView = rootView;
    this.debugTitleView = debugTitleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDebugBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the row root; passing attachToParent true with a null
    // parent throws from addView.
    View root = inflater.inflate(R.layout.item_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDebugBinding bind(@NonNull View rootView) {
    int id;
    // Leaving the labelled block by break is the only path to the exception, which names the
    // missing id's resource.
    missingId: {
      id = R.id.debugTitleView;
      TextView debugTitleView = ViewBindings.findChildViewById(rootView, id);
      if (debugTitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a different root type throws ClassCastException.
      return new ItemDebugBinding((LinearLayout) rootView, debugTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
