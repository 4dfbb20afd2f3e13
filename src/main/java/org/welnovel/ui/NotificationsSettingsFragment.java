/*
 * Shows two switches for the current account's notification settings, each read from and written
 * straight back to that account's NotificationSettings instance. A tap flips the stored value
 * first and then the cell, so the switch mirrors what was saved, and nothing waits to be written
 * when the screen closes.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextCheckCell;
import org.welnovel.ui.components.LayoutHelper;

/**
 * The account's notification switches, kept in NotificationSettings.
 */
public class NotificationsSettingsFragment extends BaseFragment {

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("NotificationsAndSounds", R.string.NotificationsAndSounds));
        actionBar.setActionBarMenuOnItemClick(new ActionBar.ActionBarMenuOnItemClick() {
            @Override
            public void onItemClick(int id) {
                // -1 is the id the action bar gives its back button; this screen adds no other
                // menu items.
                if (id == -1) {
                    finishFragment();
                }
            }
        });

        // Fetched once per view; both click handlers close over this instance and read its current
        // value on each tap rather than the cell's state.
        NotificationSettings settings = NotificationSettings.Companion.getInstance(currentAccount);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Theme.getColor("windowBackgroundGray1"));

        TextCheckCell mutedBadgeCell = new TextCheckCell(context);
        mutedBadgeCell.setBackground(Theme.getSelectorDrawable(true));
        mutedBadgeCell.setTextAndCheck(LocaleController.getString("IncludeMutedChatsInBadge", R.string.IncludeMutedChatsInBadge),
                settings.isIncludeMutedBadgeRow(), true);
        mutedBadgeCell.setOnClickListener(v -> {
            // Toggles from the stored value, not from the cell: stored false gives true, which is
            // saved and then shown.
            boolean value = !settings.isIncludeMutedBadgeRow();
            settings.setIncludeMutedBadgeRow(value);
            mutedBadgeCell.setChecked(value);
            // The muted-badge choice changes how unread chats are counted, so listeners of
            // dialogsUnreadCounterChanged are told to recount; the status switch posts nothing.
            getNotificationCenter().postNotificationName(NotificationCenter.dialogsUnreadCounterChanged);
        });
        layout.addView(mutedBadgeCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        TextCheckCell statusCell = new TextCheckCell(context);
        statusCell.setBackground(Theme.getSelectorDrawable(true));
        statusCell.setTextAndCheck(LocaleController.getString("CloseNotifyWithPersonalizedStatus", R.string.CloseNotifyWithPersonalizedStatus),
                settings.isCloseNotifyWithPersonalizedStatus(), false);
        statusCell.setOnClickListener(v -> {
            boolean value = !settings.isCloseNotifyWithPersonalizedStatus();
            settings.setCloseNotifyWithPersonalizedStatus(value);
            statusCell.setChecked(value);
        });
        layout.addView(statusCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));

        fragmentView = layout;
        return fragmentView;
    }
}
