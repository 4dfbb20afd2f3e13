/*
 * Base request that adds lang and version to every subclass and serializes the whole object with
 * Gson.
 */
package org.welnovel.ui.wallet.model

import com.google.gson.GsonBuilder

import org.welnovel.messenger.LocaleController
import org.welnovel.proguard.IKeepMembers
import org.welnovel.tgnet.TLRPC

/**
 * lang is read from the current locale each time an instance is created.
 */
open class WalletRequest(
    var lang: String = LocaleController.getInstance().getCurrentLocaleInfo().shortName,
    var version: String = "14"
) : IKeepMembers {

    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }

    fun toJson(): TLRPC.TL_dataJSON {
        val json =  TLRPC.TL_dataJSON()
        json.data = GsonBuilder().create().toJson(this)
        return json
    }
}
