package org.welnovel.messenger

/**
 * The server addresses an account connects to.
 */
class ObtainAddress {

    /**
     * One server address. flag 2 marks a media connection; the others carry messages.
     */
    data class AddressInfo(val ip: String, val port: Int, val flag: Int = 0) {
        val address: String
            get() = ip
    }
}
