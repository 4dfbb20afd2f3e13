package org.welnovel.messenger

import android.content.Context
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.net.URL
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.moment.ApiConfig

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
     * Looks the backup addresses up at each of their sources (ApiConfig): the backup server, then
     * the backup bucket in each S3 region, one after the other until one answers them, and posts
     * backupAddressResult for each: bit 0 set when the source answered "ip:port" entries, as the
     * datacenter address. The setting "backup_host" (scheme, host and port), when set, stands for
     * every source's host.
     */
    fun requestBackupAddress(account: Int) {
        val host = ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE)
            .getString("backup_host", "")!!
        val bucket = ApiConfig.backupBucketUrl.removePrefix(ApiConfig.s3SoutheastAsiaUrl)
        val sources = listOf(ApiConfig.fetchBackupUrl) + listOf(ApiConfig.s3SoutheastAsiaUrl, ApiConfig.s3NortheastAsiaUrl,
            ApiConfig.s3Northeast1Url, ApiConfig.s3UsEast2Url, ApiConfig.s3EuCentralUrl).map { it + bucket }
        Thread {
            for (source in sources) {
                val addresses = fetchBackupList(account, if (host.isEmpty()) source else host + URI(source).rawPath)
                val mask = if (addresses.split(",").any { it.substringAfterLast(':', "").trim().toIntOrNull() != null }) 1 else 0
                AndroidUtilities.runOnUIThread { NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.backupAddressResult, mask) }
                if (mask == 1) break
            }
        }.start()
    }

    /** What the source answers, waiting up to 5 s; "" when it answered no list. */
    private fun fetchBackupList(account: Int, url: String): String {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.connectTimeout = 5000
            connection.readTimeout = 5000
            try {
                if (connection.responseCode == 200) {
                    return connection.inputStream.bufferedReader().readText()
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            FileLog.e("backup address lookup of account $account at $url failed: ${e.message}")
        }
        return ""
    }
}
