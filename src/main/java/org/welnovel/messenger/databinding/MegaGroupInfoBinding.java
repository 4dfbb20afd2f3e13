/*
 * Gives typed access to the views of the activity_megagroupinfo layout, rooted in a
 * CoordinatorLayout that holds an AppBarLayout, two LinearLayout containers, a GroupTopInfoCell, a
 * TabLayout and a ViewPager. inflate creates the tree and passes its root to bind. bind resolves
 * the six child ids in a fixed order and then calls the private constructor. The first id it
 * cannot resolve ends the lookup with a NullPointerException that names it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.Cells.GroupTopInfoCell;

public final class MegaGroupInfoBinding implements ViewBinding {
  /**
   * getRoot returns it typed as CoordinatorLayout, so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Custom cell type; bind casts the found view to it, so the layout must use this class under the
   * groupTopInfo id.
   */
  @NonNull
  public final GroupTopInfoCell groupTopInfo;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private MegaGroupInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout contentContainer,
      @NonNull GroupTopInfoCell groupTopInfo, @NonNull LinearLayout itemContainer,
      @NonNull TabLayout tablayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.groupTopInfo = groupTopInfo;
    this.itemContainer = itemContainer;
    this.tablayout = tablayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MegaGroupInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Resource ids here are snake_case while the fields are camelCase: content_container maps to
      // contentContainer and item_container to itemContainer, so renaming one side needs the other
      // updated.
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.groupTopInfo;
      GroupTopInfoCell groupTopInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupTopInfo == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; any other class throws
      // ClassCastException after the lookups succeed.
      return new MegaGroupInfoBinding((CoordinatorLayout) rootView, appBarLayout, contentContainer,
          groupTopInfo, itemContainer, tablayout, viewpager);
    }
    // id still holds the last attempted lookup, for example R.id.tablayout when appBarLayout
    // through item_container resolved but the tab layout did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MegaGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MegaGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params but without attaching, so the returned view is
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_megagroupinfo, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
}
