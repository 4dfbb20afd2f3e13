package org.welnovel.ui.components.voip;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.AlertDialog;

/**
 * Starts voice (type 1) and video (type 2) calls from the screens. The microphone, and for video
 * the camera, are asked for first: request 101 for a voice call, 102 for a video call; the
 * screen that gets the answer calls startCall again, or permissionDenied.
 */
public class VoIPHelper {

    public static final int TYPE_VOICE = 1;
    public static final int TYPE_VIDEO = 2;

    public static void startCall(int account, TLRPC.User user, Activity activity, TlObjects.UserFull userFull) {
        startCall(account, user, activity, userFull, TYPE_VOICE);
    }

    public static void startCall(int account, TLRPC.User user, Activity activity, TlObjects.UserFull userFull, int type) {
        if (user == null || activity == null) {
            return;
        }
        boolean video = type == TYPE_VIDEO;
        if (Build.VERSION.SDK_INT >= 23) {
            boolean audio = activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean camera = !video || activity.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
            if (!audio || !camera) {
                if (video) {
                    activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA}, 102);
                } else {
                    activity.requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 101);
                }
                return;
            }
        }
        try {
            VoIPService.startCall(activity, account, user, video);
        } catch (UnsupportedOperationException e) {
            FileLog.e(e);
            showAlert(activity, LocaleController.getString("ErrorOccurred", R.string.ErrorOccurred), null);
        }
    }

    /**
     * The call needs the microphone, which was refused; onFinish runs once the notice is closed.
     */
    public static void permissionDenied(Activity activity, Runnable onFinish) {
        showAlert(activity, LocaleController.getString("AccountNoPermission", R.string.AccountNoPermission), onFinish);
    }

    /**
     * The video call needs the camera, which was refused; onFinish runs once the notice is closed.
     */
    public static void cameraPermissionDenied(Activity activity, Runnable onFinish) {
        showAlert(activity, LocaleController.getString("PermissionNoCamera", R.string.PermissionNoCamera), onFinish);
    }

    private static void showAlert(Activity activity, String message, Runnable onFinish) {
        if (activity == null || activity.isFinishing()) {
            if (onFinish != null) {
                onFinish.run();
            }
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(LocaleController.getString("Call", R.string.Call))
                .setMessage(message)
                .setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
                .create();
        if (onFinish != null) {
            dialog.setOnDismissListener(d -> onFinish.run());
        }
        dialog.show();
    }
}
