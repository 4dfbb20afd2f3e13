/*
 * Wraps pwd_rp_layout and gives typed access to its fifteen named children. Both inflate overloads
 * end in bind. bind looks each child up by id and builds the binding only when all were found,
 * throwing a NullPointerException that names the first absent id. The field list, the lookup order
 * and the constructor parameters each place loadingView differently. Edits must therefore keep the
 * constructor call in bind matched to the parameter order, not to the field order.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * View binding for pwd_rp_layout: the card where a password red packet is opened (avatar, name,
 * password field, confirm, the two kinds to send, share) and the container of the records.
 */
public final class PwdRpLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LinearLayout infoCard;

  @NonNull
  public final LinearLayout luckyButton;

  @NonNull
  public final TextView luckyText1;

  @NonNull
  public final TextView luckyText2;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout normalButton;

  @NonNull
  public final TextView normalText1;

  @NonNull
  public final TextView normalText2;

  /**
   * loadingView is declared after normalText2, looked up after password_edit, and passed ninth to
   * the constructor after luckyText2. The type is androidx ContentLoadingProgressBar, whose show
   * and hide calls apply built-in delays before the bar appears or disappears.
   */
  @NonNull
  public final ContentLoadingProgressBar loadingView;

  /**
   * Declared as EditText, so callers read the typed password through its getText.
   */
  @NonNull
  public final EditText passwordEdit;

  @NonNull
  public final LinearLayout recordsContainer;

  @NonNull
  public final TextView shareButton;

  /**
   * Sixteen positional parameters whose order differs from the field order: loadingView comes
   * ninth, before nameText. Several parameters share the types TextView and LinearLayout, so a
   * misplaced argument compiles but binds the wrong view.
   */
  private PwdRpLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BackupImageView avatarImage,
      @NonNull TextView confirmButton,
      @NonNull TextView errorText,
      @NonNull LinearLayout infoCard,
      @NonNull LinearLayout luckyButton,
      @NonNull TextView luckyText1,
      @NonNull TextView luckyText2,
      @NonNull ContentLoadingProgressBar loadingView,
      @NonNull TextView nameText,
      @NonNull LinearLayout normalButton,
      @NonNull TextView normalText1,
      @NonNull TextView normalText2,
      @NonNull EditText passwordEdit,
      @NonNull LinearLayout recordsContainer,
      @NonNull TextView shareButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.confirmButton = confirmButton;
    this.errorText = errorText;
    this.infoCard = infoCard;
    this.luckyButton = luckyButton;
    this.luckyText1 = luckyText1;
    this.luckyText2 = luckyText2;
    this.loadingView = loadingView;
    this.nameText = nameText;
    this.normalButton = normalButton;
    this.normalText1 = normalText1;
    this.normalText2 = normalText2;
    this.passwordEdit = passwordEdit;
    this.recordsContainer = recordsContainer;
    this.shareButton = shareButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdRpLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdRpLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. addView then attaches it and needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pwd_rp_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdRpLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Fifteen lookups in this order, with loading_view placed after password_edit. If both are
    // absent, password_edit is the one named.
    missingId: {
      id = R.id.avatar_image;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.info_card;
      LinearLayout infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) {
        break missingId;
      }

      id = R.id.lucky_button;
      LinearLayout luckyButton = ViewBindings.findChildViewById(rootView, id);
      if (luckyButton == null) {
        break missingId;
      }

      id = R.id.lucky_text1;
      TextView luckyText1 = ViewBindings.findChildViewById(rootView, id);
      if (luckyText1 == null) {
        break missingId;
      }

      id = R.id.lucky_text2;
      TextView luckyText2 = ViewBindings.findChildViewById(rootView, id);
      if (luckyText2 == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.normal_button;
      LinearLayout normalButton = ViewBindings.findChildViewById(rootView, id);
      if (normalButton == null) {
        break missingId;
      }

      id = R.id.normal_text1;
      TextView normalText1 = ViewBindings.findChildViewById(rootView, id);
      if (normalText1 == null) {
        break missingId;
      }

      id = R.id.normal_text2;
      TextView normalText2 = ViewBindings.findChildViewById(rootView, id);
      if (normalText2 == null) {
        break missingId;
      }

      id = R.id.password_edit;
      EditText passwordEdit = ViewBindings.findChildViewById(rootView, id);
      if (passwordEdit == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ContentLoadingProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.records_container;
      LinearLayout recordsContainer = ViewBindings.findChildViewById(rootView, id);
      if (recordsContainer == null) {
        break missingId;
      }

      id = R.id.share_button;
      TextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with loadingView ninth. The cast to LinearLayout
      // comes only after all fifteen lookups succeed.
      return new PwdRpLayoutBinding((LinearLayout) rootView,
          avatarImage,
          confirmButton,
          errorText,
          infoCard,
          luckyButton,
          luckyText1,
          luckyText2,
          loadingView,
          nameText,
          normalButton,
          normalText1,
          normalText2,
          passwordEdit,
          recordsContainer,
          shareButton);
    }
    // Gives the id's "package:type/entry" name, for example ending in "id/share_button" when only
    // the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
