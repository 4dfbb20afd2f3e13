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

/**
 * Holds the views of the fragment_call layout. The root must be a RelativeLayout, because bind
 * casts it without checking.
 */
public final class CallFragmentBinding implements f1.c_2
{
    @c.m0_2
    private final RelativeLayout rootView;

    @c.m0_2
    public final ImageButton disconnectButton;

    @c.m0_2
    public final ImageButton scalingModeButton;

    @c.m0_2
    public final ImageButton switchCameraButton;

    @c.m0_2
    public final ImageButton toggleMicButton;

    @c.m0_2
    public final LinearLayout buttonsContainer;

    @c.m0_2
    public final SeekBar captureSlider;

    @c.m0_2
    public final TextView captureFormatText;

    @c.m0_2
    public final TextView contactNameText;


    /**
     * Parameter names follow the layout ids, while the fields use shorter names. Values are
     * assigned by position, so reordering parameters here or arguments in bind silently swaps
     * views of the same type, such as the four ImageButtons.
     */
    private CallFragmentBinding(@c.m0_2 RelativeLayout rootView, @c.m0_2 ImageButton buttonCallDisconnect, @c.m0_2 ImageButton buttonCallScalingMode, @c.m0_2 ImageButton buttonCallSwitchCamera, @c.m0_2 ImageButton buttonCallToggleMic, @c.m0_2 LinearLayout buttonsCallContainer, @c.m0_2 SeekBar captureFormatSliderCall, @c.m0_2 TextView captureFormatTextCall, @c.m0_2 TextView contactNameCall)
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

    /**
     * All eight children are required. The first lookup that returns null ends the block and the
     * method throws, naming that id.
     */
    @c.m0_2
    public static CallFragmentBinding bind(@c.m0_2 View rootView)
    {
        // Each lookup records its id so a missing view can be reported by resource name.
        int id;
        // Only the first missing id in this order is reported, even if later ones are also absent.
        missingId:
        {
            id = R.id.button_call_disconnect;
            ImageButton buttonCallDisconnect = f1.d_2.a(rootView, id);
            if(buttonCallDisconnect == null)
            {
                break missingId;
            }

            id = R.id.button_call_scaling_mode;
            ImageButton buttonCallScalingMode = f1.d_2.a(rootView, id);
            if(buttonCallScalingMode == null)
            {
                break missingId;
            }

            id = R.id.button_call_switch_camera;
            ImageButton buttonCallSwitchCamera = f1.d_2.a(rootView, id);
            if(buttonCallSwitchCamera == null)
            {
                break missingId;
            }

            id = R.id.button_call_toggle_mic;
            ImageButton buttonCallToggleMic = f1.d_2.a(rootView, id);
            if(buttonCallToggleMic == null)
            {
                break missingId;
            }

            id = R.id.buttons_call_container;
            LinearLayout buttonsCallContainer = f1.d_2.a(rootView, id);
            if(buttonsCallContainer == null)
            {
                break missingId;
            }

            id = R.id.capture_format_slider_call;
            SeekBar captureFormatSliderCall = f1.d_2.a(rootView, id);
            if(captureFormatSliderCall == null)
            {
                break missingId;
            }

            id = R.id.capture_format_text_call;
            TextView captureFormatTextCall = f1.d_2.a(rootView, id);
            if(captureFormatTextCall == null)
            {
                break missingId;
            }

            id = R.id.contact_name_call;
            TextView contactNameCall = f1.d_2.a(rootView, id);
            if(contactNameCall == null)
            {
                break missingId;
            }

            // Argument order must match the constructor. Swapping two ImageButtons or two
            // TextViews still compiles.
            return new CallFragmentBinding((RelativeLayout) rootView, buttonCallDisconnect, buttonCallScalingMode, buttonCallSwitchCamera, buttonCallToggleMic, buttonsCallContainer, captureFormatSliderCall, captureFormatTextCall, contactNameCall);
        }
        // id still holds the failed lookup, because each break follows its own assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @c.m0_2
    public static CallFragmentBinding inflate(@c.m0_2 LayoutInflater inflater)
    {
        return inflateWithParent(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null or addView throws.
     */
    @c.m0_2
    public static CallFragmentBinding inflateWithParent(
            @c.m0_2 LayoutInflater inflater,
            @c.o0_2 ViewGroup parent,
            boolean attachToParent
    )
    {
        // The layout is inflated unattached so that bind receives the layout root itself;
        // attaching, when asked for, happens by hand afterwards.
        View view = inflater.inflate(R.layout.fragment_call, parent, false);
        if(attachToParent)
        {
            parent.addView(view);
        }

        return bind(view);
    }

    @Override
    @c.m0_2
    public RelativeLayout getRoot()
    {
        return rootView;
    }
}
