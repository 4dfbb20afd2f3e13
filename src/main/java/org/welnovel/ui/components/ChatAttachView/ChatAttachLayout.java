/*
 * A vertical LinearLayout that holds one ChatAttachBotPanel, sized to the screen width and the
 * panel height, and rebuilds it on reset or on a configuration change. It subscribes to bot-list
 * updates when built, and onDetach must be called to unsubscribe and destroy the panel. After
 * setBotOpened(true), animateBotPanel (or animateBotPanelNow with zero duration) slides both the
 * container and this layout from 100dp above back to 0. It then clears the open flag and tells the
 * container, cast to ChatActivityEnterView, that the panel closed. A bot-list update that leaves
 * the list empty starts the same close animation, and slideOut reports a 0 to minus panel height
 * offset to a listener over 350 ms.
 */
package org.welnovel.ui.components.ChatAttachView;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParent;
import androidx.core.view.NestedScrollingParentHelper;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.query.BotQueryController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.components.ChatActivityEnterView;

public class ChatAttachLayout extends LinearLayout implements NestedScrollingParent,
        NotificationCenter.NotificationCenterDelegate {

    // view type
    public static final int VIEW_TYPE_MINUS_10 = -10;
    public static final int VIEW_TYPE_0 = 0;
    public static final int VIEW_TYPE_1 = 1;
    public static final int VIEW_TYPE_2 = 2;
    public static final int VIEW_TYPE_3 = 3;
    public static final int VIEW_TYPE_4 = 4;
    public static final int VIEW_TYPE_5 = 5;
    public static final int VIEW_TYPE_6 = 6;
    public static final int VIEW_TYPE_7 = 7;
    public static final int VIEW_TYPE_8 = 8;
    public static final int VIEW_TYPE_9 = 9;
    public static final int VIEW_TYPE_10 = 10;
    public static final int VIEW_TYPE_11 = 11;
    public static final int VIEW_TYPE_12 = 12;
    public static final int VIEW_TYPE_13 = 13;
    public static final int VIEW_TYPE_14 = 14;
    public static final int VIEW_TYPE_15 = 15;
    private static final String TRANSLATION_Y = "translationY";
    /**
     * Milliseconds for the close animation; onAnimationEnd restores duration to this after every
     * close.
     */
    private static final int DEFAULT_DURATION = 400;
    private static final String TAG = "ChatAttachView";
    private NestedScrollingParentHelper parentHelper;
    private ChatAttachBotPanel botPanel;
    private ViewGroup containerView;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * animateBotPanelNow sets this to 0 so the close jumps straight to its end, and the end
     * callback puts it back to 400.
     */
    private int duration = DEFAULT_DURATION;
    private int initialDuration = DEFAULT_DURATION;
    private boolean botOpened;
    /**
     * Captured once at construction, so onDetach removes the observer from the same
     * NotificationCenter instance even if the selected account changes later.
     */
    private int currentAccount = UserConfig.selectedAccount;
    private boolean locked;
    private Context appContext;
    /**
     * True from the start of the container animation until it ends or is cancelled.
     */
    private boolean animating;
    private OnProgressListener progressListener;
    /**
     * Passed to the bot panel when it is created, so it must be set before init runs.
     */
    private boolean fromKnock;
    /**
     * Stops slideOut from starting a second animator while one is running.
     */
    private boolean slidingOut;

    public ChatAttachLayout(Context context, ViewGroup containerView) {
        this(context, containerView, false);
    }

    public ChatAttachLayout(Context context, ViewGroup containerView, boolean fromKnock) {
        super(context);
        this.fromKnock = fromKnock;
        init(context, containerView);
    }

    /**
     * This constructor leaves fromKnock false.
     */
    public ChatAttachLayout(Context context, ViewGroup containerView, AttributeSet attrs) {
        super(context, attrs);
        init(context, containerView);
    }

    private int getBotPanelHeight() {
        return AndroidUtilities.getPanelHeight();
    }

    private void init(Context context, ViewGroup containerView) {
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        this.appContext = context;
        this.containerView = containerView;

        parentHelper = new NestedScrollingParentHelper(this);
        setupBotPanel();
        // init notification
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.botListUpdated);
    }

    /**
     * The panel is created only when none exists, so later calls re-add the same instance; callers
     * must first empty the layout (rebuildPanel, onConfigurationChanged) because a view that still
     * has a parent cannot be added again. The width is read from the current screen size, so a
     * rebuild after rotation picks up the new width. A non-null container must be a
     * ChatActivityEnterView because of the cast.
     */
    private void setupBotPanel() {
        if (botPanel == null) {
            botPanel = new ChatAttachBotPanel(currentAccount, appContext, containerView == null ? null : ((ChatActivityEnterView) containerView).getParentFragment(), fromKnock);
        }
        addView(botPanel, new LinearLayout.LayoutParams(AndroidUtilities.getScreenSize().x, AndroidUtilities.getPanelHeight()));
    }

    /**
     * Nulling the field makes setupBotPanel build a new panel instead of reusing the old one.
     */
    public void reset(){
        botPanel = null;
        rebuildPanel();
    }

    /**
     * Does nothing unless setBotOpened(true) was called. Both animators run from -100dp to 0 with
     * the same duration, but only the container animator carries the listener that updates state.
     * For example, with duration 0 from animateBotPanelNow, both views land at 0 at once, then the
     * end callback clears botOpened and resets duration to 400.
     */
    public void animateBotPanel() {
        if(!botOpened)return;
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(containerView, TRANSLATION_Y, -AndroidUtilities.dp(100), 0f);
        animatorX.setDuration(duration);
        animatorX.setInterpolator(interpolator);
        animatorX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
                // End also runs after a cancel, so even an interrupted close leaves botOpened
                // false, duration at 400 and the container notified.
                botOpened = false;
                duration = DEFAULT_DURATION;
                if (containerView != null) {
                    ((ChatActivityEnterView) containerView).onBotPanelClosed();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animating = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        animatorX.start();

        // This layout follows the container with no listener, so its own animation changes no
        // state.
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, TRANSLATION_Y, -AndroidUtilities.dp(100), 0f);
        animatorY.setDuration(duration);
        animatorY.start();
    }

    @Override
    public int getNestedScrollAxes() {
        return parentHelper.getNestedScrollAxes();
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only an exact vertical axis is accepted; a mask that also includes the horizontal bit
        // fails the equality and is refused.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        parentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        parentHelper.onStopNestedScroll(target);
    }

    /**
     * Scroll distance is never consumed here, so the child keeps the whole scroll.
     */
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        return false;
    }

    /**
     * The guard matters: without it, duration would stay 0 when animateBotPanel returns early, and
     * the next normal close would also be instant.
     */
    public void animateBotPanelNow() {
        if (!botOpened) return;
        duration = 0;
        animateBotPanel();
    }

    public boolean isBotOpened() {
        return botOpened;
    }

    /**
     * Must use the same account as the registration in init.
     */
    public void onDetach() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.botListUpdated);
        if (botPanel != null)
            botPanel.destroy();
    }

    public void lock() {
        locked = true;
    }

    public void unlock() {
        locked = false;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // rebuild
        removeAllViews();
        // init
        setupBotPanel();
        requestLayout();
        int orientation = newConfig.orientation;
    }

    public void rebuildPanel() {
        removeAllViews();
        setupBotPanel();
        requestLayout();
    }

    /**
     * animateBotPanel and animateBotPanelNow do nothing until this is true.
     */
    public void setBotOpened(boolean botOpened) {
        this.botOpened = botOpened;
    }

    /**
     * Only the listener moves anything; this view itself is not translated. The listener receives
     * the animated offset in pixels, not a 0 to 1 fraction: with a 300px panel, values run from 0
     * down to -300 over 350 ms.
     */
    public void slideOut(final OnProgressListener listener){
        if(slidingOut)return;
        ValueAnimator animator = ValueAnimator.ofFloat(0, -AndroidUtilities.getPanelHeight());
        animator.setDuration(350);
        animator.setInterpolator(interpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                slidingOut = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                slidingOut = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                slidingOut = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(listener!=null){
                    float fraction = (float)animation.getAnimatedValue();
                    listener.onProgress(fraction);
                }
            }
        });

        animator.start();
    }

    // Scrolling of this layout is disabled.
    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if (id == NotificationCenter.botListUpdated) {
            if (BotQueryController.getInstance(currentAccount).botList.isEmpty()) {
                animateBotPanel();
            }
        }
    }
}
