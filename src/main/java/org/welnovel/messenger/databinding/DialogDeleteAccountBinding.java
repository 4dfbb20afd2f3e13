/*
 * Binds the delete-account dialog layout: a ConstraintLayout root holding a question text, a tip
 * text and an edit field. Inflating creates the view tree and passes it to bind, which resolves
 * the three children by id in a fixed order. If any is absent, bind throws a NullPointerException
 * naming the first one missing. Otherwise callers reach the views through the public fields.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class DialogDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView checkTipView;

  @NonNull
  public final EditText editCheckText;

  @NonNull
  public final TextView questionTextView;

  private DialogDeleteAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView checkTipView, @NonNull EditText editCheckText,
      @NonNull TextView questionTextView) {
    this.rootView = rootView;
    this.checkTipView = checkTipView;
    this.editCheckText = editCheckText;
    this.questionTextView = questionTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only shapes the root's layout params, and attaching, when
    // asked for, is a separate addView that needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteAccountBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it names the first missing view.
    int id;
    missingId: {
      id = R.id.checkTipView;
      TextView checkTipView = ViewBindings.findChildViewById(rootView, id);
      if (checkTipView == null) {
        break missingId;
      }

      id = R.id.editCheckText;
      EditText editCheckText = ViewBindings.findChildViewById(rootView, id);
      if (editCheckText == null) {
        break missingId;
      }

      id = R.id.questionTextView;
      TextView questionTextView = ViewBindings.findChildViewById(rootView, id);
      if (questionTextView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new DialogDeleteAccountBinding((ConstraintLayout) rootView, checkTipView,
          editCheckText, questionTextView);
    }
    // Converts the id to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
