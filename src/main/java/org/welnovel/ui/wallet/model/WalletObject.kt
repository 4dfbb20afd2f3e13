/*
 * Base wallet model that serializes the runtime object's fields with a new Gson instance, either
 * as a string or inside a TL_dataJSON.
 */
package org.welnovel.ui.wallet.model

import com.google.gson.GsonBuilder

import org.welnovel.proguard.IKeepMembers
import org.welnovel.tgnet.TLRPC

/**
 * 钱包模型
 */
open class WalletObject: IKeepMembers{

    override fun toString(): String {
        return GsonBuilder().create().toJson(this)
    }

    fun toJson(): TLRPC.TL_dataJSON {
        val json =  TLRPC.TL_dataJSON()
        json.data = GsonBuilder().create().toJson(this)
        return json
    }

}
