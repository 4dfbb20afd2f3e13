/*
 * Wraps the layout_groupinfo_bottom tree: a LinearLayout root holding a plain View, a Material
 * TabLayout and a ViewPager. inflate builds the tree and passes it to bind. bind looks up the
 * three children by ID in that order and throws a NullPointerException naming the first one
 * missing. The binding itself does not connect the tabs to the pager or give the pager an adapter.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.welnovel.messenger.R;

public final class LayoutGroupinfoBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TabLayout groupTablayout;

  /**
   * Linked to groupTablayout only if a caller does so, for example through
   * TabLayout.setupWithViewPager; nothing here does.
   */
  @NonNull
  public final ViewPager groupViewpager;

  private LayoutGroupinfoBottomBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull TabLayout groupTablayout, @NonNull ViewPager groupViewpager) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupTablayout = groupTablayout;
    this.groupViewpager = groupViewpager;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupinfoBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGroupinfoBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params; attaching is done by the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_groupinfo_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGroupinfoBottomBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child; id then holds that child's ID.
    int id;
    missingId: {
      // Checked first, so if divider and group_viewpager are both missing, the exception names
      // divider.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_tablayout;
      TabLayout groupTablayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTablayout == null) {
        break missingId;
      }

      id = R.id.group_viewpager;
      ViewPager groupViewpager = ViewBindings.findChildViewById(rootView, id);
      if (groupViewpager == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutGroupinfoBottomBinding((LinearLayout) rootView, divider, groupTablayout,
          groupViewpager);
    }
    // The message carries the full resource name of the first missing child, such as one ending in
    // id/group_tablayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
