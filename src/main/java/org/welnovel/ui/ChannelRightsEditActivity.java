/*
 * Builds a scrollable editor for one member's rights in a group and sends the result to the
 * server. The constructor copies the given admin and banned rights into this screen's own request
 * objects. createView adds one row per right through addRight, and each row's click handler writes
 * the toggle back through a RightSetter. save reads the title field, sends the request from
 * buildRequest and feeds any Updates to the messages controller. Then, on the UI thread, it either
 * reports through onSaved and closes or shows the server's error text, and subclasses can reshape
 * the rows, the request or the result through the protected hooks.
 */
package org.welnovel.ui;

import android.content.Context;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Edits what one member of a group may do. Type 0: the member's admin rights (change info, delete
 * messages, ban users, add users, add admins) and admin title; sent as channels.editAdmin. Any
 * other type: the member's restrictions (send messages, media, stickers, links, add users); sent as
 * channels.editBanned. A checked row is a right the member has. Without canEdit the rows only
 * show. The delegate gets 1 when the member ends up an admin, else 0, with the rights saved.
 */
public class ChannelRightsEditActivity extends BaseFragment {

    public interface ChannelRightsEditActivityDelegate {
        /**
         * rights is 1 for an admin result and 0 otherwise; both rights objects are this screen's
         * own instances, edited in place.
         */
        void didSetRights(int rights, TLRPC.TL_channelAdminRights rightsAdmin, TLRPC.TL_channelBannedRights rightsBanned, String rank);
    }

    private static final int done_button = 1;

    protected final int userId;
    protected final int chatId;
    protected final int type;
    protected final boolean canEdit;
    /**
     * These objects are filled by the constructor and changed by the row setters, and buildRequest
     * sends these same instances, so the delegate receives exactly what went to the server.
     */
    protected final TLRPC.TL_channelAdminRights adminRights = new TLRPC.TL_channelAdminRights();
    protected final TLRPC.TL_channelBannedRights bannedRights = new TLRPC.TL_channelBannedRights();
    /**
     * What the group takes from every member; null when not known.
     */
    protected TLRPC.ChatBannedRights defaultBannedRights;
    /**
     * The title is never null: the constructor turns null into an empty string, and save stores
     * the trimmed field text.
     */
    private String rank;
    private EditText rankField;
    private ChannelRightsEditActivityDelegate delegate;
    /**
     * This flag blocks a second save while a request is in flight; it is cleared on the UI thread
     * once the answer arrives.
     */
    private boolean requesting;
    protected LinearLayout rowsLayout;

    /**
     * One right: its text, whether the member has it now, and how a change is written back.
     */
    protected interface RightSetter {
        void set(boolean has);
    }

    public ChannelRightsEditActivity(int userId, int chatId, TLRPC.ChatAdminRights admin, TLRPC.ChatBannedRights banned, int type, boolean canEdit) {
        // This form starts with an empty title and isAddingNew set to false.
        this(userId, chatId, admin, banned, "", false, type, canEdit);
    }

    /**
     * isAddingNew is taken for the callers' form; the rights start from admin and banned as given.
     */
    public ChannelRightsEditActivity(int userId, int chatId, TLRPC.ChatAdminRights admin, TLRPC.ChatBannedRights banned, String rank, boolean isAddingNew, int type, boolean canEdit) {
        super();
        this.userId = userId;
        this.chatId = chatId;
        this.type = type;
        this.canEdit = canEdit;
        this.rank = rank != null ? rank : "";
        // Each field is assigned one by one, so later toggles change this screen's objects and not
        // the caller's; with a null argument the new objects keep their initial values.
        if (admin != null) {
            adminRights.change_info = admin.change_info;
            adminRights.delete_messages = admin.delete_messages;
            adminRights.ban_users = admin.ban_users;
            adminRights.invite_users = admin.invite_users;
            // invite_link is copied although no row shows it; the add-users row sets it together
            // with invite_users.
            adminRights.invite_link = admin.invite_link;
            adminRights.add_admins = admin.add_admins;
            adminRights.post_messages = admin.post_messages;
        }
        if (banned != null) {
            bannedRights.view_messages = banned.view_messages;
            bannedRights.send_messages = banned.send_messages;
            bannedRights.send_media = banned.send_media;
            bannedRights.send_stickers = banned.send_stickers;
            bannedRights.send_gifs = banned.send_gifs;
            bannedRights.send_games = banned.send_games;
            bannedRights.send_inline = banned.send_inline;
            bannedRights.embed_links = banned.embed_links;
            bannedRights.invite_user = banned.invite_user;
            // until_date is copied and then left as it is, since no row edits it.
            bannedRights.until_date = banned.until_date;
        }
    }

    public void setDelegate(ChannelRightsEditActivityDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(type == 0 ? LocaleController.getString("SetAsAdmin", R.string.SetAsAdmin) : LocaleController.getString("AddException", R.string.AddException));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == done_button) {
                    save();
                }
            }
        });
        // Without canEdit there is no Done item, so save cannot be reached from this screen's
        // menu.
        if (canEdit) {
            actionBar.createMenu().addTextItem(done_button, LocaleController.getString("Done", R.string.Done));
        }

        ScrollView scrollView = new ScrollView(context);
        scrollView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = scrollView;
        rowsLayout = new LinearLayout(context);
        rowsLayout.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(rowsLayout);

        TextView nameView = new TextView(context);
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        nameView.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(16), AndroidUtilities.dp(20), AndroidUtilities.dp(16));
        nameView.setText(UserObject.getUserName(getMessagesController().getUser(userId)));
        rowsLayout.addView(nameView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 0, 0, 10));

        // Type 0 builds the admin rows and the title field; for any other type rankField stays
        // null, and save checks for that.
        if (type == 0) {
            addRight(context, "EditAdminChangeGroupInfo", R.string.EditAdminChangeGroupInfo, adminRights.change_info, true, has -> adminRights.change_info = has);
            addRight(context, "EditAdminDeleteMessages", R.string.EditAdminDeleteMessages, adminRights.delete_messages, true, has -> adminRights.delete_messages = has);
            addRight(context, "EditAdminBanUsers", R.string.EditAdminBanUsers, adminRights.ban_users, true, has -> adminRights.ban_users = has);
            // One row drives both invite_users and invite_link, so they are always set to the same
            // value.
            addRight(context, "EditAdminAddUsers", R.string.EditAdminAddUsers, adminRights.invite_users, true, has -> adminRights.invite_users = adminRights.invite_link = has);
            addRight(context, "EditAdminAddAdmins", R.string.EditAdminAddAdmins, adminRights.add_admins, true, has -> adminRights.add_admins = has);

            rankField = new EditText(context);
            rankField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            rankField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
            rankField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
            rankField.setHint(LocaleController.getString("EditAdminRank", R.string.EditAdminRank));
            rankField.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            rankField.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(12), AndroidUtilities.dp(20), AndroidUtilities.dp(12));
            // The title is limited to 16 characters as it is typed.
            rankField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            rankField.setSingleLine(true);
            rankField.setText(rank);
            // When the member cannot be edited, the field is disabled but still shows the current
            // title.
            rankField.setEnabled(canEdit);
            rowsLayout.addView(rankField, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 10, 0, 0));
        } else {
            addRestrictionRows(context);
        }
        return fragmentView;
    }

    /**
     * The restriction rows: a checked row is a right the member keeps.
     */
    protected void addRestrictionRows(Context context) {
        // Each row is checked when the member is not banned from that action, and its setter
        // stores the inverse, so checking a row clears the ban flag.
        addRight(context, "UserRestrictionsNoSend", R.string.UserRestrictionsNoSend, !bannedRights.send_messages, isAllowedByDefault(0), has -> bannedRights.send_messages = !has);
        addRight(context, "UserRestrictionsNoSendMedia", R.string.UserRestrictionsNoSendMedia, !bannedRights.send_media, isAllowedByDefault(1), has -> bannedRights.send_media = !has);
        // The stickers row also sets the gifs, games and inline bans to the same value.
        addRight(context, "UserRestrictionsNoSendStickers", R.string.UserRestrictionsNoSendStickers, !bannedRights.send_stickers, isAllowedByDefault(2), has -> bannedRights.send_stickers = bannedRights.send_gifs = bannedRights.send_games = bannedRights.send_inline = !has);
        addRight(context, "UserRestrictionsNoEmbedLinks", R.string.UserRestrictionsNoEmbedLinks, !bannedRights.embed_links, isAllowedByDefault(3), has -> bannedRights.embed_links = !has);
        addRight(context, "UserRestrictionsNoInviteUsers", R.string.UserRestrictionsNoInviteUsers, !bannedRights.invite_user, isAllowedByDefault(4), has -> bannedRights.invite_user = !has);
    }

    /**
     * Whether the group lets every member have restriction right index (the order of
     * addRestrictionRows); a right the group takes from everyone can't be given to one member here.
     */
    protected boolean isAllowedByDefault(int index) {
        // When the group's defaults are unknown, every right counts as allowed.
        if (defaultBannedRights == null) {
            return true;
        }
        switch (index) {
            case 0:
                return !defaultBannedRights.send_messages;
            case 1:
                return !defaultBannedRights.send_media;
            case 2:
                return !defaultBannedRights.send_stickers;
            case 3:
                return !defaultBannedRights.embed_links;
            // Every index above 3 lands here, so index 4 and anything past it map to the invite
            // right.
            default:
                return !defaultBannedRights.invite_user;
        }
    }

    protected TextCheckCell addRight(Context context, String key, int resId, boolean has, boolean allowed, RightSetter setter) {
        TextCheckCell cell = new TextCheckCell(context);
        cell.setBackground(Theme.getSelectorDrawable(true));
        // A right the group withholds from everyone shows unchecked whatever the member has; for
        // example, has true with allowed false shows the row as off.
        cell.setTextAndCheck(LocaleController.getString(key, resId), has && allowed, true);
        // A row is disabled when editing is not allowed or when the group withholds the right; the
        // click handler repeats both checks.
        cell.setEnabled(canEdit && allowed);
        // Only rights withheld by the group are dimmed to half opacity; rows that are read-only
        // for lack of canEdit keep full opacity.
        cell.setAlpha(allowed ? 1f : 0.5f);
        cell.setOnClickListener(v -> {
            if (!canEdit || !allowed) {
                return;
            }
            // The new state is taken from the cell, not from the rights object, so the two stay in
            // step only through this handler.
            boolean value = !cell.isChecked();
            cell.setChecked(value);
            setter.set(value);
        });
        rowsLayout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        return cell;
    }

    protected boolean isAdmin() {
        // This is true when any admin right is set, post_messages included, even though no row
        // here edits post_messages.
        return adminRights.change_info || adminRights.delete_messages || adminRights.ban_users
                || adminRights.invite_users || adminRights.add_admins || adminRights.post_messages;
    }

    /**
     * The request of this screen's type with the edited rights.
     */
    protected TLObject buildRequest() {
        TLRPC.InputChannel channel = getMessagesController().getInputChannel(chatId);
        TLRPC.InputUser user = getMessagesController().getInputUser(userId);
        // Any type other than 0 builds the restriction request instead.
        if (type == 0) {
            TLRPC.TL_channels_editAdmin req = new TLRPC.TL_channels_editAdmin();
            req.channel = channel;
            req.user_id = user;
            req.admin_rights = adminRights;
            req.rank = rank;
            return req;
        }
        TLRPC.TL_channels_editBanned req = new TLRPC.TL_channels_editBanned();
        req.channel = channel;
        req.user_id = user;
        req.banned_rights = bannedRights;
        return req;
    }

    /**
     * Tells the caller once the server took the rights.
     */
    protected void onSaved() {
        if (delegate != null) {
            // Example: type 0 with only delete_messages set reports 1; type 0 with every right
            // cleared, or any other type, reports 0.
            delegate.didSetRights(type == 0 && isAdmin() ? 1 : 0, adminRights, bannedRights, rank);
        }
    }

    protected void save() {
        if (requesting) {
            return;
        }
        if (rankField != null) {
            // The title is read and trimmed only when saving, so the text in the field at that
            // moment is what goes into the request.
            rank = rankField.getText().toString().trim();
        }
        requesting = true;
        // The request is bound to this fragment's classGuid through the connections manager.
        getConnectionsManager().bindRequestToGuid(getConnectionsManager().sendRequest(buildRequest(), (response, error) -> {
            if (response instanceof TLRPC.Updates) {
                // Updates are applied on the network callback's thread, before the UI work is
                // posted.
                getMessagesController().processUpdates((TLRPC.Updates) response, false);
            }
            AndroidUtilities.runOnUIThread(() -> {
                requesting = false;
                // On an error the screen stays open and requesting is cleared, so Done can be
                // tried again.
                if (error == null) {
                    onSaved();
                    finishFragment();
                } else {
                    showAlertDialog(error.text);
                }
            });
        }), classGuid);
    }
}
