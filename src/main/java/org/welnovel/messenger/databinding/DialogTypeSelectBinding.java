/*
 * Binds dialog_type_select and exposes three option text views and two divider views under a
 * LinearLayout root. inflate builds the views, and bind resolves each id in turn, handing all five
 * to the private constructor once they are found. The dividers are typed as plain View, so any
 * view class in the layout satisfies those two lookups, while the options must be TextView.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for dialog_type_select: two options and the cancel entry, split by dividers.
 */
public final class DialogTypeSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final TextView firstOption;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final TextView secondOption;

  @NonNull
  public final TextView thirdOption;

  /**
   * Parameter order follows the lookup order in bind: divider, option, divider, option, then
   * thirdOption.
   */
  private DialogTypeSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View firstDivider,
      @NonNull TextView firstOption,
      @NonNull View secondDivider,
      @NonNull TextView secondOption,
      @NonNull TextView thirdOption) {
    this.rootView = rootView;
    this.firstDivider = firstDivider;
    this.firstOption = firstOption;
    this.secondDivider = secondDivider;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller decides later where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView, so the value passed to bind stays the inflated
    // root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.dialog_type_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTypeSelectBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Ids are checked in the order first_divider, first_option, second_divider, second_option,
    // third_option. When both third_option and first_divider are missing, first_divider is the one
    // reported.
    missingId: {
      id = R.id.first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.first_option;
      TextView firstOption = ViewBindings.findChildViewById(rootView, id);
      if (firstOption == null) {
        break missingId;
      }

      id = R.id.second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.second_option;
      TextView secondOption = ViewBindings.findChildViewById(rootView, id);
      if (secondOption == null) {
        break missingId;
      }

      id = R.id.third_option;
      TextView thirdOption = ViewBindings.findChildViewById(rootView, id);
      if (thirdOption == null) {
        break missingId;
      }

      return new DialogTypeSelectBinding((LinearLayout) rootView,
          firstDivider,
          firstOption,
          secondDivider,
          secondOption,
          thirdOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
