/*
 * Inflates custom_dialog_layout and binds nine required children: three Buttons cancelBtn, okBtn
 * and okBtnOnly, a RadioButton checkBox, the LinearLayout controlLayout1, two plain View dividers,
 * and the TextViews message and title. The LinearLayout root is kept private and returned by
 * getRoot. inflate always finishes in bind. bind checks every id in turn and builds the holder
 * only when all nine are found; otherwise it throws with the first missing id. Nothing here
 * changes after construction, since every field is final.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class CustomDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RadioButton checkBox;

  @NonNull
  public final LinearLayout controlLayout1;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final TextView message;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button okBtnOnly;

  @NonNull
  public final TextView title;

  private CustomDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull RadioButton checkBox, @NonNull LinearLayout controlLayout1, @NonNull View divider,
      @NonNull View divider2, @NonNull TextView message, @NonNull Button okBtn,
      @NonNull Button okBtnOnly, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.checkBox = checkBox;
    this.controlLayout1 = controlLayout1;
    this.divider = divider;
    this.divider2 = divider2;
    this.message = message;
    this.okBtn = okBtn;
    this.okBtnOnly = okBtnOnly;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent. Layout params from the XML root are not applied because
    // there is no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root itself because attachment is left to the check below instead of the
    // inflater.
    View root = inflater.inflate(R.layout.custom_dialog_layout, parent, false);
    if (attachToParent) {
      // Calling this with attachToParent true and a null parent throws at this dereference.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogLayoutBinding bind(@NonNull View rootView) {
    // Each lookup stores its id so a missing view can be named in the exception.
    int id;
    // Each break leaves id pointing at the view just searched. If okBtnOnly is the first miss,
    // okBtnOnly is named even when title is also absent.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkBox;
      RadioButton checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.controlLayout1;
      LinearLayout controlLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (controlLayout1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.okBtnOnly;
      Button okBtnOnly = ViewBindings.findChildViewById(rootView, id);
      if (okBtnOnly == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all nine children resolve. The root must be a LinearLayout for the cast to
      // succeed.
      return new CustomDialogLayoutBinding((LinearLayout) rootView, cancelBtn, checkBox,
          controlLayout1, divider, divider2, message, okBtn, okBtnOnly, title);
    }
    // The full resource name for id makes the message identify the exact layout entry that is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
