/*
 * Holds typed references to the views of the call screen layout. inflate and inflateWithParent
 * inflate R.layout.fragment_call and pass its root to bind. bind looks up each required child by
 * id and either builds the binding or throws naming the first id it could not find. Every field is
 * set once in the private constructor, and getRoot returns the root RelativeLayout.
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

import org.welnovel.messenger.R;

public final class CallFragmentBinding implements androidx.viewbinding.ViewBinding
{
    /**
     * The root view handed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout rootView;

    @androidx.annotation.NonNull
    public final ImageButton disconnectButton;

    @androidx.annotation.NonNull
    public final ImageButton scalingModeButton;

    @androidx.annotation.NonNull
    public final ImageButton switchCameraButton;

    @androidx.annotation.NonNull
    public final ImageButton toggleMicButton;

    @androidx.annotation.NonNull
    public final LinearLayout buttonsContainer;

    @androidx.annotation.NonNull
    public final SeekBar captureSlider;

    @androidx.annotation.NonNull
    public final TextView captureFormatText;

    @androidx.annotation.NonNull
    public final TextView contactNameText;


    /**
     * Private, so instances come only from bind, after every lookup has succeeded; that is why
     * each field can be declared non-null. Parameters carry layout-id names while fields use
     * shorter ones, e.g. captureFormatSliderCall is stored as captureSlider and contactNameCall as
     * contactNameText.
     */
    private CallFragmentBinding(@androidx.annotation.NonNull RelativeLayout rootView, @androidx.annotation.NonNull ImageButton buttonCallDisconnect, @androidx.annotation.NonNull ImageButton buttonCallScalingMode, @androidx.annotation.NonNull ImageButton buttonCallSwitchCamera, @androidx.annotation.NonNull ImageButton buttonCallToggleMic, @androidx.annotation.NonNull LinearLayout buttonsCallContainer, @androidx.annotation.NonNull SeekBar captureFormatSliderCall, @androidx.annotation.NonNull TextView captureFormatTextCall, @androidx.annotation.NonNull TextView contactNameCall)
    {
        this.rootView = rootView;
        this.disconnectButton = buttonCallDisconnect;
        this.scalingModeButton = buttonCallScalingMode;
        this.switchCameraButton = buttonCallSwitchCamera;
        this.toggleMicButton = buttonCallToggleMic;
        this.buttonsContainer = buttonsCallContainer;
        this.captureSlider = captureFormatSliderCall;
        this.captureFormatText = captureFormatTextCall;
        this.contactNameText = contactNameCall;
    }

    @androidx.annotation.NonNull
    public static CallFragmentBinding bind(@androidx.annotation.NonNull View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // A failed lookup breaks out of this labeled block with id still holding the id that
        // failed, which skips the return and falls through to the throw below.
        missingId:
        {
            // Lookups run in this fixed order, so when several views are missing only the first
            // one in this order appears in the exception.
            id = R.id.button_call_disconnect;
            ImageButton buttonCallDisconnect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(buttonCallDisconnect == null)
            {
                break missingId;
            }

            id = R.id.button_call_scaling_mode;
            ImageButton buttonCallScalingMode = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(buttonCallScalingMode == null)
            {
                break missingId;
            }

            id = R.id.button_call_switch_camera;
            ImageButton buttonCallSwitchCamera = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(buttonCallSwitchCamera == null)
            {
                break missingId;
            }

            id = R.id.button_call_toggle_mic;
            ImageButton buttonCallToggleMic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(buttonCallToggleMic == null)
            {
                break missingId;
            }

            id = R.id.buttons_call_container;
            LinearLayout buttonsCallContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(buttonsCallContainer == null)
            {
                break missingId;
            }

            id = R.id.capture_format_slider_call;
            SeekBar captureFormatSliderCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(captureFormatSliderCall == null)
            {
                break missingId;
            }

            id = R.id.capture_format_text_call;
            TextView captureFormatTextCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(captureFormatTextCall == null)
            {
                break missingId;
            }

            id = R.id.contact_name_call;
            TextView contactNameCall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if(contactNameCall == null)
            {
                break missingId;
            }

            // The cast requires the layout's root to be a RelativeLayout; any other root type
            // throws ClassCastException here instead of the missing-view exception.
            return new CallFragmentBinding((RelativeLayout) rootView, buttonCallDisconnect, buttonCallScalingMode, buttonCallSwitchCamera, buttonCallToggleMic, buttonsCallContainer, captureFormatSliderCall, captureFormatTextCall, contactNameCall);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name form so the message names the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @androidx.annotation.NonNull
    public static CallFragmentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater)
    {
        // With no parent the inflated view is never attached.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CallFragmentBinding inflateWithParent(
            @androidx.annotation.NonNull LayoutInflater inflater,
            @androidx.annotation.Nullable ViewGroup parent,
            boolean attachToParent
    )
    {
        // attachToRoot is always false here because inflating with true would return the parent
        // instead of the layout root that bind needs. Passing parent still lets the inflater build
        // layout params for the view, and attaching is done by hand below.
        View view = inflater.inflate(R.layout.fragment_call, parent, false);
        if(attachToParent)
        {
            // Precondition: parent must be non-null whenever attachToParent is true, or this call
            // throws NullPointerException.
            parent.addView(view);
        }

        // bind runs after the optional addView, so a missing view throws after the view has
        // already been attached to parent.
        return bind(view);
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }
}
