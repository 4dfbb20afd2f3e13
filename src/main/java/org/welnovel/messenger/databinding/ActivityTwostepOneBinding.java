/*
 * Holds typed references to the three TextViews of the activity_twostep_one layout under a
 * ScrollView root. inflate builds the layout and passes it to bind. bind finds each view by id and
 * either returns a complete binding or throws, naming the first id that is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityTwostepOneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvGotoSetpass;

  @NonNull
  public final TextView tvTwostep;

  @NonNull
  public final TextView tvTwostepHit;

  private ActivityTwostepOneBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvGotoSetpass, @NonNull TextView tvTwostep,
      @NonNull TextView tvTwostepHit) {
    this.rootView = rootView;
    this.tvGotoSetpass = tvGotoSetpass;
    this.tvTwostep = tvTwostep;
    this.tvTwostepHit = tvTwostepHit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwostepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwostepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the inflated view itself; parent only lends layout
    // parameters, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_twostep_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwostepOneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, and the first null breaks out of this block to the error path
    // below.
    missingId: {
      id = R.id.tv_goto_setpass;
      TextView tvGotoSetpass = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoSetpass == null) {
        break missingId;
      }

      id = R.id.tv_twostep;
      TextView tvTwostep = ViewBindings.findChildViewById(rootView, id);
      if (tvTwostep == null) {
        break missingId;
      }

      id = R.id.tv_twostep_hit;
      TextView tvTwostepHit = ViewBindings.findChildViewById(rootView, id);
      if (tvTwostepHit == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ScrollView.
      return new ActivityTwostepOneBinding((ScrollView) rootView, tvGotoSetpass, tvTwostep,
          tvTwostepHit);
    }
    // id is whichever lookup broke out of the block, so the message names exactly one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
