/*
 * Binds an inflated viewstub_urlbody_list layout, a ConstraintLayout root, to a text view and an
 * image view, and exposes the root a second time as urlBody. It follows the inflate-then-bind
 * path: inflate hands the unattached root to bind, which needs just two ID lookups since there is
 * no animation view.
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

public final class ViewstubUrlbodyListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout urlBody;

  @NonNull
  public final TextView urlContentTv;

  @NonNull
  public final BackupImageView urlImageIv;

  private ViewstubUrlbodyListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout urlBody, @NonNull TextView urlContentTv,
      @NonNull BackupImageView urlImageIv) {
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
  public static ViewstubUrlbodyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubUrlbodyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only after inflation, so bind always gets the layout root.
    // attachToParent true with a null parent cannot be honored.
    View root = inflater.inflate(R.layout.viewstub_urlbody_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubUrlbodyListBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID set.
    int id;
    missingId: {
      // The root is cast for urlBody before any lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException before a missing child can be reported.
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

      return new ViewstubUrlbodyListBinding((ConstraintLayout) rootView, urlBody, urlContentTv,
          urlImageIv);
    }
    // id holds whichever of the two lookups failed, checked in order: urlContentTv first, then
    // urlImageIv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
