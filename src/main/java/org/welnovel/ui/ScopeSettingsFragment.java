/*
 * Shows a single-choice list of three visibility ranges and returns the chosen range through a
 * callback; isFriend decides whether the friend options or the stranger options are listed. The
 * constructor supplies the starting VisibleScope, the mode flag, the stored SettingDM and the
 * callback. onFragmentCreate numbers the rows, and onCreateView builds the action bar and the
 * list. Tapping a different row updates the shared scope field, shows the done button and rebinds
 * every row so the matching RadioCell is checked. Pressing done turns scope into a numeric code in
 * saveSettings, writes it into SettingDM and a ContactInfo builder, hands both to the callback and
 * closes the screen.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;

import service.contact.ContactProto;

public class ScopeSettingsFragment extends BaseFragment {

    private ListAdapter adapter;

    private RecyclerListView listView;

    private View doneView;

    /**
     * Each row field holds the adapter position of one option, or -1 when that option is not
     * listed. refreshRows gives positions 0 to 2 to the three options of the current mode, and the
     * click and bind code find an option by comparing a position with these fields.
     */
    private int                         oneMonRow   = -1;
    private int                         halfYearRow = -1;
    private int                         allRow      = -1;
    private int                         sevenDayRow   = -1;
    private int                         halfMonRow = -1;
    private int                         allNotRow      = -1;
    private int                         spareRowA = -1;
    private int                         spareRowB      = -1;
    /**
     * Menu item id of the done button, matched in the action bar click handler.
     */
    private static final int ACTION_DONE_ID = 1;

    /**
     * List length returned by getItemCount; refreshRows sets it to 3 in either mode.
     */
    private int rowCount;

    /**
     * The builder is kept as a field and filled by saveSettings; each save overwrites the same
     * fields before the builder goes to the callback.
     */
    ContactProto.ContactInfo.Builder privacySettings = ContactProto.ContactInfo.newBuilder();

    MomentPrivacyFragment.SettingsCallback callback;

    private SettingDM setting;

    /**
     * The current selection. It starts as the constructor value and clicks replace it.
     * onBindViewHolder checks the row that matches it, and saveSettings converts it to a code.
     */
    VisibleScope scope;

    private boolean isFriend;

    /**
     * Only references to the given SettingDM and callback are stored, so saveSettings changes the
     * caller's SettingDM object in place.
     */
    public ScopeSettingsFragment(VisibleScope scope, boolean isFriend, SettingDM settingDM, MomentPrivacyFragment.SettingsCallback callback) {

        this.callback = callback;
        this.setting = settingDM;
        this.scope = scope;
        this.isFriend = isFriend;
    }

    private void saveSettings(VisibleScope value, boolean isFriend) {
        // 将选中的范围转换为对应的数值
        int scope = 0;
        // Friend options map to 3, 2 and 1, stranger options to 10, 11 and 12. For example,
        // choosing halfMon in stranger mode writes 11 through setStrangerView. The stored friend
        // range is left as it was and is copied into the builder unchanged.
        switch (value){
            case oneMon:
                scope = 3;
            break;
            case halfYear:
                scope= 2;
                break;
            case all:
                scope= 1;
                break;
            case sevenDay:
                scope= 10;
                break;
            case halfMon:
                scope= 11;
                break;
            case allNot:
                scope= 12;
                break;
        }
        // The uid comes from the current user config. The two text fields are copied from setting
        // so the builder carries them along with the ranges.
        privacySettings.setUid(getUserConfig().getClientUserId());
        privacySettings.setNotView(setting == null ? "" :setting.getNotView());
        privacySettings.setInvisible(setting == null ? "" : setting.getInvisible());
        // Only the range that belongs to the current mode is written; the other keeps its stored
        // value.
        if (setting != null)
            if (isFriend){ // 对好友可见范围
                setting.setVisibleRange(scope);
            } else { // 对陌生人可见范围
                setting.setStrangerView(scope);
            }
        // These reads must come after the write above so the new code reaches the builder. If
        // setting is null nothing is written back, and the two ranges get 1 and 10 whatever row
        // was chosen.
        privacySettings.setVisibleRange(setting == null ? 1 :setting.getVisibleRange());
        privacySettings.setStrangerView(setting == null ? 10 :setting.getStrangerView());
    }

    /**
     * Resets the indices and numbers the rows from zero in display order. In friend mode that
     * gives oneMonRow=0, halfYearRow=1, allRow=2 and rowCount=3. The adapter check lets this run
     * before onCreateView has created the adapter.
     */
    private void refreshRows() {
        oneMonRow = -1;
        halfYearRow = -1;
        allRow = -1;
        spareRowA = -1;
        spareRowB = -1;
        rowCount = 0;
        if (isFriend) {
            oneMonRow = rowCount++; // 设置为oneMon的单选
            halfYearRow = rowCount++; // 设置为halfYear的单选
            allRow = rowCount++; // 设置为all的单选
        } else {
            sevenDayRow = rowCount++; // 设置为7day的单选
            halfMonRow = rowCount++; // 设置为half-month的单选
            allNotRow = rowCount++; // 不让陌生人访问
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 定义menu的功能：点击返回按钮，返回上一层，点击ok，则更改设置
    @Override
    public View onCreateView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // The title names the range being edited, friends or strangers, based on the same flag
        // that picks the rows.
        if (isFriend)
            actionBar.setTitle(LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope));
        else
            actionBar.setTitle(LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {

            @Override
            public void onItemClick(int id) {
                // Id -1 is handled as the back button and closes the screen without saving.
                if (id == -1) {
                    finishFragment();
                } else if (id == ACTION_DONE_ID) {
                    // With no parent activity, done returns at once and the fragment stays open.
                    if (getParentActivity() == null) {
                        return;
                    }
                    // Saving and the callback happen only when a callback was given; without one,
                    // done just closes the screen and drops the selection.
                    if (callback != null) {
                        saveSettings(scope, isFriend);
                        callback.onSettingsChanged(privacySettings, setting);
                    }
                    finishFragment();
                }
            }
        });
        // The done item is 56dp wide and starts hidden, so it appears only after the user picks a
        // row that differs from the current scope.
        doneView = actionBar.createMenu().addItemWithWidth(ACTION_DONE_ID, R.drawable.ic_done, AndroidUtilities
                .dp(56));
        doneView.setVisibility(View.GONE);
        actionBar.updateLayout();

        adapter = new ListAdapter(context);

        // The root is a FrameLayout whose only child is the list, placed to fill it.
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));

        listView = new RecyclerListView(context);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0F, Gravity.CENTER, 0, 0, 0, 0));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only the three rows of the active mode are matched. Tapping the row that is
                // already selected returns before the done button is shown, so choosing the
                // starting option again changes nothing.
                if (isFriend){
                    if (position == oneMonRow) {
                        if (scope == VisibleScope.oneMon)
                            return ;
                        scope = VisibleScope.oneMon;
                    } else if (position == halfYearRow) {
                        if (scope == VisibleScope.halfYear)
                            return ;
                        scope = VisibleScope.halfYear;
                    } else if (position == allRow) {
                        if (scope == VisibleScope.all)
                            return;
                        scope = VisibleScope.all;
                    }
                } else {
                    if (position == sevenDayRow) {
                        if (scope == VisibleScope.sevenDay)
                            return;
                        scope = VisibleScope.sevenDay;
                    } else if (position == halfMonRow) {
                        if (scope == VisibleScope.halfMon)
                            return;
                        scope = VisibleScope.halfMon;
                    } else if (position == allNotRow) {
                        if (scope == VisibleScope.allNot)
                            return;
                        scope = VisibleScope.allNot;
                    }
                }
                // Showing done and calling notifyDataSetChanged rebinds every row, which moves the
                // check to the newly chosen option.
                doneView.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
        return fragmentView;
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Pairs views and cell classes with theme color keys, so the cells, radio buttons,
        // dividers, list glow and action bar take their colors from the active theme.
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
        super.onFragmentCreate();
        // Rows are numbered here so rowCount is set before the list asks the adapter for its size.
        refreshRows();
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * One cell type over rowCount positions. It reads the fragment's row fields, isFriend and
     * scope directly, so changing those and notifying the adapter is enough to redraw.
     */
    private class ListAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public ListAdapter(Context context){
            this.context = context;
        }

        /**
         * There is only one view type, so every row is a RadioCell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RadioCell cell = new RadioCell(context, RadioCell.RadioCellStyle.CheckImage);
            // The white background is set on creation and again in onBindViewHolder for each
            // matched row.
            cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(cell);
        }

        /**
         * The friend rows, the stranger rows and the two spare positions count as enabled here.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Uses the holder's current adapter position and compares it with the row fields.
            int position = holder.getAdapterPosition();
            return position == allRow || position == oneMonRow || position == halfYearRow
                    || position == sevenDayRow || position == halfMonRow || position == allNotRow
                    || position == spareRowB || position == spareRowA;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each cell gets its option's label and is checked only when scope equals that option.
            // For example, in stranger mode with scope halfMon, position 1 is checked and
            // positions 0 and 2 are not.
            RadioCell cell = (RadioCell) holder.itemView;
            if (isFriend) {
                if (position == oneMonRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon), scope == VisibleScope.oneMon, true);
                } else if (position == halfYearRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear), scope == VisibleScope.halfYear, true);
                } else if (position == allRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll) , scope == VisibleScope.all, true);
                }
            } else {
                if (position == sevenDayRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay), scope == VisibleScope.sevenDay, true);
                } else if (position == halfMonRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon), scope == VisibleScope.halfMon, true);
                } else if (position == allNotRow){
                    cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setText(LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot), scope == VisibleScope.allNot, true);
                }
            }
        }

    }


    /**
     * Six options: the first three are offered to friends and the last three to strangers.
     * saveSettings turns each one into the code stored in SettingDM.
     */
    public enum  VisibleScope{
        oneMon,
        halfYear,
        all,
        sevenDay,
        halfMon,
        allNot
    }

}
