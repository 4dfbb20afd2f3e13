/*
 * Shows the moments privacy screen: a header row followed by four tappable rows for two block
 * lists and two visibility scopes. loadSettings asks the moment controller for the current user's
 * SettingDM, and either success handler stores it in settings and refreshes the list on the UI
 * thread. Tapping a row opens BlockListFragment or ScopeSettingsFragment with the current settings
 * and callback. When a child fragment reports back through callback, onSettingsBuilt stores the
 * new settings, rebuilds the rows and, if it got a builder, saves it; a failed save is logged and
 * triggers a reload. The contactsDidLoad and momentSettingChanged notifications also trigger a
 * reload, and their observers are added in onFragmentCreate and removed in onFragmentDestroy.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.AppConfig2;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBarMenu;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;

import service.contact.ContactProto;

public class MomentPrivacyFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    private RecyclerListView listView;
    private PrivacyAdapter adapter;

    /**
     * Stays null until the first load or callback delivers a value, so every reader falls back to
     * a default when it is null.
     */
    private SettingDM settings;

    /**
     * Zero until recomputeRows runs, so the list shows no rows before then.
     */
    private int rowCount;

    /**
     * Row positions, with -1 meaning the row is absent; adapter positions are never negative, so
     * -1 matches no position.
     */
    private int ruleRow = -1;
    private int noAllowWatchRow = -1;
    private int noWatchRow = -1;
    private int allowScopeRow = -1;
    private int strangerScopeRow = -1;

    /**
     * Handed to each child settings fragment so that its result comes back into onSettingsBuilt.
     */
    SettingsCallback callback = (builder, settingDM) -> onSettingsBuilt(builder, settingDM);

    /**
     * Posts the notify to the UI thread, so the adapter is refreshed there whichever thread the
     * load callbacks run on.
     */
    private void refreshUi() {
        AndroidUtilities.runOnUIThread(this::notifyAdapterChanged);
    }

    /**
     * Maps the friend visibility codes 1, 2 and 3 to localized labels; any other code returns an
     * empty string, so the row shows no value text.
     */
    private String getFriendScopeText(int visibleRange) {
        switch (visibleRange) {
            case 1:
                return LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll);
            case 2:
                return LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear);
            case 3:
                return LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon);
            default:
                return "";
        }
    }

    /**
     * Same idea for the stranger codes 10, 11 and 12; any other code gives an empty label.
     */
    private String getStrangerScopeText(int visibleRange) {
        switch (visibleRange) {
            case 10:
                return LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay);
            case 11:
                return LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon);
            case 12:
                return LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot);
            default:
                return "";
        }
    }

    private void loadSettings() {
        // Both success handlers store the result and refresh in the same way, and errors are only
        // logged, so a failed load leaves the previous settings on screen.
        getMomentController().getUserPrivateSetting(getUserConfig().getClientUserId(), this::onSettingsLoaded, this::onSettingsReloaded, MomentPrivacyFragment::logError);
    }

    private void notifyAdapterChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The header row matches none of the branches, so tapping it does nothing; isEnabled also
     * excludes it.
     */
    private void onRowClick(View view, int position) {
        if (position == noAllowWatchRow) {
            presentFragment(new BlockListFragment(BlockListFragment.BlockType.NoAllowWath, settings,callback));
        } else if (position == noWatchRow) {
            presentFragment(new BlockListFragment(BlockListFragment.BlockType.NoWath, settings,callback));
        } else if (position == allowScopeRow) {
            // Picks the starting selection from the stored friend range: 1 gives all, 2 gives
            // halfYear, and 3 or any other code gives oneMon; with no settings loaded it starts at
            // all.
            ScopeSettingsFragment.VisibleScope scope;
            if (settings == null) {
                scope = ScopeSettingsFragment.VisibleScope.all;
            } else {
                int visibleRange = settings.getVisibleRange();
                switch (visibleRange) {
                    case 1:
                        scope = ScopeSettingsFragment.VisibleScope.all;
                        break;
                    case 2:
                        scope = ScopeSettingsFragment.VisibleScope.halfYear;
                        break;
                    default:
                        scope = ScopeSettingsFragment.VisibleScope.oneMon;
                        break;
                }
            }

            // The friend and stranger branches build ScopeSettingsFragment the same way except for
            // the scope they pass and the second argument, true here and false below.
            presentFragment(new ScopeSettingsFragment(scope, true, settings,callback));
        } else if (position == strangerScopeRow) {
            ScopeSettingsFragment.VisibleScope scope;
            if (settings == null) {
                scope = ScopeSettingsFragment.VisibleScope.all;
            } else {
                // Stranger codes map as 10 to sevenDay and 11 to halfMon, with 12 or any other
                // code going to allNot; with no settings loaded the starting scope is all.
                int strangerView = settings.getStrangerView();
                switch (strangerView) {
                    case 10:
                        scope = ScopeSettingsFragment.VisibleScope.sevenDay;
                        break;
                    case 11:
                        scope = ScopeSettingsFragment.VisibleScope.halfMon;
                        break;
                    default:
                        scope = ScopeSettingsFragment.VisibleScope.allNot;
                        break;
                }
            }
            presentFragment(new ScopeSettingsFragment(scope, false, settings,callback));
        }
    }

    /**
     * Same body as onSettingsReloaded: replace the whole settings object, then refresh.
     */
    private void onSettingsLoaded(SettingDM settingDM) {
        settings = settingDM;
        refreshUi();
    }

    private void onSettingsReloaded(SettingDM settingDM) {
        settings = settingDM;
        refreshUi();
    }

    /**
     * Writes to FileLog only when AppConfig2.useCrashReporting is set; otherwise the error is
     * dropped without a trace.
     */
    private static void logError(Throwable throwable) {
        if (AppConfig2.useCrashReporting) {
            FileLog.error(throwable);
        }
    }

    /**
     * Drops the error without any further action.
     */
    private static void ignoreError(Throwable throwable) {
        // ignore
    }

    /**
     * Stores the new settings and rebuilds the rows before saving, so the list shows the chosen
     * values while the save runs. A null builder means there is nothing to persist, and only the
     * local state changes.
     */
    private void onSettingsBuilt(ContactProto.ContactInfo.Builder builder, SettingDM settingDM) {
        settings = settingDM;
        recomputeRows();
        if (builder != null) {
            saveBuild(builder);
        }
    }

    /**
     * Replaces the local settings with the object the save returned.
     */
    private void onSettingsSaved(SettingDM settingDM) {
        settings = settingDM;
        recomputeRows();
    }

    /**
     * On failure it logs and calls loadSettings, so the values applied in onSettingsBuilt are
     * overwritten by a fresh load instead of staying on screen.
     */
    private void saveBuild(ContactProto.ContactInfo.Builder builder) {
        getMomentController().saveMomentSetting(builder, this::onSettingsSaved, throwable -> {
            logError(throwable);
            loadSettings();
        });
    }

    /**
     * The positions are reset, then numbered in increment order: ruleRow 0, noAllowWatchRow 1,
     * noWatchRow 2, allowScopeRow 3, strangerScopeRow 4, giving rowCount 5. The order of the
     * increments is the display order, so a new row needs both a reset and an increment here.
     */
    private void recomputeRows() {
        ruleRow = -1;
        noAllowWatchRow = -1;
        noWatchRow = -1;
        allowScopeRow = -1;
        strangerScopeRow = -1;

        rowCount = 0;
        ruleRow = rowCount++;
        noAllowWatchRow = rowCount++;
        noWatchRow = rowCount++;
        allowScopeRow = rowCount++;
        strangerScopeRow = rowCount++;

        // onFragmentCreate calls this before onCreateView has created the adapter, hence the null
        // check.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("Moments", R.string.Moments));
        actionBar.setActionBarMenuListener(new ActionBarMenu.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // The handler treats -1 as the back button and closes the screen for it; other ids
                // are ignored.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        actionBar.applyDefaultStyle();

        // Created before the list view so that setAdapter below, and the refresh from
        // loadSettings, have an adapter to work with.
        adapter = new PrivacyAdapter(context);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));

        listView = new RecyclerListView(context);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        listView.setVerticalScrollBarEnabled(false);
        // The list fills the frame, with a 15 dp top margin that lets the section background
        // colour show above it.
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER, 0.0f, 15.0f, 0.0f, 0.0f));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((view, i) -> onRowClick(view, i));

        // Runs last, once the adapter exists, so the refresh posted when the load completes
        // reaches a live adapter.
        loadSettings();
        return fragmentView;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Pairs views and cell classes with theme colour keys; string arrays name the cell fields
        // to recolour, such as textView or radioButton.
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_CELLBACKGROUNDCOLOR, new Class[]{TextSettingsCell.class, EmptyCell.class, RadioCell.class}, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "windowBackgroundGray"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(listView, ThemeDescription.FLAG_LISTGLOWCOLOR, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_ITEMSCOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_AB_SELECTORCOLOR, null, null, null, null, "actionBarDefaultSelector"),
                new ThemeDescription(listView, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "listSelectorSDK21"),
                new ThemeDescription(listView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),
                new ThemeDescription(listView, ThemeDescription.FLAG_BACKGROUNDFILTER, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),
                new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, 0, new Class[]{TextSettingsCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteValueText"),
                new ThemeDescription(listView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),
                new ThemeDescription(listView, 0, new Class[]{EmptyCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"),
                new ThemeDescription(listView, 0, new Class[]{RadioCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKBOX, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackground"),
                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKBOXCHECK, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackgroundChecked"),
        };
    }

    @Override
    public boolean onFragmentCreate() {
        // Both observers are added here and removed in onFragmentDestroy, so the two lists must be
        // kept matched.
        super.onFragmentCreate();
        getNotificationCenter().addObserver(this, NotificationCenter.contactsDidLoad);
        getNotificationCenter().addObserver(this, NotificationCenter.momentSettingChanged);

        // Builds the row positions before any view exists, so getItemCount already returns 5 when
        // the list is first attached.
        recomputeRows();
        // Returning true lets the fragment continue being created.
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.contactsDidLoad);
        getNotificationCenter().removeObserver(this, NotificationCenter.momentSettingChanged);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Either notification re-fetches the full settings instead of updating them in place.
        if (id == NotificationCenter.contactsDidLoad) {
            loadSettings();
        } else if (id == NotificationCenter.momentSettingChanged) {
            loadSettings();
        }
    }

    /**
     * Binds the five rows from the position fields and the current settings of the enclosing
     * fragment.
     */
    private class PrivacyAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public PrivacyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 builds a compact detail cell with a white background and a section value
            // colour; type 2 builds the header cell.
            View view = null;
            switch (viewType){
                case 1:
                    view = new TextDetailSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    ((TextDetailSettingsCell) view).setValueTextColor(Theme.getColor("key_section_text_color2"));
                    ((TextDetailSettingsCell) view).useCompactLayout();
                    break;
                case 2:
                    view = new HeaderCell_Ex(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the four setting rows can be selected; the header row cannot.
            int position = holder.getAdapterPosition();
            return position == allowScopeRow || position == noAllowWatchRow || position == noWatchRow || position == strangerScopeRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions are compared with the row fields instead of being fixed, so the types
            // follow whatever recomputeRows assigned.
            if (position == noAllowWatchRow || position == noWatchRow || position == allowScopeRow || position == strangerScopeRow) {
                return 1; // TextDetailSettingsCell
            } else if (position == ruleRow) {
                return 2;// HeaderCell_Ex
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 1:
                    TextDetailSettingsCell detailCell = (TextDetailSettingsCell)holder.itemView;
                    if (position == noAllowWatchRow) {
                        String value = "";
                        ArrayList<Integer> noAllowWatchList = null;
                        // The stored value is an ID string parsed into a list; IDs that the
                        // messages controller cannot resolve to a user are dropped, so the count
                        // shows only known users.
                        if(settings != null && !settings.getInvisible().isEmpty()){
                            noAllowWatchList = AndroidUtilities.parseIdList(settings.getInvisible());
                            for (int i = 0;i < noAllowWatchList.size();i++) {
                                if (getMessagesController().getUser(noAllowWatchList.get(i)) == null) {
                                    // i is an int, so this removes by index, and i-- makes the
                                    // loop check the element that moved into the slot; for
                                    // example, with [5, 7, 9] and 7 unknown, the list becomes [5,
                                    // 9] and 9 is checked next.
                                    noAllowWatchList.remove(i);
                                    i--;
                                }
                            }
                        }
                        detailCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        // An empty or missing list leaves the value blank rather than showing "0".
                        if(noAllowWatchList != null && noAllowWatchList.size() != 0) {
                            value = "" + noAllowWatchList.size();
                        }
                        detailCell.setTextAndValue(LocaleController.getString("FriendSettingNoAllowWhoWatch", R.string.FriendSettingNoAllowWhoWatch),
                                value,true);
                    } else if (position == noWatchRow) {
                        String value = "";
                        ArrayList<Integer> noWatchesList = null;

                        // Same filtering as the block row above, applied to the notView ID string.
                        if(settings != null && !settings.getNotView().isEmpty()){
                            noWatchesList = AndroidUtilities.parseIdList(settings.getNotView());
                            for (int i = 0;i < noWatchesList.size();i++) {
                                if (getMessagesController().getUser(noWatchesList.get(i)) == null) {
                                    noWatchesList.remove(i);
                                    i--;
                                }
                            }
                        }
                        detailCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        if(noWatchesList != null && noWatchesList.size() != 0) {
                            value = "" + noWatchesList.size();
                        }
                        detailCell.setTextAndValue(LocaleController.getString("FriendSettingNoAWatchWho", R.string.FriendSettingNoAWatchWho), value, true);
                    } else if (position == allowScopeRow) {
                        // With no settings loaded the label for code 1 is shown; a code outside 1
                        // to 3 shows a blank value.
                        detailCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        detailCell.setTextAndValue(LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope),
                                settings != null ? getFriendScopeText(settings.getVisibleRange()) : getFriendScopeText(1),true);
                    } else if (position == strangerScopeRow) {
                        // With no settings loaded the label for code 10 is shown, although a tap
                        // in that state opens the scope screen at all.
                        detailCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                        detailCell.setTextAndValue(LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope),
                                settings != null ? getStrangerScopeText(settings.getStrangerView()) : getStrangerScopeText(10),true);
                    }
                    break;
                case 2:
                    HeaderCell_Ex headerCell = (HeaderCell_Ex)holder.itemView;
                    // Holders are recycled, so the header is reset before its text is set.
                    headerCell.reset();
                    if (position == ruleRow) {
                        headerCell.setText(LocaleController.getString("FriendSettingWatchRule", R.string.FriendSettingWatchRule));
                    }
                    break;
            }
        }
    }

    /**
     * Implemented by the callback field; a null builder means the change only updates the screen
     * and is not saved.
     */
    public interface SettingsCallback {
        void onSettingsChanged(ContactProto.ContactInfo.Builder builder, SettingDM settingDM);
    }
}
