/*
 * Binds the views of the apply_source_layout resource: a ConstraintLayout root with the TextViews
 * tvPre and tvSuf. inflate inflates the layout unattached, optionally adds it to a parent, and
 * hands it to bind. bind finds both children by id or throws, naming the first one that is
 * missing.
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

public final class ApplySourceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvSuf;

  private ApplySourceLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvPre,
      @NonNull TextView tvSuf) {
    this.rootView = rootView;
    this.tvPre = tvPre;
    this.tvSuf = tvSuf;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApplySourceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container and the root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApplySourceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added manually so that the inflated view itself, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.apply_source_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplySourceLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // tvPre is checked before tvSuf, so when both are absent the error names tvPre.
    missingId: {
      id = R.id.tvPre;
      TextView tvPre = ViewBindings.findChildViewById(rootView, id);
      if (tvPre == null) {
        break missingId;
      }

      id = R.id.tvSuf;
      TextView tvSuf = ViewBindings.findChildViewById(rootView, id);
      if (tvSuf == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ApplySourceLayoutBinding((ConstraintLayout) rootView, tvPre, tvSuf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
