/*
 * Lists three languages, each named in its own language, with the current one checked; tapping a
 * row switches the app to that language and refreshes this screen in place. SHORT_NAMES and
 * LOCALES are parallel arrays read by the same row index. The adapter counts and labels rows from
 * LOCALES, while applyLanguage takes the code to apply from SHORT_NAMES.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The app's language, among those LocaleController tells apart (en, zh_cn, zh_tw). The choice
 * becomes the locale of the app's resources, LocaleController formats for it again,
 * languageChanged tells the screens, and the screens below are rebuilt in it.
 */
public class LanguageSelectFragment extends BaseFragment {

    /**
     * Index i here and index i in LOCALES name the same language. A new language must go into both
     * arrays at the same index, because the row count comes from LOCALES alone.
     */
    private static final String[] SHORT_NAMES = {"en", "zh_cn", "zh_tw"};
    private static final Locale[] LOCALES = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TRADITIONAL_CHINESE};

    private RecyclerListView listView;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("Language", R.string.Language));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = frameLayout;
        listView = new RecyclerListView(context);
        RecyclerLayoutHelper.setupLinearLayout(context, RecyclerView.VERTICAL, false, listView);
        listView.setAdapter(new ListAdapter(context));
        // The clicked row's position is the index into both arrays.
        listView.setOnItemClickListener((view, position) -> applyLanguage(position));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    /**
     * Applying comes first so the notification's receivers and the rebuild read the new strings.
     * Re-binding the list afterwards moves the check mark to the chosen row.
     */
    private void applyLanguage(int index) {
        LocaleController.getInstance().applyLanguage(SHORT_NAMES[index]);
        NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.languageChanged);
        // the screens below are built again in the new language when they show, this one's title at once
        parentLayout.rebuildAllFragmentViews(false, false);
        actionBar.setTitle(LocaleController.getString("Language", R.string.Language));
        listView.getAdapter().notifyDataSetChanged();
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Every row accepts taps, including the current language's row, which simply applies
            // that language again.
            return true;
        }

        @Override
        public int getItemCount() {
            return LOCALES.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RadioCell cell = new RadioCell(context);
            cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Locale locale = LOCALES[position];
            // A row is checked when its code equals the current language's short name. The last
            // argument is false only for the last row, position 2 of 3. Each label is the locale's
            // name in that same locale; for example, Locale.ENGLISH gives English.
            String current = LocaleController.getInstance().getCurrentLocaleInfo().shortName;
            ((RadioCell) holder.itemView).setText(locale.getDisplayName(locale), SHORT_NAMES[position].equals(current), position != LOCALES.length - 1);
        }
    }
}
