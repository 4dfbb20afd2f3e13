/*
 * Slides the content view sideways with translationX over a strip of items pinned to the right
 * edge. The offset is the negated translation, kept between zero and the strip's width.
 * onInterceptTouchEvent takes a gesture from the children once it turns horizontal. onTouchEvent
 * then drags the content and, on release, animates it to open or closed. Item taps, close and
 * restore all end in animateTo or setOffset. Those paths then go through setOpen, which reports
 * each change of state to the manager and the listener.
 */
package org.welnovel.ui.myviews.slidelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import org.welnovel.messenger.AndroidUtilities;

/**
 * A row whose content slides left to uncover a strip of items (delete, mute ...) on its right.
 * A tap on an item is reported by its index, in the order the items were added, and closes the
 * row. Rows that share a SlideLayoutManager close each other: only one stays open.
 */
public class SlideLayout extends FrameLayout {

    public interface Callback {
        void onItemClick(int index);
    }

    public interface OnMovingListener {
        void isOpen();

        void isClose();
    }

    /**
     * Added in the constructor before any content, so it is child 0 and is drawn under the
     * content.
     */
    private final LinearLayout itemsLayout;
    private View contentView;
    private Callback callback;
    private OnMovingListener onMovingListener;
    private SlideLayoutManager slideLayoutManager;
    /**
     * False by default, so a row does not slide until this is set to true.
     */
    private boolean enableLeftMove;
    /**
     * The state the row is heading to: animateTo sets it when a slide starts, not when it ends.
     */
    private boolean open;

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * The offset at the moment of touch down, so a drag on an open row continues from the open
     * position.
     */
    private float startOffset;
    /**
     * Shared by both touch methods: once the intercept path sets it, onTouchEvent moves the
     * content from the first MOVE it receives.
     */
    private boolean dragging;
    private ValueAnimator animator;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        // The items lie under the content, which may be transparent: they show once it slides.
        itemsLayout.setVisibility(INVISIBLE);
        addView(itemsLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT));
    }

    public void setContentView(View view) {
        if (contentView != null) {
            removeView(contentView);
        }
        contentView = view;
        if (view != null) {
            // Added after the items strip, so the frame draws it above them.
            addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setOnMovingListener(OnMovingListener listener) {
        onMovingListener = listener;
    }

    public void setSlideLayoutManager(SlideLayoutManager manager) {
        slideLayoutManager = manager;
    }

    public void setEnableLeftMove(boolean value) {
        enableLeftMove = value;
    }

    public void cleanItems() {
        itemsLayout.removeAllViews();
        // Item indexes come from the child count, so after this the next item added is index 0
        // again.
        restore();
    }

    /**
     * Items without layout params are 68dp wide.
     */
    public void addItem(View item) {
        // The index is fixed when the item is added, so removing a single view later would leave
        // the reported indexes out of step.
        final int index = itemsLayout.getChildCount();
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(68), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        item.setOnClickListener(v -> {
            // The close animation starts before the callback runs, so the callback sees the row
            // already marked closed.
            close();
            if (callback != null) {
                callback.onItemClick(index);
            }
        });
        itemsLayout.addView(item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (contentView != null) {
            // The items are as high as the content, whatever the row's own height mode.
            itemsLayout.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(contentView.getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    private int menuWidth() {
        // The laid-out width, which is zero before the first layout; until then, a drag cannot
        // move the content.
        return itemsLayout.getWidth();
    }

    private float offset() {
        return contentView != null ? -contentView.getTranslationX() : 0;
    }

    private void setOffset(float value) {
        if (contentView != null) {
            // Clamps to 0..menuWidth. For example, with a 200px strip, a value of 250 gives a
            // translation of -200, and a value of -30 gives 0.
            contentView.setTranslationX(-Math.max(0, Math.min(menuWidth(), value)));
            // The items are hidden again whenever the content is fully back in place.
            itemsLayout.setVisibility(contentView.getTranslationX() < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A disabled row, a row without content or a row without items handles touches like a
        // plain frame.
        if (!enableLeftMove || contentView == null || itemsLayout.getChildCount() == 0) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset();
                dragging = false;
                if (animator != null) {
                    // Stops a running slide, so the new gesture starts from wherever the content
                    // is now.
                    animator.cancel();
                }
                if (slideLayoutManager != null) {
                    slideLayoutManager.closeOthers(this);
                }
                // An open row takes the whole touch (an item's tap, or a close): the list, which
                // sees it first, reports no tap on the row.
                if (open) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                // The move must pass the slop and be more horizontal than vertical; otherwise a
                // vertical scroll stays with the list.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        // A tap on the uncovered content of an open row closes it instead of opening the row.
        if (open && ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getX() < getWidth() - menuWidth()) {
            close();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enableLeftMove || contentView == null || itemsLayout.getChildCount() == 0) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset();
                // Returning true here keeps the rest of the gesture, while super still handles the
                // pressed state and the click.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // Only the horizontal slop is checked here, unlike the intercept path.
                if (!dragging && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    cancelLongPress();
                    // Drops the long press and the pressed highlight that the down started, so a
                    // drag does not also count as a press.
                    setPressed(false);
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    if (slideLayoutManager != null) {
                        slideLayoutManager.isMoving = true;
                    }
                    // The finger moving left gives a negative dx. With startOffset 0 and dx -80,
                    // the offset becomes 80.
                    setOffset(startOffset - dx);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slideLayoutManager != null) {
                    slideLayoutManager.isMoving = false;
                }
                if (dragging) {
                    dragging = false;
                    // With a 200px strip, an offset of 120 opens the row and 90 closes it; true is
                    // returned so super reports no click.
                    if (offset() > menuWidth() / 2f) {
                        openMenu();
                    } else {
                        close();
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void openMenu() {
        animateTo(menuWidth(), true);
    }

    /**
     * Slides the content back over the items.
     */
    public void close() {
        animateTo(0, false);
    }

    /**
     * Closes at once, without the slide.
     */
    public void restore() {
        if (animator != null) {
            animator.cancel();
        }
        // Done after the cancel, so no pending update moves the content off zero again.
        setOffset(0);
        setOpen(false);
    }

    private void animateTo(float target, boolean opening) {
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current offset, so a slide that reverses midway does not jump.
        animator = ValueAnimator.ofFloat(offset(), target);
        animator.setDuration(180);
        animator.addUpdateListener(animation -> setOffset((Float) animation.getAnimatedValue()));
        animator.start();
        // Set at once, so a touch that arrives during the slide already sees the target state.
        setOpen(opening);
    }

    private void setOpen(boolean value) {
        // Repeated calls with the same state notify nobody, so closing a closed row fires no
        // isClose.
        if (open == value) {
            return;
        }
        open = value;
        // Only an opening row is registered: the manager itself closes and forgets the others,
        // while iterating over its list.
        if (value && slideLayoutManager != null) {
            slideLayoutManager.onChange(this, true);
        }
        if (onMovingListener != null) {
            if (value) {
                onMovingListener.isOpen();
            } else {
                onMovingListener.isClose();
            }
        }
    }
}
