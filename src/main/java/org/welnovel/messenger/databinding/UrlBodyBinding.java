/*
 * Wraps the URL body layout in typed view references: inflate builds the layout from
 * R.layout.viewstub_urlbody, optionally adds it to a parent, and hands the root to bind. bind
 * looks up the three required children by id and builds the binding, or throws a
 * NullPointerException naming the first child it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class UrlBodyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView urlAnimationView;

  @NonNull
  public final ConstraintLayout urlBody;

  @NonNull
  public final TextView urlContentTv;

  @NonNull
  public final BackupImageView urlImageIv;

  /**
   * Only bind calls this constructor, and it runs only after every lookup succeeded, so no field
   * is ever null.
   */
  private UrlBodyBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView urlAnimationView, @NonNull ConstraintLayout urlBody,
      @NonNull TextView urlContentTv, @NonNull BackupImageView urlImageIv) {
    this.rootView = rootView;
    this.urlAnimationView = urlAnimationView;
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
  public static UrlBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UrlBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_urlbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UrlBodyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.urlAnimationView;
      LottieAnimationView urlAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (urlAnimationView == null) {
        break missingId;
      }

      // The root view itself serves as urlBody, so the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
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

      return new UrlBodyBinding((ConstraintLayout) rootView, urlAnimationView, urlBody,
          urlContentTv, urlImageIv);
    }
    // id still holds the lookup that failed; for example, a missing urlContentTv leaves id at
    // R.id.urlContentTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
