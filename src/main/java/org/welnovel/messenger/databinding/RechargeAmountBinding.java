/*
 * Gives typed references to the six views of the activity_recharge_amount_new layout, whose root
 * is a ScrollView: an EditTextBoldCursor, three TextViews, a LinearLayout and a Button. inflate
 * builds the tree detached, adds it to a parent when asked, and passes the root to bind. bind
 * looks the children up in a fixed order and creates the binding only when all six exist.
 * Otherwise it throws a NullPointerException carrying the first missing id's resource name.
 */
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

public final class RechargeAmountBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  /**
   * Custom component type; bind's generic lookup is assigned to this type, so a view of another
   * class under this id fails with ClassCastException.
   */
  @androidx.annotation.NonNull
  public final EditTextBoldCursor amountView;

  @androidx.annotation.NonNull
  public final TextView limitDesView;

  @androidx.annotation.NonNull
  public final TextView methodNameView;

  @androidx.annotation.NonNull
  public final LinearLayout moneyMethodLayout;

  @androidx.annotation.NonNull
  public final Button rechargeView;

  @androidx.annotation.NonNull
  public final TextView typeViewText;

  private RechargeAmountBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull EditTextBoldCursor amountView, @androidx.annotation.NonNull TextView limitDesView,
      @androidx.annotation.NonNull TextView methodNameView, @androidx.annotation.NonNull LinearLayout moneyMethodLayout,
      @androidx.annotation.NonNull Button rechargeView, @androidx.annotation.NonNull TextView typeViewText) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.limitDesView = limitDesView;
    this.methodNameView = methodNameView;
    this.moneyMethodLayout = moneyMethodLayout;
    this.rechargeView = rechargeView;
    this.typeViewText = typeViewText;
  }

  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static RechargeAmountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout parameters are left for the
    // caller to set.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static RechargeAmountBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind gets the ScrollView root; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_recharge_amount_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static RechargeAmountBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that fails breaks out of this block with id naming the missing view, skipping
    // the constructor call.
    missingId: {
      id = R.id.amountView;
      EditTextBoldCursor amountView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.limitDesView;
      TextView limitDesView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (limitDesView == null) {
        break missingId;
      }

      id = R.id.methodNameView;
      TextView methodNameView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (methodNameView == null) {
        break missingId;
      }

      id = R.id.moneyMethodLayout;
      LinearLayout moneyMethodLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (moneyMethodLayout == null) {
        break missingId;
      }

      id = R.id.rechargeView;
      Button rechargeView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.typeViewText;
      TextView typeViewText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (typeViewText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ScrollView.
      return new RechargeAmountBinding((ScrollView) rootView, amountView, limitDesView,
          methodNameView, moneyMethodLayout, rechargeView, typeViewText);
    }
    // Turns the id into its full resource name; if rechargeView were missing, the message would
    // name id/rechargeView in the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
