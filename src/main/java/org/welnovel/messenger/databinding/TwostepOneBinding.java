/*
 * Holds typed references to the three text views of the activity_twostep_one layout, whose root is
 * a ScrollView. Callers either use an inflate overload, which inflates that layout and passes the
 * root to bind, or call bind directly on a view they already have. bind looks up each text view by
 * id and, if any is absent, throws with the first missing id. getRoot returns the ScrollView.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

public final class TwostepOneBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView gotoSetpassView;

  @NonNull
  public final TextView twostepView;

  @NonNull
  public final TextView twostepHitView;

  /**
   * The tv-prefixed parameters map one to one, in order, onto the fields without the prefix.
   */
  private TwostepOneBinding(@NonNull ScrollView rootView, @NonNull TextView tvGotoSetpass,
      @NonNull TextView tvTwostep, @NonNull TextView tvTwostepHit) {
    this.rootView = rootView;
    this.gotoSetpassView = tvGotoSetpass;
    this.twostepView = tvTwostep;
    this.twostepHitView = tvTwostepHit;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TwostepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwostepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so only the layout params come from parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_twostep_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwostepOneBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // Ids are checked in the order tv_goto_setpass, tv_twostep, tv_twostep_hit, and only the
      // first missing one is reported.
      id = R.id.tv_goto_setpass;
      TextView gotoSetpassView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (gotoSetpassView == null) {
        break missingId;
      }

      id = R.id.tv_twostep;
      TextView twostepView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twostepView == null) {
        break missingId;
      }

      id = R.id.tv_twostep_hit;
      TextView twostepHitView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (twostepHitView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException here.
      return new TwostepOneBinding((ScrollView) rootView, gotoSetpassView, twostepView,
          twostepHitView);
    }
    // id still holds the failing lookup's id, converted to its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
