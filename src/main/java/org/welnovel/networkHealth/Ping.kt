/*
 * Measures whether a host answers and how fast, in two ways, each returning a PingResult tagged
 * with the SourceType that produced it. isReachable resolves the host and times
 * InetAddress.isReachable. ping runs the system ping command, reads all of its standard output and
 * then its standard error, waits for the exit code, and hands these to parseOutput, which pulls
 * the address, average time, TTL and byte count out of the text with regular expressions. Both run
 * on Dispatchers.IO and log their result.
 */
package org.welnovel.networkHealth

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.InetAddress
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welnovel.messenger.FileLog

class Ping {
    /**
     * ip, ttl and dateBytesCount keep their defaults when a probe fails; timeMs is 0 for
     * isReachable failures that threw and the full timeout for ping failures.
     */
    data class PingResult(
        val isSuccess: Boolean,
        val host: String,
        val ip: String? = null,
        val timeMs: Float = 0f,
        val dateBytesCount: Int = 0,
        val error: String? = null,
        val ttl: Int = 0,
        val sourceType: SourceType
    )

    enum class SourceType {
        PING_COMMAND,
        MOCK_BY_REACHABLE
    }

    /** Why a probe failed when the system gave no message of its own. */
    enum class PingError {
        TIMEOUT,
        UNREACHABLE
    }

    suspend fun isReachable(host: String, timeout: Int = 1000): PingResult =
        withContext(Dispatchers.IO) {
            try {
                // The timer starts before the name lookup, so timeMs includes DNS resolution as
                // well as the reachability probe.
                val start = System.currentTimeMillis()
                val address = InetAddress.getByName(host)
                val isReachable = address.isReachable(timeout)
                val end = System.currentTimeMillis()

                PingResult(
                    isSuccess = isReachable,
                    host = host,
                    ip = address.hostAddress,
                    timeMs = (end - start).toFloat(),
                    error = if(isReachable) null else PingError.UNREACHABLE.toString(),
                    sourceType = SourceType.MOCK_BY_REACHABLE
                )
            } catch (e: Exception) {
                // Lookup or probe exceptions leave ip null and timeMs 0, with the exception
                // message as the error.
                PingResult(isSuccess = false, host = host, error = e.message, sourceType = SourceType.MOCK_BY_REACHABLE)
            }.also {
                FileLog.o("isReachable result $it")
            }
        }


    /**
     * The Boolean is true whenever the command ran and its output was parsed, even if ping itself
     * failed; it is false only when an exception was thrown. timeout is in seconds, as given to
     * -W.
     */
    suspend fun ping(host: String, count: Int = 4, timeout: Int = 1): Pair<Boolean, PingResult> =
        withContext(Dispatchers.IO) {
            var process: Process? = null
            try {
                // Arguments passed separately so the host cannot add extra ones
                process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "$count", "-W", "$timeout", host))

                val reader = BufferedReader(InputStreamReader(process.inputStream))
                val errorReader = BufferedReader(InputStreamReader(process.errorStream))

                val output = StringBuilder()
                var line: String?
                while (reader.readLine().also { line = it } != null) {
                    output.appendLine(line)
                }

                var errorOutput = ""
                while (errorReader.readLine().also { line = it } != null) {
                    errorOutput += "$line\n"
                }

                // Both streams have already been read to their end, so this only collects the exit
                // status; a non-zero code marks the result as failed.
                val exitCode = process.waitFor()

                val result =
                    parseOutput(output.toString(), host, exitCode == 0, errorOutput, timeout * 1000f)

                FileLog.o("ping result $result")
                return@withContext true to result
            } catch (e: Exception) {
                // This value flows through the also and let below, so exceptions yield false
                // paired with a failed result.
                PingResult(
                    isSuccess = false,
                    host = host,
                    timeMs = timeout * 1000f,
                    error = e.message,
                    sourceType = SourceType.PING_COMMAND
                )
            } finally {
                // Runs on both paths, after the result is built, so the streams and process are
                // released before returning.
                process?.inputStream?.close()
                process?.errorStream?.close()
                process?.outputStream?.close()
                process?.destroy()
            }.also {
                FileLog.o("ping result $it")
            }.let {
                return@withContext false to it
            }

        }

    private fun parseOutput(
        output: String,
        host: String,
        isSuccess: Boolean,
        error: String,
        timeMs: Float
    ): PingResult {

        // A failed run reports its standard error, or TIMEOUT when standard error was empty.
        if (!isSuccess) {
            return PingResult(
                isSuccess = false,
                host = host,
                timeMs = timeMs,
                error = error.ifEmpty { PingError.TIMEOUT.toString() },
                sourceType = SourceType.PING_COMMAND
            )
        }

        // 提取IP地址
        val ipMatch = Regex("\\b(?:\\d{1,3}\\.){3}\\d{1,3}\\b").find(output)
        // Takes the first dotted quad in the output, so the address comes from whichever line
        // mentions one first.
        val ip = ipMatch?.value

        val matchResults = Regex("time=([0-9.]+)\\s+ms").findAll(output)
        // Averages every per-reply time, for example replies of 12.0 ms and 14.0 ms give 13.0; 0
        // if no reply line matched.
        val averageTimeMs =
            matchResults.map { it.groupValues[1].toFloat() }.toList()
                .let { if (it.isEmpty()) 0f else it.average().toFloat() }

        // Only the first ttl and first byte count found are used; a missing or non-numeric value
        // leaves 0.
        val ttl = Regex("ttl=(\\d+)").find(output)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0
        val dateBytes =
            Regex("(\\d+)\\s+bytes").find(output)?.groupValues?.getOrNull(1)?.toIntOrNull() ?: 0

        return PingResult(
            isSuccess = true,
            host = host,
            ip = ip,
            timeMs = averageTimeMs,
            dateBytesCount = dateBytes,
            ttl = ttl,
            sourceType = SourceType.PING_COMMAND
        )
    }
}
