/*
 * Binds the miniprogram_recently_list_header layout to a holder exposing its header text view.
 * inflate creates the tree and passes the root to bind. bind requires a RelativeLayout root with a
 * header child and throws otherwise.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class RecentlyListHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView headerText;

  private RecentlyListHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView header) {
    this.root = rootView;
    this.headerText = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecentlyListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentlyListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and then added explicitly, so the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.miniprogram_recently_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentlyListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then names it.
    int id;
    missingId: {
      // findChildViewById searches under rootView for this id; a null result means the layout
      // lacks the view and ends the block.
      id = R.id.header;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      return new RecentlyListHeaderBinding((RelativeLayout) rootView, headerText);
    }
    // id still holds the failed lookup, so the message names header.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
