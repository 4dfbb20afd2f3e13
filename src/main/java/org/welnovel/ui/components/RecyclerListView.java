/*
 * Tells taps and long presses on rows apart with a GestureDetector, fed from an item touch
 * listener that never consumes events, so scrolling stays with RecyclerView. On each down it picks
 * the row under the finger, unless the list is moving, a clickable view inside the row is hit, or
 * a SelectionAdapter disables the row. currentChildView and currentChildPosition hold that choice
 * until the gesture ends, a scroll starts or a child claims the gesture. A shared data observer
 * keeps the empty view in step with the item count and drops the cached pinned header, which
 * dispatchDraw rebuilds.
 */
package org.welnovel.ui.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;

/**
 * A RecyclerView that reports taps and long presses on its rows, shows an empty view while its
 * adapter has no rows, and can pin the header of the current section at the top.
 */
public class RecyclerListView extends RecyclerView {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private View emptyView;
    private boolean instantClick;
    private boolean scrollEnabled = true;
    /**
     * The value 1 turns on the pinned header; any other value leaves it off.
     */
    private int sectionsType;
    /**
     * A non-zero value routes touches to handleFastScroll before anything else.
     */
    private int fastScrollType;
    /**
     * This is true from a down inside the edge strip until up or cancel.
     */
    private boolean fastScrolling;
    private View pinnedHeader;
    /**
     * The section the pinned header was built for; -1 forces a rebuild at the next draw.
     */
    private int pinnedHeaderSection = -1;

    /**
     * The row chosen at the last down, or null once the gesture has ended or been taken away.
     */
    private View currentChildView;
    /**
     * The adapter position read at the down; this is the position reported to the listeners.
     */
    private int currentChildPosition = NO_POSITION;
    /**
     * Set when a tap has been posted; the touch listener then leaves the row's pressed state to
     * the posted runnable.
     */
    private boolean clickPosted;
    private Drawable selectorDrawable;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Each change that can alter the item count re-checks the empty view and invalidates
            // the pinned header, since section boundaries may have shifted.
            checkIfEmpty();
            pinnedHeaderSection = -1;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkIfEmpty();
            pinnedHeaderSection = -1;
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkIfEmpty();
            pinnedHeaderSection = -1;
        }
    };

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Returning true consumes the long press, so no tap follows it.
     */
    public interface OnItemLongClickListener {
        boolean onItemClick(View view, int position);
    }

    public static class Holder extends ViewHolder {

        public Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * An adapter whose rows can be disabled: taps on a disabled row are not reported.
     */
    public abstract static class SelectionAdapter extends Adapter {

        /**
         * This is consulted on each down; a disabled row gets no pressed state, tap or long press.
         */
        public abstract boolean isEnabled(ViewHolder holder);
    }

    /**
     * An adapter of sections laid out one after the other. Positions are counted over all
     * sections: with sections of 3 and 2 rows, position 4 is row 1 of section 1.
     */
    public abstract static class SectionsAdapter extends SelectionAdapter {

        public abstract int getSectionCount();

        public abstract int getCountForSection(int section);

        public abstract boolean isEnabled(int section, int row);

        public abstract int getItemViewType(int section, int position);

        public abstract Object getItem(int section, int position);

        public abstract void onBindViewHolder(int section, int position, ViewHolder holder);

        public abstract View getSectionHeaderView(int section, View view);

        @Override
        public int getItemCount() {
            // It sums every section on each call, costing one getCountForSection per section.
            int count = 0;
            for (int i = 0, n = getSectionCount(); i < n; i++) {
                count += getCountForSection(i);
            }
            return count;
        }

        /**
         * Returns -1 for a position past the last section.
         */
        public int getSectionForPosition(int position) {
            // This is a linear walk over the sections; a negative position also yields -1, since
            // it falls below the first start of 0.
            int start = 0;
            for (int i = 0, n = getSectionCount(); i < n; i++) {
                int count = getCountForSection(i);
                if (position >= start && position < start + count) {
                    return i;
                }
                start += count;
            }
            return -1;
        }

        public int getPositionInSectionForPosition(int position) {
            // For example, with sections of 3 and 2 rows, position 3 is past the first section's
            // 0..2, so start becomes 3 and the result is 3 - 3 = 0.
            int start = 0;
            for (int i = 0, n = getSectionCount(); i < n; i++) {
                int count = getCountForSection(i);
                if (position >= start && position < start + count) {
                    return position - start;
                }
                start += count;
            }
            return -1;
        }

        public Object getItem(int position) {
            int section = getSectionForPosition(position);
            // A position outside every section yields null instead of calling getItem(-1, -1).
            return section < 0 ? null : getItem(section, getPositionInSectionForPosition(position));
        }

        @Override
        public boolean isEnabled(ViewHolder holder) {
            // NO_POSITION (-1) maps to section -1, so a holder that is not bound to a position
            // counts as disabled.
            int position = holder.getAdapterPosition();
            int section = getSectionForPosition(position);
            return section >= 0 && isEnabled(section, getPositionInSectionForPosition(position));
        }

        @Override
        public int getItemViewType(int position) {
            // Unlike isEnabled, an out-of-range position reaches the subclass as section -1, row
            // -1.
            return getItemViewType(getSectionForPosition(position), getPositionInSectionForPosition(position));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            onBindViewHolder(getSectionForPosition(position), getPositionInSectionForPosition(position), holder);
        }
    }

    private class RecyclerListViewItemClickListener implements OnItemTouchListener {

        private final GestureDetector gestureDetector;

        RecyclerListViewItemClickListener(Context context) {
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return currentChildView != null;
                }

                @Override
                public void onShowPress(MotionEvent e) {
                    if (currentChildView != null) {
                        // onShowPress fires only if the finger stays down past the tap timeout;
                        // quicker taps get their pressed state in the posted path of
                        // onSingleTapUp.
                        currentChildView.setPressed(true);
                    }
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // These are copied to locals because the touch listener clears
                    // currentChildView right after this up event, before the posted runnable runs.
                    final View view = currentChildView;
                    final int position = currentChildPosition;
                    if (view == null || onItemClickListener == null || position == NO_POSITION) {
                        return false;
                    }
                    view.playSoundEffect(SoundEffectConstants.CLICK);
                    if (instantClick) {
                        onItemClickListener.onItemClick(view, position);
                    } else {
                        // Posted so that the pressed state is drawn before the click is handled.
                        view.setPressed(true);
                        clickPosted = true;
                        post(() -> {
                            view.setPressed(false);
                            // The listener is checked again because it may have been replaced or
                            // cleared before the runnable runs.
                            if (onItemClickListener != null) {
                                onItemClickListener.onItemClick(view, position);
                            }
                        });
                    }
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View view = currentChildView;
                    if (view == null || onItemLongClickListener == null || currentChildPosition == NO_POSITION) {
                        return;
                    }
                    // When the listener takes the long press, clearing currentChildView also keeps
                    // the later up from touching the row's pressed state.
                    if (onItemLongClickListener.onItemClick(view, currentChildPosition)) {
                        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                        view.setPressed(false);
                        currentChildView = null;
                    }
                }
            });
            gestureDetector.setIsLongpressEnabled(true);
            // The list has no double tap, so a quick second tap is a tap of its own.
            gestureDetector.setOnDoubleTapListener(null);
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // Each down starts a fresh gesture, so the previous gesture's row is dropped
                // first.
                clickPosted = false;
                currentChildView = null;
                currentChildPosition = NO_POSITION;
                // Rows are chosen only while the list is idle, so a down that stops a fling picks
                // no row; they are also chosen only when some listener would be told.
                if (getScrollState() == SCROLL_STATE_IDLE && (onItemClickListener != null || onItemLongClickListener != null)) {
                    View child = findChildViewUnder(e.getX(), e.getY());
                    // A button of the row takes its own tap: the row is not tapped with it.
                    if (child != null && !clickableUnder(child, e.getX() - child.getX(), e.getY() - child.getY())) {
                        ViewHolder holder = getChildViewHolder(child);
                        Adapter adapter = getAdapter();
                        // With an adapter that is not a SelectionAdapter, every row is enabled.
                        if (!(adapter instanceof SelectionAdapter) || ((SelectionAdapter) adapter).isEnabled(holder)) {
                            currentChildView = child;
                            // getAdapterPosition can be NO_POSITION for a row whose data changed
                            // but is not laid out yet; the callbacks then report nothing.
                            currentChildPosition = holder.getAdapterPosition();
                        }
                    }
                }
            }
            // The detector is fed before the cleanup below, so onSingleTapUp still finds
            // currentChildView set on the up.
            gestureDetector.onTouchEvent(e);
            // A second finger ends the tap, just as up and cancel do.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_DOWN) {
                if (currentChildView != null) {
                    // After a posted tap, the row stays pressed until the runnable clears it.
                    if (!clickPosted) {
                        currentChildView.setPressed(false);
                    }
                    currentChildView = null;
                }
            }
            // Returning false never takes the gesture from RecyclerView, so the list still scrolls
            // and the rows' own views still get their touches.
            return false;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        }

        /** Whether a clickable view inside the group is under x, y (in the group's place). */
        private boolean clickableUnder(View group, float x, float y) {
            // For a view that is not a ViewGroup, the loop condition fails at once, so such a view
            // has no clickable child.
            for (int a = 0; group instanceof ViewGroup && a < ((ViewGroup) group).getChildCount(); a++) {
                View view = ((ViewGroup) group).getChildAt(a);
                // This converts the point from the group's space into the child's: for a child at
                // x 100 in a row scrolled by 0 and touched at row x 120, inX is 20.
                float inX = x + group.getScrollX() - view.getX();
                float inY = y + group.getScrollY() - view.getY();
                // Only visible children count; a non-clickable container counts when something
                // clickable inside it is under the point.
                if (view.getVisibility() == VISIBLE && inX >= 0 && inY >= 0 && inX < view.getWidth() && inY < view.getHeight()
                        && (view.isClickable() || clickableUnder(view, inX, inY))) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            // A child that asks the list not to intercept has taken the gesture, so the row loses
            // its press and will not be tapped.
            if (disallowIntercept && currentChildView != null) {
                currentChildView.setPressed(false);
                currentChildView = null;
            }
        }
    }

    public RecyclerListView(Context context) {
        this(context, null, 0);
    }

    public RecyclerListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * A null defStyleAttr uses the default style.
     */
    public RecyclerListView(Context context, AttributeSet attrs, Integer defStyleAttr) {
        // Unboxing a null Integer would throw, hence the explicit 0.
        this(context, attrs, defStyleAttr == null ? 0 : defStyleAttr);
    }

    public RecyclerListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The listener is added at construction, so every instance reports row taps once a
        // listener is set.
        addOnItemTouchListener(new RecyclerListViewItemClickListener(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // A row under the finger stops being a tap target once the list moves.
                if (newState != SCROLL_STATE_IDLE && currentChildView != null) {
                    currentChildView.setPressed(false);
                    currentChildView = null;
                }
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * With instant click the tap is reported at once; otherwise it is posted after the pressed
     * state has been drawn.
     */
    public void setInstantClick(boolean value) {
        instantClick = value;
    }

    public void setScrollEnabled(boolean value) {
        scrollEnabled = value;
    }

    /**
     * Sections type 1 pins the header of the first visible section at the top; it needs a
     * SectionsAdapter.
     */
    public void setSectionsType(int type) {
        sectionsType = type;
        // The cached header is dropped so the next draw builds it for the new mode.
        pinnedHeader = null;
        pinnedHeaderSection = -1;
        invalidate();
    }

    /**
     * Fast scroll type 1 lets a drag along the scrollbar edge (the right edge, the left one for
     * RTL) jump to the matching share of the rows.
     */
    public void setFastScrollType(int type) {
        fastScrollType = type;
        // This ends any drag that started under the old type.
        fastScrolling = false;
    }

    private boolean handleFastScroll(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The strip is 24dp wide, along the right edge, or along the left one in RTL.
            int edge = AndroidUtilities.dp(24);
            // This is decided once per gesture at the down; later moves outside the strip keep
            // scrolling as long as the down was inside.
            fastScrolling = LocaleController.isRTL ? ev.getX() <= edge : ev.getX() >= getWidth() - edge;
        }
        if (!fastScrolling) {
            return false;
        }
        Adapter adapter = getAdapter();
        if (adapter != null && adapter.getItemCount() > 0 && (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)) {
            // Math.max(1, height) avoids division by zero before layout. For example, with 200
            // rows and height 1000, y 250 gives progress 0.25 and position 50; y 1000 gives 200,
            // clamped to row 199.
            float progress = Math.max(0, Math.min(1, ev.getY() / Math.max(1, getHeight())));
            int position = Math.min(adapter.getItemCount() - 1, (int) (adapter.getItemCount() * progress));
            // With a LinearLayoutManager the row is put at the top; scrollToPosition alone only
            // brings it into view.
            if (getLayoutManager() instanceof LinearLayoutManager) {
                ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, 0);
            } else {
                scrollToPosition(position);
            }
        }
        // The up itself is still consumed; only the next down decides again.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            fastScrolling = false;
        }
        // Returning true makes dispatchTouchEvent swallow the whole edge gesture, so the list
        // neither scrolls nor reports taps for it.
        return true;
    }

    public void setGlowColor(final int color) {
        // Each edge effect RecyclerView creates through this factory gets the given colour.
        setEdgeEffectFactory(new EdgeEffectFactory() {
            @NonNull
            @Override
            protected EdgeEffect createEdgeEffect(@NonNull RecyclerView view, int direction) {
                EdgeEffect edgeEffect = new EdgeEffect(view.getContext());
                edgeEffect.setColor(color);
                return edgeEffect;
            }
        });
    }

    /**
     * Drawn under the pressed row; null draws none.
     */
    public void setSelectorDrawable(Drawable drawable) {
        selectorDrawable = drawable;
        invalidate();
    }

    public boolean canNotifyDataSetChanged() {
        // RecyclerView throws if its adapter is notified while it computes a layout, so callers
        // check here first.
        return !isComputingLayout();
    }

    /**
     * The row under the finger while a tap or long press is being told apart, else null.
     */
    public View getTouchedChild() {
        return currentChildView;
    }

    /**
     * Forgets the row under the finger, so the press no longer ends in a tap or long press;
     * uncheck also clears the row's pressed state.
     */
    public void cancelClickRunnables(boolean uncheck) {
        if (currentChildView != null && uncheck) {
            currentChildView.setPressed(false);
        }
        currentChildView = null;
        currentChildPosition = NO_POSITION;
    }

    public void setEmptyView(View view) {
        // Setting the same view again skips the visibility check.
        if (emptyView == view) {
            return;
        }
        emptyView = view;
        checkIfEmpty();
    }

    public View getEmptyView() {
        return emptyView;
    }

    private void checkIfEmpty() {
        // Without an empty view, neither view's visibility is touched.
        if (emptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // The list becomes INVISIBLE rather than GONE, so it keeps its place in the layout while
        // the empty view shows.
        setVisibility(empty ? INVISIBLE : VISIBLE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // The old adapter must stop reporting here, or its changes would still toggle the
            // empty view.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        // A header built from the old adapter does not belong to the new one.
        pinnedHeader = null;
        pinnedHeaderSection = -1;
        checkIfEmpty();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Fast scroll runs first, so a drag in the edge strip never reaches the rows.
        if (fastScrollType != 0 && handleFastScroll(ev)) {
            return true;
        }
        // With scrolling off the list still sees downs and ups, so rows can be tapped, but no
        // moves.
        if (!scrollEnabled && ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The selector is drawn before the children, so it sits under them and shows only through
        // their transparent parts.
        if (selectorDrawable != null && currentChildView != null && currentChildView.isPressed()) {
            selectorDrawable.setBounds(currentChildView.getLeft(), currentChildView.getTop(), currentChildView.getRight(), currentChildView.getBottom());
            selectorDrawable.draw(canvas);
        }
        super.dispatchDraw(canvas);
        if (sectionsType != 1 || !(getAdapter() instanceof SectionsAdapter) || getChildCount() == 0) {
            return;
        }
        SectionsAdapter adapter = (SectionsAdapter) getAdapter();
        // The first laid-out child may be partly above the top. A child with no adapter position
        // gives -1, which has no section, so no header is drawn.
        int position = getChildAdapterPosition(getChildAt(0));
        int section = adapter.getSectionForPosition(position);
        if (section < 0) {
            return;
        }
        // The header is rebuilt only when the section changes, and the old view is passed in for
        // reuse.
        if (section != pinnedHeaderSection || pinnedHeader == null) {
            pinnedHeader = adapter.getSectionHeaderView(section, pinnedHeader);
            pinnedHeaderSection = section;
            // The section is still recorded, but a null header makes the next draw ask again.
            if (pinnedHeader == null) {
                return;
            }
            if (pinnedHeader.getLayoutParams() == null) {
                pinnedHeader.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // The header is measured to the list's inner width exactly and to at most the list's
            // height, then laid out at 0, 0.
            int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
            int heightSpec = MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.AT_MOST);
            pinnedHeader.measure(widthSpec, heightSpec);
            pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
        }
        canvas.save();
        // It is drawn straight onto the canvas at the top, shifted by the left padding; it is not
        // a child, so it gets no touches.
        canvas.translate(getPaddingLeft(), 0);
        pinnedHeader.draw(canvas);
        canvas.restore();
    }
}
