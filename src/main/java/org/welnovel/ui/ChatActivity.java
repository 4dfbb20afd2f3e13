package org.welnovel.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.chat.GroupManageActivity;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.voip.VoIPHelper;
import org.welnovel.ui.redpacket.RedpacketOpenDialog;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

/**
 * A chat: the messages of one dialog, oldest at the top, and a field to write a text message.
 * The dialog is named by one of the arguments "user_id", "chat_id" or "enc_id". The messages come
 * from MessagesController (messagesDidLoad for this screen's classGuid, then
 * didReceiveNewMessages), and a text is sent through SendMessagesHelper.
 */
public class ChatActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final int MESSAGES_PER_PAGE = 50;

    /** The menu's entries, as the attach panel names them: the cloud disk's files, music, and the calls. */
    private static final int cloud_disk = 1;
    private static final int voice_call = 2;
    private static final int video_call = 3;
    private static final int music = 4;

    public TLRPC.User currentUser;
    public TLRPC.Chat currentChat;
    public TLRPC.EncryptedChat currentEncryptedChat;
    private long dialog_id;

    public RecyclerListView chatListView;
    public LinearLayoutManager chatLayoutManager;
    private ChatAdapter chatAdapter;
    private EditText messageEditText;
    private TextView sendButton;

    /**
     * The dialog's messages, in the order they are shown: by date, then by id.
     */
    private final ArrayList<MessageObject> messages = new ArrayList<>();
    private boolean loading;
    private boolean endReached;

    public ChatActivity(Bundle args) {
        super(args);
    }

    @Override
    public boolean onFragmentCreate() {
        final int userId = arguments.getInt("user_id", 0);
        final int chatId = arguments.getInt("chat_id", 0);
        final int encId = arguments.getInt("enc_id", 0);
        if (userId != 0) {
            currentUser = getMessagesController().getUser(userId);
            if (currentUser == null) {
                currentUser = readFromStorage(() -> getMessagesStorage().getUser(userId));
                if (currentUser == null) {
                    return false;
                }
                getMessagesController().putUser(currentUser, true);
            }
            dialog_id = userId;
        } else if (chatId != 0) {
            currentChat = getMessagesController().getChat(chatId);
            if (currentChat == null) {
                currentChat = readFromStorage(() -> getMessagesStorage().getChat(chatId));
                if (currentChat == null) {
                    return false;
                }
                getMessagesController().putChat(currentChat, true);
            }
            dialog_id = -chatId;
        } else if (encId != 0) {
            currentEncryptedChat = getMessagesController().getEncryptedChat(encId);
            if (currentEncryptedChat == null) {
                currentEncryptedChat = readFromStorage(() -> getMessagesStorage().getEncryptedChat(encId));
                if (currentEncryptedChat == null) {
                    return false;
                }
                getMessagesController().putEncryptedChat(currentEncryptedChat, true);
            }
            currentUser = getMessagesController().getUser(currentEncryptedChat.user_id);
            dialog_id = ((long) encId) << 32;
        } else {
            return false;
        }
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().addObserver(this, NotificationCenter.messageReceivedByServer);
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().addObserver(this, NotificationCenter.closeChats);
        super.onFragmentCreate();
        loadMessages(0);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.didReceiveNewMessages);
        getNotificationCenter().removeObserver(this, NotificationCenter.messageReceivedByServer);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces);
        getNotificationCenter().removeObserver(this, NotificationCenter.closeChats);
        super.onFragmentDestroy();
    }

    private interface StorageRead<T> {
        T read();
    }

    /**
     * Reads on the storage queue, where MessagesStorage's getters run, while this thread waits.
     */
    private <T> T readFromStorage(StorageRead<T> read) {
        MessagesStorage storage = getMessagesStorage();
        Object[] result = new Object[1];
        CountDownLatch done = new CountDownLatch(1);
        storage.getStorageQueue().postRunnable(() -> {
            result[0] = read.read();
            done.countDown();
        });
        try {
            done.await();
        } catch (InterruptedException e) {
            FileLog.e(e);
        }
        @SuppressWarnings("unchecked")
        T value = (T) result[0];
        return value;
    }

    public TLRPC.User getCurrentUser() {
        return currentUser;
    }

    public TLRPC.Chat getCurrentChat() {
        return currentChat;
    }

    public TLRPC.EncryptedChat getCurrentEncryptedChat() {
        return currentEncryptedChat;
    }

    public long getDialogId() {
        return dialog_id;
    }

    /**
     * Asks for the page of messages older than maxId (0: the newest page).
     */
    private void loadMessages(int maxId) {
        if (loading || endReached) {
            return;
        }
        loading = true;
        getMessagesController().loadMessages(dialog_id, MESSAGES_PER_PAGE, maxId, 0, true, 0, classGuid, 0, 0, ChatObject.isChannel(currentChat), 0);
    }

    /**
     * The header opens the chat's info: a group's management screen, which shows the full info
     * loaded then, or the user's profile.
     */
    private void openChatInfo() {
        Bundle args = new Bundle();
        if (currentChat != null) {
            args.putInt("chat_id", currentChat.id);
            presentFragment(new GroupManageActivity(args));
            getMessagesController().loadFullChat(currentChat.id, classGuid, true);
        } else if (currentUser != null) {
            args.putInt("user_id", currentUser.id);
            ProfilePageKt.openUserProfile(getParentLayout(), args);
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                } else if (id == cloud_disk) {
                    openCloudDisk();
                } else if (id == music) {
                    openMusic();
                } else if (id == voice_call || id == video_call) {
                    VoIPHelper.startCall(currentAccount, currentUser, getParentActivity(), null, id == video_call ? VoIPHelper.TYPE_VIDEO : VoIPHelper.TYPE_VOICE);
                }
            }
        });
        ActionBarMenu menu = actionBar.createMenu();
        menu.addItem(cloud_disk, LocaleController.getString("ChatMyCloudDisk", R.string.ChatMyCloudDisk));
        menu.addItem(music, LocaleController.getString("ChatMusic", R.string.ChatMusic));
        if (currentUser != null && currentChat == null && !UserObject.isUserSelf(currentUser)) {
            menu.addItem(voice_call, LocaleController.getString("ChatVoiceCall", R.string.ChatVoiceCall));
            menu.addItem(video_call, LocaleController.getString("ChatVideoCall", R.string.ChatVideoCall));
        }
        updateTitle();
        actionBar.setOnClickListener(v -> openChatInfo());

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackgroundColor(Theme.getColor("chat_wallpaper"));
        fragmentView = contentView;

        chatListView = new RecyclerListView(context);
        chatLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        chatLayoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(chatLayoutManager);
        chatListView.setVerticalScrollBarEnabled(true);
        chatListView.setClipToPadding(false);
        chatListView.setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(3));
        chatListView.setAdapter(chatAdapter = new ChatAdapter(context));
        chatListView.setOnItemClickListener((view, position) -> openRedPacket(messages.get(position)));
        chatListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Near the top, the page before the oldest message shown is asked for.
                if (!messages.isEmpty() && chatLayoutManager.findFirstVisibleItemPosition() <= 5) {
                    loadMessages(messages.get(0).getId());
                }
            }
        });
        contentView.addView(chatListView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 0, 1f));

        LinearLayout inputLayout = new LinearLayout(context);
        inputLayout.setOrientation(LinearLayout.HORIZONTAL);
        inputLayout.setBackgroundColor(Theme.getColor("chat_messagePanelBackground"));
        contentView.addView(inputLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        messageEditText = new EditText(context);
        messageEditText.setHint(LocaleController.getString("TypeMessage", R.string.TypeMessage));
        messageEditText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        messageEditText.setTextColor(Theme.getColor("chat_messagePanelText"));
        messageEditText.setHintTextColor(Theme.getColor("chat_messagePanelHint"));
        messageEditText.setBackgroundDrawable(null);
        messageEditText.setMaxLines(4);
        messageEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        messageEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage();
                return true;
            }
            return false;
        });
        inputLayout.addView(messageEditText, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL, 12, 4, 0, 4));

        sendButton = new TextView(context);
        sendButton.setText(LocaleController.getString("Send", R.string.Send));
        sendButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        sendButton.setTextColor(Theme.getColor("chat_messagePanelSend"));
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setPadding(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        sendButton.setOnClickListener(v -> sendMessage());
        inputLayout.addView(sendButton, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 48, Gravity.CENTER_VERTICAL));

        return fragmentView;
    }

    /**
     * The files of the device and of the cloud disk (the user's own notes) to send here: the
     * device's are uploaded, the cloud disk's are forwarded.
     */
    public void openCloudDisk() {
        AllFilesActivity fragment = new AllFilesActivity();
        fragment.setArguments(new Bundle());
        fragment.setParentChatActivity(this);
        fragment.setDelegate(new AllFilesActivity.AllFileActivityDelegate() {
            @Override
            public void sendFiles(ArrayList<String> paths) {
                sendPaths(paths, false);
            }

            @Override
            public void sendMedias(ArrayList<MessageObject> objects) {
                getSendMessagesHelper().sendMessage(objects, dialog_id);
            }

            @Override
            public boolean returnChatFinishSend() {
                // The picker closes on sending, back to this chat.
                return true;
            }
        });
        presentFragment(fragment);
    }

    /** Music of the device and of the cloud disk to send here, the device's as files. */
    public void openMusic() {
        AllMusicActivity fragment = new AllMusicActivity();
        fragment.setDialog_id(dialog_id);
        fragment.setDelegate(selects -> {
            ArrayList<String> paths = new ArrayList<>();
            for (Object item : selects) {
                if (item instanceof MessageObject) {
                    getSendMessagesHelper().sendMedia(((MessageObject) item).messageOwner.media, dialog_id);
                } else {
                    paths.add(item.toString());
                }
            }
            sendPaths(paths, true);
            return true;
        });
        presentFragment(fragment);
    }

    /** Uploads the device's files at these paths and sends each as its own message. */
    private void sendPaths(java.util.List<String> paths, boolean forceDocument) {
        ArrayList<SendMessagesHelper.SendingMediaInfo> media = new ArrayList<>();
        for (String path : paths) {
            SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
            info.path = path;
            media.add(info);
        }
        getSendMessagesHelper().prepareSendingMedia(media, dialog_id, null, null, forceDocument, false);
    }

    /**
     * A red packet's row opens it: the server tells whether it can still be opened, and the open
     * dialog shows that, with its button to take a share.
     */
    private void openRedPacket(MessageObject messageObject) {
        TlTypes.RedPacketLite media = (TlTypes.RedPacketLite) messageObject.messageOwner.media;
        if (media.rpmData == null) {
            return;
        }
        String rpmId = String.valueOf(media.rpmData.getRPMId());
        RpmIdJsonData id = new RpmIdJsonData();
        id.setRPMId(rpmId);
        TLRPC.InputPeer peer = getMessagesController().getInputPeer((int) dialog_id);
        RedPacketManager.getInstance(currentAccount).checkRpm(classGuid, messageObject.getId(), peer, id, result -> AndroidUtilities.runOnUIThread(() -> {
            if (result.length > 0 && result[0] instanceof String) {
                showAlert((String) result[0]);
            } else if (getParentActivity() != null) {
                RedpacketOpenDialog.getInstance().attach(currentAccount, getParentActivity()).setParentFragment(this)
                        .setData(result.length > 0 ? (RpmInfoJsonData2) result[0] : null, media, peer, rpmId, messageObject.messageOwner).showDialog();
            }
        }));
    }

    private void updateTitle() {
        if (actionBar == null) {
            return;
        }
        if (currentChat != null) {
            actionBar.setTitle(currentChat.title);
        } else if (currentUser != null) {
            actionBar.setTitle(UserObject.getUserName(currentUser));
        }
    }

    /**
     * Sends what the field holds, trimmed; an empty field sends nothing. The message shows once
     * the helper announces it with didReceiveNewMessages.
     */
    public void sendMessage() {
        if (messageEditText == null) {
            return;
        }
        String text = messageEditText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getSendMessagesHelper().sendMessage(text, dialog_id, null, null, true, null, null, null);
        messageEditText.setText("");
    }

    private int indexOf(int messageId) {
        for (int a = 0; a < messages.size(); a++) {
            if (messages.get(a).getId() == messageId) {
                return a;
            }
        }
        return -1;
    }

    /**
     * Puts the messages of this dialog in their place, replacing those already shown under the
     * same id. Returns whether the list changed.
     */
    private boolean addMessages(ArrayList<MessageObject> objects) {
        boolean changed = false;
        for (MessageObject object : objects) {
            if (object == null || object.getDialogId() != dialog_id) {
                continue;
            }
            int index = indexOf(object.getId());
            if (index >= 0) {
                messages.set(index, object);
            } else {
                messages.add(object);
            }
            changed = true;
        }
        if (changed) {
            sortMessages();
        }
        return changed;
    }

    private void sortMessages() {
        Collections.sort(messages, (a, b) -> a.messageOwner.date != b.messageOwner.date
                ? Integer.compare(a.messageOwner.date, b.messageOwner.date)
                : Integer.compare(a.getId(), b.getId()));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.messagesDidLoad) {
            if ((Long) args[0] != dialog_id || (Integer) args[10] != classGuid) {
                return;
            }
            loading = false;
            ArrayList<MessageObject> objects = (ArrayList<MessageObject>) args[2];
            endReached = (Boolean) args[9] || objects.isEmpty();
            boolean wasEmpty = messages.isEmpty();
            if (addMessages(objects) && chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
                if (wasEmpty) {
                    chatLayoutManager.scrollToPosition(messages.size() - 1);
                }
            }
        } else if (id == NotificationCenter.didReceiveNewMessages) {
            if ((Long) args[0] != dialog_id) {
                return;
            }
            if (addMessages((ArrayList<MessageObject>) args[1]) && chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
                chatLayoutManager.scrollToPosition(messages.size() - 1);
            }
        } else if (id == NotificationCenter.messageReceivedByServer) {
            // The server gave the sent message its own id (and, when known, its copy of it); the
            // message shown may be the helper's own object, already under the new id.
            int index = Math.max(indexOf((Integer) args[0]), indexOf((Integer) args[1]));
            if (index < 0) {
                return;
            }
            MessageObject object = messages.get(index);
            if (args.length > 2 && args[2] instanceof TLRPC.Message) {
                object.messageOwner = (TLRPC.Message) args[2];
            }
            object.messageOwner.id = (Integer) args[1];
            object.messageOwner.send_state = MessageObject.MESSAGE_SEND_STATE_SENT;
            sortMessages();
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.messagesDeleted) {
            ArrayList<Integer> ids = (ArrayList<Integer>) args[0];
            boolean changed = false;
            for (Integer messageId : ids) {
                int index = indexOf(messageId);
                if (index >= 0) {
                    messages.remove(index);
                    changed = true;
                }
            }
            if (changed && chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            if (currentUser != null) {
                TLRPC.User user = getMessagesController().getUser(currentUser.id);
                if (user != null) {
                    currentUser = user;
                }
            }
            if (currentChat != null) {
                TLRPC.Chat chat = getMessagesController().getChat(currentChat.id);
                if (chat != null) {
                    currentChat = chat;
                }
            }
            updateTitle();
        } else if (id == NotificationCenter.closeChats) {
            removeSelfFromStack();
        }
    }

    private class ChatAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ChatAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only a red packet's row takes a tap (it opens the packet).
            int position = holder.getAdapterPosition();
            return position >= 0 && messages.get(position).messageOwner.media instanceof TlTypes.RedPacketLite;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChatMessageCell cell = new ChatMessageCell(context);
            cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((ChatMessageCell) holder.itemView).setMessageObject(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }
}
