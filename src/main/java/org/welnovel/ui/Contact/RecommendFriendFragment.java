/*
 * Shows recommended users for the current account and lets the user open a profile, send a contact
 * request or remove an entry. onFragmentCreate sends the recommendation request. Unless guidance
 * entry 7 is cached as done, it also sends a guidance query whose result may show an opt-in tip.
 * Every server callback is posted to the UI thread before it touches the shared users list,
 * guidanceInfo or the adapter. The list reloads whenever recommendFriendsUpdate is posted.
 * RecommendAdapter binds rows to users by position and switches the empty view from inside
 * getItemCount.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import org.welnovel.ui.Contact.view.RecommendFriendCell;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.userguidance.UserGuidance;

public class RecommendFriendFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {
    private RecommendAdapter adapter;
    /**
     * Replaced as a whole by successful recommendation responses and shrunk one entry at a time by
     * removal responses; the adapter indexes it directly, so it is changed only on the UI thread.
     */
    private final ArrayList<TlTypes.RecommendFriendInfo> users = new ArrayList<>();
    /**
     * Holds whichever cell was created or bound most recently; it does not follow any particular
     * row.
     */
    private RecommendFriendCell currentCell;
    private TlTypes.UserGuidanceInfo guidanceInfo;
    /**
     * Set by openUserProfile and removeRecommendUser to the entry at the tapped position.
     */
    private TlTypes.RecommendFriendInfo selectedUser;

    private void applyGuidanceResponse(TLObject response, TLRPC.RpcError error, ActionCallback callback) {
        // Only a successful response stores guidanceInfo and runs the callback; on error the
        // callback never fires, so no tip is shown on this visit.
        if (response != null && error == null) {
            guidanceInfo = (TlTypes.UserGuidanceInfo) response;
            callback.onResult();
        }
    }

    private void onGuidanceResponse(ActionCallback callback, TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> applyGuidanceResponse(response, error, callback));
    }

    private void applyRecommendResponse(TLObject response, TLRPC.RpcError error) {
        // The list is cleared only after a successful response, so a failed reload keeps the
        // current entries on screen; the adapter is notified in both cases.
        if (response != null && error == null) {
            users.clear();
            TlTypes.SearchResult result = (TlTypes.SearchResult) response;
            users.addAll(result.infos);
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onRecommendResponse(TLObject response, TLRPC.RpcError error) {
        AndroidUtilities.runOnUIThread(() -> applyRecommendResponse(response, error));
    }

    /**
     * Enables recommend-friend search in privacy settings, then marks guidance entries 6 and 7 as
     * finished, both in the local cache and on the server. Entry 7 in the cache is what
     * onFragmentCreate checks before querying, so the tip is not offered again.
     */
    private void onTipConfirmed(DialogInterface dialog, int which) {
        PrivacySettingsController.getInstance(getCurrentAccount()).setRecommendFriendSearch(true);
        UserGuidance.cacheData(6, 1);
        UserGuidance.reportUserGuidanceFinish(this.currentAccount, 6);
        UserGuidance.cacheData(7, 1);
        UserGuidance.reportUserGuidanceFinish(this.currentAccount, 7);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void requestGuidance(ActionCallback callback) {
        TlTypes.GuidanceQuery query = new TlTypes.GuidanceQuery();
        // guidance type of the recommend friends tip
        query.type = 7;
        int reqId = getConnectionsManager().sendRequest(query, (response, error) -> onGuidanceResponse(callback, response, error));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    private void requestRecommendFriends() {
        TlTypes.SearchRequest request = new TlTypes.SearchRequest();
        // Only page 1 is ever requested, with hash 0 and type 1, so each reload replaces the whole
        // list with the first page.
        request.page = 1;
        request.hash = 0L;
        request.type = 1;
        int recommendFriendsReqId = getConnectionsManager().sendRequest(request, (response, error) -> onRecommendResponse(response, error));
        getConnectionsManager().bindRequestToGuid(recommendFriendsReqId, classGuid);
    }

    private void showRecommendTip() {
        // Without a parent activity there is no window to host the dialog, so the tip is skipped
        // for this visit.
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle));
        builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip));
        SpannableString okStr = new SpannableString(LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable));
        // The bold span covers the whole label, from 0 to its length.
        okStr.setSpan(new StyleSpan(Typeface.BOLD), 0, okStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setPositiveButton(okStr, (dialog, which) -> onTipConfirmed(dialog, which));
        builder.setNegativeButton(LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel), (dialog, which) -> dismissDialog(dialog, which));
        AlertDialog dialog = builder.create();
        // Back and outside taps cannot close the tip, so the user must choose a button; only the
        // positive button records the guidance, and the negative one just dismisses, so the tip
        // can appear again on a later visit.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("RecommendFriend", R.string.RecommendFriend));
        actionBar.createMenu();
        actionBar.setBackgroundColor(Theme.getColor("key_recommend_friends_action_bar_bg"));
        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout root = new FrameLayout(context);
        RecyclerView rv = new RecyclerView(context);
        rv.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        rv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RecommendAdapter(context);
        rv.setAdapter(adapter);
        root.addView(rv, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0.0f, 0.0f, 0.0f, 0.0f));
        EmptyView emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(LocaleController.getString("NoRecommendFriend", R.string.NoRecommendFriend));
        emptyView.setBackgroundColor(Theme.getColor("key_recommend_friends_bg"));
        // The empty view is added after the list, so when it is visible the FrameLayout draws it
        // over the list.
        root.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0.0f, 0.0f, 0.0f, 0.0f));
        // Set before any data arrives so the adapter's first getItemCount call can already toggle
        // it.
        adapter.setEmptyView(emptyView);

        fragmentView = root;
        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        requestRecommendFriends();
        // The guidance query runs only when the local cache holds no finished record for entry 7.
        if (UserGuidance.noCacheData(7, 1)) {
            requestGuidance(new ActionCallback() {
                @Override
                public void onResult(Object... args) {
                    if (guidanceInfo != null) {
                        // Status 1 is cached locally so later visits skip the query; any other
                        // status shows the tip.
                        if (guidanceInfo.guidanceStatus == 1) {
                            UserGuidance.cacheData(7, 1);
                            return;
                        }
                        showRecommendTip();
                    }
                }
            });
        }
        // Registered here and removed in onFragmentDestroy; each recommendFriendsUpdate in between
        // triggers a full reload of page 1.
        getNotificationCenter().addObserver(this, NotificationCenter.recommendFriendsUpdate);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.recommendFriendsUpdate);
        super.onFragmentDestroy();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.recommendFriendsUpdate) {
            requestRecommendFriends();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Reads rows straight from the fragment's users list and sends every row action back through
     * that list, using the position captured at bind time.
     */
    public class RecommendAdapter extends RecyclerView.Adapter {
        private final Context context;
        private View emptyView;

        public RecommendAdapter(Context context) {
            this.context = context;
        }

        private void sendContactRequest(int pos) {
            if (getParentActivity() == null) {
                return;
            }
            // A one-element array lets the dismiss listener read the request id, which is assigned
            // only after sendRequest returns below; until then it is 0.
            final int[] reqId = {0};
            LoadingDialog progressDialog = new LoadingDialog(getParentActivity());
            progressDialog.setCanceledOnTouchOutside(true);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal cancels the request held in reqId[0], including a touch
                    // outside while the request is pending.
                    getConnectionsManager().cancelRequest(reqId[0], false);
                    try {
                        progressDialog.dismiss();
                    } catch (Exception e) {
                        FileLog.logException(e);
                    }
                }
            });
            progressDialog.show();
            TLRPC.InputUser inputEntityUser = new TLRPC.TL_inputUserEntity();
            // pos is the index captured when the row was bound, and it is read against the users
            // list as it is now.
            inputEntityUser.user_id = users.get(pos).user_id;
            inputEntityUser.access_hash = users.get(pos).access_hash;
            TlTypes.ContactInputRef inputUserRequest2 = new TlTypes.InputUserContactRef();
            inputUserRequest2.inputUser = inputEntityUser;
            TlTypes.ContactApplyFromWrapper contactApplyFromWrapper = new TlTypes.ContactApplyFromWrapper();
            contactApplyFromWrapper.contactApplyFrom = inputUserRequest2;
            // The request object is passed to the handler so that on error AlertsCreator receives
            // it together with the error.
            reqId[0] = getConnectionsManager().sendRequest(contactApplyFromWrapper, (response, error) -> onContactApplyResponse(contactApplyFromWrapper, progressDialog, response, error));
        }

        private void handleContactApplyResult(TLRPC.RpcError error, TlTypes.ContactApplyFromWrapper contactApplyFromWrapper, LoadingDialog progressDialog) {
            // An error goes to AlertsCreator. On success, contactApplySent is posted first, then the
            // dialog switches to its finished state.
            if (error != null) {
                progressDialog.dismiss();
                AlertsCreator.processError(currentAccount, error, null, contactApplyFromWrapper, 0);
            } else {
                getNotificationCenter().postNotificationName(NotificationCenter.contactApplySent);
                progressDialog.success();
            }
        }

        private void onContactApplyResponse(TlTypes.ContactApplyFromWrapper contactApplyFromWrapper, LoadingDialog progressDialog, TLObject response, TLRPC.RpcError error) {
            AndroidUtilities.runOnUIThread(() -> {
                handleContactApplyResult(error, contactApplyFromWrapper, progressDialog);
            });
        }

        private void onProfileClick(int pos, View v) {
            openUserProfile(pos);
        }

        private void onSendRequestClick(int pos, View v) {
            sendContactRequest(pos);
        }

        private void onRemoveClick(int pos, View v) {
            removeRecommendUser(pos);
        }

        private void removeSelectedUser(TLRPC.RpcError error) {
            if (error == null) {
                users.remove(selectedUser);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        private void onRemoveResponse(TLObject response, TLRPC.RpcError error) {
            AndroidUtilities.runOnUIThread(() -> removeSelectedUser(error));
        }

        /**
         * Removes the entry captured when the request was sent, matched through ArrayList.remove,
         * so positions shifting in the meantime do not matter; on error the list is left as it is.
         */
        private void removeUser(TlTypes.RecommendFriendInfo user, TLRPC.RpcError error) {
            if (error == null) {
                users.remove(user);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }

        private void openUserProfile(int pos) {
            // Builds a user object from the recommendation's id, names, access hash and photo and
            // hands it to the profile screen; user_id also goes into the fragment's arguments.
            selectedUser = users.get(pos);
            TLRPC.User user = new TLRPC.UserDetails();
            user.id = selectedUser.user_id;
            user.first_name = selectedUser.first_name;
            user.last_name = selectedUser.last_name;
            user.access_hash = selectedUser.access_hash;
            user.photo = selectedUser.photo;
            Bundle args = new Bundle();
            args.putInt("user_id", selectedUser.user_id);
            UserProfileActivity fragment = new UserProfileActivity(args);
            fragment.setCurrentUser(user);
            presentFragment(fragment);
        }

        /**
         * selectedUser is shared with openUserProfile. The entry removed on response is the one
         * selected when the request was sent.
         */
        private void removeRecommendUser(int pos) {
            selectedUser = users.get(pos);
            final TlTypes.RecommendFriendInfo removedUser = selectedUser;
            TlTypes.UserIdRequest userIdRequest = new TlTypes.UserIdRequest();
            userIdRequest.user_id = selectedUser.user_id;
            // The removed entry is captured in a final local before the request, so removeUser
            // acts on it even if selectedUser changes before the response arrives.
            getConnectionsManager().sendRequest(userIdRequest, (response, error) -> AndroidUtilities.runOnUIThread(() -> removeUser(removedUser, error)));
        }

        private void updateEmptyView(final int number) {
            // Posted to the UI thread, so the visibility change runs after the current
            // getItemCount call has returned.
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (emptyView != null) {
                        // For example, a reload that returns no users gives 0 and shows the view;
                        // one or more users hide it.
                        if (number == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }


        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Every row uses the same cell class, matching the single view type 0 that
            // getItemViewType returns.
            currentCell = new RecommendFriendCell(context);
            currentCell.setBackgroundColor(Theme.getColor("key_recommend_friends_bg"));
            currentCell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(currentCell) {
            };
        }

        public void setEmptyView(View view) {
            this.emptyView = view;
        }

        @Override
        public int getItemCount() {
            // The empty view is rechecked as a side effect of every count query, which
            // RecyclerView makes after each notifyDataSetChanged.
            updateEmptyView(users.size());
            return users.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            currentCell = (RecommendFriendCell) viewHolder.itemView;
            currentCell.setInfo(users.get(i));
            // Each listener captures the bind position i, so a click acts on whatever entry sits
            // at that index when clicked; rows are rebound after each notifyDataSetChanged.
            currentCell.setOnProfileClickListener(v -> onProfileClick(i, v));
            currentCell.setOnSendRequestClickListener(v -> onSendRequestClick(i, v));
            currentCell.setOnRemoveClickListener(v -> onRemoveClick(i, v));
        }

        @Override
        public int getItemViewType(int i) {
            return 0;
        }
    }
}
