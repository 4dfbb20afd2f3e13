/*
 * Keeps the app-wide passcode lock in the shared "mainconfig" preferences and offers two screens
 * over it. Type 0 lists a switch and a change entry that read the stored state live, and opens a
 * type 1 screen to set a passcode; type 1 takes the new passcode twice through onDone before
 * savePasscode writes it. savePasscode, hash and checkPasscode are static and share the key names,
 * so the stored hash and salt can be set or verified without a screen open.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.InputType;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The app's passcode lock. Type 0 is its settings (on/off, change); type 1 asks for a new passcode
 * twice and keeps its salted hash where UserConfig.hasPasscode looks ("mainconfig",
 * "passcodeHash1", with "passcodeSalt").
 */
public class PasscodeActivity extends BaseFragment {

    /**
     * Id of the action bar's Done item, added only on type 1 screens.
     */
    private static final int done_button = 1;

    private final int type;
    /**
     * Null until a first entry is accepted; onDone uses it to tell the first entry from the
     * confirmation.
     */
    private String firstPasscode;
    private EditText passcodeField;
    private TextView titleView;

    public PasscodeActivity(int type) {
        super();
        this.type = type;
    }

    private static SharedPreferences preferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    /** Hex of SHA-256 over salt + passcode + salt. */
    static String hash(String passcode, byte[] salt) {
        // The salt goes on both sides of the UTF-8 bytes. With a 16-byte salt and "1234", data is
        // 36 bytes: salt at 0 to 15, the digits at 16 to 19, the salt again at 20 to 35.
        byte[] code = passcode.getBytes(StandardCharsets.UTF_8);
        byte[] data = new byte[salt.length * 2 + code.length];
        System.arraycopy(salt, 0, data, 0, salt.length);
        System.arraycopy(code, 0, data, salt.length, code.length);
        System.arraycopy(salt, 0, data, salt.length + code.length, salt.length);
        return Utilities.bytesToHex(Utilities.sha256(data));
    }

    static void savePasscode(String passcode) {
        SharedPreferences.Editor editor = preferences().edit();
        if (passcode == null) {
            editor.remove("passcodeHash1").remove("passcodeSalt");
        } else {
            // A fresh random salt on every save, so setting the same passcode again stores a
            // different hash; the salt is kept in Base64 without line breaks, the form
            // checkPasscode decodes.
            byte[] salt = new byte[16];
            new SecureRandom().nextBytes(salt);
            editor.putString("passcodeHash1", hash(passcode, salt)).putString("passcodeSalt", Base64.encodeToString(salt, Base64.NO_WRAP));
        }
        // commit writes synchronously, so observers of passcodeDidChanged read the new values when
        // the notification arrives.
        editor.commit();
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.passcodeDidChanged);
    }

    /** Whether passcode is the one kept. */
    public static boolean checkPasscode(String passcode) {
        // Because of the &&, the salt is decoded and the hash computed only when a passcode is
        // set; otherwise every input is rejected.
        String salt = preferences().getString("passcodeSalt", "");
        return UserConfig.hasPasscode() && hash(passcode, Base64.decode(salt, Base64.NO_WRAP)).equals(preferences().getString("passcodeHash1", ""));
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("Passcode", R.string.Passcode));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    onDone();
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor(type == 0 ? "windowBackgroundGray" : "windowBackgroundWhite"));
        fragmentView = layout;
        // Type 0 gets the settings list; any other type is the entry screen with a Done item, a
        // prompt and a numeric password field.
        if (type == 0) {
            createSettings(context, layout);
        } else {
            actionBar.createMenu().addTextItem(done_button, LocaleController.getString("Done", R.string.Done));
            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText6"));
            titleView.setGravity(Gravity.CENTER_HORIZONTAL);
            titleView.setText(LocaleController.getString("EnterNewPasscode", R.string.EnterNewPasscode));
            layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 40, 20, 0));
            passcodeField = new EditText(context);
            passcodeField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            passcodeField.setGravity(Gravity.CENTER_HORIZONTAL);
            passcodeField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            layout.addView(passcodeField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 40, 20, 40, 0));
        }
        return fragmentView;
    }

    private void createSettings(Context context, LinearLayout layout) {
        TextCheckCell lockCell = new TextCheckCell(context);
        lockCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        lockCell.setTextAndCheck(LocaleController.getString("Passcode", R.string.Passcode), UserConfig.hasPasscode(), true);
        // With a passcode set, a tap removes it at once; without one it opens the entry screen and
        // leaves the switch alone, since onResume sets it from the stored state when this screen
        // shows again.
        lockCell.setOnClickListener(v -> {
            if (UserConfig.hasPasscode()) {
                savePasscode(null);
                lockCell.setChecked(false);
            } else {
                presentFragment(new PasscodeActivity(1));
            }
        });
        layout.addView(lockCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        TextSettingsCell changeCell = new TextSettingsCell(context);
        changeCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        changeCell.setText(LocaleController.getString("ChangePasscode", R.string.ChangePasscode), false);
        // Changing goes through the same entry screen, whose save overwrites the stored hash and
        // salt; with no passcode the tap does nothing.
        changeCell.setOnClickListener(v -> {
            if (UserConfig.hasPasscode()) {
                presentFragment(new PasscodeActivity(1));
            }
        });
        layout.addView(changeCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the switch after a type 1 screen may have saved a passcode. It relies on the
        // switch being the layout's first child, as createSettings adds it.
        if (type == 0 && fragmentView != null) {
            ((TextCheckCell) ((LinearLayout) fragmentView).getChildAt(0)).setChecked(UserConfig.hasPasscode());
        }
    }

    /** First entry, then the same again; four digits at least. */
    private void onDone() {
        String passcode = passcodeField.getText().toString();
        // Fewer than four characters, an empty field included, only shakes the prompt and keeps
        // the current step.
        if (passcode.length() < 4) {
            AndroidUtilities.shakeView(titleView, 2, 0);
            return;
        }
        if (firstPasscode == null) {
            firstPasscode = passcode;
            passcodeField.setText("");
            titleView.setText(LocaleController.getString("ReEnterYourPasscode", R.string.ReEnterYourPasscode));
        } else if (firstPasscode.equals(passcode)) {
            savePasscode(passcode);
            AndroidUtilities.hideKeyboard(passcodeField);
            finishFragment();
        } else {
            firstPasscode = null;
            passcodeField.setText("");
            titleView.setText(LocaleController.getString("PasscodeDoNotMatch", R.string.PasscodeDoNotMatch));
            AndroidUtilities.shakeView(titleView, 2, 0);
        }
    }
}
