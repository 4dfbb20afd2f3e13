/*
 * Settings screen where the user picks one of three scope options. The options are either the
 * friend set (oneMon, halfYear, all) or the stranger set (sevenDay, halfMon, allNot), chosen by
 * isFriend. The current choice lives in scopeType; tapping a different row updates it, shows the
 * done button and rebinds the list. Rows exist only after canKeepAlive has run
 * refreshItemPositions, since itemCount starts at 0. On done, applyScopeSettings maps the choice
 * to a numeric code, stores it in the SettingDM if one was given, fills settingsBuilder, and
 * passes both to the callback before the screen closes.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.RadioCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.db.dbmodel.SettingDM;

import org.welnovel.ui.settings.PrivacySettingsActivity;

import service.contact.ContactProto;

public class PrivacyScopeFragment extends ActionBarFragment {
    /**
     * Rows the adapter reports: 0 until refreshItemPositions runs, 3 after it.
     */
    private int itemCount;
    /**
     * Row index of each option; -1 marks an option not on the list, which no adapter position
     * equals.
     */
    private int oneMonPosition = -1;
    private int halfYearPosition = -1;
    private int allPosition = -1;
    private int sevenDayPosition = -1;
    private int halfMonPosition = -1;
    private int allNotPosition = -1;
    /**
     * Never given a row, so both stay -1 and add no rows.
     */
    private int spacerPosition = -1;
    private int dividerPosition = -1;
    /**
     * Chooses the friend or stranger option set, both for the rows and for which field of setting
     * receives the choice.
     */
    private boolean isFriend;

    private RecyclerListView listView;
    private ScopeOptionsAdapter adapter;
    /**
     * The selected option, changed by row taps and read when rows are bound and when done is
     * pressed.
     */
    ScopeType scopeType;
    private static final int DONE_MENU_ID = 1;
    private View doneButton;
    private SettingDM setting;
    /**
     * One builder per fragment, filled by applyScopeSettings and handed to the callback; each call
     * overwrites the same fields.
     */
    ContactProto.Contact.Builder settingsBuilder = ContactProto.Contact.newBuilder();
    /**
     * May be null, in which case done closes the screen without applying anything.
     */
    PrivacySettingsActivity.SettingUpdateCallback scopeCallback;

    public enum ScopeType {
        oneMon,
        halfYear,
        all,
        sevenDay,
        halfMon,
        allNot
    }

    /**
     * type is the option shown as checked at start; setting may be null, and applyScopeSettings
     * then uses defaults.
     */
    public PrivacyScopeFragment(final ScopeType type, boolean isFriend, SettingDM setting, PrivacySettingsActivity.SettingUpdateCallback scopeCallback) {
        this.scopeCallback = scopeCallback;
        this.setting = setting;
        this.scopeType = type;
        this.isFriend = isFriend;
    }

    /**
     * Maps the choice to a code: friend options oneMon 3, halfYear 2, all 1; stranger options
     * sevenDay 10, halfMon 11, allNot 12. For example, halfMon with a setting present stores 11 as
     * its strangerView, and the builder copies that value.
     */
    private void applyScopeSettings(ScopeType scopeType, boolean isFriend) {
        int value;
        switch (scopeType) {
            case oneMon:
                value = 3;
                break;
            case halfYear:
                value = 2;
                break;
            case all:
                value = 1;
                break;
            case sevenDay:
                value = 10;
                break;
            case halfMon:
                value = 11;
                break;
            case allNot:
                value = 12;
                break;
            default:
                value = 0;
                break;
        }

        // A missing setting gives empty strings for notView and invisible.
        settingsBuilder.setUserId(getUserConfig().getClientUserId());
        settingsBuilder.setNotView(setting == null ? "" : setting.getNotView());
        settingsBuilder.setInvisible(setting != null ? setting.getInvisible() : "");
        // The setting is changed in place, and that same object goes to the callback along with
        // the builder.
        if (setting != null) {
            if (isFriend) {
                setting.setVisibleRange(value);
            } else {
                setting.setStrangerView(value);
            }
        }
        // With no setting loaded yet, the builder takes the chosen value, and the other scope its
        // default (1 or 10).
        settingsBuilder.setVisibleRange(setting != null ? setting.getVisibleRange() : isFriend ? value : 1);
        // Example with no setting: isFriend false with sevenDay gives visibleRange 1 and
        // strangerView 10; isFriend true with halfYear gives 2 and 10.
        settingsBuilder.setStrangerView(setting != null ? setting.getStrangerView() : isFriend ? 10 : value);

    }

    /**
     * Both sets fill rows 0 to 2 in order, so itemCount ends at 3; for a friend, oneMon is 0,
     * halfYear 1 and all 2. Only the friend positions, spacer and divider are reset to -1 first.
     */
    private void refreshItemPositions() {
        oneMonPosition = -1;
        halfYearPosition = -1;
        allPosition = -1;
        spacerPosition = -1;
        dividerPosition = -1;

        itemCount = 0;
        if (isFriend) {
            oneMonPosition = itemCount++;
            halfYearPosition = itemCount++;
            allPosition = itemCount++;
        } else {
            sevenDayPosition = itemCount++;
            halfMonPosition = itemCount++;
            allNotPosition = itemCount++;
        }

        // The adapter is null before createFragmentView, so an early call only computes positions.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_CELLBACKGROUNDCOLOR, new Class[]{TextSettingsCell.class, HeaderCell_Ex.class, RadioCell.class}, null, null, null, "windowBackgroundWhite"),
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

                new ThemeDescription(listView, 0, new Class[]{HeaderCell_Ex.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"),

                new ThemeDescription(listView, 0, new Class[]{RadioCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKBOX, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackground"),
                new ThemeDescription(listView, ThemeDescription.FLAG_CHECKBOXCHECK, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackgroundChecked"),
        };
    }

    /**
     * Positions are rebuilt on every call, and the screen always agrees to be kept alive.
     */
    @Override
    public boolean canKeepAlive() {
        refreshItemPositions();
        return true;
    }

    @Override
    public void markFinishing() {
        super.markFinishing();
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        // The title follows the option set being shown.
        if (isFriend) {
            actionBar.setTitle(LocaleController.getString("FriendSettingAllowScope", R.string.FriendSettingAllowScope));
        } else {
            actionBar.setTitle(LocaleController.getString("StrangerSettingAllowScope", R.string.StrangerSettingAllowScope));
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 closes the screen without applying the choice.
                if (id == -1) {
                    finishFragment();
                } else if (id == DONE_MENU_ID) {
                    // Without a fragment manager the press is ignored: nothing is applied and the
                    // screen stays open.
                    if (getActivityFragmentManager() == null) {
                        return;
                    }
                    // Settings are built only when a callback exists to receive them; the screen
                    // closes either way.
                    if (scopeCallback != null) {
                        applyScopeSettings(scopeType, isFriend);
                        scopeCallback.onSettingChanged(settingsBuilder, setting);
                    }
                    finishFragment();
                }
            }
        });
        // Hidden until a tap picks an option different from the current one.
        doneButton = actionBar.createMenu().addItemWithWidth(DONE_MENU_ID, R.drawable.ic_done, AndroidUtilities.dp(56));
        doneButton.setVisibility(View.GONE);

        actionBar.applyDefaultStyle();
        adapter = new ScopeOptionsAdapter(context);
        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"));

        listView = new RecyclerListView(context,null,null);
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        listView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1.0F, Gravity.CENTER, 0.0F, 0.0F, 0.0F, 0.0F));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // Tapping the option already selected returns early, so the done button keeps its
                // state and nothing is rebound.
                if (isFriend) {
                    if (position == oneMonPosition) {
                        if (scopeType == ScopeType.oneMon) return;
                        scopeType = ScopeType.oneMon;
                    } else if (position == halfYearPosition) {
                        if (scopeType == ScopeType.halfYear) return;
                        scopeType = ScopeType.halfYear;
                    } else if (position == allPosition) {
                        if (scopeType == ScopeType.all) return;
                        scopeType = ScopeType.all;
                    }
                } else {
                    if (position == sevenDayPosition) {
                        if (scopeType == ScopeType.sevenDay) return;
                        scopeType = ScopeType.sevenDay;
                    } else if (position == halfMonPosition) {
                        if (scopeType == ScopeType.halfMon) return;
                        scopeType = ScopeType.halfMon;
                    } else if (position == allNotPosition) {
                        if (scopeType == ScopeType.allNot) return;
                        scopeType = ScopeType.allNot;
                    }
                }
                // Rebinding every row moves the check to the new scopeType.
                doneButton.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            }
        });
        return fragmentView;
    }

    /**
     * Every row is a RadioCell, so onBindViewHolder casts without checking the view type.
     */
    private class ScopeOptionsAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public ScopeOptionsAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only option rows match; spacer, divider and the other set's options hold -1, which
            // no adapter position equals.
            int pos = holder.getAdapterPosition();
            return pos == allPosition || pos == oneMonPosition || pos == halfYearPosition || pos == sevenDayPosition || pos == halfMonPosition || pos == allNotPosition || pos == dividerPosition || pos == spacerPosition;
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            RadioCell textCell = (RadioCell) holder.itemView;
            // Each row's check comes from comparing it with scopeType, so at most one row is
            // checked.
            if (isFriend) {
                if (position == oneMonPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setText(LocaleController.getString("FriendSettingOneMon", R.string.FriendSettingOneMon), scopeType == ScopeType.oneMon, true);
                } else if (position == halfYearPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setTextAndCheck(LocaleController.getString("FriendSettingHalfYear", R.string.FriendSettingHalfYear), scopeType == ScopeType.halfYear, true);
                } else if (position == allPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setTextAndCheck(LocaleController.getString("FriendSettingAll", R.string.FriendSettingAll), scopeType == ScopeType.all, true);
                }
            } else {
                if (position == sevenDayPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setTextAndCheck(LocaleController.getString("StrangerSettingSevenDay", R.string.StrangerSettingSevenDay), scopeType == ScopeType.sevenDay, true);
                } else if (position == halfMonPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setTextAndCheck(LocaleController.getString("StrangerSettingHalfMon", R.string.StrangerSettingHalfMon), scopeType == ScopeType.halfMon, true);
                } else if (position == allNotPosition) {
                    textCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    textCell.setTextAndCheck(LocaleController.getString("StrangerSettingAllNot", R.string.StrangerSettingAllNot), scopeType == ScopeType.allNot, true);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            // A single style of radio cell serves every row, with a white background set before
            // theming applies.
            view = new RadioCell(context, RadioCell.RadioCellStyle.CheckImage);
            view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(view);
        }
    }
}
