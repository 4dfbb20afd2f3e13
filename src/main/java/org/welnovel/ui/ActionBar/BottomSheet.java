/*
 * Shows a dialog that fills the window with a clickable backdrop and pins a sheet to its bottom
 * edge. The setters only store values in fields. onCreate then uses createContent to build
 * containerView from the title, items, custom view and cancel row, unless a subclass has already
 * set containerView, and sizes it and adds it to the backdrop. show and dismiss wrap the platform
 * calls so they can notify the delegate, and the dismissed flag turns a repeated dismiss into a
 * no-op. Builder and BottomSheetBuilder forward every call to a single sheet instance, and
 * BottomSheetCell is a separate row view that draws its own divider.
 */
package org.welnovel.ui.ActionBar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

/**
 * A sheet rising from the bottom of the window over a dimmed screen: a custom view, or a title
 * and a list of items. A subclass may build containerView itself before the sheet shows.
 */
public class BottomSheet extends Dialog {

    /**
     * Follows the sheet's showing and closing; canDismiss false keeps it open.
     */
    public interface BottomSheetDelegateInterface {
        /**
         * Called just before super.show(); nothing in this class animates, so it and
         * onOpenAnimationEnd run back to back inside show.
         */
        void onOpenAnimationStart();

        void onOpenAnimationEnd();

        /**
         * Asked on every dismiss call, whether it comes from the backdrop, a swipe, an item tap or
         * Cancel; false makes dismiss return without closing the sheet or calling onDismissed.
         */
        boolean canDismiss();

        /**
         * Called after super.dismiss() returns. The dismissed flag limits it to once per showing.
         */
        void onDismissed();
    }

    /**
     * The full-window root passed to setContentView. Its click listener only hears taps that miss
     * the sheet, because onCreate makes the sheet clickable.
     */
    protected FrameLayout container;
    /**
     * A subclass that assigns this before onCreate runs skips createContent, so the title, items,
     * custom view and cancel settings then have no effect.
     */
    protected ViewGroup containerView;
    /**
     * Read only by createContent: the left value pads both sides, and the top value is added to
     * the optional top padding. Both stay 0 unless a subclass sets them.
     */
    protected int backgroundPaddingLeft;
    protected int backgroundPaddingTop;
    protected boolean applyTopPadding = true;
    protected boolean applyBottomPadding = true;
    /**
     * Set by dismiss and cleared by show, so onDismissed runs once per showing even if dismiss is
     * called several times.
     */
    protected boolean dismissed;
    /**
     * Behind the sheet, over the whole window; clear unless a subclass gives it alpha.
     */
    protected ColorDrawable backDrawable = new ColorDrawable(0xff000000);

    /**
     * True makes the window resize for the keyboard, so the sheet stays above it.
     */
    protected boolean useSmoothKeyboard;

    private boolean focusable;
    /**
     * Backs both canDismissOnSwipe and canSwipeDismiss, so a subclass can override either one to
     * gate swipes on its own terms.
     */
    private boolean canDismissWithSwipe = true;
    /**
     * Checked only on backdrop clicks; taps inside the sheet never reach the container's listener.
     */
    private boolean dismissOnTouchOutside = true;
    /**
     * Without it, the width is capped at the smaller of the display width and dp(600); see
     * onCreate.
     */
    private boolean fullWidth;
    /**
     * onCreate reads it to decide whether the window dims what lies behind it.
     */
    private boolean needShadowBg = true;
    /**
     * Makes the sheet match the window height instead of wrapping its content.
     */
    private boolean useFullHeight;
    private boolean allowNestedScroll = true;
    /**
     * A divider goes before each item whenever the layout already has a child, so with a title the
     * first item gets one too.
     */
    private boolean needDivider;
    /**
     * Adds a divider and a centred Cancel row at the very bottom, below the custom view.
     */
    private boolean needCancel;
    /**
     * Fill of the 12-radius rounded background. createContent reads it, and setBackgroundColor
     * reapplies it once the sheet exists.
     */
    private int backgroundColor;
    private View customView;
    private CharSequence title;
    /**
     * A null entry gets no row but still holds its index, so the listener's index matches this
     * array.
     */
    private CharSequence[] items;
    /**
     * Matched to items by index; an entry of 0, a null array, or an index past its end gives that
     * row no icon.
     */
    private int[] itemIcons;
    private DialogInterface.OnClickListener onClickListener;
    private BottomSheetDelegateInterface delegate;

    public BottomSheet(Context context, boolean needFocus) {
        super(context);
        focusable = needFocus;
        backgroundColor = Theme.getColor("dialogBackground");
        container = new FrameLayout(context);
        // The backdrop stays fully transparent; any dimming comes from the window flag set in
        // onCreate.
        backDrawable.setAlpha(0);
        container.setBackground(backDrawable);
        container.setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
    }

    /**
     * False keeps the keyboard hidden while the sheet shows; takes effect when the sheet is created.
     */
    public void setFocusable(boolean value) {
        focusable = value;
    }

    /**
     * Called when the dialog is first shown. The window setup and the content are fixed here, so
     * items, title, padding and width must be set before that.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            // A transparent window background, so only the container's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
            if (needShadowBg) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            if (isFullScreen()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Without focus the keyboard stays hidden. With focus and useSmoothKeyboard the window
            // resizes for it. With focus alone, the window keeps its default input mode.
            if (!focusable) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            } else if (useSmoothKeyboard) {
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
        }
        if (containerView == null) {
            containerView = createContent(getContext());
        }
        // The sheet consumes its own clicks, so a tap on it never falls through to the container
        // and closes the sheet.
        containerView.setClickable(true);
        // A view reused from an earlier sheet may still have a parent, and addView rejects a child
        // that already has one.
        if (containerView.getParent() != null) {
            ((ViewGroup) containerView.getParent()).removeView(containerView);
        }
        // A ContainerView places its own children over the whole window.
        boolean fill = containerView instanceof ContainerView;
        // Example: with a displaySize.x of 1080 and a dp(600) of 1800, the min gives 1080 and the
        // sheet spans the screen; with 2560 and 1200, the sheet is capped at 1200 and centred. A
        // displaySize.x of 0 falls back to MATCH_PARENT.
        int width = fill || fullWidth || AndroidUtilities.displaySize.x == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : Math.min(AndroidUtilities.displaySize.x, AndroidUtilities.dp(600));
        // A ContainerView or useFullHeight gets the whole height; otherwise the sheet wraps its
        // content and sits at the bottom centre.
        container.addView(containerView, new FrameLayout.LayoutParams(width, fill || useFullHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * A sheet's own container: each child is measured and placed by onMeasureChild and
     * onLayoutChild when they take it, and touches go to onContainerTouchEvent first. A downward
     * swipe of 100 dp closes the sheet when canDismissOnSwipe and canSwipeDismiss both allow it.
     */
    protected class ContainerView extends FrameLayout {

        /**
         * -1 means no gesture is being tracked. It is set on ACTION_DOWN and reset after
         * ACTION_UP, so an UP without a tracked DOWN is ignored.
         */
        private float startY = -1;

        public ContainerView(Context context) {
            super(context);
        }

        /**
         * Takes the spec sizes whatever their mode, so the container fills what its parent offers.
         * Children that onMeasureChild declines are measured as a FrameLayout would, with no space
         * counted as used.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(width, height);
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child.getVisibility() != GONE && !onMeasureChild(child, width, height)) {
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                }
            }
        }

        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // super places every child as a FrameLayout would; onLayoutChild can then move each
            // one within the container's own bounds, starting at 0,0.
            super.onLayout(changed, left, top, right, bottom);
            for (int a = 0; a < getChildCount(); a++) {
                View child = getChildAt(a);
                if (child.getVisibility() != GONE) {
                    onLayoutChild(child, 0, 0, right - left, bottom - top);
                }
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // When the subclass takes an event, swipe tracking skips it; a consumed UP leaves
            // startY set until the next DOWN.
            if (onContainerTouchEvent(event)) {
                return true;
            }
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                startY = event.getY();
            } else if (event.getActionMasked() == MotionEvent.ACTION_UP && startY >= 0) {
                // Only downward travel counts. With startY at 200, an UP at 520 gives 320 and
                // closes the sheet if that exceeds dp(100). An upward swipe gives a negative value
                // and never closes it.
                if (event.getY() - startY > AndroidUtilities.dp(100) && canDismissOnSwipe() && canSwipeDismiss()) {
                    dismiss();
                }
                startY = -1;
            }
            // Returning true for every event, ACTION_DOWN included, keeps the later events of that
            // gesture coming here.
            return true;
        }
    }

    /**
     * Measures a child of a ContainerView at the given pixel sizes; false leaves it to the
     * container.
     */
    protected boolean onMeasureChild(View child, int width, int height) {
        return false;
    }

    /**
     * Places a child of a ContainerView inside the given bounds; false leaves it where the
     * container put it.
     */
    protected boolean onLayoutChild(View child, int left, int top, int right, int bottom) {
        return false;
    }

    /**
     * A touch on a ContainerView; true takes it.
     */
    protected boolean onContainerTouchEvent(MotionEvent event) {
        return false;
    }

    /**
     * By default both swipe checks read the same flag, and a swipe must pass both.
     */
    protected boolean canDismissOnSwipe() {
        return canDismissWithSwipe;
    }

    /**
     * Whether a swipe may close the sheet right now.
     */
    protected boolean canSwipeDismiss() {
        return canDismissWithSwipe;
    }

    /**
     * True hides the status bar while the sheet shows.
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * The sheet built from the title, the items and the custom view set on it.
     */
    private ViewGroup createContent(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(12), backgroundColor));
        // Top padding is dp(8) when applyTopPadding is on, plus backgroundPaddingTop. The bottom
        // gets dp(8) or nothing, with no background padding added.
        layout.setPadding(backgroundPaddingLeft, (applyTopPadding ? AndroidUtilities.dp(8) : 0) + backgroundPaddingTop, backgroundPaddingLeft, applyBottomPadding ? AndroidUtilities.dp(8) : 0);
        // A null or empty title adds no title row.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setTextColor(Theme.getColor("dialogTextBlack"));
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            titleView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
            layout.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        }
        if (items != null) {
            for (int a = 0; a < items.length; a++) {
                if (items[a] == null) {
                    continue;
                }
                // The listener gets this index into items, not the row's position in the layout,
                // which also holds the title and dividers.
                final int which = a;
                if (needDivider && layout.getChildCount() > 0) {
                    layout.addView(divider(context));
                }
                TextView itemView = itemView(context, items[a], itemIcons != null && a < itemIcons.length ? itemIcons[a] : 0);
                itemView.setOnClickListener(v -> onItemSelected(which));
                layout.addView(itemView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
            }
        }
        if (customView != null) {
            // The same view may have been placed before, for example in an earlier sheet, so it is
            // detached first.
            if (customView.getParent() != null) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            layout.addView(customView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (needCancel) {
            layout.addView(divider(context));
            TextView cancelView = itemView(context, LocaleController.getString("Cancel", R.string.Cancel), 0);
            cancelView.setGravity(Gravity.CENTER);
            // Cancel only dismisses; the items listener is not called.
            cancelView.setOnClickListener(v -> dismiss());
            layout.addView(cancelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48)));
        }
        return layout;
    }

    private TextView itemView(Context context, CharSequence text, int icon) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor("dialogTextBlack"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        textView.setBackground(Theme.getSelectorDrawable(false));
        // A nonzero icon is used as a drawable resource on the left of the text.
        if (icon != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            textView.setCompoundDrawablePadding(AndroidUtilities.dp(16));
        }
        return textView;
    }

    private View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(Theme.getColor(Theme.key_divider));
        // Math.max keeps the divider at least one pixel tall even when dp(0.5f) gives 0.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, AndroidUtilities.dp(0.5f))));
        return view;
    }

    /**
     * A tap on an item: the listener gets its index and the sheet closes.
     */
    public void onItemSelected(int which) {
        // The listener runs before dismiss, so it can still use the sheet. If the delegate's
        // canDismiss returns false, the sheet stays open after the tap.
        if (onClickListener != null) {
            onClickListener.onClick(this, which);
        }
        dismiss();
    }

    @Override
    public void show() {
        // Cleared so that a sheet closed earlier can be shown and closed again.
        dismissed = false;
        if (delegate != null) {
            delegate.onOpenAnimationStart();
        }
        super.show();
        if (delegate != null) {
            delegate.onOpenAnimationEnd();
        }
    }

    @Override
    public void dismiss() {
        // This reads as dismissed || (delegate != null && !canDismiss()).
        if (dismissed || delegate != null && !delegate.canDismiss()) {
            return;
        }
        // Set before the platform call, so any further dismiss call returns early.
        dismissed = true;
        super.dismiss();
        if (delegate != null) {
            delegate.onDismissed();
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }

    // ---------------------------------------------------------------- settings

    public ViewGroup getSheetContainer() {
        return containerView;
    }

    public void setDelegate(BottomSheetDelegateInterface value) {
        delegate = value;
    }

    public void setCustomView(View view) {
        customView = view;
    }

    @Override
    public void setTitle(CharSequence value) {
        title = value;
    }

    public void setItems(CharSequence[] values, int[] icons, DialogInterface.OnClickListener listener) {
        items = values;
        itemIcons = icons;
        onClickListener = listener;
    }

    public void setApplyTopPadding(boolean value) {
        applyTopPadding = value;
    }

    public void setApplyBottomPadding(boolean value) {
        applyBottomPadding = value;
    }

    public void setCanDismissWithSwipe(boolean value) {
        canDismissWithSwipe = value;
    }

    public void setDismissOnTouchOutside(boolean value) {
        dismissOnTouchOutside = value;
    }

    public void setFullWidth(boolean value) {
        fullWidth = value;
    }

    public void setNeedShadowBg(boolean value) {
        needShadowBg = value;
    }

    public void setUseFullHeight(boolean value) {
        useFullHeight = value;
    }

    public void setAllowNestedScroll(boolean value) {
        allowNestedScroll = value;
    }

    public void setNeedDivider(boolean value) {
        needDivider = value;
    }

    public void setNeedCancel(boolean value) {
        needCancel = value;
    }

    /**
     * Before the sheet is built, only the field changes and createContent uses it. After that, the
     * background is replaced directly, even one a subclass set itself.
     */
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        if (containerView != null) {
            containerView.setBackground(Theme.createRoundRectDrawable(AndroidUtilities.dp(12), color));
        }
    }

    /**
     * Collects a sheet's parts; create() gives the sheet, show() shows it too.
     */
    public static class Builder {

        /**
         * Every setter writes straight into this one sheet, so create returns the same instance
         * each time it is called.
         */
        private final BottomSheet bottomSheet;

        public Builder(Context context) {
            this(context, false);
        }

        public Builder(Context context, boolean needFocus) {
            bottomSheet = new BottomSheet(context, needFocus);
        }

        public Builder setTitle(CharSequence title) {
            bottomSheet.setTitle(title);
            return this;
        }

        public Builder setItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            // Passing null icons also clears any icons given earlier.
            bottomSheet.setItems(items, null, listener);
            return this;
        }

        public Builder setItems(CharSequence[] items, int[] icons, DialogInterface.OnClickListener listener) {
            bottomSheet.setItems(items, icons, listener);
            return this;
        }

        /**
         * Items of a list style; style 1 separates the rows with dividers.
         */
        public Builder setItems(int style, CharSequence[] items, DialogInterface.OnClickListener listener) {
            // Any style other than 1 turns dividers off, undoing an earlier setNeedDivider(true).
            bottomSheet.setNeedDivider(style == 1);
            bottomSheet.setItems(items, null, listener);
            return this;
        }

        public Builder setCustomView(View view) {
            bottomSheet.setCustomView(view);
            return this;
        }

        public Builder setApplyTopPadding(boolean value) {
            bottomSheet.setApplyTopPadding(value);
            return this;
        }

        public Builder setApplyBottomPadding(boolean value) {
            bottomSheet.setApplyBottomPadding(value);
            return this;
        }

        public Builder setNeedDivider(boolean value) {
            bottomSheet.setNeedDivider(value);
            return this;
        }

        public Builder setNeedCancel(boolean value) {
            bottomSheet.setNeedCancel(value);
            return this;
        }

        public Builder setUseFullWidth(boolean value) {
            bottomSheet.setFullWidth(value);
            return this;
        }

        public Builder setDelegate(BottomSheetDelegateInterface delegate) {
            bottomSheet.setDelegate(delegate);
            return this;
        }

        /**
         * Builds nothing: the sheet already exists, and its content is built when it first shows.
         */
        public BottomSheet create() {
            return bottomSheet;
        }

        public BottomSheet show() {
            bottomSheet.show();
            return bottomSheet;
        }
    }

    /**
     * The Builder under the name some callers use, which can also give the sheet its background
     * colour.
     */
    public static class BottomSheetBuilder extends Builder {

        public BottomSheetBuilder(Context context, boolean needFocus) {
            super(context, needFocus);
        }

        public BottomSheetBuilder(Context context, boolean needFocus, int backgroundColor) {
            super(context, needFocus);
            // create() only returns the held sheet, so the colour is stored before any content
            // exists.
            create().setBackgroundColor(backgroundColor);
        }
    }

    /**
     * One row of a sheet's own list: an icon and a text. Type 2 rows put the icon left of the text;
     * other types show the text alone. A row can draw a divider along its bottom edge.
     */
    public static class BottomSheetCell extends FrameLayout {

        private final TextView textView;
        private final ImageView imageView;
        /**
         * Fixed at construction; only type 2 shows icons.
         */
        private final int currentType;
        private boolean bottomLine;
        private Paint linePaint;

        public BottomSheetCell(Context context, int type) {
            super(context);
            currentType = type;
            // A FrameLayout skips onDraw by default; this lets the bottom line be drawn.
            setWillNotDraw(false);
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            addView(imageView, new FrameLayout.LayoutParams(AndroidUtilities.dp(24), AndroidUtilities.dp(24), Gravity.LEFT | Gravity.CENTER_VERTICAL));
            textView = new TextView(context);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            textView.setTextColor(Theme.getColor("dialogTextBlack"));
            addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            setPadding(AndroidUtilities.dp(16), 0, AndroidUtilities.dp(16), 0);
        }

        public void needBottomLine(boolean value) {
            bottomLine = value;
            invalidate();
        }

        public void setTextSize(int size) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        }

        public void setGravity(int gravity) {
            textView.setGravity(gravity);
        }

        public void setTextColor(int color) {
            textView.setTextColor(color);
        }

        public void setIconColorFilter(ColorFilter filter) {
            imageView.setColorFilter(filter);
        }

        public CharSequence getText() {
            return textView.getText();
        }

        public void setTextAndIcon(CharSequence text, Drawable icon) {
            textView.setText(text);
            boolean showIcon = currentType == 2 && icon != null;
            imageView.setImageDrawable(showIcon ? icon : null);
            imageView.setVisibility(showIcon ? VISIBLE : GONE);
            // The dp(40) padding leaves room for the dp(24) icon plus a gap. Without an icon the
            // text starts at the cell's own padding.
            textView.setPadding(showIcon ? AndroidUtilities.dp(40) : 0, 0, 0, 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (bottomLine) {
                // Created on the first draw that needs it, so the divider colour is read from the
                // theme once and not refreshed later.
                if (linePaint == null) {
                    linePaint = new Paint();
                    linePaint.setColor(Theme.getColor(Theme.key_divider));
                }
                // Drawn from the left padding to the full right edge, along the bottom, at least
                // one pixel tall.
                canvas.drawRect(getPaddingLeft(), getHeight() - Math.max(1, AndroidUtilities.dp(0.5f)), getWidth(), getHeight(), linePaint);
            }
        }
    }
}
