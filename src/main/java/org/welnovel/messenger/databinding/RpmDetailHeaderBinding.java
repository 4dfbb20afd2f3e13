/*
 * Binds the rpm_detail_header_cell layout to typed references for its fifteen child views: text
 * fields, two dividers, a head image and several containers. inflate builds the tree and passes
 * the root to bind. bind resolves every child by id in a fixed order before it constructs the
 * holder. A single missing view aborts binding with an exception naming that id, so the layout and
 * this class must list the same ids. The root must be a LinearLayout.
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
import org.welnovel.ui.components.BackupImageView;

public final class RpmDetailHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView aboutText;

  /**
   * Typed as a plain View, so whatever view class the layout uses for divider_1 binds without a
   * cast.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final LinearLayout valueLayout;

  @NonNull
  public final TextView groupStatusText;

  @NonNull
  public final TextView notReceivedHint;

  /**
   * A custom image view from the ui components package; the layout must use this class for
   * headView, or the assignment in bind fails.
   */
  @NonNull
  public final BackupImageView headImage;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView receivedHintText;

  @NonNull
  public final LinearLayout headerBackground;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView singleStatusText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueType;

  private RpmDetailHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutView,
      @NonNull View divider1, @NonNull View divider2, @NonNull LinearLayout getValueLayout,
      @NonNull TextView groupRpmStatusText, @NonNull TextView hasNotBeenReceivedHint,
      @NonNull BackupImageView headView, @NonNull TextView legalText, @NonNull TextView nameView,
      @NonNull TextView receivedHintText, @NonNull LinearLayout rpmDetailHeaderBg,
      @NonNull LinearLayout rpmStatusLayout, @NonNull TextView singleRpmStatusText,
      @NonNull TextView valueText, @NonNull TextView valueType) {
    // Each parameter is stored unchanged in its public final field; the holder keeps no other
    // state.
    this.root = rootView;
    this.aboutText = aboutView;
    this.firstDivider = divider1;
    this.secondDivider = divider2;
    this.valueLayout = getValueLayout;
    this.groupStatusText = groupRpmStatusText;
    this.notReceivedHint = hasNotBeenReceivedHint;
    this.headImage = headView;
    this.legalText = legalText;
    this.nameText = nameView;
    this.receivedHintText = receivedHintText;
    this.headerBackground = rpmDetailHeaderBg;
    this.statusLayout = rpmStatusLayout;
    this.singleStatusText = singleRpmStatusText;
    this.valueText = valueText;
    this.valueType = valueType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RpmDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RpmDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand, so a parent only supplies layout params.
    View root = inflater.inflate(R.layout.rpm_detail_header_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RpmDetailHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it.
    int id;
    // Fifteen lookups run in a fixed order, and id always holds the one being tried, so a break
    // names the first failure. Example: if legalText and valueType are both absent, the message
    // names legalText, because that lookup comes first.
    missingId: {
      id = R.id.aboutView;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.divider_1;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.divider_2;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = R.id.getValueLayout;
      LinearLayout valueLayout = ViewBindings.findChildViewById(rootView, id);
      if (valueLayout == null) {
        break missingId;
      }

      id = R.id.groupRpmStatusText;
      TextView groupStatusText = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusText == null) {
        break missingId;
      }

      id = R.id.hasNotBeenReceivedHint;
      TextView notReceivedHint = ViewBindings.findChildViewById(rootView, id);
      if (notReceivedHint == null) {
        break missingId;
      }

      id = R.id.headView;
      // The result is assigned to BackupImageView, so a headView of another class fails with a
      // cast error rather than the missing-view exception.
      BackupImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.receivedHintText;
      TextView receivedHintText = ViewBindings.findChildViewById(rootView, id);
      if (receivedHintText == null) {
        break missingId;
      }

      id = R.id.rpmDetailHeaderBg;
      LinearLayout headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.rpmStatusLayout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.singleRpmStatusText;
      TextView singleStatusText = ViewBindings.findChildViewById(rootView, id);
      if (singleStatusText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.valueType;
      TextView valueType = ViewBindings.findChildViewById(rootView, id);
      if (valueType == null) {
        break missingId;
      }

      // The argument order must match the private constructor's parameter order; each argument
      // here is a child already checked as non-null.
      return new RpmDetailHeaderBinding((LinearLayout) rootView, aboutText, firstDivider,
          secondDivider, valueLayout, groupStatusText, notReceivedHint, headImage, legalText,
          nameText, receivedHintText, headerBackground, statusLayout, singleStatusText, valueText,
          valueType);
    }
    // getResourceName turns the integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
