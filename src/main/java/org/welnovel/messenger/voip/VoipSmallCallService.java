/*
 * Background service that keeps the floating call view in step with the shared VoIPService. A 500
 * ms timer posts each tick to the UI thread. Each tick registers the view as a state listener if
 * that has not worked yet, copies the service's current state to the view, and shows or hides the
 * view depending on VoIPActivity.isRun. The static isrunning flag links the lifecycle callbacks to
 * the timer: onStartCommand and onBind set it, and a tick that finds it false cancels the task and
 * stops the service. The service also stops itself when it hears certain call states.
 */
package org.welnovel.messenger.voip;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.ui.components.voip.VoipOverlayManager;
import org.welnovel.ui.VoIPActivity;

public class VoipSmallCallService extends Service implements VoIPBaseService.StateListener {
    private Timer timer;
    /**
     * Static, so every instance and the timer ticks read the same flag. onCreate clears it and
     * onDestroy clears it again.
     */
    static boolean isrunning = false;
    /**
     * Records whether the call view has been registered with VoIPService, so each tick retries
     * only until registration succeeds.
     */
    boolean isRegistSmallLayout;

    @Override
    public IBinder onBind(Intent intent) {
        isrunning = true;
        return null;
    }

    @Override
    public void onDestroy() {
        isrunning = false;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // A null shared service is skipped, so the layout is still dismissed. Any exception is
        // only logged, so super.onDestroy still runs.
        try {
            if (VoIPService.getSharedInstance() != null) {
                VoIPService.getSharedInstance().unregisterStateListener(this);
            }
            if (VoipOverlayManager.getInstance().getCallView() != null) {
                if (VoIPService.getSharedInstance() != null) {
                    VoIPService.getSharedInstance().unregisterStateListener(VoipOverlayManager.getInstance().getCallView());
                }
                VoipOverlayManager.getInstance().getCallView().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        isrunning = false;
        setTimer();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // If the shared service is null, the register call throws and the exception is caught.
        // registLayout is then skipped here, and the timer retries the registration on a later
        // tick.
        isrunning = true;
        // onDestroy nulls the timer, so a new one is only created when none exists.
        if (timer == null) {
            setTimer();
        }
        try {
            VoIPService.getSharedInstance().registerStateListener(this);
            registLayout();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void registLayout() {
        // The flag stays false when either the view or the service is missing. This lets the timer
        // keep retrying.
        if (VoipOverlayManager.getInstance().getCallView() != null && VoIPService.getSharedInstance() != null) {
            VoIPService.getSharedInstance().registerStateListener(VoipOverlayManager.getInstance().getCallView());
            isRegistSmallLayout = true;
        } else {
            isRegistSmallLayout = false;
        }

    }

    private void setTimer() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AndroidUtilities.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isrunning) {
                            // cancel here resolves to the enclosing TimerTask, so it stops further
                            // ticks of this task before the service stops itself.
                            cancel();
                            stopSelf();
                            return;
                        }

                        if (!isRegistSmallLayout) {
                            registLayout();
                        }

                        if (VoipOverlayManager.getInstance().getCallView() != null && VoIPService.getSharedInstance() != null) {
                            // The view is only told of a change when its state differs from the
                            // service's, so repeated ticks do not resend the same state.
                            if (VoipOverlayManager.getInstance().getCallView().currentState != VoIPService.getSharedInstance().currentState) {
                                VoipOverlayManager.getInstance().getCallView().onStateChanged(VoIPService.getSharedInstance().currentState);
                            }
                        }
                        if (VoipOverlayManager.getInstance().getCallView() != null) {
                            // While VoIPActivity runs, the overlay is dismissed. Otherwise it is
                            // shown on every tick.
                            if (VoIPActivity.isRun) {
                                VoipOverlayManager.getInstance().getCallView().dismiss();
                            } else {
                                VoipOverlayManager.getInstance().getCallView().show();
                            }
                        }
                    }
                });
            }
        };

        timer = new Timer();
        // The first tick fires at once, then every 500 ms until the task or the timer is
        // cancelled.
        timer.schedule(task, 0, 500);
    }

    /**
     * Returns true only when the detected top name exactly equals this app's package name. A null
     * or empty name, or any exception while querying, gives false.
     */
    public static boolean isRunningForeground() {
        ActivityManager am = (ActivityManager) ApplicationLoader.applicationContext.getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = null;
        try {
            // Newer SDKs use the reflection lookup, and older ones read the package of the single
            // most recent running task.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                currentPackageName = getTopPackageNameOne(am);
            } else {
                currentPackageName = am.getRunningTasks(1).get(0).topActivity.getPackageName();
            }
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(currentPackageName) && currentPackageName.equals(ApplicationLoader.applicationContext.getPackageName())) {
            return true;
        } else {
            return false;
        }
    }

    // 通过反射读取 processState，找出处于前台顶部的进程
    private static String getTopPackageNameOne(ActivityManager am) {
        // The state value that marks the process at the top.
        final int START_TASK_TO_FRONT = 2;
        Field field;
        try {
            // If the hidden processState field cannot be found, no answer is possible and null is
            // returned.
            field = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {

            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> appList = am.getRunningAppProcesses();
        if (appList == null || appList.isEmpty()) {
            return null;
        }
        ActivityManager.RunningAppProcessInfo currentInfo = null;
        // The first non-null process with foreground importance whose processState equals 2 wins.
        // Its processName is returned, so only a process named like the package makes
        // isRunningForeground true.
        for (ActivityManager.RunningAppProcessInfo app : appList) {
            if (app == null) {
                continue;
            }
            if (app.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                Integer state;
                try {
                    state = field.getInt(app);
                } catch (Exception e) {

                    return null;
                }
                if (state != null && state == START_TASK_TO_FRONT) {
                    currentInfo = app;
                    break;
                }
            }
        }
        if (currentInfo != null) {
            return currentInfo.processName;
        }

        return null;
    }

    @Override
    public void onStateChanged(int state) {
        // Any of these three state codes stops the service. onDestroy then unregisters the
        // listeners and dismisses the view.
        if (state == 11 || state == 4 || state == 17) {
            stopSelf();
        }
    }

    @Override
    public void onSignalBarsCountChanged(int count) {

    }

    @Override
    public void onAudioSettingsChanged() {

    }
}
