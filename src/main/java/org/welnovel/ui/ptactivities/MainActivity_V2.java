/*
 * Runs the app's main screen: a swipeable pager of up to five pages (contacts, chats, discovery,
 * an optional game center and an optional wallet profile), a bottom bar of tabs, and an action bar
 * whose menu changes with the shown page. createView builds the action bar, then the pages, then
 * the layout and pager, in that order. The pager's onPageSelected callback keeps currentPage, the
 * selected tab, the title, the status bar style and the menu in step with the shown page.
 * Notifications registered in onFragmentCreate drive unread badges, guidance steps, pager swipe
 * locks, and adding or removing the wallet page while the screen is open. The chat and contacts
 * pages report selection changes through delegates, which switch the action bar into selection
 * mode, show the bottom delete bar and block swiping. onResume carries out deferred work such as
 * pending wallet actions, guidance and reminder dialogs, and the resumed flag gates that work.
 */
package org.welnovel.ui.ptactivities;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import org.welnovel.logstatistic.LogStatisticManager;
import org.welnovel.logstatistic.MiniClickInfo;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.DialogTextHelper;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.LocationPermissions;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MediaStoreWatcher;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RecommendSettings;
import org.welnovel.messenger.ScreenshotObserver;
import org.welnovel.messenger.ScreenshotObserver2;
import org.welnovel.messenger.UnreadCounter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.utils.AQSdkLauncher;
import org.welnovel.messenger.voip.AutoStartPermissionHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarBackground;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.ActionBarLayoutHelper;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.builder.AbsActionBarBuilder;
import org.welnovel.ui.ActionBar.builder.MainActionBarBuilder;
import org.welnovel.ui.ActionBar.builder.SearchActionListener;
import org.welnovel.ui.BroadcastFragment;
import org.welnovel.ui.Contact.NewFriendsActivity;
import org.welnovel.ui.CreateGroupIntroFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.Stories.StoryView;
import org.welnovel.ui.WelcomeClickListener;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.ContactsList.ContactsListFragment;
import org.welnovel.ui.components.ContactsList.ContactsLiewView;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.SnackView;
import org.welnovel.ui.components.dialog.qrcodeDialog.QrCodeDialog;
import org.welnovel.ui.components.voip.VoipOverlayManager;
import org.welnovel.ui.main.BaseMainView;
import org.welnovel.ui.main.ChatView;
import org.welnovel.ui.main.ContactsView;
import org.welnovel.ui.main.DiscoveryView;
import org.welnovel.ui.main.GameCenterView;
import org.welnovel.ui.main.MainProfile;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.moment.ApiConfig;
import org.welnovel.ui.myviews.MainViewPager;
import org.welnovel.ui.userguidance.UserGuidanceManager;
import org.welnovel.ui.walletactivities.CreateQrCodeToReceiveActivity;
import org.welnovel.ui.wallet.WalletSettingActivity;

/**
 * One instance is both the NotificationCenter observer and the search listener of its own action
 * bar builder, so notification events arrive in didReceivedNotification and search events arrive
 * in the onSearch callbacks. Both sets of callbacks read and write the same page and menu state.
 */
public class MainActivity_V2 extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate, SearchActionListener {
    private static final String TAG = "MainActivity_V2 ";

    /**
     * Stored by createView and later used by listeners and delegates to read resources and show
     * guidance, so none of them may run before createView.
     */
    private Context context;
    private FrameLayout rootLayout;
    private MainViewPager viewPager;
    private BottomBar bottomBar;
    /**
     * initContentView adds this view to the root only if it is already non-null at that moment.
     * onResume invalidates it after refreshing the menu.
     */
    public StoryView storyView;
    /**
     * Serves as the anchor view for the chat guidance shown by tryShowGuidanceForChat.
     */
    public FrameLayout overlayContainer;

    /**
     * The bottom bar holding delete, selected count and select all. Chat selection and contacts
     * selection both use it, and it stays GONE outside selection mode.
     */
    private RelativeLayout deleteLayout;
    private TextView deleteButton, selectedCountView, selectAllView;
    private TextView switchAccountHint;
    /**
     * Kept so that animateSwitchHint can cancel a slide that is still running before it starts the
     * next one.
     */
    private ObjectAnimator hintAnimator;

    public View welcomePtWallet, welcomeWeb3Wallet;
    public View welcomePtContent, welcomeWeb3Content;
    private ActionBarMenuItem lockMenuItem;
    protected ActionBarMenuItem addContactMenuItem, editMenuItem, noticeMenuItem;
    protected ActionBarMenuItem searchMenuItem, addButton, deleteMenuItem, muteMenuItem, unmuteMenuItem;
    protected ActionBarMenuItem stickMenuItem, cancelStickMenuItem;
    protected ActionBarMenuItem moreMenuItem;
    protected ActionBarMenuItem archiveButton, settingsMenuItem;
    /**
     * The action bar item ids below hold 0 until initActionBar copies them from actionBarBuilder.
     * Any menu code that reads them has to run after createView.
     */
    protected int searchItemId = 0;
    protected int homeItemId = 0;
    protected int addContactItemId = 0;
    protected int lockItemId = 0;
    protected int addItemId = 0;
    protected int editItemId = 0;
    protected int muteItemId = 0;
    protected int unmuteItemId = 0;
    protected int deleteItemId = 0;
    protected int moreItemId = 0;
    protected int pinItemId = 0;
    protected int unpinItemId = 0;
    protected int archiveItemId = 0;
    protected int settingsItemId = 0;
    protected int discoveryItemId = 0;
    protected int discoveryProfileItemId = 0;
    private int newChatItemId = 0;
    private int collectQrItemId = 0;
    private int newGroupItemId = 0;
    private int newBroadcastItemId = 0;
    private int selectContactsItemId = 0;
    private int scanItemId = 0;
    protected int archiveChatItemId = 0;
    protected int clearHistoryItemId = 0;
    protected int unarchiveItemId = 0;
    protected int clearHistoryCacheItemId = 0;
    protected int setToUnreadItemId = 0;
    protected int setToReadItemId = 0;
    protected int leaveGroupItemId = 0;
    protected int leaveChannelItemId = 0;

    /**
     * Created the first time the game page is selected, then reused as the bottom bar background
     * on every later visit to that page.
     */
    private GradientDrawable tabGradient;

    private ActionBarMenu actionBarMenu;
    private ActionBarBackground actionBarBackground;
    protected MainActionBarBuilder actionBarBuilder;

    private MainPagerAdapter pagerAdapter;
    private ContactsView contactsView;
    private ChatView chatView;
    private DiscoveryView discoveryView;
    private GameCenterView gameCenterView;
    private MainProfile mainProfile;

    private SharedPreferences preferences;

    /**
     * The order of this list defines the pager positions, and currentPage indexes into it.
     * initPages always places contacts at 0, chat at 1 and discovery at 2, followed by the game
     * and wallet pages only when they are enabled. updateBottomBarTabs can later insert or remove
     * the wallet page.
     */
    private ArrayList<BaseMainView> pages = new ArrayList<>();

    /**
     * Non-null only while a QR dialog opened from onResume is showing. Its dismiss callback sets
     * it back to null so that the next request can build a new one.
     */
    private QrCodeDialog recommendDialog;
    private AlertDialog2 friendTipDialog;
    private AnimatorSet tabAnimatorSet;

    private FragmentContextView topFragmentContext;
    private FragmentContextView leftFragmentContext;

    /**
     * Set to true at the end of onResume's first half and to false in onPause. Guidance, reminder
     * dialogs and the mini program entry all check it before they show anything.
     */
    private boolean resumed = false;
    /**
     * Becomes true only when the guidanceReady notification arrives and goes back to false in
     * onFragmentDestroy. Until then checkPendingDialogs shows nothing.
     */
    private boolean guidanceReady = false;
    /**
     * True between the topDialogShown and topDialogDismissed notifications. While it is set, the
     * mini program entry stays hidden on the chat page.
     */
    private boolean pausedByDialog = false;
    /**
     * Set by onWalletInterval when the reminder interval has elapsed. showGentleReminder clears it
     * once the dialog is actually shown.
     */
    private boolean pendingGentleReminder;

    /**
     * True from onSearchExpand until onSearchCollapse. updateActionBarMenu and refreshNavigation
     * use it to tell the search state apart from the normal menu.
     */
    protected boolean inBackground;
    /**
     * Read only in the branch of updateActionBarMenu that runs while the pager does not exist yet.
     */
    protected boolean menuLocked;

    /**
     * An index into pages, not a tab type. onPageSelected assigns it, and pageTypeOf translates it
     * for the bottom bar.
     */
    private int currentPage;
    /**
     * Passed to bottomBar.selectTab on the next page change. Tab clicks set it to true, while
     * initPager and updateBottomBarTabs set it to false.
     */
    private boolean ignoreTabAnimation = false;
    /**
     * Bit 8 asks applyPendingPageAction to click the wallet tab on the next resume. openWalletPage
     * sets it only when the screen is not resumed.
     */
    private int pendingPageFlags = 0;
    /**
     * A value of 1 opens the regular wallet and 2 opens the web3 wallet. applyPendingPageAction
     * consumes it on the next onResume, even when openWalletPage ran while the screen was resumed.
     */
    private int pendingPageAction = 0;
    /**
     * The first visible row of the chat list, as reported by the chat delegate. A value of 0 or
     * less means the list is at its top, which is the only case in which the mini program entry is
     * shown.
     */
    private int firstVisibleItem;
    private boolean newAccount;
    private boolean firstLoad = true;

    /**
     * Shared by the action bar double tap and the contacts and chat tab double taps. A tap on one
     * followed within a second by a tap on another therefore also counts as a double tap.
     */
    private long lastClickTime = 0L;
    /**
     * Stays true until a resume that has no pending QR dialog shows the auto-start prompt. A first
     * resume that shows the QR dialog therefore postpones the prompt to a later resume.
     */
    private boolean firstResume = true;

    private static void onClickUnused(View view) {}

    private static void onClickUnused2(View view) {}

    public static void noOpClick(View view) {}

    public static void emptyClick(View view) {}

    /**
     * Order matters here. initActionBar must run first because initContentView adds actionBar to
     * the root, and initPages must run before initContentView because initViews reads
     * mainProfile's background color and initPager binds the pages list. The MainProfile page is
     * constructed whether or not the wallet is enabled.
     */
    @Override
    public View createView(Context context) {
        this.context = context;

        swipeBackEnabled = false;
        initActionBar(context);
        initPages();
        initContentView();
        initConfig();

        getMediaDataController().init();
        UserGuidanceManager.syncGuidanceFromServer(currentAccount);

        MessagesController.getInstance(currentAccount).loadGlobalSettings();
        MessagesController.getInstance(currentAccount).loadPeerSettings();

        getUserConfig().loadConfig();
        LocationPermissions locationPermissions = LocationPermissions.INSTANCE;
        // GlobalConfig records the request before it is made, so the location prompt appears at
        // most once. After a denial, later launches do not ask again.
        if (!locationPermissions.checkPermissions(getParentActivity()) && !GlobalConfig.INSTANCE.isRequestedLocationPermission()) {
            GlobalConfig.INSTANCE.setRequestedLocationPermission(true);
            locationPermissions.requestPermissions(getParentActivity(), locationPermissions.getPERMISSIONS());
        }
        // A missing key counts as a new account. Only an explicit false shows the hint animation
        // that goes from switching to switched.
        newAccount = arguments.getBoolean("newAccount", true);
        if (!newAccount) {
            showSwitchingAccount();
        }
        return rootLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar uses light mode only when the current page is neither the wallet nor the
        // game page and the theme is light. onPageSelected applies the same rule.
        AndroidUtilities.setLightStatusBar(getParentActivity().getWindow(),
                !isWalletPageSelected() && !isGamePage(currentPage) && !Theme.isCurrentThemeDark());
        initAccountLoader();
        getGlobalNotificationCenter().postNotificationName(NotificationCenter.mainScreenResumed);
        MediaController.getInstance().setBaseActivity(getParentActivity(), true);
        startPushListeners();

        // IS_SDK is a one-shot flag. Resetting it to false after posting sdkLaunched stops later
        // resumes from posting it again.
        if (arguments != null && arguments.getBoolean("IS_SDK", false)) {
            getNotificationCenter().postNotificationName(NotificationCenter.sdkLaunched);
            arguments.putBoolean("IS_SDK", false);
        }

        // On the chat page, the mini program entry is hidden while the drawer is open, a top
        // dialog is showing or the fragment container is in a transition. Otherwise it appears
        // only when the list is at the top; for example, firstVisibleItem 0 shows it and 3 hides
        // it.
        if (isChatPage(currentPage)) {
            if (isLaunchHost() || pausedByDialog || getFragmentContainer().isTransitioning()) {
                MiniProgramUtils.setEntryVisible(false);
            } else {
                MiniProgramUtils.setEntryVisible(firstVisibleItem <= 0);
            }
        }

        if (getMessagesController().pendingShareData != null) {
            getMessagesController().pendingShareData = null;
        }
        // This must be set before checkPendingDialogs, because the guidance and reminder paths
        // below return early while resumed is false.
        resumed = true;

        checkPendingDialogs();
        if (chatView != null) chatView.onPageResume();
        applyPendingPageAction();
        // Only the wallet page gets onPageResume, and only when it is the page being shown. The
        // chat view is resumed whether or not it is visible.
        if (isWalletPage(currentPage)) {
            mainProfile.onPageResume();
        }
        updateMomentBadge();

        if (getWalletController().isReady()) {
            getMessagesController().loadWalletState();
        }

        // Menu refreshing is skipped for the ArchivedDialogsActivity subclass. The chat menu is
        // also not rebuilt while the wallet page is shown, because that page uses the wallet menu.
        if (actionBarBuilder != null && !(this instanceof ArchivedDialogsActivity)) {
            if (!isWalletPage(currentPage)) actionBarBuilder.updateChatMenu();
            actionBarBuilder.refresh();
            if (storyView != null) storyView.invalidate();
        }

        // openFirstPage is a one-shot flag. Position 0 is always the contacts page, because
        // initPages adds contactsView first.
        if (getMessagesController().openFirstPage) {
            getMessagesController().openFirstPage = false;
            viewPager.setCurrentItem(0, false);
        }

        // The QR dialog is shown 500 ms later. The flag is cleared inside run, and the null check
        // keeps a second post from opening a duplicate while one is showing. The else branch means
        // the first resume shows either the QR dialog or the auto-start prompt, never both.
        if (getMessagesController().showQrDialog) {
            AndroidUtilities.runOnUIThreadDelayed(
                    new Runnable() {
                        private void clearDialog() {
                            recommendDialog = null;
                        }

                        @Override
                        public void run() {
                            getMessagesController().showQrDialog = false;
                            if (recommendDialog == null) {
                                recommendDialog = new QrCodeDialog.Options.Builder()
                                        .setFragment(MainActivity_V2.this)
                                        .setType(2).setSource(0)
                                        .setShowSave(true).build();
                                recommendDialog.setOnDismissed(() -> clearDialog());
                                recommendDialog.show();
                            }
                        }
                    }, 500L);
        } else if (firstResume) {
            firstResume = false;
            AutoStartPermissionHelper.getInstance().showPermissionPrompt(getParentActivity());
        }
        AndroidUtilities.applySoftInputMode(getParentActivity(), 1);
    }

    @Override
    public void onPause() {
        super.onPause();
        // On pause the status bar goes back to the plain theme rule, dropping the wallet and game
        // page exception. onResume recomputes it.
        AndroidUtilities.setLightStatusBar(getParentActivity().getWindow(), !Theme.isCurrentThemeDark());
        MiniProgramUtils.setEntryVisible(false);
        // Chat selection is cleared on pause, except when CreateGroupIntroFragment or
        // BroadcastFragment is in the parent layout's stack. In that case the selection survives
        // the pause.
        if (isChatPage(currentPage) && chatView != null
                && !parentLayout.containsFragment(CreateGroupIntroFragment.class)
                && !parentLayout.containsFragment(BroadcastFragment.class)) {
            chatView.setSelectionState(0);
        }
        resumed = false;
        if (mainProfile != null) {
            mainProfile.onHostPause();
        }
    }

    @Override
    public void onSearchCollapse() {
        if (actionBarBuilder != null) {
            actionBarBuilder.setLeftButtonVisible(true);
            actionBarBuilder.setTitleVisible(true);
            actionBarBuilder.setMenuVisible(true);
        }
        inBackground = false;
        if (isChatPage(currentPage)) {
            chatView.onSearchClosed();
        }
        refreshMenuNormal();
    }

    @Override
    protected void onFragmentReady() {

    }

    @Override
    public boolean canShowSearch() {
        return true;
    }

    @Override
    protected void onDialogDismiss(Dialog dialog) {
        AndroidUtilities.requestStoragePermissions(getParentActivity(), 100);
        if (isChatPage(currentPage) && chatView != null) {
            chatView.onDialogDismissed();
        }
    }

    /**
     * If the screen is resumed, the wallet tab is clicked at once; otherwise flag bit 8 defers the
     * click to the next resume. In both cases pendingPageAction waits for applyPendingPageAction
     * in onResume to open the regular or the web3 wallet.
     */
    public void openWalletPage(boolean web3) {
        if (resumed) {
            bottomBar.getWalletTab().performClick();
        } else {
            pendingPageFlags = 8;
        }
        if (web3) {
            pendingPageAction = 2;
        } else {
            pendingPageAction = 1;
        }
    }

    /**
     * Copies every item id from the builder into fields, then binds click handlers through the
     * fragment reference. Handlers that act on selected chats re-check isChatPageReady themselves,
     * so a click on another page does nothing.
     */
    public void initActionBar(Context context) {
        actionBarBuilder = new MainActionBarBuilder(this);

        searchItemId = actionBarBuilder.getSearchItemId();
        homeItemId = actionBarBuilder.getHomeItemId();
        addContactItemId = actionBarBuilder.getAddContactItemId();
        lockItemId = actionBarBuilder.getLockItemId();
        addItemId = actionBarBuilder.getAddItemId();
        editItemId = actionBarBuilder.getEditItemId();

        deleteItemId = actionBarBuilder.getDeleteItemId();
        muteItemId = actionBarBuilder.getMuteItemId();
        unmuteItemId = actionBarBuilder.getUnmuteItemId();
        moreItemId = actionBarBuilder.getMoreItemId();
        pinItemId = actionBarBuilder.getPinItemId();
        unpinItemId = actionBarBuilder.getUnpinItemId();
        archiveItemId = actionBarBuilder.getArchiveItemId();
        settingsItemId = actionBarBuilder.getSettingsItemId();
        discoveryItemId = actionBarBuilder.getDiscoveryItemId();
        discoveryProfileItemId = actionBarBuilder.getDiscoveryProfileItemId();

        archiveChatItemId = actionBarBuilder.getArchiveChatItemId();
        clearHistoryItemId = actionBarBuilder.getClearHistoryItemId();
        unarchiveItemId = actionBarBuilder.getUnarchiveItemId();
        clearHistoryCacheItemId = actionBarBuilder.getClearHistoryCacheItemId();
        setToUnreadItemId = actionBarBuilder.getSetToUnreadItemId();
        setToReadItemId = actionBarBuilder.getSetToReadItemId();
        leaveGroupItemId = actionBarBuilder.getLeaveGroupItemId();
        leaveChannelItemId = actionBarBuilder.getLeaveChannelItemId();

        collectQrItemId = actionBarBuilder.getCollectQrItemId();
        newChatItemId = actionBarBuilder.getNewChatItemId();

        newGroupItemId = actionBarBuilder.getNewGroupItemId();
        newBroadcastItemId = actionBarBuilder.getNewBroadcastItemId();
        selectContactsItemId = actionBarBuilder.getSelectContactsItemId();
        scanItemId = actionBarBuilder.getScanItemId();
        actionBarBuilder.setSearchListener(this);


        final MainActivity_V2 fragment = this;
        actionBar = actionBarBuilder.getActionBar();
        // The action bar is not attached automatically. initContentView adds it to the root frame
        // after the fragment context views, which keeps it above them.
        actionBar.setAddToContainer(false);
        actionBar.setCastShadows(true);

        actionBarBuilder.getLeftButton().setClickListener(view -> fragment.onLeftButtonClick(view));


        lockMenuItem = actionBarBuilder.getLockItem();
        lockMenuItem.setClickListener(view -> fragment.onLockClick(view));

        addContactMenuItem = actionBarBuilder.getAddContactItem().setClickListener(fragment::onAddContactClick);
        searchMenuItem = actionBarBuilder.getSearchItem().setClickListener(fragment::onContactsActionClick);

        // The add menu holds both the creation actions and the selected-chat actions. The chat
        // delegate in initChatListener later shows or hides the chat ones according to the current
        // selection.
        addButton = actionBarBuilder.getAddMenu()

                .addSubItem(newChatItemId, view -> fragment.onNewChatClick(view))
                .addSubItem(collectQrItemId, view -> fragment.onCollectQrClick(view))
                .addSubItem(newBroadcastItemId, view -> fragment.onBroadcastClick(view))
                .addSubItem(newGroupItemId, view -> fragment.onCreateGroupIntroClick(view))
                .addSubItem(scanItemId, view -> fragment.checkCameraPermission())
                .addSubItem(selectContactsItemId, view -> fragment.onContactsClick(view))

                .addSubItem(archiveChatItemId, view -> fragment.onArchiveChatClick(view))
                .addSubItem(clearHistoryItemId, view -> fragment.onClearHistoryClick(view))
                .addSubItem(clearHistoryCacheItemId, view -> fragment.onClearCacheClick(view))
                .addSubItem(setToUnreadItemId, view -> fragment.onSetToUnreadClick(view))
                .addSubItem(setToReadItemId, view -> fragment.onSetToReadClick(view))
                .addSubItem(leaveGroupItemId, view -> fragment.onLeaveGroupClick(view))
                .addSubItem(leaveChannelItemId, view -> fragment.onLeaveChannelClick(view));
        deleteMenuItem = actionBarBuilder.getDeleteItem().setClickListener(view -> fragment.onDeleteClick(view));
        muteMenuItem = actionBarBuilder.getMuteItem().setClickListener(view -> fragment.onMuteClick(view));
        unmuteMenuItem = actionBarBuilder.getUnmuteItem().setClickListener(view -> fragment.onUnmuteClick(view));

        // The notice item opens NewFriendsActivity through onWalletSettingsClick, and the edit
        // item enters selection mode through updateSelectionTitle. The names of these handlers do
        // not match what they open.
        noticeMenuItem = actionBarBuilder.getNoticeItem().setClickListener(view -> fragment.onWalletSettingsClick(view));
        editMenuItem = actionBarBuilder.getEditItem().setClickListener(view -> fragment.updateSelectionTitle(view));
        stickMenuItem = actionBarBuilder.getPinItem().setClickListener(view -> fragment.onPinClick(view));
        cancelStickMenuItem = actionBarBuilder.getUnpinItem().setClickListener(view -> fragment.onUnpinClick(view));

        moreMenuItem = actionBarBuilder.getMoreItem();
        archiveButton = actionBarBuilder.getArchiveItem().setClickListener(view -> fragment.onArchiveToggleClick(view));
        settingsMenuItem = actionBarBuilder.getSettingsItem().setClickListener(view -> fragment.onWalletPageClick(view));

        actionBarBuilder.getDiscoveryItem().setClickListener(view -> fragment.onDiscoveryActionClick(view));
        actionBarMenu = actionBarBuilder.getMenu();
        actionBarBackground = actionBarBuilder.getBackground();

        // Taps on the whole action bar feed the double-tap detection in onActionBarClick.
        actionBar.setOnClickListener(view -> fragment.onActionBarClick(view));

    }

    /**
     * Enters selection mode on whichever of the chat or contacts pages is shown. On contacts, the
     * delete button starts greyed because nothing is selected yet, and select all is greyed when
     * the account has no contacts.
     */
    private void updateSelectionTitle(View view) {
        if (isChatPageReady()) {
            if (chatView != null) {
                chatView.enterSelectionMode();
            }
        } else if (isCurrentContactsPage()) {
            if (contactsView != null) {
                contactsView.enterSelectionMode();
            }

            if (selectAllView != null) {
                deleteButton.setTextColor(
                        Theme.isCurrentThemeDark()
                                ? context.getResources().getColor(R.color.color979799)
                                : context.getResources().getColor(R.color.colorb2b2b2));
                // A null contacts list counts as zero contacts, so select all is greyed instead of
                // failing.
                int contactsAmount =
                        ContactsController.getInstance(currentAccount).contacts == null
                                ? 0
                                : ContactsController.getInstance(currentAccount).contacts.size();
                if (contactsAmount <= 0) {
                    selectAllView.setTextColor(
                            Theme.isCurrentThemeDark()
                                    ? context.getResources().getColor(R.color.color979799)
                                    : context.getResources().getColor(R.color.colorb2b2b2));
                } else {
                    selectAllView.setTextColor(Theme.getColor("actionBarDefaultIcon"));
                }
            }
        }
    }


    private boolean isCurrentContactsPage() {
        return isContactsPage(currentPage);
    }

    /**
     * Returns null for an index outside the pages list, for example -1 or an index past a removed
     * wallet page. Every is*Page check then returns false.
     */
    private View pageAt(int i) {
        if (i >= 0 && i < pages.size()) {
            return pages.get(i);
        }
        return null;
    }

    /**
     * Translates a pager position into the tab type that bottomBar.selectTab expects. With pages
     * [contacts, chat, discovery, wallet] and no game page, position 3 is the wallet and yields 4,
     * not 3, because the tab types do not shift when the game page is missing.
     */
    private int pageTypeOf(int pageIndex) {
        if (isContactsPage(pageIndex)) {
            return 0;
        }
        if (isChatPage(pageIndex)) {
            return 1;
        }
        if (isDiscoveryPage(pageIndex)) {
            return 2;
        }
        if (isGamePage(pageIndex)) {
            return 3;
        }
        if (isWalletPage(pageIndex)) {
            return 4;
        }
        // Out-of-range positions fall back to the contacts tab type.
        return 0;
    }

    private boolean isContactsPage(int pageIndex) {
        return pageAt(pageIndex) instanceof ContactsView;
    }

    private boolean isChatPage(int pageIndex) {
        return pageAt(pageIndex) instanceof ChatView;
    }

    private boolean isDiscoveryPage(int pageIndex) {
        return pageAt(pageIndex) instanceof DiscoveryView;
    }

    private boolean isGamePage(int pageIndex) {
        return pageAt(pageIndex) instanceof GameCenterView;
    }

    private boolean isWalletPage(int pageIndex) {
        return pageAt(pageIndex) instanceof MainProfile;
    }

    /**
     * The game page and game tab exist only when the game center URL from ApiConfig is non-empty.
     */
    private boolean hasMomentContent() {
        return !TextUtils.isEmpty(ApiConfig.getInstance().getGameCenterUrl());
    }

    private void destroyMainProfile() {
        if (mainProfile != null) {
            mainProfile.onPageDestroy();
        }
    }

    private void destroyContactsView() {
        if (contactsView != null) {
            contactsView.onPageDestroy();
        }
    }

    private void destroyChatView() {
        if (chatView != null) {
            chatView.onPageDestroy();
        }
    }

    private void destroyDiscoveryView() {
        if (discoveryView != null) {
            discoveryView.onPageDestroy();
        }
    }

    /**
     * Does nothing while the chat view is missing or searching. Otherwise it toggles only the game
     * tab's visibility and leaves the pages list unchanged.
     */
    private void updateMomentBadge() {
        if (chatView == null || chatView.isSearching()) {
            return;
        }
        boolean show = hasMomentContent();
        bottomBar.getGameTab().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Reports whether the drawer is open, and is false for any host that is not LaunchActivity.
     */
    private boolean isLaunchHost() {
        if (getParentActivity() instanceof LaunchActivity) {
            return ((LaunchActivity) getParentActivity()).isDrawerOpened();
        }
        return false;
    }

    /**
     * Shows at most one prompt per call, in priority order: home guidance, then chat guidance,
     * then either the recommend-friend dialog or the wallet reminder check. The guidance callbacks
     * call this method again, so closing one step moves the chain on to the next.
     */
    private void checkPendingDialogs() {
        if (showGuidanceForHome()) {
            return;
        }
        if (tryShowGuidanceForChat()) {
            return;
        }
        if (guidanceReady && resumed) {
            if (UserGuidanceManager.isStepPending(6, 1)) {
                postRecommendFriendDialog();
            } else {
                subscribeWalletInterval();
            }
        }
    }

    /**
     * Returns false without showing anything until the anchor exists, guidance is ready and the
     * screen is resumed. Otherwise it returns whatever showGuidanceWithCallbacks returns, and a
     * true result stops checkPendingDialogs from going further.
     */
    private boolean showGuidanceForHome() {
        if (actionBar == null || actionBar.getAnchorView() == null) {
            return false;
        }
        if (!guidanceReady) {
            return false;
        }
        if (!resumed) {
            return false;
        }
        // Both callbacks mark the step done and post guidanceClosed. One of them then opens
        // MineFragment, while the other resumes the checkPendingDialogs chain.
        return UserGuidanceManager.showGuidanceWithCallbacks(
                currentAccount,
                context,
                actionBar.getAnchorView(),
                new ActionCallback() {
                    @Override
                    public void onResult(Object... args) {
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 8);
                        getNotificationCenter().postNotificationName(NotificationCenter.guidanceClosed);
                        presentFragment(new MineFragment());
                    }
                },
                new ActionCallback() {
                    @Override
                    public void onResult(Object... args) {
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 8);
                        getNotificationCenter().postNotificationName(NotificationCenter.guidanceClosed);
                        checkPendingDialogs();
                    }
                },
                8,
                1);
    }

    /**
     * Applies the same gates as showGuidanceForHome, but anchors the guidance on overlayContainer.
     * One callback hands off to chatView.showGuide, and the other continues the chain.
     */
    private boolean tryShowGuidanceForChat() {
        if (actionBar == null || actionBar.getAnchorView() == null) {
            return false;
        }
        if (!guidanceReady) {
            return false;
        }
        if (!resumed) {
            return false;
        }
        return UserGuidanceManager.showGuidanceWithCallbacks(
                currentAccount,
                context,
                overlayContainer,
                new ActionCallback() {
                    @Override
                    public void onResult(Object... args) {
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 11);
                        getNotificationCenter().postNotificationName(NotificationCenter.guidanceClosed);
                        chatView.showGuide();
                    }
                },
                new ActionCallback() {
                    @Override
                    public void onResult(Object... args) {
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 11);
                        getNotificationCenter().postNotificationName(NotificationCenter.guidanceClosed);
                        checkPendingDialogs();
                    }
                },
                11,
                1);
    }

    /**
     * Acts only when a wallet mode is enabled. The tab click needs bit 8 set and the wallet page
     * present in pages; for example, flags 8 with action 2 selects the wallet tab and then opens
     * the web3 wallet.
     */
    private void applyPendingPageAction() {
        if (isDiscoveryEnabled()) {
            if ((pendingPageFlags & 8) > 0 && mainProfile != null && pages.contains(mainProfile)) {
                bottomBar.getWalletTab().performClick();
            }
            if (pendingPageAction == 1) {
                if (mainProfile != null) {
                    mainProfile.openWallet();
                }
            } else if (pendingPageAction == 2) {
                if (mainProfile != null) {
                    mainProfile.openWeb3Wallet();
                }
            }
        }
        // Both pending values are always cleared, so a request made while both wallets are
        // disabled is dropped rather than retried.
        pendingPageFlags = 0;
        pendingPageAction = 0;
    }

    /**
     * True when either the regular or the web3 wallet is enabled. This value decides whether the
     * wallet page and the wallet tab exist.
     */
    private boolean isDiscoveryEnabled() {
        boolean walletEnabled = getMessagesController().isWalletEnabled();
        boolean web3Enabled = getMessagesController().isWeb3WalletEnabled();
        return walletEnabled || web3Enabled;
    }

    /**
     * Asks MessagesController for the system notification and handles the reply in
     * onWalletInterval. This is the last link of the checkPendingDialogs chain.
     */
    final void subscribeWalletInterval() {
        getMessagesController().loadSystemNotification(
                os -> {
                    onWalletInterval(os);
                });
    }

    /**
     * Stores the interval and marks the reminder pending when it has elapsed since the last
     * reminder. For example, interval 3600, last reminder at 1000 and current time 5000 gives 4600
     * < 5000, so the reminder is pending. An interval of 0 or less never marks it pending.
     */
    private void onWalletInterval(Object[] os) {
        Object o = os[0];
        if (o instanceof TlObjects.SystemNotification) {
            TlObjects.SystemNotification notification = (TlObjects.SystemNotification) o;
            long interval = notification.interval;
            getMainConfig().setFraudReminderInterval(interval);
            pendingGentleReminder = interval > 0 && getMainConfig().getLastTimeForFraudReminderInterval() + interval < getConnectionsManager().getCurrentTime();
            showGentleReminder();
        }
    }

    /**
     * The flag stays set while the screen is paused or detached. The current time is stored before
     * the dialog is shown, so the next interval is measured from this showing.
     */
    private void showGentleReminder() {
        if (pendingGentleReminder && getParentActivity() != null && resumed) {
            pendingGentleReminder = false;
            getMainConfig().setLastTimeForFraudReminderInterval(getConnectionsManager().getCurrentTime());
            new AlertDialog2.AlertDialogBuilder(getParentActivity())
                    .setTitle(LocaleController.getString("GentleReminder", R.string.GentleReminder))
                    .setMessage(LocaleController.getString("AntiTraudTips", R.string.AntiTraudTips))
                    .setPositiveButton(LocaleController.getString("GotIt", R.string.GotIt), null)
                    .create()
                    .show();
        }
    }

    /**
     * Requires the host activity to be a LaunchActivity, because the cast is unchecked.
     */
    private void updateLaunchTitle() {
        ((LaunchActivity) getParentActivity()).refreshNavigationBar();
    }

    private void initPages() {
        // Clearing the list and the pager's child views lets this method run again without leaving
        // duplicate page views attached.
        pages.clear();
        if (viewPager != null) {
            viewPager.removeAllViews();
        }

        final MainActivity_V2 fragment = this;

        contactsView = new ContactsView(fragment);
        contactsView.setSelectionModeListener(fragment::refreshDiscoveryView2);

        discoveryView = new DiscoveryView(fragment);
        discoveryView.setScrollLockListener(fragment::updateViewPagerSwipe);

        chatView = new ChatView(fragment, 0);
        chatView.setSelectionCountListener(fragment::updateSelectedCount);

        gameCenterView = new GameCenterView(fragment);
        mainProfile = new MainProfile(fragment);

        // On the contacts page the search item hides while the contacts search is open and returns
        // when it closes. Add and edit stay hidden during selection mode in both states.
        contactsView.setSearchDelegate(new ContactsView.SearchDelegate() {
            @Override
            public void onSearchStart() {
            }

            @Override
            public void onSearchClosed() {
                if (isCurrentContactsPage()) {
                    actionBarBuilder.showItem(searchItemId, false);
                    if (contactsView.isSelectionMode()) {
                        actionBarBuilder.hideItem(addItemId, false);
                        actionBarBuilder.hideItem(editItemId, false);
                    } else {
                        actionBarBuilder.showItem(addItemId, false);
                        actionBarBuilder.showItem(editItemId, false);
                    }
                }
            }

            @Override
            public void onSearchOpened() {
                if (isCurrentContactsPage()) {
                    actionBarBuilder.hideItem(searchItemId, false);
                    if (contactsView.isSelectionMode()) {
                        actionBarBuilder.hideItem(addItemId, false);
                        actionBarBuilder.hideItem(editItemId, false);
                    } else {
                        actionBarBuilder.showItem(addItemId, false);
                        actionBarBuilder.showItem(editItemId, false);
                    }
                }
            }
        });

        // Reports contacts selection changes back to the shared delete bar. Cancelling leaves
        // selection mode, allows swiping again and hides the bar.
        contactsView.setSelectionDelegate(
                new ContactsView.SelectionDelegate() {
                    @Override
                    public void onSelectionCancelled() {
                        contactsView.setSelectionMode(false);
                        setPagerSwipeEnabled(true);
                        deleteLayout.setVisibility(View.GONE);
                    }

                    // Any selection turns delete red. Selecting at least as many as the account
                    // has contacts switches to unselect all; for example, 10 of 10 selected marks
                    // all selected, while 9 of 10 shows select all. A count of 0 greys delete
                    // again.
                    @Override
                    public void onSelectionChanged(int selectedCount) {
                                    if (selectedCount > 0) {
                                        deleteButton.setTextColor(context.getResources().getColor(R.color.colorfa5f4b));
                                        int contactsAmount =
                                                ContactsController.getInstance(currentAccount).contacts == null
                                                        ? 0
                                                        : ContactsController.getInstance(currentAccount).contacts.size();
                                        if (selectedCount >= contactsAmount) {
                                            if (selectAllView != null
                                                    && contactsView != null) {
                                                contactsView.setAllSelected(true);
                                                selectAllView.setText(
                                                        LocaleController.getString(
                                                                "UnSelectAll", R.string.UnSelectAll));
                                            }
                                        } else {
                                            if (selectAllView != null
                                                    && contactsView != null) {
                                                contactsView.setAllSelected(false);
                                                selectAllView.setText(
                                                        LocaleController.getString(
                                                                "SelectAll", R.string.SelectAll));
                                            }
                                        }
                                        selectedCountView.setText(
                                                String.format(
                                                        LocaleController.getString("SelectedTitle", R.string.SelectedTitle), selectedCount));

                                    } else {
                                        deleteButton.setTextColor(
                                                Theme.isCurrentThemeDark()
                                                        ? context.getResources().getColor(R.color.color979799)
                                                        : context.getResources().getColor(R.color.colorb2b2b2));
                                        if (selectAllView != null
                                                && contactsView != null) {
                                            contactsView.setAllSelected(false);
                                            selectAllView.setText(
                                                    LocaleController.getString("SelectAll", R.string.SelectAll));
                                        }
                                    }

                    }
                });

        // Appends the pages in their fixed order. The game page comes before the wallet page, so
        // without the game page the wallet sits at index 3 instead of 4.
        pages.add(contactsView);
        pages.add(chatView);
        pages.add(discoveryView);
        if (hasMomentContent()) {
            pages.add(gameCenterView);
        }

        if (isDiscoveryEnabled()) {
            pages.add(mainProfile);
        }

        // onPageCreate runs only after the list is final, once for each page that will actually be
        // in the pager.
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).onPageCreate();
        }
    }

    /**
     * Listener for contacts selection mode. Entering resets the count to 0, switches the action
     * bar into selection mode with reason 2 and shows the delete bar; leaving reverses all of this
     * with reason 0.
     */
    private void refreshDiscoveryView2() {
        if (selectedCountView != null) {
            selectedCountView.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), 0));
        }
        if (actionBar != null && contactsView != null) {
            if (contactsView.isSelectionMode()) {
                actionBarBuilder.setSelectionMode(true, true);
                setPagerSwipeEnabled(false);
                deleteLayout.setVisibility(View.VISIBLE);
                selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                updateMenuForReason(2);
                deleteButton.setVisibility(View.VISIBLE);
            } else {
                actionBarBuilder.setSelectionMode(false, true);
                setPagerSwipeEnabled(true);
                deleteLayout.setVisibility(View.GONE);
                updateMenuForReason(0);
                deleteButton.setVisibility(View.GONE);
            }
        }

        // Swiping stays blocked for as long as contacts selection mode lasts, so a swipe cannot
        // leave a half-finished selection.
        if (viewPager != null && contactsView != null) {
            viewPager.setSwipeEnabled(!contactsView.isSelectionMode());
        }
    }

    /**
     * Attaches the adapter and the page listener, then starts on the chat page, which is always
     * index 1.
     */
    private void initPager() {
        pagerAdapter = new MainPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        viewPager.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {
                    // Any scroll closes the search bar and ends chat selection. Only the settled
                    // page and the one to its right stay VISIBLE; for example, scrolling from
                    // position 1 keeps pages 1 and 2 and sets every other page to GONE.
                    @Override
                    public void onPageScrolled(
                            int position, float positionOffset, int positionOffsetPixels) {
                        hideSearchBar();
                        if (chatView != null && chatView.isSelectionMode()) {
                            chatView.setSelectionState(0);
                        }
                        View outgoingView;
                        for (int i = 0; i < pages.size(); i++) {
                            outgoingView = pages.get(i);
                            if (i == position || i == position + 1) {
                                if (outgoingView.getVisibility() != View.VISIBLE) {
                                    outgoingView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (outgoingView.getVisibility() != View.GONE) {
                                    outgoingView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Clears swiped chat rows on the page being left while it is still the
                        // current page.
                        View outgoing = pageAt(currentPage);
                        if (outgoing instanceof ChatView) {
                            ((ChatView) outgoing).resetSwipedItems();
                        }
                    }

                    // The central switch for page changes. It updates currentPage and the tab
                    // first, then the status bar, title, menu, swipe lock, mini program entry and
                    // the pages' own selection callbacks.
                    @Override
                    public void onPageSelected(int position) {
                        int previousPage = currentPage;

                        currentPage = position;
                        bottomBar.selectTab(pageTypeOf(position), ignoreTabAnimation);
                        refreshMenuNormal();

                        /** status bar handling **/
                        if (isWalletPageSelected() || isGamePage(currentPage)) {
                            // Wallet and game pages always use a dark-content-free status bar,
                            // while other pages follow the theme. This repeats the rule onResume
                            // applies.
                            AndroidUtilities.setLightStatusBar(getParentActivity().getWindow(), false);
                        } else {
                            AndroidUtilities.setLightStatusBar(getParentActivity().getWindow(), !Theme.isCurrentThemeDark());
                        }

                        if (isGamePage(currentPage) && actionBarBuilder != null) {
                            actionBarBuilder.setTitle(LocaleController.getString("Game", R.string.Game));
                        }

                        if (isChatPage(currentPage) && actionBarBuilder != null) {
                            actionBarBuilder.setTitle(LocaleController.getString("CustomChat", R.string.CustomChat));
                            actionBarBuilder.refresh();
                        }

                        if (isWalletPage(currentPage)) {
                            if (actionBarBuilder != null) {
                                // The title stays empty in web3 mode and reads Wallet otherwise.
                                actionBarBuilder.setTitle(getMessagesController().isWeb3WalletEnabled() ? "" : LocaleController.getString("Wallet", R.string.Wallet));
                            }
                            if (actionBarBuilder != null) {
                                actionBarBuilder.updateWalletMenu();
                            }
                        }

                        // On contacts, the action bar search is turned off, and the search item's
                        // click runs onContactsActionClick to open the contacts view's own search.
                        // Every other page turns the action bar search back on.
                        if (isContactsPage(position)) {
                            if (actionBarBuilder != null) {
                                actionBarBuilder.setTitle(LocaleController.getString("Contacts", R.string.Contacts));
                                searchMenuItem.setSearchEnabled(false);
                                actionBarBuilder.updateContactsMenu();
                            }
                        } else {
                            searchMenuItem.setSearchEnabled(true);
                        }

                        // On discovery, swiping follows that view's scroll lock. Posting
                        // appConfigUpdated there also runs updateBottomBarTabs and refreshes the
                        // collect-QR item.
                        if (isDiscoveryPage(currentPage)) {
                            if (actionBarBuilder != null) {
                                actionBarBuilder.setTitle(
                                        LocaleController.getString("AttachDiscovery", R.string.AttachDiscovery));
                            }
                            viewPager.setSwipeEnabled(!discoveryView.isScrollLocked());
                            getNotificationCenter().postNotificationName(NotificationCenter.appConfigUpdated);
                        } else {
                            viewPager.setSwipeEnabled(true);
                        }

                        updateLaunchTitle();

                        // Same visibility rule as in onResume, minus the drawer check: the entry
                        // shows only on the chat page, with no dialog or transition in progress,
                        // and with the list at its top.
                        if (isChatPage(currentPage)) {
                            if (pausedByDialog || getFragmentContainer().isTransitioning()) {
                                updateMiniProgramEntry(false);
                            } else {
                                updateMiniProgramEntry(firstVisibleItem <= 0);
                            }
                        } else {
                            updateMiniProgramEntry(false);
                        }

                        // The page being left is told it lost selection before the new page is
                        // told it gained it. When initPager selects the chat page, currentPage
                        // already holds 1, so the chat page receives false and then true.
                        pages.get(previousPage).onPageSelectionChanged(false);
                        pages.get(currentPage).onPageSelectionChanged(true);

                        // The game page gets a fixed two-color vertical gradient on the bottom
                        // bar. Every other page restores the theme color.
                        if (isGamePage(currentPage)) {
                            if (tabGradient == null) {
                                tabGradient = new GradientDrawable();
                                tabGradient.setShape(GradientDrawable.RECTANGLE);
                                tabGradient.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                                tabGradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                tabGradient.setColors(new int[] {-13749685, -14868940});
                            }
                            bottomBar.setBackground(tabGradient);
                        } else {
                            bottomBar.setBackgroundColor(Theme.getColor("bottomBarDefault"));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {}
                });
        // currentPage is set before setCurrentItem, so onPageSelected sees 1 as both the previous
        // and the new page.
        int currentPageIdx = pages.indexOf(chatView);
        currentPage = currentPageIdx;
        ignoreTabAnimation = false;
        viewPager.setCurrentItem(currentPageIdx, false);
        refreshMenuNormal();
    }

    private void hideSwitchHint() {
        // Slides the account hint back up out of view.
        animateSwitchHint(false);
    }

    private void showSwitchingAccount() {
        // Shows the switching text, swaps in the switched text 500 ms later, and hides the hint
        // 100 ms after that.
        animateSwitchHint(true);
        switchAccountHint.setText(LocaleController.getString("SwitchingAccount", R.string.SwitchingAccount));
        switchAccountHint.postDelayed(this::showSwitchedAccount, 500L);
    }

    private void showSwitchedAccount() {
        switchAccountHint.setText(LocaleController.getString("SwitchedAccount", R.string.SwitchedAccount));
        switchAccountHint.postDelayed(
                () -> animateSwitchHint(false),
                100L
        );
    }

    private void animateSwitchHint(boolean show) {
        if (hintAnimator != null && hintAnimator.isRunning()) {
            hintAnimator.cancel();
        }
        // translationY 0 puts the hint in place, and minus its measured height moves it fully
        // above. A hint measured at 48 px, for example, goes to -48.
        hintAnimator = ObjectAnimator.ofFloat(switchAccountHint, "translationY", show ? 0f : -switchAccountHint.getMeasuredHeight());
        hintAnimator.start();
    }

    /**
     * Builds the root frame, inflates the main layout into it and adds the fragment context views
     * and the action bar. It then wires the bottom bar, pager and chat delegate, which all need
     * the views found by initViews.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initContentView() {
        fragmentView = new FrameLayout(context);
        hasOwnBackground = true;
        fragmentView.setBackgroundColor(Theme.getColor("global_window_background"));

        rootLayout = (FrameLayout) fragmentView;
        View view = getParentActivity().getLayoutInflater().inflate(R.layout.main_layout, null);
        rootLayout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // The context views are added before the action bar, so in this FrameLayout the action bar
        // draws above them.
        initFragmentContexts();
        ((FrameLayout) fragmentView).addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        initViews(view);

        initBottomBar();
        initPager();
        initChatListener();
        // The story strip is added last so that it draws above everything else. Turning off child
        // clipping lets it draw past its frame bounds.
        if (storyView != null) {
            rootLayout.setClipChildren(false);
            rootLayout.addView(storyView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 72 + 9, Gravity.TOP, 0, 0, 0, 0));
        }

    }

    /**
     * Looks up the layout's views and styles the welcome overlays. mainProfile must already exist,
     * because its background color is read here.
     */
    private void initViews(View view) {
        initDeleteLayout(view);

        switchAccountHint = view.findViewById(R.id.switchAccountHint);
        bottomBar = view.findViewById(R.id.bottomBarLayout);
        viewPager = view.findViewById(R.id.viewPager);
        view.findViewById(R.id.divider).setBackgroundColor(Theme.getColor("dialogDividerLine"));
        undoView = view.findViewById(R.id.undoView);

        view.findViewById(R.id.wallet_bg).setBackgroundColor(mainProfile.getBackgroundColor());
        welcomePtWallet = view.findViewById(R.id.view_welcome_pt_wallet);
        welcomeWeb3Wallet = view.findViewById(R.id.view_welcome_web3_wallet);
        ((TextView) view.findViewById(R.id.tv_welcome_to_pt)).setTextColor(Theme.getColor("key_day007ee5_nightffffff"));
        ((TextView) view.findViewById(R.id.tv_pt_welcome)).setTextColor(Theme.getColor("key_day007ee5_nightffffff"));
        welcomePtContent = view.findViewById(R.id.welcome_pt_content);
        welcomeWeb3Content = view.findViewById(R.id.welcome_web3_content);

        welcomePtWallet.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        // The web3 welcome view always gets a fixed white background, while the regular one
        // follows the theme.
        welcomeWeb3Wallet.setBackgroundColor(0xffffffff);

        ViewGroup.MarginLayoutParams welcomePtWalletParams = (ViewGroup.MarginLayoutParams) welcomePtWallet.getLayoutParams();
        // Both welcome overlays start below the action bar and status bar, so their top margin is
        // the sum of those two heights.
        welcomePtWalletParams.topMargin = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight;
        welcomePtWallet.setLayoutParams(welcomePtWalletParams);

        welcomePtWallet.setOnClickListener(new WelcomeClickListener());
        welcomeWeb3Wallet.setOnClickListener(new WelcomeClickListener());

        ViewGroup.MarginLayoutParams web3WalletParams = (ViewGroup.MarginLayoutParams) welcomeWeb3Wallet.getLayoutParams();
        web3WalletParams.topMargin = ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight;
        welcomeWeb3Wallet.setLayoutParams(web3WalletParams);
    }

    private void initChatListener() {
        if (chatView != null) {
            chatView.setDelegate(
                    new ChatView.Delegate() {
                        // Runs whenever chat selection mode toggles. The delete bar's delete
                        // button stays hidden for chats, and leaving selection resets the items
                        // through onSelectedCountChanged(0, false, false). Reason 2 then refreshes
                        // the menu and swiping follows the selection state.
                        @Override
                        public void onSelectionModeChanged() {
                            if (deleteButton != null) {
                                deleteButton.setVisibility(View.GONE);
                            }

                            if (selectedCountView != null) {
                                selectedCountView.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), 0));
                            }
                            if (actionBar != null && chatView != null) {
                                if (chatView.isSelectionMode()) {
                                    if (actionBarBuilder != null) {
                                        actionBarBuilder.setSelectionMode(true, true);
                                    }
                                    setPagerSwipeEnabled(false);
                                    deleteLayout.setVisibility(View.VISIBLE);
                                    selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                                } else {
                                    if (actionBarBuilder != null) {
                                        actionBarBuilder.setSelectionMode(false, true);
                                    }
                                    setPagerSwipeEnabled(true);
                                    deleteLayout.setVisibility(View.GONE);
                                    onSelectedCountChanged(0, false, false);
                                }
                                updateMenuForReason(2);
                            }

                            if (viewPager != null && chatView != null) {
                                viewPager.setSwipeEnabled(!chatView.isSelectionMode());
                            }
                        }

                        // Swaps the archive icon and refreshes with reason 3. On a chat page in
                        // selection mode, reason 3 keeps only the archive item in the visible
                        // list.
                        @Override
                        public void onArchiveVisibilityChanged(boolean visible) {
                            archiveButton.setIcon(visible ? R.drawable.btn_archive_hide : R.drawable.btn_archive_display);
                            updateMenuForReason(3);
                        }

                        @Override
                        public void onDeleteAvailable() {
                            if (actionBarBuilder != null) {
                                actionBarBuilder.showItem(deleteItemId, true);
                            }
                        }

                        @Override
                        public void onClearCacheAvailable(boolean showClearCache) {
                            if (actionBarBuilder != null) {
                                if (showClearCache) {
                                    actionBarBuilder.showMenuSubItem(moreItemId, clearHistoryCacheItemId, false);
                                } else {
                                    actionBarBuilder.hideMenuSubItem(moreItemId, clearHistoryCacheItemId, false);
                                }
                            }
                        }

                        // Unarchive is always hidden. Archive is shown only when the selection is
                        // not already archived.
                        @Override
                        public void onArchiveStateChanged(boolean archived) {
                            if (actionBarBuilder == null) {
                                return;
                            }
                            actionBarBuilder.hideMenuSubItem(moreItemId, unarchiveItemId, false);
                            if (archived) {
                                actionBarBuilder.hideMenuSubItem(moreItemId, archiveChatItemId, false);
                            } else {
                                actionBarBuilder.showMenuSubItem(moreItemId, archiveChatItemId, false);
                            }
                        }

                        @Override
                        public void onHiddenStateChanged(boolean hidden) {
                            if (actionBarBuilder != null) {
                                if (hidden) {
                                    actionBarBuilder.hideMenuSubItem(moreItemId, clearHistoryItemId, false);
                                } else {
                                    actionBarBuilder.showMenuSubItem(moreItemId, clearHistoryItemId, false);
                                }
                            }
                        }

                        // Exactly one of set-to-read and set-to-unread is visible at a time.
                        @Override
                        public void onReadStateChanged(boolean showSetToRead) {
                            if (actionBarBuilder != null) {
                                if (showSetToRead) {
                                    actionBarBuilder.showMenuSubItem(moreItemId, setToReadItemId, false);
                                    actionBarBuilder.hideMenuSubItem(moreItemId, setToUnreadItemId, false);
                                } else {
                                    actionBarBuilder.showMenuSubItem(moreItemId, setToUnreadItemId, false);
                                    actionBarBuilder.hideMenuSubItem(moreItemId, setToReadItemId, false);
                                }
                            }
                        }

                        @Override
                        public void onUnreadCountChanged(int count) {
                            if (bottomBar != null) {
                                bottomBar.setUnreadCount(count);
                            }
                        }

                        @Override
                        public void onFirstVisibleItemChanged(int scrollIndex) {
                            firstVisibleItem = scrollIndex;
                        }

                        @Override
                        public void onScrolled(int firstVisibleItem, @Nullable RecyclerView recyclerView) {
                        }

                        // A positive count shows delete and, unless ads are in the selection,
                        // more; an archive selection shows neither. A count of 0 clears the
                        // subtitle, hides all seven selection items and ends selection mode if it
                        // is still on.
                        @Override
                        public void onSelectedCountChanged(int count, boolean archive, boolean hasAds) {
                            if (count > 0) {
                                if (!archive && actionBarBuilder != null) {
                                    actionBarBuilder.showItem(deleteItemId, false);
                                    if (!hasAds) {
                                        actionBarBuilder.showItem(moreItemId, false);
                                    }
                                }
                            } else {
                                actionBar.setSubtitle("");
                                if (actionBarBuilder != null) {
                                    ArrayList<Integer> btnsToRemove = new ArrayList<>();
                                    btnsToRemove.add(deleteItemId);
                                    btnsToRemove.add(muteItemId);
                                    btnsToRemove.add(unmuteItemId);
                                    btnsToRemove.add(moreItemId);
                                    btnsToRemove.add(pinItemId);
                                    btnsToRemove.add(unpinItemId);
                                    btnsToRemove.add(archiveItemId);
                                    actionBarBuilder.hideItems(btnsToRemove, false);
                                }

                                if (chatView != null && chatView.isSelectionMode()) {
                                    chatView.setSelectionState(0);
                                }
                            }
                        }

                        // Shows whichever of leave group or leave channel fits the selection, or
                        // hides both when leaving is not offered.
                        @Override
                        public void onLeaveAvailable(boolean showMenu, boolean isGroup) {
                            if (actionBarBuilder != null) {
                                if (showMenu) {
                                    if (isGroup) {
                                        actionBarBuilder.showMenuSubItem(moreItemId, leaveGroupItemId, false);
                                        actionBarBuilder.hideMenuSubItem(moreItemId, leaveChannelItemId, false);
                                    } else {
                                        actionBarBuilder.showMenuSubItem(moreItemId, leaveChannelItemId, false);
                                        actionBarBuilder.hideMenuSubItem(moreItemId, leaveGroupItemId, false);
                                    }
                                } else {
                                    ArrayList<Integer> btnsToRemove = new ArrayList<>(2);
                                    btnsToRemove.add(leaveChannelItemId);
                                    btnsToRemove.add(leaveGroupItemId);
                                    actionBarBuilder.hideMenuSubItems(moreItemId, btnsToRemove, false);
                                }
                            }
                        }

                        @Override
                        public void onMuteStateChanged(boolean showMute) {
                            if (actionBarBuilder != null) {
                                if (showMute) {
                                    actionBarBuilder.showItem(muteItemId, false);
                                    actionBarBuilder.hideItem(unmuteItemId, false);
                                } else {
                                    actionBarBuilder.showItem(unmuteItemId, false);
                                    actionBarBuilder.hideItem(muteItemId, false);
                                }
                            }
                        }

                        // Pin and unpin are mutually exclusive. A selectedDialogs count of 0
                        // overrides both and hides them.
                        @Override
                        public void onPinStateChanged(boolean showPin, int selectedDialogs) {
                            if (actionBarBuilder != null) {
                                if (showPin) {
                                    actionBarBuilder.showItem(pinItemId, false);
                                    actionBarBuilder.hideItem(unpinItemId, false);
                                } else {
                                    actionBarBuilder.hideItem(pinItemId, false);
                                    actionBarBuilder.showItem(unpinItemId, false);
                                }
                                if (selectedDialogs == 0) {
                                    actionBarBuilder.hideItem(pinItemId, false);
                                    actionBarBuilder.hideItem(unpinItemId, false);
                                }
                            }
                        }
                    }
            );
        }
        // Sets the other-accounts unread badge once at setup, before any notification arrives.
        updateUnreadState();
    }

    /**
     * Reasons: 0 is the normal refresh, 1 is search expanded (from onSearchExpand), 2 is a
     * selection mode change, and 3 is an archive visibility change. The ids collected into the
     * list are handed to setVisibleItems and animateVisibleItems. Any running tab animation is
     * cancelled first so it cannot override the result.
     */
    private void updateActionBarMenu(int reason) {
        if (tabAnimatorSet != null && tabAnimatorSet.isRunning()) {
            tabAnimatorSet.cancel();
        }
        ArrayList<Integer> btnsToRemove = new ArrayList<>();
        boolean hasPlus = false;
        // Only with a passcode set. hasPlus is true for reason 1 outside search, for reason 2 when
        // neither page is in selection mode, and for reason 0. For example, reason 1 while
        // inBackground gives false, and reason 3 always gives false.
        if (UserConfig.hasPasscode()) {
            if (reason != 1 || inBackground) {
                if (reason == 2
                        && !(chatView != null && chatView.isSelectionMode())
                        && (contactsView == null || !contactsView.isSelectionMode())) {
                    hasPlus = true;
                } else {
                    hasPlus = reason == 0;
                }
            } else {
                hasPlus = true;
            }
        }

        if (hasPlus) {
            btnsToRemove.add(addContactItemId);

            if (!(this instanceof ArchivedDialogsActivity)) {
                if (actionBarBuilder != null) actionBarBuilder.refresh();
            }
        }

        // Each page adds its own ids. Contacts adds search (when available) and, for reason 0,
        // edit and add. Chat adds search, add and lock outside selection, while in selection it
        // keeps only archive for reason 3 and otherwise empties the list. The wallet page adds
        // settings unless in web3 mode, and discovery adds its two items.
        if (viewPager != null) {
            if (isContactsPage(currentPage)) {
                if (!inBackground) {
                    if (contactsView.isSearchAvailable()) {
                        btnsToRemove.add(searchItemId);
                    }
                    if (reason == 0) {
                        btnsToRemove.add(editItemId);
                        btnsToRemove.add(addItemId);
                    }
                }
            } else if (isChatPage(currentPage)) {
                if (chatView != null && chatView.isSelectionMode()) {
                    if (reason == 3) {
                        btnsToRemove.add(archiveItemId);
                    } else {
                        btnsToRemove.clear();
                    }
                } else {
                    if (!inBackground) {
                        btnsToRemove.add(searchItemId);
                        btnsToRemove.add(addItemId);
                        btnsToRemove.add(lockItemId);
                    }
                }
            } else if (isWalletPage(currentPage)) {
                if (!mainProfile.isWeb3Mode()) {
                    btnsToRemove.add(settingsItemId);
                }
            } else if (isDiscoveryPage(currentPage)) {
                btnsToRemove.add(discoveryItemId);
                btnsToRemove.add(discoveryProfileItemId);
            }
        } else {
            // This branch runs only before initViews assigns the pager. It drops the addContact id
            // and, unless the menu is locked, shows search and add outside search mode.
            btnsToRemove.remove(new Integer(addContactItemId));
            if (!inBackground && !menuLocked) {
                btnsToRemove.add(searchItemId);
                btnsToRemove.add(addItemId);
            } else if (!menuLocked && !btnsToRemove.isEmpty()) {
                btnsToRemove.clear();
            }
        }
        if (actionBarBuilder != null) {
            actionBarBuilder.setVisibleItems(btnsToRemove, true);
            actionBarBuilder.animateVisibleItems(btnsToRemove, true);
        }
    }

    public void refreshMenuNormal() {
        updateMenuForReason(0);
    }

    /**
     * Every reason except 1 closes the search bar first. This keeps onSearchExpand, which passes
     * 1, from closing the search it just opened.
     */
    protected void updateMenuForReason(int reason) {
        if (reason != 1) {
            hideSearchBar();
        }
        updateActionBarMenu(reason);
    }

    /**
     * Serves the views stored in pages directly. Each position's view is added to the container on
     * instantiate and removed on destroy, so the same view objects are reused across rebuilds.
     */
    private class MainPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged re-instantiate every item. updateBottomBarTabs
         * relies on this when it inserts or removes the wallet page, since the positions after
         * that page shift.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onCloseSearch() {
        actionBar.closeSearchField();
    }

    /**
     * Back handling is left entirely to the current page, and its return value decides whether the
     * back press was consumed.
     */
    @Override
    public boolean onBackPressed() {
        return pages.get(currentPage).onPageBackPressed();
    }

    /**
     * Runs before createView, so the observers and data loads are already in flight when the views
     * are built.
     */
    @Override
    public boolean onFragmentCreate() {
        registerNotifications();

        refreshAccountData();

        getMessagesController().startPolling();
        getMessagesController().loadFriendRequests();

        getStatsController().start();
        getFileLoader().checkCache();
        return true;
    }

    /**
     * Unregisters first, then destroys every page still in the list. Clearing guidanceReady stops
     * any later checkPendingDialogs call from showing guidance, and the SDK is stopped through
     * updateOverlayPermission(false).
     */
    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        unregisterNotifications();
        for (int i = 0; i < pages.size(); i++) {
            pages.get(i).onPageDestroy();
        }
        guidanceReady = false;
        updateOverlayPermission(false);
        if (mainProfile != null) {
            mainProfile.onHostDestroy();
        }
    }

    /**
     * Starts the dialog, contact, wallet, game, moment, favorite, sticker and privacy loads for
     * the current account. Results arrive later through notifications.
     */
    private void refreshAccountData() {
        getMessagesController().loadDialogs(getUserConfig().getCurrentUser(), classGuid, true, null, true);

        getMessagesController().loadBlockedUsers();
        getMessagesController().reloadDialogs();
        getContactsController().loadContacts(false);
        getMessagesController().loadWalletInfo();
        getMessagesController().loadGameConfig();
        getMessagesController().loadMomentConfig();
        getMessagesController().loadFavorites();
        getMessagesController().loadStickerSets();
        getMessagesController().loadPrivacySettings();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.passcodeDidChanged) {
            refreshNavigation();
        } else if (id == NotificationCenter.openWalletTab) {
            // The wallet's index shifts when the game page is absent; without the wallet page there is nothing to open.
            if (viewPager != null && pages.contains(mainProfile)) {
                // currentPage is set before setCurrentItem, so onPageSelected treats the wallet as
                // both the previous and the new page.
                currentPage = pages.indexOf(mainProfile);
                viewPager.setCurrentItem(currentPage, false);
            }
        } else if (id == NotificationCenter.voipCallStarted || id == NotificationCenter.voipCallResumed) {
            requestOverlayPermission();
        } else if (id == NotificationCenter.connectionStateChanged) {
            // Connection state 3 reloads contacts directly, and state 2 asks listeners to reload
            // them. Every state change also refreshes the action bar.
            if (3 == getConnectionsManager().getConnectionState()) {
                getContactsController().loadContacts(false);
            }
            if (getConnectionsManager().getConnectionState() == 2) {
                getNotificationCenter().postNotificationName(NotificationCenter.contactsReloadNeeded);
            }
            if (actionBarBuilder != null) {
                actionBarBuilder.refresh();
            }
        } else if (id == NotificationCenter.connectionReady) {
            getNotificationCenter().postNotificationName(NotificationCenter.contactsReloadNeeded);
        } else if (id == NotificationCenter.topDialogDismissed) {
            // Clearing the flag lets the mini program entry return, but only on the chat page with
            // the list at its top and the screen resumed.
            pausedByDialog = false;
            MiniProgramUtils.setEntryVisible(isChatPage(currentPage) && firstVisibleItem <= 0 && resumed);
        } else if (id == NotificationCenter.topDialogShown) {
            // A top dialog also closes the add menu popup if it is open, so the popup does not
            // stay above the dialog.
            pausedByDialog = true;
            if (addButton != null
                    && addButton.getPopupWindow() != null
                    && addButton.getPopupWindow().isShowing()) {
                addButton.getPopupWindow().dismiss();
            }
        } else if (id == NotificationCenter.guidanceRequested) {
            // When guidance step (1, 2) is not pending, guidanceClosed is posted at once.
            // Otherwise nothing is posted here.
            if (!UserGuidanceManager.isStepPending(1, 2)) {
                getNotificationCenter().postNotificationName(NotificationCenter.guidanceClosed);
            }
        } else if (id == NotificationCenter.guidanceCheckRequested) {
            if (resumed && isChatPage(currentPage)) {
                checkPendingDialogs();
            }
        } else if (id == NotificationCenter.guidanceReady) {
            // Sets the gate before starting the guidance chain, because every step in
            // checkPendingDialogs checks guidanceReady first.
            guidanceReady = true;
            UserGuidanceManager.showAllDefaultGuidance();
            checkPendingDialogs();
        } else if (id == NotificationCenter.pagerSwipeDisabled) {
            setPagerSwipeEnabled(false);
        } else if (id == NotificationCenter.pagerSwipeEnabled) {
            setPagerSwipeEnabled(true);
        } else if (id == NotificationCenter.appConfigUpdated) {
            // The collect-QR item follows showCollectItem. updateBottomBarTabs then adds or
            // removes the wallet page if the wallet settings changed.
            if (addButton == null) return;
            if (MessagesController.getInstance(currentAccount).showCollectItem) {
                addButton.showSubItem(collectQrItemId);
            } else {
                addButton.hideSubItem(collectQrItemId);
            }
            bottomBar.refreshFansXAnimation(context, false);
            updateBottomBarTabs();
        } else if (id == NotificationCenter.momentConfigChanged) {
            getMessagesController().loadMomentConfig();
        } else if (id == NotificationCenter.dialogsNeedReload
                || id == NotificationCenter.updateInterfaces
                || id == NotificationCenter.messagesRead
                || id == NotificationCenter.dialogsUnreadCounterChanged
                || id == NotificationCenter.dialogsUnreadChanged) {
            // These events come from the non-selected accounts, whose centers
            // registerNotifications observes. Only they change the other-accounts badge, so events
            // from the selected account skip the recount.
            if (account != UserConfig.selectedAccount) {
                updateUnreadState();
            }
            if (id == NotificationCenter.updateInterfaces) {
                // args[0] is a bit mask, and the badge is refreshed only when bit 2 is set. For
                // example, a mask of 6 gives 6 & 2 = 2 and refreshes, while a mask of 4 gives 0
                // and does not.
                if (args != null && (((Integer) args[0]) & 2) > 0) {
                    if (actionBarBuilder != null && !actionBarBuilder.isBackButtonShown()) {
                        boolean hasUnreadNotice = getMessagesController().hasUnreadNotice(getUserConfig().getClientUserId());
                        actionBar.setBadgeVisible(hasUnreadNotice, false);
                    }
                }
            }
        } else if (id == NotificationCenter.otherAccountsChanged) {
            updateUnreadState();
        } else if (id == NotificationCenter.contactsMenuChanged) {
            if (actionBarBuilder != null) actionBarBuilder.updateContactsMenu();
        } else if (id == NotificationCenter.miniProgramEntryChanged) {
            // Acts only while this fragment is the top of the stack, the chat page is shown and no
            // transition is running. It then applies the same drawer and dialog rules as onResume.
            if (isChatPage(currentPage)
                    && parentLayout.getLastFragment() instanceof MainActivity_V2
                    && !getFragmentContainer().isTransitioning()) {
                if (isLaunchHost() || pausedByDialog) {
                    MiniProgramUtils.setEntryVisible(false);
                } else {
                    MiniProgramUtils.setEntryVisible(firstVisibleItem <= 0);
                }
            }
        } else if (id == NotificationCenter.sdkStateChanged) {
            updateOverlayPermission(true);
        } else if (id == NotificationCenter.walletMenuChanged || id == NotificationCenter.walletModeChanged) {
            if (actionBarBuilder != null) actionBarBuilder.updateWalletMenu();
        } else if (id == NotificationCenter.notificationsPending) {
            // Pending notifications are processed only when the event names the current client
            // user id.
            if (((Integer) args[0]).intValue() == getUserConfig().getClientUserId()) {
                getNotificationsController().processPending();
            }
        }
    }

    /**
     * Must mirror registerNotifications exactly: the same per-account loop that skips the selected
     * account, and the same ids on the same global or account center. Otherwise observers stay
     * registered after destroy.
     */
    private void unregisterNotifications() {
        for (int i = 0; i < UserConfig.getActiveAccounts().size(); i++) {
            Integer integer = UserConfig.getActiveAccounts().get(i);
            if (integer == UserConfig.selectedAccount) {
                continue;
            }
            NotificationCenter.getInstance(integer).removeObserver(this, NotificationCenter.updateInterfaces);
            NotificationCenter.getInstance(integer).removeObserver(this, NotificationCenter.messagesRead);
            NotificationCenter.getInstance(integer).removeObserver(this, NotificationCenter.dialogsUnreadCounterChanged);
            NotificationCenter.getInstance(integer).removeObserver(this, NotificationCenter.dialogsUnreadChanged);
            NotificationCenter.getInstance(integer).removeObserver(this, NotificationCenter.dialogsNeedReload);
        }

        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.passcodeDidChanged);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.otherAccountsChanged);

        getNotificationCenter().removeObserver(this, NotificationCenter.walletInfoUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.walletBalanceUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.voipCallStarted);
        getNotificationCenter().removeObserver(this, NotificationCenter.openWalletTab);
        getNotificationCenter().removeObserver(this, NotificationCenter.voipCallResumed);
        getNotificationCenter().removeObserver(this, NotificationCenter.userInfoUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.connectionReady);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.topDialogDismissed);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.topDialogShown);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.guidanceRequested);
        getGlobalNotificationCenter().removeObserver(this, NotificationCenter.guidanceCheckRequested);
        getNotificationCenter().removeObserver(this, NotificationCenter.guidanceReady);
        getNotificationCenter().removeObserver(this, NotificationCenter.connectionStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.pagerSwipeDisabled);
        getNotificationCenter().removeObserver(this, NotificationCenter.pagerSwipeEnabled);

        getNotificationCenter().removeObserver(this, NotificationCenter.momentConfigChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.storiesLoaded);
        getNotificationCenter().removeObserver(this, NotificationCenter.storiesUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.appConfigUpdated);
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsMenuChanged);

        getNotificationCenter().removeObserver(this, NotificationCenter.miniProgramEntryChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.sdkStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.walletMenuChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.walletModeChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.notificationsPending);
    }

    /**
     * Reattaching the adapter rebuilds the pages, and currentPage is re-selected without a tab
     * animation.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (viewPager != null) {
            viewPager.setAdapter(pagerAdapter);

            ignoreTabAnimation = true;
            viewPager.setCurrentItem(currentPage);
        }

        // Discovery saves its state before relayout. The orientation is recorded on
        // MessagesController as the landscape flag.
        if (discoveryView != null) {
            discoveryView.saveState();
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                getMessagesController().landscape = true;
                discoveryView.relayout();
            } else {
                getMessagesController().landscape = false;
                discoveryView.relayout();
            }
        }

        if (moreMenuItem != null) {
            moreMenuItem.updatePopupLayout();
        }
    }

    /**
     * Unread-related events are observed on each other active account's center, while the rest are
     * observed on this account's center or the global one. Any change here must be repeated in
     * unregisterNotifications.
     */
    private void registerNotifications() {
        for (int i = 0; i < UserConfig.getActiveAccounts().size(); i++) {
            Integer integer = UserConfig.getActiveAccounts().get(i);
            if (integer == UserConfig.selectedAccount) {
                continue;
            }
            NotificationCenter.getInstance(integer).addObserver(this, NotificationCenter.updateInterfaces);
            NotificationCenter.getInstance(integer).addObserver(this, NotificationCenter.messagesRead);
            NotificationCenter.getInstance(integer).addObserver(this, NotificationCenter.dialogsUnreadCounterChanged);
            NotificationCenter.getInstance(integer).addObserver(this, NotificationCenter.dialogsUnreadChanged);
            NotificationCenter.getInstance(integer).addObserver(this, NotificationCenter.dialogsNeedReload);
        }
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.passcodeDidChanged);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.otherAccountsChanged);

        getNotificationCenter().addObserver(this, NotificationCenter.walletInfoUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.walletBalanceUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.openWalletTab);
        getNotificationCenter().addObserver(this, NotificationCenter.voipCallStarted);
        getNotificationCenter().addObserver(this, NotificationCenter.voipCallResumed);
        getNotificationCenter().addObserver(this, NotificationCenter.userInfoUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.connectionReady);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.topDialogDismissed);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.topDialogShown);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.guidanceRequested);
        getGlobalNotificationCenter().addObserver(this, NotificationCenter.guidanceCheckRequested);
        getNotificationCenter().addObserver(this, NotificationCenter.guidanceReady);
        getNotificationCenter().addObserver(this, NotificationCenter.connectionStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.pagerSwipeDisabled);
        getNotificationCenter().addObserver(this, NotificationCenter.pagerSwipeEnabled);

        getNotificationCenter().addObserver(this, NotificationCenter.momentConfigChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.storiesLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.storiesUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.appConfigUpdated);
        getNotificationCenter().addObserver(this, NotificationCenter.contactsMenuChanged);

        getNotificationCenter().addObserver(this, NotificationCenter.miniProgramEntryChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.sdkStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.walletMenuChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.walletModeChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.notificationsPending);
    }

    @Override
    public void onSearchCleared() {}

    @Override
    public void onSearchPressed(@Nullable EditText edittext) {}

    /**
     * Only the chat page consumes typed queries. Text typed on other pages is ignored here.
     */
    @Override
    public void onTextChanged(@Nullable EditText edittext) {
        String query = edittext.getText().toString();

        if (isChatPage(currentPage)) {
            chatView.search(query);
        }
    }

    public boolean isWalletPageSelected() {
        return isWalletPage(currentPage);
    }

    public boolean isChatPageSelected() {
        return isChatPage(currentPage);
    }

    private void notifyAppSdk10() {
        getNotificationCenter().postNotificationName(NotificationCenter.screenshotTaken, "10");
    }

    private void notifyAppSdk11() {
        getNotificationCenter().postNotificationName(NotificationCenter.screenRecordDetected, "11");
    }

    private void updateMiniProgramEntry(boolean visible) {
        MiniProgramUtils.setEntryVisible(visible);
    }

    private void initAccountLoader() {
        ((ApplicationLoader) ApplicationLoader.instance).attachActivity(getParentActivity());
    }

    /**
     * Sets the listeners before starting observation. Each observer's callback hops to the UI
     * thread and posts its own notification. This method runs on every onResume and again after
     * storage permissions are granted.
     */
    private void startPushListeners() {
        ScreenshotObserver2.getInstance()
                .setListener(
                        uri -> {
                            onScreenshotSecond(uri);
                        });
        ScreenshotObserver2.getInstance().startListening();

        ScreenshotObserver.getInstance()
                .setListener(
                        uri -> {
                            onScreenshotFirst(uri);
                        });

        ScreenshotObserver.getInstance().startObserving();
    }

    private void onScreenshotSecond(Uri uri) {
        AndroidUtilities.runOnUIThread(() -> notifyAppSdk10());
    }

    private void onScreenshotFirst(Uri uri) {
        AndroidUtilities.runOnUIThread(() -> notifyAppSdk11());
    }

    /**
     * The SDK starts only when it is enabled in UserConfig, enabled in MessagesController and
     * start is true. It receives the client user id as a string. In every other case it is
     * stopped, and any exception from stopping is swallowed.
     */
    private void updateOverlayPermission(boolean start) {
        if (UserConfig.isSdkEnabled() && getMessagesController().sdkEnabled && start) {
            AQSdkLauncher.INSTANCE.startSdk(getParentActivity(), "" + getUserConfig().getClientUserId());
        } else {
            try {
                AQSdkLauncher.INSTANCE.stopSdk(getParentActivity());
            } catch (Exception ignored) {}
        }
    }

    /**
     * The positive button opens the system app details screen through onOpenSettingsClick, and
     * cancel just closes the dialog.
     */
    private void showNotificationPermissionDialog() {
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
        final MainActivity_V2 fragment = this;
        builder.setPositiveButton(
                DialogTextHelper.buildDialogText("AppName", R.string.AppName, builder, "NotificationPermisionCheck",
                        R.string.NotificationPermisionCheck, "SETTINGS", R.string.SETTINGS),
                (dialog, which) -> fragment.onOpenSettingsClick(dialog, which));
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null);
        showDialog(builder.create());
    }

    private void onOpenSettingsClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        // NEW_TASK is added before the intent is started from the parent activity. The package URI
        // points the settings screen at this app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getParentActivity().getPackageName(), null));
        getParentActivity().startActivity(intent);
    }

    private void postRecommendFriendDialog() {
        AndroidUtilities.runOnUIThread(() -> showRecommendFriendDialog());
    }

    private void postRecommendFriendTipOnce() {
        AndroidUtilities.runOnUIThread(() -> showRecommendFriendTipOnce());
    }

    /**
     * The dialog is built once and kept in friendTipDialog, and the isShowing check keeps a
     * repeated call from stacking a second copy. Back and outside taps cannot dismiss it.
     */
    private void showRecommendFriendDialog() {
        if (getParentActivity() == null) return;
        if (friendTipDialog == null) {
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
            builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle));
            builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip));

            final MainActivity_V2 fragment = this;
            SpannableString yesText = new SpannableString(LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable));
            yesText.setSpan(new StyleSpan(Typeface.BOLD), 0, yesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setPositiveButton(yesText, (dialog, which) -> {
                fragment.onFriendTipEnableClick(dialog, which);
            });

            builder.setNegativeButton(
                    LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel),
                    (dialog, which) -> {
                        fragment.onFriendTipCancelClick(dialog, which);
                    });

            // Every dismissal of this cached dialog opens a second, freshly built dialog through
            // showRecommendFriendTipOnce.
            builder.setOnDismissListener(new RecommendDialogDismissListener(this));
            friendTipDialog = builder.create();
            friendTipDialog.setCancelable(false);
            friendTipDialog.setCanceledOnTouchOutside(false);
        }
        if (friendTipDialog.isShowing()) {
            return;
        }
        friendTipDialog.show();
    }

    /**
     * Enabling recommendations marks guidance steps 6 and 7 as shown and done, while cancelling
     * marks only step 6.
     */
    private void onFriendTipEnableClick(DialogInterface dialog, int which) {
        RecommendSettings.getInstance(getAppContext()).setRecommendEnabled(true);
        UserGuidanceManager.recordStepShown(6, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 6);
        UserGuidanceManager.recordStepShown(7, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 7);
    }

    private void onFriendTipCancelClick(DialogInterface dialog, int which) {
        UserGuidanceManager.recordStepShown(6, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 6);
    }

    /**
     * Builds a new, non-cancelable dialog on each call, with the same text and button outcomes as
     * showRecommendFriendDialog but no dismiss follow-up.
     */
    private void showRecommendFriendTipOnce() {
        if (getParentActivity() == null) return;
        AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(getParentActivity());
        builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle));
        builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip));

        SpannableString yesText =
                new SpannableString(LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable));
        yesText.setSpan(new StyleSpan(Typeface.BOLD), 0, yesText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        final MainActivity_V2 fragment = this;
        builder.setPositiveButton(yesText, (dialog, which) -> {
            fragment.onRecommendEnableClick(dialog, which);
        });

        builder.setNegativeButton(
                LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel),
                (dialog, which) -> {
                    fragment.onRecommendCancelClick(dialog, which);
                });

        AlertDialog2 dialog = builder.create();
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void onRecommendEnableClick(DialogInterface dialog, int which) {
        RecommendSettings.getInstance(getAppContext()).setRecommendEnabled(true);
        UserGuidanceManager.recordStepShown(6, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 6);
        UserGuidanceManager.recordStepShown(7, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 7);
    }

    private void onRecommendCancelClick(DialogInterface dialog, int which) {
        UserGuidanceManager.recordStepShown(6, 1);
        UserGuidanceManager.sendGuidanceDone(currentAccount, 6);
    }

    /**
     * Without camera permission it requests it with code 20, and the scanner is then opened from
     * onRequestPermissionsResultFragment once the permission is granted.
     */
    private void checkCameraPermission() {
        if (getParentActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            getParentActivity().requestPermissions(new String[]{Manifest.permission.CAMERA}, 20);
            return;
        }
        presentFragment(new QrScanActivity());
    }

    @Override
    public void onRequestPermissionsResultFragment(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults);
        // Code 19 is ignored here. Code 20 is the camera, code 100 the storage pair, code 0 the
        // web3 wallet's download.
        if (requestCode != 19) {
            if (requestCode == 20
                    && grantResults != null
                    && grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Continues the scan that checkCameraPermission could not open before the grant.
                presentFragment(new QrScanActivity());
            } else if (requestCode == 100
                    && grantResults.length > 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                // Storage code 100 needs both results granted. It then restarts the screenshot
                // listeners and the media store watcher.
                startPushListeners();
                MediaStoreWatcher.getInstance().start();
            } else if (requestCode == 0 && mainProfile != null) {
                // Forwards the result to the wallet profile only when that page exists.
                mainProfile.onRequestPermissionsResult(requestCode, grantResults);
            }
        }
    }

    /**
     * Swiping is blocked only when discovery is both scroll-locked and the current page. This is
     * equivalent to not (locked and on discovery).
     */
    private void updateViewPagerSwipe() {
        viewPager.setSwipeEnabled(!discoveryView.isScrollLocked() || !isDiscoveryPage(currentPage));
    }

    /**
     * Attaches the call overlay only when overlay drawing is already allowed; it never asks for
     * that permission.
     */
    private void requestOverlayPermission() {
        if (Settings.canDrawOverlays(getParentActivity())) {
            VoipOverlayManager.getInstance().attachCallView(getParentActivity());
        }
    }

    private class RecommendDialogDismissListener implements DialogInterface.OnDismissListener {

        /**
         * The argument is not stored. onDismiss reaches the fragment through the inner class's
         * link to its enclosing instance.
         */
        RecommendDialogDismissListener(MainActivity_V2 fragment) {}

        @Override
        public void onDismiss(DialogInterface dialog) {
            showRecommendFriendTipOnce();
        }
    }

    /**
     * The search item opens the contacts search only on the contacts page; onPageSelected disables
     * the action bar search there.
     */
    private void onContactsActionClick(View view) {
        if (isContactsPage(currentPage)) {
            contactsView.openSearch();
        }
    }

    /**
     * Keeps the wallet page and tab in line with isDiscoveryEnabled. Enabling inserts the wallet
     * right after discovery; for example, with pages [contacts, chat, discovery, game] it goes in
     * at index 3. When the pages change, the search bar is closed and currentPage is re-selected.
     */
    private void updateBottomBarTabs() {
        boolean enabled = isDiscoveryEnabled();
        ignoreTabAnimation = false;
        if (pagerAdapter != null) {
            // An index below 0 means discovery is not in the list, in which case nothing is
            // inserted and the tab visibility is left unchanged.
            if (enabled && !pages.contains(mainProfile)) {
                int index = pages.indexOf(discoveryView);
                if (index < 0) return;
                pages.add(index + 1, mainProfile);
                pagerAdapter.notifyDataSetChanged();
                hideSearchBar();
                viewPager.setCurrentItem(currentPage, false);
            } else if (!enabled && pages.contains(mainProfile)) {
                // A shown wallet page is left for the page before it first, so currentPage
                // still names a page once the wallet page is gone.
                if (isWalletPage(currentPage)) {
                    viewPager.setCurrentItem(currentPage - 1, false);
                }
                pages.remove(mainProfile);
                pagerAdapter.notifyDataSetChanged();
                hideSearchBar();
                viewPager.setCurrentItem(currentPage, false);
            }
        }
        // The wallet tab's visibility is set only when it differs from the enabled state.
        if (enabled && bottomBar.getWalletTab().getVisibility() != View.VISIBLE) {
            bottomBar.getWalletTab().setVisibility(View.VISIBLE);
        } else if (!enabled && bottomBar.getWalletTab().getVisibility() == View.VISIBLE) {
            bottomBar.getWalletTab().setVisibility(View.GONE);
        }
    }

    /**
     * Returns alpha and scale animators that fade an item to full or zero size. The caller is
     * expected to combine them into tabAnimatorSet, which updateActionBarMenu cancels.
     */
    private ArrayList<Animator> createTabAnimators(ActionBarMenuItem item, boolean show) {
        ArrayList<Animator> animators = new ArrayList<>();
        if (item != null) {
            Animator alphaAnimator = ObjectAnimator.ofFloat(item, "alpha", show ? 1.0F : 0.0F);
            animators.add(alphaAnimator);
            animators.add(ObjectAnimator.ofFloat(item, "scaleX", show ? 1.0F : 0.0F));
            animators.add(ObjectAnimator.ofFloat(item, "scaleY", show ? 1.0F : 0.0F));
            alphaAnimator.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // A hidden item becomes GONE only after its fade ends, so it keeps its
                            // space while animating.
                            if (!show) {
                                item.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animation) {
                            // A shown item becomes VISIBLE 100 ms after the animation starts, not
                            // at once.
                            if (show) {
                                AndroidUtilities.runOnUIThreadDelayed(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                item.setVisibility(View.VISIBLE);
                                            }
                                        },
                                        100L);
                            }
                        }
                    });
        }
        return animators;
    }

    /**
     * Finds the delete bar views, hides the bar and styles delete as disabled, since nothing is
     * selected at start.
     */
    private void initDeleteLayout(View view) {
        deleteLayout = view.findViewById(R.id.layoutDeleteContact);
        deleteLayout.setVisibility(View.GONE);
        deleteLayout.setBackgroundColor(Theme.getColor("bottomBarDefault"));
        deleteButton = deleteLayout.findViewById(R.id.tvDelete);
        deleteButton.setText(LocaleController.getString("delete", R.string.delete));
        deleteButton.setTextColor(Theme.isCurrentThemeDark() ? context.getResources().getColor(R.color.color979799) : context.getResources().getColor(R.color.colorb2b2b2));
        final MainActivity_V2 fragment = this;
        // This button deletes only the contacts selection. Chat selection deletes through the
        // action bar's delete item instead.
        deleteButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (fragment.contactsView != null) {
                            fragment.contactsView.deleteSelected();
                        }
                    }
                });
        selectedCountView = deleteLayout.findViewById(R.id.tvSelected);
        selectAllView = deleteLayout.findViewById(R.id.tvSelectAll);
        selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
        selectAllView.setTextColor(Theme.getColor("actionBarDefaultIcon"));

        // Toggles between select all and unselect all on the page being shown. On contacts it does
        // nothing when the account has no contacts, and it also updates the count text and the
        // delete color, because no contacts delegate call is relied on for that here.
        selectAllView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isChatPageSelected()) {
                            if (chatView != null) {
                                if (chatView.isAllSelected()) {
                                    fragment.selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                                    chatView.unselectAll();
                                } else {
                                    fragment.selectAllView.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
                                    chatView.selectAll();
                                }
                            }
                        } else {
                            int contactsAmount = ContactsController.getInstance(currentAccount).contacts == null ? 0 : ContactsController.getInstance(currentAccount).contacts.size();
                            if (contactsAmount <= 0) return;

                            if (contactsView != null) {
                                boolean curSelected = contactsView.isAllSelected();
                                if (curSelected) {
                                    fragment.selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
                                    contactsView.unselectAll();
                                    selectedCountView.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), 0));
                                    deleteButton.setTextColor(Theme.isCurrentThemeDark() ? context.getResources().getColor(R.color.color979799) : context.getResources().getColor(R.color.colorb2b2b2));
                                } else {
                                    fragment.selectAllView.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
                                    contactsView.selectAll();
                                    deleteButton.setTextColor(context.getResources().getColor(R.color.colorfa5f4b));
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Counts the selectable dialogs by subtracting promo and folder dialogs from the selected
     * list. For example, 5 selected with one promo gives 4, and a count of 4 then offers unselect
     * all. A null list counts as 0.
     */
    private void updateSelectedCount(int selectedCount) {
        ArrayList<TLRPC.Dialog> batchDialogs = chatView.getSelectedDialogs();
        int alDialogsNum = batchDialogs == null ? 0 : chatView.getSelectedDialogs().size();
        if (batchDialogs != null) {
            for (TLRPC.Dialog dialog : batchDialogs) {
                if (dialog instanceof TLRPC.PromoDialog || dialog instanceof TLRPC.FolderDialog) {
                    alDialogsNum--;
                }
            }
        }
        selectedCountView.setText(String.format(LocaleController.getString("SelectedTitle", R.string.SelectedTitle), selectedCount));
        if (selectedCount >= alDialogsNum) {
            if (selectAllView != null && chatView != null) {
                selectAllView.setText(LocaleController.getString("UnSelectAll", R.string.UnSelectAll));
            }
        } else {
            if (selectAllView != null && chatView != null) {
                selectAllView.setText(LocaleController.getString("SelectAll", R.string.SelectAll));
            }
        }
    }

    /**
     * Used by the chat actions that need both the chat page to be current and the chat view to
     * exist.
     */
    private boolean isChatPageReady() {
        return isChatPage(currentPage) && chatView != null;
    }

    // a second tap within one second counts as a double tap
    private void onActionBarClick(View view) {
        if (System.currentTimeMillis() - lastClickTime > 1000L) {
            lastClickTime = System.currentTimeMillis();
        } else {
            if (isContactsPage(currentPage)) {
                if (contactsView != null) {
                    contactsView.scrollToTop();
                }
            }
            if (isChatPage(currentPage)) {
                if (chatView != null) {
                    chatView.scrollToTop();
                }
            }
            // Resetting to 0 makes a third quick tap start a new pair instead of firing again.
            lastClickTime = 0L;
        }
    }

    /**
     * Binds each tab to its own handler. The wallet tab's visibility is then set with the same
     * rule updateBottomBarTabs uses.
     */
    private void initBottomBar() {
        bottomBar.setAccount(currentAccount);
        bottomBar.setBackgroundColor(Theme.getColor("bottomBarDefault"));
        final MainActivity_V2 fragment = this;
        bottomBar.getContactsTab().setOnClickListener(view -> fragment.onTabContactsClick(view));
        bottomBar.getChatTab().setOnClickListener(view -> fragment.onTabChatClick(view));
        bottomBar.getGameTab().setOnClickListener(view -> fragment.onTabGameClick(view));
        bottomBar.getDiscoveryTab().setOnClickListener(view -> fragment.onTabDiscoveryClick(view));
        bottomBar.getWalletTab().setOnClickListener(view -> fragment.onTabWalletClick(view));
        boolean enabled = isDiscoveryEnabled();
        if (enabled && bottomBar.getWalletTab().getVisibility() != View.VISIBLE) {
            bottomBar.getWalletTab().setVisibility(View.VISIBLE);
        } else if (!enabled && bottomBar.getWalletTab().getVisibility() == View.VISIBLE) {
            bottomBar.getWalletTab().setVisibility(View.GONE);
        }
    }

    /**
     * On the contacts page, two taps within a second scroll to the top. From any other page, one
     * tap clears swiped chat rows and jumps to contacts without a tab animation.
     */
    private void onTabContactsClick(View view) {
        if (isContactsPage(currentPage)) {
            if (System.currentTimeMillis() - lastClickTime > 1000L) {
                lastClickTime = System.currentTimeMillis();
            } else {
                if (contactsView != null) {
                    contactsView.scrollToTop();
                }
                lastClickTime = 0L;
            }
        } else {
            chatView.resetSwipedItems();
            ignoreTabAnimation = true;
            viewPager.setCurrentItem(pages.indexOf(contactsView), false);
        }
    }

    /**
     * On the chat page, a double tap scrolls to the next unread chat rather than to the top. From
     * another page the tab closes search and jumps straight to the chat page.
     */
    private void onTabChatClick(View view) {
        if (isChatPage(currentPage)) {
            if (System.currentTimeMillis() - lastClickTime > 1000L) {
                lastClickTime = System.currentTimeMillis();
            } else {
                chatView.scrollToNextUnread();
                lastClickTime = 0L;
            }
        } else {
            hideSearchBar();
            if (isChatPage(currentPage)) return;
            ignoreTabAnimation = true;
            viewPager.setCurrentItem(pages.indexOf(chatView), false);
        }
    }

    private void onTabGameClick(View view) {
        if (isGamePage(currentPage)) return;

        // Each switch to the game page logs a click record carrying the session id and the client
        // user id.
        LogStatisticManager.INSTANCE.addLog(new MiniClickInfo(ConnectionsManager.getInstance(currentAccount).getSessionId(), getUserConfig().getClientUserId(), 0));

        hideSearchBar();
        ignoreTabAnimation = true;
        viewPager.setCurrentItem(pages.indexOf(gameCenterView), false);
    }

    private void onTabDiscoveryClick(View view) {
        if (isDiscoveryPage(currentPage)) return;

        chatView.resetSwipedItems();
        hideSearchBar();
        ignoreTabAnimation = true;
        viewPager.setCurrentItem(pages.indexOf(discoveryView), false);
    }

    /**
     * Returns early when the wallet page is not in the pages list, which keeps indexOf from
     * returning -1. Swiped chat rows are still cleared before that check.
     */
    private void onTabWalletClick(View view) {
        if (isWalletPage(currentPage)) return;

        chatView.resetSwipedItems();
        if (!pages.contains(mainProfile)) return;
        hideSearchBar();
        ignoreTabAnimation = true;
        viewPager.setCurrentItem(pages.indexOf(mainProfile), false);
    }

    /**
     * Hides the left button, title and menu while the search field is open, hides the mini program
     * entry and tells the chat page that search opened. Reason 1 keeps updateMenuForReason from
     * closing the search again.
     */
    @Override
    public void onSearchExpand() {
        AbsActionBarBuilder builder = actionBarBuilder;
        if (builder != null) {
            builder.setLeftButtonVisible(false);
            actionBarBuilder.setTitleVisible(false);
            actionBarBuilder.setMenuVisible(false);
        }

        MiniProgramUtils.setEntryVisible(false);
        inBackground = true;
        if (isChatPage(currentPage)) chatView.onSearchOpened(null);

        updateMenuForReason(1);
    }


    public FragmentContextView getTopFragmentContext() {
        return topFragmentContext;
    }

    public FragmentContextView getLeftFragmentContext() {
        return leftFragmentContext;
    }

    /**
     * Reports 0 unless the lock item is visible, so callers can offset layout by the lock item's
     * width.
     */
    public int getLockItemWidth() {
        if (lockMenuItem != null && lockMenuItem.getVisibility() == View.VISIBLE) {
            return lockMenuItem.getMeasuredWidth();
        }
        return 0;
    }

    public SnackView getUndoView() {
        return undoView;
    }

    /**
     * Does nothing before initViews assigns the pager.
     */
    public void setPagerSwipeEnabled(boolean value) {
        if (viewPager != null) {
            viewPager.setSwipeEnabled(value);
        }
    }

    /**
     * Reloads GlobalConfig and turns off forced sync each time the view is created.
     */
    @RequiresApi(api = 19)
    private void initConfig() {
        GlobalConfig globalConfig = GlobalConfig.INSTANCE;
        globalConfig.reload();
        globalConfig.setForceSync(false);
    }

    /**
     * Creates a top and a left context view, adds both to the root just under the action bar's
     * context margin, and links them to each other. Both push the pager down through
     * setTopPadding.
     */
    public void initFragmentContexts() {
        if (fragmentView instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) fragmentView;
            topFragmentContext =
                    new FragmentContextView(context, this, true) {
                        @Override
                        public void updateTopMargin(int top) {}

                        @Override
                        @Keep
                        public void setTopPadding(float value) {
                            topPadding = value;
                            // The pager's top padding is the context view padding plus 36 dp while
                            // the secondary view is visible. For example, 20 px of padding with 36
                            // dp at 2x density gives 92 px.
                            int topMargin = secondaryView != null && secondaryView.getVisibility() == View.VISIBLE ? AndroidUtilities.dp(36.0f) : 0;
                            MainActivity_V2.this.viewPager.setPadding(0, (int) (topPadding + topMargin), 0, 0);
                        }
                    };
            parent.addView(topFragmentContext, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.LEFT, 0, actionBar.getContextViewTopMargin(), 0, 0));

            leftFragmentContext =
                    new FragmentContextView(context, this, false) {
                        @Override
                        public void updateTopMargin(int top) {
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
                            int actionBarH = MainActivity_V2.this.actionBar.getContentHeight();
                            // The left view's top margin is computed from 72 when the secondary
                            // view is visible and 36 otherwise, together with the action bar's
                            // content height and the given top.
                            layoutParams.topMargin = ActionBarLayoutHelper.computeTopMargin(secondaryView.getVisibility() == View.VISIBLE ? 72.0f : 36.0f, actionBarH, top);
                        }

                        @Override
                        @Keep
                        public void setTopPadding(float value) {
                            topPadding = value;
                            int topMargin = secondaryView != null && secondaryView.getVisibility() == View.VISIBLE ? AndroidUtilities.dp(36.0f) : 0;
                            MainActivity_V2.this.viewPager.setPadding(0, (int) (topPadding + topMargin), 0, 0);
                            // A visible secondary view is also moved to sit just below the action
                            // bar plus the current padding.
                            if (secondaryView.getVisibility() == View.VISIBLE) {
                                ((FrameLayout.LayoutParams) secondaryView.getLayoutParams()).topMargin = MainActivity_V2.this.actionBar.getContentHeight() + (int) value;
                            }
                        }
                    };
            parent.addView(leftFragmentContext, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 39, Gravity.TOP | Gravity.LEFT, 0, actionBar.getContextViewTopMargin(), 0, 0));
            leftFragmentContext.setLinkedContextView(topFragmentContext);
            topFragmentContext.setLinkedContextView(leftFragmentContext);
        }
    }

    public void refreshLayout() {

    }

    public void refreshData() {}

    private void onCollectQrClick(View v) {
        presentFragment(new CreateQrCodeToReceiveActivity());
    }

    /**
     * Opens a multi-select contact picker with every section enabled, search and the index shown,
     * and the user's own entry left out.
     */
    private void onContactsClick(View v) {
        ContactsListFragment contactsFragment = new ContactsListFragment();
        contactsFragment.enableUserSection()
                .enableGroupSection()
                .enableChannelSection()
                .enableBotSection()
                .enableRecentSection()
                .enableContactsSection();
        contactsFragment.setMultiSelect(true)
                .setSearchEnabled(true)
                .setShowIndex(true)
                .setShowSelf(false);

        presentFragment(contactsFragment);
    }

    private void onNewChatClick(View v) {
        presentFragment(new ContactsLiewView());
    }

    private void onScanClick(View v) {
        checkCameraPermission();
    }

    private void onCreateGroupIntroClick(View v) {
        presentFragment(new CreateGroupIntroFragment());
    }

    private void onBroadcastClick(View v) {
        // Broadcast creation stops here when the feature check fails, and the check is given this
        // fragment.
        if (!getMessagesController().checkFeatureAllowed("broadcast_create", this)) {
            return;
        }
        presentFragment(new BroadcastFragment());
    }

    /**
     * A restricted user gets no response from this item.
     */
    private void onWalletSettingsClick(View v) {
        if (!getUserConfig().isRestricted()) {
            presentFragment(new NewFriendsActivity());
        }
    }

    private void onDiscoveryActionClick(View view) {
        discoveryView.onActionClick();
    }

    /**
     * The left button acts as back while the builder shows a back button, and opens MineFragment
     * otherwise.
     */
    private void onLeftButtonClick(View view) {
        if (actionBarBuilder.isBackButtonShown()) {
            onBackPressed();
        } else {
            presentFragment(new MineFragment());
        }
    }

    private void onWalletPageClick(View view) {
        presentFragment(new WalletSettingActivity());
    }

    /**
     * Flips the global chat lock, saves the config, refreshes the lock icon and menu, and tells
     * listeners through chatLockToggled.
     */
    private void onLockClick(View view) {
        UserConfig.chatLocked ^= true;

        getUserConfig().saveConfig(false);
        refreshNavigation();

        getNotificationCenter().postNotificationName(NotificationCenter.chatLockToggled);
    }

    /**
     * While the search field is open, this item closes it instead of opening the new chat screen.
     */
    private void onAddContactClick(View view) {
        if (actionBar.isSearchFieldVisible()) {
            actionBar.closeSearchField();
        } else {
            presentFragment(new ContactsLiewView());
        }
    }

    /**
     * The selected-chat actions from here on do nothing unless the chat page is shown and the chat
     * view exists. Leave group and leave channel both call the same leaveSelected.
     */
    private void onArchiveChatClick(View view) {
        if (isChatPageReady()) {
            chatView.archiveSelected();
        }
    }

    private void onClearHistoryClick(View view) {
        if (isChatPageReady()) {
            chatView.clearSelectedHistory();
        }
    }

    private void onClearCacheClick(View view) {
        if (isChatPageReady()) {
            chatView.clearSelectedCache();
        }
    }

    private void onSetToUnreadClick(View view) {
        if (isChatPageReady()) {
            chatView.markSelectedAsUnread();
        }
    }

    private void onSetToReadClick(View view) {
        if (isChatPageReady()) {
            chatView.markSelectedAsRead();
        }
    }

    private void onLeaveGroupClick(View view) {
        if (isChatPageReady()) {
            chatView.leaveSelected();
        }
    }

    private void onLeaveChannelClick(View view) {
        if (isChatPageReady()) {
            chatView.leaveSelected();
        }
    }

    /**
     * Delete, mute and unmute test the page and the view separately, which has the same effect as
     * isChatPageReady.
     */
    private void onDeleteClick(View view) {
        if (isChatPage(currentPage)) {
            if (chatView != null) {
                chatView.deleteSelected();
            }
        }
    }

    private void onMuteClick(View view) {
        if (isChatPage(currentPage)) {
            if (chatView != null) {
                chatView.muteSelected();
            }
        }
    }

    private void onUnmuteClick(View view) {
        if (isChatPage(currentPage)) {
            if (chatView != null) {
                chatView.unmuteSelected();
            }
        }
    }

    private void onPinClick(View view) {
        if (isChatPageReady()) {
            chatView.pinSelected();
        }
    }

    private void onUnpinClick(View view) {
        if (isChatPageReady()) {
            chatView.unpinSelected();
        }
    }

    private void onArchiveToggleClick(View view) {
        if (isChatPageReady()) {
            chatView.toggleArchive();
        }
    }

    /**
     * Closes the action bar search field when it is open, and always closes the contacts view's
     * own search as well.
     */
    private void hideSearchBar() {
        if (actionBar.isSearchFieldVisible()) {
            actionBar.closeSearchField();
        }
        dismissSearch();
    }

    /**
     * The badge means "another account has unread messages". It skips the selected account and
     * stops at the first account whose count is above 0.
     */
    private void updateUnreadState() {
        boolean hasUnread = false;
        for (Integer account : UserConfig.getActiveAccounts()) {
            if (account.intValue() == UserConfig.selectedAccount) {
                continue;
            }
            hasUnread = UnreadCounter.getInstance(account).getUnreadCount() > 0;
            if (hasUnread) {
                break;
            }
        }
        AbsActionBarBuilder builder = actionBarBuilder;
        if (builder != null && actionBar != null) {
            // The badge stays off while the search field is open, even when another account has
            // unread messages.
            builder.setOtherAccountsUnread(!actionBar.isSearchFieldVisible() && hasUnread);
        }
        // The result is also broadcast globally, so views outside this fragment can show the same
        // flag.
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.otherAccountsUnread, hasUnread);
    }

    /**
     * Returns early before initActionBar has run. In search mode only the search item is adjusted,
     * shown when a passcode exists; otherwise the full menu is rebuilt with reason 0.
     */
    public void refreshNavigation() {
        if (lockMenuItem == null) return;

        if (UserConfig.hasPasscode()) {
            if (UserConfig.chatLocked) {
                lockMenuItem.setIcon(R.drawable.icon_chat_nav_lock);
            } else {
                lockMenuItem.setIcon(R.drawable.icon_chat_nav_lock);
            }
        }

        if (inBackground) {
            if (actionBarBuilder != null) {
                actionBarBuilder.setItemVisibility(searchItemId, UserConfig.hasPasscode() ? View.VISIBLE : View.GONE, false);
            }
        } else {
            refreshMenuNormal();
        }
    }

    /**
     * Only the contacts page has its own search to close. On every other page this does nothing.
     */
    private void dismissSearch() {
        if (isContactsPage(currentPage)) {
            if (contactsView != null) {
                contactsView.closeSearch(false);
            }
        }
    }
}
