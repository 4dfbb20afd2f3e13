/*
 * Hosts one ChatAttachViewChild, sized to the screen width and the current keyboard height, in a
 * vertical layout that is rebuilt on refresh or configuration change. It is a nested scrolling
 * parent that accepts only vertical scrolls and consumes no scroll or fling.
 * startMovingUpAnimation reports offsets from 0 up to minus the keyboard height to a listener,
 * while closeRobotList slides both the parent enter view and this view from 100dp up back to 0 and
 * then tells the enter view the robot list closed. The botOpened flag set by callers gates
 * closing, and an emptied inline bot list triggers a close.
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
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.query.SearchQuery;
import org.welnovel.ui.components.ChatActivityEnterView;

public class ChatAttachView extends LinearLayout implements NestedScrollingParent, NotificationCenter.NotificationCenterDelegate{

    private static final String TAG = "ChatAttachView";
    /**
     * Kept across refreshLayout and configuration changes; only cleanViewAndRefreshLayout clears
     * it so a new child is built.
     */
    private ChatAttachViewChild chatAttachViewChild;
    /**
     * When not null it is cast to ChatActivityEnterView in initView and in the close listeners, so
     * it must be one.
     */
    private ViewGroup containerView;
    private Context context;
    private AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();
    private OnAnimationUpdateListener onAnimationUpdateListener;
    private static final String movePropertyName = "translationY";
    private boolean isMoving;
    /**
     * Set when the opening animation starts and cleared on end or cancel, so a second open request
     * during the run is ignored.
     */
    private boolean mySelfOpening;
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    private boolean paused;
    /**
     * Duration of the next close; closeRobotListAtOnce sets it to 0, and the close listeners
     * restore HANDLER_MOVE_DOWN_TIME.
     */
    private int handlerMoveDownTime = 400;
    private int handlerMoveUpTime = 400;
    private boolean botOpened;
    private int currentAccount = UserConfig.selectedAccount;
    private boolean mFromKnock;

    private static final int HANDLER_MOVE_DOWN_TIME = 400;

    public ChatAttachView(Context context, ViewGroup parentView, boolean fromKnock) {
        super(context);
        mFromKnock = fromKnock;
        init(context, parentView);
    }

    public ChatAttachView(Context context, ViewGroup parentView) {
        this(context, parentView, false);
    }

    public ChatAttachView(Context context, ViewGroup parentView, AttributeSet attrs) {
        super(context, attrs);
        init(context, parentView);
    }

    public void onPause(){
        paused = true;
    }

    public void onResume(){
        paused = false;
    }

    /**
     * closeRobotList does nothing unless this was set to true.
     */
    public void setBotOpened(boolean openRobotList){
        botOpened = openRobotList;
    }

    public boolean isBotOpened(){
        return botOpened;
    }

    /**
     * Unregisters the observer added in init and passes destruction to the child.
     */
    public void onDestroy(){
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.reloadInlineHints);
        if (null != chatAttachViewChild) {
            chatAttachViewChild.onDestroy();
        }
    }

    private void init(Context ctx, ViewGroup parentView){
        setOrientation(LinearLayout.VERTICAL);
        setClickable(true);
        context = ctx;
        containerView = parentView;
        //解决向上滑动的冲突
        mNestedScrollingParentHelper = new NestedScrollingParentHelper(this);

        initView();
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.reloadInlineHints);
    }

    /**
     * 重置布局
     */
    public void refreshLayout(){
        // Re-adds the existing child, so it takes the current screen width and keyboard height
        // again.
        removeAllViews();
        initView();
        requestLayout();

    }

    public void cleanViewAndRefreshLayout() {
        // Clearing the child makes initView construct a new one.
        chatAttachViewChild = null;
        refreshLayout();
    }

    /**
     * 界面子类移动所需要的高度
     */
    private int getMovingHeight(){
        // The panel occupies exactly the keyboard's height, so it sits where the keyboard was.
        return AndroidUtilities.getCurrentKeyboardHeight();
    }

    /**
     * 初始化界面
     */
    private void initView(){
        if (null == chatAttachViewChild) {
            // A null container gives the child a null chat activity.
            chatAttachViewChild = new ChatAttachViewChild(context, containerView == null ? null : ((ChatActivityEnterView)containerView).getChatActivity());
        }
        addView(chatAttachViewChild, new LayoutParams(AndroidUtilities.getRealScreenSize().x, getMovingHeight()));
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rebuilt so the child's width and height follow the new screen and keyboard sizes.
        removeAllViews();
        initView();
        requestLayout();
    }

    @Override
    public void onNestedScrollAccepted(View child, View target, int nestedScrollAxes) {
        mNestedScrollingParentHelper.onNestedScrollAccepted(child, target, nestedScrollAxes);
    }

    @Override
    public int getNestedScrollAxes() {
        return mNestedScrollingParentHelper.getNestedScrollAxes();
    }

    @Override
    public void onStopNestedScroll(View target) {
        mNestedScrollingParentHelper.onStopNestedScroll(target);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only a purely vertical axis value is accepted, so a request that also includes the
        // horizontal axis is refused.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Returning false leaves pre-flings to the child.
        return false;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {

    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        return false;
    }

    @Override
    public void scrollTo(int x, int y) {
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

    }

    /**
     * Uses the listener passed into this call; this view is not moved here, the listener applies
     * the offsets.
     */
    public void startMovingUpAnimation(final OnAnimationUpdateListener onAnimationUpdateListener){
        if (mySelfOpening){
            return;
        }

        // With a 600px keyboard the values run from 0 to -600 over 350ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0, -getMovingHeight());
        animator.setDuration(350);
        animator.setInterpolator(interpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mySelfOpening = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mySelfOpening = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                mySelfOpening = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (null != onAnimationUpdateListener){
                    float value = (Float) animation.getAnimatedValue();
                    onAnimationUpdateListener.onUpdated(value);
                }
            }
        });
        animator.start();
    }

    public void closeRobotList() {
        if(!botOpened) return;
        // The animation always starts 100dp up, not from the current translation, and settles at
        // 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(containerView, movePropertyName,
                new float[] {-AndroidUtilities.dp(100), 0});
        animator.setDuration(handlerMoveDownTime);
        animator.setInterpolator(interpolator);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isMoving = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End and cancel reset the same state, so an interrupted close still leaves
                // botOpened false and the enter view notified.
                isMoving = false;
                botOpened = false;
                handlerMoveDownTime = HANDLER_MOVE_DOWN_TIME;
                if(containerView!=null){
                    ((ChatActivityEnterView) containerView).robotListClosed();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isMoving = false;
                botOpened = false;
                handlerMoveDownTime = HANDLER_MOVE_DOWN_TIME;
                if(containerView!=null){
                    ((ChatActivityEnterView) containerView).robotListClosed();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();

        ObjectAnimator animatorChat = ObjectAnimator.ofFloat(this, movePropertyName,
                new float[] {-AndroidUtilities.dp(100), 0});
        // Read before the listeners reset it, so both animators share the requested duration.
        animatorChat.setDuration(handlerMoveDownTime);
        animatorChat.start();
    }

    public void closeRobotListAtOnce() {
        // A zero duration makes the close jump straight to its final position.
        handlerMoveDownTime = 0;
        closeRobotList();
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        if(id == NotificationCenter.reloadInlineHints){
            // Closes the robot list only when no inline bots remain.
            if (SearchQuery.getInstance(currentAccount).inlineBots.isEmpty()) {
                closeRobotList();
            }
        }
    }
}
