/*
 * Holds typed references to the views of the activity_rpm_layout resource, so callers can reach
 * each one without doing their own lookups. A caller either inflates the layout through one of the
 * two inflate overloads, which both end in bind, or passes an already inflated tree straight to
 * bind. bind resolves forty child views by id in a fixed order and takes the root itself for
 * redLayout. It then passes them all to the private constructor, so an instance exists only when
 * every view was found. A missing view stops construction with an exception that names the first
 * absent id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.Cells.FraudFloatView;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.LoadingView;

public final class ActivityRpmLayoutBinding implements ViewBinding {
  /**
   * The top view of the inflated tree; getRoot hands it out, and redLayout refers to the same
   * object because bind builds both from the one rootView argument.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView btnRedSend;

  @NonNull
  public final LinearLayout changeBtcType;

  @NonNull
  public final TextView cnyTag;

  @NonNull
  public final TextView countMoney;

  @NonNull
  public final TextView countUnit;

  @NonNull
  public final LinearLayout exclusiveLayout;

  @NonNull
  public final TextView exclusiveText;

  @NonNull
  public final TextView exclusiveUserName;

  @NonNull
  public final FraudFloatView fraudView;

  @NonNull
  public final TextView groupCount;

  @NonNull
  public final ImageView iconBtc;

  @NonNull
  public final ImageView iconCny;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final RelativeLayout layoutRedPacketsType;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout moneyFieldLayout;

  @NonNull
  public final EditText redAboutField;

  @NonNull
  public final EditText redCountField;

  @NonNull
  public final TextView redCountHint;

  @NonNull
  public final FrameLayout redCountLayout;

  @NonNull
  public final TextView redCountText;

  /**
   * Not looked up by id: bind casts the root view itself to ScrollView for this field, so it is
   * always the same instance as rootView.
   */
  @NonNull
  public final ScrollView redLayout;

  @NonNull
  public final EditText redMoneyField;

  @NonNull
  public final TextView redMoneyHint;

  @NonNull
  public final LinearLayout redTheme;

  @NonNull
  public final TextView redTotalMoney;

  @NonNull
  public final FrameLayout rpmAboutLayout;

  /**
   * Bound from R.id.rpm_content, the one id here whose spelling differs from its field name;
   * search the layout for that spelling when changing this view.
   */
  @NonNull
  public final FrameLayout rpmContent;

  @NonNull
  public final TextView rpmHintText;

  @NonNull
  public final TextView rpmPayType;

  @NonNull
  public final TextView rpmPayTypeText;

  @NonNull
  public final TextView rpmPrompt;

  @NonNull
  public final LinearLayout sendRekpkgLayout;

  @NonNull
  public final ImageView themeArrow;

  @NonNull
  public final FrameLayout themeLayout;

  @NonNull
  public final TextView themeText;

  @NonNull
  public final TextView themeTitle;

  @NonNull
  public final TextView tvRedPackets;

  @NonNull
  public final TextView tvRedPacketsType;

  /**
   * Private, so bind is the only way to build an instance, and it receives only views already
   * checked for null. The parameter order must match the argument list in bind's return statement;
   * most of these share the TextView type, so a swap would still compile.
   */
  private ActivityRpmLayoutBinding(@NonNull ScrollView rootView, @NonNull BackupImageView avatarImage,
      @NonNull TextView btnRedSend, @NonNull LinearLayout changeBtcType, @NonNull TextView cnyTag,
      @NonNull TextView countMoney, @NonNull TextView countUnit,
      @NonNull LinearLayout exclusiveLayout, @NonNull TextView exclusiveText,
      @NonNull TextView exclusiveUserName, @NonNull FraudFloatView fraudView,
      @NonNull TextView groupCount, @NonNull ImageView iconBtc, @NonNull ImageView iconCny,
      @NonNull ImageView iconRight, @NonNull RelativeLayout layoutRedPacketsType,
      @NonNull TextView legalText, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout moneyFieldLayout, @NonNull EditText redAboutField,
      @NonNull EditText redCountField, @NonNull TextView redCountHint,
      @NonNull FrameLayout redCountLayout, @NonNull TextView redCountText,
      @NonNull ScrollView redLayout, @NonNull EditText redMoneyField,
      @NonNull TextView redMoneyHint, @NonNull LinearLayout redTheme,
      @NonNull TextView redTotalMoney, @NonNull FrameLayout rpmAboutLayout,
      @NonNull FrameLayout rpmContent, @NonNull TextView rpmHintText, @NonNull TextView rpmPayType,
      @NonNull TextView rpmPayTypeText, @NonNull TextView rpmPrompt,
      @NonNull LinearLayout sendRekpkgLayout, @NonNull ImageView themeArrow,
      @NonNull FrameLayout themeLayout, @NonNull TextView themeText, @NonNull TextView themeTitle,
      @NonNull TextView tvRedPackets, @NonNull TextView tvRedPacketsType) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.btnRedSend = btnRedSend;
    this.changeBtcType = changeBtcType;
    this.cnyTag = cnyTag;
    this.countMoney = countMoney;
    this.countUnit = countUnit;
    this.exclusiveLayout = exclusiveLayout;
    this.exclusiveText = exclusiveText;
    this.exclusiveUserName = exclusiveUserName;
    this.fraudView = fraudView;
    this.groupCount = groupCount;
    this.iconBtc = iconBtc;
    this.iconCny = iconCny;
    this.iconRight = iconRight;
    this.layoutRedPacketsType = layoutRedPacketsType;
    this.legalText = legalText;
    this.loadingView = loadingView;
    this.moneyFieldLayout = moneyFieldLayout;
    this.redAboutField = redAboutField;
    this.redCountField = redCountField;
    this.redCountHint = redCountHint;
    this.redCountLayout = redCountLayout;
    this.redCountText = redCountText;
    this.redLayout = redLayout;
    this.redMoneyField = redMoneyField;
    this.redMoneyHint = redMoneyHint;
    this.redTheme = redTheme;
    this.redTotalMoney = redTotalMoney;
    this.rpmAboutLayout = rpmAboutLayout;
    this.rpmContent = rpmContent;
    this.rpmHintText = rpmHintText;
    this.rpmPayType = rpmPayType;
    this.rpmPayTypeText = rpmPayTypeText;
    this.rpmPrompt = rpmPrompt;
    this.sendRekpkgLayout = sendRekpkgLayout;
    this.themeArrow = themeArrow;
    this.themeLayout = themeLayout;
    this.themeText = themeText;
    this.themeTitle = themeTitle;
    this.tvRedPackets = tvRedPackets;
    this.tvRedPacketsType = tvRedPacketsType;
  }

  /**
   * Returns the ScrollView the layout was inflated or bound from, as the ViewBinding interface
   * requires.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout is inflated without parent layout parameters and left
   * detached; the caller must place getRoot() somewhere itself.
   */
  @NonNull
  public static ActivityRpmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_rpm_layout and binds it; when attachToParent is true, parent must be
   * non-null, because the root is then added to it with addView.
   */
  @NonNull
  public static ActivityRpmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters from it, but attaching
    // stays false here. With true, LayoutInflater returns the parent rather than the inflated
    // root, and bind would then receive the wrong view.
    View root = inflater.inflate(R.layout.activity_rpm_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view throws with the root already attached to
    // parent.
    return bind(root);
  }

  /**
   * Resolves every required child view of an already inflated tree and fails fast if one is
   * absent. rootView must be a ScrollView, or the casts throw ClassCastException once the lookups
   * before them succeed.
   */
  @NonNull
  public static ActivityRpmLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path below, while success
    // returns from inside it, so the code after the block runs only on failure. The String
    // declared after the block reuses the label's name, which Java allows because labels and
    // variables live in separate namespaces.
    missingId: {
      id = R.id.avatarImage;
      // findChildViewById searches the views below rootView and returns null, rather than
      // throwing, when none has the id; that is why every lookup is followed by a null check.
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first gap. If avatarImage is present but btnRedSend is missing, id is
      // R.id.btnRedSend when the break happens, and the error names btnRedSend even if later views
      // are missing too.
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.btnRedSend;
      TextView btnRedSend = ViewBindings.findChildViewById(rootView, id);
      if (btnRedSend == null) {
        break missingId;
      }

      id = R.id.changeBtcType;
      LinearLayout changeBtcType = ViewBindings.findChildViewById(rootView, id);
      if (changeBtcType == null) {
        break missingId;
      }

      id = R.id.cnyTag;
      TextView cnyTag = ViewBindings.findChildViewById(rootView, id);
      if (cnyTag == null) {
        break missingId;
      }

      id = R.id.countMoney;
      TextView countMoney = ViewBindings.findChildViewById(rootView, id);
      if (countMoney == null) {
        break missingId;
      }

      id = R.id.countUnit;
      TextView countUnit = ViewBindings.findChildViewById(rootView, id);
      if (countUnit == null) {
        break missingId;
      }

      id = R.id.exclusiveLayout;
      LinearLayout exclusiveLayout = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveLayout == null) {
        break missingId;
      }

      id = R.id.exclusiveText;
      TextView exclusiveText = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveText == null) {
        break missingId;
      }

      id = R.id.exclusiveUserName;
      TextView exclusiveUserName = ViewBindings.findChildViewById(rootView, id);
      if (exclusiveUserName == null) {
        break missingId;
      }

      id = R.id.fraudView;
      FraudFloatView fraudView = ViewBindings.findChildViewById(rootView, id);
      if (fraudView == null) {
        break missingId;
      }

      id = R.id.groupCount;
      TextView groupCount = ViewBindings.findChildViewById(rootView, id);
      if (groupCount == null) {
        break missingId;
      }

      id = R.id.iconBtc;
      ImageView iconBtc = ViewBindings.findChildViewById(rootView, id);
      if (iconBtc == null) {
        break missingId;
      }

      id = R.id.iconCny;
      ImageView iconCny = ViewBindings.findChildViewById(rootView, id);
      if (iconCny == null) {
        break missingId;
      }

      id = R.id.iconRight;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.layoutRedPacketsType;
      RelativeLayout layoutRedPacketsType = ViewBindings.findChildViewById(rootView, id);
      if (layoutRedPacketsType == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.moneyFieldLayout;
      RelativeLayout moneyFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyFieldLayout == null) {
        break missingId;
      }

      id = R.id.redAboutField;
      EditText redAboutField = ViewBindings.findChildViewById(rootView, id);
      if (redAboutField == null) {
        break missingId;
      }

      id = R.id.redCountField;
      EditText redCountField = ViewBindings.findChildViewById(rootView, id);
      if (redCountField == null) {
        break missingId;
      }

      id = R.id.redCountHint;
      TextView redCountHint = ViewBindings.findChildViewById(rootView, id);
      if (redCountHint == null) {
        break missingId;
      }

      id = R.id.redCountLayout;
      FrameLayout redCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (redCountLayout == null) {
        break missingId;
      }

      id = R.id.redCountText;
      TextView redCountText = ViewBindings.findChildViewById(rootView, id);
      if (redCountText == null) {
        break missingId;
      }

      // The root gets no lookup: findChildViewById only searches below the view it is given, so
      // the root ScrollView is taken directly by cast.
      ScrollView redLayout = (ScrollView) rootView;

      id = R.id.redMoneyField;
      EditText redMoneyField = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyField == null) {
        break missingId;
      }

      id = R.id.redMoneyHint;
      TextView redMoneyHint = ViewBindings.findChildViewById(rootView, id);
      if (redMoneyHint == null) {
        break missingId;
      }

      id = R.id.redTheme;
      LinearLayout redTheme = ViewBindings.findChildViewById(rootView, id);
      if (redTheme == null) {
        break missingId;
      }

      id = R.id.redTotalMoney;
      TextView redTotalMoney = ViewBindings.findChildViewById(rootView, id);
      if (redTotalMoney == null) {
        break missingId;
      }

      id = R.id.rpmAboutLayout;
      FrameLayout rpmAboutLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpmAboutLayout == null) {
        break missingId;
      }

      id = R.id.rpm_content;
      FrameLayout rpmContent = ViewBindings.findChildViewById(rootView, id);
      if (rpmContent == null) {
        break missingId;
      }

      id = R.id.rpmHintText;
      TextView rpmHintText = ViewBindings.findChildViewById(rootView, id);
      if (rpmHintText == null) {
        break missingId;
      }

      id = R.id.rpmPayType;
      TextView rpmPayType = ViewBindings.findChildViewById(rootView, id);
      if (rpmPayType == null) {
        break missingId;
      }

      id = R.id.rpmPayTypeText;
      TextView rpmPayTypeText = ViewBindings.findChildViewById(rootView, id);
      if (rpmPayTypeText == null) {
        break missingId;
      }

      id = R.id.rpmPrompt;
      TextView rpmPrompt = ViewBindings.findChildViewById(rootView, id);
      if (rpmPrompt == null) {
        break missingId;
      }

      id = R.id.sendRekpkgLayout;
      LinearLayout sendRekpkgLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendRekpkgLayout == null) {
        break missingId;
      }

      id = R.id.themeArrow;
      ImageView themeArrow = ViewBindings.findChildViewById(rootView, id);
      if (themeArrow == null) {
        break missingId;
      }

      id = R.id.themeLayout;
      FrameLayout themeLayout = ViewBindings.findChildViewById(rootView, id);
      if (themeLayout == null) {
        break missingId;
      }

      id = R.id.themeText;
      TextView themeText = ViewBindings.findChildViewById(rootView, id);
      if (themeText == null) {
        break missingId;
      }

      id = R.id.themeTitle;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.tvRedPackets;
      TextView tvRedPackets = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPackets == null) {
        break missingId;
      }

      id = R.id.tvRedPacketsType;
      TextView tvRedPacketsType = ViewBindings.findChildViewById(rootView, id);
      if (tvRedPacketsType == null) {
        break missingId;
      }

      // Reached only when all forty lookups returned non-null. The root is cast once more for the
      // rootView parameter and passed alongside redLayout, so both fields hold the same
      // ScrollView.
      return new ActivityRpmLayoutBinding((ScrollView) rootView, avatarImage, btnRedSend,
          changeBtcType, cnyTag, countMoney, countUnit, exclusiveLayout, exclusiveText,
          exclusiveUserName, fraudView, groupCount, iconBtc, iconCny, iconRight,
          layoutRedPacketsType, legalText, loadingView, moneyFieldLayout, redAboutField,
          redCountField, redCountHint, redCountLayout, redCountText, redLayout, redMoneyField,
          redMoneyHint, redTheme, redTotalMoney, rpmAboutLayout, rpmContent, rpmHintText,
          rpmPayType, rpmPayTypeText, rpmPrompt, sendRekpkgLayout, themeArrow, themeLayout,
          themeText, themeTitle, tvRedPackets, tvRedPacketsType);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message is readable; in the btnRedSend case above it ends in id/btnRedSend.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a caller never receives a partly bound
    // object; the message is the fixed prefix followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
