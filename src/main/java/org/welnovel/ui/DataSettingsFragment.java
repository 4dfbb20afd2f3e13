/*
 * Builds the data-and-storage settings screen as a single RecyclerListView whose rows are plain
 * integer positions assigned once in onFragmentCreate, with -1 marking a row that is not shown.
 * The inner adapter compares each position against those fields to pick a view type and bind text,
 * stored preferences and auto-download presets, while the click listener in createFragmentView
 * uses the same comparisons to open sub-screens, choice dialogs or clear actions.
 * NotificationCenter events feed back in: a cleared-messages event hides the progress dialog and a
 * speed event redraws the network check row. Observers registered in onFragmentCreate are removed
 * in markFinishing, which also stops the monitoring started when the view is created.
 */
package org.welnovel.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.network.ConnectionSpeed;

import org.welnovel.messenger.DownloadController;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.networkHealth.NetworkHealthController;
import org.welnovel.ui.networkDetect.NetworkDiagnosisActivity;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarDialog;
import org.welnovel.ui.ActionBar.ActionBarFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.ThemeDescription;
import org.welnovel.ui.Adapters.TextStyleHelper;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.CheckBoxCell;
import org.welnovel.ui.Cells.NotificationsCheckCell;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.NetworkCheckCell;
import org.welnovel.ui.Cells.DividerTextCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.dialog.LoadingDialog;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.components.ActionCallback;
import org.welnovel.ui.components.AlertsCreator;
import org.welnovel.ui.settings.AutoSavePhotoSettingActivity;
import org.welnovel.ui.settings.AutoDownloadTypeFragment;
import org.welnovel.ui.settings.NetworkUsageFragment;

public class DataSettingsFragment extends ActionBarFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Created in createFragmentView; stays null until then, which is why the voip callback and
     * resumeFragment check it before use.
     */
    private DataSettingsAdapter adapter;
    private RecyclerListView listView;

    /**
     * Shown while local messages or dialogs are being cleared and hidden either by the
     * localMessagesCleared notification or by a delayed post after a minute.
     */
    private LoadingDialog progressDialog;

    /**
     * Total number of visible rows; the adapter reports it as the item count, so it must equal the
     * number of row fields given a non-negative index.
     */
    private int rowCount;

    /**
     * Each row field holds the adapter position of its row, or -1 when the row is hidden, so that
     * no position ever matches it.
     */
    private int storageUsageRow;
    private int netUsageRow;
    private int dataUsageRow;
    private int netSettingsOtherRow;
    private int chatSectionRow;
    private int voipRow;
    private int proxyRow;
    private int proxySettingsRow;
    private int mobileDataRow;
    private int wifiRow;
    private int roamingRow;
    private int autoSavePhotosRow;
    private int clearMessageRow;
    private int clearDialogRow;
    private int callsRow;
    private int automaticDownloadRow;
    private int autoplayGifsRow;
    private int connectTypeRow;
    private int connectTypeHintRow;
    private int networkCheckRow;

    /**
     * Bound to the fragment's account at construction; monitoring starts in createFragmentView and
     * stops in markFinishing.
     */
    private final NetworkHealthController networkHealthController = new NetworkHealthController(currentAccount);

    /**
     * Decides whether the network check row is added; it reads the config of the currently
     * selected account.
     */
    private boolean isNetworkCheckAvailable(){
        return UserConfig.getInstance(UserConfig.selectedAccount).isNetworkCheckEnabled();
    }

    /**
     * Shows a message with two buttons; both dismiss the dialog, and only the positive button runs
     * the callback, which is called with no arguments.
     */
    private void showConfirmDialog(String msg, final ActionCallback callback) {
        final ActionBarDialog dialog = new ActionBarDialog(getParentActivity());
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(msg);
        dialog.setButtonListener(new ActionBarDialog.AlertDialogButtonListener() {
                    @Override
                    public void onNegativeClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                        callback.onResult();
                    }
                });
        dialog.show();
    }

    /**
     * Maps each position to one of seven view types by comparing it with the row fields and binds
     * the matching cell; it keeps only the last reported connection speed as its own state.
     */
    private class DataSettingsAdapter extends RecyclerListView.SelectionAdapter {

        /**
         * Equal to the highest view type that getItemViewType can return.
         */
        private static final int VIEW_TYPE_MAX = 6;
        private Context context;
        /**
         * Stays UNKNOWN until the first networkSpeedUpdated notification passes a value through
         * setSpeed.
         */
        private ConnectionSpeed speed = ConnectionSpeed.UNKNOWN;

        public DataSettingsAdapter(Context context){
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only rows listed in isClickableRow get touch feedback and reach the click listener.
            return isClickableRow(holder.getAdapterPosition());
        }

        public boolean isClickableRow(int position) {
            // Section titles and the hint row are left out, so tapping them does nothing; hidden
            // rows hold -1 and so can only match a position of -1.
            return position == storageUsageRow || position == voipRow || position == proxySettingsRow
            || position == netUsageRow || position == mobileDataRow || position == wifiRow
                || position == roamingRow || position == autoSavePhotosRow || position == autoplayGifsRow
                || position == connectTypeRow || position == clearDialogRow || position == clearMessageRow
                || position == networkCheckRow;
        }

        public void setSpeed(ConnectionSpeed speed){
            // Stores the value first so that the rebind triggered on the next line reads it in
            // case 6 of onBindViewHolder.
            this.speed = speed;
            // Redraws just the network check row instead of the whole list.
            notifyItemChanged(networkCheckRow);
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (holder.getItemViewType()) {
                case 0:
                    // Type 0 paints a shadow divider drawable as the background.
                    holder.itemView.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"));
                    break;
                case 1: {
                    TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                    textCell.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));

                    if (position == storageUsageRow) {
                        textCell.setText(LocaleController.getString("StorageUsage", R.string.StorageUsage), true);
                    } else if (position == netUsageRow) {
                        textCell.setText(LocaleController.getString("NetUsage", R.string.NetUsage), false);
                    } else if (position == voipRow) {
                        // The stored index 0, 1 or 2 picks the label; any other stored value
                        // leaves value null, so the row shows no value text.
                        int selected = getMessagesController().getMainSettings().getInt("VoipDataSaving", 0);
                        String value = null;
                        switch (selected) {
                            case 0:
                                value = LocaleController.getString("UseLessDataNever", R.string.UseLessDataNever);
                                break;
                            case 1:
                                value = LocaleController.getString("UseLessDataOnMobile", R.string.UseLessDataOnMobile);
                                break;
                            case 2:
                                value = LocaleController.getString("UseLessDataAlways", R.string.UseLessDataAlways);
                                break;
                        }
                        textCell.setTextAndValue(LocaleController.getString("VoipUseLessData", R.string.VoipUseLessData), value, false);
                        // The value text gets a hint color, set after setTextAndValue on every
                        // bind.
                        textCell.getValueTextView().setTextColor(Theme.getColor("key_global_hint_text_color"));
                    } else if (position == proxySettingsRow) {
                        textCell.setText(LocaleController.getString("ProxySettings", R.string.ProxySettings), true);
                    } else if (position == autoSavePhotosRow) {
                        textCell.setText(LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos), true);
                    } else if (position == clearMessageRow) {
                        textCell.setText(LocaleController.getString("ClearMessage", R.string.ClearMessage), true);
                    } else if (position == clearDialogRow) {
                        textCell.setText(LocaleController.getString("ClearDialog", R.string.ClearDialog), true);
                    }
                    break;
                }
                case 2: {
                    DividerTextCell textCell = (DividerTextCell) holder.itemView;
                    if (position == automaticDownloadRow) {
                        textCell.setText(LocaleController.getString("AutomaticMediaDownload", R.string.AutomaticMediaDownload));
                    } else if (position == dataUsageRow) {
                        textCell.setText(LocaleController.getString("DataUsage", R.string.DataUsage));
                    } else if (position == callsRow) {
                        textCell.setText(LocaleController.getString("Calls", R.string.Calls));
                    } else if (position == proxyRow) {
                        textCell.setText(LocaleController.getString("Proxy", R.string.Proxy));
                    } else if (position == netSettingsOtherRow) {
                        textCell.setText(LocaleController.getString("NetSettingOther", R.string.NetSettingOther));
                    } else if (position == chatSectionRow) {
                        textCell.setText(LocaleController.getString("ChatSection", R.string.ChatSection));
                    }
                    break;
                }
                case 3: {
                    CheckBoxCell textCell = (CheckBoxCell) holder.itemView;
                    if (position == autoSavePhotosRow) {
                        textCell.setTextAndCheck(LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos), MediaController.getInstance().isSaveToGalleryEnabled(), true);
                    } else if (position == autoplayGifsRow) {
                        textCell.setTextAndCheck(LocaleController.getString("AutoplayGifs", R.string.AutoplayGifs), MediaController.getInstance().canAutoplayGifs(), true);
                    } else if (position == connectTypeRow) {
                        textCell.setTextAndCheck(LocaleController.getString("changeConnectType", R.string.changeConnectType), getConnectionsManager().isChangeConnectTypeEnabled(), false);
                    }
                    break;
                }
                case 4: {
                    // Type 4 covers the mobile, Wi-Fi and roaming rows, each showing its preset's
                    // summary and a switch.
                    NotificationsCheckCell textCell = (NotificationsCheckCell) holder.itemView;
                    boolean totalEnabled;
                    String text;
                    StringBuilder builder = new StringBuilder();
                    DownloadController.Preset mask;

                    if (position == mobileDataRow) {
                        text = LocaleController.getString("WhenUsingMobileData", R.string.WhenUsingMobileData);
                        totalEnabled = getDownloadController().mobilePreset.enabled;
                        mask = getDownloadController().getCurrentMobilePreset();
                    } else if (position == wifiRow) {
                        text = LocaleController.getString("WhenConnectedOnWiFi", R.string.WhenConnectedOnWiFi);
                        totalEnabled = getDownloadController().wifiPreset.enabled;
                        mask = getDownloadController().getCurrentWiFiPreset();
                    } else {
                        text = LocaleController.getString("WhenRoaming", R.string.WhenRoaming);
                        totalEnabled = getDownloadController().roamingPreset.enabled;
                        mask = getDownloadController().getCurrentRoamingPreset();
                    }
                    boolean photo = false;
                    boolean audio = false;
                    boolean video = false;
                    // Sets each flag once any element of the mask array has the bit: bit 1 sets
                    // photo, bit 4 sets audio, bit 8 sets video. For a mask of {1, 0, 5}, element
                    // 0 sets photo and element 2 sets audio (5 & 4 is 4), while video stays false.
                    for (int a = 0; a < mask.mask.length; a++) {
                        if (!photo && (mask.mask[a] & 1) != 0) {
                            photo = true;
                        }
                        if (!audio && (mask.mask[a] & 4) != 0) {
                            audio = true;
                        }
                        if (!video && (mask.mask[a] & 8) != 0) {
                            video = true;
                        }
                    }
                    // The "no media" text is used when the current preset is disabled or no bit is
                    // set anywhere in the mask.
                    if (!mask.enabled || !(photo || audio || video)) {
                        builder.append(LocaleController.getString("NoMediaAutoDownload", R.string.NoMediaAutoDownload));
                    } else {
                        if (photo) {
                            builder.append(LocaleController.getString("MediaPhoto", R.string.MediaPhoto));
                        }
                        if (audio) {
                            // The separator is added only when something is already in the
                            // builder, so the first item never starts with one.
                            if (builder.length() > 0) {
                                builder.append("、 ");
                            }
                            builder.append(LocaleController.getString("MediaVideo", R.string.MediaVideo));
                            // The size limit shown comes from the sizes array at the index
                            // DownloadController maps type 4 to, formatted as a readable file
                            // size.
                            builder.append(String.format(" (%1$s)", AndroidUtilities.formatFileSize(mask.sizes[DownloadController.typeToIndex(4)], true)));
                        }
                        if (video) {
                            if (builder.length() > 0) {
                                builder.append("、 ");
                            }
                            builder.append(LocaleController.getString("MediaDocument", R.string.MediaDocument));
                            // Same as above for type 8, using its own index in the sizes array.
                            builder.append(String.format(" (%1$s)", AndroidUtilities.formatFileSize(mask.sizes[DownloadController.typeToIndex(8)], true)));
                        }
                    }
                    // The switch is on only when a media bit is set and the stored preset for this
                    // network is enabled; the summary text above checks the current preset's
                    // enabled flag instead.
                    textCell.setTextAndValueAndCheck(text, builder, (photo || audio || video) && totalEnabled, 0, true, true);
                    break;
                }
                case 5: {
                    TextView textCell = (TextView) holder.itemView;
                    if (position == connectTypeHintRow) {
                        textCell.setText(LocaleController.getString("changeConnectTypeHint", R.string.changeConnectTypeHint));
                    }
                    break;
                }
                case 6: {
                    NetworkCheckCell textCell = (NetworkCheckCell) holder.itemView;
                    // Height, title and title color are set on every bind, followed by the most
                    // recent speed.
                    textCell.setCellHeight(AndroidUtilities.dp(40));
                    textCell.setTitle(LocaleController.getString("NetworkCheck", R.string.NetworkCheck));
                    textCell.getTitleView().setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
                    textCell.setSpeed(speed);
                    break;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Rows are matched in this order; any position not matched here, including the
            // storage, net usage, voip, proxy settings, auto-save and clear rows, falls through to
            // type 1.
            if (position == automaticDownloadRow || position == callsRow
                    || position == dataUsageRow || position == proxyRow
                    || position == netSettingsOtherRow || position == chatSectionRow) {
                return 2;
            } else if (position == autoplayGifsRow || position == connectTypeRow) {
                return 3;
            } else if (position == mobileDataRow || position == wifiRow || position == roamingRow) {
                return 4;
            } else if (position == connectTypeHintRow) {
                return 5;
            } else if(position  == networkCheckRow){
                return 6;
            }
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // viewType must be 0 through 6, the values getItemViewType and the shadow case
            // produce; otherwise view stays null when the layout params are set below.
            View view = null;
            switch (viewType) {
                case 0:
                    view = new ShadowSectionCell(context);
                    break;
                case 1:
                    view = new TextSettingsCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new DividerTextCell(context);
                    break;
                case 3:
                    view = new CheckBoxCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 4:
                    view = new NotificationsCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 5:
                    view = new TextView(context);
                    // Type 5 is a plain TextView styled as a small hint with extra bottom padding;
                    // gravity follows the text direction of the current locale.
                    TextStyleHelper.applyStyle((TextView) view, 1, 12.0F, "key_global_hint_label_text_color");
                    ((TextView) view).setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
                    view.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(10), AndroidUtilities.dp(20), AndroidUtilities.dp(20));
                    view.setBackgroundColor(Theme.getColor("background_global"));
                    break;
                case 6:
                    // Every created cell is stretched to the list width and sized by its content.
                    view = new NetworkCheckCell(context, null);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            // Each time a type-1 text row is attached it is set back to enabled.
            if (holder.getItemViewType() == 1) {
                int position = holder.getAdapterPosition();
                TextSettingsCell textCell = (TextSettingsCell) holder.itemView;
                textCell.setEnabled(true, null);
            }
        }
    }

    @Override
    public ThemeDescription[] getThemeDescriptions() {
        // Each entry ties a view, or a cell class and, where given, a named field inside it, to a
        // theme color key, so the list, action bar, text cells and checkboxes pick up new colors
        // when the theme changes.
        return new ThemeDescription[]{
                new ThemeDescription(listView, ThemeDescription.FLAG_CELLBACKGROUNDCOLOR, new Class[]{TextSettingsCell.class, CheckBoxCell.class}, null, null, null, "windowBackgroundWhite"),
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

                new ThemeDescription(listView, 0, new Class[]{HeaderCell_Ex.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlueHeader"),

                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"textView"}, null, null, null, "windowBackgroundWhiteBlackText"),
                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"valueTextView"}, null, null, null, "windowBackgroundWhiteGrayText2"),
                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumb"),
                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrack"),
                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchThumbChecked"),
                new ThemeDescription(listView, 0, new Class[]{CheckBoxCell.class}, new String[]{"checkBox"}, null, null, null, "switchTrackChecked"),
        };
    }

    @Override
    protected void onDialogDismiss(Dialog dialog) {
        // Runs when a dialog shown by this fragment closes, such as the voip choice dialog, so the
        // download controller re-checks its auto-download settings after any change.
        getDownloadController().checkAutoDownloadSettings();
    }

    @Override
    public boolean onFragmentCreate() {
        // These three observers are removed again in markFinishing; each event reaches
        // didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.localMessagesCleared);
        getNotificationCenter().addObserver(this, NotificationCenter.networkHealthStateChanged);
        getNotificationCenter().addObserver(this, NotificationCenter.networkSpeedUpdated);

        // Rows are numbered in display order by post-incrementing rowCount. With the proxy rows
        // off and network check on, rows 0 to 14 run from data usage to autoplay GIFs,
        // networkCheckRow is 15 and rowCount ends at 16; with the proxy rows on, they take 15 and
        // 16, network check becomes 17 and rowCount 18.
        rowCount = 0;
        dataUsageRow = rowCount++;
        storageUsageRow = rowCount++;
        netUsageRow = rowCount++;
        automaticDownloadRow = rowCount++;
        mobileDataRow = rowCount++;
        wifiRow = rowCount++;
        roamingRow = rowCount++;
        callsRow = rowCount++;
        voipRow = rowCount++;
        chatSectionRow = rowCount++;
        clearMessageRow = rowCount++;
        clearDialogRow = rowCount++;
        netSettingsOtherRow = rowCount++;
        autoSavePhotosRow = rowCount++;
        autoplayGifsRow = rowCount++;
        // The two proxy rows exist only when the stored vpEnabled flag is true; otherwise both are
        // -1 and take no positions.
        if(getMessagesController().getMainSettings().getBoolean("vpEnabled", false)){
            proxyRow = rowCount++;
            proxySettingsRow = rowCount++;
        } else {
            proxyRow = -1;
            proxySettingsRow = -1;
        }
        // Both connect type rows are always hidden here, so their binding and click branches never
        // match a position.
        connectTypeRow = -1;
        connectTypeHintRow = -1;
        if(isNetworkCheckAvailable()) {
            networkCheckRow = rowCount++;
        } else {
            networkCheckRow = -1;
        }
        // Returning true lets the fragment continue to its view creation.
        return true;

    }

    @Override
    public void markFinishing() {
        // Unregisters the same three events added in onFragmentCreate and stops the monitoring
        // begun in createFragmentView.
        super.markFinishing();
        getNotificationCenter().removeObserver(this, NotificationCenter.localMessagesCleared);
        getNotificationCenter().removeObserver(this, NotificationCenter.networkHealthStateChanged);
        getNotificationCenter().removeObserver(this, NotificationCenter.networkSpeedUpdated);
        networkHealthController.stopMonitoring();
    }

    @Override
    public View createFragmentView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("DataSettings", R.string.DataSettings));
        actionBar.setCenterTitle();
        if (AndroidUtilities.isTablet()) {
            actionBar.setOccupyStatusBar(false);
        }
        actionBar.setAllowOverlayTitle(true);
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                // Id -1 is the back button set just above; it closes this fragment.
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        adapter = new DataSettingsAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context, null, null);
        listView.setVerticalScrollBarEnabled(false);
        // Sets up a vertical linear layout for the list through a layout helper.
        RecyclerLayoutHelper.setupLinearLayout(context, 1, false, listView);
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP | Gravity.LEFT));
        listView.setAdapter(adapter);
        // Every branch compares the position with the row fields set in onFragmentCreate, so
        // hidden rows holding -1 can never be reached.
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                if (position == storageUsageRow) {
                    // Screen rows hand a new fragment instance to isFragmentInStack.
                    isFragmentInStack(new StorageUsageFragment());
                } else if (position == netUsageRow){
                    isFragmentInStack(new NetworkUsageFragment());
                } else if (position == voipRow) {
                    // The dialog opens with the stored VoipDataSaving index preselected.
                    final SharedPreferences prefs = getMessagesController().getMainSettings();
                    Dialog dialog = AlertsCreator.createSingleChoiceDialog(getParentActivity(), DataSettingsFragment.this, new String[]{
                            LocaleController.getString("UseLessDataNever", R.string.UseLessDataNever),
                            LocaleController.getString("UseLessDataOnMobile", R.string.UseLessDataOnMobile),
                            LocaleController.getString("UseLessDataAlways", R.string.UseLessDataAlways)},
                            LocaleController.getString("VoipUseLessData", R.string.VoipUseLessData),
                            prefs.getInt("VoipDataSaving", 0), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int which) {
                                    // Choices 0, 1 and 2 are stored as the same number; any other
                                    // which leaves -1 and nothing is written, but the row is still
                                    // rebound so it reflects what is stored.
                                    int value = -1;
                                    switch (which) {
                                        case 0:
                                            value = 0;
                                            break;
                                        case 1:
                                            value = 1;
                                            break;
                                        case 2:
                                            value = 2;
                                            break;
                                    }
                                    if (value != -1) {
                                        prefs.edit().putInt("VoipDataSaving", value).apply();
                                    }
                                    if (adapter != null) {
                                        // position is the tapped voip row, captured from the
                                        // click, so only that row is rebound.
                                        adapter.notifyItemChanged(position);
                                    }
                                }
                            }
                    );
                    // Stored as the fragment's visible dialog; when it closes, onDialogDismiss
                    // rechecks the auto-download settings.
                    visibleDialog = dialog;
                    dialog.show();
                } else if(position == mobileDataRow || position == roamingRow || position == wifiRow) {
                    // Maps the row to the type passed to the sub-screen: mobile 0, Wi-Fi 1,
                    // roaming 2, the same order as the rows.
                    int type = 0;
                    if (position == mobileDataRow) {
                        type = 0;
                    } else if (position == wifiRow) {
                        type = 1;
                    } else {
                        type = 2;
                    }
                    isFragmentInStack(new AutoDownloadTypeFragment(type));
                } else if(position == autoSavePhotosRow) {
                    isFragmentInStack(new AutoSavePhotoSettingActivity());
                } else if(position == autoplayGifsRow) {
                    // Toggles the stored setting first, then reads it back so the checkbox shows
                    // the real state instead of flipping locally.
                    MediaController.getInstance().toggleAutoplayGifs();
                    if (view instanceof CheckBoxCell) {
                        ((CheckBoxCell) view).setChecked(MediaController.getInstance().canAutoplayGifs());
                    }
                } else if(position == proxySettingsRow){
                    isFragmentInStack(new ProxySettingsFragment());
                } else if(position == connectTypeRow) {
                    // this row has no click action
                } else if(position == clearMessageRow || position == clearDialogRow) {
                    // Each clear row shows its own hint, and nothing is cleared unless the
                    // positive button is pressed.
                    String message = position == clearMessageRow ? LocaleController.getString("ClearMessageHint", R.string.ClearMessageHint) :
                            LocaleController.getString("ClearDialogHint", R.string.ClearDialogHint);
                    showConfirmDialog(message, new ActionCallback() {
                        @Override
                        public void onResult(Object... data) {
                            // The progress dialog cannot be dismissed by touch or back, so it
                            // stays up until hidden from code.
                            progressDialog.show();
                            // The flag is true for the clear-messages row and false for the
                            // clear-dialogs row; only the dialogs row also clears local dialogs.
                            getMessagesStorage().clearLocalMessages(position == clearMessageRow);
                            if (position == clearDialogRow){
                                getMessagesStorage().clearLocalDialogs();
                            }
                            // hide the progress dialog if no completion notification arrives within a minute
                            view.postDelayed(() -> hideProgressDialog(), 60000);
                        }

                        private void hideProgressDialog(){
                            progressDialog.hide();
                        }
                    });
                } else if(position == networkCheckRow) {
                    // Opens the diagnosis screen; this row exists only when network check was
                    // enabled during onFragmentCreate.
                    isFragmentInStack(new NetworkDiagnosisActivity());
                }
            }
        });
        // Added after the list so the action bar is drawn on top of it in the FrameLayout.
        frameLayout.addView(actionBar);

        // Built here because it needs a context; the clear callback and the localMessagesCleared
        // handler both assume it already exists.
        progressDialog = new LoadingDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelByBack(false);

        // Monitoring starts together with the view and stops in markFinishing.
        networkHealthController.startMonitoring();
        return fragmentView;
    }

    @Override
    public void resumeFragment() {
        super.resumeFragment();

        if (adapter != null) {
            // A full rebind on every resume makes values changed on sub-screens, such as presets,
            // auto-save or voip saving, appear when returning.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Hides the dialog shown during clearing; the one-minute delayed post covers the case
        // where this event does not arrive.
        if (id == NotificationCenter.localMessagesCleared) {
            progressDialog.hide();
        } else if (id == NotificationCenter.networkSpeedUpdated) {
            if (adapter != null) {
                // The first argument is cast straight to ConnectionSpeed, so senders of this event
                // must pass one there.
                adapter.setSpeed((ConnectionSpeed) args[0]);
            }
        }
    }
}
