/*
 * Collects app statistics events into a per-day text file and uploads them in batches. Each public
 * log method builds an event object and passes it to addLog, which hands it to the first handler
 * of a chain that initHandlers links. addJsonLog appends a json string and the separator to the
 * current file on the log queue, opening a file first if no writer is open. uploadLogs reads the
 * first line of each file in the log directory, splits it into entries and posts one json payload
 * per file; on success UploadCallback closes the writer and removes the uploaded text from that
 * file. The writer and current file are shared state: entry writes and upload trimming run on the
 * log queue, and the phone code table is filled there at start and read under a lock by
 * logPhoneNumber.
 */
package org.welnovel.logstatistic

import android.util.JsonReader
import android.util.JsonToken
import android.util.Log
import com.google.common.collect.HashMultimap
import com.google.gson.Gson
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import java.util.Locale
import kotlin.jvm.JvmStatic
import okhttp3.Call
import org.welnovel.logstatistic.loghandler.BaseLogHandler
import org.welnovel.logstatistic.loghandler.Key1LogHandler
import org.welnovel.logstatistic.loghandler.Key2LogHandler
import org.welnovel.logstatistic.loghandler.Key3LogHandler
import org.welnovel.logstatistic.loghandler.Key4LogHandler
import org.welnovel.logstatistic.loghandler.Key5LogHandler
import org.welnovel.logstatistic.loghandler.Key6LogHandler
import org.welnovel.logstatistic.loghandler.Key7LogHandler
import org.welnovel.logstatistic.loghandler.Key8LogHandler
import org.welnovel.logstatistic.loghandler.Key11LogHandler
import org.welnovel.logstatistic.loghandler.Key12LogHandler
import org.welnovel.logstatistic.loghandler.Key13LogHandler
import org.welnovel.logstatistic.loghandler.Key14LogHandler
import org.welnovel.logstatistic.loghandler.RedPacketLogHandler
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DispatchThread
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.okhttp.builder.PostStringBuilder
import org.welnovel.messenger.okhttp.callback.StringCallback
import org.apache.commons.lang3.time.FastDateFormat
import org.welnovel.messenger.voip.DeviceUuidFactory
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.moment.ApiConfig

object LogStatisticManager {
    private const val TAG = "LogStatistic "
    private const val QUEUE_NAME = "logQueue"
    private const val LOG_DIR_NAME = "logs_for_statistic"
    /**
     * Written after every entry, and uploadLogs splits on it, so an entry's own text must not
     * contain it.
     */
    private const val LOG_SEPARATOR = "|<br>|"

    /**
     * Append writer on currentFile; null after a successful upload, and stays null if
     * createLogFile fails, in which case addJsonLog tries to open it again on its next entry.
     */
    private var writer: OutputStreamWriter? = null
    private var dateFormat: FastDateFormat? = null
    /**
     * Named after the day on which createLogFile last ran, so entries keep going to that file
     * across midnight until the writer is reopened.
     */
    private var currentFile: File? = null
    private var headHandler: BaseLogHandler? = null
    private val handlers: ArrayList<BaseLogHandler> = ArrayList()
    /**
     * Set once in init and copied into every event that carries app info.
     */
    private var appInfo = ""
    /**
     * Keyed by the CountryCode string, with several entries allowed per code. It starts empty and
     * is filled on the log queue after init, so logPhoneNumber finds no match for a code that has
     * not been loaded yet.
     */
    private var phoneCodes: HashMultimap<String, MobileData>? = HashMultimap.create()
    private var logQueue: DispatchThread? = null

    /**
     * Runs on first access to the object. The first log file is opened on the calling thread
     * before the queue exists, and loading the phone list is handed to the queue.
     */
    init {
        createLogFile()
        logQueue = DispatchThread(QUEUE_NAME)
        initHandlers()
        appInfo = NetworkUtils.getVersionSegment()
        logQueue?.postNow { loadPhoneList() }
    }

    @JvmStatic
    fun logLatency(localTime: Long, networkTime: Long) {
        logNetworkStats(localTime,networkTime, 0)
    }

	/**
	 * Replaces the whole table; with null, logPhoneNumber returns early until readCountryEntry
	 * creates a new map.
	 */
	fun setPhoneCodes(phoneCodes: HashMultimap<String, MobileData>?) {
		this.phoneCodes = phoneCodes
	}

	/**
	 * Returns the same instance that readCountryEntry fills, not a copy.
	 */
	fun getPhoneCodes(): HashMultimap<String, MobileData>? {
		return phoneCodes
	}

	@JvmStatic
	fun logBandwidth(up: Long, down: Long) {
        logNetworkStats(up,down, 1)
    }

    /**
     * file and sent go to UploadCallback so that a success can remove exactly the text that was
     * read.
     */
    private fun sendHttpMessage(jsonData: String, file: File, sent: String) {
        FileLog.d("aaa sendHttpMessage $jsonData")
        val builder = PostStringBuilder().url(ApiConfig.getInstance().getCollectInfoUrl())
        builder.content(jsonData)
        builder.build().execute(UploadCallback(file, sent))
    }

    @JvmStatic
    fun logDeviceInfo() {
        val displaySize = AndroidUtilities.getDisplaySize()
        // Width then height, e.g. a 1080 by 2340 display gives "1080 * 2340".
        val displayResolution = "${displaySize.x} * ${displaySize.y}"
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val deviceTime = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong()
        val deviceNetworkType = NetworkUtils.getNetworkName(ApplicationLoader.applicationContext)
        val deviceOperator = AndroidUtilities.getNetworkOperatorName()
        val deviceCountryCodes = AndroidUtilities.getSimCountryCodes()[0].toString()
        val simCountryCodes = AndroidUtilities.getSimCountryCodes()[1].toString()
        // Seconds since the epoch, narrowed to Int when the event is built.
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogTerminalInfo(userId, deviceTime, deviceNetworkType, "ANDROID", deviceOperator, displayResolution, deviceCountryCodes, simCountryCodes, creationTs.toInt()))
    }

    @JvmStatic
    fun uploadLogs() {
        FileLog.d("aaa uploadLogs ")
        // Without external storage nothing is read or sent.
        val externalDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        val dir = File("${externalDir.absolutePath}/$LOG_DIR_NAME")
        // listFiles gives null when the directory does not exist, which skips the loop.
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                try {
                    FileInputStream(file).use { stream ->
                        InputStreamReader(stream, Charset.forName("UTF-8")).use { sr ->
                            BufferedReader(sr).use { reader ->
                                // an empty file is skipped and the next file is read
                                val str: String = reader.readLine() ?: return@use
                                // The separator written after the last entry leaves an empty last
                                // piece, which the check below drops.
                                val list = str.split(LOG_SEPARATOR)
                                val listUpload = ArrayList<DataUploadObject>()
                                for (jsonObject in list) {
                                    if (jsonObject == "") {
                                        continue
                                    }
                                    // each entry is the json followed by "|log_key|" and its key
                                    val keyIndex = jsonObject.indexOf("|log_key|")
                                    // The marker is 9 characters long. For "{"a":1}|log_key|k5"
                                    // the marker starts at index 7, so the key is read from 16 as
                                    // "k5" and json becomes {"a":1}.
                                    val key = jsonObject.substring(keyIndex + 9, jsonObject.length)
                                    var json = jsonObject.replace("|log_key|$key", "")
                                    listUpload.add(DataUploadObject(json, key))
                                }
                                // One payload holds all entries of one file.
                                val json = Gson().toJson(UploadPayload(listUpload))
                                // str is the exact text read, which onResponse strips from the
                                // front of the file.
                                Thread { sendHttpMessage(json, file, str) }.start()
                            }
                        }
                    }
                } catch (fex: FileNotFoundException) {
                    FileLog.w("LogStatistic Cannot open ${externalDir.absolutePath}/$LOG_DIR_NAME for reading", fex)
                } catch (ex: Exception) {
                    FileLog.w("LogStatistic Problems parsing ${externalDir.absolutePath}/$LOG_DIR_NAME", ex)
                }
            }
        }
    }

    /**
     * Holds the file that was read and the exact text uploaded from it.
     */
    class UploadCallback(private val file: File, private val sent: String) : StringCallback() {

        /**
         * Only logs; the file is left as it is, so its entries are sent again by the next
         * uploadLogs.
         */
        override fun onError(call: Call, e: Exception, id: Int) {
            FileLog.e("LogStatistic upload log error:$e")
        }

        override fun onResponse(response: String, id: Int) {
            // Closing and clearing the writer on the log queue makes the next addJsonLog open a
            // fresh file. There, between writes, only what this upload read leaves its file, so
            // entries written since the read, and other files, stay for the next upload.
            LogStatisticManager.logQueue?.postNow {
                try {
                    LogStatisticManager.writer?.close()
                } catch (e: IOException) {
                    FileLog.e("LogStatistic close writer failure")
                }
                LogStatisticManager.writer = null
                try {
                    // Example: the file holds "A|<br>|B|<br>|C|<br>|" and sent is
                    // "A|<br>|B|<br>|", so "C|<br>|" is written back; if the file equals sent it
                    // is deleted. If the file no longer starts with sent, removePrefix changes
                    // nothing and all of it is kept.
                    val rest = if (file.exists()) file.readText().removePrefix(sent) else ""
                    if (rest.isEmpty()) file.delete() else file.writeText(rest)
                } catch (e: IOException) {
                    FileLog.e("LogStatistic trim uploaded log failure")
                }
            }
        }
    }

    @JvmStatic
    fun addJsonLog(json: String) {
        if (logQueue == null) {
            logQueue = DispatchThread(QUEUE_NAME)
        }
        logQueue?.postNow {
            // The writer is null after an upload succeeds or if the file could not be created, so it
            // is reopened here, on the log queue.
            if (writer == null) {
                // createLogFile picks the file for the current day, so writes after a reopen go to
                // that day's file.
                createLogFile()
            }
            try {
                // If createLogFile could not open a writer, these calls do nothing and the entry
                // is not stored.
                writer?.write(json)
                writer?.write(LOG_SEPARATOR)
                // Flushing after each entry puts complete entries in the file before uploadLogs
                // reads it.
                writer?.flush()
                android.util.Log.d(TAG, "added: $json")
            } catch (e: Exception) {
                FileLog.e("LogStatistic add json failure")
                e.printStackTrace()
            }
        }
    }

    @JvmStatic
    fun logAppSession(account: Int, didEnterBackground: Boolean) {
        // didEnterBackground true gives 0, false gives 1.
        val isBackground = if (didEnterBackground) 0 else 1
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val userId = UserConfig.getInstance(account).clientUserId
        val deviceTime = ConnectionsManager.getInstance(account).currentTime.toLong()
        // An empty string when no SIM serial is available.
        val deviceUUID: String = AndroidUtilities.getSimSerialNumber() ?: ""
        val uuid = DeviceUuidFactory(ApplicationLoader.applicationContext).getDeviceUuid().toString()
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogBootInfo(isBackground,"ANDROID", versionName, appInfo, userId, deviceTime, deviceUUID, uuid, creationTs.toInt()))
    }

    /**
     * Removes every file in the log directory; does nothing when external storage or the directory
     * is missing.
     */
    private fun deleteLogFiles() {
        val externalDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        val dir = File("${externalDir.absolutePath}/$LOG_DIR_NAME")
        val files = dir.listFiles()
        if (files != null) {
            for (file in files) {
                file?.delete()
            }
        }
    }

    /**
     * One file per calendar day in the device's default time zone, named by the dd_MM_yyyy pattern
     * plus ".txt"; an existing file for that day is reused. Without external storage it returns
     * and leaves the writer unchanged.
     */
    private fun createLogFile() {
        dateFormat = FastDateFormat.getInstance("dd_MM_yyyy", Locale.US)
        val externalDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        try {
            val path = "${externalDir.absolutePath}/$LOG_DIR_NAME"
            val dir = File(path)
            dir.mkdirs()
            currentFile = File(dir, dateFormat!!.format(System.currentTimeMillis()) + ".txt")
            if (!currentFile!!.exists()) {
                currentFile!!.createNewFile()
            }
            // Opening in append mode keeps entries already in a file with the same day's name.
            writer = OutputStreamWriter(FileOutputStream(currentFile, true))
        } catch (ex: Exception) {
            // On failure the writer keeps its previous value, so a null writer makes addJsonLog
            // try again on its next entry.
            ex.printStackTrace()
            FileLog.w("LogStatistic ${currentFile!!.absoluteFile} file create failure", ex)
        }
    }

    @JvmStatic
    fun logMessageEvent(msgId: Int) {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val deviceTime = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong()
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogDiscoverServiceClick("ANDROID", versionName, appInfo, deviceTime, userId, msgId, creationTs.toInt()))
    }

    @JvmStatic
    fun logStartup() {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val deviceTime = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong()
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogDiscoverFragmentOpen("ANDROID", versionName, appInfo, deviceTime, userId, creationTs.toInt()))
    }

    @JvmStatic
    fun logSimpleEvent() {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogDownloadInfo("ANDROID", versionName, appInfo, creationTs.toInt()))
    }

    @JvmStatic
    fun logEventCode(code: Int) {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val deviceTime = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong()
        val creationTs = System.currentTimeMillis() / 1000
        addLog(LogErrorInfo(code, "ANDROID", versionName, appInfo, userId, deviceTime, creationTs.toInt()))
    }

    @JvmStatic
    fun logDurationEvent(functionId: Int, startTime: Long, endTime: Long) {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val deviceTime = ConnectionsManager.getInstance(UserConfig.selectedAccount).currentTime.toLong()
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val start = (startTime / 1000).toInt()
        val end = (endTime / 1000).toInt()
        addLog(LogFunctionServiceInfo("ANDROID", versionName, appInfo, deviceTime, userId, functionId, start, end))
    }

    @JvmStatic
    fun logPhoneNumber(countryCode: String, mobile_: String) {
        var number = mobile_
        if (number != "" && countryCode != "") {
            // Returns without logging when the table was set to null.
            val phoneCodesTmp = phoneCodes ?: return
            number = number.replace(" ", "").trim()
            var detected = false
            // Same lock as readCountryEntry, so a lookup does not run while loading is adding
            // entries.
            synchronized(this) {
            val mobileData = phoneCodesTmp.get(countryCode)
            if (mobileData != null) {
                outer@for (data in mobileData) {
                    if (data == null) {
                        continue
                    }
                    // An empty length list matches no number, so such an entry never detects.
                    if (data.phoneNumberLengths != null) {
                        if (data.phoneNumberLengths!!.contains(number.length)) {
                            if (data.mobileBeginWith != null) {
                                // readCountryEntry gives an empty list when MobileBeginWith is
                                // missing or null, and then any prefix is accepted.
                                if (data.mobileBeginWith!!.isEmpty()) {
                                    detected = true
                                    break@outer
                                } else {
                                    val mobileBeginWithLst = data.mobileBeginWith
                                    for (s in mobileBeginWithLst!!) {
                                        val prefixLen = s.length
                                        // Skips a prefix longer than the number so that substring
                                        // stays in range.
                                        if (number.length < prefixLen) {
                                            continue
                                        }
                                        val substring = number.substring(0, prefixLen)
                                        if (s == substring) {
                                            detected = true
                                            break@outer
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        continue
                    }
                }
            }
            }
            if (detected) {
                // The code and the digits are joined with nothing between, e.g. code "12" and
                // "345678" give "12345678".
                val completePhoneNumber = StringBuilder().append(countryCode).append(number)
                logPhoneDetected(completePhoneNumber.toString())
            }
        }
    }

    /**
     * Accepts any object; with no head handler the event is dropped without a trace.
     */
    fun addLog(logObj: Any) {
        if (headHandler != null) {
            FileLog.d("aaa log $logObj")
            headHandler!!.handleAdd(logObj)
        }
    }

    /**
     * The list order is the order of the chain, starting at RedPacketLogHandler; the last handler
     * gets no next handler here.
     */
    private fun initHandlers() {
        handlers.add(RedPacketLogHandler())
        handlers.add(Key1LogHandler())
        handlers.add(Key3LogHandler())
        handlers.add(Key2LogHandler())
        handlers.add(Key4LogHandler())
        handlers.add(Key5LogHandler())
        handlers.add(Key6LogHandler())
        handlers.add(Key7LogHandler())
        handlers.add(Key8LogHandler())
        handlers.add(Key12LogHandler())
        handlers.add(Key13LogHandler())
        handlers.add(Key11LogHandler())
        handlers.add(Key14LogHandler())

        // link every handler to the one after it
        for (i in 0 until handlers.size) {
            // At i = 0 there is no previous handler, so linking starts with handler 0 pointing to
            // handler 1.
            val prev = if (i > 0) handlers[i - 1] else null
            val next = handlers[i]
            if (prev != null) {
                prev.setNextHandler(next)
            }
        }
        // The list holds 13 handlers here, so index 0 exists.
        headHandler = handlers[0]
    }

    private fun logPhoneDetected(completePhoneNumber: String) {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val creationTs = (System.currentTimeMillis() / 1000).toInt()
        addLog(LogInputPhoneInfo("ANDROID", versionName, appInfo, completePhoneNumber, creationTs))
    }

    /**
     * A parse error stops reading and keeps the entries already added to the table; the error is
     * only logged.
     */
    private fun loadPhoneList() {
        var stream: InputStream? = null
        var reader: JsonReader? = null
        try {
            val assets = ApplicationLoader.applicationContext.resources.assets
            stream = assets.open("phoneList.json")
            reader = JsonReader(InputStreamReader(stream, "UTF-8"))
            readCountryList(reader)
            stream.close()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        } finally {
            reader?.close()
            stream?.close()
        }
    }

    @Throws(IOException::class)
    private fun readIntArray(reader: JsonReader): List<Int> {
        val ints = ArrayList<Int>()
        reader.beginArray()
        while (reader.hasNext()) {
            ints.add(reader.nextInt())
        }
        reader.endArray()
        return ints
    }

    @Throws(IOException::class)
    private fun readCountryEntry(reader: JsonReader) {
        var alpha2 = ""
        var alpha3 = ""
        var countryCode = ""
        var countryName = ""
        var mobileBeginWith: List<String> = ArrayList()
        var phoneNumberLengths: List<Int> = ArrayList()
        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when {
                name == "Alpha2" -> alpha2 = reader.nextString()
                name == "Alpha3" -> alpha3 = reader.nextString()
                name == "CountryCode" -> countryCode = reader.nextString()
                name == "CountryName" -> countryName = reader.nextString()
                name == "MobileBeginWith" && reader.peek() != JsonToken.NULL -> {
                    mobileBeginWith = readStringArray(reader)
                }

                name == "PhoneNumberLengths" && reader.peek() != JsonToken.NULL -> {
                    phoneNumberLengths = readIntArray(reader)
                }

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        synchronized(this) {
        if (phoneCodes == null) {
            phoneCodes = HashMultimap.create()
        }
        // Stored under the entry's CountryCode, or under an empty key when the field is missing.
        phoneCodes?.put(countryCode, MobileData(alpha2, alpha3, countryCode, countryName, mobileBeginWith, phoneNumberLengths))
        }
    }

    @Throws(IOException::class)
    private fun readCountryList(reader: JsonReader) {
        reader.beginArray()
        while (reader.hasNext()) {
            readCountryEntry(reader)
        }
        reader.endArray()
    }

    @Throws(IOException::class)
    private fun readStringArray(reader: JsonReader): List<String> {
        val strings = ArrayList<String>()
        reader.beginArray()
        while (reader.hasNext()) {
            strings.add(reader.nextString())
        }
        reader.endArray()
        return strings
    }

    /**
     * Shared by logLatency (type 0) and logBandwidth (type 1); both values are divided by 1000 and
     * narrowed to Int.
     */
    private fun logNetworkStats(localTime: Long, networkTime: Long, typeCode: Int) {
        val versionName = BuildVars.getVersionName()
        val appInfo = appInfo
        val userId = UserConfig.getInstance(UserConfig.selectedAccount).clientUserId
        val local = (localTime / 1000).toInt()
        val network = (networkTime / 1000).toInt()
        addLog(LogRedPacket(typeCode, "ANDROID", versionName, appInfo, userId, local, network))
    }
}
