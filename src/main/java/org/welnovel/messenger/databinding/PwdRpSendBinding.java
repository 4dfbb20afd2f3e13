/*
 * Finds the views of the pwd_rp_send layout once and keeps them as fields, so screen code reaches
 * each one by name instead of looking it up again. inflate builds the layout and hands its root to
 * bind. bind looks up every required child by id and either returns a binding with all fields set
 * or throws, naming the first view it could not find. Callers that already have the inflated root
 * call bind directly.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.pwdRp.RpPwdView;

/**
 * View binding for pwd_rp_send: the form to send a password red packet (type, count, amount and
 * coin, scope, password, title, total, send button) over the header background, with a progress
 * view. rpHeaderBackground sits in the FrameLayout root, whose LayoutParams the screen sets.
 */
public final class PwdRpSendBinding implements ViewBinding {
  /**
   * The layout's root, kept private and reached through getRoot; bind fills it by casting the view
   * it is given to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared FrameLayout, so the element with id action_bar_container must be a FrameLayout or a
   * subclass; another type makes bind throw ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final FrameLayout actionBarContainer;

  @NonNull
  public final ContentLoadingProgressBar progressView;

  @NonNull
  public final EditText rpAmountEditTextView;

  @NonNull
  public final TextView rpAmountLabelTextView;

  @NonNull
  public final LinearLayout rpAmountLayout;

  @NonNull
  public final TextView rpBalanceTextView;

  @NonNull
  public final TextView rpCoinTextView;

  @NonNull
  public final EditText rpCountEditTextView;

  @NonNull
  public final TextView rpCountLabelTextView;

  @NonNull
  public final LinearLayout rpCountLayout;

  @NonNull
  public final TextView rpCountUnitTextView;

  @NonNull
  public final TextView rpCustomPwdTextView;

  @NonNull
  public final TextView rpErrorTextView;

  /**
   * Typed as plain View, so a view of any class with this id satisfies bind.
   */
  @NonNull
  public final View rpHeaderBackground;

  @NonNull
  public final TextView rpPwdLabelTextView;

  @NonNull
  public final LinearLayout rpPwdLayout;

  /**
   * Typed as RpPwdView, so the element with id rp_pwd_view must be that class or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final RpPwdView rpPwdView;

  @NonNull
  public final TextView rpRealAmountTextView;

  @NonNull
  public final TextView rpScopeLabelTextView;

  @NonNull
  public final LinearLayout rpScopeLayout;

  @NonNull
  public final TextView rpScopeTextView;

  /**
   * Declared as a TextView rather than a Button, so only TextView members are reachable through it
   * without a cast.
   */
  @NonNull
  public final TextView rpSendButton;

  @NonNull
  public final TextView rpTipTextView;

  @NonNull
  public final EditText rpTitleEditTextView;

  @NonNull
  public final TextView rpTypeTextView;

  @NonNull
  public final TextView rpUnitTextView;

  /**
   * Private: instances come only from bind, which calls it after every lookup has returned a
   * non-null view, so no field of a binding is ever null.
   */
  private PwdRpSendBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout actionBarContainer,
      @NonNull ContentLoadingProgressBar progressView,
      @NonNull EditText rpAmountEditTextView,
      @NonNull TextView rpAmountLabelTextView,
      @NonNull LinearLayout rpAmountLayout,
      @NonNull TextView rpBalanceTextView,
      @NonNull TextView rpCoinTextView,
      @NonNull EditText rpCountEditTextView,
      @NonNull TextView rpCountLabelTextView,
      @NonNull LinearLayout rpCountLayout,
      @NonNull TextView rpCountUnitTextView,
      @NonNull TextView rpCustomPwdTextView,
      @NonNull TextView rpErrorTextView,
      @NonNull View rpHeaderBackground,
      @NonNull TextView rpPwdLabelTextView,
      @NonNull LinearLayout rpPwdLayout,
      @NonNull RpPwdView rpPwdView,
      @NonNull TextView rpRealAmountTextView,
      @NonNull TextView rpScopeLabelTextView,
      @NonNull LinearLayout rpScopeLayout,
      @NonNull TextView rpScopeTextView,
      @NonNull TextView rpSendButton,
      @NonNull TextView rpTipTextView,
      @NonNull EditText rpTitleEditTextView,
      @NonNull TextView rpTypeTextView,
      @NonNull TextView rpUnitTextView) {
    this.rootView = rootView;
    this.actionBarContainer = actionBarContainer;
    this.progressView = progressView;
    this.rpAmountEditTextView = rpAmountEditTextView;
    this.rpAmountLabelTextView = rpAmountLabelTextView;
    this.rpAmountLayout = rpAmountLayout;
    this.rpBalanceTextView = rpBalanceTextView;
    this.rpCoinTextView = rpCoinTextView;
    this.rpCountEditTextView = rpCountEditTextView;
    this.rpCountLabelTextView = rpCountLabelTextView;
    this.rpCountLayout = rpCountLayout;
    this.rpCountUnitTextView = rpCountUnitTextView;
    this.rpCustomPwdTextView = rpCustomPwdTextView;
    this.rpErrorTextView = rpErrorTextView;
    this.rpHeaderBackground = rpHeaderBackground;
    this.rpPwdLabelTextView = rpPwdLabelTextView;
    this.rpPwdLayout = rpPwdLayout;
    this.rpPwdView = rpPwdView;
    this.rpRealAmountTextView = rpRealAmountTextView;
    this.rpScopeLabelTextView = rpScopeLabelTextView;
    this.rpScopeLayout = rpScopeLayout;
    this.rpScopeTextView = rpScopeTextView;
    this.rpSendButton = rpSendButton;
    this.rpTipTextView = rpTipTextView;
    this.rpTitleEditTextView = rpTitleEditTextView;
    this.rpTypeTextView = rpTypeTextView;
    this.rpUnitTextView = rpUnitTextView;
  }

  /**
   * Returns the root bind was given, typed as FrameLayout rather than View so callers need no
   * cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container and the caller must
   * set them when adding it.
   */
  @NonNull
  public static PwdRpSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwdRpSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so inflate returns the layout's own root
    // rather than parent, which is what bind needs; a non-null parent still supplies LayoutParams
    // of its type for the root.
    View root = inflater.inflate(R.layout.pwd_rp_send, parent, false);
    // attachToParent true with a null parent throws NullPointerException here, because attaching
    // needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is added, so a layout missing a required view throws with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Looks each required view up by id under rootView in a fixed order, and the first one absent
   * ends the search. rootView must be the root of a pwd_rp_send layout, since it is cast to
   * FrameLayout at the end.
   */
  @NonNull
  public static PwdRpSendBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Leaving this block by break skips the return and reaches the throw, with id still holding
    // the id that failed; the block cannot fall through because it ends in a return.
    missingId: {
      id = R.id.action_bar_container;
      // findChildViewById searches only the descendants of rootView, not the whole window, so
      // views with the same id outside this root never match.
      FrameLayout actionBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionBarContainer == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ContentLoadingProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.rp_amount_edit_text_view;
      EditText rpAmountEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpAmountEditTextView == null) {
        break missingId;
      }

      id = R.id.rp_amount_label_text_view;
      TextView rpAmountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpAmountLabelTextView == null) {
        break missingId;
      }

      id = R.id.rp_amount_layout;
      LinearLayout rpAmountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpAmountLayout == null) {
        break missingId;
      }

      id = R.id.rp_balance_text_view;
      TextView rpBalanceTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpBalanceTextView == null) {
        break missingId;
      }

      id = R.id.rp_coin_text_view;
      TextView rpCoinTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpCoinTextView == null) {
        break missingId;
      }

      id = R.id.rp_count_edit_text_view;
      EditText rpCountEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpCountEditTextView == null) {
        break missingId;
      }

      id = R.id.rp_count_label_text_view;
      TextView rpCountLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpCountLabelTextView == null) {
        break missingId;
      }

      id = R.id.rp_count_layout;
      LinearLayout rpCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpCountLayout == null) {
        break missingId;
      }

      id = R.id.rp_count_unit_text_view;
      TextView rpCountUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpCountUnitTextView == null) {
        break missingId;
      }

      id = R.id.rp_custom_pwd_text_view;
      TextView rpCustomPwdTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpCustomPwdTextView == null) {
        break missingId;
      }

      id = R.id.rp_error_text_view;
      TextView rpErrorTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpErrorTextView == null) {
        break missingId;
      }

      id = R.id.rp_header_background;
      View rpHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (rpHeaderBackground == null) {
        break missingId;
      }

      id = R.id.rp_pwd_label_text_view;
      TextView rpPwdLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpPwdLabelTextView == null) {
        break missingId;
      }

      id = R.id.rp_pwd_layout;
      LinearLayout rpPwdLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpPwdLayout == null) {
        break missingId;
      }

      id = R.id.rp_pwd_view;
      RpPwdView rpPwdView = ViewBindings.findChildViewById(rootView, id);
      if (rpPwdView == null) {
        break missingId;
      }

      id = R.id.rp_real_amount_text_view;
      TextView rpRealAmountTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpRealAmountTextView == null) {
        break missingId;
      }

      id = R.id.rp_scope_label_text_view;
      TextView rpScopeLabelTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpScopeLabelTextView == null) {
        break missingId;
      }

      id = R.id.rp_scope_layout;
      LinearLayout rpScopeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rpScopeLayout == null) {
        break missingId;
      }

      id = R.id.rp_scope_text_view;
      TextView rpScopeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpScopeTextView == null) {
        break missingId;
      }

      id = R.id.rp_send_button;
      TextView rpSendButton = ViewBindings.findChildViewById(rootView, id);
      if (rpSendButton == null) {
        break missingId;
      }

      id = R.id.rp_tip_text_view;
      TextView rpTipTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpTipTextView == null) {
        break missingId;
      }

      id = R.id.rp_title_edit_text_view;
      EditText rpTitleEditTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpTitleEditTextView == null) {
        break missingId;
      }

      id = R.id.rp_type_text_view;
      TextView rpTypeTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpTypeTextView == null) {
        break missingId;
      }

      id = R.id.rp_unit_text_view;
      TextView rpUnitTextView = ViewBindings.findChildViewById(rootView, id);
      if (rpUnitTextView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to FrameLayout is the one
      // check on the root; a root of another class throws ClassCastException here instead of the
      // missing-view message.
      return new PwdRpSendBinding((FrameLayout) rootView,
          actionBarContainer,
          progressView,
          rpAmountEditTextView,
          rpAmountLabelTextView,
          rpAmountLayout,
          rpBalanceTextView,
          rpCoinTextView,
          rpCountEditTextView,
          rpCountLabelTextView,
          rpCountLayout,
          rpCountUnitTextView,
          rpCustomPwdTextView,
          rpErrorTextView,
          rpHeaderBackground,
          rpPwdLabelTextView,
          rpPwdLayout,
          rpPwdView,
          rpRealAmountTextView,
          rpScopeLabelTextView,
          rpScopeLayout,
          rpScopeTextView,
          rpSendButton,
          rpTipTextView,
          rpTitleEditTextView,
          rpTypeTextView,
          rpUnitTextView);
    }
    // id is the id of the first failed lookup, and getResourceName turns it into package:id/name
    // form. For example, a layout lacking rp_coin_text_view gives a message ending in
    // :id/rp_coin_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a view fails here at bind time, before any field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
