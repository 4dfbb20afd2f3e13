/*
 * Binds viewstub_urlbody_list, a ConstraintLayout root holding a TextView and a BackupImageView.
 * Its urlBody field is not looked up by id but is the root itself, so rootView and urlBody refer
 * to one view. bind casts the root, then requires the two children and throws a
 * NullPointerException naming the first absent id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class UrlBodyBinding2 implements ViewBinding {
  /**
   * Same object as urlBody; getRoot and the urlBody field return the one ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout urlBody;

  @NonNull
  public final TextView urlContentTv;

  @NonNull
  public final BackupImageView urlImageIv;

  private UrlBodyBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout urlBody,
      @NonNull TextView urlContentTv, @NonNull BackupImageView urlImageIv) {
    this.rootView = rootView;
    this.urlBody = urlBody;
    this.urlContentTv = urlContentTv;
    this.urlImageIv = urlImageIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UrlBodyBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlBodyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching with addView needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_urlbody_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlBodyBinding2 bind(@NonNull View rootView) {
    int id;
    // findChildViewById searches only below the root and cannot return the root itself, so the
    // root is cast directly. That cast runs before any lookup, so a root of another class throws
    // ClassCastException before any missing child is reported.
    missingId: {
      // The root view itself is the url body container
      ConstraintLayout urlBody = (ConstraintLayout) rootView;

      id = R.id.urlContentTv;
      TextView urlContentTv = ViewBindings.findChildViewById(rootView, id);
      if (urlContentTv == null) {
        break missingId;
      }

      id = R.id.urlImageIv;
      BackupImageView urlImageIv = ViewBindings.findChildViewById(rootView, id);
      if (urlImageIv == null) {
        break missingId;
      }

      return new UrlBodyBinding2((ConstraintLayout) rootView, urlBody, urlContentTv, urlImageIv);
    }
    // Only urlContentTv or urlImageIv can be named here, because the root is never looked up by
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
