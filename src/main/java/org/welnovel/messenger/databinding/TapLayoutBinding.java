/*
 * Gives typed access to the view_tap_layout layout: a line view, three radio buttons, a radio
 * group, two RelativeLayouts, a RecyclerListView and a text view. inflate builds the view tree and
 * passes its root to bind. bind looks up all nine children by ID in a fixed order and returns a
 * binding only when every one is found.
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

public final class TapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View blackLine;

  @NonNull
  public final RadioButton rbAll;

  @NonNull
  public final RadioButton rbJoined;

  @NonNull
  public final RadioButton rbMy;

  @NonNull
  public final RadioGroup rgTap;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTap;

  @NonNull
  public final RecyclerListView rvListData;

  @NonNull
  public final TextView tvShowNone;

  private TapLayoutBinding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @NonNull RadioButton rbAll, @NonNull RadioButton rbJoined, @NonNull RadioButton rbMy,
      @NonNull RadioGroup rgTap, @NonNull RelativeLayout rlContent,
      @NonNull RelativeLayout rlTap, @NonNull RecyclerListView rvListData,
      @NonNull TextView tvShowNone) {
    this.root = rootView;
    this.blackLine = blackLine;
    this.rbAll = rbAll;
    this.rbJoined = rbJoined;
    this.rbMy = rbMy;
    this.rgTap = rgTap;
    this.rlContent = rlContent;
    this.rlTap = rlTap;
    this.rvListData = rvListData;
    this.tvShowNone = tvShowNone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false for attaching and adds the view to parent afterwards, so with
    // attachToParent true, parent must not be null.
    View root = inflater.inflate(R.layout.view_tap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TapLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and the first missing ID ends the search, so when several
    // views are absent only the earliest is named. For example, with rb_joined and rg_tap both
    // missing, rb_joined is reported.
    missingId: {
      id = R.id.black_line;
      // findChildViewById searches the root's descendants, so the views need not be direct
      // children of the root.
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
      RecyclerListView rvListData = ViewBindings.findChildViewById(rootView, id);
      if (rvListData == null) {
        break missingId;
      }

      id = R.id.tv_show_none;
      TextView tvShowNone = ViewBindings.findChildViewById(rootView, id);
      if (tvShowNone == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a LinearLayout or the cast
      // throws.
      return new TapLayoutBinding((LinearLayout) rootView, blackLine, rbAll, rbJoined, rbMy, rgTap,
          rlContent, rlTap, rvListData, tvShowNone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
