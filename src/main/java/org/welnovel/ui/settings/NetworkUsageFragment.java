/*
 * Lists network use in a RecyclerListView by overriding SettingsListFragment's title, adapter and
 * row-click hooks. The list has three sections of five rows, one section per entry of NETWORKS,
 * and then a closing line with the reset date. Positions 0 to 14 are sections and 15 is that line.
 * Only the reset rows are clickable; a click resets that network's counters and rebinds the list.
 * Counts are read fresh from StatsController on every bind, and onResume rebinds to pick up what
 * changed while away.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.StatsController;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.TextInfoPrivacyCell;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.RecyclerListView;

/**
 * The account's network use from StatsController, one section per network type (mobile, Wi-Fi,
 * roaming): messages sent and received, bytes received, and a row that resets the section.
 * Row positions are derived from the section index: each section has ROWS_PER_SECTION rows.
 */
public class NetworkUsageFragment extends SettingsListFragment {

    /** StatsController's kind of item for messages; the other kinds are media and files. */
    private static final int TYPE_MESSAGES = 1;

    private static final int ROW_HEADER = 0;
    private static final int ROW_SENT = 1;
    private static final int ROW_RECEIVED = 2;
    private static final int ROW_BYTES = 3;
    private static final int ROW_RESET = 4;
    private static final int ROWS_PER_SECTION = 5;

    /**
     * This order fixes the sections: position / 5 gives 0 for mobile, 1 for Wi-Fi and 2 for
     * roaming.
     */
    private static final int[] NETWORKS = {ConnectionsManager.NetworkTypeMobile, ConnectionsManager.NetworkTypeWiFi, ConnectionsManager.NetworkTypeRoaming};

    private UsageAdapter adapter;

    @Override
    protected String getTitleText() {
        return LocaleController.getString("NetUsage", R.string.NetUsage);
    }

    @Override
    protected RecyclerListView.SelectionAdapter createAdapter(Context context) {
        return adapter = new UsageAdapter(context);
    }

    @Override
    protected void onRowClick(int position) {
        // For position 9, 9 < 15 and 9 % 5 == 4, so it is a reset row, and 9 / 5 == 1 resets
        // Wi-Fi. The first test keeps the footer at 15 out.
        if (position < NETWORKS.length * ROWS_PER_SECTION && position % ROWS_PER_SECTION == ROW_RESET) {
            getStatsController().resetStats(NETWORKS[position / ROWS_PER_SECTION]);
            // Every row is rebound, so the section shows its new counts and the footer reads the
            // reset date again.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is null until createAdapter has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Bytes received over the network type, all kinds of item together. */
    private long totalReceivedBytes(StatsController stats, int network) {
        long total = 0;
        // Adds the received bytes of all TYPES_COUNT kinds, so this row covers media and files
        // too, not just messages.
        for (int t = 0; t < StatsController.TYPES_COUNT; t++) {
            total += stats.getReceivedBytesCount(network, t);
        }
        return total;
    }

    private class UsageAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        UsageAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getItemCount() {
            // The sections, then one line telling since when the counts run.
            return NETWORKS.length * ROWS_PER_SECTION + 1;
        }

        @Override
        public int getItemViewType(int position) {
            // View types: 0 for a header, 1 for a TextSettingsCell row (the reset row included)
            // and 2 for the footer.
            if (position == NETWORKS.length * ROWS_PER_SECTION) {
                return 2;
            }
            return position % ROWS_PER_SECTION == ROW_HEADER ? 0 : 1;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            // Same test as in onRowClick, so only the rows that react to a click show as enabled.
            return position < NETWORKS.length * ROWS_PER_SECTION && position % ROWS_PER_SECTION == ROW_RESET;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new HeaderCell_Ex(context);
            } else if (viewType == 1) {
                view = new TextSettingsCell(context);
            } else {
                view = new TextInfoPrivacyCell(context);
            }
            // The footer keeps its own background; every other cell gets white.
            if (viewType != 2) {
                view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StatsController stats = getStatsController();
            if (holder.getItemViewType() == 2) {
                long since = stats.getResetStatsDate();
                // A zero reset date shows as "-"; any other value is divided by 1000 before
                // formatDate.
                String date = since == 0 ? "-" : LocaleController.formatDate(since / 1000, true);
                ((TextInfoPrivacyCell) holder.itemView).setText(LocaleController.formatString("NetworkUsageSince", R.string.NetworkUsageSince, date));
                return;
            }
            // For position 7, 7 / 5 == 1 picks Wi-Fi and 7 % 5 == 2 picks the received row.
            int network = NETWORKS[position / ROWS_PER_SECTION];
            int row = position % ROWS_PER_SECTION;
            if (row == ROW_HEADER) {
                String title;
                if (network == ConnectionsManager.NetworkTypeMobile) {
                    title = LocaleController.getString("WhenUsingMobileData", R.string.WhenUsingMobileData);
                } else if (network == ConnectionsManager.NetworkTypeWiFi) {
                    title = LocaleController.getString("WhenConnectedOnWiFi", R.string.WhenConnectedOnWiFi);
                } else {
                    title = LocaleController.getString("WhenRoaming", R.string.WhenRoaming);
                }
                ((HeaderCell_Ex) holder.itemView).setText(title);
                return;
            }
            TextSettingsCell cell = (TextSettingsCell) holder.itemView;
            if (row == ROW_SENT) {
                // Only items of the messages kind are counted in this row and the next.
                cell.setTextAndValue(LocaleController.getString("MessagesSent", R.string.MessagesSent), String.valueOf(stats.getSentItemsCount(network, TYPE_MESSAGES)), true);
            } else if (row == ROW_RECEIVED) {
                cell.setTextAndValue(LocaleController.getString("MessagesReceived", R.string.MessagesReceived), String.valueOf(stats.getReceivedItemsCount(network, TYPE_MESSAGES)), true);
            } else if (row == ROW_BYTES) {
                cell.setTextAndValue(LocaleController.getString("BytesReceived", R.string.BytesReceived), AndroidUtilities.formatFileSize(totalReceivedBytes(stats, network)), true);
            } else {
                // The reset row ends its section, so it is drawn without a divider.
                cell.setText(LocaleController.getString("ResetStatistics", R.string.ResetStatistics), false);
            }
        }
    }
}
