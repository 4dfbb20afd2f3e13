package org.welnovel.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatObject;
import org.welnovel.messenger.FileLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketManager;
import org.welnovel.messenger.RedpacketController;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserObject;
import org.welnovel.messenger.VideoEditedInfo;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.chat.GroupManageActivity;
import org.welnovel.ui.chat.ProfilePageKt;
import org.welnovel.ui.components.ChatActivityEnterView;
import org.welnovel.ui.components.ChatAttachView.CameraAttachDialog;
import org.welnovel.ui.components.ChatAttachView.ChatAttachRobotList;
import org.welnovel.ui.components.ChatAttachView.ChatAttachView;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.voip.VoIPHelper;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.ui.redpacket.RedpacketOpenDialog;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;
import org.welnovel.ui.transfer.ChatTransferActivity;
import org.welnovel.ui.walletactivities.TransferDetailActivity;

/**
 * A chat: the messages of one dialog, oldest at the top, and the input bar to write a text
 * message, whose attach button opens the attach panel under it. The dialog is named by one of the
 * arguments "user_id", "chat_id" or "enc_id". The messages come from MessagesController
 * (messagesDidLoad for this screen's classGuid, then didReceiveNewMessages), and a text is sent
 * through SendMessagesHelper. While an audio plays, the player's bar shows over the messages.
 */
public class ChatActivity extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    private static final int MESSAGES_PER_PAGE = 50;

    /**
     * The attach panel's buttons, by the value ChatAttachViewChild posts with
     * clickedChatAttachViewButton. The location (6) and the business card (7) have no screen here.
     */
    private static final int attach_gallery = 0;
    private static final int attach_camera = 1;
    private static final int attach_voice_call = 2;
    private static final int attach_video_call = 3;
    private static final int attach_red_packet = 4;
    private static final int attach_transfer = 5;
    private static final int attach_music = 8;
    private static final int attach_cloud_disk = 9;
    private static final int attach_document = 10;
    private static final int attach_bot = 11;
    /** The system's file picker's result, when the documents screen hands the choice to it. */
    private static final int request_document = 21;

    public TLRPC.User currentUser;
    public TLRPC.Chat currentChat;
    public TLRPC.EncryptedChat currentEncryptedChat;
    private long dialog_id;

    public RecyclerListView chatListView;
    public LinearLayoutManager chatLayoutManager;
    private ChatAdapter chatAdapter;
    private ChatActivityEnterView chatActivityEnterView;
    private ChatAttachView chatAttachView;
    private ChatAttachRobotList robotList;
    private PhotoPickerDialog2 photoPickerDialog;
    private CameraAttachDialog cameraAlert;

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
        getNotificationCenter().addObserver(this, NotificationCenter.clickedChatAttachViewButton);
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
        getNotificationCenter().removeObserver(this, NotificationCenter.clickedChatAttachViewButton);
        if (chatAttachView != null) {
            chatAttachView.onDestroy();
            robotList.onDestroy();
        }
        if (cameraAlert != null) {
            cameraAlert.release();
        }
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
     * The header opens the chat's info: a group's management screen, with the full info held and
     * loaded anew, or the user's profile.
     */
    private void openChatInfo() {
        Bundle args = new Bundle();
        if (currentChat != null) {
            args.putInt("chat_id", currentChat.id);
            GroupManageActivity fragment = new GroupManageActivity(args);
            fragment.setInfo(getMessagesController().getChatFull(currentChat.id));
            getMessagesController().loadFullChat(currentChat.id, classGuid, true);
            presentFragment(fragment);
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
                }
            }
        });
        updateTitle();
        actionBar.setOnClickListener(v -> openChatInfo());

        LinearLayout contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setBackground(Theme.getCachedWallpaper());
        fragmentView = contentView;
        // the bar lays itself over the padding it gives the screen while it shows, where the screen draws it
        contentView.setClipToPadding(false);
        contentView.addView(new FragmentContextView(context, this, false), LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 36, 0, -36, 0, 0));

        chatListView = new RecyclerListView(context);
        chatLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        chatLayoutManager.setStackFromEnd(true);
        chatListView.setLayoutManager(chatLayoutManager);
        chatListView.setVerticalScrollBarEnabled(true);
        chatListView.setClipToPadding(false);
        chatListView.setPadding(0, AndroidUtilities.dp(4), 0, AndroidUtilities.dp(3));
        chatListView.setAdapter(chatAdapter = new ChatAdapter(context));
        chatListView.setOnItemClickListener((view, position) -> {
            if (messages.get(position).messageOwner.media instanceof PTRPC2.PT_messageMediaPcPay) {
                openTransfer(messages.get(position));
            } else {
                openRedPacket(messages.get(position));
            }
        });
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

        chatActivityEnterView = new ChatActivityEnterView(getParentActivity(), null, this, true, true);
        chatActivityEnterView.setDelegate(new ChatActivityEnterView.ChatActivityEnterViewDelegate() {
            @Override
            public void onMessageSend(CharSequence message) {
                sendMessage(message.toString());
            }

            @Override
            public void didPressedAttachButton() {
                if (chatAttachView.getVisibility() == View.VISIBLE || robotList.getVisibility() == View.VISIBLE) {
                    hideAttachView();
                } else {
                    chatActivityEnterView.lockedAtAttachView();
                    chatAttachView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAttachButtonHidden() {
                // typing closes the panel, as the keyboard takes its place
                hideAttachView();
            }

            // The bar's other calls are for parts this chat does not have: typing notices,
            // stickers, voice and video notes, editing.
            @Override
            public void needSendTyping() {
            }

            @Override
            public void onTextChanged(CharSequence text, boolean bigChange) {
            }

            @Override
            public void onAttachButtonShow() {
            }

            @Override
            public void onWindowSizeChanged(int size) {
            }

            @Override
            public void onStickersTab(boolean opened) {
            }

            @Override
            public void needStartRecordVideo(int state) {
            }

            @Override
            public void onSwitchRecordMode(boolean video) {
            }

            @Override
            public void onPreAudioVideoRecord() {
            }

            @Override
            public void needStartRecordAudio(int state) {
            }

            @Override
            public void onMessageEditEnd(boolean loading) {
            }

            @Override
            public void needChangeVideoPreviewState(int state, float seekProgress) {
            }

            @Override
            public void needShowMediaBanHint() {
            }
        });
        contentView.addView(chatActivityEnterView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        // the panel's bot list: a bot picked starts the message with its name
        robotList = new ChatAttachRobotList(context);
        robotList.setVisibility(View.GONE);
        robotList.setDelegate(user -> {
            hideAttachView();
            chatActivityEnterView.setFieldText("@" + user.username + " ");
        });
        contentView.addView(robotList, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 100));

        chatAttachView = new ChatAttachView(context, chatActivityEnterView);
        chatAttachView.setVisibility(View.GONE);
        contentView.addView(chatAttachView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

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

    /**
     * Uploads the device's files at these paths and sends each as its own message, a piece of the
     * device's music with the title, performer and length its music list read (MediaController.musicEntries).
     */
    private void sendPaths(java.util.List<String> paths, boolean forceDocument) {
        ArrayList<SendMessagesHelper.SendingMediaInfo> media = new ArrayList<>();
        for (String path : paths) {
            SendMessagesHelper.SendingMediaInfo info = new SendMessagesHelper.SendingMediaInfo();
            info.path = path;
            for (int a = 0; MediaController.musicEntries != null && a < MediaController.musicEntries.size(); a++) {
                if (path.equals(MediaController.musicEntries.get(a).path)) {
                    info.attributes = MediaController.musicEntries.get(a).messageObject.getDocument().attributes;
                }
            }
            media.add(info);
        }
        getSendMessagesHelper().prepareSendingMedia(media, dialog_id, null, null, forceDocument, false);
    }

    /** Closes the attach panel and its bot list. */
    private void hideAttachView() {
        if (chatAttachView != null) {
            chatAttachView.setVisibility(View.GONE);
            robotList.setVisibility(View.GONE);
            chatActivityEnterView.robotListClosed();
        }
    }

    /**
     * A button of the attach panel: the panel closes and the button's screen or picker opens.
     * Only the chat whose panel shows takes it (other chats of the account stay in the stack).
     */
    private void onAttachButton(int which) {
        if (chatAttachView == null || chatAttachView.getVisibility() != View.VISIBLE || getParentActivity() == null) {
            return;
        }
        hideAttachView();
        switch (which) {
            case attach_gallery:
                openPhotoPicker();
                break;
            case attach_camera:
                openCamera();
                break;
            case attach_voice_call:
            case attach_video_call:
                VoIPHelper.startCall(currentAccount, currentUser, getParentActivity(), null, which == attach_video_call ? VoIPHelper.TYPE_VIDEO : VoIPHelper.TYPE_VOICE);
                break;
            case attach_red_packet:
                openRedPacketSend();
                break;
            case attach_transfer:
                Bundle args = new Bundle();
                args.putInt("user_id", currentUser.id);
                ChatTransferActivity transfer = new ChatTransferActivity();
                transfer.setArguments(args);
                presentFragment(transfer);
                break;
            case attach_music:
                openMusic();
                break;
            case attach_cloud_disk:
                openCloudDisk();
                break;
            case attach_document:
                openDocuments();
                break;
            case attach_bot:
                // the list shows the bots the server rates highest now
                getSearchQuery().loadInlineBots();
                chatActivityEnterView.lockedAtAttachView();
                robotList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /** The device's pictures and videos, picked in the photo picker and sent here. */
    private void openPhotoPicker() {
        if (getParentActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            getParentActivity().requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 4);
            return;
        }
        if (photoPickerDialog == null) {
            photoPickerDialog = new PhotoPickerDialog2(this);
            photoPickerDialog.setDelegate(new PhotoPickerDialog2.PhotoPickerDialogDelegate() {
                @Override
                public void onSend(SendMessagesHelper.SendingMediaInfo info) {
                    ArrayList<SendMessagesHelper.SendingMediaInfo> media = new ArrayList<>();
                    media.add(info);
                    onSend(media, false, false);
                }

                @Override
                public void onSend(ArrayList<SendMessagesHelper.SendingMediaInfo> media, boolean forGroup, boolean original) {
                    photoPickerDialog.hide();
                    getSendMessagesHelper().prepareSendingMedia(media, dialog_id, null, null, original, forGroup);
                }

                @Override
                public void hide() {
                    chatActivityEnterView.setVisibility(View.VISIBLE);
                }

                @Override
                public void show() {
                    // the input bar gives the picker its place while it shows
                    chatActivityEnterView.lockedAtAttachView();
                    chatActivityEnterView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void startHide() {
                    chatActivityEnterView.setVisibility(View.VISIBLE);
                }

                @Override
                public Point getMessageCellRBPoint() {
                    return new Point(chatListView.getRight(), chatListView.getBottom());
                }
            });
        }
        photoPickerDialog.show();
    }

    /** A photo taken with the camera is sent here; the camera is busy while a call runs. */
    private void openCamera() {
        if (AndroidUtilities.isOnVideoCall() || AndroidUtilities.isOnVoiceCall()) {
            AndroidUtilities.toastInMiddle(LocaleController.getString(AndroidUtilities.isOnVideoCall() ? "VoIPOnVideoCall" : "VoIPOnVoiceCall",
                    AndroidUtilities.isOnVideoCall() ? R.string.VoIPOnVideoCall : R.string.VoIPOnVoiceCall));
            return;
        }
        if (cameraAlert == null) {
            cameraAlert = new CameraAttachDialog(getParentActivity(), this);
            cameraAlert.setMaxRecordSeconds(60);
            cameraAlert.setCanRecord(false);
            cameraAlert.setCaptureListener(new CameraAttachDialog.CameraCaptureListener() {
                @Override
                public void onCameraOpened() {
                    chatActivityEnterView.closeKeyboard();
                }

                @Override
                public void onMediaCaptured(MediaController.MediaEntry media, VideoEditedInfo videoEdit) {
                    ArrayList<String> paths = new ArrayList<>();
                    paths.add(media.path);
                    sendPaths(paths, false);
                }

                @Override
                public void onCaptureFailed() {
                    cameraAlert.dismiss();
                }
            });
        }
        cameraAlert.checkPermissionsAndOpen(true);
        cameraAlert.show();
        cameraAlert.openCamera();
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        if (chatActivityEnterView != null) {
            chatActivityEnterView.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 17 && cameraAlert != null) {
            if (granted) {
                cameraAlert.checkPermissionsAndOpen(false);
            } else {
                cameraAlert.dismiss();
            }
        } else if (requestCode == 4 && granted) {
            openPhotoPicker();
        }
    }

    /**
     * The red-packet screen for this chat: a group's packet is cut into shares for its members,
     * whose count the screen shows; a user's goes to the user.
     */
    private void openRedPacketSend() {
        Bundle args = new Bundle();
        if (currentChat != null) {
            args.putBoolean("isChat", true);
            args.putInt("count", currentChat.participants_count);
            args.putInt("chatType", ChatObject.isChannel(currentChat) ? RedpacketController.CHAT_TYPE_MEGAGROUP : RedpacketController.CHAT_TYPE_GROUP);
            args.putInt("id", currentChat.id);
        } else {
            args.putInt("chatType", RedpacketController.CHAT_TYPE_USER);
            args.putInt("id", currentUser.id);
        }
        RedRpmActivity fragment = new RedRpmActivity();
        fragment.setArguments(args);
        presentFragment(fragment);
    }

    /**
     * The device's files, sent here as documents; the screen may hand the choice to another app:
     * it closes, and the files picked there come back to this chat's onFragmentResult.
     */
    private void openDocuments() {
        DocumentSelectActivity fragment = new DocumentSelectActivity();
        fragment.setDelegate(new DocumentSelectActivity.DocumentSelectActivityDelegate() {
            @Override
            public void didSelectFiles(DocumentSelectActivity activity, ArrayList<String> files) {
                activity.finishFragment();
                sendPaths(files, true);
            }

            @Override
            public void startDocumentSelectActivity() {
                fragment.finishFragment();
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                intent.setType("*/*");
                startActivityForResult2(intent, request_document);
            }
        });
        presentFragment(fragment);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != request_document || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> paths = DocumentSelectActivity.getPickedPaths(data);
        sendPaths(paths, true);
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

    /** A transfer's row opens its detail: its receiver takes it there, its sender sees its state. */
    private void openTransfer(MessageObject messageObject) {
        Bundle args = new Bundle();
        args.putString("jsonData", ((PTRPC2.PT_messageMediaPcPay) messageObject.messageOwner.media).payment.data);
        args.putInt("fromId", messageObject.messageOwner.from_id);
        TransferDetailActivity fragment = new TransferDetailActivity();
        fragment.setArguments(args);
        presentFragment(fragment);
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
    private void sendMessage(String message) {
        String text = message.trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        getSendMessagesHelper().sendMessage(text, dialog_id, null, null, true, null, null, null);
        chatActivityEnterView.clearInput();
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
     * same id; while the chat is on the screen, the messages shown are read. Returns whether the
     * list changed.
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
            // the chats list stops counting them as unread
            TLRPC.Dialog dialog = getMessagesController().dialogs_dict.get(dialog_id);
            MessageObject last = messages.get(messages.size() - 1);
            if (!isPaused && dialog != null && dialog.unread_count > 0) {
                getMessagesController().markDialogAsRead(dialog_id, last.getId(), 0, last.messageOwner.date, false, false);
            }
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
            TLRPC.Message sent = args.length > 2 && args[2] instanceof TLRPC.Message ? (TLRPC.Message) args[2] : null;
            int newId = sent != null ? sent.id : (Integer) args[1];
            int index = Math.max(indexOf((Integer) args[0]), indexOf(newId));
            if (index < 0) {
                return;
            }
            MessageObject object = messages.get(index);
            if (sent != null) {
                object.messageOwner = sent;
            }
            object.messageOwner.id = newId;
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
        } else if (id == NotificationCenter.clickedChatAttachViewButton) {
            onAttachButton((Integer) args[0]);
        }
    }

    private class ChatAdapter extends RecyclerListView.SelectionAdapter {

        private final Context context;

        ChatAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only a red packet's or a transfer's row takes a tap (it opens the packet or the transfer).
            int position = holder.getAdapterPosition();
            return position >= 0 && (messages.get(position).messageOwner.media instanceof TlTypes.RedPacketLite
                    || messages.get(position).messageOwner.media instanceof PTRPC2.PT_messageMediaPcPay);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ChatMessageCell cell = new ChatMessageCell(context);
            cell.setDelegate(new ChatMessageCell.ChatMessageCellDelegate() {
                // a tapped link opens as links do elsewhere in the app: a web page in its browser, a mini program's link the mini program
                @Override
                public void didPressedUrl(MessageObject messageObject, CharacterStyle url, boolean longPress) {
                    if (url instanceof URLSpan) {
                        Browser.openUrl(getParentActivity(), ((URLSpan) url).getURL());
                    }
                }

                // a tapped audio plays, with the player's bar over the list (a second tap pauses it)
                @Override
                public boolean needPlayMessage(MessageObject messageObject) {
                    return MediaController.getInstance().tryPlayAudio(null, messageObject);
                }

                // a tapped photo opens in the viewer in its biggest size; another file opens in an app that shows
                // its kind, as the file screens open it, once it is on the device (the tap fetches it first)
                @Override
                public void didPressedImage(ChatMessageCell cell) {
                    MessageObject message = cell.getMessageObject();
                    if (message.getDocument() != null) {
                        File file = MediaController.messageFile(message);
                        if (file.exists()) {
                            MediaController.openFile(ChatActivity.this, message.getMimeType(), file, message.getDocumentName());
                        } else {
                            getFileLoader().loadFile(message.getDocument(), true, 0);
                        }
                        return;
                    }
                    TLRPC.PhotoSize size = FileLoader.findLargestPhotoSize(cell.getMessageObject().messageOwner.media.photo.sizes);
                    PhotoViewer.getInstance().setParentActivity(getParentActivity());
                    PhotoViewer.getInstance().openPhoto(size.location, new PhotoViewer.EmptyPhotoViewerProvider());
                }
            });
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
