/*
 * Binds the money_bag_month layout, a RelativeLayout root with one ImageView and five TextViews.
 * inflate creates the tree and optionally attaches it to a parent before calling bind. bind looks
 * up the six ids in a fixed order and builds the binding only when all are found, otherwise
 * throwing with the first missing id's resource name. The fields are final and set once in the
 * private constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class MoneyBagMonthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView dateView;

  @NonNull
  public final TextView incomeTitleView;

  @NonNull
  public final TextView incomeView;

  @NonNull
  public final TextView payTitleView;

  @NonNull
  public final TextView payView;

  @NonNull
  public final TextView timeView;

  /**
   * Only bind calls this, after checking every view; the arguments map one to one onto the public
   * fields.
   */
  private MoneyBagMonthBinding(@NonNull RelativeLayout rootView, @NonNull ImageView dateView,
      @NonNull TextView incomeTitleView, @NonNull TextView incomeView,
      @NonNull TextView payTitleView, @NonNull TextView payView, @NonNull TextView timeView) {
    this.rootView = rootView;
    this.dateView = dateView;
    this.incomeTitleView = incomeTitleView;
    this.incomeView = incomeView;
    this.payTitleView = payTitleView;
    this.payView = payView;
    this.timeView = timeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoneyBagMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoneyBagMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.money_bag_month, parent, false);
    // addView runs on parent directly, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoneyBagMonthBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order sets which missing view is reported: if both dateView and timeView are
      // absent, the message names dateView because it is checked first.
      id = R.id.dateView;
      ImageView dateView = ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.incomeTitleView;
      TextView incomeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (incomeTitleView == null) {
        break missingId;
      }

      id = R.id.incomeView;
      TextView incomeView = ViewBindings.findChildViewById(rootView, id);
      if (incomeView == null) {
        break missingId;
      }

      id = R.id.payTitleView;
      TextView payTitleView = ViewBindings.findChildViewById(rootView, id);
      if (payTitleView == null) {
        break missingId;
      }

      id = R.id.payView;
      TextView payView = ViewBindings.findChildViewById(rootView, id);
      if (payView == null) {
        break missingId;
      }

      id = R.id.timeView;
      TextView timeView = ViewBindings.findChildViewById(rootView, id);
      if (timeView == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a RelativeLayout.
      return new MoneyBagMonthBinding((RelativeLayout) rootView, dateView, incomeTitleView,
          incomeView, payTitleView, payView, timeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
