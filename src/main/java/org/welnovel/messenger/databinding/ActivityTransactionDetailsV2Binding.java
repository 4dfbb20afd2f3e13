/*
 * Binds the views of the activity_transaction_details_v2 layout, with a ScrollView root, to typed
 * public fields. inflate creates the tree and passes its root to bind. bind checks eleven child
 * ids in a fixed order and builds the binding only after all of them resolve. The first missing id
 * is reported in a NullPointerException, so callers never receive a binding with null fields.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityTransactionDetailsV2Binding implements ViewBinding {
  /**
   * Private root reference, exposed only through getRoot. bind requires it to be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The only field typed as RelativeLayout. The layout element with this id must be one, or its
   * lookup in bind fails with a cast error.
   */
  @NonNull
  public final RelativeLayout layoutRemark;

  @NonNull
  public final TextView moneyView;

  @NonNull
  public final TextView remarkTitleView;

  @NonNull
  public final TextView remarkView;

  @NonNull
  public final TextView transactionDescriptionView;

  @NonNull
  public final TextView transactionNumberTitleView;

  @NonNull
  public final TextView transactionNumberView;

  @NonNull
  public final TextView transactionTimeTitleView;

  @NonNull
  public final TextView transactionTimeView;

  @NonNull
  public final TextView transactionTypeTitleView;

  @NonNull
  public final TextView transactionTypeView;

  /**
   * Reached only from bind after all eleven lookups have returned views, so each stored field is
   * non-null and part of the rootView tree.
   */
  private ActivityTransactionDetailsV2Binding(@NonNull ScrollView rootView,
      @NonNull RelativeLayout layoutRemark, @NonNull TextView moneyView,
      @NonNull TextView remarkTitleView, @NonNull TextView remarkView,
      @NonNull TextView transactionDescriptionView,
      @NonNull TextView transactionNumberTitleView, @NonNull TextView transactionNumberView,
      @NonNull TextView transactionTimeTitleView, @NonNull TextView transactionTimeView,
      @NonNull TextView transactionTypeTitleView, @NonNull TextView transactionTypeView) {
    this.rootView = rootView;
    this.layoutRemark = layoutRemark;
    this.moneyView = moneyView;
    this.remarkTitleView = remarkTitleView;
    this.remarkView = remarkView;
    this.transactionDescriptionView = transactionDescriptionView;
    this.transactionNumberTitleView = transactionNumberTitleView;
    this.transactionNumberView = transactionNumberView;
    this.transactionTimeTitleView = transactionTimeTitleView;
    this.transactionTimeView = transactionTimeView;
    this.transactionTypeTitleView = transactionTypeTitleView;
    this.transactionTypeView = transactionTypeView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the returned root has no
    // container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself rather than
    // the parent. Any attaching is done by the addView step below.
    View root = inflater.inflate(R.layout.activity_transaction_details_v2, parent, false);
    // parent must be non-null whenever attachToParent is true, because it receives the root
    // through addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailsV2Binding bind(@NonNull View rootView) {
    // Last id looked up. When a break leaves the block, it identifies the missing view for the
    // error message.
    int id;
    // Every null lookup breaks to the throw after this block. Only a pass where all eleven views
    // are present reaches the return inside it.
    missingId: {
      id = R.id.layoutRemark;
      RelativeLayout layoutRemark = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemark == null) {
        break missingId;
      }

      id = R.id.moneyView;
      TextView moneyView = ViewBindings.findChildViewById(rootView, id);
      if (moneyView == null) {
        break missingId;
      }

      id = R.id.remarkTitleView;
      TextView remarkTitleView = ViewBindings.findChildViewById(rootView, id);
      if (remarkTitleView == null) {
        break missingId;
      }

      id = R.id.remarkView;
      TextView remarkView = ViewBindings.findChildViewById(rootView, id);
      if (remarkView == null) {
        break missingId;
      }

      id = R.id.transactionDescriptionView;
      TextView transactionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (transactionDescriptionView == null) {
        break missingId;
      }

      id = R.id.transactionNumberTitleView;
      TextView transactionNumberTitleView = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberTitleView == null) {
        break missingId;
      }

      id = R.id.transactionNumberView;
      TextView transactionNumberView = ViewBindings.findChildViewById(rootView, id);
      if (transactionNumberView == null) {
        break missingId;
      }

      id = R.id.transactionTimeTitleView;
      TextView transactionTimeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeTitleView == null) {
        break missingId;
      }

      id = R.id.transactionTimeView;
      TextView transactionTimeView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTimeView == null) {
        break missingId;
      }

      id = R.id.transactionTypeTitleView;
      TextView transactionTypeTitleView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeTitleView == null) {
        break missingId;
      }

      id = R.id.transactionTypeView;
      TextView transactionTypeView = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeView == null) {
        break missingId;
      }

      // The ScrollView cast runs only after every lookup has succeeded, so a root of another type
      // throws ClassCastException rather than the missing-view error.
      return new ActivityTransactionDetailsV2Binding((ScrollView) rootView, layoutRemark, moneyView,
          remarkTitleView, remarkView, transactionDescriptionView, transactionNumberTitleView,
          transactionNumberView, transactionTimeTitleView, transactionTimeView,
          transactionTypeTitleView, transactionTypeView);
    }
    // Example: if remarkView is absent, the lookups for layoutRemark, moneyView and
    // remarkTitleView pass, id is left at R.id.remarkView, and its package-qualified name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
