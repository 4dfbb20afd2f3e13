/*
 * Binds the fragment_call layout, a RelativeLayout root holding four ImageButtons, a LinearLayout,
 * a SeekBar and two TextViews, and exposes each as a final field. inflate creates the tree and
 * passes its root to bind. bind resolves the eight child ids in the order the fields are declared
 * and builds the holder only if all of them exist. The binding only looks views up and sets no
 * state on them.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * Its public fields are assigned once in the private constructor, which only bind calls, so they
 * stay non-null once a holder exists.
 */
public final class FragmentCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton buttonCallDisconnect;

  @NonNull
  public final ImageButton buttonCallScalingMode;

  @NonNull
  public final ImageButton buttonCallSwitchCamera;

  @NonNull
  public final ImageButton buttonCallToggleMic;

  @NonNull
  public final LinearLayout buttonsCallContainer;

  @NonNull
  public final SeekBar captureFormatSliderCall;

  @NonNull
  public final TextView captureFormatTextCall;

  @NonNull
  public final TextView contactNameCall;

  private FragmentCallBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton buttonCallDisconnect, @NonNull ImageButton buttonCallScalingMode,
      @NonNull ImageButton buttonCallSwitchCamera, @NonNull ImageButton buttonCallToggleMic,
      @NonNull LinearLayout buttonsCallContainer, @NonNull SeekBar captureFormatSliderCall,
      @NonNull TextView captureFormatTextCall, @NonNull TextView contactNameCall) {
    this.rootView = rootView;
    this.buttonCallDisconnect = buttonCallDisconnect;
    this.buttonCallScalingMode = buttonCallScalingMode;
    this.buttonCallSwitchCamera = buttonCallSwitchCamera;
    this.buttonCallToggleMic = buttonCallToggleMic;
    this.buttonsCallContainer = buttonsCallContainer;
    this.captureFormatSliderCall = captureFormatSliderCall;
    this.captureFormatTextCall = captureFormatTextCall;
    this.contactNameCall = contactNameCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Omits a parent, so the root gets no layout params from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false as attachToRoot makes inflate return the fragment_call root rather than
    // parent, and bind then casts that root to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallBinding bind(@NonNull View rootView) {
    int id;
    // Ids use snake_case resource names while fields use camelCase; each id is stored before its
    // lookup, so the break below leaves the failing one in id.
    missingId: {
      id = R.id.button_call_disconnect;
      ImageButton buttonCallDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallDisconnect == null) {
        break missingId;
      }

      id = R.id.button_call_scaling_mode;
      ImageButton buttonCallScalingMode = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallScalingMode == null) {
        break missingId;
      }

      id = R.id.button_call_switch_camera;
      ImageButton buttonCallSwitchCamera = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallSwitchCamera == null) {
        break missingId;
      }

      id = R.id.button_call_toggle_mic;
      ImageButton buttonCallToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (buttonCallToggleMic == null) {
        break missingId;
      }

      id = R.id.buttons_call_container;
      LinearLayout buttonsCallContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsCallContainer == null) {
        break missingId;
      }

      // The SeekBar and its TextView are looked up after the buttons and their container, so a
      // layout missing both a button and the slider reports the button.
      id = R.id.capture_format_slider_call;
      SeekBar captureFormatSliderCall = ViewBindings.findChildViewById(rootView, id);
      if (captureFormatSliderCall == null) {
        break missingId;
      }

      id = R.id.capture_format_text_call;
      TextView captureFormatTextCall = ViewBindings.findChildViewById(rootView, id);
      if (captureFormatTextCall == null) {
        break missingId;
      }

      id = R.id.contact_name_call;
      TextView contactNameCall = ViewBindings.findChildViewById(rootView, id);
      if (contactNameCall == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned views; the root cast happens only now, so a
      // root that is not a RelativeLayout gives ClassCastException.
      return new FragmentCallBinding((RelativeLayout) rootView, buttonCallDisconnect,
          buttonCallScalingMode, buttonCallSwitchCamera, buttonCallToggleMic, buttonsCallContainer,
          captureFormatSliderCall, captureFormatTextCall, contactNameCall);
    }
    // A missing contact_name_call, for instance, yields a message ending in id/contact_name_call,
    // the package-qualified name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
