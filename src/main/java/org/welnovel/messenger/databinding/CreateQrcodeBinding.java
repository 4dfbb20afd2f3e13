/*
 * Gives typed references to the views of the activity_create_qrcode layout, so screen code can
 * reach them without repeated lookups. Both inflate overloads build the tree detached, add it to
 * the given parent when asked, and pass the root to bind. bind finds each required child by id and
 * builds the binding only when every one is present. The first absent id ends the search with a
 * NullPointerException naming that resource. The root view doubles as layoutMain, so that field
 * and getRoot() return the same object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.SnackView;

public final class CreateQrcodeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout containerLayout;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final AppCompatImageView ivArrow;

  @androidx.annotation.NonNull
  public final BackupImageView ivCoinIcon;

  /**
   * Not looked up by id: bind stores the root view itself here, so this is the same object
   * getRoot() returns.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout layoutMain;

  @androidx.annotation.NonNull
  public final AppCompatImageView qrCode;

  /**
   * Typed as a plain View, so anything beyond View methods needs a cast by the caller.
   */
  @androidx.annotation.NonNull
  public final View selectLayout;

  @androidx.annotation.NonNull
  public final SnackView snackView;

  @androidx.annotation.NonNull
  public final TextView tvCoinType;

  @androidx.annotation.NonNull
  public final TextView tvLedger;

  @androidx.annotation.NonNull
  public final TextView tvSaveCode;

  @androidx.annotation.NonNull
  public final TextView tvShareCode;

  @androidx.annotation.NonNull
  public final TextView tvTips;

  private CreateQrcodeBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout containerLayout, @androidx.annotation.NonNull View divider,
      @androidx.annotation.NonNull AppCompatImageView ivArrow, @androidx.annotation.NonNull BackupImageView ivCoinIcon,
      @androidx.annotation.NonNull ConstraintLayout layoutMain, @androidx.annotation.NonNull AppCompatImageView qrCode,
      @androidx.annotation.NonNull View selectLayout, @androidx.annotation.NonNull SnackView snackView, @androidx.annotation.NonNull TextView tvCoinType,
      @androidx.annotation.NonNull TextView tvLedger, @androidx.annotation.NonNull TextView tvSaveCode, @androidx.annotation.NonNull TextView tvShareCode,
      @androidx.annotation.NonNull TextView tvTips) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivCoinIcon = ivCoinIcon;
    this.layoutMain = layoutMain;
    this.qrCode = qrCode;
    this.selectLayout = selectLayout;
    this.snackView = snackView;
    this.tvCoinType = tvCoinType;
    this.tvLedger = tvLedger;
    this.tvSaveCode = tvSaveCode;
    this.tvShareCode = tvShareCode;
    this.tvTips = tvTips;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to resolve the root's layout parameters against, so
   * the caller sets them when adding the view somewhere.
   */
  @androidx.annotation.NonNull
  public static CreateQrcodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static CreateQrcodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the returned view is the layout root rather than the parent,
    // and attaching is done by hand below. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.activity_create_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static CreateQrcodeBinding bind(@androidx.annotation.NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the missing view's
    // resource id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.containerLayout;
      // findChildViewById searches the root's descendants and returns null when no view has the
      // id.
      ConstraintLayout containerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      BackupImageView ivCoinIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; no null
      // check is needed because rootView itself is the value.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.qrCode;
      AppCompatImageView qrCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      View selectLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.snackView;
      SnackView snackView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (snackView == null) {
        break missingId;
      }

      id = R.id.tvCoinType;
      TextView tvCoinType = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.tvLedger;
      TextView tvLedger = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvLedger == null) {
        break missingId;
      }

      id = R.id.tvSaveCode;
      TextView tvSaveCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCode == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      TextView tvShareCode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Reached only when all twelve lookups above found their views.
      return new CreateQrcodeBinding((ConstraintLayout) rootView, containerLayout, divider,
          ivArrow, ivCoinIcon, layoutMain, qrCode, selectLayout, snackView, tvCoinType, tvLedger,
          tvSaveCode, tvShareCode, tvTips);
    }
    // getResourceName gives the full package:type/entry name; for example, if the tvTips lookup
    // failed, the message ends in id/tvTips after the app package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
