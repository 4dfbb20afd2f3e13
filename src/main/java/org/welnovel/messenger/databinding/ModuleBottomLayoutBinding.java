/*
 * Wraps an inflated bottom navigation layout whose root is a FrameLayout and exposes its required
 * child views as final fields. inflate creates the view tree from module_bottom_layout, optionally
 * attaches it, then hands it to bind. bind looks up each required id under the root in a fixed
 * order, and either builds the binding or throws naming the first missing view. Callers reach
 * views through the public fields and the root through getRoot, and nothing here changes after
 * construction.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.DotCounterView;

public final class ModuleBottomLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; typed as FrameLayout because bind casts the root view
   * to it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomLayoutChat;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final DotCounterView dotChat;

  @NonNull
  public final DotCounterView dotDigitalWallet;

  @NonNull
  public final LottieAnimationView imageChat;

  @NonNull
  public final LottieAnimationView imageContact;

  @NonNull
  public final LottieAnimationView imageDigitalWallet;

  @NonNull
  public final LottieAnimationView imageDiscovery;

  @NonNull
  public final RelativeLayout layoutContact;

  @NonNull
  public final RelativeLayout layoutDicovery;

  @NonNull
  public final RelativeLayout layoutDigitalWallet;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textDigitalWallet;

  @NonNull
  public final TextView textDiscovery;

  @NonNull
  public final DotCounterView unReadCount;

  @NonNull
  public final DotCounterView unReadCountMoment;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * was found; each field is assigned once here and never reassigned.
   */
  private ModuleBottomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayoutChat, @NonNull View bottomLine,
      @NonNull DotCounterView dotChat, @NonNull DotCounterView dotDigitalWallet,
      @NonNull LottieAnimationView imageChat, @NonNull LottieAnimationView imageContact,
      @NonNull LottieAnimationView imageDigitalWallet, @NonNull LottieAnimationView imageDiscovery,
      @NonNull RelativeLayout layoutContact, @NonNull RelativeLayout layoutDicovery,
      @NonNull RelativeLayout layoutDigitalWallet, @NonNull TextView textChat,
      @NonNull TextView textContact, @NonNull TextView textDigitalWallet,
      @NonNull TextView textDiscovery, @NonNull DotCounterView unReadCount,
      @NonNull DotCounterView unReadCountMoment) {
    this.rootView = rootView;
    this.bottomLayoutChat = bottomLayoutChat;
    this.bottomLine = bottomLine;
    this.dotChat = dotChat;
    this.dotDigitalWallet = dotDigitalWallet;
    this.imageChat = imageChat;
    this.imageContact = imageContact;
    this.imageDigitalWallet = imageDigitalWallet;
    this.imageDiscovery = imageDiscovery;
    this.layoutContact = layoutContact;
    this.layoutDicovery = layoutDicovery;
    this.layoutDigitalWallet = layoutDigitalWallet;
    this.textChat = textChat;
    this.textContact = textContact;
    this.textDigitalWallet = textDigitalWallet;
    this.textDiscovery = textDiscovery;
    this.unReadCount = unReadCount;
    this.unReadCountMoment = unReadCountMoment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached; use the three-argument form to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater build the root's layout params
    // from that parent while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.module_bottom_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; a null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ModuleBottomLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so at any break it still holds the id that failed; for
    // example, if bottom_line is found but dot_chat is not, the block exits with id equal to
    // R.id.dot_chat and the later lookups never run.
    missingId: {
      id = R.id.bottom_layout_chat;
      // A null result means the id is absent under rootView; no view in the list is optional, so
      // any null aborts the whole bind.
      RelativeLayout bottomLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutChat == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.dot_chat;
      DotCounterView dotChat = ViewBindings.findChildViewById(rootView, id);
      if (dotChat == null) {
        break missingId;
      }

      id = R.id.dot_digital_wallet;
      DotCounterView dotDigitalWallet = ViewBindings.findChildViewById(rootView, id);
      if (dotDigitalWallet == null) {
        break missingId;
      }

      id = R.id.image_chat;
      LottieAnimationView imageChat = ViewBindings.findChildViewById(rootView, id);
      if (imageChat == null) {
        break missingId;
      }

      id = R.id.image_contact;
      LottieAnimationView imageContact = ViewBindings.findChildViewById(rootView, id);
      if (imageContact == null) {
        break missingId;
      }

      id = R.id.image_digital_wallet;
      LottieAnimationView imageDigitalWallet = ViewBindings.findChildViewById(rootView, id);
      if (imageDigitalWallet == null) {
        break missingId;
      }

      id = R.id.image_discovery;
      LottieAnimationView imageDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (imageDiscovery == null) {
        break missingId;
      }

      id = R.id.layout_contact;
      RelativeLayout layoutContact = ViewBindings.findChildViewById(rootView, id);
      if (layoutContact == null) {
        break missingId;
      }

      id = R.id.layout_dicovery;
      RelativeLayout layoutDicovery = ViewBindings.findChildViewById(rootView, id);
      if (layoutDicovery == null) {
        break missingId;
      }

      id = R.id.layout_digital_wallet;
      RelativeLayout layoutDigitalWallet = ViewBindings.findChildViewById(rootView, id);
      if (layoutDigitalWallet == null) {
        break missingId;
      }

      id = R.id.text_chat;
      TextView textChat = ViewBindings.findChildViewById(rootView, id);
      if (textChat == null) {
        break missingId;
      }

      id = R.id.text_contact;
      TextView textContact = ViewBindings.findChildViewById(rootView, id);
      if (textContact == null) {
        break missingId;
      }

      id = R.id.text_digital_wallet;
      TextView textDigitalWallet = ViewBindings.findChildViewById(rootView, id);
      if (textDigitalWallet == null) {
        break missingId;
      }

      id = R.id.text_discovery;
      TextView textDiscovery = ViewBindings.findChildViewById(rootView, id);
      if (textDiscovery == null) {
        break missingId;
      }

      id = R.id.unReadCount;
      DotCounterView unReadCount = ViewBindings.findChildViewById(rootView, id);
      if (unReadCount == null) {
        break missingId;
      }

      id = R.id.unReadCount_moment;
      DotCounterView unReadCountMoment = ViewBindings.findChildViewById(rootView, id);
      if (unReadCountMoment == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ModuleBottomLayoutBinding((FrameLayout) rootView, bottomLayoutChat, bottomLine,
          dotChat, dotDigitalWallet, imageChat, imageContact, imageDigitalWallet, imageDiscovery,
          layoutContact, layoutDicovery, layoutDigitalWallet, textChat, textContact,
          textDigitalWallet, textDiscovery, unReadCount, unReadCountMoment);
    }
    // Converts the failing id to its full resource name so the exception message shows a readable
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException rather than by returning a partial
    // binding, so callers can rely on every field being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
