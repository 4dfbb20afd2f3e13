/*
 * Switches the group named by "chat_id" between public and private and sends its username.
 * onFragmentCreate looks the chat up in the messages controller and refuses to open when it is not
 * cached, so createView and save read chat without null checks. createView builds a radio pair, a
 * username field and a help line. The radio choice shows or hides the field, and the starting
 * choice depends on whether the chat already has a username. save sends a channel username update
 * only when the value differs from the current one, and the saving flag holds off repeated taps
 * until the reply is handled on the UI thread.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The type of the group that the argument "chat_id" names: public, found by its username, or
 * private, joined by invitation. Done sends the username (empty for a private group) and closes
 * once the server took it; a taken or invalid username is shown instead.
 */
public class GroupManageDetailActivity extends BaseFragment {

    /**
     * Menu id of Done; the back button arrives as -1.
     */
    private static final int done_button = 1;

    private int chatId;
    private TLRPC.Chat chat;
    private TLRPC.ChatFull info;
    private RadioButton publicButton;
    private EditText usernameField;
    /**
     * True from sending the request until its reply is handled; Done taps in between are dropped.
     */
    private boolean saving;

    public GroupManageDetailActivity(Bundle args) {
        super(args);
    }

    public void setInfo(TLRPC.ChatFull info) {
        this.info = info;
    }

    @Override
    public boolean onFragmentCreate() {
        // A missing argument gives 0.
        chatId = arguments.getInt("chat_id", 0);
        chat = getMessagesController().getChat(chatId);
        // chat is checked first, so super.onFragmentCreate is not reached for an uncached chat;
        // returning false keeps the fragment from opening.
        return chat != null && super.onFragmentCreate();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("GroupType1", R.string.GroupType1));
        actionBar.createMenu().addTextItem(done_button, LocaleController.getString("Done", R.string.Done));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the back button.
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    save();
                }
            }
        });

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = layout;

        RadioGroup group = new RadioGroup(context);
        publicButton = new RadioButton(context);
        // Each button gets its own generated id, which the RadioGroup needs in order to report
        // checkedId and keep the two exclusive.
        publicButton.setId(View.generateViewId());
        publicButton.setText(LocaleController.getString("PublicState", R.string.PublicState));
        RadioButton privateButton = new RadioButton(context);
        privateButton.setId(View.generateViewId());
        privateButton.setText(LocaleController.getString("GroupTypePrivate", R.string.GroupTypePrivate));
        group.addView(publicButton);
        group.addView(privateButton);
        layout.addView(group, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 12, 16, 0));

        usernameField = new EditText(context);
        usernameField.setSingleLine(true);
        usernameField.setHint(LocaleController.getString("Username", R.string.Username));
        // Prefilled even for a private group, so switching to public shows the old name.
        usernameField.setText(chat.username);
        layout.addView(usernameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 8, 16, 0));

        TextView help = new TextView(context);
        help.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        help.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        help.setText(LocaleController.getString("UsernameHelp", R.string.UsernameHelp));
        layout.addView(help, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 16, 4, 16, 0));

        // The field shows only for a public group.
        group.setOnCheckedChangeListener((g, checkedId) -> {
            // The checked id is compared with the public button's id; any other id counts as
            // private.
            boolean isPublic = checkedId == publicButton.getId();
            usernameField.setVisibility(isPublic ? View.VISIBLE : View.GONE);
            help.setVisibility(isPublic ? View.VISIBLE : View.GONE);
        });
        // The listener is set before this check, so the starting choice also sets visibility: a
        // chat without a username starts private with the field and help hidden.
        group.check(TextUtils.isEmpty(chat.username) ? privateButton.getId() : publicButton.getId());
        return fragmentView;
    }

    private void save() {
        if (saving) {
            return;
        }
        // Private sends the empty string; public sends the trimmed text, e.g. "  mygroup " becomes
        // "mygroup".
        String username = publicButton.isChecked() ? usernameField.getText().toString().trim() : "";
        // A null current username counts as "", so a private group left private closes without a
        // request.
        if (username.equals(chat.username == null ? "" : chat.username)) {
            finishFragment();
            return;
        }
        // Set before sending, so a second Done during the request returns at the top.
        saving = true;
        TlTypes.UpdateChannelUsername req = new TlTypes.UpdateChannelUsername();
        req.channel = getMessagesController().getInputChannel(chatId);
        req.username = username;
        // The request is bound to classGuid; its reply is moved to the UI thread before fields or
        // views are touched.
        getConnectionsManager().bindRequestToGuid(getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                // Any updates in the reply are handed to the controller before the switch to the
                // UI thread.
                getMessagesController().processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> {
                // Cleared on every outcome, so Done works again after an error.
                saving = false;
                if (error == null) {
                    // The cached chat object takes the new name before the screen closes.
                    chat.username = username;
                    finishFragment();
                } else if ("USERNAME_OCCUPIED".equals(error.text)) {
                    showAlertDialog(LocaleController.getString("UsernameInUse", R.string.UsernameInUse));
                } else {
                    showAlertDialog(LocaleController.getString("UsernameInvalid", R.string.UsernameInvalid));
                }
            });
        }), classGuid);
    }
}
