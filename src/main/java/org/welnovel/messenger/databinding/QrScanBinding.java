/*
 * Wraps the module_qr_scan_layout_portrait layout, whose ConstraintLayout root holds one
 * CameraView under the camera id. inflate produces the view tree, and bind looks up that single
 * child. bind either returns a binding or throws a NullPointerException naming the missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.messenger.camera.CameraView;

public final class QrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CameraView, so a view of another class under this id makes bind fail with
   * ClassCastException.
   */
  @NonNull
  public final CameraView camera;

  private QrScanBinding(@NonNull ConstraintLayout rootView, @NonNull CameraView camera) {
    this.rootView = rootView;
    this.camera = camera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout for this cast.
      return new QrScanBinding((ConstraintLayout) rootView, camera);
    }
    // Reached only when the camera lookup returned null, so id is always R.id.camera here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False attach keeps the inflated root as the return value; attaching happens below, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.module_qr_scan_layout_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
