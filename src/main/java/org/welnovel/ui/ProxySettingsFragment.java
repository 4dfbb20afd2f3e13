/*
 * Fills four text fields once from the stored proxy when the view is made, and saveProxy writes
 * them back into GlobalConfig.INSTANCE both from Done and just before the proxy switch turns on.
 * Each switch flips the flag stored in the config, not the checked state of its cell, and then
 * sets the cell to match. saveProxy may also turn the proxy off, and then unchecks the switch so
 * it stays in step with the stored flag.
 */
package org.welnovel.ui;

import android.content.Context;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.ProxyParams;
import org.welnovel.messenger.R;
import org.welnovel.messenger.Utilities;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The SOCKS proxy of the app's global settings: the switch, the server address and port, the
 * optional user and password, and whether calls use it too. Switch changes apply at once; the
 * server fields are stored when Done is pressed.
 */
public class ProxySettingsFragment extends BaseFragment {

    private static final int DONE_MENU_ID = 1;

    /**
     * Kept as fields so the click listeners and saveProxy can read the views after createView
     * returns.
     */
    private TextCheckCell useProxyCell;
    private TextCheckCell useForCallsCell;
    private EditTextBoldCursor addressField;
    private EditTextBoldCursor portField;
    private EditTextBoldCursor userField;
    private EditTextBoldCursor passwordField;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("ProxySettings", R.string.ProxySettings));
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE_MENU_ID) {
                    saveProxy();
                    finishFragment();
                }
            }
        });
        actionBar.createMenu().addItemWithWidth(DONE_MENU_ID, R.drawable.ic_done, AndroidUtilities.dp(56));

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = scrollView;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(linearLayout, LayoutHelper.createScroll(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT));

        // Read once; later edits live only in the fields until saveProxy stores them.
        ProxyParams proxy = GlobalConfig.INSTANCE.getProxy();

        useProxyCell = new TextCheckCell(context);
        useProxyCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        useProxyCell.setTextAndCheck(LocaleController.getString("UseProxy", R.string.UseProxy), GlobalConfig.INSTANCE.isProxyEnabled(), true);
        // This listener reads addressField, which is assigned further down; that works because
        // taps can only come after createView has built every field.
        useProxyCell.setOnClickListener(v -> {
            boolean enabled = !GlobalConfig.INSTANCE.isProxyEnabled();
            // A proxy with no server cannot be used, so the switch stays off until one is given.
            if (enabled && addressField.getText().toString().trim().isEmpty()) {
                AndroidUtilities.shakeView(addressField, 2, 0);
                return;
            }
            // The fields are stored before the flag goes on, so the proxy that is turned on uses
            // the text now on screen; turning it off stores nothing.
            if (enabled) {
                saveProxy();
            }
            GlobalConfig.INSTANCE.setProxyEnabled(enabled);
            useProxyCell.setChecked(enabled);
        });
        linearLayout.addView(useProxyCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        addressField = addField(context, linearLayout, "UseProxyAddress", R.string.UseProxyAddress, proxy.getIp(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
        // The port is shown as text from the stored number, and the password field uses a password
        // input type so its text is masked.
        portField = addField(context, linearLayout, "UseProxyPort", R.string.UseProxyPort, String.valueOf(proxy.getPort()), InputType.TYPE_CLASS_NUMBER);
        userField = addField(context, linearLayout, "UseProxyUsername", R.string.UseProxyUsername, proxy.getUser(), InputType.TYPE_CLASS_TEXT);
        passwordField = addField(context, linearLayout, "UseProxyPassword", R.string.UseProxyPassword, proxy.getPass(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        useForCallsCell = new TextCheckCell(context);
        useForCallsCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        useForCallsCell.setTextAndCheck(LocaleController.getString("UseProxyForCalls", R.string.UseProxyForCalls), GlobalConfig.INSTANCE.isProxyEnabledCalls(), false);
        // Independent of the main switch: it flips whatever the proxy switch shows.
        useForCallsCell.setOnClickListener(v -> {
            boolean enabled = !GlobalConfig.INSTANCE.isProxyEnabledCalls();
            GlobalConfig.INSTANCE.setProxyEnabledCalls(enabled);
            useForCallsCell.setChecked(enabled);
        });
        // A top margin of 20 sets this switch apart from the fields above it.
        linearLayout.addView(useForCallsCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 20, 0, 0));

        return fragmentView;
    }

    private EditTextBoldCursor addField(Context context, LinearLayout parent, String hintKey, int hintRes, String value, int inputType) {
        EditTextBoldCursor field = new EditTextBoldCursor(context);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        field.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        field.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        field.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        field.setSingleLine(true);
        field.setInputType(inputType);
        field.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        field.setPadding(AndroidUtilities.dp(20), 0, AndroidUtilities.dp(20), 0);
        field.setHint(LocaleController.getString(hintKey, hintRes));
        field.setText(value);
        // Each field is 48 high with a top margin of 1, so a thin strip of the gray background
        // shows between the white fields.
        parent.addView(field, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48, 0, 1, 0, 0));
        return field;
    }

    /** Stores the server fields; a port that is no number keeps the one stored before. */
    private void saveProxy() {
        ProxyParams old = GlobalConfig.INSTANCE.getProxy();
        // Worked cases: an empty box keeps the old port; "1080" gives 1080; "0" parses to 0, fails
        // the greater-than-zero test and also keeps the old port.
        String port = portField.getText().toString().trim();
        int portNumber = port.isEmpty() ? old.getPort() : Utilities.parseInt(port);
        // The address is trimmed, but the user and password are stored as typed, spaces included.
        GlobalConfig.INSTANCE.setProxy(new ProxyParams(addressField.getText().toString().trim(), portNumber > 0 ? portNumber : old.getPort(),
                userField.getText().toString(), passwordField.getText().toString()));
        // A blank address is still stored, but the proxy is switched off and the cell unchecked,
        // so Done cannot leave an enabled proxy with no server.
        if (addressField.getText().toString().trim().isEmpty()) {
            GlobalConfig.INSTANCE.setProxyEnabled(false);
            useProxyCell.setChecked(false);
        }
    }
}
