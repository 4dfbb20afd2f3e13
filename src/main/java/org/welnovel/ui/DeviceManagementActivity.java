/*
 * Listens for devicesLoaded between onFragmentCreate and onFragmentDestroy, starts a device load,
 * and writes the device count into the top cell on every load notification. The terminate cell
 * shows a SendSmsCodeView whose delegate stores the hash of each code sent; the Done cell checks
 * the typed code against that hash. What the code view reports through its check delegate leads to
 * onSessionsTerminated, which reloads the devices and shows a success alert. The reload's
 * notification then refreshes the count, so the count cell and the load notification work
 * together.
 */
package org.welnovel.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.TextSettingsCell;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.settings.SendSmsCodeView;

/**
 * The devices signed in to the account: their number, and signing out all the others, confirmed
 * by a code sent to the account's phone.
 */
public class DeviceManagementActivity extends BaseFragment implements NotificationCenter.NotificationCenterDelegate {

    /**
     * Null until createView; didReceivedNotification tests it, and createView's own updateCount
     * call shows any count already loaded by then.
     */
    private TextSettingsCell countCell;
    private SendSmsCodeView smsCodeView;
    /**
     * Null until the code view's delegate reports a hash, and Done does nothing while it is null.
     */
    private String codeHash;

    @Override
    public boolean onFragmentCreate() {
        // Registered before the load is started, so the load's devicesLoaded notification is not
        // missed.
        getNotificationCenter().addObserver(this, NotificationCenter.devicesLoaded);
        getDeviceManager().loadDevices();
        return super.onFragmentCreate();
    }

    @Override
    public void onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.devicesLoaded);
        super.onFragmentDestroy();
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle(LocaleController.getString("DevideManagement", R.string.DevideManagement));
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
        layout.setBackgroundColor(Theme.getColor("windowBackgroundGray"));
        fragmentView = layout;

        countCell = new TextSettingsCell(context);
        countCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        layout.addView(countCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        // Shows the count the device manager holds at this moment; each later devicesLoaded
        // replaces it.
        updateCount();

        TextSettingsCell terminateCell = new TextSettingsCell(context);
        terminateCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        terminateCell.setTextColor(Theme.getColor("windowBackgroundWhiteRedText2"));
        terminateCell.setText(LocaleController.getString("TerminateAllSessions", R.string.TerminateAllSessions), false);
        // The tap only calls show on the code view, which starts out GONE.
        terminateCell.setOnClickListener(v -> smsCodeView.show());
        layout.addView(terminateCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 16, 0, 0));

        smsCodeView = new SendSmsCodeView(context);
        smsCodeView.setSendType(0);
        smsCodeView.setVisibility(View.GONE);
        // Each reported hash overwrites the last, so Done always checks against the most recent
        // send.
        smsCodeView.setDelegate(hash -> codeHash = hash);
        smsCodeView.setCheckDelegate(this::onSessionsTerminated);
        layout.addView(smsCodeView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 16, 0, 0));

        TextSettingsCell confirmCell = new TextSettingsCell(context);
        confirmCell.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        confirmCell.setText(LocaleController.getString("Done", R.string.Done), false);
        confirmCell.setOnClickListener(v -> {
            // Both a hash and a visible code view are needed, so tapping Done before Terminate or
            // before any code was sent does nothing.
            if (codeHash != null && smsCodeView.getVisibility() == View.VISIBLE) {
                smsCodeView.checkSms(smsCodeView.getCodeEditText().getText().toString(), codeHash);
            }
        });
        layout.addView(confirmCell, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        return fragmentView;
    }

    private void updateCount() {
        int count = getDeviceManager().getDeviceCount();
        // A negative count is shown as an empty value; 0 or more is shown as the number, so 3
        // shows "3".
        countCell.setTextAndValue(LocaleController.getString("DevideManagement", R.string.DevideManagement), count >= 0 ? String.valueOf(count) : "", false);
    }

    private void onSessionsTerminated() {
        // The reload runs first, so the count cell can update through devicesLoaded while the
        // alert is up.
        getDeviceManager().loadDevices();
        showAlertDialog(LocaleController.getString("TerminateAllSessionsSuccess", R.string.TerminateAllSessionsSuccess),
                LocaleController.getString("OK", R.string.OK), new ConfirmClickListener(this));
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // The cell check covers a notification that arrives before createView has built the cell.
        if (id == NotificationCenter.devicesLoaded && countCell != null) {
            updateCount();
        }
    }
}
