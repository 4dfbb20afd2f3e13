/*
 * Drives the group management screen for one chat, whose id comes from the "chat_id" argument.
 * canKeepAlive loads the chat, blocking on the storage queue when it is not cached, registers six
 * notification observers and calls updateRows, which gives each visible setting a list position.
 * The adapter maps positions to cell types, and taps go through onItemClick to sub-screens,
 * debounced toggle requests or confirmation dialogs. Network callbacks post their UI work to the
 * main thread, and notifications refresh chat and chatFull and rebuild the rows. markFinishing
 * removes the same six observers, and createFragmentView reads chat, so it needs canKeepAlive to
 * have loaded it first.
 */
package org.welnovel.ui.chat;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.Strings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.DebugLog;
import org.welnovel.messenger.DialogTextHelper;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.networkHealth.ui.ToastUtils2;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ImageTextLabelCell;
import org.welnovel.ui.Cells.GroupInfoLabelCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.ChannelUsersActivity;
import org.welnovel.ui.LinkedChannelFragment;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.ChatInfoItems;
import org.welnovel.ui.components.EditTextBoldCursor;
import org.welnovel.ui.components.AvatarUpdater;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.StickerLoader;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.ui.MomentLocationActivity;
import org.welnovel.ui.myviews.LoadingView;

/**
 * 电报群控制界面
 */
public class ChatInfoFragment extends ActionBarFragment implements AvatarUpdater.AvatarUpdaterDelegate, NotificationCenter.NotificationCenterDelegate {

    /**
     * Sent as the "type" extra when GroupMembersActivity is opened, both from handlePasswordCheck
     * and from EnableVerificationListener.
     */
    private static final int TYPE_DEFAULT = 1;

    // header区域
    private LinearLayout headerLayout;
    private LinearLayout photoRow;
    BackupImageView photoView;
    /**
     * Shows how many of the 32 title characters are left. Both onBindViewHolder and the title
     * TextWatcher write it.
     */
    private TextView titleCounter;
    private EditTextBoldCursor titleEdit;

    /**
     * Placeholder avatar. The title TextWatcher refreshes its info from the typed title, or passes
     * null when the title is empty.
     */
    AvatarDrawable avatarDrawable = new AvatarDrawable();
    /**
     * Set by setChatInfo and replaced by chatInfoDidLoad and reactionsUpdated notifications.
     * updateRows and several click paths read it without a null check, so it must be set before
     * the rows are built.
     */
    private TLRPC.ChatFull chatFull;

    private EditTextBoldCursor descriptionEdit;
    /**
     * Shows how many of the 255 description characters are left. It is recomputed on every
     * description edit.
     */
    private TextView descriptionCounter;
    ChatInfoAdapter adapter;
    /**
     * Small-size location of the avatar shown in the header. It becomes null when the user picks
     * "delete photo", and save treats null (with no new upload) as a request to remove the
     * existing chat photo.
     */
    TLRPC.FileLocation photoLocation;
    private View divider;
    private RecyclerListView listView;
    /**
     * Set only after uploadAndCheckChatPhoto reports back in didUploadedPhoto. Cleared when the
     * photo is deleted. When non-null, save sends it as the new avatar.
     */
    TLRPC.InputFile uploadedPhoto;
    /**
     * Copied from chat.signatures in canKeepAlive. Save compares it with the chat's current value
     * to decide whether to send a signatures toggle.
     */
    private boolean signatures;

    int chatId;
    TLRPC.Chat chat;
    /**
     * Time of the last accepted tap on the no-private-chat row, used by togglePrivateChat for its
     * 700 ms debounce.
     */
    private long lastPrivateClick;
    /**
     * Keyed by user_id, filled from chatFull.participants in fillParticipantsMap. It is never
     * cleared there, so a later call overwrites entries with the same user id and keeps the
     * others.
     */
    private HashMap<Integer, TLRPC.ChatParticipant> participantsMap = new HashMap<>();
    /**
     * Set to false only when the username check in canKeepAlive fails with
     * CHANNELS_ADMIN_PUBLIC_TOO_MUCH. Any other outcome leaves or sets it true.
     */
    private boolean canCreatePublicLink = true;

    /**
     * Row indices are list positions assigned by updateRows. -1 means the row is not shown, and no
     * adapter position can equal it. rowCount is the adapter's item count.
     */
    private int rowCount = -1;
    private int headerRow = -1;
    private int editInfoRow = -1;
    private int memberManageRow = -1;
    private int tagsRow = -1;
    private int locationRow = -1;
    private int groupTypeRow = -1;
    private int permissionRow = -1;
    private int blockedRow = -1;
    private int chatAdminRow = -1;
    private int adminsRow = -1;
    private int groupBannedRow = -1;
    private int noPrivateChatRow = -1;
    private int allBannedRow = -1;
    private int transferRow = -1;
    private int disbandRow = -1;
    private int atallRow = -1;
    private int groupDataRow = -1;
    private int reactionRow = -1;
    private int linkedChannelRow = -1;
    private int realNameRow = -1;
    private int resetMembersRow = -1;
    /**
     * Full-screen overlay shown while the ownership-transfer check request is running.
     * handleBackPress hides it and cancels that request.
     */
    private LoadingView loadingView;
    private boolean canAdminAtAll = true;

    private FrameLayout descriptionRow;
    /**
     * Reaction setting shown in the reaction row. It is taken from chatFull in setChatInfo and
     * refreshed by the reactionsUpdated notification.
     */
    private TLRPC.ChatReactions availableReactions;
    /**
     * Save guard. It is set when save starts and cleared by the progress dialog's Cancel or by
     * didUploadedPhoto when the progress dialog was showing.
     */
    boolean photoUploading;
    AlertDialog2 progressDialog;
    /**
     * True while the "Loading" dialog opened by save is up. didUploadedPhoto reads it to decide
     * whether to close that dialog.
     */
    boolean progressShowing;
    private boolean canEditPermissions = true;
    private boolean publicLink;

    /**
     * Rebuilt from chat and chatFull each time setChatInfo runs.
     */
    private final List<StickerLoader> infoItems = new ArrayList<>();
    /**
     * Response of the transfer check, kept after its salt array has been extended in
     * handlePasswordCheck.
     */
    private TLRPC.account_Password pendingFull;
    /**
     * Size of the last participant page fetched with limit 200. The blocked row's summary shows
     * it.
     */
    private int participantsCount;
    /**
     * Id of the pending transfer check request, so that handleBackPress can cancel it.
     */
    private int requestId;
    private boolean isPrivateChat;

    /**
     * First page of channel participants (up to 200 requested). The admins row passes it to its
     * cell only once it has been loaded.
     */
    private ArrayList<TLRPC.ChannelParticipant> participants = null;
    /**
     * Handles camera, gallery and upload for the chat photo. canKeepAlive wires its delegate and
     * parent fragment to this fragment, and markFinishing clears it.
     */
    private AvatarUpdater imageUpdater = new AvatarUpdater();

    private LinearLayoutManager layoutManager;

    /**
     * Debounce timestamp for the admin-at-all toggle.
     */
    private long lastSignClick;
    /**
     * Local copy of the all-banned state. It is updated optimistically when the checkbox flips.
     */
    private boolean allBanned;
    /**
     * Debounce timestamp for the all-banned toggle.
     */
    private long lastBannedClick;

    /**
     * A missing "chat_id" argument leaves chatId at 0. canKeepAlive then finds no chat and refuses
     * to keep the fragment.
     */
    public ChatInfoFragment(Bundle arguments) {
        super(arguments);
        chatId = arguments.getInt("chat_id",0);
    }

    /**
     * Runs in the participants callback and only stores the number. Unlike
     * onParticipantsCountReloaded, it does not rebuild the rows, so the value shows on the next
     * bind. A null participants list counts as 0.
     */
    private void updateParticipantsCount(final TLObject response, final TLRPC.RpcError error) {
        if(error == null && (response instanceof TLRPC.TL_channels_channelParticipants)){
            participantsCount = ((TLRPC.TL_channels_channelParticipants) response).participants == null ? 0 : ((TLRPC.TL_channels_channelParticipants) response).participants.size();
        }
    }
    /**
     * Called on the UI thread through onPasswordCheckResponse. The loading overlay is hidden first
     * so it goes away whatever the result. Errors leave the screen unchanged.
     */
    private void handlePasswordCheck(final TLRPC.RpcError error, final TLObject response){
        loadingView.hide();
        if(error == null){
            try {
                pendingFull = (TLRPC.account_Password)response;
                // Replaces new_salt with a new array 8 bytes longer. The original bytes are copied
                // to the front and the last 8 stay zero, so a 32-byte salt becomes 40 bytes.
                byte[] newSalt = pendingFull.new_salt;
                byte[] salt = new byte[newSalt.length + 8];
                System.arraycopy(newSalt, 0, salt,0 , newSalt.length);
                pendingFull.new_salt = salt;

                // Both branches end at the same GroupMembersActivity. With recovery info present
                // it opens directly; otherwise a confirmation dialog comes first, and its positive
                // button opens it through EnableVerificationListener.
                if(pendingFull instanceof TLRPC.HasPasswordInfo && pendingFull.has_recovery){
                    Bundle bundle =new Bundle();
                    bundle.putInt("chat_id",chatId);
                    bundle.putInt("type",TYPE_DEFAULT);
                    GroupMembersActivity fragment = new GroupMembersActivity(bundle);
                    fragment.setInfo(chatFull);
                    isFragmentInStack(fragment);
                } else {
                    showConfirmDialog(LocaleController.getString("TransferGroupHint", org.welnovel.messenger.R.string.TransferGroupHint), LocaleController.getString("EnableVerification", org.welnovel.messenger.R.string.EnableVerification), new EnableVerificationListener(this),
                            LocaleController.getString("", org.welnovel.messenger.R.string.Cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dismissCurrentDialog();
                                }
                            });
                }
            }catch (Exception e){
                // The cast and the salt handling are inside this try, so a response of another
                // type or a null salt ends here with a printed stack trace and nothing opened.
                e.printStackTrace();
            }
        }
    }
    /**
     * Network callback. It forwards both values to the UI thread because handlePasswordCheck
     * touches views and opens fragments.
     */
    private void onPasswordCheckResponse(final TLObject response, final TLRPC.RpcError error){
        AndroidUtilities.runOnUIThread(()-> handlePasswordCheck( error, response));
    }

    /**
     * Runs on the storage queue. The semaphore is released even when the chat is not found, so the
     * waiting canKeepAlive always resumes and then checks chat for null.
     */
    private void loadChatSync(Semaphore semaphore){
        chat = getMessagesStorage().getChatSync(chatId);
        semaphore.release();
    }
    /**
     * Only this one error text turns public link creation off. A success or any other error turns
     * it back on.
     */
    private void updateCanCreatePublicLink(final TLRPC.RpcError error) {
        if (error == null || !error.text.equals("CHANNELS_ADMIN_PUBLIC_TOO_MUCH")) {
            canCreatePublicLink = true;
        } else {
            canCreatePublicLink = false;
        }
    }
    /**
     * Network callback that moves the flag update to the UI thread.
     */
    private void onPublicLinkCheck(final TLObject response, final TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> updateCanCreatePublicLink(error));
    }

    /**
     * On success the updates are processed directly on the callback thread. On failure the stored
     * setting is rewritten from chat.allBanned, a restriction alert is shown for the two
     * restricted error codes, and the failure toast is shown in every error case.
     */
    private void onAllBannedResponse(final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            getMessagesController().processUpdates((TLRPC.TLDataObject) response, false);
        } else {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    getAccountConfig().setSuperGroupAllBanned(chat.id, chat.allBanned);
                    if (error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")) {
                        AlertsCreator.showChatRestrictedAlert(currentAccount, error, chatId);
                    }
                    ToastUtils2.showToast("AllBannedfailure", org.welnovel.messenger.R.string.AllBannedfailure, getActivityFragmentManager(), Toast.LENGTH_LONG);
                }
            });
        }
    }
    /**
     * Same success path as onAllBannedResponse. Errors go to showDismissalError on the UI thread.
     */
    private void onPrivateChatResponse(final TLObject response, final TLRPC.RpcError error) {
        if (error == null) {
            getMessagesController().processUpdates((TLRPC.TLDataObject) response, false);
        } else {
            AndroidUtilities.runOnUIThread(()-> showDismissalError(error));
        }
    }
    /**
     * Binds the rows laid out by updateRows. getItemViewType picks one of six cell kinds by
     * comparing the position with each row field, so a new row needs a field, a slot in updateRows
     * and an entry here.
     */
    class  ChatInfoAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public ChatInfoAdapter(Context context) {
            this.context = context;
        }

        /**
         * Returns "No" for zero, otherwise the plural "people" string. For example, 3 participants
         * gives the plural form for 3.
         */
        private String getParticipantsSummary(){
            if(participantsCount ==0){
                return LocaleController.getString("No",org.welnovel.messenger.R.string.No);
            } else
                return LocaleController.formatPluralString("people",org.welnovel.messenger.R.string.people, participantsCount);
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only rows that react to taps are clickable. Spacer rows and the label rows (member
            // manage, banned, at-all) return false.
            int position = holder.getAdapterPosition();
            if (position == editInfoRow || position == adminsRow
                    || position == permissionRow || position == blockedRow
                    || position == groupTypeRow || position == noPrivateChatRow
                    || position == allBannedRow || position == chatAdminRow
                    || position == transferRow || position == groupDataRow
                    || position == disbandRow || position == reactionRow
                    || position == linkedChannelRow || position == resetMembersRow){
                return true;
            } else{
                return false;
            }
        }
        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int i) {
             // 0 is the header, 2 a text cell with value and arrow, 3 the location cell, 4 a
             // checkbox, 5 the tags label, 6 a plain section label. Spacer positions, which match
             // no row field, fall through to 1, a blank EmptyCell. onCreateViewHolder must create
             // a matching view for each number.
             if (i == headerRow) {
                return 0;
            } else if (i == editInfoRow || i == adminsRow || i == permissionRow || i == blockedRow || i == groupTypeRow
                    || i == groupDataRow || i == transferRow || i == reactionRow || i == linkedChannelRow
                    || i == resetMembersRow) {
                return 2;
            } else if (i == locationRow) {
                return 3;
            } else if (i == noPrivateChatRow || i == allBannedRow || i == chatAdminRow || i == realNameRow) {
                return 4;
            } else if (i == tagsRow) {
                return 5;
            }else if(i == memberManageRow || i == groupBannedRow || i == disbandRow || i == atallRow){
                return 6;
            }
            return 1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    titleEdit.setText(chat.title);
                    titleEdit.setSelection(titleEdit.length());
                    // Remaining title characters. A 5-character title shows 27. The LengthFilter
                    // keeps the length at 32 or less, so the check only guards the display.
                    int count = (32 - titleEdit.length());
                    if (count >= 0) {
                        titleCounter.setText(String.valueOf(count));
                    }

                    // Taken from the field's text before chatFull.about is put in. The description
                    // TextWatcher recomputes it when setText runs next.
                    int countDes = (255 - descriptionEdit.length());
                    descriptionCounter.setText(String.valueOf(countDes));

                    if (chatFull != null) {
                        descriptionEdit.setText(chatFull.about);
                    }
                    if (chat.photo != null) {
                        photoLocation = chat.photo.photo_small;
                        photoView.setImage(photoLocation, "50_50", avatarDrawable);
                    } else {
                        photoView.setImageDrawable(avatarDrawable);
                    }
                    break;
                case 1: {
                    EmptyCell headerCell = (EmptyCell) holder.itemView;
                    headerCell.setHeight(AndroidUtilities.dp(12.5f));
                    break;
                }

                case 2: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    // Cells are recycled between rows, and the reset row changes color and hides
                    // the arrow. Resetting and then restoring the arrow and default color keeps
                    // those changes from leaking into other rows.
                    textCell.reset();
                    textCell.setArrowVisible(true);
                    textCell.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
                    if (position == groupTypeRow) {
                        String type = LocaleController.getString("GroupType1",org.welnovel.messenger.R.string.GroupType1);
                        // The value reads as public when the chat has a non-empty username
                        // (publicLink) and as private otherwise.
                        String typeEnd = publicLink ? LocaleController.getString("PublicState",org.welnovel.messenger.R.string.PublicState) : LocaleController.getString("GroupTypePrivate",org.welnovel.messenger.R.string.GroupTypePrivate);
                        textCell.setTextAndValue(type, typeEnd,true);
                    } else if (position == permissionRow) {
                        textCell.setTextAndValue(LocaleController.getString("GroupPermission",org.welnovel.messenger.R.string.GroupPermission), getPermissionsSummary(),true);
                    } else if (position == blockedRow) {
                        textCell.setTextAndValue(LocaleController.getString("GroupBlocked",org.welnovel.messenger.R.string.GroupBlocked), getParticipantsSummary(),true);
                    } else if (position == adminsRow) {
                        textCell.setValueTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
                        textCell.setTextAndValue(LocaleController.getString("setGroupAdmin",org.welnovel.messenger.R.string.setGroupAdmin), getAdminsSummary(), true);
                        textCell.setChatId(chatId);
                        if(participants != null){
                            textCell.setParticipants(participants);
                        }
                    } else if (position == editInfoRow) {
                        // Tags take precedence over location. With tags the label mentions tags;
                        // with only a location it mentions location; otherwise the plain label is
                        // used.
                        String summary = ChatUtils.hasTagCodes(chatFull)?  LocaleController.getString("avatarNickLabel",org.welnovel.messenger.R.string.avatarNickLabel):
                                (ChatUtils.hasChatLocation(chatFull) ? LocaleController.getString("avatarNickLocation",org.welnovel.messenger.R.string.avatarNickLocation):LocaleController.getString("avatarNick",org.welnovel.messenger.R.string.avatarNick));
                        textCell.setTextAndValue(LocaleController.getString("editGroupInfo",org.welnovel.messenger.R.string.editGroupInfo),summary,true);
                    } else if (position == chatAdminRow) {
                        textCell.setText(LocaleController.getString("ChannelAdministrators",org.welnovel.messenger.R.string.ChannelAdministrators),true);
                    } else if (position == groupDataRow) {
                        textCell.setText(LocaleController.getString("groupData",org.welnovel.messenger.R.string.groupData), transferRow != -1);
                    } else if (position == transferRow) {
                        textCell.setText(LocaleController.getString("GroupTransfer",org.welnovel.messenger.R.string.GroupTransfer), false);
                    } else if (position == reactionRow) {
                        String value;
                        // No setting or "none" shows off. A "some" list counts usable reactions,
                        // and any other kind shows "all".
                        if (availableReactions == null || availableReactions instanceof TLRPC.ChatReactionsNone) {
                            value = LocaleController.getString("ReactionsOff",org.welnovel.messenger.R.string.ReactionsOff);
                        } else if (availableReactions instanceof TLRPC.ChatReactionsSome) {
                            TLRPC.ChatReactionsSome all = (TLRPC.ChatReactionsSome) availableReactions;
                            int count2 = 0;
                            for (int a = 0; a < all.reactions.size(); a++) {
                                TLRPC.Reaction reaction = all.reactions.get(a);
                                if (reaction instanceof TLRPC.ReactionEmoji) {
                                    TLRPC.ReactionEmoji reaction2 = (TLRPC.ReactionEmoji) reaction;
                                    TLRPC.AvailableReaction availableReaction = (TLRPC.AvailableReaction) getMediaDataController().getReactionsMap().get(reaction2.emoticon);
                                    if (availableReaction != null && !availableReaction.inactive) {
                                        count2++;
                                    }
                                } else if (reaction instanceof TLRPC.ReactionCustomEmoji) {
                                    count2++;
                                }
                            }
                            // Emoji reactions count only when found in the reactions map and not
                            // inactive, and custom emoji always count. The total is then capped by
                            // the enabled reaction list. For example, 4 usable in the chat with 3
                            // enabled shows "3", and 0 shows off.
                            count2 = Math.min(getMediaDataController().getEnabledReactions().size(), count2);
                            if (count2 == 0) {
                                value = LocaleController.getString("ReactionsOff",org.welnovel.messenger.R.string.ReactionsOff);
                            } else {
                                value = String.valueOf(count2);
                            }
                        } else {
                            value = LocaleController.getString("ReactionsAll",org.welnovel.messenger.R.string.ReactionsAll);
                        }
                        textCell.setTextAndValue(LocaleController.getString("EmojiReaction",org.welnovel.messenger.R.string.EmojiReaction), value, false);
                    } else if (position == linkedChannelRow) {
                        // Reads the linked chat from the controller cache by
                        // chatFull.linked_chat_id. This row exists only when that id is non-zero,
                        // and the chat must be present in the cache for its title to be read.
                        TLRPC.Chat chat = getMessagesController().getChat(chatFull.linked_chat_id);
                        textCell.setTextAndValue(LocaleController.getString("AssociatedChannel",org.welnovel.messenger.R.string.AssociatedChannel), chat.title, false);
                    } else if (position == resetMembersRow) {
                        textCell.setText(LocaleController.getString("ResetAllMembersName",org.welnovel.messenger.R.string.ResetAllMembersName), false);
                        textCell.setTextColor(Theme.getColor("key_day007ee5_nightffffff"));
                        textCell.setArrowVisible(false);
                    }
                    break;
                }
                case 3:
                    if(position ==locationRow){
                        ImageTextLabelCell layoutCell = (ImageTextLabelCell) holder.itemView;
                        // Location text comes from chatFull. The geo group limit from the
                        // controller is passed along for the cell to show.
                        layoutCell.forGroupInfoLocationRow(ChatUtils.getChatLocationText(chatFull), true, false, true, getMessagesController().getGeoGroupLimit());
                    }
                    break;
                case 4: {
                    CheckBoxCell cell = (CheckBoxCell) holder.itemView;
                    cell.setHeight(AndroidUtilities.dp(49));
                    if (position == noPrivateChatRow) {
                        cell.setText(LocaleController.getString("NoPrivateChat",org.welnovel.messenger.R.string.NoPrivateChat), true);
                        // setChecked is called only when the cell's state differs from the chat's
                        // value, so rebinding an unchanged row leaves the checkbox alone.
                        if (cell.isChecked() != chat.isPrivateChat) {
                            cell.setChecked(chat.isPrivateChat);
                        }
                    }else if(position == allBannedRow) {
                        cell.setText(LocaleController.getString("AllBanned",org.welnovel.messenger.R.string.AllBanned), false);
                        if (cell.isChecked() != chat.allBanned) {
                            cell.setChecked(chat.allBanned);
                        }
                    }else if(position == chatAdminRow) {
                        cell.setText(LocaleController.getString("ChatAdmin", org.welnovel.messenger.R.string.ChatAdmin), false);
                        // Unlike the other checkboxes, this one is left as it is when chatFull is
                        // not loaded yet.
                        if (chatFull != null && cell.isChecked() != chatFull.can_admin_atall) {
                            DebugLog.log(new StringBuilder("info.can_admin_atall--"), chatFull.can_admin_atall);
                            cell.setChecked(chatFull.can_admin_atall);
                        }
                    }else if(position == realNameRow) {
                        cell.setText(LocaleController.getString("RealNameForCreator", org.welnovel.messenger.R.string.RealNameForCreator), true);
                        // This row is always shown checked; its value is not read from the chat.
                        cell.setChecked(true);
                    }
                    break;
                }
                case 5: {
                    GroupInfoLabelCell cell = (GroupInfoLabelCell) holder.itemView;
                        if(position ==tagsRow) {
                            cell.setData(ChatUtils.getChatTagNames(chatFull), true);
                        }
                    break;
                }
                case 6: {
                    TextView textView = (TextView) holder.itemView;
                    if (position == disbandRow) {
                        // The disband label is the only section label drawn as a centered button.
                        // The other labels use the hint color and start alignment.
                        textView.setTextColor(0xffff0000);
                        textView.setGravity(Gravity.CENTER);
                        textView.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                        textView.setText(LocaleController.getString("DisbandGroupMenu",org.welnovel.messenger.R.string.DisbandGroupMenu));
                    } else {
                        textView.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
                        textView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                        if (position == atallRow) {
                            textView.setText(LocaleController.getString("groupAtall",org.welnovel.messenger.R.string.groupAtall));
                        }else if (position == memberManageRow) {
                            textView.setText(LocaleController.getString("memberManage",org.welnovel.messenger.R.string.memberManage));
                        }else if (position == groupBannedRow) {
                            textView.setText(LocaleController.getString("groupBanned",org.welnovel.messenger.R.string.groupBanned));
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    // All header positions share the single headerLayout built in
                    // createFragmentView, so the header views keep their state across binds.
                    view = headerLayout;
                    break;
                case 1:
                    view = new EmptyCell(context);
                    break;
                case 2:
                    // Text cells get a fixed 49 dp height and the item background. The arrow is
                    // turned on again at bind time because bind resets the cell.
                    TextSettingsCell cell = new TextSettingsCell(context, false, true);
                    cell.setTextSize(AndroidUtilities.scaledSize(30));
                    cell.setValueTextSize(AndroidUtilities.scaledSize(30));
                    cell.setArrowVisible(true);
                    cell.setHeight(AndroidUtilities.dp(49));
                    cell.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    view = cell;
                    break;
                case 3:
                    view = new ImageTextLabelCell(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 4:
                    CheckBoxCell cell2 = new CheckBoxCell(context);
                    cell2.setTextSize(AndroidUtilities.scaledSize(30));
                    cell2.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    cell2.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view = cell2;
                    break;
                case 5:
                    view = new GroupInfoLabelCell(context);
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"));
                    break;
                case 6:
                    TextView textView = new TextView(context);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledSize(28));
                    int padding = AndroidUtilities.dp(20);
                    textView.setPadding(padding, 0, padding, 0);
                    view = textView;
                    view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(49)));
                    view.setBackgroundColor(Theme.getColor("discoveryBackground"));
                    break;
                default:
                    // Fallback for view types outside 0–6. getItemViewType never returns one.
                    view = new View(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

    }
    @Override
    public boolean handleBackPress() {
        // While the transfer check is running, back only hides the overlay and cancels that
        // request, so the screen stays open. Otherwise the normal back handling runs.
        if (loadingView.isShowing()) {
            loadingView.hide();
            getConnectionsManager().cancelRequest(requestId, false);
            return false;
        }
        return super.handleBackPress();
    }
    private void loadParticipants(){
        // Fetches the first 200 participants with an empty search filter. Only a successful
        // response replaces the list. An error keeps the previous list, which may still be null.
        getMessagesController().loadChannelParticipants(chatId, new TLRPC.ChannelParticipantsSearch(), 0, 200, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.RpcError error) {
                if(error == null){
                    TLRPC.TL_channels_channelParticipants participantsResponse = (TLRPC.TL_channels_channelParticipants) response;
                    participants = participantsResponse.participants;
                }
            }
        });
    }

    private void requestPasswordCheck() {
        loadingView.show();
        TLRPC.TL_accountGetTtl request = new TLRPC.TL_accountGetTtl();
        // The returned id is kept so handleBackPress can cancel the request.
        requestId = getConnectionsManager().sendRequestWithFlags(request, (response, error) -> onPasswordCheckResponse(response, error), 10);

    }

    @Override
    public boolean canKeepAlive() {
        // The in-memory chat is tried first. Only when it is missing does the method block on the
        // storage queue, so the fragment cannot open without a chat.
        chat = getMessagesController().getChat(chatId);
        if (chat == null) {
            // The semaphore starts with no permits, so acquire waits until loadChatSync releases
            // it. The same semaphore is then reused for loadChatInfo.
            final Semaphore semaphore = new Semaphore(0);
            getMessagesStorage().getStorageQueue().postRunnable(() -> loadChatSync(semaphore));
            try {
                semaphore.acquire();
            } catch (Exception e) {
                FileLog.x(e);
            }
            if (chat == null) {
                return false;
            }
            // Puts the chat loaded from storage into the controller cache so later getChat calls
            // in this fragment find it.
            getMessagesController().putChat(chat, true);
            if (chatFull == null) {
                getMessagesStorage().loadChatInfo(chatId, semaphore, false, false);
                try {
                    semaphore.acquire();
                } catch (Exception e) {
                    FileLog.x(e);
                }
                if (chatFull == null) {
                    return false;
                }
            }
        }
        // A non-empty username counts as a public link. A null or empty one counts as private.
        publicLink = chat.username != null && chat.username.length() != 0;
        allBanned = chat.allBanned;
        isPrivateChat = chat.isPrivateChat;
        if (chatFull instanceof TLRPC.ChatFull) {
            canAdminAtAll = ((TLRPC.ChatFull) chatFull).can_admin_atall;
        }
        // admins_count includes one account that is not counted in the summary, so participants
        // are loaded only when at least one other admin exists. For example, admins_count 3 gives
        // 2 and loads the list.
        if(chatFull != null ){
            int count = chatFull.admins_count - 1;
            if(count >0){
                loadParticipants();
            }
        }
        // Only a creator of a chat without a public link runs this check. Its result only sets
        // canCreatePublicLink through onPublicLinkCheck.
        if (!publicLink && chat.creator) {
            TLRPC.CheckUsernameRequest request = new TLRPC.CheckUsernameRequest();
            request.username = "1";
            request.channel = new TLRPC.InputChannelEmpty();
            getConnectionsManager().sendRequest(request, (response, error) -> onPublicLinkCheck(response, error));
        }

        // Wires imageUpdater back to this fragment, so upload results come back to didUploadedPhoto.
        imageUpdater.delegate = this;
        imageUpdater.parentFragment = this;
        // Starting value for the save comparison against chat.signatures.
        signatures = chat.signatures;
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.editGroupSuccess);
        getNotificationCenter().addObserver(this, NotificationCenter.chatParticipantsChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.toggleAdminAtAll);
        getNotificationCenter().addObserver(this, NotificationCenter.reactionsUpdated);

        // The count arrives later through updateParticipantsCount. updateRows here lays out the
        // rows right away and needs chat and chatFull set.
        fetchParticipantsCount();
        updateRows();
        return true;
    }

    private void resetAllMembersNickname(){
        // A null nickName is sent for the whole channel. Updates in the response are processed,
        // then the full chat is reloaded on the UI thread so the screen reflects the change.
        TlObjects.ChannelNicknameFlagged request = new TlObjects.ChannelNicknameFlagged();
        request.channel = getMessagesController().getInputChannel(chat);
        request.nickName = null;
        getConnectionsManager().sendRequest(request, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.RpcError error) {
                // A response that is not Updates and has no error produces no effect.
                if(response instanceof TLRPC.Updates){
                    getMessagesController().processUpdates((TLRPC.Updates) response, false);
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            getMessagesController().loadFullChat(chatId, 0, true);
                        }
                    });
                } else if (error != null){
                    AndroidUtilities.runOnUIThread(() -> {
                        // This error text has its own limit message. All other errors go to the
                        // generic error handler together with the response.
                        if(error.text.equals("RESET_NICK_MAXNUM")){
                            AlertsCreator.showSimpleAlert(currentAccount, ChatInfoFragment.this,  LocaleController.getString("ResetAllMembersLimitError",org.welnovel.messenger.R.string.ResetAllMembersLimitError));
                        } else{
                            AlertsCreator.processError(currentAccount, error, ChatInfoFragment.this, response);
                        }
                    });
                }
            }
        });
    }

    private void toggleAllBanned(CheckBoxCell checkBoxCell) {
        // 700 ms debounce. Ignored taps do not move the timestamp, so a tap at 1000 ms is taken,
        // one at 1500 ms is dropped and one at 1750 ms is taken.
        if (System.currentTimeMillis() - lastBannedClick < 700) {
            return;
        }
        lastBannedClick = System.currentTimeMillis();
        boolean value = checkBoxCell.isChecked();
        // The cell and the local allBanned flag flip at once, before the server answers.
        checkBoxCell.setChecked(allBanned = !value);

        TlObjects.SetChannelQuiet request = new TlObjects.SetChannelQuiet();
        request.inputChannel = getMessagesController().getInputChannel(chat);
        request.quiet = !chat.allBanned;
        // The local account setting is written before sending. On failure, onAllBannedResponse
        // writes chat.allBanned into it again.
        getAccountConfig().setSuperGroupAllBanned(chat.id, chat.allBanned);
        getConnectionsManager().sendRequest(request, (response, error) -> onAllBannedResponse(response, error));
    }

    /**
     * Uses a 700 ms debounce. The new value goes straight to the controller;
     * chatFull.can_admin_atall is updated later through the toggleAdminAtAll notification.
     */
    private void toggleChatAdmin(CheckBoxCell checkBoxCell) {
        if (System.currentTimeMillis() - lastSignClick < 700) {
            return;
        }
        lastSignClick = System.currentTimeMillis();
        boolean value = checkBoxCell.isChecked();
        // The checkbox and canAdminAtAll are flipped from the cell's own state, not from chatFull.
        checkBoxCell.setChecked(canAdminAtAll = !value);
        getMessagesController().toggleChatAdminAtAll(chatId, !value);
    }

    private void togglePrivateChat(CheckBoxCell checkBoxCell) {
        // Same 700 ms debounce as the other toggles. Ignored taps do not move lastPrivateClick.
        if (System.currentTimeMillis() - lastPrivateClick < 700) {
            return;
        }
        FileLog.o("setPriveteChat");
        lastPrivateClick = System.currentTimeMillis();
        boolean value = checkBoxCell.isChecked();
        // Flips optimistically. On error, showDismissalError reports it and the checkbox is not
        // flipped back here.
        checkBoxCell.setChecked(isPrivateChat = !value);

        TlObjects.ChannelMute request = new TlObjects.ChannelMute();
        request.channel = getMessagesController().getInputChannel(chat);
        request.quiet = !chat.isPrivateChat;
        getConnectionsManager().sendRequest(request, (response, error) -> onPrivateChatResponse(response, error));
    }

    private void updateRows() {
        // Every row index goes back to -1 first, so rows whose condition no longer holds
        // disappear. editInfoRow is assigned unconditionally below, so it needs no reset.
        headerRow = -1;
        groupDataRow = -1;
        realNameRow = -1;
        resetMembersRow = -1;
        memberManageRow = -1;
        tagsRow = -1;
        locationRow =-1;
        groupTypeRow = -1;
        permissionRow = -1;
        blockedRow = -1;
        chatAdminRow = -1;
        adminsRow = -1;
        groupBannedRow = -1;
        noPrivateChatRow = -1;
        allBannedRow = -1;
        transferRow = -1;
        atallRow =-1;
        reactionRow = -1;
        disbandRow = -1;
        linkedChannelRow = -1;

        rowCount = 0;

        // Positions are handed out in display order. Example: a creator of a non-anonymous,
        // non-broadcast megagroup without a linked channel gets editInfo 0, memberManage 1, admins
        // 2, permission 3, blocked 4, groupType 5, reaction 6, groupBanned 7, noPrivateChat 8,
        // allBanned 9, atall 10, chatAdmin 11, spacer 12, groupData 13, transfer 14, spacer 15,
        // disband 16, and rowCount 17.
        editInfoRow = rowCount++;
        if(chat != null && chat.anonymous && chat.creator){
            resetMembersRow = rowCount++;
        }
        memberManageRow = rowCount++;
        if(!chat.anonymous){
            adminsRow = rowCount++;
        }
        permissionRow = rowCount++;
        if(!ChatObject.isBroadcast(chat)){
            blockedRow = rowCount++;
        }
        if(chat.creator && !chat.anonymous ){
            groupTypeRow = rowCount++;
        }
        if(!chat.anonymous){
            reactionRow = rowCount++;
        }
        // Reads chatFull without a null check, so chatFull has to be set before updateRows runs.
        if(chatFull.linked_chat_id != 0){
            linkedChannelRow = rowCount++;
        }
        groupBannedRow = rowCount++;
        if(ChatObject.isMegagroup(chat) && !chat.anonymous){
            noPrivateChatRow = rowCount++;
        }
        allBannedRow = rowCount++;
        if(ChatObject.isMegagroup(chat) && !chat.anonymous){
            atallRow = rowCount++;
            chatAdminRow = rowCount++;
        }
        // 空白分隔行
        rowCount++;

        if(!chat.anonymous){
            groupDataRow = rowCount++;
        }
        // Only creators get the transfer and disband rows. An anonymous creator gets disband
        // without transfer or its spacer.
        if(chat.creator){
            if(!chat.anonymous){
                transferRow =rowCount++;
                // 转让行后的空白行
                rowCount++;
            }
            disbandRow =rowCount++;
        }
    }

    /**
     * True only when the user is in the controller cache and both first and last name are null or
     * empty. An unknown user id gives false.
     */
    private boolean hasEmptyName(TLRPC.ChannelParticipant channelParticipant) {
        TLRPC.User user = MessagesController2.getInstance(currentAccount).getUser(channelParticipant.user_id);
        if(user == null){
            return false;
        }
        if(Strings.isNullOrEmpty(user.first_name) && Strings.isNullOrEmpty(user.last_name)){
            return true;
        }
        return false;
    }

    /**
     * Lists the default rights that are not banned, joined with "、". Messages, media and
     * pictures/GIFs can always be added; links and invites are added only while fewer than three
     * items are listed. With nothing allowed the result is "No". For example, messages and media
     * allowed gives the message and media labels joined by "、".
     */
    private String getPermissionsSummary(){
        int count = 0;
        String permission = "";
        if(chatFull != null){
            if(!chatFull.defaultBannedRight.send_messages){
                count++;
                permission += LocaleController.getString("Message",org.welnovel.messenger.R.string.Message);
            }
            if(!chatFull.defaultBannedRight.send_media){
                count++;
                permission += (count == 1 ? "" : "、") + LocaleController.getString("Media", org.welnovel.messenger.R.string.Media);
            }
            // Pictures/GIFs count as allowed only when neither GIFs nor stickers are banned.
            if(!chatFull.defaultBannedRight.send_gifs && !chatFull.defaultBannedRight.send_stickers){
                count++;
                permission += (count == 1 ? "" : "、") + LocaleController.getString("picAndGif", org.welnovel.messenger.R.string.picAndGif);
            }
            if(!chatFull.defaultBannedRight.embed_links){
                if( count < 3) {
                    count++;
                    permission += (count == 1 ? "" : "、") + LocaleController.getString("Link",org.welnovel.messenger.R.string.Link);
                }
            }
        }
        // Invite appears only when chat.democracy is set, the chat is not a broadcast and the
        // three-item cap is not reached yet. This check runs even when chatFull is null.
        if(chat.democracy &&  count < 3 && !ChatObject.isBroadcast(chat)){
            count++;
            permission +=  (count == 1 ? "" : "、") + LocaleController.getString("inviteMember", org.welnovel.messenger.R.string.inviteMember);
        }
        if(count == 0){
            permission = LocaleController.getString("No",org.welnovel.messenger.R.string.No);
        }
        // Cuts to 8 UTF-16 characters plus "...". An 11-character summary becomes its first 8
        // characters followed by "...".
        if(permission.length() > 8){
           return permission.subSequence(0, 8) + "...";
        }
        return permission;
    }

    /**
     * One admin is left out of the count. admins_count 1 gives "No", and 3 gives the plural form
     * for 2. Without chatFull the count stays 0 and the result is "No".
     */
    private String getAdminsSummary(){
       int count = 0;
        if(chatFull != null){
            count = chatFull.admins_count - 1;
        }
        if(count ==0 ){
            return LocaleController.getString("No", org.welnovel.messenger.R.string.No);
        } else {
            return LocaleController.formatPluralString("people", org.welnovel.messenger.R.string.people, count);
        }
    }

    private void reloadParticipantsCount(){
        // Same request as fetchParticipantsCount, but its callback also rebuilds and redraws the
        // rows. It runs when participants change.
        TLRPC.TLChannelParticipantsRequest participantsRequest = new TLRPC.ChannelParticipantsSearch();
        participantsRequest.q = "";
        getMessagesController().loadChannelParticipants(chatId, participantsRequest, 0, 200, (response, error) -> onParticipantsCountReloaded(response, error));
    }

    /**
     * Errors and other response types leave the count as it was. The row rebuild goes to the UI
     * thread through RowsRefresher.
     */
    private void onParticipantsCountReloaded(final  TLObject response, final TLRPC.RpcError error){
        if(error != null){
            return;
        }
        if(response instanceof TLRPC.TL_channels_channelParticipants){
            participantsCount = ((TLRPC.TL_channels_channelParticipants) response).participants == null ? 0 : ((TLRPC.TL_channels_channelParticipants) response).participants.size();
            AndroidUtilities.runOnUIThread(new RowsRefresher(this));
        }
    }

    /**
     * First count fetch, made from canKeepAlive. It stores the result without redrawing.
     */
    private void fetchParticipantsCount(){
        TLRPC.TLChannelParticipantsRequest participantsRequest = new TLRPC.ChannelParticipantsSearch();
        participantsRequest.q = "";
        getMessagesController().loadChannelParticipants(chatId, participantsRequest, 0, 200, (response, error) -> updateParticipantsCount(response, error));
    }

    /**
     * Reads the basic-group participant list from chatFull. Nothing happens when that list is
     * null.
     */
    private void fillParticipantsMap(){
         if(chatFull instanceof TLRPC.ChatFull && chatFull.participants != null){
            for (int a = 0; a < chatFull.participants.participants.size(); a++) {
                TLRPC.ChatParticipant participant = chatFull.participants.participants.get(a);
                participantsMap.put(participant.user_id, participant);
            }
        }
    }

    /**
     * Passes the current chatFull and the chat id to the edit screen.
     */
    private void openChatSettings(){
        Bundle args = new Bundle();
        args.putInt("chat_id", chat.id);
        GroupInfoEditActivity fragment = new GroupInfoEditActivity();
        fragment.setChatInfo(chatFull);
        fragment.setArguments(args);
        isFragmentInStack(fragment);
    }

    /**
     * The delegate hands the chosen list to saveTags, which also closes the picker. Without
     * chatFull the picker starts with nothing selected.
     */
    private void openTagSelection(){
        TagSelectActivity fragment = new TagSelectActivity();
        fragment.setDelegate(list -> saveTags(fragment,list));
        fragment.setForWhat(TagSelectActivity.ForType.FOR_EDIT);
        fragment.setSelected(chatFull == null ? null : chatFull.tagCodes);
        isFragmentInStack(fragment);
    }


    /**
     * finishAfterSelect is false, so the picker stays open until saveLocation finishes it.
     */
    private void openLocationPicker(){
        MomentLocationActivity fragment = new MomentLocationActivity(null);
        Bundle args = new Bundle();
        args.putBoolean("finishAfterSelect", false);
        fragment.setArguments(args);
        fragment.locationDelegate = info -> saveLocation(fragment,info);
        isFragmentInStack(fragment);
    }

    /**
     * Dispatches by comparing with each row field. Rows that are -1 can never match, and positions
     * that match nothing, such as spacers, do nothing.
     */
    private void onItemClick(Context context, View v, final int position){
        if(position == adminsRow || position == blockedRow){
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            if(position ==blockedRow){
                args.putInt("type", ChannelUsersActivity.TYPE_BLOCKED);
            } else{
                args.putInt("type",ChannelUsersActivity.TYPE_ADMINS);
            }
            isFragmentInStack(new ChannelUsersActivity(args));
        } else if(position == groupTypeRow){
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            args.putInt("type", 0);
            GroupManageDetailActivity fragment = new GroupManageDetailActivity(args);
            fragment.setInfo(chatFull);
            isFragmentInStack(fragment);
        }else if(position == permissionRow){
            Bundle args = new Bundle();
            args.putInt("chat_id",chatId);
            GroupPermissionsFragment fragment = new GroupPermissionsFragment(args);
            fragment.setChatInfo(chatFull);
            isFragmentInStack(fragment);
        }else if(position == transferRow){
            // Starts the ownership transfer flow with a server check. handlePasswordCheck then
            // decides which screen or dialog follows.
            requestPasswordCheck();

        }
        else if(position == tagsRow){
            openTagSelection();
        } else if(position == locationRow){
            openLocationPicker();
        } else if (position == allBannedRow) {
            toggleAllBanned((CheckBoxCell) v);
        } else if (position == noPrivateChatRow) {
            togglePrivateChat((CheckBoxCell) v);
        } else if(position == chatAdminRow){
            toggleChatAdmin((CheckBoxCell) v);
        } else if (position == groupDataRow) {//group data
            openGroupDataFragment();
        } else if(position == editInfoRow){
            openChatSettings();
        } else if (position == disbandRow) {
            showDisbandDialog();
        } else if (position == reactionRow) {
            // When reactions are locked for the chat, the tap does nothing.
            if (ChatObject.isReactionLocked(chat)) {
                return;
            }
            Bundle args = new Bundle();
            args.putInt("chat_id", chatId);
            SearchBar chatReactionsFragment = new SearchBar(args);
            chatReactionsFragment.setChatInfo(chatFull);
            isFragmentInStack(chatReactionsFragment);
        } else if (position == linkedChannelRow) {
            LinkedChannelFragment channelFragment = new LinkedChannelFragment(chatId);
            channelFragment.setChatInfo(chatFull);
            isFragmentInStack(channelFragment);
        } else if(position == resetMembersRow){
            // Confirms before resetting every member's nickname. The positive button runs
            // resetAllMembersNickname and Cancel only closes the dialog.
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(context);
            builder.setPositiveButton(DialogTextHelper.buildDialogText("ResetAllMembersHint",org.welnovel.messenger.R.string.ResetAllMembersHint,builder,"AppName",org.welnovel.messenger.R.string.AppName,"OK",org.welnovel.messenger.R.string.OK), (dialog, which) -> resetAllMembersNickname());
            builder.setNegativeButton(LocaleController.getString("Cancel",org.welnovel.messenger.R.string.Cancel), null);
            showDialog(builder.create());
        }
    }

    /**
     * Runs the same reset as the confirm dialog's positive button.
     */
    private void onResetConfirm(DialogInterface dialog, int which) {
        resetAllMembersNickname();
    }

    /**
     * Only the chat id is passed. The data screen gets no chatFull.
     */
    private void openGroupDataFragment() {
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        isFragmentInStack(new GroupDataFragment(args));
    }

    @Override
    public void resumeFragment() {
        super.resumeFragment();
        // The participant list for the admins row is fetched again each time the screen resumes.
        loadParticipants();
    }

    @Override
    public void onSetArguments(final Bundle arguments) {
        // Restores the camera picture path saved under "path", so a capture started before the
        // state was saved can still be finished.
        if (imageUpdater != null) {
            imageUpdater.currentPicturePath = arguments.getString("path");
        }
    }

    @Override
    public void onFragmentCreated(final Bundle bundle) {
        // Stores the picture path and the typed title, each only when present. An empty title is
        // not written.
        if (imageUpdater != null) {
            String path = imageUpdater.currentPicturePath;
            if (path != null) {
                bundle.putString("path", path);
            }
        }
        if (titleEdit != null) {
            String title = titleEdit.getText().toString();
            if (title.length() != 0) {
                bundle.putString("nameTextView", title);
            }
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // updateInterfaces re-reads chat and publicLink every time, but rows are rebuilt only when
        // the mask has the 0x2000 bit. chatInfoDidLoad accepts only this chat's info.
        if (id == NotificationCenter.updateInterfaces) {
            int mask = (Integer) args[0];
            chat = getMessagesController().getChat(chatId);
            publicLink = chat.username != null && chat.username.length() != 0;
            if ((mask & 0x2000) != 0) {
                updateRows();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (id == NotificationCenter.chatInfoDidLoad) {
            TLRPC.ChatFull info = (TLRPC.ChatFull) args[0];
            if (info.id == chatId) {
                // The flags value is in args[4] when there are more than four args, otherwise 0.
                // For any flag other than 1 the new info inherits slowModeSeconds from the current
                // chatFull, which must already be set.
                int infoFlags = args.length > 4 ? (Integer) args[4] : 0;
                if(infoFlags != 1) {
                    info.slowModeSeconds = chatFull.slowModeSeconds;
                }
                this.chatFull = info;
                updateRows();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        } else if (id == NotificationCenter.editGroupSuccess) {
            if(chatFull == null){
                return;
            }
            // The event is ignored unless args[0] is an InputPeer for this chat. Channels are
            // matched on channel_id; other chats are matched on chat_id only while the user is
            // still in the chat.
            if(args.length > 2 && args[0] instanceof TLRPC.InputPeer){
                TLRPC.InputPeer peer = (TLRPC.InputPeer) args[0];
                if(ChatObject.isChannel(chat)){
                    if(peer.channel_id != chat.id){
                        return;
                    }
                } else if(!ChatObject.isNotInChat(chat) && peer.chat_id != chat.id){
                    return;
                }
                // Type 1 carries the new tag list and type 2 the new GeoPoint. Both rebuild the
                // rows and redraw only the affected row.
                int type = (Integer) args[1];
                if(type ==1){
                    chatFull.tagCodes = (ArrayList) args[2];
                    updateRows();
                    if(adapter != null) {
                        adapter.notifyItemChanged(tagsRow);
                    }
                } else if(type ==2){
                    chatFull.geoPoint = (TLRPC.GeoPoint) args[2];
                    updateRows();
                    if(adapter != null) {
                        adapter.notifyItemChanged(locationRow);
                    }
                }
            }

        } else if(id == NotificationCenter.chatParticipantsChanged){
            reloadParticipantsCount();
        } else if (id == NotificationCenter.toggleAdminAtAll) {
            if (chatFull != null) {
                // Stores the confirmed value but does not redraw. The next bind of the admin row
                // shows it.
                chatFull.can_admin_atall = (Boolean) args[0];
            }
        } else if (id == NotificationCenter.reactionsUpdated) {
            // Local chatId shadows the field, and the comparison is with this.chatId. chatFull is
            // replaced by the controller's copy before availableReactions is read.
            int chatId = (Integer) args[0];
            if (chatId == this.chatId) {
                chatFull = getMessagesController().getChatFull(chatId);
                if (chatFull != null) {
                    availableReactions = chatFull.available_reactions;
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(reactionRow);
                }
            }
        }
    }

    private void onDisbandConfirm(DialogInterface dialog, int which) {
        // Open chats are closed first and this screen finishes, and only then is chatDisbanded
        // posted with chatFull.
        getNotificationCenter().postNotificationName(NotificationCenter.closeChats);
        finishFragment(false);
        // The chat id is negated and widened to long, so chat 1234 is sent as -1234L.
        getNotificationCenter().postNotificationName(NotificationCenter.chatDisbanded, (long) -chat.id, Boolean.FALSE, chatFull, Boolean.TRUE);
    }
    void onDisbandCancel(DialogInterface dialog, int which) {
        dismissCurrentDialog();
    }
    private void showDisbandDialog() {
        // The negative button's label is built by DialogTextHelper and uses
        // ChatDialogClickListener. The positive button disbands.
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        builder.setNegativeButton(DialogTextHelper.buildDialogText("AppName", org.welnovel.messenger.R.string.AppName, builder, "DisbandGroupHint", org.welnovel.messenger.R.string.DisbandGroupHint,
                "Cancel", org.welnovel.messenger.R.string.Cancel),new ChatDialogClickListener(this));
        builder.setPositiveButton(LocaleController.getString("DisbandGroup",org.welnovel.messenger.R.string.DisbandGroup), (dialog, which) -> onDisbandConfirm(dialog, which));
        builder.setButtonColors(Theme.getColor("text_important"),Theme.getColor("dialogButton"));
        // Any dialog already shown by the fragment is closed before this one opens.
        if (visibleDialog != null) {
            visibleDialog.dismiss();
        }
        AlertDialog2 alert = builder.create();
        // Not cancelable, so only the buttons can close it.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * The picker is closed before anything else, even when chat is null.
     */
    private void saveLocation(MomentLocationActivity fragment, MomentLocationActivity.LocationInfo locationInfo) {
        fragment.finishFragment();
        if(chat == null){
            return;
        }
        // A null locationInfo sends a venue point with all fields left at their defaults.
        TLRPC.GeoPoint geoPoint = new TlObjects.GeoPointVenue();
        if(locationInfo != null) {
            geoPoint.name = locationInfo.name;
            geoPoint.address = locationInfo.address;
            geoPoint.lat = locationInfo.lat;
            geoPoint._long = locationInfo.lng;
        }
        TLRPC.InputPeer inputPeer2;
        // Channels are addressed by channel_id and other chats by chat_id, both with the chat's
        // access hash.
        if(ChatObject.isChannel(chat)){
                inputPeer2 = new TLRPC.InputPeerChannel();
                inputPeer2.channel_id = chat.id;
                inputPeer2.access_hash = chat.access_hash;

        } else{
            inputPeer2 = new TLRPC.InputPeerChat();
            inputPeer2.chat_id = chat.id;
            inputPeer2.access_hash = chat.access_hash;
        }
        getMessagesController().updateChatLocation(inputPeer2, geoPoint);
    }

    /**
     * Builds the same kind of peer as saveLocation and sends the selected tag list unchanged.
     */
    private void saveTags(TagSelectActivity fragment, ArrayList list){
        fragment.finishFragment();
        if (chat == null) {
            return;
        }
        TLRPC.InputPeer inputPeer2;
        if (ChatObject.isChannel(chat)) {
            inputPeer2 = new TLRPC.InputPeerChannel();
            inputPeer2.channel_id = chat.id;
            inputPeer2.access_hash = chat.access_hash;

        } else {
            inputPeer2 = new TLRPC.InputPeerChat();
            inputPeer2.chat_id = chat.id;
            inputPeer2.access_hash = chat.access_hash;
        }
        getMessagesController().updateChatTags(inputPeer2, list);
    }

    @Override
    public void markFinishing() {
        // Removes the same six notifications registered in canKeepAlive.
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.editGroupSuccess);
        getNotificationCenter().removeObserver(this, NotificationCenter.chatParticipantsChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.toggleAdminAtAll);
        getNotificationCenter().removeObserver(this, NotificationCenter.reactionsUpdated);
        // The photo helper is cleared before super.markFinishing runs.
        if (imageUpdater != null) {
            imageUpdater.clear();
        }
        super.markFinishing();
    }

    public void setChatInfo(TLRPC.ChatFull chatInfo) {
        // chatInfo must be non-null, because its available_reactions is read right after.
        // infoItems is rebuilt from the current chat and this info.
        this.chatFull = chatInfo;
        fillParticipantsMap();
        availableReactions = chatFull.available_reactions;
        infoItems.clear();
        infoItems.addAll(ChatInfoItems.buildItems(chat, chatFull));
    }

    @Override
    public View createFragmentView(Context context) {
        // The title is a fixed label; the chat's own title is shown in the header's title field.
        actionBar.setBackButtonImage(org.welnovel.messenger.R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("GroupManage",org.welnovel.messenger.R.string.GroupManage));
        actionBar.applyDefaultStyle();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onMenuItemClick(int id) {
                // -1 is the back button and 1 is save. Save rejects an empty title with a
                // vibration and a shake. photoUploading blocks a second save while one is running.
                // If a photo is still uploading, a progress dialog is shown and the save stops
                // there. didUploadedPhoto or Cancel then clears the flag, and the user saves again.
                if (id == -1) {
                    finishFragment();
                } else if (id == 1) {
                    if(photoUploading){
                        return;
                    }
                    if (titleEdit.length() == 0) {
                        Vibrator v = (Vibrator) getActivityFragmentManager().getSystemService(Context.VIBRATOR_SERVICE);
                        if (v != null) {
                            v.vibrate(200);
                        }
                        AndroidUtilities.shakeView(titleEdit, 2.0f, 0);
                        return;
                    }
                    photoUploading = true;
                    if (imageUpdater.uploadingAvatar != null) {
                        progressShowing = true;
                        progressDialog = new AlertDialog2(getActivityFragmentManager(), 1);
                        progressDialog.setMessage(LocaleController.getString("Loading",org.welnovel.messenger.R.string.Loading));
                        progressDialog.setCanceledOnTouchOutside(false);
                        progressDialog.setCancelable(false);
                        progressDialog.setButton(-2, LocaleController.getString("Cancel",org.welnovel.messenger.R.string.Cancel), (dialog, which) -> onProgressCancel(dialog, which));
                        progressDialog.show();
                        return;
                    }
                    // The title is sent only when it differs from chat.title, and the description
                    // only when chatFull exists and its about text differs.
                    if (!chat.title.equals(titleEdit.getText().toString())) {
                        getMessagesController().changeChatTitle(chatId, titleEdit.getText().toString());
                    }
                    if (chatFull != null) {
                        if (!chatFull.about.equals(descriptionEdit.getText().toString())) {
                            getMessagesController().updateChatAbout(chatId, descriptionEdit.getText().toString(), chatFull);
                        }
                    }
                    if (signatures != chat.signatures) {
                        chat.signatures = true;
                        getMessagesController().toogleChannelSignatures(chatId, signatures);
                    }
                    // A new upload wins. With no upload and no photoLocation, which is the state
                    // after "delete photo", an existing TL_chatPhoto is removed with a null file.
                    if (uploadedPhoto != null) {
                        getMessagesController().changeChatAvatar(chatId, uploadedPhoto);
                    } else if (photoLocation == null) {
                        if (chat.photo instanceof TLRPC.TL_chatPhoto) {
                            getMessagesController().changeChatAvatar(chatId, null);
                        }
                    }
                    finishFragment();
                }
            }

            // Clears the save guard so the user can press save again after the upload ends. The
            // dismiss is wrapped because errors from it are only logged.
            private void onProgressCancel(DialogInterface dialog, int which) {
                progressShowing = false;
                progressDialog = null;
                photoUploading = false;
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    FileLog.x(e);
                }
            }
        });

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground") );
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        // The list fills the frame. The loading overlay added at the end of this method sits above
        // it.
        listView = new RecyclerListView(context, null, null);
        adapter = new ChatInfoAdapter(context);
        // Predictive item animations are turned off for this list.
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.LEFT | Gravity.TOP));
        // The context is captured so the reset confirmation dialog can be built from it.
        listView.setOnItemClickListener((view, position) -> onItemClick(context,view, position));

        headerLayout = new LinearLayout(context);
        headerLayout.setOrientation(LinearLayout.VERTICAL);

        photoRow = new LinearLayout(context);
        photoRow.setOrientation(LinearLayout.VERTICAL);
        photoRow.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));

        headerLayout.addView(photoRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        FrameLayout photoGroup = new FrameLayout(context);
        photoRow.addView(photoGroup, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 90));

        photoView = new BackupImageView(context);
        photoView.setRoundRadius(AndroidUtilities.dp(32));
        avatarDrawable.setInfo(5, null, null,false);
        avatarDrawable.setSmallSize(true);
        // Avatar and overlay share the same 59×59 frame and start margin (20, or 0 for
        // right-to-left), so the overlay covers the avatar. The icon sits at a fixed 37.5 start
        // offset.
        photoGroup.addView(photoView, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 20, 0, 0, 0));

        Drawable drawable = Theme.createRoundRectDrawable(AndroidUtilities.dp(42), 0x4d323232);
        ImageView imageView1 = new ImageView(context);
        imageView1.setBackgroundDrawable(drawable);
        photoGroup.addView(imageView1, LayoutHelper.createFrame(59, 59, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 20, 0, 0, 0));

        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(ContextCompat.getDrawable(getActivityFragmentManager(),org.welnovel.messenger.R.drawable.photo_w));
        photoGroup.addView(imageView, LayoutHelper.createFrame(24, 18, Gravity.CENTER_VERTICAL, 37.5f, 0, 0, 0));
        // Tapping the avatar opens the camera, gallery or delete menu.
        photoView.setOnClickListener(v -> showPhotoOptions(v));

        titleEdit = new EditTextBoldCursor(context);
        if (chat.megagroup) {
            titleEdit.setHint(LocaleController.getString("GroupName",org.welnovel.messenger.R.string.GroupName));
        } else {
            titleEdit.setHint(LocaleController.getString("EnterChannelName",org.welnovel.messenger.R.string.EnterChannelName));
        }
        titleEdit.setMaxLines(4);
        titleEdit.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        titleEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleEdit.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        titleEdit.setBackgroundDrawable(Theme.createEditTextDrawable(context, false));
        titleEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        titleEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        titleEdit.setPadding(0, 0, AndroidUtilities.dp(30), AndroidUtilities.dp(8));
        // Title and description can be edited only when ChatUtils.canChangeInfo allows it.
        // Otherwise they are also not focusable.
        titleEdit.setEnabled(ChatUtils.canChangeInfo(chat));
        titleEdit.setFocusable(titleEdit.isEnabled());

        InputFilter[] inputFilters = new InputFilter[1];
        // Caps the title at 32 characters, the same number the counters subtract from.
        inputFilters[0] = new InputFilter.LengthFilter(32);
        titleEdit.setFilters(inputFilters);
        titleEdit.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleEdit.setCursorSize(AndroidUtilities.dp(20));
        titleEdit.setTextColor(Theme.getColor( "windowBackgroundWhiteBlackText"));
        titleEdit.setCursorWidth(1.5f);
        photoGroup.addView(titleEdit, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 91.5f, 0, 0, 0));

        titleCounter = new TextView(context);
        titleCounter.setTextSize(14);
        titleCounter.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
        photoGroup.addView(titleCounter, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL, 0, 0, 12.5f, 0));
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The avatar placeholder follows the typed title. An empty field passes null, and
                // photoView is invalidated to redraw it.
                avatarDrawable.setInfo(5,titleEdit.length() > 0 ? titleEdit.getText().toString():null, null,false);
                photoView.invalidate();
                int count = (32 - titleEdit.length());
                if (count >= 0) {
                    titleCounter.setText(String.valueOf(count));
                }
            }
        });

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("divider_global"));
        headerLayout.addView(divider,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,0.5f,Gravity.LEFT,20,0,0,0));

        descriptionRow = new FrameLayout(context);
        descriptionRow.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        headerLayout.addView(descriptionRow, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        descriptionEdit = new EditTextBoldCursor(context);
        descriptionEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        descriptionEdit.setHintTextColor(Theme.getColor("windowBackgroundWhiteHintText"));
        descriptionEdit.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        descriptionEdit.setPadding(0, AndroidUtilities.dp(6), AndroidUtilities.dp(30), AndroidUtilities.dp(6));
        descriptionEdit.setBackgroundDrawable(null);
        descriptionEdit.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        descriptionEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_AUTO_CORRECT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        descriptionEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        descriptionEdit.setEnabled(ChatUtils.canChangeInfo(chat));
        descriptionEdit.setFocusable(descriptionEdit.isEnabled());
        // The description gets a new filter array capped at 255 characters, matching its counter.
        inputFilters = new InputFilter[1];
        inputFilters[0] = new InputFilter.LengthFilter(255);
        descriptionEdit.setFilters(inputFilters);
        descriptionEdit.setHint(LocaleController.getString("DescriptionOptionalPlaceholder",org.welnovel.messenger.R.string.DescriptionOptionalPlaceholder));
        descriptionEdit.setCursorColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        descriptionEdit.setCursorSize(AndroidUtilities.dp(20));
        descriptionEdit.setCursorWidth(1.5f);
        descriptionRow.addView(descriptionEdit, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 17, 0, 10, 0));

        descriptionCounter = new TextView(context);
        descriptionCounter.setTextSize(14);
        descriptionCounter.setTextColor(Theme.getColor("windowBackgroundWhiteHintText2"));
        descriptionRow.addView(descriptionCounter, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 12.5f, 9.5f));
        // Returning false lets the editor apply its default handling of the Done action.
        descriptionEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                return false;
            }
        });
        descriptionEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int count = (255 - descriptionEdit.length());
                descriptionCounter.setText(String.valueOf(count));
            }
        });
        // Added last so it is drawn above the list. It stays hidden until the transfer check shows
        // it.
        loadingView = new LoadingView(context);
        loadingView.hide();
        frameLayout.addView(loadingView,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));


        return fragmentView;
    }

    /**
     * Results are applied on the UI thread once uploadAndCheckChatPhoto reports back. uploadedPhoto and
     * photoLocation are what save reads. If the save progress dialog was showing, it is closed and
     * photoUploading is cleared so save can be tapped again.
     */
    @Override
    public void didUploadedPhoto(final TLRPC.InputFile file, final TLRPC.PhotoSize small, final TLRPC.PhotoSize big) {
        // Posted to the UI thread because the callback updates the header image and the save
        // dialog state.
        AndroidUtilities.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                getMessagesController().uploadAndCheckChatPhoto(file, new Callback(){
                    @Override
                    public void callback(Object... callArgs) {
                        uploadedPhoto = file;
                        // Only the small size's location is kept; the big size is not read here.
                        photoLocation = small.location;
                        photoView.setImage(photoLocation,"50_50",avatarDrawable);
                        if(progressShowing){
                            try {
                                if(progressDialog !=null && progressDialog.isShowing()){
                                    progressDialog.dismiss();
                                   progressDialog = null;
                                }
                            } catch (Exception e){
                                FileLog.x(e);
                            }
                            photoUploading = false;
                        }
                    }
                });
            }
        });
    }
    /**
     * Returns early when the fragment has no activity to show a dialog on.
     */
    private void showPhotoOptions(final View v){
        if (getActivityFragmentManager() == null) {
            return;
        }
        AlertDialog2.AlertDialogBuilder builder= new AlertDialog2.AlertDialogBuilder(getActivityFragmentManager());
        CharSequence[] charSequences;
        // "Delete photo" is offered only while a photo is shown. Its index 2 is the one
        // onPhotoOptionClick treats as delete.
        if (photoLocation != null){
            charSequences = new CharSequence[] {LocaleController.getString("FromCamera",org.welnovel.messenger.R.string.FromCamera),
                    LocaleController.getString("FromGalley",org.welnovel.messenger.R.string.FromGalley),LocaleController.getString("DeletePhoto",org.welnovel.messenger.R.string.DeletePhoto)};
        }else{
            charSequences = new CharSequence[] {LocaleController.getString("FromCamera",org.welnovel.messenger.R.string.FromCamera),
                    LocaleController.getString("FromGalley",org.welnovel.messenger.R.string.FromGalley)};
        }
        builder.setItems(charSequences, (dialog, which) -> onPhotoOptionClick(dialog,which));
        showDialog(builder.create());
    }

    private void onPhotoOptionClick(DialogInterface dialog, int which){
        // 0 opens the camera and 1 the gallery, both through imageUpdater. 2 clears both photo
        // fields, so save then removes the existing photo.
        if(which == 0){
            imageUpdater.openCamera();
        }else if(which ==1){
            imageUpdater.openGallery();
        }else if(which ==2){
            photoLocation = null;
            uploadedPhoto = null;
            photoView.setImage((String) null, "50_50", avatarDrawable);
        }
    }


    @Override
    public void onActivityResultFragment(int requestCode, int resultCode, Intent data) {
        // Every activity result is passed to imageUpdater, which handles camera and gallery
        // returns.
        imageUpdater.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Static helper that closes the given fragment's current dialog. The dialog and id arguments
     * are not used.
     */
    public static void onDismissClick(ChatInfoFragment chatOwner,DialogInterface which , int id) {
        chatOwner.dismissCurrentDialog();
    }
    /**
     * Restricted-chat errors get the restriction alert. Any other error shows a toast whose text
     * is picked from chat.isPrivateChat.
     */
    private void showDismissalError(final TLRPC.RpcError error){
        if(error.text.equals("CHANNEL_RESTRICTED") || error.text.equals("CHAT_RESTRICTED")){
            AlertsCreator.showChatRestrictedAlert(currentAccount, error, chat.id);
        } else {
            Toast toast =Toast.makeText(getActivityFragmentManager(), LocaleController.getString(chat.isPrivateChat ? "DismissalChatFail" : "NoPrivateChatFail", chat.isPrivateChat ? org.welnovel.messenger.R.string.DismissalChatFail :org.welnovel.messenger.R.string.NoPrivateChatFail), Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Holds the fragment weakly, so a queued refresh does not keep a finished fragment reachable.
     * If the fragment is gone, run does nothing.
     */
    private static final class RowsRefresher implements Runnable {
        private final WeakReference<ChatInfoFragment> ref;

        private RowsRefresher(ChatInfoFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void run() {
            ChatInfoFragment self = ref.get();
            if(self == null){
                return;
            }
            self.updateRows();
            if(self.adapter != null){
                self.adapter.notifyDataSetChanged();
            }
        }
    }
    /**
     * Positive button of the transfer confirmation. It holds the fragment weakly, closes the
     * dialog and opens GroupMembersActivity with the same arguments as handlePasswordCheck's
     * direct path.
     */
    private static final class EnableVerificationListener implements DialogInterface.OnClickListener {
        private final WeakReference<ChatInfoFragment> ref;

        public EnableVerificationListener(ChatInfoFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            ChatInfoFragment self = ref.get();
            if(self == null){
                return;
            }
            self.dismissCurrentDialog();
            Bundle bundle =new Bundle();
            bundle.putInt("chat_id",self.chatId);
            bundle.putInt("type",TYPE_DEFAULT);
            GroupMembersActivity fragment = new GroupMembersActivity(bundle);
            fragment.setInfo(self.chatFull);
            self.isFragmentInStack(fragment);
        }
    }
}
