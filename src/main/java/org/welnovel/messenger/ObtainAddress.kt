package org.welnovel.messenger

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import org.welnovel.tgnet.ConnectionsManager

/**
 * The server addresses an account connects to.
 */
class ObtainAddress {

    companion object {
        /**
         * The instance for the calls that name their account themselves.
         */
        @JvmField
        val instance = ObtainAddress()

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

    /**
     * Hosts of the DHC TCP service: the comma-separated setting "dhc_tcp_address" beside the
     * datacenter address.
     */
    fun getDhcTcpAddresses(): List<String> = readHosts("dhc_tcp_address")

    fun getDhcUdpAddresses(): List<String> = readHosts("dhc_udp_address")

    private fun readHosts(key: String): List<String> =
        ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE)
            .getString(key, "")!!.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Sends one datagram to the address and waits up to 5 s for the answer: the time taken in ms
     * and the bytes answered, or null when none came.
     */
    fun probeUdp(account: Int, address: AddressInfo): Pair<Long, ByteArray?> {
        val start = System.currentTimeMillis()
        try {
            DatagramSocket().use { socket ->
                socket.soTimeout = 5000
                socket.send(DatagramPacket(ByteArray(1), 1, InetSocketAddress(address.ip, address.port)))
                val packet = DatagramPacket(ByteArray(1024), 1024)
                socket.receive(packet)
                return Pair(System.currentTimeMillis() - start, packet.data.copyOf(packet.length))
            }
        } catch (e: Exception) {
            FileLog.e("udp probe of account $account failed: ${e.message}")
        }
        return Pair(System.currentTimeMillis() - start, null)
    }

    /**
     * Looks for the backup addresses (the setting "backup_address", "ip:port" entries as the
     * datacenter address) and posts backupAddressResult: bit 1 set when there are any.
     */
    fun requestBackupAddress(account: Int) {
        val backup = ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE)
            .getString("backup_address", "")!!
        val mask = if (backup.contains(':')) 1 else 0
        AndroidUtilities.runOnUIThread { NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.backupAddressResult, mask) }
    }
}
