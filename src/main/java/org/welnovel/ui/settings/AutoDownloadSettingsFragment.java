/*
 * Presents one header row and four on/off rows that edit the contacts, privateChats, groups and
 * channels flags of the auto-download settings object held by MediaController. onFragmentCreate
 * calls buildRows to give each row a position before createView builds the list. The adapter and
 * the click listener both compare positions against those row fields, so those fields are the only
 * link between what is shown and which flag it edits. createView fetches the settings object once;
 * binding reads that instance and clicks change it and then save it back.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.HeaderCell_Ex;
import org.welnovel.ui.Cells.EmptyCell;
import org.welnovel.ui.Cells.ShadowSectionCell;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.components.LayoutHelper;

public class AutoDownloadSettingsFragment extends org.welnovel.ui.ActionBar.BaseFragment {

    private RecyclerListView listView;
    private LinearLayoutManager layoutManager;
    private AutoDownloadAdapter adapter;
    private MediaController.AutoDownloadSettings autoDownloadSettings;

    /**
     * Each row position stays -1 until buildRows runs, and -1 matches no adapter position.
     */
    private int photosRow = -1;
    private int contactRow = -1;
    private int privateRow = -1;
    private int groupRow = -1;
    private int channelRow = -1;
    private int rowCount = -1;

    /**
     * Gives positions in display order: photos 0, contact 1, private 2, group 3, channel 4, which
     * leaves rowCount at 5. Reordering these lines reorders the screen, because every other method
     * finds rows through these fields.
     */
    private void buildRows() {
        rowCount = 0;
        photosRow = rowCount++;
        contactRow = rowCount++;
        privateRow = rowCount++;
        groupRow = rowCount++;
        channelRow = rowCount++;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString(
                "AutoSavePhotos", R.string.AutoSavePhotos));
        actionBar.setAllowOverlayTitle(true);
        actionBar.applyTitleStyle();
        actionBar.setMenuListener(new ActionBar.ActionBarMenuListener() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // The same instance is read by onBindViewHolder and changed by clicks, so it has to be
        // loaded before setAdapter lets the list bind rows.
        autoDownloadSettings = MediaController.getInstance().getAutoDownloadSettings();

        adapter = new AutoDownloadAdapter(context);

        fragmentView = new FrameLayout(context);
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"));
        FrameLayout frameLayout = (FrameLayout) fragmentView;

        listView = new RecyclerListView(context);
        listView.setVerticalScrollBarEnabled(false);

        listView.setLayoutManager(layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        frameLayout.addView(listView, LayoutHelper.createFrame(
                -1, -1, Gravity.TOP | Gravity.LEFT));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new RecyclerListView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each branch first flips the tapped cell and then copies its new isChecked value
                // into the matching flag, so the switch and the setting stay equal. The instanceof
                // guard skips any view that is not a switch cell.
                if (position == contactRow) {
                    if (view instanceof TextCheckCell) {
                        TextCheckCell cell = (TextCheckCell) view;
                        cell.setChecked(!cell.isChecked());
                        autoDownloadSettings.contacts = cell.isChecked();
                    }
                } else if (position == privateRow) {
                    if (view instanceof TextCheckCell) {
                        TextCheckCell cell = (TextCheckCell) view;
                        cell.setChecked(!cell.isChecked());
                        autoDownloadSettings.privateChats = cell.isChecked();
                    }
                } else if (position == groupRow) {
                    if (view instanceof TextCheckCell) {
                        TextCheckCell cell = (TextCheckCell) view;
                        cell.setChecked(!cell.isChecked());
                        autoDownloadSettings.groups = cell.isChecked();
                    }
                } else if (position == channelRow) {
                    if (view instanceof TextCheckCell) {
                        TextCheckCell cell = (TextCheckCell) view;
                        cell.setChecked(!cell.isChecked());
                        autoDownloadSettings.channels = cell.isChecked();
                    }
                }

                // Saves after every click that reaches this listener, whichever branch ran, by
                // writing the whole settings object back through MediaController.
                MediaController.getInstance().saveAutoDownloadSettings(autoDownloadSettings);
            }
        });

        return fragmentView;
    }

    @Override
    public boolean onFragmentCreate() {
        super.onFragmentCreate();

        // Positions must exist before createView attaches the adapter, whose getItemCount returns
        // rowCount.
        buildRows();

        return true;
    }

    @Override
    public void onFragmentDestroy() {
        super.onFragmentDestroy();
    }

    /**
     * Turns positions into cells. photosRow binds as a type 0 header, and the four setting rows
     * bind as type 1 switch cells that show the current flag values.
     */
    private class AutoDownloadAdapter extends RecyclerListView.SelectionAdapter {
        private Context context;

        public AutoDownloadAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case 0:
                    view = new HeaderCell_Ex(context);
                    break;
                case 1:
                    view = new TextCheckCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                case 2:
                    view = new ShadowSectionCell(context);
                    view.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
                    break;
                default:
                    view = new EmptyCell(context);
                    break;
            }
            return new RecyclerListView.Holder(view);
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            // Only the four switch rows report as enabled. The photos header returns false.
            int position = holder.getAdapterPosition();
            return position == contactRow || position == privateRow
                    || position == groupRow || position == channelRow;
        }

        @Override
        public int getItemCount() {
            return rowCount;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == photosRow) {
                return 0;
            }
            if (position == contactRow || position == privateRow
                    || position == groupRow || position == channelRow) {
                return 1;
            }
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Binding branches on the holder's view type, so each cast matches the cell that
            // onCreateViewHolder made for that type.
            switch (holder.getItemViewType()) {
                case 0: {
                    HeaderCell_Ex cell = (HeaderCell_Ex) holder.itemView;
                    if (position == photosRow) {
                        cell.setText(LocaleController.getString("AutoSavePhotos", R.string.AutoSavePhotos));
                    }
                    break;
                }
                case 1: {
                    TextCheckCell cell = (TextCheckCell) holder.itemView;
                    if (position == contactRow) {
                        // The last argument is true for the contact, private and group rows and
                        // false only for channelRow, the final row.
                        cell.setTextAndCheck(LocaleController.getString("AutoDownloadContact", R.string.AutoDownloadContact), autoDownloadSettings.contacts, true);
                    } else if (position == privateRow) {
                        cell.setTextAndCheck(LocaleController.getString("AutoDownloadPrivate", R.string.AutoDownloadPrivate), autoDownloadSettings.privateChats, true);
                    } else if (position == groupRow) {
                        cell.setTextAndCheck(LocaleController.getString("AutoDownloadGroup", R.string.AutoDownloadGroup), autoDownloadSettings.groups, true);
                    } else if (position == channelRow) {
                        cell.setTextAndCheck(LocaleController.getString("AutoDownloadChannel", R.string.AutoDownloadChannel), autoDownloadSettings.channels, false);
                    }
                    break;
                }
            }
        }
    }
}
