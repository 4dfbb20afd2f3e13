/*
 * Lazily creates a single shared manager that owns at most one VoIPFloatingWindowLayout and
 * forwards call-state changes to it; every forwarding method does nothing while no layout exists.
 * It also animates a full-screen view shrinking into, or growing back out of, the floating
 * window's screen position. Between those two animations the view is kept as the layout's tag:
 * showFloatingWindowAnimation stores it, and restoreLayout or releaseFloatingWindow reads it and
 * clears it. Call initFloatingWindow before the other methods, or they have no layout to act on.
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
import org.welnovel.ui.components.ForegroundDetector;
import org.webrtc.EglBase;

public class VoIPFloatingWindowManager {

    private static  VoIPFloatingWindowManager instance = null;

    /**
     * Null until initFloatingWindow runs and set back to null by releaseFloatingWindow. Its tag
     * holds the animated view.
     */
    private VoIPFloatingWindowLayout voIPFloatingWindowLayout;

    private VoIPFloatingWindowManager(){

    }

    public static VoIPFloatingWindowManager getInstance() {
        if (instance==null) {
            instance = new VoIPFloatingWindowManager();
        }
        return instance;
    }

    public VoIPFloatingWindowLayout getVoIPFloatingWindowLayout() {
        return voIPFloatingWindowLayout;
    }

    /**
     * An existing layout is reused. It is registered as a state listener only if a shared
     * VoIPService exists at the time of this call.
     */
    public void initFloatingWindow(Context context) {
        if (voIPFloatingWindowLayout==null) {
            voIPFloatingWindowLayout = new VoIPFloatingWindowLayout(context);
        }
        if (VoIPService.getSharedInstance()!=null) {
            VoIPService.getSharedInstance().registerStateListener(voIPFloatingWindowLayout);
        }
    }

    /**
     * Order matters here: the window is dismissed and the tagged view hidden before the layout is
     * released and dropped. A later use needs initFloatingWindow again.
     */
    public void releaseFloatingWindow() {
        dismissFloatingWindow();
        if (voIPFloatingWindowLayout!=null) {
            if (voIPFloatingWindowLayout.getTag()!=null) {
                ((View) voIPFloatingWindowLayout.getTag()).setVisibility(View.GONE);
            }
            voIPFloatingWindowLayout.setTag(null);
            voIPFloatingWindowLayout.release();
            voIPFloatingWindowLayout = null;
        }
    }

    public void showFloatingWindow() {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.show();
        }
    }

    public void dismissFloatingWindow() {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.dismiss();
        }
    }

    public void dealCameraOnOrOff(boolean cameraOn, boolean actionByOther) {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.dealCameraOnOrOff(cameraOn, actionByOther);
        }
    }

    public void setSwappedFeeds(boolean isSwappedFeeds,boolean localCameraIsFront) {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.setSwappedFeeds(isSwappedFeeds, localCameraIsFront);
        }
    }

    public void setCallType(boolean videoCall, EglBase.Context eglBaseContext,PeerConnectionClient peerConnectionClient) {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.setCallType(videoCall, eglBaseContext, peerConnectionClient);
        }
    }

    public void clearVoIPFloatingWindowLayoutTag() {
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.setTag(null);
        }
    }

    public void hideFloatingWindowAnimation(Context context) {
        // Because && binds tighter than ||, this reads as (API level P or lower and codename not
        // "Q", or app in foreground) and app in background. When that holds, the app's launcher
        // task is brought up first.
        if ((Build.VERSION.SDK_INT<=Build.VERSION_CODES.P && !"Q".equals(Build.VERSION.CODENAME) || ForegroundDetector.getInstance().isForeground()) && ForegroundDetector.getInstance().isBackground()) {
            startUpApp(context);
        }
        Intent intent = new Intent(context, VoIPActivity.class);
        // NEW_TASK is set because the context passed in need not be an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        restoreLayout(context);
    }

    /**
     * Takes the view saved by showFloatingWindowAnimation and clears the tag. It then scales that
     * view from window size back to full size while fading it in over 500 ms. With no tagged view
     * or no window params nothing happens. With no layout at all, an Activity context is finished
     * instead.
     */
    public void restoreLayout(Context context) {
        if (voIPFloatingWindowLayout!=null) {
            WindowManager.LayoutParams layoutParams = voIPFloatingWindowLayout.getWmParams();
            View view = null;
            if (voIPFloatingWindowLayout.getTag()!=null) {
                view = (View) voIPFloatingWindowLayout.getTag();
                voIPFloatingWindowLayout.setTag(null);
            }
            if (view!=null&&layoutParams!=null) {
                // For example, a window 300 wide over a view measured 1080 wide gives scaleX of
                // about 0.278.
                float scaleX = layoutParams.width * 1.0f / view.getMeasuredWidth() ;
                float scaleY = layoutParams.height * 1.0f / view.getMeasuredHeight();
                // pivot chosen so the view grows out of the floating window's position
                float pivotX = view.getMeasuredWidth() - (view.getMeasuredWidth()-layoutParams.x-layoutParams.width)/(1-scaleX);
                // A pivot of p puts the scaled top edge at p*(1-scaleY), so dividing the window's
                // screen y by (1-scaleY) lands that edge on the window. For example, y 200 with
                // scale 0.25 gives a pivot of about 266.7.
                float pivotY = getLocation()[1]/(1-scaleY);
                view.setPivotX(pivotX);
                view.setPivotY(pivotY);
                AnimatorSet animationSet = new AnimatorSet();
                ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", scaleX, 1f);
                ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", scaleY, 1f);
                ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 0, 1f);
                animationSet.setDuration(500);
                animationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
                animationSet.start();
                // The tag was cleared above, so this hides a view only if a new one was tagged
                // meanwhile and the call service is gone.
                animationSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (VoIPService.getSharedInstance()==null&&voIPFloatingWindowLayout != null && voIPFloatingWindowLayout.getTag()!=null) {
                            ((View) voIPFloatingWindowLayout.getTag()).setVisibility(View.GONE);
                        }
                    }
                });
            }
        } else {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * The tag is set before animating so that restoreLayout can find the view later. The view
     * shrinks from scale 1 to 0 and fades out over 500 ms. The caller's listener is attached only
     * if window params exist; otherwise nothing animates and it is never called.
     */
    public void showFloatingWindowAnimation(View view, AnimatorListenerAdapter listener) {
        WindowManager.LayoutParams layoutParams = null;
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.setTag(view);
            layoutParams = voIPFloatingWindowLayout.getWmParams();
        }
        if (layoutParams!=null) {
            float scaleX = layoutParams.width * 1.0f / view.getMeasuredWidth() ;
            float scaleY = layoutParams.height * 1.0f / view.getMeasuredHeight();
            // pivot chosen so the view shrinks into the floating window's position
            float pivotX = view.getMeasuredWidth() - (view.getMeasuredWidth()-getLocation()[0]-layoutParams.width)/(1-scaleX);
            float pivotY = getLocation()[1]/(1-scaleY);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            AnimatorSet animationSet = new AnimatorSet();
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1, 0f);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1, 0f);
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", 1, 0f);
            animationSet.setDuration(500);
            animationSet.play(scaleXAnimator).with(scaleYAnimator).with(alphaAnimator);
            animationSet.start();
            animationSet.addListener(listener);
        }
    }

    /**
     * Sends the package's launch intent, set to reset the task if needed, through a PendingIntent.
     * A missing launch intent is skipped, and send failures are printed and swallowed.
     */
    private void startUpApp(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent!=null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            PendingIntent pendingIntent;
            try {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_MUTABLE);
                pendingIntent.send();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the layout's on-screen x and y, or {0, 0} when no layout exists.
     */
    private int[] getLocation() {
        int[] position=new int[2];
        if (voIPFloatingWindowLayout!=null) {
            voIPFloatingWindowLayout.getLocationOnScreen(position);
        }
        return position;
    }

    public void changeToAudio() {
        if (voIPFloatingWindowLayout!=null)
        voIPFloatingWindowLayout.changeToAudio();
    }

    /**
     * Does nothing if either the layout or the service is null.
     */
    public void unregisterStateListener(VoIPService service) {
        if (voIPFloatingWindowLayout!=null && service!=null) {
            service.unregisterStateListener(voIPFloatingWindowLayout);
        }
    }
}
