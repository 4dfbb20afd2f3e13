/*
 * Edits the account's username in a single field prefilled with the current one. Each edit re-runs
 * isValid and switches hintView between the rules and an error. Done calls saveUsername, which
 * rejects invalid input or a second tap with a shake and closes at once when nothing changed.
 * Otherwise it sends TL_account_updateUsername. The reply is handled on the UI thread: a returned
 * user is stored, saved and announced before closing, and known server errors appear in the hint.
 */
package org.welnovel.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Sets the account's username: 5 to 32 letters, digits and underscores, not starting with a
 * digit, or empty to remove it. Done sends it; the server answers with the user, which is kept,
 * and usernameChanged is posted.
 */
public class UsernameEditFragment extends BaseFragment {

    private static final int done_button = 1;

    private EditText usernameField;
    private TextView hintView;
    /**
     * True from sending the request until its reply is handled, so Done cannot send a second
     * request meanwhile.
     */
    private boolean requesting;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("Username", R.string.Username));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    saveUsername();
                }
            }
        });
        actionBar.createMenu().addTextItem(done_button, LocaleController.getString("Done", R.string.Done));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = layout;

        usernameField = new EditText(context);
        usernameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        usernameField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        usernameField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        usernameField.setHint(LocaleController.getString("Username", R.string.Username));
        usernameField.setSingleLine(true);
        TLRPC.User user = getUserConfig().getCurrentUser();
        if (user != null && user.username != null) {
            usernameField.setText(user.username);
            // The cursor is placed after the existing name, so typing continues it.
            usernameField.setSelection(user.username.length());
        }
        usernameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showHint(isValid(s.toString()) ? null : LocaleController.getString("UsernameInvalid", R.string.UsernameInvalid));
            }
        });
        layout.addView(usernameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 16, 20, 0));

        hintView = new TextView(context);
        hintView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        layout.addView(hintView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 10, 20, 16));
        // The field starts out showing the rules, not an error.
        showHint(null);
        return fragmentView;
    }

    /**
     * An error in red, or the rules when error is null.
     */
    private void showHint(String error) {
        hintView.setText(error != null ? error : LocaleController.getString("UsernameHelp", R.string.UsernameHelp));
        // Errors are shown in a fixed red; the rules use the theme's grey.
        hintView.setTextColor(error != null ? 0xffff3e3e : Theme.getColor("windowBackgroundWhiteGrayText"));
    }

    private static boolean isValid(String username) {
        // An empty name is accepted, since sending it removes the username.
        if (username.isEmpty()) {
            return true;
        }
        // The first character must be a letter or underscore, then letters, digits or underscores,
        // 5 to 32 in all. For example, "ab_cd" passes, "1abcd" fails on its first character and
        // "abcd" is too short.
        return username.length() >= 5 && username.length() <= 32 && username.matches("[a-zA-Z_][a-zA-Z0-9_]*");
    }

    private void saveUsername() {
        String username = usernameField.getText().toString().trim();
        if (requesting || !isValid(username)) {
            AndroidUtilities.shakeView(usernameField, 2, 0);
            return;
        }
        TLRPC.User current = getUserConfig().getCurrentUser();
        // A missing current username counts as "", so submitting an empty field when there is no
        // username just closes.
        if (current != null && username.equals(current.username == null ? "" : current.username)) {
            finishFragment();
            return;
        }
        requesting = true;
        TLRPC.TL_account_updateUsername req = new TLRPC.TL_account_updateUsername();
        req.username = username;
        // The reply arrives off the UI thread and is moved onto it before any state or views are
        // touched; the request is bound to this fragment's classGuid.
        getConnectionsManager().bindRequestToGuid(getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            requesting = false;
            if (error == null && response instanceof TLRPC.User) {
                TLRPC.User user = (TLRPC.User) response;
                getMessagesController().putUser(user, false);
                // The new user becomes the current user and the config is saved, before
                // usernameChanged and updateInterfaces are posted.
                getUserConfig().setCurrentUser(user);
                getUserConfig().saveConfig(true);
                getNotificationCenter().postNotificationName(NotificationCenter.usernameChanged);
                getNotificationCenter().postNotificationName(NotificationCenter.updateInterfaces, 1);
                finishFragment();
            } else if (error != null && "USERNAME_OCCUPIED".equals(error.text)) {
                showHint(LocaleController.getString("UsernameInUse", R.string.UsernameInUse));
            } else if (error != null && "USERNAME_INVALID".equals(error.text)) {
                showHint(LocaleController.getString("UsernameInvalid", R.string.UsernameInvalid));
            } else {
                showHint(LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred));
            }
        })), classGuid);
    }
}
