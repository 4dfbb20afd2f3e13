/*
 * Runs network diagnostics for one account and reports every step and result through the account's
 * notification center. A full check is a chain of coroutines on one shared scope.
 * startNetworkHealthCheck posts the current network info, then checkDatacenter, checkDhcTcp and
 * checkDhcUdp each join the job stored by the stage before them, then ping and connection-test
 * their own address lists. notifyCheckFinished waits for the UDP stage and then posts the
 * completion footer. checkConnectionSpeed and the 30-second monitor loop rate the datacenters
 * separately as FAST, SLOW or DISCONNECTED, and destroy closes the log and cancels the scope.
 */
package org.welnovel.networkHealth

import android.content.Context
import app.network.ConnectionSpeed
import app.network.NetworkTestResult
import app.network.NetworkType
import monitor.NetworkInfoCollector
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.AccountInstance
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.ObtainAddress
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.networkHealth.log.NetworkHealthLogger
import org.welnovel.tgnet.ConnectionsManager

/**
 * 网络健康检测管理类
 */

class NetworkHealthController(num: Int) : AccountInstance(num) {

    /**
     * SupervisorJob keeps one failed check from cancelling the scope and its other jobs. Every
     * coroutine here is launched on this scope, so cancelling it in destroy ends them all.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Each stage's coroutine joins the job held in the previous stage's field. If that field is
     * null or still holds an older job, the stage does not wait for the current predecessor.
     */
    private var datacenterJob: Job? = null
    private var dhcTcpJob: Job? = null
    private var dhcUdpJob: Job? = null
    private var healthCheckJob: Job? = null
    private var monitorJob: Job? = null
    private val pingProbe = Ping()
    private val serviceProbe = ServerConnectivity()
    private val networkMonitor = NetworkInfoCollector(ApplicationLoader.instance.context)
    private val logger = NetworkHealthLogger()
    /**
     * True from startNetworkHealthCheck until checkDhcUdp has gone through its whole list;
     * isChecking reads it.
     */
    private val checking = AtomicBoolean(false)

    /**
     * 检测数据中心的连接速度
     */
    fun checkConnectionSpeed() {
        // The address list is read on the caller's thread, before the coroutine starts, so later
        // changes to the list do not affect this run.
        val currentDatacenters =
            ConnectionsManager.native_getCurrentDatacenterAddress(this.currentAccount)
        scope.launch {
            var totalSpeed = 0L
            // The first reachable entry sets connect and adds its own time. Once connect is
            // true, every later entry adds its time whatever its result.
            var connect = false
            for (entry in currentDatacenters) {
                val result = serviceProbe.testConnection(entry.address, entry.port)
                if (!connect) {
                    connect = result.isConnected
                    if (connect) totalSpeed += result.latencyMs
                } else {
                    totalSpeed += result.latencyMs
                }
            }
            // With no datacenters the loop does nothing and the average would divide by zero, so
            // this returns early with DISCONNECTED.
            if (currentDatacenters.isEmpty()) {
                notifyConnectionSpeedStates(ConnectionSpeed.DISCONNECTED)
                return@launch
            }
            // The sum is divided by the full list size, including entries whose time was not
            // added. For example, with three entries where the first connects in 100 ms and the
            // next two take 300 and 500 ms, the result is 900 / 3 = 300, which is FAST.
            val averageSpeed = (totalSpeed / currentDatacenters.size).toInt()
            val connectionSpeed = when {
                // FAST and SLOW both need connect to be true, so if no entry connected the average
                // is ignored. A negative average also falls through to DISCONNECTED.
                averageSpeed in 0..2000 && connect -> ConnectionSpeed.FAST
                averageSpeed > 2000 && connect -> ConnectionSpeed.SLOW
                else -> ConnectionSpeed.DISCONNECTED
            }
            notifyConnectionSpeedStates(connectionSpeed)
        }
    }

    /**
     * Checks the connection speed now and then every 30 s until stopMonitoring; each result is
     * posted as networkSpeedUpdated.
     */
    fun startMonitoring() {
        // Cancelling the old loop first keeps repeated calls from running two loops at once.
        monitorJob?.cancel()
        monitorJob = scope.launch {
            while (isActive) {
                // checkConnectionSpeed launches its own coroutine on scope, so this loop does not
                // wait for it. Cancelling monitorJob does not cancel a check that has already
                // started.
                checkConnectionSpeed()
                delay(MONITOR_INTERVAL_MS)
            }
        }
    }

    fun stopMonitoring() {
        monitorJob?.cancel()
        monitorJob = null
    }

    /**
     * 启动网络数据中心的网络检测
     */
    fun checkDatacenter() {
        val currentDatacenters =
            ConnectionsManager.native_getCurrentDatacenterAddress(this.currentAccount)
        datacenterJob = scope.launch(Dispatchers.IO) {
            // Waits for the network-status stage. If healthCheckJob is null, the stage runs at
            // once.
            healthCheckJob?.join()
            currentDatacenters.forEach { datacenterInfo ->
                val connectionType = when (datacenterInfo.flag) {
                    // Flag 2 gets the media label and any other flag gets the message label. The
                    // label is used only in the operation text.
                    2 -> LocaleController.getString("NetworkHealthMediaConnection", R.string.NetworkHealthMediaConnection)
                    else -> LocaleController.getString("NetworkHealthMessageConnection", R.string.NetworkHealthMessageConnection)
                }
                notifyNetworkHealthOperation("Ping ${connectionType} ${datacenterInfo.address}")
                logger.writeLog("start checking datacenter $datacenterInfo}")
                // For each address, the ping result is posted before the TCP connection test to
                // the same address and port, so the results alternate PING, then SERVICE_TEST.
                notifyTestResult(startPing(datacenterInfo.address))

                notifyNetworkHealthOperation("connection test ${connectionType} ${datacenterInfo.address}:${datacenterInfo.port}")
                notifyTestResult(startServiceTest(datacenterInfo.address, datacenterInfo.port))
            }

        }
    }

    /**
     * 开始Dch Tcp 网络检测
     */
    fun checkDhcTcp() {
        // Addresses are fetched when this is called. Each one is pinged and then given a TCP
        // connection test on the fixed port 2812 with the default 3000 timeout.
        val currentDchTcpAddresses = ObtainAddress.instance.getDhcTcpAddresses()
        dhcTcpJob = scope.launch(Dispatchers.IO) {
            // Waits for checkDatacenter's job, so this stage's results follow the datacenter
            // results.
            datacenterJob?.join()
            currentDchTcpAddresses.forEach { dchAddress ->
                notifyNetworkHealthOperation("Ping DHC TCP $dchAddress")
                logger.writeLog("start checking dhc tcp")
                notifyTestResult(startPing(dchAddress))

                notifyNetworkHealthOperation("connection test $dchAddress:2812 ")
                logger.writeLog("check dhc tcp connectivity test $dchAddress:2812")
                notifyTestResult(
                    startServiceTest(
                        dchAddress,
                        2812
                    )
                )
            }
        }
    }

    /**
     * 开始Dch Udp 网络检测
     */
    fun checkDhcUdp() {
        val currentDchUdpAddresses = ObtainAddress.instance.getDhcUdpAddresses()
        dhcUdpJob = scope.launch(Dispatchers.IO) {
            // Waits for the TCP stage, which in turn waits for the datacenter stage.
            dhcTcpJob?.join()
            currentDchUdpAddresses.forEach { dchAddress ->
                notifyNetworkHealthOperation("Ping DHC UDP $dchAddress")
                logger.writeLog("start checking dhc udp")
                notifyTestResult(startPing(dchAddress))

                notifyNetworkHealthOperation("connection test $dchAddress:2811 ")
                logger.writeLog("check dhc udp connectivity test $dchAddress:2811")
                // The UDP probe uses UserConfig.selectedAccount rather than this controller's
                // account. It returns a time and a byte result, and a null byte result is posted
                // as a failed SERVICE_TEST with the time as its timestamp.
                val (timeMs, bytes) = ObtainAddress.instance.probeUdp(
                    UserConfig.selectedAccount, ObtainAddress.AddressInfo(
                        ip = dchAddress,
                        port = 2811
                    )
                )
                logger.writeLog("check dhc udp connectivity test result ($timeMs $bytes)")
                notifyTestResult(
                    NetworkTestResult(
                        type = NetworkType.SERVICE_TEST,
                        isSuccess = bytes != null,
                        timestamp = timeMs.toFloat()
                    )
                )
            }
            // The flag is cleared only here, after the last UDP address, which ends the chain
            // begun by startNetworkHealthCheck.
            checking.set(false)

        }
    }

    fun destroy() {
        // Closing the log and cancelling both run inside a coroutine of the same scope.
        // scope.cancel also cancels this coroutine, and any failure from cancel is only logged.
        scope.launch {
            logger.closeLogFile()
            runCatching {
                scope.cancel()
            }.onFailure {
                FileLog.v("destroy networkHealthController failed ${it.message}")
            }
        }

    }

    /**
     * Each notify helper suspends until its post has run on Dispatchers.Default, so notifications
     * go out in the order the callers make them.
     */
    private suspend fun notifyConnectionSpeedStates(speed: ConnectionSpeed) {
        withContext(Dispatchers.Default) {
            notificationCenter.postNotificationName(
                NotificationCenter.networkSpeedUpdated,
                speed
            )
        }
    }

    private suspend fun notifyNetworkHealthOperation(operation: String) {
        withContext(Dispatchers.Default) {
            notificationCenter.postNotificationName(
                NotificationCenter.networkHealthOperation,
                operation
            )
        }
    }

    private suspend fun notifyNetworkHealthUpdateFooter(operation: String) {
        withContext(Dispatchers.Default) {
            notificationCenter.postNotificationName(
                NotificationCenter.networkHealthUpdateFooter,
                operation
            )
        }
    }

    private suspend fun notifyTestResult(networkTestResult: NetworkTestResult) {
        withContext(Dispatchers.Default) {
            notificationCenter.postNotificationName(
                NotificationCenter.networkHealthTestResult,
                networkTestResult
            )
        }
    }


    /**
     * ping returns whether the ping command was used, together with its response. When the command
     * was not used, isReachable with 2000 is the fallback, and both outcomes are reported as PING.
     */
    private suspend fun startPing(ip: String): NetworkTestResult {
        return withContext(Dispatchers.IO) {
            val (usePing, pingResp) = pingProbe.ping(ip)
            logger.writeLog("$ip ping result $pingResp")
            if (usePing) {
                return@withContext NetworkTestResult(
                    NetworkType.PING,
                    isSuccess = pingResp.isSuccess,
                    timestamp = pingResp.timeMs
                )
            }
            logger.writeLog("ping command not found, using isReachable method")
            val reachableResult = pingProbe.isReachable(ip, 2000)
            logger.writeLog("$ip isReachable result $reachableResult")
            NetworkTestResult(
                NetworkType.PING,
                isSuccess = reachableResult.isSuccess,
                timestamp = reachableResult.timeMs
            )
        }
    }


    /**
     * The probe's latency is converted to Float for the timestamp, and isSuccess mirrors
     * isConnected.
     */
    private suspend fun startServiceTest(
        ip: String,
        port: Int,
        timeout: Int = 3000
    ): NetworkTestResult {
        return withContext(Dispatchers.IO) {
            val result = serviceProbe.testConnection(ip, port, timeout)
            logger.writeLog("$ip:$port connectivity test result $result")
            NetworkTestResult(
                NetworkType.SERVICE_TEST,
                isSuccess = result.isConnected,
                timestamp = result.latencyMs.toFloat()
            )
        }
    }

    fun getSignalLabel(rssi: Int): String {
        // Maps the collector's level for the given RSSI to a fixed English label. The when has no
        // else branch, so adding a SignalLevel value requires adding a branch here.
        return when (networkMonitor.signalLevel(rssi)) {
            NetworkInfoCollector.SignalLevel.EXCELLENT -> "Excellent"
            NetworkInfoCollector.SignalLevel.GOOD -> "Good"
            NetworkInfoCollector.SignalLevel.FAIR -> "Fair"
            NetworkInfoCollector.SignalLevel.WEAK -> "Weak"
            NetworkInfoCollector.SignalLevel.POOR -> "Poor"
        }
    }

    fun isChecking(): Boolean {
        return checking.get()

    }

    fun notifyCheckFinished() {
        scope.launch(Dispatchers.IO) {
            // Waits only for the UDP job. Because each stage joins the one before it, this covers
            // the whole chain when all stages were started in order.
            dhcUdpJob?.join()
            notifyNetworkHealthUpdateFooter(
                LocaleController.getString("NetworkHealthTestComplete", R.string.NetworkHealthTestComplete)
            )
        }
    }

    fun shareNetworkHealthLog(context: Context) {
        // Sharing runs inside scope, so it does not happen if destroy has already cancelled the
        // scope.
        scope.launch {
            logger.shareNetworkHealthLog(context)
        }
    }

    fun startNetworkHealthCheck() {
        // Set before the launch, so isChecking reports true as soon as this call returns.
        checking.set(true)
        // Stored so that checkDatacenter can join it before it starts.
        healthCheckJob = scope.launch(Dispatchers.Default) {
            notifyNetworkHealthUpdateFooter(
                LocaleController.getString("NetworkHealthTesting", R.string.NetworkHealthTesting)
            )
            val logTip = "Starting network health check"
            logger.writeLog(logTip)
            notifyTestResult(getNetworkStatus())
        }
    }

    private suspend fun getNetworkStatus(): NetworkTestResult {
        return withContext(Dispatchers.Default) {
            // Any connection kind other than MOBILE, not only WiFi, takes the WiFi branch. The
            // result carries only one of the two info objects.
            if (networkMonitor.getCurrentNetwork().type != NetworkInfoCollector.ConnectionKind.MOBILE) {
                val wifiDetailInfo = networkMonitor.getWifiInfo().also {
                    // WiFi info is logged on Dispatchers.IO, while mobile info is logged in the
                    // current Default context.
                    withContext(Dispatchers.IO) {
                        logger.writeLog("WiFi network info: $it")
                    }
                }
                NetworkTestResult(wifiDetailInfo = wifiDetailInfo)
            } else {
                val mobileNetworkInfo = networkMonitor.getMobileInfo()
                    .also { logger.writeLog("Mobile network info: $it") }
                NetworkTestResult(mobileNetworkInfo = mobileNetworkInfo)
            }
        }
    }

    companion object {
        /**
         * Pause between speed checks in startMonitoring, in milliseconds.
         */
        private const val MONITOR_INTERVAL_MS = 30_000L
    }
}
