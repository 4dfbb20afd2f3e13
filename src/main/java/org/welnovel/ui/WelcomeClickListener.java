package org.welnovel.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

/**
 * Closes a wallet welcome panel of the home screen when it is tapped, and remembers that it was
 * seen, so the wallet tab does not lay it over the page again.
 */
public class WelcomeClickListener implements View.OnClickListener {

    private static SharedPreferences preferences(View panel) {
        return panel.getContext().getApplicationContext().getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    private static String key(View panel) {
        return "welcome_seen_" + panel.getResources().getResourceEntryName(panel.getId());
    }

    public static boolean wasSeen(View panel) {
        return preferences(panel).getBoolean(key(panel), false);
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        preferences(v).edit().putBoolean(key(v), true).apply();
    }
}
