/*
 * Prompts the user to allow the app to auto-start and run in the background, then opens a settings
 * screen chosen by Build.MANUFACTURER. A single shared instance keeps two pieces of state: the
 * time of the last prompt, used to suppress repeats within 10 seconds, and a retry counter used
 * only for TYPE_HUAWEI. showAutoStartDialog resets the counter, checks the remind preference and
 * the time window, and builds the dialog. Its OK button calls jumpStartManager, which tries the
 * manufacturer screen, retries once with a second target for TYPE_HUAWEI, and otherwise falls back
 * to the general Settings screen.
 */
package org.welnovel.messenger.voip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.SharedPreferencesControllerKt;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.components.LayoutHelper;

public class OpenAutoStartUtil {
    /**
     * TRY_COUNT is the starting value of currentTimes and selects the first TYPE_HUAWEI target.
     */
    private final static int TRY_COUNT = 1;
    /**
     * HW_TRY_COUNT selects the second TYPE_HUAWEI target and caps retries, so there are at most
     * two attempts before the fallback.
     */
    private static final int HW_TRY_COUNT = 2;
    /**
     * Starts at 0, so the first call always passes the 10-second check: the current time minus 0
     * is far above 10000.
     */
    private long lastShowDialogTime;

    /**
     * Attempt number for the TYPE_HUAWEI targets; jumpStartManager increments it on failure and
     * showAutoStartDialog resets it.
     */
    private int currentTimes = TRY_COUNT;

    private OpenAutoStartUtil() {
    }

    /**
     * Every caller gets the same instance, so the time window and retry counter are shared across
     * all screens that show the prompt.
     */
    public static OpenAutoStartUtil getInstance() {
        return INSTANCE;
    }

    private static final OpenAutoStartUtil INSTANCE = new OpenAutoStartUtil();


    /**
     * Matched against Build.MANUFACTURER with equals, so the match is exact and case-sensitive; a
     * value that differs only in letter case falls to the default branches.
     */
    private static String TYPE_HUAWEI = "HUAWEI";
    private static String TYPE_XIAO_MI = "Xiaomi";
    private static String TYPE_MEIZU = "Meizu";
    private static String TYPE_OPPO = "OPPO";
    private static String TYPE_VIVO = "vivo";
    private static String TYPE_SAMSUNG = "samsung";


    public void showAutoStartDialog(Activity context) {
        // Reset before any early return, so a new OK press always starts with the first
        // TYPE_HUAWEI target even if an earlier attempt advanced the counter.
        currentTimes = TRY_COUNT;
        // Once the user has ticked the checkbox below, this preference is false and no dialog is
        // built.
        if(!SharedPreferencesControllerKt.isAutoStartupRemind()){
            return;
        }
        // The window slides: a suppressed call also updates the timestamp. For example, the dialog
        // shows at t=0; a call at t=6000 is suppressed and stores 6000; a call at t=12000 gives
        // 6000 < 10000, so it is suppressed again.
        if ((System.currentTimeMillis() - lastShowDialogTime) < 10000) {
            lastShowDialogTime = System.currentTimeMillis();
            return;
        }
        lastShowDialogTime = System.currentTimeMillis();
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setTitle(LocaleController.getString("applyForPermission", R.string.applyForPermission));
        // The message is chosen from the device manufacturer string; see getTextByMobileType.
        builder.setMessage(getTextByMobileType());
        // The checkbox sits in a FrameLayout so that LayoutHelper can give it full width and a
        // fixed height of 48.
        FrameLayout frameLayout = new FrameLayout(context);
        final CheckBoxCell cell = new CheckBoxCell(context, true);
        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false));
        cell.setText(LocaleController.getString("noLongerRemind", R.string.noLongerRemind), "", false, false);
        // The horizontal padding is mirrored for right-to-left locales: left 8dp and right 16dp
        // normally, and left 16dp and right 8dp when isRTL is true.
        cell.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16) : AndroidUtilities.dp(8), 0, LocaleController.isRTL ? AndroidUtilities.dp(8) : AndroidUtilities.dp(16), 0);
        frameLayout.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBoxCell cell = (CheckBoxCell) v;
                // The cell does not toggle itself, so the listener flips it, animating the change,
                // before reading the new state.
                cell.setChecked(!cell.isChecked(), true);
                // Stored inverted and saved at once, not when the dialog closes: checked means
                // stop reminding. Unchecking it again before closing turns reminders back on.
                SharedPreferencesControllerKt.setAutoStartupRemind(!cell.isChecked());
            }
        });
        builder.setView(frameLayout);
        final AlertDialog dialog = builder.create();
        // The dialog can be dismissed by touching outside it or pressing back; either way, as with
        // Cancel, no settings screen opens.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), (dialog1, id) -> {
            // Passes the Activity captured from showAutoStartDialog, which jumpStartManager also
            // uses for the package name.
            jumpStartManager(context);
        });
        // The negative button has no action of its own.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), (dialog1, id) -> {
        });
        dialog.show();
    }

    /**
     * Builds the instruction text from localized strings. Each path through the settings menus is
     * joined with "-", and separate sections are split by a blank line. getMobileType is read
     * again for each comparison, and an unmatched manufacturer gets only the introductory
     * autoStartFunction text.
     */
    private static String getTextByMobileType() {
        String res;
        if (getMobileType().equals(TYPE_XIAO_MI)) {
            // Two sections: the path for enabling auto-start, then the path for background
            // running.
            res = LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n" + LocaleController.getString("autoStartup", R.string.autoStartup) + "："+ LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("appManagement", R.string.appManagement) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp)+"-" + LocaleController.getString("autoStartupOn", R.string.autoStartupOn)
                    +"\n\n"+LocaleController.getString("runsInTheBackground", R.string.runsInTheBackground) + "：" + LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("batteryAndPerformance", R.string.batteryAndPerformance) + "-" + LocaleController.getString("appConfiguration", R.string.appConfiguration) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp) + "-" + LocaleController.getString("smartlyLimitBgRunning", R.string.smartlyLimitBgRunning);
        } else if (getMobileType().equals(TYPE_SAMSUNG)) {
            // One path only, with no separate auto-start section.
            res = LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n" + LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("generalManagement", R.string.generalManagement) + "-" + LocaleController.getString("battery", R.string.battery) + "-" + LocaleController.getString("unmonitoredApps", R.string.unmonitoredApps) + "-" + LocaleController.getString("addApps", R.string.addApps) + "-" + LocaleController.getString("selectPotatoApp", R.string.selectPotatoApp);
        } else if (getMobileType().equals(TYPE_HUAWEI)) {
            res = LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n" + LocaleController.getString("openPhoneManagerApp", R.string.openPhoneManager) + "-" + LocaleController.getString("startupManagement", R.string.appStartupManagement) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp)+"-" + LocaleController.getString("autoStartupOn", R.string.autoStartupOn) + "-" + LocaleController.getString("changToManual", R.string
                    .changToManual) + "-"
                    + LocaleController.getString("allowBgActivity", R.string.allowBgActivity);
        } else if (getMobileType().equals(TYPE_VIVO)) {
            // The autoStartup string appears twice: once as the section label and once as a step
            // inside the path.
            res = LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n" + LocaleController.getString("autoStartup", R.string.autoStartup) + "："+LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("moreSettings", R.string.moreSettings) + "-" + LocaleController.getString("permissionManagement", R.string.permissionManagement) + "-" + LocaleController.getString("permission", R.string.permission) + "-" +
                    LocaleController.getString("autoStartup", R.string.autoStartup) + "-"+LocaleController.getString("potatoApp", R.string.potatoApp)+"-"+ LocaleController.getString("autoStartupChanger", R.string.autoStartupChanger)
                    +"\n\n"+LocaleController.getString("runsInTheBackground", R.string.runsInTheBackground) + "：" + LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("battery", R.string.battery) + "-" + LocaleController.getString("highPowerConsumeInBackground", R.string.highPowerConsumeInBackground) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp) + "-" + LocaleController.getString("allowRunInBackground", R.string
                        .allowRunInBackground);

        } else if (getMobileType().equals(TYPE_MEIZU)) {
            // Uses autoBackgroundFunction as its introduction instead of autoStartFunction, and
            // gives only a background-running section.
            res = LocaleController.getString("autoBackgroundFunction", R.string.autoBackgroundFunction) + "\n\n" + LocaleController.getString("runsInTheBackground", R.string.runsInTheBackground) + "：" + LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("appManagement", R.string.appManagement) + "-" + LocaleController.getString("appPermission", R.string.appPermission) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp) + "-" + LocaleController.getString("backgroundManagement", R.string.backgroundManagement) + "-" + LocaleController.getString("allowRunInBackground2", R.string.allowRunInBackground2);

        } else if (getMobileType().equals(TYPE_OPPO)) {
            res = LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n" + LocaleController.getString("autoStartup", R.string.autoStartup) + "："+LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("appManagement", R.string.appManagement) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp)+"-" + LocaleController.getString("autoStartupOn", R.string.autoStartupOn) + "" +
                    "\n\n" +
                    ""+LocaleController.getString("runsInTheBackground", R.string.runsInTheBackground) + "：" + LocaleController.getString("settings", R.string.settings) + "-" + LocaleController.getString("battery", R.string.battery) + "-" + LocaleController.getString("appQuickFreeze", R.string.appQuickFreeze) + "-" + LocaleController.getString("potatoApp", R.string.potatoApp) + "-" + LocaleController.getString("autoFreezeOff", R.string.autoFreezeOff);
        } else {
            // The empty-string prefix does not change the result.
            res = "" + LocaleController.getString("autoStartFunction", R.string.autoStartFunction);
        }
        return res;
    }

    private static String getMobileType() {
        // Reports the device's manufacturer string; the branches in this class compare it exactly.
        return Build.MANUFACTURER;
    }

    /**
     * Chooses a target by manufacturer and starts it. Branches that only set an action leave
     * componentName null, so setComponent(null) lets the action resolve the intent. Any exception,
     * such as a missing activity, is logged. For TYPE_HUAWEI with currentTimes 1, the counter
     * becomes 2 and the method recurses with the second target; if that also fails, 2 is not below
     * 2, so the general Settings screen opens.
     */
    private void jumpStartManager(Context context) {
        Intent intent = new Intent();
        try {
            // Set because the parameter is a plain Context, which may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = null;
            if (getMobileType().equals(TYPE_XIAO_MI)) {
                componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (getMobileType().equals("Letv")) {
                // Action-only target; componentName stays null.
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (getMobileType().equals(TYPE_SAMSUNG)) {// 三星
                // Parsed from the "package/class" form; unflattenFromString returns null if the
                // string cannot be parsed, which then leaves the intent without a component or
                // action.
                componentName = ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.BatteryActivity");
            } else if (getMobileType().equals(TYPE_HUAWEI)) {
                // Only the values 1 and 2 are reached here: the counter is reset to 1 on each
                // dialog, and it is incremented only while it is below 2.
                switch (currentTimes){
                    case TRY_COUNT:
                        componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                        break;
                    case HW_TRY_COUNT:
                        componentName = ComponentName.unflattenFromString("com.android.settings/.Settings$AppAndNotificationDashboardActivity");
                        break;
                }
            } else if (getMobileType().equals(TYPE_VIVO)) {
                componentName = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity");
            } else if (getMobileType().equals(TYPE_MEIZU)) {
                componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
            }else if(getMobileType().equals(TYPE_OPPO)){
                // This branch opens the app details screen instead of a vendor screen, and returns
                // so the component logic below is skipped. Because the call is inside the try, a
                // failure still falls through to the general Settings fallback.
                jumpToSettingsDetail(context);
                return;
            } else if (getMobileType().equals("ulong")) {
                // The class name starts with ".", so it is taken as given, without being expanded
                // against the package.
                componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
            } else {
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI points the details screen at this app.
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }
            // Clears any explicit component when componentName is null, leaving the action set
            // above to pick the activity.
            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            FileLog.e("exception:" + e.getMessage());
            // Only TYPE_HUAWEI retries, and only once; every other manufacturer goes straight to
            // the general Settings screen.
            if(getMobileType().equals(TYPE_HUAWEI) && currentTimes < HW_TRY_COUNT){
                currentTimes++;
                jumpStartManager(context);
                return;
            }
            Intent sIntent = new Intent(Settings.ACTION_SETTINGS);
            // Not wrapped in its own try, so an exception here propagates to the button handler
            // that called jumpStartManager.
            context.startActivity(sIntent);
        }
    }

    /**
     * Opens this app's details page in system settings. It has no try of its own and is called
     * only from inside jumpStartManager's try block.
     */
    private void jumpToSettingsDetail(Context context){
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
