/*
 * Builds a privacy settings screen whose single list shows privacy rules, search switches, a
 * sensitive-content filter and moments visibility options. canKeepAlive loads rule and switch
 * state, gives each row its position and registers for notifications, which markFinishing removes.
 * createFragmentView then builds the list and starts loading the moments setting. Tapping a row
 * does one of three things: it opens another screen, flips a switch held by getPrivacySwitches(),
 * or opens a moments screen that reports back through settingChangeListener, whose builder is
 * saved with saveSettingBuild. ListAdapter draws rows from the row positions, the privacy
 * controller, the switches and the shared setting field.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.DebugLog;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.HintController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.AccountInfoActivity;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.TextInfoPrivacyCell;
import org.welnovel.ui.Cells.DividerTextCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.UsernameEditFragment;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.RecyclerLayoutHelper;
import org.welnovel.ui.PrivacyControlActivity;
import org.welnovel.ui.BlockedUsersActivity;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;
import org.welnovel.ui.MomentBlockListActivity;
import org.welnovel.ui.PrivacyScopeFragment;

import service.contact.ContactProto;

/**
 * Implements NotificationCenterDelegate so that didReceivedNotification gets the ten events
 * registered in canKeepAlive.
 */
public class PrivacySettingsActivity extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {
    /**
     * Created in createFragmentView and null before then, which is why every callback and
     * notification handler checks it before redrawing.
     */
    private ListAdapter adapter;
    private RecyclerListView listView;
    /**
     * Moments visibility setting shown by the last four rows. It stays null until loadSettings or
     * a child screen supplies one. The click and bind code fall back to fixed defaults while it is
     * null.
     */
    private SettingDM setting;
    /**
     * Holds the "Connecting" dialog opened by the activeCodeStateChanged handler, so that a later
     * connection-state event can dismiss it and so that a new dialog first replaces the old one.
     */
    private AlertDialog2 progressDialog;

    /**
     * Each row field holds an adapter position assigned in canKeepAlive, or -1 when that row is
     * not shown. Adapter positions are never negative, so a -1 row never matches in the click,
     * type or bind checks.
     */
    private int privacyTitleRow  = -1;
    private int blockedUsersRow  = -1;
    private int lastSeenRow = -1;
    private int statusRow = -1;    //在线状态
    private int phoneNumberRow = -1;
    private int messageRow = -1;

    private int avatarRow = -1;

    private int callsRow = -1;
    private int groupsAndChannelsRow = -1;

    private int searchedWayTitleRow = -1;
    private int lookupByUsernameRow = -1;
    private int lookupByPhoneRow = -1;
    private int recommendFriendRow = -1;
    private int businessCardRow = -1;
    private int recommendFriendDescribeRow = -1;

    private int sensitiveContentTitleRow = -1;
    private int sensitiveCloseFilterRow = -1;
    private int sensitiveContentDescribeRow = -1;

    private int momentsPermissionRow = -1;
    private int noAllowWatchRow = -1;
    private int noWatchWhoRow = -1;
    private int allowScopeRow = -1;
    private int strangerScopeRow = -1;

    /**
     * Used as the running counter while canKeepAlive assigns positions. It then becomes the
     * adapter's item count; it is -1 before canKeepAlive runs.
     */
    private int rowCount = -1;

    /**
     * Contract for the moments child screens. setting is the state they now hold, and a non-null
     * builder carries the changes to send to the server.
     */
    public interface SettingUpdateCallback {
        void onSettingChanged(ContactProto.Contact.Builder settingBuild, SettingDM setting);
    }

    /**
     * Stores the new setting and redraws first, so the list shows the edit before the save round
     * trip ends. The save result then replaces setting again through onSettingUpdated, or
     * loadSettings reloads it on failure.
     */
    SettingUpdateCallback settingChangeListener = new SettingUpdateCallback() {
        @Override
        public void onSettingChanged(ContactProto.Contact.Builder settingBuild, SettingDM setting) {
            PrivacySettingsActivity.this.setting = setting;
            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
            if(settingBuild != null){
                saveSettingBuild(settingBuild);
            }
        }
    };

    /**
     * Summarises the rule list the privacy controller holds for key. Allow-user and disallow-user
     * rules only add their user counts. Any other rule class sets type, and a later rule
     * overwrites an earlier one, so the last base rule in the list decides the wording.
     */
    private String getRulesText(int key) {
        ArrayList<TLRPC.PrivacyRuleList> rules = getPrivacyController().getPrivacyRules(key);
        if (rules != null && rules.size() != 0) {
            // -1 means no base rule has been seen yet. The branches below use -1 together with the
            // user counts.
            int type = -1;
            int contactsPlus = 0;
            int contactsMinus = 0;
            for (int i = 0; i < rules.size(); i++) {
                TLRPC.PrivacyRuleList rule = rules.get(i);
                if (rule instanceof TLRPC.PrivacyValueAllowUsers) {
                    contactsPlus += rule.users.size();
                } else if (rule instanceof TLRPC.PrivacyValueDisallowUsers) {
                    contactsMinus += rule.users.size();
                } else {
                    if (rule instanceof TLRPC.PrivacyValueEverybody) {
                        type = 0;
                    } else if (rule instanceof TLRPC.PrivacyValueNobody) {
                        type = 1;
                    } else if (rule instanceof TLRPC.PrivacyValueContacts) {
                        type = 3;
                    } else {
                        type = 2;
                    }
                }
            }
            // For example, rules [Contacts, AllowUsers with 2 users, DisallowUsers with 1 user]
            // give type 3, contactsPlus 2 and contactsMinus 1, so the result is the
            // GroupAndContact text followed by "(-1, +2)". With no user rules the parentheses are
            // left out.
            if(type == 3){
                StringBuilder result = new StringBuilder(LocaleController.getString("GroupAndContact", R.string.GroupAndContact));
                if(contactsMinus > 0 || contactsPlus > 0){
                    result.append("(");
                    if(contactsMinus > 0){
                        result.append("-");
                        result.append(contactsMinus);
                    }
                    if(contactsMinus > 0 && contactsPlus > 0){
                        result.append(", ");
                    }
                    if(contactsPlus > 0){
                        result.append("+");
                        result.append(contactsPlus);
                    }
                    result.append(")");
                }
                return result.toString();
            }else if (type == 0 || type == 5 || type == -1 && contactsMinus > 0) {
                if (contactsMinus == 0) {
                    return LocaleController.getString("LastSeenEverybody", R.string.LastSeenEverybody);
                } else {
                    return LocaleController.formatString("LastSeenEverybodyMinus", R.string.LastSeenEverybodyMinus, contactsMinus);
                }
            } else if (type == 2 || type == -1 && contactsMinus > 0 && contactsPlus > 0) {
                if (contactsPlus == 0 && contactsMinus == 0) {
                    return LocaleController.getString("LastSeenContacts", R.string.LastSeenContacts);
                } else if (contactsPlus != 0 && contactsMinus != 0) {
                    return LocaleController.formatString("LastSeenContactsMinusPlus", R.string.LastSeenContactsMinusPlus, contactsMinus, contactsPlus);
                } else if (contactsMinus != 0) {
                    return LocaleController.formatString("LastSeenContactsMinus", R.string.LastSeenContactsMinus, contactsMinus);
                } else {
                    return LocaleController.formatString("LastSeenContactsPlus", R.string.LastSeenContactsPlus, contactsPlus);
                }
            } else if (type == 1 || contactsPlus > 0) {
                if (contactsPlus == 0) {
                    return LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
                } else {
                   return LocaleController.formatString("LastSeenNobodyPlus", R.string.LastSeenNobodyPlus , contactsPlus);
                }
            }
        } else {
            // A null or empty rule list is shown as the Nobody text.
            return LocaleController.getString("LastSeenNobody", R.string.LastSeenNobody);
        }
        // Reached when no branch matched, for example a list that holds only user rules whose user
        // lists are all empty.
        return "unknown";
    }

    /**
     * Label for the friends' visible range. 1, 2 and 3 give the all, half-year and one-month
     * texts; any other value gives an empty label.
     */
    private String getFriendVisibleText(int type){
        String str = "";
        switch (type){
            case 1://全部
                str = LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll);
                break;
            case 2://半年
                str = LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear);
                break;
            case 3://一个月
                str = LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon);
                break;
        }
        return str;
    }

    /**
     * Label for stranger visibility. 10, 11 and 12 give the seven-day, half-month and not-allowed
     * texts; any other value gives an empty label.
     */
    private String getStrangerVisibleText(int type){
        String str = "";
        switch (type){
            case 10://七天
                str = LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay);
                break;
            case 11://半个月
                str = LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon);
                break;
            case 12://不允许
                str = LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot);
                break;
        }
        return str;
    }

    /**
     * Shown when the phone-number row is tapped without a bound phone. Only the OK button has a
     * listener, which goes on to onBindPhoneConfirmed.
     */
    private void showBindPhoneDialog() {
        showConfirmDialog(LocaleController.getString("GuideToBindPhone", R.string.GuideToBindPhone), LocaleController.getString("OK", R.string.OK), (dialog, which) -> {
            onBindPhoneConfirmed(dialog, which);
        }, LocaleController.getString("",R.string.Cancel), null);
    }

    /**
     * The first callback takes the cached setting and the second the fresh one, so whichever
     * arrives last wins. Errors go to logError.
     */
    private void loadSettings() {
        // Fetches the setting for the current client user id. Each success callback replaces the
        // whole setting object and then redraws all rows. The adapter check matters because
        // notifications and save failures can call this method as well.
        getMomentsController().getUserPrivateSetting(getUserConfig().getClientUserId(), setting -> {
            updateSettingFromCache(setting);
            if (adapter != null) adapter.notifyDataSetChanged();
        }, setting -> {
            this.setting = setting;
            if (adapter != null) adapter.notifyDataSetChanged();
        }, error -> {
            logError(error);
        });
    }

    /**
     * Hands a new AccountInfoActivity(0) to isFragmentInStack. onPhoneGuideConfirmed does the same
     * for the lookup-by-phone guide.
     */
    private void onBindPhoneConfirmed(DialogInterface dialog, int which) {
        isFragmentInStack(new AccountInfoActivity(0));
    }

    private void updateSettingFromResponse(SettingDM fromResp) {
        this.setting = fromResp;
    }

    /**
     * Called by loadSettings with the cached copy. The cached object replaces the field outright,
     * with no merge.
     */
    private void updateSettingFromCache(SettingDM fromCache) {
        this.setting = fromCache;
    }

    /**
     * Logs only when BuildVars.LOG_ENABLED is true.
     */
    private static void logError(Throwable error) {
        if (BuildVars.LOG_ENABLED) FileLog.e(error);
    }

    private static void ignoreError(Throwable error) {
    }

    /**
     * Reached from the username guide dialog when the user has no username yet. It hands a new
     * UsernameEditFragment to isFragmentInStack.
     */
    private void onUsernameGuideConfirmed(DialogInterface dialog, int which) {
        isFragmentInStack(new UsernameEditFragment());
    }

    private void onPhoneGuideConfirmed(DialogInterface dialog, int which) {
        isFragmentInStack(new AccountInfoActivity(0));
    }

    /**
     * Success path of saveSettingBuild. It adopts the setting the server returned, asks the
     * moments controller to load moments again, then redraws the list.
     */
    private void onSettingUpdated(SettingDM dm) {
        this.setting = dm;
        getMomentsController().loadMoments();
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles taps on the two lookup rows, where which is the tapped position. Only
     * lookupByUsernameRow takes the username path; every other position is treated as the phone
     * row.
     */
    private void onSensitiveRowClicked(View view, int which){
        // The confirm label reads ToBind for the phone row and GoToSet otherwise. It and the
        // Cancel label are both coloured with the global theme colour over their full length.
        SpannableStringBuilder bindText = new SpannableStringBuilder();
        if (which == lookupByPhoneRow) {
            bindText.append(LocaleController.getString("ToBind", R.string.ToBind));
        } else {
            bindText.append(LocaleController.getString("GoToSet", R.string.GoToSet));
        }
        bindText.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, bindText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder cancelText = new SpannableStringBuilder(LocaleController.getString("Cancel", R.string.Cancel));
        cancelText.setSpan(new ForegroundColorSpan(Theme.getColor("key_global_theme_color")), 0, cancelText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // If the needed prerequisite exists (a username, or a bound phone below), the switch flips
        // at once and the tapped cell is updated in place. Otherwise a guide dialog opens and the
        // switch is left as it is.
        if (which == lookupByUsernameRow) {
            if (getUserConfig().hasUsername()) {
                boolean newValue = toggleLookupByUsername();
                if (view instanceof CheckBoxCell) {
                    ((CheckBoxCell) view).setChecked(newValue);
                }
            } else {
                showConfirmDialog(LocaleController.getString("GuideToSetUpUsername", R.string.GuideToSetUpUsername), bindText, (dialog, even) -> {
                    onUsernameGuideConfirmed(dialog, even);
                }, cancelText, null);
            }
        } else {
            if (getUserConfig().hasBoundPhone()) {
                boolean newValue = toggleLookupByPhone();
                if (view instanceof CheckBoxCell) {
                    ((CheckBoxCell) view).setChecked(newValue);
                }
            } else {
                showConfirmDialog(LocaleController.getString("GuideToBindPhone", R.string.GuideToBindPhone) , bindText, (dialog, even) -> {
                    onPhoneGuideConfirmed(dialog, even);
                }, cancelText, null);
            }
        }
    }

    /**
     * On success the returned setting replaces the local one and the moments data reloads. On a
     * failure the setting is loaded again, so the list shows what is saved.
     */
    private void saveSettingBuild(ContactProto.Contact.Builder build) {
        getMomentsController().updateUserPrivateSetting(build, dm -> onSettingUpdated(dm), error -> loadSettings());
    }

    public static void ignoreStaticError(Throwable error) {

    }

    /**
     * Reads the current flag, calls the setter with the inverse, and also writes the field
     * directly. onBindViewHolder reads these fields, so a rebind shows newValue. The value is
     * returned so the caller can check the tapped cell to match.
     */
    private boolean toggleLookupByPhone() {
        boolean newValue = !getPrivacySwitches().lookupByPhone;
        getPrivacySwitches().setLookupByPhone(newValue);
        getPrivacySwitches().lookupByPhone = newValue;
        return newValue;
    }

    /**
     * Same flip, set and write pattern as toggleLookupByPhone, applied to recommendFriend.
     */
    private boolean toggleRecommendFriend() {
        boolean newValue = !getPrivacySwitches().recommendFriend;
        getPrivacySwitches().setRecommendFriend(newValue);
        getPrivacySwitches().recommendFriend = newValue;
        return newValue;
    }

    /**
     * Same pattern applied to sensitiveFilterClosed. A true value makes the filter row show as
     * checked.
     */
    private boolean toggleSensitiveFilter() {
        boolean newValue = !getPrivacySwitches().sensitiveFilterClosed;
        getPrivacySwitches().setSensitiveFilterClosed(newValue);
        getPrivacySwitches().sensitiveFilterClosed = newValue;
        return newValue;
    }

    /**
     * Same pattern applied to lookupByUsername. onSensitiveRowClicked calls it only when the user
     * already has a username.
     */
    private boolean toggleLookupByUsername() {
        boolean newValue = !getPrivacySwitches().lookupByUsername;
        getPrivacySwitches().setLookupByUsername(newValue);
        getPrivacySwitches().lookupByUsername = newValue;
        return newValue;
    }

    /**
     * Same pattern applied to businessCard.
     */
    private boolean toggleBusinessCard() {
        boolean newValue = !getPrivacySwitches().businessCard;
        getPrivacySwitches().setBusinessCard(newValue);
        getPrivacySwitches().businessCard = newValue;
        return newValue;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        ArrayList<ThemeDescription> themeDescriptions = new ArrayList<>();

        // FLAG_CHECKTAG limits the windowBackgroundWhite background to the three listed cell
        // classes; other cells are left alone.
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.FLAG_CHECKTAG, new Class[]{TextSettingsCell.class, HeaderCell_Ex.class, CheckBoxCell.class}, null, null, null, "windowBackgroundWhite"));
        themeDescriptions.add(new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundGray"));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"));
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"));
        themeDescriptions.add(new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"));

        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"));

        // Draws list dividers with Theme.dividerPaint under the divider key.
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteValueText"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{HeaderCell_Ex.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"));
        themeDescriptions.add(new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUNDFILTER, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteGrayText2"));
        // These four entries target the same checkBox field of CheckBoxCell, one for each thumb
        // and track colour in the unchecked and checked states.
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumb"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrack"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumbChecked"));
        themeDescriptions.add(new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrackChecked"));


        return themeDescriptions.toArray(new ThemeDescription[0]);
    }

    @Override
    public boolean canKeepAlive() {
        getPrivacySwitches().loadLookupByUsername();
        getPrivacySwitches().loadLookupByPhone();
        getPrivacySwitches().loadRecommendFriend();
        getPrivacyController().loadPrivacySettings();
        getPrivacySwitches().loadSensitiveFilter();
        getPrivacySwitches().loadBusinessCard();

        // With both phone rows present, positions run from privacyTitleRow 0 through
        // phoneNumberRow 5, lookupByPhoneRow 11 and strangerScopeRow 22, so rowCount is 23.
        // Without them, both stay -1, groupsAndChannelsRow becomes 5 and rowCount is 21.
        rowCount = 0;
        privacyTitleRow    = rowCount++;
        blockedUsersRow    = rowCount++;
        lastSeenRow        = rowCount++;
        statusRow          = rowCount++;
        callsRow           = rowCount++;
        // Uses the same condition as lookupByPhoneRow below, so the two phone rows are always
        // present or absent together.
        if (getUserConfig().hasBoundPhone() || MessagesController2.phoneNumberEnabled) phoneNumberRow = rowCount++;
        groupsAndChannelsRow = rowCount++;
        messageRow           = rowCount++;
        avatarRow            = rowCount++;

        searchedWayTitleRow = rowCount++;
        lookupByUsernameRow = rowCount++;
        if (getUserConfig().hasBoundPhone() || MessagesController2.phoneNumberEnabled) lookupByPhoneRow = rowCount++;
        businessCardRow             = rowCount++;
        recommendFriendRow          = rowCount++;
        recommendFriendDescribeRow  = rowCount++;

        sensitiveContentTitleRow    = rowCount++;
        sensitiveCloseFilterRow     = rowCount++;
        sensitiveContentDescribeRow = rowCount++;

        momentsPermissionRow        = rowCount++;
        noAllowWatchRow             = rowCount++;
        noWatchWhoRow               = rowCount++;

        allowScopeRow               = rowCount++;
        strangerScopeRow            = rowCount++;
        // Each event added here has a matching removal in markFinishing.
        getNotificationCenter().addObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.privacySwitchesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.searchSettingsUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByUsernameEnabled);
        getNotificationCenter().addObserver(this, NotificationCenter.sensitiveSettingsUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.didUpdateConnectionState);
        getNotificationCenter().addObserver(this, NotificationCenter.activeCodeStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.momentSettingUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.lookupByPhoneChanged);

        return true;
    }

    @Override
    public void markFinishing() {
        super.markFinishing();
        getNotificationCenter().removeObserver(this, NotificationCenter.privacySwitchesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.privacyRulesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.searchSettingsUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByUsernameEnabled);
        getNotificationCenter().removeObserver(this, NotificationCenter.sensitiveSettingsUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.didUpdateConnectionState);
        getNotificationCenter().removeObserver(this, NotificationCenter.activeCodeStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.momentSettingUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByUsernameChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.lookupByPhoneChanged);
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);

        actionBar.setTitle(LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission));
        actionBar.updateTitleLayout();
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Item id -1 is the only id handled, and it finishes the fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The adapter is created before the list so setAdapter below has it, and so the
        // loadSettings callbacks started at the end of this method find it non-null.
        adapter = new ListAdapter(context);

        FrameLayout frameLayout = new FrameLayout(context);
        fragmentView = frameLayout;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));
        listView = new RecyclerListView(context, null, null);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Taps on disabled rows are ignored. Per isEnabled, these include rule rows still
                // loading and all header and description rows.
                if (!view.isEnabled()) {
                    return;
                }
                // Each rule row passes PrivacyControlActivity the same key that onBindViewHolder
                // passes to getRulesText: 0 last seen, 5 status, 2 calls, 1 groups, 4 phone
                // number, 3 message, 6 avatar.
                if (position == blockedUsersRow) {
                    isFragmentInStack(new BlockedUsersActivity());
                } else if (position == lastSeenRow) {
                    isFragmentInStack(new PrivacyControlActivity(0));
                } else if (position == statusRow) {
                    isFragmentInStack(new PrivacyControlActivity(5));
                } else if (position == callsRow) {
                    isFragmentInStack(new PrivacyControlActivity(2));
                } else if (position == groupsAndChannelsRow) {
                    isFragmentInStack(new PrivacyControlActivity(1));
                } else if (position == phoneNumberRow) {
                    // When phoneNumberEnabled is false, a tap on the phone row does nothing. When
                    // it is true but no phone is bound, the bind-phone dialog opens instead of the
                    // rule screen.
                    if (MessagesController2.phoneNumberEnabled) {
                        if (getUserConfig().hasBoundPhone()) {
                            isFragmentInStack(new PrivacyControlActivity(4));
                        } else {
                            showBindPhoneDialog();
                        }
                    }
                } else if (position == messageRow) {
                    isFragmentInStack(new PrivacyControlActivity(3));
                }else if (position == avatarRow) {
                    isFragmentInStack(new PrivacyControlActivity(6));
                } else if (position == lookupByUsernameRow) {
                    onSensitiveRowClicked(view, position);
                } else if (position == lookupByPhoneRow) {
                    onSensitiveRowClicked(view, position);
                } else if (position == recommendFriendRow) {
                    // The switch flips only when the tapped view is a CheckBoxCell, so the stored
                    // flag and the visible check state change together.
                    if (view instanceof CheckBoxCell) {
                        boolean newValue = toggleRecommendFriend();
                        ((CheckBoxCell) view).setChecked(newValue);
                    }
                } else if (position == businessCardRow) {
                    if (view instanceof CheckBoxCell) {
                        boolean newValue = toggleBusinessCard();
                        ((CheckBoxCell) view).setChecked(newValue);
                    }
                } else if (position == sensitiveCloseFilterRow) {
                    if (view instanceof CheckBoxCell) {
                        boolean newValue = toggleSensitiveFilter();
                        ((CheckBoxCell) view).setChecked(newValue);
                    }
                } else if (position == noAllowWatchRow) {
                    // Both moments list screens get the current setting and settingChangeListener,
                    // through which they report edits back here to be saved.
                    isFragmentInStack(new MomentBlockListActivity(MomentBlockListActivity.ListType.NoAllowWath,setting,settingChangeListener));
                } else if (position == noWatchWhoRow) {
                    isFragmentInStack(new MomentBlockListActivity(MomentBlockListActivity.ListType.NoWath,setting,settingChangeListener));
                } else if (position == allowScopeRow) {
                    // Maps the stored visible range to the screen's starting choice: 1 gives all,
                    // 2 gives halfYear, and any other value gives oneMon. A null setting starts at
                    // all.
                    PrivacyScopeFragment.ScopeType type;
                    if(setting == null){
                        type = PrivacyScopeFragment.ScopeType.all;
                    }else{
                        switch (setting.getVisibleRange()){
                            case 1:
                                type = PrivacyScopeFragment.ScopeType.all;
                                break;
                            case 2:
                                type = PrivacyScopeFragment.ScopeType.halfYear;
                                break;
                            default:
                                type = PrivacyScopeFragment.ScopeType.oneMon;
                                break;
                        }
                    }
                    isFragmentInStack(new PrivacyScopeFragment(type,true,setting,settingChangeListener));
                } else if (position == strangerScopeRow) {
                    // Maps the stored stranger view value: 10 gives sevenDay, 11 gives halfMon,
                    // and any other value gives allNot. A null setting starts at ScopeType.all.
                    PrivacyScopeFragment.ScopeType type;
                    if(setting == null){
                        type = PrivacyScopeFragment.ScopeType.all;
                    }else{
                        switch (setting.getStrangerView()){
                            case 10:
                                type = PrivacyScopeFragment.ScopeType.sevenDay;
                                break;
                            case 11:
                                type = PrivacyScopeFragment.ScopeType.halfMon;
                                break;
                            default:
                                type = PrivacyScopeFragment.ScopeType.allNot;
                                break;
                        }
                    }
                    isFragmentInStack(new PrivacyScopeFragment(type,false,setting,settingChangeListener));
                }
            }
        });
        // Runs after the list and adapter exist, so the results can redraw the rows as they
        // arrive.
        getPrivacySwitches().refresh();
        loadSettings();
        return fragmentView;
    }

    @Override
    public void resumeFragment() {
        // Rebinds every row on return to this screen, picking up rule, switch or setting changes
        // made while it was hidden.
        super.resumeFragment();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // These three events only require a full redraw from the current controller and switch
        // state.
        if (id == NotificationCenter.privacyRulesUpdated || id == NotificationCenter.privacySwitchesUpdated || id == NotificationCenter.sensitiveSettingsUpdated) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.lookupByUsernameEnabled) {
            // Shows the EnableLookupByUsername hint through HintController before redrawing.
            HintController.showHint("EnableLookupByUsername", R.string.EnableLookupByUsername, ApplicationLoader.applicationContext, 0);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }else if(id == NotificationCenter.didUpdateConnectionState){
            // Logs the current connection state and whether a progress dialog is open.
            DebugLog.log(new StringBuilder("update ip state ").append(getConnectionsManager().getConnectionState()).append(" progressDialog null = "), progressDialog == null);

            // Closes the Connecting dialog once the connection state is anything other than 1, and
            // clears the field so a later event does not dismiss it twice.
            if (progressDialog != null && getConnectionsManager().getConnectionState() != 1 ) {
                FileLog.d("update ip ConnectionStateConnected");
                progressDialog.dismiss();
                progressDialog = null;
            }
        }else if(id == NotificationCenter.activeCodeStateChanged){
            // A value of 2 opens the Connecting dialog, but only while the connection state is 1.
            // Any dialog already open is dismissed first, so at most one is shown.
            if((Integer)args[0] == 2){
                FileLog.d("update ip activeCodeConnecting");
                if (getConnectionsManager().getConnectionState() != 1) {
                    return;
                }
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                progressDialog = new AlertDialog2(getActivityFragmentManager(), 1);
                progressDialog.setMessage(LocaleController.getString("Connecting", R.string.Connecting));
                progressDialog.show();
            }
        } else if (id == NotificationCenter.momentSettingUpdated) {
            // Starts a fresh load of the moments setting and redraws at once with the value held
            // now. The load callbacks redraw again when the data arrives.
            loadSettings();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else if (id == NotificationCenter.lookupByUsernameChanged) {
            if (adapter != null) {
                // Redraws only the affected switch row rather than the whole list.
                adapter.notifyItemChanged(lookupByUsernameRow);
            }
        } else if (id == NotificationCenter.lookupByPhoneChanged) {
            if (adapter != null) {
                adapter.notifyItemChanged(lookupByPhoneRow);
            }
        }
    }

    /**
     * Maps row positions to cells. Every decision is made by comparing the position with the row
     * fields of the enclosing fragment.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ListAdapter(Context ctx) {
            context = ctx;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // The position comes from the holder, so the check follows the row the holder is bound
            // to right now.
            int position = holder.getAdapterPosition();
            // && binds tighter than ||. A rule row is enabled only while its rules are not
            // loading, and the phone row also needs phoneNumberEnabled. Switch, blocked-users and
            // moments rows are always enabled; header and description rows never are.
            return position == blockedUsersRow
                    || position == phoneNumberRow && !getPrivacyController().isLoadingPhoneNumberPrivacy() && MessagesController2.phoneNumberEnabled
                    || position == groupsAndChannelsRow && !getPrivacyController().isLoadingGroupsPrivacy()
                    || position == lastSeenRow && !getPrivacyController().isLoadingLastSeenPrivacy()
                    || position == statusRow && !getPrivacyController().isLoadingStatusPrivacy()
                    || position == messageRow && !getPrivacyController().isLoadingMessagePrivacy()
                    || position == avatarRow && !getPrivacyController().isLoadingAvatarPrivacy()
                    || position == callsRow && !getPrivacyController().isLoadingCallsPrivacy()
                    || position == lookupByUsernameRow
                    || position == noAllowWatchRow
                    || position == noWatchWhoRow
                    || position == allowScopeRow
                    || position == strangerScopeRow
                    || position == lookupByPhoneRow
                    || position == recommendFriendRow
                    || position == businessCardRow
                    || position == sensitiveCloseFilterRow;
        }

        @Override
        public int getItemCount() {
            // Returns the count computed in canKeepAlive.
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is a TextDetailSettingsCell, 2 a DividerTextCell header, 3 a CheckBoxCell
            // switch and 6 a TextInfoPrivacyCell description. Rows missing from these lists, such
            // as callsRow, messageRow and avatarRow, fall through to the final return 0.
            if (position == lastSeenRow || position == statusRow || position == phoneNumberRow || position == blockedUsersRow || position == groupsAndChannelsRow
                    || position == noAllowWatchRow || position == noWatchWhoRow || position == allowScopeRow || position == strangerScopeRow) {
                return 0;
            } else if( position == privacyTitleRow || position == momentsPermissionRow
                    || position == sensitiveContentTitleRow || position == searchedWayTitleRow){
                return 2;
            } else if (position == lookupByUsernameRow
                    || position == lookupByPhoneRow
                    || position == recommendFriendRow
                    || position == businessCardRow
                    || position == sensitiveCloseFilterRow) {
                return 3;
            } else if(position == recommendFriendDescribeRow
                    || position == sensitiveContentDescribeRow){
                return 6;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each branch casts itemView to the class that onCreateViewHolder makes for that view
            // type.
            switch (holder.getItemViewType()) {
                case 0: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    // The colour is set on every bind because holders are reused across different
                    // rows.
                    textCell.setTextColor(Theme.getColor("key_section_text_color2"));
                    if (position == blockedUsersRow) {
                        textCell.setText(LocaleController.getString("BlockedUsers", R.string.BlockedUsers), true);
                    } else if (position == lastSeenRow) {
                        String text;
                        if (getPrivacyController().isLoadingLastSeenPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            // Shows the Loading text while the controller is still fetching that
                            // key, and otherwise the summary from getRulesText.
                            text = getRulesText(0);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyLastSeen", R.string.PrivacyLastSeen), text, true);
                    } else if (position == statusRow) {
                        String text;
                        if (getPrivacyController().isLoadingStatusPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(5);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Status", R.string.Status), text, true);
                    } else if (position == callsRow) {
                        String text;
                        if (getPrivacyController().isLoadingCallsPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(2);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Calls", R.string.Calls), text, true);
                    } else if (position == groupsAndChannelsRow) {
                        String text;
                        if (getPrivacyController().isLoadingGroupsPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(1);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyGroupsAndChannels", R.string.PrivacyGroupsAndChannels), text, true);
                    } else if (position == phoneNumberRow) {
                        String text;
                        if (getPrivacyController().isLoadingPhoneNumberPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(4);
                        }
                        textCell.setTextAndValue(LocaleController.getString("PrivacyNumber", R.string.PrivacyNumber), text, true);
                    } else if (position == messageRow) {
                        String text;
                        if (getPrivacyController().isLoadingMessagePrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(3);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Message", R.string.Message), text, true);
                    }else if (position == avatarRow) {
                        String text;
                        if (getPrivacyController().isLoadingAvatarPrivacy()) {
                            text = LocaleController.getString("Loading", R.string.Loading);
                        } else {
                            text = getRulesText(6);
                        }
                        textCell.setTextAndValue(LocaleController.getString("Avatar", R.string.Avatar), text, true);
                    } else if (position == noAllowWatchRow) {
                        // Counts the ids in getInvisible() that resolve to a user known to the
                        // messages controller. Ids with no loaded user are dropped and not
                        // counted.
                        ArrayList<Integer> watchUsers = null;
                        if(setting != null && !setting.getInvisible().isEmpty()){
                            watchUsers = (ArrayList<Integer>) AndroidUtilities.parseIdList(setting.getInvisible());
                            // Stepping i back after a removal re-checks the element that moved
                            // into slot i. For example, with [5, 7, 9] where 7 is unknown: i=1
                            // removes 7, i becomes 0, then i=1 checks 9.
                            for(int i = 0; i < watchUsers.size(); i ++){
                                if(getMessagesController().getUser(watchUsers.get(i)) == null){
                                    watchUsers.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String userLable = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser);
                        // With no setting, no ids or no known users, the row shows the
                        // AddMomentSettingUser prompt instead of "0".
                        if(watchUsers != null && watchUsers.size() != 0){
                            userLable = "" + watchUsers.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch),
                                userLable, true);
                    } else if (position == noWatchWhoRow) {
                        ArrayList<Integer> watchUsers = null;
                        // Same filtering and counting as the row above, but over getNotView().
                        if(setting != null && !setting.getNotView().isEmpty()){
                            watchUsers = (ArrayList<Integer>) AndroidUtilities.parseIdList(setting.getNotView());
                            for(int i = 0; i < watchUsers.size(); i ++){
                                if(getMessagesController().getUser(watchUsers.get(i)) == null){
                                    watchUsers.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String userLabel = LocaleController.getString("AddMomentSettingUser", R.string.AddMomentSettingUser);
                        if(watchUsers != null && watchUsers.size() != 0){
                            userLabel = "" + watchUsers.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho), userLabel, true);
                    } else if (position == allowScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String scope = LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope);
                        // Without a setting the row shows the label for range 1.
                        String scopeLabel = setting != null ? getFriendVisibleText(setting.getVisibleRange()): getFriendVisibleText(1);
                        textCell.setTextAndValue(scope, scopeLabel, true);
                    } else if (position == strangerScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String scope = LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope);
                        // Without a setting the row shows the label for value 10.
                        String scopeLabel = setting != null ? getStrangerVisibleText(setting.getStrangerView()) : getStrangerVisibleText(10);
                        textCell.setTextAndValue(scope, scopeLabel, true);
                    }
                    break;
                }
                case 2:{
                    DividerTextCell textCell = (DividerTextCell) holder.itemView;
                    // Section headers take their text from the position.
                    if (position == privacyTitleRow) {
                        textCell.setText(LocaleController.getString("PrivacyTitle", R.string.PrivacyTitle));
                    } else if (position == momentsPermissionRow) {
                        textCell.setText(LocaleController.getString("MomentsPermission", R.string.MomentsPermission));
                    } else if(position == searchedWayTitleRow){
                        textCell.setText(LocaleController.getString("searchedWay", R.string.searchedWay));
                    } else if(position == sensitiveContentTitleRow){
                        textCell.setText(LocaleController.getString("SensitiveContentTitle", R.string.SensitiveContentTitle));
                    }
                    break;
                }
                case 3: {
                    CheckBoxCell textCell = (CheckBoxCell) holder.itemView;
                    if (position == lookupByUsernameRow) {
                        // Check states come straight from the switch fields that the toggle
                        // methods write. The last argument is false only for the recommend-friend
                        // and sensitive-filter rows.
                        textCell.setTextAndCheck(LocaleController.getString("lookupByUserNameRow", R.string.LookupByUserName), getPrivacySwitches().lookupByUsername, true);
                    } else if (position == lookupByPhoneRow) {
                        textCell.setTextAndCheck(LocaleController.getString("LookupByPhone", R.string.LookupByPhone), getPrivacySwitches().lookupByPhone, true);
                    } else if (position == recommendFriendRow) {
                        textCell.setTextAndCheck(LocaleController.getString("RecommendFriend", R.string.RecommendFriend), getPrivacySwitches().recommendFriend, false);
                    } else if (position == businessCardRow) {
                        textCell.setTextAndCheck(LocaleController.getString("ChatBusinessCard", R.string.ChatBusinessCard), getPrivacySwitches().businessCard, true);
                    } else if (position == sensitiveCloseFilterRow) {
                        textCell.setTextAndCheck(LocaleController.getString("SensitiveCloseFilter", R.string.SensitiveCloseFilter), getPrivacySwitches().sensitiveFilterClosed, false);
                    }
                    break;
                }
                case 4:
                    EmptyCell privacyCell = (EmptyCell) holder.itemView;
                    break;
                case 5: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == noAllowWatchRow) {
                        ArrayList<Integer> watchUsers = null;
                        if(setting != null && !setting.getInvisible().isEmpty()){
                            watchUsers = (ArrayList<Integer>) AndroidUtilities.parseIdList(setting.getInvisible());
                            for(int i = 0; i < watchUsers.size(); i ++){
                                if(getMessagesController().getUser(watchUsers.get(i)) == null){
                                    watchUsers.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String userLabel = "";
                        if(watchUsers != null && watchUsers.size() != 0){
                            userLabel = "" + watchUsers.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch), userLabel, true);
                    } else if (position == noWatchWhoRow) {
                        ArrayList<Integer> watchUsers = null;
                        if(setting != null && !setting.getNotView().isEmpty()){
                            watchUsers = (ArrayList<Integer>) AndroidUtilities.parseIdList(setting.getNotView());
                            for(int i = 0; i < watchUsers.size(); i ++){
                                if(getMessagesController().getUser(watchUsers.get(i)) == null){
                                    watchUsers.remove(i);
                                    i--;
                                }
                            }
                        }
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String userLabel = "";
                        if(watchUsers != null && watchUsers.size() != 0){
                            userLabel = "" + watchUsers.size();
                        }
                        textCell.setTextAndValue(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho), userLabel, true);
                    } else if (position == allowScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String scope = LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope);
                        String scopeLabel = setting != null ? getFriendVisibleText(setting.getVisibleRange()): getFriendVisibleText(1);
                        textCell.setTextAndValue(scope, scopeLabel, true);
                    } else if (position == strangerScopeRow) {
                        textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        String scope = LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope);
                        String scopeLabel = setting != null ? getStrangerVisibleText(setting.getStrangerView()) : getStrangerVisibleText(10);
                        textCell.setTextAndValue(scope, scopeLabel, true);
                    }
                    break;
                }
                case 6:{
                    TextInfoPrivacyCell textCell = (TextInfoPrivacyCell) holder.itemView;
                    // Explanation texts placed below the recommend-friend and sensitive-filter
                    // switches.
                    if (position == recommendFriendDescribeRow) {
                        textCell.setText(LocaleController.getString("RecommendFriendDescribe",R.string.RecommendFriendDescribe));
                    } else if (position == sensitiveContentDescribeRow) {
                        textCell.setText(LocaleController.getString("SensitiveContentDescribe",R.string.SensitiveContentDescribe));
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
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 1:
                    view = new ShadowSectionCell(context);
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
                case 2:
                    view = new DividerTextCell(context);
                    break;
                case 6:
                    view = new TextInfoPrivacyCell(context);
                    break;
                case 3:
                    view = new CheckBoxCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                default:
                    // The default branch gives a 30dp EmptyCell on the section background colour.
                    view = new EmptyCell(context);
                    ((EmptyCell) view).setHeight(AndroidUtilities.dp(30));
                    view.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));
                    break;
            }
            // Wraps the cell in RecyclerListView.Holder, which RecyclerView reuses across rows of
            // the same type.
            return new RecyclerListView.Holder(view);
        }
    }
}
