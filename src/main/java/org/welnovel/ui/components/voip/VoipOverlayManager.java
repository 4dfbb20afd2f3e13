/*
 * Owns one floating call view (VoIPFloatingWindowLayout) and forwards call-screen actions to it.
 * Each forwarding method checks that view for null, so calls made before attachCallView or after
 * removeCallView do nothing. The view's tag carries the full-screen view that animateCallViewOut
 * shrank toward the floating window. animateCallViewIn reads and clears that tag to grow the view
 * back, and removeCallView hides it. attachCallView, and later bindToService when the service
 * appears afterwards, register the view as a state listener on VoIPService.
 */
package org.welnovel.ui.components.voip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import org.bradarex.apprtc.PeerConnectionClient;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.ui.VoIPActivity;
import org.welnovel.ui.components.ConnectionState;
import org.webrtc.EglBase;

public class VoipOverlayManager {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    private static VoipOverlayManager instance;

    /**
     * Stays null until attachCallView runs, and removeCallView sets it back to null.
     */
    private VoIPFloatingWindowLayout callView;

    private VoipOverlayManager() {

    }

    public static VoipOverlayManager getInstance() {
        if (null == instance) {
            instance = new VoipOverlayManager();
        }
        return instance;
    }

    /**
     * 获取callView坐标
     */
    private int[] getViewLocation() {
        // Index 0 is the screen x and index 1 the screen y; both stay 0 when there is no call
        // view.
        int[] location = new int[2];
        if (callView != null) {
            callView.getLocationOnScreen(location);
        }
        return location;
    }

    private void bringAppToFront(Context context) {
        // getLaunchIntentForPackage returns null when the package has no launcher entry, and then
        // nothing is sent.
        Intent it = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (it != null) {
            it.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed because the context may not be an activity; RESET_TASK_IF_NEEDED
            // brings the app's existing task forward.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            try {
                // Android 12 and later require an explicit mutability flag on a PendingIntent;
                // request code 0 is used.
                PendingIntent pendingIntent = PendingIntent.getActivity(
                        context,
                        0,
                        it,
                        PendingIntent.FLAG_MUTABLE
                );
                pendingIntent.send();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 暂停callView
     */
    public void pauseCallView() {
        if (callView != null) {
            callView.pause();
        }
    }

    /**
     * 清除CallView的tag
     */
    public void clearViewTag() {
        if (callView != null) {
            // With the tag gone, animateCallViewIn has no view to grow and removeCallView has no
            // view to hide.
            callView.setTag(null);
        }
    }

    /**
     * 更新摄像头状态（摄像头是否开启，是否由对方操作）
     */
    public void updateCameraState(boolean cameraOn, boolean actionByOther) {
        if (callView != null) {
            callView.dealCameraOnOrOff(cameraOn, actionByOther);
        }
    }

    /**
     * 重置CallView
     */
    public void resetCallView() {
        if (callView != null) {
            callView.reset();
        }
    }

    /**
     * 获取CallView
     */
    public VoIPFloatingWindowLayout getCallView() {
        return callView;
    }

    /**
     * 打开VoIPActivity
     */
    public void openCallActivity(Context context) {
        // 部分ROM需先将应用切到前台
        boolean needCheckMiRom = Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME)
                || ConnectionState.getInstance().isBackgroundLaunchRestricted();
        // && binds tighter than ||, so this is (SDK at most P and codename not "Q") or background
        // launch is restricted. For example, SDK 30 with no restriction gives false, and the app
        // is not brought forward first.
        if (needCheckMiRom && ConnectionState.getInstance().isMiuiOrFlyme()) {
            bringAppToFront(context);
        }

        Intent intent = new Intent(context, VoIPActivity.class);
        // NEW_TASK allows the start from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        // Runs right after the start request; with no call view, this finishes the given context
        // when it is an activity.
        animateCallViewIn(context);
    }

    /**
     * 创建callView并交给VoIPService
     */
    public void attachCallView(Context context) {
        // Reuses an existing view, but a repeated call registers it with the service again.
        if (callView == null) {
            callView = new VoIPFloatingWindowLayout(context);
        }
        // If the service does not exist yet, bindToService can register the view later.
        if (VoIPService.getSharedInstance() != null) {
            VoIPService.getSharedInstance().registerStateListener(callView);
        }
    }

    /**
     * 销毁callView
     */
    public void removeCallView() {
        resetCallView();
        if (callView != null) {
            // Hides the full-screen view that animateCallViewOut stored, so it is not left visible
            // after the floating view goes away.
            if(callView.getTag() != null){
                ((View) callView.getTag()).setVisibility(View.GONE);
            }
            callView.setTag(null);
            callView.release();
            // Every other method does nothing from here until attachCallView creates a new view.
            callView = null;
        }
    }

    /**
     * 从外面进入响应界面，对callView的缩放动作
     */
    public void animateCallViewIn(Context context) {
        if (callView != null) {
            WindowManager.LayoutParams windowLayoutParams = callView.getWmParams();
            View animatorView = null;
            //当存在tag时，清除tag，并用这个view做动画
            if (callView.getTag() != null) {
                animatorView = (View) callView.getTag();
                callView.setTag(null);
            }
            if (animatorView != null && windowLayoutParams != null) {
                // The scale is window size over view size; for example, a 300-wide window over a
                // 1080-wide view gives about 0.278.
                float scaleX = windowLayoutParams.width * 1.0f / animatorView.getMeasuredWidth();
                float scaleY = windowLayoutParams.height * 1.0f / animatorView.getMeasuredHeight();

                // Chosen so that scaling about this pivot puts the view's right edge at x + width
                // of the window. With view width 1080, x 700, width 300 and s 0.278, the pivot is
                // 1080 − 80/0.722 ≈ 969.2, and the right edge is 969.2 + 0.278·110.8 ≈ 1000.
                float pivotX = animatorView.getMeasuredWidth() - (animatorView.getMeasuredWidth() - windowLayoutParams.x - windowLayoutParams.width) / (1 - scaleX);
                // The top edge after scaling is pivotY·(1 − s), which equals the call view's
                // screen y. For example, y 150 and s 0.25 give a pivot of 200, and 200·0.75 = 150.
                float pivotY = getViewLocation()[1] / (1 - scaleY);

                animatorView.setPivotX(pivotX);
                animatorView.setPivotY(pivotY);

                AnimatorSet animatorSet = new AnimatorSet();
                // Grows from the window's scale to full size while fading in, over 500 ms.
                ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animatorView, "scaleX", scaleX, 1.0f);
                ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animatorView, "scaleY", scaleY, 1.0f);
                ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animatorView, "alpha", 0.0f, 1);
                animatorSet.setDuration(500);
                animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
                animatorSet.start();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        // The tag was cleared above, so it is non-null here only if
                        // animateCallViewOut ran again during the animation; that view is hidden
                        // once no shared service remains.
                        if (VoIPService.getSharedInstance() == null && callView != null && callView.getTag() != null) {
                            ((View) callView.getTag()).setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            // Without a floating view there is nothing to animate, so the calling activity is
            // closed.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * 初始化VoIPView(这里用来做视频的准备工作)
     */
    public void initVideoCall(boolean videoCall, org.webrtc.EglBase.Context eglBaseContext,
                              PeerConnectionClient peerConnectionClient) {
        if (callView != null) {
            // Video setup sent before attachCallView is dropped, not queued.
            callView.setCallType(videoCall, eglBaseContext, peerConnectionClient);
        }
    }
    /**
     * 设置CallView 中前后视频的切换
     */
    public void setSwappedFeeds(boolean isSwappedFeeds, boolean localCameraIsFront) {
        if (callView != null) {
            callView.setSwappedFeeds(isSwappedFeeds, localCameraIsFront);
        }
    }
    /**
     * 自己可切换前后摄像头
     */
    public void switchCamera() {
        if (callView != null) {
            callView.switchCamera();
        }
    }

    public void bindToService(VoIPService voipService) {
        // Covers a service created after attachCallView, which found no service to register with.
        if (callView != null && voipService != null) {
            voipService.registerStateListener(callView);
        }
    }


    /**
     * 界面响应退出界面，响应关闭界面动画
     */
    public void animateCallViewOut(View animatorView, android.animation.AnimatorListenerAdapter ladapter) {
        WindowManager.LayoutParams windowLayoutParams = null;
        if (callView != null) {
            // Stores the view so that animateCallViewIn and removeCallView can find it later.
            callView.setTag(animatorView);
            windowLayoutParams = callView.getWmParams();
        }


        // Without a call view nothing animates, and the caller's ladapter is never called.
        if (windowLayoutParams != null) {
            float scaleX = windowLayoutParams.width * 1.0f / animatorView.getMeasuredWidth();
            float scaleY = windowLayoutParams.height * 1.0f / animatorView.getMeasuredHeight();

            // Same pivot rule as animateCallViewIn, except that x is read from the view's screen
            // location.
            float pivotX = animatorView.getMeasuredWidth() - (animatorView.getMeasuredWidth() - getViewLocation()[0] - windowLayoutParams.width) / (1 - scaleX);
            float pivotY = getViewLocation()[1] / (1 - scaleY);

            animatorView.setPivotX(pivotX);
            animatorView.setPivotY(pivotY);

            AnimatorSet animatorSet = new AnimatorSet();
            // Shrinks to zero about the pivot, passing through the window's rectangle at scale s,
            // and fades out over 500 ms.
            ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(animatorView, "scaleX", 1.0f, 0.0f);
            ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(animatorView, "scaleY", 1.0f, 0.0f);
            ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(animatorView, "alpha", 1.0f, 0.0f);
            animatorSet.setDuration(500);
            animatorSet.play(scaleXAnim).with(scaleYAnim).with(alphaAnim);
            animatorSet.start();
            // The caller's listener receives the end event of this set.
            animatorSet.addListener(ladapter);
        }
    }
}
