package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.R;

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds upsdk_ota_update_view: a LinearLayout root with eleven required views, checked in the
 * order below.
 */
public final class OtaUpdateViewBinding implements c_2 {
  @m0_2
  private final LinearLayout rootView;

  @m0_2
  public final TextView allsizeTextview;

  @m0_2
  public final TextView appsizeTextview;

  @m0_2
  public final LinearLayout contentLayout;

  @m0_2
  public final TextView contentTextview;

  @m0_2
  public final ImageView divider;

  @m0_2
  public final LinearLayout nameLayout;

  @m0_2
  public final TextView nameTextview;

  @m0_2
  public final ScrollView scrollLayout;

  @m0_2
  public final LinearLayout sizeLayout;

  @m0_2
  public final LinearLayout versionLayout;

  @m0_2
  public final TextView versionTextview;

  /**
   * Argument order must match the call at the end of bind. Several parameters share the TextView
   * or LinearLayout type, so swapping two still compiles but binds the wrong view.
   */
  private OtaUpdateViewBinding(@m0_2 LinearLayout rootView, @m0_2 TextView allsizeTextview,
      @m0_2 TextView appsizeTextview, @m0_2 LinearLayout contentLayout,
      @m0_2 TextView contentTextview, @m0_2 ImageView divider,
      @m0_2 LinearLayout nameLayout, @m0_2 TextView nameTextview,
      @m0_2 ScrollView scrollLayout, @m0_2 LinearLayout sizeLayout,
      @m0_2 LinearLayout versionLayout, @m0_2 TextView versionTextview) {
    this.rootView = rootView;
    this.allsizeTextview = allsizeTextview;
    this.appsizeTextview = appsizeTextview;
    this.contentLayout = contentLayout;
    this.contentTextview = contentTextview;
    this.divider = divider;
    this.nameLayout = nameLayout;
    this.nameTextview = nameTextview;
    this.scrollLayout = scrollLayout;
    this.sizeLayout = sizeLayout;
    this.versionLayout = versionLayout;
    this.versionTextview = versionTextview;
  }

  @Override
  @m0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static OtaUpdateViewBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static OtaUpdateViewBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the LinearLayout root rather than the parent.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.upsdk_ota_update_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static OtaUpdateViewBinding bind(@m0_2 View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.allsize_textview;
      TextView allsizeTextview = (TextView) d_2.a(rootView, id);
      if (allsizeTextview == null) {
        break missingId;
      }

      id = R.id.appsize_textview;
      TextView appsizeTextview = (TextView) d_2.a(rootView, id);
      if (appsizeTextview == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_textview;
      TextView contentTextview = (TextView) d_2.a(rootView, id);
      if (contentTextview == null) {
        break missingId;
      }

      id = R.id.divider;
      // The same R.id.divider is cast to ImageView here but taken as a plain View in
      // GroupMemberItemBinding. Only this layout requires an ImageView under that id.
      ImageView divider = (ImageView) d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name_layout;
      LinearLayout nameLayout = (LinearLayout) d_2.a(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_textview;
      TextView nameTextview = (TextView) d_2.a(rootView, id);
      if (nameTextview == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      // scrollLayout must be a ScrollView; a view of another type under scroll_layout throws
      // ClassCastException.
      ScrollView scrollLayout = (ScrollView) d_2.a(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.size_layout;
      LinearLayout sizeLayout = (LinearLayout) d_2.a(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.version_layout;
      LinearLayout versionLayout = (LinearLayout) d_2.a(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_textview;
      TextView versionTextview = (TextView) d_2.a(rootView, id);
      if (versionTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all eleven
      // lookups have succeeded.
      return new OtaUpdateViewBinding((LinearLayout) rootView, allsizeTextview, appsizeTextview,
          contentLayout, contentTextview, divider, nameLayout, nameTextview, scrollLayout,
          sizeLayout, versionLayout, versionTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
