package org.welnovel.messenger;

import android.content.Context;

/**
 * The user's choice about friend recommendations, asked once from the home screen. It is the
 * recommend-friend switch of the privacy settings, which the server keeps for the account in use:
 * it is set as the privacy screen sets it.
 */
public class RecommendSettings {

    private static volatile RecommendSettings instance;

    private RecommendSettings() {
    }

    public static RecommendSettings getInstance(Context context) {
        RecommendSettings local = instance;
        if (local == null) {
            synchronized (RecommendSettings.class) {
                local = instance;
                if (local == null) {
                    instance = local = new RecommendSettings();
                }
            }
        }
        return local;
    }

    public void setRecommendEnabled(boolean enabled) {
        PrivacySettingsController.getInstance(UserConfig.selectedAccount).setRecommendFriend(enabled);
    }
}
