/*
 * Builds a plain vertical list of at most two rows: the current place when one can be found, and a
 * row that clears the place. currentLocation runs once while the view is built. It takes the
 * newest last known fix from the enabled providers, formats its coordinates, and then lets the
 * platform geocoder replace them with a readable address. A tap on either row calls select, which
 * passes that row's LocationInfo (null for the clear row) to locationDelegate before the screen
 * may close.
 */
package org.welnovel.ui.moment.ui;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

import java.util.List;
import java.util.Locale;

/**
 * Picks a place: the device's last known position (with its address when the geocoder knows it)
 * or no place at all (a null LocationInfo). The choice goes to locationDelegate; with the argument
 * "finishAfterSelect" the screen then closes itself.
 */
public class MomentLocationActivity extends BaseFragment {

    /**
     * Filled only by currentLocation. name and address fall back to the formatted coordinates when
     * the geocoder gives no result.
     */
    public static class LocationInfo {
        public String name;
        public String address;
        public double lat;
        public double lng;
    }

    public interface LocationActivityDelegate {
        void didSelectLocation(LocationInfo info);
    }

    /**
     * May stay null; select then only closes the screen.
     */
    public LocationActivityDelegate locationDelegate;

    public MomentLocationActivity(Bundle args) {
        super(args);
    }

    public void setMomentLocationDelegate(LocationActivityDelegate delegate) {
        locationDelegate = delegate;
    }

    @Override
    public View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setTitle(LocaleController.getString("SetGroupLocation", R.string.SetGroupLocation));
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
        layout.setBackgroundColor(Theme.getColor("windowBackgroundWhite"));
        LocationInfo current = currentLocation(context);
        // Without a position only the clear row is shown, so a place can still be removed.
        if (current != null) {
            // The row text puts the label and the address on two lines. The delegate receives the
            // LocationInfo object itself, not this text.
            addRow(layout, LocaleController.getString("CurrentLocation", R.string.CurrentLocation) + "\n" + current.address, current);
        }
        addRow(layout, LocaleController.getString("ClearLocationAndExit", R.string.ClearLocationAndExit), null);
        fragmentView = layout;
        return fragmentView;
    }

    private void addRow(LinearLayout layout, String text, LocationInfo info) {
        TextView row = new TextView(layout.getContext());
        row.setText(text);
        row.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        row.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(AndroidUtilities.dp(20), AndroidUtilities.dp(12), AndroidUtilities.dp(20), AndroidUtilities.dp(12));
        row.setBackground(Theme.getSelectorDrawable());
        row.setOnClickListener(v -> select(info));
        layout.addView(row, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
    }

    private void select(LocationInfo info) {
        if (locationDelegate != null) {
            locationDelegate.didSelectLocation(info);
        }
        // Closing is the default when the key is missing, but an args bundle that is itself null
        // keeps the screen open.
        if (arguments != null && arguments.getBoolean("finishAfterSelect", true)) {
            finishFragment();
        }
    }

    /**
     * The newest position any provider has, or null without one or without the permission.
     */
    private static LocationInfo currentLocation(Context context) {
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            // getProviders(true) lists only enabled providers, so a fix held by a disabled
            // provider is never considered.
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                // The fix with the largest getTime wins; on a tie, the provider listed first is
                // kept.
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return null;
            }
            LocationInfo info = new LocationInfo();
            info.lat = best.getLatitude();
            info.lng = best.getLongitude();
            // Locale.US fixes the decimal point, and %f gives six decimals, so 52.5 and 13.4
            // become "52.500000, 13.400000" on any device.
            info.address = String.format(Locale.US, "%f, %f", info.lat, info.lng);
            info.name = info.address;
            if (Geocoder.isPresent()) {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(info.lat, info.lng, 1);
                    // getMaxAddressLineIndex is -1 when the address has no lines, so this check
                    // guards the getAddressLine(0) call below.
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getMaxAddressLineIndex() >= 0) {
                        info.address = addresses.get(0).getAddressLine(0);
                        info.name = addresses.get(0).getFeatureName() != null ? addresses.get(0).getFeatureName() : info.address;
                    }
                } catch (Exception e) {
                    // A geocoder failure is only logged, and info keeps the coordinates as both
                    // name and address.
                    FileLog.e(e);
                }
            }
            return info;
        } catch (Exception e) {
            // Any other failure, such as a SecurityException from getLastKnownLocation without
            // location permission, yields null and so hides the current-place row.
            FileLog.e(e);
            return null;
        }
    }
}
