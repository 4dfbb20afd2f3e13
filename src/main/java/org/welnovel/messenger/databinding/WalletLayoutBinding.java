/*
 * Holds typed references to the wallet screen's nine TextViews under a ScrollView root. inflate
 * creates the activity_wallet_layout tree and always routes it through bind. bind resolves each
 * child by ID in declaration order. It either returns a fully populated binding or throws, naming
 * the first ID it could not find.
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

public final class WalletLayoutBinding implements ViewBinding {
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
   * Private so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private WalletLayoutBinding(@NonNull ScrollView rootView, @NonNull TextView btnRecharge,
      @NonNull TextView btnWithDraw, @NonNull TextView coinBagView, @NonNull TextView detail,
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
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through the inflater means bind always gets the inflated root
    // itself; with attach set to true, inflate would return the parent instead.
    View root = inflater.inflate(R.layout.activity_wallet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any null lookup jump straight to the error path, with id left at the
    // most recent lookup. For example, if detail is absent, the first three lookups succeed, id
    // stays at R.id.detail, and the thrown message names that resource.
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

      // Reached only when all nine lookups succeeded; the cast assumes the layout's root is a
      // ScrollView and throws ClassCastException otherwise.
      return new WalletLayoutBinding((ScrollView) rootView, btnRecharge, btnWithDraw, coinBagView,
          detail, monthlyExpenditure, monthlyExpenditureView, monthlyIncome, monthlyIncomeView,
          myWallet);
    }
    // getResourceName turns the numeric ID into its package:type/entry form so the message is
    // readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
