/*
 * Holds typed references to the nine TextViews of the activity_wallet_layout layout under a
 * ScrollView root. inflate builds the tree and hands it to bind. bind resolves every view by id in
 * declaration order and either returns a complete binding or throws, naming the first id that is
 * missing. Every field is final and public, so a caller reads the views directly; getRoot returns
 * the ScrollView. Any text or click handling is up to the caller.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityWalletLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnWithDraw;

  @NonNull
  public final TextView coinBagView;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView monthlyExpenditure;

  @NonNull
  public final TextView monthlyExpenditureView;

  @NonNull
  public final TextView monthlyIncome;

  @NonNull
  public final TextView monthlyIncomeView;

  @NonNull
  public final TextView myWallet;

  /**
   * Private, so instances only come from bind after all nine lookups have succeeded.
   */
  private ActivityWalletLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnRecharge, @NonNull TextView btnWithDraw,
      @NonNull TextView coinBagView, @NonNull TextView detail,
      @NonNull TextView monthlyExpenditure, @NonNull TextView monthlyExpenditureView,
      @NonNull TextView monthlyIncome, @NonNull TextView monthlyIncomeView,
      @NonNull TextView myWallet) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnWithDraw = btnWithDraw;
    this.coinBagView = coinBagView;
    this.detail = detail;
    this.monthlyExpenditure = monthlyExpenditure;
    this.monthlyExpenditureView = monthlyExpenditureView;
    this.monthlyIncome = monthlyIncome;
    this.monthlyIncomeView = monthlyIncomeView;
    this.myWallet = myWallet;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated ScrollView without a parent and without layout parameters from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is the new ScrollView rather than parent; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_wallet_layout, parent, false);
    // If this is true, parent has to be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the tree is already added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks straight out of this block, leaving id set to the view that was
    // not found.
    missingId: {
      id = R.id.btnRecharge;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnWithDraw;
      TextView btnWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithDraw == null) {
        break missingId;
      }

      id = R.id.coinBagView;
      TextView coinBagView = ViewBindings.findChildViewById(rootView, id);
      if (coinBagView == null) {
        break missingId;
      }

      id = R.id.detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      // monthlyExpenditure and monthlyExpenditureView use separate ids, and both must exist.
      id = R.id.monthlyExpenditure;
      TextView monthlyExpenditure = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExpenditure == null) {
        break missingId;
      }

      id = R.id.monthlyExpenditureView;
      TextView monthlyExpenditureView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyExpenditureView == null) {
        break missingId;
      }

      id = R.id.monthlyIncome;
      TextView monthlyIncome = ViewBindings.findChildViewById(rootView, id);
      if (monthlyIncome == null) {
        break missingId;
      }

      id = R.id.monthlyIncomeView;
      TextView monthlyIncomeView = ViewBindings.findChildViewById(rootView, id);
      if (monthlyIncomeView == null) {
        break missingId;
      }

      id = R.id.myWallet;
      TextView myWallet = ViewBindings.findChildViewById(rootView, id);
      if (myWallet == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view. The cast requires the layout root to
      // be a ScrollView, or ClassCastException is thrown.
      return new ActivityWalletLayoutBinding((ScrollView) rootView, btnRecharge, btnWithDraw,
          coinBagView, detail, monthlyExpenditure, monthlyExpenditureView, monthlyIncome,
          monthlyIncomeView, myWallet);
    }
    // For example, if btnRecharge and btnWithDraw are found but coinBagView is not, id is
    // R.id.coinBagView here, and the later views are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException carrying the resource name, so a layout with a view
    // removed fails at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
