/*
 * Shows a block of post text that collapses to a fixed number of lines, with a button that expands
 * or collapses it, and a press-triggered popup menu offering copy and share. Every constructor
 * calls init, which inflates the layout, looks up the text view and button, builds the popup and
 * wires the press and click listeners; it must finish before any setter touches contentText or
 * expandButton. setText measures the text off-screen with countLines to decide whether the button
 * is needed, then applies the current expanded flag. onExpandClick flips that flag and notifies
 * the listener. The popup highlights the text while it is shown, and its dismiss callback clears
 * the highlight.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.moment.messenger.MomentMessenger;
import org.welnovel.ui.moment.messenger.MomentMessenger.MomentMenuItem;
import org.welnovel.ui.moment.view.MomentContentTextView;
import org.welnovel.ui.moment.view.MomentMovementMethod;

import markers.IntValue;

public class ExpandableTextLayout extends LinearLayout {

    private MomentContentTextView contentText;

    private TextView expandButton;

    /**
     * Line limit used while collapsed; setText and onExpandClick apply it whenever the view is not
     * expanded.
     */
    private int maxLines = 6;

    /**
     * Whether the full text is shown; setText reads it, so a view given new content keeps its
     * expanded or collapsed state.
     */
    private boolean expanded = false;

    private PopupWindow copyPopup;

    private boolean popupEnabled = true;

    /**
     * Paint used only for off-screen measuring in countLines; init sets its size to 15sp so the
     * count tracks text of that size.
     */
    private TextPaint textPaint = new TextPaint();
    /**
     * Ids 0 and 1 are what the popup callback in init dispatches on: copy and share.
     */
    private MomentMenuItem[] menuItems = {
            new MomentMenuItem(0, LocaleController.getString("Copy", R.string.Copy)),
            new MomentMenuItem(1, LocaleController.getString("share", R.string.share))
    };

    public ExpandableTextLayout(Context context) {
        super(context);
        init();
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setContentClickListener(View.OnClickListener listener) {
        contentText.setOnClickListener(listener);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setContentColor(int contentColorColor){
        contentText.setTextColor(contentColorColor);
    }

    /**
     * Only stores the flag; the text and button change on the next setText call.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public interface OnExpandListener {
        void onExpand(boolean expand);
    }

    private OnExpandListener expandListener;


    private void init() {
        setOrientation(VERTICAL);
        // Inflating into this view must come before the findViewById lookups below, which search
        // the inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = findViewById(R.id.contentText);
        contentText.setTextColor(Theme.getColor("moment_contentTextColor"));
        copyPopup = MomentMessenger.getInstance().createMenuPopup(getContext(), menuItems, new MomentMessenger.MomentMenuCallback() {
            @Override
            public void onItemClick(int id) {
                if (id == 0) {
                    copyContent();
                } else if (id == 1) {
                    shareContent();
                }
            }

            @Override
            public void onDismiss() {
                // Alpha is zero, so dismissing the popup removes the highlight colour set in
                // showPopup.
                contentText.setBackgroundColor(0x00ffffff);
            }
        });
        expandButton = findViewById(R.id.textPlus);
        expandButton.setTextColor(Theme.getColor("moment_textplusColor"));
        expandButton.setOnClickListener(ExpandableTextLayout.this::onExpandClick);
        contentText.setOnPressListener((view, x, y) -> {
            showPopup(view, x, y);
        });

        textPaint.setTextSize(AndroidUtilities.sp(15));
    }

    /**
     * Toggles between unlimited lines with a "Collapse" label and maxLines with a "FullText"
     * label, then reports the new state through the listener.
     */
    private void onExpandClick(View view) {
        if (!expanded) {
            contentText.setMaxLines(Integer.MAX_VALUE);
            expandButton.setText(LocaleController.getString("Collapse", R.string.Collapse));
            setExpanded(true);
        } else {
            contentText.setMaxLines(maxLines);
            expandButton.setText(LocaleController.getString("FullText", R.string.FullText));
            setExpanded(false);
        }
        if (expandListener != null) {
            expandListener.onExpand(isExpanded());
        }
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setHighlighted(boolean highlighted) {
        contentText.setHighlightEnabled(highlighted);
        if (highlighted) {
            contentText.startHighlight();
        }
    }

    public void setPopupEnabled(boolean enabled) {
        popupEnabled = enabled;
    }

    public void setText(final CharSequence content) {

        if (maxLines > 0) {
            // Only text measuring more than six lines gets the button. For example, eight lines
            // shows the button and clips to maxLines unless expanded, while five lines shows
            // everything and hides the button.
            if (countLines(content) > 6) {
                contentText.setMaxLines(maxLines);
                expandButton.setVisibility(VISIBLE);
                if (expanded) {
                    contentText.setMaxLines(Integer.MAX_VALUE);
                    expandButton.setText(LocaleController.getString("Collapse", R.string.Collapse));
                } else {
                    contentText.setMaxLines(maxLines);
                    expandButton.setText(LocaleController.getString("FullText", R.string.FullText));
                }
            } else {
                contentText.setMaxLines(Integer.MAX_VALUE);
                expandButton.setVisibility(GONE);
            }
        }
        // The spannable buffer together with the movement method lets spans in the text react to
        // touches through MomentMovementMethod.
        contentText.setText(content, TextView.BufferType.SPANNABLE);
        contentText.setMovementMethod(MomentMovementMethod.getInstance());
    }

    public void setContentTextColor(int color) {
        contentText.setTextColor(color);
    }

    public void setExpandButtonColor(int color) {
        expandButton.setTextColor(color);
    }

    public void setContentTypeface(Typeface tf) {
        contentText.setTypeface(tf);
    }

    // Lines the text takes at the screen width minus the content insets
    @IntValue
    private int countLines(CharSequence str) {

        // Uses screen width minus 76dp, single spacing with no extra and no font padding, so the
        // count depends only on the text, the paint size and the screen width.
        StaticLayout layout =
                new StaticLayout(str, textPaint, AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dp(76),
                        Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        return layout.getLineCount();

    }

    private void showPopup(View anchor, int x, int y) {
        // With popups disabled, a press does nothing.
        if (popupEnabled) {
            // Places the menu 50dp left of and above the x, y that the text view's press listener
            // passed in.
            copyPopup.showAtLocation(
                    anchor, Gravity.TOP | Gravity.LEFT, x - AndroidUtilities.dp(50),
                    y - AndroidUtilities.dp(50));
            contentText.setBackgroundColor(Theme.getColor(Theme.moment_highlightBackgroundRed));
        }
    }

    private void copyContent() {
        // Copies the plain string, so spans are dropped.
        MomentMessenger.getInstance().copyText(contentText.getText().toString());
    }

    private void shareContent() {
        // Casts the context, so this view must be hosted in a LaunchActivity or the cast throws
        // ClassCastException.
        MomentMessenger.getInstance().shareText((LaunchActivity) getContext(), contentText.getText().toString());
    }
}
