/*
 * Reads and writes the shared auto-startup reminder flag, which reads as true until something sets
 * it.
 */
@file:JvmName("SharedPreferencesControllerKt")

package org.welnovel.messenger.config

val isAutoStartupRemind: Boolean
    get() = SharedPreferencesController.autoStartupConfig.getBoolean("is_remind", true)

fun setAutoStartupRemind(remind: Boolean) {
    SharedPreferencesController.autoStartupConfig.edit().putBoolean("is_remind", remind).apply()
}
