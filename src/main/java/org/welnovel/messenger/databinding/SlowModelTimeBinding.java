/*
 * Wraps the slow_model_time layout, a RelativeLayout root holding one OptBar, and exposes that bar
 * as optBar. inflate inflates detached and hands the root to bind. bind requires the opt_bar child
 * and otherwise throws a NullPointerException that names the resource.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.OptBar;

public final class SlowModelTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OptBar optBar;

  private SlowModelTimeBinding(@NonNull RelativeLayout rootView, @NonNull OptBar optBar) {
    this.rootView = rootView;
    this.optBar = optBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlowModelTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlowModelTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the result is the layout root; attaching afterwards needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.slow_model_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlowModelTimeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.opt_bar;
      // The child search excludes the root, so an OptBar used as the root itself would not match
      // this ID.
      OptBar optBar = ViewBindings.findChildViewById(rootView, id);
      if (optBar == null) {
        break missingId;
      }

      // Cast after the lookup succeeds; a root of another type throws ClassCastException.
      return new SlowModelTimeBinding((RelativeLayout) rootView, optBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
