package org.welnovel.messenger

/**
 * The server addresses an account connects to.
 */
class ObtainAddress {

    companion object {
        private val instances = arrayOfNulls<ObtainAddress>(UserConfig.MAX_ACCOUNT_COUNT)

        /**
         * One instance per account number.
         */
        @JvmStatic
        fun getInstance(num: Int): ObtainAddress = synchronized(instances) {
            instances[num] ?: ObtainAddress().also { instances[num] = it }
        }
    }

    /**
     * One server address. flag 2 marks a media connection; the others carry messages.
     */
    data class AddressInfo(val ip: String, val port: Int, val flag: Int = 0) {
        val address: String
            get() = ip
    }
}
