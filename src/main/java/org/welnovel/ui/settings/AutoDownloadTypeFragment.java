/*
 * Shows one screen for the network type given at construction. The title names that network, and
 * three rows open AutoDownLoadDetailActivity for images, videos and files. Each tap passes along
 * the network type and the row's index as the file type (0 images, 1 videos, 2 files). Any
 * networkType other than 0 or 1 gets the roaming title.
 */
package org.welnovel.ui.settings;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * Automatic media download over one kind of network (0 mobile, 1 Wi-Fi, 2 roaming): images,
 * videos and files, each opening its own settings for that network.
 */
public class AutoDownloadTypeFragment extends BaseFragment {

    private final int networkType;

    public AutoDownloadTypeFragment(int networkType) {
        super();
        this.networkType = networkType;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        if (networkType == 0) {
            actionBar.setTitle(LocaleController.getString("WhenUsingMobileData", R.string.WhenUsingMobileData));
        } else if (networkType == 1) {
            actionBar.setTitle(LocaleController.getString("WhenConnectedOnWiFi", R.string.WhenConnectedOnWiFi));
        } else {
            actionBar.setTitle(LocaleController.getString("WhenRoaming", R.string.WhenRoaming));
        }
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                if (id == -1) {
                    finishFragment();
                }
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // The gray shows below the white cells once the rows run out.
        layout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = layout;
        String[] titles = {
                LocaleController.getString("Images", R.string.Images),
                LocaleController.getString("Videos", R.string.Videos),
                LocaleController.getString("MediaDocument", R.string.MediaDocument)};
        // The row index doubles as the file type handed to the detail screen, so the order of
        // titles fixes which type each row opens.
        for (int fileType = 0; fileType < titles.length; fileType++) {
            TextSettingsCell cell = new TextSettingsCell(context);
            cell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
            // Only the last row has no divider: rows 0 and 1 get one, row 2 doesn't.
            cell.setText(titles[fileType], fileType != titles.length - 1);
            // The lambda needs an effectively final copy, because fileType keeps changing through
            // the loop.
            int type = fileType;
            cell.setOnClickListener(v -> presentFragment(new AutoDownLoadDetailActivity(networkType, type)));
            layout.addView(cell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        }
        return fragmentView;
    }
}
