/*
 * Wraps the view tree inflated from R.layout.main_layout, whose root is a ConstraintLayout, and
 * exposes six descendant views, several of them project view classes, as public final fields. Both
 * inflate overloads end in bind, which looks up each id in order, throws on the first one missing
 * and otherwise runs the private constructor.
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
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.SnackView;
import org.welnovel.ui.myviews.MainViewPager;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomBarLayout, undoView and viewPager are typed with project view classes, so a view of
   * another class under their ids fails with ClassCastException in bind.
   */
  @NonNull
  public final BottomBar bottomBarLayout;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView switchAccountHint;

  @NonNull
  public final SnackView undoView;

  @NonNull
  public final MainViewPager viewPager;

  @NonNull
  public final View walletBg;

  private MainLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull BottomBar bottomBarLayout,
      @NonNull View divider, @NonNull TextView switchAccountHint, @NonNull SnackView undoView,
      @NonNull MainViewPager viewPager, @NonNull View walletBg) {
    this.rootView = rootView;
    this.bottomBarLayout = bottomBarLayout;
    this.divider = divider;
    this.switchAccountHint = switchAccountHint;
    this.undoView = undoView;
    this.viewPager = viewPager;
    this.walletBg = walletBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the layout params; attaching happens via
    // addView.
    View root = inflater.inflate(R.layout.main_layout, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break leaves the block with id naming the first view not found.
    missingId: {
      // id is set before each lookup so that it names the failing view on a break; the order of
      // checks decides which one is reported.
      id = R.id.bottomBarLayout;
      BottomBar bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.switchAccountHint;
      TextView switchAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (switchAccountHint == null) {
        break missingId;
      }

      id = R.id.undoView;
      SnackView undoView = ViewBindings.findChildViewById(rootView, id);
      if (undoView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MainViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The resource id is wallet_bg while the field is walletBg; the lookup uses the resource
      // name.
      id = R.id.wallet_bg;
      View walletBg = ViewBindings.findChildViewById(rootView, id);
      if (walletBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new MainLayoutBinding((ConstraintLayout) rootView, bottomBarLayout, divider,
          switchAccountHint, undoView, viewPager, walletBg);
    }
    // For example, if only the wallet_bg view is absent, the message ends with a resource name
    // ending in id/wallet_bg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
