/*
 * Screen for editing a group's default member restrictions, its slow-mode interval and its
 * per-user exceptions, all shown in one RecyclerListView. canKeepAlive reads chat_id from the
 * arguments, works out canBanUsers and the invite toggle, lays out the rows with updateRows and
 * requests the first 200 recent participants. ParticipantsLoadCallback and
 * ParticipantsLoadRunnable then write each page into participants and lay out the rows again. The
 * row-index fields are shared by updateRows, onItemClick and ParticipantsAdapter, so updateRows
 * must run after any change to participants and before notifyDataSetChanged. Checkbox taps edit
 * bannedRights in place, and the done button sends the default rights only when their key differs
 * from originalRightsKey, which setChatInfo records. Slow-mode choices are sent as soon as they
 * are picked, separately from the done button.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.Cells.UserCell;
import org.welnovel.ui.chat.profile.GroupMemberCell;
import org.welnovel.ui.components.OptBar;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Receives chatInfoDidLoad. The observer is added in canKeepAlive and removed in markFinishing and
 * again just before saveDefaultRights posts its own update.
 */
public class GroupPermissionsFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    private TLRPC.Chat chat;
    private int chatId;
    private TLRPC.ChatFull chatInfo;
    /**
     * Working copy that checkbox taps edit. The adapter keeps this same instance as defaultRights,
     * and setChatInfo copies fields into it rather than replacing it, so rebinding always shows
     * the current edits.
     */
    private TLRPC.ChatBannedRights bannedRights = new TLRPC.ChatBannedRights();
    /**
     * Stays null until setChatInfo receives a non-null chatInfo. In that case
     * newRights.equals(null) is false, so saving sends the rights.
     */
    private String originalRightsKey;
    /**
     * Decides whether participant rows open the exception editor, and whether updateRows adds the
     * add-exception row or the limit text row.
     */
    private boolean canBanUsers;

    private View slowModeView;
    private TextSettingsCell slowModeCell;

    /**
     * Menu item id of the done button. The back button arrives as id -1.
     */
    private static final int DEFAULT_FLAG = 1;

    /**
     * Row positions are set by updateRows, where -1 means the row is not shown. participantsEndRow
     * is exclusive.
     */
    private int participantsEndRow;
    int participantsStartRow;
    private int groupMemberHeaderRow;
    private int exceptionLimitRow;
    private int slowModeHeaderRow;
    private int slowModeViewRow;
    private int slowModeCloseRow;
    private int sendMessagesRow;
    private int sendMediaRow;
    private int sendStickersRow;
    private int embedLinksRow;
    private int inviteUsersRow;
    private int pinToTopRow;
    private int modifyInfoRow;
    private int addExceptionRow;
    private int dividerRow;


    /**
     * Package-private because ParticipantsLoadRunnable writes it directly. A page at offset 0
     * replaces the list, and later pages are appended.
     */
    ArrayList<TLRPC.ChannelParticipant> participants = new ArrayList<>();
    ParticipantsAdapter adapter;

    /**
     * Backs the invite-members checkbox. canKeepAlive overwrites the constructor's value with
     * chat.democracy, and saveDefaultRights sends it only when it differs from the chat.
     */
    private boolean democracy;

    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    /**
     * Stays -1 until updateRows first runs, and getItemCount returns it as is.
     */
    private int itemCount = -1;
    /**
     * Blocks overlapping loadParticipants calls. ParticipantsLoadRunnable clears it on success and
     * on error, and didReceivedNotification clears it to force a reload.
     */
    boolean loadingParticipants;
    /**
     * Moves forward 200 per page loaded by scrolling, and is reset to 0 on reload.
     */
    private int participantsOffset;
    /**
     * Set when a returned page holds no participants, which stops the scroll listener from asking
     * for more.
     */
    boolean noMoreParticipants;
    /**
     * Index shared by the OptBar section and slowModeSecondsOptions. For example, index 4 means
     * 300 seconds.
     */
    private int slowModeIndex;
    // slow mode intervals in seconds, one per OptBar section
    private int[] slowModeSecondsOptions = {0, 10, 30, 60, 5 * 60, 15 * 60, 60 * 60};

    public GroupPermissionsFragment(Bundle args) {
        super(args);
        democracy = true;
    }

    /**
     * A plain cell tap passes resultOnly true and gets true back with no dialog. An accessory tap
     * opens a two-item dialog whose positions 0 and 1 match the checks in onParticipantMenuClick.
     * Both paths return true.
     */
    private boolean showParticipantMenu(TLRPC.ChannelParticipant participant, boolean resultOnly) {
        if (resultOnly) {
            return true;
        }
        final ArrayList<String> options = new ArrayList<>();
        options.add(LocaleController.getString("KickFromSupergroup", R.string.KickFromSupergroup));
        options.add(LocaleController.getString("RemoveFromList", R.string.RemoveFromList));
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        builder.setItems(options.toArray(new CharSequence[0]), (dialog, which) -> onParticipantMenuClick(participant, dialog, which));
        builder.show();
        return true;
    }

    /**
     * The parameter shadows the field, so this.bannedRights is the group default. A flag is listed
     * only when the participant has it set and the default does not. For example, a participant
     * with send_media and embed_links restricted, under defaults with neither, gets "<no media
     * text>, <no links text>." with the first letter capitalized.
     */
    private String buildRestrictionsText(TLRPC.ChatBannedRights bannedRights) {
        if (bannedRights == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        if (bannedRights.send_messages && this.bannedRights.send_messages != bannedRights.send_messages) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSend", R.string.UserRestrictionsNoSend));
        }
        if (bannedRights.send_media && this.bannedRights.send_media != bannedRights.send_media) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSendMedia", R.string.UserRestrictionsNoSendMedia));
        }
        if (bannedRights.send_stickers && this.bannedRights.send_stickers != bannedRights.send_stickers) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoSendStickers", R.string.UserRestrictionsNoSendStickers));
        }
        if (bannedRights.embed_links && this.bannedRights.embed_links != bannedRights.embed_links) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoEmbedLinks", R.string.UserRestrictionsNoEmbedLinks));
        }
        // The invite entry depends on the participant's invite_user flag and on the current
        // democracy toggle, not on the default rights.
        if (bannedRights.invite_user && democracy == bannedRights.invite_user) {
            if (builder.length() != 0) {
                builder.append(", ");
            }
            builder.append(LocaleController.getString("UserRestrictionsNoInviteUsers", R.string.UserRestrictionsNoInviteUsers));
        }
        // The empty check guards the substring call. With no entries the method returns "" and no
        // period is added.
        if (builder.length() != 0) {
            builder.replace(0, 1, builder.substring(0, 1).toUpperCase());
            builder.append('.');
        }
        return builder.toString();
    }

    /**
     * Returns without a request while one is already loading. The callback gets the offset so it
     * can tell whether to replace the list or append to it. The request id is bound to this
     * fragment's classGuid.
     */
    private void loadParticipants(int offset, final int count) {
        if (loadingParticipants) {
            return;
        }
        loadingParticipants = true;
        // A recent-participants request with an empty query, so no name filter is applied.
        TLRPC.TLChannelParticipantsRequest req = new TLRPC.TLChannelParticipantsRecent();
        req.query = "";
        int reqId = getMessagesController().loadChannelParticipants(chatId, req, offset, count, new ParticipantsLoadCallback(GroupPermissionsFragment.this, offset));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    /**
     * Inflated once. The adapter hands out this same view for view type 5. slowModeCell must
     * already exist, because the listener writes to it. The labels are added in the same order as
     * slowModeSecondsOptions, so section i stands for slowModeSecondsOptions[i].
     */
    private void setupSlowModeView(Context context) {
        slowModeView = LayoutInflater.from(context).inflate(R.layout.slow_model_time, null);
        slowModeView.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
        if (!chat.creator) {
            slowModeView.setVisibility(View.GONE);
        }
        OptBar optBar = (OptBar) slowModeView.findViewById(R.id.opt_bar);
        optBar.setCoverLineColor(Theme.getColor("key_opt_bar_line_cover"));
        optBar.setBackgroundLineColor(Theme.getColor("key_opt_bar_line_bg"));
        optBar.setTextColor(Theme.getColor("key_global_general_text_color"));
        ArrayList<String> list = new ArrayList<>();
        list.add(LocaleController.getString("SlowModelClose", R.string.SlowModelClose));
        list.add(LocaleController.getString("SlowModel10Seconds", R.string.SlowModel10Seconds));
        list.add(LocaleController.getString("SlowModel30Seconds", R.string.SlowModel30Seconds));
        list.add(LocaleController.getString("SlowModel1Minutes", R.string.SlowModel1Minutes));
        list.add(LocaleController.getString("SlowModel5Minutes", R.string.SlowModel5Minutes));
        list.add(LocaleController.getString("SlowModel15Minutes", R.string.SlowModel15Minutes));
        list.add(LocaleController.getString("SlowModel1Hour", R.string.SlowModel1Hour));
        optBar.setSectionTexts(list);
        optBar.setOnSectionChangeListener(new OptBar.OnSectionChangeListener() {
            @Override
            public void onSectionSelected(String progress, int index) {
                // Section 0 shows the closed-mode text. Any other section formats the OptBar's
                // progress string into TimeInterval.
                if (index == 0) {
                    slowModeCell.setText(LocaleController.getString("SlowModelCloseModel", R.string.SlowModelCloseModel), false);
                } else {
                    slowModeCell.setText(LocaleController.getFormatString("TimeInterval", R.string.TimeInterval, progress), false);
                }
                // The label refreshes on every selection, but the request, the local chatInfo
                // update and the broadcast happen only when the index actually changes.
                if (slowModeIndex == index) return;
                slowModeIndex = index;
                // Sent immediately, without waiting for the done button. For example, section 3
                // sends 60 seconds.
                getMessagesController().setSlowModeSeconds(chatId, slowModeSecondsOptions[slowModeIndex]);
                chatInfo.slowModeSeconds = slowModeSecondsOptions[slowModeIndex];
                // The third argument is true, so this fragment's own didReceivedNotification
                // ignores this post, because it reacts only when byCache is false.
                getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, chatInfo, 0, true, null, 1);
            }
        });
        // Starts at the index that setChatInfo derived from chatInfo.slowModeSeconds, or 0 when no
        // value matched.
        optBar.setProgress(slowModeIndex);
    }

    /**
     * Delegate result from the exception editor opened through the participant menu. The rights
     * are stored on the participant object first. Then the first list entry with the same user id
     * is removed for type 0 or 2, or has its banned_rights replaced for any other type. The loop
     * breaks right after removing, so no entries are skipped. Rows are rebuilt whenever the
     * adapter exists, even if no entry matched.
     */
    private void applyParticipantRights(TLRPC.ChannelParticipant participant, int uid, int type, TLRPC.ChatAdminRights rights, TLRPC.ChatBannedRights bRights) {
        participant.admin_rights = rights;
        participant.banned_rights = bRights;
        for (int i = 0; i < participants.size(); i++) {
            TLRPC.ChannelParticipant p = participants.get(i);
            if (p.user_id != uid) {
                continue;
            }
            if (type == 0 || type == 2) {
                participants.remove(i);
            } else {
                p.banned_rights = bRights;
            }
            break;
        }
        if (adapter != null) {
            updateRows();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Index 0 opens GroupAddExceptionActivity with the participant's current rights and the group
     * defaults. Index 1 sends an empty ChatBannedRights for the user and drops the user from the
     * local list. Rows are rebuilt only when an entry was actually removed.
     */
    private void onParticipantMenuClick(TLRPC.ChannelParticipant participant, DialogInterface dialog, int index) {
        int uid = participant.user_id;
        if (index == 0) {
            GroupAddExceptionActivity rightsFragment = new GroupAddExceptionActivity(uid, chatId, participant.admin_rights,
                    participant.banned_rights, bannedRights, 1, true, false);
            rightsFragment.setDelegate((type, rights, bRights) -> applyParticipantRights(participant, uid, type, rights, bRights));
            isFragmentInStack(rightsFragment);
        } else if (index == 1) {
            boolean changed = false;
            TLRPC.User user = getMessagesController().getUser(uid);
            getMessagesController().setUserBannedRole(chatId, user, new TLRPC.ChatBannedRights(), true, GroupPermissionsFragment.this);
            for (int a = 0; a < participants.size(); a++) {
                TLRPC.ChannelParticipant p = participants.get(a);
                if (p.user_id == uid) {
                    participants.remove(a);
                    changed = true;
                    break;
                }
            }
            if (changed && adapter != null) {
                updateRows();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Same update as applyParticipantRights, but rows are rebuilt only when a matching user id was
     * found in the list. Taps on participant rows use this one.
     */
    private void applyParticipantRightsWithFlag(TLRPC.ChannelParticipant participant, int uid, int type, TLRPC.ChatAdminRights rights, TLRPC.ChatBannedRights bRights) {
        boolean changed = false;
        participant.admin_rights = rights;
        participant.banned_rights = bRights;
        for (int i = 0; i < participants.size(); i++) {
            TLRPC.ChannelParticipant p = participants.get(i);
            if (p.user_id != uid) {
                continue;
            }
            if (type == 0 || type == 2) {
                participants.remove(i);
                changed = true;
            } else {
                p.banned_rights = bRights;
                changed = true;
            }
            break;
        }
        if (changed && adapter != null) {
            updateRows();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The add-exception row opens GroupMembersActivity with type 2 and the current chatInfo.
     * Checkbox rows edit bannedRights and cascade the change to related flags. Participant rows
     * open the exception editor for that user.
     */
    private void onItemClick(View view, int position) {
        if (position == addExceptionRow) {
            final Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            args.putInt("type", 2);
            GroupMembersActivity fragment = new GroupMembersActivity(args);
            fragment.setInfo(chatInfo);
            isFragmentInStack(fragment);
        } else {
            if (view instanceof CheckBoxCell) {
                CheckBoxCell checkCell = (CheckBoxCell) view;
                checkCell.setChecked(!checkCell.isChecked());
                // Boxes show the inverse of the ban flags, so after the toggle this is true
                // exactly when the tap removed a permission.
                boolean checked = !checkCell.isChecked();
                if (position == sendMessagesRow) {
                    bannedRights.send_messages = !bannedRights.send_messages;
                } else if (position == sendMediaRow) {
                    bannedRights.send_media = !bannedRights.send_media;
                } else if (position == sendStickersRow) {
                    bannedRights.send_stickers = !bannedRights.send_stickers;
                    // The sticker row is bound to send_gifs, so both flags flip together to keep
                    // the box and the flags in step.
                    bannedRights.send_gifs = !bannedRights.send_gifs;
                } else if (position == embedLinksRow) {
                    bannedRights.embed_links = !bannedRights.embed_links;
                } else if (position == inviteUsersRow) {
                    democracy = !democracy;
                }
                // Restricting cascades downward. If send_messages (or view_messages) is banned,
                // media, stickers/GIFs/inline/games and links get banned too. If only media is
                // banned, stickers and links follow. For example, turning off messages with
                // everything else allowed sets all of these flags and unchecks the visible boxes.
                if (checked) {
                    if ((!bannedRights.view_messages && !bannedRights.send_messages) || bannedRights.send_media) {
                    } else {
                        bannedRights.send_media = true;
                        // Only rows currently on screen are unchecked here. Rows off screen pick
                        // up the new flags when they rebind through the shared defaultRights
                        // reference.
                        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(sendMediaRow);
                        if (holder != null) {
                            ((CheckBoxCell) holder.itemView).setChecked(false);
                        }
                    }
                    if ((!bannedRights.view_messages && !bannedRights.send_messages && !bannedRights.send_media) || bannedRights.send_stickers) {
                    } else {
                        bannedRights.send_inline = true;
                        bannedRights.send_gifs = true;
                        bannedRights.send_games = true;
                        bannedRights.send_stickers = true;
                        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(sendStickersRow);
                        if (holder != null) {
                            ((CheckBoxCell) holder.itemView).setChecked(false);
                        }
                    }
                    if ((!bannedRights.view_messages && !bannedRights.send_messages && !bannedRights.send_media) || bannedRights.embed_links) {
                    } else {
                        bannedRights.embed_links = true;
                        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(embedLinksRow);
                        if (holder != null) {
                            ((CheckBoxCell) holder.itemView).setChecked(false);
                        }
                    }
                } else {
                    if ((!bannedRights.embed_links || !bannedRights.send_gifs || !bannedRights.send_media) && bannedRights.send_messages) {
                        bannedRights.send_messages = false;
                        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(sendMessagesRow);
                        if (holder != null) {
                            ((CheckBoxCell) holder.itemView).setChecked(true);
                        }
                    }
                    if ((!bannedRights.send_gifs || !bannedRights.embed_links) && bannedRights.send_media) {
                        bannedRights.send_media = false;
                        RecyclerView.ViewHolder holder = listView.findViewHolderForAdapterPosition(sendMediaRow);
                        if (holder != null) {
                            ((CheckBoxCell) holder.itemView).setChecked(true);
                        }
                    }
                }
            } else if (position >= participantsStartRow && position < participantsEndRow) {
                // Without ban permission, participant rows do nothing when tapped.
                if (!canBanUsers) {
                    return;
                }
                TLRPC.ChannelParticipant part = adapter.getParticipantAt(position);
                int uid = part.user_id;
                GroupAddExceptionActivity rightsFragment = new GroupAddExceptionActivity(uid, chatId, part.admin_rights, part.banned_rights, bannedRights, 1, true, false);
                rightsFragment.setDelegate((type, rights, bRights) -> applyParticipantRightsWithFlag(part, uid, type, rights, bRights));
                isFragmentInStack(rightsFragment);
            }
        }
    }

    /**
     * The invite toggle has its own request, sent only when it differs from chat.democracy. The
     * rights are sent only when their key changed, and the screen closes either way. After
     * sending, chatInfo.defaultBannedRight refers to this fragment's bannedRights instance.
     */
    private void saveDefaultRights() {
        String newRights = ChatUtils.bannedRightsKey(bannedRights);
        if (chat != null && democracy != chat.democracy) {
            chat.democracy = democracy;
            getMessagesController().toggleChatDemocracy(chat.id, democracy);
        }
        if (!newRights.equals(originalRightsKey)) {
            TLRPC.ChatBannedRights newBannedRights = bannedRights;
            getMessagesController().setDefaultBannedRights(chatId, newBannedRights);
            chatInfo.defaultBannedRight = newBannedRights;
            // Removing the observer before the post keeps this fragment from reacting to its own
            // broadcast while it closes.
            getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
            getNotificationCenter().postNotificationName(NotificationCenter.chatInfoDidLoad, chatInfo, 0, true, null);
        } else {
            FileLog.o("setChatDefaultBannedRights same");
        }
        finishFragment();
    }

    /**
     * Rebuilds every row index from the current chat and participants. For example, a
     * non-anonymous creator with ban rights, no participants list and 3 loaded exceptions gets:
     * header 0, checkboxes 1–4, invite 5, slow mode 6–8, divider 9, add-exception 10, participants
     * 11–13, and itemCount 14.
     */
    final void updateRows() {
        inviteUsersRow = -1;
        dividerRow = -1;
        pinToTopRow = -1;
        modifyInfoRow = -1;
        addExceptionRow = -1;
        exceptionLimitRow = -1;
        participantsStartRow = -1;
        participantsEndRow = -1;
        slowModeHeaderRow = -1;
        slowModeViewRow = -1;
        slowModeCloseRow = -1;
        // The header and the four restriction checkboxes always take positions 0 to 4.
        groupMemberHeaderRow = 0;
        sendMessagesRow = groupMemberHeaderRow +1;
        sendMediaRow = sendMessagesRow +1;
        sendStickersRow = sendMediaRow +1;

        embedLinksRow = sendStickersRow + 1;
        itemCount = embedLinksRow + 1;
        // Anonymous chats get no invite row. Every other case, including a null chat, adds it.
        if (chat != null && chat.anonymous) {
            inviteUsersRow = -1;
        } else {
            inviteUsersRow = itemCount;
            itemCount++;
        }

        // Only the creator gets the three slow-mode rows.
        if (chat.creator) {
            slowModeHeaderRow = itemCount++;
            slowModeViewRow = itemCount++;
            slowModeCloseRow = itemCount++;
        }


        dividerRow = itemCount++;
        // The exception section is added only when ChatObject.hasParticipantsList(chat) returns
        // false.
        if (!ChatObject.hasParticipantsList(chat)) {
            if (canBanUsers) {
                addExceptionRow = itemCount++;
            } else {
                exceptionLimitRow = itemCount++;
            }
            // With an empty list, start and end stay -1, so no position falls in the participant
            // range.
            if (!participants.isEmpty()) {
                participantsStartRow = itemCount;
                itemCount += participants.size();
                participantsEndRow = itemCount;
            }
        }
    }

    /**
     * Copies every flag of chatInfo.defaultBannedRight into bannedRights, the boxes' five and the
     * ones the save sends with them. Then takes the key used to detect changes. A slowModeSeconds
     * value not found among the options leaves the index at 0 (off).
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        this.chatInfo = chatInfo;
        // Reset first, so a null chatInfo also leaves slow mode at index 0.
        slowModeIndex = 0;
        if (chatInfo != null) {
            // Expects chatInfo.defaultBannedRight to be non-null whenever chatInfo is.
            TLRPC.ChatBannedRights defaultRightsInfo = chatInfo.defaultBannedRight;
            bannedRights.send_messages = defaultRightsInfo.send_messages;
            bannedRights.send_media = defaultRightsInfo.send_media;
            bannedRights.send_gifs = defaultRightsInfo.send_gifs;
            bannedRights.send_stickers = defaultRightsInfo.send_stickers;
            bannedRights.embed_links = defaultRightsInfo.embed_links;
            bannedRights.send_inline = defaultRightsInfo.send_inline;
            bannedRights.send_games = defaultRightsInfo.send_games;
            bannedRights.view_messages = defaultRightsInfo.view_messages;
            bannedRights.invite_user = defaultRightsInfo.invite_user;
            bannedRights.until_date = defaultRightsInfo.until_date;
            originalRightsKey = ChatUtils.bannedRightsKey(bannedRights);
            for (int i = 0; i < slowModeSecondsOptions.length; i++) {
                if (slowModeSecondsOptions[i] == this.chatInfo.slowModeSeconds) {
                    slowModeIndex = i;
                }
            }
        }
    }

    /**
     * Serves as the setup hook. It must run before createFragmentView, which reads chat.creator
     * and the row indices.
     */
    @Override
    public boolean canKeepAlive() {
        chatId = arguments.getInt("chat_id", 0);
        chat = getMessagesController().getChat(chatId);
        // && binds tighter than ||, so being the creator alone is enough, and otherwise the chat
        // must have admin_rights with ban_users.
        canBanUsers = chat != null && chat.admin_rights != null && chat.admin_rights.ban_users || chat.creator;
        democracy = chat != null && chat.democracy;
        updateRows();
        // The first page covers participants 0 to 199. The scroll listener asks for the next
        // pages.
        loadParticipants(0, 200);
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        return true;
    }

    @Override
    public void markFinishing() {
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
        super.markFinishing();
    }

    @Override
    public View createFragmentView(Context context) {
        // Menu id -1 (back) closes without saving, and DEFAULT_FLAG runs saveDefaultRights.
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle();
        actionBar.setCastShadows(true);
        actionBar.setTitle(LocaleController.getString("GroupPermission", R.string.GroupPermission));
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == DEFAULT_FLAG) {
                    saveDefaultRights();
                }
            }
        });
        // Created before setupSlowModeView, whose listener writes to it. It also serves as the
        // single view for view type 6.
        slowModeCell = new TextSettingsCell(context);
        slowModeCell.setHeight(AndroidUtilities.dp(40));
        slowModeCell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.sp(24));
        slowModeCell.getTextView().setTextColor(context.getResources().getColor(R.color.color787878));
        slowModeCell.setText(LocaleController.getString("SlowModelCloseModel", R.string.SlowModelCloseModel), false);
        if (!chat.creator) {
            slowModeCell.setVisibility(View.GONE);
        }
        setupSlowModeView(context);
        actionBar.createMenu().addItemWithWidth(DEFAULT_FLAG, R.drawable.ic_done, AndroidUtilities.dp(56));
        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        listView = new RecyclerListView(context, null, null);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };

        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter = new GroupPermissionsFragment.ParticipantsAdapter(context));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        listView.setOnItemClickListener((view, position) -> onItemClick(view, position));
        // Loads the next page of 200 when the last visible row is within 8 of participantsEndRow.
        // For example, with the end at 211, a position above 203 triggers it. When no participants
        // are loaded, the end is -1, so any visible row qualifies.
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (listView.getAdapter() != adapter) {
                    return;
                }
                if (!noMoreParticipants) {
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    if (lastVisibleItem > participantsEndRow - 8 && !loadingParticipants) {
                        // The offset moves forward before the call. If a load is already running,
                        // the check above skips this branch, so the offset is not advanced twice.
                        participantsOffset += 200;
                        loadParticipants(participantsOffset, 200);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs again so that participants loaded before the view existed are counted in itemCount.
        updateRows();

        return fragmentView;
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            // args[0] is the ChatFull and args[2] the byCache flag. Only fresh, non-cached data
            // for this chat is applied.
            boolean byCache = (Boolean) args[2];
            if (chatFull.id == chatId && !byCache) {
                setChatInfo(chatFull);
                Runnable refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                };
                listView.post(refreshRunnable);
                // Clearing loadingParticipants forces a new first-page request even while another
                // load is in flight. The offset-0 result then replaces the list.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        participantsOffset = 0;
                        loadingParticipants = false;
                        loadParticipants(0, 200);
                    }
                });

            }
        }
    }

    /**
     * Reads all row indices and the participants list straight from the fragment, so it is only
     * accurate after updateRows.
     */
    class ParticipantsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;
        private TLRPC.ChatBannedRights defaultRights;

        public ParticipantsAdapter(Context ctx) {
            context = ctx;
            // Holds the same object as the fragment's bannedRights, not a copy, so edits appear on
            // the next bind.
            defaultRights = bannedRights;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Header, divider, limit text and slow-mode rows can't be tapped. An unused index is
            // -1, which never equals a real position.
            return position != groupMemberHeaderRow && position != dividerRow &&
                    position != exceptionLimitRow && position != slowModeHeaderRow
                    && position != slowModeViewRow && position != slowModeCloseRow;
        }

        public TLRPC.ChannelParticipant getParticipantAt(int position) {
            // Returns null for any position outside the participant range, or when no participants
            // are loaded.
            if (participantsStartRow == -1 || position < participantsStartRow || position >= participantsEndRow) {
                return null;
            }
            return participants.get(position - participantsStartRow);
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Checked in this order. A position in the participant range becomes 4, and anything
            // unmatched falls back to 0.
            if (position == groupMemberHeaderRow || position == exceptionLimitRow || position == slowModeHeaderRow) {
                return 0;
            } else if (position == dividerRow) {
                return 1;
            } else if (position == sendMessagesRow || position == sendMediaRow || position == sendStickersRow
                    || position == embedLinksRow || position == inviteUsersRow || position == pinToTopRow || position == modifyInfoRow) {
                return 2;
            } else if (position == addExceptionRow) {
                return 3;
            } else if (position >= participantsStartRow && position < participantsEndRow) {
                return 4;
            } else if (position == slowModeViewRow) {
                return 5;
            } else if (position == slowModeCloseRow) {
                return 6;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // TextSettingsCell holders can be recycled between the header rows, so size
                    // and color are reapplied on every bind.
                    textCell.setHeight(AndroidUtilities.dp(49));
                    textCell.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.sp(28));
                    textCell.getTextView().setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
                    if (position == groupMemberHeaderRow) {
                        textCell.setText(LocaleController.getString("GroupMemberPermission", R.string.GroupMemberPermission), false);
                    } else if (position == exceptionLimitRow) {
                        textCell.setText(LocaleController.getString("UserExceptionLimit", R.string.UserExceptionLimit), false);
                    } else if (position == slowModeHeaderRow) {
                        textCell.setText(LocaleController.getString("SlowMode", R.string.SlowMode), false);
                        // The slow-mode header is hidden for non-creators, matching
                        // setupSlowModeView and createFragmentView.
                        if (!chat.creator) {
                            textCell.setVisibility(View.GONE);
                        }
                    }
                    break;
                }
                case 1: {
                    EmptyCell headerCell = (EmptyCell) holder.itemView;
                    headerCell.setHeight(AndroidUtilities.dp(12.5f));
                    break;
                }
                case 2: {
                    CheckBoxCell checkCell = (CheckBoxCell) holder.itemView;
                    // A checked box means the permission is allowed, the inverse of the ban flag.
                    // The sticker row reads send_gifs, and the invite row shows democracy
                    // directly.
                    if (defaultRights == null) {
                        return;
                    }
                    if (position == sendMessagesRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("BannedSendMessage", R.string.BannedSendMessage), !defaultRights.send_messages, true);
                    } else if (position == sendMediaRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("BannedSendMedia", R.string.BannedSendMedia), !defaultRights.send_media, true);
                    } else if (position == sendStickersRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("BannedSendGIF", R.string.BannedSendGIF), !defaultRights.send_gifs, true);
                    } else if (position == embedLinksRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("BannedShowLink", R.string.BannedShowLink), !defaultRights.embed_links, true);
                    } else if (position == inviteUsersRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("inviteMember", R.string.inviteMember), democracy, true);
                    } else if (position == pinToTopRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("PinToTop", R.string.PinToTop), false, true);
                    } else if (position == modifyInfoRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("ModifyGroupInformation", R.string.ModifyGroupInformation), false, false);
                    }
                    break;
                }
                case 3: {
                    GroupMemberCell actionCell = (GroupMemberCell) holder.itemView;
                    actionCell.setAddData(LocaleController.getString("AddException", R.string.AddException), Theme.avatarPlaceholder, true);
                    break;
                }
                case 4: {
                    UserCell userCell = (UserCell) holder.itemView;
                    // The tag stores the position, which the cell delegate uses to find the
                    // participant again.
                    userCell.setTag(position);
                    userCell.setChatId(chatId);
                    TLRPC.ChannelParticipant channelParticipant = getParticipantAt(position);
                    // If the user is not cached, the cell is left without data.
                    TLRPC.User user = getMessagesController().getUser(channelParticipant.user_id);
                    if (user != null) {
                        userCell.setData(user, null, buildRestrictionsText(channelParticipant.banned_rights));
                        // A nickname is set only when getNicknameChecked returns non-empty text.
                        if (!TextUtils.isEmpty(ChatUtils.getNicknameChecked(currentAccount, chatId, user.id, true))) {
                            userCell.setNickname(ChatUtils.getNicknameChecked(currentAccount, chatId, user.id, true));
                    }
                    }
                    break;
                }
            }
        }

        /**
         * View types:
         * 0 = TextSettingsCell, 1 = EmptyCell, 2 = CheckBoxCell, 3 = GroupMemberCell, 4 = UserCell,
         * 5 = slow mode bar, 6 = slow mode text cell
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = new TextSettingsCell(context);
                    break;
                case 1:
                    view = new EmptyCell(context);
                    break;
                case 2:
                    view = new CheckBoxCell(context);
                    CheckBoxCell cell = (CheckBoxCell) view;
                    cell.setHeight(AndroidUtilities.dp(49));
                    cell.setTextSize(AndroidUtilities.sp(30));
                    cell.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 3:
                    view = new GroupMemberCell(context, 0, 0, false, true);
                    ((GroupMemberCell) view).resetHeight(49);
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 4:
                    // canBanUsers is passed to the cell. A tap on the plain cell calls
                    // showParticipantMenu with resultOnly true, which returns true without a
                    // dialog. A tap on the accessory opens the menu.
                    view = new UserCell(context, 0, canBanUsers);
                    UserCell profileUserCell = (UserCell) view;
                    profileUserCell.setCellHeight(AndroidUtilities.dp(49));
                    profileUserCell.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    profileUserCell.setDelegate(new UserCell.UserCellDelegate() {
                        @Override
                        public boolean onCellClick(UserCell cell, boolean accessoryClicked) {
                            TLRPC.ChannelParticipant participant = getParticipantAt((Integer) cell.getTag());
                            return participant != null && GroupPermissionsFragment.this.showParticipantMenu(participant, !accessoryClicked);
                        }
                    });
                    break;
                case 5:
                    // Rows of types 5 and 6 appear at most once each, so they reuse the single
                    // views built in createFragmentView and setupSlowModeView.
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

    }
}
