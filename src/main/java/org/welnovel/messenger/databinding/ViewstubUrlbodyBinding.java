/*
 * Binds an inflated viewstub_urlbody layout, rooted in a ConstraintLayout, to typed references for
 * an animation view, a text view and an image view. bind checks the three children in a fixed
 * order and stops at the first one missing. The urlBody field is not looked up; it is the root
 * itself under a second name.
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

import com.airbnb.lottie.LottieAnimationView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ViewstubUrlbodyBinding implements ViewBinding {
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

  private ViewstubUrlbodyBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewstubUrlbodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubUrlbodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so its root reaches bind, then attached afterward
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.viewstub_urlbody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubUrlbodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID set.
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the absent child.
      // Moving a lookup without its id assignment would report the wrong ID.
      id = R.id.urlAnimationView;
      LottieAnimationView urlAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (urlAnimationView == null) {
        break missingId;
      }

      // urlBody needs no null check because it is the root cast to ConstraintLayout, so it and
      // getRoot return the same object.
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

      return new ViewstubUrlbodyBinding((ConstraintLayout) rootView, urlAnimationView, urlBody,
          urlContentTv, urlImageIv);
    }
    // If urlContentTv is missing, for example, the block exits with id equal to R.id.urlContentTv,
    // and the message ends in that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
