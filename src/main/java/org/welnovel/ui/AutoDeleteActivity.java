/*
 * Offers four auto-delete periods as radio rows. A tap stores the chosen number of minutes in the
 * user config and saves it. It then posts autoDeleteChanged with that value and redraws the list,
 * so the mark moves to the new row. Each row is checked when its value equals the stored one.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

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
 * After how long the account's new chats delete their messages: off, a day, a week or a month. The
 * choice is the account's autoDeleteMinutes; autoDeleteChanged tells the security screen.
 */
public class AutoDeleteActivity extends BaseFragment {

    /** In minutes, as AlertsCreator.createAutoDeletePicker offers them. */
    private static final int[] VALUES = {0, 24 * 60, 7 * 24 * 60, 31 * 24 * 60};

    /**
     * The list is kept as a field so that select can refresh its adapter after a choice.
     */
    private RecyclerListView listView;

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("AutoDeleteMessages", R.string.AutoDeleteMessages));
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
        // The row position indexes VALUES directly, because the adapter has exactly one row per
        // entry, in the same order.
        listView.setOnItemClickListener((view, position) -> select(VALUES[position]));
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        return fragmentView;
    }

    private void select(int minutes) {
        // The value is stored and saved before the notification goes out, so observers reading the
        // config see the new period.
        getUserConfig().autoDeleteMinutes = minutes;
        getUserConfig().saveConfig(false);
        getNotificationCenter().postNotificationName(NotificationCenter.autoDeleteChanged, minutes);
        // A full redraw is needed because two rows change at once: the old choice loses its mark
        // and the new one gains it.
        listView.getAdapter().notifyDataSetChanged();
    }

    private class ListAdapter extends RecyclerListView.SelectionAdapter {
        private final Context context;

        ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            return true;
        }

        @Override
        public int getItemCount() {
            // The row count follows VALUES, so adding a period there adds a row with no other
            // change.
            return VALUES.length;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RadioCell cell = new RadioCell(context);
            cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            return new RecyclerListView.Holder(cell);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int minutes = VALUES[position];
            // Zero shows the "off" text; any other value is passed in seconds, so 1440 minutes
            // becomes 86400. The last row, position 3, is drawn without a divider.
            String text = minutes == 0
                    ? LocaleController.getString("AutoDeleteOff", R.string.AutoDeleteOff)
                    : LocaleController.formatAutoDeleteTime(minutes * 60);
            ((RadioCell) holder.itemView).setText(text, getUserConfig().autoDeleteMinutes == minutes, position != VALUES.length - 1);
        }
    }
}
