/*
 * Builds a vertical header of a 58dp search bar, a 1dp divider and a 58dp share row. Tapping the
 * bar opens its search mode when it is not already open. Tapping the share row calls the listener
 * given to setShareCallback. Both search listener setters forward their argument to the same
 * SearchView.setCallback. Icon and label positions flip with LocaleController.isRtl.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.SearchView;

public class SearchHeaderView extends FrameLayout {
    private SearchView searchView;
    /**
     * setShareCallback must run before the share row can be tapped, because the row's click
     * handler calls this listener directly.
     */
    private OnShareClickListener shareCallback;

    public SearchHeaderView(@NonNull Context context) {
        super(context);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);

        this.searchView = new SearchView(context);
        this.searchView.setHintText(LocaleController.getString("SearchContact", R.string.SearchContact));
        this.searchView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The isSearchMode check keeps a tap on an already open search bar from opening
                // search mode a second time.
                if (!SearchHeaderView.this.searchView.isSearchMode()) {
                    SearchHeaderView.this.searchView.openSearchMode();
                }
            }
        });
        // The background uses fixed ARGB strings rather than theme keys: one value for dark themes
        // and another otherwise.
        String bgColor = "#fff7f7f7";
        if (Theme.isDarkTheme()) {
            bgColor = "#ff000000";
        }
        this.searchView.setBackgroundColor(Color.parseColor(bgColor));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(58.0f));
        container.addView(this.searchView, layoutParams);
        View v = new View(context);
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(1.0f));
        v.setLayoutParams(layoutParams);
        v.setBackgroundColor(Theme.getColor("key_global_divider"));
        container.addView(v);

        FrameLayout fl = new FrameLayout(context);
        fl.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                SearchHeaderView.this.shareCallback.onShareClick();
            }
        });
        // Same 58dp height as the search bar, so the two rows line up in size.
        layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(58.0f));
        container.addView(fl, layoutParams);

        ImageView shareImageView = new ImageView(context);
        // The icon is 21dp square with 12dp on each side, on the start side of the row.
        FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(AndroidUtilities.dp(21.0f), AndroidUtilities.dp(21.0f), (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        layoutParam.setMargins(AndroidUtilities.dp(12.0f), 0, AndroidUtilities.dp(12.0f), 0);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_share);
        // MULTIPLY tints the share icon with the same theme color that the label text uses.
        drawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY);
        shareImageView.setImageDrawable(drawable);
        fl.addView(shareImageView, layoutParam);

        TextView shareText = new TextView(context);
        shareText.setText(LocaleController.getString("SharePotato", R.string.SharePotato));
        shareText.setTextColor(Theme.getColor("key_global_light_color"));
        layoutParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, (LocaleController.isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        // The 43dp start margin clears the icon's 12dp margin plus its 21dp width, 33dp in all,
        // and leaves 10dp of gap; in RTL the margin moves to the right side.
        layoutParam.setMargins(LocaleController.isRtl ? 0 : AndroidUtilities.dp(43.0f), 0,
                LocaleController.isRtl ? AndroidUtilities.dp(43.0f) : 0, 0);
        fl.addView(shareText, layoutParam);
    }

    public SearchView getSearchView() {
        return this.searchView;
    }

    public void setShareCallback(OnShareClickListener callback) {
        this.shareCallback = callback;
    }

    /**
     * Identical to setSearchChangeListener: both pass the callback to searchView.setCallback.
     */
    public void setSearchListener(SearchView.Callback callback) {
        this.searchView.setCallback(callback);
    }

    public void setSearchChangeListener(SearchView.Callback callback) {
        this.searchView.setCallback(callback);
    }

    public interface OnShareClickListener {
        void onShareClick();
    }
}
