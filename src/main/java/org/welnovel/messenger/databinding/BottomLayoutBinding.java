/*
 * Binds the module_bottom_layout view tree, a FrameLayout root whose children are grouped under
 * five names: chat, contact, discovery, digital wallet and settings. The children are
 * RelativeLayout containers, LottieAnimationView icons, TextView labels, DotCounterView badges and
 * one separator view. inflate builds the tree and passes it to bind. bind looks up 21 child views
 * by id in a fixed order and returns them in one holder, or throws a NullPointerException on the
 * first id it cannot find. Every field is final and set once, so a different tree needs a new bind
 * call.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.DotCounterView;

public final class BottomLayoutBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; this is the view bind was called with, cast to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The chat container is found by the id bottom_layout_chat, while the other four containers use
   * layout_ ids.
   */
  @NonNull
  public final RelativeLayout bottomLayoutChat;

  /**
   * Typed as plain View, so any view class under bottom_line is accepted.
   */
  @NonNull
  public final View bottomLine;

  /**
   * Of the dot_ badges, only chat, digital wallet and settings have one; contact and discovery
   * have no dot field here.
   */
  @NonNull
  public final DotCounterView dotChat;

  @NonNull
  public final DotCounterView dotDigitalWallet;

  @NonNull
  public final DotCounterView dotSettings;

  @NonNull
  public final LottieAnimationView imageChat;

  @NonNull
  public final LottieAnimationView imageContact;

  @NonNull
  public final LottieAnimationView imageDigitalWallet;

  @NonNull
  public final LottieAnimationView imageDiscovery;

  @NonNull
  public final LottieAnimationView imageSettings;

  @NonNull
  public final RelativeLayout layoutContact;

  /**
   * Filled from the id layout_dicovery through the constructor parameter layoutDicovery. A text
   * search for the id will not find this field name.
   */
  @NonNull
  public final RelativeLayout layoutDiscovery;

  @NonNull
  public final RelativeLayout layoutDigitalWallet;

  @NonNull
  public final RelativeLayout layoutSettings;

  @NonNull
  public final TextView textChat;

  @NonNull
  public final TextView textContact;

  @NonNull
  public final TextView textDigitalWallet;

  @NonNull
  public final TextView textDiscovery;

  @NonNull
  public final TextView textSettings;

  /**
   * This badge and unReadCountMoment are required just like the dot_ badges, so a layout without
   * either fails in bind.
   */
  @NonNull
  public final DotCounterView unReadCount;

  @NonNull
  public final DotCounterView unReadCountMoment;

  /**
   * The parameters come in the same order as the lookups in bind. There are five each of
   * RelativeLayout, LottieAnimationView, TextView and DotCounterView, so two same-typed arguments
   * can be swapped and still compile while wiring the wrong views.
   */
  private BottomLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout bottomLayoutChat, @NonNull View bottomLine,
      @NonNull DotCounterView dotChat, @NonNull DotCounterView dotDigitalWallet,
      @NonNull DotCounterView dotSettings, @NonNull LottieAnimationView imageChat,
      @NonNull LottieAnimationView imageContact, @NonNull LottieAnimationView imageDigitalWallet,
      @NonNull LottieAnimationView imageDiscovery, @NonNull LottieAnimationView imageSettings,
      @NonNull RelativeLayout layoutContact, @NonNull RelativeLayout layoutDicovery,
      @NonNull RelativeLayout layoutDigitalWallet, @NonNull RelativeLayout layoutSettings,
      @NonNull TextView textChat, @NonNull TextView textContact,
      @NonNull TextView textDigitalWallet, @NonNull TextView textDiscovery,
      @NonNull TextView textSettings, @NonNull DotCounterView unReadCount,
      @NonNull DotCounterView unReadCountMoment) {
    this.rootView = rootView;
    this.bottomLayoutChat = bottomLayoutChat;
    this.bottomLine = bottomLine;
    this.dotChat = dotChat;
    this.dotDigitalWallet = dotDigitalWallet;
    this.dotSettings = dotSettings;
    this.imageChat = imageChat;
    this.imageContact = imageContact;
    this.imageDigitalWallet = imageDigitalWallet;
    this.imageDiscovery = imageDiscovery;
    this.imageSettings = imageSettings;
    this.layoutContact = layoutContact;
    this.layoutDiscovery = layoutDicovery;
    this.layoutDigitalWallet = layoutDigitalWallet;
    this.layoutSettings = layoutSettings;
    this.textChat = textChat;
    this.textContact = textContact;
    this.textDigitalWallet = textDigitalWallet;
    this.textDiscovery = textDiscovery;
    this.textSettings = textSettings;
    this.unReadCount = unReadCount;
    this.unReadCountMoment = unReadCountMoment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the tree. When attachToParent is true it is added afterwards with
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before looking it up, so a break leaves id on the first absent view
    // for the code after the block.
    missingId: {
      id = R.id.bottom_layout_chat;
      RelativeLayout bottomLayoutChat = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutChat == null) {
        break missingId;
      }

      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      // The five DotCounterView lookups get their type from the assignment. A view of another
      // class under one of these ids throws ClassCastException here, not the missing-view error.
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

      id = R.id.dot_settings;
      DotCounterView dotSettings = ViewBindings.findChildViewById(rootView, id);
      if (dotSettings == null) {
        break missingId;
      }

      // The icons are looked up before the containers. So if both image_contact and layout_contact
      // are absent, the error names image_contact.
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

      id = R.id.image_settings;
      LottieAnimationView imageSettings = ViewBindings.findChildViewById(rootView, id);
      if (imageSettings == null) {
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

      id = R.id.layout_settings;
      RelativeLayout layoutSettings = ViewBindings.findChildViewById(rootView, id);
      if (layoutSettings == null) {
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

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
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

      // The FrameLayout cast runs only after all 21 lookups succeed. A root of another class
      // passes every lookup and then throws ClassCastException.
      return new BottomLayoutBinding((FrameLayout) rootView, bottomLayoutChat, bottomLine, dotChat, dotDigitalWallet, dotSettings, imageChat, imageContact, imageDigitalWallet, imageDiscovery, imageSettings, layoutContact, layoutDicovery, layoutDigitalWallet, layoutSettings, textChat, textContact, textDigitalWallet, textDiscovery, textSettings, unReadCount, unReadCountMoment);
    }
    // Reached only through a break; the message reads like "Missing required view with ID:
    // org.welnovel.messenger:id/bottom_line".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
