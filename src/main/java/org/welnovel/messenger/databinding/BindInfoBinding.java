/*
 * Holds typed references to the views of the activity_bind_info_layout layout, whose root is a
 * ConstraintLayout. inflate builds the view tree and hands its root to bind, which looks up
 * twenty-five child views by id in a fixed order and passes them all to the private constructor.
 * The first id that cannot be found aborts with a NullPointerException naming it, so an instance
 * exists only when every field is non-null. Callers then drive the screen's buttons, edit texts,
 * images and visibility groups through the public final fields.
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

public final class BindInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, whose return type narrows ViewBinding's View to ConstraintLayout
   * so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChangeWay;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final TextView btnNext;

  /**
   * Typed as the custom ExtendGroup, so if the layout puts a different view class under this id,
   * bind fails with ClassCastException at the assignment rather than with the missing-id
   * exception.
   */
  @NonNull
  public final ExtendGroup divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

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
   * ConstraintLayout Group helpers: changing a Group's visibility applies it to each view the
   * group references in the layout, so these fields switch whole sections on and off together.
   */
  @NonNull
  public final Group layoutBind;

  @NonNull
  public final Group layoutBindPhone;

  /**
   * A nested ConstraintLayout inside the root, separate from the private rootView.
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

  @NonNull
  public final View vs;

  @NonNull
  public final View vs0;

  @NonNull
  public final View vs1;

  /**
   * Private: instances come only from bind, which passes a non-null view for every argument.
   */
  private BindInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnChangeWay,
      @NonNull TextView btnDone, @NonNull TextView btnNext, @NonNull ExtendGroup divider,
      @NonNull View divider0, @NonNull View divider1, @NonNull HintEditText etAccount,
      @NonNull EditText etCountryCode, @NonNull EditText etVerifyCode,
      @NonNull ImageView ivCountryArrow, @NonNull ImageView ivSuccess, @NonNull Group layoutBind,
      @NonNull Group layoutBindPhone, @NonNull ConstraintLayout layoutDone,
      @NonNull Group layoutEmail, @NonNull Group layoutPhone, @NonNull Group layoutReset,
      @NonNull TextView tvAdd, @NonNull TextView tvBindEmailPrompt, @NonNull TextView tvCountry,
      @NonNull TextView tvSuccessPrompt, @NonNull TextView tvVerifyTimer, @NonNull View vs,
      @NonNull View vs0, @NonNull View vs1) {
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

  /**
   * Requires every one of the twenty-five ids to resolve under rootView, and rootView itself must
   * be a ConstraintLayout for the cast at the end.
   */
  @NonNull
  public static BindInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is written before each lookup so that after a break it still names the view that
      // failed; for example, if btnChangeWay and btnDone resolve but btnNext does not, the block
      // exits with id equal to R.id.btnNext and the later ids are never searched.
      id = R.id.btnChangeWay;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches, which is the only failure checked here.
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
      // Last lookup; getting past it means all twenty-five references are non-null, matching the
      // @NonNull fields.
      View vs1 = ViewBindings.findChildViewById(rootView, id);
      if (vs1 == null) {
        break missingId;
      }

      // The cast is checked only here, so a root of another class throws ClassCastException after
      // all the lookups have succeeded.
      return new BindInfoBinding((ConstraintLayout) rootView, btnChangeWay, btnDone, btnNext,
          divider, divider0, divider1, etAccount, etCountryCode, etVerifyCode, ivCountryArrow,
          ivSuccess, layoutBind, layoutBindPhone, layoutDone, layoutEmail, layoutPhone, layoutReset,
          tvAdd, tvBindEmailPrompt, tvCountry, tvSuccessPrompt, tvVerifyTimer, vs, vs0, vs1);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's name rather than a raw integer; it throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks one of the views this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BindInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is left detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because LayoutInflater would otherwise return the
    // parent instead of the inflated root, and bind needs the root; the parent still supplies its
    // layout params.
    View root = inflater.inflate(R.layout.activity_bind_info_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view throws here even after the root has been added to parent.
    return bind(root);
  }
}
