/*
 * Base request adding locale and version, serializable to JSON text or a TL_dataJSON wrapper.
 */
package wallet

import com.google.gson.GsonBuilder
import org.welnovel.proguard.IKeepMembers as DataModel
import org.welnovel.messenger.LocaleController
import org.welnovel.tgnet.TLRPC

open class LangVersionRequest(var lang: String = LocaleController.getInstance().currentLocaleInfo.shortName, var version: String = "10") : DataModel {

    fun toJson(): TLRPC.TL_dataJSON {
        val data = TLRPC.TL_dataJSON()
        // Gson uses the runtime class, so subclass fields are written along with lang and version.
        data.data = GsonBuilder().create().toJson(this)
        return data
    }

    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }
}
