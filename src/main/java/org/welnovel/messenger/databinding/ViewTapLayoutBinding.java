/*
 * Binds R.layout.view_tap_layout: a LinearLayout root holding a RadioGroup with four RadioButtons,
 * two RelativeLayouts, a RecyclerListView, a TextView and a plain View. Both inflate overloads end
 * in bind, which finds all ten children by id in a fixed order and throws NullPointerException
 * naming the first missing one. Only a fully resolved layout produces a binding, and its final
 * fields never change afterwards.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

public final class ViewTapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View blackLine;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbJoined;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final RadioButton rbMyManage;

  @NonNull
  public final RadioGroup rgTap;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTap;

  /**
   * Typed as the project's RecyclerListView, so its own API is available at call sites without a
   * cast.
   */
  @NonNull
  public final RecyclerListView rvListData;

  @NonNull
  public final TextView tvShowNone;

  private ViewTapLayoutBinding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbJoined, @NonNull RadioButton rbMy,
      @NonNull RadioButton rbMyManage, @NonNull RadioGroup rgTap, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTap, @NonNull RecyclerListView rvListData,
      @NonNull TextView tvShowNone) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.rbAll = rbAll;
    this.rbJoined = rbJoined;
    this.rbMy = rbMy;
    this.rbMyManage = rbMyManage;
    this.rgTap = rgTap;
    this.rlContent = rlContent;
    this.rlTap = rlTap;
    this.rvListData = rvListData;
    this.tvShowNone = tvShowNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind searches, not
    // parent.
    View root = inflater.inflate(R.layout.view_tap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookup order follows the field order; for example, if rv_list_data is missing, the first
    // eight lookups pass and the exception names the rv_list_data id.
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.rb_all;
      RadioButton rbAll = ViewBindings.findChildViewById(rootView, id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rb_joined;
      RadioButton rbJoined = ViewBindings.findChildViewById(rootView, id);
      if (rbJoined == null) {
        break missingId;
      }

      id = R.id.rb_my;
      RadioButton rbMy = ViewBindings.findChildViewById(rootView, id);
      if (rbMy == null) {
        break missingId;
      }

      // The id name mixes case as rb_myManage; it must match the layout's id exactly for this
      // lookup to succeed.
      id = R.id.rb_myManage;
      RadioButton rbMyManage = ViewBindings.findChildViewById(rootView, id);
      if (rbMyManage == null) {
        break missingId;
      }

      id = R.id.rg_tap;
      RadioGroup rgTap = ViewBindings.findChildViewById(rootView, id);
      if (rgTap == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rl_tap;
      RelativeLayout rlTap = ViewBindings.findChildViewById(rootView, id);
      if (rlTap == null) {
        break missingId;
      }

      id = R.id.rv_list_data;
      // The view must be org.welnovel.ui.components.RecyclerListView. Another list class under this
      // id throws ClassCastException at assignment.
      RecyclerListView rvListData = ViewBindings.findChildViewById(rootView, id);
      if (rvListData == null) {
        break missingId;
      }

      id = R.id.tv_show_none;
      TextView tvShowNone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNone == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed; the root cast to LinearLayout is the final
      // check.
      return new ViewTapLayoutBinding((LinearLayout) rootView, blackLine, rbAll, rbJoined, rbMy,
          rbMyManage, rgTap, rlContent, rlTap, rvListData, tvShowNone);
    }
    // The message carries the full resource name, for example one ending in id/tv_show_none when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
