package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import f1.c_2;
import f1.d_2;

import c.m0_2;
import c.o0_2;

import org.welnovel.messenger.R;

/**
 * Holds the three text views of R.layout.activity_twostep_one under a ScrollView root.
 */
public final class TwostepOneBinding implements c_2 {
  @m0_2
  private final ScrollView rootView;

  @m0_2
  public final TextView gotoSetpassView;

  @m0_2
  public final TextView twostepView;

  @m0_2
  public final TextView twostepHitView;

  private TwostepOneBinding(@m0_2 ScrollView rootView, @m0_2 TextView tvGotoSetpass,
      @m0_2 TextView tvTwostep, @m0_2 TextView tvTwostepHit) {
    this.rootView = rootView;
    this.gotoSetpassView = tvGotoSetpass;
    this.twostepView = tvTwostep;
    this.twostepHitView = tvTwostepHit;
  }

  @Override
  @m0_2
  public ScrollView getRoot() {
    return rootView;
  }

  @m0_2
  public static TwostepOneBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static TwostepOneBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind, and parent only supplies layout params. A
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_twostep_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static TwostepOneBinding bind(@m0_2 View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.tv_goto_setpass;
      TextView gotoSetpassView = (TextView) d_2.a(rootView, id);
      if (gotoSetpassView == null) {
        break missingId;
      }

      id = R.id.tv_twostep;
      TextView twostepView = (TextView) d_2.a(rootView, id);
      if (twostepView == null) {
        break missingId;
      }

      id = R.id.tv_twostep_hit;
      TextView twostepHitView = (TextView) d_2.a(rootView, id);
      if (twostepHitView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a ScrollView.
      return new TwostepOneBinding((ScrollView) rootView, gotoSetpassView, twostepView,
          twostepHitView);
    }
    // Views after the first missing one are never checked, so only one id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
