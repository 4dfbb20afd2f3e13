/*
 * Binds the activity_recharge_amount_new layout, whose root is a ScrollView, to six typed fields
 * including the EditTextBoldCursor amountView and the rechargeView button. The inflate overloads
 * build the tree and delegate to bind, which looks up each child by id and throws when one is
 * missing. Otherwise bind passes every view to the private constructor, and getRoot returns the
 * ScrollView.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.EditTextBoldCursor;

public final class ActivityRechargeAmountNewBinding implements ViewBinding {
  /**
   * Stored as ScrollView so getRoot can return the concrete root type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final EditTextBoldCursor amountView;

  @NonNull
  public final TextView limitDesView;

  @NonNull
  public final TextView methodNameView;

  @NonNull
  public final LinearLayout moneyMethodLayout;

  @NonNull
  public final Button rechargeView;

  @NonNull
  public final TextView typeViewText;

  /**
   * Reachable only from bind, so no field is ever set to a view that failed its lookup.
   */
  private ActivityRechargeAmountNewBinding(@NonNull ScrollView rootView,
      @NonNull EditTextBoldCursor amountView, @NonNull TextView limitDesView,
      @NonNull TextView methodNameView, @NonNull LinearLayout moneyMethodLayout,
      @NonNull Button rechargeView, @NonNull TextView typeViewText) {
    this.rootView = rootView;
    this.amountView = amountView;
    this.limitDesView = limitDesView;
    this.methodNameView = methodNameView;
    this.moneyMethodLayout = moneyMethodLayout;
    this.rechargeView = rechargeView;
    this.typeViewText = typeViewText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRechargeAmountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-specific layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRechargeAmountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes inflate return the layout root; attaching, if wanted, happens in the
    // next step.
    View root = inflater.inflate(R.layout.activity_recharge_amount_new, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRechargeAmountNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is reassigned before each lookup, breaking out leaves it on the first id not
    // found; with methodNameView and typeViewText both missing, the error names methodNameView.
    missingId: {
      id = R.id.amountView;
      EditTextBoldCursor amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.limitDesView;
      TextView limitDesView = ViewBindings.findChildViewById(rootView, id);
      if (limitDesView == null) {
        break missingId;
      }

      id = R.id.methodNameView;
      TextView methodNameView = ViewBindings.findChildViewById(rootView, id);
      if (methodNameView == null) {
        break missingId;
      }

      id = R.id.moneyMethodLayout;
      LinearLayout moneyMethodLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyMethodLayout == null) {
        break missingId;
      }

      id = R.id.rechargeView;
      Button rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.typeViewText;
      TextView typeViewText = ViewBindings.findChildViewById(rootView, id);
      if (typeViewText == null) {
        break missingId;
      }

      // The root passed to bind must be a ScrollView, or this cast throws ClassCastException.
      return new ActivityRechargeAmountNewBinding((ScrollView) rootView, amountView, limitDesView,
          methodNameView, moneyMethodLayout, rechargeView, typeViewText);
    }
    // Builds a readable message from the missing id's resource name before throwing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
