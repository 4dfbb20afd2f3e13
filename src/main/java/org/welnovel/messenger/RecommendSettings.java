package org.welnovel.messenger;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choice about friend recommendations, asked once from the home screen. It is kept in
 * the app's main settings file.
 */
public class RecommendSettings {

    private static volatile RecommendSettings instance;

    private final SharedPreferences preferences;

    private RecommendSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("mainconfig", Context.MODE_PRIVATE);
    }

    public static RecommendSettings getInstance(Context context) {
        RecommendSettings local = instance;
        if (local == null) {
            synchronized (RecommendSettings.class) {
                local = instance;
                if (local == null) {
                    instance = local = new RecommendSettings(context);
                }
            }
        }
        return local;
    }

    public void setRecommendEnabled(boolean enabled) {
        preferences.edit().putBoolean("recommendFriendEnabled", enabled).apply();
    }
}
