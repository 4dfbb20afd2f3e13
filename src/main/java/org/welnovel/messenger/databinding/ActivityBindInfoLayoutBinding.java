/*
 * Looks up the 25 views of the activity_bind_info_layout layout under a ConstraintLayout root and
 * keeps them in public final fields. Several are ConstraintLayout Group widgets, whose visibility
 * the library applies to every view they reference. Changing layoutBind, layoutBindPhone,
 * layoutEmail, layoutPhone or layoutReset therefore changes a whole set of views at once. inflate
 * builds the layout and hands its root to bind, which checks each id in a fixed order and either
 * builds the binding or throws, naming the first missing view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.HintEditText;
import org.welnovel.ui.myviews.ExtendGroup;

public final class ActivityBindInfoLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangeWay;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnNext;

  /**
   * Typed as ExtendGroup, not View, so the view under R.id.divider must be of that class for bind
   * to succeed.
   */
  @NonNull
  public final ExtendGroup divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  /**
   * Typed as HintEditText, so the lookup requires that class rather than a plain EditText.
   */
  @NonNull
  public final HintEditText etAccount;

  @NonNull
  public final EditText etCountryCode;

  @NonNull
  public final EditText etVerifyCode;

  @NonNull
  public final ImageView ivCountryArrow;

  @NonNull
  public final ImageView ivSuccess;

  /**
   * A Group: setting its visibility also sets the visibility of each view it references, and the
   * same holds for the other Group fields.
   */
  @NonNull
  public final Group layoutBind;

  @NonNull
  public final Group layoutBindPhone;

  /**
   * A ConstraintLayout found by id inside the layout, held apart from rootView, which getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout layoutDone;

  @NonNull
  public final Group layoutEmail;

  @NonNull
  public final Group layoutPhone;

  @NonNull
  public final Group layoutReset;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBindEmailPrompt;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvSuccessPrompt;

  @NonNull
  public final TextView tvVerifyTimer;

  /**
   * Plain View, as are vs0 and vs1, so any view class under these ids passes the lookup.
   */
  @NonNull
  public final View vs;

  @NonNull
  public final View vs0;

  @NonNull
  public final View vs1;

  /**
   * Parameters are positional, and many share a type (TextView, Group, View). If this order and
   * the call in bind fall out of step, the code still compiles but assigns views to the wrong
   * fields.
   */
  private ActivityBindInfoLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChangeWay, @NonNull TextView btnDone, @NonNull TextView btnNext,
      @NonNull ExtendGroup divider, @NonNull View divider0, @NonNull View divider1,
      @NonNull HintEditText etAccount, @NonNull EditText etCountryCode,
      @NonNull EditText etVerifyCode, @NonNull ImageView ivCountryArrow,
      @NonNull ImageView ivSuccess, @NonNull Group layoutBind, @NonNull Group layoutBindPhone,
      @NonNull ConstraintLayout layoutDone, @NonNull Group layoutEmail, @NonNull Group layoutPhone,
      @NonNull Group layoutReset, @NonNull TextView tvAdd, @NonNull TextView tvBindEmailPrompt,
      @NonNull TextView tvCountry, @NonNull TextView tvSuccessPrompt,
      @NonNull TextView tvVerifyTimer, @NonNull View vs, @NonNull View vs0, @NonNull View vs1) {
    this.rootView = rootView;
    this.btnChangeWay = btnChangeWay;
    this.btnDone = btnDone;
    this.btnNext = btnNext;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.etAccount = etAccount;
    this.etCountryCode = etCountryCode;
    this.etVerifyCode = etVerifyCode;
    this.ivCountryArrow = ivCountryArrow;
    this.ivSuccess = ivSuccess;
    this.layoutBind = layoutBind;
    this.layoutBindPhone = layoutBindPhone;
    this.layoutDone = layoutDone;
    this.layoutEmail = layoutEmail;
    this.layoutPhone = layoutPhone;
    this.layoutReset = layoutReset;
    this.tvAdd = tvAdd;
    this.tvBindEmailPrompt = tvBindEmailPrompt;
    this.tvCountry = tvCountry;
    this.tvSuccessPrompt = tvSuccessPrompt;
    this.tvVerifyTimer = tvVerifyTimer;
    this.vs = vs;
    this.vs0 = vs0;
    this.vs1 = vs1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout root. parent, when given, only shapes
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_bind_info_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindInfoLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each check that fails breaks out with id set to that view. For example, if the first eleven
    // ids through ivSuccess are found but layoutBind is not, id is R.id.layoutBind, and the
    // remaining thirteen ids are never checked.
    missingId: {
      id = R.id.btnChangeWay;
      TextView btnChangeWay = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeWay == null) {
        break missingId;
      }

      id = R.id.btnDone;
      TextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divider;
      // The generic lookup is cast to ExtendGroup on assignment, so a view of another class here
      // throws ClassCastException, not the missing-view error.
      ExtendGroup divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.etAccount;
      HintEditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etCountryCode;
      EditText etCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (etCountryCode == null) {
        break missingId;
      }

      id = R.id.etVerifyCode;
      EditText etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.ivCountryArrow;
      ImageView ivCountryArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryArrow == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.layoutBind;
      // Found like any other view: a Group is itself a view in the layout, so it must be present
      // under this id.
      Group layoutBind = ViewBindings.findChildViewById(rootView, id);
      if (layoutBind == null) {
        break missingId;
      }

      id = R.id.layoutBindPhone;
      Group layoutBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutBindPhone == null) {
        break missingId;
      }

      id = R.id.layoutDone;
      // This lookup can match only a view carrying this id, so it does not return the root unless
      // the root has the same id.
      ConstraintLayout layoutDone = ViewBindings.findChildViewById(rootView, id);
      if (layoutDone == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      Group layoutEmail = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmail == null) {
        break missingId;
      }

      id = R.id.layoutPhone;
      Group layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      id = R.id.layoutReset;
      Group layoutReset = ViewBindings.findChildViewById(rootView, id);
      if (layoutReset == null) {
        break missingId;
      }

      id = R.id.tvAdd;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tvBindEmailPrompt;
      TextView tvBindEmailPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvBindEmailPrompt == null) {
        break missingId;
      }

      id = R.id.tvCountry;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tvSuccessPrompt;
      TextView tvSuccessPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessPrompt == null) {
        break missingId;
      }

      id = R.id.tvVerifyTimer;
      TextView tvVerifyTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifyTimer == null) {
        break missingId;
      }

      id = R.id.vs;
      // Only presence is checked, because the declared type is View.
      View vs = ViewBindings.findChildViewById(rootView, id);
      if (vs == null) {
        break missingId;
      }

      id = R.id.vs0;
      View vs0 = ViewBindings.findChildViewById(rootView, id);
      if (vs0 == null) {
        break missingId;
      }

      id = R.id.vs1;
      View vs1 = ViewBindings.findChildViewById(rootView, id);
      if (vs1 == null) {
        break missingId;
      }

      // All 25 lookups must succeed to get here, and the root cast requires a ConstraintLayout.
      return new ActivityBindInfoLayoutBinding((ConstraintLayout) rootView, btnChangeWay, btnDone,
          btnNext, divider, divider0, divider1, etAccount, etCountryCode, etVerifyCode,
          ivCountryArrow, ivSuccess, layoutBind, layoutBindPhone, layoutDone, layoutEmail,
          layoutPhone, layoutReset, tvAdd, tvBindEmailPrompt, tvCountry, tvSuccessPrompt,
          tvVerifyTimer, vs, vs0, vs1);
    }
    // Converts the last id tried into its full resource name so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
