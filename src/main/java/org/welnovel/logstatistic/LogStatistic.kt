/*
 * Collects usage statistics records, appends them to a text log file and uploads them in batches.
 * Public logging methods build a record from account, build and device values and hand it to the
 * head of a handler chain. writeToFile appends serialized entries on a single queue thread, each
 * followed by a separator. uploadLogs reads every log file, splits it into entries, wraps them in
 * one JSON body and posts it from a new thread. After a response, the queue thread closes the
 * writer and cuts the uploaded text from the file. A country phone table is loaded from assets on
 * the same queue and guarded by a lock, and phone numbers are logged only when they match that
 * table.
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
import org.welnovel.logstatistic.loghandler.BootInfoLogHandler
import org.welnovel.logstatistic.loghandler.DiscoverFragmentOpenLogHandler
import org.welnovel.logstatistic.loghandler.DiscoverServiceLogHandler
import org.welnovel.logstatistic.loghandler.DownloadInfoLogHandler
import org.welnovel.logstatistic.loghandler.ErrorInfoLogHandler
import org.welnovel.logstatistic.loghandler.FunctionServiceLogHandler
import org.welnovel.logstatistic.loghandler.InputPhoneInfoLogHandler
import org.welnovel.logstatistic.loghandler.RedPacketLogHandler
import org.welnovel.logstatistic.loghandler.TerminalInfoLogHandler
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.callback.StringCallback
import org.apache.commons.lang3.time.FastDateFormat
import org.welnovel.messenger.voip.DeviceUuidFactory
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.moment.ApiConfig

/**
 * As a Kotlin object, the init block runs once on first access, on whichever thread touches the
 * object first, so the first createLogFile runs on that thread rather than on logQueue.
 */
object LogStatistic {
    /**
     * Keyed by country code, and one code can hold several MobileData entries. It starts empty and
     * is filled in the background by loadPhoneListToMap, so a lookup made before that finishes
     * finds no key and logs nothing.
     */
    private var phoneInfoMap: HashMultimap<String, MobileData>? = HashMultimap.create<String, MobileData>()
    /**
     * Written after every entry. writeToFile adds no newline, so as long as the entries contain
     * none, a whole file is one line, and uploadLogs reads only that first line.
     */
    private const val BR_KEY = "|<br>|"
    private const val LOG_PATH = "logs_for_statistic"
    private const val LOG_THREAD_NAME = "logQueue"
    private const val TAG = "LogStatistic "

    /**
     * The order in which handlers are added here is the order of the chain that initHandlers
     * links.
     */
    private val handlers = ArrayList<BaseLogHandler>()
    private var firstHandler: BaseLogHandler? = null

    /**
     * Read once in init and copied into every record that has a channel field.
     */
    private var channel = ""
    private var dateFormat: FastDateFormat? = null
    private var currentFile: File? = null
    /**
     * Used from the init thread, from logQueue and from the upload callback. It is null when no
     * file could be opened and after a successful upload, and either case makes writeToFile
     * rebuild it.
     */
    internal var streamWriter: OutputStreamWriter? = null
    /**
     * A single thread that runs file writes, writer resets and the phone table load in the order
     * they are posted.
     */
    private var logQueue: DispatchQueue? = null

    /**
     * The phone table load is posted to logQueue, so the queue has to be created before that step.
     */
    init {
        createLogFile()
        logQueue = DispatchQueue(LOG_THREAD_NAME)
        initHandlers()
        channel = LogUtils.getChannel()
        logQueue?.postRunnable {
            loadPhoneListToMap()
        }
    }

    fun getPhoneInfoMap(): HashMultimap<String, MobileData>? {
        return phoneInfoMap
    }

    fun setPhoneInfoMap(map: HashMultimap<String, MobileData>?) {
        phoneInfoMap = map
    }

    private fun initHandlers() {
        handlers.add(RedPacketLogHandler())
        handlers.add(TerminalInfoLogHandler())
        handlers.add(BootInfoLogHandler())
        handlers.add(ErrorInfoLogHandler())
        handlers.add(DownloadInfoLogHandler())
        handlers.add(InputPhoneInfoLogHandler())
        handlers.add(DiscoverFragmentOpenLogHandler())
        handlers.add(DiscoverServiceLogHandler())
        handlers.add(FunctionServiceLogHandler())

        // Links each handler to the next one. With 9 handlers, i runs from 1 to 8, so handler 0
        // points to 1 and so on up to handler 7 pointing to 8; no successor is set for the last
        // one.
        for (i in 1..handlers.size - 1) {
            handlers[i - 1].setNextHandler(handlers[i])
        }

        firstHandler = handlers[0]
    }

    /**
     * The file name is taken from the date when the writer opens, so entries written after
     * midnight still go to the earlier day's file until the writer is rebuilt. Without an external
     * files directory the method returns early and streamWriter keeps its old value.
     */
    private fun createLogFile() {
        dateFormat = FastDateFormat.getInstance("dd_MM_yyyy", Locale.US)
        val filesDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        try {
            val path = filesDir.absolutePath + "/" + LOG_PATH
            val dio = File(path)
            dio.mkdirs()
            currentFile = File(dio, dateFormat!!.format(System.currentTimeMillis()) + ".txt")
            if (!currentFile!!.exists()) {
                currentFile!!.createNewFile()
            }
            // FileOutputStream is opened in append mode, so opening a writer keeps any entries
            // already in the file for the same day.
            streamWriter = OutputStreamWriter(FileOutputStream(currentFile!!, true))
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.e(TAG + currentFile!!.absoluteFile + " file create failure", e)
        }
    }

    /**
     * The only way a record enters the handler chain; nothing happens while firstHandler is null.
     */
    private fun log(log: Any) {
        firstHandler?.handleAdd(log)
    }

    @JvmStatic
    fun redPacketReceiveLog(start_timestamp: Long, end_timestamp: Long) {
        redPacketLog(start_timestamp, end_timestamp, 1)
    }

    @JvmStatic
    fun redPacketSendLog(start_timestamp: Long, end_timestamp: Long) {
        redPacketLog(start_timestamp, end_timestamp, 0)
    }

    /**
     * Times arrive in milliseconds and are stored as whole seconds, e.g. 5_999 ms / 1000 = 5. The
     * type is 1 when called from redPacketReceiveLog and 0 when called from redPacketSendLog.
     */
    private fun redPacketLog(start_timestamp: Long, end_timestamp: Long, type: Int) {
        val version = BuildVars.getVersionName()
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        val starttime = (start_timestamp / 1000).toInt()
        val endtime = (end_timestamp / 1000).toInt()
        log(LogRedPacket(type, "ANDROID", version, channel, uid, starttime, endtime))
    }


    @JvmStatic
    fun terminalInfoLog() {
        // Full screen width and height are joined with " * ", so 1080 and 2340 give "1080 * 2340".
        val resolution = AndroidUtilities.getRealScreenSize().x.toString() + " * " + AndroidUtilities.getRealScreenSize().y.toString()
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        val authKeyId = ConnectionsManager.getInstance(UserConfig.selectedAccount).authKeyId
        val netWorkInfo = LogUtils.getNetWorkTypeName(ApplicationLoader.applicationContext)
        val carrierName = AndroidUtilities.getNetworkOperatorName()
        // getMCCAndMNC is called once for each value; element 0 is stored as mcc and element 1 as
        // mnc.
        val mcc = AndroidUtilities.getMCCAndMNC()[0].toString()
        val mnc = AndroidUtilities.getMCCAndMNC()[1].toString()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val terminalLog = LogTerminalInfo(uid, authKeyId, netWorkInfo, "ANDROID", carrierName, resolution, mcc, mnc, timestamp)
        log(terminalLog)
    }

    @JvmStatic
    fun bootInfoLog(currentAccount: Int, isLogin: Boolean) {
        // 0 for a login and 1 otherwise.
        val action = if (isLogin) 0 else 1
        val version = BuildVars.getVersionName()
        // Uses the account passed in, while the other logging methods use
        // UserConfig.selectedAccount.
        val uid = UserConfig.getInstance(currentAccount).getClientUserId()
        val authKey = ConnectionsManager.getInstance(currentAccount).authKeyId
        // A null IP is stored as an empty string.
        var ip = AndroidUtilities.getIPAddress()
        if (ip == null) {
            ip = ""
        }
        val devId = DeviceUuidFactory(ApplicationLoader.applicationContext).deviceUuid.toString()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val terminalLog = LogBootInfo(action, "ANDROID", version, channel, uid, authKey, ip, devId, timestamp)
        log(terminalLog)
    }

    @JvmStatic
    fun errorInfoLog(errorType: Int) {
        val version = BuildVars.getVersionName()
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        val authKey = ConnectionsManager.getInstance(UserConfig.selectedAccount).authKeyId
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val errorInfoLog = LogErrorInfo(errorType, "ANDROID", version, channel, uid, authKey, timestamp)
        log(errorInfoLog)
    }

    /**
     * This record carries no user or key values, only platform, version, channel and time.
     */
    @JvmStatic
    fun downloadInfoLog() {
        val version = BuildVars.getVersionName()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val logDownloadInfo = LogDownloadInfo("ANDROID", version, channel, timestamp)
        log(logDownloadInfo)
    }

    @JvmStatic
    fun discoverFragmentOpenLog() {
        val version = BuildVars.getVersionName()
        val key = ConnectionsManager.getInstance(UserConfig.selectedAccount).authKeyId
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val logDiscoverFragmentOpen = LogDiscoverFragmentOpen("ANDROID", version, channel, key, uid, timestamp)
        log(logDiscoverFragmentOpen)
    }

    @JvmStatic
    fun discoverFragmentItemClickLog(type: Int) {
        val version = BuildVars.getVersionName()
        val key = ConnectionsManager.getInstance(UserConfig.selectedAccount).authKeyId
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        val logDiscoverServiceClick = LogDiscoverServiceClick("ANDROID", version, channel, key, uid, type, timestamp)
        log(logDiscoverServiceClick)
    }

    @JvmStatic
    fun functionServiceLog(type: Int, startTime: Long, endTime: Long) {
        val version = BuildVars.getVersionName()
        val key = ConnectionsManager.getInstance(UserConfig.selectedAccount).authKeyId
        val uid = UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId()
        // Both ends of the interval are cut to whole seconds, as in redPacketLog.
        val starttime = (startTime / 1000).toInt()
        val endtime = (endTime / 1000).toInt()
        val functionServiceInfo = LogFunctionServiceInfo("ANDROID", version, channel, key, uid, type, starttime, endtime)
        log(functionServiceInfo)
    }

    // Logs the number only if it fits a known length and prefix for the country code.
    @JvmStatic
    fun ifAddInputPhoneInfoLog(countryCode: String, mobile_: String) {
        if (mobile_ == "" || countryCode == "") {
            return
        }
        // The field is read once into a local. A later setPhoneInfoMap does not change the map
        // used by this call, and a null map means nothing is logged.
        val phoneInfoMap = phoneInfoMap ?: return
        // Spaces are removed before the length and prefix tests, so "912 345 6789" becomes
        // "9123456789", which has 10 digits.
        val mobile = mobile_.replace(" ", "").trim()
        // Locks on the object because readPhoneInfo puts entries into the same map on logQueue
        // under this lock.
        val res = synchronized(this) {
        if (phoneInfoMap.containsKey(countryCode)) {
            // Every entry stored under the code is tried in turn, and the first one that passes
            // both tests makes the result true.
            phoneInfoMap.get(countryCode).firstOrNull {
                var ifLengthRight = false
                it?.phoneNumberLengths?.forEach {
                    if (mobile.length == it) {
                        ifLengthRight = true
                        // return@forEach only moves on to the next length and does not stop the
                        // loop. Once the flag is set it stays true.
                        return@forEach
                    }
                }
                ifLengthRight
                        &&
                        if (it?.mobileBeginWith == null) {
                            false
                        } else if (it.mobileBeginWith.isEmpty()) {
                            true
                        } else {
                            var ifBeginRight = false
                            it.mobileBeginWith.forEach {
                                // A prefix longer than the number is skipped, so substring cannot
                                // go past the end.
                                if (mobile.length < it.length) {
                                    return@forEach
                                }
                                val temp = mobile.substring(0, it.length)
                                if (it == temp) {
                                    ifBeginRight = true
                                    return@forEach
                                }
                            }
                            ifBeginRight
                        }
            } != null
        } else {
            false
        }
        }
        // For example, take code "7" with an entry of lengths [10] and prefixes ["9"].
        // "9123456789" matches and "79123456789" is logged, while "8123456789" fails the prefix
        // test.
        if (res) {
            // The country code and the number are joined without any separator.
            inputPhoneInfoLog(countryCode + mobile)
        }
    }

    private fun inputPhoneInfoLog(phone: String) {
        val version = BuildVars.getVersionName()
        val timestamp = (System.currentTimeMillis() / 1000).toInt()
        log(LogInputPhoneInfo("ANDROID", version, channel, phone, timestamp))
    }

    @JvmStatic
    fun writeToFile(json: String) {
        if(logQueue==null){
            logQueue = DispatchQueue(LOG_THREAD_NAME)
        }
        logQueue?.postRunnable {
            // The writer is null after an upload succeeds or when file creation failed. In that case
            // it is rebuilt here, on logQueue, before the write.
            if (streamWriter == null) {
                createLogFile()
            }
            try {
                streamWriter?.write(json)
                streamWriter?.write(BR_KEY)
                streamWriter?.flush()
                Log.d(TAG, "added: $json")
            } catch (e: Exception) {
                // A failed write is only logged, and that entry is not tried again.
                FileLog.e("LogStatistic add json failure")
                e.printStackTrace()
            }
        }
    }

    /**
     * Deletes every file in the log folder. It returns without doing anything when external
     * storage or the folder is missing.
     */
    internal fun cleanUpLogs() {
        val filesDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        val dio = File(filesDir.absolutePath + "/" + LOG_PATH)
        val files = dio.listFiles() ?: return
        for (f in files) {
            f.delete()
        }
    }

    @JvmStatic
    fun uploadLogs() {

        val filesDir = ApplicationLoader.applicationContext.getExternalFilesDir(null) ?: return
        val dio = File("${filesDir.absolutePath}/$LOG_PATH")
        val files = dio.listFiles() ?: return

        for (file in files) {
            try {
                FileInputStream(file).use { stream ->
                    InputStreamReader(stream, Charset.forName("UTF-8")).use { reader ->
                        BufferedReader(reader).use { br ->
                            val line = br.readLine() ?: return@use
                            // The separator after the last entry leaves an empty final element,
                            // which the loop below drops.
                            val jsonList = line.split(BR_KEY)
                            val rqList = ArrayList<DataUploadObject>()
                            // Each entry ends with "|log_key|" followed by its key.
                            jsonList.forEach {
                                if (it == "")
                                    return@forEach
                                // 9 is the length of "|log_key|". For example,
                                // {"a":1}|log_key|boot gives the key "boot" and the data {"a":1}.
                                val key = it.substring(it.indexOf("|log_key|") + 9, it.length)
                                val data = it.replace("|log_key|$key", "")
                                rqList.add(DataUploadObject(data, key))
                            }
                            // All entries of one file go out as a single request body.
                            val json = Gson().toJson(JsonObject(rqList))

                            Thread(Runnable {
                                // The text that was read is passed along so that only this text is
                                // later cut from the file.
                                sendHttpMessage(json, file, line)
                            }).start()
                        }
                    }
                }
            } catch (e: FileNotFoundException) {
                // A failure on one file is logged, and the loop goes on with the next file.
                FileLog.e("LogStatistic " + "Cannot open ${filesDir.absolutePath}/$LOG_PATH for reading", e)
            } catch (e: Exception) {
                FileLog.e("LogStatistic " + "Problems parsing ${filesDir.absolutePath}/$LOG_PATH", e)
            }
        }
    }

    /**
     * On error the file is left as it is, so its entries are sent again by the next uploadLogs.
     */
    private fun sendHttpMessage(json: String, file: File, sent: String) {
        val postJsonBuilder = OkHttpUtils.postJson().url(ApiConfig.getInstance().collectInfoUrl)
        postJsonBuilder.jsonContent(json)

        postJsonBuilder.build().execute(object : StringCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                FileLog.e("LogStatistic " + "upload log error:$e")
            }

            override fun onResponse(response: String, id: Int) {
                // The writer is closed and dropped on logQueue so the next writeToFile opens a new
                // file. There, between writes, only what this upload read leaves its file, so the
                // entries written since the read stay for the next upload.
                logQueue?.postRunnable {
                    try {
                        streamWriter?.close()
                    } catch (e: IOException) {
                        FileLog.e("LogStatistic close writer failure")
                    }
                    streamWriter = null
                    try {
                        // For example, the read saw "A|<br>|B|<br>|" and "C|<br>|" was written
                        // since. removePrefix leaves "C|<br>|", which is written back. If the file
                        // does not start with sent, nothing is cut, and an empty rest deletes the
                        // file.
                        val rest = if (file.exists()) file.readText().removePrefix(sent) else ""
                        if (rest.isEmpty()) file.delete() else file.writeText(rest)
                    } catch (e: IOException) {
                        FileLog.e("LogStatistic trim uploaded log failure")
                    }
                }
            }
        })
    }

    /**
     * Runs on logQueue, posted from init. A parse failure is logged, and the entries read before
     * it stay in the map because each object is put as soon as it is parsed.
     */
    private fun loadPhoneListToMap() {
        var reader: JsonReader? = null
        var inputStream: InputStream? = null
        try {
            inputStream = ApplicationLoader.applicationContext.resources.assets.open("phoneList.json")
            reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))

            readPhoneInfoToMap(reader)
            inputStream.close()
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        } finally {
            if (reader != null)
                reader.close()
            if (inputStream != null)
                inputStream.close()
        }
    }

    @Throws(IOException::class)
    private fun readPhoneInfoToMap(reader: JsonReader) {

        // The asset must be a single top-level JSON array of objects.
        reader.beginArray()
        while (reader.hasNext()) {
            readPhoneInfo(reader)
        }
        reader.endArray()
    }

    @Throws(IOException::class)
    private fun readPhoneInfo(reader: JsonReader) {

        // Fields missing from an object keep these defaults of empty strings and empty lists.
        var alpha2 = ""
        var alpha3 = ""
        var countryCode = ""
        var countryName = ""
        var mobileBeginWith: List<String> = ArrayList()
        var phoneNumberLengths: List<Int> = ArrayList()

        reader.beginObject()
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "Alpha2" -> {
                    alpha2 = reader.nextString()
                }
                "Alpha3" -> {
                    alpha3 = reader.nextString()
                }
                "CountryCode" -> {
                    countryCode = reader.nextString()
                }
                "CountryName" -> {
                    countryName = reader.nextString()
                }
                "MobileBeginWith" -> {
                    // A JSON null still has to be consumed with skipValue; otherwise the reader
                    // would stay on that token.
                    if (reader.peek() != JsonToken.NULL) {
                        mobileBeginWith = readStringArray(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                "PhoneNumberLengths" -> {
                    if (reader.peek() != JsonToken.NULL) {
                        phoneNumberLengths = readIntArray(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                else -> {
                    // Unknown names are skipped, so extra keys in the asset do not stop the parse.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Uses the same lock as the lookup in ifAddInputPhoneInfoLog. If setPhoneInfoMap set the
        // map to null, a new empty map is created here.
        synchronized(this) {
        if (phoneInfoMap == null) {
            phoneInfoMap = HashMultimap.create<String, MobileData>()
        }

        // Because this is a multimap, several objects with the same CountryCode all stay under
        // that key.
        phoneInfoMap?.put(countryCode, MobileData(alpha2, alpha3, countryCode, countryName, mobileBeginWith, phoneNumberLengths))
        }
    }

    @Throws(IOException::class)
    private fun readStringArray(reader: JsonReader): List<String> {
        val list = ArrayList<String>()
        reader.beginArray()
        while (reader.hasNext())
            list.add(reader.nextString())
        reader.endArray()

        return list
    }

    @Throws(IOException::class)
    private fun readIntArray(reader: JsonReader): List<Int> {
        val list = ArrayList<Int>()
        reader.beginArray()
        while (reader.hasNext())
            // nextInt throws for a value it cannot read as an int, and that ends the whole load in
            // loadPhoneListToMap.
            list.add(reader.nextInt())
        reader.endArray()

        return list
    }

}
