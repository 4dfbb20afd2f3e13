/*
 * Wraps pwd_rp_history and gives typed access to its twelve named children. Both inflate overloads
 * end in bind. bind looks each child up by id in a fixed order and calls the private constructor
 * only once all were found. A failed lookup ends in a NullPointerException naming that id, so
 * every instance holds all twelve views. The root is exposed as a LinearLayout through getRoot.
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
import org.welnovel.ui.components.RecyclerListView;

/**
 * View binding for pwd_rp_history: the year picker, the totals of sent or received password red
 * packets and their list.
 */
public final class PwdRpHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView currencyText;

  /**
   * listView is the project's RecyclerListView from org.welnovel.ui.components, not the androidx
   * RecyclerView used in pwd_rp_detail.
   */
  @NonNull
  public final RecyclerListView listView;

  @NonNull
  public final TextView luckyCountText;

  @NonNull
  public final TextView luckyLabel;

  @NonNull
  public final TextView receiveCountText;

  @NonNull
  public final TextView receiveLabel;

  /**
   * The only child container bound here. Its label and count are bound as separate TextViews, so
   * showing or hiding this layout does not change their text.
   */
  @NonNull
  public final LinearLayout receiveLayout;

  @NonNull
  public final TextView sendCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearText;

  /**
   * Thirteen positional parameters, nine of them TextViews, for example receiveCountText and
   * receiveLabel side by side. Swapping such a pair compiles but binds them crosswise.
   */
  private PwdRpHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amountText,
      @NonNull BackupImageView avatarImage,
      @NonNull TextView currencyText,
      @NonNull RecyclerListView listView,
      @NonNull TextView luckyCountText,
      @NonNull TextView luckyLabel,
      @NonNull TextView receiveCountText,
      @NonNull TextView receiveLabel,
      @NonNull LinearLayout receiveLayout,
      @NonNull TextView sendCountText,
      @NonNull TextView titleText,
      @NonNull TextView yearText) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.avatarImage = avatarImage;
    this.currencyText = currencyText;
    this.listView = listView;
    this.luckyCountText = luckyCountText;
    this.luckyLabel = luckyLabel;
    this.receiveCountText = receiveCountText;
    this.receiveLabel = receiveLabel;
    this.receiveLayout = receiveLayout;
    this.sendCountText = sendCountText;
    this.titleText = titleText;
    this.yearText = yearText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwdRpHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdRpHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root. A true attachToParent then adds it by hand
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.pwd_rp_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwdRpHistoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // The order runs amount_text to year_text. If both list_view and year_text are absent, only
    // list_view is named. If rootView is not a ViewGroup, the first lookup, amount_text, fails and
    // is reported.
    missingId: {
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

      id = R.id.currency_text;
      TextView currencyText = ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = R.id.list_view;
      RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.lucky_count_text;
      TextView luckyCountText = ViewBindings.findChildViewById(rootView, id);
      if (luckyCountText == null) {
        break missingId;
      }

      id = R.id.lucky_label;
      TextView luckyLabel = ViewBindings.findChildViewById(rootView, id);
      if (luckyLabel == null) {
        break missingId;
      }

      id = R.id.receive_count_text;
      TextView receiveCountText = ViewBindings.findChildViewById(rootView, id);
      if (receiveCountText == null) {
        break missingId;
      }

      id = R.id.receive_label;
      TextView receiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (receiveLabel == null) {
        break missingId;
      }

      id = R.id.receive_layout;
      LinearLayout receiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (receiveLayout == null) {
        break missingId;
      }

      id = R.id.send_count_text;
      TextView sendCountText = ViewBindings.findChildViewById(rootView, id);
      if (sendCountText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.year_text;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      // The cast follows all twelve lookups, so a missing child is reported before a wrong root
      // type.
      return new PwdRpHistoryBinding((LinearLayout) rootView,
          amountText,
          avatarImage,
          currencyText,
          listView,
          luckyCountText,
          luckyLabel,
          receiveCountText,
          receiveLabel,
          receiveLayout,
          sendCountText,
          titleText,
          yearText);
    }
    // The reported name has the "package:type/entry" form, for example ending in "id/year_text"
    // when the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
