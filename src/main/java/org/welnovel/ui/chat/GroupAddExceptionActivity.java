package org.welnovel.ui.chat;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ChannelRightsEditActivity;
import org.welnovel.ui.components.LayoutHelper;

/**
 * An exception for one member of a group: the member's restrictions, where a right the group takes
 * from everyone stays off, and a row that removes the member from the group. The delegate gets 0
 * when the member was removed, else 1, with the rights saved.
 */
public class GroupAddExceptionActivity extends ChannelRightsEditActivity {

    public interface GroupAddExceptionActivityDelegate {
        void didSetRights(int data, TLRPC.ChatAdminRights adminRights, TLRPC.ChatBannedRights bannedRights);
    }

    private GroupAddExceptionActivityDelegate exceptionDelegate;

    /**
     * type is the restrictions' type (callers give 1); isAddingNew is taken for the callers' form.
     */
    public GroupAddExceptionActivity(int userId, int chatId, TLRPC.ChatAdminRights admin, TLRPC.ChatBannedRights banned,
                                     TLRPC.ChatBannedRights defaultBanned, int type, boolean canEdit, boolean isAddingNew) {
        super(userId, chatId, admin, banned, "", isAddingNew, type, canEdit);
        defaultBannedRights = defaultBanned;
    }

    public void setDelegate(GroupAddExceptionActivityDelegate delegate) {
        exceptionDelegate = delegate;
    }

    @Override
    protected void addRestrictionRows(Context context) {
        super.addRestrictionRows(context);
        if (!canEdit) {
            return;
        }
        TextView kickRow = new TextView(context);
        kickRow.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        kickRow.setTextColor(0xffff3e3e);
        kickRow.setBackground(Theme.getSelectorDrawable(true));
        kickRow.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(14), AndroidUtilities.dp(20), AndroidUtilities.dp(14));
        kickRow.setText(LocaleController.getString("KickFromGroup", R.string.KickFromGroup));
        kickRow.setOnClickListener(v -> {
            bannedRights.view_messages = true;
            save();
        });
        rowsLayout.addView(kickRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));
    }

    @Override
    protected void onSaved() {
        if (exceptionDelegate != null) {
            exceptionDelegate.didSetRights(bannedRights.view_messages ? 0 : 1, adminRights, bannedRights);
        }
    }
}
