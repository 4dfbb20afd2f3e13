/*
 * Binds a layout whose root is a single TextView, so the binding holds only that view, and bind
 * just checks for null and casts.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class KlineTypeItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private KlineTypeItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the TextView itself. parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.kline_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineTypeItemBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so a null root is the only failure checked here. It is
    // reported as "rootView" rather than as a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new KlineTypeItemBinding((TextView) rootView);
  }
}
