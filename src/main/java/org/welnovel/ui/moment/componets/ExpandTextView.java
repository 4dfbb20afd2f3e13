/*
 * Shows post text that can be collapsed or expanded, with a copy and share popup. The text lives
 * in a MomentContentTextView inflated from a layout and is capped at showLines lines. The textPlus
 * label toggles between the full and collapsed height and tells an optional ExpandStatusListener.
 * setText defers its check until the next pre-draw, when the line count is known, and then decides
 * whether the toggle appears, keeping the current isExpand state. When the content view reports a
 * touch point, a popup opens there with actions that copy the whole text to the clipboard or share
 * it.
 */
package org.welnovel.ui.moment.componets;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.Spannable;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.moment.messenger.MomentsUtils;
import org.welnovel.ui.moment.view.LinkMovementClickMethod;
import org.welnovel.ui.moment.view.MomentContentTextView;
import org.welnovel.ui.moment.view.UrlLinkSpan;

/**
 * 展开文字
 */
public class ExpandTextView extends LinearLayout {
    /**
     * Six lines when built from code. The XML constructors replace it with the styled attribute,
     * which defaults to DEFAULT_MAX_LINES (3).
     */
    private int showLines = 6;
    public static final int DEFAULT_MAX_LINES = 3;
    private MomentContentTextView contentText;
    private TextView textPlus;
    private boolean isExpand = false;
    private ExpandStatusListener expandStatusListener;

    private PopupWindow copyPw;

    public ExpandTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // initAttrs must run before initView, because initView applies showLines to the content
        // view.
        initAttrs(attrs);
        initView();

    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
        initView();

    }

    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public void setTypeface(Typeface tf) {
        contentText.setTypeface(tf);
    }

    public void setTextColor(int color) {
        contentText.setTextColor(color);
    }
    public void setContentColor(int color) {
        contentText.setTextColor(color);
    }
    public void setTextPlusColor(int color) {
        textPlus.setTextColor(color);
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_magic_text, this);
        contentText = (MomentContentTextView) findViewById(R.id.contentText);
        contentText.setTextColor(Theme.getColor("moment_contentTextColor"));
        // A value of zero or less leaves the content with no line cap.
        if (showLines > 0)
            contentText.setMaxLines(showLines);

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(AndroidUtilities.dp(10), AndroidUtilities.dp(8), AndroidUtilities.dp(10), AndroidUtilities.dp(8));

        TextView copyText = new TextView(getContext());
        copyText.setText(LocaleController.getString("copy", R.string.copy));
        copyText.setTextSize(16);
        copyText.setPadding(0, 0, AndroidUtilities.dp(5), 0);
        copyText.setTextColor(Theme.getColor("moment_itemContentText"));
        container.addView(copyText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        TextView shareText = new TextView(getContext());
        shareText.setText(LocaleController.getString("share", R.string.share));
        shareText.setTextSize(16);
        shareText.setPadding(AndroidUtilities.dp(5), 0, 0, 0);
        shareText.setTextColor(Theme.getColor("moment_itemContentText"));
        container.addView(shareText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT));
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(AndroidUtilities.dp(5));
        drawable.setColor(Theme.getColor(Theme.key_momentCopytextBg));
        container.setBackground(drawable);
        // The popup wraps the horizontal copy/share row, which has a 5dp rounded background. It is
        // touchable and closes on outside touches.
        copyPw = new PopupWindow(container, LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT);
        copyPw.setTouchable(true);
        copyPw.setOutsideTouchable(true);
        // Removes the highlight added when the popup is shown; 0x00FFFFFF has zero alpha, so it is
        // fully transparent.
        copyPw.setOnDismissListener(()->{
            contentText.setBackgroundColor(0x00FFFFFF);
        });
        // setElevation exists only from Lollipop (API 21) on, so older devices get no popup
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            copyPw.setElevation(10.f);
        }
        // Copies the whole content text, not a selection, and then closes the popup.
        copyText.setOnClickListener(v->{
            copyText(contentText.getText().toString());
            if (copyPw != null && copyPw.isShowing())
                copyPw.dismiss();
        });
        // Share closes the popup first, then passes the full text to MomentsUtils.shareText.
        shareText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (copyPw != null && copyPw.isShowing())
                    copyPw.dismiss();
                MomentsUtils.getInstance().shareText(getContext(),contentText.getText().toString());
            }
        });

        textPlus = (TextView) findViewById(R.id.textPlus);
        textPlus.setTextColor(Theme.getColor("moment_textplusColor"));
        // When collapsed, the cap is lifted to Integer.MAX_VALUE and the label becomes Collapse;
        // when expanded, the cap returns to showLines and the label becomes FullText. The listener
        // gets the new state only after the flag has been flipped.
        textPlus.setOnClickListener((View onClick)->{
            if (!isExpand) {
                contentText.setMaxLines(Integer.MAX_VALUE);
                textPlus.setText(LocaleController.getString("Collapse", R.string.Collapse));
                setExpand(true);
            } else {
                contentText.setMaxLines(showLines);
                textPlus.setText(LocaleController.getString("FullText", R.string.FullText));
                setExpand(false);
            }
            if (expandStatusListener != null)
                expandStatusListener.statusChange(isExpand());
        });


        // The content view supplies x and y, which serve as window offsets from the top-start
        // corner, so the popup opens at the touch point while the text is tinted with the
        // copied-text background.
        contentText.setListener((view,x,y)->{
            copyPw.showAtLocation(view, Gravity.TOP | Gravity.START,x,y);
            contentText.setBackgroundColor(Theme.getColor(Theme.key_copyedTextviewBg));
        });

    }

    private void initAttrs(AttributeSet attrs) {
        // Reads index 0 of the ExpandTextView styleable. Recycling in finally returns the
        // TypedArray even if reading throws.
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try {
            showLines = typedArray.getInt(0, DEFAULT_MAX_LINES);
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * 纯表情不支持span
     */
    public void setIsEmoji(boolean b) {
        // Turning emoji mode on also calls cleanCount on the content view; turning it off does
        // not.
        contentText.setEmoji(b);
        if (b){
            contentText.cleanCount();
        }
    }
    public void setText(CharSequence content) {
        // The line count is only valid after layout, so the check runs in the next pre-draw. The
        // listener removes itself first, so it runs once per setText. For example, with showLines
        // 3, text that wraps to 5 lines shows the toggle and applies the cap or the unlimited
        // height according to isExpand; 3 lines or fewer hides the toggle. Returning true lets
        // that frame draw.
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                int linCount = contentText.getLineCount();
                if (linCount > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText(LocaleController.getString("Collapse", R.string.Collapse));
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText(LocaleController.getString("FullText", R.string.FullText));
                    }
                    textPlus.setVisibility(VISIBLE);
                } else {
                    textPlus.setVisibility(GONE);
                }
                return true;
            }
        });
        // The text is stored as a SPANNABLE buffer so that its spans can be edited after it is
        // set.
        contentText.setText(content, TextView.BufferType.SPANNABLE);

        // Installing the click-aware movement method is what makes link spans in the text respond
        // to taps.
        contentText.setMovementMethod(LinkMovementClickMethod.getInstance());
    }

    private void replaceUrlSpan() {
        URLSpan[] urlSpans = ((Spannable) contentText.getText()).getSpans(0, contentText.getText().length() - 1, URLSpan.class);
        Spannable s = (Spannable) contentText.getText();
        for (URLSpan urlSpan : urlSpans) {
            String url = urlSpan.getURL();
            int start = ((Spannable) contentText.getText()).getSpanStart(urlSpan);
            int end = ((Spannable) contentText.getText()).getSpanEnd(urlSpan);
            UrlLinkSpan noUnderlineSpan = new UrlLinkSpan(url);
            s.removeSpan(urlSpan);
            s.setSpan(noUnderlineSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Stores the flag only. The line cap and label follow it on the next setText pre-draw or
     * toggle click.
     */
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
    /**
     * Puts plain text with a null label on the primary clip, then confirms with a short toast.
     */
    private void copyText(String copiedText) {
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, copiedText);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(getContext(), LocaleController.getString("copysuccess", R.string.copysuccess), Toast.LENGTH_SHORT).show();
    }
}
