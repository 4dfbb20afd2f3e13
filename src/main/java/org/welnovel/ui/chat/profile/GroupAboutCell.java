/*
 * Shows a group's description text under an optional small title and, when expanding is enabled
 * and the text needs more than three lines, cuts it to three lines and adds an arrow that toggles
 * between the cut and full text. setValue measures the text with a StaticLayout, builds both the
 * cut and the full versions, and decides whether the arrow shows. The arrow's click handler then
 * swaps between those two stored versions through expandText and collapseText. setExpand must be
 * called before setValue, because setValue reads canExpand only at that moment.
 */
package org.welnovel.ui.chat.profile;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

public class GroupAboutCell extends FrameLayout {
    private TextView textView;
    private TextView titleTv;
    private FrameLayout expandView;
    private ImageView expandIcon;
    private boolean canExpand;
    private String originText;
    /**
     * Cut three-line version ending in "...", kept so collapsing does not re-measure; it is only
     * assigned when the text needs more than three lines.
     */
    private StringBuilder ellipsizeStringBuilder;
    /**
     * Full text, plus a transparent tail when the text is long enough to be cut.
     */
    private SpannableStringBuilder expandStringBuilder;
    /**
     * True when the full text is on screen or the text fits in three lines; it picks which branch
     * the arrow's click runs.
     */
    private boolean isExpand;

    private StaticLayout textLayout;

    public GroupAboutCell(Context context) {
        super(context);
        LinearLayout root_ll = new LinearLayout(context);
        root_ll.setOrientation(LinearLayout.VERTICAL);
        setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(5), AndroidUtilities.dp(16), AndroidUtilities.dp(5));

        titleTv = new TextView(context);
        titleTv.setTextSize(12);
        titleTv.setTextColor(Theme.getColor("key_profile_label_text"));
        titleTv.setVisibility(GONE);
        root_ll.addView(titleTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

        textView = new TextView(context);
        textView.setTextSize(16);
        textView.setTextColor(Theme.getColor("key_profile_sub_text"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setMovementMethod(AndroidUtilities.LinkMovementMethodMy.getInstance());
        root_ll.addView(textView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));
        addView(root_ll, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // Long press on the text area copies originText, which is the plain string form of the
        // value, so any spans are not copied.
        root_ll.setOnLongClickListener(v -> {
            AndroidUtilities.addToClipboard(originText);
            return true;
        });

        expandView = new FrameLayout(context);
        expandIcon = new ImageView(context);
        expandIcon.setImageResource(R.drawable.icon_list_arrow_unfold);
        expandView.addView(expandIcon, LayoutHelper.createFrame(20, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 0, 0, 0, 0));
        addView(expandView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT | Gravity.BOTTOM));
        // Each tap flips between the two stored versions built by the last setValue call.
        expandView.setOnClickListener(v -> {
            if (isExpand) {
                collapseText();
            } else {
                expandText();
            }
        });
        expandView.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When this layout takes over a gesture, the parent is asked not to intercept it, so a
        // scrolling parent does not take the touch away.
        boolean result = super.onInterceptTouchEvent(ev);
        if (result) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Keeps the plain string for copying and a spannable copy for the expanded view, then decides
     * whether the text must be cut.
     */
    public void setValue(CharSequence value) {
        originText = value.toString();
        expandStringBuilder = new SpannableStringBuilder(value);
        if(canExpand){
            // The text is measured with the text view's own paint against the screen width minus
            // 64dp, so the line count matches what the TextView will draw at that width.
            textLayout = new StaticLayout(value,
                textView.getPaint(),
                AndroidUtilities.displayMetrics.widthPixels - AndroidUtilities.dp(64),
                Layout.Alignment.ALIGN_NORMAL,
                1, 0, false);
           
            if(textLayout.getLineCount()>3){
                expandView.setVisibility(VISIBLE);
                isExpand = false;
                expandIcon.setRotation(0f);
                int lines = 3;
                // getLineEnd(2) is the character offset just past the third line. Three characters
                // are dropped so that "..." fits in their place: for example, if the third line
                // ends at 120, characters 0 to 116 are kept and "..." is added, 120 characters in
                // all.
                int offset = textLayout.getLineEnd(lines - 1);
                StringBuilder stringBuilder = new StringBuilder(value.toString().subSequence(0, offset - 3));
                stringBuilder.append("...");
                
                ellipsizeStringBuilder = stringBuilder;
                value = stringBuilder.toString();
                // invisible tail on the expanded text
                SpannableString cSpanned = new SpannableString("123");
                // The tail is colored transparent, so it takes up space in the layout but is not
                // seen.
                cSpanned.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, cSpanned.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                expandStringBuilder.append(cSpanned);
            }else{
                expandView.setVisibility(GONE);
                // Text of three lines or fewer counts as already expanded, and the arrow stays
                // hidden.
                isExpand = true;
            }
        }
        // A cut text is shown as a plain string, so any spans in the original value appear only
        // after expanding.
        textView.setText(value);
    }

    /**
     * Sets the text view's right margin in dp; the cast holds because the text view sits inside
     * the vertical LinearLayout.
     */
    private void setTextviewMargin(int val) {
        if (textView == null) {
            return;
        }
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) textView.getLayoutParams();
        lp.rightMargin = AndroidUtilities.dp(val);
        textView.setLayoutParams(lp);
    }

    public void setTitle(String title) {
        // An empty or null title leaves the title view as it was, so an earlier title stays
        // visible.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
    }

    public void setExpand(boolean canExpand){
        this.canExpand = canExpand;
    }

    private void expandText(){
        isExpand = true;
        // The arrow is turned 180 degrees while expanded, and collapseText turns it back to 0.
        expandIcon.setRotation(180f);
        textView.setText(expandStringBuilder);
    }

    private void collapseText() {
        isExpand = false;
        textView.setText(ellipsizeStringBuilder);
        expandIcon.setRotation(0f);
    }

    public TextView getTextView() {
        return textView;
    }
}
