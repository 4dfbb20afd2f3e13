/*
 * Binds hwpush_layout8, a FrameLayout root holding one required ImageView, big_pic. The root is
 * also exposed as statusBarLatestEventContent. bind performs a single lookup and either returns
 * the holder or throws with the big_pic resource name.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class HwpushLayout8Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bigPic;

  /**
   * Same object as rootView, assigned from the root in bind.
   */
  @NonNull
  public final FrameLayout statusBarLatestEventContent;

  private HwpushLayout8Binding(@NonNull FrameLayout rootView, @NonNull ImageView bigPic,
      @NonNull FrameLayout statusBarLatestEventContent) {
    this.rootView = rootView;
    this.bigPic = bigPic;
    this.statusBarLatestEventContent = statusBarLatestEventContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HwpushLayout8Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HwpushLayout8Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, which bind casts to
    // FrameLayout.
    View root = inflater.inflate(R.layout.hwpush_layout8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HwpushLayout8Binding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // The only break follows R.id.big_pic, so that is the only ID this path can report.
    missingId: {
      id = R.id.big_pic;
      ImageView bigPic = ViewBindings.findChildViewById(rootView, id);
      if (bigPic == null) {
        break missingId;
      }

      // Cast from the root after bigPic is found; it needs no ID and cannot itself be reported
      // missing.
      FrameLayout statusBarLatestEventContent = (FrameLayout) rootView;

      return new HwpushLayout8Binding((FrameLayout) rootView, bigPic, statusBarLatestEventContent);
    }
    // Reached only when no child of the root carries the big_pic ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
