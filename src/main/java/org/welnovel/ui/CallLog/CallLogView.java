/*
 * Shows the current account's phone-call history as a paged list, grouping back-to-back calls with
 * the same peer and the same outcome type into one CallLogRow. init builds the list and requests
 * the first page through getCalls; the scroll listener asks for older pages near the bottom, using
 * the oldest loaded message id as the offset. Responses are applied on the UI thread, appended to
 * calls and passed to the adapter with setDatas. NotificationCenter events add new calls at the
 * top or drop deleted ones, and destory must be called to remove the observers that init
 * registers. In missed-only mode getTypeMissedData prunes other rows after each change.
 */
package org.welnovel.ui.CallLog;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Iterator;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.voip.VoIPHelper;

public class CallLogView extends FrameLayout implements NotificationCenter.NotificationCenterDelegate {

    private static String TAG = CallLogView.class.getSimpleName();
    /**
     * Picks the filtering mode: TYPE_MISSED keeps only missed rows and loads a single large page,
     * and anything other than TYPE_ALL shows the missed-call empty text.
     */
    private int dataType;
    private BaseFragment baseFragment;

    public CallLogView(Context context, AttributeSet attrs, BaseFragment fragment) {
        super(context, attrs);
        baseFragment = fragment;
        dataType = TYPE_ALL;
        init(context, attrs);
    }

    public CallLogView(Context context, BaseFragment fragment,int type) {
        super(context);
        baseFragment = fragment;
        dataType = type;
        init(context, null);
    }

    /**
     * Outcome codes stored in CallLogRow.type; because rows group on type, a change of code
     * between adjacent calls starts a new row.
     */
    private int TYPE_CANCEL = -2;
    private int TYPE_ALL = -1;
    private int TYPE_OUT = 0;
    private int TYPE_IN = 1;
    private int TYPE_MISSED = 2;

    private ArrayList<CallLogRow> calls = new ArrayList<>();
    private TLRPC.User lastCallUser;

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Events are ignored until the first response has been applied, so nothing is inserted
        // into calls before the initial page.
        if (id == NotificationCenter.didReceivedNewMessages && firstLoaded) {
            // args[1] holds the newly received messages.
            ArrayList<MessageObject> messArr = (ArrayList<MessageObject>) args[1];
            for (MessageObject messageObject : messArr) {
                if (messageObject.messageOwner.action != null && messageObject.messageOwner.action instanceof TLRPC.TL_messageActionPhoneCall) {
                    // The peer is the recipient when this account sent the call message, otherwise
                    // the sender.
                    int user_id = (messageObject.messageOwner.from_id == UserConfig.getInstance(currentAccount).getClientUserId()) ? messageObject.messageOwner.to_id.user_id : messageObject.messageOwner.from_id;
                    int type = (messageObject.messageOwner.from_id == UserConfig.getInstance(currentAccount).getClientUserId()) ? TYPE_OUT : TYPE_IN;
                    TLRPC.PhoneCallDiscardReason reason = messageObject.messageOwner.action.reason;
                    // Incoming calls ended as missed or busy count as missed; for example an
                    // incoming call with a Busy reason becomes TYPE_MISSED, while an outgoing Busy
                    // call stays TYPE_OUT.
                    if (type == TYPE_IN && (reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed || reason instanceof TLRPC.TL_phoneCallDiscardReasonBusy)) {
                        type = TYPE_MISSED;
                    }

                    boolean isMiss = reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed;
                    // An outgoing call ended as missed becomes TYPE_CANCEL; unlike getCalls,
                    // direction here comes from isOutOwner rather than from comparing from_id.
                    if (messageObject.isOutOwner() && isMiss) {
                        type = TYPE_CANCEL;
                    }

                    // calls is newest first, so a new call extends the top row when its peer and
                    // type match, and is added to the front of that row's messages.
                    if (calls.size() > 0) {
                        CallLogRow lastRow = calls.get(0);
                        if (lastRow.user.id == user_id && lastRow.type == type) {
                            lastRow.calls.add(0, messageObject.messageOwner);
                            callLogListAdapter.notifyItemChanged(0);
                            continue;
                        }
                    }

                    CallLogRow row = new CallLogRow();
                    row.calls = new ArrayList<>();
                    row.calls.add(messageObject.messageOwner);
                    // The user comes from the MessagesController cache rather than from a
                    // response.
                    row.user = MessagesController.getInstance(currentAccount).getUser(user_id);
                    row.type = type;

                    calls.add(0, row);
                    // In missed mode a new row of any other type is removed again right away.
                    getTypeMissedData();
                    if(callLogListAdapter!=null){
                        callLogListAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (id == NotificationCenter.messagesDeleted && firstLoaded) {
            // args[0] holds the ids of deleted messages.
            ArrayList<Integer> markAsDeletedMessages = (ArrayList<Integer>) args[0];

            boolean listUpdated = false;
            Iterator<CallLogRow> itrator = calls.iterator();
            while(itrator.hasNext()) {
                CallLogRow row = itrator.next();
                // Matching messages are removed from each row, and a row left with no messages is
                // removed from calls.
                for (Iterator<TLRPC.Message> it = row.calls.iterator(); it.hasNext(); ) {
                    TLRPC.Message message = it.next();
                    if (markAsDeletedMessages.contains(message.id)) {
                        it.remove();
                        listUpdated = true;
                    }
                }
                if (row.calls.size() == 0) {
                    itrator.remove();
                }
            }

            if (listUpdated&&callLogListAdapter!=null) {
                callLogListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Writes the discard reason's kind to the debug log, with a fallback line for any other
     * subclass.
     */
    private void checkReasion(TLRPC.PhoneCallDiscardReason reason) {
        if (reason instanceof TLRPC.TL_phoneCallDiscardReasonHangup) {
            Log.d(TAG, "reason: Hangup");
        } else if (reason instanceof TLRPC.TL_phoneCallDiscardReasonBusy) {
            Log.d(TAG, "reason: Busy");
        } else if (reason instanceof TLRPC.TL_phoneCallDiscardReasonAllowGroupCall) {
            Log.d(TAG, "reason: AllowGroupCall");
        } else if (reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed) {
            Log.d(TAG, "reason: Missed");
        } else if (reason instanceof TLRPC.TL_phoneCallDiscardReasonDisconnect) {
            Log.d(TAG, "reason: Disconnect");
        }else {
            Log.d(TAG, "reason: fucking else!");
        }
    }

    /**
     * Registers both observers, stacks the empty view under the inflated list layout, wires the
     * adapter callbacks and paging, then requests the first page.
     */
    private void init(Context context, AttributeSet attrs) {
        setClickable(true);
        this.context = context;
        int resourceId = R.layout.call_log_recycler_view_pager;
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.didReceivedNewMessages);
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.messagesDeleted);

        View view = inflate(context, resourceId, null);
        emptyView = new EmptyTextProgressView(context);
        emptyView.setText(dataType == TYPE_ALL ? LocaleController.getString("NoCallLog", R.string.NoCallLog) : LocaleController.getString("NoMissedCallLog", R.string.NoMissedCallLog));
        addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        listView = (RecyclerListView) view.findViewById(R.id.listView);
        listView.setEmptyView(emptyView);
        // The layout manager is kept in a field because the scroll listener reads visible
        // positions from it.
        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        callLogListAdapter = new CallLogListAdapter(this.baseFragment);
        callLogListAdapter.setOnItemClickListener(new CallLogListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TLRPC.User user) {
                // The clicked user is remembered so that a later permission result can start the
                // call to that user.
                lastCallUser = user;
            }
        });
        callLogListAdapter.setOnItemLongClickListener(new CallLogListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(CallLogRow row) {
                confirmAndDelete(row);
            }
        });
        listView.setAdapter(callLogListAdapter);

        listView.setVerticalScrollbarPosition(LocaleController.isRTL ? View.SCROLLBAR_POSITION_LEFT : View.SCROLLBAR_POSITION_RIGHT);
        listView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // With no visible position the count is 0 and paging is skipped; otherwise it
                // spans the first to the last visible item inclusive.
                int visibleItemCount = firstVisibleItem == RecyclerView.NO_POSITION ? 0 : Math.abs(layoutManager.findLastVisibleItemPosition() - firstVisibleItem) + 1;
                if (visibleItemCount > 0) {
                    int totalItemCount = callLogListAdapter.getItemCount();
                    // Loads the next page once the view comes within five items of the end; for
                    // example first 10, visible 8, total 22 gives 18 >= 17, so a page of 100 is
                    // requested after the last row's oldest message id.
                    if (!endReached && !loading && !calls.isEmpty() && (firstVisibleItem + visibleItemCount >= totalItemCount - 5)) {
                        CallLogRow row = calls.get(calls.size() - 1);
                        getCalls(row.calls.get(row.calls.size() - 1).id, 100);
                    }
                }
            }
        });

        addView(view);

        // getCalls has not run yet here, so loading is still false and the text view shows until
        // getCalls switches to the progress view.
        if (loading) {
            emptyView.showProgress();
        } else {
            emptyView.showTextView();
        }

        // Offset 0 starts from the newest call; missed mode asks for 1000 because it stops paging
        // after the first response and filters out every other type.
        getCalls(0, dataType == TYPE_MISSED ? 1000 : 50);
    }

    /**
     * Removes the two observers added in init; until this is called the notification center keeps
     * delivering to this view.
     */
    public void destory() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.didReceivedNewMessages);
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.messagesDeleted);
    }

    private void confirmAndDelete(final CallLogRow row) {
        // Without a parent activity there is nothing to host the dialog, so the long press does
        // nothing.
        if (baseFragment.getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(baseFragment.getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(LocaleController.getString("ConfirmDeleteCallLog", R.string.ConfirmDeleteCallLog));
        builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Every message in the row is deleted together; the list itself changes later
                // through the messagesDeleted notification, not here.
                ArrayList<Integer> ids = new ArrayList<>();
                for (TLRPC.Message message : row.calls) {
                    ids.add(message.id);
                }

                MessagesController.getInstance(currentAccount).deleteMessages(ids, null, null, 0, false);
            }
        });
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        AlertDialog alertDialog = builder.show();
        alertDialog.setCanceledOnTouchOutside(true);
    }

    private void getCalls(int max_id, final int count) {
        // Only one request runs at a time; calls made while loading are dropped, including
        // scroll-triggered ones.
        if (loading) {
            return;
        }
        loading = true;
        if (emptyView != null && !firstLoaded) {
            emptyView.showProgress();
        }
        if(callLogListAdapter!=null){
            callLogListAdapter.notifyDataSetChanged();
        }

        // Searches across all chats with an empty peer, empty query and the phone-call filter,
        // returning at most count messages older than offset_id.
        TLRPC.TL_messages_search req = new TLRPC.TL_messages_search();
        req.limit = count;
        req.peer = new TLRPC.TL_inputPeerEmpty();
        req.filter = new TLRPC.TL_inputMessagesFilterPhoneCalls();
        req.q = "";
        req.offset_id = max_id;
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, new RequestDelegate() {
            @Override
            public void run(final TLObject response, final TLRPC.RpcError error) {
                // The response is applied on the UI thread, so calls and the flags change only on
                // the main thread.
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null) {
                            SparseArray<TLRPC.User> users = new SparseArray<TLRPC.User>();
                            TLRPC.messages_Messages res = (TLRPC.messages_Messages) response;
                            // An empty page means there is nothing older to fetch.
                            endReached = res.messages.isEmpty();
                            for (int a = 0; a < res.users.size(); a++) {
                                TLRPC.User user = res.users.get(a);
                                users.put(user.id, user);
                                Log.d(TAG, "user name:" + user.first_name +user.last_name);
                            }


                            // Starts from the existing last row so a group split across two pages
                            // keeps growing instead of being duplicated.
                            CallLogRow lastRow = calls.size() > 0 ? calls.get(calls.size() - 1) : null;
                            for (int a = 0; a < res.messages.size(); a++) {
                                TLRPC.Message message = res.messages.get(a);
                                // Messages without an action, or with a history-clear action, are
                                // skipped.
                                if (message.action == null || message.action instanceof TLRPC.TL_messageActionHistoryClear) {
                                    continue;
                                }
                                int type = (message.from_id == UserConfig.getInstance(currentAccount).getClientUserId()) ? TYPE_OUT : TYPE_IN;
                                TLRPC.PhoneCallDiscardReason reason = message.action.reason;

                                if (type == TYPE_IN && (reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed || reason instanceof TLRPC.TL_phoneCallDiscardReasonBusy)) {
                                    type = TYPE_MISSED;
                                }

                                boolean isMiss = reason instanceof TLRPC.TL_phoneCallDiscardReasonMissed;
                                if (message.from_id == UserConfig.getInstance(currentAccount).getClientUserId() && isMiss) {
                                    type = TYPE_CANCEL;
                                }

                                int user_id = (message.from_id == UserConfig.getInstance(currentAccount).getClientUserId()) ? message.to_id.user_id : message.from_id;

                                // A change of peer or type closes the current row and opens a new
                                // one; for example A-out, A-out, B-in gives two rows of 2 and 1.
                                // The contains check keeps the carried-over last row from being
                                // added twice.
                                if (lastRow == null || lastRow.user.id != user_id || lastRow.type != type) {
                                    if (lastRow != null && !calls.contains(lastRow)) {
                                        calls.add(lastRow);
                                    }
                                    lastRow = new CallLogRow();
                                    lastRow.calls = new ArrayList<>();
                                    // The user is looked up only among the users sent with this
                                    // response.
                                    lastRow.user = users.get(user_id);
                                    lastRow.type = type;
                                }
                                lastRow.calls.add(message);
                            }

                            // The row still open after the loop has not been added yet, so it is
                            // appended here if it holds messages.
                            if (lastRow != null && lastRow.calls.size() > 0 && !calls.contains(lastRow)) {
                                calls.add(lastRow);
                            }
                        } else {
                            // A failed request stops further paging.
                            endReached = true;
                        }
                        loading = false;
                        firstLoaded = true;
                        if (emptyView != null) {
                            emptyView.showTextView();
                        }

                        getTypeMissedData();
                        // Missed mode never pages further, whatever the response contained.
                        if(dataType == TYPE_MISSED){
                            endReached = true;
                        }

                        if(callLogListAdapter!=null){
                            // The adapter gets the end flag together with the rows so it can
                            // render the list tail for the current state.
                            callLogListAdapter.setEndReached(endReached);
                            callLogListAdapter.setDatas(calls);
                            callLogListAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        }, ConnectionsManager.RequestFlagFailOnServerErrors);
    }

    // 过滤数据
    private void getTypeMissedData() {
        // Only missed mode filters: every row whose type is not TYPE_MISSED is removed from calls;
        // other modes leave it unchanged.
        if (dataType == TYPE_MISSED) {
            Iterator<CallLogRow> itrator = calls.iterator();
            while(itrator.hasNext()) {
                CallLogRow row = itrator.next();
                if (row.type != TYPE_MISSED) {
                    itrator.remove();
                }
            }
        }
    }

    /**
     * Rebinds every visible row when the host resumes.
     */
    public void onResume() {
        if(callLogListAdapter!=null){
            callLogListAdapter.notifyDataSetChanged();
        }
    }

    public RecyclerListView getListView() {
        return listView;
    }

    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Result of request 101: if the first permission is granted, a call to the last clicked
        // user starts with mode 1, otherwise the denial dialog is shown.
        if (requestCode == 101) {
            if (lastCallUser != null) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    VoIPHelper.startCall(currentAccount,lastCallUser, baseFragment.getParentActivity(),MessagesController.getInstance(currentAccount).getUserFull(lastCallUser.id),1);
                } else {
                    VoIPHelper.permissionDenied(baseFragment.getParentActivity(), null);
                }
            }
        } else if (requestCode == 102) {
            if (lastCallUser != null) {
                if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    VoIPHelper.startCall(currentAccount,lastCallUser, baseFragment.getParentActivity(),MessagesController.getInstance(currentAccount).getUserFull(lastCallUser.id),2);
                } else {
                    // On denial the camera is checked first, so a missing camera permission shows
                    // the camera dialog even if audio is also missing.
                    if (baseFragment.getParentActivity().checkCallingOrSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        VoIPHelper.cameraPermissionDenied(baseFragment.getParentActivity(), null);
                    } else if (baseFragment.getParentActivity().checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        VoIPHelper.permissionDenied(baseFragment.getParentActivity(), null);
                    }
                }
            }
        }
    }

    private EmptyTextProgressView emptyView;
    /**
     * Field initializers run before the constructor body, so this account is already set when init
     * registers the observers.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private LinearLayoutManager layoutManager;
    private RecyclerListView listView;
    private CallLogListAdapter callLogListAdapter;
    /**
     * True while a search request is in flight; getCalls checks it to block overlapping requests.
     */
    private boolean loading;
    /**
     * Set after the first response, whether it succeeded or failed; it gates notification handling
     * and the progress view.
     */
    private boolean firstLoaded;
    /**
     * Stops scroll paging after an empty page, a failed request or any response in missed mode.
     */
    private boolean endReached;
    private Context context;
}
