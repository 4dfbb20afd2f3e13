/*
 * Keeps three integer ping times in the private "mainconfig" shared preferences, reached through
 * one lazily built instance. Each key has a synchronized save and get pair. savePingTimeForEvent
 * sends an event code to one saver, and resetPingEventTime zeroes all three.
 */
package org.welnovel.messenger

import android.content.Context

class PreferencesController private constructor() {

    private val mainconfigPreferencesName = "mainconfig"
    private val pingSendTypeName = "pingSendTypeName"
    private val pingReceiveTypeName = "pingReceiveTypeName"
    private val pingSleepTypeName = "pingSleepTypeName"
    private val mainconfig = ApplicationLoader.applicationContext
        .getSharedPreferences(mainconfigPreferencesName, Context.MODE_PRIVATE)

    @Synchronized
    fun savePingSendTypeLast(time: Int) {
        val edit = mainconfig.edit()
        edit.putInt(pingSendTypeName, time)
        // commit writes to disk synchronously, so the caller waits until the value is stored.
        edit.commit()
    }

    @Synchronized
    fun getPingSendTypeLast(): Int {
        // Returns 0 until a value is saved, which is the same value resetPingEventTime writes.
        return mainconfig.getInt(pingSendTypeName, 0)
    }

    @Synchronized
    fun savePingReceiveLast(time: Int) {
        mainconfig.edit().putInt(pingReceiveTypeName, time).commit()
    }

    @Synchronized
    fun getPingReceiveLast(): Int {
        return mainconfig.getInt(pingReceiveTypeName, 0)
    }

    @Synchronized
    fun saveSleepTypeLast(time: Int) {
        mainconfig.edit().putInt(pingSleepTypeName, time).commit()
    }

    @Synchronized
    fun getSleepTypeLast(): Int {
        return mainconfig.getInt(pingSleepTypeName, 0)
    }

    fun savePingTimeForEvent(eventType: Int, time: Int) {
        FileLog.d("ping event time " + time + " for event " + eventType)
        // Codes 1, 2 and 3 pick the send, receive and sleep keys. Any other code is logged but
        // stores nothing.
        when (eventType) {
            1 -> {
                savePingSendTypeLast(time)
            }
            2 -> {
                savePingReceiveLast(time)
            }
            3 -> {
                saveSleepTypeLast(time)
            }
        }
    }

    fun resetPingEventTime() {
        savePingReceiveLast(0)
        saveSleepTypeLast(0)
        savePingSendTypeLast(0)
    }
    companion object {
        /**
         * The first access builds the controller, which reads ApplicationLoader.applicationContext
         * at that moment.
         */
        val instance by lazy { PreferencesController() }
    }

}
