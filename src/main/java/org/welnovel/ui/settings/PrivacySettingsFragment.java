/*
 * Shows the account's privacy screen as one list covering server privacy rules, lookup and
 * recommendation switches, a sensitive-content switch and moment visibility settings.
 * onFragmentCreate starts loading rules and switches, numbers every row into the int fields and
 * subscribes to notifications. createView builds the list and asks for the moment setting through
 * loadSettings. PrivacyAdapter and the click listener both map a position back to a row field, to
 * pick a cell and its text or to open a sub-screen or flip a switch. Results arrive through
 * didReceivedNotification, the load callbacks and settingListener, and each one redraws the list.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.ToastUtils2;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.AccountInfoActivity;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.TextInfoPrivacyCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.RecyclerLayoutHelper;
import org.welnovel.ui.UsernameEditFragment;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.BlockedUsersActivity;
import org.welnovel.ui.BlockListFragment;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;
import org.welnovel.ui.PrivacyControlActivity;
import org.welnovel.ui.MomentPrivacyFragment;
import org.welnovel.ui.ScopeSettingsFragment;

import service.contact.ContactProto;

public class PrivacySettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createView; the notification and callback code checks it for null because those
     * paths can run before the view exists or after it is gone.
     */
    private PrivacyAdapter adapter;
    private RecyclerListView listView;
    /**
     * Each row field holds a list position assigned in onFragmentCreate, or -1 before that; -1
     * matches no adapter position, so a row that was never numbered is never bound or clicked.
     */
    private int privacyTitleRow = -1;
    private int blockedUsersRow = -1;
    private int lastSeenRow = -1;
    private int statusRow = -1;
    private int phoneNumberRow = -1;
    private int messageRow = -1;
    private int avatarRow = -1;
    private int callsRow = -1;
    private int groupsRow = -1;
    private int searchedWayTitleRow = -1;
    private int lookupByUsernameRow = -1;
    private int lookupByPhoneRow = -1;
    private int recommendFriendRow = -1;
    private int recommendFriendDescRow = -1;
    private int sensitiveTitleRow = -1;
    private int sensitiveFilterRow = -1;
    private int sensitiveDescRow = -1;
    private int momentsTitleRow = -1;
    private int noAllowWatchRow = -1;
    private int noWatchRow = -1;// 不让他看
    private int friendScopeRow = -1;
    private int strangerScopeRow = -1;
    /**
     * Doubles as the adapter's item count; onFragmentCreate leaves it at 22, one past the last row
     * index.
     */
    private int rowCount = -1;
    /**
     * Moment visibility model; it stays null until a loadSettings callback or settingListener
     * fills it, and the bind and click code fall back to default scopes while it is null.
     */
    private SettingDM setting;
    /**
     * At most one connecting dialog is held; the ipUpdateStateChanged branch replaces it and the
     * connectionStateDidChange branch dismisses and clears it.
     */
    private AlertDialog progressDialog;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission));
        actionBar.applyDefaultStyle();
        // The back button reports id -1, the only menu id handled here.
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        // The adapter exists before the list and before loadSettings runs, so the callbacks that
        // redraw the list find it non-null from here on.
        adapter = new PrivacyAdapter(context);

        // The root is a FrameLayout on the gray window color, and the list fills it completely.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));
        listView = new RecyclerListView(context);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        // Each branch compares the clicked position with a row field, so branch order does not
        // matter; positions in no branch, such as headers, spacers and descriptions, do nothing.
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Disabled cells are ignored here, whichever row they hold.
                if (!view.isEnabled()) {
                    return;
                }
                if (position == blockedUsersRow) {
                    // The blocked users screen opens with no arguments and needs no setting or
                    // listener.
                    presentFragment(new BlockedUsersActivity());
                } else if (position == lastSeenRow) {
                    // The number given to PrivacyControlActivity is the same rules type that
                    // onBindViewHolder passes to getRulesSummary for that row: 0 last seen, 5
                    // status, 2 calls, 1 groups, 4 phone, 3 message, 6 avatar. Change both
                    // together.
                    presentFragment(new PrivacyControlActivity(0));
                } else if (position == statusRow) {
                    presentFragment(new PrivacyControlActivity(5));
                } else if (position == callsRow) {
                    presentFragment(new PrivacyControlActivity(2));
                } else if (position == groupsRow) {
                    presentFragment(new PrivacyControlActivity(1));
                } else if (position == phoneNumberRow) {
                    // Phone privacy can only be edited with a bound phone; without one,
                    // showBindPhoneGuide offers a way to the account info screen instead.
                    if( getUserConfig().isPhoneBound()) {
                        presentFragment(new PrivacyControlActivity(4));
                    } else {
                        showBindPhoneGuide();
                    }
                } else if (position == messageRow) {
                    presentFragment(new PrivacyControlActivity(3));
                } else if (position == avatarRow) {
                    presentFragment(new PrivacyControlActivity(6));
                } else if (position == lookupByUsernameRow) {
                    // Both lookup rows go through onSettingRowClicked, which checks for a username
                    // or a bound phone before it flips the switch.
                    onSettingRowClicked(view, position);
                } else if (position == lookupByPhoneRow) {
                    onSettingRowClicked(view, position);
                } else if (position == recommendFriendRow) {
                    // The toggle returns the new value, which is pushed straight onto the clicked
                    // cell instead of rebinding the row.
                    if (view instanceof TextCheckCell){
                        ((TextCheckCell) view).setChecked(toggleRecommendFriend());
                    }
                } else if (position == sensitiveFilterRow) {
                    if (view instanceof TextCheckCell){
                        ((TextCheckCell) view).setChecked(toggleSensitiveFilter());
                    }
                } else if (position == noAllowWatchRow) {
                    // Both block lists get the current setting, which may be null, and
                    // settingListener, through which an edited setting comes back to this screen.
                    presentFragment(new BlockListFragment(BlockListFragment.BlockType.NoAllowWath, setting,
                            settingListener));
                } else if (position == noWatchRow) {
                    presentFragment(new BlockListFragment(BlockListFragment.BlockType.NoWath, setting,
                            settingListener));
                } else if (position == friendScopeRow) {
                    ScopeSettingsFragment.VisibleScope scope;
                    // With no setting loaded yet the friend scope editor opens on all. Example:
                    // getVisibleRange() 2 opens halfYear, while 3 or any value other than 1 and 2
                    // opens oneMon.
                    if (setting == null) {
                        scope = ScopeSettingsFragment.VisibleScope.all;
                    } else {
                        switch (setting.getVisibleRange()) {
                            case 1:
                                scope = ScopeSettingsFragment.VisibleScope.all;
                                break;
                            case 2:
                                scope = ScopeSettingsFragment.VisibleScope.halfYear;
                                break;

                            default:
                                scope = ScopeSettingsFragment.VisibleScope.oneMon;
                                break;
                        }
                    }
                    // The friend row passes true and the stranger row below passes false; both
                    // hand over the same setting and settingListener.
                    presentFragment(new ScopeSettingsFragment(scope, true, setting, settingListener));
                } else if (position == strangerScopeRow) {
                    ScopeSettingsFragment.VisibleScope scope;
                    // With no setting loaded yet the stranger scope editor opens on allNot.
                    // Example: getStrangerView() 11 opens halfMon, while 12 or any value other
                    // than 10 and 11 opens allNot.
                    if (setting == null) {
                        scope = ScopeSettingsFragment.VisibleScope.all;
                    } else {
                        switch (setting.getStrangerView()) {
                            case 10:
                                scope = ScopeSettingsFragment.VisibleScope.sevenDay;
                                break;
                            case 11:
                                scope = ScopeSettingsFragment.VisibleScope.halfMon;
                                break;

                            default:
                                scope = ScopeSettingsFragment.VisibleScope.allNot;
                                break;
                        }
                    }
                    presentFragment(new ScopeSettingsFragment(scope, false, setting, settingListener));
                }
            }
        });


        // Both loads run on every createView call, after the adapter is set, so the redraw in
        // onSettingLoaded reaches the new list.
        getPrivacySwitches().refresh();
        loadSettings();

        return fragmentView;
    }

    /**
     * Builds the one-line summary for a privacy rule type, with counts of listed exceptions. A
     * null or empty rule list reads as "nobody". AllowUsers rules add their users to allCount and
     * DisallowUsers rules add theirs to goodCount. Every other rule sets the base type, and the
     * last such rule in the list wins. Example: [Everybody, DisallowUsers with 2 users] gives type
     * 0 and goodCount 2, so the text is "LastSeenEverybodyMinus" with 2.
     */
    private String getRulesSummary(int rules_type) {
        // Rule lists come from the privacy rules controller, keyed by the same type numbers the
        // click handler passes to PrivacyControlActivity.
        ArrayList<TLRPC.PrivacyRuleList> privacyRules = getPrivacyRulesController().getPrivacyRules(rules_type);
        String text = null;
        if (privacyRules == null || privacyRules.size() == 0) {
            return LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
        } else {
            // goodCount is shown after a minus sign and allCount after a plus sign in the texts
            // below.
            int goodCount = 0;
            int allCount = 0;
            int type = -1;

            for (int a = 0; a < privacyRules.size(); a++) {
                TLRPC.PrivacyRuleList rule = privacyRules.get(a);
                if (rule instanceof TLRPC.PrivacyValueAllowUsers) {
                    allCount += rule.users.size();
                } else if (rule instanceof TLRPC.PrivacyValueDisallowUsers) {
                    goodCount += rule.users.size();
                } else if (rule instanceof TLRPC.PrivacyValueEverybody) {
                    type = 0;
                } else if (rule instanceof TLRPC.PrivacyValueNobody) {
                    type = 1;
                } else if (rule instanceof TLRPC.PrivacyValueContacts || rule instanceof TLRPC.PrivacyValueGroupAndContacts) {
                    // The rules screen saves its contacts and groups choice as a contacts rule.
                    type = 3;
                } else {
                    // Any rule class not tested above counts as type 2, which leads to the
                    // contacts texts below.
                    type = 2;
                }
            }

            // Example: [GroupAndContacts, DisallowUsers with 1 user, AllowUsers with 4 users]
            // gives the group-and-contact text followed by "(-1, +4)". With both counts at zero
            // the parentheses are left off.
            if (type == 3) {
                StringBuilder stringBuilder = new StringBuilder(LocaleController.getString("GroupAndContact", R.string.GroupAndContact));
                if (goodCount > 0 || allCount > 0) {
                    stringBuilder.append("(");

                    if (goodCount > 0) {
                        stringBuilder.append("-");
                        stringBuilder.append(goodCount);
                    }
                    if (goodCount > 0 && allCount > 0) {
                        stringBuilder.append(", ");
                    }
                    if (allCount > 0) {
                        stringBuilder.append("+");
                        stringBuilder.append(allCount);
                    }
                    stringBuilder.append(")");
                }
                text = stringBuilder.toString();
            } else if (type == 0 || type == 5 || type == -1 && goodCount > 0) {
                if (goodCount == 0) {
                    text = LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody);
                } else {
                    text = LocaleController.formatString("LastSeenEverybodyMinus", R.string.LastSeenEverybodyMinus, goodCount);
                }
            } else if (type == 2 || type == -1 && goodCount > 0 && allCount > 0) {
                if (allCount == 0 && goodCount == 0) {
                    text = LocaleController.getString("LastSeenContacts", R.string.LastSeenContacts);
                } else if (allCount != 0 && goodCount != 0) {
                    text = LocaleController.formatString("LastSeenContactsMinusPlus", R.string.LastSeenContactsMinusPlus, goodCount, allCount);
                } else if (goodCount != 0) {
                    text = LocaleController.formatString("LastSeenContactsMinus", R.string.LastSeenContactsMinus, goodCount);
                } else {
                    text = LocaleController.formatString("LastSeenContactsPlus", R.string.LastSeenContactsPlus, allCount);
                }
            } else if (type == 1 || allCount > 0) {
                if (allCount == 0) {
                    text = LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
                } else {
                    text = LocaleController.formatString("LastSeenNobodyPlus", R.string.LastSeenNobodyPlus, allCount);
                }
            } else {
                // Only reached with type -1 and both counts zero, that is a non-empty list whose
                // user rules all hold no users.
                text = "unknown";
            }
        }

        return text;
    }

    /**
     * Every method maps a position to a row by comparing it with the outer fragment's row fields,
     * so those fields must be numbered before the list binds.
     */
    private class PrivacyAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public PrivacyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // View types: 0 a title-and-value cell, 2 a header, 3 a switch cell, 6 a description,
            // 1 a shadow divider, and 4, 5 or any other number a 30dp EmptyCell on the section
            // color.
            switch (viewType) {
                case 0:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 1: // 分割
                    view = new ShadowSectionCell(context);
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
                case 2: // 标题
                    view = new HeaderCell_Ex(context);
                    break;
                case 3: // 左标题 + 右开关 (右开关)
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 6: // 开关底部说明
                    view = new TextInfoPrivacyCell(context);
                    break;
                case 4: // 大的中部色块区域
                case 5:
                default:
                    view = new EmptyCell(context);
                    ((EmptyCell) view).setHeight(AndroidUtilities.dp(30));
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Within each view type the exact row is picked by position, using the same fields as
            // getItemViewType.
            switch (holder.getItemViewType()) {
                case 0: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    // The text color is set on every bind, since a recycled holder may have shown
                    // another row before.
                    textCell.setTextColor(Theme.getColor("key_section_text_color2"));
                    if (position == blockedUsersRow) {
                        textCell.setText(LocaleController.getString("BlockedUsers", R.string.BlockedUsers), true);
                    } else if (position == lastSeenRow) {
                        String text;
                        // Shows Loading while this rule type is still being fetched; isEnabled
                        // uses the same check, so the row only becomes clickable once its summary
                        // is ready.
                        if (getPrivacyRulesController().isLoadingLastSeenPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(0);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen), text, true);
                    } else if (position == statusRow) {
                        String text;

                        if (getPrivacyRulesController().isLoadingStatusPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(5);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Status", R.string.Status), text, true);
                    } else if (position == callsRow) {
                        String text;
                        if (getPrivacyRulesController().isLoadingCallsPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(2);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Calls", R.string.Calls), text, true);
                    } else if (position == groupsRow) {
                        String text;
                        if (getPrivacyRulesController().isLoadingGroupsPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(1);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyGroupsAndChannels", R.string.PrivacyGroupsAndChannels), text, true);
                    } else if (position == phoneNumberRow) {
                        String text;
                        if (getPrivacyRulesController().isLoadingPhonePrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(4);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyNumber", R.string.PrivacyNumber), text, true);
                    } else if (position == messageRow) {
                        String text;
                        if (getPrivacyRulesController().isLoadingMessagePrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(3);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Message", R.string.Message), text, true);
                    } else if (position == avatarRow) {
                        String text;
                        if (getPrivacyRulesController().isLoadingAvatarPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesSummary(6);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Avatar", R.string.Avatar), text, true);
                    } else if (position == noAllowWatchRow) {
                        // Counts only ids that resolve to a known user. Example: invisible ids [5,
                        // 7, 9] with no user for 7 removes index 1, steps i back to 1 to test 9,
                        // and shows 2.
                        ArrayList<Integer> uids = null;
                        if (setting != null && !setting.getInvisible().isEmpty()) {
                            uids = AndroidUtilities.toIntegerList(setting.getInvisible());
                            for (int i = 0; i < uids.size(); i++) {
                                if (getMessagesController().getUser(uids.get(i)) == null) {
                                    // With an int argument ArrayList.remove drops by index, not by
                                    // value, and the decrement makes the loop test the element
                                    // that moved into this index.
                                    uids.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String value = "";
                        // With no setting, no ids or no known users the value is the
                        // AddMomentSettingUser prompt instead of a zero.
                        if (uids == null || uids.size() == 0) {
                            value = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser);
                        } else {
                            // The count covers known users only, so it can be lower than the
                            // number of stored ids.
                            value = "" + uids.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch), value, true);
                    } else if (position == noWatchRow) {
                        // Same filtering as the row above, applied to the setting's not-view ids.
                        ArrayList<Integer> uids = null;
                        if (setting != null && !setting.getNotView().isEmpty()) {
                            uids = AndroidUtilities.toIntegerList(setting.getNotView());
                            for (int i = 0; i < uids.size(); i++) {
                                if (getMessagesController().getUser(uids.get(i)) == null) {
                                    uids.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String value = "";
                        if (uids == null || uids.size() == 0) {
                            value = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser);
                        } else {
                            value = "" + uids.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho), value, true);
                    } else if (position == friendScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String leftText = LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope);
                        // With no setting the value reads as the all scope, the same scope the
                        // click handler opens for a null setting.
                        String rightText = setting != null ? getVisibleRangeText(setting.getVisibleRange()) :
                                getVisibleRangeText(1);
                        textCell.setTextAndValue(leftText, rightText, true);
                    } else if (position == strangerScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String leftText = LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope);
                        // With no setting the value shows the seven-day stranger text.
                        String rightText = setting != null ? getStrangerRangeText(setting.getStrangerView()) :
                                getStrangerRangeText(10);
                        textCell.setTextAndValue(leftText, rightText, true);
                    }
                    break;
                }
                case 4: {
                    EmptyCell emptyCell = (EmptyCell) holder.itemView;
                    break;
                }
                case 5: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == noAllowWatchRow) {
                        ArrayList<Integer> uids = null;
                        if (setting != null && !setting.getInvisible().isEmpty()) {
                            uids = AndroidUtilities.toIntegerList(setting.getInvisible());
                            for (int i = 0; i < uids.size(); i++) {
                                if (getMessagesController().getUser(uids.get(i)) == null) {
                                    uids.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String value = "";
                        if (uids != null && uids.size() != 0) {
                            value = "" + uids.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch), value, true);
                    } else if (position == noWatchRow) {
                        ArrayList<Integer> uids = null;
                        if (setting != null && !setting.getNotView().isEmpty()) {
                            uids = AndroidUtilities.toIntegerList(setting.getNotView());
                            for (int i = 0; i < uids.size(); i++) {
                                if (getMessagesController().getUser(uids.get(i)) == null) {
                                    uids.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String value = "";
                        if (uids != null && uids.size() != 0) {
                            value = "" + uids.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho), value, true);
                    } else if (position == friendScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String leftText = LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope);
                        String rightText = setting != null ? getVisibleRangeText(setting.getVisibleRange()) :
                                getVisibleRangeText(1);
                        textCell.setTextAndValue(leftText, rightText, true);
                    } else if (position == strangerScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String leftText = LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope);
                        String rightText = setting != null ? getStrangerRangeText(setting.getStrangerView()) :
                                getStrangerRangeText(10);
                        textCell.setTextAndValue(leftText, rightText, true);
                    }
                    break;
                }
                // One header text per section, matched by position.
                case 2: {
                    HeaderCell_Ex headerCell = (HeaderCell_Ex) holder.itemView;
                    if (position == privacyTitleRow) {
                        headerCell.setText(LocaleController.getString("PrivacyTitle", R.string.PrivacyTitle));
                    } else if (position == momentsTitleRow) {
                        headerCell.setText(LocaleController.getString("MomentsPermission", R.string.MomentsPermission));
                    } else if (position == searchedWayTitleRow) {
                        headerCell.setText(LocaleController.getString("searchedWay", R.string.searchedWay));
                    } else if (position == sensitiveTitleRow) {
                        headerCell.setText(LocaleController.getString("SensitiveContentTitle", R.string.SensitiveContentTitle));
                    }
                    break;
                }
                case 3: {
                    // Switch states come from cached fields on the privacy switches object, the
                    // same fields the toggle methods write, so a rebind after a toggle shows the
                    // new value.
                    TextCheckCell checkCell = (TextCheckCell) holder.itemView;
                    if (position == lookupByUsernameRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("lookupByUserNameRow", R.string.LookupByUserName), getPrivacySwitches().lookupByUsername, true);
                    } else if (position == lookupByPhoneRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("LookupByPhone", R.string.LookupByPhone), getPrivacySwitches().lookupByPhone, true);
                    } else if (position == recommendFriendRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("RecommendFriend", R.string.RecommendFriend), getPrivacySwitches().recommendFriend, false);
                    } else if (position == sensitiveFilterRow) {
                        checkCell.setTextAndCheck(LocaleController.getString("SensitiveCloseFilter", R.string.SensitiveCloseFilter), getPrivacySwitches().sensitiveFilterClosed, false);
                    }
                    break;
                }
                case 6: {
                    // Description texts shown under the recommend and sensitive switches.
                    TextInfoPrivacyCell infoPrivacyCell = (TextInfoPrivacyCell) holder.itemView;
                    if (position == recommendFriendDescRow) {
                        infoPrivacyCell.setText(LocaleController.getString("RecommendFriendDescribe", R.string.RecommendFriendDescribe));
                    } else if (position == sensitiveDescRow) {
                        infoPrivacyCell.setText(LocaleController.getString("SensitiveContentDescribe", R.string.SensitiveContentDescribe));
                    }
                    break;
                }
            }
        }

        /**
         * Maps a visible range number to its label: 1 all, 2 half year, 3 one month; any other
         * value gives an empty string, so the value column stays blank.
         */
        private String getVisibleRangeText(int value) {
            String visibleRange = "";
            switch (value) {
                case 3:
                    visibleRange = LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon);
                    break;
                case 2:
                    visibleRange = LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear);
                    break;
                case 1:
                    visibleRange = LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll);
                    break;
                default:
                    break;
            }
            return visibleRange;
        }

        /**
         * Maps a stranger view number to its label: 10 seven days, 11 half month, 12 all not; any
         * other value gives an empty string.
         */
        private String getStrangerRangeText(int value) {
            String visibleRange = "";
            switch (value) {
                case 10:
                    visibleRange = LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay);
                    break;
                case 11:
                    visibleRange = LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon);
                    break;
                case 12:
                    visibleRange = LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot);
                    break;
                default:
                    break;
            }
            return visibleRange;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Uses the holder's adapter position, so the answer follows the same row fields as
            // binding does.
            int p = holder.getAdapterPosition();
            // Headers, spacers and description rows are never enabled. The seven rule rows are
            // enabled only while their rules are not loading; blocked users, the four switch rows
            // and the four moment rows are always enabled.
            return p == blockedUsersRow || p == phoneNumberRow && !getPrivacyRulesController().isLoadingPhonePrivacy()
                    || p == groupsRow && !getPrivacyRulesController().isLoadingGroupsPrivacy() || p == lastSeenRow && !getPrivacyRulesController().isLoadingLastSeenPrivacy()
                    || p == statusRow && !getPrivacyRulesController().isLoadingStatusPrivacy() || p == messageRow && !getPrivacyRulesController().isLoadingMessagePrivacy()
                    || p == avatarRow && !getPrivacyRulesController().isLoadingAvatarPrivacy() || p == callsRow && !getPrivacyRulesController().isLoadingCallsPrivacy()
                    || p == lookupByUsernameRow || p == noAllowWatchRow || p == noWatchRow
                    || p == friendScopeRow || p == strangerScopeRow || p == lookupByPhoneRow
                    || p == recommendFriendRow || p == sensitiveFilterRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int i) {
            // Listed rows get type 0; header, switch and description rows get 2, 3 and 6 below.
            if (i == groupsRow
                    || i == avatarRow
                    || i == callsRow
                    || i == lastSeenRow
                    || i == statusRow
                    || i == phoneNumberRow
                    || i == messageRow
                    || i == blockedUsersRow
                    || i == noAllowWatchRow
                    || i == noWatchRow
                    || i == friendScopeRow
                    || i == strangerScopeRow
                    ) {
                return 0;
            } else if (i == privacyTitleRow
                    || i == momentsTitleRow
                    || i == searchedWayTitleRow
                    || i == sensitiveTitleRow) {
                return 2;
            } else if (i == lookupByUsernameRow
                    || i == lookupByPhoneRow
                    || i == recommendFriendRow
                    || i == sensitiveFilterRow) {
                return 3;
            } else if (i == recommendFriendDescRow
                    || i == sensitiveDescRow) {
                return 6;
            }
            // Any position matched by none of the tests above also falls back to type 0.
            return 0;
        }
    }

    /**
     * Opens a confirm dialog whose OK button shows AccountInfoActivity(0) through openAccountInfo;
     * the cancel button has no action.
     */
    private void showBindPhoneGuide() {
        showConfirmDialog(LocaleController.getString("GuideToBindPhone", R.string.GuideToBindPhone),
                LocaleController.getString("OK", R.string.OK), this::openAccountInfo,
                LocaleController.getString("", R.string.Cancel), null);
    }

    /**
     * Two success callbacks are given, one for the first result and one for a later refresh. Both
     * store the setting and refresh the list, so the moments rows show it. Errors are logged only.
     */
    private void loadSettings() {
        // Loads the setting of the signed-in user, found by client user id.
        getMomentSettingsController().getUserPrivateSetting(getUserConfig().getClientUserId(), this::onSettingLoaded, this::onSettingRefreshed,
                PrivacySettingsFragment::logError);
    }

    /**
     * The signature matches a dialog click listener, so it can be passed as a method reference.
     */
    private void openAccountInfo(DialogInterface dialogInterface, int i) {
        presentFragment(new AccountInfoActivity(0));
    }

    /**
     * Stores the first result and redraws only if the adapter already exists.
     */
    private void onSettingLoaded(SettingDM d) {
        setting = d;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Handles a later refresh exactly like the first result.
     */
    private void onSettingRefreshed(SettingDM d) {
        setting = d;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Errors reach FileLog only when BuildVars.LOG_ENABLED is on; otherwise they are dropped.
     */
    private static void logError(Throwable e) {
        if (BuildVars.LOG_ENABLED) {
            FileLog.error(e);
        }
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Each entry links a view, or a named field inside a cell class, to a theme color key so a
        // theme change can recolor it.
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_CELLBACKGROUNDCOLOR, new Class[]{TextSettingsCell.class, EmptyCell.class, TextCheckCell.class}, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundGray"),

                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(listView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),

                new ThemeDescription(listView, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"),

                new ThemeDescription(listView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),

                new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteValueText"),

                new ThemeDescription(listView, 0, new Class[]{EmptyCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"),

                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUNDFILTER, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),
                new ThemeDescription(listView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),

                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteGrayText2"),
                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumb"),
                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrack"),
                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumbChecked"),
                new ThemeDescription(listView, 0, new Class[]{TextCheckCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrackChecked")
        };
    }

    @Override
    public boolean onFragmentCreate() {
        // The switch and rule loads start before the rows are numbered; their results come in
        // later through the notifications registered below and redraw the list.
        super.onFragmentCreate();
        getPrivacySwitches().loadLookupByUsername();
        getPrivacySwitches().loadLookupByPhone();
        getPrivacySwitches().loadRecommendFriend();
        getPrivacyRulesController().loadPrivacySettings();
        getPrivacySwitches().loadSensitiveFilter();

        // Rows are numbered in display order from 0. Example: privacyTitleRow 0, blockedUsersRow
        // 1, lastSeenRow 2, and so on to strangerScopeRow 21, leaving rowCount 22. Inserting a row
        // here shifts every later index, and the adapter and click listener follow because they
        // only compare with these fields.
        rowCount = 0;
        privacyTitleRow = rowCount++;
        blockedUsersRow = rowCount++;
        lastSeenRow = rowCount++;
        statusRow = rowCount++;
        callsRow = rowCount++;
        phoneNumberRow = rowCount++;
        groupsRow = rowCount++;
        messageRow = rowCount++;
        avatarRow = rowCount++;
        searchedWayTitleRow = rowCount++;
        lookupByUsernameRow = rowCount++;
        lookupByPhoneRow = rowCount++;
        recommendFriendRow = rowCount++;
        recommendFriendDescRow = rowCount++;
        sensitiveTitleRow = rowCount++;
        sensitiveFilterRow = rowCount++;
        sensitiveDescRow = rowCount++;
        momentsTitleRow = rowCount++;
        noAllowWatchRow = rowCount++;
        noWatchRow = rowCount++;
        friendScopeRow = rowCount++;
        strangerScopeRow = rowCount++;

        // Each id added here is removed again in onFragmentDestroy, so both lists must be changed
        // together.
        getNotificationCenter().addObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.privacySwitchesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.searchSettingsLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByUsernameEnabled);
        getNotificationCenter().addObserver(this, NotificationCenter.momentSettingsSaved);
        getNotificationCenter().addObserver(this, NotificationCenter.connectionStateDidChange);
        getNotificationCenter().addObserver(this, NotificationCenter.ipUpdateStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.momentSettingsChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByPhoneChanged);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        // Removes the same ten ids that onFragmentCreate added.
        getNotificationCenter().removeObserver(this, NotificationCenter.privacySwitchesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.searchSettingsLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByUsernameEnabled);
        getNotificationCenter().removeObserver(this, NotificationCenter.momentSettingsSaved);
        getNotificationCenter().removeObserver(this, NotificationCenter.connectionStateDidChange);
        getNotificationCenter().removeObserver(this, NotificationCenter.ipUpdateStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.momentSettingsChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByPhoneChanged);
    }

    @Override
    public void onResume() {
        // Redraws every row on return, so rules and switches changed on another screen show up
        // here.
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Rule and switch updates redraw the whole list, since the rules alone back seven rows.
        if (id == NotificationCenter.privacyRulesUpdated || id == NotificationCenter.privacySwitchesUpdated) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.lookupByUsernameEnabled) {
            // Shows the EnableLookupByUsername toast, then redraws so the switch reflects the
            // change.
            ToastUtils2.showToast("EnableLookupByUsername", R.string.EnableLookupByUsername,
                    ApplicationLoader.applicationContext, 0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.connectionStateDidChange) {
            FileLog.debug("update ip state " + getConnectionsManager().getConnectionState() + " progressDialog null = " + (progressDialog == null));
            // Closes the dialog once the connection state is anything but 1, and clears the field
            // so the next ipUpdateStateChanged can create a new one.
            if (progressDialog != null && getConnectionsManager().getConnectionState() != 1) {
                FileLog.debug("update ip ConnectionStateConnected");
                progressDialog.dismiss();
                progressDialog = null;
            }
        } else if (id == NotificationCenter.ipUpdateStateChanged) {
            // args[0] is cast and unboxed to int, so the sender must put an Integer first.
            int type = (int) args[0];
            if (type == 2) {
                FileLog.debug("update ip activeCodeConnecting");
                // A dialog is shown only for type 2 while the connection state is 1; its matching
                // close is in the connectionStateDidChange branch.
                if (getConnectionsManager().getConnectionState() != 1) {
                    return;
                }
                // Any earlier dialog is dismissed first, so at most one is on screen.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new AlertDialog(getParentActivity(), 1);
                progressDialog.setMessage(LocaleController.getString("Connecting", R.string.Connecting));
                progressDialog.show();
            }
        } else if (id == NotificationCenter.momentSettingsChanged) {
            // The list is redrawn now with the old setting and again when loadSettings delivers
            // the new one.
            loadSettings();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.lookupByUsernameChanged) {
            if (adapter != null) {
                // Only this one row is rebound, not the whole list.
                adapter.notifyItemChanged(lookupByUsernameRow);
            }
        } else if (id == NotificationCenter.lookupByPhoneChanged) {
            if (adapter != null) {
                adapter.notifyItemChanged(lookupByPhoneRow);
            }
        }
    }

    private void onSettingRowClicked(View view, int row) {
        // The confirm button reads ToBind for the phone row and GoToSet for the username row.
        SpannableStringBuilder buttonText = new SpannableStringBuilder();
        if (row == lookupByPhoneRow) {
            buttonText.append(LocaleController.getString("ToBind", R.string.ToBind));
        } else {
            buttonText.append(LocaleController.getString("GoToSet", R.string.GoToSet));
        }
        // The span covers the whole text, so both dialog buttons use the global theme color.
        buttonText.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, buttonText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder cancelText = new SpannableStringBuilder(LocaleController.getString("Cancel", R.string.Cancel));
        cancelText.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, cancelText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Any row other than lookupByUsernameRow is handled as the phone row; only the two lookup
        // rows call this method.
        if (row == lookupByUsernameRow) {
            // With a username the switch flips at once and the new value goes onto the cell;
            // without one a dialog offers username setup through openUsernameSetup, and the switch
            // stays as it was.
            if (getUserConfig().hasUsername()) {
                boolean isChecked = toggleLookupByUsername();
                if (view instanceof TextCheckCell){
                    ((TextCheckCell) view).setChecked(isChecked);
                }
            } else {
                showConfirmDialog(LocaleController.getString("GuideToSetUpUsername", R.string.GuideToSetUpUsername),
                        buttonText, this::openUsernameSetup, cancelText, null);
            }
        } else {
            // With a bound phone the switch flips at once; without one a dialog offers the account
            // info screen through openAccountInfoForPhone, and the switch stays as it was.
            if (getUserConfig().isPhoneBound()) {
                boolean isChecked = toggleLookupByPhone();
                if (view instanceof TextCheckCell){
                    ((TextCheckCell) view).setChecked(isChecked);
                }
            } else {
                showConfirmDialog(LocaleController.getString("GuideToBindPhone", R.string.GuideToBindPhone),
                        buttonText, this::openAccountInfoForPhone, cancelText, null);
            }
        }
    }

    private void openUsernameSetup(DialogInterface dialogInterface, int i) {
        presentFragment(new UsernameEditFragment());
    }

    private void openAccountInfoForPhone(DialogInterface dialogInterface, int i) {
        presentFragment(new AccountInfoActivity(0));
    }

    /**
     * Reads the cached value, sends the flipped value through the setter, and also writes it to
     * the field so the next bind reads it at once. Example: false becomes true, and true is
     * returned for the cell.
     */
    private boolean toggleLookupByUsername() {
        boolean isChecked = getPrivacySwitches().lookupByUsername;
        getPrivacySwitches().setLookupByUsername(!isChecked);
        getPrivacySwitches().lookupByUsername = !isChecked;
        return !isChecked;
    }

    /**
     * Same read, set, write and return steps as toggleLookupByUsername, on the recommend friend
     * flag.
     */
    private boolean toggleRecommendFriend() {
        boolean isChecked = getPrivacySwitches().recommendFriend;
        getPrivacySwitches().setRecommendFriend(!isChecked);
        getPrivacySwitches().recommendFriend = !isChecked;
        return !isChecked;
    }

    /**
     * Same steps on the sensitive filter flag; true means the filter is closed, as the field name
     * reads.
     */
    private boolean toggleSensitiveFilter() {
        boolean isChecked = getPrivacySwitches().sensitiveFilterClosed;
        getPrivacySwitches().setSensitiveFilterClosed(!isChecked);
        getPrivacySwitches().sensitiveFilterClosed = !isChecked;
        return !isChecked;
    }

    /**
     * Same steps on the lookup by phone flag; only reached when a phone is bound.
     */
    private boolean toggleLookupByPhone() {
        boolean isChecked = getPrivacySwitches().lookupByPhone;
        getPrivacySwitches().setLookupByPhone(!isChecked);
        getPrivacySwitches().lookupByPhone = !isChecked;
        return !isChecked;
    }

    /**
     * Receives the saved setting; besides storing and redrawing, it tells the moment controller
     * that the setting changed.
     */
    private void onSettingUpdated(SettingDM d) {
        setting = d;
        getMomentController().notifySettingChanged();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Passed to the block list and scope screens. The setting they return is shown at once, before
     * any save, and a non-null builder is then sent to the server through pushSettingBuild.
     */
    MomentPrivacyFragment.SettingsCallback settingListener = new MomentPrivacyFragment.SettingsCallback() {
        @Override
        public void onSettingsChanged(ContactProto.ContactInfo.Builder b, SettingDM d) {
            // If the save later fails, pushSettingBuild reloads the setting, and that result
            // replaces this one.
            setting = d;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if (b != null) {
                pushSettingBuild(b);
            }
        }
    };

    /**
     * On success onSettingUpdated replaces the setting again with the server's copy. On a failure
     * the setting is loaded again, so the list shows what is saved.
     */
    private void pushSettingBuild(ContactProto.ContactInfo.Builder builder) {
        getMomentSettingsController().saveMomentSetting(builder, this::onSettingUpdated, throwable -> loadSettings());
    }

    /**
     * Drops the error.
     */
    private static void ignoreError(Throwable throwable) {
    }

    /**
     * Callback shape that takes an edited contact info builder and the matching setting model
     * together.
     */
    public interface SettingChangeListener {

        void onSettingChanged(ContactProto.ContactInfo.Builder b, SettingDM d);
    }
}
