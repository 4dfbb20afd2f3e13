/*
 * Drives the app from one activity. onCreate builds the fragment stack, registers this class on
 * the selected account's NotificationCenter and on the global one, puts the root screen in, and
 * then opens any link the launch intent carries. From then on, other screens and the mini programs
 * reach it through posted events. didReceivedNotification maps these to dialogs, overlays,
 * fragments pushed on the stack, or calls into MiniProgramUtils and FloatWindowUtils. Lifecycle
 * calls, back presses, activity and permission results and configuration changes are passed on to
 * the ActionBarLayout. currentAccount, resumed and rootShown are shared state: an account switch
 * must move the observers before currentAccount changes, and the root is shown only while the
 * activity is resumed.
 */
package org.welnovel.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Triple;

import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import org.welnovel.logstatistic.LogStatistic;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.BuildVars;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.databinding.LaunchActivityBinding;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.floating.FloatWindowUtils;
import org.welnovel.ui.miniProgram.MiniProgramObject;
import org.welnovel.ui.miniProgram.ShareDialog;
import org.welnovel.ui.miniProgram.MiniProgramUtils;
import org.welnovel.ui.oauth.OauthFragment;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.QrScanFragment;
import org.welnovel.ui.userguidance.SpotLightDisplay;
import org.welnovel.ui.userguidance.SpotlightView;

/**
 * The app's launcher activity. It hosts the fragment stack (an ActionBarLayout in the launch
 * layout's container) with the home screen, MainActivity_V2, at its root once the selected account
 * is signed in, and the login screen before that. It also answers what the rest of the app posts
 * for it: alerts, loading dialogs, links to open, and the mini programs' calls for the main app
 * (bring it forward, OAuth, payment, open another mini program).
 */
public class LaunchActivity extends FragmentActivity implements NotificationCenter.NotificationCenterDelegate {

    /**
     * The app's version name, read at start; the update check names its downloads with it.
     */
    public static String version = "";

    /**
     * Registered on the NotificationCenter of currentAccount, so they must be removed from that
     * same account's center before currentAccount changes. needShowAlert is in both lists, so it
     * reaches this activity from either center.
     */
    private static final int[] accountEvents = {
            NotificationCenter.needShowAlert,
            NotificationCenter.closeDrawerMenu,
            NotificationCenter.openUrlInApp,
            NotificationCenter.openUrlInAppDeferred,
            NotificationCenter.openUrlInAppWithFlag,
            NotificationCenter.setStatusBarLignt,
            NotificationCenter.hiddenKeyboard,
            NotificationCenter.showWalletMainPage,
            NotificationCenter.showLoadingDialog,
            NotificationCenter.dismissLoadingDialog,
            NotificationCenter.hideLoading,
            NotificationCenter.takePotatoToFront,
            NotificationCenter.closePotato,
            NotificationCenter.openOauthActivityForMiniProgram,
            NotificationCenter.openOAuthForMiniProgram,
            NotificationCenter.callUpLaunchActivityForOAuth,
            NotificationCenter.callUplaunchActivitySuccessfulForOAuth,
            NotificationCenter.callUpLaunchActivityForPayment,
            NotificationCenter.callUplaunchActivityForPayment,
            NotificationCenter.launchMiniProgram,
            NotificationCenter.launchMiniGame,
            NotificationCenter.miniProgramLaunchMiniProgram,
            NotificationCenter.callUplaunchActivityForLaunchMiniProgram,
            NotificationCenter.miniProgramObjectReceived,
            NotificationCenter.takeMiniProgramToFront,
            NotificationCenter.showMiniProgramEntry,
            NotificationCenter.hideMiniProgramEntry,
            NotificationCenter.mainUserInfoChanged,
            NotificationCenter.guidanceShowStep,
            NotificationCenter.showUserGuidance,
            NotificationCenter.hiddenUserGuidance,
            NotificationCenter.closeActivityForMiniProgram,
            NotificationCenter.openPayForMiniProgram,
            NotificationCenter.openScanForMiniProgram,
            NotificationCenter.miniProgramShareMenu,
            NotificationCenter.miniProgramShareToFriends,
            NotificationCenter.floatingMiniProgram,
    };

    /**
     * Registered on the global center, which does not change with the account; they are still
     * removed and re-added along with accountEvents on every account switch.
     */
    private static final int[] globalEvents = {
            NotificationCenter.needShowAlert,
            NotificationCenter.showAlert,
            NotificationCenter.showErrorAlert,
            NotificationCenter.showToast,
    };

    /**
     * The list handed to actionBarLayout.init; this class never reads or changes it itself
     * afterwards.
     */
    private final ArrayList<BaseFragment> mainFragmentsStack = new ArrayList<>();
    private LaunchActivityBinding binding;
    private ActionBarLayout actionBarLayout;
    /**
     * Non-null exactly while a loading dialog from setLoadingShown is up, so at most one is shown
     * at a time.
     */
    private AlertDialog loadingDialog;
    /**
     * Non-null exactly while a guidance step covers the screen.
     */
    private FrameLayout guidanceOverlay;
    /**
     * The account whose NotificationCenter holds the accountEvents observers. Only switchToAccount
     * changes it, between removing the observers and adding them again.
     */
    private int currentAccount;
    /**
     * True from onResume to onPause; showRootScreen reads it to decide whether the new root can be
     * shown at once.
     */
    private boolean resumed;
    /**
     * False while the root put in the stack waits for the activity to resume to be shown.
     */
    private boolean rootShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ApplicationLoader.postInitApplication();
        super.onCreate(savedInstanceState);
        version = BuildVars.getVersionName();
        // Cleared here and set again in onDestroy, so it is true only between a destroy and the
        // next create of this activity.
        MiniProgramUtils.launchActivityWasDestroy = false;
        currentAccount = UserConfig.selectedAccount;

        binding = LaunchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        actionBarLayout = new ActionBarLayout(this);
        actionBarLayout.init(mainFragmentsStack);
        binding.drawerContainer.setParentActionBarLayout(actionBarLayout);

        // Observers go in before the root and the intent are handled, so events posted while the
        // first screens are set up already reach this activity.
        addObservers();
        // The root is built before the intent is handled because showRootScreen resets the stack;
        // in the reverse order, a screen the intent opened would be cleared away. "IS_SDK"
        // defaults to false when the launch intent lacks it.
        showRootScreen(true, getIntent().getBooleanExtra("IS_SDK", false));
        judgeViewActionIntent(getIntent());
        // The statistics logs written so far go to the collector at each start.
        LogStatistic.uploadLogs();
    }

    /**
     * Replaces the stack by its root: the home screen for a signed-in account, else the login.
     */
    private void showRootScreen(boolean newAccount, boolean sdk) {
        // Clears every fragment first, so anything that was open, such as a chat over the home
        // screen, is gone and the root is alone in the stack.
        actionBarLayout.resetFragmentStack();
        BaseFragment root;
        // For a signed-in account, newAccount and sdk go into the home screen's arguments. The
        // login screen gets neither, so both flags matter only on this branch.
        if (UserConfig.getInstance(currentAccount).isClientActivated()) {
            Bundle args = new Bundle();
            args.putBoolean("newAccount", newAccount);
            args.putBoolean("IS_SDK", sdk);
            root = new MainActivity_V2();
            root.setArguments(args);
        } else {
            root = new SearchFragment(currentAccount, false);
        }
        actionBarLayout.addFragmentToStack(root);
        // During onCreate, resumed is false, so rootShown stays false and onResume shows the root
        // later. On an account switch while resumed, the root is shown here at once.
        rootShown = resumed;
        if (rootShown) {
            actionBarLayout.showLastFragment();
        }
    }

    private void addObservers() {
        for (int id : accountEvents) {
            NotificationCenter.getInstance(currentAccount).addObserver(this, id);
        }
        for (int id : globalEvents) {
            NotificationCenter.getGlobalInstance().addObserver(this, id);
        }
    }

    private void removeObservers() {
        // Must run while currentAccount still names the account the observers were added on;
        // otherwise the old center keeps this activity registered.
        for (int id : accountEvents) {
            NotificationCenter.getInstance(currentAccount).removeObserver(this, id);
        }
        for (int id : globalEvents) {
            NotificationCenter.getGlobalInstance().removeObserver(this, id);
        }
    }

    public ActionBarLayout getActionBarLayout() {
        return actionBarLayout;
    }

    public BaseFragment getCurrentFragment() {
        return actionBarLayout.getLastFragment();
    }

    /**
     * The mini programs' pull-down panel over the home screen counts as the drawer.
     */
    public boolean isDrawerOpened() {
        return binding.pullExtend.isExtended();
    }

    /**
     * Gives the system navigation bar the color of the home screen's bottom bar.
     */
    public void refreshNavigationBar() {
        getWindow().setNavigationBarColor(Theme.getColor("bottomBarDefault"));
        View decor = getWindow().getDecorView();
        // Reads the current flags and flips one bit, so the other system UI flags the window
        // already has are kept.
        int flags = decor.getSystemUiVisibility();
        // On a dark theme the light-navigation flag is cleared, so the bar's icons are drawn light
        // on the dark color; otherwise it is set, and they are drawn dark.
        if (Theme.isCurrentThemeDark()) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    /**
     * Shows another signed-in account: the stack starts again from that account's home screen,
     * which tells the user it switched.
     */
    public void switchToAccount(int account) {
        // Nothing happens for the account already shown or for one that is not signed in, so no
        // observers move and the stack is left as it is.
        if (account == currentAccount || !UserConfig.getInstance(account).isClientActivated()) {
            return;
        }
        // Observers leave the old account's center before currentAccount changes and join the new
        // one after, because both helpers read currentAccount when called.
        removeObservers();
        // Stored in UserConfig too, so code that reads the selected account elsewhere follows the
        // switch.
        UserConfig.selectedAccount = account;
        currentAccount = account;
        addObservers();
        // The new home screen gets false for both newAccount and sdk.
        showRootScreen(false, false);
    }

    /**
     * Another name for switchToAccount, with the same checks.
     */
    public void switchAccount(int account) {
        switchToAccount(account);
    }

    /**
     * Opens what a VIEW intent links to: a mini program, or a web page in the in-app browser; or
     * the chat a shortcut opens. Returns false for an intent that is neither.
     */
    public boolean judgeViewActionIntent(Intent intent) {
        // A shortcut is opened only for the account shown now; with no "currentAccount" extra, the
        // default makes it match. Another account's shortcut does not have the VIEW action, so the
        // next check returns false for it.
        if (intent != null && AndroidUtilities.ACTION_OPEN_CHAT_SHORTCUT.equals(intent.getAction())
                && intent.getIntExtra("currentAccount", currentAccount) == currentAccount) {
            // a chat's home-screen shortcut: its extras are the chat's arguments
            return actionBarLayout.presentFragment(new ChatActivity(intent.getExtras()));
        }
        // A VIEW intent with no data, or an intent with any other action, is not handled here.
        if (intent == null || !Intent.ACTION_VIEW.equals(intent.getAction()) || intent.getData() == null) {
            return false;
        }
        return openUrl(intent.getData().toString());
    }

    private boolean openUrl(String url) {
        // Mini program links are checked first, whatever their scheme, and go to MiniProgramUtils
        // with -1 as its last argument.
        if (MiniProgramUtils.isMiniProgramUrl(url)) {
            return MiniProgramUtils.openMiniProgramUrl(this, url, -1);
        }
        // Other links open only for http or https, in any letter case. For "tel:123" the scheme is
        // tel, so false is returned. For "example.com", Uri.parse finds no scheme and
        // equalsIgnoreCase(null) is false, so false is returned too.
        String scheme = Uri.parse(url).getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        Bundle args = new Bundle();
        // The in-app browser reads the address from "qrRes".
        args.putString("qrRes", url);
        return actionBarLayout.presentFragment(new InnerBrowseActivity(args));
    }

    /**
     * The alert events carry the message last, after an optional type.
     */
    private void showAlert(Object[] args) {
        CharSequence message = null;
        // Walks back from the last argument and stops at the first CharSequence it meets: for
        // {type, "Saved"} that is "Saved", and for {"a", "b"} it is "b".
        for (int i = args.length - 1; i >= 0 && message == null; i--) {
            if (args[i] instanceof CharSequence) {
                message = (CharSequence) args[i];
            }
        }
        // An event with no text argument shows nothing.
        if (message == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(message);
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null);
        // Shown through the fragment on top when there is one, otherwise directly on this
        // activity.
        BaseFragment fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.showDialog(builder.create());
        } else {
            builder.create().show();
        }
    }

    /**
     * Opens the order a mini program asks to pay; its request names the order as the payment
     * screen's arguments do. Leaving the screen brings the mini program back in front.
     */
    private void openPayment(String request, String appId) {
        Bundle args = new Bundle();
        try {
            // A request that is not JSON is logged and nothing opens; keys it lacks come through
            // from optString as empty strings.
            JSONObject json = new JSONObject(request);
            args.putString("orderId", json.optString("orderId"));
            args.putString("endType", json.optString("endType"));
        } catch (JSONException e) {
            FileLog.e(e);
            return;
        }
        // These two tell the payment screen which mini program the order came from.
        args.putBoolean("fromMiniProgram", true);
        args.putString("miniProgramAppId", appId);
        actionBarLayout.presentFragment(new OrderPayActivity(args));
    }

    /**
     * The share menu of the mini program in front, as the game tab's (which its game has).
     */
    private void showMiniProgramShareMenu(String shareInfo, boolean callbackToMiniProgram) {
        ShareDialog menu = new ShareDialog(this);
        // Four items keyed 0 to 3. Each click dismisses the menu before acting, so the menu is
        // already gone when the chat picker, shortcut or floating window comes up.
        menu.putItem(0, new Triple<>(LocaleController.getString("sendtofriends", R.string.sendtofriends), Theme.webShareFriendDrawable,
                view -> {
                    menu.dismiss();
                    shareMiniProgramToChats(shareInfo, callbackToMiniProgram);
                }));
        menu.putItem(1, new Triple<>(LocaleController.getString("AddToHome", R.string.AddToHome), Theme.webAddToDesktopDrawable,
                view -> {
                    menu.dismiss();
                    // Acts on MiniProgramUtils.topUsedApp() rather than on shareInfo, as does the
                    // floating item below.
                    MiniProgramUtils.createShortcut(this, MiniProgramUtils.topUsedApp());
                }));
        menu.putItem(2, new Triple<>(LocaleController.getString("floating", R.string.floating), Theme.webShareFloatingDrawable,
                view -> {
                    menu.dismiss();
                    FloatWindowUtils.floatMiniProgram(this, MiniProgramUtils.topUsedApp());
                }));
        menu.putItem(3, new Triple<>(LocaleController.getString("CopyLink", R.string.CopyLink), Theme.webCopyLinkDrawable,
                view -> {
                    menu.dismiss();
                    // Copies the same link that shareMiniProgramToChats sends, built from
                    // shareInfo.
                    AndroidUtilities.addToClipboard(miniProgramLink(shareInfo));
                    AndroidUtilities.showToast(LocaleController.getString("CopySuccess", R.string.CopySuccess));
                }));
        // Share info that is not JSON only leaves the title unset; the menu is still shown.
        try {
            menu.setText(new JSONObject(shareInfo).optString("name"));
        } catch (JSONException e) {
            FileLog.e(e);
        }
        menu.show();
    }

    /**
     * The link of a mini program ({app_id, name, logo}) that opens it, in a chat as from outside
     * the app; null when the share info cannot be read.
     */
    private static String miniProgramLink(String shareInfo) {
        try {
            JSONObject app = new JSONObject(shareInfo);
            return "webapp://game?appid=" + Uri.encode(app.optString("app_id")) + "&appName=" + Uri.encode(app.optString("name"))
                    + "&appIcon=" + Uri.encode(app.optString("logo"));
        } catch (JSONException e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * Sends a mini program ({app_id, name, logo}) to the chats picked, as its link, then tells
     * the mini program it was shared: its page too when the share began from its menu.
     */
    private void shareMiniProgramToChats(String shareInfo, boolean callbackToMiniProgram) {
        JSONObject app;
        // Parsed first so unreadable share info stops here, before any picker opens; the parsed
        // object is kept for the app_id used in the callback.
        try {
            app = new JSONObject(shareInfo);
        } catch (JSONException e) {
            FileLog.e(e);
            return;
        }
        // Built once and sent unchanged to each chat picked.
        String link = miniProgramLink(shareInfo);
        Bundle args = new Bundle();
        args.putBoolean(DialogListActivity.KEY_IS_FROM_MINI_PROGRAM, true);
        DialogListActivity picker = new DialogListActivity();
        picker.setArguments(args);
        picker.setCallback(dialogs -> {
            // One text message carrying the link goes to each selected dialog id. The success
            // event follows all the sends, and it is posted even when nothing was picked.
            for (long did : dialogs) {
                SendMessagesHelper.getInstance(currentAccount).sendMessage(link, did, null, null, true, null, null, null);
            }
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.shareToFrendSuccessfulForMiniProgram);
            if (callbackToMiniProgram) {
                // The result carries the string "true", not a boolean, and is posted together with
                // the mini program's app_id.
                JsonObject result = new JsonObject();
                result.addProperty("result", "true");
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callBackToMiniProgramForShare, app.optString("app_id"), result);
            }
        });
        actionBarLayout.presentFragment(picker);
    }

    private void setLoadingShown(boolean shown) {
        // Asking to show while a dialog is up, or to hide when none is, does nothing, so unmatched
        // show and hide events have no effect.
        if (shown && loadingDialog == null) {
            loadingDialog = new AlertDialog(this, 3);
            // Touches outside the dialog do not close it.
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        } else if (!shown && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Covers the screen with a guidance step: a dimmed layer with its spotlights cut out, and the
     * step's tips and buttons over it, until the step posts hiddenUserGuidance.
     */
    private void showGuidance(View view, FrameLayout.LayoutParams params, ArrayList<SpotLightDisplay> spotlights) {
        // At most one overlay exists: each step replaces the one before it.
        hideGuidance();
        guidanceOverlay = new FrameLayout(this);
        guidanceOverlay.setBackgroundColor(0x99000000);
        guidanceOverlay.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A clickable view takes the touches it gets, so taps on the dimmed area do not reach the
        // screen below.
        guidanceOverlay.setClickable(true);
        if (spotlights != null) {
            for (SpotLightDisplay spotlight : spotlights) {
                // Spotlights without layout params are skipped, since there is nowhere to place
                // them.
                if (spotlight.getSpotlightLp() == null) {
                    continue;
                }
                SpotlightView spotlightView = new SpotlightView(this);
                spotlightView.setDisplayType(spotlight.getType());
                spotlightView.setCornerValue(spotlight.getCorner());
                spotlightView.setOnClickListener(spotlight.getClickListener());
                guidanceOverlay.addView(spotlightView, spotlight.getSpotlightLp());
            }
        }
        // Added after the spotlights, so the step's view is drawn above them. Without params, it
        // spans the full width and wraps its height.
        if (view != null) {
            guidanceOverlay.addView(view, params != null ? params : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Appended last to the root, so it is drawn over the launch layout's other children.
        binding.getRoot().addView(guidanceOverlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void hideGuidance() {
        // Does nothing when no overlay is shown.
        if (guidanceOverlay != null) {
            binding.getRoot().removeView(guidanceOverlay);
            guidanceOverlay = null;
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // needShowAlert arrives from both centers, and either way it goes to showAlert, like the
        // other two alert events.
        if (id == NotificationCenter.needShowAlert || id == NotificationCenter.showAlert || id == NotificationCenter.showErrorAlert) {
            showAlert(args);
        } else if (id == NotificationCenter.showToast) {
            // The toast's text is the second argument, so this event needs at least two arguments.
            AndroidUtilities.showToast((String) args[1], this);
        } else if (id == NotificationCenter.closeDrawerMenu) {
            binding.pullExtend.closeExtend();
        } else if (id == NotificationCenter.openUrlInApp || id == NotificationCenter.openUrlInAppWithFlag) {
            // The WithFlag variant is handled in the same way; only its first argument, the
            // address, is read.
            openUrl((String) args[0]);
        } else if (id == NotificationCenter.openUrlInAppDeferred) {
            // Opened once the screen that asked has finished what it is doing.
            AndroidUtilities.runOnUIThread(() -> openUrl((String) args[0]));
        } else if (id == NotificationCenter.setStatusBarLignt) {
            AndroidUtilities.setLightStatusBar(getWindow(), (Boolean) args[0]);
        } else if (id == NotificationCenter.hiddenKeyboard) {
            AndroidUtilities.hideKeyboard(getCurrentFocus());
        } else if (id == NotificationCenter.showWalletMainPage) {
            // Acts only when the home screen is in the stack: the stack is popped back to it, and
            // its wallet page is opened. Under the login screen this event does nothing.
            MainActivity_V2 home = actionBarLayout.findFragment(MainActivity_V2.class);
            if (home != null) {
                actionBarLayout.backToFragment(MainActivity_V2.class);
                home.openWalletPage(false);
            }
        } else if (id == NotificationCenter.showLoadingDialog) {
            setLoadingShown(true);
        } else if (id == NotificationCenter.dismissLoadingDialog || id == NotificationCenter.hideLoading) {
            setLoadingShown(false);
        } else if (id == NotificationCenter.takePotatoToFront) {
            // launchPotatoApp is also the first step of most mini-program events below, run before
            // they show anything in this app.
            MiniProgramUtils.launchPotatoApp(this);
        } else if (id == NotificationCenter.closePotato) {
            // The mini program that asked for the payment comes back in front.
            moveTaskToBack(true);
        } else if (id == NotificationCenter.openOauthActivityForMiniProgram || id == NotificationCenter.openOAuthForMiniProgram) {
            // Both event names open the OAuth screen with the first argument passed as it is.
            actionBarLayout.presentFragment(new OauthFragment((String) args[0]));
        } else if (id == NotificationCenter.callUpLaunchActivityForOAuth || id == NotificationCenter.callUplaunchActivitySuccessfulForOAuth) {
            MiniProgramUtils.launchPotatoApp(this);
            actionBarLayout.presentFragment(new OauthFragment((String) args[0]));
        } else if (id == NotificationCenter.callUpLaunchActivityForPayment) {
            // In front again, the app tells the payment plugin to open its payment here.
            MiniProgramUtils.launchPotatoApp(this);
            // Both arguments are passed on unchanged.
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.launchActivityReadyForPayment, args[0], args[1]);
        } else if (id == NotificationCenter.callUplaunchActivityForPayment) {
            // Same steps as callUpLaunchActivityForPayment, but the reply is
            // callUplaunchActivitySuccessfulForPayment; the two ids differ only in the case of one
            // letter.
            MiniProgramUtils.launchPotatoApp(this);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callUplaunchActivitySuccessfulForPayment, args[0], args[1]);
        } else if (id == NotificationCenter.launchMiniProgram || id == NotificationCenter.launchMiniGame
                || id == NotificationCenter.miniProgramLaunchMiniProgram) {
            // Three event names share one action: the first argument is opened as a mini program
            // link.
            MiniProgramUtils.openMiniProgramUrl(this, (String) args[0], -1);
        } else if (id == NotificationCenter.callUplaunchActivityForLaunchMiniProgram) {
            MiniProgramUtils.launchPotatoApp(this);
            MiniProgramUtils.openMiniProgramUrl(this, (String) args[0], -1);
        } else if (id == NotificationCenter.miniProgramObjectReceived) {
            // args[1] holds the launch parameters passed along with the object.
            MiniProgramUtils.openMiniProgramWithParams(this, (MiniProgramObject) args[0], (HashMap<String, String>) args[1], -1);
        } else if (id == NotificationCenter.takeMiniProgramToFront) {
            // After the home key the mini program's activity is started again rather than moved.
            MiniProgramUtils.resumeMiniProgramTask(this, (String) args[0], args.length > 1 && (Boolean) args[1]);
        } else if (id == NotificationCenter.showMiniProgramEntry || id == NotificationCenter.hideMiniProgramEntry) {
            // One branch serves both events: the pull-down panel is enabled for the show event and
            // disabled for the hide one.
            binding.pullExtend.setPullRefreshEnabled(id == NotificationCenter.showMiniProgramEntry);
        } else if (id == NotificationCenter.guidanceShowStep || id == NotificationCenter.showUserGuidance) {
            // The arguments are the step's view, its layout params and its spotlights, in that
            // order; the params and spotlights may be null.
            showGuidance((View) args[0], (FrameLayout.LayoutParams) args[1], (ArrayList<SpotLightDisplay>) args[2]);
        } else if (id == NotificationCenter.hiddenUserGuidance) {
            hideGuidance();
        } else if (id == NotificationCenter.closeActivityForMiniProgram) {
            // With an app id, the named mini program closes; with no arguments, the one in front
            // closes.
            if (args.length > 0) {
                MiniProgramUtils.closeMiniProgram((String) args[0]);
            } else {
                MiniProgramUtils.closeCurrentMiniProgram();
            }
        } else if (id == NotificationCenter.openPayForMiniProgram) {
            openPayment((String) args[0], (String) args[1]);
        } else if (id == NotificationCenter.openScanForMiniProgram) {
            // The scanner answers the mini program that asked, then brings it back in front.
            Bundle scanArgs = new Bundle();
            // The scanner gets the mini program's request JSON from the first argument and its app
            // id from the second.
            scanArgs.putBoolean("isBtc", true);
            scanArgs.putString("scanJson", (String) args[0]);
            scanArgs.putBoolean(QrScanFragment.KEY_IS_FROM_MINI_PROGRAM, true);
            scanArgs.putString(QrScanFragment.KEY_MINI_PROGRAM_APP_ID, (String) args[1]);
            QrScanFragment scanner = new QrScanFragment();
            scanner.setArguments(scanArgs);
            actionBarLayout.presentFragment(scanner);
        } else if (id == NotificationCenter.miniProgramShareMenu) {
            // Shown only when there are at least four arguments, the fourth is true, and the
            // asking app id is the one in front. The third argument says whether to call the mini
            // program back after a share.
            if (args.length > 3 && (Boolean) args[3] && MiniProgramUtils.getTopAppId().equals(args[1])) {
                MiniProgramUtils.launchPotatoApp(this);
                showMiniProgramShareMenu((String) args[0], (Boolean) args[2]);
            }
        } else if (id == NotificationCenter.miniProgramShareToFriends) {
            // Skips the menu and goes straight to the chat picker.
            shareMiniProgramToChats((String) args[0], (Boolean) args[1]);
        } else if (id == NotificationCenter.floatingMiniProgram) {
            // The mini program in front is minimized to the floating window, and the app comes back.
            MiniProgramUtils.launchPotatoApp(this);
            FloatWindowUtils.floatMiniProgram(this, (MiniProgramObject) args[0]);
        } else if (id == NotificationCenter.mainUserInfoChanged) {
            // Posted on profile changes too: only a signed-out account goes back to the login,
            // and the mini programs the user left open, and their floating window, close.
            if (!UserConfig.getInstance(currentAccount).isClientActivated()) {
                // Mini program activities and their cache, then the floating window, are cleared
                // before the root changes. showRootScreen then finds the account signed out and
                // builds the login screen, which does not use the true flag.
                MiniProgramUtils.closeAllMiniProgramActivity(this);
                MiniProgramUtils.closeAllMiniProgramAndCleanCache();
                FloatWindowUtils.clear();
                showRootScreen(true, false);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Kept as the activity's intent, so later getIntent calls see this one instead of the
        // launch intent.
        setIntent(intent);
        judgeViewActionIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The stack gets onStart only on a restart; the first start goes through onResume's
        // showLastFragment instead.
        actionBarLayout.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ApplicationLoader.mainInterfacePaused = false;
        resumed = true;
        // The first resume after a new root shows it; later resumes only pass onResume on to the
        // stack.
        if (rootShown) {
            actionBarLayout.onResume();
        } else {
            rootShown = true;
            actionBarLayout.showLastFragment();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        ApplicationLoader.mainInterfacePaused = true;
        resumed = false;
        // Wall-clock time of this pause in milliseconds, kept in UserConfig.
        UserConfig.lastAppPauseTime = System.currentTimeMillis();
        actionBarLayout.onPause();
    }

    @Override
    protected void onDestroy() {
        // Observers leave before super.onDestroy so no event reaches a destroyed activity. A
        // loading dialog still up is dismissed so its window does not outlive the activity.
        removeObservers();
        setLoadingShown(false);
        MiniProgramUtils.launchActivityWasDestroy = true;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first closes the pull-down panel; only when the panel is closed does the stack
        // handle back.
        if (binding.pullExtend.isExtended()) {
            binding.pullExtend.closeExtend();
        } else {
            actionBarLayout.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed on after the framework's own handling, so a fragment in the stack can receive a
        // result it started.
        actionBarLayout.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach the stack's fragments in the same way.
        actionBarLayout.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fragments in the stack get the new configuration too.
        actionBarLayout.onConfigurationChanged(newConfig);
    }
}
