/*
 * Group management screen: it loads a chat and its full info, lays out a list whose row positions
 * are recomputed by updateRows, and routes taps to sub-screens, switch requests or dialogs.
 * onFragmentCreate fills chat (blocking on the storage queue when the chat is not cached),
 * registers notification observers and starts network reads. createView then builds the action
 * bar, the list and a header view holding the avatar, name and description editors. Network
 * callbacks and notifications write shared fields such as chatFull, participantsCount and
 * adminCandidates, and most of them then refresh the adapter. Saving from the action bar compares
 * the edited values with chat and chatFull and sends a change only where they differ.
 */
package org.welnovel.ui.chat;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import android.app.Activity;

import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Semaphore;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.GroupInfoLabelCell;
import org.welnovel.ui.Cells.ImageTextLabelCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.TowStep.TwoStepVerificationFragment;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.AvatarUpdater;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.ToastHelper;
import org.welnovel.ui.ChannelUsersActivity;
import org.welnovel.ui.LocalizedStrings;
import org.welnovel.ui.moment.ui.MomentLocationActivity;
import org.welnovel.ui.myviews.LoadingView;

/**
 * Serves as the avatar updater's delegate, receiving the uploaded photo, and as a notification
 * observer. The row index fields below are adapter positions, and -1 means the row is absent.
 */
public class GroupInfoActivity extends BaseFragment implements AvatarUpdater.AvatarUpdaterDelegate, NotificationCenter.NotificationCenterDelegate {

    private static final int PHOTO_REQUEST = 1;
    /**
     * Small photo location of the current avatar, taken from chat.photo when the header is bound.
     * It is set to null when the user picks photo removal, and the save step reads that null as a
     * request to delete the chat photo.
     */
    TLRPC.FileLocation avatarLocation;
    /**
     * Uploaded avatar file. When it is non-null at save time it is sent as the new chat avatar;
     * choosing photo removal clears it.
     */
    TLRPC.InputFile uploadedFile;
    BackupImageView avatarView;
    AlertDialog progressDialog;
    /**
     * Set once saving starts, so repeated taps on the save item return early. The progress
     * dialog's Cancel clears it again.
     */
    boolean isSaving;
    /**
     * True while the upload progress dialog is up. It is set when that dialog is created and
     * cleared by its Cancel button.
     */
    boolean isProgressShown;
    private int chatId;
    /**
     * Member count behind the members text, written from the size of a participant result list. A
     * value of 0 renders as the No string.
     */
    private int participantsCount;
    private LinearLayoutManager layoutManager;
    private RecyclerListView listView;
    /**
     * Id of the pending password request, kept so that a back press while the loading view is
     * showing can cancel it.
     */
    private int requestId;
    /**
     * True when the chat has no username. It is derived in onFragmentCreate and on every
     * updateInterfaces notification, and it picks the label of the type row.
     */
    private boolean noUsername;
    /**
     * Signatures flag copied from the chat at creation. Save sends a toggle only when this value
     * differs from chat.signatures.
     */
    private boolean signaturesEnabled;
    private TLRPC.Chat chat;
    private TLRPC.ChatFull chatFull;
    /**
     * Participants from a channel's full info, keyed by user id. loadParticipantsMap fills it, and
     * a repeated id keeps the last entry.
     */
    private HashMap<Integer, TLRPC.ChatParticipant> participantsById = new HashMap<>();
    private EditTextBoldCursor nameField;
    private TextView nameCounter;
    private FrameLayout descriptionLayout;
    private EditTextBoldCursor descriptionField;
    private TextView descriptionCounter;
    private LinearLayout contentLayout;
    private LoadingView loadingView;
    private LinearLayout photoLayout;
    private View divider;
    /**
     * Password settings from the last account password response, with new_salt already padded by
     * eight bytes.
     */
    private TLRPC.account_Password passwordInfo;
    /**
     * Cleared only when the username probe fails with the public channel limit error. Success or
     * any other error leaves it true.
     */
    private boolean publicChannelsAllowed = true;
    /**
     * Number of adapter rows, including spacer rows that have no index field. It is -1 until
     * updateRows runs.
     */
    private int rowCount;
    private int headerRow;
    private int infoRow;
    private int memberManageRow;
    private int tagsRow;
    private int locationRow;
    private int typeRow;
    private int permissionsRow;
    private int blockedRow;
    private int adminsRow;
    private int groupAdminRow;
    private int bannedRow;
    private int privateChatRow;
    private int allBannedRow;
    private int transferRow;
    private int disbandRow;
    private int groupAtallRow;
    private int groupDataRow;
    /**
     * Local copy of the admin-mention switch. It is seeded from a channel's full info and flipped
     * by the toggle, while binding reads chatFull.can_admin_atall instead.
     */
    private boolean canAdminAtAll = true;
    /**
     * Up to 200 recent participants, handed to the group admin row's cell. It stays null until a
     * request succeeds, and a later failed request keeps the last result.
     */
    private ArrayList<TLRPC.ChannelParticipant> adminCandidates = null;
    private ListAdapter listAdapter;
    /**
     * Placeholder avatar drawable whose text follows the typed name.
     */
    AvatarDrawable avatarDrawable = new AvatarDrawable();
    private AvatarUpdater avatarUpdater = new AvatarUpdater();

    /**
     * Every row index starts at -1 so that no position matches before updateRows runs. A missing
     * chat_id argument gives 0.
     */
    public GroupInfoActivity(Bundle args) {
        super(args);
        rowCount = -1;
        headerRow = -1;
        infoRow = -1;
        memberManageRow = -1;
        tagsRow = -1;
        locationRow = -1;
        typeRow = -1;
        permissionsRow = -1;
        blockedRow = -1;
        adminsRow = -1;
        groupAdminRow = -1;
        bannedRow = -1;
        privateChatRow = -1;
        allBannedRow = -1;
        transferRow = -1;
        disbandRow = -1;
        groupAtallRow = -1;
        groupDataRow = -1;
        chatId = args.getInt("chat_id", 0);
    }

    private void updateParticipantsCount(TLObject response, TLRPC.RpcError error) {
        if (error == null && response instanceof TLRPC.TL_channels_channelParticipants) {
            TLRPC.TL_channels_channelParticipants participants = (TLRPC.TL_channels_channelParticipants) response;
            // This is the size of the first page of at most 200 results, not the chat's total
            // member count. The count is stored and the list redrawn on the UI thread.
            int count = participants.participants == null ? 0 : participants.participants.size();
            AndroidUtilities.runOnUIThread(() -> {
                participantsCount = count;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * Runs on the UI thread with the password response. On success it rebuilds new_salt with eight
     * extra trailing bytes, which are zero because new Java arrays are zero-filled; a 16-byte
     * salt, for example, becomes 24 bytes with the last 8 zero. If the response is the
     * recovery-capable PasswordInfo subtype, it opens GroupMembersActivity with type 1 and the
     * current full info. Otherwise it shows an alert offering two-step verification. A non-null
     * error only hides the loading view.
     */
    private void showVerificationDialog(TLRPC.RpcError error, TLObject response) {
        loadingView.hide();
        if (error == null) {
            try {
                passwordInfo = (TLRPC.account_Password) response;
                byte[] salt_new = new byte[passwordInfo.new_salt.length + 8];
                System.arraycopy(passwordInfo.new_salt, 0, salt_new, 0, passwordInfo.new_salt.length);
                passwordInfo.new_salt = salt_new;
                // Both tests are needed, because has_recovery is read only when the response is
                // the PasswordInfo subtype.
                boolean has_recovery = passwordInfo instanceof TLRPC.PasswordInfo && passwordInfo.has_recovery;
                if (has_recovery) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("chat_id", chatId);
                    bundle.putInt("type", 1);
                    GroupMembersActivity group = new GroupMembersActivity(bundle);
                    group.setInfo(chatFull);
                    presentFragment(group);
                } else {
                    showAlertDialog(LocaleController.getString("TransferGroupHint", R.string.TransferGroupHint), LocaleController.getString("EnableVerification", R.string.EnableVerification), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presentFragment(new TwoStepVerificationFragment(0));
                        }
                    }, LocaleController.getString("", R.string.Cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dismissCurrentDialog();
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Moves the result handling onto the UI thread before any view or dialog is touched.
     */
    private void postVerificationSettings(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> showVerificationDialog(error, response));
    }

    /**
     * Runs on the storage queue. The release must come after the assignment: the thread waiting in
     * onFragmentCreate acquires the same semaphore, and that hand-off makes the new chat value
     * visible to it.
     */
    private void fetchChatAndRelease(Semaphore semaphore) {
        chat = getMessagesStorage().getChatSync(chatId);
        semaphore.release();
    }

    /**
     * Only the exact error text CHANNELS_ADMIN_PUBLIC_TOO_MUCH turns the flag off; a null error or
     * any other text leaves it true.
     */
    private void updatePublicChannelsLimit(TLRPC.RpcError error) {
        publicChannelsAllowed = error == null || !error.text.equals("CHANNELS_ADMIN_PUBLIC_TOO_MUCH");
    }

    /**
     * Callback for the username probe sent from onFragmentCreate. The flag is written on the UI
     * thread.
     */
    private void checkPublicChannelsLimit(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> updatePublicChannelsLimit(error));
    }

    /**
     * On success the response is cast to TL_updates and passed to the messages controller. On
     * failure, work moves to the UI thread: chat.allBanned is written back into the account
     * config, the restricted alert is shown for CHANNEL_RESTRICTED or CHAT_RESTRICTED, and the
     * failure toast follows for every error.
     */
    private void onAllBannedResult(TLObject response, TLRPC.RpcError error) {
        if (error == null) {
            getMessagesController().processUpdates((TLRPC.TL_updates) response, false);
        } else {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    getAccountConfig().setSuperGroupAllBanned(chat.id, chat.allBanned);
                    if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
                        AlertsCreator.showRestrictedAlert(currentAccount, error, chatId);
                    }
                    ToastHelper.show("AllBannedfailure", R.string.AllBannedfailure, getParentActivity(), 1);
                }
            });
        }
    }

    /**
     * Restriction errors get the restricted alert. Any other error shows a long toast whose text
     * depends on chat.isPrivateChat: DismissalChatFail when it is true and NoPrivateChatFail when
     * it is false.
     */
    private void showChatActionError(TLRPC.RpcError error) {
        if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
            AlertsCreator.showRestrictedAlert(currentAccount, error, chat.id);
        } else {
            Activity parentActivity = getParentActivity();
            Toast.makeText(parentActivity, chat.isPrivateChat ?
                    LocaleController.getString("DismissalChatFail", R.string.DismissalChatFail) : LocaleController.getString("NoPrivateChatFail", R.string.NoPrivateChatFail), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Success feeds the returned updates to the messages controller. Failures are reported on the
     * UI thread through showChatActionError.
     */
    private void onPrivateChatResult(TLObject response, TLRPC.RpcError error) {
        if (error == null) {
            getMessagesController().processUpdates((TLRPC.TL_updates) response, false);
        } else {
            AndroidUtilities.runOnUIThread(() -> showChatActionError(error));
        }
    }

    /**
     * Fetches up to 200 recent participants from offset 0. Only a successful result replaces
     * adminCandidates, and the list is not redrawn here, so the group admin row picks the result
     * up on its next bind.
     */
    private void loadAdminCandidates() {
        TLRPC.TL_channels_getParticipants request = new TLRPC.TL_channels_getParticipants();
        request.channel = getMessagesController().getInputChannel(chatId);
        request.filter = new TLRPC.TL_channelParticipantsRecent();
        request.offset = 0;
        request.limit = 200;
        getConnectionsManager().sendRequest(request, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.RpcError error) {
                if (error == null) {
                    TLRPC.TL_channels_channelParticipants participantsResult = (TLRPC.TL_channels_channelParticipants) response;
                    adminCandidates = participantsResult.participants;
                }
            }
        });
    }

    /**
     * Shows the loading view, then asks for the account password settings.
     * postVerificationSettings handles the reply, and the request id is kept so onBackPressed can
     * cancel it.
     */
    private void requestOwnershipTransfer() {
        loadingView.show();
        TLRPC.TL_account_getPassword request = new TLRPC.TL_account_getPassword();
        requestId = getConnectionsManager().sendRequest(request, (response, error) ->
                postVerificationSettings(response, error), 10);
    }

    /**
     * Time of the last accepted admin-mention toggle, used for the 700 ms debounce.
     */
    private long lastAdminToggleTime;

    /**
     * Ignores taps within 700 ms of the last accepted one. For taps at 1000, 1500 and 1800 ms, the
     * second is dropped (500 < 700) and the third is accepted (800 ≥ 700). An accepted tap flips
     * the switch at once and sends the new value; chatFull's flag changes only when the
     * canAdminAtAllUpdated notification arrives.
     */
    private void toggleCanAdminAtAll(TextCheckCell cell) {
        if (System.currentTimeMillis() - lastAdminToggleTime < 700) {
            return;
        }
        lastAdminToggleTime = System.currentTimeMillis();
        boolean enabled = cell.isChecked();
        canAdminAtAll = !enabled;
        cell.setChecked(!enabled);
        getMessagesController().toggleChatAdminAtAll(chatId, !enabled);
    }

    /**
     * Debounce time for the all-banned toggle. The two flags below hold the switch values last
     * chosen by the toggles and are seeded from the chat in onFragmentCreate.
     */
    private long lastAllBannedToggleTime;
    private boolean allBanned;
    private boolean isPrivateChat;

    /**
     * Uses the same 700 ms debounce and immediate switch flip as the admin toggle. The request
     * asks for the opposite of chat.allBanned as currently stored, and the account config is
     * written with that current value before the request goes out. onAllBannedResult handles the
     * reply.
     */
    private void toggleAllBanned(TextCheckCell child) {
        if (System.currentTimeMillis() - lastAllBannedToggleTime < 700) {
            return;
        }
        lastAllBannedToggleTime = System.currentTimeMillis();
        boolean enabled = child.isChecked();
        allBanned = !enabled;
        child.setChecked(!enabled);
        TlTypes.MuteChannel request = new TlTypes.MuteChannel();
        request.inputChannel = getMessagesController().getInputChannel(chat);
        request.quiet = !chat.allBanned;
        getAccountConfig().setSuperGroupAllBanned(chat.id, chat.allBanned);
        getConnectionsManager().sendRequest(request, (response, error) -> onAllBannedResult(response, error));
    }

    /**
     * Debounce time for the private-chat toggle.
     */
    private long lastPrivateToggleTime;

    /**
     * Debounced like the other switches. The cell shows the new value right away, and the request
     * carries the opposite of chat.isPrivateChat. onPrivateChatResult either processes the updates
     * or shows the error.
     */
    private void togglePrivateChat(TextCheckCell cell) {
        if (System.currentTimeMillis() - lastPrivateToggleTime < 700) {
            return;
        }
        FileLog.debug("setPriveteChat");
        lastPrivateToggleTime = System.currentTimeMillis();
        boolean enabled = cell.isChecked();
        isPrivateChat = !enabled;
        cell.setChecked(isPrivateChat);
        TlTypes.ChannelQuietRequest request = new TlTypes.ChannelQuietRequest();
        request.channel = getMessagesController().getInputChannel(chat);
        request.quiet = !chat.isPrivateChat;
        getConnectionsManager().sendRequest(request, (response, error) -> onPrivateChatResult(response, error));
    }

    /**
     * Reassigns the row indices from scratch: all are reset to -1, then each row that applies
     * takes the next position from rowCount. Bare rowCount++ steps reserve spacer rows, which get
     * view type 1. For a megagroup the user created: info 0, member header 1, group admin 2,
     * permissions 3, blocked 4, type 5, banned header 6, private chat 7, all banned 8, mention
     * header 9, admins 10, spacer 11, group data 12, transfer 13, spacer 14, disband 15, and
     * rowCount 16. For a chat that is neither a megagroup nor created by the user: info 0 through
     * blocked 4, banned 5, all banned 6, spacer 7, group data 8, and rowCount 9.
     */
    private void updateRows() {
        headerRow = -1;
        infoRow = -1;
        memberManageRow = -1;
        tagsRow = -1;
        locationRow = -1;
        typeRow = -1;
        permissionsRow = -1;
        blockedRow = -1;
        adminsRow = -1;
        groupAdminRow = -1;
        bannedRow = -1;
        privateChatRow = -1;
        allBannedRow = -1;
        transferRow = -1;
        groupDataRow = -1;
        disbandRow = -1;
        groupAtallRow = -1;

        rowCount = 0;
        infoRow = rowCount++;
        memberManageRow = rowCount++;
        groupAdminRow = rowCount++;
        permissionsRow = rowCount++;
        blockedRow = rowCount++;

        // Only the creator gets the group type row.
        if (chat.creator) {
            typeRow = rowCount++;
        }

        bannedRow = rowCount++;
        // The private chat switch, and further down the mention header and admins switch, appear
        // only for megagroups.
        if (ChatUtils.isMegagroup(chat)) {
            privateChatRow = rowCount++;
        }
        allBannedRow = rowCount++;
        if (ChatUtils.isMegagroup(chat)) {
            groupAtallRow = rowCount++;
            adminsRow = rowCount++;
        }
        // Spacer row before the group data row.
        rowCount++;
        groupDataRow = rowCount++;

        // Creator-only tail: the transfer row, a spacer, then the disband row.
        if (chat.creator) {
            transferRow = rowCount++;
            rowCount++;
            disbandRow = rowCount++;
        }

    }


    /**
     * True only when the user is cached and both names are null or empty. An uncached user gives
     * false.
     */
    private boolean hasEmptyName(TLRPC.ChannelParticipant cp) {
        TLRPC.User user = MessagesController.getInstance(currentAccount).getUser(cp.user_id);
        return user != null && Strings.isNullOrEmpty(user.first_name) && Strings.isNullOrEmpty(user.last_name);
    }

    /**
     * Builds a disband confirmation. The helper receives the builder along with the title, message
     * and cancel keys, and its return value labels the negative button. Any dialog already held in
     * visibleDialog is dismissed first, and this one is shown directly rather than through
     * showDialog.
     */
    private void showDisbandDialog() {
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setNegativeButton(LocalizedStrings.applyTitleAndMessage("AppName", R.string.AppName, builder, "DisbandGroupHint",
                R.string.DisbandGroupHint, "Cancel", R.string.Cancel),
                (di, which) -> onDisbandCancelClick(di, which));
        builder.setPositiveButton(LocaleController.getString("DisbandGroup", R.string.DisbandGroup), (di, which) -> onDisbandConfirmClick(di, which));
        builder.setButtonColors(Theme.getColor("text_important"), Theme.getColor("dialogButton"));
        if (visibleDialog != null) {
            visibleDialog.dismiss();
        }
        Dialog dialog = builder.create();
        // Not cancelable, so neither back nor a tap outside dismisses it; one of the two buttons
        // must be chosen.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens GroupInfoFragment for this chat, passing the current full info and the chat id.
     */
    private void openChatTypeEditor() {
        Bundle args = new Bundle();
        args.putInt("chat_id", chat.id);
        GroupInfoFragment fragment = new GroupInfoFragment();
        fragment.setChatInfo(chatFull);
        fragment.setArguments(args);
        presentFragment(fragment);
    }

    /**
     * Opens the tag picker in edit mode with the current tag codes preselected, or null when full
     * info is missing. The picked list goes to saveTags.
     */
    private void openTagsEditor() {
        TagSelectActivity fragment = new TagSelectActivity();
        fragment.setDelegate(list -> saveTags(fragment, list));
        fragment.setForWhat(TagSelectActivity.ForType.FOR_EDIT);
        fragment.setSelected(chatFull == null ? null : chatFull.tagCodes);

        presentFragment(fragment);
    }

    /**
     * Opens the location picker with finishAfterSelect set to false. saveLocation then finishes
     * the picker itself after a choice.
     */
    private void openLocationPicker() {
        MomentLocationActivity fragment = new MomentLocationActivity(null);


        Bundle args = new Bundle();
        args.putBoolean("finishAfterSelect", false);
        fragment.setArguments(args);
        fragment.setMomentLocationDelegate(info -> saveLocation(fragment, info));
        presentFragment(fragment);
    }

    /**
     * Only a channel's full info that has a participants list is indexed. Other full info types
     * leave the map untouched.
     */
    private void loadParticipantsMap() {
        if (chatFull instanceof TLRPC.TL_channelFull && chatFull.participants != null) {
            for (int i = 0; i < chatFull.participants.participants.size(); i++) {
                TLRPC.ChatParticipant participant = chatFull.participants.participants.get(i);
                participantsById.put(participant.user_id, participant);
            }
        }
    }

    /**
     * Subtracts one from admins_count before display. For example, admins_count 3 shows the plural
     * text for 2, while 1 or missing full info shows the No string.
     */
    private String getAdminsCountText() {
        int adminsCount = chatFull == null ? 0 : chatFull.admins_count - 1;
        return adminsCount == 0 ? LocaleController.getString("No", R.string.No) : LocaleController.formatPluralString("people", R.string.people, adminsCount);
    }


    /**
     * Summarises the chat's default permissions: each type not banned by default adds its
     * localized name, joined with "、". Stickers and GIFs count as one entry, and only when both
     * are allowed. Links and invite-member are added only while fewer than three entries exist.
     * With no entries the No string is used. Text longer than 8 characters is cut to its first 8
     * followed by "...", so a 12-character summary becomes 11 characters.
     */
    private String getPermissionsText() {
        String text = "";
        int notBlockedTypes = 0;
        if (chatFull != null) {
            if (!chatFull.defaultBannedRight.send_messages) {
                notBlockedTypes += 1;
                text += LocaleController.getString("Message", R.string.Message);
            }
            if (!chatFull.defaultBannedRight.send_media) {
                notBlockedTypes += 1;
                text += (notBlockedTypes == 1 ? "" : "、") + LocaleController.getString("Media", R.string.Media);
            }
            if (!chatFull.defaultBannedRight.send_gifs && !chatFull.defaultBannedRight.send_stickers) {
                notBlockedTypes += 1;
                text += (notBlockedTypes == 1 ? "" : "、") + LocaleController.getString("picAndGif", R.string.picAndGif);
            }
            if (!chatFull.defaultBannedRight.embed_links && notBlockedTypes < 3) {
                notBlockedTypes += 1;
                text += (notBlockedTypes == 1 ? "" : "、") + LocaleController.getString("Link", R.string.Link);
            }
        }
        // The invite entry comes from chat.democracy and is checked even when full info is
        // missing.
        if (chat.democracy && notBlockedTypes < 3) {
            notBlockedTypes += 1;
            text += (notBlockedTypes == 1 ? "" : "、") + LocaleController.getString("inviteMember", R.string.inviteMember);
        }
        if (notBlockedTypes == 0) {
            text = LocaleController.getString("No", R.string.No);
        }
        if (text.length() > 8) {
            text = text.subSequence(0, 8) + "...";
        }
        return text;
    }

    /**
     * Sends the same request as loadParticipantCount (empty search, offset 0, limit 200), but
     * onMembersLoaded handles the reply. It runs on every participantsUpdated notification.
     */
    private void loadMembers() {
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.channel = getMessagesController().getInputChannel(chatId);
        TLRPC.TL_channelParticipantsSearch filter = new TLRPC.TL_channelParticipantsSearch();
        req.filter = filter;
        filter.q = "";
        req.offset = 0;
        req.limit = 200;

        getConnectionsManager().sendRequest(req, (response, error) ->
                onMembersLoaded(response, error));
    }

    /**
     * Sent once from onFragmentCreate. updateParticipantsCount turns the result size into
     * participantsCount.
     */
    private void loadParticipantCount() {
        TLRPC.TL_channels_getParticipants req = new TLRPC.TL_channels_getParticipants();
        req.channel = getMessagesController().getInputChannel(chatId);
        TLRPC.TL_channelParticipantsSearch filter = new TLRPC.TL_channelParticipantsSearch();
        req.filter = filter;
        filter.q = "";
        req.offset = 0;
        req.limit = 200;

        getConnectionsManager().sendRequest(req, (response, error) ->
                updateParticipantsCount(response, error));
    }


    /**
     * Opens the group data screen with only the chat id.
     */
    private void openGroupMembers() {
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        GroupDataFragment fragment = new GroupDataFragment(args);
        presentFragment(fragment);
    }

    /**
     * Dispatches by matching the tapped position against the row indices; an index left at -1
     * never matches, since positions start at 0. Blocked and group admin share
     * ChannelUsersActivity with different type values. Switch rows cast the view to TextCheckCell,
     * which holds because getItemViewType gives those rows type 4.
     */
    private void onRowClick(View view, final int position) {
        if (position == groupAdminRow || position == blockedRow) {
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            if (position == blockedRow) {
                args.putInt("type", ChannelUsersActivity.TYPE_BLOCKED);
            } else if (position == groupAdminRow) {
                args.putInt("type", ChannelUsersActivity.TYPE_ADMINS);
            }

            presentFragment(new ChannelUsersActivity(args));
        } else if (position == typeRow) {
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            args.putInt("type", 0);
            GroupManageDetailActivity fragment = new GroupManageDetailActivity(args);
            fragment.setInfo(chatFull);
            presentFragment(fragment);
        } else if (position == permissionsRow) {
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            ChatPermissionsFragment fragment = new ChatPermissionsFragment(args);
            fragment.setChatInfo(chatFull);
            presentFragment(fragment);
        } else if (position == transferRow) {
            // Transfer first fetches the password settings; showVerificationDialog chooses the
            // next screen.
            requestOwnershipTransfer();
        } else if (position == tagsRow) {
            openTagsEditor();
        } else if (position == locationRow) {
            openLocationPicker();
        } else if (position == allBannedRow) {
            toggleAllBanned((TextCheckCell) view);
        } else if (position == privateChatRow) {
            togglePrivateChat((TextCheckCell) view);
        } else if (position == adminsRow) {
            toggleCanAdminAtAll((TextCheckCell) view);
        } else if (position == groupDataRow) {
            openGroupMembers();
        } else if (position == infoRow) {
            openChatTypeEditor();
        } else if (position == disbandRow) {
            showDisbandDialog();
        }
    }

    /**
     * Item indices follow showPhotoMenu: 0 is camera, 1 is gallery, 2 is delete, and delete is
     * offered only while avatarLocation is set. Deleting clears both the current and the uploaded
     * photo and shows the placeholder; the server change waits for save.
     */
    private void onPhotoMenuClick(DialogInterface dialogInterface, int which) {
        if (which == 0) {
            avatarUpdater.openCamera();
        } else if (which == 1) {
            avatarUpdater.openGallery();
        } else if (which == 2) {
            avatarLocation = null;
            uploadedFile = null;
            avatarView.setImage((String) null, "50_50", avatarDrawable);
        }
    }

    private void showPhotoMenu(View v) {
        // Returns early without a parent activity, since the dialog builder needs one.
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        CharSequence[] items;
        if (avatarLocation != null) {
            items = new CharSequence[]{
                    LocaleController.getString("FromCamera", R.string.FromCamera),
                    LocaleController.getString("FromGalley", R.string.FromGalley),
                    LocaleController.getString("DeletePhoto", R.string.DeletePhoto)
            };
        } else {
            items = new CharSequence[]{
                    LocaleController.getString("FromCamera", R.string.FromCamera),
                    LocaleController.getString("FromGalley", R.string.FromGalley)
            };
        }
        builder.setItems(items, (di, which) -> onPhotoMenuClick(di, which));
        showDialog(builder.create());

    }

    /**
     * Cancel on the disband dialog only dismisses the current dialog.
     */
    private void onDisbandCancelClick(DialogInterface dialog, int which) {
        dismissCurrentDialog();
    }

    /**
     * Posts closeChats, closes this screen, then posts groupDisbanded with the full info and with
     * the chat id negated as a long, so chat 1234 is sent as -1234.
     */
    private void onDisbandConfirmClick(DialogInterface dialog, int which) {
        getNotificationCenter().postNotificationName(NotificationCenter.closeChats);
        finishFragment(false);
        getNotificationCenter().postNotificationName(NotificationCenter.groupDisbanded, (long) -chat.id, false,
                chatFull, true);
    }

    /**
     * Closes the picker first, then does nothing more if chat is null. Otherwise it builds a
     * channel peer for channels or a chat peer for other chats, both carrying the id and access
     * hash, and sends the tags. chatFull.tagCodes itself changes only in the editGroupSuccess
     * handler for type 1.
     */
    private void saveTags(TagSelectActivity fragment, ArrayList list) {
        fragment.finishFragment();
        if (chat == null) {
            return;
        }
        TLRPC.InputPeer inputPeer;
        if (ChatUtils.isChannel(chat)) {
            inputPeer = new TLRPC.TL_inputPeerChannel();
            inputPeer.channel_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
        } else {
            inputPeer = new TLRPC.TL_inputPeerChat();
            inputPeer.chat_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
        }

        getMessagesController().updateChatTags(inputPeer, list);
    }

    /**
     * Builds the peer the same way as saveTags. A null info sends an empty GeoAddress; otherwise
     * name, address, latitude and longitude are copied in. chatFull.geoPoint changes only in the
     * editGroupSuccess handler for type 2.
     */
    private void saveLocation(MomentLocationActivity fragment, MomentLocationActivity.LocationInfo info) {
        fragment.finishFragment();
        if (chat == null) {
            return;
        }
        TLRPC.GeoPoint geoPoint = new TlTypes.GeoAddress();
        if (info != null) {
            geoPoint.name = info.name;
            geoPoint.address = info.address;

            geoPoint.lat = info.lat;
            geoPoint._long = info.lng;
        }

        TLRPC.InputPeer inputPeer;
        if (ChatUtils.isChannel(chat)) {
            inputPeer = new TLRPC.TL_inputPeerChannel();
            inputPeer.channel_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
        } else {
            inputPeer = new TLRPC.TL_inputPeerChat();
            inputPeer.chat_id = chat.id;
            inputPeer.access_hash = chat.access_hash;
        }

        getMessagesController().updateChatLocation(inputPeer, geoPoint);
    }

    /**
     * Unlike updateParticipantsCount, this writes the count inside the callback itself and posts
     * only the redraw to the UI thread.
     */
    private void onMembersLoaded(TLObject response, TLRPC.RpcError error) {
        if (error == null && response instanceof TLRPC.TL_channels_channelParticipants) {
            TLRPC.TL_channels_channelParticipants participants = (TLRPC.TL_channels_channelParticipants) response;
            participantsCount = participants.participants == null ? 0 : participants.participants.size();
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    /**
     * Restores the picture path that saveSelfArgs stored under "path".
     */
    @Override
    public void restoreSelfArgs(Bundle args) {
        if (avatarUpdater != null) {
            avatarUpdater.currentPicturePath = args.getString("path");
        }
    }

    /**
     * Stores the avatar picture path when there is one, and the typed name only when it is
     * non-empty.
     */
    @Override
    public void saveSelfArgs(Bundle outState) {
        if (avatarUpdater != null && avatarUpdater.currentPicturePath != null) {
            outState.putString("path", avatarUpdater.currentPicturePath);
        }
        if (nameField != null) {
            String newName = nameField.getText().toString();
            if (newName.length() != 0) {
                outState.putString("nameTextView", newName);
            }
        }
    }

    /**
     * Builds the screen: action bar handling for back (-1) and save (1), a full-size list, the
     * header layout that the adapter returns for view type 0, and a loading overlay. The overlay
     * is added last so it sits above the list.
     */
    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("GroupManage", R.string.GroupManage));
        actionBar.setupMenu();
        actionBar.setActionBarMenuOnItemClick(new ActionBarMenu.ActionBarMenuListener() {

            // Cancel on the upload progress dialog resets the saving flags so save can be tapped
            // again. Dismiss errors are logged, not thrown.
            private void onCancelClick(DialogInterface dialogInterface, int which) {
                isProgressShown = false;
                progressDialog = null;
                isSaving = false;
                try {
                    dialogInterface.dismiss();
                } catch (Exception e) {
                    FileLog.error(e);
                }
            }

            @Override
            public void onItemClick(final int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    if (isSaving) {
                        return;
                    }
                    // An empty name blocks saving: the device vibrates for 200 ms and the name
                    // field shakes.
                    if (nameField.length() == 0) {
                        Vibrator v = (Vibrator) getParentActivity().getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) {
                            v.vibrate(200);
                        }
                        AndroidUtilities.shakeView(nameField, 2, 0);
                        return;
                    }
                    isSaving = true;
                    // While an avatar is still uploading, only the progress dialog is shown and
                    // the method returns, so no other change is sent on this tap.
                    if (avatarUpdater.uploadingAvatar != null) {
                        isProgressShown = true;
                        progressDialog = new AlertDialog(getParentActivity(), 1);
                        progressDialog.setMessage(LocaleController.getString("Loading", R.string.Loading));
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), (dialog, which) -> onCancelClick(dialog, which));
                        progressDialog.show();
                        return;
                    } else {
                        // The title is sent only when it differs from the stored one.
                        if (!chat.title.equals(nameField.getText().toString())) {
                            getMessagesController().changeChatTitle(chatId, nameField.getText().toString());
                        }
                    }
                    // The about text is sent only when full info is present and the text has
                    // changed.
                    if (chatFull != null && !chatFull.about.equals(descriptionField.getText().toString())) {
                        getMessagesController().updateChatAbout(chatId, descriptionField.getText().toString(), chatFull);
                    }
                    // The signatures toggle is sent only when the chosen value differs from the
                    // chat's flag.
                    if (signaturesEnabled != chat.signatures) {
                        chat.signatures = true;
                        getMessagesController().toogleChannelSignatures(chatId, signaturesEnabled);
                    }

                    // A new upload takes priority. Otherwise, if the photo was removed and the
                    // chat currently has a TL_chatPhoto, a null avatar is sent to delete it.
                    if (uploadedFile != null) {
                        getMessagesController().changeChatAvatar(chatId, uploadedFile);
                    } else if (avatarLocation == null && chat.photo instanceof TLRPC.TL_chatPhoto) {
                        getMessagesController().changeChatAvatar(chatId, null);
                    }
                    finishFragment();
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);

        listAdapter = new ListAdapter(context);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(listAdapter);
        frameLayout.addView(listView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        listView.setOnItemClickListener((view, position) -> {
                onRowClick(view, position);
        });

        // contentLayout is one shared header instance returned for view type 0, so at most one row
        // can show it at a time.
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        photoLayout = new LinearLayout(context);
        photoLayout.setOrientation(LinearLayout.VERTICAL);
        photoLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        contentLayout.addView(photoLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The avatar, its overlay, the camera icon and the name field share one 90 dp frame and
        // are placed with start margins.
        FrameLayout photoFl = new FrameLayout(context);
        photoLayout.addView(photoFl, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 90));

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(32));
        avatarDrawable.setInfo(5, null, null, false);
        avatarDrawable.setSmallSize(true);
        // The 20 dp left margin is dropped in right-to-left locales.
        photoFl.addView(avatarView, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRtl ? 0 : 20, 0, 0, 0));

        // Draws a translucent dark circle over the avatar, with the camera icon placed on top of
        // it.
        Drawable drawable = Theme.createCircleDrawable(AndroidUtilities.dp(42), 0x4d323232);
        ImageView photoIv = new ImageView(context);
        photoIv.setBackgroundDrawable(drawable);
        photoFl.addView(photoIv, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRtl ? 0 : 20, 0, 0, 0));
        ImageView picIv = new ImageView(context);
        // Needs getParentActivity() to be non-null while the view is built.
        picIv.setImageDrawable(ContextCompat.getDrawable(getParentActivity(), R.drawable.photo_w));
        photoFl.addView(picIv, LayoutHelper.createFrame(24, 18, Gravity.CENTER_VERTICAL, 37.5f, 0, 0, 0));
        avatarView.setOnClickListener(view -> showPhotoMenu(view));

        nameField = new EditTextBoldCursor(context);
        if (chat.megagroup) {
            nameField.setHint(LocaleController.getString("GroupName", R.string.GroupName));
        } else {
            nameField.setHint(LocaleController.getString("EnterChannelName", R.string.EnterChannelName));
        }
        nameField.setMaxLines(4);
        nameField.setGravity((LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        nameField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        nameField.setBackgroundDrawable(Theme.createEditTextDrawable(context, false));
        nameField.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        nameField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        nameField.setPadding(0, 0, AndroidUtilities.dp(30), AndroidUtilities.dp(8));
        // Editing is enabled only when ChatUtils.canEditInfo allows it, and focusability follows
        // that state.
        nameField.setEnabled(ChatUtils.canEditInfo(chat));
        nameField.setFocusable(nameField.isEnabled());
        InputFilter[] inputFilters = new InputFilter[1];
        // Caps the name at 32 characters, the same figure the counter arithmetic uses.
        inputFilters[0] = new InputFilter.LengthFilter(32);
        nameField.setFilters(inputFilters);
        nameField.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameField.setCursorSize(AndroidUtilities.dp(20));
        nameField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameField.setCursorWidth(1.5f);
        photoFl.addView(nameField, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 91.5f, 0, 0, 0));

        nameCounter = new TextView(context);
        nameCounter.setTextSize(14);
        nameCounter.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
        photoFl.addView(nameCounter, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT, 0, 0, 12.5f, 0));

        nameField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The placeholder avatar follows the typed name, or gets null when the field is
                // empty. The counter shows the characters remaining, so 10 typed gives 22, and the
                // len >= 0 check keeps it from showing negative values.
                avatarDrawable.setInfo(5, nameField.length() > 0 ? nameField.getText().toString() : null, null, false);
                avatarView.invalidate();
                int len = 32 - nameField.length();
                if (len >= 0) {
                    nameCounter.setText(String.valueOf(len));
                }
            }
        });

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("divider_global"));
        contentLayout.addView(divider, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, 0.5f, Gravity.LEFT, 20, 0, 0, 0));

        descriptionLayout = new FrameLayout(context);
        descriptionLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        contentLayout.addView(descriptionLayout, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        descriptionField = new EditTextBoldCursor(context);
        descriptionField.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        descriptionField.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        descriptionField.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        descriptionField.setPadding(0, AndroidUtilities.dp(6), AndroidUtilities.dp(30), AndroidUtilities.dp(6));
        descriptionField.setBackgroundDrawable(null);
        descriptionField.setGravity(LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT);
        descriptionField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        descriptionField.setImeOptions(EditorInfo.IME_ACTION_DONE);
        descriptionField.setEnabled(ChatUtils.canEditInfo(chat));
        descriptionField.setFocusable(descriptionField.isEnabled());
        InputFilter[] inputFilters2 = new InputFilter[1];
        // Caps the description at 255 characters. Its counter shows 255 minus the length, so 40
        // typed gives 215.
        inputFilters2[0] = new InputFilter.LengthFilter(255);
        descriptionField.setFilters(inputFilters2);
        descriptionField.setHint(LocaleController.getString("DescriptionOptionalPlaceholder", R.string.DescriptionOptionalPlaceholder));
        descriptionField.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        descriptionField.setCursorSize(AndroidUtilities.dp(20));
        descriptionField.setCursorWidth(1.5f);
        descriptionLayout.addView(descriptionField, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 17, 0, 10, 0));

        descriptionCounter = new TextView(context);
        descriptionCounter.setTextSize(14);
        descriptionCounter.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
        descriptionLayout.addView(descriptionCounter, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT, 0, 0, 12.5f, 9.5f));
        // Returning false leaves every editor action to the default handling.
        descriptionField.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        descriptionField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int len = 255 - descriptionField.length();
                descriptionCounter.setText(String.valueOf(len));
            }
        });
        // The loading overlay starts hidden. requestOwnershipTransfer shows it, and
        // showVerificationDialog or a back press hides it.
        loadingView = new LoadingView(context);
        loadingView.hide();
        frameLayout.addView(loadingView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /**
     * The chatFull set here is read by onFragmentCreate, both for the admin-mention flag and for
     * the admin-candidate check, so it should be set before creation. It also indexes the
     * participants into participantsById.
     */
    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        chatFull = chatInfo;

        loadParticipantsMap();
    }

    /**
     * Upload results are handed to AvatarUploadedRunnable on the UI thread, together with the file
     * and the small size.
     */
    @Override
    public void didUploadedPhoto(TLRPC.InputFile file, TLRPC.PhotoSize small, TLRPC.PhotoSize big) {
        AndroidUtilities.runOnUIThread(new AvatarUploadedRunnable(this, file, small));
    }

    /**
     * Forwards activity results to the avatar updater.
     */
    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        avatarUpdater.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * While the loading overlay is showing, back hides it and cancels the pending password request
     * instead of leaving the screen.
     */
    @Override
    public boolean onBackPressed() {
        if (loadingView.isShowing()) {
            loadingView.hide();
            getConnectionsManager().cancelRequest(requestId, false);
            return false;
        }
        return super.onBackPressed();
    }

    /**
     * When the chat is not cached, it is read on the storage queue while this thread waits on a
     * semaphore, and creation fails if it is still missing. The chat is then cached. If no full
     * info was set, the same semaphore is passed to loadChatInfo and waited on again, and creation
     * fails if chatFull is still null. That full-info wait runs only on the uncached path.
     */
    @Override
    public boolean onFragmentCreate() {
        chat = getMessagesController().getChat(chatId);
        if (chat == null) {
            final Semaphore semaphore = new Semaphore(0);
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                fetchChatAndRelease(semaphore);
            });
            try {
                semaphore.acquire();
            } catch (Exception e) {
                FileLog.error(e);
            }
            if (chat == null) {
                return false;
            }
            getMessagesController().putChat(chat, true);

            if (chatFull == null) {
                getMessagesStorage().loadChatInfo(chatId, semaphore, false, false);
                try {
                    semaphore.acquire();
                } catch (Exception e) {
                    FileLog.error(e);
                }
                if (chatFull == null) {
                    return false;
                }
            }
        }

        // The state flags below are seeded from the loaded chat and full info before the rows are
        // built.
        noUsername = chat.username == null || chat.username.length() == 0;
        allBanned = chat.allBanned;
        isPrivateChat = chat.isPrivateChat;
        if (chatFull instanceof TLRPC.TL_channelFull) {
            canAdminAtAll = ((TLRPC.TL_channelFull) chatFull).can_admin_atall;
        }


        // Admin candidates are loaded only when more than one admin is counted: admins_count 2
        // triggers the load, 1 does not.
        if (chatFull != null && (chatFull.admins_count - 1) > 0) {
            loadAdminCandidates();
        }

        // For a creator whose chat has no username, a username check is sent with "1" and an empty
        // input channel. Only the public channel limit error from it changes
        // publicChannelsAllowed.
        if (noUsername && chat.creator) {
            TLRPC.TL_channels_checkUsername req = new TLRPC.TL_channels_checkUsername();
            req.username = "1";
            req.channel = new TLRPC.TL_inputChannelEmpty();
            getConnectionsManager().sendRequest(req, (response, error) -> checkPublicChannelsLimit(response, error));
        }

        // The avatar updater reports uploads back to this fragment and uses it as its parent
        // fragment.
        avatarUpdater.delegate = this;
        avatarUpdater.parentFragment = this;
        signaturesEnabled = chat.signatures;

        // Each observer added here is removed again in onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.editGroupSuccess);
        getNotificationCenter().addObserver(this, NotificationCenter.participantsUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.canAdminAtAllUpdated);

        // updateRows runs before returning so rowCount and the indices are set before the adapter
        // reads them.
        loadParticipantCount();
        updateRows();
        return super.onFragmentCreate();
    }

    /**
     * Removes the five observers added in onFragmentCreate and clears the avatar updater.
     */
    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.editGroupSuccess);
        getNotificationCenter().removeObserver(this, NotificationCenter.participantsUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.canAdminAtAllUpdated);
        if (avatarUpdater != null) {
            avatarUpdater.clear();
        }
        super.onFragmentDestroy();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Every updateInterfaces notification refreshes chat and noUsername, but the rows are
        // rebuilt and redrawn only when bit 0x2000 of the mask is set.
        if (id == NotificationCenter.updateInterfaces) {
            int mask = (Integer) args[0];
            chat = getMessagesController().getChat(chatId);
            noUsername = chat.username == null || chat.username.length() == 0;
            if ((mask & 0x2000) != 0) {
                updateRows();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull chatFull = (TLRPC.ChatFull) args[0];
            if (chatFull.id == chatId) {
                boolean byChannelUsers = args.length > 4 ? (Integer) args[4] == 1 : false;
                if (!byChannelUsers && this.chatFull != null) {
                    chatFull.slowModeSeconds = this.chatFull.slowModeSeconds;
                }
                this.chatFull = chatFull;
                updateRows();
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
            }
        } else if (id == NotificationCenter.editGroupSuccess) {
            // Expects args in the order peer, type, payload, and does nothing without full info or
            // with fewer than three arguments. Channels must match channel_id. Other chats must
            // match chat_id, except that any peer passes when ChatObject.isNotInChat is true for
            // the chat.
            if (chatFull == null) {
                return;
            }
            if (args.length > 2 && args[0] instanceof TLRPC.InputPeer) {
                TLRPC.InputPeer peer = (TLRPC.InputPeer) args[0];
                if (ChatUtils.isChannel(chat)) {
                    if (peer.channel_id != chat.id) {
                        return;
                    }
                } else {
                    if (!ChatObject.isNotInChat(chat)) {
                        if (peer.chat_id != chat.id) {
                            return;
                        }
                    }
                }


                // Type 1 carries tag codes and type 2 a geo point. Each stores the value, rebuilds
                // the rows and refreshes the matching row.
                int type = (Integer) args[1];
                if (type == 1) {
                    chatFull.tagCodes = (ArrayList) args[2];
                    updateRows();
                    if (listAdapter != null) {
                        listAdapter.notifyItemChanged(tagsRow);
                    }
                } else if (type == 2) {
                    chatFull.geoPoint = (TLRPC.GeoPoint) args[2];
                    updateRows();
                    if (listAdapter != null) {
                        listAdapter.notifyItemChanged(locationRow);
                    }
                }
            }
        } else if (id == NotificationCenter.participantsUpdated) {
            // A participants change re-requests the member list.
            loadMembers();
        } else if (id == NotificationCenter.canAdminAtAllUpdated) {
            // Stores the server's admin-mention flag, which the admins switch binds from.
            if (chatFull != null) {
                chatFull.can_admin_atall = (Boolean) args[0];
            }
        }
    }

    /**
     * Admin candidates are re-requested every time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadAdminCandidates();
    }

    /**
     * Adapter over the row indices. Positions map to view types 0 to 6, and any position without a
     * named row, such as a spacer, falls to type 1.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Zero members shows the No string; any other count uses the plural form, so 5 gives the
         * "people" plural for 5.
         */
        private String getMembersText() {
            String text;
            if (participantsCount == 0) {
                text = LocaleController.getString("No", R.string.No);
            } else {
                text = LocaleController.formatPluralString("people", R.string.people, participantsCount);
            }
            return text;
        }


        /**
         * Tappable rows. The member, banned and mention headers, the spacers, tags and location
         * are not selectable.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == infoRow ||
                    position == groupAdminRow ||
                    position == permissionsRow ||
                    position == blockedRow ||
                    position == typeRow ||
                    position == privateChatRow ||
                    position == allBannedRow ||
                    position == adminsRow ||
                    position == transferRow ||
                    position == groupDataRow ||
                    position == disbandRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        /**
         * Type 0 returns the shared contentLayout built in createView. Type 2 is a settings cell
         * with an arrow, 3 an image label cell, 4 a switch cell, 5 a label cell, and 6 a plain
         * text row used for section headers and disband. Types 2 to 6 are 49 dp tall.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = contentLayout;
                    break;
                case 1:
                    view = new EmptyCell(context);
                    break;
                case 2: {
                    TextSettingsCell cell = new TextSettingsCell(context, false, true);
                    cell.setTextSize(AndroidUtilities.scaledSize(30));
                    cell.setValueTextSize(AndroidUtilities.scaledSize(30));
                    cell.setArrowVisible(true);
                    cell.setHeight(AndroidUtilities.dp(49));
                    view = cell;
                    cell.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                }
                case 3: {
                    view = new ImageTextLabelCell(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                }
                case 4: {
                    TextCheckCell colorCell = new TextCheckCell(context);
                    colorCell.setTextSize(AndroidUtilities.scaledSize(30));
                    colorCell.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    colorCell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view = colorCell;
                    break;
                }
                case 5: {
                    view = new GroupInfoLabelCell(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                }
                case 6: {
                    view = new TextView(context);
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledSize(28));
                    int padding = AndroidUtilities.dp(20);
                    ((TextView) view).setPadding(padding, 0, padding, 0);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryBackground"));
                    break;
                }
                default:
                    view = new View(context);
            }
            return new RecyclerListView.Holder(view);
        }

        /**
         * Each real row has a distinct index, so at most one branch matches; unmatched positions
         * such as spacers get type 1.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == headerRow) {
                return 0;
            } else if (position == infoRow ||
                    position == groupAdminRow ||
                    position == permissionsRow ||
                    position == blockedRow ||
                    position == typeRow ||
                    position == groupDataRow ||
                    position == transferRow) {
                return 2;
            } else if (position == locationRow) {
                return 3;
            } else if (position == privateChatRow ||
                    position == allBannedRow ||
                    position == adminsRow) {
                return 4;
            } else if (position == tagsRow) {
                return 5;
            } else if (position == memberManageRow ||
                    position == bannedRow ||
                    position == groupAtallRow ||
                    position == disbandRow) {
                return 6;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                // Refills the header from chat and full info each time it is bound and puts the
                // cursor after the title. avatarLocation is reset from chat.photo here, or left as
                // it was when the chat has no photo.
                case 0: {
                    nameField.setText(chat.title);
                    nameField.setSelection(nameField.length());
                    int len = 32 - nameField.length();
                    if (len >= 0) {
                        nameCounter.setText(String.valueOf(len));
                    }
                    int descLen = 255 - descriptionField.length();
                    descriptionCounter.setText(String.valueOf(descLen));

                    if (chatFull != null) {
                        descriptionField.setText(chatFull.about);
                    }
                    if (chat.photo != null) {
                        avatarLocation = chat.photo.photo_small;
                        avatarView.setImage(avatarLocation, "50_50", avatarDrawable);
                    } else {
                        avatarView.setImageDrawable(avatarDrawable);
                    }
                    break;
                }
                case 1: {
                    EmptyCell cell = (EmptyCell) holder.itemView;
                    cell.setHeight(AndroidUtilities.dp(12.5f));
                    break;
                }
                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // reset comes first because one cell type is recycled across several rows with
                    // different texts and colours.
                    textCell.reset();
                    if (position == typeRow) {
                        String type;
                        if (noUsername) {
                            type = LocaleController.getString("GroupTypePrivate", R.string.GroupTypePrivate);
                        } else {
                            type = LocaleController.getString("PublicState", R.string.PublicState);
                        }
                        textCell.setTextAndValue(LocaleController.getString("GroupType1", R.string.GroupType1), type, false);
                    } else if (position == permissionsRow) {
                        textCell.setTextAndValue(LocaleController.getString("GroupPermission", R.string.GroupPermission), getPermissionsText(), true);
                    } else if (position == blockedRow) {
                        textCell.setTextAndValue(LocaleController.getString("GroupBlocked", R.string.GroupBlocked), getMembersText(), true);
                    } else if (position == groupAdminRow) {
                        textCell.setValueTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
                        textCell.setTextAndValue(LocaleController.getString("setGroupAdmin", R.string.setGroupAdmin), getAdminsCountText(), true);
                        textCell.setChatId(chatId);
                        if (adminCandidates != null) {
                            textCell.setParticipants(adminCandidates);
                        }
                    } else if (position == infoRow) {
                        String nick;
                        // The value text prefers tags, then location, then the plain nickname
                        // label.
                        if (ChatUtils.hasTagCodes(chatFull)) {
                            nick = LocaleController.getString("avatarNickLabel", R.string.avatarNickLabel);
                        } else {
                            if (ChatUtils.hasChatLocation(chatFull)) {
                                nick = LocaleController.getString("avatarNickLocation", R.string.avatarNickLocation);
                            } else {
                                nick = LocaleController.getString("avatarNick", R.string.avatarNick);
                            }
                        }
                        textCell.setTextAndValue(LocaleController.getString("editGroupInfo", R.string.editGroupInfo), nick, false);
                    } else if (position == adminsRow) {
                        textCell.setText(LocaleController.getString("ChannelAdministrators", R.string.ChannelAdministrators), true);
                    } else if (position == groupDataRow) {
                        // The group data row shows a divider only when the transfer row follows,
                        // which happens only for creators.
                        textCell.setText(LocaleController.getString("groupData", R.string.groupData), transferRow != -1);
                    } else if (position == transferRow) {
                        textCell.setText(LocaleController.getString("GroupTransfer", R.string.GroupTransfer), false);
                    }

                    break;
                }
                case 3:
                    if (position == locationRow) {
                        ImageTextLabelCell textCell = (ImageTextLabelCell) holder.itemView;
                        textCell.forGroupInfoLocationRow(ChatUtils.getChatLocationText(chatFull), true, false, true, getMessagesController().getGeoGroupLimit());
                    }
                    break;
                case 4: {
                    // Each switch is set only when it differs from the stored chat or full info
                    // flag, so redraws leave matching cells untouched.
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    textCell.setHeight(AndroidUtilities.dp(49));
                    if (position == privateChatRow) {
                        textCell.setText(LocaleController.getString("NoPrivateChat", R.string.NoPrivateChat), true);
                        if (textCell.isChecked() != chat.isPrivateChat) {
                            textCell.setChecked(chat.isPrivateChat);
                        }
                    } else if (position == allBannedRow) {
                        textCell.setTextAndDivider(LocaleController.getString("AllBanned", R.string.AllBanned), false);
                        if (textCell.isChecked() != chat.allBanned) {
                            textCell.setChecked(chat.allBanned);
                        }
                    } else if (position == adminsRow) {
                        textCell.setTextAndDivider(LocaleController.getString("ChatAdmin", R.string.ChatAdmin), false);
                        if (chatFull != null && textCell.isChecked() != chatFull.can_admin_atall) {
                            FileLog.debug("info.can_admin_atall--" + chatFull.can_admin_atall);
                            textCell.setChecked(chatFull.can_admin_atall);
                        }
                    }
                    break;
                }
                case 5: {
                    GroupInfoLabelCell cell = (GroupInfoLabelCell) holder.itemView;
                    if (position == tagsRow) {
                        cell.setData(ChatUtils.getChatTagNames(chatFull), true);
                    }
                    break;
                }
                case 6: {
                    TextView view = (TextView) holder.itemView;
                    // Disband renders as centred red text on the item background. Other type 6
                    // rows are start-aligned section headers in the hint colour.
                    if (position == disbandRow) {
                        view.setTextColor(0xffff0000);
                        view.setGravity(Gravity.CENTER);
                        view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                        view.setText(LocaleController.getString("DisbandGroupMenu", R.string.DisbandGroupMenu));
                    } else {
                        view.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
                        view.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        if (position == groupAtallRow) {
                            view.setText(LocaleController.getString("groupAtall", R.string.groupAtall));
                        } else if (position == memberManageRow) {
                            view.setText(LocaleController.getString("memberManage", R.string.memberManage));
                        } else if (position == bannedRow) {
                            view.setText(LocaleController.getString("groupBanned", R.string.groupBanned));
                        }
                    }
                    break;
                }
            }
        }
    }
}
