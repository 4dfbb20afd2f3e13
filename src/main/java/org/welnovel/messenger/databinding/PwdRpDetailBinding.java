/*
 * Wraps pwd_rp_detail and gives typed access to its eleven named children. Both inflate overloads
 * end in bind. bind finds each child by id in a fixed order and builds the binding only when all
 * were found. Otherwise it throws a NullPointerException naming the first absent id, so a live
 * instance never holds a null view. The root is exposed as a LinearLayout through getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * View binding for pwd_rp_detail: the sender, message and amount of a password red packet, its
 * status and the list of receivers.
 */
public final class PwdRpDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A container distinct from amountText and symbolText. All three are looked up separately, so
   * hiding this layout and setting the texts are independent calls.
   */
  @NonNull
  public final LinearLayout amountLayout;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView messageText;

  /**
   * The receiver list is androidx RecyclerView, unlike the list in pwd_rp_history. It shows no
   * rows until a caller gives it an adapter and a layout manager.
   */
  @NonNull
  public final RecyclerView receiverList;

  @NonNull
  public final TextView senderText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView symbolText;

  @NonNull
  public final TextView tipText;

  /**
   * Both buttons are declared as TextView, so only the TextView API is reachable through these
   * fields.
   */
  @NonNull
  public final TextView viewPasswordButton;

  @NonNull
  public final TextView walletButton;

  /**
   * Twelve positional parameters, eight of them TextViews. A swapped pair compiles but binds each
   * field to the other's view.
   */
  private PwdRpDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout amountLayout,
      @NonNull TextView amountText,
      @NonNull BackupImageView avatarImage,
      @NonNull TextView messageText,
      @NonNull RecyclerView receiverList,
      @NonNull TextView senderText,
      @NonNull TextView statusText,
      @NonNull TextView symbolText,
      @NonNull TextView tipText,
      @NonNull TextView viewPasswordButton,
      @NonNull TextView walletButton) {
    this.rootView = rootView;
    this.amountLayout = amountLayout;
    this.amountText = amountText;
    this.avatarImage = avatarImage;
    this.messageText = messageText;
    this.receiverList = receiverList;
    this.senderText = senderText;
    this.statusText = statusText;
    this.symbolText = symbolText;
    this.tipText = tipText;
    this.viewPasswordButton = viewPasswordButton;
    this.walletButton = walletButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdRpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdRpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root. The following addView attaches it and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pwd_rp_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdRpDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups go in the order amount_layout to wallet_button. With both receiver_list and
    // wallet_button missing, receiver_list is named.
    missingId: {
      id = R.id.amount_layout;
      LinearLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.receiver_list;
      RecyclerView receiverList = ViewBindings.findChildViewById(rootView, id);
      if (receiverList == null) {
        break missingId;
      }

      id = R.id.sender_text;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.symbol_text;
      TextView symbolText = ViewBindings.findChildViewById(rootView, id);
      if (symbolText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.view_password_button;
      TextView viewPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (viewPasswordButton == null) {
        break missingId;
      }

      id = R.id.wallet_button;
      TextView walletButton = ViewBindings.findChildViewById(rootView, id);
      if (walletButton == null) {
        break missingId;
      }

      // The cast follows all eleven lookups, so a missing child is reported before a root that is
      // not a LinearLayout.
      return new PwdRpDetailBinding((LinearLayout) rootView,
          amountLayout,
          amountText,
          avatarImage,
          messageText,
          receiverList,
          senderText,
          statusText,
          symbolText,
          tipText,
          viewPasswordButton,
          walletButton);
    }
    // Yields the "package:type/entry" form of the id, for example ending in "id/wallet_button"
    // when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
