package org.welnovel.tgnet

import org.welnovel.tgnet.TLRPC.BotCommandArgs
import org.welnovel.tgnet.TLRPC.ChatSwitch
import org.welnovel.tgnet.TLRPC.PeerRef
import org.welnovel.tgnet.TLRPC.TLDataObject
import org.welnovel.tgnet.TLRPC.TLUser

object TlTypes {

    class BankIcon: TLObject (){

        var flags: Int = 0
        var bankcode: String = ""
        var rgb: String = ""
        var data: BotCommandArgs? = null
        var iconLen: Int = 0
        var iconStream: ByteArray? = null

        /**
         * Fields are read in wire order. data is present only when bit 0 of flags is set, and the
         * icon follows as a length and then that many raw bytes.
         */
        override fun readParams(stream: TlStream, exception: Boolean) {

            flags = stream.readInt32(exception)
            bankcode = stream.readString(exception)
            rgb = stream.readString(exception)

            if(flags and 1 > 0){
                data = BotCommandArgs.TLdeserialize(stream, stream.readInt32(exception), exception)
            }

            iconLen = stream.readInt32(exception)
            iconStream = stream.readData(iconLen, exception)
        }

        companion object {
            val magic = 0xE72E9545.toInt()

            /**
             * A mismatched constructor throws when exception is true, and otherwise returns null
             * without reading the stream.
             */
            fun parse(stream: TlStream, magic: Int, exception: Boolean): TLObject? {

                if (BankIcon.magic != magic) {
                    if (exception) {
                        throw RuntimeException(String.format("can't parse magic %x in bankIcon", magic))
                    }
                    return null
                }
                val bankIcon = BankIcon()
                bankIcon.readParams(stream, exception)
                return bankIcon
            }
        }
    }

    class BankIconHolder: TLObject() {
        val constructor: Int = 0x52A84C2D
        var bankcode: String = ""

        /**
         * Only the constructor and bankcode are written, and the reply is decoded as a BankIcon
         * through parse.
         */
        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeString(bankcode)
        }

        override fun parse(stream: TlStream, constructor: Int, exception: Boolean): TLObject? {
            return BankIcon.parse(stream, constructor, exception)
        }
    }

    class TypedData : TLObject() {
        val constructor: Long = 0xCC86E076
        var data: BotCommandArgs? = null

        companion object {
            fun parse(stream: TlStream, magic: Int, exception: Boolean): ChatSwitch {
                val botCommandArgs = ChatSwitch.TLdeserialize(stream, stream.readInt32(exception), exception)
                return botCommandArgs
            }
        }
    }


    class HeadedDataEnvelope : TLRPC.TlDataObjectBase() {
        val constructor: Int = 0x7724F7C3
        var head: Long = 0

        /**
         * data is written with its own constructor, which readParams reads back before
         * deserializing it.
         */
        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            data.serializeToStream(stream)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            // A null stream fails here with a NullPointerException.
            head = stream?.readInt64(true)!!
            data = BotCommandArgs.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun parse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            return TLRPC.TlDataObjectBase.TLdeserialize(stream, stream.readInt32(exception), exception)
        }
    }

    class CustomerLists : TLObject() {
        var customers: ArrayList<PeerRef> = ArrayList()
        var users: ArrayList<TLUser> = ArrayList()

        override fun readParams(stream: TlStream?, exception: Boolean) {
            val magic = (stream?.readInt32(exception))?.toInt()

            // vector constructor
            if (magic == 0x1cb5c415 || magic == 481674261) {
                val arrLen = stream?.readInt32(exception) ?: 0

                // A zero or negative length reads no items.
                for (i in 0 until arrLen) {
                    val user = TLUser.TLdeserialize(stream, stream?.readInt32(exception) ?: 0, exception)
                    // A null user stops the loop. Users already added are kept, and the remaining
                    // items are left unread in the stream.
                    user?.let {
                        users.add(user)
                    } ?: return
                }
            } else if (exception) {
                throw RuntimeException(String.format("wrong Vector magic, got %x", magic))
            }
        }

        companion object {
            val magic = 0x2AFC9CEA.toInt()

            fun parse(stream: TlStream?, magic: Int, exception: Boolean): TLObject? {
                if (CustomerLists.magic != magic) {
                    if (exception) {
                        throw RuntimeException(String.format("can't parse magic %x in customerLists", magic))
                    }
                    return null
                }
                val user = CustomerLists()
                user.readParams(stream, exception)
                return user
            }
        }
    }

    class EmptyCustomerLists : TLObject() {
        val constructor: Int = 0xB49CFAAD.toInt()

        override fun parse(stream: TlStream?, magic: Int, exception: Boolean): TLObject? {
            return CustomerLists.parse(stream, magic, exception)
        }

        /**
         * No parameters follow the constructor, and the reply is decoded as CustomerLists.
         */
        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
        }
    }

    class DataEnvelope : TLDataObject() {
        val constructor: Int = 0x74AE4240.toInt()
        var head: Long = 0
        var data: BotCommandArgs? = null

        override fun serializeToStream(stream: TlStream?) {
            stream?.writeInt32(constructor)
            stream?.writeInt64(head)
            // data must be set before serializing, or this throws.
            data!!.serializeToStream(stream)
        }

        override fun readParams(stream: TlStream?, exception: Boolean) {
            head = stream?.readInt64(true)!!
            data = BotCommandArgs.TLdeserialize(stream, stream.readInt32(exception), exception)
        }

        override fun parse(stream: TlStream, constructor: Int, exception: Boolean): TLObject {
            return ChatSwitch.TLdeserialize(stream, stream.readInt32(exception), exception)
        }
    }
}
