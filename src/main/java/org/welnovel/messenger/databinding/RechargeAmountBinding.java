package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

/**
 * View binding for activity_recharge_amount_new, rooted at a ScrollView. All six child views are
 * required.
 */
public final class RechargeAmountBinding implements f1.c_2 {
  @c.m0_2
  private final ScrollView rootView;

  @c.m0_2
  public final EditTextBoldCursor amountView;

  @c.m0_2
  public final TextView limitDesView;

  @c.m0_2
  public final TextView methodNameView;

  @c.m0_2
  public final LinearLayout moneyMethodLayout;

  @c.m0_2
  public final Button rechargeView;

  @c.m0_2
  public final TextView typeViewText;

  private RechargeAmountBinding(@c.m0_2 ScrollView rootView,
      @c.m0_2 EditTextBoldCursor amountView, @c.m0_2 TextView limitDesView,
      @c.m0_2 TextView methodNameView, @c.m0_2 LinearLayout moneyMethodLayout,
      @c.m0_2 Button rechargeView, @c.m0_2 TextView typeViewText) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.limitDesView = limitDesView;
    this.methodNameView = methodNameView;
    this.moneyMethodLayout = moneyMethodLayout;
    this.rechargeView = rechargeView;
    this.typeViewText = typeViewText;
  }

  @Override
  @c.m0_2
  public ScrollView getRoot() {
    return rootView;
  }

  @c.m0_2
  public static RechargeAmountBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static RechargeAmountBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added below, so the returned root is the layout itself
    // and not the parent.
    View root = inflater.inflate(R.layout.activity_recharge_amount_new, parent, false);
    // A null parent with attachToParent true fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static RechargeAmountBinding bind(@c.m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and stop at the first null, so only the first missing id is
    // reported.
    missingId: {
      id = R.id.amountView;
      EditTextBoldCursor amountView = f1.d_2.a(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.limitDesView;
      TextView limitDesView = f1.d_2.a(rootView, id);
      if (limitDesView == null) {
        break missingId;
      }

      id = R.id.methodNameView;
      TextView methodNameView = f1.d_2.a(rootView, id);
      if (methodNameView == null) {
        break missingId;
      }

      id = R.id.moneyMethodLayout;
      LinearLayout moneyMethodLayout = f1.d_2.a(rootView, id);
      if (moneyMethodLayout == null) {
        break missingId;
      }

      id = R.id.rechargeView;
      Button rechargeView = f1.d_2.a(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.typeViewText;
      TextView typeViewText = f1.d_2.a(rootView, id);
      if (typeViewText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView.
      return new RechargeAmountBinding((ScrollView) rootView, amountView, limitDesView,
          methodNameView, moneyMethodLayout, rechargeView, typeViewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
