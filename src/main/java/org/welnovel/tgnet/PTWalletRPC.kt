/*
 * Defines TL request and response objects for wallet calls on top of TLRPC base types and
 * TlStream. Requests write their constructor id and then their fields, and each
 * deserializeResponse names the type its reply is parsed as. Replies are built by companion
 * TLdeserialize factories that compare the id the caller already read against their own, then call
 * readParams to read the fields. Reads in readParams must follow exactly the same order as the
 * writes, or every later field is misread.
 */
package org.welnovel.tgnet

object PTWalletRPC {
    /**
     * Wire layout is constructor id, 64-bit head, then the JSON data inherited from
     * InputPaymentCredentials; readParams starts after the id, which the caller has already
     * consumed.
     */
    class inputPayment : TLRPC.InputPaymentCredentials() {
        var head: Long = 0
        val constructor = 0x7724f7c3

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            data.serializeToStream(stream)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            head = stream!!.readInt64(exception)
            // The int32 read first is the JSON object's own constructor id, which TLdeserialize
            // checks before reading the body.
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            // The server answers with the same object; the caller has read its constructor id.
            if (constructor == this.constructor) {
                return inputPayment().also { it.readParams(stream, exception) }
            }
            // Any other id goes to the base class's dispatcher.
            return TLRPC.InputPaymentCredentials.TLdeserialize(stream, constructor, exception)
        }
    }

    /**
     * Same layout as inputPayment, but with its own nullable data field instead of an inherited
     * one.
     */
    class AgentRechargeOrderInfo : TLRPC.TL_updates() {
        val constructor = 0x74ae4240
        var head: Long = 0
        var data: TLRPC.TL_dataJSON? = null

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            // data must be assigned before serializing; if it is still null, this line throws.
            data!!.serializeToStream(stream)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            head = stream!!.readInt64(exception)
            data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            // Replies are parsed as generic TL_updates, not as this class.
            return TLRPC.TL_updates.TLdeserialize(stream, constructor, exception)
        }
    }

    /**
     * Request with no body beyond its constructor id; its reply is read as customerLists.
     */
    class getCustomers : TLObject() {
        val constructor: Int = -0x4b630553

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
        }

        override fun deserializeResponse(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
            return customerLists.TLdeserialize(stream, constructor, exception)
        }
    }

    class customerLists : TLObject() {
        var users: java.util.ArrayList<TLRPC.User> = ArrayList()
        var customers: java.util.ArrayList<TLRPC.Peer> = ArrayList()

        /**
         * Body is a TL vector: the vector magic, a count, then that many User objects, each
         * preceded by its own constructor id.
         */
        override fun readParams(stream: TlStream?, exception: Boolean) {
            val magic = stream?.readInt32(exception)
            if (magic != TLRPC.VectorMagic.constructor && magic != TLRPC.VectorMagic.constructor) {
                if (exception) {
                    throw RuntimeException(String.format("wrong Vector magic, got %x", magic))
                }
                // With exception false, a bad magic returns quietly and leaves users empty.
                return
            }
            // A null stream gives a count of 0, so the loop does not run.
            var count = stream?.readInt32(exception) ?: 0
            var a = 0
            while (a < count) {
                // If a User fails to parse, reading stops and users keeps what was read so far;
                // with count 3 and a failing second entry, users ends with size 1.
                val object_obj = TLRPC.User.TLdeserialize(stream, stream?.readInt32(exception) ?: 0, exception) ?: return
                users.add(object_obj)
                a++
            }
        }

        companion object {
            val constructor = 0x2afc9cea

            /**
             * On an id mismatch, this throws when exception is true and otherwise returns null.
             */
            fun TLdeserialize(stream: TlStream?, constructor: Int, exception: Boolean): TLObject? {
                if (Companion.constructor != constructor) {
                    if (exception) {
                        throw RuntimeException(String.format("can't parse magic %x in customerLists", constructor))
                    }
                    return null
                }
                var response = customerLists()
                response.readParams(stream, exception)
                return response
            }
        }
    }

    /**
     * Request carrying a bank code string; its reply is read as bankIcon.
     */
    class inputDownloadBankIcon : TLObject() {
        val constructor: Int = 0x52a84c2d
        var bankcode: String = ""

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeString(bankcode)
        }

        override fun deserializeResponse(stream: TlStream, constructor: Int, exception: Boolean): TLObject? {
            return bankIcon.TLdeserialize(stream, constructor, exception)
        }
    }

    class bankIcon : TLObject() {
        var flags: Int = 0
        var bankcode: String = ""
        var rgb: String = ""
        var data: TLRPC.TL_dataJSON? = null
        var iconLen: Int = 0
        var iconStream: ByteArray? = null

        /**
         * Read order is flags, bankcode, rgb, the optional data, the icon length, then the raw
         * icon bytes; with flags 0 the data step is skipped, and with flags 3 bit 0 is set, so
         * data is read.
         */
        override fun readParams(stream: TlStream, exception: Boolean) {
            flags = stream.readInt32(exception)
            bankcode = stream.readString(exception)
            rgb = stream.readString(exception)
            // data is present only when bit 0 of flags is set
            if (flags and 1 != 0) {
                data = TLRPC.TL_dataJSON.TLdeserialize(stream, stream.readInt32(exception), exception)
            }
            iconLen = stream.readInt32(exception)
            // iconLen sets how many raw bytes follow; a length of 512 reads 512 bytes.
            iconStream = stream.readData(iconLen, exception)
        }

        companion object {
            val constructor: Int = -0x18d16abb

            fun TLdeserialize(stream: TlStream, constructor: Int, exception: Boolean): TLObject? {
                if (Companion.constructor != constructor) {
                    if (exception) {
                        throw RuntimeException(String.format("can't parse magic %x in bankIcon", constructor))
                    }
                    return null
                }
                var response = bankIcon()
                response.readParams(stream, exception)
                return response
            }
        }

    }

    class paymentReceipt : TLObject() {
        val constructor = 0xcc86e076
        var data: TLRPC.TL_dataJSON? = null

        companion object {
            /**
             * The constructor argument is not used; the id handed to the Updates dispatcher is
             * read next from the stream.
             */
            fun TLdeserialize(stream: TlStream, constructor: Int, exception: Boolean): TLRPC.Updates {
                return TLRPC.Updates.TLdeserialize(stream, stream.readInt32(exception), exception)
            }
        }
    }
}
