/*
 * Implements a movable on-screen entity that the user can drag, pinch-scale and rotate, with
 * snapping to parent edges and centre ("sticky" positions) and to right angles, plus an animated
 * selection frame with handles. Each touch is mapped through the delegate into the container's
 * coordinate space and fed to handleDrag, or to SelectionHandleView's own handler when a handle is
 * grabbed; these call moveBy, scaleBy and rotateTo. moveBy computes a pending sticky state that
 * updateStickyX/Y apply after a delay, and getTargetX/Y blend the stored position toward the
 * sticky target while the sticky animators run. rotateTo schedules delayed snaps to SNAP_ANGLES
 * and releases them once the angle moves far enough away. finishTouch resets the per-gesture flags
 * that both touch handlers share, and a delegate must be set before any touch arrives because both
 * handlers call it unconditionally.
 */
package org.welnovel.ui.components.Paint.Views.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.common.detector.MathUtils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.Utilities;
import org.welnovel.ui.components.AnimationInterpolators;
import org.welnovel.ui.components.EntityPosition;
import org.welnovel.ui.components.LayoutBounds;
import org.welnovel.ui.components.PressHelper;
import org.welnovel.ui.components.TimedProgress;

public class RotatableView extends FrameLayout {

    /**
     * Used in dp by moveBy: a centre within 12dp of the parent's middle becomes STICK_CENTER.
     * rotateTo also reads it as degrees: a held snap is released once the angle is at least 12
     * degrees from snapTarget.
     */
    private static final float CENTER_SNAP_DISTANCE = 12;
    /**
     * Degrees: an angle within 4 of a SNAP_ANGLES entry schedules a snap, so 87 (3 away from 90)
     * snaps to 90 and 85 does not.
     */
    private static final float ROTATE_SNAP_TOLERANCE = 4;
    /**
     * dp window around each edge position inside which moveBy picks STICK_START or STICK_END.
     */
    private static final float EDGE_SNAP_DISTANCE = 12;
    /**
     * dp gap kept between a horizontally stuck entity and the parent's left or right edge.
     */
    public static final float EDGE_MARGIN = 8;
    /**
     * dp gap used for both the top (STICK_START) and bottom (STICK_END) vertical sticky positions.
     */
    public static final float BOTTOM_MARGIN = 64;
    /**
     * Delay before a newly entered sticky state or a rotation snap is applied, so a finger that
     * only passes through a snap zone does not trigger it.
     */
    public static final long STICKY_DELAY_MS = 250;
    /**
     * Values for stickyX and stickyY: START is the left or top edge, END the right or bottom edge,
     * CENTER the parent's middle.
     */
    public static final int STICK_NONE = 0;
    public static final int STICK_START = 1;
    public static final int STICK_CENTER = 2;
    public static final int STICK_END = 3;
    /**
     * Target angles in degrees for rotation snapping; angleDistance compares against them modulo
     * 360, so 180 also catches -180.
     */
    private static final List<Integer> SNAP_ANGLES = Arrays.asList(
            -90, 0, 90, 180
    );
    /**
     * Drives the press-down shrink drawn in dispatchDraw; pressed on touch down, released once a
     * drag starts or the touch ends.
     */
    private PressHelper pressHelper = new PressHelper(this);

    /**
     * The EntityPosition is held by reference and moveBy changes its x and y in place, so the
     * caller's object sees every move; it holds the entity's centre, not its top-left corner.
     */
    public RotatableView(Context context, EntityPosition pos) {
        super(context);
        position = pos;
    }

    /**
     * Callbacks to the host. canTouch, mapRawPoint, getPivot, getRotationOffset, onSelect and
     * onLongPressed must be implemented; the others default to no-ops.
     */
    public interface EntityViewDelegate {

        /**
         * Called at most once per gesture from handleDrag when an unselected entity starts moving,
         * or from finishTouch for a plain tap.
         */
        boolean onSelect(RotatableView entityView);

        /**
         * Called from finishTouch after a gesture that moved, with the current expanded flag, i.e.
         * whether the drag ended over the bottom-centre zone.
         */
        default void onDeleteStateChanged(boolean delete) {

        }

        /**
         * Gates both onInterceptTouchEvent and onTouchEvent; returning false lets touches pass
         * through this view.
         */
        boolean canTouch(RotatableView rotatableView);

        /**
         * Must write the converted point into dst[0] and dst[1]; all gesture distances and angles
         * here use that space.
         */
        void mapRawPoint(float x, float y, float[] dst);

        /**
         * Point in the mapped space that handle rotation and handle scaling are measured around;
         * index 0 is x and index 1 is y.
         */
        int[] getPivot(RotatableView rotatableView);

        /**
         * Degrees subtracted from the raw handle angle before rotateTo.
         */
        float getRotationOffset();

        /**
         * Fired once per gesture, on the first handleDrag step that passes the movement threshold.
         */
        default void onMoveStart() {

        }

        /**
         * Fired when a two-pointer move first passes through handleDrag.
         */
        default void onScaleStart() {

        }

        /**
         * Fired when a gesture that started scaling continues with a single pointer.
         */
        default void onScaleEnd() {

        }

        /**
         * Fired once per handle drag when it first passes the 2dp slop.
         */
        default void onDragStart() {

        }

        /**
         * Fired by setExpanded only when the expanded state actually flips.
         */
        default void onExpandChanged(boolean expanded) {

        }

        /**
         * Reported on every handleDrag step that moves the entity, and reset to false in
         * finishTouch.
         */
        default void onTopZoneChanged(boolean entered) {

        }

        default void onBottomZoneChanged(boolean entered) {

        }

        /**
         * The return value is ignored by onLongPress.
         */
        boolean onLongPressed(RotatableView view);
    }

    /**
     * Inner (non-static) view that draws the selection frame and handles; it reads and writes the
     * outer gesture fields (pointer arrays, down and centre points, multiTouch), so only one of
     * the two touch handlers should own a gesture at a time. Subclasses supply getTouchedHandle
     * and the drawing.
     */
    public class SelectionHandleView extends FrameLayout {

        /**
         * Handle ids returned by getTouchedHandle; HANDLE_NONE (0) means the touch missed every
         * handle.
         */
        public static final int HANDLE_ROTATE_CW = 1;
        public static final int HANDLE_ROTATE_CCW = 2;
        public static final int HANDLE_SCALE = 3;
        /**
         * Handle grabbed on ACTION_DOWN; cleared to HANDLE_NONE on up or cancel, which stops
         * ACTION_MOVE from doing anything.
         */
        private int activeHandle;
        protected Paint outlinePaint;
        protected Paint fillPaint;
        protected Paint handlePaint;


        /**
         * 250 ms fade toward the mVisible state; getFadeProgress passes mVisible to it and returns
         * its result.
         */
        private final TimedProgress mFadeAnimation;

        private boolean mVisible = true;


        protected float getFadeProgress() {
            return mFadeAnimation.set(mVisible);
        }


        public SelectionHandleView(Context context) {
            super(context);

            mFadeAnimation =
                    new TimedProgress(this, 0, 250, AnimationInterpolators.FADE);
            // FrameLayout skips onDraw by default; this turns drawing on so subclass frame drawing
            // runs.
            setWillNotDraw(false);
            outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            outlinePaint.setColor(0xffffffff);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(AndroidUtilities.dp(2));
            outlinePaint.setStrokeCap(Paint.Cap.ROUND);

            float dash = AndroidUtilities.dp(10);
            // Dashes and gaps are both 10dp long.
            outlinePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0.5f));
            outlinePaint.setShadowLayer(AndroidUtilities.dpf(0.75f), 0, 0, 0x50000000);

            fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            fillPaint.setColor(0xff1a9cff);

            handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            handlePaint.setColor(0xffffffff);
            handlePaint.setStyle(Paint.Style.STROKE);
            handlePaint.setStrokeWidth(AndroidUtilities.dpf(2.66f));
            handlePaint.setShadowLayer(AndroidUtilities.dpf(0.75f), 0, 0, 0x50000000);
        }

        /**
         * Used to hide the frame while two pointers are down, and to show it again afterwards.
         */
        public void setHidden(boolean hidden) {
            mVisible = !hidden;
            invalidate();
        }


        /**
         * The default returns 0 (HANDLE_NONE), so a frame that does not override this never claims
         * a touch.
         */
        protected int getTouchedHandle(float x, float y) {
            return 0;
        }

        /**
         * Copies the subclass bounds into margins and size, truncating to int, and copies the
         * entity's rotation so the frame turns with it. It casts to FrameLayout.LayoutParams, so
         * the container must supply that kind of params.
         */
        protected void updateLayout() {
            LayoutBounds bounds = getSelectionBounds();

            LayoutParams params = (LayoutParams) getLayoutParams();
            params.leftMargin = (int) bounds.x;
            params.topMargin = (int) bounds.y;
            params.width = (int) bounds.width;
            params.height = (int) bounds.height;
            setLayoutParams(params);

            setRotation(RotatableView.this.getRotation());
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            final int act = event.getActionMasked();
            float cx;
            float cy;
            final float rrx = event.getRawX(), rry = event.getRawY();
            boolean rd = false;

            // delegate is dereferenced here without a check, so touches before setDelegate would
            // fail.
            delegate.mapRawPoint(rrx, rry, pointer1);
            // A second pointer only counts while the scale handle is held; the rotate handles are
            // driven by one finger.
            boolean mt = event.getPointerCount() > 1 && activeHandle == SelectionHandleView.HANDLE_SCALE;
            if (mt) {
                // MotionEvent.getRawX(int) and getRawY(int) need API 29; older devices fall back
                // to single-pointer handling.
                if (Build.VERSION.SDK_INT >= 29) {
                    delegate.mapRawPoint(event.getRawX(1), event.getRawY(1), pointer2);
                } else {
                    mt = false;
                }
            }
            if (mt) {
                pointerCenter[0] = (pointer1[0] + pointer2[0]) / 2;
                pointerCenter[1] = (pointer1[1] + pointer2[1]) / 2;
            } else {
                pointerCenter[0] = pointer1[0];
                pointerCenter[1] = pointer1[1];
            }

            // When the pointer count changes, the down and centre points are re-based to the
            // current fingers so the next move's delta starts from zero instead of jumping.
            if (multiTouch != mt) {
                downX = pointer1[0];
                downY = pointer1[1];
                downX2 = pointer2[0];
                downY2 = pointer2[1];
                centerX = pointerCenter[0];
                centerY = pointerCenter[1];
                setHidden(mt);
            }
            multiTouch = mt;
            cx = pointerCenter[0];
            cy = pointerCenter[1];
            switch (act) {
                case MotionEvent.ACTION_DOWN: {
                    multiTouchActive = false;
                    // Hit-testing uses view-local coordinates from getX and getY, unlike the
                    // gesture math, which uses mapped raw points.
                    int handle = getTouchedHandle(event.getX(), event.getY());
                    if (handle != HANDLE_NONE) {
                        rd = true;
                        activeHandle = handle;
                        downX = pointer1[0];
                        downY = pointer1[1];
                        centerX = cx;
                        centerY = cy;
                        released2 = false;
                        if (getParent() instanceof EntityContainerView) {
                            ((EntityContainerView) getParent()).invalidate();
                        }

                        // A long press is only scheduled from the scale handle, and only when the
                        // subclass enables supportsLongPress.
                        if (handle == HANDLE_SCALE && supportsLongPress()) {
                            AndroidUtilities.runOnUIThread(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                        }

                        break;
                    }
                    // Returning false (unless super consumes the event) lets the down pass to the
                    // views underneath.
                    rd = false;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // The scale handle moves the entity like a body drag, and with a second finger
                    // it pinch-scales and rotates through handleDrag.
                    if (activeHandle == HANDLE_SCALE) {
                        rd = handleDrag(pointer1[0], pointer1[1], mt, pointer2[0], pointer2[1]);
                    } else if (activeHandle != HANDLE_NONE) {
                        // The rotate handles wait for 2dp of slop before acting, and keep acting
                        // without slop once dragging2 is set.
                        float dx = cx - downX;
                        float dy = cy - downY;
                        if (dragging2 ||
                                Math.abs(dx) > AndroidUtilities.dp(2) ||
                                Math.abs(dy) > AndroidUtilities.dp(2)) {
                            if (!dragging2 && delegate != null) {
                                delegate.onDragStart();
                            }
                            dragging2 = true;
                            AndroidUtilities.cancelRunOnUIThread(longPressRunnable);

                            // The scale step is the ratio of the pointer's current distance from
                            // the pivot to its distance at the last step. For example, with the
                            // pivot at (0,0), the last point at (100,0) and the current point at
                            // (120,0), this calls scaleBy(1.2).
                            int[] pivot = delegate.getPivot(RotatableView.this);
                            float p = MathUtils.distance(pivot[0], pivot[1], downX, downY);
                            float s = MathUtils.distance(pivot[0], pivot[1], cx, cy);

                            // Skipped when the last point sat exactly on the pivot, which would
                            // divide by zero.
                            if (p > 0) scaleBy(s / p);

                            // The angle is absolute, not a delta. The clockwise handle uses the
                            // vector from the pointer to the pivot and the counter-clockwise
                            // handle the reverse, so the two results differ by 180 degrees.
                            float angle = 0;
                            if (activeHandle == HANDLE_ROTATE_CW)
                                angle = (float) Math.atan2(pivot[1] - cy, pivot[0] - cx);
                            else if (activeHandle == HANDLE_ROTATE_CCW)
                                angle = (float) Math.atan2(cy - pivot[1], cx - pivot[0]);

                            rotateTo((float) Math.toDegrees(angle) - delegate.getRotationOffset());

                            // Re-basing after each applied step keeps the scaling incremental,
                            // since scaleBy multiplies baseScale.
                            downX = cx;
                            downY = cy;
                        }
                        // The event is consumed even before the slop is passed, so later moves
                        // keep coming here.
                        rd = true;
                    }
                    break;
                }
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    finishTouch(act == MotionEvent.ACTION_CANCEL);
                    activeHandle = HANDLE_NONE;
                    setHidden(false);
                    rd = true;
                }
                break;
            }
            // Exposed through isMultiTouch; it is cleared on down and then set to this event's
            // pointer state.
            multiTouchActive = mt;
            return super.onTouchEvent(event) || rd;
        }

        private static final int HANDLE_NONE = 0;
    }

    private EntityViewDelegate delegate;
    protected SelectionHandleView selectionView;
    private ViewGroup selectionContainer;

    /**
     * Pointer state of the previous event, compared against each new event to detect a finger
     * being added or lifted.
     */
    private boolean multiTouch = false;
    private boolean multiTouchActive = false;

    /**
     * Last angle passed to rotateTo, before any snap; the displayed rotation can differ while a
     * snap holds or animates.
     */
    private float rotationAngle;
    /**
     * First pointer at the last applied step; pinch scale and rotation deltas are measured from
     * here.
     */
    private float downX, downY;
    /**
     * Pointer midpoint at the last applied step; handleDrag measures the move distance from it.
     */
    private float centerX, centerY;

    /**
     * 0 when the frame is hidden, 1 when fully selected; also read by isSelectionActive.
     */
    private float selectionProgress;
    private ValueAnimator selectionAnimator;

    /**
     * moved2 is set once handleDrag passes its threshold and lowers later thresholds; released2 is
     * false from ACTION_DOWN until finishTouch.
     */
    public boolean moved2 = false, released2 = false;

    /**
     * Second pointer at the last applied step, for pinch deltas.
     */
    private float downX2, downY2;

    /**
     * Set once a rotate-handle drag passes its slop; it also blocks the tap-select in finishTouch.
     */
    private boolean dragging2 = false;

    /**
     * Despite the name, this marks that onMoveStart was sent for the current gesture; finishTouch
     * uses it to send onDeleteStateChanged.
     */
    private boolean rotateStarted = false;
    private boolean scaleStarted = false;
    private boolean selectNotified = false;

    /**
     * True while the rotation is held at snapTarget. It starts true with snapTarget 0, so a new
     * entity first holds at 0 degrees until rotated 12 degrees away.
     */
    private boolean snapPending = true;
    private int snapTarget = 0;
    /**
     * -1 means no recent snap target; this value stops rotateTo from rescheduling a snap to the
     * same angle on every move.
     */
    private int lastSnapAngle = -1;
    private Runnable pendingSnapRunnable;
    /**
     * rotationAnimator eases into a snap and snapAnimator eases back out; each is cancelled before
     * the other starts.
     */
    private ValueAnimator rotationAnimator;
    private ValueAnimator snapAnimator;
    /**
     * Latest value of the snap-in animation; rotateTo holds the angle here while that animation
     * runs.
     */
    private float animatedRotation;
    /**
     * Endpoints rotateTo blends between while snapAnimator runs; toAngle follows the latest
     * requested angle.
     */
    private float fromAngle;
    private float toAngle;


    /**
     * stickyX is the applied state and pendingStickyX the candidate from moveBy; stickyXLeaveFrom
     * is the x drawn at the moment of change, used as the start point when animating out of a
     * sticky state.
     */
    private int stickyX = STICK_NONE;
    private int pendingStickyX;
    private ValueAnimator stickyXAnimator;
    private float stickyXLeaveFrom;

    /**
     * Posted with STICKY_DELAY_MS by moveBy to apply a newly entered sticky state.
     */
    private Runnable applyStickyX = () -> updateStickyX();

    private int stickyY = STICK_NONE;
    private int pendingStickyY;
    private ValueAnimator stickyYAnimator;
    private float stickyYLeaveFrom;
    private Runnable applyStickyY = () -> updateStickyY();


    /**
     * No-op when the selected state is unchanged. The frame view is created lazily from
     * createSelectionView, so a subclass that can be selected must return a view there.
     */
    private void animateSelection(ViewGroup container, final boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;

            // Listeners are removed before cancel so the old end listener cannot remove the frame
            // in the middle of a new transition.
            if (selectionAnimator != null) {
                selectionAnimator.removeAllListeners();
                selectionAnimator.cancel();
                selectionAnimator = null;
            }

            if (selectionView == null) {
                // A deselect with no frame and no container stops here; otherwise a frame is
                // created, even for a deselect, so there is something to animate.
                if (!selected && container == null) return;

                selectionView = createSelectionView();
                selectionView.setHidden(multiTouch);
                container.addView(selectionView);
                selectionProgress = 0.0f;
            }

            selectionView.updateLayout();

            // Starting from the current progress lets a reversal partway through continue smoothly
            // instead of restarting.
            selectionAnimator = ValueAnimator.ofFloat(selectionProgress, selected ? 1.0f : 0.0f);
            selectionAnimator.addUpdateListener(animation -> onSelectionAnimUpdate(animation));
            selectionAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The check reads the current selected flag, so the frame is only removed
                    // after a fade-out that was not reversed.
                    if (!RotatableView.this.selected) {
                        AndroidUtilities.removeFromParent(selectionView);
                        selectionView = null;
                    }
                }
            });
            selectionAnimator.setDuration(280);
            selectionAnimator.setInterpolator(AnimationInterpolators.FADE);
            selectionAnimator.start();
        }
    }


    /**
     * Applies pendingStickyX. It cancels the delayed copy so the change is not applied twice, and
     * samples getTargetX before switching so the leave animation starts from where the entity was
     * drawn.
     */
    private void updateStickyX() {
        AndroidUtilities.cancelRunOnUIThread(applyStickyX);
        if (stickyX == pendingStickyX) return;
        stickyXLeaveFrom = getTargetX();
        stickyX = pendingStickyX;
        if (getParent() instanceof EntityContainerView) {
            ((EntityContainerView) getParent()).invalidate();
        }

        if (stickyXAnimator != null) stickyXAnimator.cancel();
        // Leaving animates 1 to 0: getTargetX then blends from stickyXLeaveFrom back to
        // position.x. Entering animates 0 to 1 toward the edge or centre target.
        if (pendingStickyX == STICK_NONE) {
            animateStickyX(1, 0);
        } else {
            try {
                // Haptic feedback only on entering a sticky state; any exception from the call is
                // swallowed.
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            } catch (Exception ignore) {

            }
            animateStickyX(0, 1);
        }
    }

    /**
     * Same as updateStickyX for the vertical axis, sampling getTargetY.
     */
    private void updateStickyY() {
        AndroidUtilities.cancelRunOnUIThread(applyStickyY);
        if (stickyY == pendingStickyY) return;
        stickyYLeaveFrom = getTargetY();
        stickyY = pendingStickyY;
        if (getParent() instanceof EntityContainerView) {
            ((EntityContainerView) getParent()).invalidate();
        }

        if (stickyYAnimator != null) stickyYAnimator.cancel();
        if (pendingStickyY == STICK_NONE) {
            animateStickyY(1, 0);
        } else {
            try {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
            } catch (Exception ignore) {

            }
            animateStickyY(0, 1);
        }
    }


    private ValueAnimator alphaAnimator;
    private boolean expanded = false;

    /**
     * Fades the entity to alpha 0.5 while it is over the bottom-centre zone and back to 1
     * otherwise, starting from the current alpha so reversals stay smooth.
     */
    private void setExpanded(final boolean expand) {
        if (expanded == expand) return;
        if (alphaAnimator != null) {
            alphaAnimator.cancel();
            alphaAnimator = null;
        }

        alphaAnimator = ValueAnimator.ofFloat(alpha, expand ? 0.5f : 1);
        alphaAnimator.addUpdateListener(animation -> onAlphaAnimUpdate(animation));
        alphaAnimator.setInterpolator(AnimationInterpolators.FADE);
        alphaAnimator.setDuration(280);
        alphaAnimator.start();

        expanded = expand;
        if (delegate != null) {
            delegate.onExpandChanged(expand);
        }
    }

    private boolean longPressed = false;
    private final Runnable longPressRunnable = () -> onLongPress();

    /**
     * Width of the axis-aligned box around the rotated view, before scale. For example, a 100x50
     * view gives 50 at 90 degrees and about 106 at 45 degrees (150 × 0.707).
     */
    private float getRotatedWidth() {
        return (float) (Math.abs(Math.cos(getRotation() / 180.0f * Math.PI)) * getMeasuredWidth() +
                Math.abs(Math.sin(getRotation() / 180.0f * Math.PI)) * getMeasuredHeight());
    }

    /**
     * Height of the same rotated bounding box, with width and height swapped.
     */
    private float getRotatedHeight() {
        return (float) (Math.abs(Math.cos(getRotation() / 180.0f * Math.PI)) * getMeasuredHeight() +
                Math.abs(Math.sin(getRotation() / 180.0f * Math.PI)) * getMeasuredWidth());
    }

    /**
     * longPressed blocks the tap-select in finishTouch; the haptic feedback and callback only
     * happen when a delegate is set.
     */
    private void onLongPress() {
        longPressed = true;

        if (delegate != null) {
            performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);

            delegate.onLongPressed(this);
        }
    }

    /**
     * Eases from the raw requested angle to snapTarget using lerpAngle, which is expected to take
     * the short way round.
     */
    private void onRotationSnapUpdate(ValueAnimator animation) {
        float fraction = animation.getAnimatedFraction();
        animatedRotation = AndroidUtilities.lerpAngle(rotationAngle, snapTarget, fraction);
        applyRotation(animatedRotation);
    }

    /**
     * Setting snapPending makes rotateTo hold the angle at snapTarget until the user rotates 12
     * degrees away.
     */
    private void snapToAngle(int angle) {
        snapTarget = angle;
        snapPending = true;
        try {
            performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        } catch (Exception ignore) {
        }

        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }

        if (snapAnimator != null) {
            snapAnimator.cancel();
        }

        rotationAnimator = ValueAnimator.ofFloat(0, 1).setDuration(150);
        rotationAnimator.setInterpolator(AnimationInterpolators.SNAP);
        rotationAnimator.addUpdateListener(animation -> onRotationSnapUpdate(animation));
        // Static listener holding only the view; it clears rotationAnimator only if no newer
        // animator has replaced it.
        rotationAnimator.addListener(new SnapEndListener(this));
        rotationAnimator.start();
    }

    private static class SnapEndListener extends AnimatorListenerAdapter {
        private RotatableView view;

        public SnapEndListener(RotatableView view) {
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            if (animation == view.rotationAnimator) {
                view.rotationAnimator = null;
            }
        }
    }

    /**
     * Eases from snapTarget back to the raw angle, reading the fraction from the snapAnimator
     * field rather than from the animation parameter.
     */
    private void onSnapBackUpdate(ValueAnimator animation) {
        float fraction = snapAnimator.getAnimatedFraction();
        float angle = AndroidUtilities.lerpAngle(snapTarget, rotationAngle, fraction);
        applyRotation(angle);
    }

    private void onLayoutUpdate(ValueAnimator animation) {
        updatePosition();
    }

    private void onLayoutUpdateAgain(ValueAnimator animation) {
        updatePosition();
    }


    /**
     * Combines selection progress with the entity alpha. The frame's alpha factor max(0, alpha -
     * 0.8) * 5 is 1 at alpha 1, 0.5 at alpha 0.9 and 0 at alpha 0.5, so the frame disappears while
     * the entity is expanded.
     */
    private void onSelectionAnimUpdate(ValueAnimator animator) {
        selectionProgress = (float) animator.getAnimatedValue();

        if (selectionView != null) {
            selectionView.setScaleX(AndroidUtilities.lerp(0.9f, 1.0f, selectionProgress) * Utilities.clamp(1.25f * alpha, 1, 0));
            selectionView.setScaleY((0.9f + 0.100000024f * selectionProgress) * Utilities.clamp(1.25f * alpha, 1, 0));
            selectionView.setAlpha(selectionProgress * Math.max(0, alpha - 0.8f) * 5);
        }
    }


    private float alpha = 1f;

    /**
     * Repeats the frame formula from onSelectionAnimUpdate so both animations leave the frame in
     * the same state.
     */
    private void onAlphaAnimUpdate(ValueAnimator animator) {
        alpha = (float) animator.getAnimatedValue();

        setAlpha(alpha);
        if (selectionView != null) {
            selectionView.setScaleX(AndroidUtilities.lerp(0.9f, 1.0f, selectionProgress) * Utilities.clamp(1.25f * alpha, 1, 0));
            selectionView.setScaleY((0.9f + 0.100000024f * selectionProgress) * Utilities.clamp(1.25f * alpha, 1, 0));
            selectionView.setAlpha(selectionProgress * Math.max(0, alpha - 0.8f) * 5);
        }
        invalidate();
    }


    /**
     * Works in mapped coordinates and divides deltas by the parent's X scale, using it for both
     * axes. With one pointer, the first move must exceed 16 units and later moves 6: a move from
     * (100,100) to (110,110) is about 14.1, so it is ignored until moved2 is set.
     */
    private boolean handleDrag(float x, float y, boolean multiTouch, float x2, float y2) {
        if (getParent() == null) return false;

        float scaleX = ((View) getParent()).getScaleX();
        float cx = multiTouch ? (x + x2) / 2f : x;
        float cy = multiTouch ? (y + y2) / 2f : y;

        float dx = (cx - this.centerX) / scaleX;
        float dy = (cy - this.centerY) / scaleX;

        if ((float) Math.hypot(dx, dy) > (moved2 ? 6 : 16) || multiTouch) {
            AndroidUtilities.cancelRunOnUIThread(longPressRunnable);

            moveBy(dx, dy);

            // Pinch: the scale factor is current finger spacing over previous spacing (100 to 150
            // gives scaleBy(1.5)), and the rotation delta is the change in angle of the line
            // between the fingers, added to rotationAngle.
            if (multiTouch) {
                float d1 = MathUtils.distance(x, y, x2, y2);
                float d2 = MathUtils.distance(downX, downY, downX2, downY2);

                if (d2 > 0) scaleBy(d1 / d2);

                double a1 = Math.atan2(y - y2, x - x2);
                double a2 = Math.atan2(downY - downY2, downX - downX2);

                rotateTo(rotationAngle + (float) Math.toDegrees(a1 - a2));
            }

            // Re-based after every applied step so all deltas are incremental.
            downX = x;
            downY = y;
            centerX = cx;
            centerY = cy;

            if (multiTouch) {
                downX2 = x2;
                downY2 = y2;
            }

            moved2 = true;
            // The container is redrawn while stuck, presumably so guides drawn there follow the
            // entity.
            if (getParent() instanceof EntityContainerView && (stickyX != STICK_NONE || stickyY != STICK_NONE)) {
                ((EntityContainerView) getParent()).invalidate();
            }
            if (!rotateStarted && delegate != null) {
                rotateStarted = true;
                delegate.onMoveStart();
            }

            if (!scaleStarted && multiTouch && delegate != null) {
                scaleStarted = true;
                delegate.onScaleStart();
            }

            // Ends scaling when the second finger lifts but the drag continues.
            if (scaleStarted && !multiTouch && delegate != null) {
                scaleStarted = false;
                delegate.onScaleEnd();
            }

            if (!isSelected() && !selectNotified && delegate != null) {
                delegate.onSelect(this);
                selectNotified = true;
            }


            if (delegate != null) {
                // The top zone means the entity's top (centre minus half height times the parent's
                // X scale) is within 66dp of the top. The bottom zone means its bottom is within
                // 114dp of the parent's bottom.
                delegate.onTopZoneChanged((position.y - ((getHeight() / 2f) * scaleX)) < AndroidUtilities.dp(66));
                delegate.onBottomZoneChanged((position.y + ((getHeight() / 2f) * scaleX)) > (((View) getParent()).getHeight() - AndroidUtilities.dp(114)));
            }

            // Expanded when a single pointer is within 32dp of the point at the parent's
            // horizontal centre, 76dp above its bottom; dispatchDraw shrinks toward that same
            // point.
            setExpanded(!multiTouch && MathUtils.distance(cx, cy, ((View) getParent()).getWidth() / 2f,
                    ((View) getParent()).getHeight() - AndroidUtilities.dp(76)) < AndroidUtilities.dp(32));

            pressHelper.setPressed(false);
            return true;
        }

        return false;
    }


    /**
     * Runs on up or cancel from either touch handler. A tap selects only if it was not cancelled,
     * long-pressed, moved, handle-dragged or already reported.
     */
    private void finishTouch(boolean cancel) {
        if (rotateStarted && delegate != null) {
            delegate.onDeleteStateChanged(expanded);
            rotateStarted = false;
        }

        scaleStarted = false;

        if (!cancel && !longPressed && !moved2 && !dragging2 && !selectNotified && delegate != null) {
            delegate.onSelect(RotatableView.this);
        }

        if (moved2) {
            if (delegate != null) {
                delegate.onTopZoneChanged(false);
                delegate.onBottomZoneChanged(false);
            }
        }

        AndroidUtilities.cancelRunOnUIThread(longPressRunnable);

        longPressed = false;
        moved2 = false;
        dragging2 = false;
        released2 = true;
        selectNotified = false;
        // Recording the current target stops the next gesture from rescheduling a snap to the
        // angle it is already at.
        lastSnapAngle = snapTarget;
        if (pendingSnapRunnable != null) {
            AndroidUtilities.cancelRunOnUIThread(pendingSnapRunnable);
            pendingSnapRunnable = null;
        }
        // Unapplied sticky candidates are dropped by resetting pending to the applied state and
        // cancelling the delayed appliers.
        pendingStickyX = stickyX;
        AndroidUtilities.cancelRunOnUIThread(applyStickyX);
        pendingStickyY = stickyY;
        AndroidUtilities.cancelRunOnUIThread(applyStickyY);
        if (getParent() instanceof EntityContainerView) {
            ((EntityContainerView) getParent()).invalidate();
        }
    }

    /**
     * Sticky target positions depend on the rotated bounding box, so a stuck entity is
     * repositioned after each rotation.
     */
    private void applyRotation(float angle) {
        setRotation(angle);
        if (stickyX != STICK_NONE ||
                stickyY != STICK_NONE) {
            updatePosition();
        }
        updateSelectionLayout();
    }

    /**
     * Runs for 150 ms; each frame repositions through getTargetX, which reads the animated value
     * directly from stickyXAnimator.
     */
    private void animateStickyX(float... values) {
        if (stickyXAnimator != null) {
            stickyXAnimator.cancel();
        }
        stickyXAnimator = ValueAnimator.ofFloat(values).setDuration(150);
        stickyXAnimator.setInterpolator(AnimationInterpolators.SNAP);
        stickyXAnimator.addUpdateListener(animation -> updatePosition());
        stickyXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == stickyXAnimator) {
                    stickyXAnimator = null;
                }
            }
        });
        stickyXAnimator.start();
    }

    private void animateStickyY(float... values) {
        if (stickyYAnimator != null) {
            stickyYAnimator.cancel();
        }
        stickyYAnimator = ValueAnimator.ofFloat(values).setDuration(150);
        stickyYAnimator.setInterpolator(AnimationInterpolators.SNAP);
        stickyYAnimator.addUpdateListener(animation -> updatePosition());
        stickyYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animation == stickyYAnimator) {
                    stickyYAnimator = null;
                }
            }
        });
        stickyYAnimator.start();
    }


    /**
     * baseScale accumulates the multiplications unclamped, and only the displayed scale is
     * limited. For example, pinching 1.0 by 0.05 stores 0.05 but shows 0.1, and a following 2x
     * pinch still shows 0.1.
     */
    public void scaleBy(float scale) {
        baseScale *= scale;

        float s = baseScale;
        s = Math.max(s, 0.1f);
        s = Utilities.clamp(s, getMaxScale(), getMinScale());

        // 缩放到最大or最小才震动
        if (canVibrateOnScale() && (s >= getMaxScale() || s <= getMinScale())) {
            // Fires on every call made while at a limit, so holding a pinch at the limit vibrates
            // repeatedly.
            try {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP,
                        HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING);
            } catch (Exception ignore) {

            }
        }

        setScaleX(s);
        setScaleY(s);
    }

    /**
     * The container is kept so deselect can animate the frame out of it.
     */
    public void select(ViewGroup selectionContainer) {
        this.selectionContainer = selectionContainer;
        animateSelection(selectionContainer, true);
    }

    public void setDelegate(EntityViewDelegate entityViewDelegate) {
        delegate = entityViewDelegate;
    }

    /**
     * Replaces the held position object and repositions at once.
     */
    public void setPosition(EntityPosition p) {
        position = p;
        updatePosition();
    }

    /**
     * Accumulated gesture scale; it can differ from the displayed scale returned by getScale.
     */
    float baseScale = 1.0f;

    /**
     * Sets the scale directly, with no clamping and no haptic feedback.
     */
    public void setBaseScale(float scale) {
        baseScale = scale;
        setScaleX(scale);
        setScaleY(scale);
    }

    public void setSelectionVisible(boolean visible) {
        if (selectionView == null) return;
        selectionView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Applies immediately without animation; pending is synced so the next moveBy compares against
     * this value.
     */
    public void setStickyX(int stickyX) {
        this.stickyX = this.pendingStickyX = stickyX;
    }

    public void setStickyY(int stickyY) {
        this.stickyY = this.pendingStickyY = stickyY;
    }

    /**
     * position is the centre, while setX and setY take the top-left corner: a target x of 200 with
     * a measured width of 100 gives setX(150).
     */
    protected void updatePosition() {
        float w = getMeasuredWidth() / 2f;
        float h = getMeasuredHeight() / 2f;

        setX(getTargetX() - w);
        setY(getTargetY() - h);
        updateSelectionLayout();
    }


    public void updateSelectionLayout() {
        if (selectionView != null) {
            selectionView.updateLayout();
        }
    }

    protected boolean canVibrateOnScale() {
        return true;
    }

    public boolean supportsLongPress() {
        return false;
    }

    /**
     * The base class returns null; animateSelection calls methods on the result, so selectable
     * subclasses override this.
     */
    protected SelectionHandleView createSelectionView() {
        return null;
    }

    public void deselect() {
        animateSelection(selectionContainer, false);
    }

    protected float getMaxScale() {
        return 100f;
    }

    protected float getMinScale() {
        return 0f;
    }

    public EntityPosition getPosition() {
        return position;
    }

    /**
     * START places the left edge of the scaled rotated box at 8dp, and END places its right edge
     * 8dp from the parent's right; insets shift these. With no sticky state and no animator this
     * returns position.x; while an animator runs, x is blended from position.x toward the target
     * by the animated value.
     */
    protected float getTargetX() {
        float x = position.x;

        if (getParent() != null) {
            View parentView = ((View) getParent());
            float xOffset;

            if (stickyX == STICK_START) {
                xOffset = AndroidUtilities.dp(EDGE_MARGIN) + getScaleX() * (getRotatedWidth() / 2f - getLeftInset());
            } else if (stickyX == STICK_CENTER) {
                xOffset = parentView.getMeasuredWidth() / 2f;
            } else if (stickyX == STICK_END) {
                xOffset = parentView.getMeasuredWidth() - AndroidUtilities.dp(EDGE_MARGIN) - getScaleX() * (getRotatedWidth() / 2f + getRightInset());
            } else {
                xOffset = stickyXAnimator != null ? stickyXLeaveFrom : x;
            }
            if (stickyXAnimator != null) {
                x = AndroidUtilities.lerp(x, xOffset, (float) stickyXAnimator.getAnimatedValue());
            } else if (xOffset != 0) {
                x = xOffset;
            }
        }

        return x;
    }

    /**
     * Mirrors getTargetX vertically, but uses BOTTOM_MARGIN at both the top and the bottom.
     */
    protected float getTargetY() {
        float y = position.y;


        if (getParent() != null) {
            View parentView = ((View) getParent());
            float yOffset;

            if (stickyY == STICK_START) {
                yOffset = AndroidUtilities.dp(BOTTOM_MARGIN) + getScaleY() * (getRotatedHeight() / 2f - getTopInset());
            } else if (stickyY == STICK_CENTER) {
                yOffset = parentView.getMeasuredHeight() / 2f;
            } else if (stickyY == STICK_END) {
                yOffset = parentView.getMeasuredHeight() - AndroidUtilities.dp(BOTTOM_MARGIN) - getScaleY() * (getRotatedHeight() / 2f + getBottomInset());
            } else {
                yOffset = stickyYAnimator != null ? stickyYLeaveFrom : y;
            }
            if (stickyYAnimator != null) {
                y = AndroidUtilities.lerp(y, yOffset, (float) stickyYAnimator.getAnimatedValue());
            } else if (yOffset != 0) {
                y = yOffset;
            }
        }

        return y;
    }

    /**
     * The displayed scale after clamping, not baseScale.
     */
    public float getScale() {
        return getScaleX();
    }

    /**
     * Frame bounds used by SelectionHandleView.updateLayout; the base class returns an empty
     * rectangle.
     */
    protected LayoutBounds getSelectionBounds() {
        return new LayoutBounds(0, 0, 0, 0);
    }

    /**
     * The insets shrink or grow the box used for edge sticking, in unscaled units before getScaleX
     * is applied.
     */
    protected float getBottomInset() {
        return 0.0f;
    }

    protected float getLeftInset() {
        return 0.0f;
    }

    protected float getRightInset() {
        return 0.0f;
    }

    protected float getTopInset() {
        return 0.0f;
    }

    public final int getStickyX() {
        return stickyX;
    }

    /**
     * First scales by the press effect around the view's centre, then by alpha toward the expand
     * point (parent centre, 76dp above its bottom) converted into this view's coordinates, so an
     * expanded entity shrinks toward that point.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        float scale = pressHelper.getScale(0.05f);

        canvas.save();
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        if (getParent() instanceof View) {
            View parent = (View) getParent();
            float dx = parent.getWidth() / 2f - getX();
            float dy = parent.getHeight() - AndroidUtilities.dp(76) - getY();
            canvas.scale(alpha, alpha, dx, dy);
        }

        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public final int getStickyY() {
        return stickyY;
    }

    public UUID getUuid() {
        return uuid;
    }

    public boolean isMultiTouch() {
        return multiTouchActive;
    }

    public boolean isMoved() {
        return moved2;
    }

    public final boolean isTouchActive() {
        return !this.released2;
    }

    private boolean selected;
    /**
     * Random identifier created once per instance.
     */
    private UUID uuid = UUID.randomUUID();
    private EntityPosition position;

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Stays true during the deselect fade-out, while selectionProgress is still above 0.
     */
    public boolean isSelectionActive() {
        return isSelected() || selectionProgress > 0.0f;
    }

    /**
     * Returning canTouch means children never get touches the entity itself accepts.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return delegate.canTouch(this);
    }

    /**
     * Reused for every event to avoid allocation; SelectionHandleView writes into the same arrays.
     */
    private final float[] pointer1 = new float[2];
    private final float[] pointer2 = new float[2];
    private final float[] pointerCenter = new float[2];

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Unlike the handle version, any second pointer counts here, so the body supports pinch
        // without a handle.
        if (!delegate.canTouch(this)) return false;

        final int act = ev.getActionMasked();
        float cx;
        float cy;
        boolean rd = false;

        delegate.mapRawPoint(ev.getRawX(), ev.getRawY(), pointer1);
        boolean mt = ev.getPointerCount() > 1;
        if (mt) {
            if (Build.VERSION.SDK_INT >= 29) {
                delegate.mapRawPoint(ev.getRawX(1), ev.getRawY(1), pointer2);
            } else {
                mt = false;
            }
        }
        if (mt) {
            pointerCenter[0] = (pointer1[0] + pointer2[0]) / 2;
            pointerCenter[1] = (pointer1[1] + pointer2[1]) / 2;
        } else {
            pointerCenter[0] = pointer1[0];
            pointerCenter[1] = pointer1[1];
        }

        if (multiTouch != mt) {
            downX = pointer1[0];
            downY = pointer1[1];
            downX2 = pointer2[0];
            downY2 = pointer2[1];
            centerX = pointerCenter[0];
            centerY = pointerCenter[1];
            if (selectionView != null) selectionView.setHidden(mt);
        }
        multiTouch = mt;
        cx = pointerCenter[0];
        cy = pointerCenter[1];
        switch (act) {
            case MotionEvent.ACTION_DOWN: {
                multiTouchActive = false;
                rd = true;
                downX = pointer1[0];
                downY = pointer1[1];
                centerX = cx;
                centerY = cy;
                released2 = false;
                // Redraws the container on touch down only while the entity is stuck.
                if (getParent() instanceof EntityContainerView && (stickyX != STICK_NONE || stickyY != STICK_NONE)) {
                    ((EntityContainerView) getParent()).invalidate();
                }

                pressHelper.setPressed(true);

                // Any earlier long press is cancelled before scheduling a fresh one, so only one
                // is pending per gesture.
                AndroidUtilities.cancelRunOnUIThread(longPressRunnable);
                if (!mt) AndroidUtilities.runOnUIThread(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                rd = handleDrag(pointer1[0], pointer1[1], mt, pointer2[0], pointer2[1]);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                finishTouch(act == MotionEvent.ACTION_CANCEL);
                pressHelper.setPressed(false);
                if (selectionView != null) selectionView.setHidden(false);
                rd = true;
                break;
            }
        }
        multiTouchActive = mt;
        return super.onTouchEvent(ev) || rd;
    }

    /**
     * Moves the stored centre first, then derives sticky candidates from that unsnapped position,
     * so sticking never stops the finger from dragging the entity back out.
     */
    public void moveBy(float dx, float dy) {
        position.x += dx;
        position.y += dy;

        View parent = (View) getParent();
        if (parent != null) {
            int newStickyX = STICK_NONE;
            int newStickyY = STICK_NONE;

            // Two-finger gestures leave the candidate at STICK_NONE, which unsticks the entity
            // immediately.
            if (!multiTouch) {
                // Centre sticking only applies while the centre is more than 112dp above the
                // parent's bottom.
                if (Math.abs(position.x - parent.getMeasuredWidth() / 2f) <= AndroidUtilities.dp(CENTER_SNAP_DISTANCE) &&
                        position.y < parent.getMeasuredHeight() - AndroidUtilities.dp(112)) {
                    newStickyX = STICK_CENTER;
                } else if ((Math.abs(position.x - getScaleX() * (getRotatedWidth() / 2f - getLeftInset()) - AndroidUtilities.dp(EDGE_MARGIN)) <= AndroidUtilities.dp(EDGE_SNAP_DISTANCE))) {
                    // Chosen when the left edge of the scaled rotated box is within 12dp of the
                    // 8dp margin; the END branch below applies the same test to the right edge.
                    newStickyX = STICK_START;
                } else if ((Math.abs(position.x + getScaleX() * (getRotatedWidth() / 2f + getRightInset()) - (parent.getMeasuredWidth() - AndroidUtilities.dp(EDGE_MARGIN))) <= AndroidUtilities.dp(EDGE_SNAP_DISTANCE))) {
                    newStickyX = STICK_END;
                }
            }

            // Leaving a sticky state is applied at once, while entering waits STICKY_DELAY_MS; a
            // candidate that changes again before the delay replaces the posted apply.
            if (pendingStickyX != newStickyX) {
                pendingStickyX = newStickyX;
                if (pendingStickyX == STICK_NONE) {
                    updateStickyX();
                } else {
                    AndroidUtilities.cancelRunOnUIThread(applyStickyX);
                    AndroidUtilities.runOnUIThread(applyStickyX, (long) STICKY_DELAY_MS);
                }
            }

            // Same tests vertically, except that centre sticking here has no extra condition.
            if (!multiTouch) {
                if (Math.abs(position.y - parent.getMeasuredHeight() / 2f) <= AndroidUtilities.dp(CENTER_SNAP_DISTANCE)) {
                    newStickyY = STICK_CENTER;
                } else if ((Math.abs(position.y - getScaleY() * (getRotatedHeight() / 2f - getTopInset()) - AndroidUtilities.dp(BOTTOM_MARGIN)) <= AndroidUtilities.dp(EDGE_SNAP_DISTANCE))) {
                    newStickyY = STICK_START;
                } else if ((Math.abs(position.y + getScaleY() * (getRotatedHeight() / 2f + getBottomInset()) - (parent.getMeasuredHeight() - AndroidUtilities.dp(BOTTOM_MARGIN))) <= AndroidUtilities.dp(EDGE_SNAP_DISTANCE))) {
                    newStickyY = STICK_END;
                }
            }

            if (pendingStickyY != newStickyY) {
                pendingStickyY = newStickyY;
                if (pendingStickyY == STICK_NONE) {
                    updateStickyY();
                } else {
                    AndroidUtilities.cancelRunOnUIThread(applyStickyY);
                    AndroidUtilities.runOnUIThread(applyStickyY, (long) STICKY_DELAY_MS);
                }
            }
        }

        updatePosition();
    }

    /**
     * Shortest arc between two angles in degrees, in 0 to 180: for -90 and 268, |−358| % 360 =
     * 358, which gives 2.
     */
    private static float angleDistance(float a, float b) {
        float d = Math.abs(a - b) % 360f;
        return d > 180f ? 360f - d : d;
    }

    /**
     * Any rotation unsticks the entity at once, since its rotated box changes. When not holding, a
     * single-finger angle within 4 degrees of a target schedules one delayed snap per target. When
     * holding, the angle stays at the target until it is 12 degrees away or a second finger joins,
     * and then eases back out.
     */
    public void rotateTo(float angle) {
        if (stickyX != STICK_NONE) {
            pendingStickyX = STICK_NONE;
            updateStickyX();
        }
        if (stickyY != STICK_NONE) {
            pendingStickyY = STICK_NONE;
            updateStickyY();
        }
        rotationAngle = angle;
        if (!snapPending && !multiTouch) {
            for (int finalTarget : SNAP_ANGLES) {
                // The targets are 90 apart, so at most one can be within the tolerance; break
                // stops the search.
                if (angleDistance(finalTarget, angle) < ROTATE_SNAP_TOLERANCE) {
                    if (lastSnapAngle != finalTarget) {
                        lastSnapAngle = finalTarget;

                        if (pendingSnapRunnable != null) {
                            AndroidUtilities.cancelRunOnUIThread(pendingSnapRunnable);
                        }

                        // Once posted, this snap is cancelled only by a snap to a different
                        // target, by a release in the holding branch, or by finishTouch.
                        AndroidUtilities.runOnUIThread(pendingSnapRunnable = () -> snapToAngle(finalTarget),
                                STICKY_DELAY_MS);
                    }
                    break;
                }
            }
        } else if (snapPending) {
            // Worked case: with snapTarget 90, an angle of 95 is 5 away and stays held at 90,
            // while 103 is 13 away and releases the snap.
            boolean isTouchedSnap = angleDistance(snapTarget, angle) >= CENTER_SNAP_DISTANCE || multiTouch;
            if (isTouchedSnap) {
                lastSnapAngle = -1;
                if (pendingSnapRunnable != null) {
                    AndroidUtilities.cancelRunOnUIThread(pendingSnapRunnable);
                    pendingSnapRunnable = null;
                }

                if (rotationAnimator != null) {
                    rotationAnimator.cancel();
                }

                if (snapAnimator != null) {
                    snapAnimator.cancel();
                }

                snapAnimator = ValueAnimator.ofFloat(0, 1).setDuration(150);
                snapAnimator.setInterpolator(AnimationInterpolators.SNAP);
                snapAnimator.addUpdateListener(animation -> onSnapBackUpdate(animation));
                snapAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (animation == snapAnimator) {
                            snapAnimator = null;
                        }
                    }
                });
                // The snap-out animation starts at the held target and moves toward each newly
                // requested angle.
                fromAngle = snapTarget;
                snapAnimator.start();
                snapPending = false;
            } else {
                if (rotationAnimator != null) {
                    // While the snap-in animation runs, the animated angle is applied so this call
                    // does not jump ahead of it.
                    angle = animatedRotation;
                } else {
                    angle = snapTarget;
                }
            }
        }

        // While snapping out, each user move re-blends from fromAngle to the newest angle at the
        // current fraction; onSnapBackUpdate also applies a rotation on each animation frame.
        if (snapAnimator != null) {
            applyRotation(AndroidUtilities.lerpAngle(fromAngle, toAngle = angle, snapAnimator.getAnimatedFraction()));
        } else {
            applyRotation(angle);
        }
    }

}
