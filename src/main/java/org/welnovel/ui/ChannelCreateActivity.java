/*
 * Creates a channel from a name and an optional description. The fragment registers for the
 * chat-created and chat-failed notifications in onFragmentCreate and removes them in
 * onFragmentDestroy. createView builds the two fields and a Done item that calls create, which
 * checks the name, sets the creating flag and passes the texts to the messages controller.
 * didReceivedNotification clears the flag on either outcome and, on success, replaces this screen
 * with the new chat.
 */
package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * New channel: a name and an optional description; Done asks the messages controller to create
 * the channel (chat type 2) and, once it exists, opens it in place of this screen.
 */
public class ChannelCreateActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final int done_button = 1;
    /**
     * This value goes to createSimpleChat as the chat type, together with two empty user lists.
     */
    private static final int CHAT_TYPE_CHANNEL = 2;

    private EditText nameField;
    private EditText descriptionField;
    private boolean creating;

    public ChannelCreateActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        // The observers are registered before the view exists, so an answer to a request sent from
        // this screen cannot arrive unobserved; the matching removals are in onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.chatDidCreated);
        getNotificationCenter().addObserver(this, NotificationCenter.chatDidFailCreate);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.chatDidCreated);
        getNotificationCenter().removeObserver(this, NotificationCenter.chatDidFailCreate);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("NewChannel", R.string.NewChannel));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id of the back button.
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    create();
                }
            }
        });
        actionBar.createMenu().addRightItemView(done_button, LocaleController.getString("Done", R.string.Done));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        nameField = createField(context, LocaleController.getString("EnterChannelName", R.string.EnterChannelName));
        layout.addView(nameField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 16, 20, 0));
        descriptionField = createField(context, LocaleController.getString("DescriptionOptionalPlaceholder", R.string.DescriptionOptionalPlaceholder));
        // This replaces the default input type so the description can span several lines and
        // starts sentences with capitals.
        descriptionField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        layout.addView(descriptionField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 16, 20, 0));
        fragmentView = layout;
        return fragmentView;
    }

    private static EditText createField(Context context, String hint) {
        EditText field = new EditText(context);
        field.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        field.setHint(hint);
        field.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        field.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        return field;
    }

    /**
     * An empty name shakes the field and sends nothing; a second tap while the request runs is
     * ignored.
     */
    private void create() {
        if (creating) {
            return;
        }
        // length() counts raw characters, so a name made only of spaces passes this check.
        if (nameField.length() == 0) {
            AndroidUtilities.shakeView(nameField, 2, 0);
            return;
        }
        // The flag is set before the request goes out, so a quick second tap returns at the top of
        // this method.
        creating = true;
        AndroidUtilities.hideKeyboard(nameField);
        getMessagesController().createSimpleChat(nameField.getText().toString(), new ArrayList<>(), new ArrayList<>(),
                descriptionField.getText().toString(), CHAT_TYPE_CHANNEL, this);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // The success branch also requires creating to be set, so a chat-created event that
        // arrives while no request is pending from here is ignored; args[0] is read as the new
        // chat's id.
        if (id == NotificationCenter.chatDidCreated && creating) {
            creating = false;
            Bundle bundle = new Bundle();
            bundle.putInt("chat_id", (Integer) args[0]);
            // Passing true removes this screen, so going back from the new chat does not return to
            // the form.
            presentFragment(new ChatActivity(bundle), true);
        } else if (id == NotificationCenter.chatDidFailCreate) {
            // Clearing the flag lets Done send the request again after a failure.
            creating = false;
        }
    }
}
