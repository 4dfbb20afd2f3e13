/*
 * Shows the call held by VoIPService's shared instance: the other party's name, a state line and a
 * red hang-up button, all built in code. onCreate closes at once when no call service exists.
 * Otherwise it registers the activity as the service's state listener and applies the current
 * state, and onDestroy unregisters it. From then on the service's callbacks drive the screen, and
 * an ended call finishes it. isRun follows resume and pause, so other code can tell when the
 * screen is in front.
 */
package org.welnovel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.voip.VoIPBaseService;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.messenger.voip.VoipSmallCallService;
import org.welnovel.ui.ActionBar.Theme;

/**
 * The screen of the running call: the other party, the call's state, and the button that hangs
 * up. It closes when the call ends (or when no call runs), and back minimises the call.
 */
public class VoIPActivity extends Activity implements VoIPBaseService.StateListener {

    /** Whether the call screen is in front (the small call window hides meanwhile). */
    public static boolean isRun;

    /**
     * Taken once in onCreate; it stays null only when onCreate finished early, which onDestroy
     * checks.
     */
    private VoIPService service;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null means no call runs; returning before setContentView leaves no views and no
        // registered listener, so stateView stays null.
        service = VoIPService.getSharedInstance();
        if (service == null) {
            finish();
            return;
        }
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(0xff1c1c1e);

        TextView nameView = new TextView(this);
        nameView.setText(UserObject.getUserName(service.getUser_2()));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 26);
        nameView.setTextColor(0xffffffff);
        layout.addView(nameView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        stateView = new TextView(this);
        stateView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        stateView.setTextColor(0xb2ffffff);
        layout.addView(stateView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView hangUpButton = new TextView(this);
        hangUpButton.setText(LocaleController.getString("VoipHangUp", R.string.VoipHangUp));
        hangUpButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        hangUpButton.setTextColor(0xffffffff);
        hangUpButton.setGravity(Gravity.CENTER);
        hangUpButton.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(28), 0xffe5484d));
        // Only asks the service to hang up; the screen closes later, when the service reports
        // STATE_ENDED through onStateChanged.
        hangUpButton.setOnClickListener(v -> service.hangUp());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtilities.dp(160), AndroidUtilities.dp(56));
        params.topMargin = AndroidUtilities.dp(48);
        layout.addView(hangUpButton, params);
        setContentView(layout);

        // Registering first and then applying currentState sets the state text at once; without
        // the direct call the line would stay empty until the next change.
        service.registerStateListener(this);
        onStateChanged(service.currentState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRun is true only between resume and pause.
        isRun = true;
    }

    @Override
    protected void onPause() {
        // Cleared before super.onPause.
        isRun = false;
        super.onPause();
    }

    /** Back minimises the call: it goes on in the small call window, and the screen closes. */
    @Override
    public void onBackPressed() {
        // The small call service is started before finish, so the call stays on screen in its
        // window.
        startService(new Intent(this, VoipSmallCallService.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate returned early; nothing was registered then.
        if (service != null) {
            service.unregisterStateListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStateChanged(int state) {
        // Any state other than ended or waiting reads as Connecting.
        if (state == VoIPService.STATE_ENDED) {
            finish();
        } else if (state == VoIPService.STATE_WAITING) {
            stateView.setText(LocaleController.getString("CallWaiting", R.string.CallWaiting));
        } else {
            stateView.setText(LocaleController.getString("Connecting", R.string.Connecting));
        }
    }

    @Override
    public void onSignalBarsCountChanged(int count) {
        // With no signal bars, the state text drops to half opacity.
        stateView.setAlpha(count > 0 ? 1.0f : 0.5f);
    }

    @Override
    public void onAudioSettingsChanged() {
        // Only redraws the state text; no audio setting is read here.
        stateView.invalidate();
    }
}
