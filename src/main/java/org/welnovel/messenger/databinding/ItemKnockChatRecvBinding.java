/*
 * Gives typed access to the fourteen views of the item_knock_chat_recv layout under a
 * ConstraintLayout root: in and out pairs of audio view, image, message text, error icon and
 * progress bar, two inner ConstraintLayout containers, and the hint and text labels. inflate
 * builds the layout and hands it to bind, which resolves every id in turn and either returns a
 * binding whose fields are all non-null or throws naming the first id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.ui.MomentAudioView;

public final class ItemKnockChatRecvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * audioIn and audioOut share one type, as do the image, error and progress pairs, so only the id
   * looked up in bind decides which field a view lands in.
   */
  @NonNull
  public final MomentAudioView audioIn;

  @NonNull
  public final MomentAudioView audioOut;

  @NonNull
  public final TextView hint;

  @NonNull
  public final BackupImageView imageIn;

  @NonNull
  public final BackupImageView imageOut;

  @NonNull
  public final ImageView inError;

  @NonNull
  public final ConstraintLayout leftContainer;

  @NonNull
  public final TextView msgIn;

  @NonNull
  public final TextView msgOut;

  @NonNull
  public final ImageView outError;

  @NonNull
  public final ProgressBar progressIn;

  @NonNull
  public final ProgressBar progressOut;

  @NonNull
  public final ConstraintLayout rightContainer;

  @NonNull
  public final TextView text;

  private ItemKnockChatRecvBinding(@NonNull ConstraintLayout rootView,
      @NonNull MomentAudioView audioIn, @NonNull MomentAudioView audioOut, @NonNull TextView hint,
      @NonNull BackupImageView imageIn, @NonNull BackupImageView imageOut,
      @NonNull ImageView inError, @NonNull ConstraintLayout leftContainer,
      @NonNull TextView msgIn, @NonNull TextView msgOut, @NonNull ImageView outError,
      @NonNull ProgressBar progressIn, @NonNull ProgressBar progressOut,
      @NonNull ConstraintLayout rightContainer, @NonNull TextView text) {
    this.rootView = rootView;
    this.audioIn = audioIn;
    this.audioOut = audioOut;
    this.hint = hint;
    this.imageIn = imageIn;
    this.imageOut = imageOut;
    this.inError = inError;
    this.leftContainer = leftContainer;
    this.msgIn = msgIn;
    this.msgOut = msgOut;
    this.outError = outError;
    this.progressIn = progressIn;
    this.progressOut = progressOut;
    this.rightContainer = rightContainer;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKnockChatRecvBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKnockChatRecvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so inflation never attaches the view itself; addView below
    // does so only on request, and a null parent there throws.
    View root = inflater.inflate(R.layout.item_knock_chat_recv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKnockChatRecvBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in a fixed order; the ids mix snake case such as in_error and msg_in
    // with camel case, so the resource names in error messages follow the layout's own spelling.
    missingId: {
      id = R.id.audioIn;
      MomentAudioView audioIn = ViewBindings.findChildViewById(rootView, id);
      if (audioIn == null) {
        break missingId;
      }

      id = R.id.audioOut;
      MomentAudioView audioOut = ViewBindings.findChildViewById(rootView, id);
      if (audioOut == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.imageIn;
      BackupImageView imageIn = ViewBindings.findChildViewById(rootView, id);
      if (imageIn == null) {
        break missingId;
      }

      id = R.id.imageOut;
      BackupImageView imageOut = ViewBindings.findChildViewById(rootView, id);
      if (imageOut == null) {
        break missingId;
      }

      id = R.id.in_error;
      ImageView inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      // Lookups search all descendants of the root, not only its direct children, so these
      // containers may sit nested inside other views.
      ConstraintLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.msg_in;
      TextView msgIn = ViewBindings.findChildViewById(rootView, id);
      if (msgIn == null) {
        break missingId;
      }

      id = R.id.msg_out;
      TextView msgOut = ViewBindings.findChildViewById(rootView, id);
      if (msgOut == null) {
        break missingId;
      }

      id = R.id.out_error;
      ImageView outError = ViewBindings.findChildViewById(rootView, id);
      if (outError == null) {
        break missingId;
      }

      id = R.id.progressIn;
      ProgressBar progressIn = ViewBindings.findChildViewById(rootView, id);
      if (progressIn == null) {
        break missingId;
      }

      id = R.id.progressOut;
      ProgressBar progressOut = ViewBindings.findChildViewById(rootView, id);
      if (progressOut == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      ConstraintLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check; the constructor only stores the
      // references, so binding leaves every view's state untouched.
      return new ItemKnockChatRecvBinding((ConstraintLayout) rootView, audioIn, audioOut, hint,
          imageIn, imageOut, inError, leftContainer, msgIn, msgOut, outError, progressIn,
          progressOut, rightContainer, text);
    }
    // Reached only through a break, with id still holding the failing lookup: if progressOut is
    // absent, every view from audioIn through progressIn was found and the message names
    // progressOut.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
