/*
 * Defines TL objects for ad traffic: AdInformation sends a uuid and reads back a list of JSON
 * payloads, AdEventReport reuses it to send an event about one ad, and AdResponse deals with a
 * single JSON payload. Each pairs serializeToStream for the request with deserializeResponse for
 * the reply. AdEventReport and AdResponse hand the reply to EmptyTLObject or TL_dataJSON instead
 * of filling in themselves, so callers get those objects back rather than the request type.
 */
package org.welnovel.tgnet

import org.welnovel.messenger.FileLog
import org.welnovel.tgnet.TLRPC.TL_dataJSON
import org.welnovel.tgnet.TLRPC.EmptyTLObject

class AdTypes {

    /**
     * Reads a count followed by that many TL_dataJSON into adDataJson. Serialization writes
     * only the constructor id and uuid.
     */
    open class AdInformation : TLObject() {
        /**
         * Written by serializeToStream but never read during deserialization.
         */
        var uuid: String? = null
        val adDataJson: MutableList<TL_dataJSON> = mutableListOf()

        /**
         * A null stream skips all reading and still returns this, with adDataJson unchanged.
         */
        override fun deserializeResponse(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
            if (stream != null) {
                if (!checkConstructor(constructor)) {
                    val message = TLObject.constructorErrorMessage(constructor, "PT_AdInformation")
                    FileLog.log(message)
                    // With exception false, a wrong constructor gives null instead of throwing.
                    if (exception) {
                        throw RuntimeException(message)
                    }
                    return null
                }
                // Each element is preceded by its own constructor id; a count of zero or less adds
                // nothing, and results are appended, so deserializing twice keeps the earlier
                // entries.
                stream.readInt32(exception).also { v ->
                    for (i in 0 until v) {
                        TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception).also {
                            adDataJson.add(it)
                        }
                    }
                }
            }
            return this
        }

        override fun serializeToStream(stream: TlStream) {
            stream.writeInt32(constructor)
            stream.writeString(uuid)
        }

        companion object {
            const val constructor = -680479196
        }
    }

    /**
     * Inherits uuid from AdInformation but has its own wire layout and never uses adDataJson.
     */
    class AdEventReport : AdInformation() {
        var eventType: Int = 0
        var adId: String = ""

        override fun deserializeResponse(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
            // The reply is parsed as an empty object, so none of this report's fields are touched.
            return EmptyTLObject.TLdeserialize(stream, constructor, exception)
        }

        override fun serializeToStream(stream: TlStream) {
            // toInt() keeps the low 32 bits of the Long, so the same 32-bit pattern goes out as
            // the constructor id; fields follow as uuid, adId, then eventType.
            stream.writeInt32(constructor2.toInt())
            stream.writeString(uuid)
            stream.writeString(adId)
            stream.writeInt32(eventType)
        }

        companion object Companion2 {
            const val constructor2 = 0xfcfbf904L

            // Values for eventType
            const val EVENT_TYPE_1 = 1
            const val EVENT_TYPE_2 = 2
            const val EVENT_TYPE_3 = 3

        }
    }

    class AdResponse : TLObject() {
        var data: TL_dataJSON? = null

        /**
         * Returns a TL_dataJSON rather than this AdResponse, so data is not filled in here.
         */
        override fun deserializeResponse(stream: TlStream?, constructor: Int, exception: Boolean): TLObject {
            return TL_dataJSON.TLdeserialize(stream, constructor, exception)
        }

        /**
         * A null stream skips the constructor, and a null data adds no payload after it.
         */
        override fun serializeToStream(stream: TlStream?) {
            if (stream != null) {
                stream.writeInt32(constructor)
            }
            data?.serializeToStream(stream)
        }

        companion object {
            const val constructor = -0x6d88001e
        }
    }

}
