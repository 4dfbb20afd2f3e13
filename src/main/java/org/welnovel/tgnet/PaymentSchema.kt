/*
 * Defines payment request and reply objects that move between Kotlin fields and a TlStream.
 * Request classes write a 32-bit constructor value and then their fields, and their
 * deserializeResponse reads the reply's constructor and passes the stream to the parser for the
 * expected result type. The CustomerLists and BankIcon factories compare a constructor with their
 * MAGIC value, then either throw or return null depending on the exception flag, and otherwise
 * fill a new object through readParams. Fields must be read in the same order they are written,
 * because the stream carries no field names.
 */
package org.welnovel.tgnet

object PaymentSchema {
    /**
     * Written as the constructor, a 64-bit head, then the data object's own serialization; the
     * reply is parsed as TLRPC.Updates.
     */
    class DataPayload : TLRPC.TLDataObject() {
        val constructor: Int = 1957577280
        var head: Long = 0
        var data: TLRPC.TL_dataJSON? = null

        /**
         * The constructor argument is unused here: the reply's own constructor is read from the
         * stream, and the Updates parser picks the concrete type from it.
         */
        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            return TLRPC.Updates.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            // A failed head read follows the exception flag, like the reads after it.
            head = stream!!.readInt64(exception)
            // The nested object's constructor is read before its body and passed to
            // TL_dataJSON.TLdeserialize.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            // data must be set before serializing: a null value throws from the !!, after the
            // constructor and head have already been written.
            data!!.serializeToStream(stream)
        }
    }

    /**
     * Uses the same wire layout as DataPayload, but data is the field inherited from
     * HeadedTLObject, and replies are parsed as HeadedTLObject.
     */
    class HeadedPayload : TLRPC.HeadedTLObject() {
        val constructor: Int = 1998911427
        var head: Long = 0

        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            return TLRPC.HeadedTLObject.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            head = stream!!.readInt64(exception)
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            data.serializeToStream(stream)
        }
    }

    /**
     * Has no serialize or readParams overrides, so the TLObject methods shown here neither write
     * nor read its fields.
     */
    class ConstantPayload : TLObject() {
        val constructor: Long = 0xcc86e076

        companion object ConstantPayloadFactory {
            /**
             * Like DataPayload, it ignores the constructor argument and reads the reply's
             * constructor itself before parsing Updates.
             */
            fun deserialize(stream: TlStream, constructor: Int, exception: Boolean):TLRPC.Updates {
                return TLRPC.Updates.TLdeserialize(stream, stream.readInt32(exception), exception)
            }
        }

        var data: TLRPC.TL_dataJSON? = null
    }

    /**
     * A request with no fields, so only the constructor goes on the wire.
     */
    class EmptyPayload : TLObject() {
        val constructor: Int = -1264780627

        override fun deserializeResponse(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
            // The constructor is passed on unchanged, so the caller must already have read it from
            // the stream; create checks it against CustomerLists.MAGIC.
            return CustomerLists.create(stream, constructor, exception)
        }

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
        }
    }

    class CustomerLists : TLObject() {
        companion object CustomerListsFactory {
            val MAGIC = 0x2afc9cea

            /**
             * On a mismatch it returns null when exception is false, or throws with the value in
             * hex. On a match, a fresh object reads from the current stream position.
             */
            fun create(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
                if (MAGIC != constructor) {
                    if (exception) {
                        throw RuntimeException("can't parse magic %x in customerLists".format(constructor))
                    }
                    return null
                }
                val customerLists = CustomerLists()
                customerLists.readParams(stream, exception)
                return customerLists
            }
        }

        var customers = arrayListOf<TLRPC.Peer>()
        var users = arrayListOf<TLRPC.User>()

        /**
         * Expects a vector: its magic, a 32-bit count, then count users, each preceded by its
         * constructor. For example, a count of 2 reads two users. If the magic does not match and
         * exception is false, nothing more is read and the lists stay empty. A null stream gives a
         * null magic, which fails the check.
         */
        override fun readParams(stream: TlStream?, exception: Boolean) {
            val magic = stream?.readInt32(exception)
            if (magic == TLRPC.VectorMagic.constructor || magic == TLRPC.VectorMagic.constructor) {
                val count = stream?.readInt32(exception)?: 0
                for (i in 0 until count) {
                    // The ?: return ends readParams at the first user that parses to null, and the
                    // users added before it stay in the list.
                    users.add(TLRPC.User.TLdeserialize(stream, stream?.readInt32(exception)?: 0, exception) ?: return)
                }
            } else if (exception) {
                throw RuntimeException("wrong Vector magic, got %x".format(magic))
            }
        }
    }

    class BankIcon : TLObject() {
        companion object BankIconFactory {
            val MAGIC = 0xe72e9545.toInt()

            /**
             * Follows the same mismatch rules as CustomerLists.create: throw when exception is
             * true, otherwise return null.
             */
            fun create(stream: TlStream, constructor: Int, exception: Boolean): TLObject?  {
                if (MAGIC != constructor) {
                    if (exception) {
                        throw RuntimeException("can't parse magic %x in bankIcon".format(constructor))
                    }
                    return null
                }
                val bankIcon = BankIcon()
                bankIcon.readParams(stream, exception)
                return bankIcon
            }
        }

        var flags = 0
        var bankcode = ""
        var rgb = ""
        var data: TLRPC.TL_dataJSON? = null
        var iconLen = 0
        var iconStream: ByteArray? = null

        /**
         * Read order is flags, bankcode, rgb, then the data object only when bit 0 of flags is
         * set, then a 32-bit length and the icon bytes. For example, flags 0 reads iconLen
         * straight after rgb, while flags 1 reads a nested data object first.
         */
        override fun readParams(stream: TlStream, exception: Boolean) {
            flags = stream.readInt32(exception)
            bankcode = stream.readString(exception)
            rgb = stream.readString(exception)
            if (flags and 1 != 0) { data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception) }
            iconLen = stream.readInt32(exception)
            // iconLen read just above is the byte count passed to readData.
            iconStream = stream.readData(iconLen, exception)
        }
    }

    /**
     * The request is written as the constructor followed by the bankcode string, and the reply is
     * handed to BankIcon.create with the constructor argument.
     */
    class BankCode : TLObject() {
        val constructor: Int = 0x52a84c2d
        var bankcode = ""

        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject? {
            return BankIcon.create(stream, constructor, exception)
        }

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeString(bankcode)
        }
    }
}
