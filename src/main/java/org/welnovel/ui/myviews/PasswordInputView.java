/*
 * Collects a fixed-length numeric code through an EditText with zero-pixel text and a hidden
 * cursor. A centered row of box views above it mirrors each typed character. The boxes exist only
 * after layoutBoxes(), which reads the current count, size, spacing and box color, so those
 * setters must be called first; the two box-background setters touch only boxes that already
 * exist. A text watcher copies characters into the boxes and passes the full text to the complete
 * callback once its length equals the box count. All boxes share one style object that decides
 * between showing the digit or a dot.
 */
package org.welnovel.ui.myviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * 密码输入视图
 *
 */
public class PasswordInputView extends FrameLayout {
    private EditText inputField;
    private LinearLayout boxContainer;
    private float boxSize = AndroidUtilities.dp(30);
    private float boxSpacing = AndroidUtilities.dp(8);
    private int boxCount = 5;
    private ArrayList<BoxView> boxViews = new ArrayList<>();
    private BoxStyle boxStyle;
    private CompleteCallback completeCallback;
    private int textColor;
    private int boxBgColor;

    public PasswordInputView(Context context) {
        super(context);
        initViews(context);
    }
    public PasswordInputView(Context context,int textColor) {
        super(context);
        // textColor is assigned before initViews because the BoxStyle built there reads it for the
        // dot color; 0 means unset and falls back to a theme color.
        this.textColor = textColor;
        initViews(context);
    }
    private void initViews(Context context) {
        // invisible field that receives the typed characters; the boxes only display them
        inputField = new EditText(context);
        // Zero-size text and a hidden cursor keep the field's own rendering out of sight, while
        // the field still fills the view and takes focus and keyboard input.
        inputField.setTextSize(TypedValue.COMPLEX_UNIT_PX, 0.0f);
        inputField.setCursorVisible(false);
        inputField.setTextColor(Color.RED);
        inputField.setFilters(new InputFilter[]
                {
                        new InputFilter.LengthFilter(boxCount)
                });
        inputField.setGravity(Gravity.BOTTOM | Gravity.LEFT);
        inputField.setPadding(0, 0, 0, 0);
        inputField.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        inputField.setBackground(null);
        inputField.setLongClickable(false);
        inputField.setTextIsSelectable(false);
        // Returning false from onCreateActionMode keeps the selection toolbar from opening, which
        // together with the two lines above blocks copy and paste on the hidden field.
        inputField.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {

            }
        });
        addView(inputField, new FrameLayout.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        boxStyle = new PasswordInputView.BoxStyle();

        boxContainer = new LinearLayout(context);
        boxContainer.setOrientation(LinearLayout.HORIZONTAL);
        boxContainer.setGravity(Gravity.CENTER_VERTICAL);

        addView(boxContainer, LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                focusInput();
            }
        });
        inputField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Updates each box from the edit position to the end, filling boxes the text still
                // covers and clearing the rest. Typing 3 after 12 gives start 2, so box 2 shows 3
                // and boxes 3 and 4 are cleared; deleting back to 1 gives start 1 and clears boxes
                // 1 to 4.
                for (int i = start; i < boxViews.size(); i++) {
                    setBoxText(s, i);
                }
            }

            public void afterTextChanged(Editable s) {
                // With no boxes yet the size is 0, so any change that leaves the text empty, such
                // as clear(), also reaches the callback with an empty string.
                if ((s.toString().length() == boxViews.size()) && (completeCallback != null)) {
                    completeCallback.onComplete(s.toString());
                }
            }
        });
    }
    private void setBoxText(CharSequence text, int index) {
        // Text longer than the box list is skipped, as any text is before layoutBoxes() adds
        // boxes; callers keep index below the list size.
        if ((text == null) || (index < 0) || (boxViews.size() < text.length())) {
            return;
        }
        if (index >= text.length()) {
            boxViews.get(index).setText("");
        } else if (index < text.length()) {
            boxViews.get(index).setText(String.valueOf(text.charAt(index)));
        }
    }

    public void clear() {
        inputField.setText("");
        for (int i = 0; i < boxViews.size(); i++) {
            boxViews.get(i).setText("");
        }
    }

    public String getText2() {
        return inputField.getText().toString();
    }

    public void hideKeyboard() {
        AndroidUtilities.hideKeyboard(inputField);
    }

    public void layoutBoxes() {
        inputField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(boxCount)});
        float totalBoxWidth = boxCount * boxSize;
        float totalSpacing = boxSpacing;
        int screenWidth = AndroidUtilities.displaySize.x;
        // The width needed is boxCount boxes plus boxCount + 1 gaps. With 5 boxes of 90px and 24px
        // gaps that is 450 + 144 = 594px; on a 540px screen each box shrinks to (540 - 144) / 5 =
        // 79.2px, which is cast to 79 below. Each call appends another boxCount boxes.
        if (totalBoxWidth + totalSpacing * (boxCount + 1) > screenWidth) {
            boxSize = (screenWidth - totalSpacing * (boxCount + 1)) / boxCount;
        }
        for (int i = 0; i < boxCount; i++) {
            BoxView boxView = new BoxView(getContext(), boxStyle);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) boxSize,
                    (int) boxSize);
            // Half a gap on each side puts a full gap between neighbours and half a gap at each
            // end, so the row is boxCount x (size + spacing) wide.
            layoutParams.setMargins((int) boxSpacing / 2, 0, (int) boxSpacing / 2, 0);
            boxContainer.addView(boxView, layoutParams);
            boxViews.add(boxView);
        }
    }

    public void setBoxBgColor(int boxBgColor) {
        this.boxBgColor = boxBgColor;
    }

    public void setBoxCount(int boxCount) {
        this.boxCount = boxCount;
    }

    public void setBoxSize(float boxSize) {
        this.boxSize = AndroidUtilities.dp(boxSize);
    }

    public void setBoxBackground(Drawable drawable) {
        for (int i = 0; i < boxViews.size(); i++) {
            boxViews.get(i).setBackground(drawable);
        }
    }

    public void setBoxBackgroundColor(int color) {
        for (int i = 0; i < boxViews.size(); i++) {
            boxViews.get(i).setBackgroundColor(color);
        }
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Forces the hidden field to exactly this view's measured size, so it covers the whole
        // area whatever the wrap-content size of the boxes.
        inputField.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        ViewGroup.LayoutParams layoutParams = inputField.getLayoutParams();
        layoutParams.width = getMeasuredWidth();
        layoutParams.height = getMeasuredHeight();
        inputField.setLayoutParams(layoutParams);
    }

    public void setCompleteCallback(CompleteCallback callback) {
        completeCallback = callback;
    }

    public void setShowText(boolean showText) {
        // Every box shares this style object, so one flag change plus an invalidate per box
        // switches all of them between digits and dots.
        boxStyle.showText = showText;
        for (int i = 0; i < boxViews.size(); i++) {
            boxViews.get(i).invalidate();
        }
    }

    public void setBoxSpacing(float spacing) {
        boxSpacing = AndroidUtilities.dp(spacing);
    }

    public void focusInput() {
        inputField.requestFocus();
        AndroidUtilities.showKeyboard(inputField);
    }


    private class BoxStyle {
        public boolean showText = false;
        public Drawable background;
        public int textColor = Theme.getColor("key_global_general_text_color");
        public int textSize = AndroidUtilities.dp(9);

        public BoxStyle() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.OVAL);
            // The outer textColor is named explicitly because this class has its own textColor
            // field; an outer value of 0 selects the theme color.
            gradientDrawable.setColor(PasswordInputView.this.textColor == 0 ? textColor : PasswordInputView.this.textColor);
            background = gradientDrawable;
        }
    }
    private class BoxView extends TextView {
        private PasswordInputView.BoxStyle style;
        private int centerX;
        private int centerY;
        private GradientDrawable boxDrawable;

        public BoxView(Context context, PasswordInputView.BoxStyle boxStyle) {
            super(context);
            style = (boxStyle == null ? new PasswordInputView.BoxStyle() : boxStyle);
            setupBox();
        }

        private void setupBox() {
            setGravity(Gravity.CENTER);
            setTextColor(style.textColor);
            boxDrawable = new GradientDrawable();
            // The color is read once when the box is built, so setBoxBgColor affects only boxes
            // that layoutBoxes() creates later; 0 selects the theme item background.
            boxDrawable.setColor(boxBgColor == 0 ? Theme.getColor("key_global_item_bg"): PasswordInputView.this.boxBgColor);
            boxDrawable.setStroke(AndroidUtilities.dp(1),Theme.getColor("key_password_box_border"));
            setBackground(boxDrawable);
        }

        protected void onDraw(Canvas canvas) {
            if (style.showText) {
                super.onDraw(canvas);
            } else if (!TextUtils.isEmpty(getText())) {
                style.background.setBounds(centerX - style.textSize / 2,
                        centerY - style.textSize / 2,
                        centerX + style.textSize / 2,
                        centerY + style.textSize / 2);
                style.background.draw(canvas);
            }
        }

        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight() / 2;
        }
    }
    /**
     * Overriding onComplete supplies the behaviour; the default body does nothing.
     */
    public static class CompleteCallback {
        public void onComplete(String inputText) {
        }
    }
}
