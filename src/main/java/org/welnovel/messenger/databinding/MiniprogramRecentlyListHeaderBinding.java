/*
 * Binds miniprogram_recently_list_header, a RelativeLayout holding a single TextView with the ID
 * header. inflate builds the tree and passes it to bind, which looks up the label and fails if it
 * is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class MiniprogramRecentlyListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView header;

  private MiniprogramRecentlyListHeaderBinding(@NonNull final RelativeLayout rootView,
      @NonNull final TextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniprogramRecentlyListHeaderBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniprogramRecentlyListHeaderBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // The parent only lends its layout params here; addView attaches the view when asked.
    final View root = inflater.inflate(R.layout.miniprogram_recently_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniprogramRecentlyListHeaderBinding bind(@NonNull final View rootView) {
    // The lookup searches only below the root and returns null if the root is not a ViewGroup;
    // that null then throws with the header ID's full name.
    final TextView header = (TextView) ViewBindings.findChildViewById(rootView, R.id.header);
    if (header == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.header)));
    }

    // The root cast runs last, so a ViewGroup root of another type fails here with
    // ClassCastException.
    return new MiniprogramRecentlyListHeaderBinding((RelativeLayout) rootView, header);
  }
}
