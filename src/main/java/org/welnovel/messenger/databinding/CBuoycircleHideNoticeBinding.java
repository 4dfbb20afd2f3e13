/*
 * Gives typed access to a notice layout whose root is a FrameLayout holding two LinearLayout
 * backgrounds and a top notice TextView. inflate builds the view without attaching it, adds it to
 * the parent only on request, and passes it to bind. bind looks up three children by id in order
 * and throws NullPointerException naming the first one that is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class CBuoycircleHideNoticeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout gameIdBuoyHideNoticeBg;

  /**
   * No lookup is done for this field, so it can never be the view named in the missing-id error.
   */
  @NonNull
  public final FrameLayout gameIdBuoyHideNoticeView;

  @NonNull
  public final LinearLayout topNoticeBg;

  @NonNull
  public final TextView topNoticeText;

  private CBuoycircleHideNoticeBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout gameIdBuoyHideNoticeBg, @NonNull FrameLayout gameIdBuoyHideNoticeView,
      @NonNull LinearLayout topNoticeBg, @NonNull TextView topNoticeText) {
    this.rootView = rootView;
    this.gameIdBuoyHideNoticeBg = gameIdBuoyHideNoticeBg;
    this.gameIdBuoyHideNoticeView = gameIdBuoyHideNoticeView;
    this.topNoticeBg = topNoticeBg;
    this.topNoticeText = topNoticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CBuoycircleHideNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CBuoycircleHideNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.c_buoycircle_hide_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CBuoycircleHideNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks out with id still set to that view's
    // id.
    missingId: {
      id = R.id.game_id_buoy_hide_notice_bg;
      LinearLayout gameIdBuoyHideNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (gameIdBuoyHideNoticeBg == null) {
        break missingId;
      }

      // the root view itself is the notice view
      FrameLayout gameIdBuoyHideNoticeView = (FrameLayout) rootView;

      id = R.id.top_notice_bg;
      LinearLayout topNoticeBg = ViewBindings.findChildViewById(rootView, id);
      if (topNoticeBg == null) {
        break missingId;
      }

      id = R.id.top_notice_text;
      TextView topNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (topNoticeText == null) {
        break missingId;
      }

      // The root is cast twice, and both casts need a FrameLayout root.
      return new CBuoycircleHideNoticeBinding((FrameLayout) rootView, gameIdBuoyHideNoticeBg,
          gameIdBuoyHideNoticeView, topNoticeBg, topNoticeText);
    }
    // The numeric id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
