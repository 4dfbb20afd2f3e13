/*
 * Holds typed references to the views of the item_bank_details layout: a FrameLayout root holding
 * the bank icon, name, type and number container, plus the empty-state and loading views. inflate
 * creates the layout and passes its root to bind. bind looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns an instance whose
 * view fields are final.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemBankDetailsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView bankIconView;

  @NonNull
  public final TextView bankNameView;

  @NonNull
  public final LinearLayout bankNumberContainer;

  @NonNull
  public final TextView bankTypeView;

  @NonNull
  public final RelativeLayout containerView;

  @NonNull
  public final ImageView emptyImgView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView emptyText2;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Private, so instances come only from bind, after each view has been found.
   */
  private ItemBankDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView bankIconView,
      @NonNull TextView bankNameView, @NonNull LinearLayout bankNumberContainer,
      @NonNull TextView bankTypeView, @NonNull RelativeLayout containerView,
      @NonNull ImageView emptyImgView, @NonNull TextView emptyText, @NonNull TextView emptyText2,
      @NonNull RelativeLayout emptyView, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.bankIconView = bankIconView;
    this.bankNameView = bankNameView;
    this.bankNumberContainer = bankNumberContainer;
    this.bankTypeView = bankTypeView;
    this.containerView = containerView;
    this.emptyImgView = emptyImgView;
    this.emptyText = emptyText;
    this.emptyText2 = emptyText2;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBankDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBankDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and then added by hand. This is because
    // LayoutInflater.inflate with attach set returns the parent rather than the inflated root that
    // bind needs.
    View root = inflater.inflate(R.layout.item_bank_details, parent, false);
    // attachToParent requires a non-null parent. With a null parent, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBankDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break out of this labeled block leaves id naming
    // the view that was not found. The checks run in field order, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.bankIconView;
      ImageView bankIconView = ViewBindings.findChildViewById(rootView, id);
      if (bankIconView == null) {
        break missingId;
      }

      id = R.id.bankNameView;
      TextView bankNameView = ViewBindings.findChildViewById(rootView, id);
      if (bankNameView == null) {
        break missingId;
      }

      id = R.id.bankNumberContainer;
      LinearLayout bankNumberContainer = ViewBindings.findChildViewById(rootView, id);
      if (bankNumberContainer == null) {
        break missingId;
      }

      id = R.id.bankTypeView;
      TextView bankTypeView = ViewBindings.findChildViewById(rootView, id);
      if (bankTypeView == null) {
        break missingId;
      }

      id = R.id.containerView;
      RelativeLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.emptyImgView;
      ImageView emptyImgView = ViewBindings.findChildViewById(rootView, id);
      if (emptyImgView == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.emptyText2;
      TextView emptyText2 = ViewBindings.findChildViewById(rootView, id);
      if (emptyText2 == null) {
        break missingId;
      }

      id = R.id.emptyView;
      RelativeLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, otherwise this cast throws ClassCastException.
      return new ItemBankDetailsBinding((FrameLayout) rootView, bankIconView, bankNameView,
          bankNumberContainer, bankTypeView, containerView, emptyImgView, emptyText, emptyText2,
          emptyView, loadingView);
    }
    // getResourceName turns the int id into its full resource name, for example one ending in
    // id/emptyText, so the message identifies the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
