/*
 * Builds a search bar as a horizontal row holding a search icon, a single-line text field, a clear
 * button and an optional cancel button, drawn over a rounded pill, with an optional SearchLabel
 * stacked on top of it. init creates the children from the constructor flags, and initListener
 * then wires them, so the flags must be stored before init runs. Text edits, the keyboard search
 * key, cancel taps and finished mode switches all reach one Callback. With a label, openSearchMode
 * and openLabelMode swap label and bar, either at once or by animating their widths, and record
 * the outcome in isSearchMode.
 */
package org.welnovel.ui.components;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.myviews.SearchLabel;

public class SearchView extends FrameLayout {

    /**
     * init and initListener read these three flags to decide which children and listeners exist;
     * only needCancelBtn can change later, through setNeedCancelButton.
     */
    private boolean autoFocus;
    private boolean needLabel;
    private boolean needCancelBtn;

    private LinearLayout searchView;
    private ImageView searchIcon;
    private EditText editText;
    private FrameLayout btnClear;
    /**
     * Null unless needCancelBtn was true at the last init; every use below checks for null first.
     */
    private TextView btnCancel;

    /**
     * Created only when needLabel is true; openLabelMode and openSearchMode use it unchecked, so
     * they need a view built with a label.
     */
    private SearchLabel searchLabel;

    /**
     * Kept in a field so the delayed removal posted in initListener unregisters the same instance
     * that was added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private Callback callback;

    /**
     * Only onTextChanged must be implemented; the other hooks default to doing nothing. onSearch
     * fires on the keyboard search key, onCancel on a cancel tap, and the two mode hooks after a
     * switch completes.
     */
    public abstract static class Callback {
        public abstract void onTextChanged(String text);
        public void onSearch(CharSequence text) {};
        public void onCancel() {};

        public void openSearchMode() {};
        public void closeSearchMode() {};
    }

    /**
     * Bar height in pixels, set to 35dp in init to match the bar's layout height; addToActionBar
     * reads it.
     */
    public int height;

    /**
     * The label animators widen label and bar, and the search animators shrink them; only
     * switch2LabelAnimator and switch2SearchAnimator carry end listeners that update the mode
     * flags.
     */
    private ValueAnimator switch2LabelAnimator;
    private ValueAnimator switch2LabelAnimator2;
    private ValueAnimator switch2SearchAnimator;
    private ValueAnimator switch2SearchAnimator2;

    /**
     * closing and opening are true while an animated switch runs and block a second start;
     * isSearchMode changes only when a switch completes or a non-animated switch runs.
     */
    public boolean closing;
    public boolean opening;
    public boolean isSearchMode;

    public SearchView(@NonNull Context context) {
        // Delegates with autoFocus and needCancelBtn false, and the next constructor adds
        // needLabel false.
        this(context, false, false);
    }

    public SearchView(@NonNull Context context, boolean autoFocus, boolean needCancelBtn) {
        this(context, false, autoFocus, needCancelBtn);
    }

    public SearchView(@NonNull Context context, boolean needLabel, boolean autoFocus, boolean needCancelBtn) {
        super(context);
        this.autoFocus = autoFocus;
        this.needCancelBtn = needCancelBtn;
        this.needLabel = needLabel;
        // init has to follow the assignments, since it reads all three flags.
        init();
    }

    private Paint bgPaint;
    private Path bgPath;
    private void init() {
        setBackgroundColor(Theme.getColor("key_global_item_bg"));

        searchView = new LinearLayout(getContext()){
            @Override
            protected void onDraw(Canvas canvas) {
                super.onDraw(canvas);

                // The pill ends 10dp short of the right edge, or where the cancel button begins,
                // so the cancel text sits outside it.
                int right = getMeasuredWidth() - (btnCancel == null ? AndroidUtilities.dp(10) : btnCancel.getMeasuredWidth());

                // Centres a 25dp pill vertically: in the 35dp bar, top is (35-25)/2 = 5dp and
                // bottom is 35-5 = 30dp. onDraw runs before the children are dispatched, so the
                // icon, text and buttons paint over it.
                RectF rectF = new RectF(AndroidUtilities.dp(10), (getMeasuredHeight() - AndroidUtilities.dp(25)) / 2,
                        right, getMeasuredHeight() - (getMeasuredHeight() - AndroidUtilities.dp(25)) / 2);
                canvas.drawRoundRect(rectF,AndroidUtilities.dp(7),AndroidUtilities.dp(7), bgPaint);
            }
        };

        // ViewGroups skip onDraw by default, so without this the pill is never drawn.
        searchView.setWillNotDraw(false);
        searchView.setOrientation(LinearLayout.HORIZONTAL);
        searchView.setGravity(Gravity.CENTER_VERTICAL);
        searchView.setLayoutParams(new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(35), Gravity.CENTER_VERTICAL));
        addView(searchView);

        // 搜索图标
        {
            searchIcon = new ImageView(getContext());
            // mutate gives this icon its own drawable state, so the colour filter does not tint
            // other users of the shared theme drawable.
            Drawable search_label_drawabel = Theme.search_label_drawabel.mutate();
            search_label_drawabel.setColorFilter(Theme.getColor("key_search_view_hint_text_color"), PorterDuff.Mode.MULTIPLY);

            searchIcon.setImageDrawable(search_label_drawabel);
            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(AndroidUtilities.dp(12), AndroidUtilities.dp(12));
            // The 14dp gap sits on the leading side: left in LTR, right in RTL.
            lp1.setMargins(LocaleController.isRTL ? 0 : AndroidUtilities.dp(14), 0, LocaleController.isRTL ? AndroidUtilities.dp(14) : 0, 0);

            // In RTL each child goes in at index 0, so the add order icon, text, clear, cancel
            // comes out reversed and the icon ends up on the right.
            searchView.addView(searchIcon, LocaleController.isRTL ? 0 : searchView.getChildCount(), lp1);
        }

        // 输入框
        {
            editText = new EditText(getContext());
            // Zero width with weight 1 makes the field take whatever width the icon and buttons
            // leave.
            editText.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutHelper.MATCH_PARENT, 1));
            editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            editText.setHintTextColor(Theme.getColor("key_search_view_hint_text_color"));
            editText.setTextColor(Theme.getColor("key_global_general_text_color"));
            editText.setInputType(InputType.TYPE_CLASS_TEXT);
            editText.setMaxLines(1);
            // Puts a search key on the keyboard; the editor action listener in initListener
            // handles it.
            editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
            editText.setSingleLine();
            editText.setPadding(AndroidUtilities.dp(3), 0, AndroidUtilities.dp(3), 0);
            editText.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
            // With its own background removed, the field's only visible shape is the pill the
            // parent draws.
            editText.setBackground(null);

            searchView.addView(editText,LocaleController.isRTL ? 0 : searchView.getChildCount());
        }


        // 清空按钮
        {
            btnClear = new FrameLayout(getContext());
            // Stays hidden until afterTextChanged sees text.
            btnClear.setVisibility(View.GONE);

            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(AndroidUtilities.dp(22), AndroidUtilities.dp(22));
            // Without a cancel button, the clear button gets a 10dp trailing margin, the same
            // inset as the pill's right edge, so it stays inside the pill.
            if(!needCancelBtn) {
                lp3.setMargins(LocaleController.isRTL ? AndroidUtilities.dp(10) : 0, 0, LocaleController.isRTL ? 0 : AndroidUtilities.dp(10), 0);
            }
            searchView.addView(btnClear, LocaleController.isRTL ? 0 : searchView.getChildCount(), lp3);

            // The clear button is two 22dp images stacked in a FrameLayout, each tinted
            // separately: a backdrop with 4dp padding and an X with 7dp padding drawn over it.
            ImageView btnClearBg = new ImageView(getContext());
            btnClearBg.setPadding(AndroidUtilities.dp(4), AndroidUtilities.dp(4),AndroidUtilities.dp(4),AndroidUtilities.dp(4));
            btnClearBg.setLayoutParams(new FrameLayout.LayoutParams(AndroidUtilities.dp(22),AndroidUtilities.dp(22)));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_btn_close);
            drawable.setColorFilter(Theme.getColor("key_search_view_clear_btn_bg"), PorterDuff.Mode.MULTIPLY);
            btnClearBg.setImageDrawable(drawable);
            btnClear.addView(btnClearBg);

            ImageView btnClearX = new ImageView(getContext());
            btnClearX.setPadding(AndroidUtilities.dp(7), AndroidUtilities.dp(7),AndroidUtilities.dp(7),AndroidUtilities.dp(7));
            btnClearX.setLayoutParams(new LinearLayout.LayoutParams(AndroidUtilities.dp(22), AndroidUtilities.dp(22)));
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_btn_close_x);
            drawable1.setColorFilter(Theme.getColor("key_search_view_clear_btn_x"), PorterDuff.Mode.MULTIPLY);
            btnClearX.setImageDrawable(drawable1);
            btnClear.addView(btnClearX);
        }

        // 取消按钮
        if(needCancelBtn) {
            btnCancel = new TextView(getContext());
            btnCancel.setTextColor(Theme.getColor("key_global_light_color"));
            btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            btnCancel.setGravity(Gravity.CENTER);
            btnCancel.setText(LocaleController.getString("Cancel", R.string.Cancel));
            btnCancel.setPadding(AndroidUtilities.dp(10),0, AndroidUtilities.dp(10), 0);
            btnCancel.setLayoutParams(new LinearLayout.LayoutParams(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT));
            searchView.addView(btnCancel, LocaleController.isRTL ? 0 : searchView.getChildCount());
        }

        bgPaint = new Paint();
        bgPaint.setColor(Theme.getColor("key_contacts_fragment_section_bg"));
        bgPaint.setAntiAlias(true);

        height = AndroidUtilities.dp(35);

        if(needLabel) {
            // With a label, the bar starts hidden and the label, added after it, covers the whole
            // view until openSearchMode reveals the bar.
            searchView.setVisibility(INVISIBLE);

            searchLabel = new SearchLabel(getContext());
            addView(searchLabel, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }

        // Listeners attach last because they reference the views created above, including
        // btnCancel when it exists.
        initListener();
    }

    private void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear button shows exactly when the field holds text, whether the text was
                // typed or set by code.
                if(!TextUtils.isEmpty(editable.toString())) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }

                if(callback != null) {
                    // Every change is reported, including the empty string the clear button sets
                    // and the text setNeedCancelButton restores.
                    callback.onTextChanged(editable.toString());
                }
            }
        });
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus by any route opens the soft keyboard.
                if(hasFocus) {
                    showKeyboard();
                }
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action hides the keyboard and reports the text, but returning
                // true consumes every action, search or not.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AndroidUtilities.hideKeyboard(editText);
                    if(callback != null) {
                        callback.onSearch(editText.getText().toString());
                    }
                }
                return true;
            }
        });

        if(btnCancel != null) {
            btnCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }

        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires afterTextChanged, which hides this button and sends an empty
                // string to the callback; focus and keyboard then return to the field.
                editText.setText("");
                editText.requestFocus();
                AndroidUtilities.showKeyboard(editText);
            }
        });

        if(autoFocus) {
            // Global layout fires on every layout pass, so the keyboard is requested on each pass
            // until the removal posted by the first pass runs 200 ms later; each later pass posts
            // another removal.
            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    showKeyboard();
                    // 移除布局监听
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            editText.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                        }
                    },200);
                }
            };
            editText.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    public void addToActionBar(ActionBar actionBar) {
        if(actionBar != null) {
            // Passes height minus the action bar height; with a 56dp bar and the 35dp height that
            // is -21dp.
            actionBar.setExtraHeight((ActionBar.getCurrentActionBarHeight() - height) * -1);
            actionBar.setCastShadows(false);
            actionBar.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM));
        }
    }

    public void setCallback(Callback callback1) {
        this.callback = callback1;
    }

    /**
     * init sets the type back to plain text, so a rebuild by setNeedCancelButton does not keep a
     * type set here.
     */
    public void setInputTextType(int type) {
        editText.setInputType(type);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setHintText(String hint) {
        editText.setHint(hint);

        if(searchLabel != null) {
            searchLabel.setHintText(hint);
        }
    }

    /**
     * EditText uses one size for the hint and the typed text, so both change; the value is in dp.
     */
    public void setHintTextSize(int size) {
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    /**
     * Rebuilds the bar with or without its cancel button; the hint, the typed text and the search
     * mode stay.
     */
    public void setNeedCancelButton(boolean need) {
        if (need == needCancelBtn) {
            return;
        }
        needCancelBtn = need;
        // A running switch ends first, so isSearchMode tells which of bar and label shows.
        cancelAnimator();
        // Hint and text are read now because removeAllViews and init replace editText with a new
        // field.
        CharSequence hint = editText.getHint();
        CharSequence text = editText.getText();
        removeAllViews();
        // init also reattaches the listeners and hides the bar again when there is a label, which
        // is why search mode is restored below.
        init();
        setHintText(hint == null ? null : hint.toString());
        // Restoring the text fires the new watcher, so the callback's onTextChanged runs again
        // with the old text.
        editText.setText(text);
        if (isSearchMode && searchLabel != null) {
            searchLabel.setVisibility(INVISIBLE);
            searchView.setVisibility(VISIBLE);
        }
    }

    public boolean isSearchMode() {
        return isSearchMode;
    }

    /**
     * Focusing also opens the keyboard through the focus listener.
     */
    public void requestFocusForInputView() {
        editText.requestFocus();
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void openLabelMode() {
        openLabelMode(false);
    }
    /**
     * The label is shown and the keyboard hidden before the guard, so a repeated call during a
     * running close still does both.
     */
    public void openLabelMode(boolean animator) {
        searchLabel.setVisibility(View.VISIBLE);
        hideKeyboard();

        if(animator) {

            // Cancelling a running open here fires its end listener, which sets isSearchMode true
            // and calls callback.openSearchMode before this close begins.
            if(!closing) {
                closing = true;
                cancelAnimator();
                // Widens the label from its current width to the full view width over 200 ms. Each
                // update listener captures one LayoutParams when it is created and reassigns it
                // every frame to request a new layout.
                switch2LabelAnimator = ValueAnimator.ofFloat(searchLabel.getMeasuredWidth(), getMeasuredWidth()).setDuration(200);
                switch2LabelAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    ViewGroup.LayoutParams lp = searchLabel.getLayoutParams();
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float)animation.getAnimatedValue();
                        lp.width = (int) value;
                        searchLabel.setLayoutParams(lp);
                    }
                });
                // Runs on cancel as well as on normal end, because Animator.cancel calls
                // onAnimationEnd, so a cancelled close still commits label mode and notifies the
                // callback.
                switch2LabelAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchView.setVisibility(INVISIBLE);
                        isSearchMode = false;
                        closing = false;

                        if(callback != null) {
                            callback.closeSearchMode();
                        }
                    }
                });


                // Widens the bar past the view by the cancel button's width over 1000 ms, pushing
                // the button off the edge. It has no end listener, so the mode flips when the 200
                // ms label animation ends while this one may still be running.
                switch2LabelAnimator2 = ValueAnimator.ofFloat(searchView.getMeasuredWidth(),
                        getMeasuredWidth() + (btnCancel == null ? 0 : btnCancel.getMeasuredWidth())).setDuration(1000);

                switch2LabelAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    ViewGroup.LayoutParams lp = searchView.getLayoutParams();
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float)animation.getAnimatedValue();
                        lp.width = (int) value;
                        searchView.setLayoutParams(lp);
                    }
                });

                switch2LabelAnimator.start();
                switch2LabelAnimator2.start();
            }
        } else {
            // Ends any running switch first, since its end listener may change flags and
            // visibility, and then sets the label state directly.
            cancelAnimator();
            searchView.setVisibility(INVISIBLE);
            searchLabel.setVisibility(VISIBLE);
            ViewGroup.LayoutParams lp = searchLabel.getLayoutParams();
            lp.width = getMeasuredWidth();
            searchLabel.setLayoutParams(lp);
            isSearchMode = false;

            if(callback != null) {
                callback.closeSearchMode();
            }
        }
    }

    public void openSearchMode() {
        openSearchMode(false);
    }
    public void openSearchMode(boolean animator) {
        // The keyboard opens before the guard, in both the animated and the instant path.
        showKeyboard();

        if(animator) {
            if(!opening) {
                opening = true;
                // Cancelling comes before the bar is shown: a cancelled close runs its end
                // listener, which hides the bar and clears closing, and the next lines show the
                // bar again.
                cancelAnimator();

                final ViewGroup.LayoutParams searchViewLP = searchView.getLayoutParams();
                // The bar first jumps to the view width plus the cancel button width, so the
                // button starts just past the right edge; a 360px view with a 50px button gives
                // 410px.
                searchViewLP.width = getMeasuredWidth() + (btnCancel == null ? 0 : btnCancel.getMeasuredWidth());
                searchView.setLayoutParams(searchViewLP);
                searchView.setVisibility(VISIBLE);

                // Shrinks the label from full width to its minimum width over 200 ms, while the
                // animator below shrinks the bar back to the view width and slides the cancel
                // button in.
                switch2SearchAnimator = ValueAnimator.ofFloat(getMeasuredWidth(), searchLabel.getMinWidth()).setDuration(200);
                switch2SearchAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    ViewGroup.LayoutParams lp = searchLabel.getLayoutParams();
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float)animation.getAnimatedValue();
                        lp.width = (int) value;
                        searchLabel.setLayoutParams(lp);
                    }
                });

                // Also fires on cancel, so an interrupted open still ends in search mode.
                switch2SearchAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        searchLabel.setVisibility(INVISIBLE);
                        isSearchMode = true;
                        opening = false;

                        if(callback != null) {
                            callback.openSearchMode();
                        }
                    }
                });

                // Runs from 410 to 360 in the example above, updating the same searchViewLP object
                // set just before.
                switch2SearchAnimator2 = ValueAnimator.ofFloat(getMeasuredWidth() + (btnCancel == null ? 0 : btnCancel.getMeasuredWidth()), getMeasuredWidth()).setDuration(200);
                switch2SearchAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (Float)animation.getAnimatedValue();
                        searchViewLP.width = (int) value;
                        searchView.setLayoutParams(searchViewLP);
                    }
                });
                switch2SearchAnimator.start();
                switch2SearchAnimator2.start();
            }
        } else {
            cancelAnimator();
            searchLabel.setVisibility(INVISIBLE);
            // An animated close leaves the bar wider by the cancel button's width.
            ViewGroup.LayoutParams lp = searchView.getLayoutParams();
            lp.width = LayoutHelper.MATCH_PARENT;
            searchView.setLayoutParams(lp);
            searchView.setVisibility(VISIBLE);
            isSearchMode = true;
            if(callback != null) {
                callback.openSearchMode();
            }
        }
    }

    /**
     * Cancels only the animators that are running. Animator.cancel also calls onAnimationEnd, so
     * an open or close in progress commits its end flags and callback at once, while widths stay
     * where the animation stopped.
     */
    public void cancelAnimator() {
        if(switch2LabelAnimator != null) {
            if(switch2LabelAnimator.isRunning()) {
                switch2LabelAnimator.cancel();
            }
        }
        if(switch2LabelAnimator2 != null) {
            if(switch2LabelAnimator2.isRunning()) {
                switch2LabelAnimator2.cancel();
            }
        }
        if(switch2SearchAnimator != null) {
            if(switch2SearchAnimator.isRunning()) {
                switch2SearchAnimator.cancel();
            }
        }
        if(switch2SearchAnimator2 != null) {
            if(switch2SearchAnimator2.isRunning()) {
                switch2SearchAnimator2.cancel();
            }
        }
    }

    /**
     * Requesting focus may already open the keyboard through the focus listener; the explicit call
     * covers a field that already had focus.
     */
    public void  showKeyboard() {
        editText.requestFocus();
        AndroidUtilities.showKeyboard(editText);
    }

    public void hideKeyboard() {
        AndroidUtilities.hideKeyboard(editText);
    }

    /**
     * These return the live child views; setNeedCancelButton replaces them, so a reference held
     * from before then points to a detached view.
     */
    public EditText getEditText() {
        return editText;
    }

    public SearchLabel getSearchLabel() {
        return searchLabel;
    }

    public LinearLayout getSearchView() {
        return searchView;
    }
}
