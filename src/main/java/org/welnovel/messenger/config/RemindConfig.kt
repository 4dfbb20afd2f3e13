/*
 * Keeps the remind flag in the auto-startup preferences.
 */
package org.welnovel.messenger.config

/**
 * Reads true until a value has been saved.
 */
fun isRemind(): Boolean = SharedPreferencesController.autoStartupConfig.getBoolean("is_remind", true)
fun setRemind(remind: Boolean) = SharedPreferencesController.autoStartupConfig.edit().putBoolean("is_remind", remind).apply()
