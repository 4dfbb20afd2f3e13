/*
 * Inflates or wraps the layout_twostep_pwd_set view tree and keeps typed references to its root
 * LinearLayout and eleven child views. These cover password entry, confirmation and hint rows plus
 * a divider. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and stops at the first that is not found, throwing an exception named after that id. A caller
 * gets either a binding with every field set or no binding at all.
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
import org.welnovel.ui.components.EditTextBoldCursor;

/**
 * Every field is final and is assigned once in the private constructor, so an instance can only
 * come from inflate or bind and never changes which views it points to afterwards.
 */
public final class LayoutTwostepPwdSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final EditTextBoldCursor pwdConfirmEditView;

  @NonNull
  public final LinearLayout pwdConfirmLayout;

  @NonNull
  public final TextView pwdConfirmTextView;

  @NonNull
  public final EditTextBoldCursor pwdHintEditView;

  @NonNull
  public final LinearLayout pwdHintLayout;

  @NonNull
  public final TextView pwdHintTextView;

  @NonNull
  public final TextView pwdHintTitleView;

  @NonNull
  public final EditTextBoldCursor pwdSetEditView;

  @NonNull
  public final LinearLayout pwdSetLayout;

  @NonNull
  public final TextView pwdSetTextView;

  /**
   * Only bind calls this, and only after every lookup returned a view, which is what lets all the
   * fields be marked non-null.
   */
  private LayoutTwostepPwdSetBinding(@NonNull LinearLayout rootView, @NonNull View dividerView,
      @NonNull EditTextBoldCursor pwdConfirmEditView, @NonNull LinearLayout pwdConfirmLayout,
      @NonNull TextView pwdConfirmTextView, @NonNull EditTextBoldCursor pwdHintEditView,
      @NonNull LinearLayout pwdHintLayout, @NonNull TextView pwdHintTextView,
      @NonNull TextView pwdHintTitleView, @NonNull EditTextBoldCursor pwdSetEditView,
      @NonNull LinearLayout pwdSetLayout, @NonNull TextView pwdSetTextView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.pwdConfirmEditView = pwdConfirmEditView;
    this.pwdConfirmLayout = pwdConfirmLayout;
    this.pwdConfirmTextView = pwdConfirmTextView;
    this.pwdHintEditView = pwdHintEditView;
    this.pwdHintLayout = pwdHintLayout;
    this.pwdHintTextView = pwdHintTextView;
    this.pwdHintTitleView = pwdHintTitleView;
    this.pwdSetEditView = pwdSetEditView;
    this.pwdSetLayout = pwdSetLayout;
    this.pwdSetTextView = pwdSetTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTwostepPwdSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without layout params from any
    // parent and is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTwostepPwdSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // that parent while still returning the inflated root itself rather than the parent; the view
    // is added separately below only when asked.
    View root = inflater.inflate(R.layout.layout_twostep_pwd_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTwostepPwdSetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return, so control reaches
    // the throw with id still holding the first missing view; for example, if dividerView is found
    // but pwdConfirmEditView is not, the message names pwdConfirmEditView and no later lookups
    // run.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.pwdConfirmEditView;
      EditTextBoldCursor pwdConfirmEditView = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirmEditView == null) {
        break missingId;
      }

      id = R.id.pwdConfirmLayout;
      LinearLayout pwdConfirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirmLayout == null) {
        break missingId;
      }

      id = R.id.pwdConfirmTextView;
      TextView pwdConfirmTextView = ViewBindings.findChildViewById(rootView, id);
      if (pwdConfirmTextView == null) {
        break missingId;
      }

      id = R.id.pwdHintEditView;
      EditTextBoldCursor pwdHintEditView = ViewBindings.findChildViewById(rootView, id);
      if (pwdHintEditView == null) {
        break missingId;
      }

      id = R.id.pwdHintLayout;
      LinearLayout pwdHintLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdHintLayout == null) {
        break missingId;
      }

      id = R.id.pwdHintTextView;
      TextView pwdHintTextView = ViewBindings.findChildViewById(rootView, id);
      if (pwdHintTextView == null) {
        break missingId;
      }

      id = R.id.pwdHintTitleView;
      TextView pwdHintTitleView = ViewBindings.findChildViewById(rootView, id);
      if (pwdHintTitleView == null) {
        break missingId;
      }

      id = R.id.pwdSetEditView;
      EditTextBoldCursor pwdSetEditView = ViewBindings.findChildViewById(rootView, id);
      if (pwdSetEditView == null) {
        break missingId;
      }

      id = R.id.pwdSetLayout;
      LinearLayout pwdSetLayout = ViewBindings.findChildViewById(rootView, id);
      if (pwdSetLayout == null) {
        break missingId;
      }

      id = R.id.pwdSetTextView;
      TextView pwdSetTextView = ViewBindings.findChildViewById(rootView, id);
      if (pwdSetTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException after all lookups succeeded.
      return new LayoutTwostepPwdSetBinding((LinearLayout) rootView, dividerView,
          pwdConfirmEditView, pwdConfirmLayout, pwdConfirmTextView, pwdHintEditView, pwdHintLayout,
          pwdHintTextView, pwdHintTitleView, pwdSetEditView, pwdSetLayout, pwdSetTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the error message
    // is readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
