/*
 * Wraps the kline_type_item_layout layout, whose root is itself a TextView, so getRoot hands back
 * that TextView and no child lookups are needed.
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

public final class KlineTypeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private KlineTypeItemLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KlineTypeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout parameters; adding happens
    // next only if attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.kline_type_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KlineTypeItemLayoutBinding bind(@NonNull View rootView) {
    // Null roots fail with the parameter name; a root that is not a TextView fails on the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KlineTypeItemLayoutBinding((TextView) rootView);
  }
}
