/*
 * Lists countries or regions for the user to pick one, each row showing its flag and name. In the
 * default mode the names come from the platform's ISO region codes, in the device language and
 * sorted by it. With showCodes the rows come from the app's phone country table and carry the
 * calling code. A tapped row goes first to the select callback and then to the country listener.
 * The listener gets the row only if the short name resolves back to a Country. Then the screen
 * closes.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Locale;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.Contact.Country;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * Picks a country or region, listed by its name in the app's language with its flag. The
 * choice (its two-letter code and name) goes to the select callback, and the whole country to the
 * country listener; then the screen closes.
 */
public class AreaPickerFragment extends BaseFragment {

    public interface OnSelectCallback {
        void onSelect(String shortName, String name);
    }

    public interface CountrySelectListener {
        void onCountrySelected(Country country);
    }

    /**
     * With codes, the list holds the countries that phone numbers can have, each row with its
     * calling code, as a picker for a number's country.
     */
    private final boolean showCodes;
    /**
     * Each row is {two-letter code, display name}; with showCodes a third entry holds the calling
     * code, for example "+44" for a country whose code is 44.
     */
    private final ArrayList<String[]> countries = new ArrayList<>();
    private OnSelectCallback callback;
    private CountrySelectListener countrySelectListener;

    public AreaPickerFragment(boolean showCodes) {
        super();
        this.showCodes = showCodes;
        if (showCodes) {
            // This list keeps the order getCountries returns; only the locale-built list below is
            // sorted.
            for (Country country : AndroidUtilities.getCountries()) {
                countries.add(new String[]{country.shortName, country.name, "+" + country.code});
            }
            return;
        }
        Locale locale = Locale.getDefault();
        // Every ISO two-letter region code becomes a row, named in the default locale; a Locale
        // with an empty language and only that region gives the region's display name.
        for (String code : Locale.getISOCountries()) {
            countries.add(new String[]{code, new Locale("", code).getDisplayCountry(locale)});
        }
        // A Collator orders the names by the rules of the locale the names were written in, which
        // plain String comparison does not do for accents or non-Latin scripts.
        Collator collator = Collator.getInstance(locale);
        countries.sort((a, b) -> collator.compare(a[1], b[1]));
    }

    public void setOnSelectCallback(OnSelectCallback callback) {
        this.callback = callback;
    }

    public void setCountrySelectListener(CountrySelectListener listener) {
        countrySelectListener = listener;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("ProfileArea", R.string.ProfileArea));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Item -1 is the back button set above; no other item is handled.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        fragmentView = frameLayout;
        RecyclerListView listView = new RecyclerListView(context);
        RecyclerLayoutHelper.setupLinearLayout(context, RecyclerView.VERTICAL, false, listView);
        listView.setAdapter(new ListAdapter(context));
        listView.setOnItemClickListener((view, position) -> {
            String[] country = countries.get(position);
            if (callback != null) {
                // The callback receives any tapped row, even one whose code the app's country
                // table lacks.
                callback.onSelect(country[0], country[1]);
            }
            // The full Country is looked up by code, so the listener is skipped when the lookup
            // returns null.
            Country selected = AndroidUtilities.getCountryByShortName(country[0]);
            if (countrySelectListener != null && selected != null) {
                countrySelectListener.onCountrySelected(selected);
            }
            // The screen closes after a tap whether or not either receiver was set.
            finishFragment();
        });
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row can be tapped; the list has no headers or dividers to exclude.
            return true;
        }

        @Override
        public int getItemCount() {
            return countries.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerListView.Holder(new TextSettingsCell(context));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String[] country = countries.get(position);
            // The flag goes in front of the name; the calling code is read from index 2 only when
            // showCodes is set, so two-entry rows are never indexed past their end.
            String text = AndroidUtilities.getCountryFlag(country[0]) + " " + country[1];
            ((TextSettingsCell) holder.itemView).setTextAndValue(text, showCodes ? country[2] : "", true);
        }
    }
}
