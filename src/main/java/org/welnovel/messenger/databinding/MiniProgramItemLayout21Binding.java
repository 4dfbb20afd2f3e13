/*
 * Binds one mini_program_item_layout_2_1 row: a RelativeLayout root with a bottom line, an image
 * and a name label. inflate creates the tree and passes it to bind, which looks up each required
 * child by ID and fails at once if any is absent. The root is held twice, as rootView and as
 * layoutMain, and both are the same RelativeLayout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class MiniProgramItemLayout21Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final BackupImageView ivImg;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final TextView tvName;

  private MiniProgramItemLayout21Binding(@NonNull final RelativeLayout rootView,
      @NonNull final View bottomLine, @NonNull final BackupImageView ivImg,
      @NonNull final RelativeLayout layoutMain, @NonNull final TextView tvName) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.ivImg = ivImg;
    this.layoutMain = layoutMain;
    this.tvName = tvName;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniProgramItemLayout21Binding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniProgramItemLayout21Binding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.mini_program_item_layout_2_1, parent, false);
    // Attaching is done here rather than by the inflater, so a null parent with attachToParent
    // true throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniProgramItemLayout21Binding bind(@NonNull final View rootView) {
    // Children are checked in field order and the first missing one is reported. For bottomLine
    // the message ends with its full ID name, in package:id/bottomLine form.
    View view1 = ViewBindings.findChildViewById(rootView, R.id.bottomLine);
    if (view1 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.bottomLine)));
    }
    BackupImageView view2 = ViewBindings.findChildViewById(rootView, R.id.iv_img);
    if (view2 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.iv_img)));
    }
    // The root is cast rather than looked up, because findChildViewById searches only below the
    // root. A ViewGroup of another type passes the lookups above and fails here with
    // ClassCastException.
    RelativeLayout view3 = (RelativeLayout) rootView;
    TextView view4 = ViewBindings.findChildViewById(rootView, R.id.tv_name);
    if (view4 == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.tv_name)));
    }
    return new MiniProgramItemLayout21Binding((RelativeLayout) rootView, view1, view2, view3, view4);
  }
}
