/*
 * Serializes a version and language pair to JSON with Gson, either wrapped in a TLRPC.TL_dataJSON
 * or as a plain string.
 */
package org.welnovel.messenger.pwdRp

import com.google.gson.GsonBuilder
import org.welnovel.proguard.IKeepMembers as DataModel
import org.welnovel.messenger.LocaleController
import org.welnovel.tgnet.TLRPC

/**
 * lang defaults to the short name of the current locale, read when each object is built.
 */
open class PwdRpVersionInfo(var version: String = "19", val lang: String = LocaleController.getInstance().currentLocaleInfo.shortName) : DataModel {

    fun toJson(): TLRPC.TL_dataJSON {
        val result = TLRPC.TL_dataJSON()
        // Gson serializes this object's runtime class, so fields a subclass adds are included too.
        result.data = GsonBuilder().create().toJson(this)
        return result
    }

    /**
     * Produces the same JSON text that toJson stores in data.
     */
    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }
}
