/*
 * Shows the chat settings list. updateRows gives each row (spacers, chat background, theme header,
 * light and dark theme previews, text size, send-by-enter switch) a fixed position, and the
 * adapter maps each position to a cell type and binds its text. A tap is routed by comparing its
 * position with the same row fields. Theme rows apply a theme and close the screen, the background
 * row opens the wallpaper screen, text size opens a number picker, and the switch flips a stored
 * flag. The row fields are shared by the fragment, its click listener and the adapter, so
 * updateRows must run before the list is shown and again after any settings change; a
 * settingsChanged observer, registered on create and removed on destroy, triggers that rebuild.
 */
package org.welnovel.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.AndroidUtilities;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.Cells.ThemePreviewCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.Cells.TextDetailSettingsCell;
import org.welnovel.ui.Cells.RadioCell;
import android.widget.NumberPicker;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;

public class ChatSettingsFragment extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Number of rows laid out by updateRows; the adapter returns it as its item count, so it must
     * match the highest assigned row index plus one.
     */
    private int rowCount;

    /**
     * Each row field holds that row's list position, or -1 while unassigned; adapter positions are
     * never negative, so -1 never matches a row.
     */
    private int firstShadowRow = -1;

    private int chatBackgroundRow = -1;
    private int themeRow = -1;
    private int lightThemeRow = -1;
    private int darkThemeRow = -1;
    private int textSizeRow = -1;
    private int unusedRow = -1;

    private int secondShadowRow = -1;

    private int thirdShadowRow = -1;

    //第三部分设置
    private int sendByEnterRow = -1;

    private ChatSettingsAdapter adapter;
    private RecyclerListView recyclerView;
    private boolean paused;

    /**
     * View type for text rows with a detail value (chat background and text size); the other view
     * types are bare numbers that getItemViewType, onCreateViewHolder and onBindViewHolder must
     * keep in agreement.
     */
    private static final int HEADER_VIEW_TYPE = 1;

    /**
     * Reads the stored flag, writes its inverse, then sets the tapped cell's check mark to the new
     * value directly instead of rebinding the row; the instanceof guard skips the visual update
     * for any other kind of view.
     */
    private void toggleSendByEnter(View view) {
        GlobalConfig config = GlobalConfig.INSTANCE;
        boolean enabled = config.isSendByEnter();
        config.setSendByEnter(!enabled);
        if (view instanceof TextCheckCell) {
            ((TextCheckCell) view).setChecked(!enabled);
        }
    }

    /**
     * Lets the user pick a font size from 12 to 30 inclusive, starting at the current
     * MessagesController.fontSize; position is the row to redraw once a size is chosen.
     */
    private void showTextSizeDialog(final int position) {
        // The builder and picker need an activity, so a detached fragment shows nothing.
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setTitle(LocaleController.getString("TextSize", R.string.TextSize));
        final NumberPicker picker = new NumberPicker(getParentActivity());
        picker.setMinValue(12);
        picker.setMaxValue(30);
        picker.setValue(MessagesController.fontSize);
        builder.setView(picker);
        builder.setPositiveButton(LocaleController.getString("Done", R.string.Done), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen size goes both to GlobalConfig and to the in-memory
                // MessagesController value, then only the tapped row is rebound; dismissing
                // without Done changes neither.
                GlobalConfig.INSTANCE.setFonsSize(picker.getValue());
                MessagesController.fontSize = picker.getValue();
                if (adapter != null) {
                    adapter.notifyItemChanged(position);
                }
            }
        });
        showDialog(builder.create());
    }

    /**
     * position indexes Theme.themes; the click listener passes 0 for the light row and 1 for the
     * dark row, the same indices the adapter uses for their previews. After applying, every
     * fragment view in the parent layout is rebuilt so it picks up the new colors, the last
     * fragment is closed, the photo viewer is closed, and this fragment finishes without
     * animation.
     */
    private void selectTheme(int position) {
        Theme.applyTheme(Theme.themes.get(position));
        if (parentLayout != null) {
            parentLayout.rebuildAllFragmentViews(false, false);
            parentLayout.closeLastFragment(false,false);
        }
        closePhotoViewer();
        finishFragment(false);
    }

    /**
     * Recomputes the row layout; called when the fragment is created and on each settingsChanged
     * notification.
     */
    private void refreshSettings() {
        updateRows();
    }

    private void closePhotoViewer() {
        PhotoViewer.getInstance().closePhoto();
    }

    private static class SafeLinkMovementMethod extends LinkMovementMethod {
        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                return super.onTouchEvent(widget, buffer, event);
            } catch (Exception e) {
                FileLog.e(e);
            }
            return false;
        }
    }

    private void showFloodControlError() {
        if (getParentActivity() == null) {
            return;
        }
        AlertDialog.AlertDialogBuilder builder = new AlertDialog.AlertDialogBuilder(getParentActivity());
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName));
        builder.setMessage(LocaleController.getString("PrivacyFloodControlError", R.string.PrivacyFloodControlError));
        builder.setNeutralButton(LocaleController.getString("OK", R.string.OK), null);
        showDialog(builder.create());
    }

    /**
     * Positions are handed out in display order from zero: firstShadowRow 0, chatBackgroundRow 1,
     * themeRow 2, lightThemeRow 3, darkThemeRow 4, secondShadowRow 5, textSizeRow 6,
     * thirdShadowRow 7, sendByEnterRow 8, leaving rowCount at 9. Adding or moving a row here
     * shifts every later position, and the adapter and click listener follow automatically because
     * they compare against these fields.
     */
    private void updateRows() {
        firstShadowRow = -1;

        themeRow = -1;
        lightThemeRow = -1;
        darkThemeRow = -1;
        textSizeRow = -1;

        thirdShadowRow = -1;

        sendByEnterRow = -1;

        rowCount = 0;
        firstShadowRow = rowCount++;

        chatBackgroundRow = rowCount++;
        themeRow = rowCount++;
        lightThemeRow = rowCount++;
        darkThemeRow = rowCount++;
        secondShadowRow = rowCount++;
        textSizeRow = rowCount++;
        thirdShadowRow = rowCount++;
        sendByEnterRow = rowCount++;

        // The adapter is still null when this runs from onFragmentCreate, before createView; the
        // list then reads rowCount when the adapter is attached.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("SettingChatSetting",R.string.SettingChatSetting));
        actionBar.setActionBarMenuOnItemClickListener(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // Only item id -1 is handled, and it closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        actionBar.createMenu();

        // Created before the list so it can be attached right away; it reads row fields already
        // set by onFragmentCreate.
        adapter = new ChatSettingsAdapter(context);

        fragmentView = new FrameLayout(context);
        FrameLayout frameLayout = (FrameLayout) fragmentView;
        frameLayout.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));

        // The list is created inline and assigned to the field in the same expression, so the
        // following lines can use recyclerView.
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, recyclerView = new RecyclerListView(context));
        recyclerView.setVerticalScrollBarEnabled(false);
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER));
        recyclerView.setAdapter(adapter);
        // Positions are compared with the same row fields the adapter uses; spacer rows and the
        // theme header match nothing and do nothing, and isEnabled also keeps them unselectable.
        recyclerView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (position == lightThemeRow) {
                    selectTheme(0);
                }else if (position == chatBackgroundRow) {
                    presentFragment(new WallpaperSettingsFragment(),false,true);
                } else if (position == darkThemeRow) {
                    selectTheme(1);
                } else if (position == textSizeRow) {
                    showTextSizeDialog(position);
                }else if (position == sendByEnterRow) {
                    toggleSendByEnter(view);
                }

            }
        });

        return fragmentView;

    }

    /**
     * Pairs views and cell classes with theme color keys so they can be recolored when the theme
     * changes; where a string array is given, it names the field inside each cell of the listed
     * class that takes the color.
     */
    @Override
    public ThemeDescription[] getThemeDescriptions() {
        return new ThemeDescription[]{
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_BACKGROUND, new Class[]{TextSettingsCell.class, EmptyCell.class, RadioCell.class}, null, null, null, "windowBackgroundWhite"),
                new ThemeDescription(fragmentView, ThemeDescription.FLAG_BACKGROUND_GRAY, null, null, null, null, "windowBackgroundGray"),

                new ThemeDescription(actionBar, ThemeDescription.FLAG_BACKGROUND_GRAY, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_ACTIONBAR, null, null, null, null, "actionBarDefault"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_IMAGECOLOR, null, null, null, null, "actionBarDefaultIcon"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_TITLECOLOR, null, null, null, null, "actionBarDefaultTitle"),
                new ThemeDescription(actionBar, ThemeDescription.FLAG_SELECTOR, null, null, null, null, "actionBarDefaultSelector"),

                new ThemeDescription(recyclerView, ThemeDescription.FLAG_LISTSELECTOR, null, null, null, null, "listSelectorSDK21"),

                new ThemeDescription(recyclerView, 0, new Class[]{View.class}, Theme.dividerPaint, null, null, "divider"),

                new ThemeDescription(recyclerView, ThemeDescription.FLAG_SHADOW, new Class[]{ShadowSectionCell.class}, null, null, null, "windowBackgroundGrayShadow"),

                new ThemeDescription(recyclerView, 0, new Class[]{TextSettingsCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(recyclerView, 0, new Class[]{TextSettingsCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteValueText"),

                new ThemeDescription(recyclerView, 0, new Class[]{ShadowSectionCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteGrayText4"),
                new ThemeDescription(recyclerView, 0, new Class[]{EmptyCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"),
                new ThemeDescription(recyclerView, 0, new Class[]{RadioCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_CHECKBOX, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackground"),
                new ThemeDescription(recyclerView, ThemeDescription.FLAG_CHECKBOXCHECK, new Class[]{RadioCell.class}, new String[]{"radioButton"}, null, null, null, "radioBackgroundChecked")
        };
    }

    /**
     * Lays out the rows before any view exists, so createView's adapter sees a full row count,
     * then registers for settingsChanged; returning true lets creation continue.
     */
    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();
        refreshSettings();
        updateRows();
        // Paired with the removal in onFragmentDestroy; without that removal the notification
        // center would keep calling this fragment after it is gone.
        getNotificationCenter().addObserver(this, NotificationCenter.settingsChanged);
        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
        getNotificationCenter().removeObserver(this, NotificationCenter.settingsChanged);
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Only settingsChanged is handled, for any account; it rebuilds the rows and reloads the
        // list.
        if (id == NotificationCenter.settingsChanged) {
            refreshSettings();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * Turns row positions into cells. Every choice is made by comparing a position with the
     * fragment's row fields, so it stays consistent with updateRows without its own copy of the
     * layout.
     */
    private class ChatSettingsAdapter extends RecyclerListView.SelectionAdapter {

        private Context context;

        public ChatSettingsAdapter(Context context) {
            this.context = context;
        }
        /**
         * View types with no case of their own, including 0, which getItemViewType returns for
         * positions outside the known rows, fall back to a plain EmptyCell.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case HEADER_VIEW_TYPE:
                    TextDetailSettingsCell cell = new TextDetailSettingsCell(context);
                    view = cell;
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    cell.setTextColor(Theme.getColor("key_section_text_color2"));
                    cell.setNeedDivider();
                    break;
                case 2:
                    view = new ShadowSectionCell(context);
                    break;
                case 3:
                    view = new HeaderCell_Ex(context);
                    break;
                case 4:
                    view = new ThemePreviewCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new EmptyCell(context);
                    break;
                case 6:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                default:
                    view = new EmptyCell(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        /**
         * Binds by view type first, then by position within that type; a position of the right
         * type but matching no row field is left unbound.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case HEADER_VIEW_TYPE: {
                    TextDetailSettingsCell textCell = (TextDetailSettingsCell) holder.itemView;
                    if (position == textSizeRow) {
                        // The detail value is an empty string, so the row shows only its title and
                        // not the current size.
                        textCell.setTextAndValue(LocaleController.getString("TextSize", R.string.TextSize), "",  true);
                    } else if (position == chatBackgroundRow) {
                        textCell.setTextAndValue(LocaleController.getString("ChatBackground", R.string.ChatBackground), "", true);
                    }
                    break;
                }
                case 6: {
                    TextCheckCell textCell = (TextCheckCell) holder.itemView;
                    if (position == sendByEnterRow) {
                        // The check state is read from GlobalConfig at bind time, so any rebind
                        // shows the flag as currently stored.
                        textCell.setTextAndCheck(LocaleController.getString("SendByEnter", R.string.SendByEnter), GlobalConfig.INSTANCE.isSendByEnter(), false);
                    }
                    break;
                }
                case 3: {
                    HeaderCell_Ex headerCell = (HeaderCell_Ex) holder.itemView;
                    if (position == themeRow) {
                        headerCell.setText(LocaleController.getString("Theme", R.string.Theme));
                    }
                    break;
                }
                case 4: {
                    ThemePreviewCell themePreviewCell = (ThemePreviewCell) holder.itemView;
                    if (position == lightThemeRow) {
                        // Indices 0 and 1 of Theme.themes match what selectTheme receives for
                        // these rows, so each preview shows the theme its tap applies.
                        themePreviewCell.setTheme(Theme.themes.get(0), true);
                    } else if (position == darkThemeRow) {
                        themePreviewCell.setTheme(Theme.themes.get(1), true);
                    }
                    break;
                }
                case 5:
                    EmptyCell emptyCell = (EmptyCell) holder.itemView;
                    // Every spacer row gets a fixed height of 20 dp, converted to pixels by
                    // AndroidUtilities.dp.
                    emptyCell.setHeight(AndroidUtilities.dp(20));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        /**
         * Only the five action rows are selectable. A holder not yet laid out reports position -1,
         * which matches no row once updateRows has run, so it is treated as disabled.
         */
        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return position == chatBackgroundRow || position == textSizeRow || position == lightThemeRow || position == darkThemeRow || position == sendByEnterRow;
        }

        /**
         * Worked through updateRows' layout: positions 1 and 6 give HEADER_VIEW_TYPE, 2 gives 3, 3
         * and 4 give 4, 0, 5 and 7 give 5, 8 gives 6, and anything else gives 0.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == chatBackgroundRow || position == textSizeRow) {
                return HEADER_VIEW_TYPE;
            } else if (position == themeRow) {
                return 3;
            } else if (position == lightThemeRow || position == darkThemeRow) {
                return 4;
            } else if (position == secondShadowRow || position == firstShadowRow || position == thirdShadowRow) {
                return 5;
            } else if (position == sendByEnterRow) {
                return 6;
            }
            return 0;
        }
    }

}
