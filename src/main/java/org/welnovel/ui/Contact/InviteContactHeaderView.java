/*
 * Builds a contact-invite header as a vertical stack: a 40dp search bar, a 1dp themed divider, and
 * a 40dp share row whose icon and label are mirrored for right-to-left locales. Tapping the search
 * bar opens its search mode, and tapping the share row calls the Callback registered through
 * setCallback. Search events reach the caller through a SearchView.Callback forwarded to the
 * embedded search view, which is also exposed for direct use.
 */
package org.welnovel.ui.Contact;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.SearchView;

public class InviteContactHeaderView extends FrameLayout {

    /**
     * Stays null until setCallback runs; the share row reads it only at tap time, so it may be set
     * after construction.
     */
    private Callback callback;
    private SearchView searchView;

    public InviteContactHeaderView(@NonNull Context context) {
        super(context);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        addView(ll);

        searchView = new SearchView(context, true, false, false);
        searchView.setHintText(LocaleController.getString("SearchContact", R.string.SearchContact));
        searchView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search mode only when it is not already open, so repeated taps on an
                // active bar do nothing here.
                if (!searchView.isSearchMode) {
                    searchView.openSearchMode();
                }
            }
        });
        ll.addView(searchView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(40)));

        View d1 = new View(context);
        d1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(1)));
        d1.setBackgroundColor(Theme.getColor("key_global_divider"));
        ll.addView(d1);

        FrameLayout shareView = new FrameLayout(context);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShere();
            }
        });
        ll.addView(shareView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(40)));

        ImageView shareIV = new ImageView(context);
        // The 21dp icon sits on the start edge with 12dp margins on both sides, on the right for
        // RTL and the left otherwise.
        LayoutParams shareIVLP = new LayoutParams(AndroidUtilities.dp(21), AndroidUtilities.dp(21), Gravity.CENTER_VERTICAL | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
        shareIVLP.setMargins(AndroidUtilities.dp(12), 0, AndroidUtilities.dp(12), 0);
        Drawable shareDrawable = getResources().getDrawable(R.drawable.share);
        // MULTIPLY blends the theme's light color into the drawable's own pixels.
        shareDrawable.setColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.MULTIPLY);
        shareIV.setImageDrawable(shareDrawable);
        shareView.addView(shareIV, shareIVLP);

        TextView shareTV = new TextView(context);
        shareTV.setText(LocaleController.getString("SharePotato", R.string.SharePotato));
        shareTV.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        LayoutParams shareTVLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT));
        // A 43dp start margin clears the icon: 12dp margin plus 21dp icon is 33dp, leaving a 10dp
        // gap. For RTL the margin moves to the right side.
        shareTVLP.setMargins(LocaleController.isRTL ? 0 : AndroidUtilities.dp(43), 0, LocaleController.isRTL ? AndroidUtilities.dp(43) : 0, 0);
        shareView.addView(shareTV, shareTVLP);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Both this method and setSearchViewCallback pass the callback straight to the embedded search
     * view.
     */
    public void setSearchCallback(SearchView.Callback callback) {
        searchView.setCallback(callback);
    }

    public void setSearchViewCallback(SearchView.Callback callback) {
        searchView.setCallback(callback);
    }

    public SearchView getSearchView() {
        return searchView;
    }

    /**
     * Implemented by the owner to react when the share row is tapped.
     */
    public interface Callback {
        void onShere();
    }
}
