/*
 * Shows the call history screen as a two-page pager, with one CallLogView for all calls and one
 * for missed calls, plus an action-bar item that opens a contact picker and then a call-type
 * dialog. createView builds the tab strip, the menu and the pager, and fills callLogViewList,
 * which onFragmentDestroy later walks to call destory on each view. Tab taps and pager swipes both
 * end in setTabSelect, so the tab highlight follows the current page. After onFragmentCreate
 * registers for new and deleted messages, each such event makes the pager reload its data.
 */
package org.welnovel.ui.CallLog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.ContactsList.ContactsLiewView;
import org.welnovel.ui.components.EmptyTextProgressView;
import org.welnovel.ui.components.voip.CallTypeChooseUtils;

// 通话记录
public class CallLogNewVersionActivity extends BaseFragment implements View.OnClickListener, NotificationCenter.NotificationCenterDelegate {

    /**
     * Filter codes passed to CallLogView; this screen uses only TYPE_ALL for the first page and
     * TYPE_MISSED for the second.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_CANCEL = -2;
    public static final int TYPE_OUT = 0;
    public static final int TYPE_IN = 1;
    public static final int TYPE_MISSED = 2;

    /**
     * Menu item id for the call button; onItemClick treats id -1 as the back button and finishes
     * the fragment instead.
     */
    private static final int call_button = 0;

    private EmptyTextProgressView emptyView;

    private TLRPC.User lastCallUser;

    private Context context;
    private ListViewPager listViewPager;
    private TextView tvAllCallLog;
    private TextView tvAllMissed;
    private CallLogView callLogView;
    private CallLogView callLogView2;
    private View callLogTab;

    /**
     * Holds the pages in pager order, index 0 for all calls and index 1 for missed calls; onClick
     * and setTabSelect rely on these positions.
     */
    private List<CallLogView> callLogViewList = new ArrayList<>(2);

    @Override
    public boolean onFragmentCreate() {
        // Both observers are removed again in onFragmentDestroy, and both events lead to
        // didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.didReceivedNewMessages);
        getNotificationCenter().addObserver(this, NotificationCenter.messagesDeleted);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.didReceivedNewMessages);
        getNotificationCenter().removeObserver(this, NotificationCenter.messagesDeleted);

        // The list is empty if createView never ran, so the loop then does nothing.
        if (callLogViewList != null) {
            for (int i = 0; i < callLogViewList.size(); i++) {
                callLogViewList.get(i).destory();
            }
        }
    }

    @Override
    public View createView(Context context) {
        swipeBackEnabled = false;

        // Kept so setTabSelect can read drawables and colours, which is why setTabSelect works
        // only after createView.
        this.context = context;

        fragmentView = View.inflate(context, R.layout.activity_call_log, null);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray"));

        listViewPager = fragmentView.findViewById(R.id.listViewPager);
        listViewPager.setOffscreenPageLimit(0);
        listViewPager.requestDisallowInterceptTouchEvent(true);

        callLogTab = View.inflate(context, R.layout.activity_call_log_tab, null);
        tvAllCallLog = callLogTab.findViewById(R.id.tvAllCallLog);
        tvAllCallLog.setText(LocaleController.getString("AllCallLog", R.string.AllCallLog));
        tvAllMissed = callLogTab.findViewById(R.id.tvAllMissed);
        tvAllMissed.setText(LocaleController.getString("AllMissedCall", R.string.AllMissedCall));

        tvAllCallLog.setOnClickListener(this);
        tvAllMissed.setOnClickListener(this);

        actionBar.setBackButtonImage(R.drawable.ic_ab_back);

        // The tab strip is as wide as its two tabs and 29 dp high, centred along the bottom of the
        // action bar and lifted 11 dp.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, AndroidUtilities.dp(29),
                Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
        layoutParams.bottomMargin = AndroidUtilities.dp(11);
        actionBar.addView(callLogTab,layoutParams);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // The call button opens a contact picker; only a chosen user leads on to the
                // call-type dialog.
                if (id == -1) {
                    finishFragment();
                }else if (id == call_button){
                    ContactsLiewView fragment = new ContactsLiewView();
                    fragment.setTitle(LocaleController.getString("SelectCallContact", R.string.SelectCallContact)).noNeedInviteLabel()
                            .noNeedChannelLabel().noNeedGroupLabel().noNeedNewFriendLabel().noNeedAddFriendsLabel()
                            .setDestroyAfterSelect(true).setReturnAsResult(true).setOnlyUsers(true);
                    fragment.setDelegate(new ContactsLiewView.ContactsActivityDelegate() {

                        @Override
                        public void didSelectContact(TLRPC.User user, String param, ContactsLiewView activity) {
                            // Nothing is shown when no user comes back or the fragment is no
                            // longer attached to an activity.
                            if (user == null || getParentActivity() == null){
                                return;
                            }
                            CallTypeChooseUtils.showCallTypeChooseDialog(CallLogNewVersionActivity.this,user);
                        }
                    });
                    presentFragment(fragment);
                }
            }
        });
        actionBar.createMenu().addItem(call_button, R.drawable.btn_calls);

        listViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every page change, whether from a swipe or from a tab tap in onClick, restyles
                // the tabs here.
                setTabSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // If createView runs again, the earlier page views are destoryed and dropped first, so the
        // list never holds more than the two new pages.
        for (int i = 0; i < callLogViewList.size(); i++) {
            callLogViewList.get(i).destory();
        }
        callLogViewList.clear();
        callLogView = new CallLogView(context,CallLogNewVersionActivity.this,CallLogNewVersionActivity.TYPE_ALL);
        callLogView2 = new CallLogView(context,CallLogNewVersionActivity.this,CallLogNewVersionActivity.TYPE_MISSED);
        callLogViewList.add(callLogView);
        callLogViewList.add(callLogView2);

        listViewPager.setCallLogViewList(callLogViewList);
        // ViewPager reports onPageSelected only when the page changes, so selecting page 0 here
        // styles the tabs itself.
        listViewPager.setCurrentItem(0,false);
        setTabSelect(0);

        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab of the page already shown changes nothing, because setCurrentItem to the
        // current item fires no onPageSelected.
        int id = v.getId();
        switch (id) {
            case R.id.tvAllCallLog:
                if (listViewPager != null) {
                    listViewPager.setCurrentItem(0, false);
                }
                break;
            case R.id.tvAllMissed:
                if (listViewPager != null) {
                    listViewPager.setCurrentItem(1, false);
                }
                break;
        }
    }

    /**
     * Any position other than 0 highlights the missed tab. The selected tab gets the blue
     * background with white text, and the other gets white with blue text; for example, position 1
     * turns tvAllMissed blue and tvAllCallLog white.
     */
    private void setTabSelect(int checkPosition) {
        if (checkPosition == 0) {
            tvAllCallLog.setBackground(context.getResources().getDrawable(R.drawable.call_log_tab_left_blue));
            tvAllCallLog.setTextColor(context.getResources().getColor(R.color.colorffffff));
            tvAllMissed.setBackground(context.getResources().getDrawable(R.drawable.call_log_tab_right_white));
            tvAllMissed.setTextColor(context.getResources().getColor(R.color.color007ee5));
        } else {
            tvAllCallLog.setBackground(context.getResources().getDrawable(R.drawable.call_log_tab_left_white));
            tvAllCallLog.setTextColor(context.getResources().getColor(R.color.color007ee5));
            tvAllMissed.setBackground(context.getResources().getDrawable(R.drawable.call_log_tab_right_blue));
            tvAllMissed.setTextColor(context.getResources().getColor(R.color.colorffffff));
        }

    }

    // 将权限请求结果转交给两个列表
    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        // Both views are null until createView runs, so a result that arrives earlier is ignored.
        if (callLogView != null) {
            callLogView.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }

        if ((callLogView2 != null)) {
            callLogView2.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        }
    }

    // 更新通话记录
    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.didReceivedNewMessages || id == NotificationCenter.messagesDeleted) {
            // listViewPager is null before createView, so events that arrive earlier are dropped
            // without a reload.
            if (listViewPager != null) {
                listViewPager.dataChanged();
            }
        }
    }
}
