/*
 * Shows the server's list of recommended friends and lets the user open a profile, send a contact
 * request or drop a recommendation. On creation the fragment loads the list. If no local guidance
 * record exists for step 7, it also asks the server whether that guidance is finished and may show
 * a dialog that turns on recommend-friend search. The list in recommendFriendInfos is shared by
 * the fragment and the inner adapter. Load responses replace it, successful deletes shrink it, and
 * every change happens inside runOnUIThread. An updateRecommendFriendsInfo notification reloads
 * the whole list.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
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

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Contact.view.RecommendFriendsCell;
import org.welnovel.ui.chat.UserProfileActivity;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.myviews.EmptyView;
import org.welnovel.ui.userguidance.UserGuidance;

public class RecommendFriendsActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Backing data for the adapter. A load clears it and refills it whole, and a successful delete
     * removes one entry at a time.
     */
    private final ArrayList<PTRPC2.PT_contacts_recommendFriendInfo> recommendFriendInfos = new ArrayList<>();

    /**
     * Overwritten by every onCreateViewHolder and onBindViewHolder call, so it holds whichever
     * cell was touched last, not any particular row.
     */
    private RecommendFriendsCell recommendFriendsCell;
    /**
     * Null until the step 7 guidance check gets a response. The callback in onFragmentCreate
     * checks for null before reading it.
     */
    private PTRPC2.TL_UserGuidanceInfo userGuidanceInfo;
    private ListAdapter listAdapter;
    /**
     * Last entry used by openUserProfile or removeRecommendFriends; each of them overwrites it.
     */
    private PTRPC2.PT_contacts_recommendFriendInfo recommendFriendInfo;

    @Override
    public boolean onFragmentCreate() {

        // The list request goes out before createView runs. Its callback checks listAdapter for
        // null, so an early response just fills the list, and the adapter reads it once it is
        // attached.
        loadRecommendFriendsInfo();
        // The check runs only while (7, 1) is not cached. A server status of 1 is cached so later
        // creations skip the request; any other status shows the dialog.
        if (UserGuidance.noCacheData(7, 1)) {
            loadCheckGuidRecommendFriendsTip(new Callback(){
                @Override
                public void callback(Object... args) {
                    if (userGuidanceInfo != null) {
                        if (userGuidanceInfo.guidanceStatus == 1) {
                            UserGuidance.cacheData(7, 1);
                        } else {
                            showRecommendFriendsDialog();
                        }
                    }
                }
            });
        }

        // Paired with the removal in onFragmentDestroy. Each notification reloads the full list.
        getNotificationCenter().addObserver(this, NotificationCenter.updateRecommendFriendsInfo);
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        // Without this removal the destroyed fragment would keep receiving reload notifications.
        getNotificationCenter().removeObserver(this, NotificationCenter.updateRecommendFriendsInfo);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("RecommendFriend", R.string.RecommendFriend));
        actionBar.setDividerLine();
        actionBar.setBackgroundColor(Theme.getColor("key_recommend_friends_action_bar_bg"));

        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only id -1 is handled, and it closes the fragment. Other ids are ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        FrameLayout frameLayout = new FrameLayout(context);

        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // listAdapter is assigned inline here. Network callbacks that arrive before this point
        // skip notifyDataSetChanged because of their null checks.
        recyclerView.setAdapter(listAdapter = new ListAdapter(context));
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0, 0, 0, 0));

        // Lies over the list and starts hidden. The adapter toggles it whenever getItemCount runs.
        EmptyView emptyView = new EmptyView(context);
        emptyView.setVisibility(View.GONE);
        emptyView.setText(LocaleController.getString("NoRecommendFriend", R.string.NoRecommendFriend));
        emptyView.setBackgroundColor(Theme.getColor("key_recommend_friends_bg"));
        frameLayout.addView(emptyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0f, Gravity.TOP, 0, 0, 0, 0));
        listAdapter.setEmptyView(emptyView);

        fragmentView = frameLayout;

        return fragmentView;
    }

    /**
     * Does nothing if the fragment has no parent activity. The positive button turns on
     * recommend-friend search and marks guidance steps 6 and 7 done, both in the local cache and
     * on the server, so later creations skip the check. The negative button only dismisses,
     * leaving (7, 1) uncached, so the check repeats next time.
     */
    private void showRecommendFriendsDialog() {
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
        builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle));
        builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip));
        SpannableString ss = new SpannableString(LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable));
        ss.setSpan(new StyleSpan(Typeface.BOLD), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setPositiveButton(ss, (dialog, which) -> {
            PrivacySettingsController.getInstance(getCurrentAccount()).setRecommendFriendSearch(true);
            UserGuidance.cacheData(6, 1);
            UserGuidance.reportUserGuidanceFinish(currentAccount, 6);
            UserGuidance.cacheData(7, 1);
            UserGuidance.reportUserGuidanceFinish(currentAccount, 7);
        });
        builder.setNegativeButton(LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel), (dialog,which) -> dialog.dismiss());
        AlertDialog dialog = builder.create();
        // Neither back nor an outside touch can close it, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only this notification id is observed, so any other id falls through without effect.
        if (id == NotificationCenter.updateRecommendFriendsInfo) {
            loadRecommendFriendsInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Shows one RecommendFriendsCell per recommendation, using a single view type.
     */
    public class ListAdapter extends RecyclerView.Adapter {

        private final Context mContext;
        private View emptyView;

        public ListAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Also writes the fragment's recommendFriendsCell field as a side effect.
            recommendFriendsCell = new RecommendFriendsCell(mContext);
            recommendFriendsCell.setBackgroundColor(Theme.getColor("key_recommend_friends_bg"));
            recommendFriendsCell.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(recommendFriendsCell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The click listeners capture the bound position and look the entry up again when
            // clicked. Each list change calls notifyDataSetChanged, which rebinds rows and
            // refreshes these positions.
            recommendFriendsCell = (RecommendFriendsCell) holder.itemView;
            recommendFriendsCell.setRecommendFriendsInfo(recommendFriendInfos.get(position));
            recommendFriendsCell.layoutItemClickListener(view -> {
                openUserProfile(position);
            });
            recommendFriendsCell.onAddBtnClick(view -> {
                applyFromRecommendFriend(position);
            });
            recommendFriendsCell.onRemoveBtnClick(view -> {
                removeRecommendFriends(position);
            });
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getItemCount() {
            // Every count query also updates the empty view through runOnUIThread. For example, a
            // count of 0 makes it visible and a count of 3 hides it.
            showEmptyView(RecommendFriendsActivity.this.recommendFriendInfos.size());
            return RecommendFriendsActivity.this.recommendFriendInfos.size();
        }

        private void showEmptyView(final int count) {
            AndroidUtilities.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // emptyView stays null until createView calls setEmptyView.
                    if (emptyView != null) {
                        if (count == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            emptyView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        }

        public void setEmptyView(View emptyView) {
            this.emptyView = emptyView;
        }

        private void openUserProfile(int position) {
            // Builds a TL_user from the recommendation's own fields for the profile screen. The id
            // is also passed in the Bundle under "user_id".
            recommendFriendInfo = recommendFriendInfos.get(position);
            TLRPC.TL_user user = new TLRPC.TL_user();
            user.id = recommendFriendInfo.user_id;
            user.first_name = recommendFriendInfo.first_name;
            user.last_name = recommendFriendInfo.last_name;
            user.access_hash = recommendFriendInfo.access_hash;
            user.photo = recommendFriendInfo.photo;
            Bundle args = new Bundle();
            args.putInt("user_id", recommendFriendInfo.user_id);
            UserProfileActivity fragment = new UserProfileActivity(args);
            fragment.setCurrentUser(user);
            presentFragment(fragment);
        }

        private void applyFromRecommendFriend(int position) {
            if (getParentActivity() == null) {
                return;
            }
            // A one-element array lets the dismiss listener read the token, which is only assigned
            // once sendRequest returns below.
            final int[] requestToken = {0};
            final LoadingDialog loadingDialog = new LoadingDialog(getParentActivity());
            loadingDialog.setCanceledOnTouchOutside(true);
            // Any dismissal cancels the request by its token. That includes a touch outside the
            // dialog, which is allowed, and the error branch below.
            loadingDialog.setOnDismissListener(dialog -> {
                getConnectionsManager().cancelRequest(requestToken[0], false);
                try {
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            });
            loadingDialog.show();
            TLRPC.TL_inputUser inputUser = new TLRPC.TL_inputUser();
            inputUser.user_id = recommendFriendInfos.get(position).user_id;
            inputUser.access_hash = recommendFriendInfos.get(position).access_hash;
            PTRPC2.PT_contactApplyFromRecommendFriend recommendFriend = new PTRPC2.PT_contactApplyFromRecommendFriend();
            recommendFriend.inputUser = inputUser;
            PTRPC2.PT_contacts_requestApplySource source = new PTRPC2.PT_contacts_requestApplySource();
            source.contactApplyFrom = recommendFriend;
            // On error the dialog is dismissed and the error goes to AlertsCreator. On success
            // contactApplySuccessed is posted and the dialog shows success. The recommendation
            // list itself is not changed here.
            requestToken[0] = getConnectionsManager().sendRequest(source, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                if (error != null) {
                    loadingDialog.dismiss();
                    AlertsCreator.processError(currentAccount, error, null, source, 0);
                } else {
                    getNotificationCenter().postNotificationName(NotificationCenter.contactApplySuccessed);
                    loadingDialog.success();
                }
            }));
        }

        private void removeRecommendFriends(int position) {
            recommendFriendInfo = recommendFriendInfos.get(position);
            // keep the entry this request is for, the field may change before the response
            final PTRPC2.PT_contacts_recommendFriendInfo removedInfo = recommendFriendInfo;
            PTRPC2.PT_contacts_deleteRecommendFriend deleteRecommendFriend = new PTRPC2.PT_contacts_deleteRecommendFriend();
            deleteRecommendFriend.user_id = recommendFriendInfo.user_id;
            getConnectionsManager().sendRequest(deleteRecommendFriend, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                // On error nothing changes and the row stays in the list.
                if (error == null) {
                    // Removes the object kept when the request was sent rather than an index. A
                    // reload or another removal in between therefore cannot shift this onto a
                    // different row; if the entry is gone, nothing is removed.
                    recommendFriendInfos.remove(removedInfo);
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }));
        }
    }

    private void loadRecommendFriendsInfo() {
        PTRPC2.PT_contacts_getRecommendFriend recommendFriend = new PTRPC2.PT_contacts_getRecommendFriend();
        // Every load asks for page 1 with hash 0 and type 1, so only the first page is ever shown.
        recommendFriend.page = 1;
        recommendFriend.hash = 0;
        recommendFriend.type = 1;
        int reqId = getConnectionsManager().sendRequest(recommendFriend, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response != null && error == null) {
                // Clearing before addAll replaces the list instead of appending to it. On a failed
                // response the old list stays, but the adapter is still notified.
                recommendFriendInfos.clear();
                PTRPC2.PT_contacts_recommendFriends contactsRecommendFriends = (PTRPC2.PT_contacts_recommendFriends) response;
                recommendFriendInfos.addAll(contactsRecommendFriends.infos);
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }));
        // Ties the request to this fragment's classGuid, as loadCheckGuidRecommendFriendsTip does.
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }

    private void loadCheckGuidRecommendFriendsTip(Callback callback) {
        PTRPC2.PT_account_checkGuid checkGuid = new PTRPC2.PT_account_checkGuid();
        // Type 7 is the same guidance step that onFragmentCreate reads and writes with
        // cacheData(7, 1).
        checkGuid.type = 7;
        int reqId = getConnectionsManager().sendRequest(checkGuid, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (response != null && error == null) {
                userGuidanceInfo = (PTRPC2.TL_UserGuidanceInfo) response;
                // The callback runs only on success, after userGuidanceInfo is set. A failed check
                // does nothing, so no dialog appears and the check repeats on the next creation.
                callback.callback();
            }
        }));
        getConnectionsManager().bindRequestToGuid(reqId, classGuid);
    }
}
