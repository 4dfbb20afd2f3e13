/*
 * Binds R.layout.view_group_create_tap_layout: a LinearLayout root with a RelativeLayout, a
 * RadioGroup, three RadioButtons and a plain View. Callers inflate through either overload or hand
 * an inflated root to bind, which looks up the six children by id in order and throws on the first
 * that is missing. The resulting binding holds direct references, so callers can, for example,
 * attach a listener to rgTap or check one of the three buttons without further lookups.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ViewGroupCreateTapLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so whatever view class the layout uses for R.id.black_line is accepted.
   */
  @NonNull
  public final View blackLine;

  @NonNull
  public final RadioButton rbContacts;

  @NonNull
  public final RadioButton rbManage;

  @NonNull
  public final RadioButton rbRecent;

  /**
   * Held separately from the three RadioButtons; the binding itself does not check that they are
   * children of this group.
   */
  @NonNull
  public final RadioGroup rgTap;

  @NonNull
  public final RelativeLayout rlTap;

  private ViewGroupCreateTapLayoutBinding(@NonNull LinearLayout rootView, @NonNull View blackLine,
      @NonNull RadioButton rbContacts, @NonNull RadioButton rbManage, @NonNull RadioButton rbRecent,
      @NonNull RadioGroup rgTap, @NonNull RelativeLayout rlTap) {
    this.rootView = rootView;
    this.blackLine = blackLine;
    this.rbContacts = rbContacts;
    this.rbManage = rbManage;
    this.rbRecent = rbRecent;
    this.rgTap = rgTap;
    this.rlTap = rlTap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGroupCreateTapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGroupCreateTapLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root instead of parent, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.view_group_create_tap_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGroupCreateTapLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Lookup order is black_line, rb_contacts, rb_manage, rb_recent, rg_tap, rl_tap; for example,
    // with both rb_manage and rl_tap absent, only rb_manage is reported.
    missingId: {
      id = R.id.black_line;
      View blackLine = ViewBindings.findChildViewById(rootView, id);
      if (blackLine == null) {
        break missingId;
      }

      id = R.id.rb_contacts;
      RadioButton rbContacts = ViewBindings.findChildViewById(rootView, id);
      if (rbContacts == null) {
        break missingId;
      }

      id = R.id.rb_manage;
      RadioButton rbManage = ViewBindings.findChildViewById(rootView, id);
      if (rbManage == null) {
        break missingId;
      }

      id = R.id.rb_recent;
      RadioButton rbRecent = ViewBindings.findChildViewById(rootView, id);
      if (rbRecent == null) {
        break missingId;
      }

      id = R.id.rg_tap;
      RadioGroup rgTap = ViewBindings.findChildViewById(rootView, id);
      if (rgTap == null) {
        break missingId;
      }

      id = R.id.rl_tap;
      RelativeLayout rlTap = ViewBindings.findChildViewById(rootView, id);
      if (rlTap == null) {
        break missingId;
      }

      // All six children are non-null here; the LinearLayout cast on the root is the last step
      // that can fail.
      return new ViewGroupCreateTapLayoutBinding((LinearLayout) rootView, blackLine, rbContacts,
          rbManage, rbRecent, rgTap, rlTap);
    }
    // id still holds the value set just before the failed lookup, which is why each step assigns
    // id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
