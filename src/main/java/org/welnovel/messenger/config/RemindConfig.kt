package org.welnovel.messenger.config

/**
 * Reminders are on until setRemind(false) has been stored.
 */
fun isRemind(): Boolean = CommonConfig.getPreferences().getBoolean("is_remind", true)
fun setRemind(remind: Boolean) = CommonConfig.getPreferences().edit().putBoolean("is_remind", remind).apply()
