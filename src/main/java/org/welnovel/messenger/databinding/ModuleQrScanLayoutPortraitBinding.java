/*
 * Binds the portrait QR scan layout, a ConstraintLayout root holding a single required CameraView.
 * inflate builds the tree from module_qr_scan_layout_portrait and passes it to bind, which either
 * returns the binding or throws naming the missing camera id.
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

public final class ModuleQrScanLayoutPortraitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraView camera;

  private ModuleQrScanLayoutPortraitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraView camera) {
    this.rootView = rootView;
    this.camera = camera;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleQrScanLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleQrScanLayoutPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then adds the root only if asked; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_qr_scan_layout_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleQrScanLayoutPortraitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException if bind is given a root of another
      // type.
      return new ModuleQrScanLayoutPortraitBinding((ConstraintLayout) rootView, camera);
    }
    // Only R.id.camera can reach this line, since it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
