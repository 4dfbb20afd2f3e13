/*
 * Serializes any subclass instance to JSON with a default Gson, which reads the runtime object's
 * fields.
 */
package org.welnovel.ui.wallet.model

import com.google.gson.GsonBuilder
import org.welnovel.proguard.IKeepMembers as ModelItem
import org.welnovel.tgnet.TLRPC

open class JsonModel : ModelItem {

    /**
     * Wraps that JSON text in a new TL_dataJSON as its data field.
     */
    fun toJson(): TLRPC.TL_dataJSON = TLRPC.TL_dataJSON().also {
        val builder = GsonBuilder()
        val gson = builder.create()
        it.data = gson.toJson(this)
    }

    override fun toString(): String = GsonBuilder().create().toJson(this)
}
