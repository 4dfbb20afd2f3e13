/*
 * Shows a link's embedded page in a bottom sheet, which can only be reached through show. show
 * drops calls that have no activity or no address at all, turns the preview's text sizes into
 * integers, and builds the sheet. The constructor stacks the title, an optional description, a
 * WebView sized from those numbers, and a row that opens the link in the browser and closes the
 * sheet.
 */
package org.welnovel.ui.components;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.browser.Browser;
import org.welnovel.ui.ActionBar.BottomSheet;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A link's embedded page (a video player, a post) in a sheet: the site's name and description
 * above the page at its own aspect ratio, and a row to open the link itself in the browser.
 */
public class EmbedBottomSheet extends BottomSheet {

    private EmbedBottomSheet(Activity activity, String title, String description, String originalUrl, String url, int width, int height) {
        super(activity, false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("dialogBackground"));

        TextView titleView = new TextView(activity);
        titleView.setText(TextUtils.isEmpty(title) ? originalUrl : title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        titleView.setTextColor(Theme.getColor("dialogTextBlack"));
        titleView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(12), AndroidUtilities.dp(16), 0);
        layout.addView(titleView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        if (!TextUtils.isEmpty(description)) {
            TextView descriptionView = new TextView(activity);
            descriptionView.setText(description);
            descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            descriptionView.setTextColor(Theme.getColor("dialogTextGray"));
            descriptionView.setPadding(AndroidUtilities.dp(16), AndroidUtilities.dp(4), AndroidUtilities.dp(16), 0);
            layout.addView(descriptionView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }

        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        int pageWidth = AndroidUtilities.displaySize.x;
        // The width is the screen's, and the height keeps the preview's ratio in integer
        // arithmetic. Example: a 1080 screen and a 480 by 360 preview give 1080 * 360 / 480 = 810.
        // A missing or non-positive size falls back to 16:9, so 1080 * 9 / 16 = 607.
        int pageHeight = width > 0 && height > 0 ? pageWidth * height / width : pageWidth * 9 / 16;
        layout.addView(webView, new LinearLayout.LayoutParams(pageWidth, pageHeight));
        // The embed address is preferred; the link itself is loaded only when no embed address was
        // given.
        webView.loadUrl(TextUtils.isEmpty(url) ? originalUrl : url);

        TextView openView = new TextView(activity);
        openView.setText(originalUrl);
        openView.setGravity(Gravity.CENTER);
        openView.setSingleLine(true);
        openView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        openView.setTextColor(Theme.getColor("dialogTextBlue"));
        // Opens the link, not the embed address, and then closes the sheet.
        openView.setOnClickListener(v -> {
            Browser.openUrl(activity, originalUrl);
            dismiss();
        });
        layout.addView(openView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 48));
        setCustomView(layout);
    }

    /** The page's width and height are as the link's preview gives them (text; empty when unknown). */
    public static void show(Activity activity, String title, String description, String originalUrl, String url, String width, String height) {
        // && binds tighter than ||, so this returns when the activity is null or when both
        // addresses are empty. One address is enough to go on.
        if (activity == null || TextUtils.isEmpty(originalUrl) && TextUtils.isEmpty(url)) {
            return;
        }
        new EmbedBottomSheet(activity, title, description, originalUrl, url, parseSize(width), parseSize(height)).show();
    }

    /**
     * Surrounding spaces are dropped, and empty or non-numeric text gives 0. For example, " 480 "
     * gives 480 and "auto" gives 0; the constructor treats 0 as unknown.
     */
    private static int parseSize(String value) {
        try {
            return TextUtils.isEmpty(value) ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
