/*
 * Serializes a language short name and a version string to JSON, either as plain text or wrapped
 * in a TLRPC.TL_dataJSON.
 */
package org.welnovel.ui.wallet.model

import org.welnovel.proguard.IKeepMembers as ModelItem
import com.google.gson.GsonBuilder
import org.welnovel.messenger.LocaleController
import org.welnovel.tgnet.TLRPC

/**
 * The lang default is read when the object is created, so it follows the locale active at that
 * moment.
 */
open class LanguageInfo(
    var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName,
    var version: String = "19"
) : ModelItem {

    fun toJson(): TLRPC.TL_dataJSON {
        val output = TLRPC.TL_dataJSON()
        output.data = GsonBuilder().create().toJson(this)
        return output
    }

    override fun toString(): String = GsonBuilder().create().toJson(this)
}
