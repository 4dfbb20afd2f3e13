/*
 * Shows a full-screen overlay dialog that takes over a view from the calling activity and animates
 * it toward or away from the point aler_x, aler_y. show() registers for two notifications,
 * onCreate inflates the layout, detaches the view from its old parent and re-hosts it inside the
 * ripple container, and the first window focus runs BitmapUtil's show or hide animation.
 * toShowAnim and toHideAnim are public alternatives driven by ValueAnimator. A five-second timer,
 * the animation-end flag and the call-page notification decide when dismiss() fades the content
 * out and removes the window.
 */
package org.welnovel.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import androidx.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.BitmapUtil;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.LayoutHelper;

public class SmallCallTransDialogAlert extends AlertDialog implements NotificationCenter.NotificationCenterDelegate {
    private static final long ANIM_TIME = 300;
    private final Activity mContext;
    AnimListener animListener;
    /**
     * Set when an animation finishes; didReceivedNotification dismisses at once only if this is
     * true, otherwise toShowAnim's end handler does it.
     */
    boolean isAnimationEnd;
    /**
     * Records that the call-page notification arrived, so toShowAnim's end handler dismisses
     * instead of restarting the timer.
     */
    boolean isCallPageShow;
    /**
     * Guards the isHalf callback; it is never reset, so a second toShowAnim on the same dialog
     * does not notify again.
     */
    boolean isOpenned;
    private ImageView iv_icon;
    private RippleLayout rlay_dialog;
    private View rootView;
    private int screen_width;
    private int screen_height;
    /**
     * Dismisses five seconds after the last start; ticks are ignored. dismiss() cancels and nulls
     * it, and startCountDown checks for null, so after dismissal it cannot fire again.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(5000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismiss();
        }
    };
    private boolean isShow;
    View actView;
    /**
     * Target point of the animations in screen pixels, converted by the animations into an offset
     * from the screen centre.
     */
    public int aler_x, aler_y;
    /**
     * Set after the first handled focus change so the entry animation runs only once.
     */
    boolean inited;
    Bitmap bitmapArt;

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    private void setTransStatusbar(boolean hasFocus) {
        if (!hasFocus) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (AndroidUtilities.isNotchScreen && AndroidUtilities.isXiaomi()) {
            }
        }
    }

    /**
     * Only stores its arguments; the view should already be measured, because its measured width
     * and height later size the content and the container.
     */
    public SmallCallTransDialogAlert(Activity context, View view, Bitmap bitmapArt, int themeResId, boolean isShow, int aler_x, int aler_y) {
        super(context, themeResId);
        this.mContext = context;

        this.isShow = isShow;
        this.actView = view;
        this.aler_x = aler_x;
        this.aler_y = aler_y;
        this.bitmapArt = bitmapArt;
    }

    @Override
    public void show() {
        // These registrations are removed again in dismiss(); both notifications lead to
        // dismissal.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didCallActivityShowded);
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.didHomeKeyPressed);
        try {
            super.show();
            // super.show() has already run onCreate, so on this branch the full-screen size set
            // there is replaced: the window is pinned to the top at the hosted view's measured
            // size.
            if (AndroidUtilities.isNotchScreen && AndroidUtilities.isXiaomi()) {
                WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
                layoutParams.gravity = Gravity.TOP;
                layoutParams.width = actView.getMeasuredWidth();
                layoutParams.height = actView.getMeasuredHeight();
                this.getWindow().getDecorView().setPadding(0, 0, 0, 0);
                this.getWindow().setAttributes(layoutParams);
            }
        } catch (Exception e) {
            // If showing throws, the window is removed, a hosting VoIPActivity is finished and the
            // error is logged instead of propagated.
            dismissDialog();
            finishActivity();

            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didCallActivityShowded);
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.didHomeKeyPressed);
        // rootView is only set in onCreate when a view was passed; without it there is nothing to
        // fade, so the window goes at once.
        if (rootView == null) {
            dismissDialog();
        } else {
            // new Handler() binds to the calling thread's Looper; the zero-delay post runs the
            // fade on a later pass of that loop, not inside this call.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
                    alphaAnimation.setDuration(100);
                    // Fill-after keeps the content at zero alpha after the 100 ms fade until the
                    // window is removed, so it does not flash back to full opacity.
                    alphaAnimation.setFillAfter(true);
                    rootView.startAnimation(alphaAnimation);
                    alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dismissDialog();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }
            }, 0);
        }
    }

    /**
     * Calls the platform dismissal directly, skipping the timer and observer cleanup of dismiss();
     * exceptions are logged and swallowed.
     */
    private void dismissDialog() {
        try {
            super.dismiss();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    public void hideSystemUI(View mDecorView) {
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists from API 19; together the flags hide the
        // navigation bar with a stable layout, letting it return only briefly on a swipe.
        if (Build.VERSION.SDK_INT >= 19) {
            int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    ;
            mDecorView.setSystemUiVisibility(uiFlags);
        }
    }

    @RequiresApi(api = 16)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window type set here is replaced below when a view is present; fullscreen and
        // match-parent come before super.onCreate so the window starts full screen.
        getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        super.onCreate(savedInstanceState);
        // Starts the auto-dismiss even when no view was given, so an empty dialog still closes.
        startCountDown();
        if (actView != null) {
            rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_phone_gotosamll, null);
            iv_icon = (ImageView) rootView.findViewById(R.id.iv_icon);
            rlay_dialog = (RippleLayout) rootView.findViewById(R.id.rlay_dialog);

            Window window = getWindow();
            // From Android O, TYPE_SYSTEM_ALERT is not accepted for app overlay windows, so
            // TYPE_APPLICATION_OVERLAY is used there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
            } else {
                window.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.CENTER);
            // On these notch devices the content gets the hosted view's measured size; elsewhere
            // the layout's own size is used.
            if (AndroidUtilities.isNotchScreen && AndroidUtilities.isXiaomi()) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        actView.getMeasuredWidth(), actView.getMeasuredHeight());
                setContentView(rootView, layoutParams);
            } else if (AndroidUtilities.isNotchScreen && AndroidUtilities.isVivo() && actView != null) {
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                        actView.getMeasuredWidth(), actView.getMeasuredHeight());
                setContentView(rootView, layoutParams);
            } else {
                setContentView(rootView);
            }
            setTransStatusbar(true);
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            // The real size includes system bars, so the window covers the whole display; these
            // values also feed the centre offsets in toShowAnim and toHideAnim.
            screen_width = (int) (AndroidUtilities.getRealScreenSize().x);
            screen_height = (int) (AndroidUtilities.getRealScreenSize().y);
            lp.width = screen_width;
            lp.height = screen_height;
            window.setAttributes(lp);
            hideSystemUI(rootView);
            showImage();
        }
    }

    private void showImage() {
        // Order matters: the hosting activity is finished and the view detached from its old
        // parent before addView, since a view that still has a parent cannot be added to another.
        finishActivity();
        removeImage();
        rlay_dialog.addView(actView, LayoutHelper.createFrame(actView.getMeasuredWidth(), actView.getMeasuredHeight()));
    }

    private void removeImage() {
        try {
            // With a VoIPActivity host, its whole window and the view's old container are hidden
            // first, so the call screen vanishes as the view moves into the dialog.
            if (mContext instanceof VoIPActivity){
                mContext.getWindow().getDecorView().setVisibility(View.GONE);
                ((ViewGroup) actView.getParent()).setVisibility(View.GONE);
            }
            ((ViewGroup) actView.getParent()).removeView(actView);
        } catch (Exception e) {
            // If the view has no parent, the cast-and-remove throws and is only logged; showImage
            // still adds the view.
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On this notch branch the animation runs only on the first focus gain. Elsewhere it runs
        // only on the first focus change.
        if (AndroidUtilities.isNotchScreen && AndroidUtilities.isXiaomi()) {
            if (!hasFocus || inited) {
                return;
            }
        } else if (inited) {
            return;
        }
        // Showing launches the app's entry activity at the start, then the call activity and a
        // fresh timer at the end; hiding dismisses and relaunches the app at the end.
        if (isShow) {
            BitmapUtil.show(rlay_dialog, aler_x, aler_y, new BitmapUtil.CallBack() {
                @Override
                public void onStart() {
                    startUpApp();
                }

                @Override
                public void onEnd() {
                    Intent intent = new Intent(mContext, VoIPActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                    isAnimationEnd = true;
                    startCountDown();
                }
            });
        } else {
            BitmapUtil.hide(rlay_dialog, aler_x, aler_y, new BitmapUtil.CallBack() {
                @Override
                public void onStart() {
                }

                @Override
                public void onEnd() {
                    dismiss();

                    startCountDown();
                    startUpApp();
                }
            });
        }
        // Set after the animation has been started, so the guard above blocks every later focus
        // change.
        inited = true;
    }

    private void startUpApp() {
        PackageManager packageManager = mContext.getPackageManager();
        Intent intent = new Intent();
        // If the package has no launcher activity this is null and nothing is started.
        intent = packageManager.getLaunchIntentForPackage(getContext().getPackageName());
        if (intent != null) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mContext.startActivity(intent);
        }
    }

    public void toHideAnim() {
        // Offsets from the screen centre use integer division; a 1080-wide screen with aler_x 900
        // gives 900 - 540 = 360.
        final float toX1 = aler_x - screen_width / 2;
        final float toY1 = aler_y - screen_height / 2;
        // Ratio of the container's width to its diagonal; a 600 by 800 container gives 600 / 1000
        // = 0.6.
        final float toProgress = (float) (rlay_dialog.getWidth() / Math.hypot(rlay_dialog.getWidth(), rlay_dialog.getHeight()));
        // The listener reads the animated fraction, which runs from 0 to 1 over 300 ms, not these
        // values.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.1f).setDuration(ANIM_TIME);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean isFirst;
            private boolean isFinished;

            @RequiresApi(api = 17)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = animation.getAnimatedFraction();
                if (progress > 1) {

                } else {
                    // On the first frame the bitmap is shown and the ripple progress set once to
                    // toProgress, since (toProgress - 1) * 1 + 1 equals it.
                    if (!isFirst) {
                        isFirst = true;
                        iv_icon.setImageBitmap(bitmapArt);
                        rlay_dialog.setProgress((toProgress - 1f) * 1.0f + 1);
                    }
                    if (!isFinished) {
                        if (progress > 0.1f) {
                            isFinished = true;
                        }
                    }
                    // Position moves linearly from the centre to the offset, scale from 3.0 down
                    // to 0.01 and icon alpha from 1 to 0; at fraction 0.5 the scale is 1.505.
                    rlay_dialog.setX((toX1 - 0) * progress + 0);
                    rlay_dialog.setY((toY1 - 0) * progress + 0);
                    rlay_dialog.setScaleX((-2.99f) * progress + 3.0f);
                    rlay_dialog.setScaleY((-2.99f) * progress + 3.0f);
                    iv_icon.setAlpha(1f - progress);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Log.d("tagutil", "finishActivity5: " + System.currentTimeMillis());
                // Finishing the hosting activity as the animation begins leaves only the dialog's
                // copy of the view on screen.
                finishActivity();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimationEnd = true;
                startCountDown();
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void startCountDown() {
        // Restarts the five-second window from now; does nothing once dismiss() has nulled the
        // timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    public void toShowAnim() {
        // Start position as an offset from the screen centre; the first half moves from it back to
        // zero.
        final float fromX = aler_x - screen_width / 2;
        final float fromY = aler_y - screen_height / 2;
        final float toProgress = (float) (rlay_dialog.getWidth() / Math.hypot(rlay_dialog.getWidth(), rlay_dialog.getHeight()));
        rlay_dialog.setRedisisFirst(true);
        final ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.1f).setDuration(ANIM_TIME);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        iv_icon.setImageBitmap(bitmapArt);
        // The int overload sets image alpha on a 0-255 scale, separate from the view alpha changed
        // by the float calls below.
        iv_icon.setAlpha(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private boolean isFirst;
            private int index;

            @RequiresApi(api = 17)
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float progress = animation.getAnimatedFraction();
                if (progress > 1) {

                } else {
                    // The fraction is split into halves, each rescaled to 0..1: 0.25 gives 0.5
                    // here, 0.75 gives 0.5 in the second half. A frame at exactly 0.5 matches
                    // neither branch and changes nothing.
                    if (progress < 0.5f) {
                        final float toProgressTemp = (float) (progress * 2);
                        rlay_dialog.setProgress((toProgress - 1f) * toProgressTemp + 1);
                        rlay_dialog.setX((0 - fromX) * toProgressTemp + fromX);
                        rlay_dialog.setY((0 - fromY) * toProgressTemp + fromY);
                        // Scale grows from 0.01 to 4.0 over the first half; at t = 0.5 it is
                        // 2.005.
                        rlay_dialog.setScaleX(3.99f * toProgressTemp + 0.01f);
                        rlay_dialog.setScaleY(3.99f * toProgressTemp + 0.01f);
                        iv_icon.setAlpha(1f - toProgressTemp);
                    } else if (progress > 0.5f) {
                        if (!isFirst) {
                            isFirst = true;
                            iv_icon.setAlpha(255);
                        }
                        final float toProgressTemp = (float) ((progress - 0.5f) * 2);
                        // The ripple progress restarts from 1 toward toProgress, position stays at
                        // the origin and scale falls from 2.0 to 1.0; fraction 0.75 gives scale
                        // 1.5.
                        rlay_dialog.setProgress((toProgress - 1f) * toProgressTemp + 1);
                        rlay_dialog.setX((0 - 0) * toProgressTemp + 0);
                        rlay_dialog.setY((0 - 0) * toProgressTemp + 0);
                        rlay_dialog.setScaleX((-1f) * toProgressTemp + 2.0f);
                        rlay_dialog.setScaleY((-1f) * toProgressTemp + 2.0f);
                        // isOpenned is a field, so isHalf(true) reaches the listener at most once
                        // per dialog.
                        if (!isOpenned) {
                            isOpenned = true;
                            if (animListener != null) {
                                animListener.isHalf(true);
                            }
                        }
                    }
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                iv_icon.setAlpha(255);
                isAnimationEnd = true;

                // If the call page reported itself during the animation, dismiss now; otherwise
                // allow five more seconds.
                if (isCallPageShow) {
                    dismiss();
                } else {
                    startCountDown();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled animation still counts as ended, so the call-page notification can
                // dismiss.
                isAnimationEnd = true;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    private void finishActivity() {
        try {
            // Only a VoIPActivity host is finished; any other activity keeps running.
            if (mContext instanceof VoIPActivity) {
                ((VoIPActivity) mContext).finish();
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Override
    public void didReceivedNotification(int id, Object... args) {
        if (id == NotificationCenter.didCallActivityShowded) {
            isCallPageShow = true;
            // Before the animation ends only the flag is kept, and toShowAnim's end handler does
            // the dismissal.
            if (isAnimationEnd) dismiss();
        } else if (id == NotificationCenter.didHomeKeyPressed) {
            dismiss();
        }
    }

    /**
     * Of these callbacks, this class calls only isHalf, once, when toShowAnim passes its midpoint.
     */
    public interface AnimListener {
        boolean isEnd(boolean end);

        void isStart(boolean start);

        boolean isHalf(boolean half);

        boolean isXPercent(int x);
    }
}
