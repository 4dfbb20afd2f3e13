/*
 * Gives typed access to the four child views of activity_transcation_successful_layout and to its
 * ScrollView root. inflate creates the tree, and bind checks btnOk, ivSuccessful, layoutMain and
 * tvPaySuccessful in that order, throwing a NullPointerException for the first one that is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityTranscationSuccessfulLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivSuccessful;

  @NonNull
  public final LinearLayout layoutMain;

  @NonNull
  public final TextView tvPaySuccessful;

  private ActivityTranscationSuccessfulLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnOk, @NonNull ImageView ivSuccessful, @NonNull LinearLayout layoutMain,
      @NonNull TextView tvPaySuccessful) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.ivSuccessful = ivSuccessful;
    this.layoutMain = layoutMain;
    this.tvPaySuccessful = tvPaySuccessful;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranscationSuccessfulLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscationSuccessfulLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, so bind still receives the
    // layout root; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_transcation_successful_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranscationSuccessfulLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to that view's id; the constructor call is reached
    // only if all four are found.
    missingId: {
      id = R.id.btnOk;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_successful;
      ImageView ivSuccessful = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccessful == null) {
        break missingId;
      }

      id = R.id.layout_main;
      LinearLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.tv_pay_successful;
      TextView tvPaySuccessful = ViewBindings.findChildViewById(rootView, id);
      if (tvPaySuccessful == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView, or the cast throws ClassCastException.
      return new ActivityTranscationSuccessfulLayoutBinding((ScrollView) rootView, btnOk,
          ivSuccessful, layoutMain, tvPaySuccessful);
    }
    // getResourceName returns the package-qualified name, such as
    // "org.welnovel.messenger:id/btnOk", so the message identifies the view without a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
