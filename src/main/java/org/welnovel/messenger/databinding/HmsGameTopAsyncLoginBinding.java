/*
 * Binds hms_game_top_async_login, whose root FrameLayout also serves as loginNoticeView, so
 * getRoot and that field expose the same object. bind needs only two lookups, top_notice_bg and
 * top_notice_text. The root is taken by a cast rather than searched for.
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

public final class HmsGameTopAsyncLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginNoticeView;

  @NonNull
  public final LinearLayout topNoticeBg;

  @NonNull
  public final TextView topNoticeText;

  /**
   * loginNoticeView and rootView receive the same instance from bind.
   */
  private HmsGameTopAsyncLoginBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout loginNoticeView, @NonNull LinearLayout topNoticeBg,
      @NonNull TextView topNoticeText) {
    this.rootView = rootView;
    this.loginNoticeView = loginNoticeView;
    this.topNoticeBg = topNoticeBg;
    this.topNoticeText = topNoticeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsGameTopAsyncLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsGameTopAsyncLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.hms_game_top_async_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsGameTopAsyncLoginBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id has no value until the first lookup, but every break follows an assignment, so the error
    // path always has a valid ID to name.
    missingId: {
      // The root is cast rather than looked up, so it can never be reported missing; a root that
      // is not a FrameLayout fails here with ClassCastException before any ID check.
      FrameLayout loginNoticeView = (FrameLayout) rootView;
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

      return new HmsGameTopAsyncLoginBinding((FrameLayout) rootView, loginNoticeView, topNoticeBg,
          topNoticeText);
    }
    // Only top_notice_bg or top_notice_text can be named here, whichever is missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
