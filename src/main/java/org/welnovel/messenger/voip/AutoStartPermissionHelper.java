/*
 * Shows one reminder dialog per call, asking the user either to allow auto-start or to exempt the
 * app from battery optimization, and opens the matching system screen when the user confirms.
 * showPermissionPrompt is the entry point: it checks two stored remind flags in order, builds an
 * AlertDialog2 with a "no longer remind" checkbox, and wires the OK button to
 * openAutoStartSettings or requestIgnoreBatteryOptimization. openAutoStartSettings picks a
 * settings screen by Build.MANUFACTURER. When that launch fails it tries a second HUAWEI page and
 * then the general settings screen. The singleton keeps the current dialogs and the HUAWEI page
 * index between calls.
 */
package org.welnovel.messenger.voip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.config.SharedPreferencesControllerKt;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.AlertDialog2;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.components.LayoutHelper;

public class AutoStartPermissionHelper {
    private static final int MODE_FIRST=1;
    private static final int MODE_SECOND=2;
    /**
     * These are compared with case-sensitive equals against Build.MANUFACTURER, so the exact
     * casing here decides which branch a device takes.
     */
    private static String XIAOMI = "Xiaomi";
    private static String SAMSUNG = "samsung";
    public static String HUAWEI = "HUAWEI";
    private static String VIVO = "vivo";
    private static String MEIZU = "Meizu";
    private static String OPPO = "OPPO";


    /**
     * Created eagerly, so getInstance always returns the same object and its dialog and page-index
     * state is shared by every caller.
     */
    private static final AutoStartPermissionHelper INSTANCE=new AutoStartPermissionHelper();
    private AutoStartPermissionHelper(){}

    public static AutoStartPermissionHelper getInstance(){
        return INSTANCE;
    }
    private long lastPromptTime;
    /**
     * Kept so a new prompt can dismiss a dialog that is still showing before replacing it, which
     * avoids stacking two copies.
     */
    private AlertDialog2 permissionDialog,batteryDialog;
    // 华为适配会有2个界面
    private int huaweiPageIndex=1;

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Builds the intro text, a blank line, then a localized menu path whose steps are joined with
     * "-". For the OPPO branch that is settings-appManagement-app-batteryUsage-autoStartup.
     * Manufacturers without a branch get only the intro sentence.
     */
    private static String buildAutoStartMessage() {
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer.equals(XIAOMI)) {
            return LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n"
                    + LocaleController.getString("autoStartup", R.string.autoStartup) + "：" + LocaleController.getString("settings", R.string.settings)+"-"+LocaleController.getString("appManagement", R.string.appManagement)+
                    "-"+ LocaleController.getString("potatoApp", R.string.potatoApp)+"-"+LocaleController.getString("autoStartupOn", R.string.autoStartupOn);
        } else if (manufacturer.equals(VIVO)) {
            return LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n"
                    + LocaleController.getString("autoStartup", R.string.autoStartup) + "：" + LocaleController.getString("settings", R.string.settings)+"-"+LocaleController.getString("appManagement", R.string.appManagement)+"-"+LocaleController.getString("permissionManagement", R.string.permissionManagement)+
                    "-"+ LocaleController.getString("permission", R.string.permission)+"-"+LocaleController.getString("autoStartup", R.string.autoStartup)+
                    "-"+ LocaleController.getString("potatoApp", R.string.potatoApp)+"-"+LocaleController.getString("autoStartupChanger", R.string.autoStartupChanger);
        }else if (manufacturer.equals(MEIZU)) {
            return LocaleController.getString("autoBackgroundFunction", R.string.autoBackgroundFunction) + "\n\n"
                    + LocaleController.getString("runsInTheBackground", R.string.runsInTheBackground) + "：" + LocaleController.getString("settings", R.string.settings)+"-"+LocaleController.getString("appManagement", R.string.appManagement)+"-"+LocaleController.getString("appPermission", R.string.appPermission)+
                    "-"+ LocaleController.getString("potatoApp", R.string.potatoApp)+"-"+LocaleController.getString("backgroundManagement", R.string.backgroundManagement)+
                    "-"+ LocaleController.getString("allowRunInBackground2", R.string.allowRunInBackground2);
        }else if (manufacturer.equals(OPPO)) {
            return LocaleController.getString("autoStartFunction", R.string.autoStartFunction) + "\n\n"
                    + LocaleController.getString("autoStartup", R.string.autoStartup) + "：" + LocaleController.getString("settings", R.string.settings)+"-"+LocaleController.getString("appManagement", R.string.appManagement)+
                    "-"+ LocaleController.getString("potatoApp", R.string.potatoApp)+"-"+LocaleController.getString("batteryUsage", R.string.batteryUsage)+"-"+LocaleController.getString("autoStartup", R.string.autoStartup);
        } else {
            return ""+ LocaleController.getString("autoStartFunction", R.string.autoStartFunction);
        }
    }

    /**
     * Any exception from building or starting the intent is caught below and leads to a fallback
     * screen. The NEW_TASK flag lets the intent start even when the context is not an activity.
     */
    private void openAutoStartSettings(Context context) {
        Intent intent = new Intent();
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ComponentName componentName = null;
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.equals(XIAOMI)) {
                componentName = new ComponentName("com.miui.securitycenter",
                        "com.miui.permcenter.autostart.AutoStartManagementActivity");
            } else if (manufacturer.equals("Letv")) {
                // This branch sets only an action and leaves componentName null, so
                // setComponent(null) below keeps the intent resolved by its action.
                intent.setAction("com.letv.android.permissionautoboot");
            } else if (manufacturer.equals(SAMSUNG)) {
                componentName = ComponentName.unflattenFromString("com.samsung.android.sm_cn/com.samsung.android.sm.ui.battery.BatteryActivity");
            } else if (manufacturer.equals(HUAWEI)) {
                if(huaweiPageIndex==1){
                    componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.appcontrol.activity.StartupAppControlActivity");
                }else if(huaweiPageIndex==2){
                    componentName = ComponentName.unflattenFromString("com.android.settings/.Settings$AppAndNotificationDashboardActivity");
                }
            } else if (manufacturer.equals(VIVO)) {
                componentName = ComponentName.unflattenFromString("com.vivo.permissionmanager/.activity.PurviewTabActivity");
            } else if (manufacturer.equals(MEIZU)) {
                componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
            } else if (manufacturer.equals(OPPO)) {
                // Goes straight to the app details screen and returns, so the shared setComponent
                // and startActivity below are skipped.
                openAppDetailsSettings(context);
                return;
            } else if (manufacturer.equals("ulong")) {
                componentName = new ComponentName("com.yulong.android.coolsafe",
                        ".ui.activity.autorun.AutoRunListActivity");
            }else {
                // Devices not matched above get this app's details page, addressed by a package
                // URI, with no explicit component.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            }

            intent.setComponent(componentName);
            context.startActivity(intent);
        } catch (Exception e) {
            FileLog.v("exception:" + e.getMessage());
            // On HUAWEI the first failure raises the index from 1 to 2 and retries with the second
            // page. A failure with index 2 then falls to the general settings screen, so there is
            // at most one retry.
            if(Build.MANUFACTURER.equals(HUAWEI)&&huaweiPageIndex<2){
                huaweiPageIndex++;
                openAutoStartSettings(context);
            }else{
                intent = new Intent(Settings.ACTION_SETTINGS);
                context.startActivity(intent);
            }
        }
    }

    private void openAppDetailsSettings(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /**
     * The checkbox means "no longer remind", so the stored flag is the inverse of the new checked
     * state: checked stores false.
     */
    private static void toggleAutoStartReminder(View v) {
        CheckBoxCell cell = ((CheckBoxCell) v);
        cell.setChecked(!cell.isChecked(), true);
        SharedPreferencesControllerKt.setAutoStartupRemind(!cell.isChecked());
    }

    /**
     * The dialog and which arguments only match the button-listener shape. Only the activity is
     * passed on.
     */
    private void onAutoStartConfirmed(Activity activity, DialogInterface dialog, int which) {
        openAutoStartSettings(activity);
    }

    /**
     * Uses the same inversion as the auto-start toggle, but stores the flag in GlobalConfig
     * instead of the preferences controller.
     */
    private static void toggleBatteryReminder(View v) {
        CheckBoxCell cell = ((CheckBoxCell) v);
        cell.setChecked(!cell.isChecked(), true);
        GlobalConfig.INSTANCE.setIgnoreBatteryOptimizationsRemind(!cell.isChecked());
    }

    /**
     * Opens the system request to exempt this package from battery optimization. The "package:"
     * URI names the app to exempt.
     */
    private static void requestIgnoreBatteryOptimization(Activity context, DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        context.startActivity(intent);
    }

    public void showPermissionPrompt(Activity activity) {
        // Reset on every prompt so that confirming starts again from the first HUAWEI page, even
        // after an earlier fallback.
        huaweiPageIndex=1;
        // On these two manufacturers the auto-start reminder is switched off for good, so they
        // always fall through to the battery check.
        if(Build.MANUFACTURER.equals(HUAWEI)||Build.MANUFACTURER.equals(SAMSUNG)){
            SharedPreferencesControllerKt.setAutoStartupRemind(false);
        }
        // The auto-start prompt takes precedence. The battery prompt is considered only when the
        // auto-start reminder is off.
        if (SharedPreferencesControllerKt.isAutoStartupRemind() ) {
            if(permissionDialog!=null&&permissionDialog.isShowing()){
                permissionDialog.dismiss();
            }
            AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(activity);
            builder.setTitle(LocaleController.getString("applyForPermission", R.string.applyForPermission));
            builder.setMessage(buildAutoStartMessage());

            FrameLayout frameLayout = new FrameLayout(activity);
            CheckBoxCell cell = new CheckBoxCell(activity, true);
            cell.setBackgroundDrawable(Theme.createDialogBackground(false));
            cell.setText(LocaleController.getString("noLongerRemind", R.string.noLongerRemind), "", false, false);
            // The inner side gets 8dp and the outer side 16dp, mirrored for RTL: left 8 and right
            // 16 in LTR, left 16 and right 8 in RTL.
            cell.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16) : AndroidUtilities.dp(8), 0, LocaleController.isRTL ? AndroidUtilities.dp(8) : AndroidUtilities.dp(16), 0);
            frameLayout.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
            cell.setOnClickListener(v -> toggleAutoStartReminder(v));

            builder.setView(frameLayout);
            permissionDialog = builder.create();
            permissionDialog.setCanceledOnTouchOutside(true);
            permissionDialog.setCancelable(true);

            permissionDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), (dialog1, which) -> onAutoStartConfirmed(activity, dialog1, which));
            // With a null listener, Cancel only closes the dialog and changes no setting.
            permissionDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), (DialogInterface.OnClickListener) null);
            permissionDialog.show();
        }else if(GlobalConfig.INSTANCE.isIgnoreBatteryOptimizationsRemind()){
            try {
                PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
                // The battery dialog is shown only while the app is not yet exempt, so an exempt
                // app gets no prompt even if the remind flag is on.
                if (!pm.isIgnoringBatteryOptimizations(activity.getPackageName())){
                    if(batteryDialog!=null&&batteryDialog.isShowing()){
                        batteryDialog.dismiss();
                    }
                    AlertDialog2.AlertDialogBuilder builder = new AlertDialog2.AlertDialogBuilder(activity);
                    builder.setTitle(LocaleController.getString("applyForPermission", R.string.applyForPermission));
                    builder.setMessage(LocaleController.getString("", R.string.IgnoreBatteryOptimizationsMsg));

                    FrameLayout frameLayout = new FrameLayout(activity);
                    CheckBoxCell cell = new CheckBoxCell(activity, true);
                    cell.setBackgroundDrawable(Theme.createDialogBackground(false));
                    cell.setText(LocaleController.getString("noLongerRemind", R.string.noLongerRemind), "", false, false);
                    cell.setPadding(LocaleController.isRTL ? AndroidUtilities.dp(16) : AndroidUtilities.dp(8), 0, LocaleController.isRTL ? AndroidUtilities.dp(8) : AndroidUtilities.dp(16), 0);
                    frameLayout.addView(cell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48, Gravity.TOP | Gravity.LEFT, 0, 0, 0, 0));
                    cell.setOnClickListener(v -> toggleBatteryReminder(v));

                    builder.setView(frameLayout);
                    batteryDialog = builder.create();
                    batteryDialog.setCanceledOnTouchOutside(true);
                    batteryDialog.setCancelable(true);

                    batteryDialog.setButton(DialogInterface.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), (dialog1, which) -> requestIgnoreBatteryOptimization(activity, dialog1, which));
                    batteryDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel), null);
                    batteryDialog.show();
                }
            }catch (Exception e){
                // Any failure while querying the power service or building the dialog is logged
                // and no dialog is shown.
                FileLog.x(e);
            }
        }

    }

}
