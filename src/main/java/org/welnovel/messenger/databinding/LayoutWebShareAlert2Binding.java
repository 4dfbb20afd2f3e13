/*
 * Holds typed references to the views of the layout_web_share_alert_2 layout, whose root is a
 * LinearLayout with eight required children. inflate expands the layout and hands its root to
 * bind, which looks up each child by id and builds an instance only when all of them are found;
 * otherwise it throws a NullPointerException naming the first missing resource.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.ChatAttachView.GridViewPager;

public final class LayoutWebShareAlert2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancleView;

  /**
   * Plain View, like line, so any view class under this id passes the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final BackupImageView ivIcon;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final LinearLayout layoutTitle;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as GridViewPager, nested in ChatAttachView; bind assigns the lookup to it, so the layout
   * element must be that class.
   */
  @NonNull
  public final GridViewPager viewPager;

  private LayoutWebShareAlert2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView cancleView, @NonNull View dividerView, @NonNull BackupImageView ivIcon,
      @NonNull LinearLayout layoutMenu, @NonNull LinearLayout layoutTitle, @NonNull View line,
      @NonNull TextView tvTitle, @NonNull GridViewPager viewPager) {
    this.rootView = rootView;
    this.cancleView = cancleView;
    this.dividerView = dividerView;
    this.ivIcon = ivIcon;
    this.layoutMenu = layoutMenu;
    this.layoutTitle = layoutTitle;
    this.line = line;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebShareAlert2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebShareAlert2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching waits until after inflation and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_web_share_alert_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebShareAlert2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id naming the view that was missing, which the code after the block turns
    // into the exception message.
    missingId: {
      id = R.id.cancleView;
      TextView cancleView = ViewBindings.findChildViewById(rootView, id);
      if (cancleView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      BackupImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layoutMenu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      GridViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is another
      // view type.
      return new LayoutWebShareAlert2Binding((LinearLayout) rootView, cancleView, dividerView,
          ivIcon, layoutMenu, layoutTitle, line, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
