/*
 * Binds mini_program_item_layout_2, a RelativeLayout root that holds a SlideLayout, and exposes
 * the root both as rootView and as layoutMain. inflate builds the tree and hands it to bind, which
 * casts the root and then requires the slideLayout child.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.slidelayout.SlideLayout;

public final class MiniProgramItemLayout2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final SlideLayout slideLayout;

  private MiniProgramItemLayout2Binding(@NonNull final RelativeLayout rootView,
      @NonNull final RelativeLayout layoutMain, @NonNull final SlideLayout slideLayout) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
    this.slideLayout = slideLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramItemLayout2Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramItemLayout2Binding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The view is inflated unattached; the parent, if given, only supplies layout params.
    final View root = inflater.inflate(R.layout.mini_program_item_layout_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramItemLayout2Binding bind(@NonNull final View rootView) {
    // Because the cast comes first, a root of the wrong type fails with ClassCastException before
    // the child lookup runs.
    final RelativeLayout layoutMain = (RelativeLayout) rootView;

    final SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, R.id.slideLayout);
    // A missing child throws NullPointerException naming the ID in package:id/slideLayout form,
    // instead of leaving null in a @NonNull field.
    if (slideLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.slideLayout)));
    }

    return new MiniProgramItemLayout2Binding((RelativeLayout) rootView, layoutMain, slideLayout);
  }
}
