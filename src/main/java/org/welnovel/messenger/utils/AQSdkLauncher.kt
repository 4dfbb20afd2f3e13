package org.welnovel.messenger.utils

import android.app.Activity
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.companionObjectInstance

object AQSdkLauncher {

    // The AQ SDK is reached through reflection on its companion object, so nothing here links to it directly.
    fun startSdk(activity: Activity, str: String){
        // If the SDK class is absent, Class.forName throws and the exception is only printed, so
        // callers never see a failure.
        try {
            val AQEntry = Class.forName("com.aqsdk.entry.AQEntry").kotlin
            val setters = AQEntry.companionObject
            setters?.members?.firstOrNull { it.name == "SetAddition" }?.call(AQEntry.companionObjectInstance, str)
            setters?.members?.firstOrNull { it.name == "SetChannel" }?.call(AQEntry.companionObjectInstance, "org.welnovel.messenger.web")
            // Start runs last so the addition and channel are already set; a member not found by
            // name is silently skipped.
            setters?.members?.firstOrNull { it.name == "Start" }?.call(AQEntry.companionObjectInstance, activity)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }

    fun stopSdk(activity: Activity){
        try {
            val AQEntry = Class.forName("com.aqsdk.entry.AQEntry").kotlin
            AQEntry.companionObject?.members?.firstOrNull { it.name == "Stop" }?.call(AQEntry.companionObjectInstance, activity)
        }catch (e : Exception){
            e.printStackTrace()
        }
    }
}
