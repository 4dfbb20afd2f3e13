/*
 * Lets a group creator or admin edit a supergroup's default member permissions, its slow-mode
 * interval and per-member exceptions in one RecyclerView list. buildRows gives each section a row
 * index from the chat's flags and the loaded participant list, and the inner adapter maps those
 * indices to view types and binds cells from the shared bannedRights object. Toggling a permission
 * cell flips the matching flag at once and cascades to related flags; apart from slow mode,
 * nothing is sent until the done button calls saveChanges. Participants load in pages of 200, and
 * exception edits come back through GroupAddExceptionActivity delegates that update the local
 * list. A chatInfoDidLoad notification for this chat reloads the rights and the first page.
 */
package org.welnovel.ui.chat;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.chat.profile.GroupMemberCell;
import org.welnovel.ui.Cells.UserCell;
import org.welnovel.ui.components.OptBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;

public class ChatPermissionsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private static final int DEFAULT_SLOW_MODE_ROW_ID = 1;
    /**
     * Row indices are assigned by buildRows, and -1 means the row is absent. That value never
     * matches an adapter position, because positions start at 0. buildRows leaves modifyInfoRow
     * and pinToTopRow at -1, so their bind branches are never reached.
     */
    private int modifyInfoRow;
    private int exceptionsHeaderRow;
    private int userExceptionLimitRow;
    private int addExceptionRow;

    /**
     * Participant rows occupy the half-open range from participantsStartRow up to
     * participantsEndRow. Both bounds are -1 while the list is empty.
     */
    int participantsStartRow;
    private int participantsEndRow;

    private int slowModeHeaderRow;
    private int slowModeViewRow;
    private int slowModeRow;

    /**
     * Key of the default rights as loaded in setChatInfo. saveChanges sends the rights only when
     * the current key differs from it.
     */
    private String originalRightsKey;

    /**
     * While this is set, the scroll listener does not ask for another page. Each finished page
     * clears it.
     */
    boolean loadingInfo;

    private TLRPC.ChatFull chatInfo;
    /**
     * Guards loadParticipants so that only one participants request runs at a time. Calls made
     * while it is set are dropped, not queued.
     */
    boolean isLoading;
    private TextSettingsCell slowModeCell;
    private View slowModeView;
    /**
     * Position in slowModeValues and in the option bar labels. Both have seven entries in the same
     * order.
     */
    private int slowModeIndex;
    ChatPermissionsFragment.ParticipantsAdapter adapter;
    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;

    private int permissionsHeaderRow;
    private int sendMessagesRow;
    private int sendMediaRow;
    private int sendStickersRow;
    private int embedLinksRow;
    private int inviteUsersRow;
    private int pinToTopRow;
    /**
     * Total number of rows reported to the adapter, set by buildRows.
     */
    private int rowCount = -1;
    /**
     * Default restrictions for all members, edited in place by the toggle rows. True means the
     * action is banned, so a checked cell shows the negation of its flag.
     */
    private TLRPC.ChatBannedRights bannedRights = new TLRPC.ChatBannedRights();
    ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();
    /**
     * Offset of the next page, equal to the number of participants already held.
     */
    private int participantsOffset = 0;
    /**
     * The invite permission is kept here, mirrored from chat.democracy, rather than in
     * bannedRights.invite_user.
     */
    private boolean inviteUsersEnabled = true;
    // slow mode intervals in seconds, indexed by the option bar position
    private int[] slowModeValues = new int[]{0, 10, 30, 60, 300, 900, 3600};
    private int chatId;
    private TLRPC.Chat chat;
    /**
     * True for the creator or for an admin with ban_users. It chooses between the add-exception
     * row and the limit notice, and decides whether participant rows open the rights editor.
     */
    private boolean canManageAdmins;

    public ChatPermissionsFragment(Bundle args) {
        super(args);
        chatId = args.getInt("chat_id", 0);
        chat = getMessagesController().getChat(chatId);
        canManageAdmins = chat != null && chat.admin_rights != null && chat.admin_rights.ban_users || chat.creator;
        inviteUsersEnabled = chat != null && chat.democracy;
        // Rows are built before any view exists so that the adapter has a count. The first page of
        // 200 participants is requested at once. If it arrives before createView, adapter is still
        // null and only the rows are rebuilt.
        buildRows();
        loadParticipants(0, 200);
    }

    /**
     * With resultOnly set, this just reports that a menu is available and shows nothing; the
     * UserCell delegate passes resultOnly when the cell call is not a click. Otherwise it shows
     * two items, and onParticipantAction handles their index: 0 opens the rights editor and 1
     * removes the member's exception.
     */
    private boolean showParticipantMenu(final TLRPC.ChannelParticipant participant, boolean resultOnly) {
        if (resultOnly) {
            return true;
        }
        ArrayList<CharSequence> items = new ArrayList<>();
        items.add(LocaleController.getString("KickFromSupergroup",R.string.KickFromSupergroup));
        items.add(LocaleController.getString("RemoveFromList",R.string.RemoveFromList));
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setItems(items.toArray(new CharSequence[0]),
            (dialog, which) -> onParticipantAction(participant, dialog, which));
        builder.show();
        return true;
    }

    /**
     * Builds the comma-separated restriction summary shown under a participant. A flag is listed
     * only when the participant has it and the chat default differs, so restrictions every member
     * already has are not repeated. The invite entry is listed instead when both the participant's
     * invite_user and inviteUsersEnabled are true. Example: with no defaults banned and a
     * participant banned from media and links, the result is those two localized labels joined by
     * a comma, first letter upper-cased, ending in a period.
     */
    private String buildRestrictionsText(TLRPC.ChatBannedRights rights) {
        if (rights == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (rights.send_messages && bannedRights.send_messages != rights.send_messages) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSend",R.string.UserRestrictionsNoSend));
        }
        if (rights.send_media && bannedRights.send_media != rights.send_media) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSendMedia",R.string.UserRestrictionsNoSendMedia));
        }
        if (rights.send_stickers && bannedRights.send_stickers != rights.send_stickers) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSendStickers",R.string.UserRestrictionsNoSendStickers));
        }
        if (rights.embed_links && bannedRights.embed_links != rights.embed_links) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoEmbedLinks",R.string.UserRestrictionsNoEmbedLinks));
        }
        if (rights.invite_user && inviteUsersEnabled == rights.invite_user) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoInviteUsers",R.string.UserRestrictionsNoInviteUsers));
        }
        // The first character is capitalised only when something was added, so null rights or an
        // empty summary both return an empty string with no period.
        if (builder.length() != 0) {
            builder.replace(0, 1, builder.substring(0, 1).toUpperCase());
            builder.append('.');
        }
        return builder.toString();
    }

    /**
     * Requests one page of recent participants starting at offset. Users and chats from the
     * response are stored in MessagesController before the rows are rebuilt, because row binding
     * looks users up there by id.
     */
    private void loadParticipants(final int offset, final int count) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.channel = getMessagesController().getInputChannel(chatId);
        (req.filter = new TLRPC.TL_channelParticipantsRecent()).q = "";
        req.offset = offset;
        req.limit = count;
        // On error the participant list is left unchanged. In both cases isLoading is cleared, so
        // a later scroll or notification can request again.
        int reqId = getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error == null) {
                TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;
                getMessagesController().putUsers(res.users, false);
                getMessagesController().putChats(res.chats, false);

                // The first page replaces the participant list and later pages add to it; the rows
                // are rebuilt from it on the UI thread, where the list reads them.
                AndroidUtilities.runOnUIThread(() -> {
                    if (offset == 0) {
                        participants = res.participants;
                    } else {
                        participants.addAll(res.participants);
                    }
                    loadingInfo = false;
                    buildRows();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
            isLoading = false;
        });
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Inflates the slow-mode option bar with seven labels in the same order as slowModeValues, so
     * a selected index maps straight to seconds: index 4 is the five-minute label and sends 300.
     * This must run after slowModeCell exists, because the listener writes its text.
     */
    private void setupSlowModeView(Context context) {
        slowModeView = LayoutInflater.from(context).inflate(R.layout.slow_model_time,null);
        slowModeView.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
        if (!chat.creator) {
            slowModeView.setVisibility(View.GONE);
        }
        OptBar optBar = slowModeView.findViewById(R.id.opt_bar);
        optBar.setCoverLineColor(Theme.getColor("key_opt_bar_line_cover"));
        optBar.setBackgroundLineColor(Theme.getColor("key_opt_bar_line_bg"));
        optBar.setTextColor(Theme.getColor("key_global_general_text_color"));
        ArrayList<String> s=new ArrayList<>();
        s.add(LocaleController.getString("SlowModelClose",R.string.SlowModelClose));
        s.add(LocaleController.getString("SlowModel10Seconds",R.string.SlowModel10Seconds));
        s.add(LocaleController.getString("SlowModel30Seconds",R.string.SlowModel30Seconds));
        s.add(LocaleController.getString("SlowModel1Minutes",R.string.SlowModel1Minutes));
        s.add(LocaleController.getString("SlowModel5Minutes",R.string.SlowModel5Minutes));
        s.add(LocaleController.getString("SlowModel15Minutes",R.string.SlowModel15Minutes));
        s.add(LocaleController.getString("SlowModel1Hour",R.string.SlowModel1Hour));

        optBar.setSectionTexts(s);
        optBar.setOnSectionChangeListener(new OptBar.OnSectionChangeListener() {
            @Override
            public void onSectionSelected(String s, int index) {
                // Index 0 turns slow mode off and gets its own text. Other indices show the
                // selected label inside the interval template.
                if (index == 0) {
                    slowModeCell.setText(LocaleController.getString("SlowModelCloseModel", R.string.SlowModelCloseModel), false);
                }else{
                    slowModeCell.setText(LocaleController.formatString("TimeInterval",R.string.TimeInterval, s), false);
                }
                // The server call happens only on a real change, and chatInfo must already be set
                // by setChatInfo. The posted notification carries true as its third argument,
                // which this fragment's own didReceivedNotification skips, so the fragment does
                // not reload itself.
                if (slowModeIndex != index) {
                    slowModeIndex = index;
                    getMessagesController().setSlowModeSeconds(chatId, slowModeValues[slowModeIndex]);
                    chatInfo.slowModeSeconds = slowModeValues[slowModeIndex];
                    getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, chatInfo, 0, true, null, 1);
                }
            }
        });
        // Positions the bar at the index chosen in setChatInfo, or at 0 if none was set.
        optBar.setProgress(slowModeIndex);
    }


    /**
     * This is the GroupAddExceptionActivity result. Action 0 or 2 removes the member from the local
     * list, and any other action keeps the member with the new banned rights. Rows are rebuilt
     * even if the user was not found.
     */
    private void applyKickResult(TLRPC.ChannelParticipant channelParticipant,int userId, final int action, TLRPC.ChatAdminRights adminRights, TLRPC.ChatBannedRights bannedRights) {
        // The participant object the editor was opened with is updated directly, as well as the
        // matching list entry.
        channelParticipant.admin_rights = adminRights;
        channelParticipant.banned_rights = bannedRights;
        for (int a = 0; a < participants.size(); a++) {
            TLRPC.ChannelParticipant p = participants.get(a);
            if (p.user_id == userId) {
                // Example: a result with action 1 keeps the member and replaces its banned_rights,
                // so its summary text changes on the next bind.
                if (action == 0 || action == 2) {
                    participants.remove(a);
                } else {
                    p.banned_rights = bannedRights;
                }
                break;
            }
        }
        // Rows are rebuilt only once the adapter exists, that is, after createView.
        if(adapter!=null) {
            buildRows();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the item chosen in the menu from showParticipantMenu.
     */
    private void onParticipantAction(final TLRPC.ChannelParticipant participant, DialogInterface dialog, int which) {
        final int user_id = participant.user_id;
        if (which == 0) {
            // Opens the editor with the member's current rights and the chat defaults. Its result
            // comes back through applyKickResult.
            GroupAddExceptionActivity rightsEditor = new GroupAddExceptionActivity(user_id, chatId, participant.admin_rights, participant.banned_rights, bannedRights, 1,true,false);
            rightsEditor.setDelegate((action, admin_rights, rights) -> applyKickResult(participant, user_id, action, admin_rights, rights));
            presentFragment(rightsEditor);
        } else if (which == 1) {
            TLRPC.User u = getMessagesController().getUser(user_id);
            // Sends a new ChatBannedRights with no flags set for this user, then drops the user
            // from the local list. Rows are rebuilt only if the user was found.
            getMessagesController().setUserBannedRole(chatId, u, new TLRPC.ChatBannedRights(), true, this);
            boolean changed = false;
            for (int a = 0; a < participants.size(); a++) {
                TLRPC.ChannelParticipant p = participants.get(a);
                if (p.user_id == user_id) {
                    participants.remove(a);
                    changed = true;
                    break;
                }
            }
            if (changed && adapter != null) {
                buildRows();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Delegate result for the editor opened from a participant row. Unlike applyKickResult, it
     * rebuilds rows only when the user is still in the list. Action 0 or 2 removes the entry, and
     * any other action replaces its banned_rights.
     */
    private void applyRestrictResult(TLRPC.ChannelParticipant participant,int userId, final int action, TLRPC.ChatAdminRights adminRights, TLRPC.ChatBannedRights chatBannedRights) {
        participant.admin_rights = adminRights;
        participant.banned_rights = chatBannedRights;
        boolean changed = false;
        for (int a = 0; a < participants.size(); a++) {
            TLRPC.ChannelParticipant p = participants.get(a);
            if (p.user_id == userId) {
                if (action == 0 || action == 2) {
                    participants.remove(a);
                } else {
                    p.banned_rights = chatBannedRights;
                }
                changed = true;
                break;
            }
        }
        if (changed&&adapter != null) {
            buildRows();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Routes a list tap by row. The add-exception row opens the member picker, a permission toggle
     * edits bannedRights, and a participant row opens the rights editor.
     */
    private void onItemClick(View view, int position) {
        if (position == addExceptionRow) {
            Bundle bundle=new  Bundle();
            bundle.putInt("chat_id",chatId);
            bundle.putInt("type",2);
            GroupMembersActivity membersFragment = new GroupMembersActivity(bundle);
            membersFragment.setInfo(chatInfo);
            presentFragment(membersFragment);
        } else if (view instanceof TextCheckCell) {

            TextCheckCell cell = (TextCheckCell) view;
            // The cell is flipped first, and value is the negation of its new state. So value is
            // true when the permission was just turned off and its banned flag becomes true.
            cell.setChecked(!cell.isChecked());

            boolean value = !cell.isChecked();
            if (position == sendMessagesRow) {
                // Each branch flips its flag rather than setting it, which keeps the flag the
                // negation of the cell. The sticker row also flips send_gifs, which is the flag
                // its check mark is bound to.
                bannedRights.send_messages = !bannedRights.send_messages;
            } else if (position == sendMediaRow) {
                bannedRights.send_media = !bannedRights.send_media;
            } else if (position == sendStickersRow) {
                bannedRights.send_stickers = !bannedRights.send_stickers;
                bannedRights.send_gifs = !bannedRights.send_gifs;
            } else if (position == embedLinksRow) {
                bannedRights.embed_links = !bannedRights.embed_links;
            } else if (position == inviteUsersRow) {
                // The invite row changes only inviteUsersEnabled, but the cascades below still run
                // using its value.
                inviteUsersEnabled = !inviteUsersEnabled;
            }

            // Turning a permission off cascades down: banning messages bans media, and banning
            // either one bans stickers, GIFs, games, inline bots and links. Example from all
            // allowed: unchecking messages sets send_messages, then send_media, then the four
            // sticker flags, then embed_links, and unchecks each visible cell. Cells scrolled off
            // screen are skipped and pick up the flags when they are rebound.
            if (value) {
                if ((bannedRights.view_messages || bannedRights.send_messages)&& !bannedRights.send_media) {
                    bannedRights.send_media = true;
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(sendMediaRow);
                    if (viewHolder != null) {
                        ((TextCheckCell) viewHolder.itemView).setChecked(false);
                    }
                }
                if ((bannedRights.view_messages || bannedRights.send_messages || bannedRights.send_media)&& !bannedRights.send_stickers) {
                    bannedRights.send_inline = true;
                    bannedRights.send_gifs = true;
                    bannedRights.send_games = true;
                    bannedRights.send_stickers = true;
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(sendStickersRow);
                    if (viewHolder != null) {
                        ((TextCheckCell) viewHolder.itemView).setChecked(false);
                    }
                }
                if ((bannedRights.view_messages || bannedRights.send_messages || bannedRights.send_media)&& !bannedRights.embed_links) {
                    bannedRights.embed_links = true;
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(embedLinksRow);
                    if (viewHolder != null) {
                        ((TextCheckCell) viewHolder.itemView).setChecked(false);
                    }
                }
            } else {
                // Turning a permission on cascades up: messages stay banned only while links, GIFs
                // and media are all banned, and media stays banned only while GIFs and links are.
                // Example from all banned: checking the sticker row clears send_gifs, so
                // send_messages and then send_media are cleared and their cells checked.
                if (!((bannedRights.embed_links && bannedRights.send_gifs && bannedRights.send_media) || !bannedRights.send_messages)) {
                    bannedRights.send_messages = false;
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(sendMessagesRow);
                    if (viewHolder != null) {
                        ((TextCheckCell) viewHolder.itemView).setChecked(true);
                    }
                }
                if (!((bannedRights.send_gifs && bannedRights.embed_links) || !bannedRights.send_media)) {
                    bannedRights.send_media = false;
                    RecyclerView.ViewHolder viewHolder = listView.findViewHolderForAdapterPosition(sendMediaRow);
                    if (viewHolder != null) {
                        ((TextCheckCell) viewHolder.itemView).setChecked(true);
                    }
                }
            }
        } else if (position >= participantsStartRow && position < participantsEndRow) {
            // Without ban rights, tapping a participant does nothing.
            if (!canManageAdmins) {
                return;
            }
            final TLRPC.ChannelParticipant participant = adapter.getParticipant(position);
            final int user_id = participant.user_id;
            // The editor receives the chat defaults alongside the member's rights. Its result
            // returns through applyRestrictResult.
            GroupAddExceptionActivity rightsEditor = new GroupAddExceptionActivity(user_id, chatId, participant.admin_rights, participant.banned_rights, bannedRights, 1,true,false);
            rightsEditor.setDelegate((action, admin_rights, rights) -> applyRestrictResult(participant, user_id, action, admin_rights, rights));
            presentFragment(rightsEditor);
        }
    }

    /**
     * Applies the edits when the done button is pressed. The invite toggle is sent on its own when
     * it differs from chat.democracy. The rights are sent only when their key differs from
     * originalRightsKey. The observer is removed before posting the update, so this fragment does
     * not handle its own notification while closing.
     */
    private void saveChanges() {
        String newRightsKey = ChatUtils.bannedRightsKey(bannedRights);
        if (chat != null && inviteUsersEnabled != chat.democracy) {
            chat.democracy = inviteUsersEnabled;
            getMessagesController().toggleChatDemocracy(chat.id, inviteUsersEnabled);
        }
        if (!newRightsKey.equals(originalRightsKey)) {
            getMessagesController().setDefaultBannedRights(chatId, bannedRights);
            chatInfo.defaultBannedRight = bannedRights;
            getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
            getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, chatInfo, 0, true, null);
        }else{
            FileLog.debug("setChatDefaultBannedRights same");
        }
        finishFragment();
    }

    /**
     * Lays out rows in a fixed order and skips sections according to flags. Example: a creator
     * with 3 participants gets the header at 0, the five toggles at 1 to 5, slow mode at 6 to 8,
     * the exceptions header at 9, add-exception at 10 and participants at 11 to 13, for a rowCount
     * of 14. A non-creator without ban rights gets the limit notice at 7 and participants from 8.
     */
    final void buildRows() {
        // Every index is reset first, so a row dropped since the last build no longer matches any
        // position.
        permissionsHeaderRow = -1;
        sendMessagesRow = -1;
        sendMediaRow = -1;
        sendStickersRow = -1;
        embedLinksRow = -1;
        inviteUsersRow = -1;
        pinToTopRow = -1;
        modifyInfoRow = -1;
        exceptionsHeaderRow = -1;
        userExceptionLimitRow = -1;
        addExceptionRow = -1;
        participantsStartRow = -1;
        participantsEndRow = -1;
        slowModeHeaderRow = -1;
        slowModeViewRow = -1;
        slowModeRow = -1;
        rowCount = 0;
        permissionsHeaderRow = rowCount++;
        sendMessagesRow = rowCount++;
        sendMediaRow = rowCount++;
        sendStickersRow = rowCount++;
        embedLinksRow = rowCount++;
        inviteUsersRow = rowCount++;
        if (chat.creator) {
            slowModeHeaderRow = rowCount++;
            slowModeViewRow = rowCount++;
            slowModeRow = rowCount++;
        }
        exceptionsHeaderRow = rowCount++;
        if (canManageAdmins) {
            addExceptionRow = rowCount++;
        } else {
            userExceptionLimitRow = rowCount++;
        }
        if (!participants.isEmpty()) {
            participantsStartRow = rowCount;
            participantsEndRow = rowCount = participantsStartRow + participants.size();
        }
    }

    @Override
    public View createView(final Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.applyDefaultStyle();
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("GroupPermission", R.string.GroupPermission));
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    saveChanges();
                }
            }
        });

        // The slow-mode text cell and option bar are single views owned by the fragment, which the
        // adapter hands out for their rows. The cell is created before setupSlowModeView because
        // that method's listener writes into it. Both views are hidden for non-creators.
        slowModeCell = new TextSettingsCell(context);
        slowModeCell.setHeight(AndroidUtilities.dp(40));
        slowModeCell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaleText(24));
        slowModeCell.getTextView().setTextColor(context.getResources().getColor(R.color.color787878));
        slowModeCell.setText(LocaleController.getString("SlowModelCloseModel", R.string.SlowModelCloseModel), false);
        if (!chat.creator) {
            slowModeCell.setVisibility(View.GONE);
        }
        setupSlowModeView(context);
        actionBar.createMenu().addItemWithWidth(1, R.drawable.ic_done, AndroidUtilities.dp(56));

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter = new ParticipantsAdapter(context));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        listView.setOnItemClickListener((view, position) -> onItemClick(view, position));
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Paging is checked when the scroll state changes. Once the last visible row is
                // past participantsEndRow minus 8, the next page starts at the current list size.
                // Example: 200 participants starting at row 11 end at 211, so a last visible row
                // of 204 requests offset 200. With no participants the end is -1, so any visible
                // row requests offset 0, which replaces the list.
                if (listView.getAdapter() == adapter) {
                    if (loadingInfo) {
                        return;
                    }
                    if (layoutManager.findLastVisibleItemPosition() > participantsEndRow - 8) {
                        participantsOffset = participants.size();
                        loadParticipants(participantsOffset, 200);
                    }
                }
            }
        });

        // Rebuilt so that rowCount matches the current participants when the adapter first counts
        // its rows.
        buildRows();
        return fragmentView;
    }

    /**
     * Every flag is copied into the existing bannedRights object, because the adapter holds that
     * same object as defaultRights. The key is taken after copying, as the baseline for
     * saveChanges.
     */
    public void setChatInfo(TLRPC.ChatFull val) {
        chatInfo = val;
        // slowModeIndex falls back to 0 (slow mode off) when info is null or its interval matches
        // no entry. For example, 300 seconds selects index 4.
        slowModeIndex = 0;
        if (chatInfo != null) {
            bannedRights.send_messages = chatInfo.defaultBannedRight.send_messages;
            bannedRights.send_media = chatInfo.defaultBannedRight.send_media;
            bannedRights.send_gifs = chatInfo.defaultBannedRight.send_gifs;
            bannedRights.send_stickers = chatInfo.defaultBannedRight.send_stickers;
            bannedRights.embed_links = chatInfo.defaultBannedRight.embed_links;
            bannedRights.send_inline = chatInfo.defaultBannedRight.send_inline;
            bannedRights.send_games = chatInfo.defaultBannedRight.send_games;
            bannedRights.view_messages = chatInfo.defaultBannedRight.view_messages;
            bannedRights.invite_user = chatInfo.defaultBannedRight.invite_user;
            bannedRights.until_date = chatInfo.defaultBannedRight.until_date;
            originalRightsKey = ChatUtils.bannedRightsKey(bannedRights);
            for (int a = 0; a < slowModeValues.length; a++) {
                if (slowModeValues[a] == chatInfo.slowModeSeconds) {
                    slowModeIndex = a;
                }
            }
        }
    }

    @Override
    public boolean onFragmentCreate() {
        // Listens for chat info updates for the fragment's whole life; onFragmentDestroy removes
        // the observer.
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
        super.onFragmentDestroy();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Accepts only updates for this chat whose third argument is false; updates posted by this
        // fragment carry true and are skipped. An accepted update reloads the rights, refreshes
        // the cells, and refetches the first page of participants with the offset reset.
        if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            boolean byChannelUsers = (Boolean)args[2];
            if (chatFull.id == chatId&&!byChannelUsers) {
                setChatInfo(chatFull);
                listView.post(() -> adapter.notifyDataSetChanged());
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        participantsOffset = 0;
                        loadParticipants(0, 200);
                    }
                });
            }
        }
    }

    /**
     * Adapter over the row indices from buildRows. It reads the fragment's fields directly, so
     * rows must be rebuilt before each notifyDataSetChanged.
     */
    class ParticipantsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;
        /**
         * Reads the flags live, so a toggle shows on the next bind without any copying.
         */
        private TLRPC.ChatBannedRights defaultRights = bannedRights;

        public ParticipantsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position != permissionsHeaderRow && position != exceptionsHeaderRow && position != userExceptionLimitRow &&
                position != slowModeHeaderRow && position != slowModeViewRow && position != slowModeRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case 0:
                    view = new TextSettingsCell(context);
                    break;
                case 1:
                    view = new EmptyCell(context);
                    break;
                case 2:
                    view = new TextCheckCell(context);
                    ((TextCheckCell) view).setHeight(AndroidUtilities.dp(49));
                    ((TextCheckCell) view).setTextSize(AndroidUtilities.scaleText(30));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 3:
                    view = new GroupMemberCell(context, 0, 0, false, true);
                    ((GroupMemberCell) view).resetHeight(49);
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 4:
                    view = new UserCell(context, 0, canManageAdmins);
                    ((UserCell) view).setCellHeight(AndroidUtilities.dp(49));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    ((UserCell) view).setDelegate(new UserCell.UserCellDelegate() {
                        @Override
                        public boolean onCellClick(UserCell cell, boolean click) {
                            TLRPC.ChannelParticipant participant = getParticipant((int) cell.getTag());
                            if (participant != null) {
                                return showParticipantMenu(participant, !click);
                            }
                            return false;
                        }
                    });
                    break;
                case 5:
                    view = slowModeView;
                    break;
                case 6:
                    view = slowModeCell;
                    break;
                default:
                    view = new View(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        /**
         * Converts an adapter position to an index into participants. It returns null outside the
         * participant range, including when the list is empty.
         */
        public TLRPC.ChannelParticipant getParticipant(int position) {
            if (participantsStartRow == -1 || position < participantsStartRow || position >= participantsEndRow) {
                return null;
            }
            return participants.get(position - participantsStartRow);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Header cells are restyled on every bind, because a recycled cell may still
                    // carry another row's settings.
                    textCell.setHeight(AndroidUtilities.dp(49));
                    textCell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaleText(28));
                    textCell.getTextView().setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));

                    if (position == permissionsHeaderRow) {
                        textCell.setText(LocaleController.getString("GroupMemberPermission", R.string.GroupMemberPermission), false);
                    }else if (position == userExceptionLimitRow) {
                        textCell.setText(LocaleController.getString("UserExceptionLimit", R.string.UserExceptionLimit), false);
                    } else if (position == slowModeHeaderRow) {
                        textCell.setText(LocaleController.getString("SlowMode", R.string.SlowMode), false);
                        if (!chat.creator) {
                            textCell.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case 1: {
                    EmptyCell emptyCell = (EmptyCell) holder.itemView;
                    emptyCell.setHeight(AndroidUtilities.dp(12.5f));
                    break;
                }
                case 2: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    // Checked means allowed, so each toggle shows the negation of its banned flag.
                    // The sticker row shows send_gifs, the flag that onItemClick flips together
                    // with send_stickers.
                    if (defaultRights == null) {
                        break;
                    }
                    if (position == sendMessagesRow) {
                        textCell.setTextAndCheck(LocaleController.getString("BannedSendMessage",R.string.BannedSendMessage), !defaultRights.send_messages, true);
                    } else if (position == sendMediaRow) {
                        textCell.setTextAndCheck(LocaleController.getString("BannedSendMedia",R.string.BannedSendMedia), !defaultRights.send_media, true);
                    } else if (position == sendStickersRow) {
                        textCell.setTextAndCheck(LocaleController.getString("BannedSendGIF",R.string.BannedSendGIF), !defaultRights.send_gifs, true);
                    } else if (position == embedLinksRow) {
                            textCell.setTextAndCheck(LocaleController.getString("BannedShowLink",R.string.BannedShowLink), !defaultRights.embed_links, true);
                    } else if (position == inviteUsersRow) {
                        textCell.setTextAndCheck(LocaleController.getString("inviteMember",R.string.inviteMember), inviteUsersEnabled, true);
                    } else if (position == pinToTopRow) {
                        textCell.setTextAndCheck(LocaleController.getString("PinToTop",R.string.PinToTop), false, true);
                    } else if (position == modifyInfoRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ModifyGroupInformation",R.string.ModifyGroupInformation), false, false);
                    }
                    break;
                }
                case 3: {
                    GroupMemberCell cell = (GroupMemberCell) holder.itemView;
                    cell.setAddData(LocaleController.getString("AddException",R.string.AddException), Theme.actionItemStyle, true);
                    break;
                }
                case 4: {
                    UserCell userCell = (UserCell) holder.itemView;
                    // The position stored here is read back by the cell delegate to find the
                    // participant.
                    userCell.setTag(position);
                    userCell.setChatId(chatId);
                    TLRPC.ChannelParticipant participant = getParticipant(position);

                    // The user comes from MessagesController, which is filled from the
                    // participants response. If the user is missing, the cell keeps whatever it
                    // showed before.
                    TLRPC.User user = getMessagesController().getUser(participant.user_id);
                    if (user != null) {
                        userCell.setData(user, null, buildRestrictionsText(participant.banned_rights));
                        String adminNickName = ChatUtils.getNickname(currentAccount, chatId, user.id);
                        if (!TextUtils.isEmpty(adminNickName)) {
                            userCell.setNickname(ChatUtils.getNickname(currentAccount, chatId, user.id));
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == permissionsHeaderRow || position == userExceptionLimitRow || position == slowModeHeaderRow) {
                return 0;
            } else if (position == exceptionsHeaderRow) {
                return 1;
            } else if (position == sendMessagesRow || position == sendMediaRow || position == sendStickersRow || position == embedLinksRow ||
                position == inviteUsersRow || position == pinToTopRow || position == modifyInfoRow) {
                return 2;
            } else if (position == addExceptionRow) {
                return 3;
            } else if (position >= participantsStartRow && position < participantsEndRow) {
                return 4;
            } else if (position == slowModeViewRow) {
                return 5;
            } else if (position == slowModeRow) {
                return 6;
            }
            return 0;
        }
    }
}
