/*
 * Shows one message's links as a row. setLink reads the message's page preview and text, collects
 * the links without duplicates, and builds one clickable text view per link under the title and
 * description. Each tap goes through openLink. It asks the delegate whether actions are allowed,
 * hands the preview's own URL to the delegate, and sends any other link to an ACTION_VIEW intent.
 * getLink reads the same list, so its indexes follow the order the links are shown.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

import java.util.ArrayList;
import java.util.regex.Matcher;

/**
 * A message's links in the shared links list: the page title and description when the message
 * has a page preview, and every link in it. A tap on a link opens the page through the delegate
 * when it can, else in the browser.
 */
public class SharedLinkCell extends FrameLayout {

    /**
     * Supplied by the hosting screen; with no delegate set, every tap goes straight to the intent.
     */
    public interface SharedLinkCellDelegate {
        void needOpenWebView(TLRPC.WebPage webPage);

        boolean canPerformActions();
    }

    private final CheckBox checkBox;
    private final TextView titleView;
    private final TextView descriptionView;
    private final LinearLayout linksLayout;
    /**
     * Rebuilt by each setLink call; when there is a preview URL it is always first.
     */
    private final ArrayList<String> links = new ArrayList<>();
    private SharedLinkCellDelegate delegate;
    private boolean needDivider;

    public SharedLinkCell(Context context) {
        super(context);
        setWillNotDraw(false);
        checkBox = new CheckBox(context, R.drawable.round_check2);
        checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
        checkBox.setVisibility(GONE);
        addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 14, 14, 14, 0));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Leaves 50dp on the reading side for the check box, which sits 14dp in and is 22dp wide;
        // the divider starts from the same inset.
        addView(content, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, LocaleController.isRTL ? 14 : 50, 8, LocaleController.isRTL ? 50 : 14, 8));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        titleView.setMaxLines(2);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        content.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        descriptionView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        descriptionView.setMaxLines(3);
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        content.addView(descriptionView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 2, 0, 0));

        linksLayout = new LinearLayout(context);
        linksLayout.setOrientation(LinearLayout.VERTICAL);
        content.addView(linksLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 2, 0, 0));
    }

    public void setDelegate(SharedLinkCellDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * selectMode shows the check box; divider draws the line under the row.
     */
    public void setLink(boolean selectMode, MessageObject messageObject, boolean divider) {
        needDivider = divider;
        checkBox.setVisibility(selectMode ? VISIBLE : GONE);
        // Rows are reused, so the previous message's links and their views are dropped before the
        // new ones are added.
        links.clear();
        linksLayout.removeAllViews();
        TLRPC.Message owner = messageObject.messageOwner;
        TLRPC.WebPage webPage = owner.media != null ? owner.media.webpage : null;
        String title = null;
        String description = null;
        if (webPage != null) {
            // The site name serves as the title.
            title = webPage.site_name;
            description = webPage.description;
            if (!TextUtils.isEmpty(webPage.url)) {
                // Added first, so getLink(0) is the preview page when there is one.
                links.add(webPage.url);
            }
        }
        if (!TextUtils.isEmpty(owner.message)) {
            // Every web address that the platform's URL pattern finds in the text is added. An
            // address already in the list, such as the preview URL repeated in the text, is
            // skipped.
            Matcher matcher = Patterns.WEB_URL.matcher(owner.message);
            while (matcher.find()) {
                String link = matcher.group();
                if (!links.contains(link)) {
                    links.add(link);
                }
            }
            // With no preview and no link found, the message text itself becomes the description,
            // so the row is not blank.
            if (title == null && description == null && links.isEmpty()) {
                description = owner.message;
            }
        }
        titleView.setText(title);
        // Empty parts are hidden so the remaining views close up in the vertical layout.
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
        for (int a = 0; a < links.size(); a++) {
            final String link = links.get(a);
            TextView linkView = new TextView(getContext());
            linkView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            linkView.setTextColor(Theme.getColor("windowBackgroundWhiteLinkText"));
            linkView.setSingleLine(true);
            linkView.setEllipsize(TextUtils.TruncateAt.END);
            linkView.setText(link);
            // The preview is captured with each link so that openLink can tell whether this link
            // is the preview page.
            linkView.setOnClickListener(v -> openLink(link, webPage));
            linksLayout.addView(linkView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 2, 0, 0));
        }
        // The row's height follows the number of link views, so it must be measured again.
        requestLayout();
    }

    private void openLink(String link, TLRPC.WebPage webPage) {
        // When the delegate forbids actions the tap is ignored entirely, including the browser
        // fallback.
        if (delegate != null && !delegate.canPerformActions()) {
            return;
        }
        // Only the exact preview URL goes to the delegate. Other links in the same message go to
        // the intent even when a delegate is set.
        if (delegate != null && webPage != null && link.equals(webPage.url)) {
            delegate.needOpenWebView(webPage);
            return;
        }
        try {
            android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link.contains("://") ? link : "http://" + link));
            // Needed because the context may not be an Activity, and a non-Activity context cannot
            // start an activity without this flag.
            intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // A failure, such as no app to handle the link, is logged and the tap has no effect.
            org.welnovel.messenger.FileLog.e(e);
        }
    }

    /**
     * The link at index, in the order shown, or null past the last.
     */
    public String getLink(int index) {
        // Out-of-range indexes, negative ones included, return null instead of throwing.
        return index >= 0 && index < links.size() ? links.get(index) : null;
    }

    public String getUrl(int index) {
        return getLink(index);
    }


    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    public void setCheckBoxClicklistener(View.OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (needDivider) {
            // The line runs along the last pixel row from the content's 50dp inset, mirrored in
            // RTL. The row's height comes from its content, because onMeasure is not overridden.
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(50), getHeight() - 1, getWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(50) : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
