// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.view_in_sdk;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.ViewStateListener_in_sdk;

/**
 * One window floating over the screen. It can be dragged; let go, it glides to the nearer side
 * of the screen.
 */
public class FloatWindow_in_sdk {
    private static FloatWindow_in_sdk instance;
    private final Builder builder;
    private final WindowManager windowManager;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;

    public static Builder with(Context context) {
        return new Builder(context.getApplicationContext());
    }

    /** The window built last, or null. */
    public static FloatWindow_in_sdk get() {
        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            instance.dismiss();
            instance = null;
        }
    }

    private FloatWindow_in_sdk(Builder builder) {
        this.builder = builder;
        windowManager = (WindowManager) builder.context.getSystemService(Context.WINDOW_SERVICE);
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.TOP | Gravity.START;
        params.width = builder.width;
        params.height = builder.height;
        params.x = builder.x;
        params.y = builder.y;
        builder.view.setOnTouchListener(new Drag());
    }

    public View getView() {
        return builder.view;
    }

    /** Shows the window; unless it is shown on the desktop, only while the app is in the foreground. */
    public void show() {
        ActivityManager.RunningAppProcessInfo state = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(state);
        boolean foreground = state.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
        if (!showing && (foreground || builder.desktopShow)) {
            windowManager.addView(builder.view, params);
            showing = true;
            listener().onShow();
        }
    }

    public void dismiss() {
        if (showing) {
            windowManager.removeView(builder.view);
            showing = false;
            listener().onDismiss();
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void updateXY(int x, int y) {
        params.x = x;
        params.y = y;
        if (showing) {
            windowManager.updateViewLayout(builder.view, params);
        }
        listener().onPositionUpdate(x, y);
    }

    private ViewStateListener_in_sdk listener() {
        return builder.listener;
    }

    private class Drag implements View.OnTouchListener {
        private float downX;
        private float downY;
        private int startX;
        private int startY;
        private boolean moved;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    moved |= Math.hypot(dx, dy) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                    if (moved) {
                        updateXY(startX + (int) dx, startY + (int) dy);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        float third = view.getWidth() / 3f;
                        listener().onClick(event.getX() >= third && event.getX() <= 2 * third);
                    } else {
                        glideToSide(view);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void glideToSide(View view) {
            int screenWidth = view.getResources().getDisplayMetrics().widthPixels;
            int target = params.x + view.getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - view.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(params.x, target);
            animator.setDuration(builder.moveDuration);
            if (builder.interpolator != null) {
                animator.setInterpolator(builder.interpolator);
            }
            animator.addUpdateListener(a -> updateXY((int) a.getAnimatedValue(), params.y));
            animator.addListener(new android.animation.AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(android.animation.Animator animation) {
                    listener().onMoveAnimStart();
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    listener().onMoveAnimEnd();
                }
            });
            animator.start();
        }
    }

    /** Collects the window's view, size, place, listener and move style. */
    public static class Builder {
        final Context context;
        View view;
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        int x;
        int y;
        ViewStateListener_in_sdk listener;
        long moveDuration = 300;
        TimeInterpolator interpolator;
        boolean desktopShow;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setX(int x) {
            this.x = x;
            return this;
        }

        public Builder setY(int y) {
            this.y = y;
            return this;
        }

        public Builder setViewStateListener(ViewStateListener_in_sdk listener) {
            this.listener = listener;
            return this;
        }

        /** The glide to the side lasts duration ms, paced by interpolator. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            moveDuration = duration;
            this.interpolator = interpolator;
            return this;
        }

        /** Whether the window may show while the app is in the background. */
        public Builder setDesktopShow(boolean desktopShow) {
            this.desktopShow = desktopShow;
            return this;
        }

        /** Replaces any window built before; it shows on show(). */
        public void build() {
            destroy();
            instance = new FloatWindow_in_sdk(this);
        }
    }
}
